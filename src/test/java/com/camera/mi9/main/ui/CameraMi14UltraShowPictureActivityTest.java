/*
 * Checks that the review screen decodes the file named by "saved_image_file" and turns it by the
 * degrees in "saved_image_rotation" before showing it. A 40 by 20 JPEG turned by 90 must appear as
 * 20 by 40 in pictureView, so width and height swap. The TemporaryFolder rule gives each run a
 * fresh file and deletes it afterwards.
 */
package com.camera.mi9.main.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CameraMi14UltraShowPictureActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds an explicit intent for the review screen carrying the two extras it reads.
     */
    private static Intent review(String path, int rotation) {
        return new Intent(RuntimeEnvironment.getApplication(), CameraMi14UltraShowPictureActivity.class)
                .putExtra("saved_image_file", path).putExtra("saved_image_rotation", rotation);
    }

    @Test
    public void showsTheSavedPhotoTurnedByItsRotation() throws Exception {
        File photo = folder.newFile("photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank bitmap is enough, because only the shown picture's width and height are
            // checked.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        CameraMi14UltraShowPictureActivity screen = Robolectric.buildActivity(CameraMi14UltraShowPictureActivity.class,
                review(photo.getPath(), 90)).setup().get();
        Bitmap shown = ((BitmapDrawable) screen.pictureView.getDrawable()).getBitmap();
        assertEquals(20, shown.getWidth());
        assertEquals(40, shown.getHeight());
    }
}
