package com.camera.mi9.function.main.effect.data;

import com.camera.mi9.function.main.ui.CameraApplication;

import java.io.File;

/**
 * Where the camera's effects live in the app's files: the effects' root, the downloaded effects
 * and the stickers (in "emojis" and "other"); and the folders of an older layout (thumbnails,
 * previews, icons) that the screen deletes once.
 */
public class EffectPaths {
    public static String thumbDir = dir("effect/thumb");
    public static String previewDir = dir("effect/preview");
    public static String iconDir = dir("effect/icon");

    private static String dir(String name) {
        return new File(CameraApplication.getContext().getFilesDir(), name).getAbsolutePath();
    }

    public static String getRootPath() {
        return dir("effect");
    }

    public static String getDownloadDir() {
        return dir("effect/download");
    }

    public static String downloadDir() {
        return getDownloadDir();
    }

    public static String getStickerDir() {
        return dir("sticker");
    }
}
