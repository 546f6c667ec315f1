package com.camera.mi9.function.main.filter.beauty;

import android.content.Context;

/** Skin smoothing at level 4 of 5. */
public class BeautyLevel4Filter extends BeautyLevel1Filter {
    public BeautyLevel4Filter(Context context) {
        super(context, 4);
    }
}
