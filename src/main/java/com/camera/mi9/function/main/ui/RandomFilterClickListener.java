/*
 * Applies a randomly picked filter from FilterType on a tap that ClickLimiter allows. Users with
 * either the is_remove_ad or is_prime_month preference can get any pick. Others are blocked from
 * ten named filters, and a blocked pick sends the local "show_prime_view" broadcast instead. An
 * applied filter reaches the renderer, the preview label, both filter lists and the filter UI.
 */
package com.camera.mi9.function.main.ui;

import android.content.Intent;
import android.preference.PreferenceManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.function.main.filter.helper.FilterType;
import com.camera.mi9.function.main.filter.helper.FilterTypeHelper;
import com.camera.mi9.function.main.util.ClickLimiter;

import java.util.Random;

final class RandomFilterClickListener implements View.OnClickListener {
    final MainMixActivity activity;

    RandomFilterClickListener(MainMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A limited tap is dropped entirely, with no state changed.
        if (!ClickLimiter.isLimited(CameraApplication.appContext)) {
            // Set before the pick is checked, so it stays true even when the pick is blocked.
            // RemoveFilterClickListener reads it to reset the list.
            this.activity.randomFilterPending = true;
            // Gives an index from 0 to 94, so FilterType needs at least 95 values or
            // values()[index] throws.
            int index = new Random().nextInt(95);
            // Either preference unlocks every filter; otherwise the pick passes only if its name
            // is none of the ten listed. Example: both flags false and a pick named "Sakura" falls
            // through to the broadcast.
            if (PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("is_remove_ad", false) || PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("is_prime_month", false) || (!FilterTypeHelper.getFilterName(FilterType.values()[index]).equals("Nostalgia") && !FilterTypeHelper.getFilterName(FilterType.values()[index]).equals("Pink") && !FilterTypeHelper.getFilterName(FilterType.values()[index]).equals("Oslo") && !FilterTypeHelper.getFilterName(FilterType.values()[index]).equals("Rococo") && !FilterTypeHelper.getFilterName(FilterType.values()[index]).equals("Rise") && !FilterTypeHelper.getFilterName(FilterType.values()[index]).equals("Rosy") && !FilterTypeHelper.getFilterName(FilterType.values()[index]).equals("Romance") && !FilterTypeHelper.getFilterName(FilterType.values()[index]).equals("Skin Whiten") && !FilterTypeHelper.getFilterName(FilterType.values()[index]).equals("Sweets") && !FilterTypeHelper.getFilterName(FilterType.values()[index]).equals("Sakura"))) {
                this.activity.glRender.setFilterType(FilterType.values()[index]);
                this.activity.setPreviewPath(FilterTypeHelper.getFilterName(FilterType.values()[index]));
                // The same index selects in both lists, so their item order has to match
                // FilterType's order.
                this.activity.filterList.selectItem(index);
                this.activity.filterPanel.selectItem(index);
                this.activity.filterActive = true;
                this.activity.filterContainer.setVisibility(View.VISIBLE);
                this.activity.collageContainer.setVisibility(View.INVISIBLE);
                this.activity.filterButton.setImageResource(R.drawable.selector_filter_slt);
                this.activity.filterCloseButton.setVisibility(View.VISIBLE);
                this.activity.updateHdrState();
                // Clearing these after the random pick leaves no named or typed filter recorded as
                // current.
                this.activity.currentFilterName = null;
                this.activity.currentFilterType = null;
                return;
            }
            // A blocked pick changes nothing but randomFilterPending.
            LocalBroadcastManager.getInstance(this.activity).sendBroadcast(new Intent("show_prime_view"));
        }
    }
}
