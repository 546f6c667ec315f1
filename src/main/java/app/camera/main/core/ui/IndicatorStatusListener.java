/*
 * Keeps CameraSettings' static zoomLevel and indicatorIndex in step with the strip's selection and
 * asks the activity to switch the capture mode. Scroll reports are ignored.
 */
package app.camera.main.core.ui;

import com.camera.mi9.function.main.indicator.IndicatorView;
import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

import app.camera.settings.CameraSettings;

/** A mode chosen on the mode strip becomes the camera's mode. */
public class IndicatorStatusListener implements IndicatorView.IndicatorSelectionListener {
    final MainCameraMi14UltraActivity activity;

    public IndicatorStatusListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndicatorSelected(int index) {
        // Choosing the current index again returns early, so the mode is not switched twice. The
        // test compares against zoomLevel, not indicatorIndex.
        if (index == CameraSettings.zoomLevel) {
            return;
        }
        CameraSettings.zoomLevel = index;
        CameraSettings.indicatorIndex = index;
        MainCameraMi14UltraActivity.switchCaptureMode(activity, index);
    }

    @Override
    public void onIndicatorScrolled(int index) {
    }
}
