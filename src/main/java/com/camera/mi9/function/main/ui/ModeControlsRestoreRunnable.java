/*
 * Restores controls after a mode switch, reaching the main activity through the scroll listener
 * that posted it. Pending noise reduction is applied, mode 1 gets the pro_mode layout and loses
 * the filter button, and other modes get the filter button back.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.camera.mi9.R;
import com.camera.mi9.function.main.indicator.IndicatorState;

/**
 * This runs 450 ms after the scroll finishes, which is 100 ms after ModeSwitchFinishRunnable.
 */
final class ModeControlsRestoreRunnable implements Runnable {
    final IndicatorScrollListener scrollListener;

    ModeControlsRestoreRunnable(IndicatorScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public final void run() {
        // The flag is cleared before enableNoiseReduction, so a single request turns it on at most
        // once here.
        if (this.scrollListener.activity.noiseReductionPending) {
            this.scrollListener.activity.noiseReductionPending = false;
            this.scrollListener.activity.enableNoiseReduction();
        }
        if (IndicatorState.getCurrentMode() == 1) {
            ((RelativeLayout) this.scrollListener.activity.findViewById(R.id.pro_mode)).setVisibility(View.VISIBLE);
            // In mode 1 the location flag decides. When it is on, the controls bar is shown at
            // full alpha at once along with the location icon. When it is off, the horizontal
            // scroll layout moves back to translation 0 and the icon is removed.
            if (this.scrollListener.activity.locationVisible) {
                this.scrollListener.activity.controlsBar.animate().alpha(1.0f).setDuration(0).start();
                this.scrollListener.activity.locationIcon.setVisibility(View.VISIBLE);
            } else {
                this.scrollListener.activity.horizontalScrollLayout.animate().translationY(0.0f).setDuration(0).start();
                this.scrollListener.activity.locationIcon.setVisibility(View.GONE);
            }
            if (this.scrollListener.activity.filterButton != null) {
                this.scrollListener.activity.filterButton.setVisibility(View.GONE);
            }
        } else {
            if (this.scrollListener.activity.filterButton != null) {
                this.scrollListener.activity.filterButton.setVisibility(View.VISIBLE);
            }
            // Outside mode 1, an applied effect leads to a click on the collage container when
            // that view exists.
            if (this.scrollListener.activity.effectApplied && this.scrollListener.activity.collageContainer != null) {
                this.scrollListener.activity.collageContainer.performClick();
            }
        }
        // Only a mode other than 0 or 1 on the front camera resets flash. For example, mode 3 on
        // the front camera makes the flash button clickable, sets its off icon and stores
        // front_flash_off, while mode 3 on the rear camera skips this.
        if (!(IndicatorState.getCurrentMode() == 0 || IndicatorState.getCurrentMode() == 1 || !this.scrollListener.activity.glRender.isFrontCamera)) {
            this.scrollListener.activity.flashButton2.setClickable(true);
            this.scrollListener.activity.flashButton2.setImageResource(R.drawable.ic_flash_off);
            this.scrollListener.activity.frontFlashMode = "front_flash_off";
        }
    }
}
