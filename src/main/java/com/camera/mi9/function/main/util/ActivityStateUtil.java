package com.camera.mi9.function.main.util;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import java.io.File;

/**
 * Where the camera saves its photos and videos (the "preference_save_location" folder under DCIM,
 * "Camera" by default) and the newest of them for the gallery thumbnail.
 */
public class ActivityStateUtil {
    /** One photo or video of the media store. */
    public static class MediaInfo {
        public long id;
        public long date;
        public int orientation;
        public boolean isVideo;
    }

    private final Context context;
    /** The media found last, until the screen has shown it. */
    public MediaInfo pendingMedia;

    public ActivityStateUtil(Context context) {
        this.context = context;
    }

    public String getSaveLocation() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("preference_save_location", "Camera");
    }

    public String getSavePath() {
        return getSaveLocation();
    }

    /** The save folder: an absolute path as it is, a name under DCIM. */
    public static File resolveSaveDir(String location) {
        if (location.startsWith("/")) {
            return new File(location);
        }
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), location);
    }

    public static File getDirectory(String location) {
        return resolveSaveDir(location);
    }

    /** A new file of that name (or the next free one) in the save folder, which is made if missing. */
    public File createFile(String name) {
        File dir = resolveSaveDir(getSaveLocation());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return FileNameUtil.freeFile(dir, name);
    }

    /** The newest photo (or video) in the save folder, or null. */
    public MediaInfo getLatestMedia(boolean video) {
        String folder = resolveSaveDir(getSaveLocation()).getAbsolutePath();
        String[] columns = video
                ? new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATE_TAKEN}
                : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_TAKEN,
                        MediaStore.Images.Media.ORIENTATION};
        try (Cursor cursor = context.getContentResolver().query(
                video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, MediaStore.MediaColumns.DATA + " LIKE ?", new String[]{folder + "/%"},
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            MediaInfo info = new MediaInfo();
            info.id = cursor.getLong(0);
            info.date = cursor.getLong(1);
            info.orientation = video ? 0 : cursor.getInt(2);
            info.isVideo = video;
            pendingMedia = info;
            return info;
        }
    }

    public static boolean isBusy(String packageName) {
        return CheckUtil.isBusy(packageName);
    }

    public static boolean isRestricted(String packageName) {
        return CheckUtil.isBusy(packageName);
    }
}
