package com.camera.mi9.function.main.filter.beauty;

import android.content.Context;

/** Skin smoothing at level 3 of 5. */
public class BeautyLevel3Filter extends BeautyLevel1Filter {
    public BeautyLevel3Filter(Context context) {
        super(context, 3);
    }
}
