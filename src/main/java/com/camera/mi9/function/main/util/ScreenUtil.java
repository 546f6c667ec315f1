package com.camera.mi9.function.main.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * Screen size, density, navigation bar and notch of the device, for laying out the camera screens.
 */
public class ScreenUtil {
    /** Set when the camera screen runs full screen (its default layout). */
    public static boolean isFullScreen;
    /** Set once the screen's window reports a display cutout. */
    public static boolean hasNotch;
    /** Set while the navigation bar is hidden. */
    public static boolean navigationBarHidden;
    /** Set by the main camera screen from its window insets. */
    public static boolean hasNavigationBar;
    /** The system's own metrics, before the main camera screen rescales them to a 360 dp width. */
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

    /** Whether the device shows a navigation bar: its real display is larger than the usable one. */
    public static boolean hasNavigationBar(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        return realSize.y != size.y || realSize.x != size.x;
    }

    public static boolean isNavigationBarShown(Activity activity) {
        navigationBarHidden = (activity.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0;
        return hasNavigationBar(activity) && !navigationBarHidden;
    }

    public static boolean checkNotch(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    /** The default layout runs full screen, behind no status bar. */
    public static void applyScreenStyle(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        isFullScreen = true;
    }

    public static boolean isLocked(String packageName) {
        return CheckUtil.isBusy(packageName);
    }

    public static boolean isLocked(Context context) {
        return CheckUtil.isBusy(context);
    }

    public static boolean isRestricted(String packageName) {
        return CheckUtil.isBusy(packageName);
    }
}
