/*
 * Finishes a snapshot switch. It stops the activity's animations, clears IndicatorState.animating,
 * resets collage mode and fades the mask view out over 100 ms. Then it drops every pending message
 * and callback on the main handler, and enables tilt shift when the state is 0.
 */
package com.camera.mi9.function.main.ui;

import com.camera.mi9.R;
import com.camera.mi9.function.main.indicator.IndicatorState;

final class SnapshotSwitchFinishRunnable implements Runnable {
    final MaskSnapshotRunnable outer;

    SnapshotSwitchFinishRunnable(MaskSnapshotRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        this.outer.outer.owner.cancelAnimations();
        IndicatorState.animating = false;
        ActivityMenu menu = this.outer.outer.owner.overlayController;

        this.outer.outer.owner.resetCollageMode();

        this.outer.outer.owner.findViewById(R.id.mask_view).animate().alpha(0f).setDuration(100).start();

        this.outer.outer.owner.mainHandler.removeCallbacksAndMessages(null);
        if (IndicatorState.getState() == 0)
            this.outer.outer.owner.enableTiltShift();
    }
}
