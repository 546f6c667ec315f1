/*
 * The lock button's selected state records whether exposure is locked. A click on a selected
 * button resets the exposure UI through the activity. Otherwise the click asks cameraController2
 * to lock exposure, then selects the button and shows the locked icon.
 */
package app.camera.main.core.ui;

import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** Locks the exposure where it is, or unlocks it when it is locked. */
public class ExposureLockClickListener implements View.OnClickListener {
    final MainCameraMi14UltraActivity activity;

    public ExposureLockClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.exposureLockButton.isSelected()) {
            activity.resetExposureUi();
            return;
        }
        activity.cameraController2.lockExposure();
        activity.exposureLockButton.setSelected(true);
        activity.exposureLockButton.setImageResource(R.drawable.exposure_locked);
    }
}
