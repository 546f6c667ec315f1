/*
 * Starts a main-thread redraw loop when attached and stops it when detached. Each run invalidates
 * the view and posts itself again 33 ms later.
 */
package com.camera.mi9.main.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** A view drawn over the preview that redraws itself about 30 times a second while shown. */
public class CanvasView extends View {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable drawTask = new Runnable() {
        @Override
        public void run() {
            invalidate();
            handler.postDelayed(this, 33L);
        }
    };

    public CanvasView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.post(drawTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending run before detaching stops the loop, so a detached view is not
        // invalidated again.
        handler.removeCallbacks(drawTask);
        super.onDetachedFromWindow();
    }
}
