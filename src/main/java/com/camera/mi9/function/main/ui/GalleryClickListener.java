/*
 * Gives the gallery button two roles, chosen by the static isCaptureInProgress. With no capture
 * running, it opens the gallery when galleryIdle and captureEnabled allow, first stopping
 * recording and enabling the more button. When the gallery is not idle, it shows a short
 * "generating" toast instead. During a capture each click toggles pause: isSaveInProgress flips,
 * the GL controller's pauseTime and pausedDuration track the time spent paused, the recorder's
 * encoders pause or resume, and the ll_video_time layer blinks while paused.
 */
package com.camera.mi9.function.main.ui;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import com.base.common.toast.ToastUtil;
import com.camera.mi9.R;
import com.camera.mi9.function.main.glessential.GLController;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.media.VideoRecorder;
import com.camera.mi9.function.main.util.ScreenUtil;

final class GalleryClickListener implements View.OnClickListener {
    final MainMixActivity activity;
    /**
     * Holds the same activity as activity and is read only for showInterstitial.
     */
    final MainMixActivity owner;

    GalleryClickListener(MainMixActivity activity) {
        this.activity = activity;
        owner = activity;
    }

    @Override
    public final void onClick(View v) {
        // Runs on every click, before any branch is chosen.
        this.owner.showInterstitial();
        // isSaveInProgress serves as the paused flag here: false means the next click pauses, true
        // means it resumes.
        if (!MainMixActivity.isCaptureInProgress) {
            if (this.activity.galleryIdle) {
                // With the gallery idle but captureEnabled false, the click ends here with nothing
                // further done.
                if (!MainMixActivity.captureEnabled) {
                    return;
                }
                this.activity.stopRecording();
                this.activity.enableMoreButton();
                MainMixActivity.openGallery(this.activity);
                return;
            }
            // Any failure while building or showing the toast is swallowed, so this click never
            // throws. cancelPhotoTimer chooses the video wording over the image string.
            try {
                int screenHeight = ScreenUtil.getScreenHeight();
                ToastUtil toast = ToastUtil.makeText(this.activity, "");
                View toastRoot = View.inflate(this.activity, R.layout.toast_generating_view, null);
                TextView toastText = (TextView) toastRoot.findViewById(R.id.text);
                if (this.activity.cancelPhotoTimer) {
                    toastText.setText("Generating video");
                } else {
                    toastText.setText(this.activity.getResources().getString(R.string.generating_image));
                }
                toast.setView(toastRoot);
                toast.setDuration(0);
                // Gravity 80 is Gravity.BOTTOM and duration 0 is LENGTH_SHORT. The toast sits a
                // third of the screen height above the bottom, for example 640 px on a 1920 px
                // screen.
                toast.setGravity(80, 0, screenHeight / 3);
                toast.show();
            } catch (Exception e) {
            }
        } else if (!MainMixActivity.isSaveInProgress) {
            MainMixActivity.isSaveInProgress = true;
            if (this.activity.glController != null) {
                GLController controller = this.activity.glController;
                // Stores the wall-clock start of this pause; the resume branch turns it into a
                // length.
                controller.pauseTime = System.currentTimeMillis();
                if (controller.render != null) {
                    GLRender render = controller.render;
                    if (render.recorder != null) {
                        VideoRecorder recorder = render.recorder;
                        // Each encoder is null-checked on its own, so a recorder with only one of
                        // them still pauses that one.
                        if (recorder.videoEncoder != null) {
                            recorder.videoEncoder.pause();
                        }
                        if (recorder.audioEncoder != null) {
                            recorder.audioEncoder.pause();
                        }
                    }
                }
            }
            this.activity.galleryThumb.setImageResource(R.drawable.ic_video_pause);
            View layer = this.activity.findViewById(R.id.ll_video_time);
            // The animator is built once and kept on the activity; later pauses only restart it.
            if (this.activity.recordAnimator == null) {
                // The alpha goes 0 to 1 to 0 over 1000 ms. Repeat mode 1 is RESTART and count -1
                // is INFINITE, so the layer blinks until the resume branch cancels it.
                this.activity.recordAnimator = ObjectAnimator.ofFloat(layer, "alpha", new float[]{0.0f, 1.0f, 0.0f});
                this.activity.recordAnimator.setRepeatMode(1);
                this.activity.recordAnimator.setRepeatCount(-1);
                this.activity.recordAnimator.setDuration(1000);
            }
            this.activity.recordAnimator.start();
        } else {
            MainMixActivity.isSaveInProgress = false;
            if (this.activity.glController != null) {
                GLController controller = this.activity.glController;
                // pauseTime turns from the pause start into the length of this pause
                controller.pauseTime = System.currentTimeMillis() - controller.pauseTime;
                // Example: a pause at 10 000 ms and a resume at 13 500 ms give pauseTime 3 500,
                // which is added to the running pausedDuration for the recording.
                controller.pausedDuration += controller.pauseTime;
                if (controller.render != null) {
                    GLRender render = controller.render;
                    if (render.recorder != null) {
                        VideoRecorder recorder = render.recorder;
                        if (recorder.videoEncoder != null) {
                            recorder.videoEncoder.resume();
                        }
                        if (recorder.audioEncoder != null) {
                            recorder.audioEncoder.resume();
                        }
                    }
                }
            }
            this.activity.galleryThumb.setImageResource(R.drawable.ic_video_play);
            // Alpha is forced back to 1 because cancel leaves the blinking layer at whatever alpha
            // it had reached.
            this.activity.findViewById(R.id.ll_video_time).setAlpha(1.0f);
            if (this.activity.recordAnimator != null) {
                this.activity.recordAnimator.cancel();
            }
        }
    }
}
