/*
 * Tests that the camera controller turns the camera's supported lists into its own choices and
 * applies a saved setting only when the camera lists it. It also tests that a camera released
 * while idle opens again when the preview resumes. The setup shapes the shadowed back camera
 * before the controller opens it, so every test starts from an opened controller.
 */
package com.camera.mi9.function.main.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class CameraControllerTest {
    private final CameraController controller = new CameraController();

    @Before
    public void openBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        // The supported lists are set on a handle to camera 0 that the test opens and releases
        // itself. The controller's own open in openCamera is expected to see them.
        Camera camera = Camera.open(0);
        Camera.Parameters parameters = camera.getParameters();
        shadowOf(parameters).setSupportedFocusModes("auto", "continuous-picture");
        parameters.set("whitebalance-values", "auto,daylight");
        parameters.set("scene-mode-values", "auto,night");
        camera.setParameters(parameters);
        camera.release();
        this.controller.activity = Robolectric.buildActivity(Activity.class).get();
        this.controller.openCamera(false);
    }

    @Test
    public void proPanelChoicesReachTheCameraOnlyWhereItHasThem() {
        // The second supported focus mode, "continuous-picture", is expected at index 1 under the
        // controller's own name.
        assertEquals("focus_mode_continuous_picture", this.controller.focusValues.get(1));
        // "daylight" is in the white-balance list set above. "beach" is not in the scene list
        // "auto,night", so the scene mode is expected to stay unset (null).
        PreferenceManager.getDefaultSharedPreferences(this.controller.activity).edit()
                .putString("preference_white_balance", "daylight").putString("preference_scene", "beach").apply();
        this.controller.applySettings();
        this.controller.applyScene();
        assertEquals("daylight", this.controller.camera.getParameters().getWhiteBalance());
        assertEquals(null, this.controller.camera.getParameters().getSceneMode());
    }

    @Test
    public void cameraReleasedWhileIdleOpensAgainOnResume() {
        this.controller.stopPreview();
        this.controller.releaseCamera();
        this.controller.resumePreview();
        assertTrue(this.controller.isOpened && this.controller.isReady && this.controller.cameraProxy != null);
    }
}
