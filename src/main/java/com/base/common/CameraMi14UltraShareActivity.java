package com.base.common;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.camera.mi9.R;

import java.io.File;

/**
 * Share screen: shows the saved picture (extra_output, or art_photo_save_path) and shares it
 * through the system's share sheet.
 */
public class CameraMi14UltraShareActivity extends AppCompatActivity {
    public String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        path = getIntent().getStringExtra("extra_output");
        if (path == null) {
            path = getIntent().getStringExtra("art_photo_save_path");
        }
        ImageView imageView = findViewById(R.id.share_image);
        if (path != null) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        }
        findViewById(R.id.share_back).setOnClickListener(v -> finish());
        findViewById(R.id.share_button).setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            startActivity(Intent.createChooser(send, getString(R.string.share)));
        });
    }
}
