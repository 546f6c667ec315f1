/*
 * Reads the stored flash preference, stores the mode that follows it in MODES (wrapping from last
 * to first), then asks the activity to refresh its flash icon.
 */
package app.camera.main.core.ui;

import android.preference.PreferenceManager;
import android.view.View;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** The flash button: off, auto, on, torch, then off again; the screen shows and applies the mode. */
public class FlashClickListener implements View.OnClickListener {
    static final String[] MODES = {"flash_off", "flash_auto", "flash_on", "flash_torch"};
    final MainCameraMi14UltraActivity activity;

    public FlashClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String current = PreferenceManager.getDefaultSharedPreferences(activity).getString("preference_flash", "flash_off");
        // A missing or unknown value leaves next at 0, so it becomes flash_off. For example,
        // flash_torch at index 3 gives (3 + 1) % 4 = 0, which is also flash_off.
        int next = 0;
        for (int i = 0; i < MODES.length; i++) {
            if (MODES[i].equals(current)) {
                next = (i + 1) % MODES.length;
            }
        }
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("preference_flash", MODES[next]).apply();
        activity.updateFlashIcon();
    }
}
