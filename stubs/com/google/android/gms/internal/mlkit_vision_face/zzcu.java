package com.google.android.gms.internal.mlkit_vision_face;

/** Stand-in for ML Kit internal options (obfuscated name; ML Kit is not served), built by {@link zzcq}. */
public class zzcu {
    public final int value;

    public zzcu(int value) {
        this.value = value;
    }
}
