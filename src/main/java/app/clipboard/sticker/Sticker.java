package app.clipboard.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/** One item on the sticker view: something drawn through its own matrix. */
public abstract class Sticker {
    public final Matrix matrix = new Matrix();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);

    /** The sticker's bounds on the view. */
    public RectF getMappedBound() {
        RectF r = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(r);
        return r;
    }
}
