/*
 * Sets exposure compensation from the seek-bar value. For each step index from 0 to maxSteps it
 * checks whether (minStep + i) times the camera's exposureStep is within 0.01 of the value. On a
 * match it applies minStep + i to the camera controller and shows the rounded value in both
 * labels. With minStep -4 and step 0.5, a value of -1.0 matches i = 2 and sets compensation to -2.
 */
package com.camera.mi9.function.main.ui;

import com.camera.mi9.function.main.ui.seekbar.BubbleSeekBar;

final class ZoomProgressListener implements BubbleSeekBar.ProgressListener {

    final MainMixActivity activity;
    final int maxSteps;
    final int minStep;

    ZoomProgressListener(MainMixActivity activity, int maxSteps, int minStep) {
        this.activity = activity;
        this.maxSteps = maxSteps;
        this.minStep = minStep;
    }

    @Override

    public final void onProgressChanged(float f) {
        // find the step that matches the seek bar value
        for (int i = 0; i <= maxSteps; i++) {
            // Exceptions are caught per step and ignored, so one failing step does not stop the
            // scan.
            try {
                if (activity.glController != null) {
                    if (Math.abs(f - (minStep + i) * activity.glController.camera.exposureStep) < 0.01F) {
                        activity.glController.cameraController.setExposureCompensation(minStep + i);
                        String text = "" + MainMixActivity.roundToOneDecimal((minStep + i) * activity.glController.camera.exposureStep);
                        // A rounded zero is shown as "0", matching the label UiSetupTask resets.
                        if (text.equals("0.0")) {
                            text = "0";
                        }
                        if (activity.exposureLabel != null) {
                            activity.exposureLabel.setText(text);
                        }
                        if (activity.hintText2 != null) {
                            activity.hintText2.setText(text);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        // Starts the timer with a new ExposureUpdate on every change, whether or not a step
        // matched.
        activity.startCollageTimer(activity.new ExposureUpdate());
    }
}
