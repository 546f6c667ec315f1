package com.applovin.mediation;

/** Stand-in for AppLovin MAX's MaxAd (the ad SDK is not served): an ad that was never loaded. */
public interface MaxAd {
}
