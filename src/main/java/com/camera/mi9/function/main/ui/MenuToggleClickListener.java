/*
 * Toggles the menu panel. A tap while the panel is visible only hides it. Otherwise the tap clears
 * the more-selection and burst state, shows the panel and runs its animation. The animation runs
 * even when the panel is null.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;

final class MenuToggleClickListener implements View.OnClickListener {

    private final MainMixActivity mainActivity;

    MenuToggleClickListener(MainMixActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (mainActivity.menuPanel != null && mainActivity.menuPanel.getVisibility() == View.VISIBLE) {
            mainActivity.menuPanel.setVisibility(View.GONE);
            return;
        }
        if (mainActivity.isMoreSelected()) {
            mainActivity.resetMenuState();
        }
        if (mainActivity.burstMode) {
            mainActivity.restoreMainControls();
        }
        if (mainActivity.menuPanel != null) {
            mainActivity.menuPanel.setVisibility(View.VISIBLE);
        }
        MainMixActivity.animateMenu(mainActivity);
    }
}
