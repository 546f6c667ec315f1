package com.camera.mi9.function.main.ui;

import android.view.View;

import com.camera.mi9.function.main.camera.CameraController;

/** Lifts the mask over the preview once the camera is open (told on the GL thread). */
final class CameraOpenedCallback implements CameraController.OpenedCallback, Runnable {
    final MainMixActivity activity;

    CameraOpenedCallback(MainMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraOpened() {
        this.activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        if (this.activity.maskView != null) {
            this.activity.maskView.setVisibility(View.GONE);
        }
    }
}
