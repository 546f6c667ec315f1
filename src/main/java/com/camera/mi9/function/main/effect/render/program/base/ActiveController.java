package com.camera.mi9.function.main.effect.render.program.base;

import android.graphics.PointF;

import java.nio.FloatBuffer;

/**
 * The render's current effect program: draws the frame's texture into a framebuffer through the
 * quad and texture coordinates given, knowing the output size and the faces found in the frame.
 */
public abstract class ActiveController extends RenderProgram {
    protected int outputWidth;
    protected int outputHeight;
    protected int faceCount;
    protected PointF[][] faces;

    protected ActiveController(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    public void onOutputSizeChanged(int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
    }

    public void updateFaces(int faceCount, PointF[][] faces, int width, int height) {
        this.faceCount = faceCount;
        this.faces = faces;
    }

    public abstract void draw(int textureId, int frameBufferId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer);
}
