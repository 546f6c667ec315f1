package app.camera.helper;

/**
 * Passes the camera's auto-focus movement on to whoever listens, and keeps whether focus is
 * moving for the screen's focus indicator.
 */
public class FocusMoveNotifier {
    public static boolean isFocusMoving;

    public interface Listener {
        void onFocusMoving(boolean moving);
    }

    public Listener listener;

    public void onFocusMoving(boolean moving) {
        isFocusMoving = moving;
        if (listener != null) {
            listener.onFocusMoving(moving);
        }
    }
}
