/*
 * Shows a rate prompt. Pressing rate first records in the default shared preferences that the
 * button was pressed and at what time, then tries to open the app's store page. The later button
 * only closes the dialog and records nothing.
 */
package com.base.common.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import com.camera.mi9.R;

/**
 * Asks the user to rate the app. Rating opens the app's store page and notes when, so the screen
 * can tell on its return whether the user came back at once.
 */
public class RateDialogHelper {
    public static void showRateDialog(final Activity activity, boolean cancelable) {
        // A finishing activity can no longer host a dialog, so nothing is shown.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_dialog_title)
                .setMessage(R.string.rate_dialog_message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.rate_dialog_rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag and time are written before the store is opened, so they are
                        // kept even when no store app is installed.
                        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                                .putBoolean("is_click_btn_to_rate", true)
                                .putLong("click_btn_to_rate_time", System.currentTimeMillis())
                                .apply();
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + activity.getPackageName())));
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                })
                .setNegativeButton(R.string.rate_dialog_later, null)
                .show();
    }
}
