/*
 * Loads a lookup image once at construction, uploads it as a texture when the program is set up,
 * binds it to texture unit 3 before each draw, and deletes it on destroy. The shader picks two
 * neighbouring tiles by the pixel's blue and reads red and green inside each tile. It blends the
 * two reads by blue's fraction, then mixes that with the original by intensity.
 */
package com.camera.mi9.function.main.filter.lookup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.camera.mi9.function.main.filter.base.ImageFilter;

import java.io.File;
import java.io.InputStream;

/**
 * A colour look from a 512x512 lookup image (8x8 tiles of 64x64, blue picking the tile). name is
 * a downloaded file's path or an asset's name; with neither, the picture passes unchanged.
 */
public class LookupFilter extends ImageFilter {
    /**
     * Blue 0.5 gives 31.5, so tiles 31 (row 3, column 7) and 32 (row 4, column 0) are mixed half
     * and half. The half-texel inset with the shortened span puts red and green 0 and 1 on the
     * first and last texel centres of a 64-pixel tile.
     */
    static final String LOOKUP_FRAGMENT_SHADER = ""
            + "precision highp float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D lookupTexture;\n"
            + "uniform float intensity;\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    float blue = c.b * 63.0;\n"
            + "    vec2 q1; q1.y = floor(floor(blue) / 8.0); q1.x = floor(blue) - q1.y * 8.0;\n"
            + "    vec2 q2; q2.y = floor(ceil(blue) / 8.0); q2.x = ceil(blue) - q2.y * 8.0;\n"
            + "    vec2 t1 = q1 * 0.125 + 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * c.rg;\n"
            + "    vec2 t2 = q2 * 0.125 + 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * c.rg;\n"
            + "    vec4 looked = mix(texture2D(lookupTexture, t1), texture2D(lookupTexture, t2), fract(blue));\n"
            + "    gl_FragColor = mix(c, vec4(looked.rgb, c.a), intensity);\n"
            + "}\n";

    private final Bitmap lookupBitmap;
    private int lookupTextureId;
    private int lookupLocation;
    private int intensityLocation;

    public LookupFilter(Context context, String name) {
        super(VERTEX_SHADER, LOOKUP_FRAGMENT_SHADER);
        lookupBitmap = load(context, name);
        if (lookupBitmap == null) {
            intensity = 0.0f;
        }
    }

    /**
     * An existing file path wins over an asset of the same name, and any asset error becomes null.
     */
    static Bitmap load(Context context, String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        if (new File(name).isFile()) {
            return BitmapFactory.decodeFile(name);
        }
        try (InputStream in = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onInit() {
        lookupLocation = GLES20.glGetUniformLocation(program, "lookupTexture");
        intensityLocation = GLES20.glGetUniformLocation(program, "intensity");
        // A texture is made only when there is a bitmap; otherwise lookupTextureId stays 0.
        if (lookupBitmap != null) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            lookupTextureId = ids[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lookupTextureId);
            // Linear filtering blends between neighbouring lookup cells, and clamping stops
            // samples at the image's edges from wrapping round.
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, lookupBitmap, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }
    }

    @Override
    protected void onDestroy() {
        GLES20.glDeleteTextures(1, new int[]{lookupTextureId}, 0);
        lookupTextureId = 0;
    }

    @Override
    protected void onDrawArraysPre() {
        // Unit 3 keeps the lookup apart from the input image; switching back afterwards leaves
        // unit 0 active for what follows.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lookupTextureId);
        GLES20.glUniform1i(lookupLocation, 3);
        GLES20.glUniform1f(intensityLocation, intensity);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }
}
