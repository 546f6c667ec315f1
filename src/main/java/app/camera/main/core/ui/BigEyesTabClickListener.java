package app.camera.main.core.ui;

import android.view.View;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** The beauty panel's big-eyes tab: turns the pager to its level row. */
public class BigEyesTabClickListener implements View.OnClickListener {
    final MainCameraMi14UltraActivity activity;

    public BigEyesTabClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.beautyPager.setCurrentItem(3);
    }
}
