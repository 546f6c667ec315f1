package com.camera.mi9.function.main.ui;

import android.view.MotionEvent;
import android.view.View;

final class TopBarTouchListener implements View.OnTouchListener {
    final MainMixActivity activity;

    TopBarTouchListener(MainMixActivity mainMixActivity) {
        this.activity = mainMixActivity;
    }

    // Consumes every touch so it does not reach the views underneath.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true on the down event also keeps the rest of the gesture coming to this view.
        return true;
    }
}
