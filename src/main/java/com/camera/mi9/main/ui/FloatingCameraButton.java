/*
 * Reads a saved place from preferences when built and applies it on the first layout. onTouchEvent
 * moves the view by the finger's screen offset from the down point once the drag passes the touch
 * slop. A release with no drag counts as a click. The position getters return the current X and Y
 * for the screen to store.
 */
package com.camera.mi9.main.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A second shutter that can be dragged anywhere over the preview. A tap without a drag goes to
 * its listener. It starts where it was left; the camera screen stores its place when it stops.
 */
public class FloatingCameraButton extends AppCompatImageView {
    public interface OnFloatingCBClickListener {
        void onFloatingCBClick();
    }

    private OnFloatingCBClickListener listener;
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;
    private boolean dragged;
    private float savedX;
    private float savedY;
    private boolean restorePending;

    public FloatingCameraButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Only the x key is tested; y falls back to 0 if it alone is missing.
        if (prefs.contains("float_button_position_x")) {
            savedX = prefs.getFloat("float_button_position_x", 0);
            savedY = prefs.getFloat("float_button_position_y", 0);
            restorePending = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // setX and setY work relative to the laid-out edges, so the saved place is applied once
        // after the first layout, and later layouts leave the dragged place alone.
        if (restorePending) {
            restorePending = false;
            setX(savedX);
            setY(savedY);
        }
    }

    public void setOnFloatingCBClickListener(OnFloatingCBClickListener listener) {
        this.listener = listener;
    }

    public float getFloatButtonPositionX() {
        return getX();
    }

    public float getFloatButtonPositionY() {
        return getY();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because the view itself moves, which would shift
                // view-relative coordinates.
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Once past the slop, the drag lasts until the next down. With a slop of 24 px, a
                // 10 px move does nothing, while a 30 px move shifts the view the full 30 px.
                if (dragged || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    dragged = true;
                    setX(downX + dx);
                    setY(downY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A release after a drag is not a click.
                if (!dragged && listener != null) {
                    listener.onFloatingCBClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
