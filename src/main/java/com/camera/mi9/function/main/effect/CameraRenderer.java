package com.camera.mi9.function.main.effect;

import android.graphics.PointF;

import com.camera.mi9.function.main.constant.Rotation;

/**
 * Finds faces in the preview frames for the effects drawn over them: frames come in through
 * onPreviewFrame, and detectFaces hands the latest faces out in view coordinates. The host is
 * asked to draw again (DrawListener) when new faces are found.
 */
public abstract class CameraRenderer {
    public interface DrawListener {
        void requestDraw();
    }

    public abstract void start();

    public abstract void reset();

    /** Stops finding faces for good; the renderer is dropped after this. */
    public abstract void release();

    public abstract void setMode(int mode);

    public abstract void onPreviewFrame(int width, int height, Rotation rotation, boolean flipY, byte[] data);

    /** Writes each face found into faces[i] and returns how many there are. */
    public abstract int detectFaces(PointF[][] faces, int viewportHeight, int viewWidth, int viewHeight);
}
