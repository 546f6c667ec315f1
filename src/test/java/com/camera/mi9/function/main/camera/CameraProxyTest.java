/*
 * Tests that the proxy maps its own flash names onto the camera's and skips a mode the camera does
 * not list.
 */
package com.camera.mi9.function.main.camera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class CameraProxyTest {
    @Test
    public void flashModesReachTheCameraOnlyWhereItHasThem() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        Camera camera = Camera.open(0);
        Camera.Parameters parameters = camera.getParameters();
        shadowOf(parameters).setSupportedFlashModes("off", "torch");
        camera.setParameters(parameters);
        CameraProxy proxy = new CameraProxy(camera);
        // "flash_torch" is expected to reach the camera as "torch".
        proxy.setFlashMode("flash_torch");
        // "auto" is not among "off" and "torch", so the torch mode set just before is expected to
        // remain.
        proxy.setFlashMode("flash_auto");
        assertEquals("torch", camera.getParameters().getFlashMode());
    }
}
