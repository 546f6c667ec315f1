/*
 * Tests that open the main camera screen on a Robolectric camera with a back and a front lens, tap
 * its controls and check what reaches the camera's parameters, the GL renderer and the preview
 * masks. Each test follows the same order: open the screen, tap, let the main looper's posted work
 * run (and the renderer's queued tasks where a tap hands work to the GL thread), then read the
 * camera or the views. LensCamera gives every opened camera a flash, a zoom table, square and wide
 * sizes and ISO values, and the @Before and @After methods reset static state that outlives a
 * single screen.
 */
package com.camera.mi9.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.camera.settings.CameraSettings;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.indicator.IndicatorState;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Queue;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainCameraControlsTest.LensCamera.class)
public class MainCameraControlsTest {

    /** Robolectric's camera with a flash, zoom steps up to 3x and square and wide sizes besides its 4:3 ones. */
    @Implements(Camera.class)
    public static class LensCamera extends ShadowCamera {
        /**
         * Set on the first read of each shadowed camera, so the values below are written once;
         * later reads return what the screen has set since, such as the zoom a lens button chose,
         * instead of zoom 0 again.
         */
        private boolean filled;

        @Implementation
        protected Camera.Parameters getParameters() {
            Camera.Parameters parameters = super.getParameters();
            if (!filled) {
                filled = true;
                shadowOf(parameters).setSupportedFlashModes("off", "auto", "on", "torch");
                parameters.set("zoom-supported", "true");
                // Zoom indexes run 0 to 4 and pick from the five ratios below: index 0 is 1x
                // (100), index 2 is 2x (200), index 4 is 3x (300).
                parameters.set("max-zoom", "4");
                parameters.set("zoom-ratios", "100,150,200,250,300");
                parameters.set("zoom", "0");
                // The only square sizes are 960x960 here and 480x480 for the preview, and 1280x720
                // is the only wide one; the square-mode and full-ratio tests expect exactly these.
                parameters.set("picture-size-values", "640x480,800x600,960x960,1280x720");
                parameters.set("preview-size-values", "640x480,480x480,1280x720");
                // 1600 is the highest value, which the night test expects the camera to end on.
                parameters.set("iso-values", "auto,100,400,1600");
                parameters.set("auto-exposure-lock-supported", "true");
            }
            return parameters;
        }
    }

    @Before
    public void twoCameras() {
        // The shutter's debounce is static: a press in an earlier test must not swallow this one.
        org.robolectric.util.ReflectionHelpers.setStaticField(core.camera.app.base.ui.ClickUtils.class, "lastTime", 0L);
        // Granted before any screen is built, so the screen finds camera, audio and image access
        // already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES);
        // The back camera is id 0 with sensor orientation 90 and the front one id 1 with 270; the
        // switch test expects the camera id to move from 0 to 1.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
    }

    /** The mode strip's choice is kept in static fields: back to the photo mode the screen starts in. */
    @After
    public void photoMode() {
        // The square-mode tests leave the strip away from photo mode, and these statics would
        // carry that into the next test.
        IndicatorState.setSelectIndex(3);
        IndicatorState.isSwitching = false;
        CameraSettings.mode = 0;
        CameraSettings.cameraMode = 0;
    }

    private MainCameraMi14UltraActivity open() {
        // setup() takes the screen through create, start and resume; the 2000 ms idle then runs
        // the start-up work it posts before any assertion.
        MainCameraMi14UltraActivity screen = Robolectric.buildActivity(MainCameraMi14UltraActivity.class).setup().get();
        idle(2000);
        return screen;
    }

