package app.camera.main.core.ui;

import android.preference.PreferenceManager;

import com.camera.mi9.function.main.ui.module.ColorTemperatureSeekBar;
import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** The colour temperature slider (0 to 100, 50 neutral) sets the renderer's white balance and is kept. */
public class ColorTemperatureChangeListener implements ColorTemperatureSeekBar.ColorTemperatureChangeListener {
    public final MainCameraMi14UltraActivity activity;

    public ColorTemperatureChangeListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorTemperatureChanged(int value) {
        // Cooler side: 0 gives -0.3; warmer side: 100 gives 0.6.
        activity.glRender.setWhiteBalanceStrength(value < 50 ? (value - 50) * 3 / 500F : (value - 50) * 3 / 250F);
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("preference_color_temperature_value", value).apply();
    }
}
