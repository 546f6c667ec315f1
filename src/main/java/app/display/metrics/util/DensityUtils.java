package app.display.metrics.util;

import android.content.res.Resources;

/**
 * Converts dp to pixels with the display density.
 */
public class DensityUtils {

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPx(int dp) {
        return Math.round(dpToPx((float) dp));
    }
}
