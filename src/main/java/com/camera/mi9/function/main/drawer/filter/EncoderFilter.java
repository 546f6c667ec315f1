package com.camera.mi9.function.main.drawer.filter;

import android.content.Context;

import com.camera.mi9.function.main.filter.base.ImageFilter;

/** Draws the rendered frame's texture unchanged onto the video encoder's input surface. */
public class EncoderFilter extends ImageFilter {
    public EncoderFilter(Context context) {
        super();
    }
}
