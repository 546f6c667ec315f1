package app.camera.main.core.ui;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** Told when the preview runs: the screen hears "show_camera_preview" and sets its mode indicator. */
public class CameraPreviewListener {
    public final MainCameraMi14UltraActivity activity;

    public CameraPreviewListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    public void onPreviewStarted() {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("show_camera_preview"));
    }
}
