package com.camera.mi9.function.main.ui;

import android.preference.PreferenceManager;
import androidx.appcompat.app.AlertDialog;

import com.camera.mi9.R;

    /**
     * Runs after the delay posted by the filter click. It opens the settings panel with only the
     * filter list showing.
     */
    final class FilterPanelOpenRunnable implements Runnable {
        final FilterButtonClickListener this$0;

        FilterPanelOpenRunnable(FilterButtonClickListener listener) {
            this.this$0 = listener;
        }

        @Override
        public final void run() {
            this.this$0.activity.hideMoreLayout();
            this.this$0.activity.settingsScroll.setVisibility(4);
            this.this$0.activity.bottomRecycler.setVisibility(4);
            this.this$0.activity.effectList.setVisibility(4);
            this.this$0.activity.filterList.setVisibility(0);
            this.this$0.activity.effectList2.setVisibility(4);
            this.this$0.activity.bottomRecycler2.setVisibility(4);
            this.this$0.activity.beautyLayout.setVisibility(4);
            this.this$0.activity.clearButton.setVisibility(0);
            this.this$0.activity.findViewById(R.id.sticker_tab_divider).setVisibility(8);
            this.this$0.activity.findViewById(R.id.effect_top_divider).setVisibility(8);
            this.this$0.activity.findViewById(R.id.effect_bottom_divider).setVisibility(8);
            this.this$0.activity.openSettingsPanel();
            // An active filter shows its container and hides the collage. Otherwise an applied
            // effect only hides the collage.
            if (this.this$0.activity.filterActive) {
                this.this$0.activity.filterContainer.setVisibility(0);
                this.this$0.activity.collageContainer.setVisibility(4);
            } else if (this.this$0.activity.effectApplied) {
                this.this$0.activity.collageContainer.setVisibility(4);
            }
            // Show the filter favorite hint only the first time the filter panel opens
            if (PreferenceManager.getDefaultSharedPreferences(this.this$0.activity).getBoolean("preference_first_open_filter", true)) {
                // The dialog can be cancelled with back but not by touching outside.
                AlertDialog.Builder builder = new AlertDialog.Builder(this.this$0.activity);
                builder.setTitle(this.this$0.activity.getResources().getString(R.string.filter_favorite_title));
                builder.setMessage(this.this$0.activity.getResources().getString(R.string.filter_favorite_msg));
                builder.setPositiveButton(this.this$0.activity.getResources().getString(R.string.hdr_dialog_positive), null);
                AlertDialog dialog = builder.create();
                dialog.setOnShowListener(new FilterHintDialogShowListener(this, dialog));
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                // A failed show is ignored.
                try {
                    dialog.show();
                } catch (Exception e) {
                }
                // The flag is cleared even when show() failed, so the hint is never retried.
                PreferenceManager.getDefaultSharedPreferences(this.this$0.activity).edit().putBoolean("preference_first_open_filter", false).apply();
            }
        }
    }
