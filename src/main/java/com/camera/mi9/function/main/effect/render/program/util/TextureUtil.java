package com.camera.mi9.function.main.effect.render.program.util;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

public final class TextureUtil {
    private TextureUtil() {
    }

    /**
     * Uploads the bitmap to a GL texture and returns its id: a new texture when usedTexId is -1,
     * else the pixels go into usedTexId. recycle frees the bitmap afterwards.
     */
    public static int loadTexture(Bitmap bitmap, int usedTexId, boolean recycle) {
        return OpenGlUtils.loadTexture(bitmap, usedTexId, recycle);
    }
}
