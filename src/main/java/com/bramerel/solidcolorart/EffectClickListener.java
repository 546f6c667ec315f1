/*
 * Handles a click on an item in the gradient list. Position 0 opens the custom gradient editor and
 * swaps out the transparency controls; nothing is applied to the art view. Any other position
 * closes the editor, resets the gradient type to the start of the cycle (gradientMode 1,
 * gradientType 0), marks the item selected, hides the shape view and its button, shows the loading
 * view and runs ApplyEffectRunnable on a new thread.
 */
package com.bramerel.solidcolorart;

import android.view.View;

public class EffectClickListener implements View.OnClickListener {
    public final CameraMi14UltraSolidColorArtActivity.GradientAdapter gradientAdapter;
    /**
     * The list position. 0 is the custom editor entry, and 1 to 20 match the preset cases in
     * ApplyEffectRunnable.
     */
    public final int effect;

    public EffectClickListener(CameraMi14UltraSolidColorArtActivity.GradientAdapter gradientAdapter, int effect) {
        this.gradientAdapter = gradientAdapter;
        this.effect = effect;
    }

    @Override
    public void onClick(View view) {
        if (this.effect == 0) {
            // First item opens the custom gradient editor
            if (this.gradientAdapter.activity.transparencyLayout.getVisibility() == 0) {
                this.gradientAdapter.activity.isLightLocked = true;
            } else {
                this.gradientAdapter.activity.isLightLocked = false;
            }
            this.gradientAdapter.activity.customGradientLayout.setVisibility(View.VISIBLE);
            this.gradientAdapter.activity.transparencyLayout.setVisibility(View.GONE);
        } else {
            // Choosing a preset always closes the custom editor, even if it was already hidden.
            this.gradientAdapter.activity.customGradientLayout.setVisibility(View.GONE);
            this.gradientAdapter.activity.gradientMode = 1;
            this.gradientAdapter.activity.gradientType = 0;
            this.gradientAdapter.activity.selectedGradientIndex = this.effect;
            this.gradientAdapter.notifyDataSetChanged();
            this.gradientAdapter.activity.shapeView.setVisibility(View.GONE);
            this.gradientAdapter.activity.antiButton.setVisibility(View.GONE);
            this.gradientAdapter.activity.loadingView.setVisibility(View.VISIBLE);
            this.gradientAdapter.activity.loadingView.startLoading();
            // The loading view is stopped later by EffectResetUiRunnable, which
            // ApplyEffectRunnable posts after setting the gradient.
            new Thread(new ApplyEffectRunnable(this)).start();
        }
    }
}
