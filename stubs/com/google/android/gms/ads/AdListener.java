package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener (the ad SDK is not served). */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
