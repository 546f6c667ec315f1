package com.display.toolkit.toast;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Wraps a Toast so that a screen can keep it, give it its own view, and cancel it.
 */
public class ToastHelper {
    public final Toast toast;

    private ToastHelper(Toast toast) {
        this.toast = toast;
    }

    public static ToastHelper makeText(Context context, int resId, int duration) {
        return new ToastHelper(Toast.makeText(context, resId, duration));
    }

    public static ToastHelper makeToast(Context context, CharSequence text, int duration) {
        return new ToastHelper(Toast.makeText(context, text, duration));
    }

    public void setView(View view) {
        toast.setView(view);
    }

    public void show() {
        toast.show();
    }

    public void cancel() {
        toast.cancel();
    }
}
