package com.camera.mi9.function.main.filter.beauty;

import android.content.Context;

/** Skin smoothing at level 2 of 5. */
public class BeautyLevel2Filter extends BeautyLevel1Filter {
    public BeautyLevel2Filter(Context context) {
        super(context, 2);
    }
}
