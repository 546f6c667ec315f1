/*
 * Restores the controls after a snapshot, reaching the activity through two outer links. If noise
 * reduction is pending, it is enabled once. When IndicatorState is 1, the pro-mode panel is shown,
 * the strip or the controls bar is restored depending on locationVisible, the filter button is
 * hidden and the method returns. In any other state the filter button is shown and, if an effect
 * was applied, the collage container is clicked.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.camera.mi9.R;
import com.camera.mi9.function.main.indicator.IndicatorState;

final class SnapshotControlsRestoreRunnable implements Runnable {
    final MaskSnapshotRunnable outer;

    SnapshotControlsRestoreRunnable(MaskSnapshotRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        // The flag is cleared before the call, so each request turns noise reduction on only once.
        if (this.outer.outer.owner.noiseReductionPending) {
            this.outer.outer.owner.noiseReductionPending = false;
            this.outer.outer.owner.enableNoiseReduction();
        }
        if (IndicatorState.getState() == 1) {
            ((RelativeLayout)this.outer.outer.owner.findViewById(R.id.pro_mode)).setVisibility(View.VISIBLE);
            if (!this.outer.outer.owner.locationVisible) {
                // A zero duration puts the strip back at rest at once instead of animating it
                // there.
                this.outer.outer.owner.horizontalScrollLayout.animate()
                .translationY(0.0F).setDuration(0L).start();
                this.outer.outer.owner.locationIcon.setVisibility(View.GONE);
            } else {
                this.outer.outer.owner.controlsBar.animate()
                .alpha(1.0F).setDuration(0L).start();
                this.outer.outer.owner.locationIcon.setVisibility(View.VISIBLE);
            }
            // The filter button may be null, so it is checked on both paths before its visibility
            // is set.
            if (this.outer.outer.owner.filterButton != null)
                this.outer.outer.owner.filterButton.setVisibility(View.GONE);
            return;
        }
        if (this.outer.outer.owner.filterButton != null)
            this.outer.outer.owner.filterButton.setVisibility(View.VISIBLE);

        // performClick runs the container's own click handler, but only when an effect was applied
        // and the container exists.
        if (this.outer.outer.owner.effectApplied && this.outer.outer.owner.collageContainer != null)
            this.outer.outer.owner.collageContainer.performClick();
    }
}
