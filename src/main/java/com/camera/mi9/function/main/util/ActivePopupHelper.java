package com.camera.mi9.function.main.util;

import android.content.Context;
import android.util.Log;

/**
 * Logs the camera screen's usage events (an event name and its value).
 */
public class ActivePopupHelper {
    public static void logEvent(Context context, String event, String value) {
        Log.i("CameraEvent", event + ": " + value);
    }
}
