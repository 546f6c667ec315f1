package com.camera.mi9.function.main.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The camera screen's filter strip: selects a filter by position and brings it into view. */
public class FilterRecyclerView extends RecyclerView {
    public FilterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void selectItem(int position) {
        if (getAdapter() instanceof DownloadAdapter) {
            ((DownloadAdapter) getAdapter()).selectItem(position);
        }
        scrollToPosition(position);
    }

    /** Draws the item at position again. */
    public void refreshItem(int position) {
        if (getAdapter() != null) {
            getAdapter().notifyItemChanged(position);
        }
    }
}
