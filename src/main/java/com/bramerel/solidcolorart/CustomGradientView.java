/*
 * Fills the view with a horizontal gradient between the two public colours, built anew on each
 * draw, so the caller must invalidate after changing a field.
 */
package com.bramerel.solidcolorart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Preview of the custom two-colour gradient, from startColor on the left to endColor on the right.
 */
public class CustomGradientView extends View {
    /**
     * Both ends start equal, so the preview is flat until a colour changes.
     */
    public int startColor = 0xB0FF1C00;
    public int endColor = 0xB0FF1C00;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
