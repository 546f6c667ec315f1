/*
 * Tests that the filter list shows the given built-in kinds followed by the lookup files in the
 * online effect directory, in name order. It also checks that positions map to kinds and file
 * paths, and that a tap or a programmatic selection is reported through the listener and the
 * selected index.
 */
package com.camera.mi9.function.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.camera.mi9.function.main.filter.helper.FilterNames;
import com.camera.mi9.function.main.filter.helper.FilterType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.effect.resource.EffectPaths;

@RunWith(RobolectricTestRunner.class)
public class DownloadAdapterTest {

    @Test
    public void downloadedFiltersFollowTheBuiltInsAndATapReportsTheirKind() throws Exception {
        File dir = new File(EffectPaths.getOnlineEffectDir());
        dir.mkdirs();
        // Empty files are enough, since the adapter is expected to list them by name.
        new FileOutputStream(new File(dir, "b_lookup.png")).close();
        new FileOutputStream(new File(dir, "a_lookup.png")).close();
        // A downloaded effect's folder is no filter.
        new File(dir, "online_1").mkdirs();
        List<FilterType> types = new ArrayList<>();
        // The first 95 kinds are the built-in ones, and the downloaded files take the positions
        // after them.
        for (int i = 0; i < 95; i++) {
            types.add(FilterType.values()[i]);
        }
        DownloadAdapter adapter = new DownloadAdapter(RuntimeEnvironment.getApplication(), types);
        // 95 kinds plus the two files give 97.
        assertEquals(97, adapter.getItemCount());

        // "a_lookup.png" sorts first at 95, so "b_lookup.png" is at 96. getFilterPath takes the
        // index among the files: 96 - 95 = 1. Index 5 lies past both files and gives null.
        int position = adapter.findPosition("b_lookup.png");
        assertEquals(96, position);
        assertEquals(new File(dir, "b_lookup.png").getAbsolutePath(), adapter.getFilterPath(position - 95));
        assertNull(adapter.getFilterPath(5));
        assertEquals(true, FilterNames.isDownloaded(adapter.getFilterType(position)));

        final int[] changed = {-1};
        final FilterType[] kind = {null};
        adapter.setOnFilterChangeListener(new DownloadAdapter.OnFilterChangeListener() {
            @Override
            public void onFilterChanged(int pos, FilterType filterType) {
                changed[0] = pos;
                kind[0] = filterType;
            }

            @Override
            public void onScrollTo(int pos) {
            }
        });
        FilterRecyclerView list = new FilterRecyclerView(RuntimeEnvironment.getApplication(), null);
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        // A 4000-pixel-tall layout lays out enough rows from the top that child 2 is the row at
        // adapter position 2.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 4000);
        list.getChildAt(2).performClick();
        assertEquals(2, changed[0]);
        assertEquals(FilterType.NOSTALGIA, kind[0]);
        assertEquals(2, adapter.selectedIndex);

        // selectItem changes selectedIndex as a tap does; position 1 holds NONE.
        list.selectItem(1);
        assertEquals(1, adapter.selectedIndex);
        assertEquals(FilterType.NONE, adapter.getFilterType(adapter.selectedIndex));
    }
}
