package com.google.android.gms.internal.mlkit_vision_segmentation_bundled;

/** Stand-in for the ML Kit internal options that zzbz builds (obfuscated; ML Kit is not served). */
public class zzcd {
    public final int value;

    public zzcd(int value) {
        this.value = value;
    }
}
