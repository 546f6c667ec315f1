/*
 * Sends every click on the view it is attached to into the activity's showInterstitial method,
 * whichever view was clicked.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;

// 广告接口
class InterstitialClickListener implements View.OnClickListener {
    final MainMixActivity activity;

    InterstitialClickListener(MainMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showInterstitial();
    }
}
