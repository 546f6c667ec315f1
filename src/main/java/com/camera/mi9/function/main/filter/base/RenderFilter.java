/*
 * Samples the camera's external texture with a coordinate transform that changes per frame. The
 * caller writes the SurfaceTexture's matrix into transformMatrix. onDrawArraysPre uploads it on
 * every draw, so the newest value applies to the next frame.
 */
package com.camera.mi9.function.main.filter.base;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

/**
 * Draws the camera's external (OES) texture into an ordinary one, through the texture transform
 * that the camera's SurfaceTexture reports for each frame.
 */
public class RenderFilter extends ImageFilter {
    /**
     * The buffer supplies only two components of inputTextureCoordinate, so GL fills z with 0 and
     * w with 1; that lets the matrix's translation column shift the coordinates.
     */
    static final String OES_VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "uniform mat4 textureTransform;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = (textureTransform * inputTextureCoordinate).xy;\n"
            + "}\n";
    static final String OES_FRAGMENT_SHADER = ""
            + "#extension GL_OES_EGL_image_external : require\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform samplerExternalOES inputImageTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}\n";

    /**
     * A column-major 4x4 matrix that stays identity until written, so without an update the
     * texture is sampled unchanged.
     */
    public final float[] transformMatrix = new float[16];
    private int transformLocation;

    public RenderFilter(Context context) {
        super(OES_VERTEX_SHADER, OES_FRAGMENT_SHADER);
        android.opengl.Matrix.setIdentityM(transformMatrix, 0);
    }

    @Override
    protected void onInit() {
        transformLocation = GLES20.glGetUniformLocation(program, "textureTransform");
    }

    @Override
    protected void onDrawArraysPre() {
        GLES20.glUniformMatrix4fv(transformLocation, 1, false, transformMatrix, 0);
    }

    @Override
    protected int textureTarget() {
        // Makes the base draw bind the input id to the external target, which the
        // samplerExternalOES uniform requires.
        return GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    }
}
