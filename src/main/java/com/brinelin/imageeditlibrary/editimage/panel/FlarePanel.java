/*
 * Copies the current picture and paints a radial gradient circle, centred a third of the way in
 * from the left and top, onto the copy. The copy goes to setPicture.
 */
package com.brinelin.imageeditlibrary.editimage.panel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import com.brinelin.imageeditlibrary.editimage.CameraMi14UltraEditImageActivity;

/** The flare page of the edit screen: adds a soft light spot to the upper left of the picture. */
public class FlarePanel {
    private final CameraMi14UltraEditImageActivity activity;

    public FlarePanel(CameraMi14UltraEditImageActivity activity) {
        this.activity = activity;
    }

    public void open() {
        Bitmap picture = activity.cameraController.copy(Bitmap.Config.ARGB_8888, true);
        int w = picture.getWidth(), h = picture.getHeight();
        // Example: 900 x 600 gives a centre of (300, 200) and a radius of 200. The radius is never
        // below 1.
        float radius = Math.max(1, Math.min(w, h) / 3f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Both gradient colours are the same and differ only in alpha, which falls to zero at the
        // rim. The circle ends exactly at the gradient radius, so CLAMP never paints past it.
        paint.setShader(new RadialGradient(w / 3f, h / 3f, radius, 0xDDFFFFF0, 0x00FFFFF0, Shader.TileMode.CLAMP));
        new Canvas(picture).drawCircle(w / 3f, h / 3f, radius, paint);
        activity.setPicture(picture);
    }
}
