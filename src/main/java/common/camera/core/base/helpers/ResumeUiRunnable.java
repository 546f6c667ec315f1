package common.camera.core.base.helpers;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/**
 * The rest of the reset before a mode switch: timers stopped, the record progress cleared, a
 * running video stopped and the more button given back.
 */
public class ResumeUiRunnable implements Runnable {
    final MainCameraMi14UltraActivity activity;

    public ResumeUiRunnable(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.cancelPendingTimers();
        activity.resetRecordProgress();
        activity.stopVideoRecording();
        activity.resetMoreButton();
    }
}
