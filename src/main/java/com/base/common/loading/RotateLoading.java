/*
 * Draws a white 270 degree arc that moves on 10 degrees every 16 milliseconds while the loading
 * flag is set. onDraw schedules its own next frame, so clearing the flag ends the loop at the next
 * draw.
 */
package com.base.common.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A turning arc shown while work runs: start() turns it, stop() halts it. */
public class RotateLoading extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private boolean loading;
    private float angle;

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void start() {
        loading = true;
        invalidate();
    }

    public void stop() {
        loading = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!loading) {
            return;
        }
        float inset = paint.getStrokeWidth();
        // The arc is inset by the stroke width so the stroke is not clipped at the view's edges.
        arcRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(arcRect, angle, 270, false, paint);
        // The modulo keeps the start angle within 0..350.
        angle = (angle + 10) % 360;
        postInvalidateDelayed(16);
    }

    public void startLoading() {
        loading = true;
        // Unlike start, this also makes the view visible; neither stop method hides it again.
        setVisibility(VISIBLE);
        invalidate();
    }

    public void stopLoading() {
        loading = false;
        invalidate();
    }

    public boolean isStart() {
        return loading;
    }
}
