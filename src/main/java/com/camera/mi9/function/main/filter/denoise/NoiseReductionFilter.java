package com.camera.mi9.function.main.filter.denoise;

import android.content.Context;

import com.camera.mi9.function.main.filter.beauty.BeautyLevel1Filter;

/** Noise reduction: the edge-keeping smoothing pass, at its lightest level. */
public class NoiseReductionFilter extends BeautyLevel1Filter {
    public NoiseReductionFilter(Context context) {
        super(context);
    }
}
