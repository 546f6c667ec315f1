package com.google.android.gms.internal.mlkit_vision_segmentation_bundled;

/** Stand-in for an ML Kit internal options builder (obfuscated name; ML Kit is not served). */
public class zzbz {
    private int value;

    public zzbz zza(int value) {
        this.value = value;
        return this;
    }

    public zzcd zzb() {
        return new zzcd(value);
    }
}
