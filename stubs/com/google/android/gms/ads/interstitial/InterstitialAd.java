package com.google.android.gms.ads.interstitial;

/** Stand-in for Google Mobile Ads' interstitial (the ad SDK is not served): never loaded. */
public abstract class InterstitialAd {
}
