package com.camera.mi9.function.main.effect.store;

import com.camera.mi9.function.main.ui.CameraApplication;

import java.io.File;

/**
 * Where the camera's filters and effects live in the app's files: the filters' root (one folder per
 * downloaded filter), the bundled effects (primary), the online effects (secondary) and the
 * stickers.
 */
public class FilterPaths {
    private static String dir(String name) {
        return new File(CameraApplication.getContext().getFilesDir(), name).getAbsolutePath();
    }

    public static String getRootPath() {
        return dir("filter");
    }

    public static String getPrimaryDir() {
        return dir("effect/local");
    }

    public static String getSecondaryDir() {
        return dir("effect/online");
    }

    public static String getStickerDir() {
        return dir("sticker");
    }
}
