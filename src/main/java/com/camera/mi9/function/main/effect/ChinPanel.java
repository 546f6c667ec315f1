package com.camera.mi9.function.main.effect;

import android.content.Context;

/** The grid of the online summer effects, or the downloaded filters by name. */
public class ChinPanel extends OnlineEffectAdapter {
    public ChinPanel(Context context) {
        super(context, "summer_", 1);
    }
}
