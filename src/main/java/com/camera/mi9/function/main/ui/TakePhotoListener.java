/*
 * Starts a capture when the take-photo button is tapped, after clearing the toast and countdown
 * text.
 */
package com.camera.mi9.function.main.ui;

import com.camera.mi9.R;
import com.camera.mi9.function.main.ui.module.TakePhotoButton;
import com.camera.mi9.function.main.util.ClickGuard;

final class TakePhotoListener implements TakePhotoButton.OnTakePhotoListener {

    private final MainMixActivity mainActivity;

    TakePhotoListener(MainMixActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onTakePhotoClick() {
        mainActivity.cancelToast();
        mainActivity.hideCountdownText();
        if (!mainActivity.cancelPhotoTimer) {
            if (mainActivity.glRender != null && mainActivity.glRender.drawing) {
            } else {
            }
        }
        // Repeated taps within the guard's window on this button id are dropped, so a quick double
        // tap starts only one capture.
        if (ClickGuard.isRapidClick(R.id.tpb)) return;
        mainActivity.startCapture();
    }
}
