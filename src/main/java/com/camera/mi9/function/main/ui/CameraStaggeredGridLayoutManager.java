package com.camera.mi9.function.main.ui;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * The camera screens' grids of effects, stickers and settings: a staggered grid with the given
 * number of columns, vertical unless told otherwise.
 */
public class CameraStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public CameraStaggeredGridLayoutManager(int spanCount) {
        super(spanCount, VERTICAL);
    }

    public CameraStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
