package core.art.res;

import com.camera.mi9.R;

/**
 * Mask of each shape in the shape list, and the angle in degrees it starts at.
 */
public final class ShapeMasks {
    public static final int[] maskIds = {R.drawable.solidart_mask_1, R.drawable.solidart_mask_2, R.drawable.solidart_mask_3, R.drawable.solidart_mask_4, R.drawable.solidart_mask_5, R.drawable.solidart_mask_6, R.drawable.solidart_mask_7, R.drawable.solidart_mask_8, R.drawable.solidart_mask_9, R.drawable.solidart_mask_10, R.drawable.solidart_mask_11, R.drawable.solidart_mask_12, R.drawable.solidart_mask_13, R.drawable.solidart_mask_14, R.drawable.solidart_mask_15, R.drawable.solidart_mask_16, R.drawable.solidart_mask_17, R.drawable.solidart_mask_18, R.drawable.solidart_mask_19, R.drawable.solidart_mask_20, R.drawable.solidart_mask_21};
    public static final float[] rotations = new float[maskIds.length];
}
