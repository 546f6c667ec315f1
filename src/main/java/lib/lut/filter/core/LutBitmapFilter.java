package lib.lut.filter.core;

import android.graphics.Bitmap;

import com.base.common.easylut.CoordinateToColor;

/**
 * Recolours a bitmap through a lookup image: each pixel's colour is replaced by the lookup
 * image's pixel at the cell its channels point to. Alpha is kept.
 */
public class LutBitmapFilter {
    public final Bitmap lut;
    public final LutMapping mapping;
    public final CoordinateToColor.Type type;
    /**
     * Bitmap to write the result into; null writes into a new bitmap.
     */
    public final Bitmap target;

    public LutBitmapFilter(Bitmap lut, LutMapping mapping, CoordinateToColor.Type type, Bitmap target) {
        this.lut = lut;
        this.mapping = mapping;
        this.type = type;
        this.target = target;
    }

    public Bitmap apply(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int lutWidth = lut.getWidth();
        int[] table = new int[lutWidth * lut.getHeight()];
        lut.getPixels(table, 0, lutWidth, 0, 0, lutWidth, lut.getHeight());
        mapping.measure(lut);
        int max = mapping.side - 1;
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int r = ((c >> 16) & 0xff) * max / 255;
            int g = ((c >> 8) & 0xff) * max / 255;
            int b = (c & 0xff) * max / 255;
            pixels[i] = (c & 0xff000000) | (table[mapping.index(lutWidth, r, g, b)] & 0x00ffffff);
        }
        Bitmap out = target != null ? target : Bitmap.createBitmap(width, height, source.getConfig());
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }
}
