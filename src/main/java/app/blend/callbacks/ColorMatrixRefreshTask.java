/*
 * Pushes the fragment's current source bitmap into its blend view, using a rectangle from (0,0) to
 * the bitmap's width and height so the whole bitmap is covered; it does nothing while srcBitmap is
 * null.
 */
package app.blend.callbacks;

import android.graphics.RectF;

import com.example.blendexposure.ColorMatrixFragment;

public class ColorMatrixRefreshTask implements Runnable {

    public final ColorMatrixFragment fragment;

    public ColorMatrixRefreshTask(ColorMatrixFragment colorMatrixFragment) {
        this.fragment = colorMatrixFragment;
    }

    @Override
    public void run() {
        if (this.fragment.srcBitmap != null) {
            this.fragment.blendView.setSrcBitmap(this.fragment.srcBitmap, new RectF(((float) 0), ((float) 0), ((float) this.fragment.srcBitmap.getWidth()), ((float) this.fragment.srcBitmap.getHeight())));
        }
    }
}
