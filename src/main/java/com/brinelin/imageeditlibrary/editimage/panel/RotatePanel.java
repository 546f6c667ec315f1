package com.brinelin.imageeditlibrary.editimage.panel;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.brinelin.imageeditlibrary.editimage.CameraMi14UltraEditImageActivity;

/** The rotate page of the edit screen: each rotate turns the picture by 90 degrees clockwise. */
public class RotatePanel {
    private final CameraMi14UltraEditImageActivity activity;

    public RotatePanel(CameraMi14UltraEditImageActivity activity) {
        this.activity = activity;
    }

    public void rotate() {
        Bitmap picture = activity.cameraController;
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        activity.setPicture(Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true));
    }
}
