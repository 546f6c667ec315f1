package com.camera.mi9.function.main.ui;

import android.graphics.drawable.BitmapDrawable;

import com.camera.mi9.R;

/**
 * The frame read as the mode switch began is shown on the mask that covers the preview until
 * the new mode is up.
 */
final class MaskSnapshotRunnable implements Runnable {
    final OverlayMaskHandler outer;

    MaskSnapshotRunnable(OverlayMaskHandler outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        MainMixActivity activity = this.outer.owner;
        if (activity.blurBitmap != null) {
            activity.findViewById(R.id.mask_view).setBackground(new BitmapDrawable(activity.getResources(), activity.blurBitmap));
        }
    }
}
