/*
 * Runs with the outcome of saving. On success it opens the share activity with the output path and
 * then passes that path to AppUtils.scanFile; otherwise it shows an error toast. On both branches
 * it clears the activity's saveOption.
 */
package app.blend.callbacks;

import android.content.Intent;
import android.widget.Toast;

import core.util.AppUtils;
import com.display.toolkit.toast.ToastHelper;

import com.base.common.CameraMi14UltraShareActivity;
import com.example.blendexposure.CameraMi14UltraExposureChangeActivity;

/**
 * 保存图片后回调到分享结果中，此处用于启动分享Activity
 */
public class ShareResultTask implements Runnable {

    public final Boolean success;

    public final CameraMi14UltraExposureChangeActivity.SaveResultListener listener;

    public ShareResultTask(CameraMi14UltraExposureChangeActivity.SaveResultListener shareResponse, Boolean success) {
        this.listener = shareResponse;
        this.success = success;
    }

    @Override
    public void run() {
        Intent intent;
        if (this.success) {
            intent = new Intent(this.listener.activity, CameraMi14UltraShareActivity.class);
            // The share activity receives enter_from_camera as false and extra_output as the saved
            // file path.
            intent.putExtra("enter_from_camera", false);
            intent.putExtra("extra_output", this.listener.activity.outputPath);
            this.listener.activity.startActivity(intent);
            // The share screen opens before scanFile is given the output path.
            this.listener.activity.overridePendingTransition(AnimIds.activity_in, 0);
            AppUtils.scanFile(this.listener.activity.getApplicationContext(), this.listener.activity.outputPath);
        } else {
            ToastHelper.makeText(this.listener.activity, StringIds.error, Toast.LENGTH_SHORT).show();
        }

        // saveOption is reset on both branches, so the next save begins with no option chosen.
        this.listener.activity.saveOption = null;
    }
}
