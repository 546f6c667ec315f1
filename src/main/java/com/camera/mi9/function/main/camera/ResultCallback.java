package com.camera.mi9.function.main.camera;

/** Told when a save ends: a null exception means it succeeded. */
public interface ResultCallback {
    void onResult(Exception exception);
}
