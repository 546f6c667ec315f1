/*
 * Clears every sticker from the activity's sticker view, then hides whichever view was tapped, so
 * the button that does this removes itself.
 */
package app.camera.main.core.ui;

import android.view.View;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** Takes every sticker off the preview. */
public class RemoveStickerClickListener implements View.OnClickListener {
    final MainCameraMi14UltraActivity activity;

    public RemoveStickerClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The stickers are cleared before the button hides, so the view is already empty when the
        // button disappears.
        activity.stickerView.clear();
        v.setVisibility(View.GONE);
    }
}
