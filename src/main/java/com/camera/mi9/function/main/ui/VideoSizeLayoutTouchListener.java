package com.camera.mi9.function.main.ui;

import android.view.MotionEvent;
import android.view.View;

    /**
     * Swallows every touch on its view.
     */
    final class VideoSizeLayoutTouchListener implements View.OnTouchListener {
        final MainMixActivity this$0;

        VideoSizeLayoutTouchListener(MainMixActivity activity) {
            this.this$0 = activity;
        }

        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            // Returning true stops touches reaching the views beneath.
            return true;
        }
    }
