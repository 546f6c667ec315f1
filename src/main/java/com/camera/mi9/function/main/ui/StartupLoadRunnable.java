/*
 * Does the activity's startup loading at background priority. It records codec support, rebuilds
 * downloadNames from the download folder, runs one-time thumbnail and local-effect cleanups
 * guarded by preference flags, unpacks the bundled thumbnail zip, fills the favorites and
 * pending-filter lists from two databases, and then runs the PreloadUtil loaders. Most steps sit
 * in their own try block with the exception swallowed, so a failing step leaves the later ones to
 * run.
 */
package com.camera.mi9.function.main.ui;

import android.database.Cursor;
import android.preference.PreferenceManager;

import com.blankj.utilcode.util.ZipUtils;
import com.camera.mi9.function.main.codec.CodecChecker;
import com.camera.mi9.function.main.database.AppDatabaseHelper;
import com.camera.mi9.function.main.effect.store.EffectFiles;
import com.camera.mi9.function.main.effect.data.EffectPaths;
import com.camera.mi9.function.main.util.PreloadUtil;
import com.image.singleselector.data.FavoriteStore;
import com.image.singleselector.db.FavoriteDbHelper;
import com.image.singleselector.entry.Image;

import java.io.File;

final class StartupLoadRunnable implements Runnable {
    final MainMixActivity activity;

