/*
 * Builds one colour matrix that desaturates and then warms, and draws the current picture through
 * it into a new same-sized bitmap. The result goes to setPicture.
 */
package com.brinelin.imageeditlibrary.editimage.panel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.brinelin.imageeditlibrary.editimage.CameraMi14UltraEditImageActivity;

/** The filter page of the edit screen: gives the picture a warm, faded colour look. */
public class FilterPanelController {
    private final CameraMi14UltraEditImageActivity activity;

    public FilterPanelController(CameraMi14UltraEditImageActivity activity) {
        this.activity = activity;
    }

    public void apply() {
        Bitmap picture = activity.cameraController;
        ColorMatrix look = new ColorMatrix();
        // 0.3 keeps 30% of the colour, pulling each pixel most of the way to grey.
        look.setSaturation(0.3f);
        ColorMatrix warm = new ColorMatrix();
        warm.setScale(1.1f, 0.95f, 0.75f, 1f);
        // postConcat applies the warm scale after the desaturation. Example: a grey of 200 stays
        // 200 after the first step, then becomes R 220, G 190, B 150. Results above 255 are
        // clamped.
        look.postConcat(warm);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(look));
        Bitmap result = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        // The bitmaps share one size, so drawing at 0,0 with no scaling maps pixel to pixel.
        new Canvas(result).drawBitmap(picture, 0, 0, paint);
        activity.setPicture(result);
    }
}
