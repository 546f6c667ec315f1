/*
 * Shows, hides or refreshes the border fragment's main panel. Refresh runs the fragment's static
 * refresh only while the fragment is visible.
 */
package app.clipboard.listeners;

import android.view.View;

import com.bramerel.clipboard.ClipboardBorderFragment;

public class BorderPanelToggle implements PanelVisibilityController {
    private final ClipboardBorderFragment fragment;
    
    public BorderPanelToggle(ClipboardBorderFragment f) { this.fragment = f; }
    
    @Override
    public void show() { fragment.borderPanel.setVisibility(View.VISIBLE); }
    
    @Override
    public void hide() { fragment.borderPanel.setVisibility(View.GONE); }
    
    @Override
    public void refresh() { if (fragment.isVisible()) ClipboardBorderFragment.refreshBorderPanel(fragment); }
}
