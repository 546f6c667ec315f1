package com.camera.mi9.function.main.ui;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.camera.mi9.R;

/**
 * The older camera screen's settings, each stored in the default preferences under the key the
 * camera screen reads. The front-camera mirror is shown only when the screen came from the front
 * camera.
 */
public class SettingsPreferenceFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preferences_mix);
        if (getArguments() != null && !getArguments().getBoolean("isCameraFacingFront", false)) {
            getPreferenceScreen().removePreference(findPreference("preference_f_camera_mirror"));
        }
    }
}
