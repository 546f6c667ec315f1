package core.camera.app.engine.util;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;
import com.camera.mi9.main.ui.seekbar.BubbleSeekBar;

/**
 * The exposure bar's listener: the section the bar stops on (step minIndex + i) goes to the camera
 * as its exposure compensation, and its value to the screen's value label.
 */
public final class NightModeHelper implements BubbleSeekBar.ProgressListener {
    final MainCameraMi14UltraActivity activity;
    final int range;
    final int minIndex;

    public NightModeHelper(MainCameraMi14UltraActivity activity, int range, int minIndex) {
        this.activity = activity;
        this.range = range;
        this.minIndex = minIndex;
    }

    @Override
    public void onProgressChanged(BubbleSeekBar bar, int progress, float progressFloat) {
        if (activity.cameraController2 == null) {
            return;
        }
        // The bar reports its value to 0.1 EV: the step nearest it is the one it stops on.
        for (int i = 0; i <= range; i++) {
            float value = activity.cameraController2.exposureValueAt(minIndex + i);
            if (Math.abs(progressFloat - value) < activity.cameraController2.exposureStep / 2) {
                activity.cameraController2.cameraPreview.setExposureCompensation(minIndex + i);
                String text = "" + MainCameraMi14UltraActivity.roundToOneDecimal(activity, value);
                if (text.equals("0.0")) {
                    text = "0";
                }
                activity.countdownText.setText(text);
                return;
            }
        }
    }
}
