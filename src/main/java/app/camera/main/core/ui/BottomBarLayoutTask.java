/*
 * A Runnable that makes the capture controls visible: the shutter, gallery and camera-switch
 * buttons, the bottom bar, and then the indicator layout looked up by id.
 */
package app.camera.main.core.ui;

import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** Shows the shutter, the gallery, the camera switch, the bottom bar and the mode indicator once laid out. */
public class BottomBarLayoutTask implements Runnable {
    final MainCameraMi14UltraActivity activity;

    public BottomBarLayoutTask(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any of the four activity fields may be null when this runs. Each is checked, and a
        // missing view is simply skipped.
        if (activity.takePhotoButton != null) {
            activity.takePhotoButton.setVisibility(View.VISIBLE);
        }
        if (activity.galleryButton != null) {
            activity.galleryButton.setVisibility(View.VISIBLE);
        }
        if (activity.switchCameraButton != null) {
            activity.switchCameraButton.setVisibility(View.VISIBLE);
        }
        if (activity.bottomBar != null) {
            activity.bottomBar.setVisibility(View.VISIBLE);
        }
        // This lookup is not null-checked, so the activity's layout must contain indicator_layout
        // or run() throws a NullPointerException.
        activity.findViewById(R.id.indicator_layout).setVisibility(View.VISIBLE);
    }
}
