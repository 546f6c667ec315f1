package com.facebook.ads;

/** Stand-in for Facebook Audience Network's Ad (the ad SDK is not served). */
public interface Ad {
}
