/*
 * Wraps one Toast made with the short duration and forwards view, duration, gravity, show and
 * cancel to it. makeText and make return the wrapper, while makeToast returns the bare Toast for
 * callers that want it directly.
 */
package com.base.common.toast;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * A short toast of the older variant's screens, with its view, duration and place settable
 * before it shows.
 */
public class ToastUtil {
    /**
     * Each wrapper holds exactly one toast, so cancel affects only the toast this wrapper made.
     */
    private final Toast toast;

    private ToastUtil(Toast toast) {
        this.toast = toast;
    }

    public static ToastUtil makeText(Context context, CharSequence text) {
        return new ToastUtil(makeToast(context, text));
    }

    public static ToastUtil makeText(Context context, int resId) {
        // The text is resolved here from the resource, so resId must name a string resource or
        // getText throws.
        return makeText(context, context.getText(resId));
    }

    public static ToastUtil make(Context context, CharSequence text) {
        return makeText(context, text);
    }

    public static Toast makeToast(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast makeToast(Context context, int resId) {
        return makeToast(context, context.getText(resId));
    }

    public void setView(View view) {
        toast.setView(view);
    }

    public void setDuration(int duration) {
        toast.setDuration(duration);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void show() {
        toast.show();
    }

    public void cancel() {
        toast.cancel();
    }
}
