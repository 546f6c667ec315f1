/*
 * Snapshot of a BubbleSeekBar's settings. The constructor copies every field except seekBar from
 * the bar's field of the same name, so a caller can change only what it needs and leave the rest
 * as the bar had it. seekBar keeps the bar the values came from.
 */
package core.camera.app.engine.util.seekbar;

import com.camera.mi9.main.ui.seekbar.BubbleSeekBar;

/**
 * The settings of a BubbleSeekBar, which the camera screen fills and copies into the bar. It starts
 * from the bar's own settings; an animation duration below 0 means the bar's default.
 */
public class ConfigBuilder {
    public float min;
    public float max;
    public float progress;
    public boolean floatType;
    public int trackSize;
    public int secondTrackSize;
    public int thumbRadius;
    public int thumbRadiusOnDragging;
    public int trackColor;
    public int secondTrackColor;
    public int thumbColor;
    public int sectionCount;
    public boolean showSectionMark;
    public boolean autoAdjustSectionMark;
    public boolean showSectionText;
    public int sectionTextSize;
    public int sectionTextColor;
    public int sectionTextPosition;
    public int sectionTextInterval;
    public boolean showThumbText;
    public int thumbTextSize;
    public int thumbTextColor;
    public boolean showProgressInFloat;
    /**
     * The -1 initializer is overwritten in the constructor by the bar's own animDuration, so any
     * value below 0 seen here after construction came from the bar itself.
     */
    public long animDuration = -1L;
    public boolean touchToSeek;
    public boolean seekStepSection;
    public boolean seekBySection;
    public int bubbleColor;
    public int bubbleTextSize;
    public int bubbleTextColor;
    public boolean alwaysShowBubble;
    public long alwaysShowBubbleDelay;
    public boolean hideBubble;
    public boolean rtl;
    /**
     * The bar the values were read from; the fields above are plain copies, so editing them leaves
     * this bar unchanged until the screen copies them back into it.
     */
    public final BubbleSeekBar seekBar;

    public ConfigBuilder(BubbleSeekBar bar) {
        // The bar is stored first; each following line copies one setting by value, so primitives
        // here and in the bar can diverge from this point on.
        this.seekBar = bar;
        min = bar.min;
        max = bar.max;
        progress = bar.progress;
        floatType = bar.floatType;
        trackSize = bar.trackSize;
        secondTrackSize = bar.secondTrackSize;
        thumbRadius = bar.thumbRadius;
        thumbRadiusOnDragging = bar.thumbRadiusOnDragging;
        trackColor = bar.trackColor;
        secondTrackColor = bar.secondTrackColor;
        thumbColor = bar.thumbColor;
        sectionCount = bar.sectionCount;
        showSectionMark = bar.showSectionMark;
        autoAdjustSectionMark = bar.autoAdjustSectionMark;
        showSectionText = bar.showSectionText;
        sectionTextSize = bar.sectionTextSize;
        sectionTextColor = bar.sectionTextColor;
        sectionTextPosition = bar.sectionTextPosition;
        sectionTextInterval = bar.sectionTextInterval;
        showThumbText = bar.showThumbText;
        thumbTextSize = bar.thumbTextSize;
        thumbTextColor = bar.thumbTextColor;
        showProgressInFloat = bar.showProgressInFloat;
        animDuration = bar.animDuration;
        touchToSeek = bar.touchToSeek;
        seekStepSection = bar.seekStepSection;
        seekBySection = bar.seekBySection;
        bubbleColor = bar.bubbleColor;
        bubbleTextSize = bar.bubbleTextSize;
        bubbleTextColor = bar.bubbleTextColor;
        alwaysShowBubble = bar.alwaysShowBubble;
        alwaysShowBubbleDelay = bar.alwaysShowBubbleDelay;
        hideBubble = bar.hideBubble;
        rtl = bar.rtl;
    }
}
