package com.camera.mi9.function.main.effect;

import android.content.Context;

/** The grid of the online frame effects. */
public class BorderAdapter extends OnlineEffectAdapter {
    public BorderAdapter(Context context) {
        super(context, "frame_", 1);
    }
}
