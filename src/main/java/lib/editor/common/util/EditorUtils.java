package lib.editor.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.InputStream;

import core.util.AppUtils;
import lib.image.base.util.bitmap.BitmapUtils;

/**
 * State and bitmap helpers shared by the editors.
 */
public class EditorUtils {
    /**
     * True once the current editing session has been saved; the editors then leave without the
     * exit dialog.
     */
    public static boolean isSaved;
    /**
     * Set from the settings: saved pictures go into DCIM/Camera whatever the app variant.
     */
    public static boolean saveToCameraFolder;
    /**
     * True while an editor screen is in the background.
     */
    public static boolean isPaused;

    public static void pause() {
        isPaused = true;
    }

    public static void resume() {
        isPaused = false;
    }

    public static void onPhotoSaved() {
        isSaved = true;
    }

    public static boolean isSaveToCameraFolder() {
        return saveToCameraFolder;
    }

    /**
     * Degrees the picture at path must turn to stand upright, from its EXIF orientation; 0 when it
     * has none or can't be read.
     */
    public static int getRotationDegree(Context context, String path) {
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

    /**
     * Decodes the picture at path no larger than about the screen, turned upright; null when it
     * can't be read.
     */
    public static Bitmap loadBitmap(Context context, String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(AppUtils.getImageUri(context, path))) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int side = Math.max(BitmapUtils.getScreenWidth(), BitmapUtils.getScreenHeight());
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= side) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(AppUtils.getImageUri(context, path))) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            return rotateBitmap(getRotationDegree(context, path), bitmap);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }
}
