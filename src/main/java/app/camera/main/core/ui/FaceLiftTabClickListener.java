package app.camera.main.core.ui;

import android.view.View;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** The beauty panel's face-lift tab: turns the pager to its level row. */
public class FaceLiftTabClickListener implements View.OnClickListener {
    final MainCameraMi14UltraActivity activity;

    public FaceLiftTabClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.beautyPager.setCurrentItem(2);
    }
}
