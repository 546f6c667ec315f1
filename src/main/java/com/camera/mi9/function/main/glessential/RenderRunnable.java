package com.camera.mi9.function.main.glessential;

/** Asks the render for a fresh frame once a snapshot has been read, so the preview moves on. */
public final class RenderRunnable implements Runnable {
    final GLRender render;

    public RenderRunnable(GLRender glRender) {
        render = glRender;
    }

    @Override
    public void run() {
        render.requestDraw();
    }
}
