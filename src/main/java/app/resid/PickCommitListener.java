/*
 * Commit button of pick mode: hides the picker, stops the art view picking, clears the gradient
 * and shape locks, then passes the picker's colour to the screen's colour listener.
 */
package app.resid;

import android.view.View;
import com.bramerel.solidcolorart.CameraMi14UltraSolidColorArtActivity;

/**
 * Takes the colour picked from the photo and applies it, then leaves pick mode.
 */
public class PickCommitListener implements View.OnClickListener {
    public final CameraMi14UltraSolidColorArtActivity activity;

    public PickCommitListener(CameraMi14UltraSolidColorArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickColorLayout.setVisibility(View.GONE);
        activity.pickColorView.setVisibility(View.GONE);
        activity.solidColorArtView.setIsPickColor(false);
        // Both locks are cleared before onColorPicked runs, so that call already sees them as
        // false.
        activity.isGradientLocked = false;
        activity.isShapeLocked = false;
        activity.colorListener.onColorPicked(activity.pickColorView.getColor());
    }
}
