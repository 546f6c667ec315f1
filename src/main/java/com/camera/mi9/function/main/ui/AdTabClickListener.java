/*
 * Handles a click on the beauty panel's second tab (pager index 1) by setting the activity's four
 * tab flags so only isAdLoaded is true, refreshing the tab views and moving beautyPager to that
 * page.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;

final class AdTabClickListener implements android.view.View.OnClickListener {

    final MainMixActivity mainActivity;

    AdTabClickListener(MainMixActivity mainmixactivity)
    {
        mainActivity = mainmixactivity;
    }

    public final void onClick(View view)
    {
        // A click on the tab that is already selected does nothing, so the pager is not moved
        // again.
        if(!mainActivity.isAdLoaded)
        {
            mainActivity.smoothSelected = false;
            mainActivity.isAdLoaded = true;
            mainActivity.eyeEnlargeSelected = false;
            mainActivity.bigEyesMode = false;
            mainActivity.refreshBeautyTabs();
            mainActivity.beautyPager.setCurrentItem(1);
        }
    }
}
