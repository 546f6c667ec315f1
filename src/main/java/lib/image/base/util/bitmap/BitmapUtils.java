package lib.image.base.util.bitmap;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;

/**
 * Shared bitmap helpers.
 */
public class BitmapUtils {
    /** Frees the decoded images the image loader keeps in memory. Main thread only. */
    public static void clearCache() {
        Glide.get(Utils.getApp()).clearMemory();
    }
}
