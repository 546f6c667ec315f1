/*
 * Turns a colour temperature slider value into a white balance strength on the renderer. Unless
 * the activity is restoring, it also saves the raw value to the default shared preferences.
 */
package com.camera.mi9.function.main.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.camera.mi9.function.main.ui.module.ColorTemperatureSeekBar.ColorTemperatureChangeListener;

final class ColorTemperatureListener implements ColorTemperatureChangeListener {

    final MainMixActivity mainActivity;

    ColorTemperatureListener(MainMixActivity mainmixactivity)
    {
        mainActivity = mainmixactivity;
    }

    public final void onColorTemperatureChanged(int i)
    {
        // Values below 50 are scaled by 3/500 per step and values above 50 by 3/250, so 0 gives
        // -0.3, 50 gives 0 and 100 gives 0.6. The product is computed as an int before the cast to
        // float.
        if(i < 50)
        {
            mainActivity.glRender.setWhiteBalanceStrength((float)((i - 50) * 3) / 500F);
        } else
        {
            mainActivity.glRender.setWhiteBalanceStrength((float)((i - 50) * 3) / 250F);
        }
        // While isRestoring() is true, the value reaches the renderer but is not stored.
        if(!mainActivity.isRestoring())
        {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mainActivity).edit();
            editor.putInt("preference_color_temperature_value", i);
            editor.apply();
        }
    }
}
