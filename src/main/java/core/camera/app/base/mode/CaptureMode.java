package core.camera.app.base.mode;

/** What the shutter takes: 0 a photo; 4 a video, 5 a short video (both need the microphone). */
public class CaptureMode {
    public static int current;
}