    StartupLoadRunnable(MainMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 10 is THREAD_PRIORITY_BACKGROUND, below the default of 0.
        android.os.Process.setThreadPriority(10);
        // mediaCodecSupported is true only when both checks return 1.
        this.activity.mediaCodecSupported = CodecChecker.checkVideoCodec() == 1 && CodecChecker.checkAudioCodec() == 1;
        try {
            // Rebuilt from scratch on each run, with "delete" always as the first entry.
            this.activity.downloadNames.clear();
            this.activity.downloadNames.add("delete");
            File downloadFolder = new File(EffectPaths.getDownloadDir());
            if (downloadFolder.exists() && downloadFolder.isDirectory()) {
                File[] downloadFiles = downloadFolder.listFiles();
                // Adds one entry per file name, in whatever order listFiles returns.
                if (downloadFiles.length > 0) {
                    for (int i = 0; i < downloadFiles.length; i++) {
                        this.activity.downloadNames.add(downloadFiles[i].getName());
                    }
                }
            }
            // pad the list with placeholders up to 20 entries
            if (this.activity.downloadNames.size() < 20) {
                // Example: 6 files give 7 entries, so 13 "null" entries are added to reach 20.
                // With 19 or more files no padding is added, and more than 19 files make the list
                // longer than 20.
                int k = 20 - this.activity.downloadNames.size();
                for (int j = 0; j < k; j++) {
                    this.activity.downloadNames.add("null");
                }
            }
        } catch (Exception e) {
            // Any exception above ends up here, including a null array from listFiles. The list
            // becomes "delete" followed by twenty "null" entries.
            try {
                this.activity.downloadNames.clear();
                this.activity.downloadNames.add("delete");
                for (int l = 0; l < 20; l++) {
                    this.activity.downloadNames.add("null");
                }
            } catch (Exception e2) {
            }
        }
        MainMixActivity.initRegion();
        MainMixActivity.checkCameraApiSupportOnce(this.activity);
        PreloadUtil.prepareResources(this.activity);
        File filterFolder = this.activity.getFilesDir();
        // The flag defaults to true, so the first run deletes the thumbnail folders and then saves
        // false. Later runs skip this block.
        if (PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("first_update_filter_thumbs", true)) {
            File thumbnailFolder = new File(filterFolder, "thumbs");
            if (thumbnailFolder.exists() && thumbnailFolder.isDirectory()) {
                EffectFiles.deleteDir(thumbnailFolder.getAbsolutePath());
            }
            EffectFiles.deleteDir(EffectPaths.thumbDir);
            EffectFiles.deleteDir(EffectPaths.previewDir);
            EffectFiles.deleteDir(EffectPaths.iconDir);
            PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putBoolean("first_update_filter_thumbs", false).apply();
        }
        // Runs on every start: the asset zip is copied to a "temp" file in the external cache and
        // unpacked into the files dir, with failures ignored.
        if (filterFolder != null) {
            try {
                File lutFolder = new File(this.activity.getExternalCacheDir(), "temp");
                com.blankj.utilcode.util.FileIOUtils.writeFileFromIS(lutFolder, this.activity.getResources().getAssets().open("filter/thumbs/thumbs.zip"));
                ZipUtils.unzipFile(lutFolder.getAbsolutePath(), filterFolder.getAbsolutePath());
            } catch (Exception e3) {
            }
        }
        try {
            // The flag is cleared only after refreshLocalEffects returns, so a throw leaves it
            // true and the refresh is tried again on the next start.
            if (PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("need_to_refresh_local_effect", true)) {
                EffectFiles.refreshLocalEffects(this.activity);
                PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putBoolean("need_to_refresh_local_effect", false).apply();
            }
        } catch (Exception e4) {
        }
        try {
            // The query runs before the clear, so a failed query keeps the previous favorites,
            // while a failure inside the loop leaves a partly filled list.
            Cursor cursor_favorite = FavoriteDbHelper.getInstance(this.activity).getReadableDatabase().query("favorite_table", null, null, null, null, null, null, null);
            FavoriteStore.favorites.clear();
            if (cursor_favorite != null && cursor_favorite.getCount() > 0) {
                while (cursor_favorite.moveToNext()) {
                    String mediaPath = cursor_favorite.getString(cursor_favorite.getColumnIndexOrThrow("favorite_path"));
                    long timeAdded = cursor_favorite.getLong(cursor_favorite.getColumnIndexOrThrow("favorite_time"));
                    long duration = cursor_favorite.getLong(cursor_favorite.getColumnIndexOrThrow("favorite_duration"));
                    Image newImage = new Image();
                    newImage.path = mediaPath;
                    newImage.time = timeAdded;
                    newImage.duration = duration;
                    // Only path, time and duration are set on each Image built from a row.
                    FavoriteStore.favorites.add(newImage);
                }
            }
            cursor_favorite.close();
        } catch (Exception e5) {
        }
        try {
            // Same pattern as the favorites: query first, then clear and refill.
            Cursor cursor_filter = AppDatabaseHelper.getInstance(this.activity).getReadableDatabase().query("filter_table", null, null, null, null, null, null, null);
            this.activity.pendingFilterTypes.clear();
            this.activity.pendingFilterNames.clear();
            if (cursor_filter != null && cursor_filter.getCount() > 0) {
                while (cursor_filter.moveToNext()) {
                    String filterTypeName = cursor_filter.getString(cursor_filter.getColumnIndexOrThrow("filter_type_name"));
                    String favoriteName = cursor_filter.getString(cursor_filter.getColumnIndexOrThrow("filter_favorite_name"));
                    // Null columns are skipped independently, so the two lists can differ in
                    // length and row positions need not line up between them.
                    if (filterTypeName != null) {
                        this.activity.pendingFilterTypes.add(filterTypeName);
                    }
                    if (favoriteName != null) {
                        this.activity.pendingFilterNames.add(favoriteName);
                    }
                }
            }
            cursor_filter.close();
        } catch (Exception e6) {
        }
        // These loaders run after the database reads, in this order, and none is wrapped in a try
        // here.
        PreloadUtil.loadCachedData(this.activity);
        PreloadUtil.loadFilterConfig(this.activity);
        PreloadUtil.loadEffectConfig(this.activity);
        PreloadUtil.loadStickerConfig(this.activity);
        PreloadUtil.loadMakeupConfig(this.activity);
    }
}
