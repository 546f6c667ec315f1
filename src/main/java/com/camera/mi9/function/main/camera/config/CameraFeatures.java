package com.camera.mi9.function.main.camera.config;

/** What the open camera can do: its exposure compensation range, in steps. */
public class CameraFeatures {
    public final int minExposure;
    public final int maxExposure;

    public CameraFeatures(int minExposure, int maxExposure) {
        this.minExposure = minExposure;
        this.maxExposure = maxExposure;
    }
}
