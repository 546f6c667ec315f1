/*
 * Sends a colour chosen in the picker widget to one of three targets, depending on which lock flag
 * the activity has set. With isGradientLocked the colour becomes the custom gradient's left
 * (start) colour, and with isShapeLocked it becomes the right (end) colour; both cases update the
 * preview synchronously on the calling thread. Otherwise SetColorRunnable applies the colour to
 * the art view as a solid fill on a new thread, and the loading view stays visible until
 * ColorResetUiRunnable hides it.
 */
package com.bramerel.solidcolorart;

import android.view.View;

import color.picker.widget.ViewController;

public class ColorPickerListener implements ViewController.ColorPickListener {
    /**
     * Shared with SetColorRunnable and ColorResetUiRunnable, which reach every view and flag
     * through this field.
     */
    public final CameraMi14UltraSolidColorArtActivity activity;

    public ColorPickerListener(CameraMi14UltraSolidColorArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorPicked(int color) {
        // isGradientLocked is tested first, so if both flags are set the picked colour goes to the
        // left side and isShapeLocked is ignored.
        if (this.activity.isGradientLocked) {
            // Editing the left gradient colour
            this.activity.customLeft.setBackgroundColor(color);
            // ApplyModeRunnable reads defaultStrokeColor as mode 0's first colour, so this
            // assignment also changes what the custom gradient applies later.
            this.activity.defaultStrokeColor = color;
            CustomGradientView customGradientView = this.activity.customGradientView;
            int fillColor = this.activity.defaultFillColor;
            // Both ends are reassigned so the preview matches the stored pair, and invalidate
            // requests a redraw with the new start colour.
            customGradientView.startColor = color;
            customGradientView.endColor = fillColor;
            customGradientView.invalidate();
        } else if (this.activity.isShapeLocked) {
            // Editing the right gradient colour
            this.activity.customRight.setBackgroundColor(color);
            this.activity.defaultFillColor = color;
            CustomGradientView customGradientView = this.activity.customGradientView;
            int strokeColor = this.activity.defaultStrokeColor;
            customGradientView.startColor = strokeColor;
            customGradientView.endColor = color;
            customGradientView.invalidate();
        } else {
            // Shown before the thread starts so the indicator is up for the whole time setColor
            // runs.
            this.activity.loadingView.setVisibility(View.VISIBLE);
            this.activity.loadingView.startLoading();
            new Thread(new SetColorRunnable(this, color)).start();
        }
    }
}
