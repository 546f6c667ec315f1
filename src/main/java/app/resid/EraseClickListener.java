package app.resid;

import android.view.View;
import com.bramerel.solidcolorart.CameraMi14UltraSolidColorArtActivity;
import com.bramerel.solidcolorart.SolidColorArtView;
import com.camera.mi9.R;

/**
 * Turns the brush into the eraser: strokes take the colour off and show the photo.
 */
public class EraseClickListener implements View.OnClickListener {
    public final CameraMi14UltraSolidColorArtActivity activity;

    public EraseClickListener(CameraMi14UltraSolidColorArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every tab label turns white and only this brush is marked; the lists give way to the
        // brush, which now draws on the art view.
        activity.colorText.setTextColor(activity.getResources().getColor(ColorResIds.white_text_color));
        activity.gradientText.setTextColor(activity.getResources().getColor(ColorResIds.white_text_color));
        activity.lightText.setTextColor(activity.getResources().getColor(ColorResIds.white_text_color));
        activity.shapeText.setTextColor(activity.getResources().getColor(ColorResIds.white_text_color));
        activity.eraseIcon.setImageResource(R.drawable.ic_solidart_erase_select);
        activity.eraseText.setTextColor(activity.getResources().getColor(ColorResIds.accent_color));
        activity.restoreIcon.setImageResource(ResId.ic_solidart_restore);
        activity.restoreText.setTextColor(activity.getResources().getColor(ColorResIds.white_text_color));
        activity.singleColorRecycle.setVisibility(View.GONE);
        activity.gradientRecycle.setVisibility(View.GONE);
        activity.lightRecycle.setVisibility(View.GONE);
        activity.shapeRecycle.setVisibility(View.GONE);
        activity.customGradientLayout.setVisibility(View.GONE);
        activity.solidColorArtView.setCurrentAction(SolidColorArtView.ViewAction.ERASE_ACTION);
        activity.solidColorArtView.setIsCanDraw(true);
    }
}
