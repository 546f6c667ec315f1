package com.facebook.ads;

/** Stand-in for Facebook Audience Network's AdSettings (the ad SDK is not served): keeps nothing. */
public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
