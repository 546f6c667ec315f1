package com.camera.mi9.main.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.SensorEventListener;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.action.CameraActionHost;
import app.camera.device.CameraHolder;
import app.camera.helper.BitmapUtils;
import app.camera.helper.render.RenderController;
import app.camera.preview.CameraPreview;
import app.camera.settings.CameraSettings;
import app.camera.util.ScreenUtil;
import app.common.AppUtils;
import app.common.DensityUtil;
import app.base.common.helpers.StaticHelpers;
import app.common.toast.ToastHelper;
import app.effect.node.ParamEffectNode;
import app.effect.resource.EffectPaths;
import app.effect.resource.EffectRegistry;
import app.effect.tracker.TrackingManager;
import com.applovin.mediation.MaxAdListener;
import com.camera.mi9.R;
import com.camera.mi9.main.filter.helper.FilterType;
import com.camera.mi9.main.flyu.OnlineEffectAdapter;
import com.camera.mi9.main.flyu.OnlineGlassesEffectAdapter;
import com.camera.mi9.main.glessential.GLRender;
import com.camera.mi9.main.ui.adapter.SceneAdapter;
import com.camera.mi9.main.ui.module.CircleProgressBar;
import com.camera.mi9.main.ui.module.ColorTemperatureSeekBar;
import com.camera.mi9.main.ui.module.TakePhotoButton;
import com.brinelin.imageeditlibrary.editimage.FilterShop.CameraMi14UltraFilterShopActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * Main camera screen. It owns the preview overlay views, the effect selection state and the flash,
 * food-mode and filter UI that react to the camera and render controllers.
 */
