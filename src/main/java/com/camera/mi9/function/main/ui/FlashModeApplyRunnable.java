/*
 * Pushes activity.flashMode to the camera controller. It only does so when glController exists,
 * reports that mode as supported, and holds a non-null cameraController; otherwise the run does
 * nothing.
 */
package com.camera.mi9.function.main.ui;

import com.camera.mi9.function.main.camera.CameraController;

    final class FlashModeApplyRunnable implements Runnable {
        final MainMixActivity activity;

        FlashModeApplyRunnable(MainMixActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            if (this.activity.glController != null && this.activity.glController.isFlashModeSupported(this.activity.flashMode)) {
                // The controller is read into a local once, so the null check and the setFlashMode
                // call use the same reference.
                CameraController cameraController = this.activity.glController.cameraController;
                if (cameraController != null) {
                    cameraController.setFlashMode(this.activity.flashMode);
                }
            }
        }
    }
