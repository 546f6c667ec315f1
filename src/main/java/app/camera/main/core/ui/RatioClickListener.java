package app.camera.main.core.ui;

import android.view.View;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** The ratio button: offers the aspect ratios (and collage layouts in the collage modes). */
public class RatioClickListener implements View.OnClickListener {
    final MainCameraMi14UltraActivity activity;

    public RatioClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainCameraMi14UltraActivity.updateRatioAndCollageUi(activity);
    }
}
