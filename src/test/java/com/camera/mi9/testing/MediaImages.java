/*
 * Supplies picker tests with images. writeImage saves a blank 40 by 30 PNG in the app's cache
 * directory and returns its path. list installs Store as the content provider for the media-store
 * authority, so queries there return the given paths. The paths are kept in a static field that
 * Store reads on every query, so a later list call changes what following queries see.
 */
package com.camera.mi9.testing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test inputs: small images written to files and listed in the device's image store. */
public class MediaImages {
    public static String writeImage(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A new ARGB_8888 bitmap is fully transparent; PNG is lossless, so the quality value
            // of 100 has no effect.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Lists the files, in this order, as the device's images. */
    public static void list(String... paths) {
        Store.paths = paths;
        Robolectric.setupContentProvider(Store.class, MediaStore.AUTHORITY);
    }

    public static class Store extends ContentProvider {
        /**
         * Empty until list runs, so an earlier query gets a cursor with no rows.
         */
        static String[] paths = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            for (int i = 0; i < paths.length; i++) {
                // IDs count from 1 in list order, so list(a, b) gives the rows (1, a) and (2, b).
                rows.addRow(new Object[]{i + 1L, paths[i]});
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Writes are not kept: insert returns null, and delete and update report that no rows
         * changed.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
