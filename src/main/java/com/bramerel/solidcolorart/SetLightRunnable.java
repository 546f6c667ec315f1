/*
 * Applies a light effect on a background thread and then posts LightResetUiRunnable. The position
 * is shifted down by one because position 0 is the photo entry, so position 1 becomes light 0 and
 * position 5 becomes light 4.
 */
package com.bramerel.solidcolorart;

public class SetLightRunnable implements Runnable {
    public final LightClickListener lightClickListener;

    public SetLightRunnable(LightClickListener lightClickListener) {
        this.lightClickListener = lightClickListener;
    }

    @Override
    public void run() {
        this.lightClickListener.lightAdapter.activity.solidColorArtView.setLight(this.lightClickListener.lightIndex - 1);
        this.lightClickListener.lightAdapter.activity.runOnUiThread(new LightResetUiRunnable(this));
    }
}
