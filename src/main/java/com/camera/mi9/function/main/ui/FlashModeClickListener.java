/*
 * Cycles the rear flash setting on each tap, taking the first path that applies. While
 * cancelPhotoTimer is set, it only toggles between off and torch and saves nothing. In food mode
 * it toggles off and torch with food icons and stores the torch choice as a boolean. Otherwise it
 * steps through off, auto, on and torch, skips any mode the controller reports unsupported, and
 * saves the result. Taps are ignored when the app root path is restricted or capture is disabled.
 */
package com.camera.mi9.function.main.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.function.main.camera.CameraController;
import com.camera.mi9.function.main.util.ActivityStateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class FlashModeClickListener implements View.OnClickListener {

    private final MainMixActivity mainActivity;

    FlashModeClickListener(MainMixActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.cancelToast();
        mainActivity.hideCountdownText();
        if (ActivityStateUtil.isRestricted(mainActivity.appRootPath)) return;
        if (!MainMixActivity.captureEnabled) return;
        CameraController ctrl = mainActivity.glController.camera;
        // This path leaves preferences alone, so the saved flash setting is unchanged by it.
        if (mainActivity.cancelPhotoTimer) {
            if (mainActivity.flashMode.equals("flash_off")) {
                mainActivity.flashMode = "flash_torch";
                ctrl.setFlashMode("flash_torch");
                mainActivity.flashButton.setImageResource(R.drawable.ic_flash_on);
                return;
            }
            mainActivity.flashMode = "flash_off";
            ctrl.setFlashMode("flash_off");
            mainActivity.flashButton.setImageResource(R.drawable.ic_flash_off);
            return;
        }

        if (mainActivity.foodModeActive) {
            SharedPreferences.Editor editor = PreferenceManager
                    .getDefaultSharedPreferences(mainActivity).edit();
            if (mainActivity.flashMode.equals("flash_off")) {
                mainActivity.flashMode = "flash_torch";
                ctrl.setFlashMode(mainActivity.flashMode);
                mainActivity.flashButton.setImageResource(R.drawable.ic_food_flash_torch);
                editor.putBoolean("preference_open_torch_in_food", true);
            } else {
                mainActivity.flashMode = "flash_off";
                ctrl.setFlashMode(mainActivity.flashMode);
                mainActivity.flashButton.setImageResource(R.drawable.ic_food_flash_off);
                editor.putBoolean("preference_open_torch_in_food", false);
            }
            // Both branches write through one editor, so a single apply stores the torch choice.
            editor.apply();
        } else {
            List<String> flashModes = new ArrayList<>();
            flashModes.add("flash_off");
            flashModes.add("flash_auto");
            flashModes.add("flash_on");
            flashModes.add("flash_torch");
            // Example: "flash_on" is at index 2, so the next mode is "flash_torch". From
            // "flash_torch" at index 3 it wraps to 0, "flash_off". A value not in the list gives
            // -1, so the next mode is also "flash_off".
            int index = flashModes.indexOf(mainActivity.flashMode);
            String mode = flashModes.get(index != flashModes.size() - 1 ? index + 1 : 0);
            // An unsupported mode leaves flashMode and the icon as they were, so the old mode is
            // saved again below and the next tap tries the same step.
            if (mainActivity.glController.isFlashModeSupported(mode)) {
                "main_click_".concat(String.valueOf(mode));
                ctrl.setFlashMode(mode);
                // flashMode is assigned only after the controller and the icon have taken the new
                // mode.
                Map<String, Integer> result = MainMixActivity.buildFlashIcons();
                mainActivity.flashButton.setImageResource(result.get(mode));
                mainActivity.flashMode = mode;
            }
            PreferenceManager.getDefaultSharedPreferences(mainActivity)
                    .edit().putString("preference_flash", mainActivity.flashMode).apply();
        }
    }
}
