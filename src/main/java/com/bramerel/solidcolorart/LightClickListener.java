/*
 * Handles a click on the light list. Every click records the position, refreshes the adapter and
 * hides the shape view and antiButton. Position 0 sends the local broadcast action
 * "solidcolorart_light_photo" and starts no background work, so the loading view is not shown for
 * it. Any other position shows the loading view and runs SetLightRunnable on a new thread.
 */
package com.bramerel.solidcolorart;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;


public class LightClickListener implements View.OnClickListener {
    public final CameraMi14UltraSolidColorArtActivity.LightAdapter lightAdapter;
    /**
     * Adapter position. 0 is the photo entry, and SetLightRunnable turns higher positions into a
     * zero-based light number.
     */
    public final int lightIndex;

    public LightClickListener(CameraMi14UltraSolidColorArtActivity.LightAdapter lightAdapter, int lightIndex) {
        this.lightAdapter = lightAdapter;
        this.lightIndex = lightIndex;
    }

    @Override
    public void onClick(View view) {
        this.lightAdapter.activity.selectedLightIndex = this.lightIndex;
        this.lightAdapter.notifyDataSetChanged();
        this.lightAdapter.activity.shapeView.setVisibility(View.GONE);
        this.lightAdapter.activity.antiButton.setVisibility(View.GONE);
        if (this.lightIndex == 0) {
            // First item asks for a light photo via local broadcast
            LocalBroadcastManager.getInstance(this.lightAdapter.activity).sendBroadcast(new Intent("solidcolorart_light_photo"));
        } else {
            this.lightAdapter.activity.loadingView.setVisibility(View.VISIBLE);
            this.lightAdapter.activity.loadingView.startLoading();
            new Thread(new SetLightRunnable(this)).start();
        }
    }
}
