/*
 * Hosts the camera settings screen. A preference fragment is added into prefs_container, with the
 * intent's isCameraFacingFront and isCollageMode flags copied into its arguments; both default to
 * false when absent. The back button, the settings_back view and the system back key all close the
 * screen when one back-stack entry remains, and otherwise pop one entry and reset the title.
 */
package com.camera.mi9.function.main.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.ImageButton;
import android.widget.TextView;

import com.camera.mi9.R;
import com.camera.mi9.function.main.util.ActivityStateUtil;

public class SettingsCamMixActivity extends AppCompatActivity {
    ActivityStateUtil prefsHelper;
    TextView titleView;
    private ImageButton backButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        prefsHelper = new ActivityStateUtil(this);
        Intent intent = getIntent();
        final Boolean isCameraFacingFront = intent.getBooleanExtra("isCameraFacingFront", false);
        final Boolean isCollageMode = intent.getBooleanExtra("isCollageMode", false);

        // On first creation, the fragment is added 200 ms after onCreate using
        // commitAllowingStateLoss; a recreated screen keeps its restored one. If the transaction
        // throws IllegalStateException, it is ignored and the screen is left without the fragment.
        if (bundle == null)
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public final void run() {
                try {
                    SettingsPreferenceFragment settingsPreferenceFragment = new SettingsPreferenceFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isCameraFacingFront", isCameraFacingFront);
                    bundle.putBoolean("isCollageMode", isCollageMode);
                    settingsPreferenceFragment.setArguments(bundle);
                    // The fragment goes on the back stack, so once it is added the entry count is
                    // 1 and back closes the activity. In the 200 ms before that the count is 0, so
                    // back pops nothing and only resets the title.
                    SettingsCamMixActivity.this.getFragmentManager().beginTransaction().add(R.id.prefs_container, settingsPreferenceFragment, "PREFERENCE_FRAGMENT").addToBackStack(null).commitAllowingStateLoss();
                } catch (IllegalStateException ignored) {
                }
            }
        }, 200);
        this.titleView = (TextView) findViewById(R.id.title);
        this.backButton = (ImageButton) findViewById(R.id.back);
        // Both views share the same handling through SettingsBackClickListener, which matches
        // onBackPressed below.
        this.backButton.setOnClickListener(new SettingsBackClickListener(this));
        findViewById(R.id.settings_back).setOnClickListener(new SettingsBackClickListener(this));
    }

    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() == 1) {
            finish();
            overridePendingTransition(0, R.anim.activity_out);
            return;
        }
        getFragmentManager().popBackStack();
        this.titleView.setText(getResources().getString(R.string.camera_settings));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // Each time focus is gained, the window background is cleared 800 ms later; losing focus
        // posts nothing.
        if (z) {
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    SettingsCamMixActivity.this.getWindow().setBackgroundDrawable(null);
                }
            }, 800);
        }
    }
}
