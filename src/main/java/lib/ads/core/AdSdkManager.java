package lib.ads.core;

import android.app.Activity;
import android.content.Context;

/**
 * Starts the ad SDK once per process. The ad SDK is not part of this build (its ads never load),
 * so starting records only that it was asked for.
 */
public class AdSdkManager {
    private static AdSdkManager instance;
    public final Context context;
    public boolean initialized;

    private AdSdkManager(Context context) {
        this.context = context;
    }

    public static synchronized AdSdkManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdSdkManager(context.getApplicationContext());
        }
        return instance;
    }

    public void init(Activity activity) {
        initialized = true;
    }
}
