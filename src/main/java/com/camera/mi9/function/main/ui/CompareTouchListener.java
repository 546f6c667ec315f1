/*
 * Shows the unfiltered preview for as long as the compare button is held, and restores the filter
 * on release or cancel. The button's icon switches between the pressed and normal drawables to
 * match.
 */
package com.camera.mi9.function.main.ui;

import android.view.MotionEvent;
import android.view.View;

import com.camera.mi9.R;

final class CompareTouchListener implements View.OnTouchListener {
    final MainMixActivity activity;

    CompareTouchListener(MainMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL, so a cancelled gesture
        // also puts the filter back.
        switch (event.getAction()) {
            case 0:
                MainMixActivity.showOriginal(this.activity);
                this.activity.filterCloseButton.setImageResource(R.drawable.ic_compare_pressed);
                break;
            case 1:
            case 3:
                MainMixActivity.restoreFilter(this.activity);
                this.activity.filterCloseButton.setImageResource(R.drawable.ic_compare);
                break;
        }
        // Returning true claims the gesture, so the later up or cancel event is delivered here as
        // well.
        return true;
    }
}
