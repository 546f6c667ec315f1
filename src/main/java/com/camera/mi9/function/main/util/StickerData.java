package com.camera.mi9.function.main.util;

import java.util.ArrayList;

/**
 * The online stickers of the effect panel's tabs 2 to 6: each entry's download address and icon
 * (tab 2 also its name and type), and how many entries each tab has in all; a tab's list is shown
 * once it holds all of them.
 */
public class StickerData {
    public static ArrayList<String> tab2Urls = new ArrayList<>();
    public static ArrayList<String> tab2Icons = new ArrayList<>();
    public static ArrayList<String> tab2Names = new ArrayList<>();
    public static ArrayList<String> tab2Types = new ArrayList<>();
    public static int tab2Count;
    public static ArrayList<String> tab3Urls = new ArrayList<>();
    public static ArrayList<String> tab3Icons = new ArrayList<>();
    public static int tab3Count;
    public static ArrayList<String> tab4Urls = new ArrayList<>();
    public static ArrayList<String> tab4Icons = new ArrayList<>();
    public static int tab4Count;
    public static ArrayList<String> tab5Urls = new ArrayList<>();
    public static ArrayList<String> tab5Icons = new ArrayList<>();
    public static int tab5Count;
    public static ArrayList<String> tab6Urls = new ArrayList<>();
    public static ArrayList<String> tab6Icons = new ArrayList<>();
    public static int tab6Count;
}
