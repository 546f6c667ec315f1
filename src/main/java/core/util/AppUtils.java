package core.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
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

    public static final String MAIN_PACKAGE = "com.camera.mi9";

    private static boolean named(String packageName, String kind) {
        return packageName != null && packageName.contains(kind);
    }

    public static boolean isMainPackage(String packageName) {
        return MAIN_PACKAGE.equals(packageName);
    }

    public static boolean isCropPackage(String packageName) {
        return named(packageName, "crop");
    }

    public static boolean isBlurPackage(String packageName) {
        return named(packageName, "blur");
    }

    public static boolean isFilterPackage(String packageName) {
        return named(packageName, "filter");
    }

    public static boolean isPrimePackage(String packageName) {
        return named(packageName, "prime");
    }

    public static boolean isStickerPackage(String packageName) {
        return named(packageName, "sticker");
    }

    public static boolean isTagPackage(String packageName) {
        return named(packageName, "tag");
    }

    public static boolean isVignettePackage(String packageName) {
        return named(packageName, "vignette");
    }

    public static boolean isArtVariant(String packageName) {
        return named(packageName, "artcam");
    }

    public static boolean isCutBgVariant(String packageName) {
        return named(packageName, "cutbg");
    }

    public static boolean isPosterVariant(String packageName) {
        return named(packageName, "poster");
    }

    public static void applyStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /** The package of this build of the app: the "Camera" build, sold through the main store. */
    public static boolean isCameraPackage(String packageName) {
        return MAIN_PACKAGE.equals(packageName);
    }

    public static boolean isMainStore(String packageName) {
        return MAIN_PACKAGE.equals(packageName);
    }

    // The other builds of the code carry other package names; this one is none of them.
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

    /**
     * Writes the bitmap as a JPEG into DCIM/folder through MediaStore (API 29 and up).
     */
    public static Uri saveToMediaStore(Context context, Bitmap bitmap, String fileName, String folder) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + folder);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("MediaStore refused " + fileName);
        }
        OutputStream out = resolver.openOutputStream(uri);
        if (out == null) {
            throw new IOException("no stream for " + uri);
        }
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
        return uri;
    }

    /** Tells the media scanner about a saved file, so gallery apps show it. */
    public static void scanFile(Context context, String path) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    public static boolean isArt(String packageName) {
        return packageName.contains(".art");
    }

    public static boolean isPhotoPicker(String packageName) {
        return packageName.contains(".photopicker");
    }

    public static boolean isPoster(String packageName) {
        return packageName.contains(".poster");
    }

    public static boolean isOneS24(String packageName) {
        return packageName.contains(".ones24");
    }

    public static boolean isOs16(String packageName) {
        return packageName.contains(".os16");
    }

    public static boolean isCoolMi(String packageName) {
        return packageName.contains(".coolmi");
    }

    public static boolean isCamera(String packageName) {
        return packageName.contains(".camera.");
    }

    /** Writes the bitmap as a JPEG into DCIM/Camera and tells the media scanner; null on failure. */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera" + File.separator + "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            return null;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getPath();
    }

    public static String getQualityString(SaveOption option) {
        return option.getSaveSize().getName();
    }

    public static void markDownloaded(boolean[] downloaded, int position) {
        downloaded[position] = true;
    }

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
