/*
 * Shifts the colour temperature in one pass by adding a tenth of strength to red and subtracting
 * it from blue, clamped to 0..1. strength is sent to the shader before each draw.
 */
package com.camera.mi9.function.main.filter.whitebalance;

import android.content.Context;
import android.opengl.GLES20;

import com.camera.mi9.function.main.filter.base.ImageFilter;

/** Shifts the colour temperature: a positive strength warms the picture, a negative one cools it. */
public class WhiteBalanceFilter extends ImageFilter {
    /**
     * Strength 1 turns a grey of 0.5 into red 0.6 and blue 0.4; strength -1 gives the reverse.
     */
    static final String WHITE_BALANCE_FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform float strength;\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 shift = vec3(0.1, 0.0, -0.1) * strength;\n"
            + "    gl_FragColor = vec4(clamp(c.rgb + shift, 0.0, 1.0), c.a);\n"
            + "}\n";

    /**
     * Starts at 0, which leaves the colours unchanged.
     */
    public float strength;
    private int strengthLocation;

    public WhiteBalanceFilter(Context context) {
        super(VERTEX_SHADER, WHITE_BALANCE_FRAGMENT_SHADER);
    }

    @Override
    protected void onInit() {
        strengthLocation = GLES20.glGetUniformLocation(program, "strength");
    }

    @Override
    protected void onDrawArraysPre() {
        GLES20.glUniform1f(strengthLocation, strength);
    }
}
