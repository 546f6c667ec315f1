package com.camera.mi9.function.main.effect.render.filter.configured;

import com.camera.mi9.function.main.filter.helper.FilterType;

import java.util.ArrayList;
import java.util.List;

/** An effect put together from the camera's own filter kinds, in the order they are drawn. */
public class ConfiguredParams {
    public final List<FilterType> filters = new ArrayList<>();
}
