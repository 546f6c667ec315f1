package app.camera.main.core.ui;

import com.camera.mi9.main.ui.FloatingCameraButton;
import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** The floating shutter takes a picture the way the main shutter does. */
public class FloatingCameraClickListener implements FloatingCameraButton.OnFloatingCBClickListener {
    final MainCameraMi14UltraActivity activity;

    public FloatingCameraClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFloatingCBClick() {
        activity.handleCapture();
    }
}
