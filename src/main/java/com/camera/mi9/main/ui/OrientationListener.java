package com.camera.mi9.main.ui;

import android.content.Context;
import android.view.OrientationEventListener;

/** Keeps the camera screen's idea of how the device is held, in quarter turns (0, 90, 180, 270). */
public class OrientationListener extends OrientationEventListener {
    final MainCameraMi14UltraActivity activity;

    public OrientationListener(MainCameraMi14UltraActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        MainCameraMi14UltraActivity.screenOrientation = ((orientation + 45) / 90 * 90) % 360;
    }
}
