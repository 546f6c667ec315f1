/*
 * Stores "video_size_uhd" under the key of the camera in use, then calls applyVideoSize and
 * refreshes the size icons, so the front and rear cameras each keep their own choice.
 */
package app.camera.main.core.ui;

import android.preference.PreferenceManager;
import android.view.View;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** Chooses 4K video for the camera in use and applies it. */
public class VideoSizeUhdClickListener implements View.OnClickListener {
    final MainCameraMi14UltraActivity activity;

    public VideoSizeUhdClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String key = activity.glRender.isFrontCamera ? "front_camera_video_size" : "rear_camera_video_size";
        // The value is stored before applyVideoSize runs, because that method applies the stored
        // size.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(key, "video_size_uhd").apply();
        MainCameraMi14UltraActivity.applyVideoSize(activity);
        activity.updateVideoSizeIcons();
    }
}
