/*
 * Runs on the UI thread after SetLightRunnable has applied a light effect. It stops and hides the
 * loading view and clears the colour, gradient and shape selections. It also returns gradientMode
 * and gradientType to 1 and 0, so the next gradient-cycle click starts from the beginning. The
 * light list keeps its selection, so the chosen light stays highlighted. Last, it shows the
 * transparency controls at 255, resets the art view's transparency and asks the view to redraw.
 */
package com.bramerel.solidcolorart;

import android.view.View;

public class LightResetUiRunnable implements Runnable {
    public final SetLightRunnable setLightRunnable;

    public LightResetUiRunnable(SetLightRunnable setLightRunnable) {
        this.setLightRunnable = setLightRunnable;
    }

    @Override
    public void run() {
        this.setLightRunnable.lightClickListener.lightAdapter.activity.loadingView.stopLoading();
        this.setLightRunnable.lightClickListener.lightAdapter.activity.loadingView.setVisibility(View.GONE);
        this.setLightRunnable.lightClickListener.lightAdapter.activity.selectedColorIndex = -1;
        this.setLightRunnable.lightClickListener.lightAdapter.activity.colorAdapter.notifyDataSetChanged();
        // The same reset as in ColorResetUiRunnable: a light replaces any gradient, so the
        // gradient type is put back to the first step of the cycle.
        this.setLightRunnable.lightClickListener.lightAdapter.activity.gradientMode = 1;
        this.setLightRunnable.lightClickListener.lightAdapter.activity.gradientType = 0;
        this.setLightRunnable.lightClickListener.lightAdapter.activity.selectedGradientIndex = -1;
        this.setLightRunnable.lightClickListener.lightAdapter.activity.gradientAdapter.notifyDataSetChanged();
        this.setLightRunnable.lightClickListener.lightAdapter.activity.selectedShapeIndex = -1;
        this.setLightRunnable.lightClickListener.lightAdapter.activity.shapeAdapter.notifyDataSetChanged();
        this.setLightRunnable.lightClickListener.lightAdapter.activity.transparencyLayout.setVisibility(View.VISIBLE);
        // 255 is set together with resetTransparency, so the slider and the drawing both return to
        // full opacity.
        this.setLightRunnable.lightClickListener.lightAdapter.activity.transparencySeekBar.setProgress(255);
        SolidColorArtView solidColorArtView = this.setLightRunnable.lightClickListener.lightAdapter.activity.solidColorArtView;
        solidColorArtView.resetTransparency();
        solidColorArtView.invalidate();
    }
}
