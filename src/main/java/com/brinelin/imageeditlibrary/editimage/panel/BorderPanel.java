/*
 * Copies the current picture, strokes a black rectangle on the copy with a width tied to its
 * shorter side, and passes the copy to setPicture.
 */
package com.brinelin.imageeditlibrary.editimage.panel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.brinelin.imageeditlibrary.editimage.CameraMi14UltraEditImageActivity;

/** The border page of the edit screen: draws a black border along the picture's edges. */
public class BorderPanel {
    private final CameraMi14UltraEditImageActivity activity;

    public BorderPanel(CameraMi14UltraEditImageActivity activity) {
        this.activity = activity;
    }

    public void open() {
        // A mutable copy is needed because a Canvas can only draw into a mutable bitmap; the
        // source stays as it was.
        Bitmap picture = activity.cameraController.copy(Bitmap.Config.ARGB_8888, true);
        int w = picture.getWidth(), h = picture.getHeight();
        // Integer division runs before the max, so sides under 20 pixels give a width of 1.
        // Example: 600 x 400 gives 20.
        float width = Math.max(1, Math.min(w, h) / 20);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(Color.BLACK);
        // A stroke is centred on its path, so insetting by half the width keeps it all inside. For
        // 600 x 400 the path runs 10..590 by 10..390 and the paint covers 0..600 by 0..400.
        new Canvas(picture).drawRect(width / 2, width / 2, w - width / 2, h - width / 2, paint);
        activity.setPicture(picture);
    }
}
