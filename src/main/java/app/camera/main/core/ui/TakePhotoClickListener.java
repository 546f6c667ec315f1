package app.camera.main.core.ui;

import android.view.View;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** The shutter: a photo, after the timer when one is set. */
public class TakePhotoClickListener implements View.OnClickListener {
    final MainCameraMi14UltraActivity activity;

    public TakePhotoClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleCapture();
    }
}
