/*
 * Sets exposure compensation to settings.minExposure plus offset steps and moves exposureSeekBar
 * to match. It acts only when glController, its cameraController and the camera settings exist and
 * gestureDone is set. The controller change runs under the controller's lock and only while it is
 * opened. A RuntimeException from the change shows a failure toast instead of escaping.
 */
package com.camera.mi9.function.main.ui;

import com.camera.mi9.R;
import com.camera.mi9.function.main.camera.CameraController;
import com.base.common.toast.ToastUtil;

    final class RearExposureRestoreRunnable implements Runnable {
        final MainMixActivity activity;
        /**
         * Steps above settings.minExposure; the same number becomes the seek bar progress.
         */
        final int offset;

        RearExposureRestoreRunnable(MainMixActivity activity, int i) {
            this.activity = activity;
            this.offset = i;
        }

        @Override
        public final void run() {
            if (this.activity.glController != null) {
                CameraController cameraController = this.activity.glController.cameraController;
                if (cameraController != null) {
                    CameraController.CameraSettings settings = cameraController.getCameraSettings();
                    if (settings != null && this.activity.gestureDone) {
                        // An offset of 0 resets the exposure to the middle step
                        if (this.offset == 0) {
                            // Locking the controller keeps the isOpened check and the exposure
                            // change together against other code that synchronizes on it.
                            synchronized (cameraController) {
                                if (cameraController.isOpened) {
                                    try {
                                        // For example, minExposure -4 gives compensation -4 + 4 =
                                        // 0 and seek bar progress 4.
                                        cameraController.setExposureCompensation(settings.minExposure + 4);
                                    } catch (RuntimeException e) {
                                        try {
                                            // The toast has its own try so a failure while showing
                                            // it cannot leave run().
                                            ToastUtil.makeText(this.activity, this.activity.getResources().getString(R.string.failed_to_adjust_exposure_compensation)).show();
                                        } catch (Exception e2) {
                                        }
                                    }
                                }
                            }
                            // The bar is moved even when the camera was closed or the change
                            // failed.
                            this.activity.exposureSeekBar.setProgress(4);
                            return;
                        }
                        synchronized (cameraController) {
                            if (cameraController.isOpened) {
                                try {
                                    // For example, offset 6 with minExposure -4 sets compensation
                                    // 2 and moves the bar to 6.
                                    cameraController.setExposureCompensation(settings.minExposure + this.offset);
                                } catch (RuntimeException e3) {
                                    try {
                                        ToastUtil.makeText(this.activity, this.activity.getResources().getString(R.string.failed_to_adjust_exposure_compensation)).show();
                                    } catch (Exception e4) {
                                    }
                                }
                            }
                        }
                        this.activity.exposureSeekBar.setProgress(this.offset);
                    }
                }
            }
        }
    }
