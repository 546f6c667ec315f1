package app.camera.main.core.ui;

import androidx.viewpager.widget.ViewPager;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/**
 * The beauty pager's rows are smoothing, tone, face lift and big eyes; turning to one selects
 * its tab, and the tabs and the level bar follow.
 */
public class BeautyPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainCameraMi14UltraActivity activity;

    public BeautyPageChangeListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.smoothSelected = position == 0;
        activity.toneSelected = position == 1;
        activity.faceliftSelected = position == 2;
        activity.bigEyesSelected = position == 3;
        activity.updateBeautyTabs();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
