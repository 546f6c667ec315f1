package com.camera.mi9.main.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAdListener;
import com.camera.mi9.R;
import com.camera.mi9.main.filter.helper.FilterType;
import com.camera.mi9.main.flyu.DownloadEffectAdapter;
import com.camera.mi9.main.flyu.EffectAdapter;
import com.camera.mi9.main.flyu.OnlineEffectAdapter;
import com.camera.mi9.main.flyu.OnlineFrameEffectAdapter;
import com.camera.mi9.main.flyu.OnlineGlassesEffectAdapter;
import com.camera.mi9.main.flyu.OnlineNewEffectAdapter;
import com.camera.mi9.main.flyu.OnlineScenesEffectAdapter;
import com.camera.mi9.main.flyu.OnlineSummerEffectAdapter;
import com.camera.mi9.main.glessential.GLRender;
import com.camera.mi9.main.ui.adapter.MoreAdapter;
import com.camera.mi9.main.ui.module.CircleProgressBar;
import com.camera.mi9.main.ui.module.CollageIndicatorView;
import com.camera.mi9.main.ui.module.ColorTemperatureSeekBar;
import com.camera.mi9.main.ui.module.TakePhotoButton;
import com.common.code.util.PermissionUtils;
import com.common.code.util.UtilsTransActivity;

import de.hdodenhof.circleimageview.CircleImageView;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import lib.access.request.callback.PermissionRequestResult;
import lib.camera.kit.core.billing.CameraActionHost;
import app.camera.preview.CameraPreview;
import lib.camera.kit.core.gl.filter.node.beauty.BeautyEffectNode;
import lib.camera.kit.core.gl.filter.node.beauty.BeautyParams;
import lib.camera.kit.core.gl.filter.node.chain.EffectFilterChain;
import lib.camera.kit.core.gl.filter.node.chain.EffectFilterParams;
import lib.camera.kit.core.gl.filter.node.chain.EffectFilterWrapper;
import lib.camera.kit.core.gl.filter.node.common.EffectParamsLoader;
import lib.camera.kit.core.gl.filter.node.common.ParamEffectNode;
import lib.camera.kit.core.gl.filter.node.common.PassthroughEffectNode;
import lib.camera.kit.core.gl.filter.node.lut.LutEffectNode;
import lib.camera.kit.core.gl.filter.node.lut.LutParams;
import lib.camera.kit.core.gl.filter.node.lut.NoLutEffectNode;
import lib.camera.kit.core.gl.filter.node.lut.ResetLutEffectNode;
import lib.camera.kit.core.gl.filter.node.skin.SkinEffectNode;
import lib.camera.kit.core.gl.filter.node.skin.SkinParams;
import lib.camera.kit.core.gl.filter.node.tone.ToneEffectNode;
import lib.camera.kit.core.gl.filter.node.tone.ToneParams;
import lib.camera.kit.core.gl.render.GlRenderState;
import app.effect.resource.EffectRegistry;
import lib.camera.kit.core.helper.BitmapUtils;
import lib.camera.kit.core.session.CameraHolder;
import lib.camera.kit.core.settings.CameraSettings;
import lib.camera.kit.core.util.MicPermissionNegative;
import lib.camera.kit.core.util.MicPermissionPositive;
import lib.camera.kit.core.util.ScreenUtil;
import lib.store.client.api.PurchaseRecord;
import lib.ui.widget.toast.ToastHelper;

import org.json.JSONException;

