/*
 * Reads the saved file's path and rotation from the intent extras, decodes the file and turns it
 * if needed. It then shows the picture in an ImageView built in code, with no layout file.
 */
package com.camera.mi9.main.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The review of a photo just taken: shows the saved file, turned by the rotation the camera
 * screen hands over. Back returns to the camera.
 */
public class CameraMi14UltraShowPictureActivity extends AppCompatActivity {
    ImageView pictureView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("saved_image_file");
        int rotation = getIntent().getIntExtra("saved_image_rotation", 0);
        Bitmap picture = path == null ? null : BitmapFactory.decodeFile(path);
        // A missing path extra or an undecodable file closes the screen at once.
        if (picture == null) {
            finish();
            return;
        }
        // Rotations of 0, 360 or -360 skip the rotated copy. 90 or 450 both turn the picture a
        // quarter turn, and filtering smooths the resampled pixels.
        if (rotation % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            picture = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true);
        }
        pictureView = new ImageView(this);
        pictureView.setBackgroundColor(Color.BLACK);
        pictureView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        pictureView.setImageBitmap(picture);
        setContentView(pictureView);
    }
}
