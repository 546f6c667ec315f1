/*
 * Turns preview gestures reported by GLController into camera switches and indicator moves on the
 * activity it holds. Both swipe handlers clear the toast and countdown text, then ask the activity
 * to switch cameras, passing 1 for up and 2 for down. They skip the switch while swiping is
 * locked, collage is on, or capture is disabled. The four indicator handlers do nothing while
 * burst mode is on; otherwise they call prepareModeSwitch and then mark the indicator view down or
 * up.
 */
package com.camera.mi9.function.main.ui;

import com.camera.mi9.function.main.glessential.GLController;
import com.camera.mi9.function.main.indicator.IndicatorState;

final class CameraEventListener implements GLController.PreviewStateListener {

    private final MainMixActivity mainActivity;

    CameraEventListener(MainMixActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onSwipeUp() {
        mainActivity.cancelToast();
        mainActivity.hideCountdownText();
        // The toast and countdown text are cleared even when the lock or collage check ends the
        // swipe here.
        if (GLController.swipeLocked || mainActivity.collageEnabled) return;
        try {
            // Exceptions from the switch are swallowed, so a failure never propagates back to the
            // gesture dispatcher.
            if (MainMixActivity.captureEnabled) {
                MainMixActivity.prepareCameraSwitch(mainActivity, 1);
            }
        } catch (Exception e1) {
            // ignored
        }
    }

    @Override
    public void onSwipeDown() {
        mainActivity.cancelToast();
        mainActivity.hideCountdownText();
        if (GLController.swipeLocked || mainActivity.collageEnabled) return;
        try {
            if (MainMixActivity.captureEnabled) {
                MainMixActivity.prepareCameraSwitch(mainActivity, 2);
            }
        } catch (Exception e1) {
            // ignored
        }
    }

    @Override
    public void onExposureDown() {
        // This handler and onModeNext do nothing at index 5 or above; onExposureUp and
        // onModePrevious do nothing at index 0 or below.
        if (IndicatorState.getIndex() >= 5) return;
        if (!mainActivity.burstMode) {
            mainActivity.isIndicatorClicked = false;
            MainMixActivity.prepareModeSwitch(mainActivity);
            // Passing true here and in onExposureUp, and false in the two mode handlers, tells the
            // indicator view which of the two handler pairs moved it.
            mainActivity.indicatorView.setSelectedDown(true);
        }
    }

    @Override
    public void onModeNext() {
        if (IndicatorState.getIndex() < 5 && !mainActivity.burstMode) {
            // isIndicatorClicked is set before prepareModeSwitch: true for mode next/previous,
            // false for exposure up/down.
            mainActivity.isIndicatorClicked = true;
            MainMixActivity.prepareModeSwitch(mainActivity);
            mainActivity.indicatorView.setSelectedDown(false);
        }
    }

    @Override
    public void onExposureUp() {
        if (IndicatorState.getIndex() <= 0 || mainActivity.burstMode) return;
        mainActivity.isIndicatorClicked = false;
        MainMixActivity.prepareModeSwitch(mainActivity);
        mainActivity.indicatorView.setSelectedUp(true);
    }

    @Override
    public void onModePrevious() {
        if (IndicatorState.getIndex() > 0 && !mainActivity.burstMode) {
            mainActivity.isIndicatorClicked = true;
            MainMixActivity.prepareModeSwitch(mainActivity);
            mainActivity.indicatorView.setSelectedUp(false);
        }
    }
}
