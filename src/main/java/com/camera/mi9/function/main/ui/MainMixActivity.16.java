package com.camera.mi9.function.main.ui;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.base.common.ui.ToastUtil;
import com.blankj.utilcode.util.PermissionUtils;
import com.camera.mi9.R;
import com.camera.mi9.function.main.billing.client.BillingCallback;
import com.camera.mi9.function.main.effect.EffectAdapter;
import com.camera.mi9.function.main.effect.asset.model.EffectItem;
import com.camera.mi9.function.main.effect.render.chain.core.ActiveController;
import com.camera.mi9.function.main.effect.render.source.FilterSource;
import com.camera.mi9.function.main.filter.helper.FilterType;
import com.camera.mi9.function.main.glessential.CameraController;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.indicator.CameraIndicator;
import com.camera.mi9.function.main.sticker.StickerView;
import com.camera.mi9.function.main.ui.adapter.BottomPanelAdapter;
import com.camera.mi9.function.main.ui.module.CircleProgressBar;
import com.camera.mi9.function.main.util.ActivityStateUtil;
import com.camera.mi9.function.main.util.CameraCancelListener;
import com.camera.mi9.function.main.util.CameraOkListener;
import com.camera.mi9.function.main.util.LocationCancelListener;
import com.camera.mi9.function.main.util.LocationOkListener;
import com.camera.mi9.function.main.util.MicrophoneCancelListener;
import com.camera.mi9.function.main.util.MicrophoneOkListener;
import com.camera.mi9.function.main.util.RegionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class MainMixActivity extends AppCompatActivity implements
        SensorEventListener,
        View.OnClickListener,
        View.OnTouchListener,
        BillingCallback, ActiveController.EffectListener {
    public static boolean isCaptureInProgress;
    public static boolean isPaused;
    public static float isIndicatorIdle;
    public static MainMixActivity instance;
    public static long availableStorageMb = 20L;
    public static float isTiltLineShift;
    public static boolean isSaveInProgress;
    public static float tiltOffset;
    public static float hideCollageMode;
    public double azimuth;
    public double zoomLevel;
    public CameraController glController;
    public AnimatorSet animatorSet;
    public GLRender glRender;
    public boolean isCountdownEnabled;
    public FrameLayout previewContainer;
    public ActivityStateUtil settingsStore;
    public ImageButton switchCameraButton;
    public ActivityMenu overlayController;
    public BottomPanelAdapter filterAdapter;
    public boolean cancelPhotoTimer = false;
    public boolean burstMode = false;
    public boolean effectApplied = false;
    protected FilterSource cameraController;
    SeekBar exposureSeekBar;
    ImageView exposureLowIcon;
    ImageView bottomImage;
    ImageButton flashButton2;
    ImageButton filterButton;
    FrameLayout maskView;
    LinearLayout controlsBar;
    FrameLayout filterContainer;
    DownloadAdapter filterPanel;
    private LinearLayout horizontalScrollLayout;
    StickerView stickerView;
    boolean stickerShown;
    ImageButton filterCloseButton;
    ImageButton stickerButton;
    RelativeLayout bottomBar;
    FrameLayout collageContainer;
    RecyclerView filterList;
    int lastPosition;
    ScrollView settingsScroll;
    LinearLayout bottomBar2;
    private FrameLayout bottomContainer;
    EffectAdapter adBanner;
    private TextView statusText;
    private double pitchDeg;
    private double rollDeg;
    private Timer focusTimer;
    CircleProgressBar progressRing;
    private int progressCount;
    private final float[] gravity = new float[3];
    private TextView countdownText;
    private boolean isLevelValid;
    EffectItem currentEffect = null;
    String flashMode = "flash_off";
    String frontFlashMode = "front_flash_off";
    List<String> settingStates;
    boolean filterActive = false;
    boolean beautyActive = false;
    boolean beautySupported;
    long lastActivityTime;
    String currentFilterName;
    FilterType currentFilterType;

    public static MainMixActivity getInstance() {
        return instance;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 with result code 1 is handled. data must then be non-null and carry
        // an "apply_filter" extra.
        if (resultCode == 1 && 3 == requestCode) {
            // The selection state in DownloadAdapter is static and shared. It is cleared before
            // the returned filter is applied.
            if (DownloadAdapter.selectedItems.size() > 0) {
                DownloadAdapter.selectedItems.clear();
                DownloadAdapter.selectedNames.clear();
                DownloadAdapter.selectedCount = 0;
            }
            int filterIndex = filterPanel.findPosition(data.getStringExtra("apply_filter"));
            filterPanel.reset();
            filterPanel.select(filterIndex);
            filterPanel.a_4.a();
            filterList.b_(filterIndex);
            // The name lookup takes the position minus 95 while the type lookup takes the position
            // itself. The two fields set below repeat this exact pair, so change all of them
            // together or the renderer and the stored filter will disagree.
            glRender.setFilter(filterPanel.getFilterName(filterIndex - 95), filterPanel.getFilterType(filterIndex));
            currentFilterName = filterPanel.getFilterName(filterIndex - 95);
            currentFilterType = filterPanel.getFilterType(filterIndex);
            filterActive = true;
            filterContainer.setVisibility(View.VISIBLE);
            collageContainer.setVisibility(View.INVISIBLE);
            filterButton.setImageResource(R.drawable.selector_filter_slt);
            filterCloseButton.setVisibility(View.VISIBLE);
            updateHdrState();
        }
    }

    private void setSceneMode(int brightnessLevel) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Maps a 0..255 level onto the 0.0..1.0 window brightness; 128 gives about 0.50.
        float brightness = (float) brightnessLevel / 255.0f;
        lp.screenBrightness = brightness;
        window.setAttributes(lp);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Both low-memory levels request a collection; other levels only reach super.
        if (level == TRIM_MEMORY_RUNNING_LOW) {
            System.gc();
            return;
        }
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            System.gc();
        }
    }

    public final boolean isSeekBarVisible() {
        return exposureSeekBar != null && exposureSeekBar.getVisibility() == View.VISIBLE;
    }

    public final void hideSeekBars() {
        if (exposureSeekBar != null) {
            exposureSeekBar.setVisibility(View.INVISIBLE);
        }

        if (exposureLowIcon != null) {
            exposureLowIcon.setVisibility(View.INVISIBLE);
        }
        if (bottomImage != null) {
            bottomImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if (idleHandler != null) {
            // Any touch or key drops the pending message 273 and restarts the idle clock.
            idleHandler.removeMessages(273);
        }
        lastActivityTime = System.currentTimeMillis();
    }

    @Override
    public final void onPurchasesUpdated(List<com.android.billingclient.api.g> purchases) {
        // A null list and an empty list are treated alike: both flags are cleared.
        if (purchases != null) {
            if (purchases.size() <= 0) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_prime_month", false).apply();
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_remove_ad", false).apply();
                return;
            }
            // Inside this loop flags are only ever set to true. A non-empty list that lacks one
            // product leaves that product's flag as it was; only a null or empty list clears both.
            for (int i = 0; i < purchases.size(); i++) {
                com.android.billingclient.api.g p = purchases.get(i);
                if (TextUtils.equals(p.a(), "com.galaxyx.vip.yearly")) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_prime_month", true).apply();
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_the_app_had_show_ad", true).apply();
                    // Either adapter may still be null here, so each is refreshed only if present.
                    if (filterPanel != null) {
                        filterPanel.a_4.a();
                    }
                    if (adBanner != null) {
                        adBanner.a_4.a();
                    }
                } else if (TextUtils.equals(p.a(), "com.camera.mi9.payfinal")) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_remove_ad", true).apply();
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_the_app_had_show_ad", true).apply();
                    if (filterPanel != null) {
                        filterPanel.a_4.a();
                    }
                    if (adBanner != null) {
                        adBanner.a_4.a();
                    }
                }
            }
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_prime_month", false).apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_remove_ad", false).apply();
    }

    /**
     * Both steps are needed: cancelling the Timer stops future runs, and removing message 274
     * drops any run that was already posted before the cancel.
     */
    final void cancelTimers() {
        if (focusTimer != null) {
            focusTimer.cancel();
            focusTimer = null;
        }
        if (uiHandler != null) {
            uiHandler.removeMessages(274);
        }
    }

    final void resetProgressRing() {
        progressCount = 0;
        if (progressRing != null) {
            // Zero duration snaps the scale back at once, so the ring is hidden at its normal
            // size.
            progressRing.animate().scaleX(1.0f).scaleY(1.0f).setDuration(0L).start();
            progressRing.setProgress(0);
            progressRing.setVisibility(View.INVISIBLE);
        }
    }

    final void hideCountdownText() {
        if (countdownText != null) {
            countdownText.setVisibility(View.GONE);
        }
    }

    private int getScreenBrightness() {
        ContentResolver resolver = getContentResolver();
        int brightness = 0;
        try {
            // Returns 0 when the setting is not found.
            brightness = Settings.System.getInt(resolver, "screen_brightness");
        } catch (Settings.SettingNotFoundException e) {
        }
        return brightness;
    }

    private void resetScreenBrightness() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Forces full brightness for this window rather than handing control back to the system
        // setting.
        lp.screenBrightness = 1.0f;
        window.setAttributes(lp);
    }

    final class HandlerPingTask extends TimerTask {

        private HandlerPingTask() {
        }

        /**
         * Runs on the Timer thread and only posts message 274; the UI work happens in the handler.
         */
        @Override
        public final void run() {
            if (MainMixActivity.this.uiHandler != null) {
                MainMixActivity.this.uiHandler.sendEmptyMessage(274);
            }
        }
    }

    final class ViewPagerAdapter extends PagerAdapter {

        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // instantiateItem returns the page view itself, which is what lets isViewFromObject
            // compare by identity.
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
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    final class AlignPendingTask extends TimerTask {

        @Override
        public final void run() {
            // TimerTask runs on the Timer thread, so view work is moved to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Re-checked on the UI thread because the task may have been cleared between
                    // scheduling and running.
                    if (alignTask != null) {
                        hideCountdown();
                    }
                }
            });
        }
    }

    final class HideBadgeTask extends TimerTask {

        private HideBadgeTask() {
        }

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Re-checked on the UI thread because the hint timer may already have been
                    // stopped.
                    if (collageTimerTask != null) {
                        stopHintTimer(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideHintTask extends TimerTask {

        private HideHintTask() {
        }

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (collageTimerTask != null) {
                        stopHintTimer(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideLabelTask extends TimerTask {

        private HideLabelTask() {
        }

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (collageTimerTask != null) {
                        stopHintTimer(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final void requestCameraPermissions() {
        try {
            PermissionUtils utils = PermissionUtils.b("android.permission-group.CAMERA",
                    "android.permission-group.STORAGE");
            utils.a_4 = new PermissionUtils.b() {
                @Override
                public final void a(PermissionUtils.b.a shouldRequest) {
                    // The rationale step always continues the request at once, without showing an
                    // explanation.
                    shouldRequest.a();
                }
            };
            utils.b = new PermissionUtils.a() {
                @Override
                public final void a(List<String> permissionsDeniedForever) {
                    // If any permission was denied forever, a dialog is shown. Otherwise, with
                    // every denial still askable, the activity finishes.
                    if (!permissionsDeniedForever.isEmpty()) {
                        Activity activity = com.blankj.utilcode.util.a.a();
                        if (activity != null) {
                            new AlertDialog.Builder(activity)
                                    .a()
                                    .a(R.string.camera_permission_denied_forever_message)
                                    .a(android.R.string.ok, new CameraOkListener())
                                    .b(android.R.string.cancel, new CameraCancelListener(activity))
                                    .b()
                                    .c()
                                    .show();
                        }
                        return;
                    }
                    try {
                        MainMixActivity.this.finish();
                    } catch (Exception ignored) {
                    }
                }
            };
            utils.c = new PermissionUtils.d() {
                @Override
                public final void a(Activity activity) {
                    com.blankj.utilcode.util.l.a(activity);
                }
            };
            utils.d();
        } catch (Exception ignored) {
            try {
                ToastUtil.makeText(this, R.string.camera_permission_denied_forever_message).show();
            } catch (Exception ignoredToast) {
            }
        }
    }

    final void requestMicrophonePermission() {
        try {
            PermissionUtils utils = PermissionUtils.b("android.permission-group.MICROPHONE");
            utils.a_4 = new PermissionUtils.b() {
                @Override
                public final void a(PermissionUtils.b.a shouldRequest) {
                    shouldRequest.a();
                }
            };
            utils.b = new PermissionUtils.a() {
                @Override
                public final void a(List<String> permissionsDeniedForever) {
                    // Unlike the camera request, a plain denial here leaves the activity running.
                    if (!permissionsDeniedForever.isEmpty()) {
                        Activity activity = com.blankj.utilcode.util.a.a();
                        if (activity != null) {
                            new AlertDialog.Builder(activity)
                                    .a()
                                    .a(R.string.microphone_permission_denied_forever_message)
                                    .a(android.R.string.ok, new MicrophoneOkListener())
                                    .b(android.R.string.cancel, new MicrophoneCancelListener())
                                    .b()
                                    .c()
                                    .show();
                        }
                    }
                }
            };
            utils.c = new PermissionUtils.d() {
                @Override
                public final void a(Activity activity) {
                    com.blankj.utilcode.util.l.a(activity);
                }
            };
            utils.d();
        } catch (Exception ignored) {
            try {
                ToastUtil.makeText(this, R.string.microphone_permission_denied_forever_message).show();
            } catch (Exception ignoredToast) {
            }
        }
    }

    /**
     * Static and with no fallback toast: failures are silent.
     */
    public static void requestLocationPermission() {
        try {
            PermissionUtils utils = PermissionUtils.b("android.permission-group.LOCATION");
            utils.a_4 = new PermissionUtils.b() {
                @Override
                public final void a(PermissionUtils.b.a shouldRequest) {
                    shouldRequest.a();
                }
            };
            utils.b = new PermissionUtils.a() {
                @Override
                public final void a(List<String> permissionsDeniedForever) {
                    if (!permissionsDeniedForever.isEmpty()) {
                        Activity activity = com.blankj.utilcode.util.a.a();
                        if (activity != null) {
                            new AlertDialog.Builder(activity)
                                    .a()
                                    .a(R.string.location_permission_denied_forever_message)
                                    .a(android.R.string.ok, new LocationOkListener())
                                    .b(android.R.string.cancel, new LocationCancelListener())
                                    .b()
                                    .c()
                                    .show();
                        }
                    }
                }
            };
            utils.c = new PermissionUtils.d() {
                @Override
                public final void a(Activity activity) {
                    com.blankj.utilcode.util.l.a(activity);
                }
            };
            utils.d();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null) {
            return;
        }
        // Low-pass filter the accelerometer values to isolate gravity
        for (int i = 0; i < 3; i++) {
            // Exponential low-pass: each event keeps 80% of the old estimate and takes about 20%
            // of the new reading. A step from 0 to 10 gives 2.0 after one event and about 3.6
            // after two. The array starts at zero, so early events under-report gravity.
            gravity[i] = gravity[i] * 0.8F + event.values[i] * 0.19999999F;
        }
        double gx = gravity[0];
        double gy = gravity[1];
        double gz = gravity[2];
        double magnitude = Math.sqrt(gx * gx + gy * gy + gz * gz);
        // A near-zero magnitude would make the asin argument undefined. Such events fall through
        // and mark the level as invalid.
        if (magnitude > 1e-08) {
            pitchDeg = Math.asin(-gz / magnitude) * 180.0 / 3.141592653589793;
            // Roll is only meaningful while the device is not lying close to flat
            if (!(Math.abs(pitchDeg) > 70.0)) {
                isLevelValid = true;
                // atan2 returns -180..180 degrees; negatives are shifted into 0..360. For example,
                // -gx = -1 and gy = 0 gives -90, stored as 270.
                rollDeg = Math.atan2(-gx, gy) * 180.0 / 3.141592653589793;
                if (rollDeg < -0.0) {
                    rollDeg += 360.0;
                }
                if (isLevelValid) {
                    azimuth = rollDeg;
                    // zoomLevel keeps the raw roll in 0..360, before the overlay offset is
                    // subtracted.
                    zoomLevel = azimuth;
                    // overlayController must be set before sensor events arrive.
                    azimuth = azimuth - overlayController.angleOffset;
                    // Wrap into the range -180..180
                    if (azimuth < -180.0) {
                        azimuth += 360.0;
                        return;
                    }
                    if (azimuth > 180.0) {
                        azimuth -= 360.0;
                    }
                }
                return;
            }
        }
        // Reached when the magnitude is near zero or the pitch is beyond 70 degrees either way.
        // rollDeg and azimuth keep their last values.
        isLevelValid = false;
    }

    static void prepareCameraViews(MainMixActivity activity) {
        // The static pause and save flags are reset before the camera reopens.
        isPaused = false;
        isSaveInProgress = false;
        if (activity.switchCameraButton != null) {
            activity.switchCameraButton.setImageResource(R.drawable.selector_switch_camera);
        }
        if (CameraIndicator.getCameraIndex() == 0) {
            try {
                if (activity.glRender.flashEnabled) {
                    activity.flashButton2.setImageResource(R.drawable.ic_flash_off);
                }
            } catch (Exception ignored) {
            }
        }
        // The save folder is created only on the first run. The flag is cleared even if mkdirs
        // fails.
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("first_create_folder", true)) {
            File file = new File(ActivityStateUtil.resolveSaveDir(activity.settingsStore.getSaveLocation()).getAbsolutePath());
            if (!file.exists()) {
                file.mkdirs();
            }
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("first_create_folder", false)
                    .apply();
        }
        activity.resetFocusButtons();
        ((RelativeLayout) activity.findViewById(R.id.pro_mode)).animate().alpha(0.0F).setDuration(0L).start();
        activity.bottomBar2.animate().alpha(0.0F).setDuration(0L).start();
        activity.controlsBar.animate().alpha(0.0F).setDuration(0L).start();
        if (activity.maskView == null) {
            activity.maskView = (FrameLayout) activity.findViewById(R.id.mask_view);
        }
        // The camera callback is registered last, after the views it touches are reset.
        activity.glRender.setCameraCallback(new CameraOpenedCallback(activity));
    }

    static void initRegion() {
        try {
            String country = Locale.getDefault().getCountry();
            if (country != null) {
                RegionUtil.countryCode = country;
                if (country.equals("CN")) {
                    RegionUtil.isChina = true;
                    return;
                }
                RegionUtil.isChina = false;
                return;
            }
            // A null country sets the code to "CN" but leaves isChina unchanged.
            RegionUtil.countryCode = "CN";
        } catch (Exception ignored) {
        }
    }

    static void checkCameraApiSupportOnce(MainMixActivity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Runs once per install; the flag is cleared after the check has run.
        if (prefs.getBoolean("preference_send_support_camera_api_info", true)) {
            activity.supportsFullHardwareLevel();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("preference_send_support_camera_api_info", false);
            editor.apply();
        }
    }

    static void toggleHdr(MainMixActivity activity) {
        // HDR needs all three: no photo timer, HDR support, and a camera index other than 0.
        // Otherwise a toast may appear below.
        if (!activity.cancelPhotoTimer && activity.isHdrSupported() && CameraIndicator.getCameraIndex() != 0) {
            // Index 1 of settingStates holds the HDR state. "hdr_off" switches it on here; any
            // other value goes to updateHdrState instead.
            if (activity.settingStates.get(1).equals("hdr_off")) {
                // HDR cannot be combined with the other effects, so turn them off first
                activity.prepareForHdr();
                if (activity.isVignetteEnabled()) {
                    activity.disableVignette();
                }
                if (activity.isLinearTiltShiftEnabled() && CameraIndicator.getCameraIndex() != 0) {
                    activity.disableTiltShift();
                }
                if (activity.isRadialTiltShiftEnabled() && CameraIndicator.getCameraIndex() != 0) {
                    activity.disableTiltShift();
                }
                if (activity.isCountdownEnabled) {
                    activity.disableNoiseReduction();
                }
                if (isFoodModeEnabled() && CameraIndicator.getCameraIndex() != 0) {
                    activity.disableFoodMode();
                }
                activity.hideFoodMode();
                if (activity.beautyActive) {
                    activity.selectTab(0);
                }
                if (activity.lastPosition != 0) {
                    activity.glRender.setEffectMode(0);
                    activity.lastPosition = 0;
                }
                if (activity.burstMode) {
                    activity.restoreMainControls();
                }
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                // The first-use dialog is shown once. The flag is written even if show() throws,
                // so a failed show is not retried.
                if (prefs.getBoolean("preference_first_use_hdr", true)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.a(activity.getResources().getString(R.string.hdr_dialog_title));
                    builder.b(activity.getResources().getString(R.string.hdr_dialog_message));
                    builder.c(activity.getResources().getString(R.string.hdr_dialog_positive));
                    AlertDialog dialog = builder.c();
                    dialog.setOnShowListener(new HdrDialogShowListener(activity, dialog));
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    try {
                        dialog.show();
                    } catch (Exception ignored) {
                    }
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("preference_first_use_hdr", false);
                    editor.apply();
                }
                // The state is switched only after the conflicting modes are turned off. The
                // adapter is then refreshed so it reads the new value.
                activity.settingStates.set(1, "hdr_on");
                activity.filterAdapter.a_4.a();
                return;
            }
            activity.updateHdrState();
            return;
        }
        // The "not supported" toast is limited to the same camera and timer conditions as the
        // check above.
        if (CameraIndicator.getCameraIndex() != 0 && !activity.cancelPhotoTimer) {
            try {
                ToastUtil.makeText(activity,
                        activity.getResources().getString(R.string.not_support_hdr)).show();
            } catch (Exception ignored) {
            }
            if (activity.glController != null) {
                String info = Build.VERSION.SDK_INT + "," + activity.beautySupported + ","
                        + activity.glController.hardwareLevel;
            }
        }
    }
}
