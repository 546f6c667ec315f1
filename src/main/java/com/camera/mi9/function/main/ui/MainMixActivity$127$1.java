package com.camera.mi9.function.main.ui;

/**
 * Runs the deferred end of a short recording. It repeats the steps of the immediate path in
 * onPressUp, so keep the two in sync.
 */
final class MainMixActivity$127$1 implements Runnable {
    final MainMixActivity$127 outer;

    MainMixActivity$127$1(MainMixActivity$127 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        MainMixActivity.clearRecordingState();
        // The progress ring is reset before recording finishes, the same order onPressUp uses.
        outer.activity.cancelTimers();
        outer.activity.resetProgressRing();
        if (outer.activity.glController != null) {
            outer.activity.glController.finishRecording();
            outer.activity.enableMoreButton();
        }
    }
}
