package core.camera.app.engine.util;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

import app.camera.preview.CameraPreview;

/** Gives the camera in use its stored exposure compensation back, once it is open again. */
public class RearExposureTask implements Runnable {
    final MainCameraMi14UltraActivity activity;
    final int exposure;

    public RearExposureTask(MainCameraMi14UltraActivity activity, int exposure) {
        this.activity = activity;
        this.exposure = exposure;
    }

    @Override
    public void run() {
        CameraPreview preview = activity.cameraController2.cameraPreview;
        if (preview != null) {
            preview.setExposureCompensation(exposure);
        }
    }
}
