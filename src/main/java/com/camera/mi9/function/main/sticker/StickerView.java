/*
 * Keeps the stickers in an insertion-ordered bank and draws them in that order, so later stickers
 * sit on top. The selected sticker gets a frame and a red delete dot at its top-right corner. On
 * ACTION_DOWN the view first tests the delete dot, then picks the topmost sticker under the
 * finger. Moves drag that sticker with one finger or scale it about its box centre with two. Each
 * change runs updateRect, so dstRect stays in step with the matrix for hit tests and the frame.
 * hide and dismiss drop the selection but keep the bank.
 */
package com.camera.mi9.function.main.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The stickers laid over the camera preview. A sticker is dragged with one finger and scaled with
 * two; a tap on the corner mark of the selected one removes it. The renderer draws the bank onto
 * the photo.
 */
public class StickerView extends View {
    public interface OnDeleteStickerListener {
        void onDeleteSticker();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Insertion order sets both the drawing order and which sticker wins a hit test. Keys come
     * from nextId, which clear does not reset, so keys are never repeated.
     */
    private final LinkedHashMap<Integer, StickerItem> bank = new LinkedHashMap<>();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float deleteRadius;
    private OnDeleteStickerListener deleteListener;
    private OnDismissListener dismissListener;
    private int nextId;
    private StickerItem selected;
    private float lastX;
    private float lastY;
    private float lastSpan;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The radius is 12 dp. For example, a density of 3 gives 36 px.
        deleteRadius = 12 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(density);
        deletePaint.setColor(Color.RED);
    }

    public LinkedHashMap<Integer, StickerItem> getBank() {
        return bank;
    }

    public void setOnDeleteSticker(OnDeleteStickerListener listener) {
        this.deleteListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /** Adds a sticker in the middle of the view, a third of its width wide, and selects it. */
    public void addSticker(Bitmap bitmap) {
        StickerItem item = new StickerItem(bitmap);
        // The sticker is made one third of the view's width. For example, a 1080 px view and a 600
        // px bitmap give 1080 / 3 / 600 = 0.6, so the sticker is 360 px wide. Before layout, when
        // the width is 0, the scale stays 1.
        float scale = getWidth() > 0 ? getWidth() / 3f / bitmap.getWidth() : 1f;
        item.matrix.postScale(scale, scale);
        // The translation comes after the scale, so it centres the scaled size. In the example
        // above, x = (1080 - 360) / 2 = 360.
        item.matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                (getHeight() - bitmap.getHeight() * scale) / 2f);
        item.updateRect();
        bank.put(nextId++, item);
        selected = item;
        invalidate();
    }

    public void clear() {
        bank.clear();
        selected = null;
        invalidate();
    }

    public void clearStickers() {
        clear();
    }

    /** Hides the stickers; they stay in the bank. */
    public void hide() {
        selected = null;
        setVisibility(View.GONE);
    }

    /** Hides the stickers and tells the dismiss listener. */
    public void dismiss() {
        hide();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (StickerItem item : bank.values()) {
            canvas.drawBitmap(item.bitmap, item.matrix, null);
        }
        if (selected != null) {
            canvas.drawRect(selected.dstRect, framePaint);
            // The dot is drawn at the box's top-right corner, the same point ACTION_DOWN measures
            // against deleteRadius.
            canvas.drawCircle(selected.dstRect.right, selected.dstRect.top, deleteRadius, deletePaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // The delete test comes before the hit test, so a tap on the dot removes the
                // selected sticker even when another sticker lies under it.
                if (selected != null && Math.hypot(lastX - selected.dstRect.right, lastY - selected.dstRect.top) <= deleteRadius) {
                    removeSelected();
                    return true;
                }
                selected = topStickerAt(lastX, lastY);
                invalidate();
                // Returning false when no sticker is hit lets the gesture go to the views below,
                // and this view then gets no more events from it.
                return selected != null;
            case MotionEvent.ACTION_POINTER_DOWN:
                // This stores the starting finger distance, so the first two-finger move scales
                // relative to it rather than to a stale value.
                lastSpan = span(event);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // When the pointer at index 0 lifts, the drag continues from index 1, otherwise
                // from index 0. This keeps the next one-finger move from jumping.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) {
                    return false;
                }
                if (event.getPointerCount() >= 2) {
                    float span = span(event);
                    // Both spans must be positive, which avoids dividing by zero or collapsing to
                    // a zero scale. For example, spans of 200 then 300 give a factor of 1.5.
                    if (lastSpan > 0 && span > 0) {
                        float factor = span / lastSpan;
                        // Scaling about the box's current centre keeps the sticker in place while
                        // it grows or shrinks.
                        selected.matrix.postScale(factor, factor, selected.dstRect.centerX(), selected.dstRect.centerY());
                    }
                    lastSpan = span;
                } else {
                    // The sticker moves by the distance since the last event, and lastX and lastY
                    // then advance to the new point.
                    selected.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                selected.updateRect();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void removeSelected() {
        // The keys are copied first so that removing entries does not disturb the loop. Stickers
        // are matched by reference, not by equals.
        List<Integer> keys = new ArrayList<>(bank.keySet());
        for (Integer key : keys) {
            if (bank.get(key) == selected) {
                bank.remove(key);
            }
        }
        selected = null;
        invalidate();
        if (deleteListener != null) {
            deleteListener.onDeleteSticker();
        }
    }

    private StickerItem topStickerAt(float x, float y) {
        StickerItem found = null;
        // The last match wins because later stickers are drawn on top.
        for (StickerItem item : bank.values()) {
            if (item.dstRect.contains(x, y)) {
                found = item;
            }
        }
        return found;
    }

    private static float span(MotionEvent event) {
        // Returns the distance between the first two pointers. It is only reached with at least
        // two pointers down.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
