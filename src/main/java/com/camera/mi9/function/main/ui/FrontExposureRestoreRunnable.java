/*
 * Sets the camera's exposure compensation to the current settings value plus an offset chosen by
 * position, then updates the exposure bar and nearby controls to match. The camera call runs under
 * the controller's lock and only while it reports ready. A rejected value only shows a toast.
 * Afterwards the bar, the low icon and the bottom image are shown, the exposure lock button is
 * hidden, and flashButton2 is marked selected with the LED-on icon.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;

import com.base.common.toast.ToastUtil;
import com.camera.mi9.R;
import com.camera.mi9.function.main.camera.CameraController;

final class FrontExposureRestoreRunnable implements Runnable {
    final MainMixActivity activity;
    /**
     * Serves as both the offset added to exposureValue and the bar progress; 0 is the one value
     * not used as it is.
     */
    final int position;

    FrontExposureRestoreRunnable(MainMixActivity main, int position) {
        this.position = position;
        this.activity = main;
    }

    @Override
    public final void run() {
        // Nothing at all happens unless both glController and its cameraController exist.
        if (this.activity.glController != null) {
            CameraController cameraController = this.activity.glController.cameraController;
            if (cameraController != null) {
                // With no settings, the compensation and the bar are left alone and only the view
                // updates below run.
                CameraController.CameraSettings settings = cameraController.getSettings();
                if (settings != null) {
                    // Position 0 is treated as 6; e.g. with exposureValue -3, compensation becomes
                    // 3 and the bar shows 6.
                    if (this.position == 0) {
                        // The call is made only while the controller is ready, under its lock; the
                        // bar is still moved when it is not.
                        synchronized (cameraController) {
                            // isReady is read while holding the controller's monitor, so the check
                            // and the set happen inside one synchronized block.
                            if (cameraController.isReady) {
                                try {
                                    cameraController.setExposureCompensation(settings.exposureValue + 6);
                                } catch (RuntimeException e) {
                                    try {
                                        // A failure to show the toast is caught and dropped, so it
                                        // never escapes run().
                                        ToastUtil.makeText(activity, activity.getResources().getString(R.string.failed_to_adjust_exposure_compensation)).show();
                                    } catch (Exception e1) {
                                    }

                                }
                            }
                        }
                        // Set after the lock is released, whether the camera call succeeded,
                        // failed or was skipped.
                        activity.exposureSeekBar.setProgress(6);
                    } else {
                        synchronized (cameraController) {
                            if (cameraController.isReady) {
                                try {
                                    // Other positions are added directly; e.g. exposureValue -3
                                    // with position 2 gives -1.
                                    cameraController.setExposureCompensation(settings.exposureValue + this.position);
                                } catch (RuntimeException e) {
                                    try {
                                        ToastUtil.makeText(activity, activity.getResources().getString(R.string.failed_to_adjust_exposure_compensation)).show();
                                    } catch (Exception e1) {
                                    }

                                }
                            }
                        }
                        // The bar shows position itself; e.g. position 2 shows 2.
                        activity.exposureSeekBar.setProgress(this.position);
                    }
                }
                // These views are updated even when settings is null.
                this.activity.flashButton2.setSelected(true);
                this.activity.flashButton2.setImageResource(R.drawable.ic_led_on);
                this.activity.exposureSeekBar.setVisibility(View.VISIBLE);
                this.activity.exposureLockButton.setVisibility(View.INVISIBLE);
                this.activity.exposureLowIcon.setVisibility(View.VISIBLE);
                this.activity.bottomImage.setVisibility(View.VISIBLE);
            }
        }
    }
}
