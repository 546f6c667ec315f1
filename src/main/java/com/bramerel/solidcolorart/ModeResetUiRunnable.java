/*
 * Runs on the UI thread after ApplyModeRunnable has applied a gradient from the cycle list. It
 * stops and hides the loading view and clears the colour, light and shape selections, refreshing
 * each adapter after its index is set to -1. gradientMode, gradientType and the gradient selection
 * are left alone, so the next click continues the cycle from the type just applied. The
 * transparency slider goes back to 255 and the art view's transparency is reset before a redraw.
 */
package com.bramerel.solidcolorart;

import android.view.View;

public class ModeResetUiRunnable implements Runnable {
    public final ApplyModeRunnable applyModeRunnable;

    public ModeResetUiRunnable(ApplyModeRunnable applyModeRunnable) {
        this.applyModeRunnable = applyModeRunnable;
    }

    @Override
    public void run() {
        this.applyModeRunnable.cycleModeClickListener.gradientAdapter.activity.loadingView.stopLoading();
        this.applyModeRunnable.cycleModeClickListener.gradientAdapter.activity.loadingView.setVisibility(View.GONE);
        this.applyModeRunnable.cycleModeClickListener.gradientAdapter.activity.selectedColorIndex = -1;
        this.applyModeRunnable.cycleModeClickListener.gradientAdapter.activity.colorAdapter.notifyDataSetChanged();
        this.applyModeRunnable.cycleModeClickListener.gradientAdapter.activity.selectedLightIndex = -1;
        this.applyModeRunnable.cycleModeClickListener.gradientAdapter.activity.lightAdapter.notifyDataSetChanged();
        this.applyModeRunnable.cycleModeClickListener.gradientAdapter.activity.selectedShapeIndex = -1;
        this.applyModeRunnable.cycleModeClickListener.gradientAdapter.activity.shapeAdapter.notifyDataSetChanged();
        this.applyModeRunnable.cycleModeClickListener.gradientAdapter.activity.transparencyLayout.setVisibility(View.VISIBLE);
        // 255 matches the full opacity that resetTransparency restores on the view.
        this.applyModeRunnable.cycleModeClickListener.gradientAdapter.activity.transparencySeekBar.setProgress(255);
        SolidColorArtView solidColorArtView = this.applyModeRunnable.cycleModeClickListener.gradientAdapter.activity.solidColorArtView;
        solidColorArtView.resetTransparency();
        solidColorArtView.invalidate();
    }
}
