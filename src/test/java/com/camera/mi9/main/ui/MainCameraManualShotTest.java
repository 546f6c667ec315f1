package com.camera.mi9.main.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.os.Looper;
import app.camera.preview.CameraPreview;
import app.camera.settings.CameraSettings;
import core.camera.app.base.mode.CaptureMode;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MainCameraCaptureTest.ShotCamera.class, MainCameraCaptureTest.SurfaceCodec.class})
public class MainCameraManualShotTest {

    @After
    public void photoMode() {
        CaptureMode.current = 0;
        CameraSettings.mode = CameraSettings.cameraMode = CameraSettings.currentMode = 0;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the shutter (its debounce is static) and reports the camera's focus done. */
    private static void shoot(MainCameraMi14UltraActivity screen) {
        org.robolectric.util.ReflectionHelpers.setStaticField(core.camera.app.base.ui.ClickUtils.class, "lastTime", 0L);
        screen.takePhotoButton.performClick();
        idle(300);
        CameraPreview preview = screen.cameraController2.cameraPreview;
        if (shadowOf(preview.camera).hasRequestedAutoFocus()) {
            shadowOf(preview.camera).invokeAutoFocusCallback(true, preview.camera);
        }
        idle(300);
    }

    @Test
    public void aManualShotSavesTheJpegAndTheNextTapTakesAnotherPhoto() throws Exception {
        MainCameraCaptureTest.ShotCamera.shots = 0;
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES);
        MainCameraMi14UltraActivity screen = Robolectric.buildActivity(MainCameraMi14UltraActivity.class).setup().get();
        idle(2000);
        // Manual mode: the camera's JPEG is saved by the preview's own path, not the renderer's frame.
        CaptureMode.current = 1;
        CameraSettings.mode = CameraSettings.cameraMode = CameraSettings.currentMode = 1;
        screen.glRender.setFilterIntensity(0);
        shoot(screen);
        File written = null;
        for (int i = 0; i < 50 && written == null; i++) {
            Thread.sleep(50);
            File[] files = new File(screen.storagePath).listFiles(File::isFile);
            written = files == null || files.length == 0 ? null : files[0];
        }
        assertNotNull(written);
        assertArrayEquals(MainCameraCaptureTest.ShotCamera.JPEG, Files.readAllBytes(written.toPath()));
        idle(500);
        shoot(screen);
        assertEquals(2, MainCameraCaptureTest.ShotCamera.shots);
        assertFalse(screen.isVideoMode);
    }
}
