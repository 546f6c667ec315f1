package com.camera.mi9.main.ui;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/** The grid the camera screen lays its sticker, effect and more panels out in. */
public class CameraStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public CameraStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
