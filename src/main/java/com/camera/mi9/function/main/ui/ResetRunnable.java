/*
 * Ends a recording. It clears the static recording state, cancels the timers and resets the
 * progress ring; then, only if glController exists, it stops recording and re-enables the more
 * button.
 */
package com.camera.mi9.function.main.ui;

final class ResetRunnable implements Runnable
{

    final MainMixActivity mainActivity;

    ResetRunnable(MainMixActivity mainmixactivity)
    {
        mainActivity = mainmixactivity;
    }

    public final void run()
    {
        MainMixActivity.clearRecordingState();
        mainActivity.cancelTimers();
        mainActivity.resetProgressRing();
        if(mainActivity.glController != null)
        {
            mainActivity.glController.stopRecording();
            mainActivity.enableMoreButton();
        }
    }
}
