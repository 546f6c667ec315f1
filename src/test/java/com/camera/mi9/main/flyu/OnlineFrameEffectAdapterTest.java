/*
 * Checks that a frame effect becomes selectable once two things hold: its folder exists under the
 * online effect directory, and its name is marked "downloaded" in default preferences. A tap on
 * that frame must then be reported through the EffectResetH listener. The adapter sits in a
 * horizontal RecyclerView that is measured and laid out by hand, so that view holders exist for
 * the first positions.
 */
package com.camera.mi9.main.flyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.effect.resource.EffectPaths;
import app.effect.resource.EffectRegistry;
import app.render.EffectResetH;

@RunWith(RobolectricTestRunner.class)
public class OnlineFrameEffectAdapterTest {

    @Test
    public void tapOnADownloadedFrameHandsItsFolderToTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The folder and the preference are both set before the adapter is built.
        new File(EffectPaths.getOnlineEffectDir(), "frame_2").mkdirs();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("frame_2", "downloaded").apply();
        OnlineFrameEffectAdapter adapter = new OnlineFrameEffectAdapter(activity);
        // A one-element array lets the anonymous listener store its argument, since a captured
        // local variable cannot be reassigned.
        final EffectRegistry.EffectItem[] chosen = new EffectRegistry.EffectItem[1];
        adapter.setOnEffectChangeListener(new EffectResetH() {
            @Override
            public void onEffectSelected(EffectRegistry.EffectItem item) {
                chosen[0] = item;
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, 0, false));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Without an explicit measure and layout the list binds no children, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A tap on position 0 must report nothing. The downloaded frame sits at position 1, and
        // selectedPosition must follow that tap.
        assertNull(chosen[0]);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals("frame_2", chosen[0].path);
        assertEquals(1, adapter.selectedPosition);
    }
}
