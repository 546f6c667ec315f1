/*
 * Closes the shape screen with no enter animation and the scale-out exit, the reverse of the
 * scale-in used when OpenShapeEditorClickListener opens it.
 */
package app.clipboard.listeners;

import android.view.View;

import com.bramerel.clipboard.CameraMi14UltraClipboardShapeActivity;

public class CloseShapeClickListener implements View.OnClickListener {
    private final CameraMi14UltraClipboardShapeActivity activity;

    public CloseShapeClickListener(CameraMi14UltraClipboardShapeActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(0, AnimationResIds.clipboard_scale_out);
    }
}
