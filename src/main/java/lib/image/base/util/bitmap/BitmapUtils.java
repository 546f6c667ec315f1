package lib.image.base.util.bitmap;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ZipUtils;
import com.bumptech.glide.Glide;

import java.io.IOException;
import android.graphics.Bitmap;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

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

    /**
     * The part of source at (x, y) of the given size, kept inside source. With recycle the source
     * is recycled once the part is made.
     */
    public static Bitmap cropBitmap(Bitmap source, int x, int y, int width, int height, boolean recycle) {
        x = Math.max(0, Math.min(x, source.getWidth() - 1));
        y = Math.max(0, Math.min(y, source.getHeight() - 1));
        width = Math.max(1, Math.min(width, source.getWidth() - x));
        height = Math.max(1, Math.min(height, source.getHeight() - y));
        Bitmap result = Bitmap.createBitmap(source, x, y, width, height);
        if (recycle && result != source) {
            source.recycle();
        }
        return result;
    }


    /** Side of the largest square picture box the screen shows: the screen's width in pixels. */
    public static int getMaxSize() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** Draws the view as it stands into a new bitmap of its size. */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }


    public static int getScreenShortSide() {
        return Math.min(getScreenWidth(), getScreenHeight());
    }

    public static Bitmap cropBitmap(Bitmap bitmap, int x, int y, int width, int height) {
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }

    /**
     * Returns a mutable ARGB_8888 copy, the config the editors draw in.
     */
    public static Bitmap normalizeBitmap(Bitmap bitmap) {
        if (bitmap.getConfig() == Bitmap.Config.ARGB_8888 && bitmap.isMutable()) {
            return bitmap;
        }
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
