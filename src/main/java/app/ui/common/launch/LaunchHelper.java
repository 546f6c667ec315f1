package app.ui.common.launch;

/**
 * Called before an editor screen is launched with large bitmaps handed over in static fields.
 */
public class LaunchHelper {
    /** Lets the bitmaps the launching screen no longer holds be freed before the next one loads its own. */
    public static void beforeLaunch() {
        System.gc();
    }
}
