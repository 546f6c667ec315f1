/*
 * Re-exports the crop screen's drawable ids under their R names, so each constant equals the
 * R.drawable id of the same name. Most tool icons come with a pressed or selected partner. A
 * second series, prefixed art_, carries only those pressed and selected states.
 */
package common.resources.crop;

import com.camera.mi9.R;

/** Drawable resources of the crop and rotate screen. */
public final class Drawables {
    /**
     * Pressed states of the art_ series for the same eleven ratios as the plain ratio_ entries
     * below, matched by suffix; this class holds no unpressed art_ ratio icons.
     */
    public static final int art_ratio_16_9_pressed = R.drawable.art_ratio_16_9_pressed;
    public static final int art_ratio_1_1_pressed = R.drawable.art_ratio_1_1_pressed;
    public static final int art_ratio_2_1_pressed = R.drawable.art_ratio_2_1_pressed;
    public static final int art_ratio_2_3_pressed = R.drawable.art_ratio_2_3_pressed;
    public static final int art_ratio_3_2_pressed = R.drawable.art_ratio_3_2_pressed;
    public static final int art_ratio_3_4_pressed = R.drawable.art_ratio_3_4_pressed;
    public static final int art_ratio_4_3_pressed = R.drawable.art_ratio_4_3_pressed;
    public static final int art_ratio_4_5_pressed = R.drawable.art_ratio_4_5_pressed;
    public static final int art_ratio_9_16_pressed = R.drawable.art_ratio_9_16_pressed;
    public static final int art_ratio_f_pressed = R.drawable.art_ratio_f_pressed;
    public static final int art_ratio_original_pressed = R.drawable.art_ratio_original_pressed;
    /**
     * Selected states of the art_ series for the rotate tool and the two skew tools; their plain
     * ratio-style counterparts appear further down.
     */
    public static final int art_rotate_selected = R.drawable.art_rotate_selected;
    public static final int art_skew_x_selected = R.drawable.art_skew_x_selected;
    public static final int art_skew_y_selected = R.drawable.art_skew_y_selected;
    /**
     * The mirror icon is the only one in this class with neither a pressed nor a selected partner.
     */
    public static final int horizontal_mirror = R.drawable.horizontal_mirror;
    /**
     * Ratio icons come in plain and _pressed pairs, one pair per ratio, named by the ratio's two
     * sides or by f or original.
     */
    public static final int ratio_16_9 = R.drawable.ratio_16_9;
    public static final int ratio_16_9_pressed = R.drawable.ratio_16_9_pressed;
    public static final int ratio_1_1 = R.drawable.ratio_1_1;
    public static final int ratio_1_1_pressed = R.drawable.ratio_1_1_pressed;
    public static final int ratio_2_1 = R.drawable.ratio_2_1;
    public static final int ratio_2_1_pressed = R.drawable.ratio_2_1_pressed;
    public static final int ratio_2_3 = R.drawable.ratio_2_3;
    public static final int ratio_2_3_pressed = R.drawable.ratio_2_3_pressed;
    public static final int ratio_3_2 = R.drawable.ratio_3_2;
    public static final int ratio_3_2_pressed = R.drawable.ratio_3_2_pressed;
    public static final int ratio_3_4 = R.drawable.ratio_3_4;
    public static final int ratio_3_4_pressed = R.drawable.ratio_3_4_pressed;
    public static final int ratio_4_3 = R.drawable.ratio_4_3;
    public static final int ratio_4_3_pressed = R.drawable.ratio_4_3_pressed;
    public static final int ratio_4_5 = R.drawable.ratio_4_5;
    public static final int ratio_4_5_pressed = R.drawable.ratio_4_5_pressed;
    public static final int ratio_9_16 = R.drawable.ratio_9_16;
    public static final int ratio_9_16_pressed = R.drawable.ratio_9_16_pressed;
    public static final int ratio_f = R.drawable.ratio_f;
    public static final int ratio_f_pressed = R.drawable.ratio_f_pressed;
    public static final int ratio_original = R.drawable.ratio_original;
    public static final int ratio_original_pressed = R.drawable.ratio_original_pressed;
    /**
     * Three rotate icons, of which only the plain rotate has a selected partner; rotate_ccw stands
     * alone.
     */
    public static final int rotate = R.drawable.rotate;
    public static final int rotate_ccw = R.drawable.rotate_ccw;
    public static final int rotate_selected = R.drawable.rotate_selected;
    /**
     * Skew icons along x and y, each followed by its selected state.
     */
    public static final int skew_x = R.drawable.skew_x;
    public static final int skew_x_selected = R.drawable.skew_x_selected;
    public static final int skew_y = R.drawable.skew_y;
    public static final int skew_y_selected = R.drawable.skew_y_selected;
}
