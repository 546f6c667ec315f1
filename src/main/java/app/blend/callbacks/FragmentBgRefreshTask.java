/*
 * Hands the background fragment's source bitmap to its blend view with a rectangle covering the
 * whole bitmap, (0,0) to width by height; it skips the call while srcBitmap is null.
 */
package app.blend.callbacks;

import android.graphics.RectF;

import com.example.blendexposure.BackgroundFragment;

public class FragmentBgRefreshTask implements Runnable {

    public final BackgroundFragment fragment;

    public FragmentBgRefreshTask(BackgroundFragment backgroundFragment) {
        this.fragment = backgroundFragment;
    }

    @Override
    public void run() {
        if (this.fragment.srcBitmap != null) {
            this.fragment.blendView.setSrcBitmap(this.fragment.srcBitmap, new RectF(((float) 0), ((float) 0), ((float) this.fragment.srcBitmap.getWidth()), ((float) this.fragment.srcBitmap.getHeight())));
        }
    }
}
