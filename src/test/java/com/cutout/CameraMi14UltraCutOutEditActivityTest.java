package com.cutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.camera.mi9.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CameraMi14UltraCutOutEditActivityTest {

    @Test
    public void showsTheCutOutAndSavesIt() {
        CameraMi14UltraCutOutEditActivity.sourceBitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        CameraMi14UltraCutOutEditActivity.cutoutBitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        CameraMi14UltraCutOutEditActivity.maskSuccess = true;
        CameraMi14UltraCutOutEditActivity activity = Robolectric.buildActivity(CameraMi14UltraCutOutEditActivity.class).setup().get();
        assertSame(CameraMi14UltraCutOutEditActivity.cutoutBitmap, ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap());
        activity.findViewById(R.id.cutout_save).performClick();
        assertTrue(new File(activity.outputPath).length() > 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedMaskShowsTheSourceAndSaysSo() {
        CameraMi14UltraCutOutEditActivity.sourceBitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        CameraMi14UltraCutOutEditActivity.cutoutBitmap = null;
        CameraMi14UltraCutOutEditActivity.maskSuccess = false;
        CameraMi14UltraCutOutEditActivity.cutoutSucceeded = false;
        CameraMi14UltraCutOutEditActivity activity = Robolectric.buildActivity(CameraMi14UltraCutOutEditActivity.class).setup().get();
        assertSame(CameraMi14UltraCutOutEditActivity.sourceBitmap, ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap());
        assertEquals("Recognition failed", ShadowToast.getTextOfLatestToast());
    }
}
