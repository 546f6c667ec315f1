/*
 * Opens the main camera screen under Robolectric, checks that it stays open with a camera attached
 * to cameraController2's preview, and checks that a back press then finishes it.
 */
package com.camera.mi9.main.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainCameraMi14UltraActivityTest {

    @Test
    public void opensWithTheCameraAndBackLeaves() {
        // Permissions are granted before the activity is built, so the screen finds them already
        // held when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES);
        MainCameraMi14UltraActivity screen = Robolectric.buildActivity(MainCameraMi14UltraActivity.class).setup().get();
        // Runs two seconds of main-looper tasks so start-up work posted there finishes before the
        // camera is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(screen.isFinishing());
        assertNotNull(screen.cameraController2.cameraPreview.camera);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