public class MainCameraMi14UltraActivity extends AppCompatActivity implements ParamEffectNode.ParamEffectListener, View.OnClickListener, View.OnTouchListener, SensorEventListener, CameraActionHost.CameraActionListener, MaxAdListener {
    public String currentFilterName;
    public FilterType currentFilterType;
    public CircleImageView thumbnailView;
    public RecyclerView collageRecyclerView;
    public ImageButton filterButton;
    public ImageButton colorTemperatureButton;
    public ImageButton beautyButton;
    public ImageButton shutterButton;
    public ImageButton stickerButton;
    public TextView modeLabel;
    public TimerTask galleryHideTask;
    public boolean previewStarted;
    public boolean previewStopped;
    public SeekBar zoomSeekBar;
    public RelativeLayout controlPanel;
    public ImageView exposureMinIcon;
    public ImageView exposureLessIcon;
    public MoreAdapter moreAdapter;
    public List<String> settingValues;
    public ImageButton nightButton;
    public FilterAdapter filterAdapter;
    public LinearLayout exposureLayout;
    public CameraHolder cameraController2;
    public EffectAdapter effectAdapter;
    public LinearLayout focusLayout;
    public CollageIndicatorView collageIndicator;
    public FrameLayout previewContainer2;
    public StickerAdapter stickerAdapter;
    public LinearLayout whiteBalanceLayout;
    public boolean collageModeActive;
    public RecyclerView filterRecyclerView;
    public OnlineEffectAdapter onlineEffectAdapter;
    public LinearLayout isoLayout;
    public RecyclerView effectRecyclerView;
    public StickerTabAdapter stickerTabAdapter;
    public LinearLayout colorLayout;
    public boolean filtersActive;
    public OnlineGlassesEffectAdapter onlineGlassesAdapter;
    public LinearLayout additionalRatioLayout;
    public RecyclerView stickerRecyclerView;
    public OnlineScenesEffectAdapter onlineScenesAdapter;
    public RecyclerView stickerTabRecyclerView;
    public OnlineFrameEffectAdapter onlineFrameAdapter;
    public boolean isCapturing3;
    public OnlineNewEffectAdapter onlineNewAdapter;
    public ImageButton galleryButton;
    public OnlineSummerEffectAdapter onlineSummerAdapter;
    public ObjectAnimator fadeAnimator2;
    public AnimatorSet animatorSet3;
    public TakePhotoButton takePhotoButton;
    public DownloadEffectAdapter downloadAdapter;
    public MarqueeTextView subtitleMarquee;
    public ImageButton flashToggleButton;
    public LinearLayout topBarLayout;
    public LinearLayout bottomBarLayout;
    public ImageButton moreButton;
    public LinearLayout bottomBar3;
    public RecyclerView moreRecyclerView;
    public ImageButton exposureButton2;
    public LinearLayoutManager effectLayoutManager5;
    public List<String> sceneNames;
    public FrameLayout overlayContainer;
    public FrameLayout bottomBarFrame2;
    public CircleProgressBar progressBar;
    public ImageButton beautyLevelButton;
    public int selectedIndex;
    public ImageButton filterButton2;
    public GLRender glRender;
    public RecyclerView onlineEffectRecyclerView;
    public EffectRegistry.EffectResource currentFilter2 = null;
    public EffectRegistry.EffectResource cameraListener = null;
    public String flashMode = "flash_off";
    public boolean isVideoMode = false;
    public boolean capturing = false;
    public boolean isLocked = false;
    public boolean beautySuspended = false;
    public boolean faceDetectEnabled = false;
    public ArrayList<String> effectHistory = new ArrayList<>();
    public volatile int beautyState = 0;
    public boolean filtersChanged = false;
    public ArrayList<String> downloadedEffects = new ArrayList<>();

    public class ExposureHideTask extends TimerTask {
        public ExposureHideTask() {
        }

