package com.camera.mi9.main.ui.module;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * The shutter. It shows dimmed while it is not ready (while its panel animation runs), larger
 * while enlarged, and a sideways swipe across it goes to its scroll listener (toNext: towards the
 * modes on the right).
 */
public class TakePhotoButton extends AppCompatImageButton {
    public interface ScrollListener {
        void onScroll(boolean toNext);
    }

    public boolean ready = true;
    public boolean enlarged;
    private ScrollListener scrollListener;
    private float downX;

    public TakePhotoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && scrollListener != null) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > getWidth() / 2f) {
                scrollListener.onScroll(dx < 0);
                setPressed(false);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        setImageAlpha(ready ? 255 : 128);
        if (enlarged) {
            canvas.save();
            canvas.scale(1.1f, 1.1f, getWidth() / 2f, getHeight() / 2f);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
