package com.camera.mi9.function.main.util;

/** The country the app runs in, as the camera screen found it at start. */
public class RegionUtil {
    public static String countryCode;
    public static boolean isChina;
}
