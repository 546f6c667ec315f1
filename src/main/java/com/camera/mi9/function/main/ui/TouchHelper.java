package com.camera.mi9.function.main.ui;

import com.camera.mi9.function.main.glessential.GLController;

/** Hands the preview's touches on to its listener; the screen drops the listener when it closes. */
public class TouchHelper {
    public GLController.OnPreviewTouchListener listener;
}
