/*
 * Opens the full camera screen. One test checks that the preview holds two children and that the
 * sticker button shows the effect panel with a StickerAdapter list. The other pauses the screen,
 * writes the grid preference, resumes, and polls until settingStates reflects the new value.
 */
package com.camera.mi9.function.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.mi9.R;
import com.camera.mi9.function.main.effect.StickerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MixCameraStartTest {

    @Test
    public void opensWithThePreviewAndTheStickerButtonOpensItsPictures() {
        MainMixActivity activity = Robolectric.buildActivity(MainMixActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The GL preview, and the grid and level drawn over it.
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.preview)).getChildCount());

        activity.findViewById(R.id.ib_sticker).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_effect).getVisibility());
        RecyclerView pictures = activity.findViewById(R.id.sticker_list);
        assertTrue(pictures.getAdapter() instanceof StickerAdapter);
    }

    @Test
    public void settingsChangedElsewhereReachTheSettingsListAfterAResume() throws Exception {
        ActivityController<MainMixActivity> controller = Robolectric.buildActivity(MainMixActivity.class).setup();
        MainMixActivity activity = controller.get();
        // The preference is written while paused, so only the resume path can pick it up.
        controller.pause();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("preference_grid", "preference_grid_3x3").commit();
        controller.resume();
        // Polls at most 20 times, sleeping 100 ms and then idling, for about 2 s in all. The sleep
        // gives real time to other threads, and the idle runs what they posted. The stored
        // "preference_grid_3x3" must show as "grid_3x3" at index 2.
        for (int i = 0; i < 20 && !"grid_3x3".equals(activity.settingStates.get(2)); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("grid_3x3", activity.settingStates.get(2));
    }
}
