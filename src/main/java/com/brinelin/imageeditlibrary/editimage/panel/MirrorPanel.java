package com.brinelin.imageeditlibrary.editimage.panel;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.brinelin.imageeditlibrary.editimage.CameraMi14UltraEditImageActivity;

/** The mirror page of the edit screen: each flip mirrors the picture left to right. */
public class MirrorPanel {
    private final CameraMi14UltraEditImageActivity activity;

    public MirrorPanel(CameraMi14UltraEditImageActivity activity) {
        this.activity = activity;
    }

    public void flip() {
        Bitmap picture = activity.cameraController;
        Matrix matrix = new Matrix();
        matrix.preScale(-1, 1);
        activity.setPicture(Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true));
    }
}
