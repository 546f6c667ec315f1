/*
 * Tests the main camera screen's ratio picker in square mode. openInSquareMode opens the activity,
 * taps the square entry on the mode strip and runs the renderer's queued tasks by hand so the
 * switch applies. openPicker taps the ratio button and returns the view of the collage fragment
 * shown over the preview. One test picks a collage layout and then takes it off; the other turns
 * on a More list item and picks a plain 1x1 ratio.
 */
package com.camera.mi9.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.mi9.function.main.indicator.IndicatorState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Queue;

import app.camera.settings.CameraSettings;

/** The main camera screen's ratio button and the picker it opens over the preview. */
@RunWith(RobolectricTestRunner.class)
public class MainCameraRatioTest {

    @Before
    public void backCamera() {
        // lastTime in ClickUtils is static and is zeroed so this test's clicks do not start from a
        // time left by an earlier test.
        ReflectionHelpers.setStaticField(core.camera.app.base.ui.ClickUtils.class, "lastTime", 0L);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
    }

    @After
    public void photoMode() {
        IndicatorState.setSelectIndex(3);
        IndicatorState.isSwitching = false;
        CameraSettings.mode = 0;
        CameraSettings.cameraMode = 0;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The square mode, where the ratio button offers the picker. */
    private static MainCameraMi14UltraActivity openInSquareMode() {
        MainCameraMi14UltraActivity screen = Robolectric.buildActivity(MainCameraMi14UltraActivity.class).setup().get();
        idle(2000);
        // squareText is the strip's square entry; the click leaves the switch waiting in the
        // renderer's queue, drained below.
        screen.indicatorView.squareText.performClick();
        idle(500);
        // The renderer holds its work in the pendingTasks queue, and each queued event keeps a
        // Runnable in its payload field. Running these here on the test thread applies the square
        // mode without drawing a frame.
        Queue<?> tasks = ReflectionHelpers.getField(screen.glRender, "pendingTasks");
        Object event;
        while ((event = tasks.poll()) != null) {
            ((Runnable) ReflectionHelpers.getField(event, "payload")).run();
        }
        idle(100);
        return screen;
    }

    private static View openPicker(MainCameraMi14UltraActivity screen) {
        screen.ratioButton.performClick();
        idle(200);
        // A visible rl_collage_bg shows that the picker opened before its fragment's view is
        // returned.
        assertEquals(View.VISIBLE, screen.findViewById(com.camera.mi9.R.id.rl_collage_bg).getVisibility());
        return screen.getFragmentManager().findFragmentById(com.camera.mi9.R.id.fragment_collage).getView();
    }

    @Test
    public void aCollageLayoutReachesTheCameraAndOneByOneTakesItOff() {
        MainCameraMi14UltraActivity screen = openInSquareMode();
        openPicker(screen).findViewById(com.camera.mi9.R.id.ib_collage_2x2).performClick();
        assertTrue(screen.collageModeActive);
        assertEquals(3, screen.cameraController2.collageType);
        assertEquals(3, screen.collagePlaceHolderController.collageType);
        assertEquals(View.GONE, screen.findViewById(com.camera.mi9.R.id.rl_collage_bg).getVisibility());
        assertEquals(View.VISIBLE, screen.collageIndicator.getVisibility());
        // While a collage is active the flash button is expected to take no clicks; picking 1x1
        // below gives them back.
        assertFalse(screen.flashButton.isClickable());

        openPicker(screen).findViewById(com.camera.mi9.R.id.ib_ratio_1x1).performClick();
        assertFalse(screen.collageModeActive);
        assertEquals(0, screen.cameraController2.collageMode);
        assertEquals(View.INVISIBLE, screen.autoCollageButton.getVisibility());
        assertTrue(screen.flashButton.isClickable());
    }

    @Test
    public void withReductionOnThePickerOffersRatiosAndOneByOneMasksASquare() {
        MainCameraMi14UltraActivity screen = openInSquareMode();
        screen.moreButton.performClick();
        idle(500);
        // Item 8 of the More list is clicked once; the test then expects the picker to hide the
        // 2x2 collage button and offer ratios instead.
        RecyclerView.ViewHolder cell = screen.moreList.findViewHolderForAdapterPosition(8);
        cell.itemView.performClick();
        idle(100);
        View picker = openPicker(screen);
        assertEquals(View.GONE, picker.findViewById(com.camera.mi9.R.id.ib_collage_2x2).getVisibility());
        picker.findViewById(com.camera.mi9.R.id.ib_ratio_1x1).performClick();
        idle(200);
        // Besides reaching the camera, the 1x1 choice is expected in the default shared
        // preferences under preference_ratio, and both square masks over the preview are shown.
        assertEquals("1x1", PreferenceManager.getDefaultSharedPreferences(screen).getString("preference_ratio", null));
        assertTrue(screen.cameraController2.isRatio("1x1"));
        assertEquals(View.VISIBLE, screen.findViewById(com.camera.mi9.R.id.mask_square1).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(com.camera.mi9.R.id.mask_square2).getVisibility());
    }
}
