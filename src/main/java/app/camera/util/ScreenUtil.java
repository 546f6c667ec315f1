package app.camera.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Resources;

/**
 * Screen size and the screen flags the camera screen lays its bars out by.
 */
public class ScreenUtil {
    /** Whether the preview fills the whole screen, set when the screen measures itself. */
    public static boolean fullScreen;
    public static boolean hasNavigationBar;

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** While the keyguard is up, mode switches wait. */
    public static boolean isInteractionLocked(Context context) {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.isKeyguardLocked();
    }
}
