package com.camera.mi9.function.main.ui;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * The camera screen's grids of effects, stickers and settings: a vertical staggered grid with the
 * given number of columns.
 */
public class CameraStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public CameraStaggeredGridLayoutManager(int spanCount) {
        super(spanCount, VERTICAL);
    }
}
