/*
 * Tracks one frame download made through OkGo's FileCallback. Progress updates a bar and a status
 * text. Success unzips the archive into savePath, deletes the archive and notifies the fragment's
 * download listener. Failure shows a busy message and clears the selection. The fragment's
 * frameType, 1 to 4, picks which listener method gets the position and path; any other value
 * notifies no one but still marks the item downloaded.
 */
package app.clipboard.listeners;

import android.app.Dialog;

import lib.image.base.util.bitmap.BitmapUtils;

import com.camera.mi9.main.ui.MarqueeTextView;
import com.camera.mi9.main.ui.seekbar.NumberProgressBar;
import com.lzy.okgo.model.Progress;
import com.bramerel.clipboard.ClipboardFrameFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;

import core.util.AppUtils;

public class ClipboardFrameDownloadCallback extends FileCallback {
    private final ClipboardFrameFragment fragment;
    private final String savePath;
    private final int position;
    private final Dialog dialog;
    private final MarqueeTextView statusText;
    private final NumberProgressBar progressBar;
    
    public ClipboardFrameDownloadCallback(ClipboardFrameFragment f, String downloadUrl, String infoMarker, String savePath, int pos, Dialog d, MarqueeTextView txt, NumberProgressBar bar) {
        super(downloadUrl, infoMarker);
        this.fragment = f;
        this.savePath = savePath;
        this.position = pos;
        this.dialog = d;
        this.statusText = txt;
        this.progressBar = bar;
    }
    
    @Override
    public void downloadProgress(Progress p) {
        // The helper's result, computed from currentSize, totalSize and the constants 1 and 100,
        // becomes the bar's progress value.
        int percent = c.b.b.a.a_2.f(p.currentSize * 1.0f, p.totalSize, 1.0f, 100.0f);
        progressBar.setProgress(percent);
        // The text switches to Downloaded only when current equals total, for example 5000 of 5000
        // bytes.
        if (p.currentSize == p.totalSize) statusText.setText("Downloaded");
        else statusText.setText("Downloading");
    }
    
    @Override
    public void onSuccess(Response<File> r) {
        // An unsuccessful response does nothing here, so the dialog and its text stay as they
        // were.
        if (r.isSuccessful()) {
            try {
                // Extraction happens before the archive file is deleted, so the zip is removed
                // only after its contents are in savePath.
                BitmapUtils.unzip(r.body().getAbsolutePath(), savePath);
                File f = r.body();
                if (f != null && f.exists()) f.delete();
                
                if (fragment.downloadListener != null) {
                    if (fragment.frameType == 1) fragment.downloadListener.onFirstTypeDownloaded(position, savePath);
                    else if (fragment.frameType == 2) fragment.downloadListener.onSecondTypeDownloaded(position, savePath);
                    else if (fragment.frameType == 3) fragment.downloadListener.onThirdTypeDownloaded(position, savePath);
                    else if (fragment.frameType == 4) fragment.downloadListener.onFourthTypeDownloaded(position, savePath);
                }
                // Marking and selecting happen only after the listener call returns normally. An
                // exception goes to onError instead, which resets the selection to -1.
                AppUtils.markDownloaded(fragment.downloadedItems, position);
                fragment.selectedPosition = position;
                if (fragment.adapter != null) fragment.adapter.notifyDataSetChanged();
            } catch (Exception e) {
                onError(r);
                return;
            }
            // If unzipping or notifying threw, the dialog stays open and shows the error message.
            try { dialog.dismiss(); } catch (Exception e) {}
        }
    }
    
    @Override
    public void onError(Response<File> r) {
        super.onError(r);
        statusText.setText("The server is busy, please try later");
        // Cancels the OkGo requests tagged with this item's position.
        OkGo.getInstance().cancelTag(position);
        // -1 clears the selection made on success, so the adapter redraws with no item selected.
        fragment.selectedPosition = -1;
        File f = r.body();
        if (f != null && f.exists()) f.delete();
        if (fragment.adapter != null) fragment.adapter.notifyDataSetChanged();
    }
}
