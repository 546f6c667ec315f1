/*
 * Exercises the screen's effect panels (filters, beauty, face shape and stickers) by tapping
 * buttons and list rows, then reads renderer fields to check what each choice reached. open builds
 * the activity and idles a second, row lays out a list so a given row can be tapped, and the After
 * method clears the static filter list between tests. The face-shape and sticker cases rely on
 * files on the device. The first waits for the bundled effects to be copied; the second writes its
 * own PNG into the sticker folder before the screen lists it.
 */
package com.camera.mi9.function.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.mi9.R;
import com.camera.mi9.function.main.effect.data.EffectCatalog;
import com.camera.mi9.function.main.effect.data.EffectPaths;
import com.camera.mi9.function.main.effect.render.filter.group.FilterGroup;
import com.camera.mi9.function.main.filter.beauty.BeautyLevel1Filter;
import com.camera.mi9.function.main.filter.helper.FilterType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Each test opens a fresh screen; only the static effect list outlives it, and the After hook
 * resets that.
 */
@RunWith(RobolectricTestRunner.class)
public class MixCameraEffectsTest {

    /** The effect lists are kept for the app's run: the next screen lists its own folders again. */
    @After
    public void forgetTheListedEffects() {
        // Replaced with a new empty list, so the next test's screen starts with no filters listed
        // and lists its folders again.
        EffectCatalog.filters = new ArrayList<>();
    }

