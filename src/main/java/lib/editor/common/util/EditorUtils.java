package lib.editor.common.util;

import android.os.Build;

/**
 * Helpers shared by the editors.
 */
public class EditorUtils {
    /** Scoped storage: from Android 10 (API 29) apps reach shared pictures through MediaStore. */
    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
