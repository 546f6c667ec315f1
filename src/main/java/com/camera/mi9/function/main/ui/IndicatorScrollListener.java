/*
 * Brings the main activity in line with the new mode from IndicatorState once the mode indicator
 * stops scrolling. Setting slots 9, 12 and 1 take collage, night and HDR state strings. Each
 * change is followed by notifyDataSetChanged so the filter list redraws. Two runnables are then
 * posted on the indicator list to finish the switch.
 */
package com.camera.mi9.function.main.ui;

import android.app.Fragment;
import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.function.main.indicator.IndicatorScroller;
import com.camera.mi9.function.main.indicator.IndicatorState;

final class IndicatorScrollListener implements IndicatorScroller.ScrollStatusListener {
    final MainMixActivity activity;

    IndicatorScrollListener(MainMixActivity mainMixActivity) {
        this.activity = mainMixActivity;
    }

    @Override
    public final void onScrollFinished() {
        // Acts only during a switch that has not yet been handled; isSwitchPending is cleared
        // first, so a repeat call within the same switch does nothing.
        if (IndicatorState.isSwitching && IndicatorState.isSwitchPending) {
            IndicatorState.isSwitchPending = false;
            Fragment fragment;
            if (IndicatorState.getCurrentMode() == 3) {
                this.activity.settingStates.set(9, "collage_off");
                this.activity.filterAdapter.notifyDataSetChanged();
            } else {
                // Outside mode 3 the collage slot becomes collage_useless and, when the collage
                // fragment and its view both exist, its 1x1 ratio button is clicked.
                this.activity.settingStates.set(9, "collage_useless");
                this.activity.filterAdapter.notifyDataSetChanged();
                fragment = this.activity.getFragmentManager().findFragmentById(R.id.fragment_collage);
                if (fragment != null) {
                    View view = fragment.getView();
                    if (view != null) {
                        view.findViewById(R.id.ib_ratio_1x1).performClick();
                    }
                }
            }
            // Mode 1 turns night scene off through toggleNightScene when it was on, then marks the
            // slot night_useless. Other modes keep an active night_on and otherwise reset the slot
            // to night_off, so leaving mode 1 turns night_useless back into night_off.
            if (IndicatorState.getCurrentMode() == 1) {
                if (((String) this.activity.settingStates.get(12)).equals("night_on")) {
                    MainMixActivity.toggleNightScene(this.activity);
                }
                this.activity.settingStates.set(12, "night_useless");
                this.activity.filterAdapter.notifyDataSetChanged();
                this.activity.firstResume = false;
            } else {
                if (!((String) this.activity.settingStates.get(12)).equals("night_on")) {
                    this.activity.settingStates.set(12, "night_off");
                    this.activity.filterAdapter.notifyDataSetChanged();
                }
                this.activity.firstResume = true;
            }
            if (IndicatorState.getCurrentMode() == 0) {
                if (this.activity.flashButton2 != null) {
                    this.activity.flashButton2.setImageResource(R.drawable.ic_food_flash_off);
                }
            } else {
                this.activity.disableFoodMode();
                if (this.activity.flashButton2 != null) {
                    this.activity.flashButton2.setImageResource(R.drawable.ic_flash_off);
                }
            }
            if (IndicatorState.getCurrentMode() == 0 || IndicatorState.getCurrentMode() == 4 || IndicatorState.getCurrentMode() == 5) {
                this.activity.settingStates.set(1, "hdr_useless");
                this.activity.filterAdapter.notifyDataSetChanged();
            }
            this.activity.indicatorList.postDelayed(new ModeControlsRestoreRunnable(this), 450);
            this.activity.indicatorList.postDelayed(new ModeSwitchFinishRunnable(this), 350);
        }
    }
}