    /**
     * idleFor moves the paused main looper's clock forward by millis and runs every task due by
     * then, so the waits after each tap must cover the delays of the work that tap posts.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the tasks queued for the renderer's GL thread, as its next frame would. */
    private static void runGlTasks(GLRender render) throws Exception {
        // No GL surface draws frames in the test, so work the screen queues for the renderer would
        // never run; the private queue is read by reflection and each item's Runnable, kept in its
        // payload field, is run here. Polling until null also runs tasks queued while earlier ones
        // run.
        Field field = GLRender.class.getDeclaredField("pendingTasks");
        field.setAccessible(true);
        Queue<?> tasks = (Queue<?>) field.get(render);
        Object event;
        while ((event = tasks.poll()) != null) {
            Field payload = event.getClass().getDeclaredField("payload");
            payload.setAccessible(true);
            ((Runnable) payload.get(event)).run();
        }
    }

    /**
     * LensCamera advertises auto-exposure-lock support; the button is expected to show, and one
     * click to turn the camera's lock on.
     */
    @Test
    public void exposureLockShowsAndLocksTheCamerasExposure() {
        MainCameraMi14UltraActivity screen = open();
        assertEquals(View.VISIBLE, screen.exposureLockButton.getVisibility());
        screen.exposureLockButton.performClick();
        assertTrue(screen.cameraController2.cameraPreview.camera.getParameters().getAutoExposureLock());
    }

    @Test
    public void switchButtonReopensTheFrontCamera() throws Exception {
        MainCameraMi14UltraActivity screen = open();
        // Kept so the test can check that the back camera was released and replaced by another
        // object.
        Camera back = screen.cameraController2.cameraPreview.camera;
        assertEquals(0, screen.cameraController2.cameraPreview.cameraId);
        screen.switchCameraButton.performClick();
        // The switch runs part of its work as renderer tasks; they are run first, then the main
        // looper gets 500 ms for what they post back.
        runGlTasks(screen.glRender);
        idle(500);
        assertTrue(screen.glRender.isFrontCamera);
        assertEquals(1, screen.cameraController2.cameraPreview.cameraId);
        assertNotSame(back, screen.cameraController2.cameraPreview.camera);
        assertTrue(shadowOf(back).isReleased());
        assertTrue(shadowOf(screen.cameraController2.cameraPreview.camera).isPreviewing());
    }

    @Test
    public void flashButtonStepsTheCamerasFlashMode() {
        MainCameraMi14UltraActivity screen = open();
        // Each tap moves one step: the first to auto, the second to on, in the order the modes
        // have in LensCamera's list; the 800 ms waits let the posted change reach the camera.
        screen.flashButton.performClick();
        idle(800);
        assertEquals("auto", screen.cameraController2.cameraPreview.camera.getParameters().getFlashMode());
        screen.flashButton.performClick();
        idle(800);
        assertEquals("on", screen.cameraController2.cameraPreview.camera.getParameters().getFlashMode());
    }

    @Test
    public void lensButtonZoomsTheCamera() {
        MainCameraMi14UltraActivity screen = open();
        // The 2x button is expected to set zoom index 2, whose ratio is 200, and the 1x button
        // index 0, whose ratio is 100.
        screen.rearZoom2xIcon.performClick();
        idle(100);
        assertEquals(2, screen.cameraController2.cameraPreview.camera.getParameters().getZoom());
        screen.rearZoom1xIcon.performClick();
        idle(100);
        assertEquals(0, screen.cameraController2.cameraPreview.camera.getParameters().getZoom());
    }

    /** Opens the more panel and taps its cell at position. */
    private static void tapMoreCell(MainCameraMi14UltraActivity screen, int position) {
        // The panel's list gets 500 ms to lay out; assertNotNull stops the test with a clear
        // failure if the cell at that position was not bound.
        screen.moreButton.performClick();
        idle(500);
        RecyclerView.ViewHolder cell = screen.moreList.findViewHolderForAdapterPosition(position);
        assertNotNull(cell);
        cell.itemView.performClick();
        idle(100);
    }

    @Test
    public void tiltShiftCellPutsTheBlurOnTheRenderer() {
        MainCameraMi14UltraActivity screen = open();
        assertFalse(screen.glRender.groupNames.contains("group_tilt_shift"));
        // Cell 7 is tilt-shift; settingValues uses the same index as the panel's cell positions.
        tapMoreCell(screen, 7);
        assertEquals("tilt_shift_on", screen.settingValues.get(7));
        assertTrue(screen.glRender.groupNames.contains("group_tilt_shift"));
    }

