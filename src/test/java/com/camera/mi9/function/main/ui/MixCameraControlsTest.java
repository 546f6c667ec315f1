/*
 * Opens the older camera screen over two fake Robolectric cameras and taps its controls one at a
 * time. Each test then checks which camera id was last opened, or what Camera.Parameters the
 * screen's camera reports. twoCameras seeds both camera ids and resets static screen flags before
 * every test. openCamera builds the activity and lets a second of main-looper time pass.
 * drawFrames stands in for the GL thread where a step finishes only on a frame. Parameters are
 * read back through the GL controller's camera, so they show what the screen handed to it.
 */
package com.camera.mi9.function.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.function.main.indicator.IndicatorState;
import com.camera.mi9.function.main.util.ClickGuard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

/**
 * The older camera screen's camera controls, each through its button: the camera it opens and the
 * parameters it hands the camera. GL draws nothing here; the renderer's frames are run by hand
 * where a job goes through them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MixCameraControlsTest {

    /** A back (0) and a front (1) camera, each with four flash modes and 31 zoom steps of 0.1x. */
    @Before
    public void twoCameras() {
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
            Camera camera = Camera.open(id);
            Camera.Parameters parameters = camera.getParameters();
            shadowOf(parameters).setSupportedFlashModes("off", "auto", "on", "torch");
            // Builds the zoom-ratios list in hundredths: 100, then 110 for step 1 up to 400 for
            // step 30. That gives 31 entries, matching max-zoom 30, and zoom index n maps to ratio
            // 100 + 10n; for example, index 5 is 150.
            StringBuilder ratios = new StringBuilder("100");
            for (int step = 1; step <= 30; step++) {
                ratios.append(',').append(100 + step * 10);
            }
            parameters.set("zoom-supported", "true");
            parameters.set("max-zoom", "30");
            parameters.set("zoom-ratios", ratios.toString());
            parameters.set("zoom", "0");
            // The parameters are written back to the camera, then the camera is released so this
            // setup holds no open camera when the screen opens one.
            camera.setParameters(parameters);
            camera.release();
        }
        // These fields are static and would otherwise carry over from an earlier test. Each test
        // starts with selection index 3, the screen not paused and capture enabled.
        IndicatorState.setSelectIndex(3);
        MainMixActivity.isPaused = false;
        MainMixActivity.captureEnabled = true;
        ClickGuard.isRapidClick(0);
    }

    private static MainMixActivity openCamera() {
        MainMixActivity activity = Robolectric.buildActivity(MainMixActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return activity;
    }

    /** What the GL thread does while the preview runs: a surface, then frames, the UI thread between them. */
    private static void drawFrames(MainMixActivity activity) {
        // Sets up a 90x160 surface, then runs three frames, each followed by a second of
        // main-looper time, so work the renderer posts back to the UI thread runs between frames.
        activity.glRender.onSurfaceChanged(null, 90, 160);
        for (int i = 0; i < 3; i++) {
            activity.glRender.onDrawFrame(null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
    }

    private static Camera.Parameters parameters(MainMixActivity activity) {
        // Reads the parameters from the camera held by the GL controller, the one the screen
        // opened, rather than opening a camera of its own.
        return activity.glController.camera.camera.getParameters();
    }

    @Test
    public void switchButtonOpensTheFrontCamera() {
        MainMixActivity activity = openCamera();
        // The screen opens the back camera, id 0, first. The switch completes only after
        // drawFrames, so the front id is checked after the frames run.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        activity.findViewById(R.id.switch_camera).performClick();
        drawFrames(activity);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(activity.glRender.isFrontCamera);
    }

    @Test
    public void flashButtonHandsTheNextFlashModeToTheCamera() {
        MainMixActivity activity = openCamera();
        activity.findViewById(R.id.ib_flash).performClick();
        // Flash modes cycle from off, so one tap lands on auto. The camera gets the bare mode,
        // while the preference stores it with a flash_ prefix, as the torch case below also shows.
        assertEquals("auto", parameters(activity).getFlashMode());
        assertEquals("flash_auto", PreferenceManager.getDefaultSharedPreferences(activity).getString("preference_flash", null));
    }

    @Test
    public void savedFlashModeReachesTheCameraWhenTheScreenOpens() {
        // A saved flash_torch preference is read when the screen opens and reaches the camera as
        // torch.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("preference_flash", "flash_torch").commit();
        MainMixActivity activity = openCamera();
        assertEquals("torch", parameters(activity).getFlashMode());
    }

    @Test
    public void frontFlashLightsTheScreenForTheShot() {
        // StatFs on external storage reports 100000 blocks, 50000 of them free and available,
        // before the screen opens for the shutter tap below.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        MainMixActivity activity = openCamera();
        activity.findViewById(R.id.switch_camera).performClick();
        drawFrames(activity);
        activity.findViewById(R.id.ib_led).performClick();
        assertEquals("front_flash_on", PreferenceManager.getDefaultSharedPreferences(activity).getString("preference_front_flash", null));
        // tpb is the shutter. With the front flash on, the shot whitens the screen and raises
        // window brightness to 1.0, which is checked with zero tolerance.
        activity.findViewById(R.id.tpb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.white_screen_view).getVisibility());
        assertEquals(1.0F, activity.getWindow().getAttributes().screenBrightness, 0.0F);
    }

    @Test
    public void ratioButtonTurnsThePreviewFullScreen() {
        MainMixActivity activity = openCamera();
        activity.findViewById(R.id.ib_ratio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // isPaused is static, so twoCameras resets it for the next test.
        assertTrue(MainMixActivity.isPaused);
        assertTrue(activity.fullRatioShown);
    }

    @Test
    public void draggingUpTheShutterZoomsIn() {
        MainMixActivity activity = openCamera();
        View shutter = activity.findViewById(R.id.tpb);
        long now = SystemClock.uptimeMillis();
        float bottom = shutter.getHeight();
        // A press at the shutter's bottom edge is dragged up to half its height in two 50 ms steps
        // and released there; this sets zoom index 5, ratio 150 in the list above.
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, bottom, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, bottom / 2, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, bottom / 2, 0));
        assertEquals(5, parameters(activity).getZoom());
    }

    @Test
    public void focusButtonsSetTheirZoomStep() {
        MainMixActivity activity = openCamera();
        // The 2x focus button sets the zoom index directly, here 15, with no drag.
        activity.findViewById(R.id.rear_zoom_2x).performClick();
        assertEquals(15, parameters(activity).getZoom());
    }

    @Test
    public void moreButtonOpensTheMorePanel() {
        // No one-second start-up wait is used here; 200 ms of looper time is given for the panel
        // to show and the button to be marked selected.
        MainMixActivity activity = Robolectric.buildActivity(MainMixActivity.class).setup().get();
        activity.findViewById(R.id.ib_more).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_more).getVisibility());
        assertTrue(activity.findViewById(R.id.ib_more).isSelected());
    }

    @Test
    public void homepageButtonOpensTheSettingsScreen() {
        MainMixActivity activity = Robolectric.buildActivity(MainMixActivity.class).setup().get();
        activity.homepageButton.performClick();
        // The started intent is read from Robolectric's record of the activity, so no settings
        // screen has to be built to check the target class.
        assertEquals(SettingsCamMixActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
