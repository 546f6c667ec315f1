/*
 * Gives a permission text a pressed look while a finger is on it, and the normal look again on
 * release or cancel.
 */
package com.camera.mi9.function.main.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.camera.mi9.R;

final class PermissionButtonTouchListener implements View.OnTouchListener {
    final MainMixActivity activity;
    final TextView textView;

    PermissionButtonTouchListener(MainMixActivity activity, TextView textView) {
        this.activity = activity;
        this.textView =textView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Actions 0 and 2 are DOWN and MOVE, so the pressed colours are set again on every
            // move while held.
            case 0:
            case 2:
                this.textView.setTextColor(-1);
                this.textView.setBackgroundResource(R.drawable.permission_btn_pressed_bg);
                break;
            // Actions 1 and 3 are UP and CANCEL, so a drag that the parent steals still resets the
            // look.
            case 1:
            case 3:
                this.textView.setTextColor(-4374626);
                this.textView.setBackgroundResource(R.drawable.permission_btn_normal_bg);
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
