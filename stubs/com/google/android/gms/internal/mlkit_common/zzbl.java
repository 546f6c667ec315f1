package com.google.android.gms.internal.mlkit_common;

/** Stand-in for ML Kit internal options (obfuscated name; ML Kit is not served), built by {@link zzbh}. */
public class zzbl {
    public final int value;

    public zzbl(int value) {
        this.value = value;
    }
}
