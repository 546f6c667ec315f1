/*
 * Opens the settings screen after saving and resetting camera state. A tap within 500 ms of the
 * previous one is dropped, and the timestamp is renewed at the end even when the screen could not
 * be started. Before leaving, the tap resets settings and effects and drops the saved rear
 * exposure. It also records the indicator index and the full-screen ratio flag, and turns the
 * night scene off with automatic ISO.
 */
package com.camera.mi9.function.main.ui;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.function.main.indicator.IndicatorState;

final class SettingsClickListener implements View.OnClickListener {

    private final MainMixActivity mainActivity;

    SettingsClickListener(MainMixActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!MainMixActivity.captureEnabled) return;
        // Example: with the last tap stored at 1000 ms, a tap at 1400 ms is dropped and one at
        // 1501 ms goes through.
        if (System.currentTimeMillis() - mainActivity.lastPrimeDialogTime <= 500) return;

        mainActivity.resetSettings();
        mainActivity.clearEffects();

        PreferenceManager.getDefaultSharedPreferences(mainActivity).edit()
                .remove("rear_camera_exposure").apply();
        // The full-screen flag is only ever written as true here; nothing in this method sets it
        // back to false.
        if (IndicatorState.getIndex() == 3 && MainMixActivity.isPaused) {
            PreferenceManager.getDefaultSharedPreferences(mainActivity).edit()
                    .putBoolean("is_ratio_fs_when_exit_app", true).apply();
        }
        PreferenceManager.getDefaultSharedPreferences(mainActivity).edit()
                .putInt("indicator_select_index_when_finish",
                        IndicatorState.getIndex()).apply();
        PreferenceManager.getDefaultSharedPreferences(mainActivity).edit()
                .putString("preference_photo_night_scene_iso_value", "auto").apply();
        PreferenceManager.getDefaultSharedPreferences(mainActivity).edit()
                .putBoolean("preference_photo_night_scene", false).apply();
        // Either pending flag clears both flags. Timers and the progress ring are then reset, any
        // recording is stopped, and the more button is re-enabled.
        if (CameraApplication.releaseCameraPending || CameraApplication.resetCameraPending) {
            CameraApplication.releaseCameraPending = false;
            CameraApplication.resetCameraPending = false;
            mainActivity.cancelTimers();
            mainActivity.resetProgressRing();
            mainActivity.enableMoreButton();
            if (mainActivity.glController != null) {
                mainActivity.glController.stopRecording();
                mainActivity.enableMoreButton();
            }
        }
        try {
            Intent intent = new Intent(mainActivity, SettingsCamMixActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // When resolveActivity returns null, the launch is skipped rather than letting
            // startActivity throw because no activity matches.
            if (mainActivity.getPackageManager().resolveActivity(intent, 0) != null) {
                mainActivity.startActivity(intent);
                mainActivity.overridePendingTransition(R.anim.activity_homepage_in, 0);
            }
        } catch (Exception e1) {
            // ignored
        }
        mainActivity.lastPrimeDialogTime = System.currentTimeMillis();
    }
}
