/*
 * Drives the main camera screen through its mode strip and checks photo and video behaviour. Each
 * test opens the activity with a back camera and pass-through encoders. selectMode then calls the
 * renderer's surface and frame callbacks directly so that a picked index takes effect. Recording
 * runs on other threads, so the tests mix Thread.sleep for real time with idle, which only
 * advances the main looper's clock. Static mode fields outlive each activity, which is why
 * photoMode resets them after every test.
 */
package com.camera.mi9.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.camera.record.FrameRecorder;
import app.camera.settings.CameraSettings;
import com.camera.mi9.function.main.indicator.IndicatorState;
import core.camera.app.base.mode.CaptureMode;
import java.io.File;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MainCameraControlsTest.LensCamera.class, MainCameraCaptureTest.SurfaceCodec.class})
public class MainCameraModeTest {

    @Before
    public void camerasAndCodecs() {
        // ClickUtils keeps lastTime in a static field; it is zeroed so clicks in this test do not
        // start from a time left by an earlier one.
        org.robolectric.util.ReflectionHelpers.setStaticField(core.camera.app.base.ui.ClickUtils.class, "lastTime", 0L);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES);
        // Both encoders copy input to output unchanged, with 1 MiB (1 << 20) input and output
        // buffers.
        ShadowMediaCodec.CodecConfig passThrough = new ShadowMediaCodec.CodecConfig(1 << 20, 1 << 20, (in, out) -> out.put(in));
        ShadowMediaCodec.addEncoder("video/avc", passThrough);
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", passThrough);
    }

    @After
    public void photoMode() {
        // Puts the strip back on index 3 and the static mode fields at 0;
        // opensInPhotoModeWithHdrAvailable expects the screen to raise mode to 3 from there.
        IndicatorState.setSelectIndex(3);
        IndicatorState.isSwitching = false;
        CaptureMode.current = 0;
        CameraSettings.mode = CameraSettings.cameraMode = CameraSettings.currentMode = CameraSettings.captureMode = 0;
    }

    private MainCameraMi14UltraActivity open() throws Exception {
        MainCameraMi14UltraActivity screen = Robolectric.buildActivity(MainCameraMi14UltraActivity.class).setup().get();
        // Waits at most 40 × 50 ms = 2 s of real time for isRecording to turn true, then idles the
        // looper.
        for (int i = 0; i < 40 && !screen.isRecording; i++) {
            Thread.sleep(50);
        }
        idle(2000);
        return screen;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Chooses a mode on the strip; the mode takes effect on the renderer's next frame. */
    static void selectMode(MainCameraMi14UltraActivity screen, int mode) {
        screen.indicatorView.selectIndex(mode);
        // The GL callbacks are called on the test thread with null GL objects and a 720×1280
        // surface; nothing else draws a frame here.
        screen.glRender.onSurfaceCreated(null, null);
        screen.glRender.onSurfaceChanged(null, 720, 1280);
        screen.glRender.onDrawFrame(null);
        idle(500);
    }

    @Test
    public void opensInPhotoModeWithHdrAvailable() throws Exception {
        // The heap size property is overridden before the screen opens; the test then expects an
        // HDR cell at position 1 of the More list.
        ShadowSystemProperties.override("dalvik.vm.heapsize", "256m");
        MainCameraMi14UltraActivity screen = open();
        assertEquals(3, CameraSettings.mode);
        assertEquals(3, CameraSettings.cameraMode);
        screen.moreButton.performClick();
        idle(500);
        RecyclerView.ViewHolder hdrCell = screen.moreList.findViewHolderForAdapterPosition(1);
        assertNotNull(hdrCell);
        hdrCell.itemView.performClick();
        idle(100);
        assertEquals("hdr_on", screen.settingValues.get(1));
    }

    @Test
    public void aSecondTapStopsAShortVideo() throws Exception {
        MainCameraMi14UltraActivity screen = open();
        selectMode(screen, 5);
        screen.takePhotoButton.performClick();
        idle(500);
        assertTrue(FrameRecorder.recording);
        File video = screen.cameraController2.videoFile;
        // Sleeps 600 ms of real time so the recorder threads write some video before the second
        // tap; idle alone only moves the looper clock.
        Thread.sleep(600);
        screen.takePhotoButton.performClick();
        idle(2000);
        assertFalse(FrameRecorder.recording);
        assertTrue(video.exists());
    }

    @Test
    public void videoModeRecordsUntilTheSecondTap() throws Exception {
        MainCameraMi14UltraActivity screen = open();
        selectMode(screen, 4);
        // Selecting video mode alone sets capturing, before any tap on the shutter.
        assertTrue(screen.capturing);
        screen.takePhotoButton.performClick();
        idle(100);
        assertTrue(FrameRecorder.recording);
        File video = screen.cameraController2.videoFile;
        Thread.sleep(600);
        screen.takePhotoButton.performClick();
        idle(100);
        assertFalse(FrameRecorder.recording);
        assertTrue(video.exists());
    }

    @Test
    public void theSizeButtonShowsInVideoModeAndTheClockWhileAVideoRecords() throws Exception {
        MainCameraMi14UltraActivity screen = open();
        assertEquals(View.GONE, screen.videoSizeButton.getVisibility());
        assertEquals(View.GONE, screen.recordLayout.getVisibility());
        selectMode(screen, 4);
        assertEquals(View.VISIBLE, screen.videoSizeButton.getVisibility());
        assertEquals(View.GONE, screen.recordLayout.getVisibility());
        screen.takePhotoButton.performClick();
        idle(100);
        assertEquals(View.VISIBLE, screen.recordLayout.getVisibility());
        // After 1.6 s of real time and 0.1 s of looper time, the clock is expected to show one
        // whole second, as 00:01.
        Thread.sleep(1600);
        idle(100);
        assertEquals("00:01", screen.recordTimeText.getText().toString());
        screen.takePhotoButton.performClick();
        idle(100);
        selectMode(screen, 3);
        assertEquals(View.GONE, screen.videoSizeButton.getVisibility());
        assertEquals(View.GONE, screen.recordLayout.getVisibility());
    }
}
