package com.camera.mi9.function.main.effect.render.filter.custom;

import com.camera.mi9.function.main.filter.base.ImageFilter;

/** An effect with no files and no parameters: the frame is drawn as it comes. */
public class NoParamFilter extends ImageFilter {
}
