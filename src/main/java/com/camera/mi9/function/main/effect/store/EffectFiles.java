package com.camera.mi9.function.main.effect.store;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.camera.mi9.function.main.effect.data.EffectCatalog;

/** The effects' files: deleting an old folder, and putting the bundled effects on the device. */
public class EffectFiles {
    public static boolean deleteDir(String path) {
        return FileUtils.delete(path);
    }

    /** Copies the bundled effects (assets "effect/local") into the local effects' folder and lists them again. */
    public static void refreshLocalEffects(Context context) {
        ResourceUtils.copyFileFromAssets("effect/local", FilterPaths.getPrimaryDir());
        EffectCatalog.loadEffects();
        EffectCatalog.loadFilters();
    }
}
