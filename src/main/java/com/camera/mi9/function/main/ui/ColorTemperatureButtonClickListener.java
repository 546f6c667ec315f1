/*
 * Toggles the color temperature control, and only acts when ActivityStateUtil.isBusy is false for
 * the root path. A tap on an already selected button hands off to resetColorTemperature. Otherwise
 * the button is marked selected and given its selected icon, and the sb_color_temperature seek bar
 * is shown.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.function.main.ui.module.ColorTemperatureSeekBar;
import com.camera.mi9.function.main.util.ActivityStateUtil;

    final class ColorTemperatureButtonClickListener implements View.OnClickListener {
        final MainMixActivity activity;

        ColorTemperatureButtonClickListener(MainMixActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            if (!ActivityStateUtil.isBusy(CameraApplication.rootPath)) {
                // The button's selected state doubles as the on/off flag, so returning here keeps
                // the second tap from showing the bar again.
                if (this.activity.colorTemperatureButton.isSelected()) {
                    this.activity.resetColorTemperature();
                    return;
                }
                MainMixActivity mainActivity = this.activity;
                if (mainActivity.isSubPanelShown()) {
                    mainActivity.hideMoreLayout();
                }
                mainActivity.colorTemperatureButton.setSelected(true);
                mainActivity.colorTemperatureButton.setImageResource(R.drawable.selector_color_temperature_slt);
                ((ColorTemperatureSeekBar) mainActivity.findViewById(R.id.sb_color_temperature)).setVisibility(View.VISIBLE);
            }
        }
    }
