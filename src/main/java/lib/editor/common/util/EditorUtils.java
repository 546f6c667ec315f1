package lib.editor.common.util;

import android.os.Build;

/** State shared by the editors. */
public final class EditorUtils {
    /** True while an editor screen was opened from the photo editor's tools, so back returns there. */
    public static boolean launchedFromEditor;

    /** From Android 10 on, pictures go to the shared DCIM/Camera folder rather than the app's own. */
    public static boolean useCameraFolder() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
