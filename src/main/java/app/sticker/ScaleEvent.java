package app.sticker;

import android.view.MotionEvent;

/** Scales the current sticker about its centre as its icon is dragged. */
public class ScaleEvent extends IconConfig {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        view.scaleCurrentSticker(event.getX(), event.getY());
    }
}
