package app.camera.controller;

import android.graphics.Bitmap;

import com.camera.mi9.function.main.glessential.GLRender;

import java.io.File;

/**
 * On the GL thread: the camera's picture goes through the renderer's filter passes (beauty,
 * colour, vignette, tone) and is saved.
 */
public class PhotoSaveTask implements Runnable {
    public final GLRender.PhotoHandler handler;
    public final byte[] data;
    public final Bitmap bitmap;
    public final File file;

    public PhotoSaveTask(GLRender.PhotoHandler handler, byte[] data, Bitmap bitmap, File file) {
        this.handler = handler;
        this.data = data;
        this.bitmap = bitmap;
        this.file = file;
    }

    @Override
    public void run() {
        handler.render.processCapture(data, bitmap, file);
        if (file != null) {
            file.delete();
        }
    }
}
