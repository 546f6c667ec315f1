/*
 * Handles a tap on an item in an image list. The tap may first be blocked by a premium check,
 * which broadcasts a "show_prime_view" action through the local broadcast manager and stops.
 * Otherwise the adapter's single selection moves to the tapped row, and the activity's drawing
 * view is switched to mode 7 at a level taken from that row. The position given at construction
 * drives the premium check, while the holder's current layout position drives the selection and
 * the level.
 */
package app.editor.ids;

import android.preference.PreferenceManager;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.doodle.CameraMi14UltraMappingActivity;
import com.example.doodle.RvSCImageAdapter;

import app.base.common.helpers.StaticHelpers;
import core.util.AppUtils;

public class ImageItemClickListener implements View.OnClickListener {
    public final RvSCImageAdapter adapter;
    /**
     * The position captured when the listener was built. Only the premium check reads it, because
     * onClick declares a local variable of the same name.
     */
    public final int position;
    public final SCImageViewHolder holder;

    public ImageItemClickListener( RvSCImageAdapter adapter, int position,  SCImageViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // The last ten items need premium unless ads were removed or a monthly plan is active
            if ((AppUtils.isMainPackage(adapter.context.getPackageName()) || AppUtils.isTargetStore(adapter.context.getPackageName())) && !PreferenceManager.getDefaultSharedPreferences(adapter.context).getBoolean("is_remove_ad", false)
                    && !PreferenceManager.getDefaultSharedPreferences(adapter.context).getBoolean("is_prime_month", false)
                    && position > adapter.items.size() - 11) {
                // This branch is reached when the package check passes, neither preference flag is
                // true, and the position is above items.size() - 11. For example, with 30 items
                // the bound is 19, so positions 20 to 29 are blocked. With fewer than 11 items the
                // bound is negative, so every position is blocked. Returning here leaves the
                // selection and the activity unchanged.
                StaticHelpers.sendBroadcastAction("show_prime_view", LocalBroadcastManager.getInstance(adapter.context));

                return;
            }
            // This local variable shadows the position field, so everything below uses the
            // holder's current layout position, not the one captured at construction.
            int position = holder.getLayoutPosition();
            // Every flag is cleared first, so exactly one row ends up selected.
            for (int i = 0; i < adapter.selected.size(); i++) {
                adapter.selected.set(i, false);
            }
            adapter.selected.set(position, true);
            adapter.notifyDataSetChanged();

            CameraMi14UltraMappingActivity.ImageAdapterSetup.ImageClickCallback listener = (CameraMi14UltraMappingActivity.ImageAdapterSetup.ImageClickCallback) adapter.listener;
            // Positions 0 and 1 clear advancedItemSelected, and position 2 and above set it.
            if (position > 1) {
                listener.parent.activity.advancedItemSelected = true;
            }
            else {
                listener.parent.activity.advancedItemSelected = false;
            }
            listener.parent.activity.itemHintView.setVisibility(View.GONE);
            // The simulated tap runs the item mode button's own click handler first. setMode(7)
            // follows it, so mode 7 is the mode left in place.
            listener.parent.activity.itemModeButton.performClick();

            listener.parent.activity.doodleView.setMode(7);
            // Levels are one-based: position 0 gives level 1. applyLevel runs only after the new
            // level is stored, so it reads the updated value.
            listener.parent.activity.doodleView.level = position + 1;
            listener.parent.activity.doodleView.applyLevel();
            listener.parent.activity.refreshPanels();
            listener.parent.activity.refreshButtons();
            // currentLevel is given the same one-based value as doodleView.level, keeping the
            // activity's copy in step with the view.
            listener.parent.activity.currentLevel = position + 1;
        }
    }
}
