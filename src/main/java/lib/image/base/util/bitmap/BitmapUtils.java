package lib.image.base.util.bitmap;

import android.graphics.Bitmap;

public final class BitmapUtils {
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
}
