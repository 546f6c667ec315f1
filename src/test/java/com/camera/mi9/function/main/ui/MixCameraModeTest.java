/*
 * A Robolectric test that registers a back and a front camera and opens the older camera screen in
 * photo mode. It then taps the manual and photo labels on the mode strip. After each tap it checks
 * the mode index, which panels show, and that camera 0 is still the last one opened. The choose
 * helper clicks a label, then alternates renderer frames with main-looper idles so work queued for
 * the GL thread actually runs on the test thread.
 */
package com.camera.mi9.function.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.function.main.indicator.IndicatorState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;

/** The older camera screen's mode strip: a mode chosen on it changes the mode, not the camera. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MixCameraModeTest {

    @Test
    public void choosingModesOnTheStripKeepsTheBackCameraOpen() {
        // As facing is set to the id, camera 0 faces back (CAMERA_FACING_BACK is 0) and camera 1
        // faces front (CAMERA_FACING_FRONT is 1).
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
        }
        // Index 3 is the value getCurrentMode reports after photo is chosen below, so the screen
        // starts in photo mode.
        IndicatorState.setSelectIndex(3);
        MainMixActivity activity = Robolectric.buildActivity(MainMixActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        // No real GL surface exists here, so the renderer is handed a size by hand before any
        // frame is drawn.
        activity.glRender.onSurfaceChanged(null, 90, 160);
        assertEquals(View.GONE, activity.findViewById(R.id.ib_video_size).getVisibility());

        choose(activity, R.id.manual);
        assertEquals(1, IndicatorState.getCurrentMode());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pro_mode).getVisibility());
        // The last opened id is still 0, the back camera, so choosing manual did not switch to the
        // front one.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertFalse(activity.glRender.isFrontCamera);

        choose(activity, R.id.photo);
        assertEquals(3, IndicatorState.getCurrentMode());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.pro_mode).getVisibility());
        assertEquals(View.VISIBLE, activity.beautyButton.getVisibility());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    /** A tap on the strip's label, then the renderer's frames run what it queued on the GL thread. */
    private static void choose(MainMixActivity activity, int label) {
        activity.findViewById(label).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Each round draws a frame, running what was queued for the GL thread, then idles for what
        // that posted back; three rounds give chained steps room to finish.
        for (int i = 0; i < 3; i++) {
            activity.glRender.onDrawFrame(null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
    }
}
