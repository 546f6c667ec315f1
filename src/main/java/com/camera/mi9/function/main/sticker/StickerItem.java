package com.camera.mi9.function.main.sticker;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * One sticker on the preview: its picture, where the picture is drawn (matrix) and the box it
 * covers on the view (dstRect).
 */
public class StickerItem {
    public Bitmap bitmap;
    public Matrix matrix = new Matrix();
    public RectF dstRect = new RectF();

    public StickerItem(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Recomputes dstRect after the matrix changed. */
    void updateRect() {
        dstRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(dstRect);
    }
}
