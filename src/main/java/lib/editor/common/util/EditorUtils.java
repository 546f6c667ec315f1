package lib.editor.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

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
}
