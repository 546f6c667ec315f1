package com.camera.mi9.main.ui.module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The strip above the shutter that the screen shows while collage mode is on. */
public class CollageIndicatorView extends View {
    public CollageIndicatorView(Context context) {
        super(context);
    }

    public CollageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
