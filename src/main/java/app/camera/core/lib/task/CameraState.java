package app.camera.core.lib.task;

/** Set while the timer setting is being changed, so the timer's own change is not taken for a tap. */
public class CameraState {
    public static boolean timerChanging;
}
