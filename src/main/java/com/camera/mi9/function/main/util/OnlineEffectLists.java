package com.camera.mi9.function.main.util;

import java.util.ArrayList;

/**
 * The online effects of the effect panel (new, summer, glasses, scene and frame effects): each
 * entry's download address and icon (new effects also their title and tag), and how many entries
 * each list has in all.
 */
public class OnlineEffectLists {
    public static ArrayList<String> newEffectUrls = new ArrayList<>();
    public static ArrayList<String> newEffectIconUrls = new ArrayList<>();
    public static ArrayList<String> newEffectTitles = new ArrayList<>();
    public static ArrayList<String> newEffectTags = new ArrayList<>();
    public static int newEffectCount;
    public static ArrayList<String> summerUrls = new ArrayList<>();
    public static ArrayList<String> summerIconUrls = new ArrayList<>();
    public static int summerCount;
    public static ArrayList<String> glassesUrls = new ArrayList<>();
    public static ArrayList<String> glassesIconUrls = new ArrayList<>();
    public static int glassesCount;
    public static ArrayList<String> sceneUrls = new ArrayList<>();
    public static ArrayList<String> sceneIconUrls = new ArrayList<>();
    public static int sceneCount;
    public static ArrayList<String> frameUrls = new ArrayList<>();
    public static ArrayList<String> frameIconUrls = new ArrayList<>();
    public static int frameCount;
}
