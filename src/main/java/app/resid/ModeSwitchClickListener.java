/*
 * On each click, gives colorText the accent color and the other labels white_text_color, and
 * resets the erase and restore icons. It then shows only singleColorRecycle among the four lists,
 * hides customGradientLayout and turns drawing off on solidColorArtView. The listener holds no
 * state of its own; every click writes the same values to the activity's views.
 */
package app.resid;

import android.view.View;

import com.bramerel.solidcolorart.CameraMi14UltraSolidColorArtActivity;

public class ModeSwitchClickListener implements View.OnClickListener {
    public final CameraMi14UltraSolidColorArtActivity activity;

    public ModeSwitchClickListener(CameraMi14UltraSolidColorArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each color is read through Resources.getColor on every click rather than cached, so it
        // follows the resources of the activity's current configuration.
        activity.colorText.setTextColor(activity.getResources().getColor(ColorResIds.accent_color));
        activity.gradientText.setTextColor(activity.getResources().getColor(ColorResIds.white_text_color));
        activity.lightText.setTextColor(activity.getResources().getColor(ColorResIds.white_text_color));
        activity.shapeText.setTextColor(activity.getResources().getColor(ColorResIds.white_text_color));
        activity.eraseIcon.setImageResource(ResId.ic_solidart_erase);
        activity.eraseText.setTextColor(activity.getResources().getColor(ColorResIds.white_text_color));
        activity.restoreIcon.setImageResource(ResId.ic_solidart_restore);
        activity.restoreText.setTextColor(activity.getResources().getColor(ColorResIds.white_text_color));
        activity.gradientRecycle.setVisibility(View.GONE);
        activity.lightRecycle.setVisibility(View.GONE);
        activity.shapeRecycle.setVisibility(View.GONE);
        activity.singleColorRecycle.setVisibility(View.VISIBLE);
        // Runs on every click, so solidColorArtView ends up unable to draw whatever its state was
        // before.
        activity.solidColorArtView.setIsCanDraw(false);
        activity.customGradientLayout.setVisibility(View.GONE);
    }
}
