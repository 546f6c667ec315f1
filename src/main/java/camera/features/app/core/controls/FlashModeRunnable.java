package camera.features.app.core.controls;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

import app.camera.preview.CameraPreview;

/** Hands the screen's flash mode to the camera once it has resumed. */
public class FlashModeRunnable implements Runnable {
    final MainCameraMi14UltraActivity activity;

    public FlashModeRunnable(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CameraPreview preview = activity.cameraController2.cameraPreview;
        if (preview != null) {
            preview.setFlashMode(activity.flashMode);
        }
    }
}
