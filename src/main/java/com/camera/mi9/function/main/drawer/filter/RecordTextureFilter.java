package com.camera.mi9.function.main.drawer.filter;

import android.content.Context;

import com.camera.mi9.function.main.filter.base.ImageFilter;

/**
 * Last pass of the preview chain: keeps the id of the texture it is given (inputTextureId), which
 * the render controller draws into the offscreen buffer; outputTextureId is that buffer's texture,
 * the one the screen and the video encoder are fed from.
 */
public class RecordTextureFilter extends ImageFilter {
    public int inputTextureId = -1;
    public int outputTextureId = -1;

    public RecordTextureFilter(Context context) {
        super();
    }

    @Override
    public void draw(int textureId) {
        this.inputTextureId = textureId;
    }
}
