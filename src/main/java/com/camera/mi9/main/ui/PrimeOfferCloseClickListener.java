package com.camera.mi9.main.ui;

import android.content.Intent;
import android.view.View;

import com.camera.mi9.R;

/**
 * Close button of the prime offer: from the app's start it goes on to the camera screen, from
 * elsewhere it just closes the offer.
 */
public class PrimeOfferCloseClickListener implements View.OnClickListener {
    public final SplashCameraMi14UltraPrimeActivity activity;

    public PrimeOfferCloseClickListener(SplashCameraMi14UltraPrimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.fromStartup) {
            Intent intent = new Intent().setClassName(activity, "com.camera.mi9.main.ui.MainCameraMi14UltraActivity");
            if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.fast_faded_in, 0);
            }
        }
        activity.finish();
    }
}
