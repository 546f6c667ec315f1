package core.util;

import lib.editor.common.save.SaveOption;

/** App-wide helpers: flavour checks by package name, saved options, download marks. */
public final class AppUtils {
    public static boolean isArt(String packageName) {
        return packageName.contains(".art");
    }

    public static boolean isPhotoPicker(String packageName) {
        return packageName.contains(".photopicker");
    }

    public static boolean isPoster(String packageName) {
        return packageName.contains(".poster");
    }

    public static String getQualityString(SaveOption option) {
        return option.quality;
    }

    public static void markDownloaded(boolean[] downloaded, int position) {
        downloaded[position] = true;
    }
}
