package com.bramerel.cropandrotate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the picture fitted and centred in the view, bent by skewMatrix. The screen sets skewX or
 * skewY (-300..300), calls updateSkew to move the corners in dstPoints, and maps srcPoints (the
 * corners of the shown picture, in the order top-left, top-right, bottom-right, bottom-left) onto
 * them. A positive skewX narrows the right edge and a negative one the left; a positive skewY
 * narrows the bottom edge and a negative one the top, up to a quarter of the side at 300.
 */
public class ImageSkewView extends View {
    public final float[] srcPoints = new float[8];
    public final float[] dstPoints = new float[8];
    public final Matrix skewMatrix = new Matrix();
    public int skewX;
    public int skewY;
    private Bitmap bitmap;
    private final RectF shownRect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public ImageSkewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows a new picture (with any earlier skew baked into it) and starts again unskewed. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        skewX = 0;
        skewY = 0;
        fitPicture();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitPicture();
    }

    private void fitPicture() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        shownRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        float[] corners = {shownRect.left, shownRect.top, shownRect.right, shownRect.top, shownRect.right, shownRect.bottom, shownRect.left, shownRect.bottom};
        System.arraycopy(corners, 0, srcPoints, 0, 8);
        updateSkew(skewX, skewY);
        skewMatrix.setPolyToPoly(srcPoints, 0, dstPoints, 0, 4);
    }

    public void updateSkew(int skewX, int skewY) {
        System.arraycopy(srcPoints, 0, dstPoints, 0, 8);
        float dy = Math.abs(skewX) / 1200f * shownRect.height();
        float dx = Math.abs(skewY) / 1200f * shownRect.width();
        // The narrowed vertical edge: its top corner moves down and its bottom corner up.
        dstPoints[skewX > 0 ? 3 : 1] += dy;
        dstPoints[skewX > 0 ? 5 : 7] -= dy;
        // The narrowed horizontal edge: its left corner moves right and its right corner left.
        dstPoints[skewY > 0 ? 6 : 0] += dx;
        dstPoints[skewY > 0 ? 4 : 2] -= dx;
    }

    /** The picture as shown, skew included, at the picture's own resolution. */
    public Bitmap getSkewedBitmap() {
        if (shownRect.isEmpty()) {
            return bitmap;
        }
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.scale(bitmap.getWidth() / shownRect.width(), bitmap.getHeight() / shownRect.height());
        canvas.translate(-shownRect.left, -shownRect.top);
        canvas.concat(skewMatrix);
        canvas.drawBitmap(bitmap, null, shownRect, paint);
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.save();
        canvas.concat(skewMatrix);
        canvas.drawBitmap(bitmap, null, shownRect, paint);
        canvas.restore();
    }
}
