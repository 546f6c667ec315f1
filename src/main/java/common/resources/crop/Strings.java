package common.resources.crop;

import com.camera.mi9.R;

/** String resources of the crop and rotate screen. */
public final class Strings {
    public static final int error = R.string.error;
}
