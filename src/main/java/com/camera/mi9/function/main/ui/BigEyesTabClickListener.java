package com.camera.mi9.function.main.ui;

import android.view.View;

/**
 * Handles a click on the beauty panel's fourth tab (pager index 3) by setting the activity's four
 * tab flags so only bigEyesMode is true, refreshing the tab views and moving beautyPager to that
 * page.
 */
final class BigEyesTabClickListener implements android.view.View.OnClickListener {

    final MainMixActivity mainActivity;

    BigEyesTabClickListener(MainMixActivity mainmixactivity)
    {
        mainActivity = mainmixactivity;
    }

    public final void onClick(View view)
    {
        // A click on the tab that is already selected does nothing, so the pager is not moved
        // again.
        if(!mainActivity.bigEyesMode)
        {
            mainActivity.smoothSelected = false;
            mainActivity.isAdLoaded = false;
            mainActivity.eyeEnlargeSelected = false;
            mainActivity.bigEyesMode = true;
            mainActivity.refreshBeautyTabs();
            mainActivity.beautyPager.setCurrentItem(3);
        }
    }
}
