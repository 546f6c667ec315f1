/*
 * Robolectric tests for the main camera screen: preview start, single shots, a burst, timers, the
 * filter panel's thumbnail and short-video recording. Two shadows replace Robolectric's Camera and
 * MediaCodec: one delivers real JPEG bytes and counts shots, the other gives encoders an input
 * surface. Before each test the static debounce and shot count are reset, a back and a front
 * camera are registered, and permissions are granted. After each test the static mode fields are
 * put back to photo mode. The GL renderer's callbacks are called by hand, with Thread.sleep where
 * real elapsed time is needed and main-looper idling for posted work.
 */
package com.camera.mi9.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaCodec;
import android.view.Surface;
import android.os.Looper;
import android.preference.PreferenceManager;
import app.camera.preview.CameraPreview;
import core.camera.app.base.mode.CaptureMode;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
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
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;
import app.camera.record.FrameRecorder;
import app.camera.settings.CameraSettings;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MainCameraCaptureTest.ShotCamera.class, MainCameraCaptureTest.SurfaceCodec.class})
public class MainCameraCaptureTest {

    /** Robolectric's camera hands the JPEG callback an empty array: this one hands it a picture and counts the shots. */
    @Implements(Camera.class)
    public static class ShotCamera extends ShadowCamera {
        /**
         * Built once when the class loads and handed to every shot.
         */
        static final byte[] JPEG = jpeg();
        /**
         * A static counter, reset before each test so the counts start from zero.
         */
        static int shots;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            shots++;
            // The superclass is given null for the JPEG callback so it cannot deliver its empty
            // array; this shadow delivers JPEG itself, with a null camera argument.
            super.takePicture(shutter, raw, null);
            if (jpeg != null) {
                jpeg.onPictureTaken(JPEG, null);
            }
        }
    }

    /** Robolectric's codecs give no input surface, which the screen's recording check asks of the video encoder. */
    @Implements(MediaCodec.class)
    public static class SurfaceCodec extends ShadowMediaCodec {
        @Implementation
        protected Surface createInputSurface() {
            // Any Surface is enough here. The SurfaceTexture with texture name 0 only backs it.
            return new Surface(new SurfaceTexture(0));
        }
    }

    /** A small real JPEG, as a camera gives it. */
    static byte[] jpeg() {
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            // Uses desktop ImageIO to encode an 8 by 6 black RGB image as JPEG into memory. The
            // IOException is rethrown unchecked because the static field initialiser that calls
            // this method cannot declare it.
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 6, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void grant() {
        // The shutter's debounce is static: a press in an earlier test must not swallow this one.
        org.robolectric.util.ReflectionHelpers.setStaticField(core.camera.app.base.ui.ClickUtils.class, "lastTime", 0L);
        ShotCamera.shots = 0;
        // Camera 0 faces back with orientation 90, and camera 1 faces front with orientation 270.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES);
    }

    @After
    public void photoMode() {
        // These fields are static. The video test leaves cameraMode at 5, so without this reset
        // later tests would start outside photo mode.
        CaptureMode.current = 0;
        CameraSettings.mode = CameraSettings.cameraMode = CameraSettings.currentMode = CameraSettings.captureMode = 0;
    }

    private MainCameraMi14UltraActivity open() {
        MainCameraMi14UltraActivity screen = Robolectric.buildActivity(MainCameraMi14UltraActivity.class).setup().get();
        // Idling 2000 ms of looper time lets the screen's delayed startup work run before a test
        // touches it.
        idle(2000);
        return screen;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The camera focuses before each shot: Robolectric's camera reports the focus done when told. */
    private static void focusDone(CameraPreview preview) {
        // Answers only if a focus was actually requested, then idles 300 ms for the work posted
        // after focus.
        if (shadowOf(preview.camera).hasRequestedAutoFocus()) {
            shadowOf(preview.camera).invokeAutoFocusCallback(true, preview.camera);
        }
        idle(300);
    }

    private static File firstFile(String folder) throws Exception {
        // Files.walk searches the folder recursively and holds directories open, so the stream is
        // closed by try-with-resources. The result is the first regular file found, or null.
        try (java.util.stream.Stream<java.nio.file.Path> paths = Files.walk(new File(folder).toPath())) {
            return paths.map(java.nio.file.Path::toFile).filter(File::isFile).findFirst().orElse(null);
        }
    }

    @Test
    public void opensWithThePreviewRunningOnTheRenderersTexture() {
        MainCameraMi14UltraActivity screen = open();
        CameraPreview preview = screen.cameraController2.cameraPreview;
        // onSurfaceCreated is called by hand with null GL arguments. After it, the preview must
        // have a SurfaceTexture and be running on the camera.
        screen.glRender.onSurfaceCreated(null, null);
        idle(500);
        assertNotNull(preview.surfaceTexture);
        assertTrue(preview.previewRunning);
        assertTrue(shadowOf(preview.camera).isPreviewing());
    }

    @Test
    public void shutterTakesAPictureTheRendererSavesAndReviews() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("preference_review_pictures", true).commit();
        MainCameraMi14UltraActivity screen = open();
        screen.glRender.onSurfaceCreated(null, null);
        // The small 72 by 128 surface is enough for the renderer to produce frames.
        screen.glRender.onSurfaceChanged(null, 72, 128);
        idle(500);
        screen.takePhotoButton.performClick();
        idle(300);
        focusDone(screen.cameraController2.cameraPreview);
        // Exactly one shot must be counted once focus is reported.
        assertEquals(1, ShotCamera.shots);
        // In photo mode the picture is the renderer's frame: its completion waits for the next frame.
        File written = null;
        // Up to 40 rounds of 50 ms, about two seconds in all. Each round draws a frame and looks
        // for a file under storagePath.
        for (int i = 0; i < 40 && written == null; i++) {
            Thread.sleep(50);
            screen.glRender.onDrawFrame(null);
            written = firstFile(screen.storagePath);
        }
        assertNotNull(written);
        idle(100);
        // With preference_review_pictures on, the saved file must open in the review screen with
        // its path as the "saved_image_file" extra, and the preview must keep running.
        Intent review = shadowOf(screen).getNextStartedActivity();
        assertEquals(CameraMi14UltraShowPictureActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(written.getAbsolutePath(), review.getStringExtra("saved_image_file"));
        assertTrue(shadowOf(screen.cameraController2.cameraPreview.camera).isPreviewing());
    }

    @Test
    public void longPressTakesABurstOfFive() {
        MainCameraMi14UltraActivity screen = open();
        CameraPreview preview = screen.cameraController2.cameraPreview;
        screen.glRender.onSurfaceCreated(null, null);
        screen.glRender.onSurfaceChanged(null, 72, 128);
        screen.takePhotoButton.performLongClick();
        // Six rounds of idle, focus and frame are one more than the five shots expected, which
        // shows the burst stops at five. The burst counter must be hidden afterwards.
        for (int i = 0; i < 6; i++) {
            idle(100);
            focusDone(preview);
            screen.glRender.onDrawFrame(null);
        }
        assertEquals(5, ShotCamera.shots);
        assertEquals(android.view.View.GONE, screen.burstCountText.getVisibility());
        // Each shot keeps a file of its own, though all come within a second.
        assertEquals(5, new File(screen.storagePath).listFiles(File::isFile).length);
    }

    @Test
    public void timerTakesThePictureWhenItRunsOut() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("preference_timer", "1").commit();
        MainCameraMi14UltraActivity screen = open();
        screen.takePhotoButton.performClick();
        assertTrue(screen.isCountdownRunning());
        idle(300);
        // With the timer set to "1", 300 ms of looper time takes no shot. Only after 1.5 s of real
        // sleep plus idling does the shot happen and the countdown end.
        assertEquals(0, ShotCamera.shots);
        Thread.sleep(1500);
        idle(300);
        focusDone(screen.cameraController2.cameraPreview);
        assertFalse(screen.isCountdownRunning());
        assertEquals(1, ShotCamera.shots);
    }

    @Test
    public void theTimerStillShootsAfterTheSleepTimerStops() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("preference_sleep_mode", true).putString("preference_timer", "1").commit();
        MainCameraMi14UltraActivity screen = open();
        // sendBroadcast is asynchronous, and the following idle delivers it before the shutter
        // press.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent("stop_sleep_timer"));
        idle(100);
        screen.takePhotoButton.performClick();
        assertTrue(screen.isCountdownRunning());
        Thread.sleep(1500);
        idle(300);
        focusDone(screen.cameraController2.cameraPreview);
        assertEquals(1, ShotCamera.shots);
    }

    @Test
    public void aShotWithTheFilterPanelOpenShowsItsThumbnailForThreeSeconds() throws Exception {
        MainCameraMi14UltraActivity screen = open();
        screen.glRender.onSurfaceCreated(null, null);
        screen.glRender.onSurfaceChanged(null, 72, 128);
        screen.filterButton.performClick();
        idle(500);
        // Opening the filter panel hides the gallery button. A thumbnail after the shot shows it,
        // and 3.1 s later it is hidden again.
        assertEquals(android.view.View.INVISIBLE, screen.galleryButton.getVisibility());
        screen.takePhotoButton.performClick();
        idle(300);
        focusDone(screen.cameraController2.cameraPreview);
        // The thumbnail comes from the gallery, which Robolectric's media store leaves empty.
        screen.onPhotoThumbnailReady(android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888));
        assertEquals(android.view.View.VISIBLE, screen.galleryButton.getVisibility());
        Thread.sleep(3100);
        idle(500);
        assertEquals(android.view.View.INVISIBLE, screen.galleryButton.getVisibility());
    }

    @Test
    public void aPressDuringTheCountdownCancelsIt() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("preference_timer", "3").commit();
        MainCameraMi14UltraActivity screen = open();
        screen.takePhotoButton.performClick();
        assertTrue(screen.isCountdownRunning());
        // Presses closer than half a second apart count as one.
        Thread.sleep(600);
        // The second press, 600 ms after the first, must cancel the countdown, show the
        // cancelled_timer toast and take no shot.
        screen.takePhotoButton.performClick();
        idle(100);
        assertFalse(screen.isCountdownRunning());
        assertEquals(screen.getString(com.camera.mi9.R.string.cancelled_timer), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ShotCamera.shots);
    }

    @Test
    public void shortVideoModeTapRecordsUntilTheScreenLeaves() throws Exception {
        // The pass-through config copies each input buffer to the output, with buffers of 1 << 20
        // = 1,048,576 bytes, for both the video and the audio encoder.
        ShadowMediaCodec.CodecConfig passThrough = new ShadowMediaCodec.CodecConfig(1 << 20, 1 << 20, (in, out) -> out.put(in));
        ShadowMediaCodec.addEncoder("video/avc", passThrough);
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", passThrough);
        ActivityController<MainCameraMi14UltraActivity> controller = Robolectric.buildActivity(MainCameraMi14UltraActivity.class).setup();
        MainCameraMi14UltraActivity screen = controller.get();
        // Waits up to 40 rounds of 50 ms for isRecording to become true, then continues either
        // way.
        for (int i = 0; i < 40 && !screen.isRecording; i++) {
            Thread.sleep(50);
        }
        idle(2000);
        // Index 5 of the mode indicator must end with CameraSettings.cameraMode equal to 5 once a
        // frame is drawn.
        screen.indicatorView.selectIndex(5);
        // The mode takes effect on the renderer's next frame.
        screen.glRender.onSurfaceCreated(null, null);
        screen.glRender.onSurfaceChanged(null, 720, 1280);
        screen.glRender.onDrawFrame(null);
        idle(500);
        assertEquals(5, CameraSettings.cameraMode);
        screen.takePhotoButton.performClick();
        idle(500);
        assertTrue(FrameRecorder.recording);
        File video = screen.cameraController2.videoFile;
        // Pausing, stopping and destroying the screen must end FrameRecorder's recording and leave
        // the video file on disk.
        controller.pause().stop().destroy();
        assertFalse(FrameRecorder.recording);
        assertTrue(video.exists());
    }
}
