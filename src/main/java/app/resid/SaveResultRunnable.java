/*
 * Ends a save task by acting on saveSuccess, then clears saveOption and hides loadingView in both
 * cases. On success it calls EditorUtils.onPhotoSaved, delivers savePath by one of two routes and
 * then recycles resultBitmap. On failure it only drops the resultBitmap reference, without
 * recycling it, and shows an error toast.
 */
package app.resid;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.base.common.CameraMi14UltraShareActivity;
import com.base.common.loading.RotateLoading;
import com.bramerel.solidcolorart.CameraMi14UltraSolidColorArtActivity;

import lib.editor.common.util.EditorUtils;
import com.display.toolkit.toast.ToastHelper;
import core.util.AppUtils;

public class SaveResultRunnable implements Runnable {
    public final CameraMi14UltraSolidColorArtActivity.SaveTask task;
    /**
     * A boxed Boolean: the if at the start of run unboxes it, so a null value throws
     * NullPointerException before any cleanup, leaving saveOption and loadingView untouched.
     */
    public final Boolean saveSuccess;

    public SaveResultRunnable(CameraMi14UltraSolidColorArtActivity.SaveTask task, Boolean saveSuccess) {
        this.task = task;
        this.saveSuccess = saveSuccess;
    }

    @Override
    public void run() {
        if (saveSuccess) {
            CameraMi14UltraSolidColorArtActivity activity = task.activity;
            EditorUtils.onPhotoSaved();
            // Broadcast packages get only a local broadcast carrying savePath. Only the other
            // branch calls scanFile and opens the share screen.
            if (AppUtils.isArtPhotoApp(activity.getPackageName())) {
                Intent intent = new Intent("art_photo_save_succee");
                intent.putExtra("art_photo_save_path", activity.savePath);
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            } else {
                Intent intent = new Intent(activity, CameraMi14UltraShareActivity.class);
                intent.putExtra("enter_from_camera", false);
                intent.putExtra("extra_output", activity.savePath);
                AppUtils.scanFile(activity.getApplicationContext(), activity.savePath);
                activity.startActivity(intent);
                activity.overridePendingTransition(AnimationResIds.activity_in, 0);
            }
            // Recycling comes after both branches have used savePath. resultBitmap is set to null
            // only when it is recycled here, and any exception from the check or the recycle is
            // swallowed.
            try {
                if (task.activity.resultBitmap != null && !task.activity.resultBitmap.isRecycled()) {
                    task.activity.resultBitmap.recycle();
                    task.activity.resultBitmap = null;
                }
            } catch (Exception ignored) {
                //do nothing
            }
        } else {
            // The failure path clears the reference but does not call recycle, unlike the success
            // path.
            task.activity.resultBitmap = null;
            try {
                ToastHelper.makeText(task.activity, StringRes.error, Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
                //do nothing
            }
        }

        // Reached after success and failure alike, so saveOption is cleared and the loader stopped
        // once the result has been handled.
        task.activity.saveOption = null;
        RotateLoading loading = task.activity.loadingView;
        // loadingView may be null, in which case the stop and hide steps are skipped.
        if (loading != null) {
            loading.stop();
            task.activity.loadingView.setVisibility(View.GONE);
        }
    }
}
