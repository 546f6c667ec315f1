package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

/** Stand-in for Play services' OnFailureListener (ML Kit is not served). */
public interface OnFailureListener {
    void onFailure(@NonNull Exception e);
}
