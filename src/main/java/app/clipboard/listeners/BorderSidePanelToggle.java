/*
 * Shows, hides or refreshes the border fragment's side panel. Refresh calls the fragment's static
 * refresh only while the fragment is visible.
 */
package app.clipboard.listeners;

import android.view.View;

import com.bramerel.clipboard.ClipboardBorderFragment;

public class BorderSidePanelToggle implements PanelVisibilityController {
    private final ClipboardBorderFragment fragment;
    
    public BorderSidePanelToggle(ClipboardBorderFragment f) { this.fragment = f; }
    
    @Override
    public void show() { fragment.borderSidePanel.setVisibility(View.VISIBLE); }
    
    @Override
    public void hide() { fragment.borderSidePanel.setVisibility(View.GONE); }
    
    @Override
    public void refresh() { if (fragment.isVisible()) ClipboardBorderFragment.refreshBorderSidePanel(fragment); }
}
