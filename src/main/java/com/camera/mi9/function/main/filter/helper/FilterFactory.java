/*
 * Turns a FilterType into a pass. A static table maps each kind to 13 numbers. createFilter folds
 * the first eight into one 3x4 colour matrix through colorMatrix and copies the other five into
 * LookFilter's fields. colorMatrix builds each colour step as its own 3x4 matrix and chains them
 * with then, so LookFilter receives one matrix for all colour steps.
 */
package com.camera.mi9.function.main.filter.helper;

import com.camera.mi9.function.main.filter.base.ImageFilter;
import com.camera.mi9.function.main.filter.image.effect.LookFilter;
import com.camera.mi9.function.main.filter.image.effect.VignetteFilter;

import java.util.EnumMap;
import java.util.Map;

import static com.camera.mi9.function.main.filter.helper.FilterType.*;

/**
 * Builds the pass of a built-in filter kind, the same for the preview and for a captured photo.
 * Each kind's look is one row of the table below: saturation, contrast, brightness, red, green
 * and blue gains, sepia (0 to 1), hue turn in degrees, then warp, block, blur, shift and edge as
 * LookFilter reads them (omitted ones are 0). Downloaded kinds are lookup filters, built by name
 * (see FilterNames.isLookupFilter); NONE, and any kind with no row, draw unchanged.
 */
public class FilterFactory {
    /**
     * Filled once by the static block. EnumMap holds one row per kind, so a second look call for
     * the same kind replaces the first.
     */
    static final Map<FilterType, float[]> LOOKS = new EnumMap<>(FilterType.class);

    /**
     * Pads each row to 13 so short rows get 0 for the omitted trailing fields; more than 13 values
     * would make arraycopy throw during class initialisation.
     */
    private static void look(FilterType type, float... values) {
        float[] row = new float[13];
        System.arraycopy(values, 0, row, 0, values.length);
        LOOKS.put(type, row);
    }

