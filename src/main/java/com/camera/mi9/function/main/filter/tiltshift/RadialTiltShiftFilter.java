/*
 * Blurs the picture by distance from a focus point or line in one pass. Each pixel averages a 7x7
 * grid of samples three pixels apart and blends toward that average as the distance grows. The
 * centre, the size and the linear flag are sent as uniforms before every draw, with singleStep set
 * to one pixel in texture units from the output size. The linear form measures only vertical
 * distance, so its sharp region is a horizontal band.
 */
package com.camera.mi9.function.main.filter.tiltshift;

import android.content.Context;
import android.opengl.GLES20;

import com.camera.mi9.function.main.filter.base.ImageFilter;

/**
 * Keeps a circle around the centre sharp and blurs the rest, more the further out. size is the
 * sharp radius as a share of the frame; the centre is in texture coordinates (0 to 1).
 */
public class RadialTiltShiftFilter extends ImageFilter {
    /**
     * With size 0.4 the blur starts at distance 0.2 and is full at 0.4. A pixel 0.3 away sits at
     * smoothstep's midpoint and gets half blur.
     */
    static final String TILT_SHIFT_FRAGMENT_SHADER = ""
            + "precision highp float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform vec2 center;\n"
            + "uniform float size;\n"
            + "uniform float linear;\n"
            + "uniform vec2 singleStep;\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 blur = vec3(0.0);\n"
            + "    for (int x = -3; x <= 3; x++) {\n"
            + "        for (int y = -3; y <= 3; y++) {\n"
            + "            blur += texture2D(inputImageTexture, textureCoordinate + vec2(float(x), float(y)) * singleStep * 3.0).rgb;\n"
            + "        }\n"
            + "    }\n"
            + "    blur /= 49.0;\n"
            + "    float d = linear > 0.5 ? abs(textureCoordinate.y - center.y) : distance(textureCoordinate, center);\n"
            + "    float amount = smoothstep(size * 0.5, size * 0.5 + 0.2, d);\n"
            + "    gl_FragColor = vec4(mix(c.rgb, blur, amount), c.a);\n"
            + "}\n";

    public float size = 0.4f;
    private float centerX = 0.5f;
    private float centerY = 0.5f;
    /**
     * Fixed at construction; LinearTiltShiftFilter passes true.
     */
    private final boolean linear;
    private int centerLocation;
    private int sizeLocation;
    private int linearLocation;
    private int singleStepLocation;

    public RadialTiltShiftFilter(Context context) {
        this(context, false);
    }

    protected RadialTiltShiftFilter(Context context, boolean linear) {
        super(VERTEX_SHADER, TILT_SHIFT_FRAGMENT_SHADER);
        this.linear = linear;
    }

    /**
     * Takes texture coordinates from 0 to 1; they reach the shader at the next draw.
     */
    public void setCenter(float x, float y) {
        centerX = x;
        centerY = y;
    }

    @Override
    protected void onInit() {
        centerLocation = GLES20.glGetUniformLocation(program, "center");
        sizeLocation = GLES20.glGetUniformLocation(program, "size");
        linearLocation = GLES20.glGetUniformLocation(program, "linear");
        singleStepLocation = GLES20.glGetUniformLocation(program, "singleStep");
    }

    @Override
    protected void onDrawArraysPre() {
        GLES20.glUniform2f(centerLocation, centerX, centerY);
        GLES20.glUniform1f(sizeLocation, size);
        GLES20.glUniform1f(linearLocation, linear ? 1.0f : 0.0f);
        // A zero output size gives a zero step, so every sample lands on the pixel itself and no
        // blur shows.
        GLES20.glUniform2f(singleStepLocation, outputWidth > 0 ? 1.0f / outputWidth : 0.0f,
                outputHeight > 0 ? 1.0f / outputHeight : 0.0f);
    }
}
