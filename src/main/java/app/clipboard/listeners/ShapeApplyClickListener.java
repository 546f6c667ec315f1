/*
 * Commits the current shape edit and starts a ShapeTask on a copy of the static sticker bitmap.
 * Any running task is cancelled first, so only the newest task stays referenced. The copy is
 * mutable and kept in the same config, so the task never gets the static bitmap itself.
 */
package app.clipboard.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.bramerel.clipboard.CameraMi14UltraClipboardShapeActivity;

public class ShapeApplyClickListener implements View.OnClickListener {
    private final CameraMi14UltraClipboardShapeActivity activity;

    public ShapeApplyClickListener(CameraMi14UltraClipboardShapeActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.applying = true;
        if (activity.shapeItemLayout != null) {
            activity.shapeItemLayout.editDone = true;
            activity.shapeItemLayout.commitEdit();
        }
        Bitmap cloned = CameraMi14UltraClipboardShapeActivity.stickerBitmap.copy(CameraMi14UltraClipboardShapeActivity.stickerBitmap.getConfig(), true);
        // cancel(true) may interrupt a running task. The field is cleared before the new task is
        // created.
        if (activity.shapeTask != null) {
            activity.shapeTask.cancel(true);
            activity.shapeTask = null;
        }
        // Built as an inner-class instance bound to this activity, with a null argument.
        activity.shapeTask = activity.new ShapeTask(null);
        activity.shapeTask.execute(new Bitmap[]{cloned});
    }
}
