package core.camera.app.base.device;

import android.view.View;

import app.camera.preview.CameraPreview;
import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/**
 * On the UI thread as a bracketed (HDR) capture starts: shows the screen's loading layout while
 * the shots are taken; the screen's hideLoading takes it away.
 */
public class BracketStartRunnable implements Runnable {
    public final CameraPreview device;

    public BracketStartRunnable(CameraPreview device) {
        this.device = device;
    }

    @Override
    public void run() {
        MainCameraMi14UltraActivity activity = device.activity;
        if (activity != null && activity.adjustLayout != null) {
            activity.adjustLayout.setVisibility(View.VISIBLE);
            if (activity.loadingView != null) {
                activity.loadingView.start();
            }
        }
    }
}
