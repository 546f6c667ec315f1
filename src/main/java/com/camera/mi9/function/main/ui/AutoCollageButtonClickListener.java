package com.camera.mi9.function.main.ui;

import android.view.View;

import com.camera.mi9.R;

    /**
     * Steps the auto-collage timer mode and updates the button icon.
     */
    final class AutoCollageButtonClickListener implements View.OnClickListener {
        final MainMixActivity this$0;

        AutoCollageButtonClickListener(MainMixActivity activity) {
            this.this$0 = activity;
        }

        @Override
        public final void onClick(View view) {
            // Cycles 2 -> 3 -> 0 -> 1 -> 2
            if (this.this$0.timerDelayMode == 2) {
                MainMixActivity activity = this.this$0;
                this.this$0.timerDelayMode = 3;
                this.this$0.autoCollageButton.setImageResource(R.drawable.ic_auto_collage_2s);
            } else if (this.this$0.timerDelayMode == 3) {
                MainMixActivity activity = this.this$0;
                this.this$0.timerDelayMode = 0;
                this.this$0.autoCollageButton.setImageResource(R.drawable.ic_auto_collage_manual);
            } else if (this.this$0.timerDelayMode == 0) {
                MainMixActivity activity = this.this$0;
                this.this$0.timerDelayMode = 1;
                this.this$0.autoCollageButton.setImageResource(R.drawable.ic_auto_collage_125ms);
            } else if (this.this$0.timerDelayMode == 1) {
                MainMixActivity activity = this.this$0;
                this.this$0.timerDelayMode = 2;
                this.this$0.autoCollageButton.setImageResource(R.drawable.ic_auto_collage_500ms);
            }
            CaptureScheduler captureScheduler = this.this$0.captureScheduler;
            // The collage view takes the flag only after refresh() has run.
            captureScheduler.refresh();
            captureScheduler.collageView.setCollageFlag(captureScheduler.collageFlag);
        }
    }
