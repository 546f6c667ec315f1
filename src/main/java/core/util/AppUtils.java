package core.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;

import lib.editor.common.save.SaveOption;
import lib.editor.common.save.SaveSize;

/**
 * App-wide helpers: which build variant runs, the save sizes offered, and reading and writing
 * pictures.
 */
public class AppUtils {
    /**
     * The package of this build. The variant checks below tell this app's builds apart by package;
     * this build is the one that saves into DCIM/Camera.
     */
    public static final String DEFAULT_CAMERA_PACKAGE = "com.camera.mi9";

    public static boolean isDefaultCameraApp(String packageName) {
        return DEFAULT_CAMERA_PACKAGE.equals(packageName);
    }

    // Other variants of the app, each built under its own package and folder; this build is none of them.
    public static boolean isArtPhotoApp(String packageName) {
        return false;
    }

    public static boolean isOneS24CameraApp(String packageName) {
        return false;
    }

    public static boolean isOs13CameraApp(String packageName) {
        return false;
    }

    public static boolean isCoolMiCameraApp(String packageName) {
        return false;
    }

    public static boolean isS24CameraApp(String packageName) {
        return false;
    }

    public static boolean isSCamera2App(String packageName) {
        return false;
    }

    public static boolean isOsCameraApp(String packageName) {
        return false;
    }

    public static boolean isOneHwCameraApp(String packageName) {
        return false;
    }

    public static boolean isPhotoEditorApp(String packageName) {
        return false;
    }

    public static boolean isOs14CameraApp(String packageName) {
        return false;
    }

    /**
     * Variants that hand a saved picture back to their host by local broadcast instead of opening
     * the share screen.
     */
    public static boolean isBroadcastPackage(String packageName) {
        return isArtPhotoApp(packageName);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * Sizes offered for a picture shown at width x height: that size, and one and a half times it.
     */
    public static ArrayList<SaveSize> getSaveSizes(Resources resources, int width, int height) {
        ArrayList<SaveSize> sizes = new ArrayList<>();
        sizes.add(new SaveSize("Normal", width, height));
        sizes.add(new SaveSize("Middle", width * 3 / 2, height * 3 / 2));
        return sizes;
    }

    /**
     * As getSaveSizes, plus the picture's full original size (zero sides: the editor measures it).
     */
    public static ArrayList<SaveSize> getOriginalSaveSizes(Context context, Resources resources, String path, int width, int height) {
        ArrayList<SaveSize> sizes = getSaveSizes(resources, width, height);
        sizes.add(new SaveSize("Original", 0, 0));
        return sizes;
    }

    public static String getQualityName(SaveOption saveOption) {
        return saveOption.getSaveSize().getName();
    }

    /**
     * A content path stays as it is; a file path becomes a file Uri.
     */
    public static Uri getImageUri(Context context, String path) {
        if (path.startsWith("content://")) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new File(path));
    }

    public static Bitmap decodeBitmap(Context context, String path) throws Exception {
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(getImageUri(context, path), "r")) {
            return BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor());
        }
    }

    public static Boolean savePngToMediaStore(Context context, Bitmap bitmap, String fileName, String folderName) {
        return saveToMediaStore(context, bitmap, fileName, folderName, "image/png", Bitmap.CompressFormat.PNG);
    }

    public static Boolean saveJpegToMediaStore(Context context, Bitmap bitmap, String fileName, String folderName) {
        return saveToMediaStore(context, bitmap, fileName, folderName, "image/jpeg", Bitmap.CompressFormat.JPEG);
    }

    /**
     * Writes the bitmap as a new picture in DCIM/folderName (Pictures when there is no folder).
     */
    public static Boolean saveToMediaStore(Context context, Bitmap bitmap, String fileName, String folderName, String mimeType, Bitmap.CompressFormat format) {
        if (bitmap == null || bitmap.isRecycled()) {
            return Boolean.FALSE;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, folderName == null ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_DCIM + File.separator + folderName);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return Boolean.FALSE;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            return bitmap.compress(format, 100, out);
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }

    /**
     * Lets the gallery see a picture written to a file.
     */
    public static void notifyFileSaved(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
