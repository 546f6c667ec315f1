/*
 * Hands the switch to the activity's static resetForCameraSwitch, passing the activity in; the
 * listener holds only that reference and keeps no state between taps.
 */
package app.camera.main.core.ui;

import android.view.View;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** Switches between the rear and the front camera. */
public class SwitchCameraClickListener implements View.OnClickListener {
    final MainCameraMi14UltraActivity activity;

    public SwitchCameraClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainCameraMi14UltraActivity.resetForCameraSwitch(activity);
    }
}
