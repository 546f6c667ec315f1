/*
 * Finishes a recording from a delayed post in TakePhotoHoldListener.onPressUp. It does the same
 * steps as that method's immediate path, and enableMoreButton runs only when a GL controller
 * exists.
 */
package com.camera.mi9.function.main.ui;

final class ShortRecordingFinishRunnable implements Runnable {
    final TakePhotoHoldListener outer;

    ShortRecordingFinishRunnable(TakePhotoHoldListener outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        MainMixActivity.clearRecordingState();
        outer.activity.cancelTimers();
        outer.activity.resetProgressRing();
        if (outer.activity.glController != null) {
            outer.activity.glController.finishRecording();
            outer.activity.enableMoreButton();
        }
    }
}
