/*
 * Checks a filter strip in which the built-in types come first. Filters installed as files under
 * the online effect directory follow them. A tap must report the adapter position of the tapped
 * item, and the installed filter must be resolvable back to its file path. A long tap adds a
 * filter to the favourites, recorded in the static typeNames and favoriteCount. Afterwards that
 * filter must sit at a different index in filterTypes.
 */
package com.camera.mi9.main.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.mi9.function.main.filter.helper.FilterType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.effect.resource.EffectPaths;

@RunWith(RobolectricTestRunner.class)
public class FilterAdapterTest {

    @Test
    public void installedFiltersFollowTheBuiltInOnesAndALongTapKeepsAFavourite() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new File(EffectPaths.getOnlineEffectDir()).mkdirs();
        // The file named Amber under the online directory is what the adapter lists as an
        // installed filter.
        new File(EffectPaths.getOnlineEffectDir(), "Amber").createNewFile();
        FilterAdapter adapter = new FilterAdapter(activity,
                new ArrayList<>(Arrays.asList(FilterType.STORE, FilterType.NONE, FilterType.PINK, FilterType.ROSY)));
        final int[] told = {-1};
        // The listener stores the reported position in a one-element array, since a captured local
        // cannot be reassigned.
        adapter.setOnFilterChangeListener(new FilterAdapter.OnFilterChangeListener() {
            @Override
            public void onFilterChanged(int position) {
                told[0] = position;
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, 0, false));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // A hand-made measure and layout at 2000 by 200 pixels makes the list bind holders for
        // positions up to 4.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);

        // Four built-in types fill positions 0 to 3, so position 4 is the first installed filter.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(4, told[0]);
        // findPosition counts among the installed filters only, so Amber is at 0. With told[0] =
        // 4, subtracting items.size() must give the index whose name is Amber's absolute path.
        assertEquals(0, adapter.findPosition("Amber"));
        assertEquals(new File(EffectPaths.getOnlineEffectDir(), "Amber").getAbsolutePath(), adapter.getFilterName(told[0] - FilterAdapter.items.size()));

        // Laying out again after the tap gives position 3 a current holder before the long press.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        // Position 3 holds ROSY. After the long press ROSY must be at index 2 of filterTypes and
        // must be the only favourite.
        list.findViewHolderForAdapterPosition(3).itemView.performLongClick();
        assertEquals(FilterType.ROSY, adapter.filterTypes.get(2));
        assertEquals(Arrays.asList("ROSY"), FilterAdapter.typeNames);
        assertEquals(1, FilterAdapter.favoriteCount);
    }
}
