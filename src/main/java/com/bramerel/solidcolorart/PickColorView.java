/*
 * Draws a ring-shaped colour picker at the finger and reads the colour of absorbBitmap under it.
 * The caller supplies the bitmap and bitmapRect, the rectangle where that bitmap appears in view
 * coordinates. Each touch moves the ring, maps the point into bitmap pixels and stores that pixel
 * in pickedColor, which getColor returns. The ring's middle band is drawn in the picked colour, so
 * the sample shows around the finger.
 */
package com.bramerel.solidcolorart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.display.metrics.util.DensityUtils;
import lib.image.base.util.bitmap.BitmapUtils;

public class PickColorView extends View {

    public Paint paint;
    public float centerX, centerY;
    /**
     * Starts as white and keeps its last value whenever a touch falls outside the bitmap.
     */
    public int pickedColor;
    public Bitmap absorbBitmap;
    public RectF bitmapRect;

    public PickColorView(Context context) {
        super(context);
        init();
    }

    public PickColorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PickColorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        pickedColor = Color.WHITE;
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        }
        // The starting ring position is the horizontal screen centre and, vertically, half of the
        // screen height less 160dp.
        centerX = BitmapUtils.getScreenWidth() / 2f;
        centerY = (BitmapUtils.getScreenHeight() - DensityUtils.dpToPx(160f)) / 2f;
    }

    public int getColor() {
        return pickedColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draws three concentric rings: a white outline at a 40dp radius, a thick band in the
        // picked colour at 36dp, and a small white centre mark at 6dp.
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtils.dpToPx(4f));
        canvas.drawCircle(centerX, centerY, DensityUtils.dpToPx(40f), paint);
        paint.setColor(pickedColor);
        paint.setStrokeWidth(DensityUtils.dpToPx(8f));
        canvas.drawCircle(centerX, centerY, DensityUtils.dpToPx(36f), paint);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(DensityUtils.dpToPx(4f));
        canvas.drawCircle(centerX, centerY, DensityUtils.dpToPx(6f), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Only down, move and up events move the ring, but every event, including extra pointers,
        // is sampled below.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                centerX = x;
                centerY = y;
                break;
        }
        // The touch is mapped through bitmapRect, where absorbBitmap shows in this view. Both must
        // be set before the first touch.
        int bx = (int) ((x - bitmapRect.left) * absorbBitmap.getWidth() / bitmapRect.width());
        int by = (int) ((y - bitmapRect.top) * absorbBitmap.getHeight() / bitmapRect.height());
        if (bx < 0 || bx >= absorbBitmap.getWidth()
                || by < 0 || by >= absorbBitmap.getHeight()) {
            // outside the bitmap: keep the previous color
        } else {
            pickedColor = absorbBitmap.getPixel(bx, by);
        }

        invalidate();
        return true;
    }

    public void setAbsorbBitmap(Bitmap absorbBitmap) {
        this.absorbBitmap = absorbBitmap;
    }

    public void setBitmapRectF(RectF rectF) {
        this.bitmapRect = rectF;
    }
}
