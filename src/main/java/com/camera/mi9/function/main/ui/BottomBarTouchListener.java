/*
 * Closes the more panel on any touch: resetMenuState runs first only while the more button is
 * selected, then hideMoreLayout runs, and the touch is consumed.
 */
package com.camera.mi9.function.main.ui;

import android.view.MotionEvent;
import android.view.View;

final class BottomBarTouchListener implements View.OnTouchListener {
    final MainMixActivity activity;

    BottomBarTouchListener(MainMixActivity mainMixActivity) {
        this.activity = mainMixActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.activity.moreButton.isSelected()) {
            this.activity.resetMenuState();
        }
        this.activity.hideMoreLayout();
        return true;
    }
}
