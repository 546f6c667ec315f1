package com.bramerel.clipboard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The list of shapes; once finished, it shows the choice and takes no more. */
public class ShapeListView extends RecyclerView {
    public boolean finished;

    public ShapeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh() {
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }
}
