package com.camera.mi9.function.main.ui;
import android.animation.AnimatorSet;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.camera.mi9.function.main.billing.client.BillingCallback;
import com.camera.mi9.function.main.effect.data.item.EffectItem;
import com.camera.mi9.function.main.effect.display.control.active.ActiveController;
import com.camera.mi9.function.main.glessential.CameraController;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.ui.module.CircleProgressBar;
import com.camera.mi9.function.main.util.FileNameUtil;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimerTask;

public class MainMixActivity extends AppCompatActivity implements
        SensorEventListener,
        View.OnClickListener, View.OnTouchListener, BillingCallback, ActiveController.EffectListener {
    public static float screenRatio;
    static int sharedCounter;
    boolean touchActive;
    public boolean cancelPhotoTimer = false;
    public boolean collageEnabled = false;
    public boolean effectApplied = false;
    public AnimatorSet animatorSet;
    public AnimatorSet hideAnimator;
    public GLRender glRender;
    public CameraController glController;
    public ActivityMenu overlayController;
    FrameLayout maskView;
    CircleProgressBar progressRing;
    boolean cameraReady;
    RelativeLayout bottomBar;
    EffectItem pendingEffect = null;
    boolean collageVisible = false;
    boolean modeLive;
    boolean focusLocked;
    boolean exposureLocked;
    boolean modeBeauty;
    boolean beautyEnabled;
    boolean filterEnabled;
    boolean gridEnabled;
    boolean mirrorEnabled;
    RecyclerView effectList;
    RecyclerView effectList2;
    private boolean gestureDone = false;
    long recordStartTime;
    boolean mediaCodecSupported;
    private TextView statusText;
    private Vibrator vibrator;
    // 274: recording timer tick, 275: start a long-press recording
    Handler uiHandler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 274) {
                // More than 11 000 ms since recordStartTime ends the recording. Otherwise only the
                // prompt is hidden, and pending 274 ticks are dropped so they do not queue up
                // behind this one.
                if (System.currentTimeMillis() - recordStartTime > 11 * 1000L) {
                    CameraApplication.isRecording = false;
                    clearRecordingFlags();
                    cancelTimers();
                    resetProgressRing();
                    if (glController != null) {
                        glController.b();
                        enableMoreButton();
                    }
                } else {
                    hideRecordPrompt(MainMixActivity.this);
                    uiHandler.removeMessages(274);
                }
            } else if (message.what == 275) {
                CameraApplication.isVideoSaving = true;
                CameraApplication.isRecording = true;
                if (!mediaCodecSupported) {
                    handleFilePath(getString(com.camera.mi9.R.string.not_support_media_codec));
                    CameraApplication.isVideoSaving = false;
                    CameraApplication.isRecording = false;
                    clearRecordingFlags();
                } else {
                    if (glRender != null) {
                        // The save callback is set before glController.a() runs, so it is in place
                        // when a path comes back. A null path still clears the saving flags. Only
                        // a non-null path reaches onRecordFinished.
                        glRender.saveCallback = new FileNameUtil.MediaSaveCallback() {
                            @Override
                            public final void onSaved(String path) {
                                if (path != null) {
                                    onRecordFinished(MainMixActivity.this, path);
                                    CameraApplication.isVideoSaving = false;
                                    clearRecordingFlags();
                                } else {
                                    CameraApplication.isVideoSaving = false;
                                    clearRecordingFlags();
                                }
                            }
                        };
                    }
                    if (glController != null) {
                        // Waits 20 ms, then vibrates for 250 ms; -1 means the pattern does not
                        // repeat.
                        vibrator.vibrate(new long[]{20, 250}, -1);
                        maskView.setVisibility(View.GONE);
                        progressRing.setVisibility(View.VISIBLE);
                        recordStartTime = System.currentTimeMillis();
                        glController.a();
                        disableMoreButton();
                        startRecordingFeedback(MainMixActivity.this);
                        PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).edit().putBoolean("is_long_press_record", true).apply();
                    }
                }
            }
        }
    };
    private volatile int controlsHideState = 0;
    private volatile int collageTimerState = 0;
    boolean exiting = false;
    int selectedIndex = 0;
    private long cameramain11newAdslimitTime = 30;
    /**
     * Stands at -999000 until showInterstitial reads the stored value. After that read, the
     * default is 0.
     */
    private long cameramain11newfbltsInterstitial = -999 * 1000;
    public boolean check_isremovead = false;
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Each call creates and starts loading a new Audience Network interstitial and replaces the
     * field. A dismissed ad triggers the next load through nextActivity.
     */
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
                nextActivity();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // After an Audience Network error, the Google interstitial is created and loaded.
                // This is the only place mInterstitialAd is created.
                mInterstitialAd = newInterstitialAdGG();
                loadInterstitial();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                // After a click, the minimum gap grows from 30 to 90 seconds and is persisted at
                // once, so showInterstitialGG reads the same value.
                cameramain11newAdslimitTime = 90;
                doSaveLastTime();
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

    /**
     * Shows an Audience Network ad only if enough seconds have passed since the last stored show
     * and ads are not removed. Otherwise it falls through to the Google path.
     */
    final void showInterstitial() {
        long currentTime = getCurrentTime();
        SharedPreferences sharedPreferences = getSharedPreferences("cameramain11newlastTimeMain", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            cameramain11newfbltsInterstitial = sharedPreferences.getLong("cameramain11newfbltsInterstitialApp", 0);
            cameramain11newAdslimitTime = sharedPreferences.getLong("fbltshow", 30);
        }
        SharedPreferences spref = PreferenceManager.getDefaultSharedPreferences(this);
        // The stored flag is read only when the key exists. Otherwise check_isremovead keeps its
        // current value, which starts false.
        if (spref.contains("is_remove_ad")) {
            check_isremovead = spref.getBoolean("is_remove_ad", false);
        }
        // Example: last show at 52205 (14:30:05) with a limit of 30 means an ad may appear once
        // getCurrentTime() returns 52235 or more.
        if (currentTime - cameramain11newfbltsInterstitial >= cameramain11newAdslimitTime && !check_isremovead) {
            if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                showInterstitialGG();
            } else {
                // The show time is saved before show(), so a second call right away fails the gap
                // check.
                cameramain11newfbltsInterstitial = currentTime;
                doSaveLastTime();
                final ProgressDialog dialog = ProgressDialog.show(MainMixActivity.this, "", "Loading Ads. Please wait...", true);
                android.os.Handler handler = new android.os.Handler();
                // The dialog closes after 1234 ms whatever the ad does.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        dialog.dismiss();
                    }
                }, 1234);
                interstitialAd.show();
            }
        } else {
            showInterstitialGG();
        }
    }

    public void nextActivity() {
        interstitialAd = newInterstitialAd();
    }

    /**
     * Persists both the last show time and the current gap, so later checks read them back from
     * the same file.
     */
    public void doSaveLastTime() {
        SharedPreferences sharedPreferences = getSharedPreferences("cameramain11newlastTimeMain",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("cameramain11newfbltsInterstitialApp", cameramain11newfbltsInterstitial);
        editor.putLong("fbltshow", cameramain11newAdslimitTime);
        editor.apply();
    }

    // Seconds elapsed since midnight
    private long getCurrentTime() {
        Calendar c = Calendar.getInstance();
        long result = c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND);
        return result;
    }

    private com.google.android.gms.ads.InterstitialAd newInterstitialAdGG() {
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            // A closed Google ad reloads the Audience Network ad, not the Google one.
            @Override
            public void onAdClosed() {
                nextActivity();
            }

            @Override
            public void onAdClicked() {
                cameramain11newAdslimitTime = 90;
                doSaveLastTime();
            }
        });

        return interstitialAd;
    }

    /**
     * Same gate as showInterstitial. If the gate fails or the Google ad is not loaded, a fresh
     * Audience Network ad is requested instead.
     */
    private void showInterstitialGG() {
        long currentTime = getCurrentTime();
        SharedPreferences sharedPreferences = getSharedPreferences("cameramain11newlastTimeMain", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            cameramain11newfbltsInterstitial = sharedPreferences.getLong("cameramain11newfbltsInterstitialApp", 0);
            cameramain11newAdslimitTime = sharedPreferences.getLong("fbltshow", 30);
        }
        SharedPreferences spref = PreferenceManager.getDefaultSharedPreferences(this);
        if (spref.contains("is_remove_ad")) {
            check_isremovead = spref.getBoolean("is_remove_ad", false);
        }
        if (currentTime - cameramain11newfbltsInterstitial >= cameramain11newAdslimitTime && !check_isremovead) {
            if (mInterstitialAd == null || !mInterstitialAd.isLoaded()) {
                nextActivity();
            } else {
                cameramain11newfbltsInterstitial = currentTime;
                doSaveLastTime();
                final ProgressDialog dialog = ProgressDialog.show(MainMixActivity.this, "", "Loading Ads. Please wait...", true);
                android.os.Handler handler = new android.os.Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        dialog.dismiss();
                    }
                }, 1234);
                mInterstitialAd.show();
            }
        } else {
            nextActivity();
        }
    }

    /**
     * Requires mInterstitialAd to be non-null; it is called only right after newInterstitialAdGG
     * assigns it.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Runs on the timer thread and only sends message 274, so the work happens on the UI thread in
     * uiHandler.
     */
    final class HandlerPingTask extends TimerTask {

        private HandlerPingTask() {}

        @Override
        public final void run() {
            if (uiHandler != null) {
                uiHandler.sendEmptyMessage(274);
            }
        }
    }

    /**
     * The pages are the views themselves, so isViewFromObject compares identity. destroyItem
     * detaches a view but keeps it in the list for reuse. A view cannot be added while it is still
     * attached to another parent.
     */
    final class ViewPagerAdapter extends PagerAdapter {

        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> viewArray) {
            views = viewArray;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public final int getCount() {
            return views.size();
        }

        @Override
        public final boolean isViewFromObject(View object, Object object2) {
            return object == object2;
        }
    }

    final class HideOverlayTask extends TimerTask {

        private HideOverlayTask() {}

        @Override
        public final void run() {
            // TimerTask runs off the UI thread, so the view change is posted to it. Nothing
            // happens once collageTimerTask is null.
            runOnUiThread(new Runnable() {

                @Override
                public final void run() {
                    if (collageTimerTask != null) {
                        collageTimerState = 0;
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideHintTask extends TimerTask {

        private HideHintTask() {}

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {

                @Override
                public final void run() {
                    if (collageTimerTask != null) {
                        collageTimerState = 0;
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideLabelTask extends TimerTask {

        private HideLabelTask() {}

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {

                @Override
                public final void run() {
                    if (collageTimerTask != null) {
                        collageTimerState = 0;
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideTipTask extends TimerTask {

        private HideTipTask() {}

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {

                @Override
                public final void run() {
                    if (collageTimerTask != null) {
                        collageTimerState = 0;
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class AlignPendingTask extends TimerTask {

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {

                @Override
                public final void run() {
                    // Does nothing once alignTask is null, so hideCountdown runs only while that
                    // task field is set.
                    if (alignTask != null) {
                        hideCountdown();
                    }
                }
            });
        }
    }

}
