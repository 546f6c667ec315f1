package com.google.android.gms.tasks;

/** Stand-in for Play services' OnSuccessListener (ML Kit is not served). */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
