package com.camera.mi9.main.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.function.main.ui.SettingsPreferenceFragment;

/**
 * The settings screen that the home page and the camera screen open: it hosts the camera
 * screens' SettingsPreferenceFragment. Back returns to them.
 */
public class CameraMi14UltraSettingsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.prefs_container, new SettingsPreferenceFragment(), "PREFERENCE_FRAGMENT").commit();
        }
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
