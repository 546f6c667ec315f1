package app.camera.main.core.ui;

import android.view.View;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** A tap on the sleep notice wakes the camera: the notice goes and the sleep timer starts over. */
public class SleepTipClickListener implements View.OnClickListener {
    final MainCameraMi14UltraActivity activity;

    public SleepTipClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
        MainCameraMi14UltraActivity.resetSleepTimer(activity);
    }
}
