package com.camera.mi9.main.ui;

import android.content.Intent;
import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.main.billing.CameraMi14UltraPrimeActivity;

/**
 * Try button of the prime offer: opens the prime purchase screen. The offer stays behind it and
 * moves on by itself once a purchase flag is set.
 */
public class PrimeOfferTryClickListener implements View.OnClickListener {
    public final SplashCameraMi14UltraPrimeActivity activity;

    public PrimeOfferTryClickListener(SplashCameraMi14UltraPrimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CameraMi14UltraPrimeActivity.class));
        activity.overridePendingTransition(R.anim.activity_in, 0);
    }
}
