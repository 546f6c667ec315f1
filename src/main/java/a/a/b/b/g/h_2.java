package a.a.b.b.g;

import android.content.Context;
import android.media.MediaScannerConnection;

import lib.editor.common.save.SaveOption;

/**
 * The app's merged static helpers (obfuscated name). F and W tell whether a package name is one of
 * the app family's flavours they stand for; the tree names no such package, so the app's own
 * package, and any other, is neither.
 */
public class h_2 {
    private static final String[] F_PACKAGES = {};
    private static final String[] W_PACKAGES = {};

    public static boolean F(String packageName) {
        return java.util.Arrays.asList(F_PACKAGES).contains(packageName);
    }

    public static boolean W(String packageName) {
        return java.util.Arrays.asList(W_PACKAGES).contains(packageName);
    }

    /** The quality (size name) of a save option, as stored in the preferences. */
    public static String n(SaveOption option) {
        return option.getSaveSize().getName();
    }

    /** Tells the media store about a saved picture, so the gallery shows it. */
    public static void a(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
