/*
 * Opens the beauty panel when the beauty button is tapped, doing nothing while ScreenUtil.isLocked
 * reports the app root path as locked. The tap first closes the more-layout and any selected menu.
 * It then hides the sibling bottom lists and containers, shows beautyLayout and opens the settings
 * panel. On the rear camera, a one-off beauty level is applied when autoFocusReady is set and no
 * effect is applied.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.function.main.util.ScreenUtil;

    final class BeautyButtonClickListener implements View.OnClickListener {
        /**
         * Activity whose views and flags this listener reads and changes; every step goes through
         * this reference.
         */
        final MainMixActivity activity;

        BeautyButtonClickListener(MainMixActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            MainMixActivity activity;
            if (this.activity.glRender.isFrontCamera) {
                activity = this.activity;
            } else {
                activity = this.activity;
            }
            if (!ScreenUtil.isLocked(this.activity.appRootPath)) {
                // A shown sub-panel and a selected More menu are cleared before the panels are
                // swapped.
                if (this.activity.isSubPanelShown()) {
                    this.activity.hideMoreLayout();
                }
                if (this.activity.isMoreSelected()) {
                    this.activity.resetMenuState();
                }
                this.activity.hideMoreLayout();
                // Siblings are made INVISIBLE rather than GONE, so they keep their layout space
                // while beautyLayout is shown in their place.
                this.activity.settingsScroll.setVisibility(View.INVISIBLE);
                this.activity.bottomRecycler.setVisibility(View.INVISIBLE);
                this.activity.effectList.setVisibility(View.INVISIBLE);
                this.activity.filterList.setVisibility(View.INVISIBLE);
                this.activity.effectList2.setVisibility(View.INVISIBLE);
                this.activity.bottomRecycler2.setVisibility(View.INVISIBLE);
                this.activity.beautyLayout.setVisibility(View.VISIBLE);
                this.activity.openSettingsPanel();
                this.activity.filterContainer.setVisibility(View.INVISIBLE);
                this.activity.collageContainer.setVisibility(View.INVISIBLE);
                // The three dividers are GONE, so they take no space under the beauty panel.
                this.activity.findViewById(R.id.sticker_tab_divider).setVisibility(View.GONE);
                this.activity.findViewById(R.id.effect_top_divider).setVisibility(View.GONE);
                this.activity.findViewById(R.id.effect_bottom_divider).setVisibility(View.GONE);
                // Runs once per arming of autoFocusReady: clearing it after
                // applyBeautyLevel(10001) makes a second rear-camera tap skip this until something
                // sets the flag true again.
                if (!this.activity.glRender.isFrontCamera && this.activity.autoFocusReady && !this.activity.effectApplied) {
                    this.activity.applyBeautyLevel(10001);
                    this.activity.autoFocusReady = false;
                }
                // Tabs are refreshed last, after the beauty panel is visible.
                this.activity.refreshBeautyTabs();
            }
        }
    }
