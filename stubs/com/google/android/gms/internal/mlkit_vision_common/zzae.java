package com.google.android.gms.internal.mlkit_vision_common;

/** Stand-in for an ML Kit internal options builder (obfuscated name; ML Kit is not served). */
public class zzae {
    private int value;

    public zzae zza(int value) {
        this.value = value;
        return this;
    }

    public zzai zzb() {
        return new zzai(value);
    }
}
