/*
 * Opens the filter panel on the UI thread after FilterButtonClickListener posts it with a 0 or 500
 * ms delay. It hides the sibling bottom lists, shows filterList and clearButton, and opens the
 * settings panel. It then sets container visibility from filterActive and effectApplied. While
 * "preference_first_open_filter" is true (its default), it shows a hint dialog once and stores
 * false.
 */
package com.camera.mi9.function.main.ui;

import android.preference.PreferenceManager;
import android.view.View;
import androidx.appcompat.app.AlertDialog;

import com.camera.mi9.R;

    final class FilterPanelOpenRunnable implements Runnable {
        /**
         * Click listener that posted this runnable; the activity is reached through it.
         */
        final FilterButtonClickListener listener;

        FilterPanelOpenRunnable(FilterButtonClickListener listener) {
            this.listener = listener;
        }

        @Override
        public final void run() {
            this.listener.activity.hideMoreLayout();
            this.listener.activity.settingsScroll.setVisibility(View.INVISIBLE);
            this.listener.activity.bottomRecycler.setVisibility(View.INVISIBLE);
            this.listener.activity.effectList.setVisibility(View.INVISIBLE);
            this.listener.activity.filterList.setVisibility(View.VISIBLE);
            this.listener.activity.effectList2.setVisibility(View.INVISIBLE);
            this.listener.activity.bottomRecycler2.setVisibility(View.INVISIBLE);
            this.listener.activity.beautyLayout.setVisibility(View.INVISIBLE);
            this.listener.activity.clearButton.setVisibility(View.VISIBLE);
            this.listener.activity.findViewById(R.id.sticker_tab_divider).setVisibility(View.GONE);
            this.listener.activity.findViewById(R.id.effect_top_divider).setVisibility(View.GONE);
            this.listener.activity.findViewById(R.id.effect_bottom_divider).setVisibility(View.GONE);
            this.listener.activity.openSettingsPanel();
            // filterActive takes precedence. With it set, the filter container is shown and the
            // collage hidden. With only effectApplied, the collage is hidden and the filter
            // container is left as it was. With neither, both are untouched.
            if (this.listener.activity.filterActive) {
                this.listener.activity.filterContainer.setVisibility(View.VISIBLE);
                this.listener.activity.collageContainer.setVisibility(View.INVISIBLE);
            } else if (this.listener.activity.effectApplied) {
                this.listener.activity.collageContainer.setVisibility(View.INVISIBLE);
            }
            // Show the filter favorite hint only the first time the filter panel opens
            if (PreferenceManager.getDefaultSharedPreferences(this.listener.activity).getBoolean("preference_first_open_filter", true)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.listener.activity);
                builder.setTitle(this.listener.activity.getResources().getString(R.string.filter_favorite_title));
                builder.setMessage(this.listener.activity.getResources().getString(R.string.filter_favorite_msg));
                builder.setPositiveButton(this.listener.activity.getResources().getString(R.string.hdr_dialog_positive), null);
                AlertDialog dialog = builder.create();
                // The show listener is attached before show(), so it runs for this showing and
                // sets up the positive button.
                dialog.setOnShowListener(new FilterHintDialogShowListener(this, dialog));
                dialog.setCancelable(true);
                // Back can cancel the dialog, but a touch outside it cannot.
                dialog.setCanceledOnTouchOutside(false);
                // A failing show() is swallowed, so the filter panel stays open even when the hint
                // cannot be displayed.
                try {
                    dialog.show();
                } catch (Exception e) {
                }
                // The flag is cleared whether or not the dialog showed, so the hint is never
                // retried; apply() writes it asynchronously.
                PreferenceManager.getDefaultSharedPreferences(this.listener.activity).edit().putBoolean("preference_first_open_filter", false).apply();
            }
        }
    }
