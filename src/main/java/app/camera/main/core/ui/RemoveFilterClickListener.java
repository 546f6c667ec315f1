/*
 * Hands the whole reset to the activity's resetFilterState, so what gets cleared is decided there;
 * the listener keeps only the activity it was given.
 */
package app.camera.main.core.ui;

import android.view.View;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** Takes the applied filter off. */
public class RemoveFilterClickListener implements View.OnClickListener {
    final MainCameraMi14UltraActivity activity;

    public RemoveFilterClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetFilterState();
    }
}
