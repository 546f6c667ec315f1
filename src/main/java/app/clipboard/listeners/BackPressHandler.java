/*
 * Handles back by closing the topmost open layer and leaving the screen only when nothing is open.
 * The checks run in a fixed order: color picker, sticker edit bar, then the four panels. Each
 * layer is closed by simulating a click on its own cancel or close button, so that button's
 * listener does the work. With nothing open, the exit depends on how the screen was reached: from
 * the homepage, from the editor, or otherwise through a confirmation.
 */
package app.clipboard.listeners;

import android.preference.PreferenceManager;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.base.common.helpers.StaticHelpers;
import lib.editor.common.util.EditorUtils;

import com.bramerel.clipboard.CameraMi14UltraClipboardActivity;

public class BackPressHandler implements View.OnClickListener {
    private final CameraMi14UltraClipboardActivity activity;

    public BackPressHandler(CameraMi14UltraClipboardActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.colorPickerLayout.getVisibility() == View.VISIBLE) {
                activity.colorPickerCancelButton.performClick();
            } else if (activity.stickerEditLayout.getVisibility() == View.VISIBLE) {
                activity.stickerEditCloseButton.performClick();
            } else if (activity.firstPanelLayout.getVisibility() == View.VISIBLE) {
                // If the fragment's close button is null, the panel stays open and this back press
                // has no visible effect.
                if (activity.firstPanelFragment.closeButton != null) {
                    activity.firstPanelFragment.closeButton.performClick();
                }
            } else if (activity.backgroundPanelLayout.getVisibility() == View.VISIBLE) {
                if (activity.backgroundFragment.closeButton != null) {
                    activity.backgroundFragment.closeButton.performClick();
                }
            } else if (activity.borderPanelLayout.getVisibility() == View.VISIBLE) {
                if (activity.borderFragment.closeButton != null) {
                    activity.borderFragment.closeButton.performClick();
                }
            } else if (activity.fourthPanelLayout.getVisibility() == View.VISIBLE) {
                if (activity.fourthPanelFragment.closeButton != null) {
                    activity.fourthPanelFragment.closeButton.performClick();
                }
            } else if (CameraMi14UltraClipboardActivity.fromHomepage) {
                // Writes the homepage flag to default preferences before finishing. The exit plays
                // the scale-out animation with no enter animation.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("from_homepage_edit", true).apply();
                activity.finish();
                activity.overridePendingTransition(0, AnimationResIds.clipboard_scale_out);
            } else if (EditorUtils.launchedFromEditor) {
                // Sends the finish action through the local broadcast manager, so only receivers
                // in this process that are registered for it are told, before this screen closes.
                StaticHelpers.sendBroadcastAction("finish_clipboard_view", LocalBroadcastManager.getInstance(activity));
                activity.finish();
                activity.overridePendingTransition(0, AnimationResIds.clipboard_out);
            } else {
                // Neither launch source applies, so leaving is left to the activity's
                // confirmation.
                activity.confirmExit();
            }
            // These resets run after every branch, including one that only closed a panel. The
            // panel fragments are kept: a panel left open under the sticker edit bar still closes.
            activity.firstPanelShown = false;
            activity.backgroundPanelShown = false;
            activity.borderPanelShown = false;
            activity.fourthPanelShown = false;
        } catch (Exception e) {
        }
    }
}