    private static MainMixActivity open() {
        MainMixActivity activity = Robolectric.buildActivity(MainMixActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // One second of virtual main-looper time, so delayed panel work after a tap has run before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** Lays a list out so its rows exist to be tapped, as on a screen. */
    private static View row(ViewGroup list, int position) {
        // Measured and laid out at 2000x400 so rows get bound. A RecyclerView has a view holder
        // only for laid-out positions, while a plain ViewGroup is read by child index.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 400);
        return list instanceof RecyclerView
                ? ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView
                : list.getChildAt(position);
    }

    @Test
    public void theFilterButtonOpensTheFilterListAndAChosenFilterReachesTheRenderer() {
        MainMixActivity activity = open();
        activity.findViewById(R.id.ib_filter).performClick();
        idle();
        RecyclerView filters = activity.findViewById(R.id.filter_list);
        assertEquals(View.VISIBLE, filters.getVisibility());

        // Row 2 is a real filter. The expected type comes from the panel's own mapping for index
        // 2, so the check does not depend on catalog order.
        row(filters, 2).performClick();
        FilterType chosen = activity.filterPanel.getFilterType(2);
        assertEquals(chosen, activity.glRender.filterType);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.remove_filter_effect).getVisibility());

        // The "none" entry takes the filter off again.
        row(filters, 1).performClick();
        // Removing the filter makes the remove button INVISIBLE, not GONE.
        assertEquals(FilterType.NONE, activity.glRender.filterType);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.remove_filter_effect).getVisibility());
    }

    @Test
    public void theRandomFilterButtonAppliesTheFilterItMarksAndTheRemoveButtonTakesItOff() {
        MainMixActivity activity = open();
        activity.findViewById(R.id.ib_filter).performClick();
        idle();
        // A draw of one of the prime filters only offers prime to an unpaid user: draw again.
        for (int i = 0; i < 50 && !activity.filterActive; i++) {
            // At most 50 draws are made; if none lands on an applicable filter, the assertions
            // below fail.
            activity.findViewById(R.id.ib_random_filter).performClick();
        }
        // The renderer's filter must match whichever index the random draw marked as selected.
        assertEquals(activity.filterPanel.getFilterType(activity.filterPanel.selectedIndex), activity.glRender.filterType);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.remove_filter_effect).getVisibility());

        activity.findViewById(R.id.remove_filter_effect).performClick();
        assertEquals(FilterType.NONE, activity.glRender.filterType);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.remove_filter_effect).getVisibility());
    }

    /** The smoothing strength of the renderer's beauty pass. */
    private static float smoothing(MainMixActivity activity) {
        // groupNames and filterChain.filters are parallel lists: the position of group_beauty in
        // the names picks the beauty pass from the chain, which is cast to read its level.
        return ((BeautyLevel1Filter) activity.glRender.filterChain.filters
                .get(activity.glRender.groupNames.indexOf("group_beauty"))).level;
    }

    @Test
    public void aSmoothingLevelReachesTheRenderer() {
        MainMixActivity activity = open();
        activity.findViewById(R.id.ib_beauty).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.beautyLayout.getVisibility());

        // Level 1 is tapped first only to record a baseline smoothing; level 5 must then give a
        // strictly larger value.
        activity.beautyPager.findViewById(R.id.skin_level_1).performClick();
        float level1 = smoothing(activity);
        activity.beautyPager.findViewById(R.id.skin_level_5).performClick();
        assertEquals(5, activity.glRender.beautyLevel);
        // The level is also persisted under the rear beauty key, read with default 0 so a missing
        // write fails.
        assertEquals(5, PreferenceManager.getDefaultSharedPreferences(activity).getInt("preference_rear_beauty_level", 0));
        assertTrue(smoothing(activity) > level1);
    }

    @Test
    public void aToneLevelReachesTheRenderer() {
        MainMixActivity activity = open();
        activity.findViewById(R.id.ib_beauty).performClick();
        // The tone tab switches the beauty pager to tone levels before a level is tapped.
        activity.findViewById(R.id.tone).performClick();
        idle();

        activity.beautyPager.findViewById(R.id.tone_level_2).performClick();
        assertTrue(activity.glRender.isToneEnabled());
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(activity).getInt("preference_beauty_tone_level", 0));
    }

    /** Waits for the screen's start-up thread to put the bundled effects on the device. */
    public static void awaitBundledEffects(android.content.Context context) throws InterruptedException {
        // Polls need_to_refresh_local_effect every 50 ms, at most 200 times, so it waits up to ten
        // seconds and then returns even if the flag is still set. A missing flag counts as still
        // refreshing.
        for (int i = 0; i < 200 && PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("need_to_refresh_local_effect", true); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void everyFaceLiftAndBigEyesLevelWarpsByItsBundledFaceShapeEffect() throws Exception {
        MainMixActivity activity = open();
        awaitBundledEffects(activity);
        activity.findViewById(R.id.ib_beauty).performClick();
        activity.findViewById(R.id.big_eyes).performClick();
        idle();
        // Big eyes is set to level 2 first, so each face-lift level below is combined with it.
        activity.beautyPager.findViewById(R.id.bigeyes_level_2).performClick();
        activity.findViewById(R.id.face_lift).performClick();
        idle();
        int[] levels = {R.id.facelift_level_1, R.id.facelift_level_2, R.id.facelift_level_3,
                R.id.facelift_level_4, R.id.facelift_level_5};
        for (int level = 1; level <= 5; level++) {
            activity.beautyPager.findViewById(levels[level - 1]).performClick();
            // With big eyes at 2, face-lift level n picks the bundled effect named eyes2face plus
            // n; for example, level 3 gives eyes2face3.
            assertEquals("eyes2face" + level, activity.lastFilterEffect.name);
        }
        // After level 5 the active controller is a FilterGroup. The fragment shader of its first
        // filter must contain both strengths, and the shader text serves as the failure message.
        String shader = ((FilterGroup) activity.activeController).filters.filters.get(0).fragmentShader;
        assertTrue(shader, shader.contains("eyes = 0.12") && shader.contains("face = 0.15"));
        // The renderer's next frame draws it, the face tracker started for it.
        activity.glRender.onSurfaceChanged(null, 720, 1280);
        activity.glRender.onDrawFrame(null);
        // started is private, so it is read by reflection after the single frame above.
        assertTrue(ReflectionHelpers.<Boolean>getField(activity.activeController, "started"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ib_compare).getVisibility());
    }

    @Test
    public void aChosenStickerShowsOnThePreview() throws Exception {
        // Writes an 8x8 PNG into an emojis folder under the sticker directory before the screen
        // starts, so the folder is present when stickers are listed; PNG ignores the quality of
        // 100.
        File emojis = new File(EffectPaths.getStickerDir(), "emojis");
        emojis.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(emojis, "smile.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The stored sticker tab index is set to 8, the same tab position tapped later.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("sticker_tab_click_index", 8).commit();
        MainMixActivity activity = open();
        activity.findViewById(R.id.ib_sticker).performClick();
        idle();

        RecyclerView grid = activity.findViewById(R.id.sticker_list);
        row(grid, 0).performClick();
        assertEquals(View.VISIBLE, activity.stickerView.getVisibility());
        // getBank holds the stickers placed on the preview, and each grid tap adds one.
        assertEquals(1, activity.stickerView.getBank().size());

        // Tapping the folder's tab lists it in the same grid, whose tap adds a second sticker.
        row((RecyclerView) activity.findViewById(R.id.sticker_tab_list), 8).performClick();
        assertEquals(View.VISIBLE, grid.getVisibility());
        row(grid, 0).performClick();
        assertEquals(2, activity.stickerView.getBank().size());
    }

    @Test
    public void theStickerPanelReopensOnOthersWithItsGrid() {
        MainMixActivity activity = open();
        activity.findViewById(R.id.ib_sticker).performClick();
        idle();
        // Tab 9 is chosen; back is then sent through onKeyDown, not a back press.
        row((RecyclerView) activity.findViewById(R.id.sticker_tab_list), 9).performClick();
        // Back closes the panel; the sticker button opens it again on the stored tab.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.findViewById(R.id.ib_sticker).performClick();
        idle();
        // A visible grid shows that the reopened panel came back on the stored tab with its list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sticker_list).getVisibility());
    }
}
