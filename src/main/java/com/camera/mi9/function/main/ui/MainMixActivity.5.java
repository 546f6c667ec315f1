package com.camera.mi9.function.main.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.util.ToastUtil;
import com.blankj.utilcode.util.PermissionUtils;
import com.camera.mi9.R;
import com.camera.mi9.function.main.billing.core.BillingCallback;
import com.camera.mi9.function.main.camera.CameraProxy;
import com.camera.mi9.function.main.effect.engine.control.active.ActiveController;
import com.camera.mi9.function.main.effect.engine.source.FilterSource;
import com.camera.mi9.function.main.filter.base.NormalFilter;
import com.camera.mi9.function.main.filter.denoise.NoiseReductionFilter;
import com.camera.mi9.function.main.filter.helper.FilterType;
import com.camera.mi9.function.main.glessential.CameraController;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.indicator.IndicatorState;
import com.camera.mi9.function.main.live.AliveJobService;
import com.camera.mi9.function.main.service.NotificationJobService;
import com.camera.mi9.function.main.service.NotificationService;
import com.camera.mi9.function.main.sticker.StickerView;
import com.camera.mi9.function.main.ui.adapter.BottomPanelAdapter;
import com.camera.mi9.function.main.ui.module.CollageIndicatorView;
import com.camera.mi9.function.main.ui.module.ColorTemperatureSeekBar;
import com.camera.mi9.function.main.ui.module.TakePhotoButton;
import com.camera.mi9.function.main.util.ActivityStateUtil;
import com.camera.mi9.function.main.util.CameraPermissionChecker;
import com.camera.mi9.function.main.util.ScreenUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainMixActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener, View.OnTouchListener, BillingCallback, ActiveController.EffectListener {
    public static float screenDensity;
    public static float isTiltLineShift;
    public static float hideCollageMode;
    public static float isIndicatorIdle;
    public static long availableStorageMb = 20L;
    public static boolean captureEnabled = true;
    public long cancelControlsHideTimer;
    public View previewView;
    SeekBar exposureSeekBar;
    ImageView exposureLowIcon;
    ImageView bottomImage;
    public BottomPanelAdapter filterAdapter;
    boolean collageVisible;
    public boolean isCountdownEnabled;
    String appRootPath;
    public double zoomLevel;
    FloatingCameraButton floatingCameraButton;
    ImageButton beautyButton;
    ImageButton autoCollageButton;
    ImageButton stickerButton;
    StickerView stickerView;
    boolean isShowSettings;
    DownloadAdapter filterPanel;
    public AnimatorSet animatorSet;
    protected FilterSource cameraController;
    protected ActiveController activeController;
    private FrameLayout bottomContainer;
    RecyclerView effectList;
    RecyclerView effectList2;
    RecyclerView bottomRecycler;
    RecyclerView bottomRecycler2;
    RecyclerView filterList;
    ScrollView settingsScroll;
    TakePhotoButton takePhotoButton;
    ImageButton flashButton;
    ImageButton flashButton2;
    ImageButton ratioButton;
    LinearLayout bottomLayout;
    FrameLayout filterContainer;
    FrameLayout collageContainer;
    int beautyLevel;
    private TimerTask alignTask;
    SeekBar vignetteSeekBar;
    List<String> settingStates;
    CollageIndicatorView collageIndicator;
    boolean foodModeActive;
    private ObjectAnimator alphaAnimator;
    LinearLayout menuPanel;
    private GestureDetector gestureDetector;
    RelativeLayout zoomLensLayout;
    ImageView rearFocus1x;
    ImageView rearFocus2x;
    ImageView rearFocus3x;
    ImageView frontFocus1x;
    ImageView frontFocus2x;
    FrameLayout beautyLayout;
    public CameraController glController;
    public ImageButton moreButton;
    ImageButton exposureLockButton;
    ImageButton colorTemperatureButton;
    public MainUiController uiController;
    public ActivityStateUtil settingsStore;
    public GLRender glRender;
    String flashMode = "flash_off";
    public boolean cancelPhotoTimer = false;

    /**
     * Indicates whether recording video.
     */
    public boolean collageEnabled = false;
    public boolean effectApplied = false;
    boolean beautyActive = false;
    /**
     * volatile so a write is seen by other threads that read the field without locking.
     */
    private volatile int captureState = 0;
    /**
     * A single Timer thread runs all scheduled tasks. That is why each task posts its UI work
     * through runOnUiThread.
     */
    private final Timer timer = new Timer();
    ArrayList<String> pendingFilterTypes = new ArrayList<>();
    ArrayList<String> pendingFilterNames = new ArrayList<>();

    final class HandlerPingTask extends TimerTask {
        private HandlerPingTask() {}

        @Override
        public void run() {
            // Posts message 274 from the Timer thread and does nothing while uiHandler is null.
            if (uiHandler != null) {
                uiHandler.sendEmptyMessage(274);
            }
        }
    }

    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position)   {
            View pagerView = views.get(position);
            // A view can have only one parent, so destroyItem must remove a page before it is
            // added again.
            view.addView(pagerView);
            return pagerView;
        }
        @Override
        public void destroyItem(ViewGroup view, int position,Object object)  {
            view.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return (v == obj);
        }
    }

    final class HideHintTask extends TimerTask {
        private HideHintTask() {}

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only act if the hint task is still set when this runs on the UI thread, so a
                    // hint already cancelled is left alone.
                    if (collageTimerTask != null) {
                        cancelHintTask();
                        hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideOverlayTask extends TimerTask {
        private HideOverlayTask() {}

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (collageTimerTask != null) {
                        cancelHintTask();
                        hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideLabelTask extends TimerTask {
        private HideLabelTask() {}

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (collageTimerTask != null) {
                        cancelHintTask();
                        hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideTipTask extends TimerTask {
        private HideTipTask() {}

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (collageTimerTask != null) {
                        cancelHintTask();
                        hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Fires the delayed capture once the self-timer has elapsed.
     */
    final class AlignPendingTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The check runs on the UI thread, so a timer that was cleared after the Timer
                    // thread fired but before this runnable ran does not capture.
                    if (alignTask != null) {
                        performCapture();
                    }
                }
            });
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }

    /**
     * Selects 1x on both the rear and the front lens rows and clears the other highlights.
     */
    final void resetFocusButtons() {
        rearFocus1x.setImageResource(R.drawable.ic_rear_camera_faous_1x_select);
        rearFocus1x.setBackgroundResource(R.drawable.ic_camera_focus_btn_bg);
        rearFocus2x.setImageResource(R.drawable.ic_rear_camera_faous_2x);
        rearFocus2x.setBackgroundResource(0);
        rearFocus3x.setImageResource(R.drawable.ic_rear_camera_faous_3x);
        rearFocus3x.setBackgroundResource(0);
        frontFocus1x.setImageResource(R.drawable.ic_front_camera_faous_1x_select);
        frontFocus1x.setBackgroundResource(R.drawable.ic_camera_focus_btn_bg);
        frontFocus2x.setImageResource(R.drawable.ic_front_camera_faous_2x);
        frontFocus2x.setBackgroundResource(0);
    }

    public final void enableTiltShift() {
        // The preference is written only when shouldSaveTiltShift allows it. The GL state changes
        // either way.
        if (shouldSaveTiltShift()) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putBoolean("preference_color_temperature_tilt_shift", true);
            editor.apply();
        }

        if (isHdrOn()) {
            updateHdrState();
        }

        // Tilt shift and noise reduction exclude each other. Turning on either one turns the other
        // off.
        if (isCountdownEnabled) {
            disableNoiseReduction();
        }

        // settingStates is indexed by position: 1 is HDR, 6 vignette, 7 tilt shift, 8 noise
        // reduction, 12 night. The list must hold at least 13 entries or set/get throws.
        settingStates.set(7, "tilt_shift_on");
        glController.setTiltShiftEnabled(true);
        resetMenuState();
    }

    public final void disableTiltShift() {
        if (shouldSaveTiltShift()) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putBoolean("preference_color_temperature_tilt_shift", false);
            editor.apply();
        }

        settingStates.set(7, "tilt_shift_off");
        glController.setTiltShiftEnabled(false);
        glController.setTiltShiftPreviewEnabled(false);
    }

    final void disableVignette() {
        settingStates.set(6, "vignette_off");
        glRender.setVignetteEnabled(false);
        vignetteSeekBar.setVisibility(View.GONE);
        filterAdapter.notifyDataSetChanged();
    }

    public final void enableNoiseReduction() {
        // isCountdownEnabled is the flag enableTiltShift checks to decide whether noise reduction
        // must be switched off.
        isCountdownEnabled = true;
        hideFoodMode();
        if (isHdrOn()) {
            updateHdrState();
        }

        if (isTiltShiftOn()) {
            disableTiltShift();
        }

        if (isTiltShiftVisible()) {
            disableTiltShift();
        }

        settingStates.set(8, "reduction_on");
        // This replaces whatever filter the renderer had. disableNoiseReduction puts back a
        // NormalFilter, not the previous filter.
        glController.renderer.setFilter(new NoiseReductionFilter(CameraApplication.getContext()));
        resetMenuState();
        if (stickerButton != null) {
            stickerButton.setVisibility(4);
        }

        closeStickerPanel();
        collageContainer.setVisibility(4);
    }

    public final void disableNoiseReduction() {
        isCountdownEnabled = false;
        settingStates.set(8, "reduction_off");
        glController.renderer.setFilter(new NormalFilter(CameraApplication.getContext()));
        // The sticker button comes back only in modes other than 0 and 1.
        if (IndicatorState.getCurrentMode() != 0 && IndicatorState.getCurrentMode() != 1 && stickerButton != null) {
            stickerButton.setVisibility(0);
        }

    }

    public final void enableFoodMode() {
        resetMenuState();
        foodModeActive = true;
        boolean openTorch = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_open_torch_in_food", false);
        CameraProxy camera = this.glController.cameraProxy;
        if (openTorch) {
            flashButton.setImageResource(R.drawable.ic_food_flash_torch);
            // The button icon changes even without a camera. flashMode is only updated when a
            // camera exists to receive it.
            if (camera != null) {
                this.flashMode = "flash_torch";
                camera.setFlashMode(this.flashMode);
            }
        } else {
            flashButton.setImageResource(R.drawable.ic_food_flash_off);
            if (camera != null) {
                this.flashMode = "flash_off";
                camera.setFlashMode(this.flashMode);
            }
        }

        if (isEffectEnabled()) {
            disableEffect();
        }

        if (isHdrOn()) {
            updateHdrState();
        }

        if (this.beautyActive) {
            setBeautyLevel(0);
        }

        if (beautyLayout.getVisibility() == 0) {
            restoreMainControls();
        }

        this.colorTemperatureButton.setVisibility(View.VISIBLE);
        beautyButton.setVisibility(View.INVISIBLE);
        this.stickerButton.setVisibility(4);
        this.bottomLayout.setVisibility(View.GONE);
        this.glRender.setWhiteBalanceEnabled(true);
        ColorTemperatureSeekBar seekBar = (ColorTemperatureSeekBar)findViewById(R.id.sb_color_temperature);
        // Uses the saved color temperature, defaulting to 75 when none is stored.
        int progress = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_color_temperature_value", 75);
        seekBar.setProgress(progress);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The tip is shown only once. The flag is cleared even if building or showing the toast
        // throws.
        if (preferences.getBoolean("preference_first_open_color_temperature", true)) {
            int screenHeight = ScreenUtil.getScreenHeight();

            try {
                Toast toast = ToastUtil.makeToast(this, this.getResources().getString(R.string.first_open_food_mode_tip));
                // Gravity 80 is BOTTOM. The offset is a fraction of screen height: for a 1920 px
                // screen, 1920 / 3.0 = 640 px on dense screens and 1920 / 3.6 ≈ 533 px otherwise.
                if (screenDensity > 1.9) {
                    toast.setGravity(80, 0, Math.round(screenHeight / 3.0F));
                } else {
                    toast.setGravity(80, 0, Math.round(screenHeight / 3.6F));
                }

                toast.show();
            } catch (Exception e) {
            }

            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("preference_first_open_color_temperature", false);
            editor.apply();
        }

    }

    public final void disableFoodMode() {
        try {
            CameraProxy camera = this.glController.cameraProxy;
            this.flashMode = "flash_off";
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            // The torch preference is reset, so the next food mode starts with the flash off.
            editor.putBoolean("preference_open_torch_in_food", false);
            editor.apply();
            // If cameraProxy is null this throws before foodModeActive is cleared, and the catch
            // leaves the rest of the restore undone.
            camera.setFlashMode(this.flashMode);
            this.resetColorTemperature();
            this.foodModeActive = false;
            this.updateFlashMode();
            this.updateFlashMode();
            this.colorTemperatureButton.setVisibility(4);
            if (IndicatorState.getCurrentMode() != 1) {
                this.beautyButton.setVisibility(0);
                this.stickerButton.setVisibility(0);
            } else {
                this.beautyButton.setVisibility(4);
                this.stickerButton.setVisibility(4);
            }

            // The bottom layout stays visible only while night mode (index 12) is on.
            if (this.settingStates.get(12).equals("night_on")) {
                this.bottomLayout.setVisibility(0);
            } else {
                this.bottomLayout.setVisibility(8);
            }

            this.glRender.setWhiteBalanceEnabled(false);
            if (this.isTiltShiftOn()) {
                this.disableTiltShift();
            } else if (this.isTiltShiftVisible()) {
                this.disableTiltShift();
            }

            // For mode 0 on the front camera, this overrides the visibility set above: beauty is
            // shown and color temperature is hidden.
            if (IndicatorState.getCurrentMode() == 0 && this.glRender.isFrontCamera) {
                this.beautyButton.setVisibility(0);
                this.colorTemperatureButton.setVisibility(4);
            }

        } catch (Exception e) {
        }
    }

    public final void resetColorTemperature() {
        this.colorTemperatureButton.setSelected(false);
        this.colorTemperatureButton.setImageResource(R.drawable.selector_color_temperature);
        ((ColorTemperatureSeekBar)findViewById(R.id.sb_color_temperature)).setVisibility(4);
    }

    final void resetCollageMode() {
        if (this.flashButton != null) {
            this.flashButton.setClickable(true);
        }

        this.updateFlashMode();
    }

    final void hideFoodMode() {
        // This acts only while collage is showing: it exits collage, hides the auto collage button
        // and makes the flash clickable again.
        if (this.collageVisible) {
            this.exitCollage();
            this.autoCollageButton.setVisibility(4);
            this.resetCollageMode();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        try {
            // A missing camera or storage permission triggers the request and stops here. An
            // exception instead shows the denied-forever message.
            if (!PermissionUtils.isGranted(new String[]{android.Manifest.permission.CAMERA})) {
                this.requestCameraPermissions();
                return;
            }

            if (!PermissionUtils.isGranted(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE})) {
                this.requestCameraPermissions();
                return;
            }

            return;
        } catch (Exception e) {
            try {
                ToastUtil.makeToast(this, R.string.camera_permission_denied_forever_message).show();
                return;
            } catch (Exception toastError) {
                return;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        // The "notification" flag is cleared every time the activity starts.
        editor.putBoolean("notification",false).apply();
        // Runs 3000 ms after each start. From API 21 the alive job is always scheduled and the
        // notification job only when push is enabled (default true). Older versions start the
        // service instead, if it is not already running. Any exception is ignored.
        this.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    SharedPreferences pushPreferences = PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this);
                    if (Build.VERSION.SDK_INT >= 21) {
                        AliveJobService.scheduleAliveJob(MainMixActivity.this);
                        if (pushPreferences.getBoolean("preference_notification_push", true)) {
                            NotificationJobService.schedule(MainMixActivity.this);
                        }

                        return;
                    }

                    if (!MainMixActivity.isServiceRunning(MainMixActivity.this, "com.camera.mi9.function.main.service.NotificationService") && pushPreferences.getBoolean("preference_notification_push", true)) {
                        NotificationService.start(MainMixActivity.this);
                    }
                } catch (Exception e) {
                }

            }
        }, 3000L);
        this.settingsStore = new ActivityStateUtil(this);

        try {
            List<FilterType> filterTypes = new ArrayList<>();
            filterTypes.clear();
            // filterTypes now refers to the adapter's own list, so the empty list above is
            // discarded and every insert below changes filterPanel.filterTypes directly.
            filterTypes = this.filterPanel.filterTypes;
            int index;
            if (this.pendingFilterNames != null && this.pendingFilterNames.size() > 0) {
                DownloadAdapter.downloadedFilterNames.clear();
                // After this the static list and pendingFilterNames are the same object, so a
                // later change to either shows in both.
                DownloadAdapter.downloadedFilterNames = this.pendingFilterNames;
                DownloadAdapter.downloadedFilterCount = DownloadAdapter.downloadedFilterNames.size();
            }

            if (this.pendingFilterTypes != null && this.pendingFilterTypes.size() > 0) {
                index = 0;

                while(true) {
                    if (index >= this.pendingFilterTypes.size()) {
                        break;
                    }

                    // Each pending type goes in at index 2, so later entries end up ahead of
                    // earlier ones. For example, pending [A, B] leaves B at 2 and A at 3. The list
                    // needs at least two entries. An unknown name makes valueOf throw, and the
                    // catch below then skips notifyDataSetChanged while keeping any inserts
                    // already made.
                    filterTypes.add(2, FilterType.valueOf(this.pendingFilterTypes.get(index)));
                    ++index;
                }
            }

            this.filterPanel.filterTypes = filterTypes;
            this.filterPanel.notifyDataSetChanged();
            return;
        } catch (Exception e) {
        }
    }

    final void resetMenuState() {
        if (this.collageVisible) {
            this.collageIndicator.setVisibility(0);
        }

        if (this.settingStates.get(12).equals("night_on")) {
            this.bottomLayout.setVisibility(View.VISIBLE);
        }

        this.findViewById(R.id.rl_more).setVisibility(View.GONE);
        this.moreButton.setSelected(false);
        this.moreButton.setImageResource(R.drawable.ic_more);
    }

    final void hideMoreLayout() {
        if (this.menuPanel != null && this.menuPanel.getVisibility() == 0) {
            this.menuPanel.setVisibility(8);
        }

    }

    private void disableMoreButton() {
        // The menu is reset first if it is open, so it is closed before the button is disabled.
        if (this.moreButton.isSelected()) {
            this.resetMenuState();
        }

        this.hideMoreLayout();
        this.moreButton.setClickable(false);
        this.moreButton.setImageResource(R.drawable.ic_more_useless);
    }
    final void enableMoreButton() {
        this.moreButton.setClickable(true);
        this.moreButton.setImageResource(R.drawable.ic_more);
    }

    final void showExposureMode() {
        // showExposureControls unlocks exposure. The controls it makes visible are hidden again
        // below, so only the unlock remains.
        if (this.exposureLockButton.isSelected()) {
            this.showExposureControls();
        }

        CameraProxy.Settings settings = this.glController.cameraProxy.getSettings();
        if (settings != null) {
            // The seek bar shows the negated compensation. For example, a compensation of 2 gives
            // progress -2.
            this.exposureSeekBar.setProgress(-settings.exposureCompensation);
        } else {
            try {
                ToastUtil.makeToast(this, this.getResources().getString(R.string.error)).show();
            } catch (Exception e) {
            }
        }

        this.flashButton2.setSelected(false);
        this.flashButton2.setImageResource(R.drawable.ic_flash_off);
        this.exposureSeekBar.setVisibility(View.INVISIBLE);
        this.exposureLockButton.setVisibility(View.INVISIBLE);
        this.exposureLowIcon.setVisibility(View.INVISIBLE);
        this.bottomImage.setVisibility(View.INVISIBLE);
        this.zoomLensLayout.setVisibility(0);
    }

    final void updateHdrState() {
        // While cancelPhotoTimer is set, HDR is marked unusable regardless of support. This method
        // never sets HDR on.
        if (this.cancelPhotoTimer) {
            if (this.settingStates != null) {
                this.settingStates.set(1, "hdr_useless");
            }
        } else if (this.isHdrSupported()) {
            if (this.settingStates != null) {
                this.settingStates.set(1, "hdr_off");
            }
        } else if (this.settingStates != null) {
            this.settingStates.set(1, "hdr_useless");
        }

        // Redraw the settings list so the new HDR state appears.
        if (this.filterAdapter != null) {
            this.filterAdapter.notifyDataSetChanged();
        }

    }

    public final void showExposureControls() {
        this.exposureLockButton.setImageResource(R.drawable.exposure_unlocked);
        this.exposureLockButton.setSelected(false);
        if (!glRender.isFrontCamera) {
            this.exposureLockButton.setVisibility(View.INVISIBLE);
        }

        this.exposureSeekBar.setVisibility(View.VISIBLE);
        this.exposureLowIcon.setVisibility(View.VISIBLE);
        this.bottomImage.setVisibility(View.VISIBLE);
        this.glController.unlockExposure();
    }

    public final void setPreviewPath(String message) {
        final TextView messageView = (TextView) this.findViewById(R.id.show_message);
        messageView.setTextSize(18.0F);
        messageView.setText(message);
        if (this.alphaAnimator != null) {
            this.alphaAnimator.cancel();
        }

        // Cancel the running fade before making the view visible. ObjectAnimator.cancel() also
        // calls onAnimationEnd, so an old fade cancelled after this point would hide the new
        // message.
        messageView.setVisibility(View.VISIBLE);
        // The three keyframes split the 3000 ms evenly: the message stays fully opaque for the
        // first 1500 ms and fades to 0 over the last 1500 ms.
        this.alphaAnimator = ObjectAnimator.ofFloat(messageView, "alpha", new float[]{1.0F, 1.0F, 0.0F});
        this.alphaAnimator.setDuration(3000L);
        this.alphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                messageView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}

            @Override
            public void onAnimationStart(Animator animator) {}
        });
        this.alphaAnimator.start();
    }

    final void stopRecording() {
        if (this.collageEnabled) {
            // The end-of-recording broadcast goes out before the renderer stops recording.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("end_record_video"));
            this.glRender.stopRecording();
            this.collageEnabled = false;
            // Screens denser than 1.8 get the alternate record icon.
            if (screenDensity > 1.8) {
                this.takePhotoButton.setImageResource(R.drawable.ic_record_s8);
            } else {
                this.takePhotoButton.setImageResource(R.drawable.ic_record);
            }

            this.floatingCameraButton.setImageResource(R.drawable.ic_record);
            this.enableMoreButton();
        }
    }

    final void startCapture() {
        // Returns silently when the checker reports the permission as denied.
        if(CameraPermissionChecker.isDenied(com.blankj.utilcode.util.b.a())){
            return;
        }
        if (!captureEnabled) {
            return;
        }
        // Capture is refused below 10 MB. The default of 20 lets capture proceed until
        // availableStorageMb is updated.
        if (availableStorageMb < 10L) {
            try {
                ToastUtil.makeToast(this, "Not enough storage").show();
            } catch (Exception e) {
                return;
            }
            return;
        }
        // A press while the self-timer is counting cancels it instead of taking a picture.
        if (isTimerRunning()) {
            cancelTimer();

            try {
                ToastUtil.makeToast(this, getResources().getString(com.camera.mi9.R.string.cancelled_timer)).show();
            } catch (Exception e) {
                return;
            }

            return;
        }

        // Video modes need the microphone permission before recording
        if (IndicatorState.getCurrentMode() == 4 || IndicatorState.getCurrentMode() == 5) {
            if (!PermissionUtils.isGranted(new String[]{android.Manifest.permission.RECORD_AUDIO})) {
                this.requestMicrophonePermission();
                return;
            }
        }

        // The self-timer applies only when not recording and nothing is processing. Otherwise the
        // capture runs at once.
        if (!this.collageEnabled && !CameraApplication.isProcessing) {
            long delay = this.getTimerDelayMillis();
            if (delay != 0L) {
                this.captureState = 1;
                // This stores the absolute deadline, not the delay. For example, a 3000 ms delay
                // started at time T stores T + 3000.
                this.cancelControlsHideTimer = System.currentTimeMillis() + delay;
                // The task is kept in alignTask because AlignPendingTask only captures while that
                // field is non-null.
                this.timer.schedule(this.alignTask = new AlignPendingTask(), delay);
                return;
            }
        }

        this.performCapture();
    }
}
