package com.camera.mi9.function.main.filter.helper;

/** Which filter kinds are colour looks drawn from a lookup image. */
public class FilterNames {
    public static boolean isLookupFilter(FilterType type) {
        return type != null && type != FilterType.NONE && type != FilterType.VIGNETTE_FILTER;
    }
}
