/*
 * Names the crop and rotate screen's four layout ids: a base layout, variants for cutbg and
 * poster, and a size dialog, each equal to its R.layout id.
 */
package common.resources.crop;

import com.camera.mi9.R;

/** Layout resources of the crop and rotate screen. */
public final class Layouts {
    public static final int activity_crop_rotate = R.layout.activity_crop_rotate;
    public static final int activity_crop_rotate_for_cutbg = R.layout.activity_crop_rotate_for_cutbg;
    public static final int activity_crop_rotate_for_poster = R.layout.activity_crop_rotate_for_poster;
    public static final int dialog_custom_size = R.layout.dialog_custom_size;
}
