package a.a.b.b.g;

import android.content.Context;
import android.media.MediaScannerConnection;

import lib.editor.common.save.SaveOption;

/**
 * Static helpers (merged by the shrinker under one obfuscated name).
 */
public class h_2 {
    /** The quality (size name) of a save option, as stored in the preferences. */
    public static String n(SaveOption option) {
        return option.getSaveSize().getName();
    }

    /** Tells the media store about a saved picture, so the gallery shows it. */
    public static void a(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
