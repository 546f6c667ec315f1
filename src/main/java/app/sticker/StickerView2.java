/*
 * Holds a drawable and the matrix that maps its intrinsic-size box to view coordinates; corners,
 * centre, hit test and drawing all go through that one matrix.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * One sticker: a drawable placed on the sticker view by its matrix.
 */
public class StickerView2 {
    public final Drawable drawable;
    public final Matrix matrix = new Matrix();

    public StickerView2(Drawable drawable) {
        this.drawable = drawable;
        // Bounds are set once at the intrinsic size, so the drawable is drawn from the origin and
        // the matrix alone places it.
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    /** The sticker's four corners on the view: left-top, right-top, left-bottom, right-bottom. */
    public float[] getCorners() {
        float[] corners = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(corners);
        return corners;
    }

    public float[] getCenter() {
        float[] center = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(center);
        return center;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        // The touch is mapped back into the sticker's own space and tested against its unscaled
        // box, so the test still holds after moves, flips and scaling.
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }

    public void draw(Canvas canvas) {
        // save and restore keep the matrix from affecting whatever the canvas draws next.
        canvas.save();
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }
}
