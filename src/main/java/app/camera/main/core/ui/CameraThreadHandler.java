package app.camera.main.core.ui;

import android.os.Handler;
import android.os.Looper;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** The camera screen's handler on its background thread, for work kept off the UI thread. */
public class CameraThreadHandler extends Handler {
    final MainCameraMi14UltraActivity activity;

    public CameraThreadHandler(MainCameraMi14UltraActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }
}
