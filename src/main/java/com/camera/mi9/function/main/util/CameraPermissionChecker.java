package com.camera.mi9.function.main.util;

import java.util.Locale;

/**
 * Labels of the camera's pro-mode values, and the app check before a capture.
 */
public class CameraPermissionChecker {
    /** A camera parameter value as a label: "cloudy-daylight" reads "Cloudy daylight". */
    public static String getLabel(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        String words = value.replace('-', ' ').replace('_', ' ');
        return words.substring(0, 1).toUpperCase(Locale.US) + words.substring(1);
    }

    public static String getDisplayName(String value) {
        return getLabel(value);
    }

    public static String getSceneLabel(String scene) {
        return getLabel(scene);
    }

    /** A zoom ratio with one decimal: 1.5. */
    public static String formatZoom(float zoom) {
        return String.format(Locale.US, "%.1f", zoom);
    }

    public static boolean isBlocked(String packageName) {
        return CheckUtil.isBusy(packageName);
    }

    public static boolean isDenied(String packageName) {
        return CheckUtil.isBusy(packageName);
    }
}
