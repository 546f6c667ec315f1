package com.google.android.gms.internal.mlkit_vision_face;

/** Stand-in for an ML Kit internal options builder (obfuscated name; ML Kit is not served). */
public class zzcq {
    private int value;

    public zzcq zza(int value) {
        this.value = value;
        return this;
    }

    public zzcu zzb() {
        return new zzcu(value);
    }
}
