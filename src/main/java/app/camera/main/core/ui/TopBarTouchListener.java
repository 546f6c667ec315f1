package app.camera.main.core.ui;

import android.view.MotionEvent;
import android.view.View;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** Touches on the top bar stay there and do not reach the preview's gestures below it. */
public class TopBarTouchListener implements View.OnTouchListener {
    final MainCameraMi14UltraActivity activity;

    public TopBarTouchListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
