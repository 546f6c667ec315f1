package com.camera.mi9.main.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of mode labels inside the mode strip. While clicks are enabled a tapped label goes to
 * the listener with its place in the row. selectionLocked holds every mode change back, as while
 * the camera is being switched.
 */
public class IndicatorScroller extends LinearLayout {
    public static boolean selectionLocked;
    private IndicatorView.OnScrollerViewStausChange listener;
    private boolean clickEnabled = true;

    public IndicatorScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollerViewStausChange(IndicatorView.OnScrollerViewStausChange listener) {
        this.listener = listener;
    }

    public void setIsClickEnable(boolean enabled) {
        clickEnabled = enabled;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickEnabled && !selectionLocked && listener != null) {
                        listener.onScrollerViewStausChange(index, true);
                    }
                }
            });
        }
    }
}
