/*
 * Runs on the worker thread started by ItemClickListener and only posts ReloadImageRunnable to the
 * UI thread.
 */
package com.bramerel.solidcolorart;

public class PostToUiRunnable implements Runnable {

    public final ItemClickListener itemListener;

    public PostToUiRunnable(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void run() {
        itemListener.adapter.activity.runOnUiThread(new ReloadImageRunnable(PostToUiRunnable.this));
    }
}
