package com.google.android.gms.internal.mlkit_vision_common;

/** Stand-in for the ML Kit internal options that zzae builds (obfuscated; ML Kit is not served). */
public class zzai {
    public final int value;

    public zzai(int value) {
        this.value = value;
    }
}
