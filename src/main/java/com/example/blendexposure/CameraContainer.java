/*
 * Lets the user line up two pictures: the background is cropped to fill the view, and the main
 * picture is fitted inside it, drawn translucent, and shifted by the public matrix as a finger
 * drags. mainMatrix joins the fit with that drag offset, and getLayerBitmap uses the same fitting,
 * so an exported layer matches the screen. Sizes come from the laid-out view, or from the main
 * bitmap before layout, so mainBitmap must be set before any layer is requested.
 */
package com.example.blendexposure;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the two pictures of a double exposure: layer 0 the background picture filling the view,
 * layer 1 the main picture fitted in the view and moved by {@link #matrix} (one-finger drag).
 */
public class CameraContainer extends View {
    /**
     * Drag offset in view pixels, applied after the fit; setting new bitmaps does not reset it.
     */
    public final Matrix matrix = new Matrix();
    private Bitmap mainBitmap;
    private Bitmap bgBitmap;
    private float lastX;
    private float lastY;

    public CameraContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMainBitmap(Bitmap bitmap) {
        this.mainBitmap = bitmap;
        invalidate();
    }

    public void setBgBitmap(Bitmap bitmap) {
        this.bgBitmap = bitmap;
        invalidate();
    }

    private int layerWidth() {
        // Before layout the width is 0, so the main bitmap's own size is used.
        return getWidth() > 0 ? getWidth() : mainBitmap.getWidth();
    }

    private int layerHeight() {
        return getHeight() > 0 ? getHeight() : mainBitmap.getHeight();
    }

    /** The bitmap scaled to fill the container (centre crop). */
    public Bitmap getFittedBitmap(Bitmap bitmap) {
        int width = layerWidth();
        int height = layerHeight();
        Bitmap fitted = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Matrix fill = new Matrix();
        // The larger ratio makes the picture cover both sides and crops the rest: 1000x500 in
        // 1080x1920 scales by max(1.08, 3.84) = 3.84 to 3840x1920 and shifts x by (1080-3840)/2 =
        // -1380.
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        fill.setScale(scale, scale);
        fill.postTranslate((width - bitmap.getWidth() * scale) / 2, (height - bitmap.getHeight() * scale) / 2);
        new Canvas(fitted).drawBitmap(bitmap, fill, new Paint(Paint.FILTER_BITMAP_FLAG));
        return fitted;
    }

    /** One layer alone at the container's size, transparent where it draws nothing. */
    public Bitmap getLayerBitmap(int layer) {
        if (layer == 0) {
            return getFittedBitmap(bgBitmap);
        }
        Bitmap bitmap = Bitmap.createBitmap(layerWidth(), layerHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawBitmap(mainBitmap, mainMatrix(), new Paint(Paint.FILTER_BITMAP_FLAG));
        return bitmap;
    }

    private Matrix mainMatrix() {
        Matrix fit = new Matrix();
        fit.setRectToRect(new RectF(0, 0, mainBitmap.getWidth(), mainBitmap.getHeight()), new RectF(0, 0, layerWidth(), layerHeight()), Matrix.ScaleToFit.CENTER);
        fit.postConcat(matrix);
        return fit;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mainBitmap == null) {
            return;
        }
        if (bgBitmap != null) {
            canvas.drawBitmap(getFittedBitmap(bgBitmap), 0, 0, null);
        }
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Alpha 160 of 255 leaves the main picture about 63% opaque, so the background shows
        // through while aligning.
        paint.setAlpha(160);
        canvas.drawBitmap(mainBitmap, mainMatrix(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            invalidate();
        }
        // The position is recorded on every event, including touch-down, so the first move is
        // measured from where the finger landed.
        lastX = event.getX();
        lastY = event.getY();
        // Returning true keeps the gesture, so move events keep arriving.
        return true;
    }
}
