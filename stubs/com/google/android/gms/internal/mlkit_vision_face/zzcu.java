package com.google.android.gms.internal.mlkit_vision_face;

/** Stand-in for the ML Kit internal options that zzcq builds (obfuscated; ML Kit is not served). */
public class zzcu {
    public final int value;

    public zzcu(int value) {
        this.value = value;
    }
}
