/*
 * Fills a new same-sized bitmap with white and paints the current picture into it through a shader
 * clipped to the largest oval the bounds hold. The corners stay white, and the result goes to
 * setPicture.
 */
package com.brinelin.imageeditlibrary.editimage.panel;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

import com.brinelin.imageeditlibrary.editimage.CameraMi14UltraEditImageActivity;

/** The shape (frame) page of the edit screen: closes the picture in an oval frame on white. */
public class ShapePanel {
    private final CameraMi14UltraEditImageActivity activity;

    public ShapePanel(CameraMi14UltraEditImageActivity activity) {
        this.activity = activity;
    }

    public void close() {
        Bitmap picture = activity.cameraController;
        int w = picture.getWidth(), h = picture.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader has no local matrix and the bitmaps share one size, so each oval pixel shows
        // the picture pixel at the same spot. CLAMP only matters outside the picture, which the
        // oval never reaches.
        paint.setShader(new BitmapShader(picture, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The oval touches the middle of each edge; the anti-alias flag smooths its rim.
        canvas.drawOval(0, 0, w, h, paint);
        activity.setPicture(result);
    }
}
