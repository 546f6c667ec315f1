package app.display.metrics.util;

import android.content.res.Resources;

/** Screen density conversions. */
public final class DensityUtils {
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
