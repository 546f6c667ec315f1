package app.camera.core.lib.task;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** Shows a message on the camera screen's message line, from any thread via runOnUiThread. */
public class ShowMessageRunnable implements Runnable {
    final MainCameraMi14UltraActivity activity;
    final String message;

    public ShowMessageRunnable(MainCameraMi14UltraActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.showMessage(message, 16);
    }
}
