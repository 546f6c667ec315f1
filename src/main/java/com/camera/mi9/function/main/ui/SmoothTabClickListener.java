/*
 * Handles a click on the beauty panel's first tab (pager index 0) by setting the activity's four
 * tab flags so only smoothSelected is true, refreshing the tab views and moving beautyPager to
 * that page.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;

final class SmoothTabClickListener implements View.OnClickListener {

    final MainMixActivity mainActivity;

    SmoothTabClickListener(MainMixActivity mainmixactivity)
    {
        mainActivity = mainmixactivity;
    }

    public final void onClick(View view)
    {
        // A click on the tab that is already selected does nothing, so the pager is not moved
        // again.
        if(!mainActivity.smoothSelected)
        {
            mainActivity.smoothSelected = true;
            mainActivity.isAdLoaded = false;
            mainActivity.eyeEnlargeSelected = false;
            mainActivity.bigEyesMode = false;
            mainActivity.refreshBeautyTabs();
            mainActivity.beautyPager.setCurrentItem(0);
        }
    }
}
