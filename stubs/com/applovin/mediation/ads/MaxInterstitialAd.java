package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * Stand-in for AppLovin MAX's interstitial (the ad SDK is not served). No ad ever loads: each
 * loadAd reports a failed load to the listener on the main thread, as the SDK does with no fill.
 */
public class MaxInterstitialAd {
    private static final MaxError NO_FILL = new MaxError() {
        @Override
        public int getCode() {
            return 204;
        }

        @Override
        public String getMessage() {
            return "No fill";
        }
    };

    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, NO_FILL);
                }
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }
}
