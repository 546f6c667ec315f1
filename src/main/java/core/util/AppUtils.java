package core.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.FileOutputStream;
import java.util.Locale;
import com.camera.mi9.function.main.util.FileNameUtil;
import lib.editor.common.save.SaveOption;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.ParcelFileDescriptor;
import java.util.ArrayList;
import lib.editor.common.save.SaveSize;

/**
 * App-wide screen helpers.
 */
public class AppUtils {
    /** True on large and extra-large screens (tablets). */
    public static boolean isLargeScreen() {
        int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Draws the status bar in black behind the screen's own top bar. */
    public static void setupWindow(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.BLACK);
        }
    }

    /**
     * The flavour checks. This app (com.camera.mi9) is the default, main camera app; the tree names
     * no other flavour's package, so every other check answers false.
     */
    public static boolean isMainPackage(String packageName) {
        return "com.camera.mi9".equals(packageName);
    }

    public static boolean isCropPackage(String packageName) {
        return false;
    }

    public static boolean isBlurPackage(String packageName) {
        return false;
    }

    public static boolean isFilterPackage(String packageName) {
        return false;
    }

    public static boolean isPrimePackage(String packageName) {
        return false;
    }

    public static boolean isStickerPackage(String packageName) {
        return false;
    }

    public static boolean isTagPackage(String packageName) {
        return false;
    }

    public static boolean isVignettePackage(String packageName) {
        return false;
    }

    public static boolean isArtVariant(String packageName) {
        return false;
    }

    public static boolean isCutBgVariant(String packageName) {
        return false;
    }

    public static boolean isPosterVariant(String packageName) {
        return false;
    }

    public static boolean isTargetStore(String packageName) {
        return false;
    }

    public static boolean isOneS24Camera(String packageName) {
        return false;
    }

    public static boolean isOs16Camera(String packageName) {
        return false;
    }

    public static boolean isCoolMiCamera(String packageName) {
        return false;
    }

    public static boolean isS24Camera(String packageName) {
        return false;
    }

    public static boolean isSCamera2(String packageName) {
        return false;
    }

    public static boolean isOsCamera(String packageName) {
        return false;
    }

    public static boolean isOneHwCamera(String packageName) {
        return false;
    }

    public static boolean isPhotoEditor(String packageName) {
        return false;
    }

    public static boolean isS9Camera(String packageName) {
        return false;
    }

    public static boolean isOs14Camera(String packageName) {
        return false;
    }

    public static boolean isArtistCamEditor(String packageName) {
        return false;
    }

    public static boolean isCujiCam(String packageName) {
        return false;
    }

    public static boolean isArt(String packageName) {
        return false;
    }

    public static boolean isPhotoPicker(String packageName) {
        return false;
    }

    public static boolean isArtPhotoApp(String packageName) {
        return false;
    }

    public static boolean isOs13CameraApp(String packageName) {
        return false;
    }

    public static void applyStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * Writes the bitmap as a new picture in DCIM/folderName (Pictures when there is no folder): PNG
     * when the file name ends in .png, JPEG otherwise. Throws when MediaStore takes no picture.
     */
    public static Boolean saveToMediaStore(Context context, Bitmap bitmap, String fileName, String folderName) throws IOException {
        boolean png = fileName.endsWith(".png");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, png ? "image/png" : "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, folderName == null ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_DCIM + File.separator + folderName);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("MediaStore refused " + fileName);
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            return bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    /** Tells the media scanner about a saved file, so gallery apps show it. */
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /** Writes the bitmap as a JPEG into DCIM/Camera and tells the media scanner; null on failure. */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File file = FileNameUtil.freeFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"), FileNameUtil.createFileName());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            return null;
        }
        scanFile(context, file.getPath());
        return file.getPath();
    }

    public static void markDownloaded(boolean[] downloaded, int position) {
        downloaded[position] = true;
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

    /** The quality (size name) of a save option, as stored in the preferences. */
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

    /** True for a path whose extension names a picture (not a video). */
    public static boolean isImagePath(String path) {
        String lower = path == null ? "" : path.toLowerCase(Locale.US);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".webp");
    }

    /** Decodes the picture at path through its Uri with the given options (sample size etc.). */
    public static Bitmap decodeSampledBitmap(Context context, String path, BitmapFactory.Options options) throws Exception {
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(getImageUri(context, path), "r")) {
            return BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(), null, options);
        }
    }

    /** A notch (cutout) screen: its status bar stands taller than the plain 24dp one. */
    public static boolean isNotchScreen() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 && resources.getDimensionPixelSize(id) > 24 * resources.getDisplayMetrics().density;
    }
}
