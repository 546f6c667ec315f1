package app.camera.main.core.ui;

import android.view.MotionEvent;
import android.view.View;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** Touches on the video-size choices stay there and do not reach the preview's gestures below it. */
public class VideoSizeLayoutTouchListener implements View.OnTouchListener {
    final MainCameraMi14UltraActivity activity;

    public VideoSizeLayoutTouchListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
