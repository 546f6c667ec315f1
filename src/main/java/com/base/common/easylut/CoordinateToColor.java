package com.base.common.easylut;

/**
 * How a colour's channels find their cell in a lookup image.
 */
public class CoordinateToColor {

    public enum Type {
        /**
         * Red runs along x inside a tile, green along y, and blue picks the tile.
         */
        RGB_TO_XYZ
    }
}
