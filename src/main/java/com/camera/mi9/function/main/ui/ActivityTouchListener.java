package com.camera.mi9.function.main.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Restarts the scene hint's hide timer on every touch event, including down, move and up.
 */
final class ActivityTouchListener implements View.OnTouchListener {

    final MainMixActivity mainActivity;

    ActivityTouchListener(MainMixActivity mainmixactivity)
    {
        mainActivity = mainmixactivity;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        mainActivity.startCollageTimer(mainActivity. new SceneEffect((byte) 0));
        // Returning false leaves the event unconsumed, so the view's own handling still runs.
        return false;
    }
}
