package com.google.android.gms.internal.mlkit_common;

/** Stand-in for the ML Kit internal options that zzbh builds (obfuscated; ML Kit is not served). */
public class zzbl {
    public final int value;

    public zzbl(int value) {
        this.value = value;
    }
}
