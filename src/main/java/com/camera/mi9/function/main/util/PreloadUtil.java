package com.camera.mi9.function.main.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.camera.mi9.R;
import com.camera.mi9.function.main.effect.data.EffectCatalog;
import com.camera.mi9.function.main.effect.data.EffectPaths;
import com.camera.mi9.function.main.effect.store.FilterPaths;

import java.io.File;
import java.util.ArrayList;

import app.state.AppState;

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

    /**
     * The online effect lists of the effect panel's tabs (new, summer, glasses, scenes and frames),
     * as the main screen's online adapters make theirs: entries prefix + 1 to the list's count
     * (its config's "KIND_count"), each a zip at the base download address with a ".png" icon.
     */
    public static void loadCachedData(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String base = preferences.getString("online_effect_base_url", context.getString(R.string.mix_online_effect_url));
        ArrayList<String>[] news = list(base, "new_", preferences.getInt("new_count", context.getResources().getInteger(R.integer.effect_new_count)));
        ArrayList<String>[] summer = list(base, "summer_", preferences.getInt("summer_count", context.getResources().getInteger(R.integer.effect_summer_count)));
        ArrayList<String>[] glasses = list(base, "glasses_", AppState.glassesCount > 0 ? AppState.glassesCount : 15);
        ArrayList<String>[] scenes = list(base, "scenes_", preferences.getInt("scenes_count", context.getResources().getInteger(R.integer.effect_scenes_count)));
        ArrayList<String>[] frames = list(base, "frame_", preferences.getInt("frame_count", context.getResources().getInteger(R.integer.effect_frame_count)));
        OnlineEffectLists.newEffectCount = StickerData.tab2Count = news[0].size();
        OnlineEffectLists.newEffectUrls = StickerData.tab2Urls = news[0];
        OnlineEffectLists.newEffectIconUrls = StickerData.tab2Icons = news[1];
        OnlineEffectLists.newEffectTitles = StickerData.tab2Names = news[2];
        OnlineEffectLists.newEffectTags = StickerData.tab2Types = news[3];
        OnlineEffectLists.summerCount = StickerData.tab3Count = summer[0].size();
        OnlineEffectLists.summerUrls = StickerData.tab3Urls = summer[0];
        OnlineEffectLists.summerIconUrls = StickerData.tab3Icons = summer[1];
        OnlineEffectLists.glassesCount = StickerData.tab4Count = glasses[0].size();
        OnlineEffectLists.glassesUrls = StickerData.tab4Urls = glasses[0];
        OnlineEffectLists.glassesIconUrls = StickerData.tab4Icons = glasses[1];
        OnlineEffectLists.sceneCount = StickerData.tab5Count = scenes[0].size();
        OnlineEffectLists.sceneUrls = StickerData.tab5Urls = scenes[0];
        OnlineEffectLists.sceneIconUrls = StickerData.tab5Icons = scenes[1];
        OnlineEffectLists.frameCount = StickerData.tab6Count = frames[0].size();
        OnlineEffectLists.frameUrls = StickerData.tab6Urls = frames[0];
        OnlineEffectLists.frameIconUrls = StickerData.tab6Icons = frames[1];
    }

    /** One online list: its addresses, icons, titles (prefix + id) and types (3: an effect folder). */
    @SuppressWarnings("unchecked")
    static ArrayList<String>[] list(String base, String prefix, int count) {
        ArrayList<String>[] list = new ArrayList[]{new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>()};
        for (int id = 1; id <= count; id++) {
            list[0].add(base + prefix + id + ".zip");
            list[1].add(base + prefix + id + ".png");
            list[2].add(prefix + id);
            list[3].add("3");
        }
        return list;
    }

    /** The beauty levels are kept in the preferences and read where they are applied. */
    public static void loadMakeupConfig(Context context) {
    }
}
