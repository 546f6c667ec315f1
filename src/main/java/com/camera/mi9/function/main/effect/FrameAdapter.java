package com.camera.mi9.function.main.effect;

import android.content.Context;

/** The grid of the new online effects (and the sticker panel's third tab). */
public class FrameAdapter extends OnlineEffectAdapter {
    public FrameAdapter(Context context) {
        super(context, "new_", 1);
    }
}
