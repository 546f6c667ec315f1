package app.camera.main.core.ui;

import android.view.MotionEvent;
import android.view.View;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** Letting go of the shutter ends a burst early: its next step resets it. A plain tap goes on to the click. */
public class TakePhotoTouchListener implements View.OnTouchListener {
    public final MainCameraMi14UltraActivity activity;

    public TakePhotoTouchListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && activity.isBurstShooting) {
            activity.isBurstShooting = false;
            activity.burstHandler.removeMessages(0);
            activity.burstHandler.sendEmptyMessage(0);
        }
        return false;
    }
}
