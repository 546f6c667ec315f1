/*
 * Paints four opaque black bands around a held rectangle, leaving only the rectangle itself
 * unpainted.
 */
package com.bramerel.cropandrotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Covers everything outside the picture's rectangle with the screen's background, so the
 * rotated and zoomed picture shows only inside that rectangle.
 */
public class CoverView extends View {
    private final RectF rectF = new RectF();
    private final Paint paint = new Paint();

    public CoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF000000);
    }

    public void setRectF(RectF rect) {
        // Copies the values, so later changes to the caller's rectangle have no effect until
        // setRectF is called again.
        rectF.set(rect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty rectangle, the initial one included, draws nothing at all.
        if (rectF.isEmpty()) {
            return;
        }
        // The top and bottom bands span the full width, and the side bands fill only between the
        // rectangle's top and bottom, so no area is painted twice.
        canvas.drawRect(0, 0, getWidth(), rectF.top, paint);
        canvas.drawRect(0, rectF.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, rectF.top, rectF.left, rectF.bottom, paint);
        canvas.drawRect(rectF.right, rectF.top, getWidth(), rectF.bottom, paint);
    }
}
