/*
 * Switches cameras on tap, except in collage at indicator index 4, where the tap pauses the
 * preview instead. Rapid repeats and disabled capture are ignored. The button flips from 180 to 0
 * degrees on its X axis over 300 ms while prepareCameraSwitch runs with 0, and any exception from
 * the switch is swallowed.
 */
package com.camera.mi9.function.main.ui;

import android.animation.ObjectAnimator;
import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.function.main.indicator.IndicatorState;
import com.camera.mi9.function.main.util.ClickGuard;

final class SwitchCameraClickListener implements View.OnClickListener {

    final MainMixActivity mainActivity;

    SwitchCameraClickListener(MainMixActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.cancelToast();
        mainActivity.hideCountdownText();
        if (ClickGuard.isRapidClick(R.id.switch_camera)) return;
        if (mainActivity.collageEnabled && IndicatorState.getIndex() == 4) {
            mainActivity.pausePreview();
            return;
        }
        if (!MainMixActivity.captureEnabled) return;
        // The icon is reset before the flip starts, so each switch animates from the same image.
        mainActivity.switchCameraButton.setImageResource(R.drawable.switch_camera_icon);
        ObjectAnimator oa = ObjectAnimator.ofFloat(mainActivity.switchCameraButton, "rotationX",
                180.0f, 120.0f, 60.0f, 0.0f);
        oa.setDuration(300);
        oa.start();
        oa.addListener(new SwitchCameraAnimationListener(this));
        try {
            MainMixActivity.prepareCameraSwitch(mainActivity, 0);
        } catch (Exception e1) {
            // ignored
        }
    }
}
