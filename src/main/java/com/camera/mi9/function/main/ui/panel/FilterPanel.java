package com.camera.mi9.function.main.ui.panel;

import android.content.Context;

import com.camera.mi9.function.main.effect.render.program.base.ActiveController;
import com.camera.mi9.function.main.glessential.GLRender;

/**
 * The camera screen's effect drawing: hands the chosen effect program to the camera's render,
 * which swaps it in on its GL thread before the next frame.
 */
public class FilterPanel {
    final Context context;
    public final GLRender render;
    /** The same render, under the name the screen sets its orientation source and sizes by. */
    public final GLRender renderer;

    public FilterPanel(Context context, GLRender render) {
        this.context = context;
        this.render = render;
        this.renderer = render;
    }

    public void setController(ActiveController controller) {
        // event 2 makes the render stop the old program and start this one
        render.queueCameraEvent(2, controller, null);
    }
}
