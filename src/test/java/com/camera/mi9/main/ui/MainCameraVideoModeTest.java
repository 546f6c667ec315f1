/*
 * Records video with the main camera screen under shadowed codecs and checks how the shutter and
 * the speed setting affect it. openInVideoMode sets up a back camera and pass-through encoders,
 * waits for the screen's codec check, and drives the renderer once after picking index 4.
 * recordedSpan then feeds five preview frames into a recording while TimedCodec collects the
 * presentation time of each non-empty buffer queued to the encoder. The span of those times shows
 * whether a speed setting changed the frame timing.
 */
package com.camera.mi9.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaCodec;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.camera.preview.CameraPreview;
import app.camera.record.FrameRecorder;
import app.camera.settings.CameraSettings;
import com.camera.mi9.function.main.indicator.IndicatorState;
import core.camera.app.base.mode.CaptureMode;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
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

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MainCameraControlsTest.LensCamera.class, MainCameraVideoModeTest.TimedCodec.class})
public class MainCameraVideoModeTest {

    /** The codec with an input surface that notes the time of each frame the recorder queues. */
    @Implements(MediaCodec.class)
    public static class TimedCodec extends MainCameraCaptureTest.SurfaceCodec {
        /**
         * Static and synchronized, because buffers may be queued off the test thread while the
         * test thread reads and clears the list.
         */
        static final List<Long> times = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        protected void native_queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) {
            // Buffers with no data, such as an end-of-stream marker, are not counted, so five
            // frames give five times.
            if (size > 0) {
                times.add(presentationTimeUs);
            }
            super.native_queueInputBuffer(index, offset, size, presentationTimeUs, flags);
        }
    }

    @After
    public void photoMode() {
        IndicatorState.setSelectIndex(3);
        IndicatorState.isSwitching = false;
        CaptureMode.current = 0;
        CameraSettings.mode = CameraSettings.cameraMode = CameraSettings.currentMode = CameraSettings.captureMode = 0;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the screen on a back camera with pass-through codecs of the given buffer size, and picks video on the mode strip. */
    private static MainCameraMi14UltraActivity openInVideoMode(int codecBuffer) throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES);
        // The buffer size sets both input and output capacity. The speed tests ask for 4 MiB (1 <<
        // 22), while a YUV 4:2:0 frame of 1280×720 alone takes 1,382,400 bytes, more than 1 MiB.
        ShadowMediaCodec.CodecConfig passThrough = new ShadowMediaCodec.CodecConfig(codecBuffer, codecBuffer, (in, out) -> out.put(in));
        ShadowMediaCodec.addEncoder("video/avc", passThrough);
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", passThrough);
        MainCameraMi14UltraActivity screen = Robolectric.buildActivity(MainCameraMi14UltraActivity.class).setup().get();
        // The screen checks the device's codecs on its own thread before it records.
        for (int i = 0; i < 40 && !screen.isRecording; i++) {
            Thread.sleep(50);
        }
        idle(2000);
        screen.indicatorView.selectIndex(4);
        // Surface and frame callbacks run on the test thread with null GL objects so that the
        // chosen video mode takes effect.
        screen.glRender.onSurfaceCreated(null, null);
        screen.glRender.onSurfaceChanged(null, 720, 1280);
        screen.glRender.onDrawFrame(null);
        idle(500);
        return screen;
    }

    @Test
    public void aGalleryThumbnailLeavesTheShutterInVideoMode() throws Exception {
        org.robolectric.util.ReflectionHelpers.setStaticField(core.camera.app.base.ui.ClickUtils.class, "lastTime", 0L);
        MainCameraMi14UltraActivity screen = openInVideoMode(1 << 20);

        // An 8×8 thumbnail arrives before the shutter is tapped; the shutter must still start and
        // stop a recording.
        screen.onPhotoThumbnailReady(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        screen.takePhotoButton.performClick();
        idle(100);
        assertTrue(FrameRecorder.recording);
        Thread.sleep(600);
        screen.takePhotoButton.performClick();
        idle(100);
        assertFalse(FrameRecorder.recording);
    }

    /** Records with the given speed: five preview frames 100 ms apart; the span of their times in the video. */
    private static long recordedSpan(MainCameraMi14UltraActivity screen, View speed) throws Exception {
        speed.performClick();
        // Cleared after the speed is chosen, so only this recording's frames are counted.
        TimedCodec.times.clear();
        // The static click time is zeroed again because this may be the second recording in one
        // test.
        org.robolectric.util.ReflectionHelpers.setStaticField(core.camera.app.base.ui.ClickUtils.class, "lastTime", 0L);
        screen.takePhotoButton.performClick();
        idle(100);
        assertTrue(FrameRecorder.recording);
        CameraPreview preview = screen.cameraController2.cameraPreview;
        // A zero-filled buffer of width × height × 3/2 bytes, the size of a YUV 4:2:0 preview
        // frame; for 640×480 that is 460,800 bytes.
        byte[] frame = new byte[preview.previewWidth * preview.previewHeight * 3 / 2];
        for (int i = 0; i < 5; i++) {
            preview.onPreviewFrame(frame, preview.camera);
            // The 100 ms between frames is real time, so the four gaps make a normal-speed span of
            // about 400,000 µs.
            Thread.sleep(100);
        }
        Thread.sleep(200);
        screen.takePhotoButton.performClick();
        idle(100);
        // A further 300 ms lets the encoder threads queue what remains before the times are
        // counted.
        Thread.sleep(300);
        assertEquals(5, TimedCodec.times.size());
        return TimedCodec.times.get(4) - TimedCodec.times.get(0);
    }

    @Test
    public void slowerAndFasterVideosTakeDifferentFrameTimes() throws Exception {
        MainCameraMi14UltraActivity screen = openInVideoMode(1 << 22);
        // More item 13 shows the speed row.
        screen.moreButton.performClick();
        idle(500);
        RecyclerView more = screen.moreList;
        more.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        more.layout(0, 0, 1000, 4000);
        more.findViewHolderForAdapterPosition(13).itemView.performClick();
        idle(500);
        assertEquals(View.VISIBLE, screen.videoSpeedLayout.getVisibility());

        long slower = recordedSpan(screen, screen.speedSlowerText);
        long faster = recordedSpan(screen, screen.speedFasterText);
        // Times are in microseconds; for the same five frames, the slower span must be more than
        // three times the faster one.
        assertTrue(slower + " " + faster, slower > 3 * faster);
    }

    @Test
    public void withTheSpeedItemOffAVideoKeepsThePreviewsTiming() throws Exception {
        // Saved with commit, which writes at once, before the screen opens, so the screen starts
        // with slower stored.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("preference_video_speed", "slower").commit();
        MainCameraMi14UltraActivity screen = openInVideoMode(1 << 22);
        // The speed row is hidden: its layout takes the click and chooses nothing.
        long span = recordedSpan(screen, screen.videoSpeedLayout);
        // With 100 ms gaps the span should be near 400,000 µs; the window of 300,000 to 600,000 µs
        // allows for thread timing and shows that slower was not applied.
        assertTrue(span + "", span > 300000 && span < 600000);
    }
}
