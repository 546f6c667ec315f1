/*
 * Checks BubbleSeekBar's touch handling: a lift at a point between section marks settles on the
 * nearest mark and passes that value to the progress listener. The test sets the range and section
 * fields directly and calls initConfigByPriority before the bar is laid out.
 */
package com.camera.mi9.main.ui.seekbar;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import core.camera.app.engine.util.seekbar.ConfigBuilder;

@RunWith(RobolectricTestRunner.class)
public class BubbleSeekBarTest {

    @Test
    public void aTouchStopsOnTheNearestSectionAndReportsItsValue() {
        BubbleSeekBar bar = new BubbleSeekBar(RuntimeEnvironment.getApplication());
        ConfigBuilder config = bar.getConfigBuilder();
        bar.min = -2f;
        bar.max = 2f;
        bar.floatType = true;
        // The section count is written to both the bar and its config builder, so the two agree.
        bar.sectionCount = config.sectionCount = 4;
        bar.initConfigByPriority();
        // The width leaves 400 px between margins of one drag radius on each side.
        bar.layout(0, 0, 400 + 2 * bar.thumbRadiusOnDragging, 50);
        final float[] told = {Float.NaN};
        bar.setOnProgressChangedListener(new BubbleSeekBar.ProgressListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar seekBar, int progress, float progressFloat) {
                told[0] = progressFloat;
            }
        });

        long now = SystemClock.uptimeMillis();
        // An ACTION_UP 290 px into that span is 72.5 % of it, which on the -2 to 2 range is 0.9;
        // with 4 sections the marks are 1.0 apart, so the nearest one is 1.
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.thumbRadiusOnDragging + 290, 25, 0));

        assertEquals(1f, told[0], 0.001f);
        assertEquals(1f, bar.getProgressFloat(), 0.001f);
    }
}
