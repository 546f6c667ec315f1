package app.sticker;

import android.view.MotionEvent;

/**
 * What a sticker icon does when it is dragged; this base does nothing. A disabled action
 * ignores its icon's touches.
 */
public class IconConfig {
    public boolean enabled = true;

    public void onActionDown(StickerView view, MotionEvent event) {
    }

    public void onActionMove(StickerView view, MotionEvent event) {
    }

    public void onActionUp(StickerView view, MotionEvent event) {
    }
}
