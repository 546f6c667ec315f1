package app.display.metrics.util;

import android.content.Context;

/** Converts density-independent pixels to pixels. */
public class DensityUtils {
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
