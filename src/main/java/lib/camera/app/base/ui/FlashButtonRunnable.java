package lib.camera.app.base.ui;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** Hands the screen's flash mode to the camera, where the camera has that mode. */
public class FlashButtonRunnable implements Runnable {
    final MainCameraMi14UltraActivity activity;

    public FlashButtonRunnable(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.cameraController2 != null && activity.cameraController2.isFlashModeSupported(activity.flashMode)) {
            activity.cameraController2.cameraPreview.setFlashMode(activity.flashMode);
        }
    }
}
