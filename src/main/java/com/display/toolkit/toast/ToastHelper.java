package com.display.toolkit.toast;

import android.content.Context;
import android.widget.Toast;

/** Toasts of the app. */
public final class ToastHelper {
    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }
}
