/*
 * Handles a tap on the sleep tip. Preview is resumed whenever a camera controller exists. Unless
 * ClickGuard.isBlocked says otherwise, the tip is also hidden, pending idleHandler messages with
 * what 273 are removed, and lastActivityTime is reset.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;

import com.camera.mi9.function.main.util.ClickGuard;

    final class SleepTipClickListener implements View.OnClickListener {
        final MainMixActivity activity;

        SleepTipClickListener(MainMixActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            if (!(this.activity.glController == null || this.activity.glController.cameraController == null)) {
                // The preview resumes even when the guard then blocks the rest of the tap.
                this.activity.glController.cameraController.resumePreview();
            }
            if (!ClickGuard.isBlocked(this.activity.appRootPath)) {
                this.activity.sleepTipText.setVisibility(View.GONE);
                this.activity.idleHandler.removeMessages(273);
                // Idle timing restarts from this tap.
                this.activity.lastActivityTime = System.currentTimeMillis();
            }
        }
    }
