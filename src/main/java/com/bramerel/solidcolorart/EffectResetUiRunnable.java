/*
 * Runs on the UI thread after ApplyEffectRunnable has set a preset gradient. It stops and hides
 * the loading view and clears the colour, light and shape selections, each followed by a refresh
 * of its adapter. It leaves the gradient selection and gradientType as the click set them. It then
 * shows the transparency controls again, with the slider at 255 and the art view's transparency
 * reset, and asks the view to redraw.
 */
package com.bramerel.solidcolorart;

import android.view.View;

public class EffectResetUiRunnable implements Runnable {
    public final ApplyEffectRunnable applyEffectRunnable;

    public EffectResetUiRunnable(ApplyEffectRunnable applyEffectRunnable) {
        this.applyEffectRunnable = applyEffectRunnable;
    }

    @Override
    public void run() {
        this.applyEffectRunnable.effectClickListener.gradientAdapter.activity.loadingView.stopLoading();
        this.applyEffectRunnable.effectClickListener.gradientAdapter.activity.loadingView.setVisibility(View.GONE);
        // -1 marks "no selection". Unlike ColorResetUiRunnable, this clears the colour list,
        // because a gradient now replaces the solid colour.
        this.applyEffectRunnable.effectClickListener.gradientAdapter.activity.selectedColorIndex = -1;
        this.applyEffectRunnable.effectClickListener.gradientAdapter.activity.colorAdapter.notifyDataSetChanged();
        this.applyEffectRunnable.effectClickListener.gradientAdapter.activity.selectedLightIndex = -1;
        this.applyEffectRunnable.effectClickListener.gradientAdapter.activity.lightAdapter.notifyDataSetChanged();
        this.applyEffectRunnable.effectClickListener.gradientAdapter.activity.selectedShapeIndex = -1;
        this.applyEffectRunnable.effectClickListener.gradientAdapter.activity.shapeAdapter.notifyDataSetChanged();
        this.applyEffectRunnable.effectClickListener.gradientAdapter.activity.transparencyLayout.setVisibility(View.VISIBLE);
        // The slider is put at its full value of 255 together with resetTransparency, so control
        // and drawing agree after the new gradient.
        this.applyEffectRunnable.effectClickListener.gradientAdapter.activity.transparencySeekBar.setProgress(255);
        SolidColorArtView solidColorArtView = this.applyEffectRunnable.effectClickListener.gradientAdapter.activity.solidColorArtView;
        solidColorArtView.resetTransparency();
        solidColorArtView.invalidate();
    }
}
