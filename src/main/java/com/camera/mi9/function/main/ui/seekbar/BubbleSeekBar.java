/*
 * Draws a track with l + 1 evenly spaced section points and optional labels, plus a thumb placed
 * at c's share of the range a_4 to b_3. A touch snaps to the nearest section: its x becomes a
 * share of the track, then a section index, then a_4 plus that many sectionValue steps. The
 * listener hears only real changes. sectionValue comes from b(), so b() must run again after the
 * range or l changes; a() first repairs the range and clamps c.
 */
package com.camera.mi9.function.main.ui.seekbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal slider from a_4 to b_3 split into l sections, with a mark and an optional label at
 * each section (the pro mode's exposure bar). Dragging stops on the sections; each change is told
 * to the progress listener. The screen sets it up through getConfigBuilder(), copies the builder's
 * fields into the bar, then calls a() (take the settings) and b() (lay out the sections).
 */
public class BubbleSeekBar extends View {
    public interface ProgressListener {
        void onProgressChanged(float progress);
    }

    public interface SectionTextProvider {
        SparseArray<String> getSectionTexts();
    }

    /** Told the progress once the settings are applied. */
    public interface c {
        void a(float progress);
    }

    public float a_4;
    public float b_3 = 100f;
    public float c;
    public boolean d;
    public int e, f, g, h, i, j, k;
    public int l = 10;
    public int m;
    public boolean n = true;
    public boolean o;
    public boolean p, q;
    public int r;
    public int s, t;
    public boolean u, v, w;
    public long A = 200L;
    public int x, y, z;
    public boolean F, G, H;
    public int B, C, D, E;
    public c I;
    public SectionTextProvider J;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private SparseArray<String> sectionTexts = new SparseArray<>();
    private ProgressListener progressListener;
    /**
     * One section's step in value, (b_3 - a_4) / l, e.g. 10 for the range 0 to 100 with l 10; only
     * b() sets it.
     */
    private float sectionValue;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.WHITE);
        trackPaint.setStrokeWidth(2 * density);
        thumbPaint.setColor(Color.YELLOW);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Lays the sections out for the default range 0 to 100 with 10 sections, so touches work
        // before any settings are copied in.
        b();
    }

    public BubbleConfigBuilder getConfigBuilder() {
        return new BubbleConfigBuilder(this);
    }

    /** Takes the copied settings: keeps the progress within the range. */
    public void a() {
        // An empty or inverted range is widened to one unit, so the thumb's division by b_3 - a_4
        // in onDraw has a positive divisor.
        if (b_3 <= a_4) {
            b_3 = a_4 + 1;
        }
        // Clamps c into the repaired range: with a_4 0 and b_3 100, c 130 becomes 100.
        c = Math.max(a_4, Math.min(b_3, c));
    }

    /** Lays out the sections. */
    public void b() {
        // Math.max avoids dividing by zero when l is 0 or negative.
        sectionValue = (b_3 - a_4) / Math.max(1, l);
        invalidate();
    }

    public int getProgress() {
        return Math.round(c);
    }

    public float getProgressFloat() {
        // A fractional bar rounds to one decimal, e.g. 2.345 becomes 2.3; otherwise the value is
        // rounded to a whole number, returned as a float.
        return d ? Math.round(c * 10) / 10f : Math.round(c);
    }

    public void setProgress(float progress) {
        c = Math.max(a_4, Math.min(b_3, progress));
        invalidate();
    }

    public void setCustomSectionTextArray(SectionTextProvider provider) {
        sectionTexts = provider.getSectionTexts();
        invalidate();
    }

    public void setOnProgressChangedListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    private float left() {
        // An 8 dp margin on each side leaves room for the thumb's 7 dp radius at both ends of the
        // track.
        return getPaddingLeft() + 8 * density;
    }

    private float trackWidth() {
        return getWidth() - getPaddingRight() - 8 * density - left();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float start = left();
        float width = trackWidth();
        canvas.drawLine(start, y, start + width, y, trackPaint);
        for (int section = 0; section <= l; section++) {
            // Section points sit at equal fractions of the track width, both ends included.
            float sx = start + width * section / Math.max(1, l);
            if (n) {
                canvas.drawCircle(sx, y, 2 * density, trackPaint);
            }
            // Labels are keyed by section index, 0 to l; a missing key gives null, and no text is
            // drawn.
            String text = sectionTexts.get(section);
            if (o && text != null) {
                // Text goes 16 dp below the track's centre, centred on its mark by the paint's
                // alignment.
                canvas.drawText(text, sx, y + 16 * density, textPaint);
            }
        }
        // The thumb sits at the progress's share of the range: c 30 in 0 to 100 on a 300 px track
        // is 90 px from the start.
        float thumbX = start + width * (c - a_4) / (b_3 - a_4);
        canvas.drawCircle(thumbX, y, 7 * density, thumbPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The finger's share of the track; a touch outside the track gives a share below 0
                // or above 1, clamped on the next line.
                float share = (event.getX() - left()) / trackWidth();
                // Snaps to the nearest section: share 0.34 with l 10 rounds to section 3, so
                // progress is a_4 + 3 * sectionValue, e.g. 30 for the range 0 to 100.
                int section = Math.round(Math.max(0f, Math.min(1f, share)) * l);
                float progress = a_4 + section * sectionValue;
                // Only a real change redraws and notifies, so moving within one section reports
                // once.
                if (progress != c) {
                    c = progress;
                    invalidate();
                    if (progressListener != null) {
                        // The listener gets the rounded value from getProgressFloat, not the raw
                        // c.
                        progressListener.onProgressChanged(getProgressFloat());
                    }
                }
                // Consuming the down is what keeps the rest of the gesture coming to this view.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
