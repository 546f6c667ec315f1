package core.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;

/**
 * App-wide screen helpers.
 */
public class AppUtils {
    /** True on large and extra-large screens (tablets). */
    public static boolean isLargeScreen() {
        int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Draws the status bar in black behind the screen's own top bar. */
    public static void setupWindow(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.BLACK);
        }
    }

    public static final String MAIN_PACKAGE = "com.camera.mi9";

    private static boolean named(String packageName, String kind) {
        return packageName != null && packageName.contains(kind);
    }

    public static boolean isMainPackage(String packageName) {
        return MAIN_PACKAGE.equals(packageName);
    }

    public static boolean isCropPackage(String packageName) {
        return named(packageName, "crop");
    }

    public static boolean isBlurPackage(String packageName) {
        return named(packageName, "blur");
    }

    public static boolean isFilterPackage(String packageName) {
        return named(packageName, "filter");
    }

    public static boolean isPrimePackage(String packageName) {
        return named(packageName, "prime");
    }

    public static boolean isStickerPackage(String packageName) {
        return named(packageName, "sticker");
    }

    public static boolean isTagPackage(String packageName) {
        return named(packageName, "tag");
    }

    public static boolean isVignettePackage(String packageName) {
        return named(packageName, "vignette");
    }

    public static boolean isArtVariant(String packageName) {
        return named(packageName, "artcam");
    }

    public static boolean isCutBgVariant(String packageName) {
        return named(packageName, "cutbg");
    }

    public static boolean isPosterVariant(String packageName) {
        return named(packageName, "poster");
    }

    public static void applyStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
