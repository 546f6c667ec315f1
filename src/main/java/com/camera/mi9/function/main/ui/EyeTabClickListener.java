/*
 * Handles a click on the beauty panel's third tab (pager index 2) by setting the activity's four
 * tab flags so only eyeEnlargeSelected is true, refreshing the tab views and moving beautyPager to
 * that page.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;

final class EyeTabClickListener implements android.view.View.OnClickListener {

    final MainMixActivity mainActivity;

    EyeTabClickListener(MainMixActivity mainmixactivity)
    {
        mainActivity = mainmixactivity;
    }

    public final void onClick(View view)
    {
        // A click on the tab that is already selected does nothing, so the pager is not moved
        // again.
        if(!mainActivity.eyeEnlargeSelected)
        {
            mainActivity.smoothSelected = false;
            mainActivity.isAdLoaded = false;
            mainActivity.eyeEnlargeSelected = true;
            mainActivity.bigEyesMode = false;
            mainActivity.refreshBeautyTabs();
            mainActivity.beautyPager.setCurrentItem(2);
        }
    }
}
