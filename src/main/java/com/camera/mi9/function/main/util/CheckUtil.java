package com.camera.mi9.function.main.util;

import android.content.Context;

/**
 * The older variant's app check: the screen, its listeners and the renderer skip their work while
 * the app runs under a package name other than its own (a repackaged copy).
 */
public class CheckUtil {
    static final String PACKAGE_NAME = "com.camera.mi9";

    public static boolean isBusy(String packageName) {
        return !PACKAGE_NAME.equals(packageName);
    }

    public static boolean isBusy(Context context) {
        return context == null || isBusy(context.getPackageName());
    }
}
