/*
 * Downloads the web background named by the "bg_url" extra with Glide and shows it full size, with
 * a spinner running while the request is under way. The close, save and use buttons each get a
 * listener that holds this activity, and BgWebImageTarget receives the downloaded bitmap.
 */
package com.funnyBg;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.base.common.loading.RotateLoading;
import com.bumptech.glide.Glide;
import com.camera.mi9.R;

import app.editor.listeners.BgWebImageTarget;
import app.editor.listeners.CloseClickListener;
import app.editor.listeners.SaveAndCloseClickListener;
import app.editor.listeners.SaveImageClickListener;

/**
 * One web background (bg_url) at full size: it downloads, then can be saved to the gallery or
 * taken as the funny background's background.
 */
public class CameraMi14UltraBgWebDetailActivity extends AppCompatActivity {
    public ImageView imageView;
    public RotateLoading loadingView;
    public View saveLayout;
    public View shareLayout;
    public Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bg_web_detail);
        imageView = findViewById(R.id.bg_web_detail_image);
        loadingView = findViewById(R.id.bg_web_detail_loading);
        saveLayout = findViewById(R.id.bg_web_detail_save);
        shareLayout = findViewById(R.id.bg_web_detail_use);
        // Save and use start hidden, since there is no image for them to act on yet.
        saveLayout.setVisibility(View.GONE);
        shareLayout.setVisibility(View.GONE);
        findViewById(R.id.bg_web_detail_close).setOnClickListener(new CloseClickListener(this));
        saveLayout.setOnClickListener(new SaveImageClickListener(this));
        shareLayout.setOnClickListener(new SaveAndCloseClickListener(this));
        loadingView.startLoading();
        // Glide.with(this) ties the request to this activity's lifecycle, so a download still
        // running when the screen closes is dropped.
        Glide.with(this).asBitmap().load(getIntent().getStringExtra("bg_url")).into(new BgWebImageTarget(this));
    }
}
