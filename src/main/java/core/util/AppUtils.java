package core.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lib.editor.common.save.SaveOption;

/** App-wide helpers: flavour checks by package name, saved options, download marks. */
public final class AppUtils {
    public static boolean isArt(String packageName) {
        return packageName.contains(".art");
    }

    public static boolean isPhotoPicker(String packageName) {
        return packageName.contains(".photopicker");
    }

    public static boolean isPoster(String packageName) {
        return packageName.contains(".poster");
    }

    public static boolean isPhotoEditor(String packageName) {
        return packageName.contains(".photoeditor");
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

    public static boolean isS24Camera(String packageName) {
        return packageName.contains(".s24camera");
    }

    public static boolean isSCamera2(String packageName) {
        return packageName.contains(".scamera2");
    }

    public static boolean isOsCamera(String packageName) {
        return packageName.contains(".oscamera");
    }

    public static boolean isOneHwCamera(String packageName) {
        return packageName.contains(".onehwcamera");
    }

    public static boolean isS9Camera(String packageName) {
        return packageName.contains(".s9camera");
    }

    public static boolean isOs14Camera(String packageName) {
        return packageName.contains(".os14camera");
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
        return option.quality;
    }

    public static void markDownloaded(boolean[] downloaded, int position) {
        downloaded[position] = true;
    }
}
