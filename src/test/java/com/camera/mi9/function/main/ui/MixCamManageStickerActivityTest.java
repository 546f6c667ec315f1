/*
 * Tests the sticker manager screen, which lists the folders in the sticker directory and reloads
 * on the "update_download_stickers" local broadcast. A tap deletes a sticker, and the screen shows
 * its empty view once none are left. Each test starts with one folder, local_1.
 */
package com.camera.mi9.function.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.mi9.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

import app.effect.resource.EffectPaths;

@RunWith(RobolectricTestRunner.class)
public class MixCamManageStickerActivityTest {

    private File stickerDir;

    @Before
    public void setUp() {
        // Runs AsyncTask work at once on the calling thread, so the folder scan finishes before
        // the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        stickerDir = new File(EffectPaths.getStickerDir());
        new File(stickerDir, "local_1").mkdirs();
    }

    /**
     * Idles the main looper so posted results reach the adapter, then returns the list.
     */
    private static RecyclerView list(MixCamManageStickerActivity manager) {
        shadowOf(Looper.getMainLooper()).idle();
        return manager.findViewById(R.id.sticker_list);
    }

    @Test
    public void listsDownloadedStickersAndReloadsOnBroadcast() {
        MixCamManageStickerActivity manager = Robolectric.buildActivity(MixCamManageStickerActivity.class).setup().get();
        assertEquals(1, list(manager).getAdapter().getItemCount());
        new File(stickerDir, "local_2").mkdirs();
        LocalBroadcastManager.getInstance(manager).sendBroadcast(new Intent("update_download_stickers"));
        assertEquals(2, list(manager).getAdapter().getItemCount());
    }

    @Test
    public void tappingTheLastStickerDeletesItAndShowsEmptyView() {
        MixCamManageStickerActivity manager = Robolectric.buildActivity(MixCamManageStickerActivity.class).setup().get();
        RecyclerView list = list(manager);
        // Measuring and laying out the list creates the view holder at position 0 for the click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Called again only to idle the looper, so the deletion's results are applied before the
        // checks.
        list(manager);
        assertFalse(new File(stickerDir, "local_1").exists());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, manager.findViewById(R.id.empty_view).getVisibility());
    }
}
