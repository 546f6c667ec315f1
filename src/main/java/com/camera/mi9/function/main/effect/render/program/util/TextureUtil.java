package com.camera.mi9.function.main.effect.render.program.util;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

/** Uploads bitmaps as GL textures (GPUImage's upload). */
public final class TextureUtil {
    private TextureUtil() {
    }

    /** Into usedTextureId when it is a texture (else a new one); recycle frees the bitmap after. */
    public static int loadTexture(Bitmap bitmap, int usedTextureId, boolean recycle) {
        return OpenGlUtils.loadTexture(bitmap, usedTextureId, recycle);
    }
}
