package a.a.b.b.g;

/**
 * The app's merged static helpers (obfuscated name). F and W tell whether a package name is one of
 * the app family's flavours they stand for; as in core.util.AppUtils, this app is none of them.
 */
public class h_2 {
    public static boolean F(String packageName) {
        return false;
    }

    public static boolean W(String packageName) {
        return false;
    }
}
