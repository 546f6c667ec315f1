package lib.image.base.util.bitmap;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ZipUtils;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.Locale;
import android.content.Context;
import android.os.Environment;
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

    /**
     * A blurred copy of bitmap: shrunk by scale, then box-blurred with the given radius in the
     * smaller copy's pixels (the shrink itself widens the blur on screen).
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius, float scale) {
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        boxBlur(pixels, width, height, radius, true);
        boxBlur(pixels, width, height, radius, false);
        small.setPixels(pixels, 0, width, 0, 0, width, height);
        return small;
    }

    private static void boxBlur(int[] pixels, int width, int height, int radius, boolean rows) {
        int lines = rows ? height : width;
        int length = rows ? width : height;
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[rows ? l * width + i : i * width + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++, n++) {
                    a += line[k] >>> 24;
                    r += (line[k] >> 16) & 0xff;
                    g += (line[k] >> 8) & 0xff;
                    b += line[k] & 0xff;
                }
                pixels[rows ? l * width + i : i * width + l] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    /** The folder the camera saves its pictures in: DCIM/Camera on the shared storage. */
    public static String getStoragePath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
                + File.separator + "Camera";
    }

    /** A camera parameter value as a label: "night-portrait" shows as "Night portrait". */
    public static String toDisplayName(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        String words = value.replace('-', ' ').replace('_', ' ');
        return words.substring(0, 1).toUpperCase(Locale.US) + words.substring(1);
    }

    /** A zoom ratio with one decimal: 1.5. */
    public static String formatZoom(float zoom) {
        return String.format(Locale.US, "%.1f", zoom);
    }
}
