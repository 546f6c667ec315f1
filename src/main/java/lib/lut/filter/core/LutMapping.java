package lib.lut.filter.core;

import android.graphics.Bitmap;

/**
 * Layout of a square lookup image: side^3 colours in tiles of side x side, tiles placed row by
 * row (a 512x512 image holds 8x8 tiles of 64x64).
 */
public class LutMapping {
    public int side;
    public int tilesPerRow;

    public void measure(Bitmap lut) {
        side = (int) Math.round(Math.cbrt((double) lut.getWidth() * lut.getHeight()));
        tilesPerRow = lut.getWidth() / side;
    }

    /**
     * Index into the lookup image's pixels of the cell for the given x, y and tile, each 0..side-1.
     */
    public int index(int width, int x, int y, int tile) {
        int px = (tile % tilesPerRow) * side + x;
        int py = (tile / tilesPerRow) * side + y;
        return py * width + px;
    }
}
