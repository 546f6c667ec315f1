package com.camera.mi9.function.main.effect;

import android.content.Context;

/** The grid of the online effects. */
public class DownloadTabPanel extends OnlineEffectAdapter {
    public DownloadTabPanel(Context context) {
        super(context, "50109_", 12);
    }
}
