package com.google.android.gms.tasks;

/** Stand-in for Play services' OnFailureListener (ML Kit's tasks are not served). */
public interface OnFailureListener {
    void onFailure(Exception e);
}
