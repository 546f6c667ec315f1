package com.camera.mi9.function.main.constant;

/** How far the camera image is turned, clockwise, to stand upright on the screen. */
public enum Rotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270
}
