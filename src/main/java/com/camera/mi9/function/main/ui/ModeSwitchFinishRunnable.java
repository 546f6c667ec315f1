/*
 * Ends a mode switch: it cancels the activity's animations, clears IndicatorState.isSwitching,
 * resets collage mode, fades the mask view out over 100 ms and, in mode 0, enables food mode.
 */
package com.camera.mi9.function.main.ui;

import com.camera.mi9.R;
import com.camera.mi9.function.main.indicator.IndicatorState;

/**
 * This runs 350 ms after the scroll finishes, which is before ModeControlsRestoreRunnable at 450 ms.
 */
final class ModeSwitchFinishRunnable implements Runnable {
    final IndicatorScrollListener scrollListener;

    ModeSwitchFinishRunnable(IndicatorScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public final void run() {
        this.scrollListener.activity.cancelAnimations();
        IndicatorState.isSwitching = false;
        ActivityMenu activityMenu = this.scrollListener.activity.overlayController;
        this.scrollListener.activity.resetCollageMode();
        this.scrollListener.activity.findViewById(R.id.mask_view).animate().alpha(0.0f).setDuration(100).start();
        // A null token drops every pending callback and message on mainHandler, not only those
        // from the switch.
        this.scrollListener.activity.mainHandler.removeCallbacksAndMessages(null);
        if (IndicatorState.getCurrentMode() == 0) {
            this.scrollListener.activity.enableFoodMode();
        }
    }
}
