/*
 * Holds two shared static lists of effect descriptors, along with the small record types stored in
 * them. initBeautyEffects replaces beautyEffects with a fresh list whose first entry is a "none"
 * BeautyEffect with id -1. It then hands that list to StaticHelpers.addEntry 36 times, once for
 * each eyes0..5 × face0..5 name, passing the name twice, the number 3 and "bigeyes". resetEffects
 * swaps in an empty effects list. Both lists stay null until their method has run, so readers must
 * call these methods first.
 */
package app.effect.resource;

import app.base.common.helpers.StaticHelpers;

import java.util.ArrayList;
import java.util.List;

public class EffectRegistry {

    // 美颜资源列表
    public static List<BeautyEffect> beautyEffects;
    // 场景特效资源
    public static List<EffectResource> effects;

    static {
        new ArrayList<>();
    }

    // 目的：初始化 beautyEffects 列表，添加不同美颜特效效果的资源信息
    public static void initBeautyEffects() {

        // 创建一个新的 ArrayList 来存储美颜特效
        beautyEffects = new ArrayList<>();

        // 添加特效：none (没有特效)
        beautyEffects.add(new BeautyEffect("none", -1, "none", "passthrough"));
        // 添加各种美颜特效
        StaticHelpers.addEntry("eyes0face0", 3, "eyes0face0", "bigeyes", beautyEffects);
        // Together with the eyes0face0 call above, these calls cover eyesNfaceM for N and M from 0
        // to 5, in that order. The list therefore ends with "none" followed by whatever addEntry
        // appends for these 36 names.
        StaticHelpers.addEntry("eyes0face1", 3, "eyes0face1", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes0face2", 3, "eyes0face2", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes0face3", 3, "eyes0face3", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes0face4", 3, "eyes0face4", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes0face5", 3, "eyes0face5", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes1face0", 3, "eyes1face0", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes1face1", 3, "eyes1face1", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes1face2", 3, "eyes1face2", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes1face3", 3, "eyes1face3", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes1face4", 3, "eyes1face4", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes1face5", 3, "eyes1face5", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes2face0", 3, "eyes2face0", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes2face1", 3, "eyes2face1", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes2face2", 3, "eyes2face2", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes2face3", 3, "eyes2face3", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes2face4", 3, "eyes2face4", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes2face5", 3, "eyes2face5", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes3face0", 3, "eyes3face0", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes3face1", 3, "eyes3face1", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes3face2", 3, "eyes3face2", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes3face3", 3, "eyes3face3", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes3face4", 3, "eyes3face4", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes3face5", 3, "eyes3face5", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes4face0", 3, "eyes4face0", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes4face1", 3, "eyes4face1", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes4face2", 3, "eyes4face2", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes4face3", 3, "eyes4face3", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes4face4", 3, "eyes4face4", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes4face5", 3, "eyes4face5", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes5face0", 3, "eyes5face0", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes5face1", 3, "eyes5face1", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes5face2", 3, "eyes5face2", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes5face3", 3, "eyes5face3", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes5face4", 3, "eyes5face4", "bigeyes", beautyEffects);
        StaticHelpers.addEntry("eyes5face5", 3, "eyes5face5", "bigeyes", beautyEffects);

    }

    public static void resetEffects() {
        // A new list is assigned rather than the old one being cleared. Code still holding the
        // previous list keeps its old contents.
        effects = new ArrayList<>();
    }

    /**
     * Describes one beauty effect, and its archive path is built from the name. Entries with equal
     * names therefore share one zip path.
     */
    public static class BeautyEffect {
        public String category;
        public int id;
        public String name;
        public String zipPath;

        // 内部静态类 BeautyEffect，用于封装单个美颜特效的信息
        public BeautyEffect(String str, int i, String str2, String str3) {
            this.name = str;
            // zipPath is computed once from the name, through StaticHelpers.concatThree with the
            // "beauty/res/" prefix and ".zip" suffix. Assigning name later does not update
            // zipPath.
            this.zipPath = StaticHelpers.concatThree("beauty/res/", str, ".zip");
            this.id = i;
            // The category is taken from the third constructor argument.
            this.category = str2;
        }
    }


    /**
     * Has the same shape as BeautyEffect, but its zipPath is built under "effects/res/". The
     * effects list holds instances of this type.
     */
    public static class EffectResource {

        public String category;
        public int id;
        public String name;
        public String zipPath;

        public EffectResource(String str, int i, String str2, String str3) {
            this.name = str;
            this.zipPath = StaticHelpers.concatThree("effects/res/", str, ".zip");
            this.id = i;
            this.category = str2;
        }
    }

    /**
     * A selectable effect handed to listeners. SceneDownloadTask builds one with type 3 once a
     * scene download succeeds.
     */
    public static class EffectItem {

        public String name;
        public String path;
        public int type;

        public EffectItem(String str, int i, String str2, String str3, String str4) {
            this.name = str;
            this.type = i;
            // path is taken from str3, the third argument.
            this.path = str3;
        }
    }
}
