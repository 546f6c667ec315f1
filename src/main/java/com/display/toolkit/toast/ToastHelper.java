package com.display.toolkit.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds the app's toasts; callers show() them.
 */
public class ToastHelper {
    public static Toast makeToast(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }
}