    static {
        // NOSTALGIA lowers saturation to 0.8 and mixes in 85% sepia, with gains of 1, no
        // brightness change and no hue turn.
        look(NOSTALGIA, .8f, 1, 0, 1, 1, 1, .85f, 0);
        look(PINK, 1, 1, .04f, 1.12f, .92f, 1.05f, 0, 0);
        look(PIXAR, 1.2f, 1.1f, 0, .95f, 1, 1.1f, 0, 0);
        look(ROCOCO, .9f, 1.05f, .03f, 1.08f, 1, .9f, .2f, 0);
        look(RISE, 1.05f, .95f, .06f, 1.08f, 1.03f, .94f, 0, 0);
        look(ROSY, 1, 1, .02f, 1.15f, .95f, .98f, 0, 0);
        look(ROMANCE, .9f, .95f, .05f, 1.1f, .93f, 1, .1f, 0);
        look(SKIN_WHITEN, .9f, .95f, .1f, 1.02f, 1, 1, 0, 0);
        look(SWEETS, 1.1f, .95f, .05f, 1.08f, .96f, 1.08f, 0, 0);
        look(SAKURA, .95f, .95f, .06f, 1.1f, .94f, 1.04f, 0, 0);
        // Nine values: warp is 0.6, while block, blur, shift and edge stay 0.
        look(REFRACTION_FILTER, 1, 1, 0, 1, 1, 1, 0, 0, .6f);
        look(SUNSET, 1.1f, 1.05f, 0, 1.15f, .95f, .8f, 0, 0);
        look(SUNSET2, 1.2f, 1.1f, -.02f, 1.2f, .9f, .75f, 0, 0);
        look(PAST_TIME_FILTER, .5f, .9f, .02f, 1.05f, 1, .9f, .5f, 0);
        look(PIXELIZE_FILTER, 1, 1, 0, 1, 1, 1, 0, 0, 0, 16);
        look(PRINTING_FILTER, .3f, 1.5f, 0, 1, 1, 1, 0, 0);
        look(REMINISCENCE_FILTER, .6f, .85f, .05f, 1, 1, 1, .6f, 0);
        look(SHIFT_COLOR_FILTER, 1, 1, 0, 1, 1, 1, 0, 120);
        look(SIERRA, .85f, .9f, .04f, 1.05f, 1, .95f, .15f, 0);
        // Thirteen values: only edge is set, to 2, with saturation 0 turning the image grey first.
        look(SKETCH, 0, 1, 0, 1, 1, 1, 0, 0, 0, 0, 0, 0, 2);
        look(SUNNY_FILTER, 1.15f, 1.05f, .06f, 1.1f, 1.05f, .9f, 0, 0);
        look(SUNRISE, 1.1f, 1, .04f, 1.12f, 1, .88f, .1f, 0);
        look(SUTRO, .7f, 1.1f, -.05f, 1.05f, .95f, 1, .3f, 0);
        look(SWEETY, 1.05f, .9f, .07f, 1.1f, .98f, 1.06f, 0, 0);
        look(TENDER, .85f, .9f, .05f, 1.02f, 1.02f, 1.04f, 0, 0);
        look(TOASTER, 1, 1.15f, 0, 1.2f, .98f, .8f, .1f, 0);
        look(TOY_FILTER, 1.5f, 1.2f, 0, 1, 1, 1, 0, 0);
        look(TRIANGLES_MOSAIC_FILTER, 1, 1, 0, 1, 1, 1, 0, 0, 0, 24);
        look(URBAN, .8f, 1.2f, 0, .95f, 1, 1.05f, 0, 0);
        look(VALENCIA, 1, 1.08f, .02f, 1.08f, 1, .92f, .1f, 0);
        look(VALENCIA2, 1.05f, 1.1f, 0, 1.1f, 1, .9f, .15f, 0);
        look(VINTAGE, .6f, .95f, .03f, 1.05f, 1, .85f, .4f, 0);
        look(VIVID, 1.6f, 1.15f, 0, 1, 1, 1, 0, 0);
        look(WALDEN, 1.1f, .95f, .05f, 1.05f, 1.05f, .85f, 0, 0);
        look(WALDEN2, 1, .9f, .08f, 1, 1.08f, .9f, 0, 0);
        look(WARM, 1.05f, 1, .02f, 1.12f, 1, .85f, 0, 0);
        look(WHITE_CAT, .7f, .9f, .12f, 1, 1, 1.02f, 0, 0);
        look(XPROII, 1.3f, 1.3f, 0, 1.05f, 1, .85f, 0, 0);
        look(LOLITA, 1.1f, .95f, .06f, 1.1f, .95f, 1.1f, 0, 0);
        look(LOMO, 1.4f, 1.35f, -.04f, 1, 1.05f, .9f, 0, 0);
        look(MOON_LIGHT_FILTER, .4f, 1.05f, -.03f, .85f, .95f, 1.2f, 0, 0);
        look(MULTIPLY_FILTER, 1, 1.3f, -.1f, 1, 1, 1, 0, 0);
        look(MX_FACE_BEAUTY_FILTER, .95f, .92f, .08f, 1.04f, 1, 1, 0, 0);
        look(MX_LOMO_FILTER, 1.3f, 1.4f, -.06f, 1.05f, 1, .92f, 0, 0);
        look(MX_PRO_FILTER, 1.2f, 1.15f, .02f, 1, 1, 1.05f, 0, 0);
        look(N1977, .85f, 1, .05f, 1.12f, .95f, .98f, 0, 0);
        look(NASHVILLE, .9f, .95f, .06f, 1.1f, 1, .85f, .15f, 0);
        look(NATURE, 1.2f, 1.05f, .02f, .95f, 1.12f, .95f, 0, 0);
        look(FREUD, .2f, 1.3f, 0, 1, 1, 1, .3f, 0);
        look(FUORIGIN, 1.1f, 1, 0, 1, 1, 1, 0, 30);
        look(GRASS, 1.15f, 1, 0, .9f, 1.15f, .9f, 0, 0);
        // Saturation 0 turns every row of the saturation matrix into the luma weights, so all
        // three channels become the same grey.
        look(GRAY_SCALE, 0, 1, 0, 1, 1, 1, 0, 0);
        look(GREEN_HOUSE_FILTER, 1, 1, .02f, .9f, 1.1f, .95f, 0, 0);
        look(HEALTHY, 1.15f, 1.05f, .03f, 1.08f, 1.02f, .95f, 0, 0);
        look(HEFE, 1.2f, 1.2f, -.03f, 1.08f, 1, .88f, 0, 0);
        look(HUDSON, .9f, 1.1f, .02f, .95f, 1, 1.12f, 0, 0);
        look(INKWELL, 0, 1.3f, 0, 1, 1, 1, 0, 0);
        look(KEVIN, 1, 1.1f, 0, 1.1f, 1, .8f, .05f, 0);
        look(LATTE, .7f, .9f, .05f, 1.05f, 1, .9f, .3f, 0);
        look(COOL, 1, 1, 0, .88f, 1, 1.15f, 0, 0);
        look(CORAL, 1.1f, 1, .03f, 1.15f, .9f, .88f, 0, 0);
        look(CRAYON, 1.3f, 1, 0, 1, 1, 1, 0, 0, 0, 0, 0, 0, 3);
        look(CRISP, 1.1f, 1.25f, 0, 1, 1, 1, 0, 0);
        look(CROSSHATCH_FILTER, 0, 1.3f, 0, 1, 1, 1, 0, 0, 0, 0, 0, 0, 2);
        look(EARLY_BIRD, .8f, 1, .03f, 1.1f, 1, .85f, .25f, 0);
        look(EM_INTERFERENCE_FILTER, 1, 1, 0, 1, 1, 1, 0, 0, 0, 0, 0, 8);
        look(EMERALD, 1.1f, 1, 0, .85f, 1.1f, 1, 0, 0);
        look(EVERGREEN, .9f, 1.05f, 0, .9f, 1.08f, .92f, 0, 0);
        look(FAST_BLUR_FILTER, 1, 1, 0, 1, 1, 1, 0, 0, 0, 0, 3);
        look(FILL_LIGHT_FILTER, 1, .85f, .1f, 1, 1, 1, 0, 0);
        look(FRESH, 1.1f, 1, .05f, .95f, 1.05f, 1.05f, 0, 0);
        look(AMARO, 1.1f, 1.1f, .05f, 1, 1, 1.05f, 0, 0);
        look(ANTIQUE, .5f, .9f, 0, 1, .95f, .8f, .7f, 0);
        look(BASICDEFORM_FILTER, 1, 1, 0, 1, 1, 1, 0, 0, -.8f);
        look(BEACH, 1.15f, 1, .06f, 1, 1.05f, 1.12f, 0, 0);
        look(BLACK_CAT, .8f, 1.3f, -.1f, 1, 1, 1, 0, 0);
        look(BLACK_WHITE_FILTER, 0, 1.15f, .02f, 1, 1, 1, 0, 0);
        look(BRANNAN, .8f, 1.25f, 0, 1.05f, 1, .9f, .2f, 0);
        look(BRIGHTNESS_FILTER, 1, 1, .15f, 1, 1, 1, 0, 0);
        look(BROOKLYN, .9f, .95f, .05f, 1, 1.05f, 1, .1f, 0);
        look(CALM, .75f, .9f, .03f, .95f, 1, 1.05f, 0, 0);
        look(CLEAN, 1, 1.05f, .06f, 1, 1, 1.03f, 0, 0);
        look(CONTRAST_FILTER, 1, 1.4f, 0, 1, 1, 1, 0, 0);
        look(FAIRY_TALE, 1.1f, .9f, .08f, 1.05f, .98f, 1.12f, 0, 0);
        // Contrast -1 with no brightness gives each channel 1 - x, since the offset is 0.5 x (1 -
        // (-1)) = 1; so 0.2 becomes 0.8 and the image is inverted.
        look(INVERT_COLOR, 1, -1, 0, 1, 1, 1, 0, 0);
        look(LEGOFIED_FILTER, 1.2f, 1, 0, 1, 1, 1, 0, 0, 0, 12, 0, 0, 3);
        look(TILE_MOSAIC_FILTER, 1, 1.1f, 0, 1, 1, 1, 0, 0, 0, 20);
        look(BLUEORANGE_FILTER, 1.2f, 1.1f, 0, 1, 1, 1, 0, 180);
        look(LICHTENSTEINESQUE_FILTER, 1.6f, 1.3f, 0, 1, 1, 1, 0, 0, 0, 6, 0, 0, 3);
        look(ASCII_ART_FILTER, 0, 1, 0, 1, 1, 1, 0, 0, 0, 8, 0, 0, 2);
        look(MONEY_FILTER, 0, 1, 0, .85f, 1.05f, .85f, 0, 0, 0, 0, 0, 0, 2);
        look(EDGE_DETECTION_FILTER, 0, 1, 0, 1, 1, 1, 0, 0, 0, 0, 0, 0, 1);
    }

