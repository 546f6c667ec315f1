/*
 * Keeps a mutable copy of the picture, shows it scaled to fit the view, and strokes finger paths
 * onto the copy in the picture's own pixels. onDraw recomputes the fit matrix and its inverse on
 * every frame, and onTouchEvent uses that inverse to map touches into the copy. Touches before the
 * first draw are therefore taken as already being in picture pixels. Each move is stroked at once
 * as its own segment, using the current mode, colour, size and item shader.
 */
package com.example.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Draws with a finger on a copy of the picture: mode 1 paints in the paint colour, mode 2 erases
 * back to the picture, mode 7 paints with image item number level (1-based) of itemImages.
 */
public class DoodleView extends View {
    public int mode = 1;
    public int level = 1;
    /**
     * Drawable ids of the image items, filled by the doodle screen. While the array is empty,
     * every level is out of range.
     */
    public int[] itemImages = new int[0];

    private Bitmap sourceBitmap;
    private Bitmap drawBitmap;
    private Canvas drawCanvas;
    private final Matrix fitMatrix = new Matrix();
    private final Matrix touchMatrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Built only by applyLevel. While it is null, mode 7 paints in plain paintColor.
     */
    private Shader itemShader;
    private int paintColor = 0xFFFF0000;
    private int brushSize = 20;
    private Path path;

    public DoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        // Strokes change only the copy; sourceBitmap is kept unchanged so the eraser can paint
        // from it.
        drawBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawCanvas = new Canvas(drawBitmap);
        requestLayout();
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPaintColor(int color) {
        this.paintColor = color;
    }

    public void setBrushSize(int size) {
        this.brushSize = size;
    }

    /** Makes image item number level the image brush's picture. */
    public void applyLevel() {
        // Level is 1-based: with 5 items, levels 1 to 5 pick a picture, while 0 or 6 clears the
        // shader.
        if (level < 1 || level > itemImages.length) {
            itemShader = null;
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(getContext(), itemImages[level - 1]);
        // The tile side is four times the brush, and at least 16: brush 20 gives 80-pixel tiles
        // and brush 3 gives 16. The size is fixed when the tile is built, so a later brush change
        // needs another applyLevel.
        int side = Math.max(brushSize * 4, 16);
        Bitmap tile = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, side, side);
        drawable.draw(new Canvas(tile));
        // REPEAT fills the stroke with copies of the tile, laid out in picture coordinates.
        itemShader = new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    /** The picture with everything drawn on it, at the picture's own size. */
    public Bitmap getResultBitmap() {
        // This is the bitmap that strokes draw on, not a copy, so drawing after this call changes
        // it.
        return drawBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawBitmap == null) {
            return;
        }
        // CENTER keeps the aspect ratio: a 2000x1000 picture in a 1000x1000 view is scaled by 0.5
        // and moved down 250.
        fitMatrix.setRectToRect(new RectF(0, 0, drawBitmap.getWidth(), drawBitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // In that example, a touch at (500, 500) maps back to (1000, 500) in the picture.
        fitMatrix.invert(touchMatrix);
        canvas.drawBitmap(drawBitmap, fitMatrix, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawCanvas == null) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        touchMatrix.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path = new Path();
                path.moveTo(point[0], point[1]);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (path == null) {
                    return false;
                }
                // The segment from the last point is stroked now, then a new path starts at this
                // point. Each move draws one short piece, so the line appears while the finger
                // moves.
                path.lineTo(point[0], point[1]);
                strokePath();
                path = new Path();
                path.moveTo(point[0], point[1]);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // With the path cleared, later move or up events that come without a new down
                    // are ignored.
                    path = null;
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void strokePath() {
        paint.setStrokeWidth(brushSize);
        paint.setColor(paintColor);
        // The shader is reset first so that a mode 1 stroke never keeps the previous mode's
        // shader.
        paint.setShader(null);
        if (mode == 2) {
            // The copy and the picture share one size, so painting the untouched picture at the
            // same coordinates restores it under the stroke.
            paint.setShader(new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else if (mode == 7) {
            paint.setShader(itemShader);
        }
        drawCanvas.drawPath(path, paint);
    }
}
