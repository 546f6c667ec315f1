/*
 * Runs on the UI thread after SetColorRunnable has applied a solid colour. It ends the loading
 * state and clears the selection in the gradient, light and shape lists, so none of them appears
 * chosen alongside the solid colour. It also returns gradientMode and gradientType to 1 and 0, the
 * pair CycleModeClickListener treats as the start of its cycle. Finally it shows the picked colour
 * in colorPanel and restores both the transparency slider and the art view's transparency to full.
 */
package com.bramerel.solidcolorart;

import android.view.View;

public class ColorResetUiRunnable implements Runnable {
    public final SetColorRunnable setColorRunnable;

    public ColorResetUiRunnable(SetColorRunnable setColorRunnable) {
        this.setColorRunnable = setColorRunnable;
    }

    @Override
    public void run() {
        this.setColorRunnable.colorPickerListener.activity.loadingView.stopLoading();
        this.setColorRunnable.colorPickerListener.activity.loadingView.setVisibility(View.GONE);
        this.setColorRunnable.colorPickerListener.activity.gradientMode = 1;
        this.setColorRunnable.colorPickerListener.activity.gradientType = 0;
        // -1 marks "nothing selected". Each index change is followed by notifyDataSetChanged on
        // the matching adapter, so the list redraws without its highlight.
        this.setColorRunnable.colorPickerListener.activity.selectedGradientIndex = -1;
        this.setColorRunnable.colorPickerListener.activity.gradientAdapter.notifyDataSetChanged();
        this.setColorRunnable.colorPickerListener.activity.selectedLightIndex = -1;
        this.setColorRunnable.colorPickerListener.activity.lightAdapter.notifyDataSetChanged();
        this.setColorRunnable.colorPickerListener.activity.selectedShapeIndex = -1;
        this.setColorRunnable.colorPickerListener.activity.shapeAdapter.notifyDataSetChanged();
        // Reads the colour saved in SetColorRunnable, which is the same value that was applied to
        // the art view.
        this.setColorRunnable.colorPickerListener.activity.colorPanel.setBackgroundColor(this.setColorRunnable.color);
        this.setColorRunnable.colorPickerListener.activity.transparencyLayout.setVisibility(View.VISIBLE);
        // 255 is set together with resetTransparency on the view, so the slider and the drawing
        // both start again from full opacity.
        this.setColorRunnable.colorPickerListener.activity.transparencySeekBar.setProgress(255);
        SolidColorArtView solidColorArtView = this.setColorRunnable.colorPickerListener.activity.solidColorArtView;
        solidColorArtView.resetTransparency();
        solidColorArtView.invalidate();
    }
}
