package com.camera.mi9.main.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.camera.mi9.R;

/**
 * Language screen that the splash opens on first run.
 */
public class CameraMi14UltraSelectLanguageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
    }
}
