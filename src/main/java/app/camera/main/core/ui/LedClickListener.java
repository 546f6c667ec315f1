/*
 * Flips the application-wide frontScreenFlashOn flag. The new state is copied into the activity's
 * frontFlashMode string and the preference_front_flash preference, and the toggle icon is updated.
 */
package app.camera.main.core.ui;

import android.preference.PreferenceManager;
import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.main.ui.CameraMi14UltraApplication;
import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** The front camera's flash: turns the screen flash on or off for the next shots. */
public class LedClickListener implements View.OnClickListener {
    final MainCameraMi14UltraActivity activity;

    public LedClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The new state comes from the static flag, not from the stored preference. For example, a
        // flag of false gives on, front_flash_on and ic_led_on on this click.
        boolean on = !CameraMi14UltraApplication.frontScreenFlashOn;
        CameraMi14UltraApplication.frontScreenFlashOn = on;
        activity.frontFlashMode = on ? "front_flash_on" : "front_flash_off";
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("preference_front_flash", activity.frontFlashMode).apply();
        activity.flashToggleButton.setImageResource(on ? R.drawable.ic_led_on : R.drawable.ic_flash_off);
    }
}
