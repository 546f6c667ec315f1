/*
 * Shape tab button: shows the shape label in the accent colour and resets the other tab labels and
 * both brush labels to white, with plain brush icons. It then shows the shape list alone and turns
 * off drawing on the art view.
 */
package app.resid;

import android.view.View;
import com.bramerel.solidcolorart.CameraMi14UltraSolidColorArtActivity;

/**
 * Switches the editor to the shape tab.
 */
public class ShapeClickListener implements View.OnClickListener {
    public final CameraMi14UltraSolidColorArtActivity activity;

    public ShapeClickListener(CameraMi14UltraSolidColorArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.colorText.setTextColor(activity.getResources().getColor(ColorResIds.white_text_color));
        activity.gradientText.setTextColor(activity.getResources().getColor(ColorResIds.white_text_color));
        activity.lightText.setTextColor(activity.getResources().getColor(ColorResIds.white_text_color));
        activity.shapeText.setTextColor(activity.getResources().getColor(ColorResIds.accent_color));
        // Plain erase and restore icons clear any brush highlight left from the erase or restore
        // buttons.
        activity.eraseIcon.setImageResource(ResId.ic_solidart_erase);
        activity.eraseText.setTextColor(activity.getResources().getColor(ColorResIds.white_text_color));
        activity.restoreIcon.setImageResource(ResId.ic_solidart_restore);
        activity.restoreText.setTextColor(activity.getResources().getColor(ColorResIds.white_text_color));
        activity.singleColorRecycle.setVisibility(View.GONE);
        activity.gradientRecycle.setVisibility(View.GONE);
        activity.lightRecycle.setVisibility(View.GONE);
        activity.shapeRecycle.setVisibility(View.VISIBLE);
        // With drawing off, touches on the art view stop acting as the brush while the shape list
        // is open.
        activity.solidColorArtView.setIsCanDraw(false);
        // Hiding the custom gradient panel here means it never stays open beside the shape list.
        activity.customGradientLayout.setVisibility(View.GONE);
    }
}
