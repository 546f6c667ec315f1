/*
 * Covers the Manual mode panel of the main camera screen against ProCamera, a shadow camera that
 * reports fixed ISO, white balance, scene, focus and exposure choices. manualMode opens the
 * activity and switches the strip to index 1. pick opens a tab's list, lays the RecyclerView out
 * and clicks one item. camera reads the parameters back from the open Camera, so each assertion
 * sees what reached the camera. The static controller lets a test pause and resume the same
 * activity, and photoMode resets the static mode fields after every test.
 */
package com.camera.mi9.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.camera.settings.CameraSettings;
import com.camera.mi9.function.main.indicator.IndicatorState;
import com.camera.mi9.main.ui.seekbar.BubbleSeekBar;
import core.camera.app.base.mode.CaptureMode;
import java.time.Duration;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainCameraProModeTest.ProCamera.class)
public class MainCameraProModeTest {

    /**
     * Robolectric's camera with ISO, white balance, scene and focus choices (the front camera its own ISO and white
     * balance) and exposure steps of a third of an EV from -2 to 2; each opening starts at auto ISO and white balance.
     */
    @Implements(Camera.class)
    public static class ProCamera extends ShadowCamera {
        /**
         * Set once per shadow; Robolectric gives each opened Camera its own shadow, so a new
         * opening fills the values again.
         */
        private boolean filled;

        @Implementation
        protected Camera.Parameters getParameters() {
            Camera.Parameters parameters = super.getParameters();
            // Filling only on the first call keeps values the app later sets on these parameters
            // from being put back to the defaults below.
            if (!filled) {
                filled = true;
                // Camera id 1 is the front camera that the switch test registers; it gets its own
                // ISO and white balance lists.
                boolean front = getLastOpenedCameraId() == 1;
                parameters.set("iso-values", front ? "auto,800" : "auto,100,400");
                parameters.set("whitebalance-values", front ? "auto,fluorescent" : "auto,daylight,cloudy-daylight");
                parameters.set("iso", "auto");
                parameters.setWhiteBalance("auto");
                parameters.set("scene-mode-values", "auto,night");
                shadowOf(parameters).setSupportedFocusModes("auto", "infinity", "macro");
                // Compensation runs from -6 to 6 steps of 0.333333 EV, so -6 × ⅓ = -2 EV and 6 × ⅓
                // = 2 EV, twelve steps in all.
                parameters.set("min-exposure-compensation", "-6");
                parameters.set("max-exposure-compensation", "6");
                parameters.set("exposure-compensation-step", "0.333333");
                parameters.set("exposure-compensation", "0");
            }
            return parameters;
        }
    }

