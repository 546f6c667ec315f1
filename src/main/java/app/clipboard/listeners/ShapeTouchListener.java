/*
 * Any touch on the watched view ends the current shape edit by marking it done and committing it.
 * Down, move and up each commit again. Returning true consumes every event, so the view's own
 * touch handling never runs.
 */
package app.clipboard.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.bramerel.clipboard.CameraMi14UltraClipboardShapeActivity;

public class ShapeTouchListener implements View.OnTouchListener {
    private final CameraMi14UltraClipboardShapeActivity activity;

    public ShapeTouchListener(CameraMi14UltraClipboardShapeActivity a) {
        this.activity = a;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.shapeItemLayout != null) {
            activity.shapeItemLayout.editDone = true;
            activity.shapeItemLayout.commitEdit();
        }
        return true;
    }
}
