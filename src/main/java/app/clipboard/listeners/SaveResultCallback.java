/*
 * Receives the result of a save choice. An error shows a toast. A chosen option is stored on the
 * activity and saving starts.
 */
package app.clipboard.listeners;

import android.preference.PreferenceManager;
import android.widget.Toast;

import lib.editor.common.save.SaveCallback;
import lib.editor.common.save.SaveOption;
import com.display.toolkit.toast.ToastHelper;

import com.bramerel.clipboard.CameraMi14UltraClipboardActivity;

import core.util.AppUtils;

public class SaveResultCallback implements SaveCallback {
    private final CameraMi14UltraClipboardActivity activity;

    public SaveResultCallback(CameraMi14UltraClipboardActivity a) {
        this.activity = a;
    }

    @Override
    public void onError() {
        try {
            ToastHelper.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onSave(SaveOption o, boolean b) {
        // When b is false, default preferences record that the save dialog need not show, together
        // with this option's quality name and format.
        if (!b) {
            PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putBoolean("clipboard_save_dialog_need_show", false).apply();
            String q = AppUtils.getQualityName(o);
            PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putString("clipboard_save_quality_without_show_save_dialog", q).apply();
            PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putString("clipboard_save_format_without_show_save_dialog", o.format).apply();
        }
        // Stored before saveImage is called, so the activity holds this option when saving starts.
        activity.saveOption = o;
        activity.saveImage();
    }
}
