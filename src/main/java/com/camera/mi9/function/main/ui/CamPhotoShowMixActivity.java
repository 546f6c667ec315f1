/*
 * Shows a saved photo. It reads the file path and rotation from the launching intent, decodes the
 * file, rotates a copy when needed, and displays it. The back button finishes the activity with an
 * exit animation.
 */
package com.camera.mi9.function.main.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.camera.mi9.R;

/**
 * Reviews the photo the camera screen has just saved ("saved_image_file"), turned by the screen's
 * rotation at the time of the shot ("saved_image_rotation", degrees). Back returns to the camera.
 */
public class CamPhotoShowMixActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_show_mix);
        String path = getIntent().getStringExtra("saved_image_file");
        int rotation = getIntent().getIntExtra("saved_image_rotation", 0);
        // A missing path or a file that fails to decode leaves the bitmap null, and the image view
        // then shows nothing.
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        // Multiples of 360 skip the rotation. Since % keeps the sign in Java, -90 still rotates.
        if (bitmap != null && rotation % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // The new bitmap is sized to the rotated bounds, so a 4000 x 3000 photo turned 90
            // degrees becomes 3000 x 4000. true turns on filtering.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        ((ImageView) findViewById(R.id.photo_image)).setImageBitmap(bitmap);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // This runs after finish and sets no enter animation and activity_out as the exit
                // animation.
                overridePendingTransition(0, R.anim.activity_out);
            }
        });
    }
}
