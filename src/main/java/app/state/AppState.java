package app.state;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared across screens for the app's run.
 */
public class AppState {
    /** Set when an online download failed or was slow: the server is to be tried again later. */
    public static boolean pending;

    /** The online glasses effects: how many, and their download addresses on each server. */
    public static int glassesCount;
    public static final List<String> glassesCnUrls = new ArrayList<>();
    public static final List<String> glassesUsUrls = new ArrayList<>();

    /** True while the device has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
