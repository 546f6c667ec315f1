package com.camera.mi9.function.main.effect.render.filter.base;

import com.camera.mi9.function.main.filter.base.ImageFilter;

/** The pass every effect's chain holds: it draws the frame unchanged. */
public class DefaultFilter extends ImageFilter {
}
