package com.google.android.gms.internal.mlkit_vision_segmentation_bundled;

/** Stand-in for ML Kit internal options (obfuscated name; ML Kit is not served), built by {@link zzbz}. */
public class zzcd {
    public final int value;

    public zzcd(int value) {
        this.value = value;
    }
}
