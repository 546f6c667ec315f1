/*
 * Adds picture textures to a shader filter. onInit runs after the shader's own uniforms are looked
 * up; it decodes and uploads each picture named in the params, keeping its texture id and sampler
 * location at the same index. onDrawArraysPre binds them before each draw, and onDestroy deletes
 * them. Both arrays follow the map's iteration order, so index i of each belongs to the same
 * sampler.
 */
package com.camera.mi9.function.main.effect.render.filter.custom;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.camera.mi9.function.main.effect.render.filter.shader.ShaderFilter;
import com.camera.mi9.function.main.effect.render.program.util.TextureUtil;

import java.io.File;
import java.util.Map;

/**
 * A shader effect with pictures: each picture of the effect's folder is uploaded once on the GL
 * thread and bound, from texture unit 1 on, to its sampler uniform.
 */
public class CustomFilter extends ShaderFilter {
    private final CustomParams customParams;
    private int[] textureIds;
    private int[] samplerLocations;

    public CustomFilter(String path, CustomParams params) {
        super(path, params);
        this.customParams = params;
    }

    @Override
    protected void onInit() {
        super.onInit();
        int count = customParams.textures.size();
        textureIds = new int[count];
        samplerLocations = new int[count];
        int i = 0;
        for (Map.Entry<String, String> texture : customParams.textures.entrySet()) {
            samplerLocations[i] = GLES20.glGetUniformLocation(program, texture.getKey());
            Bitmap bitmap = BitmapFactory.decodeFile(new File(path, texture.getValue()).getPath());
            // A picture that fails to decode gets texture 0, so its sampler has no texture instead
            // of init failing; -1 asks for a new texture, and true recycles the bitmap after
            // upload.
            textureIds[i] = bitmap == null ? 0 : TextureUtil.loadTexture(bitmap, -1, true);
            i++;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (textureIds != null) {
            GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
            textureIds = null;
        }
    }

    @Override
    protected void onDrawArraysPre() {
        super.onDrawArraysPre();
        // Unit 0 is left for the frame, and picture i goes on unit 1 + i; for example, the second
        // picture is bound to GL_TEXTURE2 with its sampler set to 2.
        for (int i = 0; i < textureIds.length; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[i]);
            GLES20.glUniform1i(samplerLocations[i], 1 + i);
        }
        // Unit 0 is made active again, so the frame's texture bound after this lands on unit 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }
}
