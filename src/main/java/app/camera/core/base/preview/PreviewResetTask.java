package app.camera.core.base.preview;

import app.camera.preview.CameraPreview;

/**
 * Follows the flash of a frame taken from the preview: the camera takes a picture for its shutter
 * (its JPEG unused) and restarts the preview.
 */
public class PreviewResetTask implements Runnable {
    public final CameraPreview preview;

    public PreviewResetTask(CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void run() {
        try {
            preview.takePicture();
        } catch (Exception ignored) {
        }
    }
}
