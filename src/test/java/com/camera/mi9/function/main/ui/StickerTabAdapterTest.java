/*
 * Lays out a sticker tab list in a 400 by 800 RecyclerView and checks what a tab tap reports. The
 * adapter's listener gets the tab index and a folder path, which are recorded in a two-slot array.
 * The emoji tab at position 8 must hand on the "emojis" folder under the sticker directory, set
 * the adapter's emojiTab flag and store 8 as the chosen tab. Tab 2 is then tapped, and it passes a
 * null folder.
 */
package com.camera.mi9.function.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.mi9.function.main.effect.data.EffectPaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StickerTabAdapterTest {
    /**
     * Slot 0 holds the tapped tab index as text, and slot 1 holds the folder path passed with it.
     */
    private final String[] clicked = new String[2];

    @Test
    public void aFolderTabIsKeptAndHandsOnItsStickerFolder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter reads the static application context, so it is set before the adapter is
        // made.
        CameraApplication.appContext = activity.getApplicationContext();
        StickerTabAdapter adapter = new StickerTabAdapter(activity);
        adapter.setOnItemClickListener((tab, folderPath) -> {
            clicked[0] = String.valueOf(tab);
            clicked[1] = folderPath;
        });
        RecyclerView tabs = new RecyclerView(activity);
        tabs.setLayoutManager(new LinearLayoutManager(activity));
        tabs.setAdapter(adapter);
        activity.setContentView(tabs, new FrameLayout.LayoutParams(400, 800));
        // Measuring and laying out at exactly 400 by 800 creates view holders, so position 8 can
        // be found.
        tabs.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tabs.layout(0, 0, 400, 800);

        tabs.findViewHolderForAdapterPosition(8).itemView.performClick();
        assertEquals("8", clicked[0]);
        assertEquals(new File(EffectPaths.getStickerDir(), "emojis").getAbsolutePath(), clicked[1]);
        assertTrue(adapter.emojiTab);
        // The tapped index is stored in default preferences. The default of 1 would show if
        // nothing were written.
        assertEquals(8, PreferenceManager.getDefaultSharedPreferences(activity).getInt("sticker_tab_click_index", 1));

        // The emoji tap may change the list, so it is laid out again before position 2 is looked
        // up.
        tabs.requestLayout();
        tabs.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tabs.layout(0, 0, 400, 800);
        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Slot 1 held the emoji folder before this tap, so a null here shows that tab 2 calls the
        // listener with no folder.
        assertNull(clicked[1]);
    }
}
