package com.camera.mi9.function.main.ui.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The shutter button: a tap takes a photo, a hold (longer than the long-press time) records until
 * it is let go, and a vertical drag zooms. Its icon follows the press.
 */
public class TakePhotoButton extends AppCompatImageView {
    public interface OnTakePhotoListener {
        void onTakePhotoClick();
    }

    public interface OnHoldListener {
        void onPressDown();

        void onPressUp();
    }

    public interface OnZoomListener {
        /** The drag since the last call, as a share of the button's height (up is positive). */
        void onZoomChanged(float delta);

        void onZoomGestureEnd();
    }

    public interface OnPressedStateListener {
        void showPressedIcon();

        void showNormalIcon();
    }

    private OnTakePhotoListener takePhotoListener;
    private OnHoldListener holdListener;
    private OnZoomListener zoomListener;
    private OnPressedStateListener pressedStateListener;
    private boolean shutterEnabled = true;
    private boolean busy;
    private boolean holding;
    private boolean zooming;
    private float lastY;
    private float downY;

    private final Runnable holdRunnable = new Runnable() {
        @Override
        public void run() {
            holding = true;
            if (holdListener != null) {
                holdListener.onPressDown();
            }
        }
    };

    public TakePhotoButton(Context context) {
        super(context);
    }

    public TakePhotoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TakePhotoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnClickListener(OnTakePhotoListener listener) {
        this.takePhotoListener = listener;
    }

    public void setOnLongClickListener(OnHoldListener listener) {
        this.holdListener = listener;
    }

    public void setScrollListener(OnZoomListener listener) {
        this.zoomListener = listener;
    }

    public void setOnTouchListener(OnPressedStateListener listener) {
        this.pressedStateListener = listener;
    }

    /** While off (during the shutter animation) the button takes no touch. */
    public void setShutterEnabled(boolean enabled) {
        this.shutterEnabled = enabled;
    }

    /** While busy the button takes no touch. */
    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!shutterEnabled || busy) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                holding = false;
                zooming = false;
                downY = lastY = event.getY();
                if (pressedStateListener != null) {
                    pressedStateListener.showPressedIcon();
                }
                postDelayed(holdRunnable, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!holding && (zooming || Math.abs(event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
                    removeCallbacks(holdRunnable);
                    zooming = true;
                    if (zoomListener != null && getHeight() > 0) {
                        zoomListener.onZoomChanged((lastY - event.getY()) / getHeight());
                    }
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(holdRunnable);
                if (pressedStateListener != null) {
                    pressedStateListener.showNormalIcon();
                }
                if (holding) {
                    holding = false;
                    if (holdListener != null) {
                        holdListener.onPressUp();
                    }
                } else if (zooming) {
                    zooming = false;
                    if (zoomListener != null) {
                        zoomListener.onZoomGestureEnd();
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && takePhotoListener != null) {
                    takePhotoListener.onTakePhotoClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
