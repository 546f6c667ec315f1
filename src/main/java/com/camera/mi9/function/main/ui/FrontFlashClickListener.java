/*
 * Rotates the front-camera flash setting through three states on each tap: front_flash_off, then
 * front_flash_on, then front_led_on, then back to off. Each step sets the shared frontFlashOn
 * flag, swaps the icon and saves the new state under preference_front_flash. The flag is true only
 * in front_flash_on. Rapid repeats, disabled capture and an active capture all stop the tap, and
 * burst controls are restored before the state changes.
 */
package com.camera.mi9.function.main.ui;

import android.preference.PreferenceManager;
import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.function.main.util.ClickGuard;

final class FrontFlashClickListener implements View.OnClickListener {

    private final MainMixActivity mainActivity;

    FrontFlashClickListener(MainMixActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.cancelToast();
        mainActivity.hideCountdownText();
        if (ClickGuard.isRapidClick(CameraApplication.frontFlashButtonId)) return;
        if (!MainMixActivity.captureEnabled) return;
        if (!mainActivity.isCaptureActive()) {
            if (mainActivity.burstMode) {
                mainActivity.restoreMainControls();
            }
            // A stored value that matches none of the three strings leaves everything unchanged,
            // so the button stops cycling.
            if (mainActivity.frontFlashMode.equals("front_flash_off")) {
                CameraApplication.frontFlashOn = true;
                mainActivity.frontFlashMode = "front_flash_on";
                mainActivity.flashButton2.setImageResource(R.drawable.ic_flash_on);
                PreferenceManager.getDefaultSharedPreferences(mainActivity).edit()
                        .putString("preference_front_flash", "front_flash_on").apply();
            } else if (mainActivity.frontFlashMode.equals("front_flash_on")) {
                CameraApplication.frontFlashOn = false;
                // Leaving front_flash_on brings back the exposure controls, and leaving
                // front_led_on calls showExposureMode before the state returns to off.
                MainMixActivity.showExposureControls(mainActivity);
                mainActivity.frontFlashMode = "front_led_on";
                mainActivity.flashButton2.setImageResource(R.drawable.ic_led_on);
                PreferenceManager.getDefaultSharedPreferences(mainActivity).edit()
                        .putString("preference_front_flash", "front_led_on").apply();
            } else if (mainActivity.frontFlashMode.equals("front_led_on")) {
                CameraApplication.frontFlashOn = false;
                mainActivity.showExposureMode();
                mainActivity.frontFlashMode = "front_flash_off";
                mainActivity.flashButton2.setImageResource(R.drawable.ic_flash_off);
                PreferenceManager.getDefaultSharedPreferences(mainActivity).edit()
                        .putString("preference_front_flash", "front_flash_off").apply();
            }
        }
    }
}
