/*
 * Captures the current GL frame once, then shows the mask view on every run. While
 * isIndicatorClicked is false, it reads the frame into previewBitmap and a flipped copy into
 * blurBitmap, sends message 2 to the main handler and sets the flag, so later runs skip the
 * capture. The mask and noise-reduction changes are posted to the UI thread.
 */
package com.camera.mi9.function.main.ui;

import android.os.Message;
import android.view.View;

final class PreviewSnapshotTask implements Runnable {

    final MainMixActivity activity;

    PreviewSnapshotTask(MainMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isIndicatorClicked) {
            // prepareSnapshot comes before readFrameBitmap so the read sees a frame readied for
            // capture. The flipped copy is made from that same bitmap.
            activity.glRender.prepareSnapshot();
            activity.previewBitmap = activity.glRender.readFrameBitmap();
            activity.blurBitmap = activity.glRender.flipBitmap(activity.previewBitmap);

            Message message = Message.obtain();
            message.what = 2;
            activity.mainHandler.sendMessage(message);
            activity.isIndicatorClicked = true;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // With the countdown on, noise reduction is marked pending and then turned off.
                if (activity.isCountdownEnabled) {
                    activity.noiseReductionPending = true;

                    activity.disableNoiseReduction();
                }
                // Alpha is reset to 1 together with visibility, so an earlier fade cannot leave
                // the mask shown but transparent.
                activity.maskView.setAlpha(1F);
                activity.maskView.setVisibility(View.VISIBLE);
            }
        });
    }
}
