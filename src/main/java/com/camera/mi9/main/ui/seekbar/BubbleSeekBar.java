/*
 * Draws and drives a stepped slider whose settings all live in public fields. initConfigByPriority
 * turns them into a usable state: a range that is not empty, the progress clamped into it, a
 * section count above zero, and the value of one section. calculateRadiusOfBubble sizes the bubble
 * from the text of min and max. The constructor runs both once with the defaults, so after fields
 * are changed both must run again. onDraw maps progress linearly onto the track, and onTouchEvent
 * maps the finger back to the nearest section, telling the listener when the value changes.
 */
package com.camera.mi9.main.ui.seekbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import core.camera.app.engine.util.seekbar.ConfigBuilder;

/**
 * A horizontal slider from min to max split into sectionCount sections, with a mark and an optional
 * label at each section (the pro mode's exposure bar); a bubble over the thumb shows the progress
 * while it is dragged. The screen sets it up through getConfigBuilder(), copies the builder's fields
 * into the bar, then calls initConfigByPriority() and calculateRadiusOfBubble().
 */
public class BubbleSeekBar extends View {
    /** Told each change of the progress. */
    public interface ProgressListener {
        /**
         * Only onTouchEvent calls this, and only when the value actually changes; setProgress
         * never does. progress is the rounded whole value, and progressFloat is rounded to one
         * decimal when floatType is set, else to a whole number.
         */
        void onProgressChanged(BubbleSeekBar bar, int progress, float progressFloat);
    }

    /** The labels of the sections, by section index. */
    public interface SectionTextProvider {
        /**
         * Keys are section indices from 0 to sectionCount; onDraw looks up each index and draws
         * nothing for an index with no entry.
         */
        SparseArray<String> getSectionTexts();
    }

    /**
     * initConfigByPriority raises max to min + 1 when it is not above min, so the divisions by max
     * - min in onDraw never divide by zero.
     */
    public float min;
    public float max = 100f;
    public float progress;
    public boolean floatType;
    public int trackSize;
    public int secondTrackSize;
    /**
     * thumbRadiusOnDragging also sets the empty margin at each end of the track (see left and
     * trackWidth), so the enlarged thumb still fits at min and max.
     */
    public int thumbRadius;
    public int thumbRadiusOnDragging;
    public int trackColor = Color.GRAY;
    public int secondTrackColor = Color.WHITE;
    public int thumbColor = Color.YELLOW;
    /**
     * There are sectionCount + 1 marks, from min to max; a value of zero or below is reset to 10
     * by initConfigByPriority.
     */
    public int sectionCount = 10;
    public boolean showSectionMark = true;
    public boolean autoAdjustSectionMark;
    public boolean showSectionText;
    public int sectionTextSize;
    public int sectionTextColor = Color.WHITE;
    /** 2: the labels below the marks. */
    public int sectionTextPosition;
    /**
     * A label is drawn only at section indices that are multiples of this; zero or below acts as
     * 1.
     */
    public int sectionTextInterval = 1;
    public boolean showThumbText;
    public int thumbTextSize;
    public int thumbTextColor = Color.WHITE;
    public boolean showProgressInFloat;
    public long animDuration = 200L;
    public boolean touchToSeek = true;
    public boolean seekStepSection;
    public boolean seekBySection;
    public int bubbleColor = Color.DKGRAY;
    public int bubbleTextSize;
    public int bubbleTextColor = Color.WHITE;
    public boolean alwaysShowBubble;
    public long alwaysShowBubbleDelay;
    public boolean hideBubble;
    public boolean rtl;
    public ProgressListener progressListener;
    /**
     * Created on the first getConfigBuilder call and reused after that.
     */
    public ConfigBuilder configBuilder;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts empty, so every lookup in onDraw returns null and no label is drawn until
     * setCustomSectionTextArray supplies labels.
     */
    private SparseArray<String> sectionTexts = new SparseArray<>();
    /**
     * Value of one section, (max - min) / sectionCount; for example min -2, max 2 and 4 sections
     * give 1.
     */
    private float sectionValue;
    private float bubbleRadius;
    /**
     * True from down through move until up or cancel; it enlarges the thumb and shows the bubble.
     */
    private boolean dragging;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and turned into pixels; at density 3 the thumb radius is 21 px, or
        // 27 px while dragging.
        float density = getResources().getDisplayMetrics().density;
        trackSize = Math.round(2 * density);
        secondTrackSize = Math.round(2 * density);
        thumbRadius = Math.round(7 * density);
        thumbRadiusOnDragging = Math.round(9 * density);
        sectionTextSize = Math.round(10 * density);
        thumbTextSize = Math.round(12 * density);
        bubbleTextSize = Math.round(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        initConfigByPriority();
        calculateRadiusOfBubble();
    }

    public ConfigBuilder getConfigBuilder() {
        if (configBuilder == null) {
            configBuilder = new ConfigBuilder(this);
        }
        return configBuilder;
    }

