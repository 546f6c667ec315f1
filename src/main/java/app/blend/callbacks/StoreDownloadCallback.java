/*
 * OkGo file callback for a background download started from the background store. On success the
 * archive is unzipped into unzipDir and removed. The files in unzipDir/folderName are then sent as
 * back and front paths, with the thumbnail path, in a local click_bg_store_item broadcast, and the
 * store activity closes without animation. Errors while unzipping or reading files show a
 * load-failure toast, and the dialog is dismissed afterwards in both cases. Server errors cancel
 * the request, show a busy message and delete any partial file; progress updates set the bar and
 * the status text.
 */
package app.blend.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.base.common.helpers.StaticHelpers;
import lib.image.base.util.bitmap.BitmapUtils;

import com.camera.mi9.main.ui.MarqueeTextView;
import com.camera.mi9.main.ui.seekbar.NumberProgressBar;
import com.example.blendexposure.CameraMi14UltraBackgroundStoreActivity;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;

/**
 * 下载背景的回调
 */
public class StoreDownloadCallback extends FileCallback {

    public final CameraMi14UltraBackgroundStoreActivity activity;
    public final MarqueeTextView statusView;
    public final Dialog dialog;
    public final int position;
    public final String unzipDir;
    public final String folderName;
    public final String thumbPath;
    public final NumberProgressBar progressBar;

    /**
     * downloadDir and downloadName go to FileCallback; unzipDir plus folderName is where extracted
     * images are looked for, and thumbPath is only passed on in the broadcast.
     */
    public StoreDownloadCallback(CameraMi14UltraBackgroundStoreActivity backgroundStoreActivity, String downloadDir, String downloadName, String unzipDir, String folderName, String thumbPath, Dialog dialog, MarqueeTextView statusView, int position, NumberProgressBar progressBar) {
        super(downloadDir, downloadName);
        this.activity = backgroundStoreActivity;
        this.unzipDir = unzipDir;
        this.folderName = folderName;
        this.thumbPath = thumbPath;
        this.dialog = dialog;
        this.statusView = statusView;
        this.position = position;
        this.progressBar = progressBar;
    }

    @Override
    public void onSuccess(Response<File> response) {
        if (response.isSuccessful()) {
            try {
                BitmapUtils.unzip(response.body().getAbsolutePath(), this.unzipDir);
                File downloadedFile = response.body();
                if ((downloadedFile != null) && (downloadedFile.exists())) {
                    response.body().delete();
                }

                File folder = new File(new StringBuilder().append(this.unzipDir).append(File.separator).append(this.folderName).toString());
                if (folder.exists()) {
                    File[] files = folder.listFiles();
                    // With exactly one file, that file is sent as the back path and the front path
                    // is an empty string.
                    if (files.length == 1) {
                        Intent intent = new Intent("click_bg_store_item");
                        intent.putExtra("bg_store_thumb_path", this.thumbPath);
                        intent.putExtra("bg_store_back_path", files[0].getAbsolutePath());
                        intent.putExtra("bg_store_front_path", "");
                        LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent);
                        this.activity.finish();
                        this.activity.overridePendingTransition(0, 0);
                    } else {
                        Intent intent = new Intent("click_bg_store_item");
                        intent.putExtra("bg_store_thumb_path", this.thumbPath);
                        // Otherwise only the first two files are used, and the one whose absolute
                        // path contains "back" becomes the back path. For example, files
                        // [x_back.png, x_front.png] send back=x_back.png and front=x_front.png. An
                        // empty folder also reaches this branch, where files[0] throws and the
                        // toast is shown.
                        if (files[0].getAbsolutePath().contains("back")) {
                            intent.putExtra("bg_store_back_path", files[0].getAbsolutePath());
                            intent.putExtra("bg_store_front_path", files[1].getAbsolutePath());
                        } else {
                            intent.putExtra("bg_store_back_path", files[1].getAbsolutePath());
                            intent.putExtra("bg_store_front_path", files[0].getAbsolutePath());
                        }
                        LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent);
                        this.activity.finish();
                        this.activity.overridePendingTransition(0, 0);
                    }
                }
            } catch (Exception e) {
                Toast.makeText(this.activity, "Failed to load background, please try again", Toast.LENGTH_SHORT).show();
            }

            try {
                // The dialog is dismissed after success and after caught failures; an unsuccessful
                // response skips the whole block and leaves it open.
                this.dialog.dismiss();
            }catch (Exception e) {}
        }
    }

    @Override
    public void onError(Response<File> response) {
        super.onError(response);
        // Unlike the fragment callback there is no selection to reset, so only the status text,
        // the request and the partial file are handled.
        this.statusView.setText("The server is busy, please try later");
        OkGo.getInstance().cancelTag(this.position);
        File downloadedFile = response.body();
        if ((downloadedFile != null) && (downloadedFile.exists())) {
            response.body().delete();
        }
    }

    @Override
    public void downloadProgress(Progress progress) {
        int percent = StaticHelpers.roundScaledChain((((float) progress.currentSize)*((float) 1)), progress.totalSize, ((float) 1), ((float) 100));
        this.progressBar.setProgress(percent);
        // Equal currentSize and totalSize mark the final update, which switches the text to
        // Downloaded.
        if (progress.currentSize == progress.totalSize) {
            this.statusView.setText("Downloaded");
        } else {
            this.statusView.setText("Downloading");
        }
    }
}
