package app.camera.controller;

import com.camera.mi9.function.main.glessential.GLRender;

/**
 * At the end of a drawn frame on the GL thread: the picture is the rendered preview (read back,
 * turned to the display and saved), for the modes whose look only the renderer has.
 */
public class PhotoDoneTask implements Runnable {
    public final GLRender.PhotoHandler handler;

    public PhotoDoneTask(GLRender.PhotoHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.render.takeSnapshot();
    }
}
