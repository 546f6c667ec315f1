package app.resid;

import android.view.View;

import com.bramerel.solidcolorart.CameraMi14UltraSolidColorArtActivity;

/**
 * Each click flips anti mode on shapeView and keeps antiButton's icon and isCustomGradientShown in
 * step. Both branches call toggleCover; only the icon and the flag differ.
 */
public class ToggleEraseClickListener implements View.OnClickListener {
    public final CameraMi14UltraSolidColorArtActivity activity;

    public ToggleEraseClickListener(CameraMi14UltraSolidColorArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // isCustomGradientShown is the flag for the anti toggle here: false means anti is being
        // switched on now.
        if (!activity.isCustomGradientShown) {
            activity.antiButton.setImageResource(ResId.ic_solidart_anti_select);
            activity.shapeView.toggleCover();
            activity.isCustomGradientShown = true;
        } else {
            activity.antiButton.setImageResource(ResId.ic_solidart_anti);
            activity.shapeView.toggleCover();
            activity.isCustomGradientShown = false;
        }
    }
}
