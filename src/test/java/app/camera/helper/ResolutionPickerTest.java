/*
 * Checks ResolutionPicker against four camera sizes given out of order. The high pick must be the
 * widest (4000), the medium pick 2048 and the low pick the narrowest (640). Robolectric supplies
 * the Camera, which is opened only to build Size objects and is released at the end.
 */
package app.camera.helper;

import static org.junit.Assert.assertEquals;

import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResolutionPickerTest {
    @Test
    public void picksTheLargestTheMiddleAndTheSmallestPictureSize() {
        Camera camera = Camera.open();
        List<Camera.Size> sizes = Arrays.asList(camera.new Size(1280, 960), camera.new Size(4000, 3000),
                camera.new Size(640, 480), camera.new Size(2048, 1536));
        assertEquals(4000, ResolutionPicker.pickHigh(sizes).width);
        assertEquals(2048, ResolutionPicker.pickMedium(sizes).width);
        assertEquals(640, ResolutionPicker.pickLow(sizes).width);
        camera.release();
    }
}
