/*
 * Gathers drawable resource ids for the solid colour art screen into one class of static final
 * ints, each copied from the R.drawable field of the same name in the com.camera.mi9 package. Code
 * in lib.solidart.ui can then name these drawables through DrawableRes without importing that R
 * class itself. The values never change once the class is initialised, and the class holds nothing
 * else: no methods and no other state.
 */
package lib.solidart.ui;

import com.camera.mi9.R;

/**
 * List thumbnails and seek bar drawables of the solid colour art screen, by their R ids.
 */
public final class DrawableRes {
    /**
     * These four ids stand alone rather than in a numbered run. Because every line reads
     * R.drawable by name, renaming or removing a drawable in the resources breaks compilation here
     * rather than failing at run time.
     */
    public static final int ic_absorpt_color = R.drawable.ic_absorpt_color;
    public static final int ic_custom_color = R.drawable.ic_custom_color;
    public static final int ic_custom_gradient = R.drawable.ic_custom_gradient;
    public static final int ic_light_gallery = R.drawable.ic_light_gallery;
    /**
     * Gradient thumbnails, one constant for each number from 1 to 20 with no gaps. Nothing
     * generates this list, so a drawable added under the resources needs its own line here before
     * callers can reach it through this class.
     */
    public static final int ic_gradient_1 = R.drawable.ic_gradient_1;
    public static final int ic_gradient_2 = R.drawable.ic_gradient_2;
    public static final int ic_gradient_3 = R.drawable.ic_gradient_3;
    public static final int ic_gradient_4 = R.drawable.ic_gradient_4;
    public static final int ic_gradient_5 = R.drawable.ic_gradient_5;
    public static final int ic_gradient_6 = R.drawable.ic_gradient_6;
    public static final int ic_gradient_7 = R.drawable.ic_gradient_7;
    public static final int ic_gradient_8 = R.drawable.ic_gradient_8;
    public static final int ic_gradient_9 = R.drawable.ic_gradient_9;
    public static final int ic_gradient_10 = R.drawable.ic_gradient_10;
    public static final int ic_gradient_11 = R.drawable.ic_gradient_11;
    public static final int ic_gradient_12 = R.drawable.ic_gradient_12;
    public static final int ic_gradient_13 = R.drawable.ic_gradient_13;
    public static final int ic_gradient_14 = R.drawable.ic_gradient_14;
    public static final int ic_gradient_15 = R.drawable.ic_gradient_15;
    public static final int ic_gradient_16 = R.drawable.ic_gradient_16;
    public static final int ic_gradient_17 = R.drawable.ic_gradient_17;
    public static final int ic_gradient_18 = R.drawable.ic_gradient_18;
    public static final int ic_gradient_19 = R.drawable.ic_gradient_19;
    public static final int ic_gradient_20 = R.drawable.ic_gradient_20;
    /**
     * Light thumbnails, also numbered 1 to 20, so this run holds the same count of twenty entries
     * as the gradient run above.
     */
    public static final int ic_light_thumb_1 = R.drawable.ic_light_thumb_1;
    public static final int ic_light_thumb_2 = R.drawable.ic_light_thumb_2;
    public static final int ic_light_thumb_3 = R.drawable.ic_light_thumb_3;
    public static final int ic_light_thumb_4 = R.drawable.ic_light_thumb_4;
    public static final int ic_light_thumb_5 = R.drawable.ic_light_thumb_5;
    public static final int ic_light_thumb_6 = R.drawable.ic_light_thumb_6;
    public static final int ic_light_thumb_7 = R.drawable.ic_light_thumb_7;
    public static final int ic_light_thumb_8 = R.drawable.ic_light_thumb_8;
    public static final int ic_light_thumb_9 = R.drawable.ic_light_thumb_9;
    public static final int ic_light_thumb_10 = R.drawable.ic_light_thumb_10;
    public static final int ic_light_thumb_11 = R.drawable.ic_light_thumb_11;
    public static final int ic_light_thumb_12 = R.drawable.ic_light_thumb_12;
    public static final int ic_light_thumb_13 = R.drawable.ic_light_thumb_13;
    public static final int ic_light_thumb_14 = R.drawable.ic_light_thumb_14;
    public static final int ic_light_thumb_15 = R.drawable.ic_light_thumb_15;
    public static final int ic_light_thumb_16 = R.drawable.ic_light_thumb_16;
    public static final int ic_light_thumb_17 = R.drawable.ic_light_thumb_17;
    public static final int ic_light_thumb_18 = R.drawable.ic_light_thumb_18;
    public static final int ic_light_thumb_19 = R.drawable.ic_light_thumb_19;
    public static final int ic_light_thumb_20 = R.drawable.ic_light_thumb_20;
    /**
     * Shape drawables run from 1 to 21, one entry more than the gradient or light runs, so any
     * code that pairs these runs by position cannot assume they are the same length.
     */
    public static final int solidart_shape_1 = R.drawable.solidart_shape_1;
    public static final int solidart_shape_2 = R.drawable.solidart_shape_2;
    public static final int solidart_shape_3 = R.drawable.solidart_shape_3;
    public static final int solidart_shape_4 = R.drawable.solidart_shape_4;
    public static final int solidart_shape_5 = R.drawable.solidart_shape_5;
    public static final int solidart_shape_6 = R.drawable.solidart_shape_6;
    public static final int solidart_shape_7 = R.drawable.solidart_shape_7;
    public static final int solidart_shape_8 = R.drawable.solidart_shape_8;
    public static final int solidart_shape_9 = R.drawable.solidart_shape_9;
    public static final int solidart_shape_10 = R.drawable.solidart_shape_10;
    public static final int solidart_shape_11 = R.drawable.solidart_shape_11;
    public static final int solidart_shape_12 = R.drawable.solidart_shape_12;
    public static final int solidart_shape_13 = R.drawable.solidart_shape_13;
    public static final int solidart_shape_14 = R.drawable.solidart_shape_14;
    public static final int solidart_shape_15 = R.drawable.solidart_shape_15;
    public static final int solidart_shape_16 = R.drawable.solidart_shape_16;
    public static final int solidart_shape_17 = R.drawable.solidart_shape_17;
    public static final int solidart_shape_18 = R.drawable.solidart_shape_18;
    public static final int solidart_shape_19 = R.drawable.solidart_shape_19;
    public static final int solidart_shape_20 = R.drawable.solidart_shape_20;
    public static final int solidart_shape_21 = R.drawable.solidart_shape_21;
    /**
     * The two seek bar drawables. As with every other constant here, each value is a resource id
     * to be resolved through a Context's Resources, not a drawable object.
     */
    public static final int layerlist_drawable_seekbar_progress = R.drawable.layerlist_drawable_seekbar_progress;
    public static final int layerlist_drawable_seekbar_while_progress = R.drawable.layerlist_drawable_seekbar_while_progress;
}
