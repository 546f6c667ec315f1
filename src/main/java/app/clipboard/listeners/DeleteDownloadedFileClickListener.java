/*
 * Cancels a frame download, deletes its file and closes the dialog. Requests tagged with the
 * position are cancelled and the selection is cleared before the file is removed. The delete and
 * the dismiss each sit in their own try, so a failed delete still lets the dialog close.
 */
package app.clipboard.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.io.storage.utils.FileUtils;

import com.bramerel.clipboard.ClipboardFrameFragment;
import com.lzy.okgo.OkGo;

import java.io.File;

public class DeleteDownloadedFileClickListener implements View.OnClickListener {
    private final ClipboardFrameFragment fragment;
    private final int position;
    private final Context context;
    private final String fileName;
    private final Dialog dialog;
    
    public DeleteDownloadedFileClickListener(ClipboardFrameFragment f, int pos, Context ctx, String url, Dialog d) {
        this.fragment = f;
        this.position = pos;
        this.context = ctx;
        this.fileName = url;
        this.dialog = d;
    }
    
    @Override
    public void onClick(View v) {
        OkGo.getInstance().cancelTag(position);
        fragment.selectedPosition = -1;
        if (fragment.adapter != null) fragment.adapter.notifyDataSetChanged();
        try {
            // Builds the path from the app's external files directory, then PhotoEditor, then the
            // name passed in as url, for example .../files/PhotoEditor/frame.zip. If the directory
            // is unavailable the exception is swallowed and nothing is deleted.
            String path = context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "PhotoEditor" + File.separator + fileName;
            FileUtils.delete(path);
        } catch (Exception e) {}
        try { dialog.dismiss(); } catch (Exception e) {}
    }
}
