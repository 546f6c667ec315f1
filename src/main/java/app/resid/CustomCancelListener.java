/*
 * Hides the custom gradient editor and clears both side flags the colour picker's listener reads,
 * leaving the current gradient as it was.
 */
package app.resid;

import android.view.View;
import com.bramerel.solidcolorart.CameraMi14UltraSolidColorArtActivity;

/**
 * Closes the custom gradient editor without applying it.
 */
public class CustomCancelListener implements View.OnClickListener {
    public final CameraMi14UltraSolidColorArtActivity activity;

    public CustomCancelListener(CameraMi14UltraSolidColorArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.customGradientLayout.setVisibility(View.GONE);
        activity.isGradientLocked = false;
        activity.isShapeLocked = false;
        // The transparency panel comes back only while isLightLocked is set.
        if (activity.isLightLocked) {
            activity.transparencyLayout.setVisibility(View.VISIBLE);
        }
    }
}
