/*
 * Toggles the settings panel behind the more button. An interstitial is requested on every tap,
 * before the toast and countdown are cleared and before the permission check can end the tap.
 * Opening the panel may show another interstitial and refreshes the overlay controller 100 ms
 * later.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.camera.mi9.function.main.util.CameraPermissionChecker;

final class ShootClickListener implements View.OnClickListener {

    private final MainMixActivity capturedActivity;
    final MainMixActivity mainActivity;

    ShootClickListener(MainMixActivity activity) {
        this.capturedActivity = activity;
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.showInterstitial();
        capturedActivity.cancelToast();
        capturedActivity.hideCountdownText();
        if (CameraPermissionChecker.isBlocked(AppUtils.getAppPackageName())) return;
        if (!capturedActivity.moreButton.isSelected()) {
            capturedActivity.openSettingsPanel();
            MainMixActivity.maybeShowInterstitial(capturedActivity);
            // The refresh is posted through moreButton, so it runs on that view's thread after the
            // panel has opened; a null overlay controller at that moment is skipped.
            capturedActivity.moreButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (capturedActivity.overlayController != null) {
                        capturedActivity.overlayController.refresh();
                    }
                }
            }, 100);
        } else {
            capturedActivity.resetMenuState();
        }
    }
}
