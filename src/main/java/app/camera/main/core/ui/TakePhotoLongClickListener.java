package app.camera.main.core.ui;

import android.view.View;

import com.camera.mi9.main.ui.CameraMi14UltraApplication;
import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/**
 * Holding the shutter starts a burst: one step of the burst loop every 400 ms, five shots, then
 * the step that resets it.
 */
public class TakePhotoLongClickListener implements View.OnLongClickListener {
    public static final long BURST_INTERVAL = 400L;
    public final MainCameraMi14UltraActivity activity;

    public TakePhotoLongClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!activity.isPhotoMode() || activity.isBurstShooting) {
            return false;
        }
        activity.isBurstShooting = true;
        CameraMi14UltraApplication.burstShooting = true;
        activity.burstCount = 0;
        for (int step = 0; step <= 5; step++) {
            activity.burstHandler.sendEmptyMessageDelayed(0, step * BURST_INTERVAL);
        }
        return true;
    }
}
