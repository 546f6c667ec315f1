package com.camera.mi9.function.main.effect.render.source;

import android.content.Context;
import android.view.OrientationEventListener;

/** Follows the device's orientation for the effects drawn over the preview frames. */
public class FilterSource {
    public boolean started;
    /** 1 once the screen has started following the orientation. */
    public int state;
    public int orientation;
    public final OrientationEventListener listener;

    public FilterSource(Context context) {
        this.listener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int angle) {
                if (angle != ORIENTATION_UNKNOWN) {
                    FilterSource.this.orientation = angle;
                }
            }
        };
    }

    public int getOrientation() {
        return this.orientation;
    }

    /** Starts following the orientation, once, before the first frame is handed on. */
    public void prepare() {
        if (!this.started) {
            this.started = true;
            this.listener.enable();
        }
    }
}
