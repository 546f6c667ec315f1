package com.camera.mi9.function.main.util;

import com.camera.mi9.function.main.constant.Rotation;

import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

/**
 * Texture coordinates for the render's quad, whose corners run top-left, bottom-left, top-right,
 * bottom-right (GLRender.VERTEX_COORDS). The coordinates are GPUImage's, taken corner by corner.
 */
public final class RotationUtil {
    public static final float[] TEXTURE_NO_ROTATION = getRotation(Rotation.NORMAL, false, false);

    private RotationUtil() {
    }

    public static float[] getRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        // GPUImage's corners run bottom-left, bottom-right, top-left, top-right.
        float[] coords = TextureRotationUtil.getRotation(
                jp.co.cyberagent.android.gpuimage.util.Rotation.values()[rotation.ordinal()], flipHorizontal, flipVertical);
        return new float[]{coords[4], coords[5], coords[0], coords[1], coords[6], coords[7], coords[2], coords[3]};
    }
}
