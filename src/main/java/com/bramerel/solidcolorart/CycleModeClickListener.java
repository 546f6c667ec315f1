/*
 * Handles a click on a gradient list item by stepping the shared gradient type and then applying
 * that item's preset on a background thread. gradientMode cycles 1, 2, 3, 4 and back to 1, and
 * each step sets gradientType to one less than the new mode. For example, a click while
 * gradientMode is 3 leaves gradientMode at 4 and gradientType at 3. The item's position becomes
 * selectedGradientIndex, the shape view and antiButton are hidden, the loading view is shown, and
 * ApplyModeRunnable is started with this listener.
 */
package com.bramerel.solidcolorart;

import android.view.View;

public class CycleModeClickListener implements View.OnClickListener {
    public final CameraMi14UltraSolidColorArtActivity.GradientAdapter gradientAdapter;
    /**
     * The preset number passed on to ApplyModeRunnable. 0 selects the custom colours, and 1 to 20
     * select presets.
     */
    public final int mode;

    public CycleModeClickListener(CameraMi14UltraSolidColorArtActivity.GradientAdapter gradientAdapter, int mode) {
        this.gradientAdapter = gradientAdapter;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Each click advances to the next of the four gradient types
        if (this.gradientAdapter.activity.gradientMode == 1) {
            this.gradientAdapter.activity.gradientMode = 2;
            this.gradientAdapter.activity.gradientType = 1;
        } else if (this.gradientAdapter.activity.gradientMode == 2) {
            this.gradientAdapter.activity.gradientMode = 3;
            this.gradientAdapter.activity.gradientType = 2;
        } else if (this.gradientAdapter.activity.gradientMode == 3) {
            this.gradientAdapter.activity.gradientMode = 4;
            this.gradientAdapter.activity.gradientType = 3;
        } else if (this.gradientAdapter.activity.gradientMode == 4) {
            this.gradientAdapter.activity.gradientMode = 1;
            this.gradientAdapter.activity.gradientType = 0;
        }
        // Set before notifyDataSetChanged so the adapter redraws with this item highlighted.
        this.gradientAdapter.activity.selectedGradientIndex = this.mode;
        this.gradientAdapter.notifyDataSetChanged();
        this.gradientAdapter.activity.shapeView.setVisibility(View.GONE);
        this.gradientAdapter.activity.antiButton.setVisibility(View.GONE);
        this.gradientAdapter.activity.loadingView.setVisibility(View.VISIBLE);
        this.gradientAdapter.activity.loadingView.startLoading();
        // Started only after the loading view is running. ModeResetUiRunnable is what stops it
        // again.
        new Thread(new ApplyModeRunnable(this)).start();
    }
}
