package com.camera.mi9.function.main.effect;

import android.content.Context;

/** The grid of the online glasses effects. */
public class FxAdapter extends OnlineEffectAdapter {
    public FxAdapter(Context context) {
        super(context, "glasses_", 1);
    }
}
