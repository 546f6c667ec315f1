package com.camera.mi9.function.main.util;

import android.content.Context;

/** The app check before a click's work (see CheckUtil). */
public class ClickUtil {
    public static boolean isFastClick(String packageName) {
        return CheckUtil.isBusy(packageName);
    }

    public static boolean isFastClick(Context context) {
        return CheckUtil.isBusy(context);
    }
}
