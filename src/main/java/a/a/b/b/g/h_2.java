package a.a.b.b.g;

import android.content.Context;
import android.content.res.Resources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's merged static helpers (obfuscated name). F and W tell whether a package name is one of
 * the app family's flavours they stand for; as in core.util.AppUtils, this app is none of them
 * (nor of H, M, P, S, U, X, Y).
 */
public class h_2 {
    public static boolean F(String packageName) {
        return false;
    }

    public static boolean W(String packageName) {
        return false;
    }

    public static boolean H(String packageName) {
        return false;
    }

    public static boolean M(String packageName) {
        return false;
    }

    public static boolean P(String packageName) {
        return false;
    }

    public static boolean S(String packageName) {
        return false;
    }

    public static boolean U(String packageName) {
        return false;
    }

    public static boolean X(String packageName) {
        return false;
    }

    public static boolean Y(String packageName) {
        return false;
    }

    /** True where the system shows a navigation bar under the app. */
    public static boolean D() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * The request address a stored, enciphered value stands for. The app's addresses are not
     * deciphered here, so there is no request target.
     */
    public static String o(String stored) {
        return "";
    }

    /** Copies the asset of the given name to the file at destPath. */
    public static void h(Context context, String assetName, String destPath) throws Exception {
        new File(destPath).getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(destPath)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
