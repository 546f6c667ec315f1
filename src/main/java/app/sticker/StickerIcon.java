package app.sticker;

import android.graphics.drawable.Drawable;

/**
 * An icon drawn at one corner of the current sticker: gravity 0 left-top, 1 right-top,
 * 2 left-bottom, 3 right-bottom.
 */
public class StickerIcon {
    public final Drawable drawable;
    public final int gravity;
    public IconConfig action;
    public float x;
    public float y;

    public StickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }
}
