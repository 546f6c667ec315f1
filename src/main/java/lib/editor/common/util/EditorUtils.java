package lib.editor.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import android.os.Build;

/**
 * Shared editor helpers: image loading and the flags the screens hand each other.
 */
public class EditorUtils {
    /** Set once a face-detect result has been published for the beauty screen. */
    public static volatile boolean sessionReady = false;

    /** The rotation, in degrees, that the file's EXIF orientation asks for (0 if none). */
    public static int getImageRotation(Context context, String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** Decodes the file; null if it can't be read. */
    public static Bitmap loadBitmap(Context context, String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Whether the next menu shown slides in; refresh() sets it again after a tool is opened. */
    public static boolean shouldAnimate = true;
    /** How many times the menu has slid in during this run. */
    public static int animCount;
    /** Whether an editor screen is in the background. */
    public static boolean paused;

    public static void refresh() {
        shouldAnimate = true;
    }

    public static void pause() {
        paused = true;
    }

    public static void resume() {
        paused = false;
    }


    /** Scoped storage: from Android 10 (API 29) apps reach shared pictures through MediaStore. */
    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** True while an editor screen was opened from the photo editor's tools, so back returns there. */
    public static boolean launchedFromEditor;

    /** From Android 10 on, pictures go to the shared DCIM/Camera folder rather than the app's own. */
    public static boolean useCameraFolder() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
