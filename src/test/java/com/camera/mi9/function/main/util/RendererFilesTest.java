/*
 * Checks two rendering helpers. RotationUtil's texture corner arrays are listed as four x,y pairs
 * in the quad's corner order, and ImageSaver writes a bitmap to a path in a temporary folder. The
 * saver's callback reports null on success, which is checked along with the written file's type
 * and width.
 */
package com.camera.mi9.function.main.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.camera.mi9.function.main.constant.Rotation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RendererFilesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void textureCornersFollowTheQuadsTopLeftBottomLeftTopRightBottomRightOrder() {
        // The pairs are top-left, bottom-left, top-right and bottom-right, and the unrotated
        // texture is 0,0 0,1 1,0 1,1.
        assertArrayEquals(new float[]{0, 0, 0, 1, 1, 0, 1, 1}, RotationUtil.TEXTURE_NO_ROTATION, 0f);
        // A 180-degree turn maps each coordinate c to 1 minus c, so 0,0 becomes 1,1.
        assertArrayEquals(new float[]{1, 1, 1, 0, 0, 1, 0, 0}, RotationUtil.getRotation(Rotation.ROTATION_180, false, false), 0f);
        // With the first flag set and no turn, only x becomes 1 minus x: 0,0 becomes 1,0 and 1,1
        // becomes 0,1.
        assertArrayEquals(new float[]{1, 0, 1, 1, 0, 0, 0, 1}, RotationUtil.getRotation(Rotation.NORMAL, true, false), 0f);
    }

    @Test
    public void savesTheBitmapAsJpegInAFolderItMakesAndReportsSuccess() {
        // The "DCIM" folder does not exist under the temporary root, so the saver must create it.
        File file = new File(folder.getRoot(), "DCIM/photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        // The slot starts non-null, so a null after the call shows the callback ran and reported
        // no error.
        final Exception[] result = {new Exception("not called")};
        ImageSaver.save(bitmap, file.getAbsolutePath(), e -> result[0] = e);
        assertNull(result[0]);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the file header is decoded, which is enough to read the type and the size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(4, options.outWidth);
    }
}
