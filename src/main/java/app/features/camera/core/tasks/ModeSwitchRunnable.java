package app.features.camera.core.tasks;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

import app.camera.settings.CameraSettings;
import core.camera.app.base.mode.CaptureMode;

/**
 * Runs on the GL thread once the screen has closed its panels: the camera takes the chosen mode
 * (4 is video, 5 short video, the others take photos) and reopens with its sizes, then the screen's mode-dependent
 * controls follow on the UI thread.
 */
public class ModeSwitchRunnable implements Runnable {
    final MainCameraMi14UltraActivity activity;
    final int mode;

    public ModeSwitchRunnable(MainCameraMi14UltraActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        CameraSettings.mode = mode;
        CameraSettings.cameraMode = mode;
        CameraSettings.currentMode = mode;
        CameraSettings.captureMode = mode;
        CaptureMode.current = mode == 4 || mode == 5 ? mode : 0;
        // The preview and picture sizes follow the mode, so the camera opens again with them.
        activity.cameraController2.cameraPreview.restartCamera();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.updateModeIndicator();
                MainCameraMi14UltraActivity.updateFlashLayoutVisibility(activity);
                activity.updateHdrOption();
                activity.updateVideoSpeedVisibility();
                // Manual mode shows the pro panel; leaving it takes the panel down.
                if (mode == 1) {
                    activity.showProMode();
                } else if (activity.isProModeVisible()) {
                    activity.exitProMode();
                }
                // The video modes take the record shutter, the others the photo shutter.
                if ((mode == 4 || mode == 5) != activity.capturing) {
                    MainCameraMi14UltraActivity.refreshUi(activity);
                }
            }
        });
    }
}
