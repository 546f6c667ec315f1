package com.camera.mi9.function.main.ui;

import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.function.main.util.ScreenUtil;

    /**
     * Opens the beauty panel.
     */
    final class BeautyButtonClickListener implements View.OnClickListener {
        final MainMixActivity this$0;

        BeautyButtonClickListener(MainMixActivity activity) {
            this.this$0 = activity;
        }

        @Override
        public final void onClick(View view) {
            MainMixActivity activity;
            if (this.this$0.glRender.isFrontCamera) {
                activity = this.this$0;
            } else {
                activity = this.this$0;
            }
            if (!ScreenUtil.isLocked(this.this$0.appRootPath)) {
                // Open sub-panels and menus are closed first so that only the beauty layout stays
                // up.
                if (this.this$0.isSubPanelShown()) {
                    this.this$0.hideMoreLayout();
                }
                if (this.this$0.isMoreSelected()) {
                    this.this$0.resetMenuState();
                }
                this.this$0.hideMoreLayout();
                // INVISIBLE keeps each hidden list's layout space, while the dividers below use
                // GONE and free theirs.
                this.this$0.settingsScroll.setVisibility(4);
                this.this$0.bottomRecycler.setVisibility(4);
                this.this$0.effectList.setVisibility(4);
                this.this$0.filterList.setVisibility(4);
                this.this$0.effectList2.setVisibility(4);
                this.this$0.bottomRecycler2.setVisibility(4);
                this.this$0.beautyLayout.setVisibility(0);
                this.this$0.openSettingsPanel();
                this.this$0.filterContainer.setVisibility(4);
                this.this$0.collageContainer.setVisibility(4);
                this.this$0.findViewById(R.id.sticker_tab_divider).setVisibility(8);
                this.this$0.findViewById(R.id.effect_top_divider).setVisibility(8);
                this.this$0.findViewById(R.id.effect_bottom_divider).setVisibility(8);
                // applyBeautyLevel(10001) runs at most once per autoFocusReady, and only on the
                // rear camera with no effect applied. Clearing the flag stops it repeating on
                // later openings.
                if (!this.this$0.glRender.isFrontCamera && this.this$0.autoFocusReady && !this.this$0.effectApplied) {
                    this.this$0.applyBeautyLevel(10001);
                    this.this$0.autoFocusReady = false;
                }
                this.this$0.refreshBeautyTabs();
            }
        }
    }
