package com.camera.mi9.main.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import app.camera.record.FrameRecorder;
import app.camera.settings.CameraSettings;
import com.camera.mi9.function.main.indicator.IndicatorState;
import core.camera.app.base.mode.CaptureMode;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaCodec;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MainCameraControlsTest.LensCamera.class, MainCameraCaptureTest.SurfaceCodec.class})
public class MainCameraVideoModeTest {

    @After
    public void photoMode() {
        IndicatorState.setSelectIndex(3);
        IndicatorState.isSwitching = false;
        CaptureMode.current = 0;
        CameraSettings.mode = CameraSettings.cameraMode = CameraSettings.currentMode = 0;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void aGalleryThumbnailLeavesTheShutterInVideoMode() throws Exception {
        org.robolectric.util.ReflectionHelpers.setStaticField(core.camera.app.base.ui.ClickUtils.class, "lastTime", 0L);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES);
        ShadowMediaCodec.CodecConfig passThrough = new ShadowMediaCodec.CodecConfig(1 << 20, 1 << 20, (in, out) -> out.put(in));
        ShadowMediaCodec.addEncoder("video/avc", passThrough);
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", passThrough);
        MainCameraMi14UltraActivity screen = Robolectric.buildActivity(MainCameraMi14UltraActivity.class).setup().get();
        for (int i = 0; i < 40 && !screen.isRecording; i++) {
            Thread.sleep(50);
        }
        idle(2000);
        screen.indicatorView.selectIndex(4);
        screen.glRender.onSurfaceCreated(null, null);
        screen.glRender.onSurfaceChanged(null, 720, 1280);
        screen.glRender.onDrawFrame(null);
        idle(500);

        screen.onPhotoThumbnailReady(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        screen.takePhotoButton.performClick();
        idle(100);
        assertTrue(FrameRecorder.recording);
        Thread.sleep(600);
        screen.takePhotoButton.performClick();
        idle(100);
        assertFalse(FrameRecorder.recording);
    }
}
