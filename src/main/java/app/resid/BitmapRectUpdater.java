/*
 * Copies mainImage's bitmap rectangle into solidColorArtView on the thread that runs it, then
 * hands sourceBitmap to the view on a new background thread. When setBitmap returns, it goes back
 * to the UI thread to stop and hide loadingView, invalidate the view and make it visible.
 */
package app.resid;

import android.view.View;

import com.bramerel.solidcolorart.CameraMi14UltraSolidColorArtActivity;

public class BitmapRectUpdater implements Runnable {
    public final CameraMi14UltraSolidColorArtActivity.LoadTask owner;

    public BitmapRectUpdater(CameraMi14UltraSolidColorArtActivity.LoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The rectangle is set before the worker thread starts, so it is in place before setBitmap
        // begins.
        owner.activity.solidColorArtView.setBitmapRectF(owner.activity.mainImage.getBitmapRect());

        new Thread(new Runnable() {
            @Override
            public void run() {
                owner.activity.solidColorArtView.setBitmap(owner.activity.sourceBitmap);
                // The views are touched only inside runOnUiThread, and only after setBitmap has
                // returned on the worker thread.
                owner.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        owner.activity.loadingView.stop();
                        owner.activity.loadingView.setVisibility(View.GONE);
                        owner.activity.solidColorArtView.invalidate();
                        owner.activity.solidColorArtView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }).start();
    }
}
