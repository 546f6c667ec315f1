/*
 * Decides whether to show the rate dialog, using timestamps and flags kept in the default shared
 * preferences. Nothing happens until more than 43200 s (12 h) have passed since
 * first_record_enter_app_time. After that, if an ad has been shown, the 12-hour wait starts over.
 * Otherwise the dialog shows on the first eligible run, on any run while the under-10-seconds flag
 * is unset, or every 48 hours once that flag is set.
 */
package com.camera.mi9.function.main.ui;

import android.preference.PreferenceManager;

import com.base.common.dialog.RateDialogHelper;

final class RateDialogRunnable implements Runnable {

    final MainMixActivity mainActivity;

    RateDialogRunnable(MainMixActivity mainmixactivity)
    {
        mainActivity = mainmixactivity;
    }

    public final void run()
    {
        // A missing start time defaults to 0, which makes the elapsed time huge, so this check
        // passes at once.
        if((System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(mainActivity).getLong("first_record_enter_app_time", 0L)) / 1000L > 0xa8c0L)
        {
            if(!PreferenceManager.getDefaultSharedPreferences(mainActivity).getBoolean("is_the_app_had_show_ad", false))
            {
                if(!PreferenceManager.getDefaultSharedPreferences(mainActivity).getBoolean("first_show_mix_rate_dialog", false))
                {
                    PreferenceManager.getDefaultSharedPreferences(mainActivity).edit().putBoolean("first_show_mix_rate_dialog", true).apply();
                    RateDialogHelper.showRateDialog(mainActivity, true);
                    return;
                }
                // Shows the dialog on every run while this flag is false. It also sets
                // other_show_mix_rate_dialog, which this code never reads.
                if(!PreferenceManager.getDefaultSharedPreferences(mainActivity).getBoolean("click_btn_to_rate_back_time_less_10_s", false))
                {
                    PreferenceManager.getDefaultSharedPreferences(mainActivity).edit().putBoolean("other_show_mix_rate_dialog", true).apply();
                    RateDialogHelper.showRateDialog(mainActivity, true);
                    return;
                }
                // If no rate-back time is saved, the default is now, so 0 s have elapsed and the
                // dialog waits. Otherwise the dialog shows after 172800 s (48 h), the flag is
                // cleared and the 48-hour clock restarts.
                if((System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(mainActivity).getLong("click_btn_to_rate_back_time", System.currentTimeMillis())) / 1000L > 172800L)
                {
                    PreferenceManager.getDefaultSharedPreferences(mainActivity).edit().putBoolean("other_show_mix_rate_dialog", true).apply();
                    RateDialogHelper.showRateDialog(mainActivity, true);
                    PreferenceManager.getDefaultSharedPreferences(mainActivity).edit().putBoolean("click_btn_to_rate_back_time_less_10_s", false).apply();
                    PreferenceManager.getDefaultSharedPreferences(mainActivity).edit().putLong("click_btn_to_rate_back_time", System.currentTimeMillis()).apply();
                    return;
                }
            } else
            {
                PreferenceManager.getDefaultSharedPreferences(mainActivity).edit().putLong("first_record_enter_app_time", System.currentTimeMillis()).apply();
                PreferenceManager.getDefaultSharedPreferences(mainActivity).edit().putBoolean("click_btn_to_rate_back_time_less_10_s", false).apply();
            }
        }
    }
}
