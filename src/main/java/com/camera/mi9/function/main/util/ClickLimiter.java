package com.camera.mi9.function.main.util;

import android.content.Context;

/** The app check before a click's work (see CheckUtil). */
public class ClickLimiter {
    public static boolean isLimited(Context context) {
        return CheckUtil.isBusy(context);
    }
}
