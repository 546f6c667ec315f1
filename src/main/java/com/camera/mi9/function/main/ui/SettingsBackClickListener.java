/*
 * Back handler for the settings screen. With exactly one back-stack entry left it closes the
 * activity with the exit animation; otherwise it pops the top entry and restores the camera
 * settings title.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;

import com.camera.mi9.R;

final class SettingsBackClickListener implements View.OnClickListener {
    final SettingsCamMixActivity activity;

    SettingsBackClickListener(SettingsCamMixActivity settingsCamMixActivity) {
        this.activity = settingsCamMixActivity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.getFragmentManager().getBackStackEntryCount() == 1) {
            this.activity.finish();
            this.activity.overridePendingTransition(0, R.anim.activity_out);
            return;
        }
        this.activity.getFragmentManager().popBackStack();
        this.activity.titleView.setText(this.activity.getResources().getString(R.string.camera_settings));
    }
}
