/*
 * Opens the sticker panel unless CameraPermissionChecker.isDenied is true for the root path. It
 * closes menus, swaps filterList and beautyLayout for settingsScroll, shows the stored sticker tab
 * and bottomRecycler2, and opens the settings panel. Finally it sets container visibility from
 * effectApplied and filterActive.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;

import com.camera.mi9.function.main.util.CameraPermissionChecker;

    final class StickerButtonClickListener implements View.OnClickListener {
        final MainMixActivity activity;

        StickerButtonClickListener(MainMixActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            if (!CameraPermissionChecker.isDenied(CameraApplication.rootPath)) {
                if (this.activity.isMoreSelected()) {
                    this.activity.resetMenuState();
                }
                this.activity.hideMoreLayout();
                this.activity.filterList.setVisibility(View.INVISIBLE);
                this.activity.settingsScroll.setVisibility(View.VISIBLE);
                this.activity.beautyLayout.setVisibility(View.INVISIBLE);
                // The grid is hidden before the stored tab is shown, since tabs 7 to 9 show in it.
                this.activity.effectList2.setVisibility(View.INVISIBLE);
                // Static helper that takes the activity and shows its stored sticker tab.
                MainMixActivity.showStickerTab(this.activity);
                this.activity.bottomRecycler2.setVisibility(View.VISIBLE);
                this.activity.openSettingsPanel();
                // effectApplied takes precedence: the collage is shown and the filter container
                // hidden. Otherwise filterActive only hides the filter container, and with neither
                // flag both are left as they were.
                if (this.activity.effectApplied) {
                    this.activity.collageContainer.setVisibility(View.VISIBLE);
                    this.activity.filterContainer.setVisibility(View.INVISIBLE);
                    return;
                }
                if (this.activity.filterActive) {
                    this.activity.filterContainer.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
