package app.camera.main.core.ui;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.camera.mi9.R;
import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;
import com.display.toolkit.toast.ToastHelper;
import com.image.singleselector.CameraMi14UltraImageProductionActivity;

import app.camera.record.FrameRecorder;

/**
 * The gallery button. While a video records it pauses and resumes the recording. Otherwise, once
 * the last picture is done (galleryIdle), it ends a video and opens the device's pictures for
 * viewing (counted in enterProductionActivityCount); before that it says the picture is still
 * being made.
 */
public class GalleryClickListener implements View.OnClickListener {
    final MainCameraMi14UltraActivity activity;

    public GalleryClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!MainCameraMi14UltraActivity.isCapturing) {
            if (activity.galleryIdle) {
                activity.stopVideoRecording();
                MainCameraMi14UltraActivity.enterProductionActivityCount++;
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("only_load_image", false)
                        .putBoolean("is_enter_from_homepage", false).apply();
                activity.startActivity(new Intent(activity, CameraMi14UltraImageProductionActivity.class));
                activity.overridePendingTransition(R.anim.activity_in, 0);
            } else {
                ToastHelper.makeToast(activity, activity.getString(R.string.generating_image), Toast.LENGTH_SHORT).show();
            }
        } else if (!activity.isRecordingPaused) {
            activity.isRecordingPaused = true;
            FrameRecorder.paused = true;
            activity.galleryButton.setImageResource(R.drawable.ic_video_pause);
        } else {
            activity.isRecordingPaused = false;
            FrameRecorder.paused = false;
            activity.galleryButton.setImageResource(R.drawable.ic_video_play);
        }
    }
}
