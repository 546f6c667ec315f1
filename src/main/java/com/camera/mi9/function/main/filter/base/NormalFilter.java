package com.camera.mi9.function.main.filter.base;

import android.content.Context;

/** The renderer's plain pass: draws the frame unchanged. */
public class NormalFilter extends ImageFilter {
    public NormalFilter(Context context) {
        super();
    }
}
