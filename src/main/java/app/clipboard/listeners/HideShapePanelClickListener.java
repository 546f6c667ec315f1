/*
 * Closes the sticker edit bar. An open border panel is closed first through its button, then the
 * bar is hidden and the sticker view stops drawing the selection border and icons.
 */
package app.clipboard.listeners;

import android.view.View;

import com.bramerel.clipboard.CameraMi14UltraClipboardActivity;

public class HideShapePanelClickListener implements View.OnClickListener {
    private final CameraMi14UltraClipboardActivity activity;
    
    public HideShapePanelClickListener(CameraMi14UltraClipboardActivity a) {
        this.activity = a;
    }
    
    @Override
    public void onClick(View v) {
        if (activity.borderPanelShown) activity.borderPanelButton.performClick();
        activity.stickerEditLayout.setVisibility(View.GONE);
        activity.stickerView.setShowBorder(false);
        activity.stickerView.setShowIcons(false);
    }
}
