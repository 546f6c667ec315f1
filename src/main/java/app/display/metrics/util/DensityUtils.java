package app.display.metrics.util;

import android.content.res.Resources;

public final class DensityUtils {
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int toPx(int dp) {
        return dpToPx(dp);
    }
}
