package com.camera.mi9.function.main.engine.env.context;

import com.camera.mi9.function.main.ui.CameraApplication;

/** Holds the application for the effect engine, set by the camera screen when it starts. */
public class AppContextHolder {
    public static AppContextHolder instance;
    public CameraApplication application;
}
