/*
 * Touching the white balance list restarts the owner's collage timer with a new white balance
 * effect. Returning false leaves the event unconsumed, so the list still handles the touch.
 */
package com.camera.mi9.function.main.ui;

import android.view.MotionEvent;
import android.view.View;

final class WhiteBalanceListTouchListener implements View.OnTouchListener {
    final MainMixActivity owner;

    WhiteBalanceListTouchListener(MainMixActivity main) {
        this.owner = main;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.owner.startCollageTimer(this.owner.new WhiteBalanceEffect((byte) 0));
        return false;
    }
}
