/*
 * Darkens the picture toward its corners in one fragment pass. strength is sent to the shader
 * before each draw, and the shader scales each colour by a shade that is 1 near the centre and
 * falls toward 0 further out, keeping alpha.
 */
package com.camera.mi9.function.main.filter.image.effect;

import android.opengl.GLES20;

import com.camera.mi9.function.main.filter.base.ImageFilter;

/** Darkens the corners; strength (0 to 1) sets how far in the darkening reaches. */
public class VignetteFilter extends ImageFilter {
    /**
     * With strength 0.6 the inner radius is 0.45. A pixel 0.6 from the centre lies halfway between
     * 0.45 and 0.75, so smoothstep gives 0.5 and its colour is halved.
     */
    static final String VIGNETTE_FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform float strength;\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    float d = distance(textureCoordinate, vec2(0.5));\n"
            + "    float inner = 0.75 - 0.5 * strength;\n"
            + "    float shade = d >= 0.75 ? 0.0 : (d <= inner ? 1.0 : 1.0 - smoothstep(inner, 0.75, d));\n"
            + "    gl_FragColor = vec4(c.rgb * shade, c.a);\n"
            + "}\n";

    public float strength = 0.6f;
    private int strengthLocation;

    public VignetteFilter() {
        super(VERTEX_SHADER, VIGNETTE_FRAGMENT_SHADER);
    }

    @Override
    protected void onInit() {
        strengthLocation = GLES20.glGetUniformLocation(program, "strength");
    }

    @Override
    protected void onDrawArraysPre() {
        // Sent on every draw, so a new strength shows on the next frame.
        GLES20.glUniform1f(strengthLocation, strength);
    }
}
