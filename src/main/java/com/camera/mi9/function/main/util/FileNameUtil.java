package com.camera.mi9.function.main.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names of the camera's files, and the media scan that shows a saved one in the gallery.
 */
public class FileNameUtil {
    /** Told the path of a saved photo or video, or null when saving failed. */
    public interface MediaSaveCallback {
        void onSaved(String path);
    }

    /** A photo name from the time: IMG_20240131_235959.jpg. */
    public static String createFileName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
    }

    /** The file of that name in the folder or, when the name is taken, the next free one: IMG_20240131_235959_1.jpg. */
    public static File freeFile(File dir, String name) {
        File file = new File(dir, name);
        int dot = name.lastIndexOf('.');
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, name.substring(0, dot) + "_" + i + name.substring(dot));
        }
        return file;
    }

    public static String generateName() {
        return createFileName();
    }

    /** The last segment of a download address, its file name. */
    public static String fromUrl(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /** The extension of a path without its dot, or "" when it has none. */
    public static String getExtension(String path) {
        int dot = path.lastIndexOf('.');
        return dot < 0 || dot < path.lastIndexOf('/') ? "" : path.substring(dot + 1);
    }

    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static boolean isInvalid(String packageName) {
        return CheckUtil.isBusy(packageName);
    }
}
