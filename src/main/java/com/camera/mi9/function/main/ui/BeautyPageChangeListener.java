/*
 * Maps the beauty pager's selected page to the activity's four tab flags and refreshes the tab
 * views. The tab click listeners move the same pager and set the same flags, so a swipe and a tap
 * on the same page end in the same state.
 */
package com.camera.mi9.function.main.ui;

import androidx.viewpager.widget.ViewPager;

final class BeautyPageChangeListener implements ViewPager.OnPageChangeListener {

    final MainMixActivity mainActivity;

    BeautyPageChangeListener(MainMixActivity mainmixactivity)
    {
        mainActivity = mainmixactivity;
    }

    /**
     * Scroll state and scroll offsets are ignored; only the selected page changes anything.
     */
    public final void onPageScrollStateChanged(int i)
    {
    }

    public final void onPageScrolled(int i, float f, int j)
    {
    }

    // keeps the beauty tab flags in step with the pager position
    public final void onPageSelected(int i)
    {
        // Each case sets exactly one flag to true: 0 sets smoothSelected, 1 sets isAdLoaded, 2
        // sets eyeEnlargeSelected and 3 sets bigEyesMode. refreshBeautyTabs is called only after
        // all four flags have been written.
        switch(i)
        {
        case 0:
            mainActivity.smoothSelected = true;
            mainActivity.isAdLoaded = false;
            mainActivity.eyeEnlargeSelected = false;
            mainActivity.bigEyesMode = false;
            mainActivity.refreshBeautyTabs();
            return;

        case 1:
            mainActivity.smoothSelected = false;
            mainActivity.isAdLoaded = true;
            mainActivity.eyeEnlargeSelected = false;
            mainActivity.bigEyesMode = false;
            mainActivity.refreshBeautyTabs();
            return;

        case 2:
            mainActivity.smoothSelected = false;
            mainActivity.isAdLoaded = false;
            mainActivity.eyeEnlargeSelected = true;
            mainActivity.bigEyesMode = false;
            mainActivity.refreshBeautyTabs();
            return;

        case 3:
            mainActivity.smoothSelected = false;
            mainActivity.isAdLoaded = false;
            mainActivity.eyeEnlargeSelected = false;
            mainActivity.bigEyesMode = true;
            mainActivity.refreshBeautyTabs();
            break;

        // Any other page index leaves the flags and the tab views unchanged.
        default:
            break;
        }
    }
}
