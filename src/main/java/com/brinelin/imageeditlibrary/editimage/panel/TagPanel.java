/*
 * Copies the current picture and draws a white rounded rectangle on the copy, scaled from a unit
 * of a tenth of the shorter side. The copy goes to setPicture.
 */
package com.brinelin.imageeditlibrary.editimage.panel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.brinelin.imageeditlibrary.editimage.CameraMi14UltraEditImageActivity;

/** The tag page of the edit screen: pins a white tag to the lower left of the picture. */
public class TagPanel {
    private final CameraMi14UltraEditImageActivity activity;

    public TagPanel(CameraMi14UltraEditImageActivity activity) {
        this.activity = activity;
    }

    public void open() {
        Bitmap picture = activity.cameraController.copy(Bitmap.Config.ARGB_8888, true);
        int h = picture.getHeight();
        // The unit is a float division, floored at 1 pixel; the width matters only through this
        // minimum.
        float unit = Math.max(1, Math.min(picture.getWidth(), h) / 10f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // The tag is 3 units wide and 1.5 high, one unit from the left and bottom edges, with
        // corner radius unit/3. Example: 1000 x 800 gives unit 80 and a rectangle of (80, 600,
        // 320, 720) with radius about 26.7.
        new Canvas(picture).drawRoundRect(unit, h - 2.5f * unit, 4 * unit, h - unit, unit / 3, unit / 3, paint);
        activity.setPicture(picture);
    }
}
