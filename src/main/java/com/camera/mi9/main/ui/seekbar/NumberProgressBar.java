/*
 * Draws a progress of 0 to 100 as a filled line, then the percentage text, then a grey line for
 * the rest; setProgress clamps the value and redraws.
 */
package com.camera.mi9.main.ui.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress bar with its percentage written at the end of the filled part.
 */
public class NumberProgressBar extends View {
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        reachedPaint.setColor(0xFF1E88E5);
        unreachedPaint.setColor(0xFF9E9E9E);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        // Values outside 0..100 are clamped, for example 120 becomes 100.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void reset() {
        setProgress(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        // Room for the text plus 8 px is kept out of the bar, so the text still fits at 100 %. For
        // example a width of 400 with 40 px of text gives a bar of 352, and 50 % reaches 176.
        float barWidth = getWidth() - textWidth - 8;
        float reached = barWidth * progress / 100f;
        float mid = getHeight() / 2f;
        canvas.drawRect(0, mid - 2, reached, mid + 2, reachedPaint);
        // The text starts 4 px after the end of the filled part; shifting the baseline by half of
        // ascent plus descent centres it vertically.
        canvas.drawText(text, reached + 4, mid - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        // The grey rest starts after the text and its 4 px gaps, and runs to the right edge.
        canvas.drawRect(reached + textWidth + 8, mid - 1, getWidth(), mid + 1, unreachedPaint);
    }
}
