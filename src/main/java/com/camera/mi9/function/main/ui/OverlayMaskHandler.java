package com.camera.mi9.function.main.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The screen's handler on handlerThread. Message 1 follows the collage teardown and brings the
 * menu overlay back; message 2 follows the frame read at a mode switch. Both hand their view
 * work to the UI thread.
 */
final class OverlayMaskHandler extends Handler {
    final MainMixActivity owner;

    OverlayMaskHandler(MainMixActivity owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            owner.runOnUiThread(new MenuOverlayShowRunnable(this));
        } else if (message.what == 2) {
            owner.runOnUiThread(new MaskSnapshotRunnable(this));
        }
    }
}
