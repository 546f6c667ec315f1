/*
 * Shows a home layout whose camera button opens MainMixActivity.
 */
package com.camera.mi9.function.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.camera.mi9.R;

/**
 * The older variant's home: one button that opens its camera screen.
 */
public class HomeCamMixActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_mix);
        findViewById(R.id.home_mix_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeCamMixActivity.this, MainMixActivity.class));
                // 0 gives this screen no exit animation, while the new screen enters with
                // activity_in.
                overridePendingTransition(R.anim.activity_in, 0);
            }
        });
    }
}
