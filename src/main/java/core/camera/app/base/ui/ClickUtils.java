package core.camera.app.base.ui;

/** Ignores a second press on the same control that comes within half a second of the first. */
public class ClickUtils {
    static final long INTERVAL_MS = 500;
    private static String lastKey;
    private static long lastTime;

    public static String defaultKey() {
        return "default";
    }

    public static synchronized boolean isFastClick(String key) {
        long now = System.currentTimeMillis();
        boolean fast = key.equals(lastKey) && now >= lastTime && now - lastTime < INTERVAL_MS;
        lastKey = key;
        lastTime = now;
        return fast;
    }
}
