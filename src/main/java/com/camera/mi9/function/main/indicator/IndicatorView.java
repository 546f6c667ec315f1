/*
 * Routes a mode choice, from a label tap or a one-step move, into the shared IndicatorState,
 * recolours the labels and drives the two listener calls around the scroller's slide. The public
 * entry points refuse a choice that is out of range, already current or made while
 * IndicatorState.isSwitching is set; the private overload does the work. This class sets
 * isSwitching but never clears it, so every later choice here is ignored until something resets
 * that flag.
 */
package com.camera.mi9.function.main.indicator;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The camera's mode indicator: the labels of its modes (0 food, 1 pro, 2 square, 3 photo,
 * 4 video, 5 short video) in a sliding row. Selecting a mode tells the listener at once
 * (onIndicatorSelected), slides the row and then tells it again (onIndicatorScrolled), which
 * makes the switch. The camera screen fills in the label fields.
 */
public class IndicatorView extends RelativeLayout implements View.OnClickListener {
    public interface IndicatorSelectionListener {
        void onIndicatorSelected(int index);

        void onIndicatorScrolled(int index);
    }

    public IndicatorScroller scroller;
    public TextView foodieText;
    public TextView manualText;
    public TextView squareText;
    public TextView photoText;
    public TextView videoText;
    public TextView shortVideoText;
    private IndicatorSelectionListener listener;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollerViewStausChange(IndicatorSelectionListener listener) {
        this.listener = listener;
    }

    public IndicatorScroller getIndicatorScroller() {
        return scroller;
    }

    /**
     * The array order is the mode numbering, so entry i is the label of mode i; an entry stays
     * null until the camera screen fills in its field.
     */
    private TextView[] labels() {
        return new TextView[]{foodieText, manualText, squareText, photoText, videoText, shortVideoText};
    }

    @Override
    public void onClick(View view) {
        // Finds the tapped view by identity among the labels; a view that is not one of them
        // selects nothing.
        TextView[] labels = labels();
        for (int i = 0; i < labels.length; i++) {
            if (labels[i] == view) {
                selectIndex(i);
                return;
            }
        }
    }

    public void selectIndex(final int index) {
        // For example, choosing 3 while photo (3) is already current returns here, as does any
        // choice while a switch is under way.
        if (index < 0 || index > 5 || index == IndicatorState.getCurrentMode() || IndicatorState.isSwitching) {
            return;
        }
        selectIndex(index, true);
    }

    public void selectItem(int index) {
        selectIndex(index);
    }

    private void selectIndex(final int index, boolean animate) {
        // The flags and the new index are set before the listener runs, so the listener already
        // sees the switch and any re-entrant choice is refused.
        IndicatorState.isSwitching = true;
        IndicatorState.isSwitchPending = true;
        IndicatorState.setSelectIndex(index);
        TextView[] labels = labels();
        for (int i = 0; i < labels.length; i++) {
            if (labels[i] != null) {
                labels[i].setTextColor(i == index ? Color.YELLOW : Color.WHITE);
            }
        }
        if (listener != null) {
            listener.onIndicatorSelected(index);
        }
        Runnable scrolled = new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onIndicatorScrolled(index);
                }
            }
        };
        if (scroller != null) {
            // The scroller gets the label's position among its own children, not the mode number;
            // a null or foreign label gives -1, and scrollToChild then keeps the current offset
            // but still reports the end.
            scroller.scrollToChild(scroller.indexOfChild(labels[index]), animate, scrolled);
        } else {
            // Without a scroller the second callback runs at once, on this thread.
            scrolled.run();
        }
    }

    public void scrollToNext(boolean animate) {
        // Steps bypass the current-mode check but stay in 0..5: from 5 scrollToNext does nothing.
        if (IndicatorState.getCurrentMode() < 5 && !IndicatorState.isSwitching) {
            selectIndex(IndicatorState.getCurrentMode() + 1, animate);
        }
    }

    public void scrollToPrevious(boolean animate) {
        if (IndicatorState.getCurrentMode() > 0 && !IndicatorState.isSwitching) {
            selectIndex(IndicatorState.getCurrentMode() - 1, animate);
        }
    }

    public void setSelectedDown(boolean animate) {
        scrollToNext(animate);
    }

    public void setSelectedUp(boolean animate) {
        scrollToPrevious(animate);
    }
}
