/*
 * Shows one photo at a time from the shared ImageHolder list, starting at the "select_position"
 * extra, with an "n / total" label. Each tap on the photo steps forward through the list and wraps
 * back to the first photo.
 */
package com.image.singleselector;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.camera.mi9.R;
import com.image.singleselector.entry.ImageHolder;

import java.util.List;

/**
 * Shows the photos of the camera's folder that the camera screen put in ImageHolder, starting at
 * "select_position"; a tap on the photo shows the next one. Back returns to the camera.
 */
public class ShowCamProImgMixActivity extends AppCompatActivity {
    public int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_images_mix);
        position = getIntent().getIntExtra("select_position", 0);
        findViewById(R.id.show_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index wraps: with 3 photos, position 2 becomes 3 % 3 = 0. Math.max keeps the
                // divisor at 1 for an empty list, so position stays 0 there.
                position = (position + 1) % Math.max(1, ImageHolder.getImages().size());
                show();
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.activity_out);
            }
        });
        show();
    }

    public void show() {
        List<String> images = ImageHolder.getImages();
        // An empty list, or a start position past the end, leaves the image and label as they are.
        if (position >= images.size()) {
            return;
        }
        ((ImageView) findViewById(R.id.show_image)).setImageBitmap(BitmapFactory.decodeFile(images.get(position)));
        ((TextView) findViewById(R.id.show_index)).setText((position + 1) + " / " + images.size());
    }
}
