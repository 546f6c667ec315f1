/*
 * When a finger lifts over the watched view, dismisses one layer. If the sticker border is shown,
 * it clears the border, icons, border panel and edit bar. Otherwise it closes the first visible
 * panel in the order first, background, border, fourth. Other actions change nothing, and every
 * event is consumed.
 */
package app.clipboard.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.bramerel.clipboard.CameraMi14UltraClipboardActivity;

public class StickerTouchReleaseListener implements View.OnTouchListener {
    private final CameraMi14UltraClipboardActivity activity;
    
    public StickerTouchReleaseListener(CameraMi14UltraClipboardActivity a) { this.activity = a; }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && activity.stickerView != null) {
            if (activity.stickerView.getIsShowBorder()) {
                activity.stickerView.setShowBorder(false);
                activity.stickerView.setShowIcons(false);
                // The border panel is closed through its button before the edit bar is hidden, the
                // same order HideShapePanelClickListener uses.
                if (activity.borderPanelShown) activity.borderPanelButton.performClick();
                activity.stickerEditLayout.setVisibility(View.GONE);
            } else if (activity.firstPanelLayout.getVisibility() == View.VISIBLE) activity.firstPanelButton.performClick();
            else if (activity.backgroundPanelLayout.getVisibility() == View.VISIBLE) activity.backgroundPanelButton.performClick();
            else if (activity.borderPanelLayout.getVisibility() == View.VISIBLE) activity.borderPanelButton.performClick();
            else if (activity.fourthPanelLayout.getVisibility() == View.VISIBLE) activity.fourthPanelButton.performClick();
        }
        return true;
    }
}
