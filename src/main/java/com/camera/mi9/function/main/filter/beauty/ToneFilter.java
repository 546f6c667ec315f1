/*
 * Lifts and warms colours in one pass. The inherited intensity field is uploaded as a uniform on
 * every draw, so a new value shows on the next frame.
 */
package com.camera.mi9.function.main.filter.beauty;

import android.content.Context;
import android.opengl.GLES20;

import com.camera.mi9.function.main.filter.base.ImageFilter;

/** Brightens and warms skin tone; intensity (0.2 to 0.6 in the levels) sets how much. */
public class ToneFilter extends ImageFilter {
    static final String TONE_FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform float intensity;\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 bright = 1.0 - (1.0 - c.rgb) * (1.0 - c.rgb);\n"
            + "    vec3 warm = bright * vec3(1.05, 0.98, 0.95);\n"
            + "    gl_FragColor = vec4(mix(c.rgb, clamp(warm, 0.0, 1.0), intensity), c.a);\n"
            + "}\n";

    private int intensityLocation;

    public ToneFilter(Context context) {
        super(VERTEX_SHADER, TONE_FRAGMENT_SHADER);
    }

    @Override
    protected void onInit() {
        intensityLocation = GLES20.glGetUniformLocation(program, "intensity");
    }

    @Override
    protected void onDrawArraysPre() {
        GLES20.glUniform1f(intensityLocation, intensity);
    }
}
