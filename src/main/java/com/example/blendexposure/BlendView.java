/*
 * Builds the final double-exposure picture on demand from state stored by the setters, each of
 * which also requests a redraw. getResultBitmap copies the background, stretches the chosen region
 * of the cut-out over it with the current transfer mode and colour filter, puts the background
 * back under MULTIPLY, and for a two-layer background draws the front layer last. onDraw calls the
 * same method, so the screen and a saved picture come from one path.
 */
package com.example.blendexposure;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the double exposure: the background (dst), the cut-out layer (src) blended over it with the
 * chosen mode and colour matrix, and, for a background of two layers, its front layer on top.
 */
public class BlendView extends View {
    private Bitmap srcBitmap;
    /**
     * Region of srcBitmap, in that bitmap's pixels, that is mapped onto the whole background.
     */
    private RectF srcRect;
    private Bitmap dstBitmap;
    private Bitmap frontBitmap;
    /**
     * frontBitmap is drawn only while this is true; a front bitmap left set is otherwise ignored.
     */
    private boolean isMultiRes;
    private PorterDuff.Mode mode;
    private ColorMatrix colorMatrix;

    public BlendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSrcBitmap(Bitmap bitmap, RectF rect) {
        this.srcBitmap = bitmap;
        this.srcRect = rect;
        invalidate();
    }

    public void setDstBitmap(Bitmap bitmap) {
        this.dstBitmap = bitmap;
        invalidate();
    }

    public void setFrontBitmap(Bitmap bitmap) {
        this.frontBitmap = bitmap;
        invalidate();
    }

    public void setIsMultiRes(boolean isMultiRes) {
        this.isMultiRes = isMultiRes;
        invalidate();
    }

    /** null draws the cut-out plainly over the background. */
    public void setMode(PorterDuff.Mode mode) {
        this.mode = mode;
        invalidate();
    }

    public void setColorMatrix(ColorMatrix colorMatrix) {
        this.colorMatrix = colorMatrix;
        invalidate();
    }

    /** The blended picture at the background's size, or null while there is no background. */
    public Bitmap getResultBitmap() {
        if (dstBitmap == null) {
            return null;
        }
        // Drawing on a mutable ARGB_8888 copy leaves dstBitmap unchanged, which the MULTIPLY step
        // needs when it draws the original background back underneath.
        Bitmap result = dstBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        RectF bounds = new RectF(0, 0, result.getWidth(), result.getHeight());
        if (srcBitmap != null) {
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            // Without a transfer mode the paint keeps its default SRC_OVER.
            if (mode != null) {
                paint.setXfermode(new PorterDuffXfermode(mode));
            }
            if (colorMatrix != null) {
                paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            }
            Matrix matrix = new Matrix();
            // FILL scales x and y separately, so the aspect ratio is not kept: a 500x500 region
            // over a 4000x3000 background scales by 8 and 6.
            matrix.setRectToRect(srcRect, bounds, Matrix.ScaleToFit.FILL);
            canvas.drawBitmap(srcBitmap, matrix, paint);
            if (mode == PorterDuff.Mode.MULTIPLY) {
                // PorterDuff's MULTIPLY keeps only Sa*Da: the background goes back under the clear parts.
                Paint under = new Paint();
                under.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                canvas.drawBitmap(dstBitmap, 0, 0, under);
            }
        }
        if (isMultiRes && frontBitmap != null) {
            Matrix matrix = new Matrix();
            // The whole front layer is stretched over the background the same way, after the
            // blend, so it is never mixed with the cut-out.
            matrix.setRectToRect(new RectF(0, 0, frontBitmap.getWidth(), frontBitmap.getHeight()), bounds, Matrix.ScaleToFit.FILL);
            canvas.drawBitmap(frontBitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap result = getResultBitmap();
        if (result != null) {
            Matrix matrix = new Matrix();
            // CENTER keeps the aspect ratio: a 4000x3000 result in a 1080x1920 view scales by
            // min(0.27, 0.64) = 0.27 to 1080x810 and moves down (1920-810)/2 = 555 pixels.
            matrix.setRectToRect(new RectF(0, 0, result.getWidth(), result.getHeight()), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            canvas.drawBitmap(result, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
    }
}
