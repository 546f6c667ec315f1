package com.camera.mi9.function.main.filter.base;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

/**
 * The first pass of the preview: owns the external texture the camera draws into (its id is what
 * the camera's SurfaceTexture wraps) and draws it through the frame's transform.
 */
public class ImageCameraInput extends RenderFilter {
    /** The camera's external texture; its id exists once init has run on the GL thread. */
    public static class InputTexture {
        public int textureId;
    }

    public final InputTexture inputTexture = new InputTexture();

    public ImageCameraInput(Context context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        inputTexture.textureId = ids[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, ids[0]);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }
}
