package com.camera.mi9.main.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.camera.mi9.R;

/**
 * The settings screen that the home page and the camera screen open; Back returns to them.
 */
public class CameraMi14UltraSettingsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.settings_back).setOnClickListener(back);
        findViewById(R.id.back).setOnClickListener(back);
    }
}
