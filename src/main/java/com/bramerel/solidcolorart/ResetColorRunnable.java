/*
 * Runs on the UI thread once ApplyColorRunnable has set the colour. It hides the loader, paints
 * colorPanel with the same palette entry, and clears the gradient, light and shape selections. It
 * then shows the transparency panel with its seek bar at 255, resets the art view's transparency
 * and leaves eyedropper mode.
 */
package com.bramerel.solidcolorart;

import android.view.View;

public class ResetColorRunnable implements Runnable {

    public final ApplyColorRunnable applyRunnable;

    public ResetColorRunnable(ApplyColorRunnable applyRunnable) {
        this.applyRunnable = applyRunnable;
    }

    @Override
    public void run() {
        applyRunnable.listener.adapter.activity.loadingView.stopLoading();
        applyRunnable.listener.adapter.activity.loadingView.setVisibility(View.GONE);
        // This reads the same colorPalette index as ApplyColorRunnable, so the panel matches the
        // colour just applied.
        applyRunnable.listener.adapter.activity.colorPanel.setBackgroundColor(applyRunnable.listener.adapter.activity.colorPalette[applyRunnable.listener.index]);

        applyRunnable.listener.adapter.activity.gradientMode = 1;
        applyRunnable.listener.adapter.activity.gradientType = 0;

        applyRunnable.listener.adapter.activity.selectedGradientIndex = -1;
        applyRunnable.listener.adapter.activity.gradientAdapter.notifyDataSetChanged();
        applyRunnable.listener.adapter.activity.selectedLightIndex = -1;
        applyRunnable.listener.adapter.activity.lightAdapter.notifyDataSetChanged();

        // Clearing the shape selection means that no shape stays marked after a plain colour is
        // applied.
        applyRunnable.listener.adapter.activity.selectedShapeIndex = -1;
        applyRunnable.listener.adapter.activity.shapeAdapter.notifyDataSetChanged();

        applyRunnable.listener.adapter.activity.transparencyLayout.setVisibility(View.VISIBLE);
        // The seek bar is moved to 255 together with resetTransparency below, so the control and
        // the view start from the same value.
        applyRunnable.listener.adapter.activity.transparencySeekBar.setProgress(255);

        applyRunnable.listener.adapter.activity.solidColorArtView.resetTransparency();
        applyRunnable.listener.adapter.activity.solidColorArtView.invalidate();

        applyRunnable.listener.adapter.activity.solidColorArtView.setIsPickColor(false);
    }
}
