package lib.image.base.util.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Screen sizes and bitmap cuts shared by the editors.
 */
public class BitmapUtils {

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
     * Cuts the rectangle out of bitmap; with recycle set, the source is recycled when the cut is a
     * new bitmap.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int x, int y, int width, int height, boolean recycle) {
        Bitmap cut = Bitmap.createBitmap(bitmap, x, y, width, height);
        if (recycle && cut != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return cut;
    }

    public static Bitmap cutBitmap(Bitmap bitmap, int x, int y, int width, int height, boolean recycle) {
        return cropBitmap(bitmap, x, y, width, height, recycle);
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
     * Draws the view as it is laid out into a bitmap of its size.
     */
    public static Bitmap getViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
