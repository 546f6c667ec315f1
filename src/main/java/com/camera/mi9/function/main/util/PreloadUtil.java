package com.camera.mi9.function.main.util;

import android.content.Context;

import com.camera.mi9.function.main.effect.data.EffectCatalog;
import com.camera.mi9.function.main.effect.data.EffectPaths;
import com.camera.mi9.function.main.effect.store.FilterPaths;

import java.io.File;

/**
 * The camera screen's loading at start, on its background thread: the folders its panels list
 * are made, then the effect lists are read from them.
 */
public class PreloadUtil {
    static void makeDirs(String... paths) {
        for (String path : paths) {
            new File(path).mkdirs();
        }
    }

    /** The folders the downloads go to and the effect lists are read from. */
    public static void prepareResources(Context context) {
        makeDirs(EffectPaths.getDownloadDir(), FilterPaths.getRootPath(), FilterPaths.getPrimaryDir(),
                FilterPaths.getSecondaryDir());
    }

    /** The sticker tabs' folders: downloaded emojis and other stickers. */
    public static void loadStickerConfig(Context context) {
        makeDirs(EffectPaths.getStickerDir() + File.separator + "emojis",
                EffectPaths.getStickerDir() + File.separator + "other");
    }

    public static void loadFilterConfig(Context context) {
        EffectCatalog.loadFilters();
    }

    public static void loadEffectConfig(Context context) {
        EffectCatalog.loadEffects();
    }

    /** Nothing is cached between starts: the lists are read from the folders each time. */
    public static void loadCachedData(Context context) {
    }

    /** The beauty levels are kept in the preferences and read where they are applied. */
    public static void loadMakeupConfig(Context context) {
    }
}
