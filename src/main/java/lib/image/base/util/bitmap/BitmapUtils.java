package lib.image.base.util.bitmap;

import android.content.res.Resources;

/**
 * Bitmap helpers shared by the editors.
 */
public class BitmapUtils {
    /** Side of the largest square picture box the screen shows: the screen's width in pixels. */
    public static int getMaxSize() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
