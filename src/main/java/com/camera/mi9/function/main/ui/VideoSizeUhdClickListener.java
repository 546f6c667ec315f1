package com.camera.mi9.function.main.ui;

import android.preference.PreferenceManager;
import android.view.View;

import com.camera.mi9.R;

    /**
     * Selects UHD video from the size menu, updating the icons and labels like the other size
     * items. Unlike the other items, it writes only the rear keys, "rear_camera_video_size" and
     * "change_rear_video_size", whichever camera is active. Then it clears isIndicatorClicked and
     * runs the two mode switch helpers.
     */
    final class VideoSizeUhdClickListener implements View.OnClickListener {
        final MainMixActivity activity;

        VideoSizeUhdClickListener(MainMixActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            this.activity.menuPanel.setVisibility(View.GONE);
            this.activity.videoSizeButton.setImageResource(R.drawable.ic_video_uhd);
            this.activity.uhdIcon.setImageResource(R.drawable.ic_video_item_uhd_sel);
            this.activity.fhdIcon.setImageResource(R.drawable.ic_video_item_fhd);
            this.activity.oneToOneIcon.setImageResource(R.drawable.ic_video_item_1_1);
            this.activity.hdIcon.setImageResource(R.drawable.ic_video_item_hd);
            this.activity.vgaIcon.setImageResource(R.drawable.ic_video_item_vga);
            // Only the UHD label gets -256; the rest are reset to -1.
            this.activity.uhdLabel.setTextColor(-256);
            this.activity.fhdLabel.setTextColor(-1);
            this.activity.hdLabel.setTextColor(-1);
            this.activity.oneToOneLabel.setTextColor(-1);
            this.activity.vgaLabel.setTextColor(-1);
            // No glRender.isFrontCamera check here, so the front camera's stored size never
            // changes from this item.
            PreferenceManager.getDefaultSharedPreferences(CameraApplication.getAppContext()).edit().putBoolean("change_rear_video_size", true).apply();
            PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putString("rear_camera_video_size", "video_size_uhd").apply();
            // The flag is cleared before the mode switch helpers run, as in the other size items.
            this.activity.isIndicatorClicked = false;
            MainMixActivity.prepareModeSwitch(this.activity);
            MainMixActivity.updateVideoAspect(this.activity);
        }
    }
