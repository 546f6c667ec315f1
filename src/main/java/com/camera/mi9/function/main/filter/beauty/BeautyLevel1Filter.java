package com.camera.mi9.function.main.filter.beauty;

import android.content.Context;
import android.opengl.GLES20;

import com.camera.mi9.function.main.filter.base.ImageFilter;

/**
 * Skin smoothing: each pixel is averaged with neighbours of similar colour, so skin evens out
 * while edges stay sharp. The level (1 to 5) sets the strength: how far the neighbours reach
 * and how much of the average is mixed in. Level 1 smooths least; the higher levels pass a larger
 * level.
 */
public class BeautyLevel1Filter extends ImageFilter {
    static final String SMOOTH_FRAGMENT_SHADER = ""
            + "precision highp float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform vec2 singleStep;\n"
            + "uniform float level;\n"
            + "void main() {\n"
            + "    vec4 centre = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 sum = centre.rgb;\n"
            + "    float weight = 1.0;\n"
            + "    for (int x = -2; x <= 2; x++) {\n"
            + "        for (int y = -2; y <= 2; y++) {\n"
            + "            vec3 c = texture2D(inputImageTexture, textureCoordinate + vec2(float(x), float(y)) * singleStep * level).rgb;\n"
            + "            float w = 1.0 - clamp(distance(c, centre.rgb) * 4.0, 0.0, 1.0);\n"
            + "            sum += c * w;\n"
            + "            weight += w;\n"
            + "        }\n"
            + "    }\n"
            + "    vec3 smooth = sum / weight;\n"
            + "    gl_FragColor = vec4(mix(centre.rgb, smooth, clamp(level / 5.0 + 0.2, 0.0, 1.0)), centre.a);\n"
            + "}\n";

    public final float level;
    private int singleStepLocation;
    private int levelLocation;

    public BeautyLevel1Filter(Context context) {
        this(context, 1);
    }

    protected BeautyLevel1Filter(Context context, int level) {
        super(VERTEX_SHADER, SMOOTH_FRAGMENT_SHADER);
        this.level = level;
    }

    @Override
    protected void onInit() {
        singleStepLocation = GLES20.glGetUniformLocation(program, "singleStep");
        levelLocation = GLES20.glGetUniformLocation(program, "level");
    }

    @Override
    protected void onDrawArraysPre() {
        GLES20.glUniform2f(singleStepLocation, outputWidth > 0 ? 1.0f / outputWidth : 0.0f,
                outputHeight > 0 ? 1.0f / outputHeight : 0.0f);
        GLES20.glUniform1f(levelLocation, level);
    }
}
