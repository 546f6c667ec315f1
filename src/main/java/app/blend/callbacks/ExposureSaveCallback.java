/*
 * Receives the choice from the save-options dialog. On error it shows a short error toast; on save
 * it may record the choice in default shared preferences and then starts saving the image with
 * that option.
 */
package app.blend.callbacks;

import android.preference.PreferenceManager;
import android.widget.Toast;

import core.util.AppUtils;
import lib.editor.common.save.SaveCallback;
import lib.editor.common.save.SaveOption;
import com.display.toolkit.toast.ToastHelper;

import com.example.blendexposure.CameraMi14UltraExposureChangeActivity;

/**
 * 保存选项对话框的回调，选定保存选项后开始保存图片
 */
public class ExposureSaveCallback implements SaveCallback {

    public final CameraMi14UltraExposureChangeActivity activity;

    public ExposureSaveCallback(CameraMi14UltraExposureChangeActivity exposureChangeActivity) {
        this.activity = exposureChangeActivity;
    }

    @Override
    public void onError() {
        ToastHelper.makeText(this.activity, StringIds.error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSave(SaveOption option, boolean noMore) {
        // When noMore is false the dialog flag is set to false and the chosen quality name and
        // format are stored, so both keys are written together in one apply.
        if (!noMore) {
            PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext()).edit().putBoolean("doubleexposure_save_dialog_need_show", false).apply();
            String quality = AppUtils.getQualityName(option);
            PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext()).edit().putString("doubleexposure_save_quality_without_show_save_dialog", quality).putString("doubleexposure_save_format_without_show_save_dialog", option.format).apply();
        }

        // The option is put on the activity before saveImage is called, since saveImage receives
        // only the activity as its argument.
        this.activity.saveOption = option;
        CameraMi14UltraExposureChangeActivity.saveImage(this.activity);
    }
}
