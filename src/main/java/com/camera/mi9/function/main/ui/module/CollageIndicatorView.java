package com.camera.mi9.function.main.ui.module;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shown over the preview in collage mode: the outline of the frame, split into its two shots.
 */
public class CollageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shotPaint = new Paint();
    private int collageFlag;

    public CollageIndicatorView(Context context) {
        this(context, null);
    }

    public CollageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        shotPaint.setColor(0x66FFFFFF);
    }

    /** How many of the shots are taken: their halves are shaded. */
    public void setCollageFlag(int collageFlag) {
        this.collageFlag = collageFlag;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < Math.min(collageFlag, 2); i++) {
            canvas.drawRect(0, i * getHeight() / 2f, getWidth(), (i + 1) * getHeight() / 2f, shotPaint);
        }
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, paint);
    }
}
