package com.base.common.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Busy spinner: an arc that turns while started.
 */
public class RotateLoading extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcRect = new RectF();
    public boolean isStart;
    public int angle;

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setColor(0xFFFFFFFF);
    }

    public void start() {
        isStart = true;
        invalidate();
    }

    public void stop() {
        isStart = false;
        invalidate();
    }

    public void startLoading() {
        start();
    }

    public void stopLoading() {
        stop();
    }

    public boolean isStart() {
        return isStart;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!isStart) {
            return;
        }
        arcRect.set(6f, 6f, getWidth() - 6f, getHeight() - 6f);
        canvas.drawArc(arcRect, angle, 270, false, paint);
        angle = (angle + 10) % 360;
        postInvalidateOnAnimation();
    }
}
