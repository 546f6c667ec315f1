/*
 * Supplies the exposure bar's section labels to BubbleSeekBar: getSectionTexts walks sections 0
 * through range and maps each to a camera exposure step through exposureValueAt.
 */
package core.camera.app.engine.util;

import android.util.SparseArray;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;
import com.camera.mi9.main.ui.seekbar.BubbleSeekBar;

/** The exposure bar's section labels: section i stands for step minIndex + i; whole values get a label. */
public final class BottomPanelHelper implements BubbleSeekBar.SectionTextProvider {
    final MainCameraMi14UltraActivity activity;
    final int range;
    final int minIndex;

    public BottomPanelHelper(MainCameraMi14UltraActivity activity, int range, int minIndex) {
        this.activity = activity;
        this.range = range;
        this.minIndex = minIndex;
    }

    @Override
    public SparseArray<String> getSectionTexts() {
        SparseArray<String> texts = new SparseArray<>();
        for (int i = 0; i <= range; i++) {
            float value = activity.cameraController2.exposureValueAt(minIndex + i);
            // Only values within 0.01 of a whole number get a label. With half-EV steps, 1.0 is
            // labelled while 0.5 and 1.5 are left out of the array, so those sections show no
            // text.
            if (Math.abs(value - (int) value) < 0.01F) {
                texts.put(i, "" + MainCameraMi14UltraActivity.roundToOneDecimal(activity, value));
            }
        }
        return texts;
    }
}
