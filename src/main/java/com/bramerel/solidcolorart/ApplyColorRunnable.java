/*
 * Runs on the worker thread started by ModeClickListener: it sets the art view to the palette
 * colour at the tapped position, then posts ResetColorRunnable to the UI thread.
 */
package com.bramerel.solidcolorart;

public class ApplyColorRunnable implements Runnable {

    public final ModeClickListener listener;

    public ApplyColorRunnable(ModeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.adapter.activity.solidColorArtView.setColor(listener.adapter.activity.colorPalette[listener.index]);
        listener.adapter.activity.runOnUiThread(new ResetColorRunnable(ApplyColorRunnable.this));
    }
}
