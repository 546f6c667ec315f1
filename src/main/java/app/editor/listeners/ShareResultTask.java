/*
 * Finishes a background save for the owning activity. On success it scans the output file, opens
 * the share screen with its path and recycles the temporary bitmap; on failure it drops that
 * bitmap reference and shows an error toast. Either way loadingTask is cleared and the progress
 * dialog dismissed.
 */
package app.editor.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.base.common.CameraMi14UltraShareActivity;
import com.funnyBg.CameraMi14UltraFunnyBgActivity;

import app.R;
import com.display.toolkit.toast.ToastHelper;
import core.util.AppUtils;

public class ShareResultTask implements Runnable {
    private final CameraMi14UltraFunnyBgActivity.SaveTask owner;
    private final Boolean success;

    public ShareResultTask(CameraMi14UltraFunnyBgActivity.SaveTask owner, Boolean bool) {
        this.owner = owner;
        this.success = bool;
    }

    @Override
    public void run() {
        // success is a Boolean, so a null value throws on unboxing here.
        if (success) {
            Intent intent = new Intent(owner.owner, CameraMi14UltraShareActivity.class);
            intent.putExtra("enter_from_camera", false);
            intent.putExtra("extra_output", owner.owner.outputPath);
            AppUtils.scanFile(owner.owner.getApplicationContext(), owner.owner.outputPath);
            owner.owner.startActivity(intent);
            owner.owner.overridePendingTransition(R.anim.activity_in, 0);
            // Recycled only after startActivity; the share screen receives the file path, not this
            // bitmap.
            try {
                if (owner.owner.tempBitmap != null && !owner.owner.tempBitmap.isRecycled()) {
                    owner.owner.tempBitmap.recycle();
                    owner.owner.tempBitmap = null;
                }
            } catch (Exception ignored) {
            }
        } else {
            owner.owner.tempBitmap = null;
            try {
                ToastHelper.makeText(owner.owner, R.string.error, Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
            }
        }
        owner.owner.loadingTask = null;
        owner.progressDialog.dismiss();
    }
}