    @Test
    public void nightCellSetsTheCamerasHighestIso() {
        MainCameraMi14UltraActivity screen = open();
        // Cell 12 is night; 1600 is the largest of LensCamera's iso-values.
        tapMoreCell(screen, 12);
        assertEquals("night_on", screen.settingValues.get(12));
        assertEquals("1600", screen.cameraController2.cameraPreview.camera.getParameters().get("iso"));
    }

    @Test
    public void squareRatioMasksThePreviewToASquare() {
        // Stored before the screen opens, so the screen starts with the 1x1 ratio.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("preference_ratio", "1x1").commit();
        MainCameraMi14UltraActivity screen = open();
        screen.ratioButton.performClick();
        idle(200);
        View top = screen.findViewById(com.camera.mi9.R.id.mask_square1);
        View bottom = screen.findViewById(com.camera.mi9.R.id.mask_square2);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());
        // The opening between the masks is the bottom mask's top margin minus the top mask's
        // height; on a 320 px wide display a top margin of 480 and a height of 160 give 320, the
        // square the test expects.
        int window = ((RelativeLayout.LayoutParams) bottom.getLayoutParams()).topMargin - top.getLayoutParams().height;
        assertEquals(screen.getResources().getDisplayMetrics().widthPixels, window);
    }

    @Test
    public void hdrCellMakesTheNextShotABracketedBurst() throws Exception {
        // Set before open() so the property reads 256m while the screen starts.
        ShadowSystemProperties.override("dalvik.vm.heapsize", "256m");
        MainCameraMi14UltraActivity screen = open();
        // Away from the photo mode and back: the mode switch tells whether HDR can be used.
        screen.indicatorView.squareText.performClick();
        idle(500);
        // Each mode switch queues renderer tasks; they are run and the looper idled before the
        // next tap.
        runGlTasks(screen.glRender);
        idle(100);
        screen.indicatorView.photoText.performClick();
        idle(500);
        runGlTasks(screen.glRender);
        idle(100);
        tapMoreCell(screen, 1);
        assertEquals("hdr_on", screen.settingValues.get(1));
        screen.takePhotoButton.performClick();
        idle(300);
        assertTrue(screen.cameraController2.cameraPreview.burstMode);
    }

    @Test
    public void squareModeReopensTheCameraWithSquareSizes() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("preference_ratio", "1x1").commit();
        MainCameraMi14UltraActivity screen = open();
        // Before the switch the picture size is 640 wide, the first 4:3 size LensCamera lists.
        assertEquals(640, screen.cameraController2.cameraPreview.camera.getParameters().getPictureSize().width);
        screen.indicatorView.squareText.performClick();
        idle(500);
        runGlTasks(screen.glRender);
        idle(100);
        Camera.Parameters parameters = screen.cameraController2.cameraPreview.camera.getParameters();
        assertEquals(960, parameters.getPictureSize().width);
        assertEquals(960, parameters.getPictureSize().height);
        assertEquals(480, parameters.getPreviewSize().width);
        assertEquals(480, parameters.getPreviewSize().height);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void fullRatioOnAWideScreenTakesWidePicturesUnmasked() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("preference_ratio", "full").commit();
        MainCameraMi14UltraActivity screen = open();
        Camera.Parameters parameters = screen.cameraController2.cameraPreview.camera.getParameters();
        assertEquals(1280, parameters.getPictureSize().width);
        assertEquals(720, parameters.getPictureSize().height);
        assertEquals(1280, parameters.getPreviewSize().width);
        screen.ratioButton.performClick();
        idle(200);
        assertEquals(View.GONE, screen.findViewById(com.camera.mi9.R.id.mask_square1).getVisibility());
        assertEquals(View.GONE, screen.findViewById(com.camera.mi9.R.id.mask_square2).getVisibility());
    }
}
