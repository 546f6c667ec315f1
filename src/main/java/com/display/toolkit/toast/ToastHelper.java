package com.display.toolkit.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes the app's toasts.
 */
public class ToastHelper {

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }
}
