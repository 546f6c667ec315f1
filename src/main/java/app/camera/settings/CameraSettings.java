package app.camera.settings;

/**
 * The camera screen's shared state: which mode the indicator has selected, the capture and
 * aspect modes, and the switches the screen and the preview both read.
 */
public class CameraSettings {
    /** The mode chosen on the mode indicator, 0 to 5. */
    public static int mode;
    public static int cameraMode;
    public static int captureMode;
    public static int currentMode;
    public static int zoomLevel;
    public static int indicatorIndex;
    /** When the last mode switch by swipe happened, in milliseconds. */
    public static long lastSwitchTime;
    public static boolean indicatorEnabled = true;
    public static boolean ratioMaskDisabled;
    public static boolean savedFlagC;
    public static boolean savedFlagD;
    public static boolean savedFlagE;
    /**
     * The picture's shape follows the mode: foodie (0) and manual (1) take 4:3, square (2) 1:1 when
     * the ratio setting is 1x1, photo (3) the full screen on a wide screen.
     */
    public static int getAspectMode() {
        return currentMode;
    }
}
