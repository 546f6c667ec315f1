/*
 * Toggles the aspect ratio between full screen and 4:3, but only at indicator index 3 with capture
 * enabled. isPaused holds the active choice: when false, the tap switches to "fs" and sets it
 * true; when true, the tap switches back to "4x3". The icon is set to the ratio being switched to.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.function.main.indicator.IndicatorState;

final class RatioClickListener implements View.OnClickListener {

    private final MainMixActivity mainActivity;

    RatioClickListener(MainMixActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (IndicatorState.getIndex() != 3) return;
        if (!MainMixActivity.captureEnabled) return;
        if (mainActivity.isMoreSelected()) {
            mainActivity.resetMenuState();
        }
        // An applied effect is dismissed by clicking the collage container before the ratio
        // changes.
        if (mainActivity.effectApplied && mainActivity.collageContainer != null) {
            mainActivity.collageContainer.performClick();
        }
        if (!MainMixActivity.isPaused) {
            mainActivity.ratioButton.setImageResource(R.drawable.ic_ratio_fs);
            MainMixActivity.isPaused = true;
            mainActivity.isIndicatorClicked = false;
            // In both branches isIndicatorClicked is cleared and prepareModeSwitch runs before
            // switchAspectRatio.
            MainMixActivity.prepareModeSwitch(mainActivity);
            MainMixActivity.switchAspectRatio(mainActivity, "fs");
        } else {
            mainActivity.ratioButton.setImageResource(R.drawable.ic_ratio_4x3);
            MainMixActivity.isPaused = false;
            mainActivity.isIndicatorClicked = false;
            MainMixActivity.prepareModeSwitch(mainActivity);
            MainMixActivity.switchAspectRatio(mainActivity, "4x3");
        }
    }
}
