/*
 * Builds exposure seek-bar labels keyed by step index from 0 to maxSteps. A step gets a label only
 * when its value, (minStep + i) times the camera's exposureStep, is within 0.01 of its integer
 * truncation. With minStep -4 and step 0.5, index 0 (-2.0) and index 2 (-1.0) get labels, while
 * index 1 (-1.5, which truncates to -1) is left out.
 */
package com.camera.mi9.function.main.ui;

import android.util.SparseArray;

import com.camera.mi9.function.main.ui.seekbar.BubbleSeekBar;

final class SectionLabelProvider implements BubbleSeekBar.SectionTextProvider {

    final MainMixActivity activity;
    final int maxSteps;
    final int minStep;

    SectionLabelProvider(MainMixActivity activity, int maxSteps, int minStep) {
        this.activity = activity;
        this.maxSteps = maxSteps;
        this.minStep = minStep;
    }

    @Override
    public final SparseArray<String> getSectionTexts() {
        SparseArray<String> arrayMap = new SparseArray<>();
        for (int i = 0; i <= maxSteps; i++) {
            float exposure = (minStep + i) * activity.glController.camera.exposureStep;
            // label only the steps that fall on whole values
            if (Math.abs(exposure - (int) exposure) < 0.01F) {
                // Keys are seek-bar step indices, not exposure values. The text is the value
                // rounded to one decimal, e.g. "-2.0".
                arrayMap.put(i, "" + MainMixActivity.roundToOneDecimal(exposure));
            }
        }
        return arrayMap;
    }
}
