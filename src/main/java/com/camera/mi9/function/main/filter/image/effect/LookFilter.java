package com.camera.mi9.function.main.filter.image.effect;

import android.opengl.GLES20;

import com.camera.mi9.function.main.filter.base.ImageFilter;

/**
 * A built-in filter kind's look in one pass: the picture may first be bent (warp above 0 swells
 * the middle, below 0 swirls it), cut into blocks of block pixels, blurred over blur pixels, its
 * red and blue pulled shift pixels apart, or drawn as its edges (edge 1 light edges on black,
 * 2 dark lines on white, 3 dark outlines over the colours); then each colour goes through the
 * 3x4 colour matrix (rows red, green, blue: three factors and an offset).
 */
public class LookFilter extends ImageFilter {
    static final String LOOK_FRAGMENT_SHADER = ""
            + "precision highp float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform vec2 texel;\n"
            + "uniform float warp;\n"
            + "uniform float block;\n"
            + "uniform float blur;\n"
            + "uniform float shift;\n"
            + "uniform float edge;\n"
            + "uniform mat3 colorMatrix;\n"
            + "uniform vec3 colorOffset;\n"
            + "uniform float intensity;\n"
            + "vec3 at(vec2 p) { return texture2D(inputImageTexture, p).rgb; }\n"
            + "float lum(vec2 p) { return dot(at(p), vec3(0.299, 0.587, 0.114)); }\n"
            + "void main() {\n"
            + "    vec2 uv = textureCoordinate;\n"
            + "    vec2 d = uv - 0.5;\n"
            + "    float fall = max(0.0, 1.0 - length(d) / 0.5);\n"
            + "    if (warp > 0.0) { uv = 0.5 + d * (1.0 - warp * fall * fall); }\n"
            + "    if (warp < 0.0) { float a = warp * 4.0 * fall * fall; uv = 0.5 + mat2(cos(a), sin(a), -sin(a), cos(a)) * d; }\n"
            + "    if (block > 0.0) { vec2 size = texel * block; uv = (floor(uv / size) + 0.5) * size; }\n"
            + "    vec4 src = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = at(uv);\n"
            + "    if (blur > 0.0) {\n"
            + "        c = vec3(0.0);\n"
            + "        for (int x = -2; x <= 2; x++) {\n"
            + "            for (int y = -2; y <= 2; y++) { c += at(uv + vec2(float(x), float(y)) * texel * blur); }\n"
            + "        }\n"
            + "        c /= 25.0;\n"
            + "    }\n"
            + "    if (shift > 0.0) { c.r = at(uv + vec2(texel.x * shift, 0.0)).r; c.b = at(uv - vec2(texel.x * shift, 0.0)).b; }\n"
            + "    if (edge > 0.0) {\n"
            + "        float gx = lum(uv + vec2(texel.x, 0.0)) - lum(uv - vec2(texel.x, 0.0));\n"
            + "        float gy = lum(uv + vec2(0.0, texel.y)) - lum(uv - vec2(0.0, texel.y));\n"
            + "        float e = clamp(length(vec2(gx, gy)) * 4.0, 0.0, 1.0);\n"
            + "        c = edge < 1.5 ? vec3(e) : edge < 2.5 ? vec3(1.0 - e) : c * (1.0 - e);\n"
            + "    }\n"
            + "    c = clamp(colorMatrix * c + colorOffset, 0.0, 1.0);\n"
            + "    gl_FragColor = vec4(mix(src.rgb, c, intensity), src.a);\n"
            + "}\n";

    /** Rows red, green, blue of factors for red, green, blue and an offset (0 to 1). */
    public final float[] matrix;
    public float warp;
    public float block;
    public float blur;
    public float shift;
    public float edge;
    private int texelLocation;
    private int warpLocation;
    private int blockLocation;
    private int blurLocation;
    private int shiftLocation;
    private int edgeLocation;
    private int matrixLocation;
    private int offsetLocation;
    private int intensityLocation;

    public LookFilter(float[] matrix) {
        super(VERTEX_SHADER, LOOK_FRAGMENT_SHADER);
        this.matrix = matrix;
    }

    @Override
    protected void onInit() {
        texelLocation = GLES20.glGetUniformLocation(program, "texel");
        warpLocation = GLES20.glGetUniformLocation(program, "warp");
        blockLocation = GLES20.glGetUniformLocation(program, "block");
        blurLocation = GLES20.glGetUniformLocation(program, "blur");
        shiftLocation = GLES20.glGetUniformLocation(program, "shift");
        edgeLocation = GLES20.glGetUniformLocation(program, "edge");
        matrixLocation = GLES20.glGetUniformLocation(program, "colorMatrix");
        offsetLocation = GLES20.glGetUniformLocation(program, "colorOffset");
        intensityLocation = GLES20.glGetUniformLocation(program, "intensity");
    }

    @Override
    protected void onDrawArraysPre() {
        GLES20.glUniform2f(texelLocation, outputWidth > 0 ? 1.0f / outputWidth : 0.0f,
                outputHeight > 0 ? 1.0f / outputHeight : 0.0f);
        GLES20.glUniform1f(warpLocation, warp);
        GLES20.glUniform1f(blockLocation, block);
        GLES20.glUniform1f(blurLocation, blur);
        GLES20.glUniform1f(shiftLocation, shift);
        GLES20.glUniform1f(edgeLocation, edge);
        // GL takes the matrix column by column: column i holds each row's factor for channel i.
        float[] columns = new float[9];
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                columns[col * 3 + row] = matrix[row * 4 + col];
            }
        }
        GLES20.glUniformMatrix3fv(matrixLocation, 1, false, columns, 0);
        GLES20.glUniform3f(offsetLocation, matrix[3], matrix[7], matrix[11]);
        GLES20.glUniform1f(intensityLocation, intensity);
    }
}
