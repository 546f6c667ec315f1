/*
 * Handles shutter presses in two paths, chosen the same way in both callbacks. In the photo path,
 * onPressDown sets awaitingSave and photoPending and sends message 0, and onPressUp clears them
 * and calls finishBurstCapture. In the video path, onPressDown checks the microphone permission,
 * clears overlays, grows the progress ring and posts message 275 after 350 ms. onPressUp either
 * finishes a flagged recording, delayed when it ran under 1.2 s or over 10 s, or drops that
 * pending message if isRecording was never set.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;

import com.base.common.toast.ToastUtil;
import com.blankj.utilcode.util.PermissionUtils;
import com.camera.mi9.R;
import com.camera.mi9.function.main.ui.module.TakePhotoButton;

/**
 * Hold handler for the shutter button. A press starts recording and a release stops it. When the
 * short-video mode is off, it drives the pending-photo flow instead.
 */
final class TakePhotoHoldListener implements TakePhotoButton.OnHoldListener {
    final MainMixActivity activity;

    TakePhotoHoldListener(MainMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPressDown() {
        // The inner check also needs no collage, so this path only runs when the camera is not
        // in short-video mode, nothing is recording and HDR is off.
        if (!CameraApplication.isSecondVideoMode || this.activity.collageVisible) {
            // Pressing in HDR, with cancelPhotoTimer set or with the collage visible does nothing,
            // and onPressUp skips its reset under the same test.
            if (!this.activity.cancelPhotoTimer && !((String) this.activity.settingStates.get(1)).equals("hdr_on") && !this.activity.collageVisible) {
                this.activity.awaitingSave = true;
                this.activity.hideMainControls();
                CameraApplication.photoPending = true;
                this.activity.messageHandler.sendEmptyMessage(0);
            }
        } else {
            try {
                // Without RECORD_AUDIO the press only requests the permission. If the check itself
                // throws, a toast with the denied-forever message is shown, and either way nothing
                // starts.
                if (!PermissionUtils.isGranted("android.permission.RECORD_AUDIO")) {
                    this.activity.requestMicrophonePermission();
                    return;
                }
            } catch (Exception e) {
                try {
                    ToastUtil.makeText(this.activity, R.string.microphone_permission_denied_forever_message).show();
                    return;
                } catch (Exception e2) {
                    return;
                }
            }
            try {
                // The whole start sequence shares one try, so an exception at any step silently
                // skips the rest, including message 275.
                if (this.activity.isStickerShown()) {
                    this.activity.stickerView.hide();
                }
                if (this.activity.isCountdownRunning()) {
                    this.activity.cancelCountdown();
                }
                this.activity.hideMainControls();
                this.activity.hideCountdownText();
                MainMixActivity.clearRecordingState();
                this.activity.progressRing.setVisibility(View.VISIBLE);
                // Ratios strictly between 1.8 and 1.9 get the larger 1.3 scale. For example, 1.85
                // gives 1.3, while 1.78 or 2.0 give 1.2.
                if (MainMixActivity.aspectRatio <= 1.8d || MainMixActivity.aspectRatio >= 1.9d) {
                    this.activity.progressRing.animate().scaleX(1.2f).scaleY(1.2f).setDuration(350).start();
                } else {
                    this.activity.progressRing.animate().scaleX(1.3f).scaleY(1.3f).setDuration(350).start();
                }
                // The 350 ms delay matches the ring's scale animation; onPressUp removes this
                // message if released before isRecording is set.
                this.activity.uiHandler.sendEmptyMessageDelayed(275, 350);
            } catch (Exception e3) {
            }
        }
    }

    @Override
    public final void onPressUp() {
        // Uses the same branch test as onPressDown, so a press and its release take the same path
        // unless that state changes in between.
        if (!CameraApplication.isSecondVideoMode || this.activity.collageVisible) {
            if (!this.activity.cancelPhotoTimer && !((String) this.activity.settingStates.get(1)).equals("hdr_on") && !this.activity.collageVisible) {
                this.activity.awaitingSave = false;
                this.activity.finishBurstCapture();
                CameraApplication.photoPending = false;
                this.activity.hintText.setText("");
                this.activity.hintText.setVisibility(View.GONE);
            }
        } else if (CameraApplication.isRecording) {
            // Cleared first so that a repeated release cannot enter this branch again.
            CameraApplication.isRecording = false;
            if (this.activity.takePhotoButton != null) {
                // Ratios above 1.8 get the _s8 drawable, matching TakePhotoPressedStateListener.
                if (MainMixActivity.aspectRatio > 1.8d) {
                    this.activity.takePhotoButton.setImageResource(R.drawable.ic_record_s8);
                } else {
                    this.activity.takePhotoButton.setImageResource(R.drawable.ic_record);
                }
            }
            // Under 1.2 s or over 10 s, finishing waits 1900 ms minus the elapsed time; release at
            // 500 ms waits 1400 ms. Above 1900 ms the delay is negative, which postDelayed treats
            // as zero.
            if (System.currentTimeMillis() - this.activity.recordStartTime < 1200 || System.currentTimeMillis() - this.activity.recordStartTime > 10000L) {
                this.activity.getWindow().getDecorView().postDelayed(new ShortRecordingFinishRunnable(this), 1900 - (System.currentTimeMillis() - this.activity.recordStartTime));
                return;
            }
            // Between 1.2 and 10 s the same finish steps as ShortRecordingFinishRunnable run at
            // once.
            MainMixActivity.clearRecordingState();
            this.activity.cancelTimers();
            this.activity.resetProgressRing();
            if (this.activity.glController != null) {
                this.activity.glController.finishRecording();
                this.activity.enableMoreButton();
            }
        } else {
            // The press ended before isRecording was set: the delayed 275 message is dropped, and
            // the timers, ring and recording state are reset.
            this.activity.uiHandler.removeMessages(275);
            this.activity.cancelTimers();
            this.activity.resetProgressRing();
            MainMixActivity.clearRecordingState();
        }
    }
}
