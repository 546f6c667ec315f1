package app.camera.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and density, the screen flags the camera screen lays its bars out by, and the
 * app check: the camera's work waits while the app runs under another package name.
 */
public class ScreenUtil {
    static final String PACKAGE_NAME = "com.camera.mi9";

    /** Whether the preview fills the whole screen, set when the screen measures itself. */
    public static boolean fullScreen;
    public static boolean hasNavigationBar;
    /** The system's own metrics, before the camera screen rescales them to a 360 dp width. */
    public static final DisplayMetrics displayMetrics = new DisplayMetrics();
    public static float density;
    public static float scaledDensity;

    static {
        displayMetrics.setTo(Resources.getSystem().getDisplayMetrics());
        density = displayMetrics.density;
        scaledDensity = displayMetrics.scaledDensity;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** Tablets keep their own metrics. */
    public static boolean isLargeScreen(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isInteractionLocked(Context context) {
        return context == null || !PACKAGE_NAME.equals(context.getPackageName());
    }
}
