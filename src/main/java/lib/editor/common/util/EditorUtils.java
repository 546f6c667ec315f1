package lib.editor.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.exifinterface.media.ExifInterface;

import android.graphics.Matrix;
import java.io.InputStream;
import core.util.AppUtils;
import lib.image.base.util.bitmap.BitmapUtils;

/**
 * Shared editor helpers: image loading and the flags the screens hand each other.
 */
public class EditorUtils {
    /** Set once a face-detect result has been published for the beauty screen. */
    public static volatile boolean sessionReady = false;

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

    /** True while an editor screen was opened from the photo editor's tools, so back returns there. */
    public static boolean launchedFromEditor;

    /**
     * True once the current editing session has been saved; the editors then leave without the
     * exit dialog.
     */
    public static boolean isSaved;
    public static void onPhotoSaved() {
        isSaved = true;
    }

    /**
     * Whether saved pictures go into DCIM/Camera whatever the app variant. No setting in the tree
     * asks for it: each variant saves into its own folder (this app's is DCIM/Camera).
     */
    public static boolean isSaveToCameraFolder() {
        return false;
    }

    /**
     * Degrees the picture at path must turn to stand upright, from its EXIF orientation; 0 when it
     * has none or can't be read.
     */
    public static int getImageRotation(Context context, String path) {
        try (InputStream in = context.getContentResolver().openInputStream(AppUtils.getImageUri(context, path))) {
            switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        if (degree == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
