package com.camera.mi9.function.main.filter.helper;

import com.camera.mi9.function.main.filter.base.ImageFilter;
import com.camera.mi9.function.main.filter.image.effect.VignetteFilter;

/**
 * Builds the filter for a kind that has its own pass. The colour looks are lookup filters, built
 * by name (see FilterNames.isLookupFilter); NONE, and any kind with no pass, draw unchanged.
 */
public class FilterFactory {
    public static ImageFilter createFilter(FilterType type) {
        if (type == FilterType.VIGNETTE_FILTER) {
            return new VignetteFilter();
        }
        return new ImageFilter();
    }
}
