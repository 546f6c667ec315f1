package com.google.android.gms.internal.ads;

import android.util.Log;

/** Stand-in for a Google Mobile Ads internal logger (obfuscated; the ad SDK is not served): zzg logs an error. */
public class zzcgg {
    public static void zzg(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
