package app.camera.util;

/** The callbacks the renderer calls when a recorded video has been written. */
public class PermissionUtil {
    /** Gets the saved video's path, or null when the recording was not saved. */
    public interface ResultCallback {
        void onResult(String path);
    }

    /** Gets the saved video's path, or null when the recording was not saved. */
    public interface SaveCallback {
        void onSaved(String path);
    }
}
