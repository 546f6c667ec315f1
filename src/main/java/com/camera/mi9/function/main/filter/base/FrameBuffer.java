/*
 * Wraps one GL framebuffer whose colour attachment is a texture. create must run on the GL thread
 * before the ids are used. After that, bind sends later draws into the texture, and delete frees
 * both objects.
 */
package com.camera.mi9.function.main.filter.base;

import android.opengl.GLES20;

/**
 * An offscreen framebuffer with one RGBA texture attached, so a filter pass can draw into the
 * texture that the next pass reads.
 */
public class FrameBuffer {
    /**
     * Both GL names stay 0 until create runs; ImageFilterGroup reads textureId as the next pass's
     * input.
     */
    public int frameBufferId;
    public int textureId;

    public FrameBuffer create(int width, int height) {
        int[] ids = new int[1];
        GLES20.glGenFramebuffers(1, ids, 0);
        frameBufferId = ids[0];
        GLES20.glGenTextures(1, ids, 0);
        textureId = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // Null data allocates width x height RGBA storage without filling it, so its contents are
        // undefined until a pass draws over the whole target.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Attaching the texture needs this framebuffer bound; both bindings are then reset to 0 so
        // later GL calls don't change these objects.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
                textureId, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // Returning this lets a caller write new FrameBuffer().create(w, h) in one expression.
        return this;
    }

    public void bind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
    }

    /** On the GL thread: deletes the framebuffer and its texture. */
    public void delete() {
        GLES20.glDeleteFramebuffers(1, new int[]{frameBufferId}, 0);
        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
    }
}
