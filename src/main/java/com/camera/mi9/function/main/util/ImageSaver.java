package com.camera.mi9.function.main.util;

import android.graphics.Bitmap;

import com.camera.mi9.function.main.camera.ResultCallback;

import java.io.File;
import java.io.FileOutputStream;

/** Writes pictures as JPEG files. */
public final class ImageSaver {
    private ImageSaver() {
    }

    /** Makes the file's folder and takes away an old file of that name. */
    public static void prepareFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
    }

    /** Saves the bitmap at full JPEG quality and tells the callback (if any) how it went. */
    public static void save(Bitmap bitmap, String path, ResultCallback callback) {
        Exception error = null;
        try {
            prepareFile(path);
            FileOutputStream out = new FileOutputStream(path);
            try {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    error = new java.io.IOException("could not compress " + path);
                }
            } finally {
                out.close();
            }
        } catch (Exception e) {
            error = e;
        }
        if (callback != null) {
            callback.onResult(error);
        }
    }
}
