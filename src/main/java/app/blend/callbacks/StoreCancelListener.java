/*
 * Cancel handler for a download in the background store. It cancels the request tagged with the
 * item's position, deletes the partial file under the external temp folder and dismisses the
 * progress dialog. Unlike the fragment version it keeps no selection, so no row is redrawn.
 */
package app.blend.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.io.storage.utils.FileUtils;

import com.example.blendexposure.CameraMi14UltraBackgroundStoreActivity;
import com.lzy.okgo.OkGo;

import java.io.File;

/**
 * 背景图区域取消下载按钮的监听器
 */
public class StoreCancelListener implements View.OnClickListener {

    public final CameraMi14UltraBackgroundStoreActivity activity;
    public final int position;
    public final Context context;
    public final String fileName;
    public final Dialog dialog;

    public StoreCancelListener(CameraMi14UltraBackgroundStoreActivity backgroundStoreActivity, int position, Context context, String fileName, Dialog dialog) {
        this.activity = backgroundStoreActivity;
        this.position = position;
        this.context = context;
        this.fileName = fileName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        OkGo.getInstance().cancelTag(this.position);
        try {
            // Each step has its own try, so a failed delete, such as when getExternalFilesDir
            // returns null, still lets the dialog close.
            FileUtils.delete(new StringBuilder().append(this.context.getExternalFilesDir(null).getAbsolutePath()).append(File.separator).append("temp").append(File.separator).append(this.fileName).toString());
        } catch(Exception e) {

        }
        try {
            this.dialog.dismiss();
        }catch(Exception e) {

        }
    }
}
