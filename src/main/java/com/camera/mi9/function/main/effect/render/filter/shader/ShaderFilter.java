package com.camera.mi9.function.main.effect.render.filter.shader;

import android.graphics.PointF;
import android.opengl.GLES20;

import com.camera.mi9.function.main.filter.base.ImageFilter;

import java.util.Map;

/**
 * Draws the frame through an effect's own fragment shader, with the float uniforms its params give
 * and faceCenter, the first face's point (0 to 1 of the frame; the middle while none is found).
 */
public class ShaderFilter extends ImageFilter {
    protected final String path;
    protected final ShaderParams params;
    private int[] uniformLocations;
    private int faceCenterLocation;
    public final PointF faceCenter = new PointF(0.5f, 0.5f);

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
        faceCenterLocation = GLES20.glGetUniformLocation(program, "faceCenter");
    }

    @Override
    protected void onDrawArraysPre() {
        int i = 0;
        for (Map.Entry<String, Float> uniform : params.uniforms.entrySet()) {
            GLES20.glUniform1f(uniformLocations[i++], uniform.getValue());
        }
        GLES20.glUniform2f(faceCenterLocation, faceCenter.x, faceCenter.y);
    }
}
