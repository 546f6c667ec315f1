package com.camera.mi9.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.camera.mi9.R;

/**
 * Language screen that the splash opens on first run; Done goes on to the home page.
 */
public class CameraMi14UltraSelectLanguageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        findViewById(R.id.language_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CameraMi14UltraSelectLanguageActivity.this, CameraMi14UltraHomePageActivity.class));
                finish();
            }
        });
    }
}
