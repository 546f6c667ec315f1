package com.camera.mi9.function.main.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.camera.mi9.function.main.glessential.GLController;

/**
 * The preview's touches: a tap goes to listener (focus or capture there), a fling across the
 * preview to the controller's previewListener: left and right step the mode, up and down switch
 * the camera. The screen drops the listener when it closes.
 */
public class TouchHelper implements View.OnTouchListener {
    public GLController.OnPreviewTouchListener listener;
    private final GestureDetector detector;

    public TouchHelper(final GLController controller) {
        this.detector = new GestureDetector(controller.view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                if (TouchHelper.this.listener != null) {
                    TouchHelper.this.listener.onPreviewTouch(event);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                GLController.PreviewStateListener stateListener = controller.previewListener;
                if (start == null || stateListener == null) {
                    return false;
                }
                float dx = end.getX() - start.getX();
                float dy = end.getY() - start.getY();
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx < 0) {
                        stateListener.onModeNext();
                    } else {
                        stateListener.onModePrevious();
                    }
                } else if (dy < 0) {
                    stateListener.onSwipeUp();
                } else {
                    stateListener.onSwipeDown();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.detector.onTouchEvent(event);
    }
}
