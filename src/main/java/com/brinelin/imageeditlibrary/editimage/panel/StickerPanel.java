/*
 * Copies the current picture, stretches the sticker drawable onto a centred square a quarter of
 * the shorter side wide, draws it on the copy, and passes the copy to setPicture.
 */
package com.brinelin.imageeditlibrary.editimage.panel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.brinelin.imageeditlibrary.R;
import com.brinelin.imageeditlibrary.editimage.CameraMi14UltraEditImageActivity;

/** The sticker page of the edit screen: puts a sticker in the middle of the picture. */
public class StickerPanel {
    private final CameraMi14UltraEditImageActivity activity;

    public StickerPanel(CameraMi14UltraEditImageActivity activity) {
        this.activity = activity;
    }

    public void open() {
        Bitmap picture = activity.cameraController.copy(Bitmap.Config.ARGB_8888, true);
        int w = picture.getWidth(), h = picture.getHeight();
        // Uses integer division, floored at 1. Example: 800 x 600 gives a size of 150.
        int size = Math.max(1, Math.min(w, h) / 4);
        Drawable sticker = ContextCompat.getDrawable(activity, R.drawable.sticker_local_1);
        // The drawable is stretched to these bounds whatever its own size. For 800 x 600 the
        // bounds are (325, 225, 475, 375).
        sticker.setBounds((w - size) / 2, (h - size) / 2, (w + size) / 2, (h + size) / 2);
        sticker.draw(new Canvas(picture));
        activity.setPicture(picture);
    }
}
