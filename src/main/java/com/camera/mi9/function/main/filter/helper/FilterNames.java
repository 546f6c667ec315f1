package com.camera.mi9.function.main.filter.helper;

/**
 * Which filter kinds are colour looks drawn from a lookup image (the downloaded kinds, those
 * after the 95 built-in ones, and the shop's filters), and their shown names.
 */
public class FilterNames {
    static final int BUILT_IN_COUNT = 95;

    /** The kind's name in title case ("Skin Whiten"); PIXAR shows as "Oslo". */
    public static String getName(FilterType type) {
        if (type == FilterType.PIXAR) {
            return "Oslo";
        }
        StringBuilder name = new StringBuilder();
        for (String word : type.name().split("_")) {
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(word.charAt(0)).append(word.substring(1).toLowerCase(java.util.Locale.US));
        }
        return name.toString();
    }

    public static boolean isDownloaded(FilterType type) {
        return type.ordinal() >= BUILT_IN_COUNT;
    }

    public static boolean isLookupFilter(FilterType type) {
        return type == FilterType.STORE || type != null && isDownloaded(type);
    }
}
