package com.bramerel.cropandrotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop frame over the picture. It holds the crop rectangle in the coordinates of its parent
 * (the image layout), dims what lies outside it, draws the frame just outside it so that a capture
 * of the rectangle holds picture only, and lets a finger move it inside the picture's bounds.
 */
public class CropImageView extends View {
    private final RectF cropRect = new RectF();
    private final RectF bounds = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public RectF getCropRect() {
        return new RectF(cropRect);
    }

    /** Sets the bounds the frame may use and puts the frame over all of them. */
    public void setCropRect(RectF rect) {
        bounds.set(rect);
        cropRect.set(rect);
        invalidate();
    }

    /**
     * Sets the bounds and fits the largest frame of the given width/height ratio into them,
     * centred. A ratio of zero or less takes the whole bounds.
     */
    public void applyAspectRatio(RectF rect, float ratio) {
        bounds.set(rect);
        float width = rect.width();
        float height = rect.height();
        if (ratio > 0) {
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        cropRect.set(rect.centerX() - width / 2, rect.centerY() - height / 2, rect.centerX() + width / 2, rect.centerY() + height / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), cropRect.top, dimPaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, dimPaint);
        float half = framePaint.getStrokeWidth() / 2;
        canvas.drawRect(cropRect.left - half, cropRect.top - half, cropRect.right + half, cropRect.bottom + half, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = Math.max(bounds.left - cropRect.left, Math.min(bounds.right - cropRect.right, event.getX() - lastX));
            float dy = Math.max(bounds.top - cropRect.top, Math.min(bounds.bottom - cropRect.bottom, event.getY() - lastY));
            cropRect.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
