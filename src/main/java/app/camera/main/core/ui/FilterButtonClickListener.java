/*
 * Every click goes to the activity's showEffectPanel(). The listener keeps no state and does not
 * check whether the panel is already open.
 */
package app.camera.main.core.ui;

import android.view.View;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** Opens the filter and effect panel. */
public class FilterButtonClickListener implements View.OnClickListener {
    final MainCameraMi14UltraActivity activity;

    public FilterButtonClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showEffectPanel();
    }
}
