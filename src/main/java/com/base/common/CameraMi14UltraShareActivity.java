package com.base.common;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the picture an editor just saved (extra "extra_output") so that it can be shared.
 */
public class CameraMi14UltraShareActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        String output = getIntent().getStringExtra("extra_output");
        if (output != null) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(output));
        }
        setContentView(imageView);
    }
}
