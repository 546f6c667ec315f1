package app.display.metrics.util;

import android.content.res.Resources;
import android.content.Context;

/**
 * Converts density-independent pixels to pixels with the display's density.
 */
public class DensityUtils {
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
