package core.util;

import android.app.Activity;
import android.os.Build;

/**
 * The editor screens serve a family of apps; each app is told apart by its package name. This
 * app, com.camera.mi9, is the main one; the other members carry their kind in their name.
 */
public final class AppUtils {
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
