package com.base.common.stats;

import android.content.Context;
import android.util.Log;

/**
 * The older variant's usage counts and events: how many events were logged and ads closed since
 * the camera screen started.
 */
public class AnalyticsLogger {
    public static int eventCount;
    public static int adCloseCount;

    public static void init(Context context) {
        eventCount = 0;
    }

    public static void logEvent(Context context, String name, String value) {
        eventCount++;
        Log.i("CameraEvent", name + ": " + value);
    }
}