    public static ImageFilter createFilter(FilterType type) {
        // Vignette is checked before the table, so a table row for it would never be read.
        if (type == FilterType.VIGNETTE_FILTER) {
            return new VignetteFilter();
        }
        // A null type, like a kind with no row, gives the plain copy pass.
        float[] row = type == null ? null : LOOKS.get(type);
        if (row == null) {
            return new ImageFilter();
        }
        // Indexes 0 to 7 become the colour matrix; indexes 8 to 12 are copied to LookFilter's
        // fields unchanged.
        LookFilter filter = new LookFilter(colorMatrix(row[0], row[1], row[2], row[3], row[4], row[5], row[6], row[7]));
        filter.warp = row[8];
        filter.block = row[9];
        filter.blur = row[10];
        filter.shift = row[11];
        filter.edge = row[12];
        return filter;
    }

    /**
     * The 3x4 colour matrix (rows red, green, blue: three factors and an offset) that turns the
     * hue, then sets the saturation, mixes in sepia, applies the gains, the contrast about mid
     * grey and the brightness, in that order.
     */
    static float[] colorMatrix(float saturation, float contrast, float brightness, float red, float green,
                               float blue, float sepia, float hue) {
        // Hue in degrees; for example 180 (BLUEORANGE_FILTER) gives cos -1 and sin 0.
        double a = Math.toRadians(hue);
        float cos = (float) Math.cos(a);
        float sin = (float) Math.sin(a);
        // At hue 0 this reduces to identity. Each row's factors sum to 1 for any angle, so greys
        // stay grey while colours turn.
        float[] m = {
                .213f + cos * .787f - sin * .213f, .715f - cos * .715f - sin * .715f, .072f - cos * .072f + sin * .928f, 0,
                .213f - cos * .213f + sin * .143f, .715f + cos * .285f + sin * .140f, .072f - cos * .072f - sin * .283f, 0,
                .213f - cos * .213f - sin * .787f, .715f - cos * .715f + sin * .715f, .072f + cos * .928f + sin * .072f, 0};
        // With saturation s, each channel becomes s x itself + (1 - s) x luma. For s = 0.8 the red
        // row is 0.8598, 0.1174, 0.0228.
        float[] lum = {.299f, .587f, .114f};
        float[] sat = new float[12];
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                sat[row * 4 + col] = (1 - saturation) * lum[col] + (row == col ? saturation : 0);
            }
        }
        // then applies m first and sat after it, so the hue turns before the saturation changes.
        m = then(m, sat);
        float[] sepiaTone = {.393f, .769f, .189f, 0, .349f, .686f, .168f, 0, .272f, .534f, .131f, 0};
        float[] mix = new float[12];
        for (int i = 0; i < 12; i++) {
            // Indexes 0, 5 and 10 are the diagonal of a row-major 3x4 matrix, so sepia 0 gives
            // identity and sepia 1 the full sepia tone. The offsets at 3, 7 and 11 stay 0.
            mix[i] = sepia * sepiaTone[i] + (1 - sepia) * (i % 5 == 0 ? 1 : 0);
        }
        m = then(m, mix);
        float[] gains = {red, green, blue};
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 4; col++) {
                // All four columns are scaled, the offset included, so earlier offsets scale too.
                // Each channel becomes gain x contrast x previous + 0.5 x (1 - contrast) +
                // brightness. Contrast 1.2 on mid grey gives 0.6 - 0.1 = 0.5, so mid grey is the
                // pivot.
                m[row * 4 + col] *= gains[row] * contrast;
            }
            m[row * 4 + 3] += .5f * (1 - contrast) + brightness;
        }
        return m;
    }

    /** m followed by next, both 3x4 colour matrices. */
    private static float[] then(float[] m, float[] next) {
        // Composes two affine maps as next(m(x)). Columns 0 to 2 are next's 3x3 times m's 3x3;
        // column 3 is next's offset plus next's 3x3 applied to m's offset.
        float[] out = new float[12];
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 4; col++) {
                float v = col == 3 ? next[row * 4 + 3] : 0;
                for (int k = 0; k < 3; k++) {
                    v += next[row * 4 + k] * m[k * 4 + col];
                }
                out[row * 4 + col] = v;
            }
        }
        return out;
    }
}
