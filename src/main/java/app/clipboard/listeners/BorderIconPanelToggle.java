/*
 * Shows, hides or refreshes the border fragment's icon panel. Refresh calls the fragment's static
 * refresh only while the fragment is visible.
 */
package app.clipboard.listeners;

import android.view.View;

import com.bramerel.clipboard.ClipboardBorderFragment;

public class BorderIconPanelToggle implements PanelVisibilityController {
    private final ClipboardBorderFragment fragment;
    
    public BorderIconPanelToggle(ClipboardBorderFragment f) { this.fragment = f; }
    
    @Override
    public void show() { fragment.borderIconPanel.setVisibility(View.VISIBLE); }
    
    @Override
    public void hide() { fragment.borderIconPanel.setVisibility(View.GONE); }
    
    @Override
    public void refresh() { if (fragment.isVisible()) ClipboardBorderFragment.refreshBorderIconPanel(fragment); }
}
