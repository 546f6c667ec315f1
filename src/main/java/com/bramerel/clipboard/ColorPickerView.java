/*
 * Draws a horizontal rainbow strip and turns the x position of a touch into a colour of that hue
 * at full saturation and brightness; getColor returns the last pick, and setColor replaces it and
 * redraws.
 */
package com.bramerel.clipboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A hue strip: a touch picks the colour under the finger. */
public class ColorPickerView extends View {
    /**
     * Seven evenly spaced stops with red at both ends, so each sixth of the width spans 60 degrees
     * of hue.
     */
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private final Paint paint = new Paint();
    private int color = Color.RED;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, HUES, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamps x to the view and scales it to 0..360, and max(1, width) avoids dividing by zero
        // before layout; on a 300-wide view, x 150 gives 180, which is cyan.
        float hue = Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth()))) * 360f;
        // At the right edge the hue is 360, which % 360 turns back to 0, red, as the strip shows.
        setColor(Color.HSVToColor(new float[]{hue % 360f, 1f, 1f}));
        return true;
    }
}
