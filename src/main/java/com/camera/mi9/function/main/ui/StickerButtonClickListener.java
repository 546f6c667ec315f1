package com.camera.mi9.function.main.ui;

import android.view.View;

import com.camera.mi9.function.main.util.CameraPermissionChecker;

    /**
     * Opens the effect panel with the settings list and the second bottom recycler showing.
     */
    final class StickerButtonClickListener implements View.OnClickListener {
        final MainMixActivity this$0;

        StickerButtonClickListener(MainMixActivity activity) {
            this.this$0 = activity;
        }

        @Override
        public final void onClick(View view) {
            MainMixActivity activity = this.this$0;
            // Nothing opens while CameraPermissionChecker reports denied.
            if (!CameraPermissionChecker.isDenied(CameraApplication.rootPath)) {
                if (this.this$0.isMoreSelected()) {
                    this.this$0.resetMenuState();
                }
                this.this$0.hideMoreLayout();
                this.this$0.filterList.setVisibility(4);
                this.this$0.settingsScroll.setVisibility(0);
                this.this$0.beautyLayout.setVisibility(4);
                // The grid is hidden before the stored tab is shown, since tabs 7 to 9 show in it.
                this.this$0.effectList2.setVisibility(4);
                MainMixActivity.showStickerTab(this.this$0);
                this.this$0.bottomRecycler2.setVisibility(0);
                this.this$0.openSettingsPanel();
                // An applied effect takes precedence: the collage shows and the filter container
                // hides. Otherwise an active filter only hides its container.
                if (this.this$0.effectApplied) {
                    this.this$0.collageContainer.setVisibility(0);
                    this.this$0.filterContainer.setVisibility(4);
                    return;
                }
                if (this.this$0.filterActive) {
                    this.this$0.filterContainer.setVisibility(4);
                }
            }
        }
    }
