package com.camera.mi9.function.main.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A line of text laid over the camera preview. */
public class MessageOverlayView extends TextView {
    public MessageOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
