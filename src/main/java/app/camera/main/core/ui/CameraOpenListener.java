/*
 * Stores in the application-wide cameraReady flag whether the camera opened, and hides or shows
 * the activity's show_message view to match.
 */
package app.camera.main.core.ui;

import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.main.ui.CameraMi14UltraApplication;
import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** Told whether the camera opened: without a camera the screen shows its no-camera message. */
public class CameraOpenListener {
    public final MainCameraMi14UltraActivity activity;

    public CameraOpenListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    public void onCameraOpened(boolean opened) {
        CameraMi14UltraApplication.cameraReady = opened;
        View message = activity.findViewById(R.id.show_message);
        // If the layout has no show_message view, only the flag is updated.
        if (message != null) {
            message.setVisibility(opened ? View.GONE : View.VISIBLE);
        }
    }
}
