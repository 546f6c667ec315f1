package com.brinelin.imageeditlibrary.editimage.panel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import com.brinelin.imageeditlibrary.editimage.CameraMi14UltraEditImageActivity;

/** The vignette page of the edit screen: darkens the picture towards its edges. */
public class VignettePanel {
    /** How dark the corners get, 0 (not at all) to 1 (black). */
    private static final float STRENGTH = 0.6f;
    private final CameraMi14UltraEditImageActivity activity;

    public VignettePanel(CameraMi14UltraEditImageActivity activity) {
        this.activity = activity;
    }

    public void open() {
        Bitmap picture = activity.cameraController.copy(Bitmap.Config.ARGB_8888, true);
        int w = picture.getWidth(), h = picture.getHeight();
        // Clear over the middle half, darkening to STRENGTH at the corners.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new RadialGradient(w / 2f, h / 2f, (float) Math.hypot(w, h) / 2f,
                new int[]{0, 0, Color.argb(Math.round(255 * STRENGTH), 0, 0, 0)}, new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP));
        new Canvas(picture).drawRect(0, 0, w, h, paint);
        activity.setPicture(picture);
    }
}
