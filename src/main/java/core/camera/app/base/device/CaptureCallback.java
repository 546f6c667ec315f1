package core.camera.app.base.device;

import android.hardware.Camera;

import app.camera.preview.CameraPreview;

/** Takes the picture once focusing is over (found or not): the flash, then the capture. */
public class CaptureCallback implements Camera.AutoFocusCallback {
    public final CameraPreview device;

    public CaptureCallback(CameraPreview device) {
        this.device = device;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        device.capturePhotoDelayed();
    }
}
