package com.camera.mi9.function.main.util;

/** The older camera screen's slot for its camera utility; the screen reads no member of it. */
public class CameraUtil {
}
