package com.display.toolkit.toast;

import android.content.Context;
import android.widget.Toast;

/** A short message on screen: makeText(...).show(). */
public class ToastHelper {
    public Toast toast;

    private ToastHelper(Toast toast) {
        this.toast = toast;
    }

    public static ToastHelper makeText(Context context, int resId, int duration) {
        return new ToastHelper(Toast.makeText(context, resId, duration));
    }

    public static ToastHelper makeToast(Context context, String text, int duration) {
        return new ToastHelper(Toast.makeText(context, text, duration));
    }

    public void show() {
        toast.show();
    }
}
