/*
 * Keeps the stickers in list order, with later ones drawn on top, plus one current sticker. onDraw
 * places each icon on the corner its gravity names, using the sticker's mapped corners, and stores
 * that point in the icon. A touch that begins within 30 px of an icon corner goes to that icon's
 * action for the whole gesture; otherwise the topmost sticker under the finger becomes current.
 * downDistance, taken at that down, is the base that scaleCurrentSticker divides by.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows stickers over a picture: the current (last touched) sticker is drawn with a frame and its
 * corner icons; dragging it moves it, dragging an icon runs the icon's action.
 */
public class StickerView extends View {
    private final List<StickerView2> stickers = new ArrayList<>();
    /**
     * setIcons replaces this with a copy, so later changes to the caller's list do not reach the
     * view.
     */
    private List<StickerIcon> icons = new ArrayList<>();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private StickerView2 current;
    /**
     * The icon hit at the last down; null when the gesture began elsewhere, and cleared on up.
     */
    private StickerIcon touchedIcon;
    private float lastX;
    private float lastY;
    /**
     * Finger distance from the current sticker's centre, set when an icon is pressed and updated
     * on each scale step; zero blocks scaling.
     */
    private float downDistance;
    private boolean isFunnySticker;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3f);
    }

    /** A funny-background sticker is the cut-out person: a tap beside it leaves it the current one. */
    public void setIsFunnySticker(boolean isFunnySticker) {
        this.isFunnySticker = isFunnySticker;
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons = new ArrayList<>(icons);
        invalidate();
    }

    public void removeAll() {
        stickers.clear();
        current = null;
        invalidate();
    }

    /** Adds a sticker; position 1 centres it on the view. */
    public void addSticker(StickerView2 sticker, int position) {
        if (position == 1) {
            // Centring uses the drawable's intrinsic size and the view's current size; e.g. a 200
            // x 100 sticker on a 1080 x 1920 view lands at (440, 910). Before layout the width is
            // 0, so the sticker is shifted by minus half its size. Other positions keep the
            // sticker's existing matrix.
            sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        }
        stickers.add(sticker);
        // The newly added sticker becomes current, so it is framed and gets the icons.
        current = sticker;
        invalidate();
    }

    public List<StickerView2> getStickers() {
        return stickers;
    }

    /** Fits the current sticker into a size x size box whose top is at top. */
    public void fitCurrentSticker(int size, int top) {
        if (current == null) {
            return;
        }
        // The smaller ratio keeps the whole sticker inside the box; e.g. a 400 x 200 sticker in a
        // 300 box gets scale 0.75, becomes 300 x 150 and is offset by (0, top + 75). setScale
        // discards any earlier move, flip or scale.
        float scale = Math.min(size / (float) current.getWidth(), size / (float) current.getHeight());
        current.matrix.setScale(scale, scale);
        current.matrix.postTranslate((size - current.getWidth() * scale) / 2f, top + (size - current.getHeight() * scale) / 2f);
        invalidate();
    }

    public void flipCurrentSticker() {
        if (current != null) {
            float[] center = current.getCenter();
            // Scaling x by -1 about the mapped centre mirrors the sticker in place rather than
            // about the view's left edge.
            current.matrix.postScale(-1f, 1f, center[0], center[1]);
            invalidate();
        }
    }

    public void scaleCurrentSticker(float x, float y) {
        if (current != null && downDistance > 0) {
            float[] center = current.getCenter();
            float distance = (float) Math.hypot(x - center[0], y - center[1]);
            // Each step scales by the ratio of the new distance to the previous one: going from
            // 100 px to 150 px from the centre scales by 1.5, and the next step compares against
            // 150. The total size therefore follows the finger's distance from the start.
            float scale = distance / downDistance;
            current.matrix.postScale(scale, scale, center[0], center[1]);
            downDistance = distance;
            invalidate();
        }
    }

    /** Draws the stickers alone, as they stand on the view, onto canvas. */
    public void drawStickers(Canvas canvas) {
        for (StickerView2 sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStickers(canvas);
        if (current != null) {
            float[] c = current.getCorners();
            // Corners come as left-top, right-top, left-bottom, right-bottom, so the frame visits
            // them in the order 0, 1, 3, 2 to go round the edge rather than across it.
            canvas.drawLine(c[0], c[1], c[2], c[3], framePaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], framePaint);
            canvas.drawLine(c[6], c[7], c[4], c[5], framePaint);
            canvas.drawLine(c[4], c[5], c[0], c[1], framePaint);
            for (StickerIcon icon : icons) {
                // Gravity indexes the corner array in pairs: gravity 3 reads c[6] and c[7], the
                // right-bottom corner.
                icon.x = c[icon.gravity * 2];
                icon.y = c[icon.gravity * 2 + 1];
                // Each icon is drawn as a 48 px square centred on its corner, while findIcon
                // accepts touches within a 30 px radius of that corner.
                int half = 24;
                icon.drawable.setBounds((int) icon.x - half, (int) icon.y - half, (int) icon.x + half, (int) icon.y + half);
                icon.drawable.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedIcon = findIcon(x, y);
                if (touchedIcon != null) {
                    // current is non-null here, because findIcon returns an icon only when there
                    // is a current sticker.
                    float[] center = current.getCenter();
                    downDistance = (float) Math.hypot(x - center[0], y - center[1]);
                    if (touchedIcon.action != null && touchedIcon.action.enabled) {
                        touchedIcon.action.onActionDown(this, event);
                    }
                } else {
                    StickerView2 touched = findSticker(x, y);
                    // touched is null on empty space; that clears the current sticker only when
                    // isFunnySticker is false.
                    if (touched != null || !isFunnySticker) {
                        current = touched;
                    }
                }
                lastX = x;
                lastY = y;
                invalidate();
                // Returning false when nothing is current lets the touch pass to views below, and
                // this view then gets no move or up for that gesture.
                return current != null;
            case MotionEvent.ACTION_MOVE:
                if (touchedIcon != null) {
                    if (touchedIcon.action != null && touchedIcon.action.enabled) {
                        touchedIcon.action.onActionMove(this, event);
                    }
                } else if (current != null) {
                    // Moves by the step since the last event, so the sticker keeps its offset from
                    // the finger.
                    current.matrix.postTranslate(x - lastX, y - lastY);
                    invalidate();
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (touchedIcon != null && touchedIcon.action != null && touchedIcon.action.enabled) {
                    touchedIcon.action.onActionUp(this, event);
                }
                // Cleared so that a later gesture on empty space cannot reach an icon's action;
                // lastX and lastY need no reset because each down sets them.
                touchedIcon = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private StickerIcon findIcon(float x, float y) {
        if (current == null) {
            return null;
        }
        float[] c = current.getCorners();
        for (StickerIcon icon : icons) {
            if (Math.hypot(x - c[icon.gravity * 2], y - c[icon.gravity * 2 + 1]) < 30) {
                return icon;
            }
        }
        return null;
    }

    private StickerView2 findSticker(float x, float y) {
        // Searches from the end because later stickers are drawn on top, so where stickers overlap
        // the visible one wins.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }
}
