package com.camera.mi9.function.main.effect.render.filter.custom;

import com.camera.mi9.function.main.filter.base.ImageFilter;

/** A plain effect, with no files: the frame is drawn unchanged. */
public class PlainFilter extends ImageFilter {
}
