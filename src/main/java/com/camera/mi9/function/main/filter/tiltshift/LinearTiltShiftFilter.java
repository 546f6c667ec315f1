package com.camera.mi9.function.main.filter.tiltshift;

import android.content.Context;

/** Keeps a horizontal band through the centre sharp and blurs above and below it. */
public class LinearTiltShiftFilter extends RadialTiltShiftFilter {
    public LinearTiltShiftFilter(Context context) {
        super(context, true);
    }
}
