package app.resid;

import android.view.View;
import com.bramerel.solidcolorart.CameraMi14UltraSolidColorArtActivity;

/**
 * Leaves pick mode without a colour; the transparency bar comes back if it was showing.
 */
public class PickCancelListener implements View.OnClickListener {
    public final CameraMi14UltraSolidColorArtActivity activity;

    public PickCancelListener(CameraMi14UltraSolidColorArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickColorLayout.setVisibility(View.GONE);
        activity.pickColorView.setVisibility(View.GONE);
        activity.solidColorArtView.setIsPickColor(false);
        if (activity.isLightLocked) {
            activity.transparencyLayout.setVisibility(View.VISIBLE);
        }
    }
}
