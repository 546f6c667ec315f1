package com.camera.mi9.function.main.util;

/**
 * How many effects of each online group (glasses, scene, frame, border, summer) are offered.
 */
public class ResourceCounts {
    public static int glassesCount;
    public static int sceneCount;
    public static int frameCount;
    public static int borderCount;
    public static int summerCount;
}
