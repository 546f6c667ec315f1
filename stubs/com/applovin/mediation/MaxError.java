package com.applovin.mediation;

/** Stand-in for AppLovin MAX's MaxError (the ad SDK is not served). */
public interface MaxError {
    int getCode();

    String getMessage();
}
