package com.camera.mi9.function.main.effect.render.filter.configured;

import com.camera.mi9.function.main.filter.base.ImageFilterGroup;
import com.camera.mi9.function.main.filter.helper.FilterFactory;
import com.camera.mi9.function.main.filter.helper.FilterType;

/** Draws the filter kinds an effect's params name, one after another, as the camera builds them. */
public class ConfiguredFilter extends ImageFilterGroup {
    public ConfiguredFilter(String path, ConfiguredParams params) {
        for (FilterType type : params.filters) {
            addFilter(FilterFactory.createFilter(type));
        }
    }
}
