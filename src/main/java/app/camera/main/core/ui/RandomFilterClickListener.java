package app.camera.main.core.ui;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.camera.mi9.function.main.filter.helper.FilterType;
import com.camera.mi9.function.main.filter.helper.FilterTypeHelper;
import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import core.camera.app.base.ui.ClickUtils;

/**
 * Puts a random built-in filter on the preview and marks it in the grid. The ten prime filters go
 * on only for a prime user ("is_remove_ad" or "is_prime_month"); otherwise the prime offer is asked
 * for ("show_prime_view") and nothing changes.
 */
public class RandomFilterClickListener implements View.OnClickListener {
    static final List<String> PRIME_FILTERS = Arrays.asList("Nostalgia", "Pink", "Oslo", "Rococo", "Rise", "Rosy", "Romance",
            "Skin Whiten", "Sweets", "Sakura");
    final MainCameraMi14UltraActivity activity;

    public RandomFilterClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick(ClickUtils.defaultKey())) {
            return;
        }
        // The store (0) and none (1) are left out of the draw.
        FilterType type = FilterType.values()[2 + new Random().nextInt(93)];
        boolean prime = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_remove_ad", false)
                || PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_prime_month", false);
        if (!prime && PRIME_FILTERS.contains(FilterTypeHelper.getFilterName(type))) {
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("show_prime_view"));
            return;
        }
        int position = activity.filterAdapter.filterTypes.indexOf(type);
        activity.filterAdapter.selectedPosition = position;
        activity.filterAdapter.notifyDataSetChanged();
        activity.filterList.scrollToPosition(position);
        new FilterChangeListener(activity).onFilterChanged(position);
    }
}
