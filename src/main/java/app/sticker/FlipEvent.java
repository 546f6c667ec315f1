package app.sticker;

import android.view.MotionEvent;

/** Mirrors the current sticker left to right when its icon is released. */
public class FlipEvent extends IconConfig {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.flipCurrentSticker();
    }
}
