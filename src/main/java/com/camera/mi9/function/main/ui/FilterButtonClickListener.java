/*
 * Handles the filter button when ActivityStateUtil.isBusy is false. Burst mode or a dirty filter
 * state make the tap restore the main controls instead. Otherwise menus are closed, an ad check
 * may run, and FilterPanelOpenRunnable is posted on the decor view to open the panel.
 */
package com.camera.mi9.function.main.ui;

import android.preference.PreferenceManager;
import android.view.View;

import com.base.common.stats.AnalyticsLogger;
import com.camera.mi9.function.main.util.ActivityStateUtil;
import com.sdkauta.ad.AdManager;

    final class FilterButtonClickListener implements View.OnClickListener {
        final MainMixActivity activity;

        FilterButtonClickListener(MainMixActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            MainMixActivity mainActivity = this.activity;
            if (!ActivityStateUtil.isBusy(CameraApplication.rootPath)) {
                if (this.activity.burstMode) {
                    this.activity.restoreMainControls();
                    return;
                }
                if (this.activity.isMoreSelected()) {
                    this.activity.resetMenuState();
                }
                this.activity.hideMoreLayout();
                if (!this.activity.filterDirty) {
                    // Delay in milliseconds before the panel opens; it stays 0 unless the
                    // loaded-ad branch sets 500.
                    long j = 0;
                    // nextInt(n) is 0 with chance 1/n, where n comes from "fb_show_interval_times"
                    // (default "1"): n=1 always passes, n=3 passes about one tap in three. A
                    // non-numeric value throws NumberFormatException, and n of 0 or less makes
                    // nextInt throw. Both the remove-ad and prime flags must also be false.
                    if (this.activity.random.nextInt(Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(this.activity).getString("fb_show_interval_times", "1")).intValue()) == 0 && !PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("is_prime_month", false)) {
                        // With the "chaye3" unit loaded, the panel waits 500 ms and the event is
                        // logged. Otherwise a load is requested and the panel opens at once.
                        if (AdManager.getInstance(this.activity.getApplicationContext()).isAdLoaded("chaye3")) {
                            j = 500;
                            AnalyticsLogger.logEvent(this.activity, "chaye3", "open_filter");
                        } else {
                            AdManager.getInstance(this.activity.getApplicationContext()).loadAd(this.activity, "chaye3");
                        }
                    }
                    // The panel opens on the UI thread through the decor view's handler after j
                    // ms.
                    this.activity.getWindow().getDecorView().postDelayed(new FilterPanelOpenRunnable(this), j);
                    return;
                }
                this.activity.restoreMainControls();
            }
        }
    }
