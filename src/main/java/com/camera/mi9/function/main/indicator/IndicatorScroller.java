package com.camera.mi9.function.main.indicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of mode labels under the preview. It slides sideways so that the selected label stands
 * in the middle of its parent, and tells its listener when a slide has finished.
 */
public class IndicatorScroller extends LinearLayout {
    public interface ScrollStatusListener {
        void onScrollFinished();
    }

    /** Set once the row has been laid out (cleared when the camera screen starts anew). */
    public static boolean layoutDone;

    private ScrollStatusListener scrollStatusListener;

    public IndicatorScroller(Context context) {
        super(context);
    }

    public IndicatorScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollerViewStausChange(ScrollStatusListener listener) {
        this.scrollStatusListener = listener;
    }

    /** Whether a tap on a label selects its mode. */
    public void setIsClickEnable(boolean enabled) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setClickable(enabled);
        }
    }

    /** Slides the row so that the child stands in the middle, then runs whenDone. */
    void scrollToChild(int index, boolean animate, final Runnable whenDone) {
        View child = getChildAt(index);
        View parent = (View) getParent();
        float target = child == null || parent == null ? getTranslationX()
                : parent.getWidth() / 2f - getLeft() - (child.getLeft() + child.getWidth() / 2f);
        animate().cancel();
        animate().translationX(target).setDuration(animate ? 250L : 0L).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animate().setListener(null);
                whenDone.run();
                if (scrollStatusListener != null) {
                    scrollStatusListener.onScrollFinished();
                }
            }
        }).start();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        layoutDone = true;
    }
}
