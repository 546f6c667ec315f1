/*
 * Consumes every touch on the view it is attached to by returning true, so no touch is passed on
 * to that view's own touch handling.
 */
package com.camera.mi9.function.main.ui;

import android.view.MotionEvent;
import android.view.View;

final class HdrWaitTouchListener implements View.OnTouchListener {
    final MainMixActivity activity;

    HdrWaitTouchListener(MainMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
