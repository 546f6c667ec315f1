package com.camera.mi9.function.main.filter.base;

import android.content.Context;

/** A spare pass in the preview chain that passes the frame on unchanged. */
public class PreviewFilter extends ImageFilter {
    public PreviewFilter(Context context) {
        super();
    }
}
