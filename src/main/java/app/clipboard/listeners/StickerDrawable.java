package app.clipboard.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * The cut-out photo of a sticker with its border of borderWidth pixels in borderColor at
 * borderAlpha: an outline of the photo's opaque pixels (style 0) or a box (style 1).
 */
public class StickerDrawable extends Drawable {
    public Bitmap bitmap;
    public int borderWidth;
    public int borderAlpha;
    public int borderColor;
    public int borderStyle;
    public int borderPattern;
    /** True for a photo whose border options the border panel hides. */
    public boolean hidesBorderOptions;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public StickerDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth() + 2 * borderWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight() + 2 * borderWidth;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(getBounds().left, getBounds().top);
        canvas.scale(getBounds().width() / (float) getIntrinsicWidth(), getBounds().height() / (float) getIntrinsicHeight());
        if (borderWidth > 0 && borderAlpha > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setColor(borderColor);
            border.setAlpha(borderAlpha);
            if (borderStyle == 1) {
                // Box: a frame around the photo's rectangle, solid or dashed by the pattern.
                border.setStyle(Paint.Style.STROKE);
                border.setStrokeWidth(borderWidth);
                if (borderPattern == 1) border.setPathEffect(new DashPathEffect(new float[]{borderWidth * 3, borderWidth * 2}, 0));
                canvas.drawRect(borderWidth / 2f, borderWidth / 2f, getIntrinsicWidth() - borderWidth / 2f, getIntrinsicHeight() - borderWidth / 2f, border);
            } else {
                // Outline: the photo's alpha mask, stamped around it in the border colour; the
                // dashed pattern stamps it more sparsely.
                Bitmap mask = bitmap.extractAlpha();
                int step = borderPattern == 1 ? 90 : 30;
                for (int angle = 0; angle < 360; angle += step) {
                    double r = Math.toRadians(angle);
                    canvas.drawBitmap(mask, borderWidth + (float) (Math.cos(r) * borderWidth), borderWidth + (float) (Math.sin(r) * borderWidth), border);
                }
            }
        }
        canvas.drawBitmap(bitmap, borderWidth, borderWidth, paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
