/*
 * Switches the effect panel between the sticker grid and the effect grids by tab index. Sticker
 * tabs choose the adapter's source and refresh it; effect tabs change which adapter
 * onlineEffectList shows. Valid tabs run from 0 to 10.
 */
package app.camera.main.core.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;
import com.camera.mi9.main.ui.StickerAdapter;
import com.camera.mi9.main.ui.StickerTabAdapter;

import java.io.File;

import app.effect.resource.EffectPaths;

/**
 * A tab of the effect panel: the effect tabs (0 to 6) show their list in the effect grids, the
 * sticker tabs (7 the watermark stickers, 8 to 10 the folders "wave", "emojis" and "other") show
 * the sticker grid.
 */
public class StickerTabClickListener implements StickerTabAdapter.OnTabClickListener {
    static final String[] FOLDERS = {"wave", "emojis", "other"};
    final MainCameraMi14UltraActivity activity;

    public StickerTabClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClick(int tab) {
        // Tabs 7 and above are sticker tabs, and each branch shows one of the two areas and hides
        // the other.
        boolean stickers = tab >= 7;
        activity.effectScrollView.setVisibility(stickers ? View.INVISIBLE : View.VISIBLE);
        activity.stickerList.setVisibility(stickers ? View.VISIBLE : View.INVISIBLE);
        if (stickers) {
            StickerAdapter adapter = activity.stickerAdapter;
            if (tab == 7) {
                adapter.showWatermark = true;
            } else {
                // The shared list is emptied first, so a missing folder leaves an empty grid
                // instead of the previous folder's files.
                activity.effectHistory.clear();
                // Tab 8 maps to FOLDERS[0], which is "wave"; tab 9 maps to "emojis" and tab 10 to
                // "other".
                File folder = new File(EffectPaths.getStickerDir(), FOLDERS[tab - 8]);
                if (folder.isDirectory()) {
                    activity.loadFileList(folder.getAbsolutePath());
                }
                // The adapter gets the list even when the folder is absent, so the grid always
                // matches the tab just chosen.
                adapter.setData(activity.effectHistory);
            }
            adapter.refresh();
            return;
        }
        // The extra effect list shows only on tab 1; every other effect tab hides it.
        activity.effectList.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        RecyclerView.Adapter online;
        switch (tab) {
            case 0:
                online = activity.downloadAdapter;
                break;
            case 2:
                online = activity.onlineNewAdapter;
                break;
            case 3:
                online = activity.onlineSummerAdapter;
                break;
            case 4:
                online = activity.onlineGlassesAdapter;
                break;
            case 5:
                online = activity.onlineScenesAdapter;
                break;
            case 6:
                online = activity.onlineFrameAdapter;
                break;
            // Tab 1 and any index not listed above use the general online effect adapter.
            default:
                online = activity.onlineEffectAdapter;
                break;
        }
        activity.onlineEffectList.setAdapter(online);
    }
}
