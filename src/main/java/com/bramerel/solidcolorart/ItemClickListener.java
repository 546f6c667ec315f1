/*
 * Handles a tap on a shape. It records the index, refreshes the shape list and shows the loader,
 * then starts a thread whose PostToUiRunnable hands ReloadImageRunnable to the UI thread, which
 * hides the loader again.
 */
package com.bramerel.solidcolorart;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {

    public final int index;
    public final CameraMi14UltraSolidColorArtActivity.ShapeAdapter adapter;

    public ItemClickListener(CameraMi14UltraSolidColorArtActivity.ShapeAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The index is set before notifyDataSetChanged so that the rebind highlights the new item.
        adapter.activity.selectedShapeIndex = index;
        adapter.notifyDataSetChanged();
        adapter.activity.loadingView.setVisibility(View.VISIBLE);
        adapter.activity.loadingView.startLoading();
        new Thread(new PostToUiRunnable(ItemClickListener.this)).start();
    }
}
