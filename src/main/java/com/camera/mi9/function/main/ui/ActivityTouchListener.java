package com.camera.mi9.function.main.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Runs applyEffect on every touch event, including down, move and up.
 */
final class ActivityTouchListener implements View.OnTouchListener {

    final MainMixActivity mainActivity;

    ActivityTouchListener(MainMixActivity mainmixactivity)
    {
        mainActivity = mainmixactivity;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        mainActivity.applyEffect(mainActivity. new ActionTask((byte) 0));
        // Returning false leaves the event unconsumed, so the view's own handling still runs.
        return false;
    }
}
