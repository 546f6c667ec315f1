/*
 * Checks that tapping a row of SceneAdapter stores that row's text as preference_scene in the
 * default shared preferences, marks the row as selected and calls the registered listener with its
 * position. The adapter is shown in a real RecyclerView that is measured and laid out, so row
 * views exist to be tapped.
 */
package com.camera.mi9.main.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProModeAdapterTest {

    @Test
    public void tapStoresThePickUnderTheListsPreferenceAndTellsTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        // Orientation 0 is horizontal, and the order is not reversed.
        list.setLayoutManager(new LinearLayoutManager(activity, 0, false));
        SceneAdapter adapter = new SceneAdapter(activity, new ArrayList<>(Arrays.asList("auto", "night")));
        // A one-element array lets the anonymous listener write the position back; -1 shows that
        // it was never called.
        final int[] told = {-1};
        adapter.setOnItemClickListener(new SceneAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                told[0] = position;
            }
        });
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Without an exact measure and layout no view holders are bound, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals("night", PreferenceManager.getDefaultSharedPreferences(activity).getString("preference_scene", "auto"));
        assertEquals(1, adapter.selectedPosition);
        assertEquals(1, told[0]);
    }
}
