/*
 * Gates entry to MainMixActivity behind an interstitial ad limited by a cooldown counted in
 * seconds since midnight. Without the remove-ad flag, onCreate starts loading an Audience Network
 * interstitial and runs checkshowAds. After about 3.3 s that method checks the cooldown, and after
 * another 3.2 s it shows whichever ad applies. If the Audience Network ad fails, a Google
 * interstitial is built and loaded, and later checks prefer it. The last-show time and cooldown
 * live in the "camera11newlastTime" preferences, written by saveDolTime. Paths converge on
 * loadActivitynext, which launches the main screen at most once.
 */
package com.camera.mi9.function.main.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.camera.mi9.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.Calendar;

public class SplashMixActivity extends Activity {

    private InterstitialAd interstitialAd;

    /**
     * Set once the main screen is launched, so later ad callbacks or timers cannot start it again.
     */
    private boolean checkintent = false;

    /**
     * Only read here, so it stays true and the delayed check goes on to the ad path; saveDolTime
     * persists it.
     */
    private Boolean checkShowAds = true;
    /**
     * Cooldown in seconds, reloaded from preferences before each decision and raised when an ad is
     * clicked.
     */
    private long camera11newAdslimitTime = 60;
    public boolean check_isremovead = false;

    private final String TAG = "camera11new";
    /**
     * Seconds-since-midnight of the last shown ad; every reader replaces this initial value from
     * preferences before comparing.
     */
    private long camera11newfbltsInterstitial = -999000;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy_s8);
        SharedPreferences spref = PreferenceManager.getDefaultSharedPreferences(this);
        if (spref.contains("is_remove_ad")) {
            check_isremovead = spref.getBoolean("is_remove_ad", false);
        }

        if (check_isremovead) {
            loadActivitynext();
        } else {
            // newInterstitialAd also assigns the field itself, and loading starts before
            // checkshowAds' timers run.
            interstitialAd = newInterstitialAd();
            checkshowAds();
        }


    }

    private InterstitialAd newInterstitialAd() {
        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                loadActivitynext();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Creating the Google ad makes mInterstitialAd non-null, which routes the later
                // delayed check to showInterstitialgg instead of showInterstitial.
                mInterstitialAd = newInterstitialAdgg();
                loadInterstitial();

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Fixes the cooldown at 190 s, so checkshowAds then waits 190 + 60 = 250 s after
                // the last show.
                camera11newAdslimitTime = 190;
                saveDolTime();
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
        return interstitialAd;
    }

    protected void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    private void showInterstitial() {
        long currentTime = getCurrentTime();
        SharedPreferences lastTime = getSharedPreferences("camera11newlastTime", 0);
        if (lastTime != null) {
            camera11newfbltsInterstitial = lastTime.getLong("camera11newfbltsInterstitialApp", 0);
            // The cooldown defaults to 90 here, while the other readers default to 0.
            camera11newAdslimitTime = lastTime.getLong("fbltshow", 90);
        }

        // E.g. now 36000, last show 35900 and limit 90 gives 100 ≥ 90, so an ad may show.
        if (currentTime - camera11newfbltsInterstitial >= camera11newAdslimitTime) {
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                // The show time is stored before show() so the cooldown counts from this display.
                camera11newfbltsInterstitial = currentTime;
                saveDolTime();
                interstitialAd.show();
            } else {
                // Moves on only when no Google fallback exists; otherwise this branch does
                // nothing.
                if (mInterstitialAd == null) {
                    loadActivitynext();
                }
            }
        } else {
            loadActivitynext();
        }
    }

    private void loadActivitynext() {
        if (!checkintent) {
            Intent i = new Intent(this, MainMixActivity.class);
            startActivity(i);
            checkintent = true;

            // This activity finishes 2500 + 188 = 2688 ms after the main screen starts, not
            // immediately.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    finish();
                }
            }, 2500 + 188);

        }
    }

    public void saveDolTime() {
        SharedPreferences lastTime = getSharedPreferences("camera11newlastTime", 0);
        SharedPreferences.Editor editor = lastTime.edit();
        editor.putLong("camera11newfbltsInterstitialApp", camera11newfbltsInterstitial);
        editor.putLong("fbltshow", camera11newAdslimitTime);
        editor.putBoolean("checkShowAds", checkShowAds);
        editor.apply();
    }

    // Seconds elapsed since midnight
    private long getCurrentTime() {
        Calendar c = Calendar.getInstance();
        // Ranges from 0 to 86399 and wraps at midnight, e.g. 13:05:30 gives 47130.
        long t = c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND);
        return t;
    }

    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    private com.google.android.gms.ads.InterstitialAd newInterstitialAdgg() {
        com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                loadActivitynext();
            }

            @Override
            public void onAdClicked() {
                // Each click adds 90 s to the current cooldown and saves it.
                camera11newAdslimitTime = camera11newAdslimitTime + 90;
                saveDolTime();
            }
        });
        return mInterstitialAd;
    }

    private void showInterstitialgg() {
        long currentTime = getCurrentTime();
        // Adds 60 s on top of the stored cooldown, e.g. a limit of 90 needs 150 s since the last
        // show.
        long timeplus = 60;
        SharedPreferences lastTime = getSharedPreferences("camera11newlastTime", 0);
        if (lastTime != null) {
            camera11newfbltsInterstitial = lastTime.getLong("camera11newfbltsInterstitialApp", 0);
            camera11newAdslimitTime = lastTime.getLong("fbltshow", 0);
        }
        if (currentTime - camera11newfbltsInterstitial >= camera11newAdslimitTime + timeplus) {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                camera11newfbltsInterstitial = currentTime;
                saveDolTime();
                mInterstitialAd.show();
            } else {
                // Unlike showInterstitial, an ad that has not loaded sends the user straight on.
                loadActivitynext();
            }
        } else {
            loadActivitynext();
        }
    }

    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();
        // Requires mInterstitialAd to be set, as it is just before the only call.
        mInterstitialAd.loadAd(adRequest);
    }

    private void checkshowAds() {
        long currentTime = getCurrentTime();
        SharedPreferences lastTime = getSharedPreferences("camera11newlastTime", 0);
        if (lastTime != null) {
            camera11newfbltsInterstitial = lastTime.getLong("camera11newfbltsInterstitialApp", 0);
            camera11newAdslimitTime = lastTime.getLong("fbltshow", 0);

        }

        // A negative gap means the stored time is from before midnight, e.g. last 86000 and now
        // 100. Resetting it to now restarts the cooldown.
        if (currentTime - camera11newfbltsInterstitial < 0) {
            camera11newfbltsInterstitial = currentTime;
            saveDolTime();
        }

        final ProgressDialog dialogLoadingSplash = ProgressDialog.show(SplashMixActivity.this, "", "Loading. Please wait...", true);

        Handler handler = new Handler();
        // currentTime was captured before this 2500 + 833 ms delay, so the gap is measured from
        // when the check began.
        handler.postDelayed(new Runnable() {
            public void run() {
                // With nothing stored, both values are 0, e.g. now 36000 is not below 60, so the
                // ad path runs.
                if (currentTime - camera11newfbltsInterstitial < camera11newAdslimitTime + 60) {
                    loadActivitynext();
                } else {
                    final ProgressDialog dialogLoadingAds = ProgressDialog.show(SplashMixActivity.this, "", "Loading...", true);
                    Handler handler = new Handler();
                    // After another 2500 + 734 ms, the check picks whichever ad object exists at
                    // that moment.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (checkShowAds) {
                                // mInterstitialAd is non-null only if the Audience Network ad has
                                // already reported an error.
                                if (mInterstitialAd != null) {
                                    showInterstitialgg();
                                } else {
                                    showInterstitial();
                                }
                            } else {
                                loadActivitynext();
                            }
                            dialogLoadingAds.dismiss();
                        }
                    }, 2500 + 734);
                }
                dialogLoadingSplash.dismiss();
            }
        }, 2500 + 833);
    }

}