        @Override
        public void run() {
            MainCameraMi14UltraActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (MainCameraMi14UltraActivity.this.hideHintTask != null) {
                        MainCameraMi14UltraActivity.this.hintState = 0;
                        MainCameraMi14UltraActivity.this.countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    public class ColorTouchTask extends TimerTask {
        public ColorTouchTask() {
        }

        @Override
        public void run() {
            MainCameraMi14UltraActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (MainCameraMi14UltraActivity.this.hideHintTask != null) {
                        MainCameraMi14UltraActivity.this.hintState = 0;
                        MainCameraMi14UltraActivity.this.countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    public ParamEffectNode buildEffectNode(int index, String filterName) {
        EffectFilterChain passthroughEffectNode = new EffectFilterChain();
        passthroughEffectNode.addFilter(new PassthroughEffectNode());
        if (index < 0) {
            return passthroughEffectNode;
        }
        try {
            if (index == 0) {
                BeautyParams param = EffectParamsLoader.loadBeautyParams(filterName);
                passthroughEffectNode.addFilter(new BeautyEffectNode(filterName, param));
            } else if (index == 1) {
                ToneParams param2 = EffectParamsLoader.loadToneParams(filterName);
                passthroughEffectNode.addFilter(new ToneEffectNode(filterName, param2));
            } else if (index == 2) {
                LutParams param3 = EffectParamsLoader.loadLutParams(filterName);
                passthroughEffectNode.addFilter(new LutEffectNode(filterName, param3));
            } else if (index == 3) {
                EffectFilterParams param4 = EffectParamsLoader.loadEffectFilterParams(filterName);
                EffectFilterWrapper gBaseEffectNode3 = new EffectFilterWrapper(filterName, param4);
                PassthroughEffectNode effectNode2 = new PassthroughEffectNode();
                gBaseEffectNode3.filters.add(effectNode2);
                return gBaseEffectNode3;
            } else if (index == 4) {
                SkinParams param5 = EffectParamsLoader.loadSkinParams(filterName);
                passthroughEffectNode.addFilter(new SkinEffectNode(filterName, param5));
            } else if (index == 5) {
                passthroughEffectNode.addFilter(new NoLutEffectNode());
            } else if (index == 6) {
                passthroughEffectNode.addFilter(new ResetLutEffectNode());
            }
        } catch (IOException | JSONException e) {

        }
        return passthroughEffectNode;
    }

    public final void resetBeautyLevels() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_facelift_level", 0).apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_bigeyes_level", 0).apply();
    }

    public final void resetBeautyEffects() {
        try {
            if (beautySuspended) {
                clearEffectState();
            }
            if (faceDetectEnabled) {
                resetFilterState();
            }
            resetBeautyLevels();

            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_tone_level", 0).apply();
            setBeautyLevel(0);
            beautyButton.setImageResource(R.drawable.selector_beauty);
            beautyLevelButton.setVisibility(View.INVISIBLE);

            onlineGlassesAdapter.clearSelection();
            onlineScenesAdapter.clearSelection();
            onlineFrameAdapter.clearSelection();
            onlineNewAdapter.clearSelection();
            onlineSummerAdapter.clearSelection();
            downloadAdapter.clearSelection();
        } catch (Exception e) {
        } catch (Error err) {
        }
    }

    public void hideColorTemperatureSlider() {
        colorTemperatureButton.setSelected(false);
        colorTemperatureButton.setImageResource(R.drawable.selector_color_temperature);
        ((ColorTemperatureSeekBar) findViewById(R.id.sb_color_temperature)).setVisibility(View.INVISIBLE);
    }

    public void clearEffectState() {
        effectAdapter.clearSelection();
        onlineEffectAdapter.clearSelection();
        onlineGlassesAdapter.clearSelection();
        onlineScenesAdapter.clearSelection();
        onlineFrameAdapter.clearSelection();
        onlineNewAdapter.clearSelection();
        onlineSummerAdapter.clearSelection();
        downloadAdapter.clearSelection();
        applyStyleFilter(new EffectRegistry.EffectResource("none", -1, "none", "passthrough"));
        beautySuspended = false;
        stickerButton.setImageResource(R.drawable.selector_sticker);
        if (currentFilter2 != null) {
            currentFilter2 = null;
        }
        if (cameraListener != null) {
            cameraListener = null;
        }
        if (CameraMi14UltraApplication.stickerSelected) {
            CameraMi14UltraApplication.stickerSelected = false;
        }
        GLRender renderer = this.glRender;
        if (renderer != null) {
            synchronized (renderer.stateLock) {
                if (renderer.stickerRenderer != null) {
                    GlRenderState renderState = (GlRenderState) renderer.stickerRenderer;
                    renderState.selectedId = -1;
                    renderState.textureId = -1;
                    renderState.stickerData = null;
                    CameraMi14UltraApplication.stickerRendering = false;
                }
            }
        }
        if (isTiltShiftOn() || isTiltLineShift()) {
            EffectAdapter adapter = this.effectAdapter;
            adapter.selectedPosition = 0;
            adapter.notifyDataSetChanged();
        }
    }

    public void resetFlashState() {
        try {
            CameraPreview preview = this.cameraController2.preview;
            flashMode = "flash_off";
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("preference_open_torch_in_food", false).apply();
            preview.setFlashMode(flashMode);

            hideColorTemperatureSlider();
            isCapturing3 = false;
            updateFlashIcon();
            updateFlashIcon();
            colorTemperatureButton.setVisibility(View.INVISIBLE);

            if (CameraSettings.captureMode != 1) {
                beautyButton.setVisibility(View.VISIBLE);
                stickerButton.setVisibility(View.VISIBLE);
            } else {
                beautyButton.setVisibility(View.INVISIBLE);
                stickerButton.setVisibility(View.INVISIBLE);
            }

            if (settingValues.get(12).equals("night_on")) {
                bottomBar3.setVisibility(View.VISIBLE);
            } else {
                bottomBar3.setVisibility(View.GONE);
            }

            glRender.setFlashOn(false);

            if (isTiltShiftOn()) {
                disableTiltShift();
            } else if (isTiltLineShift()) {
                disableTiltShift();
            }
            if (CameraSettings.captureMode == 0 && glRender.recording) {
                beautyButton.setVisibility(View.VISIBLE);
                colorTemperatureButton.setVisibility(View.INVISIBLE);
            }
        } catch (Exception iOException) {

        }
    }

    public void resetFilterState() {
        FilterAdapter adapter = this.filterAdapter;
        adapter.selectedPosition = 1;
        adapter.notifyDataSetChanged();
        this.glRender.setFilter(FilterType.NONE);
        faceDetectEnabled = false;
        filterButton.setImageResource(R.drawable.selector_filter);

        currentFilterName = null;
        currentFilterType = null;
    }

    public final void updateHdrOption() {
        if (isVideoMode) {
            List<String> list = settingValues;
            if (list != null) {
                list.set(1, "hdr_useless");
            }
        } else if (isCaptureReady()) {
            List<String> list2 = settingValues;
            if (list2 != null) {
                list2.set(1, "hdr_off");
            }
        } else {
            List<String> list3 = settingValues;
            if (list3 != null) {
                list3.set(1, "hdr_useless");
            }
        }
        RecyclerView.Adapter adapter = moreAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void requestCameraPermissions() {
        try {
            if (Build.VERSION.SDK_INT < 33) {
                String[] permissions = {"CAMERA", "STORAGE"};
                PermissionUtils utils = new PermissionUtils(permissions);
                utils.c_4 = new PermissionUtils.c_2() {
                    @Override
                    public void a(@NonNull UtilsTransActivity activity, @NonNull PermissionUtils.c_2.a_2 callback) {
                        ((PermissionRequestResult) callback).proceed(true);
                    }
                };
                utils.f = new PermissionUtils.a_2() {
                    @Override
                    public void a(List<String> granted) {
                    }

                    @Override
                    public void b(List<String> granted, List<String> denied) {
                        if (!granted.isEmpty()) {
                            try {
                                BitmapUtils.openAppSettings();
                            } catch (Exception exception) {
                                ToastHelper.makeText(MainCameraMi14UltraActivity.this, R.string.camera_permission_denied_forever_message, 0).show();
                            }
                        } else {
                            try {
                                MainCameraMi14UltraActivity.this.finish();
                            } catch (Exception exception2) {
                            }
                        }
                    }
                };
                utils.g = new PermissionUtils.f_2() {
                    @Override
                    public void a(Activity activity) {
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                };
                utils.f();
            } else {
                String[] permissions = {"CAMERA", "STORAGE_13"};
                PermissionUtils utils = new PermissionUtils(permissions);
                utils.c_4 = new PermissionUtils.c_2() {
                    @Override
                    public void a(@NonNull UtilsTransActivity activity, @NonNull PermissionUtils.c_2.a_2 callback) {
                        ((PermissionRequestResult) callback).proceed(true);
                    }
                };
                utils.f = new PermissionUtils.a_2() {
                    @Override
                    public void a(List<String> granted) {
                    }

                    @Override
                    public void b(List<String> granted, List<String> denied) {
                        if (!granted.isEmpty()) {
                            try {
                                BitmapUtils.openAppSettings();
                            } catch (Exception exception) {
                                ToastHelper.makeText(MainCameraMi14UltraActivity.this, R.string.camera_permission_denied_forever_message, 0).show();
                            }
                        } else {
                            try {
                                MainCameraMi14UltraActivity.this.finish();
                            } catch (Exception exception2) {
                            }
                        }
                    }
                };
                utils.g = new PermissionUtils.f_2() {
                    @Override
                    public void a(Activity activity) {
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                };
                utils.f();
            }
        } catch (Exception exception) {
            try {
                ToastHelper.makeText(this, R.string.camera_permission_denied_forever_message, 0).show();
            } catch (Exception exception2) {
            }
        }
    }

    public void clickCollageBg(View view) {
        findViewById(R.id.rl_collage_bg).setVisibility(View.GONE);
        if (collageModeActive) {
            collageIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPurchasesUpdated(List<PurchaseRecord> purchases) {
        boolean isPrime = false;
        if (purchases != null && purchases.size() > 0) {
            for (int i = 0; i < purchases.size(); i++) {
                PurchaseRecord purchase = purchases.get(i);
                if (purchase.getProducts().contains("one_s_cam_monthly")) {
                    isPrime = true;
                } else if (purchase.getProducts().contains("s23_galaxy_time_pay")) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_remove_ad", true).apply();
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_the_app_had_show_ad", true).apply();
                    if (filterAdapter != null) {
                        filterAdapter.notifyDataSetChanged();
                    }
                    if (effectAdapter != null) {
                        effectAdapter.notifyDataSetChanged();
                    }
                }
            }
            if (isPrime) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_prime_month", true).apply();
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_the_app_had_show_ad", true).apply();
                if (filterAdapter != null) {
                    filterAdapter.notifyDataSetChanged();
                }
                if (effectAdapter != null) {
                    effectAdapter.notifyDataSetChanged();
                }
            } else {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_prime_month", false).apply();
            }
        }
    }

    public final void hideFlashSlider() {
        if (exposureButton2.isSelected()) {
            resetExposureUi();
        }
        CameraPreview.CameraCapabilities info = cameraController2.preview.getCameraCapabilities();
        if (info != null) {
            zoomSeekBar.setProgress(-info.minExposure);
        } else {
            try {
                ToastHelper.createToast(this, getResources().getString(R.string.error), 0).show();
            } catch (Exception exception) {
            }
        }
        flashToggleButton.setSelected(false);
        flashToggleButton.setImageResource(R.drawable.ic_flash_off);
        flashToggleButton.setColorFilter(-1);
        zoomSeekBar.setVisibility(View.INVISIBLE);
        exposureButton2.setVisibility(View.INVISIBLE);
        exposureMinIcon.setVisibility(View.INVISIBLE);
        exposureLessIcon.setVisibility(View.INVISIBLE);
    }

    public final void restoreControlPanel() {
        if (isLocked) {
            if (isVideoModeActive()) {
                cancelGalleryHide();
            }
            RelativeLayout layout = controlPanel;
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }
            previewContainer2.animate().setDuration(250).translationY(ScreenUtil.getScreenHeight());
            previewContainer2.setVisibility(View.GONE);
            isLocked = false;
            if (colorTemperatureButton.isSelected()) {
                if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_photo_zoom_lens", true)) {
                    colorTemperatureButton.performClick();
                } else {
                    findViewById(R.id.sb_color_temperature).setVisibility(View.VISIBLE);
                }
            }
            if (isPhotoMode()) {
                colorTemperatureButton.setVisibility(View.VISIBLE);
            } else {
                beautyButton.setVisibility(View.VISIBLE);
            }
            if (glRender != null && glRender.recording && flashToggleButton != null && flashToggleButton.isSelected()) {
                zoomSeekBar.setVisibility(View.VISIBLE);
                exposureButton2.setVisibility(View.INVISIBLE);
                exposureMinIcon.setVisibility(View.VISIBLE);
                exposureLessIcon.setVisibility(View.VISIBLE);
            }
            filterButton.setVisibility(View.VISIBLE);
            galleryButton.setVisibility(View.VISIBLE);
            if (filtersActive || isPhotoMode()) {
                stickerButton.setVisibility(View.INVISIBLE);
            } else {
                stickerButton.setVisibility(View.VISIBLE);
            }
            thumbnailView.setVisibility(View.VISIBLE);
            if (collageModeActive && shutterButton != null) {
                shutterButton.setVisibility(View.VISIBLE);
            }
            bottomBarFrame2.setVisibility(View.INVISIBLE);
            overlayContainer.setVisibility(View.INVISIBLE);
            filterButton2.setVisibility(View.INVISIBLE);
            takePhotoButton.animate().cancel();
            takePhotoButton.animate().setListener(hideListener).translationY(0.0f).scaleX(1.0f).scaleY(1.0f).setDuration(250).start();
            progressBar.animate().setListener(hideListener).translationY(0.0f).scaleX(1.0f).scaleY(1.0f).setDuration(250).start();
            modeLabel.animate().translationY(0.0f).setDuration(250).start();
            thumbnailView.animate().translationY(0.0f).setDuration(0).start();
            stickerAdapter.reset();
            findViewById(R.id.indicator_layout).setVisibility(View.VISIBLE);
            updateFilterAuxiliaryLayout();
            if (filtersChanged) {
                filtersChanged = false;
                filterAdapter.notifyDataSetChanged();
            }
            if (!moreButton.isSelected()) {
                updateVideoSpeedVisibility();
            }
        }
    }

    public final void hideMorePanel() {
        if (collageModeActive) {
            collageIndicator.setVisibility(View.VISIBLE);
        }
        if (settingValues.get(12).equals("night_on")) {
            bottomBar3.setVisibility(View.VISIBLE);
        }
        ((FrameLayout) findViewById(R.id.rl_more)).setVisibility(View.GONE);
        moreButton.setSelected(false);
        moreButton.setImageResource(R.drawable.ic_more);
        updateVideoSpeedVisibility();
    }

    public final void requestMicrophonePermission() {
        try {
            String[] permissions = {"MICROPHONE"};
            PermissionUtils utils = new PermissionUtils(permissions);
            utils.c_4 = new PermissionUtils.c_2() {
                @Override
                public void a(@NonNull UtilsTransActivity activity, @NonNull PermissionUtils.c_2.a_2 callback) {
                    ((PermissionRequestResult) callback).proceed(true);
                }
            };
            utils.f = new PermissionUtils.a_2() {
                @Override
                public void a(List<String> granted) {
                }

                @Override
                public void b(List<String> granted, List<String> denied) {
                    if (!granted.isEmpty()) {
                        try {
                            Activity activity = BitmapUtils.getTopActivity();
                            if (activity != null) {
                                new AlertDialog.Builder(activity).setTitle(android.R.string.dialog_alert_title).setMessage(R.string.microphone_permission_denied_forever_message).setPositiveButton(android.R.string.ok, new MicPermissionPositive()).setNegativeButton(android.R.string.cancel, new MicPermissionNegative()).setCancelable(false).create().show();
                            }
                        } catch (Exception exception) {
                            ToastHelper.makeText(MainCameraMi14UltraActivity.this, R.string.microphone_permission_denied_forever_message, 0).show();
                        }

                    }
                }
            };
            utils.g = new PermissionUtils.f_2() {
                @Override
                public void a(Activity activity) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            };
            utils.f();
        } catch (Exception exception) {
            try {
                ToastHelper.makeText(this, R.string.microphone_permission_denied_forever_message, 0).show();
            } catch (Exception exception2) {
            }
        }
    }


}
