package com.google.android.gms.internal.mlkit_vision_common;

/** Stand-in for ML Kit internal options (obfuscated name; ML Kit is not served), built by {@link zzae}. */
public class zzai {
    public final int value;

    public zzai(int value) {
        this.value = value;
    }
}
