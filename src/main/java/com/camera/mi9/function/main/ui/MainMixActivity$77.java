package com.camera.mi9.function.main.ui;

import android.view.MotionEvent;
import android.view.View;

final class MainMixActivity$77 implements View.OnTouchListener {
    final MainMixActivity owner;

    MainMixActivity$77(MainMixActivity main) {
        this.owner = main;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.owner.startCollageTimer(this.owner.new WhiteBalanceEffect((byte) 0));
        // Returning false leaves the touch unconsumed, so the view still handles it.
        return false;
    }
}
