package com.camera.mi9.function.main.filter.helper;

/** The filter kinds' shown names, as FilterNames gives them. */
public class FilterTypeHelper {
    public static String getFilterName(FilterType type) {
        return FilterNames.getName(type);
    }
}