    /** Takes the copied settings: a range that is not empty, the progress within it, the sections' step. */
    public void initConfigByPriority() {
        // For example min 5 and max 5 become a range of 5 to 6.
        if (max <= min) {
            max = min + 1;
        }
        progress = Math.max(min, Math.min(max, progress));
        if (sectionCount <= 0) {
            sectionCount = 10;
        }
        // The step is derived here, so any change to min, max or sectionCount needs another call
        // before touches snap correctly.
        sectionValue = (max - min) / sectionCount;
        invalidate();
    }

    /** The bubble is as big as the widest value it shows. */
    public void calculateRadiusOfBubble() {
        textPaint.setTextSize(bubbleTextSize);
        // Only the texts of min and max are measured, for example "-2.0" against "2.0"; the radius
        // is half the wider text plus half the text size as a margin.
        float widest = Math.max(textPaint.measureText(format(min)), textPaint.measureText(format(max)));
        bubbleRadius = widest / 2 + bubbleTextSize / 2f;
    }

    private String format(float value) {
        // With floatType or showProgressInFloat set, the value keeps one decimal: 1.26 gives
        // round(12.6) = 13, shown as 1.3; otherwise it is a whole number.
        return floatType || showProgressInFloat ? String.valueOf(Math.round(value * 10) / 10f) : String.valueOf(Math.round(value));
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getProgressFloat() {
        // Unlike format, this checks only floatType, so showProgressInFloat changes the bubble
        // text but not the value passed to the listener.
        return floatType ? Math.round(progress * 10) / 10f : Math.round(progress);
    }

    public void setProgress(float progress) {
        // The value is clamped but not snapped to a section, and the listener is not told.
        this.progress = Math.max(min, Math.min(max, progress));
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
        return getPaddingLeft() + thumbRadiusOnDragging;
    }

    private float trackWidth() {
        // For a width of 300 with no padding and a dragging radius of 27, the track starts at 27
        // and is 246 wide.
        return getWidth() - getPaddingRight() - thumbRadiusOnDragging - left();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float start = left();
        float width = trackWidth();
        // Linear position: with min -2, max 2 and progress 1, the thumb sits three quarters of the
        // way along the track.
        float thumbX = start + width * (progress - min) / (max - min);
        paint.setColor(secondTrackColor);
        paint.setStrokeWidth(secondTrackSize);
        canvas.drawLine(start, y, thumbX, y, paint);
        paint.setColor(trackColor);
        paint.setStrokeWidth(trackSize);
        // paint keeps trackColor after this, so the section marks below are drawn in the track
        // colour.
        canvas.drawLine(thumbX, y, start + width, y, paint);
        textPaint.setTextSize(sectionTextSize);
        textPaint.setColor(sectionTextColor);
        for (int section = 0; section <= sectionCount; section++) {
            float sx = start + width * section / sectionCount;
            if (showSectionMark) {
                // A mark's radius equals trackSize.
                canvas.drawCircle(sx, y, trackSize, paint);
            }
            String text = sectionTexts.get(section);
            if (showSectionText && text != null && section % Math.max(1, sectionTextInterval) == 0) {
                // Position 2 puts the label's baseline below the track, past the enlarged thumb
                // plus one text height; any other value puts it just above the thumb.
                canvas.drawText(text, sx, sectionTextPosition == 2 ? y + thumbRadiusOnDragging + sectionTextSize : y - thumbRadiusOnDragging, textPaint);
            }
        }
        paint.setColor(thumbColor);
        // The thumb is drawn after the marks, so it covers the mark it sits on.
        canvas.drawCircle(thumbX, y, dragging ? thumbRadiusOnDragging : thumbRadius, paint);
        if (!hideBubble && (dragging || alwaysShowBubble)) {
            // The bubble's centre is raised by the dragging radius plus its own radius, so it sits
            // right above the enlarged thumb.
            float by = y - thumbRadiusOnDragging - bubbleRadius;
            paint.setColor(bubbleColor);
            canvas.drawCircle(thumbX, by, bubbleRadius, paint);
            textPaint.setTextSize(bubbleTextSize);
            textPaint.setColor(bubbleTextColor);
            canvas.drawText(format(progress), thumbX, by + bubbleTextSize / 3f, textPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Down and move start or continue a drag; up ends it but still sets the final
                // value below.
                dragging = event.getActionMasked() != MotionEvent.ACTION_UP;
                float share = (event.getX() - left()) / trackWidth();
                // The finger's share of the track is clamped to 0..1 and rounded to the nearest
                // section; with the track from 27 to 273, x = 150 gives 0.5, which is section 2 of
                // 4.
                int section = Math.round(Math.max(0f, Math.min(1f, share)) * sectionCount);
                float value = min + section * sectionValue;
                // Exact comparison with the stored value, so moving within one section does not
                // call the listener again.
                if (value != progress) {
                    progress = value;
                    if (progressListener != null) {
                        progressListener.onProgressChanged(this, getProgress(), getProgressFloat());
                    }
                }
                invalidate();
                // Consuming the down event is what makes the view receive the following moves and
                // the up.
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel ends the drag but keeps the last value set.
                dragging = false;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
