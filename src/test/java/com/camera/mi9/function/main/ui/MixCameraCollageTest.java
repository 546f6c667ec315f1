/*
 * Drives the older camera screen under Robolectric: the menu cell at position 9 opens the collage
 * picker, the 2x2 layout turns collage on, and the 1x1 ratio turns it off again. openPicker runs
 * before each choice because picking a layout hides the picker's background, so the panel must be
 * reopened from the menu.
 */
package com.camera.mi9.function.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.mi9.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The older camera screen's collage picker, opened from the menu. */
@RunWith(RobolectricTestRunner.class)
public class MixCameraCollageTest {

    /**
     * Runs the main looper's posted and delayed tasks for the given span of virtual time, so menu
     * animations and delayed UI work finish before the next step.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static View openPicker(MainMixActivity activity) {
        activity.findViewById(R.id.ib_more).performClick();
        idle(500);
        RecyclerView menu = activity.findViewById(R.id.rv_more);
        // The menu is measured and laid out at 1080x1000 by hand because a RecyclerView binds a
        // view holder only for laid-out positions; without this,
        // findViewHolderForAdapterPosition(9) returns null.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 1000);
        menu.findViewHolderForAdapterPosition(9).itemView.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_collage_bg).getVisibility());
        return activity.getFragmentManager().findFragmentById(R.id.fragment_collage).getView();
    }

    @Test
    public void aLayoutPickedSetsTheCollageAndOneByOneTakesItOff() {
        MainMixActivity activity = Robolectric.buildActivity(MainMixActivity.class).setup().get();
        idle(1000);

        openPicker(activity).findViewById(R.id.ib_collage_2x2).performClick();
        assertTrue(activity.collageVisible);
        assertEquals(3, activity.glController.collageMode);
        // The capture scheduler's collageMode is private, so it is read by reflection; after the
        // 2x2 choice it and the GL controller must both hold 3.
        assertEquals(3, (int) ReflectionHelpers.getField(activity.captureScheduler, "collageMode"));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_collage_bg).getVisibility());
        assertEquals(View.VISIBLE, activity.collageIndicator.getVisibility());
        assertFalse(activity.flashButton.isClickable());

        // Picking the 1x1 ratio in the same picker leaves collage mode, so the mode returns to 0
        // and the flash button becomes clickable again.
        openPicker(activity).findViewById(R.id.ib_ratio_1x1).performClick();
        assertFalse(activity.collageVisible);
        assertEquals(0, activity.glController.collageMode);
        assertEquals(View.GONE, activity.collageIndicator.getVisibility());
        assertTrue(activity.flashButton.isClickable());
    }
}
