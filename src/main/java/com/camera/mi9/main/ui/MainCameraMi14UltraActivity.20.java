package com.camera.mi9.main.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import lib.camera.app.core.action.CameraActionHost;
import lib.camera.app.core.device.CameraHolder;
import app.effect.resource.EffectRegistry.EffectItem;
import lib.camera.app.core.gles.filter.node.param.ParamEffectNode;
import lib.camera.app.core.settings.CameraSettings;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.camera.mi9.R;
import com.camera.mi9.main.flyu.OnlineGlassesEffectAdapter;
import com.camera.mi9.main.flyu.OnlineNewEffectAdapter;
import com.camera.mi9.main.glessential.GLRender;
import com.camera.mi9.main.sticker.StickerView;
import com.camera.mi9.main.ui.adapter.ColorAdapter;
import com.camera.mi9.main.ui.adapter.SceneAdapter;
import com.camera.mi9.main.ui.adapter.WhiteBalanceAdapter;
import com.camera.mi9.main.ui.module.CollageIndicatorView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class MainCameraMi14UltraActivity extends AppCompatActivity implements ParamEffectNode.ParamEffectListener, View.OnClickListener, View.OnTouchListener, SensorEventListener, CameraActionHost.CameraActionListener, MaxAdListener {
    public SeekBar zoomSeekBar;
    private MaxInterstitialAd interstitialAd;
    public ImageView exposureMinIcon;
    public ImageView exposureLessIcon;
    private int retryAttempt;
    public ImageButton modeButton;
    public ImageButton videoSizeButton;
    public ImageButton shutterButton;
    public CollageIndicatorView collageIndicator;
    public LinearLayout videoSpeedLayout, colorLayout;
    public RecyclerView glassesRecycler, effectRecyclerView, sceneRecycler, whiteBalanceRecycler, colorList, filterRecycler;
    public ColorAdapter colorAdapter;
    public FrameLayout previewContainer;
    public TextView countdownText;
    public MarqueeTextView colorLabel, focusLabel, isoLabel;
    public ImageButton exposureButton2, colorButton, moreButton, switchCameraButton;
    public Handler uiHandler;
    public ObjectAnimator fadeAnimator;
    public AnimatorSet panelAnimatorSet;
    public LinearLayoutManager colorLayoutManager2;
    public StickerView stickerView;
    public ObjectAnimator editIconAnimator;
    public WhiteBalanceAdapter whiteBalanceAdapter;
    /**
     * These flags are written from the UI thread and by timer-driven code, and volatile makes each
     * write visible to other threads.
     */
    public volatile int autoFocusState = 0;
    public volatile int beautyState = 0;
    public volatile int beautyPanelState = 0;
    public GLRender glRender;
    public LinearLayout toolbarLayout;
    public CircleImageView thumbnailView;
    public TimerTask hideHintTask, controlsHideTask;
    public CameraHolder cameraController2;
    public SceneAdapter sceneAdapter;
    public Timer focusTimer2;
    public List<String> sceneNames, whiteBalanceNames, colorItems, filterNames;
    public OnlineNewEffectAdapter onlineNewAdapter;
    public OnlineGlassesEffectAdapter onlineGlassesAdapter;
    public boolean collageModeActive;
    public boolean isAutoFocusEnabled = true;
    public boolean isCapturing = false;
    public boolean isRecording = false;
    public boolean isTimerCounting = false;
    public boolean isSettingsOpen = false;
    public ArrayList<String> recentEffects = new ArrayList<>();
    public boolean isFirstLaunch = true;
    public EffectItem currentGlassesItem = null;
    /**
     * Each Timer owns one background thread, and tasks run there in order. That is why the hide
     * tasks post their view changes through runOnUiThread.
     */
    public final Timer exposureTimer = new Timer();
    public final Timer blinkTimer = new Timer();

    public void refreshButtonVisibility() {
        // In mode 4 only the switch icon is reset, and the switch and thumbnail buttons keep their
        // enabled state. In every other mode both are re-enabled.
        if (CameraSettings.mode == 4) {
            if (switchCameraButton != null) {
                switchCameraButton.setImageResource(R.drawable.selector_switch_camera);
            }
        } else {
            if (switchCameraButton != null) {
                switchCameraButton.setEnabled(true);
            }
            if (thumbnailView != null) {
                thumbnailView.setEnabled(true);
            }
        }
        if (moreButton != null) {
            moreButton.setVisibility(View.VISIBLE);
        }
        if (modeButton != null) {
            modeButton.setVisibility(View.VISIBLE);
        }
        if (videoSizeButton != null) {
            videoSizeButton.setVisibility(View.VISIBLE);
        }
        if (videoSpeedLayout != null) {
            // The speed row is shown only when this preference is true, and it defaults to false.
            // Nothing in this method hides the row.
            boolean showSpeed = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_video_speed_value", false);
            if (showSpeed) {
                videoSpeedLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void disableMoreButton() {
        // The more panel is closed before the button stops taking clicks, because afterwards it
        // can no longer be toggled shut.
        if (moreButton.isSelected()) {
            hideMorePanel();
        }
        hideBeautyPanel();
        moreButton.setClickable(false);
        moreButton.setImageResource(R.drawable.ic_more_useless);
    }

    public CameraHolder getCameraController() {
        return cameraController2;
    }

    public void hideCollageLayout() {
        // The reset runs only when collage mode is active, and it returns the controller to
        // collage mode 0.
        if (collageModeActive) {
            collageIndicator.setVisibility(View.GONE);
            collageModeActive = false;
            cameraController2.setCollageMode(0);
            if (shutterButton != null) {
                shutterButton.setVisibility(View.INVISIBLE);
            }
            // This looks up the fragment through the platform FragmentManager. If the fragment or
            // its view is absent, the grid icons keep their current images.
            Fragment collageFragment = getFragmentManager().findFragmentById(R.id.fragment_collage);
            if (collageFragment != null) {
                View fragmentView = collageFragment.getView();
                if (fragmentView != null) {
                    ImageButton ratio1x1 = fragmentView.findViewById(R.id.ib_ratio_1x1);
                    ImageButton collage1x2 = fragmentView.findViewById(R.id.ib_collage_1x2);
                    ImageButton collage2x1 = fragmentView.findViewById(R.id.ib_collage_2x1);
                    ImageButton collage2x2 = fragmentView.findViewById(R.id.ib_collage_2x2);
                    ImageButton collage1x3 = fragmentView.findViewById(R.id.ib_collage_1x3);
                    ImageButton collage3x1 = fragmentView.findViewById(R.id.ib_collage_3x1);
                    ImageButton collage3x3 = fragmentView.findViewById(R.id.ib_collage_3x3);
                    // Only the 1x1 button gets its selected drawable, which marks "no collage" as
                    // the current choice.
                    ratio1x1.setImageResource(R.drawable.collage_none_slt);
                    collage1x2.setImageResource(R.drawable.collage_1x2);
                    collage2x1.setImageResource(R.drawable.collage_2x1);
                    collage2x2.setImageResource(R.drawable.collage_2x2);
                    collage1x3.setImageResource(R.drawable.collage_1x3);
                    collage3x1.setImageResource(R.drawable.collage_3x1);
                    collage3x3.setImageResource(R.drawable.collage_3x3);
                }
            }
        }
        // The message is sent whether or not a collage was active. Any exception here, including a
        // null uiHandler, is swallowed, and the reset above still stands.
        try {
            Message msg = Message.obtain();
            msg.what = 1;
            uiHandler.sendMessage(msg);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * A new map is built on each call. The keys are flash setting values, and an unknown key
     * returns null from get().
     */
    public final Map<String, Integer> buildFlashIconMap() {
        HashMap<String, Integer> map = new HashMap<>();
        map.put("flash_on", R.drawable.ic_flash_on);
        map.put("flash_auto", R.drawable.ic_flash_auto);
        map.put("flash_off", R.drawable.ic_flash_off);
        map.put("flash_torch", R.drawable.ic_food_flash_torch);
        return map;
    }

    public final void showSeekBarTemporarily(long delayMs) {
        if (zoomSeekBar != null) {
            zoomSeekBar.setVisibility(View.VISIBLE);
            exposureMinIcon.setVisibility(View.VISIBLE);
            exposureLessIcon.setVisibility(View.VISIBLE);
        }
        if (exposureButton2 != null) {
            exposureButton2.setVisibility(View.INVISIBLE);
        }
        // beautyState is 1 while the seek bar is showing and goes back to 0 when the scheduled
        // hide runs.
        beautyState = 1;
        controlsHideTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The hide runs only while controlsHideTask is non-null, so clearing that
                        // field before the delay ends turns a queued hide into a no-op.
                        if (controlsHideTask != null) {
                            beautyState = 0;
                            if (MainCameraMi14UltraActivity.this.zoomSeekBar != null) {
                                MainCameraMi14UltraActivity.this.zoomSeekBar.setVisibility(View.INVISIBLE);
                                exposureMinIcon.setVisibility(View.INVISIBLE);
                                exposureLessIcon.setVisibility(View.INVISIBLE);
                            }
                            if (exposureButton2 != null) {
                                exposureButton2.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });
            }
        };
        // Each call builds a new task, because a TimerTask can be scheduled only once. A negative
        // delay throws IllegalArgumentException.
        exposureTimer.schedule(controlsHideTask, delayMs);
    }

    public GLRender getGLRender() {
        return glRender;
    }

    public void showMessage(String text, int size) {
        TextView toastTextView = this.findViewById(R.id.show_message);
        toastTextView.setTextSize(size);
        toastTextView.setText(text);
        // Cancelling first fires the old listener's onAnimationEnd, which sets this same view to
        // GONE. The view is therefore made visible only after the cancel.
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        toastTextView.setVisibility(View.VISIBLE);
        // Three evenly spaced keyframes keep the text opaque for the first half of the animation's
        // progress and fade it out over the second half.
        fadeAnimator = ObjectAnimator.ofFloat(toastTextView, "alpha", new float[]{1.0f, 1.0f, 0.0f});
        fadeAnimator.setDuration(3000L);
        fadeAnimator.addListener(new Animator.AnimatorListener() {
            public void onAnimationEnd(Animator animator) {
                toastTextView.setVisibility(View.GONE);
            }

            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationRepeat(Animator animator) {
            }

            public void onAnimationStart(Animator animator) {
            }
        });
        fadeAnimator.start();
    }

    @Override
    public void onActionComplete() {
    }

    /**
     * Maps a video size key to a ratio key. A null key returns "fs", and an unknown key is treated
     * as 640x480, so it returns "4x3".
     */
    public String getVideoSizeRatio(String videoSize) {
        String ratioKey = "fs";
        if (videoSize != null) {
            int width, height;
            if (videoSize.equals("video_size_uhd")) {
                width = 3840;
                height = 2160;
            } else if (videoSize.equals("video_size_fhd")) {
                width = 1920;
                height = 1080;
            } else if (videoSize.equals("video_size_1_1")) {
                width = 1440;
                height = 1440;
            } else if (videoSize.equals("video_size_hd")) {
                width = 1280;
                height = 720;
            } else {
                // VGA and any unknown size
                width = 640;
                height = 480;
            }
            // The float 4/3 widened to double is 1.3333333730697632, which is the constant tested
            // below. With the 0.05 tolerance, 640x480 gives "4x3", 1440x1440 gives "1x1", and
            // 1920x1080 (1.778) or 3840x2160 gives "fs".
            double aspectRatio = (double) ((float) width) / (double) ((float) height);
            if (Math.abs(aspectRatio - 1.0d) < 0.05d) {
                ratioKey = "1x1";
            } else if (Math.abs(aspectRatio - 1.3333333730697632d) < 0.05d) {
                ratioKey = "4x3";
            }
        }
        return ratioKey;
    }

    /**
     * The caller must pass a task that has never been scheduled, or Timer throws
     * IllegalStateException. When isPanelShown() is true, cancelPendingTask() runs first. The hint
     * is hidden 3000 ms after scheduling.
     */
    public void scheduleHideTask(TimerTask task) {
        if (isPanelShown()) {
            cancelPendingTask();
        }
        beautyPanelState = 1;
        hideHintTask = task;
        blinkTimer.schedule(task, 3000L);
    }

    public boolean hasStickers() {
        // A missing sticker view counts as having no stickers.
        return stickerView != null && stickerView.getBank().size() != 0;
    }

    /**
     * This applies only in modes 4 and 5. It changes the row only from GONE to VISIBLE, so an
     * INVISIBLE row stays as it is.
     */
    public final void updateVideoSpeedVisibility() {
        int mode = CameraSettings.mode;
        if (mode == 4 || mode == 5) {
            if (videoSpeedLayout != null) {
                boolean showSpeed = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_video_speed_value", false);
                if (showSpeed && videoSpeedLayout.getVisibility() == View.GONE) {
                    videoSpeedLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void resetColorButton() {
        colorLayout.setSelected(false);
        colorButton.setImageResource(R.drawable.ic_color);
        colorButton.setColorFilter(Color.WHITE);
        colorList.setVisibility(View.INVISIBLE);
        colorLabel.setTextColor((getResources().getColor(R.color.white)));
    }

    public final void cancelPendingTimers() {
        // A cancelled Timer cannot schedule again, so the field is cleared to force a fresh Timer
        // next time.
        if (focusTimer2 != null) {
            focusTimer2.cancel();
            focusTimer2 = null;
        }
        if (recordHandler != null) {
            recordHandler.removeMessages(274);
        }
    }

    /**
     * This hide task, and the similar ones below, acts only while hideHintTask is non-null.
     * Clearing that field cancels the visible effect of a task already queued on blinkTimer.
     */
    public class HideCountTextTask extends TimerTask {
        public void run() {
            MainCameraMi14UltraActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    if (hideHintTask != null) {
                        beautyPanelState = 0;
                        countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * This runs on the Timer thread and only posts message 274, so recordHandler's own thread does
     * the work. cancelPendingTimers removes any such message still pending.
     */
    public class CameraTimeoutTask extends TimerTask {
        public void run() {
            if (recordHandler != null) {
                recordHandler.sendEmptyMessage(274);
            }
        }
    }

    public class FocusHideTask extends TimerTask {
        public void run() {
            MainCameraMi14UltraActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    if (hideHintTask != null) {
                        beautyPanelState = 0;
                        countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * This posts message 273 from the Timer thread to sleepHandler, if one exists.
     */
    public class HandlerPingTask extends TimerTask {
        public void run() {
            if (sleepHandler != null) {
                sleepHandler.sendEmptyMessage(273);
            }
        }
    }

    /**
     * The pages are fixed views held in a list. Each view is added directly to the container, so
     * it must not already have another parent.
     */
    public class ViewListPagerAdapter extends PagerAdapter {
        public ArrayList<View> views;

        public ViewListPagerAdapter(ArrayList<View> viewsList) {
            views = viewsList;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        public int getCount() {
            return views.size();
        }

        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        public boolean isViewFromObject(View view, Object object) {
            // A page is recognised by identity, since instantiateItem returns the view itself.
            return view == object;
        }
    }

    public class ColorTouchTask extends TimerTask {
        public void run() {
            MainCameraMi14UltraActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    if (hideHintTask != null) {
                        beautyPanelState = 0;
                        countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    public class ExposureHideTask extends TimerTask {
        public void run() {
            MainCameraMi14UltraActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    if (hideHintTask != null) {
                        beautyPanelState = 0;
                        countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    public class ExposureHideTask2 extends TimerTask {
        public void run() {
            MainCameraMi14UltraActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    if (hideHintTask != null) {
                        beautyPanelState = 0;
                        countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    public class GridHideTask extends TimerTask {
        public void run() {
            MainCameraMi14UltraActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    if (hideHintTask != null) {
                        beautyPanelState = 0;
                        countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    void CameraMi14UltracreateInterstitialAd() {
        interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID", this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // A successful load resets the counter, so the next failure starts again at a 2 s delay.
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d("MainCameraMi14UltraActivity", "The ad was onAdLoadFailed.");
        retryAttempt++;
        // Backoff grows with each failure. Attempt 1 waits 2 s, 2 waits 4 s, 3 waits 8 s, and from
        // attempt 6 on the exponent is capped, so the wait stays at 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Another ad is loaded right after a display failure, and again in onAdHidden, so the next
        // one can be ready.
        interstitialAd.loadAd();
        Log.d("MainCameraMi14UltraActivity", "The ad was onAdDisplayFailed.");
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.d("MainCameraMi14UltraActivity", "The ad was onAdDisplayed.");
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Log.d("MainCameraMi14UltraActivity", "The ad was onAdHidden.");
        interstitialAd.loadAd();
    }

    private void CameraMi14UltraAdmobloadingAdsSdk() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    private void reloadAds() {
        if (!interstitialAd.isReady()) {
            Log.d("MainCameraMi14UltraActivity", "reloadAds: loadAd");
            retryAttempt++;
            // This shares retryAttempt with onAdLoadFailed, so calls here also push the later
            // failure delays up toward the 64 s cap. Nothing is scheduled while an ad is already
            // ready.
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    interstitialAd.loadAd();
                }
            }, delayMillis);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }
}
