/*
 * For a linear layout manager, the item is placed one third of the list's width from the start.
 */
package com.base.common.helper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Scrolls a list so that an item stands in its middle. */
public class RecyclerViewHelper {
    public static void scrollToPosition(RecyclerView list, int position) {
        RecyclerView.LayoutManager manager = list.getLayoutManager();
        // With a list width of 900, the item lands 300 pixels in; any other manager only brings
        // the item into view.
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, list.getWidth() / 3);
        } else {
            list.scrollToPosition(position);
        }
    }
}
