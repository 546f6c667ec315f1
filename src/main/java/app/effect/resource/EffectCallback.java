package app.effect.resource;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import app.io.storage.utils.FileUtils;
import lib.image.base.util.bitmap.BitmapUtils;

/**
 * Puts a downloaded effect on the device: the zip NAME.zip is unpacked into the folder NAME
 * beside it, where the effect lists look for it by name.
 */
public class EffectCallback {
    public static boolean register(Context context, String zipPath) {
        File zip = new File(zipPath);
        String name = zip.getName().endsWith(".zip") ? zip.getName().substring(0, zip.getName().length() - 4) : zip.getName();
        try {
            BitmapUtils.unzip(zipPath, new File(zip.getParentFile(), name).getPath());
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes the folder at path with everything in it, if it is there. */
    public static void deleteDirectory(String path) {
        if (FileUtils.exists(path)) {
            FileUtils.delete(path);
        }
    }
}
