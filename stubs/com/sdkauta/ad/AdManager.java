package com.sdkauta.ad;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ad manager of the older variant's ad SDK (not served): no placement ever loads,
 * so nothing shows and the callers go on as they do with no ad.
 */
public class AdManager {
    private static AdManager instance;

    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public static void destroy() {
        instance = null;
    }

    public void loadAd(Activity activity, String placement) {
    }

    public boolean isAdLoaded(String placement) {
        return false;
    }

    /** Shows the placement's ad if one is loaded: none ever is. */
    public boolean showAd(String placement) {
        return false;
    }

    public void showAd(Activity activity, String placement) {
    }
}
