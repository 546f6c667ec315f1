package com.camera.mi9.function.main.filter.base;

import android.content.Context;

/** Draws the finished frame onto the screen's surface unchanged. */
public class DisplayFilter extends ImageFilter {
    public DisplayFilter(Context context) {
        super();
    }
}
