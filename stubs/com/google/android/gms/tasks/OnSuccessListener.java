package com.google.android.gms.tasks;

/** Stand-in for Play services' OnSuccessListener (ML Kit's tasks are not served). */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
