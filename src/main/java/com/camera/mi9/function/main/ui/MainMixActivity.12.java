package com.camera.mi9.function.main.ui;

import android.app.ActivityManager;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.camera.mi9.R;
import com.camera.mi9.function.main.billing.callback.BillingCallback;
import com.camera.mi9.function.main.effect.BorderAdapter;
import com.camera.mi9.function.main.effect.ColorAdapter;
import com.camera.mi9.function.main.effect.DownloadTabPanel;
import com.camera.mi9.function.main.effect.EffectPanel;
import com.camera.mi9.function.main.effect.EmojiAdapter;
import com.camera.mi9.function.main.effect.FrameAdapter;
import com.camera.mi9.function.main.effect.FxAdapter;
import com.camera.mi9.function.main.effect.StickerAdapter;
import com.camera.mi9.function.main.effect.data.model.EffectConfig;
import com.camera.mi9.function.main.effect.data.model.EffectInfo;
import com.camera.mi9.function.main.effect.data.model.EffectItem;
import com.camera.mi9.function.main.effect.download.core.loader.EffectLoader;
import com.camera.mi9.function.main.filter.helper.FilterType;
import com.camera.mi9.function.main.glessential.CameraController;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.indicator.IndicatorState;
import com.camera.mi9.function.main.sticker.StickerView;
import com.camera.mi9.function.main.ui.module.CollageIndicatorView;
import com.camera.mi9.function.main.ui.panel.ModePanel;
import com.camera.mi9.function.main.ui.seekbar.BubbleSeekBar;
import com.camera.mi9.function.main.util.ActivityStateUtil;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MainMixActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener,
        View.OnTouchListener, BillingCallback, EffectLoader.EffectListener {

    /**
     * Static, so the values are shared by every instance.
     */
    public static float screenRatio;
    public static float sensorAzimuth;
    public static float sensorPitch;
    public static float sensorRoll;
    public static float sensorTilt;
    public long lastCaptureTime;
    public boolean autoFocusEnabled;
    public boolean cancelCollageTimer;
    public View previewView;
    SeekBar exposureSeekBar;
    ImageView exposureLowIcon;
    ImageView bottomImage;
    public ModePanel modePanel;
    boolean collageVisible;
    public boolean isCapturing;
    String imageName;
    public double azimuth;
    public double zoomLevel;
    FloatingCameraButton floatingCameraButton;
    ImageButton filterButton;
    ImageButton beautyButton;
    ImageButton autoCollageButton;
    ImageButton stickerButton;
    StickerView stickerView;
    FilterPanel filterPanel;
    EffectPanel effectPanel;
    DownloadTabPanel effectAdapter;
    FrameAdapter frameAdapter;
    ColorAdapter colorAdapter;
    EmojiAdapter emojiAdapter;
    FxAdapter fxAdapter;
    StickerAdapter stickerAdapter;
    BorderAdapter borderAdapter;
    ImageButton flashButton2;
    LinearLayout bottomLayout;
    ImageButton filterCloseButton;
    boolean beautySupported;
    ImageButton sceneButton;
    ImageButton whiteBalanceButton;
    ImageButton colorButton;
    ImageButton isoButton;
    ImageButton exposureButton;
    ImageButton focusButton;
    LinearLayout sceneLayout;
    LinearLayout whiteBalanceLayout;
    LinearLayout colorLayout;
    LinearLayout isoLayout;
    LinearLayout exposureLayout;
    LinearLayout focusLayout;
    LinearLayout bsbExposureLayout;
    MarqueeTextView sceneLabel;
    MarqueeTextView whiteBalanceLabel;
    MarqueeTextView colorLabel;
    MarqueeTextView isoLabel;
    MarqueeTextView exposureLabel;
    MarqueeTextView focusLabel;
    RecyclerView sceneList;
    private TimerTask alignTask;
    TimerTask galleryHintTask;
    List<String> settingStates;
    CollageIndicatorView collageIndicator;
    RecyclerView whiteBalanceList;
    RecyclerView colorList;
    RecyclerView isoList;
    BubbleSeekBar bsbExposureBar;
    RecyclerView focusList;
    TextView hintText2;
    ImageView locationIcon;
    View proModeContentLine;
    private TimerTask controlsHideTask;
    private TimerTask collageTimerTask;
    RelativeLayout zoomLensLayout;
    String currentFilterName;
    FilterType currentFilterType;
    Handler mainHandler;
    public CameraController glController;
    public ImageButton moreButton;
    ImageButton exposureLockButton;
    public CircleImageView galleryThumb;
    public ActivityMenu overlayController;
    public FrameLayout previewContainer;
    public ActivityStateUtil settingsStore;
    public GLRender glRender;
    EffectItem currentEffect = null;
    EffectInfo currentEffect2 = null;
    EffectConfig lastFilterEffect = null;
    EffectItem pendingEffect = null;
    String frontFlashMode = "front_flash_off";
    public boolean cancelPhotoTimer = false;
    public boolean collageEnabled = false;
    public boolean burstMode = false;
    public boolean effectApplied = false;
    boolean filterActive = false;
    /**
     * cancelCapture treats 1 as a pending capture and resets it to 0. Like the other timer states
     * it is volatile, so writes are visible across threads.
     */
    private volatile int captureState = 0;
    /**
     * Each Timer owns a background thread that runs its tasks in order.
     */
    private final Timer galleryHintTimer = new Timer();
    private volatile int galleryHintState = 0;
    private final Timer controlsHideTimer = new Timer();
    private volatile int controlsHideState = 0;
    private final Timer collageTimer = new Timer();
    private volatile int collageTimerState = 0;

    final class HideLabelTask extends TimerTask {
        private HideLabelTask() {
        }

        /**
         * The byte argument is not read. This constructor only forwards to the private one.
         */
        HideLabelTask(byte marker) {
            this();
        }

        @Override
        public final void run() {
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Timer tasks run on the Timer's own thread, so view work is posted to the UI
                    // thread. If a cancel clears collageTimerTask before this runnable runs, the
                    // hide is skipped.
                    if (MainMixActivity.this.collageTimerTask != null) {
                        MainMixActivity.finishHintTimer(MainMixActivity.this);
                        MainMixActivity.this.hintText2.setVisibility(View.INVISIBLE);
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
                    // Skips hideCountdown if cancelCapture cleared alignTask after the timer fired
                    // but before this runnable ran.
                    if (MainMixActivity.this.alignTask != null) {
                        MainMixActivity.this.hideCountdown();
                    }
                }
            });
        }
    }

    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        /**
         * The list is held as passed. If its size changes, notifyDataSetChanged must be called
         * before the pager reads it again.
         */
        public ViewPagerAdapter(ArrayList<View> arrayList) {
            this.views = arrayList;
        }

        @Override
        public final boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's view is its own key, so an identity comparison is enough.
            return arg0 == arg1;
        }


        @Override
        public final Object instantiateItem(ViewGroup container, int index) {
            View childView = this.views.get(index);
            // A view can have only one parent, so destroyItem must remove it before the pager
            // instantiates it again.
            container.addView(childView);
            return childView;
        }

        @Override
        public final void destroyItem(ViewGroup container, int arg1, Object view) {
            container.removeView(this.views.get(arg1));
        }


        @Override
        public final int getCount() {
            return this.views.size();
        }


    }

    public final void clearFilter() {
        FilterPanel filterPanel = this.filterPanel;
        filterPanel.selectedIndex = 1;
        filterPanel.activeController.clear();
        glRender.setFilter(FilterType.NONE);
        filterActive = false;
        filterButton.setImageResource(R.drawable.selector_filter);
        // Nulled so that code reading currentFilterName or currentFilterType sees no filter.
        currentFilterName = null;
        currentFilterType = null;
    }

    public final void clearEffects() {
        effectPanel.reset();
        effectAdapter.reset();
        frameAdapter.reset();
        colorAdapter.reset();
        emojiAdapter.reset();
        fxAdapter.reset();
        stickerAdapter.reset();
        borderAdapter.reset();
        // A passthrough item goes through applyEffect, so the renderer is reset by the same path
        // used for real effects.
        applyEffect(new EffectItem("none", -1, "none", "passthrough"));
        // Set after applyEffect, so the flag ends false whatever that call sets.
        effectApplied = false;
        stickerButton.setImageResource(R.drawable.selector_sticker);
        if (currentEffect != null) {
            currentEffect = null;
        }
        if (pendingEffect != null) {
            pendingEffect = null;
        }
        if (CameraApplication.effectActive) {
            CameraApplication.effectActive = false;
        }
        // glRender may not exist yet, so the session is stopped only when it does.
        if (glRender != null) {
            glRender.stopCameraSession();
        }
        // The effect panel is refreshed only while a tilt-shift mode is on.
        if (isTiltShiftOn() || isTiltLineShiftMode()) {
            effectPanel.refresh();
        }
    }

    final void resetSettings() {
        if (effectApplied) {
            clearEffects();
        }
        if (filterActive) {
            clearFilter();
        }
        resetFaceliftAndBigEyes();
        SharedPreferences mValues = PreferenceManager.getDefaultSharedPreferences(this);
        // Beauty tone goes back to 0, and the first tab is selected.
        mValues.edit().putInt("preference_beauty_tone_level", 0).apply();
        selectTab(0);
        beautyButton.setImageResource(R.drawable.selector_beauty);
        filterCloseButton.setVisibility(View.INVISIBLE);
        // The adapters are reset even when no effect was applied, because clearEffects runs only
        // if effectApplied is set.
        frameAdapter.reset();
        colorAdapter.reset();
        emojiAdapter.reset();
        fxAdapter.reset();
        stickerAdapter.reset();
        borderAdapter.reset();
    }

    public final boolean isCaptureActive() {
        return captureState == 1;
    }

    public final void cancelCapture() {
        if (isCaptureActive()) {
            if (alignTask != null) {
                alignTask.cancel();
                alignTask = null;
            }
            captureState = 0;
        }
    }

    static Map<String, Integer> buildFlashIcons() {
        // A new mutable map is built on every call.
        Map<String, Integer> map = new HashMap<>();
        map.put("flash_on", R.drawable.ic_flash_on);
        map.put("flash_auto", R.drawable.ic_flash_auto);
        map.put("flash_off", R.drawable.ic_flash_off);
        map.put("flash_torch", R.drawable.ic_food_flash_torch);
        return map;
    }

    public static String normalizeLabel(String ratioText) {
        String[] parts = ratioText.split(" ");
        // Input without a space falls back to "4x3".
        if (parts.length < 2) {
            return "4x3";

        }

        // Expects two space-separated integers, width first. For example, "1440 1080" gives 1.333
        // and "4x3", and "1920 1080" gives 1.778 and "fs". Non-numeric parts throw
        // NumberFormatException. A zero denominator gives Infinity or NaN in double division,
        // which matches neither tolerance and yields "fs".
        int numerator = Integer.valueOf(parts[0]);
        int denominator = Integer.valueOf(parts[1]);
        double ratio = (double) numerator / (double) denominator;
        if (Math.abs(ratio - 1.0) < 0.05) {
            return "1x1";

        } else if (Math.abs(ratio - (4.0f / 3.0f)) < 0.05) {
            return "4x3";

        } else {
            return "fs";

        }
    }

    public static String unescapeLabel(String escapedLabel) {
        // A null key yields "fs" instead of throwing.
        if (escapedLabel == null) {
            return "fs";

        }
        // 640x480 is the default, so "video_size_vga" and any unrecognised key give 1.333 and
        // "4x3". UHD, FHD and HD work out to 1.778 and give "fs", and 1_1 gives "1x1".
        int w = 640;
        int h = 480;
        if (escapedLabel.equals("video_size_uhd")) {
            w = 3840;
            h = 2160;
        } else if (escapedLabel.equals("video_size_fhd")) {
            w = 1920;
            h = 1080;
        } else if (escapedLabel.equals("video_size_1_1")) {
            w = 1440;
            h = 1440;
        } else if (escapedLabel.equals("video_size_hd")) {
            w = 1280;
            h = 720;
        } else {
            escapedLabel.equals("video_size_vga");
        }
        double ratio = (double) w / (double) h;
        if (Math.abs(ratio - 1.0) < 0.05) {
            return "1x1";

        } else if (Math.abs(ratio - (4.0f / 3.0f)) < 0.05) {
            return "4x3";

        } else {
            return "fs";

        }
    }

    public final boolean isMoreSelected() {
        if (moreButton == null) {
            return false;
        }
        return moreButton.isSelected();
    }

    public final boolean hasStickers() {
        if (stickerView != null) {
            // Returns false when no sticker view exists.
            return stickerView.getBank().size() != 0;
        }
        return false;
    }

    private void scheduleGalleryHint() {
        // Set before scheduling and left at 1 after the task fires. Only cancelGalleryHint returns
        // it to 0.
        galleryHintState = 1;
        galleryHintTask = new TimerTask() {
            @Override
            public final void run() {
                MainMixActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        // Same guard as the other timer tasks: a cancelGalleryHint between firing
                        // and this runnable leaves the thumbnail alone.
                        if (MainMixActivity.this.galleryHintTask != null) {
                            Animation anim = AnimationUtils.loadAnimation(MainMixActivity.this, R.anim.anim_gallery_scale_in);
                            galleryThumb.startAnimation(anim);
                            anim.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public final void onAnimationEnd(Animation arg0) {
                                    galleryThumb.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public final void onAnimationRepeat(Animation animation) {
                                }

                                @Override
                                public final void onAnimationStart(Animation animation) {
                                }
                            });
                        }
                    }
                });
            }
        };
        // The thumbnail scales back out 3000 ms after it was shown, and it ends invisible.
        galleryHintTimer.schedule(galleryHintTask, 3000);
    }

    public final void cancelGalleryHint() {
        if (isGalleryHintActive()) {
            if (galleryHintTask != null) {
                galleryHintTask.cancel();
                galleryHintTask = null;
            }
            galleryHintState = 0;
        }
    }

    public final boolean isGalleryHintActive() {
        return galleryHintState == 1;
    }

    private void showGalleryThumbnail() {
        SharedPreferences settings;
        // The thumbnail is shown only in burst mode, only when autoFocusEnabled or
        // cancelCollageTimer is set, and only if picture review is off.
        if (burstMode && (autoFocusEnabled || cancelCollageTimer)) {
            settings = PreferenceManager.getDefaultSharedPreferences(this);
            if (!settings.getBoolean("preference_review_pictures", false)) {
                // Cleared so that one trigger shows the thumbnail only once.
                cancelCollageTimer = false;
                galleryThumb.setVisibility(View.VISIBLE);
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_gallery_scale_out);
                galleryThumb.startAnimation(anim);
                // A pending hint is cancelled first, so only one task animates the thumbnail.
                if (isGalleryHintActive()) {
                    cancelGalleryHint();
                }
                scheduleGalleryHint();
            }
        }
    }

    public final boolean isHdrSupported() {
        if (Build.VERSION.SDK_INT >= 21) {
            // Needs API 21 or higher, plus both beautySupported and camera2Supported.
            return beautySupported && glController.camera2Supported;
        } else {
            return false;
        }
    }

    private void scheduleTimeout(long j) {
        if (zoomLensLayout != null) {
            zoomLensLayout.setVisibility(View.INVISIBLE);
        }
        if (exposureSeekBar != null) {
            exposureSeekBar.setVisibility(View.VISIBLE);
            exposureLowIcon.setVisibility(View.VISIBLE);
            bottomImage.setVisibility(View.VISIBLE);
        }
        if (exposureLockButton != null) {
            exposureLockButton.setVisibility(View.INVISIBLE);
        }
        controlsHideState = 1;
        controlsHideTask = new TimerTask() {
            @Override
            public final void run() {
                MainMixActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        // Runs only if cancelControlsHide has not cleared the task. The zoom lens
                        // comes back only outside burst mode and while flashButton2 is not
                        // selected.
                        if (MainMixActivity.this.controlsHideTask != null) {
                            MainMixActivity.finishControlsTimer(MainMixActivity.this);
                            if (exposureSeekBar != null) {
                                exposureSeekBar.setVisibility(View.INVISIBLE);
                                exposureLowIcon.setVisibility(View.INVISIBLE);
                                bottomImage.setVisibility(View.INVISIBLE);
                            }
                            if (exposureLockButton != null) {
                                exposureLockButton.setVisibility(View.INVISIBLE);
                            }
                            if (zoomLensLayout != null && !burstMode && !flashButton2.isSelected()) {
                                zoomLensLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        };
        // The controls stay visible for j milliseconds and then hide. exposureLowIcon and
        // bottomImage are assumed present whenever exposureSeekBar is.
        controlsHideTimer.schedule(controlsHideTask, j);
    }

    public final boolean isControlsHideActive() {
        return controlsHideState == 1;
    }

    public final void cancelControlsHide() {
        if (isControlsHideActive()) {
            if (controlsHideTask != null) {
                controlsHideTask.cancel();
                controlsHideTask = null;
            }
            controlsHideState = 0;
            // The controls are hidden at once rather than when the task would have fired. The zoom
            // lens is not restored here.
            exposureSeekBar.setVisibility(View.INVISIBLE);
            exposureLowIcon.setVisibility(View.INVISIBLE);
            bottomImage.setVisibility(View.INVISIBLE);
            exposureLockButton.isSelected();
            exposureLockButton.setVisibility(View.INVISIBLE);
        }
    }

    public final boolean isCollageTimerActive() {
        return collageTimerState == 1;
    }

    public final void startCollageTimer(TimerTask task) {
        if (isCollageTimerActive()) {
            cancelCollageTask();
        }
        collageTimerState = 1;
        collageTimerTask = task;
        // java.util.Timer throws IllegalStateException for a task that was already scheduled or
        // cancelled, so each call needs a fresh TimerTask. Any pending task is cancelled first, so
        // at most one collage task is live, and it fires after 3000 ms.
        collageTimer.schedule(collageTimerTask, 3000);
    }

    public final void cancelCollageTask() {
        if (isCollageTimerActive()) {
            if (collageTimerTask != null) {
                collageTimerTask.cancel();
                collageTimerTask = null;
            }
            collageTimerState = 0;
        }
    }

    final void configureProMode() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        RelativeLayout proModeLayout = (RelativeLayout) findViewById(R.id.pro_mode);
        proModeLayout.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.GONE);
        overlayController.reset();
        beautyButton.setVisibility(View.VISIBLE);
        filterButton.setVisibility(View.VISIBLE);
        stickerButton.setVisibility(View.VISIBLE);
        if (glRender != null && glRender.isFrontCamera) {
            flashButton2.setClickable(true);
            flashButton2.setImageResource(R.drawable.ic_flash_off);
            frontFlashMode = "front_flash_off";
        }
        // On the front camera, the flash is forced off. The saved front beauty level, default 3,
        // is then reselected after the pro controls are reset.
        resetAllControls();
        if (glRender != null && glRender.isFrontCamera) {
            selectTab(settings.getInt("preference_front_beauty_level", 3));
        }
    }

    public final boolean isProModeVisible() {
        RelativeLayout proModeLayout = (RelativeLayout) findViewById(R.id.pro_mode);
        // The layout is looked up on every call.
        return proModeLayout.getVisibility() == View.VISIBLE;
    }


    public final void resetAllControls() {
        resetIsoControls();
        resetSceneControls();
        resetColorControls();
        resetWhiteBalanceControls();
        resetExposureControls();
        resetFocusControls();
        hintText2.setVisibility(View.INVISIBLE);
        locationIcon.setVisibility(View.INVISIBLE);
        proModeContentLine.setVisibility(View.INVISIBLE);
    }

    public final void resetIsoControls() {
        isoLayout.setSelected(false);
        isoButton.setImageResource(R.drawable.ic_iso);
        isoList.setVisibility(View.INVISIBLE);
        isoLabel.setTextColor(getResources().getColor(R.color.white));
    }

    public final void resetSceneControls() {
        sceneLayout.setSelected(false);
        sceneButton.setImageResource(R.drawable.ic_scene);
        sceneList.setVisibility(View.INVISIBLE);
        sceneLabel.setTextColor(getResources().getColor(R.color.white));
    }

    public final void resetColorControls() {
        colorLayout.setSelected(false);
        colorButton.setImageResource(R.drawable.ic_color);
        colorList.setVisibility(View.INVISIBLE);
        colorLabel.setTextColor(getResources().getColor(R.color.white));
    }

    public final void resetWhiteBalanceControls() {
        whiteBalanceLayout.setSelected(false);
        whiteBalanceButton.setImageResource(R.drawable.ic_white_balance);
        whiteBalanceList.setVisibility(View.INVISIBLE);
        whiteBalanceLabel.setTextColor(getResources().getColor(R.color.white));
    }

    public final void resetExposureControls() {
        exposureLayout.setSelected(false);
        exposureButton.setImageResource(R.drawable.ic_exposure_btn);
        bsbExposureBar.setVisibility(View.INVISIBLE);
        bsbExposureLayout.setVisibility(View.INVISIBLE);
        exposureLabel.setTextColor(getResources().getColor(R.color.white));
    }

    public final void resetFocusControls() {
        focusLayout.setSelected(false);
        focusButton.setImageResource(R.drawable.ic_focus);
        focusList.setVisibility(View.INVISIBLE);
        focusLabel.setTextColor(getResources().getColor(R.color.white));
    }

    public static boolean isServiceRunning(Context context, String serviceName) {
        boolean isRunning = false;
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService("activity");
            // Results are capped at 1000 services. From API 26 the platform returns only the
            // caller's own services here, so services of other apps are never found.
            List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(1000);
            if (serviceList.size() <= 0) {
                return false;
            }
            int size = serviceList.size();
            for (int i = 0; i < size; i++) {
                // serviceName must be the fully qualified class name, because the match is exact.
                if (serviceList.get(i).service.getClassName().toString().equals(serviceName)) {
                    return true;
                }
            }
            return isRunning;
        } catch (Exception e) {
            return false;
        }
    }

    public final boolean isHdrOn() {
        // settingStates is read by fixed index: 1 for HDR, 6 for vignette and 7 for tilt shift.
        // The list needs at least eight entries, or these calls throw IndexOutOfBoundsException.
        return settingStates.get(1).equals("hdr_on");
    }

    public final boolean isVignetteOn() {
        return settingStates.get(6).equals("vignette_on");
    }

    public final boolean isTiltShiftOn() {
        return settingStates.get(7).equals("tilt_shift_on");
    }

    public final boolean isTiltLineShiftMode() {
        // Index 7 holds a single mode string, so tilt shift and tilt line shift cannot both be on.
        return settingStates.get(7).equals("tilt_line_shift");
    }

    public static boolean isIndicatorIdleState() {
        return IndicatorState.getState() == 0;
    }

    public final void hideCollage() {
        if (collageVisible) {
            collageIndicator.setVisibility(View.GONE);
            collageVisible = false;
            glController.setCollageMode(0);
            if (autoCollageButton != null) {
                autoCollageButton.setVisibility(View.INVISIBLE);
            }
            Fragment collageFragment = getFragmentManager().findFragmentById(R.id.fragment_collage);
            if (collageFragment != null) {
                View collageView = collageFragment.getView();
                if (collageView != null) {
                    ImageButton collage1x1View = (ImageButton) collageView.findViewById(R.id.ib_ratio_1x1);
                    ImageButton collage1x2View = (ImageButton) collageView.findViewById(R.id.ib_collage_1x2);
                    ImageButton collage2x1View = (ImageButton) collageView.findViewById(R.id.ib_collage_2x1);
                    ImageButton collage2x2View = (ImageButton) collageView.findViewById(R.id.ib_collage_2x2);
                    ImageButton collage1x3View = (ImageButton) collageView.findViewById(R.id.ib_collage_1x3);
                    ImageButton collage3x1View = (ImageButton) collageView.findViewById(R.id.ib_collage_3x1);
                    ImageButton collage3x3View = (ImageButton) collageView.findViewById(R.id.ib_collage_3x3);

                    // Restores the picker so that only the no-collage option shows its selected
                    // drawable.
                    collage1x1View.setImageResource(R.drawable.collage_none_slt);
                    collage1x2View.setImageResource(R.drawable.collage_1x2);
                    collage2x1View.setImageResource(R.drawable.collage_2x1);
                    collage2x2View.setImageResource(R.drawable.collage_2x2);
                    collage1x3View.setImageResource(R.drawable.collage_1x3);
                    collage3x1View.setImageResource(R.drawable.collage_3x1);
                    collage3x3View.setImageResource(R.drawable.collage_3x3);
                }
            }
        }
        // The message is sent whether or not the collage was visible. A failure to send, such as a
        // null mainHandler, is ignored.
        try{
            Message msg;
            msg = Message.obtain();
            msg.what = 1;
            mainHandler.sendMessage(msg);
        }catch(Exception e){

        }


    }
}
