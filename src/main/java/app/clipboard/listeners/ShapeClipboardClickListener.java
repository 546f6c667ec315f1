/*
 * Finishes shape editing: it flags the scene list as finished and refreshes it, then snapshots the
 * shape container as a bitmap. Any running ProcessTask is then replaced with a new one that
 * receives that snapshot.
 */
package app.clipboard.listeners;

import android.graphics.Bitmap;
import android.view.View;

import lib.image.base.util.bitmap.BitmapUtils;

import com.bramerel.clipboard.CameraMi14UltraClipboardShapeActivity;

public class ShapeClipboardClickListener implements View.OnClickListener {

    public final CameraMi14UltraClipboardShapeActivity activity;

    public ShapeClipboardClickListener(CameraMi14UltraClipboardShapeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shapeEditing = false;
        if (activity.sceneRecycler != null) {
            activity.sceneRecycler.finished = true;
            activity.sceneRecycler.refresh();
        }

        Bitmap bitmap = BitmapUtils.getBitmapFromView(activity.shapeContainer);

        // The previous task is asked to cancel with cancel(true) before being replaced, so the
        // activity holds only the newest task.
        if (activity.processTask != null) {
            activity.processTask.cancel(true);
            activity.processTask = null;
        }

        activity.processTask = activity.new ProcessTask(null);
        activity.processTask.execute(new Bitmap[]{bitmap});
    }
}
