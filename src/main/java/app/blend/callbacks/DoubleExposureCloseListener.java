/*
 * Close-button handler that finishes the double-exposure activity and then sets its transition;
 * overridePendingTransition must come right after finish to apply, and 0 means no enter animation.
 */
package app.blend.callbacks;

import android.view.View;

import com.example.blendexposure.CameraMi14UltraDoubleExposureActivity;

/**
 * 关闭按钮的监听器
 */
public class DoubleExposureCloseListener implements View.OnClickListener {

    public final CameraMi14UltraDoubleExposureActivity activity;

    public DoubleExposureCloseListener(CameraMi14UltraDoubleExposureActivity doubleExposureActivity) {
        this.activity = doubleExposureActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
        this.activity.overridePendingTransition(0, AnimIds.activity_out);
    }
}
