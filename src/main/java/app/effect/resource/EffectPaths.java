/*
 * Resolves the folders where local effects, online effects and stickers are kept. The three
 * constants are fixed paths under the internal files directory, in an "S10camera" folder. The
 * three getters build paths in an "OneS10camera" folder and prefer external app storage when it is
 * mounted. getOnlineFilters lists the folder named by getOnlineEffectDir. No method here creates a
 * folder, so a returned path may not exist yet.
 */
package app.effect.resource;

import android.os.Environment;

import com.camera.mi9.main.ui.CameraMi14UltraApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EffectPaths {


    /**
     * These constants are evaluated once, when the class is initialised, so
     * CameraMi14UltraApplication.d must already be non-null at that moment. A failure here shows
     * up as ExceptionInInitializerError on first use of the class.
     */
    public static final String LOCAL_EFFECT_DIR = CameraMi14UltraApplication.d.getFilesDir() + File.separator + "S10camera" + File.separator + "LocalEffect";
    public static final String ONLINE_EFFECT_DIR = CameraMi14UltraApplication.d.getFilesDir() + File.separator + "S10camera" + File.separator + "OnlineEffect";
    public static final String STICKER_DIR = CameraMi14UltraApplication.d.getFilesDir() + File.separator + "S10camera" + File.separator + "Sticker";


    /**
     * External app storage is used only when getExternalStorageState reports MEDIA_MOUNTED. If it
     * is not mounted, or any step on the external route throws, the internal files directory is
     * used with the same "OneS10camera/LocalEffect" tail.
     */
    public static String getLocalEffectDir() {
        String str;
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                try {
                    // getExternalFilesDir(null) can return null when shared storage is not usable.
                    // The NullPointerException from getPath() is then caught, and the internal
                    // path is returned instead.
                    str = CameraMi14UltraApplication.d.getExternalFilesDir(null).getPath() + File.separator + "OneS10camera" + File.separator + "LocalEffect";
                } catch (Exception e) {
                    str = CameraMi14UltraApplication.d.getFilesDir() + File.separator + "OneS10camera" + File.separator + "LocalEffect";
                }
            } else {
                str = CameraMi14UltraApplication.d.getFilesDir() + File.separator + "OneS10camera" + File.separator + "LocalEffect";
            }
            return str;
        } catch (Exception e2) {
            return CameraMi14UltraApplication.d.getFilesDir() + File.separator + "OneS10camera" + File.separator + "LocalEffect";
        } catch (ExceptionInInitializerError error) {
            return CameraMi14UltraApplication.d.getFilesDir() + File.separator + "OneS10camera" + File.separator + "LocalEffect";
        }
    }

    /**
     * The downloaded filters, sorted by name: the lookup pictures in the online effects folder.
     * Downloaded effects unpack into folders there, and those are no filters.
     */
    public static List<File> getOnlineFilters() {
        List<File> filters = new ArrayList<>();
        // listFiles returns null when the folder is missing or cannot be read. In that case the
        // returned list is empty.
        File[] files = new File(getOnlineEffectDir()).listFiles();
        if (files != null) {
            // Every entry shares one parent, and File compares whole path names, so this orders
            // the entries by file name.
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile()) {
                    filters.add(file);
                }
            }
        }
        return filters;
    }

    /**
     * Uses the same storage choice and fallbacks as getLocalEffectDir, with the path ending in
     * "OnlineEffect".
     */
    public static String getOnlineEffectDir() {
        String str;
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                try {
                    str = CameraMi14UltraApplication.d.getExternalFilesDir(null).getPath() + File.separator + "OneS10camera" + File.separator + "OnlineEffect";
                } catch (Exception e) {
                    str = CameraMi14UltraApplication.d.getFilesDir() + File.separator + "OneS10camera" + File.separator + "OnlineEffect";
                }
            } else {
                str = CameraMi14UltraApplication.d.getFilesDir() + File.separator + "OneS10camera" + File.separator + "OnlineEffect";
            }
            return str;
        } catch (Exception e2) {
            return CameraMi14UltraApplication.d.getFilesDir() + File.separator + "OneS10camera" + File.separator + "OnlineEffect";
        } catch (ExceptionInInitializerError error) {
            return CameraMi14UltraApplication.d.getFilesDir() + File.separator + "OneS10camera" + File.separator + "OnlineEffect";
        }
    }

    /**
     * Uses the same storage choice and fallbacks as getLocalEffectDir, with the path ending in
     * "Sticker".
     */
    public static String getStickerDir() {
        String str;
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                try {
                    str = CameraMi14UltraApplication.d.getExternalFilesDir(null).getPath() + File.separator + "OneS10camera" + File.separator + "Sticker";
                } catch (Exception e) {
                    str = CameraMi14UltraApplication.d.getFilesDir() + File.separator + "OneS10camera" + File.separator + "Sticker";
                }
            } else {
                str = CameraMi14UltraApplication.d.getFilesDir() + File.separator + "OneS10camera" + File.separator + "Sticker";
            }
            return str;
        } catch (Exception e2) {
            return CameraMi14UltraApplication.d.getFilesDir() + File.separator + "OneS10camera" + File.separator + "Sticker";
        } catch (ExceptionInInitializerError error) {
            return CameraMi14UltraApplication.d.getFilesDir() + File.separator + "OneS10camera" + File.separator + "Sticker";
        }
    }
}
