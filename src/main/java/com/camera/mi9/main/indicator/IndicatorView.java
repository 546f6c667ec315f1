package com.camera.mi9.main.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.camera.mi9.main.ui.MarqueeTextView;

/**
 * The camera screen's mode strip (short video, video, photo, square, manual, food). Selecting a
 * mode, by a tap, a swipe or a key, goes to the listener with the mode's index, 0 to 5; the
 * screen then switches mode and colours the labels.
 */
public class IndicatorView extends FrameLayout implements View.OnClickListener {
    public interface OnScrollerViewStausChange {
        void onScrollerViewStausChange(int index, boolean animate);
    }

    public IndicatorScroller scroller;
    public MarqueeTextView shortVideoText;
    public MarqueeTextView videoText;
    public MarqueeTextView photoText;
    public MarqueeTextView squareText;
    public MarqueeTextView manualText;
    public MarqueeTextView foodieText;
    private OnScrollerViewStausChange listener;
    private int selectedIndex = 3;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A tapped mode label selects its mode. */
    @Override
    public void onClick(View v) {
        MarqueeTextView[] labels = {shortVideoText, videoText, photoText, squareText, manualText, foodieText};
        for (int i = 0; i < labels.length; i++) {
            if (labels[i] == v) {
                selectItem(i);
            }
        }
    }

    public IndicatorScroller getIndicatorScroller() {
        return scroller;
    }

    public void setOnScrollerViewStausChange(OnScrollerViewStausChange listener) {
        this.listener = listener;
    }

    /** Selects a mode as the user does, with the strip's animation. */
    public void selectItem(int index) {
        select(index, true);
    }

    /** Selects a mode at once, as when the screen restores the last one. */
    public void selectIndex(int index) {
        select(index, false);
    }

    public void scrollToNext(boolean animate) {
        select(selectedIndex + 1, animate);
    }

    public void scrollToPrevious(boolean animate) {
        select(selectedIndex - 1, animate);
    }

    private void select(int index, boolean animate) {
        if (index < 0 || index > 5 || IndicatorScroller.selectionLocked) {
            return;
        }
        selectedIndex = index;
        if (listener != null) {
            listener.onScrollerViewStausChange(index, animate);
        }
    }
}
