/*
 * Runs part of the main camera screen, chiefly the long-press video recording flow and
 * timer-driven hiding of on-screen hints. A 275 message on uiHandler checks codec support,
 * installs a save callback, starts the controller and records the start time. HandlerPingTask then
 * posts 274 ticks from a timer thread until more than 11 seconds have passed, when the handler
 * clears the recording state and resets the progress ring. Recording state is shared through the
 * static flags CameraApplication.isRecording and isVideoSaving. The hide tasks move their work
 * onto the UI thread and act only while the task field they check is still set.
 */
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
            // Elapsed time is compared with 11 * 1000 = 11000 ms, and the comparison is strict: a
            // tick 11500 ms after recordStartTime takes the teardown branch, while a tick at
            // exactly 11000 ms does not.
            if (message.what == 274) {
                if (System.currentTimeMillis() - recordStartTime > 11 * 1000L) {
                    // isRecording is cleared before the timers and the ring are reset, so code
                    // reading the static flag sees recording as over before the UI changes.
                    CameraApplication.isRecording = false;
                    clearRecordingFlags();
                    cancelTimers();
                    resetProgressRing();
                    // The flags, timers and ring are reset even without a controller; the More
                    // button is re-enabled only when a controller exists.
                    if (glController != null) {
                        glController.b();
                        enableMoreButton();
                    }
                } else {
                    // Pending 274 messages are removed here, so only a later timer ping produces
                    // the next tick.
                    hideRecordPrompt(MainMixActivity.this);
                    uiHandler.removeMessages(274);
                }
            } else if (message.what == 275) {
                // Both flags are raised before the codec check; the unsupported branch reverses
                // both and reports the message through handleFilePath.
                CameraApplication.isVideoSaving = true;
                CameraApplication.isRecording = true;
                if (!mediaCodecSupported) {
                    handleFilePath(getString(com.camera.mi9.R.string.not_support_media_codec));
                    CameraApplication.isVideoSaving = false;
                    CameraApplication.isRecording = false;
                    clearRecordingFlags();
                } else {
                    if (glRender != null) {
                        // A new callback replaces any earlier one on each 275 message. A null path
                        // only clears the saving flags and does not call onRecordFinished.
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
                    // Without a controller the callback is still installed, but there is no
                    // vibration, no timing and no start, and both flags stay true.
                    if (glController != null) {
                        // In the Vibrator pattern form, this waits 20 ms, vibrates for 250 ms, and
                        // the -1 means the pattern does not repeat.
                        vibrator.vibrate(new long[]{20, 250}, -1);
                        maskView.setVisibility(View.GONE);
                        progressRing.setVisibility(View.VISIBLE);
                        // This is the base the 274 branch measures against, so it is set just
                        // before glController.a() is called.
                        recordStartTime = System.currentTimeMillis();
                        glController.a();
                        disableMoreButton();
                        startRecordingFeedback(MainMixActivity.this);
                        // apply() writes the preference asynchronously and does not block the UI
                        // thread.
                        PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).edit().putBoolean("is_long_press_record", true).apply();
                    }
                }
            }
        }
    };
    /**
     * These are volatile so that writes made from UI-thread runnables are visible to code on other
     * threads, such as timer threads.
     */
    private volatile int controlsHideState = 0;
    private volatile int collageTimerState = 0;
    boolean exiting = false;
    int selectedIndex = 0;
    private long cameramain11newAdslimitTime = 30;
    private long cameramain11newfbltsInterstitial = -999 * 1000;
    public boolean check_isremovead = false;
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Runs on the Timer's thread and only posts message 274, so all UI work happens on uiHandler's
     * thread.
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
     * Pages through a fixed list of prebuilt views. The adapter keeps the caller's list reference,
     * so each view must not already have a parent when its page is instantiated.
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
            // The view is looked up again by position in the list, not taken from the passed
            // object.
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

    /**
     * Timer callbacks arrive off the UI thread, so the view change is posted with runOnUiThread.
     */
    final class HideOverlayTask extends TimerTask {

        private HideOverlayTask() {}

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {

                @Override
                public final void run() {
                    // This acts only while collageTimerTask is still set. It then resets
                    // collageTimerState to 0 and makes hintText2 INVISIBLE, which keeps its layout
                    // space.
                    if (collageTimerTask != null) {
                        collageTimerState = 0;
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Same behaviour as HideOverlayTask: it clears collageTimerState and hides hintText2 only
     * while collageTimerTask is set.
     */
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

    /**
     * Same behaviour as HideOverlayTask, gated on collageTimerTask.
     */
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

    /**
     * Same behaviour as HideOverlayTask, gated on collageTimerTask.
     */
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

    /**
     * Unlike the other tasks this one has the default constructor, and it checks alignTask rather
     * than collageTimerTask.
     */
    final class AlignPendingTask extends TimerTask {

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {

                @Override
                public final void run() {
                    // If alignTask has already been cleared when this runs, hideCountdown is
                    // skipped.
                    if (alignTask != null) {
                        hideCountdown();
                    }
                }
            });
        }
    }

}
