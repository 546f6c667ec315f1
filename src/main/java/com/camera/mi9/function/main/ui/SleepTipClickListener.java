package com.camera.mi9.function.main.ui;

import android.view.View;

import com.camera.mi9.function.main.util.ClickGuard;

    final class SleepTipClickListener implements View.OnClickListener {
        final MainMixActivity this$0;

        SleepTipClickListener(MainMixActivity activity) {
            this.this$0 = activity;
        }

        @Override
        public final void onClick(View view) {
            // The preview resumes even when ClickGuard blocks the rest of the click.
            if (!(this.this$0.glController == null || this.this$0.glController.cameraController == null)) {
                this.this$0.glController.cameraController.resumePreview();
            }
            if (!ClickGuard.isBlocked(this.this$0.appRootPath)) {
                // Hides the sleep tip, drops pending 273 messages on idleHandler and stores the
                // click time in lastActivityTime.
                this.this$0.sleepTipText.setVisibility(8);
                this.this$0.idleHandler.removeMessages(273);
                this.this$0.lastActivityTime = System.currentTimeMillis();
                MainMixActivity activity = this.this$0;
            }
        }
    }
