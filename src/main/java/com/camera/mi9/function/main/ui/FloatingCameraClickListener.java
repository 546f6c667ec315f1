/*
 * Forwards a tap on the floating camera button straight to the activity's startCapture. It keeps
 * no state of its own.
 */
package com.camera.mi9.function.main.ui;

import com.camera.mi9.main.ui.FloatingCameraButton;

final class FloatingCameraClickListener implements FloatingCameraButton.OnFloatingCBClickListener {
    final MainMixActivity activity;

    FloatingCameraClickListener(MainMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFloatingCBClick() {
        this.activity.startCapture();
    }
}