public class MainCameraMi14UltraActivity extends AppCompatActivity implements ParamEffectNode.ParamEffectListener,
        View.OnClickListener, View.OnTouchListener, SensorEventListener,
        CameraActionHost.CameraActionListener, MaxAdListener {
    /**
     * Static, so the value is shared by every instance. The layout branches in
     * updateFilterAuxiliaryPosition and the food-mode toast offset compare it against 1.8, 1.9 and
     * 2.05.
     */
    public static float aspectRatio;
    public String currentFilterName;
    public FilterType filterType;
    public CircleImageView thumbnailView;
    public ImageButton filterButton;
    public LinearLayout videoSpeedLayout;
    public ImageButton colorTemperatureButton;
    public ImageButton beautyButton;
    public ImageButton effectButton;
    public TimerTask delayTimerTask;
    public File outputFile;
    public boolean hasPendingAction;
    public ImageButton timerButton;
    public FilterAdapter filterAdapter;
    public CameraHolder cameraController2;
    public FrameLayout rootFrame;
    public RecyclerView effectRecycler;
    public OnlineEffectAdapter onlineEffectAdapter;
    public LinearLayout topBarLayout;
    public boolean isPanelAnimating;
    public RecyclerView modeRecycler;
    public LinearLayout bottomLayout;
    public OnlineGlassesEffectAdapter onlineGlassesAdapter;
    public AnimatorSet showAnimatorSet;
    public RecyclerView glassesRecycler;
    public boolean isCapturing3;
    public ImageButton switchCameraButton;
    public ObjectAnimator rotateAnimator;
    public AnimatorSet hideAnimatorSet;
    public TakePhotoButton tpb;
    public ImageButton ratioButton;
    public ImageButton flashButton;
    public MarqueeTextView modeTitleText;
    public LinearLayout zoomLayout;
    public MarqueeTextView modeSubtitleText;
    public ImageButton settingsButton;
    public LinearLayoutManager effectLayoutManager;
    public TrackingManager filterManager;
    public ImageButton moreButton;
    public ParamEffectNode cameraListener2;
    public LinearLayout extraOptionsLayout;
    public LinearLayoutManager glassesLayoutManager;
    public RecyclerView sceneRecycler;
    public LinearLayoutManager modeLayoutManager;
    public List<String> sceneNames;
    public RenderController renderController;
    public FrameLayout filterRecycler2;
    public LinearLayoutManager sceneLayoutManager;
    public SceneAdapter sceneAdapter;
    public FrameLayout beautyLayout;
    public LinearLayoutManager filterLayoutManager;
    public RecyclerView downloadRecycler;
    public CircleProgressBar progressBar;
    public ImageView focusIndicatorView;
    public ImageButton beautyButton2;
    public FrameLayout previewContainer2;
    public int screenWidth;
    public GLRender glRender;
    public FrameLayout popupLayout;
    public TextView zoomText;
    /**
     * After applyOnlineEffect or applyGlassesEffect, only one of the next four selection fields is
     * non-null. applyStyleFilter does not clear currentFilter2.
     */
    public FilterType currentFilterType = FilterType.NONE;
    public EffectRegistry.EffectResource cameraListener = null;
    public EffectRegistry.IrisEffect currentGlassesItem = null;
    public EffectRegistry.BeautyEffect cameraCallback = null;
    public EffectRegistry.EffectResource currentFilter2 = null;
    /**
     * Holds the same strings stored under "preference_flash": flash_off, flash_on, flash_auto or
     * flash_torch.
     */
    public String flashMode = "flash_off";
    public boolean isLocked = false;
    public boolean beautySuspended = false;
    public boolean faceDetectEnabled = false;
    public boolean isExtraPanelShown = false;
    public ArrayList<String> recentPhotos = new ArrayList<>();
    public ArrayList<String> recentVideos = new ArrayList<>();
    public ArrayList<String> selectedItems = new ArrayList<>();
    public int currentModeIndex = 0;
    /**
     * Starts at 1. The apply methods lower it to 5 when it is higher and never raise it.
     */
    public int filterIntensityLevel = 1;

    // 定时隐藏提示文字
    public class HideHintTask extends TimerTask {
        /**
         * TimerTask runs on the timer thread, so the view change is posted to the UI thread. It
         * acts only while hideHintTask is still set.
         */
        @Override
        public void run() {
            MainCameraMi14UltraActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (hideHintTask != null) {
                        hintShowCount = 0;
                        hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    public class HintTimeoutTask extends TimerTask {
        @Override
        public void run() {
            MainCameraMi14UltraActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (hideHintTask != null) {
                        hintShowCount = 0;
                        hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    public class ClearHintTask extends TimerTask {
        @Override
        public void run() {
            MainCameraMi14UltraActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (hideHintTask != null) {
                        hintShowCount = 0;
                        hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    public class HintResetTask extends TimerTask {
        @Override
        public void run() {
            MainCameraMi14UltraActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (hideHintTask != null) {
                        hintShowCount = 0;
                        hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        try {
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Sent 1.5 s after every focus change, gained or lost. Any failure to post is
                    // swallowed.
                    StaticHelpers.sendBroadcastAction("finish_onepixel_activity",
                            LocalBroadcastManager.getInstance(MainCameraMi14UltraActivity.this));
                }
            }, 1500);
        } catch (Exception ignored) {
        }
        // Layout and preference work runs only when focus is gained, 200 ms later, after
        // refreshLayoutState.
        if (hasFocus) {
            refreshLayoutState();
            getWindow().getDecorView().postDelayed(new Runnable() {

                @Override
                public void run() {
                    ViewGroup viewGroup;
                    boolean hasStatusBar = false;
                    try {
                        viewGroup = (ViewGroup) getWindow().getDecorView();
                        if (viewGroup != null) {
                            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                                String packageName = viewGroup.getChildAt(i).getContext().getPackageName();
                                // Views without an id (-1) are skipped before getResourceEntryName
                                // is called. The flag becomes true only when a decor child's entry
                                // name is navigationBarBackground.
                                if (viewGroup.getChildAt(i).getId() != -1 &&
                                        "navigationBarBackground".equals(getResources().getResourceEntryName(viewGroup.getChildAt(i).getId()))) {
                                    hasStatusBar = true;
                                    break;
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }

                    ScreenUtil.hasNavigationBar = hasStatusBar;
                    if (previewContainer2 != null) {
                        // The cover over the preview is hidden 250 ms later when the default
                        // camera is rear, and 750 ms later for any other value.
                        if(PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this)
                                .getString("preference_default_camera", "default_rear_camera").equals("default_rear_camera")){
                            previewContainer2.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    previewContainer2.setVisibility(View.GONE);
                                }
                            }, 250);
                        }else{
                            previewContainer2.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    previewContainer2.setVisibility(View.GONE);
                                }
                            }, 750);
                        }
                    }

                    // The status bar colour is set only when a navigation bar background was found
                    // above.
                    if (ScreenUtil.hasNavigationBar) {
                        BitmapUtils.setStatusBarColor(MainCameraMi14UltraActivity.this,
                                getResources().getColor(R.color.primary_background));
                    }

                    // 如果是从已装滤镜跳转过来的，直接选中已装滤镜
                    if (PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this)
                            .getBoolean("open_camera_filter", false)) {
                        // The click opens the filter panel before the installed filter is selected
                        // in it.
                        if (filterButton != null) {
                            filterButton.performClick();
                        }
                        // 已装滤镜在列表中的position，排在内置滤镜之后
                        int position = filterAdapter.indexOfFilter(CameraMi14UltraFilterShopActivity.selectedFilterName)
                                + FilterAdapter.builtInFilters.size();
                        // The name is cleared after use, and the preference below is reset as
                        // well. This stops a later focus gain from selecting the same filter
                        // again.
                        CameraMi14UltraFilterShopActivity.selectedFilterName = "";
                        filterAdapter.selectedPosition = position;
                        filterAdapter.notifyDataSetChanged();
                        effectRecycler.scrollToPosition(position);
                        glRender.setFilter(filterAdapter.getFilterName(position - 95), filterAdapter.getFilterType(position));
                        currentFilterName = filterAdapter.getFilterName(position - 95);
                        filterType = filterAdapter.getFilterType(position);
                        faceDetectEnabled = true;
                        filterRecycler2.setVisibility(View.VISIBLE);
                        beautyLayout.setVisibility(View.INVISIBLE);
                        filterButton.setImageResource(R.drawable.selector_filter_slt);
                        beautyButton2.setVisibility(View.VISIBLE);
                        updateEffectView();

                        // 设置完已装滤镜后，直接将sp这个变量更新掉false
                        PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this)
                                .edit().putBoolean("open_camera_filter", false).apply();
                    }
                    if (!PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).getBoolean("is_remove_ad", false)){
                        if (!PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).getBoolean("is_prime_month", false)){
                            if(PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).getBoolean("prime_is_click_btn_to_rate", false)){
                                // Seconds elapsed since the rate button was tapped. Within 10 s
                                // the rate dialog is flagged to show, and after that it is flagged
                                // off. With no stored time (0), the elapsed value is huge, so the
                                // dialog is flagged off.
                                long show_time = (System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).getLong("prime_click_btn_to_rate_time",0)) / 1000;
                                if(show_time > 10){
                                    PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).edit().putBoolean("prime_is_need_to_show_rate_dialog", false).apply();
                                }else{
                                    PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).edit().putBoolean("prime_is_need_to_show_rate_dialog", true).apply();
                                }
                                // The tap flag is cleared, so this check runs once per tap.
                                PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).edit().putBoolean("prime_is_click_btn_to_rate", false).apply();
                            }
                        }
                    }
                }
            }, 200);
        }
    }

    /**
     * Makes the beauty effect the sole current selection. The node is always built, but it is only
     * applied when a render controller exists.
     */
    public final void applyOnlineEffect(EffectRegistry.BeautyEffect effect) {
        cameraCallback = effect;
        cameraListener = null;
        currentGlassesItem = null;
        currentFilter2 = null;

        String effectPath = EffectPaths.getLocalEffectDir() + "/" + effect.category;
        ParamEffectNode effectNode = createEffectNode(effect.id, effectPath);
        effectNode.listener = this;

        if (renderController != null) {
            cameraListener2 = effectNode;
            effectNode.setTrackingInfo(filterManager.getTrackingInfo());
            renderController.applyEffectNode(cameraListener2);
        }

        // 强度值上限为 5
        if (filterIntensityLevel > 5) filterIntensityLevel = 5;
        if (renderController != null && renderController.glRender != null) {
            renderController.glRender.setFilterIntensity(filterIntensityLevel);
        }
    }

    // 根据屏幕比例调整滤镜辅助布局的位置
    public final void updateFilterAuxiliaryPosition() {
        // Nothing moves while isLocked is set.
        if (!isLocked) {
            RelativeLayout.LayoutParams bottomBarParams = (RelativeLayout.LayoutParams) findViewById(R.id.bottom_bar)
                    .getLayoutParams();
            RelativeLayout.LayoutParams tpbParams = (RelativeLayout.LayoutParams) findViewById(R.id.tpb)
                    .getLayoutParams();
            float ratio = aspectRatio;
            int offset;
            int margin;
            if (ratio > 2.05) {
                if (AppUtils.isNotchScreen()) {
                    if (ScreenUtil.hasNavigationBar) {
                        // offset is bottom_bar's top margin minus tpb's top margin. For example,
                        // 150 - 200 gives -50. translationY is then -50 minus the margin in px.
                        offset = -(tpbParams.topMargin - bottomBarParams.topMargin);
                        // Every branch uses the same offset. Only the dp margin differs: 60 on a
                        // notch screen without a navigation bar above 1.9, 68 for ratios in (1.8,
                        // 1.9], and 52 at 1.8 or below.
                        margin = DensityUtil.dp2px(61.0F);
                    } else {
                        offset = -(tpbParams.topMargin - bottomBarParams.topMargin);
                        margin = DensityUtil.dp2px(60.0F);
                    }
                } else {
                    offset = -(tpbParams.topMargin - bottomBarParams.topMargin);
                    margin = DensityUtil.dp2px(61.0F);
                }
            } else if (ratio > 1.9 && ratio <= 2.05) {
                if (AppUtils.isNotchScreen()) {
                    if (ScreenUtil.hasNavigationBar) {
                        offset = -(tpbParams.topMargin - bottomBarParams.topMargin);
                        margin = DensityUtil.dp2px(61.0F);
                    } else {
                        offset = -(tpbParams.topMargin - bottomBarParams.topMargin);
                        margin = DensityUtil.dp2px(60.0F);
                    }
                } else {
                    offset = -(tpbParams.topMargin - bottomBarParams.topMargin);
                    margin = DensityUtil.dp2px(61.0F);
                }
            } else if (aspectRatio > 1.8) {
                if (ScreenUtil.hasNavigationBar) {
                    offset = -(tpbParams.topMargin - bottomBarParams.topMargin);
                    margin = DensityUtil.dp2px(68.0F);
                } else {
                    offset = -(tpbParams.topMargin - bottomBarParams.topMargin);
                    margin = DensityUtil.dp2px(68.0F);
                }
            } else {
                offset = -(tpbParams.topMargin - bottomBarParams.topMargin);
                margin = DensityUtil.dp2px(52.0F);
            }
            float translationY = offset - margin;
            // Duration 0 applies the translation immediately, with no visible animation.
            findViewById(R.id.filter_auxiliary_layout).animate().translationY(translationY).setDuration(0L).start();
        }
    }

    public final void applyStyleFilter(EffectRegistry.EffectResource item) {
        // For "none", cameraListener keeps its previous value. The "none" node is still built and
        // applied below.
        if (!item.name.equals("none")) {
            cameraListener = item;
            currentGlassesItem = null;
            cameraCallback = null;
        } else {
            currentGlassesItem = null;
            cameraCallback = null;
        }

        String effectPath = EffectPaths.getLocalEffectDir() + "/" + item.category;
        ParamEffectNode effectNode = createEffectNode(item.id, effectPath);
        effectNode.listener = this;

        if (renderController != null) {
            cameraListener2 = effectNode;
            effectNode.setTrackingInfo(filterManager.getTrackingInfo());
            renderController.applyEffectNode(cameraListener2);
        }

        // 强度值上限为 5
        if (filterIntensityLevel > 5) filterIntensityLevel = 5;
        if (renderController != null && renderController.glRender != null) {
            renderController.glRender.setFilterIntensity(filterIntensityLevel);
        }
    }

    public final void updateFlashIcon() {
        try {
            // Skipped while isCapturing3 is set, so the food-mode flash icon and state set in
            // enterFoodMode are not replaced.
            if (isCapturing3) return;

            flashMode = PreferenceManager.getDefaultSharedPreferences(this)
                    .getString("preference_flash", "flash_off");

            // An unsupported stored mode leaves both the icon and the camera unchanged.
            if (cameraController2 == null || !cameraController2.isFlashModeSupported(flashMode)) return;

            Map<String, Integer> iconMap = buildFlashIconMap();
            if (flashButton != null) {
                flashButton.setImageResource(iconMap.get(flashMode));

                // flash_on and flash_torch are tinted with the accent colour, and flash_auto and
                // flash_off are tinted white. Any other value keeps the current tint.
                if (flashMode.equals("flash_on")
                        || flashMode.equals("flash_torch")) {
                    flashButton.setColorFilter(getResources().getColor(R.color.s10_accent_color));
                } else if (flashMode.equals("flash_auto")
                        || flashMode.equals("flash_off")) {
                    flashButton.setColorFilter(Color.WHITE);
                }
            }

            // The mode reaches the camera 700 ms later. Support is checked again because the
            // controller may have changed in the meantime.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (cameraController2 != null && cameraController2.isFlashModeSupported(flashMode)) {
                        CameraPreview cp = cameraController2.cameraPreview;
                        if (cp != null) {
                            cp.setFlashMode(flashMode);
                        }
                    }
                }
            }, 700);

        } catch (Exception ignored) {
        }
    }

    public final void applyGlassesEffect(EffectRegistry.IrisEffect item) {
        currentGlassesItem = item;
        cameraListener = null;
        cameraCallback = null;
        currentFilter2 = null;

        String effectPath = EffectPaths.getOnlineEffectDir() + "/" + item.path;
        ParamEffectNode effectNode = createEffectNode(item.type, effectPath);
        effectNode.listener = this;

        if (renderController != null) {
            cameraListener2 = effectNode;
            effectNode.setTrackingInfo(filterManager.getTrackingInfo());
            renderController.applyEffectNode(cameraListener2);
        }

        // 强度值上限为 5
        if (filterIntensityLevel > 5) filterIntensityLevel = 5;
        if (renderController != null && renderController.glRender != null) {
            renderController.glRender.setFilterIntensity(filterIntensityLevel);
        }
    }

    public void enterFoodMode() {
        prepareModeSwitch();
        // Set before the flash is changed, so updateFlashIcon leaves the food-mode flash alone.
        isCapturing3 = true;
        boolean openTorch = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("preference_open_torch_in_food", false);
        CameraPreview cameraPreview = cameraController2.cameraPreview;
        if (openTorch) {
            flashButton.setImageResource(R.drawable.ic_food_flash_torch);
            StaticHelpers.tintImageView(this, R.color.s10_accent_color, flashButton);
            // The icon changes even without a preview, but flashMode only changes when a preview
            // exists.
            if (cameraPreview != null) {
                flashMode = "flash_torch";
                cameraPreview.setFlashMode("flash_torch");
            }
        } else {
            flashButton.setImageResource(R.drawable.ic_food_flash_off);
            flashButton.setColorFilter(Color.WHITE);
            if (cameraPreview != null) {
                flashMode = "flash_off";
                cameraPreview.setFlashMode("flash_off");
            }
        }
        if (isSettingPanelShown()) {
            hideSettingPanel();
        }
        if (isEffectPanelShown()) {
            updateEffectView();
        }
        if (isExtraPanelShown) {
            updateExtraPanel(0);
        }
        if (popupLayout.getVisibility() == View.VISIBLE) {
            hidePopupLayout();
        }
        colorTemperatureButton.setVisibility(View.VISIBLE);
        beautyButton.setVisibility(View.INVISIBLE);
        effectButton.setVisibility(View.INVISIBLE);
        extraOptionsLayout.setVisibility(View.GONE);
        // The seek bar is restored from the stored value, which defaults to 75.
        glRender.setColorTemperatureEnabled(true);
        ((ColorTemperatureSeekBar) findViewById(R.id.sb_color_temperature))
                .setProgress(PreferenceManager.getDefaultSharedPreferences(this)
                .getInt("preference_color_temperature_value", 75));
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // 首次进入美食模式时提示
        if (defaultSharedPreferences.getBoolean("preference_first_open_color_temperature", true)) {
            int screenHeight = ScreenUtil.getScreenHeight();
            try {
                ToastHelper toastHelper = ToastHelper.makeText(this,
                        getResources().getString(R.string.first_open_food_mode_tip), 0);
                // 80 is Gravity.BOTTOM. The toast sits a third of the screen height up on screens
                // taller than 1.9, for example 2400 / 3.0 = 800 px. Otherwise it uses height /
                // 3.6, for example 1920 / 3.6 ≈ 533 px.
                if (aspectRatio > 1.9) {
                    int round = Math.round(screenHeight / 3.0F);
                    toastHelper.toast.setGravity(80, 0, round);
                } else {
                    int round = Math.round(screenHeight / 3.6F);
                    toastHelper.toast.setGravity(80, 0, round);
                }
                toastHelper.show();
            } catch (Exception ignored) {
            }
            // The first-open flag is cleared even if the toast failed.
            SharedPreferences.Editor editor = defaultSharedPreferences.edit();
            editor.putBoolean("preference_first_open_color_temperature", false);
            editor.apply();
        }
    }

    public void restoreCameraControls() {
        // In mode 4, only the switch icon is reset, and the switch and thumbnail are not
        // re-enabled here. In every other mode, both are re-enabled.
        if (CameraSettings.currentMode == 4) {
            ImageButton switchButton = switchCameraButton;
            if (switchButton != null) {
                switchButton.setImageResource(R.drawable.selector_switch_camera);
            }
        } else {
            ImageButton switchButton = switchCameraButton;
            if (switchButton != null) {
                switchButton.setEnabled(true);
            }
            ImageView view = thumbnailView;
            if (view != null) {
                view.setEnabled(true);
            }
        }
        if (filterButton != null) {
            filterButton.setVisibility(View.VISIBLE);
        }
        if (beautyButton != null) {
            beautyButton.setVisibility(View.VISIBLE);
        }
        if (effectButton != null) {
            effectButton.setVisibility(View.VISIBLE);
        }
        if (moreButton != null) {
            moreButton.setVisibility(View.VISIBLE);
        }
        if (settingsButton != null) {
            settingsButton.setVisibility(View.VISIBLE);
        }
        if (ratioButton != null) {
            ratioButton.setVisibility(View.VISIBLE);
        }
        // The speed layout is only shown here and never hidden. When the preference is false, it
        // keeps its current visibility.
        if (videoSpeedLayout != null
                && PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_video_speed_value", false)) {
            videoSpeedLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void resetMoreButton() {
        moreButton.setClickable(true);
        moreButton.setImageResource(R.drawable.ic_more);
    }
}
