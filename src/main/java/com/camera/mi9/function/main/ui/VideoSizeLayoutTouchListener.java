/*
 * Marks every touch on the view it is attached to as handled by returning true, so the view's own
 * touch handling does not receive it.
 */
package com.camera.mi9.function.main.ui;

import android.view.MotionEvent;
import android.view.View;

    final class VideoSizeLayoutTouchListener implements View.OnTouchListener {
        final MainMixActivity activity;

        VideoSizeLayoutTouchListener(MainMixActivity activity) {
            this.activity = activity;
        }

        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            return true;
        }
    }
