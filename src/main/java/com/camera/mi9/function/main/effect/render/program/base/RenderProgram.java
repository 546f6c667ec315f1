package com.camera.mi9.function.main.effect.render.program.base;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

/**
 * One GL program that draws an input texture into a framebuffer through its shaders. The
 * listener hears onStart at the first draw and onStop when the program is stopped.
 */
public abstract class RenderProgram {
    protected final String vertexShader;
    protected final String fragmentShader;
    protected int program;
    protected int positionLocation;
    protected int textureCoordinateLocation;
    protected int inputTextureLocation;
    protected int outputWidth;
    protected int outputHeight;
    protected ProgramListener listener;
    protected boolean started;

    protected RenderProgram(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    public void init() {
        program = OpenGlUtils.loadProgram(vertexShader, fragmentShader);
        positionLocation = GLES20.glGetAttribLocation(program, "position");
        textureCoordinateLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        inputTextureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
    }

    public int getProgram() {
        return program;
    }

    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public void setListener(ProgramListener listener) {
        this.listener = listener;
    }

    /** Draws textureId into frameBufferId over the output size, with the given vertex and texture coordinates. */
    public void draw(int textureId, int frameBufferId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        if (!started) {
            started = true;
            if (listener != null) {
                listener.onStart();
            }
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        GLES20.glUseProgram(program);
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(textureCoordinateLocation, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordinateLocation);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(inputTextureLocation, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(textureCoordinateLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public void stop() {
        if (started) {
            started = false;
            if (listener != null) {
                listener.onStop();
            }
        }
    }

    public void destroy() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }
}
