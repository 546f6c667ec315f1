package app.camera.core.base.preview;

import app.camera.preview.CameraPreview;

/** Capture feedback for a frame taken from the preview: the screen's shutter flash. */
public class PreviewCaptureTask implements Runnable {
    public final CameraPreview preview;

    public PreviewCaptureTask(CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void run() {
        try {
            preview.activity.playShutterFlash();
        } catch (Exception ignored) {
        }
    }
}
