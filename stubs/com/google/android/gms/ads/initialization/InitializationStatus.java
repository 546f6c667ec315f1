package com.google.android.gms.ads.initialization;

/** Stand-in for Google Mobile Ads' InitializationStatus (the ad SDK is not served). */
public interface InitializationStatus {
}
