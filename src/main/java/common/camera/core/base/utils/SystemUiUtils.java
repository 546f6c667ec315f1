package common.camera.core.base.utils;

import android.content.Context;

import java.io.File;

import lib.image.base.util.bitmap.BitmapUtils;

/** Where the camera screen keeps what it saves. */
public class SystemUiUtils {
    public final Context context;

    public SystemUiUtils(Context context) {
        this.context = context;
    }

    /** The camera's save folder (DCIM/Camera). */
    public File getSaveDir() {
        return new File(BitmapUtils.getStoragePath());
    }
}
