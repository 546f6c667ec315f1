package lib.image.base.util.bitmap;

import android.content.res.Resources;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ZipUtils;
import com.bumptech.glide.Glide;

import java.io.IOException;

/**
 * Shared bitmap and picture-file helpers.
 */
public class BitmapUtils {
    /** Frees the decoded images the image loader keeps in memory. Main thread only. */
    public static void clearCache() {
        Glide.get(Utils.getApp()).clearMemory();
    }

    /** Unpacks the zip file at zipPath into destDir, keeping its folders. */
    public static void unzip(String zipPath, String destDir) throws IOException {
        ZipUtils.unzipFile(zipPath, destDir);
    }

    /** Side of the largest square picture box the screen shows: the screen's width in pixels. */
    public static int getMaxSize() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
