package com.camera.mi9.function.main.util;

/**
 * Drops a second click on the same button that comes within 500 ms of the first.
 */
public class ClickGuard {
    private static int lastId;
    private static long lastClickTime;

    public static boolean isRapidClick(int id) {
        long now = System.currentTimeMillis();
        boolean rapid = id == lastId && now - lastClickTime < 500;
        lastId = id;
        lastClickTime = now;
        return rapid;
    }

    public static boolean isBlocked(String packageName) {
        return CheckUtil.isBusy(packageName);
    }
}
