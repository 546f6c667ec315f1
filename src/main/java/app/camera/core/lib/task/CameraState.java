package app.camera.core.lib.task;

/** Set while the timer setting changes, until one second after its last change. */
public class CameraState {
    public static boolean timerChanging;
}
