/*
 * Copies the drawable ids this screen uses from the generated R class into named constants, so
 * code in this package can refer to them without importing R.
 */
package app.resid;

import com.camera.mi9.R;

/**
 * Drawables of the solid colour art screen, by their R ids.
 */
public final class DrawableRes {
    /**
     * Twenty numbered light drawables, ic_light_1 to ic_light_20, follow in order; each constant
     * equals the R id of the same name, fixed when the class loads.
     */
    public static final int ic_light_1 = R.drawable.ic_light_1;
    public static final int ic_light_2 = R.drawable.ic_light_2;
    public static final int ic_light_3 = R.drawable.ic_light_3;
    public static final int ic_light_4 = R.drawable.ic_light_4;
    public static final int ic_light_5 = R.drawable.ic_light_5;
    public static final int ic_light_6 = R.drawable.ic_light_6;
    public static final int ic_light_7 = R.drawable.ic_light_7;
    public static final int ic_light_8 = R.drawable.ic_light_8;
    public static final int ic_light_9 = R.drawable.ic_light_9;
    public static final int ic_light_10 = R.drawable.ic_light_10;
    public static final int ic_light_11 = R.drawable.ic_light_11;
    public static final int ic_light_12 = R.drawable.ic_light_12;
    public static final int ic_light_13 = R.drawable.ic_light_13;
    public static final int ic_light_14 = R.drawable.ic_light_14;
    public static final int ic_light_15 = R.drawable.ic_light_15;
    public static final int ic_light_16 = R.drawable.ic_light_16;
    public static final int ic_light_17 = R.drawable.ic_light_17;
    public static final int ic_light_18 = R.drawable.ic_light_18;
    public static final int ic_light_19 = R.drawable.ic_light_19;
    public static final int ic_light_20 = R.drawable.ic_light_20;
    /**
     * The last two ids stand apart from the numbered run: one icon and one mask drawable.
     */
    public static final int ic_solidart_anti = R.drawable.ic_solidart_anti;
    public static final int solidart_mask_1 = R.drawable.solidart_mask_1;
}
