package com.camera.mi9.function.main.effect;

import android.content.Context;

/** The grid of the online scene effects. */
public class ColorAdapter extends OnlineEffectAdapter {
    public ColorAdapter(Context context) {
        super(context, "scenes_", 1);
    }
}
