/*
 * Every click calls the activity's exitProMode(), whichever view the listener is attached to. The
 * listener keeps no state of its own.
 */
package app.camera.main.core.ui;

import android.view.View;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** Leaves the pro mode. */
public class CancelProModeClickListener implements View.OnClickListener {
    final MainCameraMi14UltraActivity activity;

    public CancelProModeClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitProMode();
    }
}
