package com.camera.mi9.function.main.filter.beauty;

import android.content.Context;

/** Skin smoothing at level 5 of 5. */
public class BeautyLevel5Filter extends BeautyLevel1Filter {
    public BeautyLevel5Filter(Context context) {
        super(context, 5);
    }
}