    @Before
    public void backCamera() {
        org.robolectric.util.ReflectionHelpers.setStaticField(core.camera.app.base.ui.ClickUtils.class, "lastTime", 0L);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES);
    }

    @After
    public void photoMode() {
        IndicatorState.setSelectIndex(3);
        IndicatorState.isSwitching = false;
        CaptureMode.current = 0;
        CameraSettings.mode = CameraSettings.cameraMode = CameraSettings.currentMode = CameraSettings.captureMode = 0;
    }

    /**
     * Held so a test can pause and resume the activity that manualMode built.
     */
    private static ActivityController<MainCameraMi14UltraActivity> controller;

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the screen and picks Manual on the mode strip; the mode takes effect on the renderer's next frame. */
    private static MainCameraMi14UltraActivity manualMode() {
        // Two seconds of looper time let start-up finish before the mode is changed.
        MainCameraMi14UltraActivity screen = (controller = Robolectric.buildActivity(MainCameraMi14UltraActivity.class).setup()).get();
        idle(2000);
        MainCameraModeTest.selectMode(screen, 1);
        return screen;
    }

    private static void pick(View tab, RecyclerView list, int position) {
        // Only a tab that is not yet selected is clicked, so several picks in a row from the same
        // list leave its tab as it is.
        if (!tab.isSelected()) {
            tab.performClick();
        }
        // RecyclerView binds no items until it is measured and laid out; without this pass
        // findViewHolderForAdapterPosition returns null. The 2000×200 px size leaves room for the
        // positions the tests pick.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100);
    }

    private static Camera.Parameters camera(MainCameraMi14UltraActivity screen) {
        // Read fresh from cameraController2's current camera, so after a reopen or a switch it
        // reflects the camera now open.
        return screen.cameraController2.cameraPreview.camera.getParameters();
    }

    @Test
    public void manualModeShowsTheCamerasValuesAndAPickReachesTheCamera() {
        MainCameraMi14UltraActivity screen = manualMode();
        assertTrue(screen.isProModeVisible());
        // effectNames2 holds the ISO values, effectNames the white balances and sceneNames the
        // scene modes, each as ProCamera reports them for the back camera; focus modes appear in
        // filterNames with a focus_mode_ prefix.
        assertEquals(Arrays.asList("auto", "100", "400"), screen.effectNames2);
        assertEquals(Arrays.asList("auto", "daylight", "cloudy-daylight"), screen.effectNames);
        assertEquals(Arrays.asList("auto", "night"), screen.sceneNames);
        assertTrue(screen.filterNames.containsAll(Arrays.asList("focus_mode_infinity", "focus_mode_macro")));

        // The lists pair with tabs as follows: colorRecyclerView for ISO, filterRecycler2 for
        // white balance, colorRecycler for focus and glassesRecycler for scene. Position 0 in the
        // ISO and white balance lists is auto.
        pick(screen.isoLayout, screen.colorRecyclerView, 1);
        assertEquals("100", camera(screen).get("iso"));
        pick(screen.isoLayout, screen.colorRecyclerView, 2);
        assertEquals("400", camera(screen).get("iso"));
        pick(screen.whiteBalanceLayout, screen.filterRecycler2, 1);
        assertEquals("daylight", camera(screen).getWhiteBalance());
        pick(screen.whiteBalanceLayout, screen.filterRecycler2, 2);
        assertEquals("cloudy-daylight", camera(screen).getWhiteBalance());
        pick(screen.focusLayout, screen.colorRecycler, screen.filterNames.indexOf("focus_mode_infinity"));
        assertEquals("infinity", camera(screen).getFocusMode());
        pick(screen.focusLayout, screen.colorRecycler, screen.filterNames.indexOf("focus_mode_macro"));
        assertEquals("macro", camera(screen).getFocusMode());
        pick(screen.bottomLayout, screen.glassesRecycler, 1);
        assertEquals("night", camera(screen).getSceneMode());

        // Another mode takes the panel down.
        MainCameraModeTest.selectMode(screen, 3);
        assertEquals(View.INVISIBLE, screen.findViewById(com.camera.mi9.R.id.pro_mode).getVisibility());
    }

    @Test
    public void manualPicksStayOnTheCameraInManualModeOnly() {
        MainCameraMi14UltraActivity screen = manualMode();
        pick(screen.isoLayout, screen.colorRecyclerView, 2);
        pick(screen.whiteBalanceLayout, screen.filterRecycler2, 2);
        // Away from the app and back: the reopened camera takes the picks again.
        controller.pause();
        // Half a second of looper time after each step lets the close and the reopen run before
        // the reopened camera is read.
        idle(500);
        controller.resume();
        idle(500);
        assertEquals("400", camera(screen).get("iso"));
        assertEquals("cloudy-daylight", camera(screen).getWhiteBalance());
        // The photo mode runs at auto; manual mode again puts the picks back.
        MainCameraModeTest.selectMode(screen, 3);
        assertEquals("auto", camera(screen).get("iso"));
        assertEquals("auto", camera(screen).getWhiteBalance());
        MainCameraModeTest.selectMode(screen, 1);
        assertEquals("400", camera(screen).get("iso"));
        assertEquals("cloudy-daylight", camera(screen).getWhiteBalance());
    }

    @Test
    public void afterASwitchTheListsHoldTheOtherCamerasValuesAndAPickReachesIt() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
        MainCameraMi14UltraActivity screen = manualMode();
        screen.switchCameraButton.performClick();
        // One frame is drawn after the click before the camera id is read. A cameraId of 1 and the
        // front lists auto,800 and auto,fluorescent show the switch reached both the camera and
        // the panel.
        screen.glRender.onDrawFrame(null);
        idle(500);
        assertEquals(1, screen.cameraController2.cameraPreview.cameraId);
        assertEquals(Arrays.asList("auto", "800"), screen.effectNames2);
        assertEquals(Arrays.asList("auto", "fluorescent"), screen.effectNames);
        pick(screen.isoLayout, screen.colorRecyclerView, 1);
        assertEquals("800", camera(screen).get("iso"));
        pick(screen.whiteBalanceLayout, screen.filterRecycler2, 1);
        assertEquals("fluorescent", camera(screen).getWhiteBalance());
    }

    @Test
    public void theExposureBarSetsTheCamerasCompensationWithinItsRange() {
        MainCameraMi14UltraActivity screen = manualMode();
        screen.exposureLayout.performClick();
        BubbleSeekBar bar = screen.bubbleSeekBar;
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Laying the bar out 800 px wider than two dragging thumb radii leaves an 800 px track, so
        // x = radius + d falls d px along it.
        bar.layout(0, 0, 800 + 2 * bar.thumbRadiusOnDragging, 50);
        long now = SystemClock.uptimeMillis();
        // The bar runs from -2 EV to 2 EV in twelve sections: the last one is step 6, the second one step -4 (-1.3 EV).
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.thumbRadiusOnDragging + 800, 25, 0));
        assertEquals(6, camera(screen).getExposureCompensation());
        // 133 px of 800 is 1.995 twelfths, about two sections from the -2 EV end, so -6 + 2 = -4
        // steps.
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.thumbRadiusOnDragging + 133, 25, 0));
        assertEquals(-4, camera(screen).getExposureCompensation());
    }
}
