package core.camera.app.common.camera;

/** True while a capture is under way; the camera screen's guard handler clears it. */
public class CaptureGuard {
    public static boolean busy;
}
