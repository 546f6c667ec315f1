/*
 * Tests that HDR processing merges a burst into the first bitmap of the list in place and refuses
 * frames of unequal size. Native graphics mode gives the bitmaps real pixels to read back.
 */
package com.camera.mi9.function.main.hdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HDRProcessorTest {
    /**
     * Builds a one-row bitmap of the given width and sets pixel x to grey greys[x]. Pixels past
     * the given greys keep createBitmap's initial value.
     */
    private static Bitmap frame(int width, int... greys) {
        Bitmap bitmap = Bitmap.createBitmap(width, 1, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < greys.length; x++) {
            bitmap.setPixel(x, 0, Color.rgb(greys[x], greys[x], greys[x]));
        }
        return bitmap;
    }

    @Test
    public void mergedBurstIsToneMappedIntoTheFirstFrameBrightestToWhite() throws Exception {
        List<Bitmap> frames = new ArrayList<>(Arrays.asList(frame(2, 10, 60), frame(2, 120, 250)));
        new HDRProcessor(RuntimeEnvironment.getApplication())
                .processHDR(frames, HDRProcessor.TonemappingAlgorithm.TONEMAPALGORITHM_REINHARD);
        int dark = Color.red(frames.get(0).getPixel(0, 0));
        // Pixel 1 has the brighter inputs, 60 and 250, and is expected at 255. Pixel 0, from 10
        // and 120, is expected to end above its darkest input and below white.
        assertEquals(255, Color.red(frames.get(0).getPixel(1, 0)));
        assertTrue(dark > 10 && dark < 255);
    }

    @Test
    public void framesOfDifferentSizesAreRefused() {
        try {
            // The frame widths, 2 and 3, differ, so the processor is expected to throw with
            // UNEQUAL_SIZES.
            new HDRProcessor(RuntimeEnvironment.getApplication()).processHDR(
                    new ArrayList<>(Arrays.asList(frame(2, 10, 60), frame(3, 120, 250, 250))),
                    HDRProcessor.TonemappingAlgorithm.TONEMAPALGORITHM_REINHARD);
            fail();
        } catch (HDRProcessorException e) {
            assertEquals(HDRProcessorException.UNEQUAL_SIZES, e.getCode());
        }
    }
}
