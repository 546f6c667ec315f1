/*
 * Closes the color picker without applying a color. It hides the picker view and its layout and
 * clears all four panel-shown flags, the same closing steps ApplyColorClickListener runs after
 * applying.
 */
package app.clipboard.listeners;

import android.view.View;

import com.bramerel.clipboard.CameraMi14UltraClipboardActivity;

public class ClearPanelsClickListener implements View.OnClickListener {
    private final CameraMi14UltraClipboardActivity activity;
    
    public ClearPanelsClickListener(CameraMi14UltraClipboardActivity a) { this.activity = a; }
    
    @Override
    public void onClick(View v) {
        activity.colorPickerView.setVisibility(View.GONE);
        activity.colorPickerLayout.setVisibility(View.GONE);
        activity.firstPanelShown = false;
        activity.backgroundPanelShown = false;
        activity.borderPanelShown = false;
        activity.fourthPanelShown = false;
    }
}
