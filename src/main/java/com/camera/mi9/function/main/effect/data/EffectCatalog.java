package com.camera.mi9.function.main.effect.data;

import com.camera.mi9.function.main.effect.data.bean.EffectConfig;
import com.camera.mi9.function.main.effect.data.bean.EffectItem;
import com.camera.mi9.function.main.effect.store.FilterPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The camera's effect lists: the bundled (local) effects, one per folder of the local effects'
 * folder after "none" (a passthrough of negative type), and the filters (the face-shape effects among
 * them), one per folder of the same local effects' folder, where the screen reads them from. A
 * folder is read as a parameter group (type 3).
 */
public class EffectCatalog {
    public static ArrayList<EffectItem> localEffects = new ArrayList<>();
    public static ArrayList<EffectConfig> filters = new ArrayList<>();

    private static String[] folders(String path) {
        String[] names = new File(path).list();
        if (names == null) {
            return new String[0];
        }
        Arrays.sort(names);
        return names;
    }

    public static void loadEffects() {
        ArrayList<EffectItem> effects = new ArrayList<>();
        effects.add(new EffectItem("none", -1, "none", "passthrough"));
        for (String name : folders(FilterPaths.getPrimaryDir())) {
            effects.add(new EffectItem(name, 3, name, name));
        }
        localEffects = effects;
    }

    public static void loadFilters() {
        ArrayList<EffectConfig> list = new ArrayList<>();
        for (String name : folders(FilterPaths.getPrimaryDir())) {
            list.add(new EffectConfig(name, 3, name, name));
        }
        filters = list;
    }
}
