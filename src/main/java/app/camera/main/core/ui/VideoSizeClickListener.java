package app.camera.main.core.ui;

import android.view.View;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** The video-size button: applies the stored video size for the camera in use. */
public class VideoSizeClickListener implements View.OnClickListener {
    final MainCameraMi14UltraActivity activity;

    public VideoSizeClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainCameraMi14UltraActivity.applyVideoSize(activity);
    }
}
