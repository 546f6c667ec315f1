/*
 * Advances activity.timerDelayMode through four values on each click and sets the auto-collage
 * button's icon to match. It then refreshes the capture scheduler and passes its collageFlag to
 * the collage view.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;

import com.camera.mi9.R;

    /**
     * Steps the auto-collage timer mode and updates the button icon.
     */
    final class AutoCollageButtonClickListener implements View.OnClickListener {
        final MainMixActivity activity;

        AutoCollageButtonClickListener(MainMixActivity activity) {
            this.activity = activity;
        }

        /**
         * A timerDelayMode outside 0 to 3 matches no branch, so the mode and icon stay as they
         * are. The scheduler refresh still runs.
         */
        @Override
        public final void onClick(View view) {
            // Cycles 2 -> 3 -> 0 -> 1 -> 2
            if (this.activity.timerDelayMode == 2) {
                this.activity.timerDelayMode = 3;
                this.activity.autoCollageButton.setImageResource(R.drawable.ic_auto_collage_2s);
            } else if (this.activity.timerDelayMode == 3) {
                this.activity.timerDelayMode = 0;
                this.activity.autoCollageButton.setImageResource(R.drawable.ic_auto_collage_manual);
            } else if (this.activity.timerDelayMode == 0) {
                this.activity.timerDelayMode = 1;
                this.activity.autoCollageButton.setImageResource(R.drawable.ic_auto_collage_125ms);
            } else if (this.activity.timerDelayMode == 1) {
                this.activity.timerDelayMode = 2;
                this.activity.autoCollageButton.setImageResource(R.drawable.ic_auto_collage_500ms);
            }
            // The scheduler is read from the activity on every click, so this listener keeps no
            // state of its own besides the activity.
            CaptureScheduler captureScheduler = this.activity.captureScheduler;
            // The collage view takes the flag only after refresh() has run.
            captureScheduler.refresh();
            captureScheduler.collageView.setCollageFlag(captureScheduler.collageFlag);
        }
    }
