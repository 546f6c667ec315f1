package app.io.storage.utils;

import java.io.File;

/** File helpers. */
public final class FileUtils {
    /** Deletes a file, or a folder with all it holds; false when nothing was there. */
    public static boolean delete(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) return false;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        return file.delete();
    }
}
