package com.google.android.gms.internal.mlkit_common;

/** Stand-in for an ML Kit internal options builder (obfuscated name; ML Kit is not served). */
public class zzbh {
    private int value;

    public zzbh zza(int value) {
        this.value = value;
        return this;
    }

    public zzbl zzb() {
        return new zzbl(value);
    }
}
