package com.bramerel.clipboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The sticker in the shape editor, fitted in the middle; while a shape is being chosen
 * (editDone false) the chosen shape's outline is drawn over it.
 */
public class ShapeItemLayout extends View {
    public boolean editDone = true;
    public int shape;
    private Bitmap bitmap;
    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public ShapeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        outline.setStyle(Paint.Style.STROKE);
        outline.setColor(Color.WHITE);
        outline.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        outline.setPathEffect(new DashPathEffect(new float[]{12, 8}, 0));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /** Starts choosing a shape: its outline shows until the edit is committed. */
    public void editShape(int shape) {
        this.shape = shape;
        editDone = false;
        invalidate();
    }

    /** Ends the edit: the outline goes. */
    public void commitEdit() {
        editDone = true;
        invalidate();
    }

    /** Where the bitmap is drawn: fitted in the middle of the view. */
    public RectF getBitmapRect() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return new RectF(0, 0, getWidth(), getHeight());
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        return new RectF((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        RectF r = getBitmapRect();
        canvas.drawBitmap(bitmap, null, r, paint);
        if (!editDone) canvas.drawPath(CameraMi14UltraClipboardShapeActivity.shapePath(shape, r), outline);
    }
}
