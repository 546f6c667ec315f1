package core.camera.app.base.ui;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

import java.util.TimerTask;

/** The self-timer's end: the countdown stops and the shutter fires on the UI thread. */
public class CountdownTask extends TimerTask {
    final MainCameraMi14UltraActivity activity;

    public CountdownTask(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.countdownState = 0;
                activity.handleShutterClick();
            }
        });
    }
}
