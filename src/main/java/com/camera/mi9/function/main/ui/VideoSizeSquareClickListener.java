/*
 * Selects 1:1 video from the size menu. The tap closes menuPanel, shows the 1:1 icon on the main
 * button and makes the 1:1 item the one with a _sel icon and label color -256. It stores
 * "video_size_1_1" under the active camera's key and sets that camera's change flag. Then it
 * clears isIndicatorClicked and runs prepareModeSwitch and updateVideoAspect.
 */
package com.camera.mi9.function.main.ui;

import android.preference.PreferenceManager;
import android.view.View;

import com.camera.mi9.R;

    final class VideoSizeSquareClickListener implements View.OnClickListener {
        final MainMixActivity activity;

        VideoSizeSquareClickListener(MainMixActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            this.activity.menuPanel.setVisibility(View.GONE);
            // The main button mirrors the chosen size so the closed menu still shows it.
            this.activity.videoSizeButton.setImageResource(R.drawable.ic_video_1_1);
            this.activity.uhdIcon.setImageResource(R.drawable.ic_video_item_uhd);
            this.activity.fhdIcon.setImageResource(R.drawable.ic_video_item_fhd);
            this.activity.oneToOneIcon.setImageResource(R.drawable.ic_video_item_1_1_sel);
            this.activity.hdIcon.setImageResource(R.drawable.ic_video_item_hd);
            this.activity.vgaIcon.setImageResource(R.drawable.ic_video_item_vga);
            this.activity.uhdLabel.setTextColor(-1);
            this.activity.fhdLabel.setTextColor(-1);
            this.activity.hdLabel.setTextColor(-1);
            // The label colors are reset for all five items each time, so only 1:1 stays at -256.
            this.activity.oneToOneLabel.setTextColor(-256);
            this.activity.vgaLabel.setTextColor(-1);
            // glRender.isFrontCamera picks the front or rear key pair; the other camera's stored
            // size is untouched.
            if (this.activity.glRender.isFrontCamera) {
                PreferenceManager.getDefaultSharedPreferences(CameraApplication.getAppContext()).edit().putBoolean("change_front_video_size", true).apply();
                PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putString("front_camera_video_size", "video_size_1_1").apply();
            } else {
                PreferenceManager.getDefaultSharedPreferences(CameraApplication.getAppContext()).edit().putBoolean("change_rear_video_size", true).apply();
                PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putString("rear_camera_video_size", "video_size_1_1").apply();
            }
            // The indicator flag is cleared before prepareModeSwitch runs.
            this.activity.isIndicatorClicked = false;
            // These static helpers receive the activity after the size is saved.
            MainMixActivity.prepareModeSwitch(this.activity);
            MainMixActivity.updateVideoAspect(this.activity);
        }
    }
