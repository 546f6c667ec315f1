package com.camera.mi9.function.main.util;

import java.util.Locale;

/** Numbers as the camera screen shows them. */
public class FormatUtil {
    /** A zoom ratio with one decimal: 1.5. */
    public static String formatZoom(float zoom) {
        return String.format(Locale.US, "%.1f", zoom);
    }
}
