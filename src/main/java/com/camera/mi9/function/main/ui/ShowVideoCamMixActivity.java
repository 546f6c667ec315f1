package com.camera.mi9.function.main.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.camera.mi9.R;

import java.util.Locale;

/**
 * Plays the video the camera screen has just recorded ("saved_media_file") and shows how long it
 * is ("video_time", whole seconds) as minutes and seconds. Back returns to the camera.
 */
public class ShowVideoCamMixActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_video_mix);
        int seconds = getIntent().getIntExtra("video_time", 0);
        ((TextView) findViewById(R.id.video_time)).setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        VideoView videoView = findViewById(R.id.video_view);
        String path = getIntent().getStringExtra("saved_media_file");
        if (path != null) {
            videoView.setVideoPath(path);
            videoView.start();
        }
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.activity_out);
            }
        });
    }
}
