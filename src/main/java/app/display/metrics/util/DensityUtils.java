package app.display.metrics.util;

import android.content.res.Resources;

/**
 * Converts density-independent pixels to pixels with the display's density.
 */
public class DensityUtils {
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
