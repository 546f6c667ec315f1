package com.base.common.util;

import android.content.Context;
import android.util.Log;

/** Logs a usage event (a placement or name and what happened). */
public class EventLogger {
    public static void log(Context context, String name, String value) {
        Log.i("CameraEvent", name + ": " + value);
    }
}
