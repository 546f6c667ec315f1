package com.display.toolkit.util;

import android.content.Context;
import android.util.Log;

/**
 * Records usage events. No analytics service is part of the app, so events go to the log.
 */
public class EventLogger {
    public static void logEvent(Context context, String event) {
        Log.i("EventLogger", event);
    }
}
