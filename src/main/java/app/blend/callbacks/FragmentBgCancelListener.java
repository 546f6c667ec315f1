/*
 * Cancel handler for a background download in the fragment. It cancels the network request tagged
 * with the item's position, clears the fragment's selection and redraws that row. It then deletes
 * the partly downloaded file from the app's external temp folder and closes the progress dialog.
 */
package app.blend.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.io.storage.utils.FileUtils;

import com.example.blendexposure.BackgroundFragment;
import com.lzy.okgo.OkGo;

import java.io.File;

/**
 * 背景图区域取消下载按钮的监听器
 */
public class FragmentBgCancelListener implements View.OnClickListener {

    public final BackgroundFragment fragment;
    public final int position;
    public final Context context;
    public final String fileName;
    public final Dialog dialog;

    public FragmentBgCancelListener(BackgroundFragment backgroundFragment, int position, Context context, String fileName, Dialog dialog) {
        this.fragment = backgroundFragment;
        this.position = position;
        this.context = context;
        this.fileName = fileName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        OkGo.getInstance().cancelTag(this.position);
        this.fragment.selectedPosition = -1;
        this.fragment.adapter.notifyItemChanged(this.position);
        try {
            // The path is the external files dir, then temp, then fileName; getExternalFilesDir
            // can return null, and each step has its own try so the dialog is still dismissed.
            FileUtils.delete(new StringBuilder().append(this.context.getExternalFilesDir(null).getAbsolutePath()).append(File.separator).append("temp").append(File.separator).append(this.fileName).toString());
        }catch(Exception e) {

        }

        try {
            this.dialog.dismiss();
        }catch(Exception e) {

        }
    }
}
