/*
 * Keeps an ordered list of stickers, each placed by its own matrix, and one current sticker that
 * takes moves, the border and the delete circle. A gesture runs as down, move, up: down either
 * deletes the current sticker through its circle or picks the topmost sticker under the finger,
 * moves shift the current sticker by the finger's change, and up reports a finished move. Each
 * change is passed to the optional listener.
 */
package com.bramerel.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import app.clipboard.sticker.Sticker;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds stickers over the picture: a finger on a sticker selects it and moves it; the delete icon
 * at its top-left corner removes it. A touch on no sticker is left to the view below.
 */
public class StickerView extends View {

    /** Sticker events: a added, c released after a move, f touched, h moved, i deleted. */
    public interface b_2 {
        void a(@NonNull Sticker s);
        void b(@NonNull Sticker s);
        void c(@NonNull Sticker s);
        void d(@NonNull Sticker s);
        void e(@NonNull Sticker s);
        void f(@NonNull Sticker s);
        void g(@NonNull Sticker s);
        void h(@NonNull Sticker s);
        void i(@NonNull Sticker s);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Sticker currentSticker;
    private b_2 listener;
    private boolean showBorder;
    private boolean showIcons;
    private float lastX;
    private float lastY;
    private boolean moved;
    /** The shape last chosen in the shape editor for the current sticker. */
    private int shapeItemSelectPosition;
    /**
     * Radius of the delete circle, 12 dp in pixels, for example 36 px at density 3.
     */
    private final float iconRadius;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
        iconRadius = 12 * getResources().getDisplayMetrics().density;
    }

    public void setOnStickerOperationListener(b_2 listener) {
        this.listener = listener;
    }

    /** Adds the sticker in the middle of the view, at most half its size, and makes it current. */
    public void addSticker(Sticker sticker) {
        // Before layout the width and height are 0, so the sticker's own size is used instead,
        // which gives scale 0.5.
        float w = getWidth() > 0 ? getWidth() : sticker.getWidth();
        float h = getHeight() > 0 ? getHeight() : sticker.getHeight();
        // Fits the sticker into half the view without enlarging it: a 1600x800 sticker on a
        // 1080x1920 view gets min(1, 0.3375, 1.2) = 0.3375.
        float scale = Math.min(1f, Math.min(w / 2 / sticker.getWidth(), h / 2 / sticker.getHeight()));
        sticker.matrix.setScale(scale, scale);
        // The offset is added after the scale, so it uses the scaled size; a 400x200 sticker at
        // scale 1 lands at (340, 860).
        sticker.matrix.postTranslate((w - sticker.getWidth() * scale) / 2, (h - sticker.getHeight() * scale) / 2);
        stickers.add(sticker);
        currentSticker = sticker;
        // The listener's a is called only after the sticker is in the list and current.
        if (listener != null) listener.a(sticker);
        invalidate();
    }

    /** Puts a new sticker in the place of the current one, keeping its position and scale. */
    public void replace(Sticker sticker) {
        if (currentSticker == null) {
            addSticker(sticker);
            return;
        }
        // Copies the matrix values, so the new sticker takes the old one's position and scale;
        // replace calls no listener method.
        sticker.matrix.set(currentSticker.matrix);
        stickers.set(stickers.indexOf(currentSticker), sticker);
        currentSticker = sticker;
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public List<Sticker> getStickers() {
        // Returns the live list, so changing it changes what is drawn and hit-tested.
        return stickers;
    }

    public void setShowBorder(boolean show) {
        showBorder = show;
        invalidate();
    }

    public void setShowIcons(boolean show) {
        showIcons = show;
        invalidate();
    }

    public boolean getIsShowBorder() {
        return showBorder;
    }

    public int getShapeItemSelectPosition() {
        return shapeItemSelectPosition;
    }

    public void setShapeItemSelectPosition(int position) {
        shapeItemSelectPosition = position;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker s : stickers) s.draw(canvas);
        if (currentSticker != null && showBorder) {
            RectF r = currentSticker.getMappedBound();
            canvas.drawRect(r, borderPaint);
            if (showIcons) canvas.drawCircle(r.left, r.top, iconRadius, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (currentSticker != null && showIcons) {
                    RectF r = currentSticker.getMappedBound();
                    // The delete test comes before the hit test, so a touch inside the circle
                    // deletes even where another sticker overlaps it.
                    if (Math.hypot(x - r.left, y - r.top) <= iconRadius) {
                        Sticker deleted = currentSticker;
                        stickers.remove(deleted);
                        currentSticker = null;
                        invalidate();
                        if (listener != null) listener.i(deleted);
                        return true;
                    }
                }
                Sticker hit = null;
                // Searches from the end of the list, the last sticker drawn, so the one on top
                // wins where stickers overlap.
                for (int i = stickers.size() - 1; i >= 0 && hit == null; i--) {
                    if (stickers.get(i).getMappedBound().contains(x, y)) hit = stickers.get(i);
                }
                // Returning false on down means the rest of this gesture is not delivered here, so
                // the view below handles it.
                if (hit == null) return false;
                currentSticker = hit;
                lastX = x;
                lastY = y;
                // Reset on each down, so a tap without movement reports nothing on up.
                moved = false;
                if (listener != null) listener.f(hit);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // After a delete the current sticker is null, so the rest of that gesture moves
                // nothing.
                if (currentSticker == null) return false;
                // Adds the finger's change since the last event in view pixels, and updating lastX
                // and lastY keeps each step incremental.
                currentSticker.matrix.postTranslate(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                moved = true;
                if (listener != null) listener.h(currentSticker);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (currentSticker != null && moved && listener != null) listener.c(currentSticker);
                return true;
            default:
                // Other actions, cancel among them, are consumed without any change or report.
                return true;
        }
    }
}
