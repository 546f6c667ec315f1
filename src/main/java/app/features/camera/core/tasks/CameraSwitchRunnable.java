package app.features.camera.core.tasks;

import android.view.View;

import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/**
 * Runs on the GL thread: the renderer takes the other camera's side and the preview reopens on
 * that camera; then the screen's flash controls, beauty, mask and pro panel follow on the UI thread.
 */
public class CameraSwitchRunnable implements Runnable {
    final MainCameraMi14UltraActivity activity;

    public CameraSwitchRunnable(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GLRender render = activity.glRender;
        render.isFrontCamera = !render.isFrontCamera;
        activity.cameraController2.cameraPreview.restartCamera();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainCameraMi14UltraActivity.updateFlashButton(activity);
                activity.updateBeautyState();
                activity.maskView.setVisibility(View.GONE);
                // In manual mode the pro panel's lists take this camera's values and its picks go on it.
                if (activity.isProModeVisible()) {
                    activity.showProMode();
                }
            }
        });
    }
}
