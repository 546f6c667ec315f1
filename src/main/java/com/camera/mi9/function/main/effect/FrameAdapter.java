package com.camera.mi9.function.main.effect;

import android.content.Context;

/** The grid of the new online effects. */
public class FrameAdapter extends OnlineEffectAdapter {
    public FrameAdapter(Context context) {
        super(context, "new_", 1);
    }
}
