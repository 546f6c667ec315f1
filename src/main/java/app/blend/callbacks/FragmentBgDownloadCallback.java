/*
 * OkGo file callback that downloads a background archive inside the fragment. On success the
 * archive is unzipped into unzipDir and deleted, and the row at position becomes selected. The
 * first file in unzipDir/folderName is decoded as the new background, set on the blend view and
 * the activity's static bgBitmap, and announced with a local change_bg_icon broadcast. On error
 * the request is cancelled, the selection cleared and any partial file removed; progress updates
 * drive the bar and the status text.
 */
package app.blend.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.base.common.helpers.StaticHelpers;
import lib.image.base.util.bitmap.BitmapUtils;

import com.camera.mi9.main.ui.MarqueeTextView;
import com.camera.mi9.main.ui.seekbar.NumberProgressBar;
import com.example.blendexposure.BackgroundFragment;
import com.example.blendexposure.CameraMi14UltraDoubleExposureActivity;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;

/**
 * 下载背景的回调
 */
public class FragmentBgDownloadCallback extends FileCallback {

    public final BackgroundFragment fragment;
    public final Dialog dialog;
    public final MarqueeTextView statusView;
    public final NumberProgressBar progressBar;
    public final String unzipDir;
    public final int position;
    public final String folderName;

    /**
     * downloadDir and downloadName go to FileCallback, which uses them for the downloaded archive;
     * unzipDir and folderName locate the extracted images.
     */
    public FragmentBgDownloadCallback(BackgroundFragment backgroundFragment, String downloadDir, String downloadName, String unzipDir, int position, String folderName, Dialog dialog, MarqueeTextView statusView, NumberProgressBar progressBar) {
        super(downloadDir, downloadName);
        this.fragment = backgroundFragment;
        this.unzipDir = unzipDir;
        this.position = position;
        this.folderName = folderName;
        this.dialog = dialog;
        this.statusView = statusView;
        this.progressBar = progressBar;
    }

    @Override
    public void onSuccess(Response<File> response) {
        // Nothing here runs, not even dismissing the dialog, unless response.isSuccessful() is true.
        if (response.isSuccessful()) {
            try {
                // Unzipping must come before the delete below, because the downloaded archive is
                // the unzip source.
                BitmapUtils.unzip(response.body().getAbsolutePath(), this.unzipDir);
                File downloadedFile = response.body();
                if ((downloadedFile != null) && (downloadedFile.exists())) {
                    response.body().delete();
                }

                this.fragment.selectedPosition = this.position;
                this.fragment.adapter.notifyDataSetChanged();
                File folder = new File(new StringBuilder().append(this.unzipDir).append(File.separator).append(this.folderName).toString());
                if (folder.exists()) {
                    File[] files = folder.listFiles();
                    // Only files[0] is used, and File.listFiles gives no order, so with several
                    // files any one of them may become the background.
                    this.fragment.bgBitmap = BitmapFactory.decodeFile(files[0].getAbsolutePath());
                    this.fragment.blendView.setIsMultiRes(false);
                    this.fragment.blendView.setDstBitmap(Bitmap.createBitmap(this.fragment.bgBitmap));
                    CameraMi14UltraDoubleExposureActivity.bgBitmap = Bitmap.createBitmap(this.fragment.bgBitmap);
                    LocalBroadcastManager.getInstance(this.fragment.context).sendBroadcast(new Intent("change_bg_icon"));
                }
            } catch (Exception e) { }

            try {
                // The dialog is closed even when unzipping or decoding threw, because that
                // exception is caught above.
                this.dialog.dismiss();
            } catch(Exception e) { }
        }
    }

    @Override
    public void onError(Response<File> response) {
        // The dialog is not dismissed here; it stays open and shows the busy message in its status
        // view.
        super.onError(response);
        this.statusView.setText("The server is busy, please try later");
        OkGo.getInstance().cancelTag(this.position);
        this.fragment.selectedPosition = -1;
        File downloadedFile = response.body();
        if ((downloadedFile != null) && (downloadedFile.exists())) {
            response.body().delete();
        }
        this.fragment.adapter.notifyItemChanged(this.position);
    }

    @Override
    public void downloadProgress(Progress progress) {
        int percent = StaticHelpers.roundScaledChain((((float) progress.currentSize)*((float) 1)), progress.totalSize, ((float) 1), ((float) 100));
        this.progressBar.setProgress(percent);
        // Equal sizes mark the final progress update; any earlier update shows Downloading.
        if (progress.currentSize == progress.totalSize) {
            this.statusView.setText("Downloaded");
        } else {
            this.statusView.setText("Downloading");
        }
    }
}
