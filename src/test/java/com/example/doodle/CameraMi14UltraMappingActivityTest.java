/*
 * Drives the doodle screen under Robolectric, with a fresh 40×30 source bitmap set before each
 * launch, and checks what its colour list, image list and save button change. Taps reach the
 * screen through its RecyclerView adapters. Premium image items depend on the "is_remove_ad"
 * preference and otherwise send a "show_prime_view" broadcast. A save is confirmed by the written
 * file, a "finish_doodle_view" broadcast and the activity finishing. The last test goes from the
 * photo editor's paint button into this screen and back, and checks that the editor ends up
 * holding a new bitmap.
 */
package com.example.doodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinelin.imageeditlibrary.editimage.CameraMi14UltraEditImageActivity;
import com.camera.mi9.R;
import com.funnyBg.CameraMi14UltraFunnyBgActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CameraMi14UltraMappingActivityTest {
    private CameraMi14UltraMappingActivity activity;

    @Before
    public void open() {
        // The static is assigned before buildActivity so that it is already in place when setup()
        // runs the activity's lifecycle.
        CameraMi14UltraMappingActivity.sourceBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        activity = Robolectric.buildActivity(CameraMi14UltraMappingActivity.class).setup().get();
    }

    /**
     * Scrolling binds the row, and idling the main looper lets the layout run; without the idle,
     * findViewHolderForAdapterPosition can return null for a position that was off screen, and the
     * click would throw.
     */
    private void tap(int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * A one-element array serves as a flag that the anonymous receiver can set.
     * LocalBroadcastManager delivers through a main-looper handler, so callers idle the looper
     * before they read the flag.
     */
    private boolean[] listen(String action) {
        final boolean[] heard = {false};
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard[0] = true;
            }
        }, new IntentFilter(action));
        return heard;
    }

    @Test
    public void colourButtonSetsThePaintAndLeavesTheEraser() {
        // The eraser is entered first so the test can show that a colour tap leaves it: the mode
        // options panel is visible before the tap and gone after it.
        activity.eraserModeButton.performClick();
        assertEquals(View.VISIBLE, activity.modeOptionsLayout.getVisibility());
        tap(R.id.mapping_color_list, 3);
        assertEquals(1, activity.doodleView.mode);
        assertEquals(activity.colorList.get(3).intValue(), activity.currentColor);
        assertEquals(3, activity.colorAdapter.selectedPosition);
        // selected holds one flag per position, so after the tap position 3 is set and position 0
        // is cleared.
        assertTrue(activity.colorAdapter.selected.get(3));
        assertFalse(activity.colorAdapter.selected.get(0));
        assertEquals(View.GONE, activity.modeOptionsLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.colorOptionsLayout.getVisibility());
    }

    @Test
    public void freeImageItemTurnsOnTheImageBrush() {
        activity.itemModeButton.performClick();
        tap(R.id.mapping_image_list, 1);
        assertEquals(7, activity.doodleView.mode);
        // In both image-item tests the level comes out as the tapped position plus one: position 1
        // gives 2, and position 5 gives 6.
        assertEquals(2, activity.doodleView.level);
        assertEquals(2, activity.currentLevel);
        assertFalse(activity.advancedItemSelected);
        assertEquals(View.GONE, activity.itemHintView.getVisibility());
        assertEquals(View.VISIBLE, activity.imageOptionsLayout.getVisibility());
    }

    @Test
    public void premiumImageItemAsksForPrimeUntilPaid() {
        // The receiver is registered before the tap, and the idle that follows delivers the
        // broadcast.
        boolean[] prime = listen("show_prime_view");
        activity.itemModeButton.performClick();
        tap(R.id.mapping_image_list, 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prime[0]);
        // Without the preference the mode stays 1, so the image brush is not switched on.
        assertEquals(1, activity.doodleView.mode);

        // commit() writes synchronously, so the flag is stored before the second tap reads it.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_remove_ad", true).commit();
        tap(R.id.mapping_image_list, 5);
        assertEquals(7, activity.doodleView.mode);
        assertEquals(6, activity.currentLevel);
        assertTrue(activity.advancedItemSelected);
    }

    @Test
    public void drawThenSaveWritesTheDoodleForTheEditor() {
        DoodleView view = activity.doodleView;
        // All three events share downTime t, so they form a single gesture: down at (10,10), move
        // to (60,40), up at (90,60).
        long t = SystemClock.uptimeMillis();
        assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 60, 0));
        // Under Robolectric's default graphics mode a shadow bitmap's description lists the
        // drawing operations, so "LINE_TO" shows that the stroke reached the result bitmap.
        assertTrue(shadowOf(view.getResultBitmap()).getDescription().contains("LINE_TO"));
        boolean[] done = listen("finish_doodle_view");
        activity.findViewById(R.id.mapping_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(activity.getFilesDir(), "doodle.jpg").length() > 0);
        assertTrue(done[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void photoEditorsPaintToolOpensTheDoodleAndShowsWhatItSaved() throws Exception {
        // The helper writes a 40×30 PNG into the app's files directory.
        String picture = CameraMi14UltraFunnyBgActivityTest.writePicture("edit.png", 40, 30).getAbsolutePath();
        CameraMi14UltraEditImageActivity editor = Robolectric.buildActivity(CameraMi14UltraEditImageActivity.class,
                new Intent(activity, CameraMi14UltraEditImageActivity.class).putExtra("file_path", picture)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap before = editor.cameraController;
        editor.findViewById(R.id.btn_paint).performClick();
        Intent toDoodle = shadowOf(editor).getNextStartedActivity();
        assertEquals(CameraMi14UltraMappingActivity.class.getName(), toDoodle.getComponent().getClassName());
        // assertSame shows that the editor passes its own bitmap object through the static field.
        assertSame(before, CameraMi14UltraMappingActivity.sourceBitmap);

        CameraMi14UltraMappingActivity doodle = Robolectric.buildActivity(CameraMi14UltraMappingActivity.class, toDoodle).setup().get();
        doodle.findViewById(R.id.mapping_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the doodle is saved, the editor's bitmap is a different object with the same
        // 40-pixel width.
        assertNotSame(before, editor.cameraController);
        assertEquals(40, editor.cameraController.getWidth());
    }
}
