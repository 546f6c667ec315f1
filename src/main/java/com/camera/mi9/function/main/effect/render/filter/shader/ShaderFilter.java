package com.camera.mi9.function.main.effect.render.filter.shader;

import android.opengl.GLES20;

import com.camera.mi9.function.main.filter.base.ImageFilter;

import java.util.Map;

/** Draws the frame through an effect's own fragment shader, with the float uniforms its params give. */
public class ShaderFilter extends ImageFilter {
    protected final String path;
    protected final ShaderParams params;
    private int[] uniformLocations;

    public ShaderFilter(String path, ShaderParams params) {
        super(VERTEX_SHADER, params.shader);
        this.path = path;
        this.params = params;
    }

    @Override
    protected void onInit() {
        uniformLocations = new int[params.uniforms.size()];
        int i = 0;
        for (String name : params.uniforms.keySet()) {
            uniformLocations[i++] = GLES20.glGetUniformLocation(program, name);
        }
    }

    @Override
    protected void onDrawArraysPre() {
        int i = 0;
        for (Map.Entry<String, Float> uniform : params.uniforms.entrySet()) {
            GLES20.glUniform1f(uniformLocations[i++], uniform.getValue());
        }
    }
}
