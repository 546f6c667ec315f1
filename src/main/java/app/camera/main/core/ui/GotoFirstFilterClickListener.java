package app.camera.main.core.ui;

import android.view.View;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** Brings the filter list back to its first filter, and the shortcut goes. */
public class GotoFirstFilterClickListener implements View.OnClickListener {
    final MainCameraMi14UltraActivity activity;

    public GotoFirstFilterClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.filterList.scrollToPosition(0);
        activity.gotoFilterFirstItemLayout.setVisibility(View.GONE);
    }
}
