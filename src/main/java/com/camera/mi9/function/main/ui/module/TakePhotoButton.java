/*
 * Sorts each touch on the shutter into one gesture. A delayed runnable marks a hold once the
 * long-press timeout passes. Vertical movement past the touch slop before that becomes a zoom and
 * cancels the hold. On release, the hold, the zoom or a swipe wider than half the button goes to
 * its listener. Otherwise the release falls through to ImageButton's handling, whose click ends in
 * performClick and the photo listener. holding and zooming are reset on each down and shared by
 * the runnable and the touch handler. setShutterEnabled and setBusy gate every touch.
 */
package com.camera.mi9.function.main.ui.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * The shutter button: a tap takes a photo, a hold (longer than the long-press time) records until
 * it is let go, a vertical drag zooms and a sideways swipe across it goes to its scroll listener
 * (toNext: towards the modes on the right). Its icon follows the press; it shows dimmed while it
 * is off (while its panel animation runs), larger while enlarged.
 */
public class TakePhotoButton extends AppCompatImageButton {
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

    public interface ScrollListener {
        void onScroll(boolean toNext);
    }

    /**
     * Only onDraw reads this, so a caller that changes it must invalidate before the new size
     * shows.
     */
    public boolean enlarged;

    private OnTakePhotoListener takePhotoListener;
    private OnHoldListener holdListener;
    private OnZoomListener zoomListener;
    private OnPressedStateListener pressedStateListener;
    private ScrollListener scrollListener;
    private boolean shutterEnabled = true;
    private boolean busy;
    private boolean holding;
    private boolean zooming;
    /**
     * lastY is the Y of the previous zoom step; downY and downX are where the touch began, used
     * for the slop and swipe thresholds.
     */
    private float lastY;
    private float downY;
    private float downX;

    /**
     * Posted on each down while a hold listener exists; it runs only if the finger stays down past
     * the long-press timeout without starting a zoom.
     */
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

    /**
     * Same name as the ScrollListener overload; the argument's type decides which gesture the
     * listener receives.
     */
    public void setScrollListener(OnZoomListener listener) {
        this.zoomListener = listener;
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setOnTouchListener(OnPressedStateListener listener) {
        this.pressedStateListener = listener;
    }

    /** While off (during the shutter animation) the button takes no touch and shows dimmed. */
    public void setShutterEnabled(boolean enabled) {
        this.shutterEnabled = enabled;
        invalidate();
    }

    /** While busy the button takes no touch. */
    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!shutterEnabled || busy) {
            // Returning false on ACTION_DOWN means the view receives no further events of that
            // gesture.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Clear the flags left by the previous gesture before this one is classified.
                holding = false;
                zooming = false;
                downX = event.getX();
                downY = lastY = event.getY();
                if (pressedStateListener != null) {
                    pressedStateListener.showPressedIcon();
                }
                if (holdListener != null) {
                    postDelayed(holdRunnable, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A zoom starts once the finger has moved vertically past the touch slop since the
                // down, then continues on every later move; it never starts after a hold has
                // begun.
                if (zoomListener != null && !holding && (zooming || Math.abs(event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
                    // Cancel the pending hold so a zoom drag cannot also start recording.
                    removeCallbacks(holdRunnable);
                    zooming = true;
                    if (getHeight() > 0) {
                        // The delta is the move since the last step as a share of the height,
                        // positive upward: on a 200 px button, moving from y 150 to y 130 gives 20
                        // / 200 = 0.1.
                        zoomListener.onZoomChanged((lastY - event.getY()) / getHeight());
                    }
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // However the gesture ended, a hold that has not fired yet must not fire later.
                removeCallbacks(holdRunnable);
                if (pressedStateListener != null) {
                    pressedStateListener.showNormalIcon();
                }
                float dx = event.getX() - downX;
                // Only one gesture is reported, checked in this order: an ongoing hold, then a
                // zoom, then a swipe.
                if (holding) {
                    holding = false;
                    holdListener.onPressUp();
                } else if (zooming) {
                    zooming = false;
                    zoomListener.onZoomGestureEnd();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && scrollListener != null
                        && Math.abs(dx) > getWidth() / 2f) {
                    scrollListener.onScroll(dx < 0);
                } else {
                    // A plain tap leaves the switch here and reaches super.onTouchEvent, which
                    // performs the click.
                    break;
                }
                // super never sees this up, so the pressed state is cleared here, and no click
                // follows.
                setPressed(false);
                return true;
            default:
                break;
        }
        // Down and move events also go to super, so the framework tracks the press that a later
        // tap's click needs.
        return super.onTouchEvent(event);
    }

    /** A tap (or the volume key's click) takes the photo. */
    @Override
    public boolean performClick() {
        // super runs any standard click listener first; when a photo listener is set, the click
        // counts as handled whatever super returned.
        boolean handled = super.performClick();
        if (takePhotoListener != null) {
            takePhotoListener.onTakePhotoClick();
            return true;
        }
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Alpha 128 of 255 shows the icon half transparent while the shutter is off.
        setImageAlpha(shutterEnabled ? 255 : 128);
        if (enlarged) {
            canvas.save();
            // Scales by 10% about the centre so the icon grows evenly; save and restore keep the
            // scale out of any drawing that follows.
            canvas.scale(1.1f, 1.1f, getWidth() / 2f, getHeight() / 2f);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
