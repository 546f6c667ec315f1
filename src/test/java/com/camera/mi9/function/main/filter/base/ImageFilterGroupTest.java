/*
 * Tests that resizing a filter group's output deletes the framebuffers made for the previous size.
 * A shadow of GLES20 records each id passed to glDeleteFramebuffers, and the test reads the
 * group's framebuffer list by reflection to compare.
 */
package com.camera.mi9.function.main.filter.base;

import static org.junit.Assert.assertEquals;

import android.opengl.GLES20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ImageFilterGroupTest.DeletingGLES20.class)
public class ImageFilterGroupTest {
    /** Robolectric's GL ids, with a record of the framebuffers deleted. */
    @Implements(GLES20.class)
    public static class DeletingGLES20 extends ShadowGLES20 {
        /**
         * Static, so it keeps ids across calls and tests. The test clears it right before the
         * resize it checks.
         */
        static final List<Integer> deleted = new ArrayList<>();

        @Implementation
        protected static void glDeleteFramebuffers(int n, int[] framebuffers, int offset) {
            // Records n ids starting at offset, reading the array the same way the real call does.
            for (int i = 0; i < n; i++) {
                deleted.add(framebuffers[offset + i]);
            }
        }
    }

    private static List<Integer> frameBufferIds(ImageFilterGroup group) {
        List<Integer> ids = new ArrayList<>();
        for (FrameBuffer frameBuffer : ReflectionHelpers.<List<FrameBuffer>>getField(group, "frameBuffers")) {
            ids.add(frameBuffer.frameBufferId);
        }
        return ids;
    }

    @Test
    public void aNewOutputSizeDeletesTheFramebuffersItReplaces() {
        ImageFilterGroup group = new ImageFilterGroup();
        for (int i = 0; i < 3; i++) {
            group.addFilter(new ImageFilter());
        }
        group.init();
        group.onOutputSizeChanged(720, 1280);
        List<Integer> first = frameBufferIds(group);
        DeletingGLES20.deleted.clear();
        group.onOutputSizeChanged(1280, 720);
        // Three filters are expected to use two framebuffers, one fewer than the filter count. The
        // second resize must delete exactly those, in the same order.
        assertEquals(2, first.size());
        assertEquals(first, DeletingGLES20.deleted);
    }
}
