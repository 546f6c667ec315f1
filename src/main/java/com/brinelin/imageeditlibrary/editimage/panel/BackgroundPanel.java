/*
 * Builds a new bitmap the size of the activity's current picture (cameraController), fills it
 * white, scales the whole picture into a rectangle inset by a twentieth of each side, and passes
 * the result to setPicture.
 */
package com.brinelin.imageeditlibrary.editimage.panel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.brinelin.imageeditlibrary.editimage.CameraMi14UltraEditImageActivity;

/** The background page of the edit screen: sets the picture, a little smaller, on a white background. */
public class BackgroundPanel {
    private final CameraMi14UltraEditImageActivity activity;

    public BackgroundPanel(CameraMi14UltraEditImageActivity activity) {
        this.activity = activity;
    }

    public void close() {
        Bitmap picture = activity.cameraController;
        int w = picture.getWidth(), h = picture.getHeight();
        // Drawing goes into a fresh bitmap, so the source picture is only read, never painted
        // over.
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        // Example: 1000 x 800 gives the rect (50, 40, 950, 760), so the picture shrinks to 900 x
        // 720. The inset uses integer division and is 0 below 20 pixels.
        canvas.drawBitmap(picture, null, new Rect(w / 20, h / 20, w - w / 20, h - h / 20), new Paint(Paint.FILTER_BITMAP_FLAG));
        activity.setPicture(result);
    }
}
