/*
 * Wraps a Drawable as a Sticker sized by the drawable's intrinsic size; draw paints it through the
 * sticker's matrix, so it lands where getMappedBound says.
 */
package app.clipboard.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A sticker showing a drawable; extraData keeps what its editor needs (a StickerDrawable). */
public class StickerView2 extends Sticker {
    public Drawable drawable;
    public Object extraData;

    public StickerView2(Drawable drawable, Object extraData) {
        this.drawable = drawable;
        this.extraData = extraData;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        // Set on every draw since the intrinsic size can change: a StickerDrawable with
        // borderWidth 10 grows 20 pixels each way.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }
}
