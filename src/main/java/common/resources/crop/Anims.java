package common.resources.crop;

import com.camera.mi9.R;

/** Animation resources of the crop and rotate screen. */
public final class Anims {
    public static final int crop_out = R.anim.crop_out;
}
