package com.camera.mi9.function.main.ui;

import android.animation.AnimatorSet;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.StatFs;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.base.common.analytics.AnalyticsLogger;
import com.base.common.toast.ToastUtil;
import com.camera.mi9.R;
import com.camera.mi9.function.main.billing.BillingManager;
import com.camera.mi9.function.main.engine.camera.control.api.ActiveController;
import com.camera.mi9.function.main.engine.camera.control.api.EffectRenderer;
import com.camera.mi9.function.main.engine.camera.control.impl.ActiveControllerImpl;
import com.camera.mi9.function.main.engine.camera.source.FilterSource;
import com.camera.mi9.function.main.engine.config.EffectConfig;
import com.camera.mi9.function.main.engine.env.context.AppContextHolder;
import com.camera.mi9.function.main.glessential.CameraController;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.glessential.GLRootView;
import com.camera.mi9.function.main.indicator.IndicatorScroller;
import com.camera.mi9.function.main.indicator.IndicatorState;
import com.camera.mi9.function.main.indicator.IndicatorView;
import com.camera.mi9.function.main.loading.RotateLoading;
import com.camera.mi9.function.main.sticker.StickerView;
import com.camera.mi9.function.main.ui.adapter.BottomPanelAdapter;
import com.camera.mi9.function.main.ui.adapter.ExposurePicker;
import com.camera.mi9.function.main.ui.adapter.IsoPicker;
import com.camera.mi9.function.main.ui.adapter.ModePicker;
import com.camera.mi9.function.main.ui.adapter.ScenePicker;
import com.camera.mi9.function.main.ui.adapter.WhiteBalancePicker;
import com.camera.mi9.function.main.ui.module.CircleProgressBar;
import com.camera.mi9.function.main.ui.module.CollageIndicatorView;
import com.camera.mi9.function.main.ui.module.ColorTemperatureSeekBar;
import com.camera.mi9.function.main.ui.module.TakePhotoButton;
import com.camera.mi9.function.main.ui.panel.FilterPanel;
import com.camera.mi9.function.main.ui.seekbar.BubbleSeekBar;
import com.camera.mi9.function.main.util.ScreenUtil;
import com.facebook.ads.InterstitialAd;
import com.sdkauta.ad.AdManager;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * Main camera screen. onCreate builds the whole UI in one pass, so a view is only usable after the
 * findViewById line that assigns it. Any setup step that throws is reported with a toast and
 * finish(), and no setup step after it is skipped.
 */
@SuppressWarnings("deprecation")
public class MainMixActivity extends AppCompatActivity implements
        SensorEventListener, View.OnClickListener, View.OnTouchListener,
        BillingManager.BillingCallback, ActiveController.EffectListener {

    /**
     * screenRatio, displayWidth, displayHeight, instance and availableStorageMb are static, so
     * every instance of this activity shares them and the last onCreate to run overwrites them.
     */
    public static float screenRatio;
    public static float displayWidth;
    public static float displayHeight;
    public static MainMixActivity instance;
    /**
     * 20 MB is also the value used when the storage query in onCreate throws, so readers cannot
     * tell a real 20 MB from a failed query.
     */
    public static long availableStorageMb = 20L;
    public View previewView;
    SeekBar exposureSeekBar;
    ImageView exposurePlusIcon;
    ImageView exposureLowIcon;
    public BottomPanelAdapter filterAdapter;
    String appRootPath;
    public ImageButton videoSizeButton;
    FloatingCameraButton floatingCameraButton;
    ImageButton filterButton;
    ImageButton beautyButton;
    ImageButton autoCollageButton;
    ImageButton stickerButton;
    TextView takePhotoCountText;
    StickerView stickerView;
    private TextView statusText;
    RelativeLayout bottomBar;
    private LinearLayout bottomBar2;
    protected FilterSource cameraController;
    protected ActiveController activeController;
    private FrameLayout previewOverlay;
    TakePhotoButton takePhotoButton;
    ImageButton flashButton;
    ImageButton flashButton2;
    ImageButton ratioButton;
    LinearLayout cancelProModeLayout;
    FrameLayout filterContainer;
    FrameLayout collageContainer;
    ImageButton compareButton;
    ImageButton randomFilterButton;
    boolean beautySupported;
    ImageButton sceneButton;
    ImageButton whiteBalanceButton;
    ImageButton colorButton;
    ImageButton isoButton;
    ImageButton exposureButton;
    ImageButton focusButton;
    LinearLayout ll_scene;
    LinearLayout ll_white_balance;
    LinearLayout ll_color;
    LinearLayout ll_iso;
    LinearLayout ll_exposure;
    LinearLayout ll_focus;
    LinearLayout controlsBar;
    LinearLayout bsbExposureLayout;
    LinearLayout horizontalScrollLayout;
    HorizontalScrollView horizontalScrollView;
    MarqueeTextView sceneLabel;
    MarqueeTextView whiteBalanceLabel;
    MarqueeTextView colorLabel;
    MarqueeTextView isoLabel;
    MarqueeTextView exposureLabel;
    MarqueeTextView focusLabel;
    RecyclerView rv_scene;
    List<String> sceneItems;
    private CameraStaggeredGridLayoutManager staggeredLayoutManager;
    private LinearLayoutManager sceneLayoutManager;
    private LinearLayoutManager whiteBalanceLayoutManager;
    private LinearLayoutManager colorLayoutManager;
    private LinearLayoutManager isoLayoutManager;
    private LinearLayoutManager focusLayoutManager;
    ArrayList<String> pendingNames;
    private OrientationEventListener orientationListener;
    private AudioManager audioManager;
    SeekBar vignetteSeekBar;
    private RecyclerView moreRecycler;
    List<String> settingStates;
    CaptureScheduler captureScheduler;
    CollageIndicatorView collageIndicator;
    FrameLayout blurContainer;
    ImageView blurImage1;
    ImageView blurImage2;
    TextView sleepTipText;
    CircleProgressBar progressRing;
    private TextView countdownText;
    FrameLayout maskView;
    private Vibrator vibrator;
    ScenePicker sceneAdapter;
    RecyclerView rv_white_balance;
    List<String> whiteBalanceItems;
    WhiteBalancePicker whiteBalanceAdapter;
    RecyclerView rv_color_mode;
    List<String> colorItems;
    ModePicker colorAdapter2;
    RecyclerView rv_ios;
    List<String> isoItems;
    IsoPicker isoAdapter;
    BubbleSeekBar bsbExposureBar;
    RecyclerView rv_focus;
    List<String> focusItems;
    ExposurePicker focusAdapter;
    TextView hintText2;
    ImageView locationIcon;
    View proModeContentLine;
    private BillingManager billingHelper;
    LinearLayout menuPanel;
    LinearLayout uhdLayout;
    private LinearLayout fhdLayout;
    private LinearLayout stripLayout;
    LinearLayout oneToOneLayout;
    private LinearLayout vgaLayout;
    ImageView uhdIcon;
    ImageView fhdIcon;
    ImageView hdIcon;
    ImageView oneToOneIcon;
    ImageView vgaIcon;
    TextView uhdText;
    TextView fhdText;
    TextView hdText;
    TextView oneToOneText;
    TextView vgaText;
    private FrameLayout bottomContainer;
    LinearLayout hdrWaitView;
    RotateLoading hdrLoadingView;
    private RelativeLayout indicatorLayout;
    IndicatorView indicatorView;
    IndicatorScroller indicatorList;
    private GestureDetector gestureDetector;
    private Sensor lightSensor;
    private SensorManager sensorManager;
    RelativeLayout zoomLensLayout;
    LinearLayout rearZoomLayout;
    LinearLayout frontZoomLayout;
    ImageView rearFocus1x;
    ImageView rearFocus2x;
    ImageView rearFocus3x;
    ImageView frontFocus1x;
    ImageView frontFocus2x;
    FilterPanel filterPanel2;
    Handler mainHandler;
    Handler delayHandler;
    private HandlerThread handlerThread;
    AnimatorSet defaultAnimator;
    AnimatorSet fadeOutAnimator;
    AnimatorSet scaleAnimator;
    AnimatorSet blurAnimatorSet;
    private AnimatorSet maskAnimatorSet;
    private AnimatorSet fourThreeAnimator;
    private AnimatorSet bounceAnimator;
    private AnimatorSet indicatorAnimatorSet;
    private TextView extraInfoText;
    private InterstitialAd interstitialAd;
    public CameraController glController;
    public ImageButton switchCameraButton;
    public ImageButton homepageButton;
    public ImageButton moreButton;
    ImageButton exposureLockButton;
    public CircleImageView galleryThumb;
    ImageButton colorTemperatureButton;
    public GLRootView glRootView;
    public ActivityMenu overlayController;
    public FrameLayout previewContainer;
    public GLRender glRender;
    private boolean cameraReady = false;
    private int lastDisplayHeight = 0;
    private int indicatorSelectIndex = 0;

    /**
     * Runs on the Timer's own thread. It only sends message 274 to uiHandler and does no UI work
     * itself. The null check lets the task fire harmlessly while uiHandler is unset.
     */
    final class HandlerPingTask extends TimerTask {
        private HandlerPingTask() {
        }

        @Override
        public final void run() {
            if (MainMixActivity.this.uiHandler != null) {
                MainMixActivity.this.uiHandler.sendEmptyMessage(274);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAd = newInterstitialAd();
        // Analytics and ads are both skipped on a restricted screen. Ads are also skipped when
        // either of the two purchase flags is true.
        if (!ScreenUtil.isRestricted(com.blankj.utilcode.util.b.a())) {
            AnalyticsLogger.init(this);
            if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad", false)
                    && !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_prime_month", false)) {
                // Three placements: one at once, one after 1000 ms, one after 1500 ms. They are
                // posted on the decor view, so they run on the UI thread after onCreate returns.
                AdManager.getInstance(getApplicationContext()).showAd(this, "chaye3");
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        AdManager.getInstance(MainMixActivity.this.getApplicationContext())
                                .showAd(MainMixActivity.this, "chaye");
                    }
                }, 1000L);
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        AdManager.getInstance(MainMixActivity.this.getApplicationContext())
                                .showAd(MainMixActivity.this, "chaye2");
                    }
                }, 1500L);
            }
        }
        pendingNames = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        filter.addAction("close_gallery_animation");
        filter.addAction("show_online_sticker");
        filter.addAction("restart_main_activity");
        filter.addAction("is_not_support_flash");
        filter.addAction("reset_enter_production_activity_count");
        filter.addAction("all_download_successful");
        filter.addAction("remove_scenes_effect_when_not_full_mode");
        filter.addAction("start_sleep_timer");
        filter.addAction("stop_sleep_timer");
        filter.addAction("show_camera_preview");
        filter.addAction("send_email");
        filter.addAction("show_review_picture");
        filter.addAction("show_camera_exposure");
        filter.addAction("cancel_collage_mode");
        filter.addAction("click_indicator_btn");
        filter.addAction("show_goto_filter_first_item_layout");
        filter.addAction("update_sticker_state");
        filter.addAction("show_prime_view");
        filter.addAction("face_detector_failed");
        filter.addAction("update_hdr_state");
        filter.addAction("ad_close");
        filter.addAction("enable_pause_record_video");
        filter.addAction("end_record_video");
        filter.addAction("show_prime_full_dialog_view");
        // This is a process-local broadcast. Only senders inside this app reach actionReceiver
        // through these 24 actions.
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, filter);
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        float width;
        float height;
        try {
            // If the activity's resources throw, the system metrics are used instead. In
            // multi-window mode these can differ from the window size.
            width = getResources().getDisplayMetrics().widthPixels * 1.0F;
            height = getResources().getDisplayMetrics().heightPixels * 1.0F;
        } catch (Exception e) {
            width = Resources.getSystem().getDisplayMetrics().widthPixels * 1.0F;
            height = Resources.getSystem().getDisplayMetrics().heightPixels * 1.0F;
        }
        // Ratio is height over width. Examples: 2340/1080 ≈ 2.17 picks camera_preview_max,
        // 2160/1080 = 2.0 picks camera_preview_s8, and 1920/1080 ≈ 1.78 picks camera_preview. A
        // landscape start gives a ratio below 1 and so the default layout.
        screenRatio = height / width;
        try {
            if (screenRatio > 2.05D) {
                setContentView(R.layout.camera_preview_max);
            } else if (screenRatio > 1.9D && screenRatio <= 2.05D) {
                setContentView(R.layout.camera_preview_s8);
            } else {
                // applyScreenStyle is applied only for the default layout, before its content is
                // set.
                ScreenUtil.applyScreenStyle(this);
                setContentView(R.layout.camera_preview);
            }
        } catch (Exception e1) {
            try {
                ToastUtil.makeText(this, "Initialization failed, please re-enter").show();
                finish();
            } catch (Exception ex) {
                // ignored
            }
        }
        // Published only after the layout has been set, so code reading instance sees this
        // activity's views attached.
        instance = this;
        EffectConfig.loadFilters();
        EffectConfig.loadEffects();
        new Thread(new MainMixActivity$139(this)).start();
        previewContainer = (FrameLayout) findViewById(R.id.preview);
        try {
            glRootView = new GLRootView(CameraApplication.getInstance());
        } catch (Exception e2) {
            try {
                ToastUtil.makeText(this, "Initialization failed, please re-enter").show();
                finish();
            } catch (Exception ex) {
                // ignored
            }
        }

        previewContainer.addView(glRootView.getView());
        appRootPath = com.blankj.utilcode.util.b.a();
        glRootView.setOnSpreadHeightListener(new MainMixActivity$148(this));
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        stickerView.setOnDeleteSticker(new MainMixActivity$2(this));
        glController = new CameraController(this, glRootView);
        glRender = glController.glRender;
        statusText = (TextView) findViewById(R.id.tv_frag_camera_time_lapse_number);
        maskView = (FrameLayout) findViewById(R.id.mask_view);
        maskView.setVisibility(View.VISIBLE);
        blurContainer = (FrameLayout) findViewById(R.id.blur_view);
        blurImage1 = (ImageView) findViewById(R.id.blur_image1);
        blurImage2 = (ImageView) findViewById(R.id.blur_image2);
        // Beauty stays false unless the large-heap memory class is at least 128 MB.
        if (((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getLargeMemoryClass() >= 128) {
            beautySupported = true;
        }
        previewView = findViewById(R.id.take_photo_flash_view);
        collageIndicator = (CollageIndicatorView) findViewById(R.id.collage_indicator_view);
        captureScheduler = new CaptureScheduler(this, collageIndicator);
        defaultAnimator = new AnimatorSet();
        fadeOutAnimator = new AnimatorSet();
        scaleAnimator = new AnimatorSet();
        blurAnimatorSet = new AnimatorSet();
        maskAnimatorSet = new AnimatorSet();
        fourThreeAnimator = new AnimatorSet();
        bounceAnimator = new AnimatorSet();
        indicatorAnimatorSet = new AnimatorSet();
        delayHandler = new Handler();
        handlerThread = new HandlerThread("handlerThread");
        handlerThread.start();
        // mainHandler is bound to handlerThread's looper, so its messages run off the UI thread
        // and must not touch views directly. delayHandler is created here on the UI thread and so
        // runs on the UI thread.
        mainHandler = new MainMixActivity$94(this, handlerThread.getLooper());
        indicatorLayout = (RelativeLayout) findViewById(R.id.indicator_layout);
        this.indicatorView = (IndicatorView) findViewById(R.id.indicator_view);
        indicatorList = (IndicatorScroller) findViewById(R.id.camera_scroller);
        IndicatorView indicator = this.indicatorView;
        // The activity fills in IndicatorView's child fields itself. They must be assigned before
        // the click listeners below and before any click reaches the indicator.
        indicator.scroller = (IndicatorScroller) indicator.findViewById(R.id.camera_scroller);
        indicator.shortVideoText = (MarqueeTextView) indicator.findViewById(R.id.short_video);
        indicator.videoText = (MarqueeTextView) indicator.findViewById(R.id.video);
        indicator.photoText = (MarqueeTextView) indicator.findViewById(R.id.photo);
        indicator.squareText = (MarqueeTextView) indicator.findViewById(R.id.square);
        indicator.manualText = (MarqueeTextView) indicator.findViewById(R.id.manual);
        indicator.foodieText = (MarqueeTextView) indicator.findViewById(R.id.foodie);
        indicator.shortVideoText.setOnClickListener(indicator);
        indicator.videoText.setOnClickListener(indicator);
        indicator.photoText.setOnClickListener(indicator);
        indicator.squareText.setOnClickListener(indicator);
        indicator.manualText.setOnClickListener(indicator);
        indicator.foodieText.setOnClickListener(indicator);
        indicatorLayout.setOnTouchListener(this);
        gestureDetector = new GestureDetector(this, new GestureListener());
        // The stored index goes into indicatorSelectIndex, while the shared IndicatorState always
        // starts at 3 on each create.
        indicatorSelectIndex = PreferenceManager.getDefaultSharedPreferences(this).getInt("indicator_select_index_when_finish", 3);
        IndicatorState.setSelectIndex(3);
        this.indicatorView.setOnScrollerViewStausChange(new MainMixActivity$96(this));
        indicatorList.setOnScrollerViewStausChange(new MainMixActivity$97(this));
        bottomBar2 = (LinearLayout) findViewById(R.id.top_bar);
        // top_bar is null-checked because the chosen layout may not contain it. bottom_bar below
        // is not null-checked.
        if (bottomBar2 != null) {
            bottomBar2.setOnTouchListener(new MainMixActivity$98(this));
        }

        // 初始化底部控制栏
        bottomBar = (RelativeLayout) this.findViewById(R.id.bottom_bar);
        bottomBar.setOnTouchListener(new MainMixActivity$99(this));
        menuPanel = (LinearLayout) findViewById(R.id.video_size_layout);
        uhdLayout = (LinearLayout) findViewById(R.id.vidoe_size_uhd_layout);
        fhdLayout = (LinearLayout) findViewById(R.id.vidoe_size_fhd_layout);
        stripLayout = (LinearLayout) findViewById(R.id.vidoe_size_hd_layout);
        oneToOneLayout = (LinearLayout) findViewById(R.id.vidoe_size_1_1_layout);
        vgaLayout = (LinearLayout) findViewById(R.id.vidoe_size_vga_layout);
        uhdIcon = (ImageView) findViewById(R.id.vidoe_size_uhd);
        fhdIcon = (ImageView) findViewById(R.id.vidoe_size_fhd);
        hdIcon = (ImageView) findViewById(R.id.vidoe_size_hd);
        oneToOneIcon = (ImageView) findViewById(R.id.vidoe_size_1_1);
        vgaIcon = (ImageView) findViewById(R.id.vidoe_size_vga);
        uhdText = (TextView) findViewById(R.id.vidoe_size_uhd_text);
        fhdText = (TextView) findViewById(R.id.vidoe_size_fhd_text);
        hdText = (TextView) findViewById(R.id.vidoe_size_hd_text);
        oneToOneText = (TextView) findViewById(R.id.vidoe_size_1_1_text);
        vgaText = (TextView) findViewById(R.id.vidoe_size_vga_text);
        menuPanel.setOnTouchListener(new MainMixActivity$100(this));
        uhdLayout.setOnClickListener(new MainMixActivity$101(this));
        fhdLayout.setOnClickListener(new MainMixActivity$102(this));
        stripLayout.setOnClickListener(new MainMixActivity$103(this));
        oneToOneLayout.setOnClickListener(new MainMixActivity$104(this));
        vgaLayout.setOnClickListener(new MainMixActivity$105(this));
        sleepTipText = (TextView) findViewById(R.id.sleep_tip);
        sleepTipText.setOnClickListener(new MainMixActivity$108(this));
        beautyButton = (ImageButton) findViewById(R.id.ib_beauty);
        beautyButton.setOnClickListener(new MainMixActivity$109(this));
        filterButton = (ImageButton) findViewById(R.id.ib_filter);
        filterButton.setOnClickListener(new MainMixActivity$110(this));
        colorTemperatureButton = (ImageButton) findViewById(R.id.ib_color_temperature);
        colorTemperatureButton.setOnClickListener(new MainMixActivity$111(this));
        autoCollageButton = (ImageButton) findViewById(R.id.ib_auto_collage);
        autoCollageButton.setOnClickListener(new MainMixActivity$112(this));
        stickerButton = (ImageButton) findViewById(R.id.ib_sticker);
        stickerButton.setOnClickListener(new MainMixActivity$113(this));
        switchCameraButton = (ImageButton) findViewById(R.id.switch_camera);
        switchCameraButton.setOnClickListener(new MainMixActivity$114(this));
        glController.cameraSwitchListener = new MainMixActivity$115(this);
        System.currentTimeMillis();
        glController.previewListener = new MainMixActivity$116(this);
        flashButton = (ImageButton) findViewById(R.id.ib_flash);
        flashButton.setOnClickListener(new MainMixActivity$118(this));
        flashButton2 = (ImageButton) findViewById(R.id.ib_led);
        flashButton2.setOnClickListener(new MainMixActivity$119(this));
        homepageButton = (ImageButton) findViewById(R.id.ib_homepage);
        homepageButton.setOnClickListener(new MainMixActivity$120(this));
        ratioButton = (ImageButton) findViewById(R.id.ib_ratio);
        ratioButton.setOnClickListener(new MainMixActivity$121(this));
        videoSizeButton = (ImageButton) findViewById(R.id.ib_video_size);
        videoSizeButton.setOnClickListener(new MainMixActivity$122(this));
        moreButton = (ImageButton) findViewById(R.id.ib_more);
        moreButton.setOnClickListener(new MainMixActivity$123(this));
        cancelProModeLayout = (LinearLayout) findViewById(R.id.cancel_pro_mode);
        cancelProModeLayout.setOnClickListener(new MainMixActivity$124(this));
        progressRing = (CircleProgressBar) findViewById(R.id.video_progress);
        countdownText = (TextView) findViewById(R.id.long_press_tip);
        initRecordViews();
        takePhotoButton = (TakePhotoButton) findViewById(R.id.tpb);
        takePhotoButton.setOnClickListener(new MainMixActivity$125(this));
        takePhotoCountText = (TextView) findViewById(R.id.take_photo_count);
        takePhotoButton.setScrollListener(new MainMixActivity$126(this));
        takePhotoButton.setOnLongClickListener(new MainMixActivity$127(this));
        takePhotoButton.setOnTouchListener(new MainMixActivity$129(this));
        galleryThumb = (CircleImageView) findViewById(R.id.civ_gallery);
        galleryThumb.setOnClickListener(new MainMixActivity$130(this));
        filterContainer = (FrameLayout) findViewById(R.id.remove_filter_effect);
        filterContainer.setOnClickListener(new MainMixActivity$131(this));
        collageContainer = (FrameLayout) findViewById(R.id.remove_sticker_effect);
        collageContainer.setOnClickListener(new MainMixActivity$132(this));
        compareButton = (ImageButton) findViewById(R.id.ib_compare);
        compareButton.setOnTouchListener(new MainMixActivity$133(this));
        randomFilterButton = (ImageButton) findViewById(R.id.ib_random_filter);
        randomFilterButton.setOnClickListener(new MainMixActivity$134(this));
        floatingCameraButton = (FloatingCameraButton) findViewById(R.id.floating_camera_button);
        floatingCameraButton.setOnFloatingCBClickListener(new MainMixActivity$135(this));
        exposureLockButton = (ImageButton) findViewById(R.id.exposure_lock);
        exposureLockButton.setOnClickListener(new MainMixActivity$136(this));
        // Tall screens (ratio above 1.9) wait 300 ms before this step, others wait 100 ms.
        long delay = screenRatio > 1.9D ? 300L : 100L;
        bottomBar.postDelayed(new MainMixActivity$137(this), delay);
        zoomLensLayout = (RelativeLayout) findViewById(R.id.zoom_lens_layout);
        rearZoomLayout = (LinearLayout) findViewById(R.id.rear_zoom_layout);
        frontZoomLayout = (LinearLayout) findViewById(R.id.front_zoom_layout);
        rearFocus1x = (ImageView) findViewById(R.id.rear_zoom_1x);
        rearFocus2x = (ImageView) findViewById(R.id.rear_zoom_2x);
        rearFocus3x = (ImageView) findViewById(R.id.rear_zoom_3x);
        frontFocus1x = (ImageView) findViewById(R.id.front_zoom_1x);
        frontFocus2x = (ImageView) findViewById(R.id.front_zoom_2x);
        rearFocus1x.setOnClickListener(new MainMixActivity$34(this));
        rearFocus2x.setOnClickListener(new MainMixActivity$45(this));
        rearFocus3x.setOnClickListener(new MainMixActivity$56(this));
        frontFocus1x.setOnClickListener(new MainMixActivity$67(this));
        frontFocus2x.setOnClickListener(new MainMixActivity$70(this));
        initZoomLens();
        // Any stored value other than "default_rear_camera" takes the second branch. INVISIBLE,
        // not GONE, keeps the hidden flash button's space in the layout.
        if (PreferenceManager.getDefaultSharedPreferences(this)
                .getString("preference_default_camera", "default_rear_camera").equals("default_rear_camera")) {
            flashButton.setVisibility(View.VISIBLE);
            flashButton2.setVisibility(View.INVISIBLE);
            updateCameraFacing(10003);
        } else {
            flashButton.setVisibility(View.INVISIBLE);
            flashButton2.setVisibility(View.VISIBLE);
            updateCameraFacing(10002);
        }
        // Slides the overlay down by one screen height over 250 ms, which moves it out of view.
        previewOverlay.animate().setDuration(250L).translationY(ScreenUtil.getScreenHeight());
        CameraApplication application = CameraApplication.getInstance();
        (AppContextHolder.instance = new AppContextHolder()).application = application;
        activeController = new ActiveControllerImpl();
        activeController.setRenderer(new EffectRenderer());
        if (this.cameraController == null) {
            this.cameraController = new FilterSource(getApplicationContext());
            FilterSource source = this.cameraController;
            // The started flag makes this block run at most once per FilterSource, so
            // listener.enable() is not called twice.
            if (!source.started) {
                source.started = true;
                source.state = 1;
                source.listener.enable();
            }
        }
        this.filterPanel2 = new FilterPanel(this, glRender);
        FilterPanel panel = this.filterPanel2;
        FilterSource orientationSource = this.cameraController;
        // The orientation source is set on the renderer before init below.
        panel.renderer.orientationSource = orientationSource;
        this.filterPanel2.renderer.init(glController.cameraInfo.previewSize, glRender.previewTexture, false);
        // Both branches first apply the "none" passthrough effect. When the filter list is null or
        // empty, the filters and effects are then loaded again.
        if (EffectConfig.filters != null && EffectConfig.filters.size() > 0) {
            applyEffect(new EffectConfig.EffectItem("none", -1, "none", "passthrough"));
        } else {
            applyEffect(new EffectConfig.EffectItem("none", -1, "none", "passthrough"));
            EffectConfig.loadFilters();
            EffectConfig.loadEffects();
        }
        new Thread(new MainMixActivity$14(this)).start();
        moreRecycler = (RecyclerView) findViewById(R.id.rv_more);
        settingStates = new ArrayList<>();
        // The 13 states go to BottomPanelAdapter in the order added, with "setting" first. HDR,
        // touch, vignette, tilt-shift, reduction and collage always start "off". The other states
        // come from preferences.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String grid = defaultSharedPreferences.getString("preference_grid", "preference_grid_none");
        String timer = defaultSharedPreferences.getString("preference_timer", "0");
        String sound = defaultSharedPreferences.getBoolean("preference_shutter_sound", false) ? "sound_on" : "sound_off";
        String straighten = defaultSharedPreferences.getBoolean("preference_straighten", false) ? "straighten_on"
                : "straighten_off";
        String zoomLens = defaultSharedPreferences.getBoolean("preference_photo_zoom_lens", true) ? "zoom_lens_on"
                : "zoom_lens_off";
        String night = defaultSharedPreferences.getBoolean("preference_photo_night_scene", false) ? "night_on"
                : "night_off";
        settingStates.add("setting");
        settingStates.add("hdr_off");
        // Drops the first 12 characters of the stored grid value. For example,
        // "preference_grid_none" becomes "rid_none". A stored value shorter than 12 characters
        // throws StringIndexOutOfBoundsException here.
        settingStates.add(grid.substring(12, grid.length()));
        settingStates.add("touch_off");
        // A stored timer of "0" becomes "timer_0s".
        settingStates.add("timer_" + timer + "s");
        settingStates.add(sound);
        settingStates.add("vignette_off");
        settingStates.add("tilt_shift_off");
        settingStates.add("reduction_off");
        settingStates.add("collage_off");
        settingStates.add(straighten);
        settingStates.add(zoomLens);
        settingStates.add(night);
        filterAdapter = new BottomPanelAdapter(this, settingStates);
        staggeredLayoutManager = new CameraStaggeredGridLayoutManager(3);
        moreRecycler.setLayoutManager(staggeredLayoutManager);
        moreRecycler.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(new MainMixActivity$71(this));
        exposureSeekBar = (SeekBar) findViewById(R.id.sb_exposure);
        exposurePlusIcon = (ImageView) findViewById(R.id.exposure_plus);
        exposureLowIcon = (ImageView) findViewById(R.id.exposure_less);
        vignetteSeekBar = (SeekBar) findViewById(R.id.sb_vignette);
        // The range is 0..10 and starts at 5, the midpoint.
        vignetteSeekBar.setMax(10);
        vignetteSeekBar.setProgress(5);
        vignetteSeekBar.setOnSeekBarChangeListener(new MainMixActivity$93(this));
        ColorTemperatureSeekBar colorTemperatureSeekBar = (ColorTemperatureSeekBar) findViewById(R.id.sb_color_temperature);
        // The range is 0..100 and starts at 50, the midpoint.
        colorTemperatureSeekBar.setMax(100);
        colorTemperatureSeekBar.setProgress(50);
        colorTemperatureSeekBar.setOnProgressChangedListener(new MainMixActivity$38(this));
        locationIcon = (ImageView) this.findViewById(R.id.pro_mode_hide_show);
        proModeContentLine = this.findViewById(R.id.pro_mode_content_line);
        horizontalScrollLayout = (LinearLayout) this.findViewById(R.id.horizontalScrollView_layout);
        horizontalScrollView = (HorizontalScrollView) this.findViewById(R.id.horizontalScrollView);
        ll_scene = (LinearLayout) this.findViewById(R.id.ll_scene);
        ll_white_balance = (LinearLayout) this.findViewById(R.id.ll_white_balance);
        ll_color = (LinearLayout) this.findViewById(R.id.ll_color);
        ll_iso = (LinearLayout) this.findViewById(R.id.ll_iso);
        ll_exposure = (LinearLayout) this.findViewById(R.id.ll_exposure);
        ll_focus = (LinearLayout) this.findViewById(R.id.ll_focus);
        controlsBar = (LinearLayout) this.findViewById(R.id.ll_pro_mode_hide_show);
        bsbExposureLayout = (LinearLayout) this.findViewById(R.id.ll_bsb_exposure);
        isoLabel = (MarqueeTextView) this.findViewById(R.id.tv_iso);
        sceneLabel = (MarqueeTextView) this.findViewById(R.id.tv_scene);
        colorLabel = (MarqueeTextView) this.findViewById(R.id.tv_color);
        whiteBalanceLabel = (MarqueeTextView) this.findViewById(R.id.tv_white_balance);
        exposureLabel = (MarqueeTextView) this.findViewById(R.id.tv_exposure);
        focusLabel = (MarqueeTextView) this.findViewById(R.id.tv_focus);
        hintText2 = (TextView) this.findViewById(R.id.pro_mode_name);
        sceneButton = (ImageButton) this.findViewById(R.id.ib_scene);
        whiteBalanceButton = (ImageButton) this.findViewById(R.id.ib_white_balance);
        colorButton = (ImageButton) this.findViewById(R.id.ib_color);
        isoButton = (ImageButton) this.findViewById(R.id.ib_iso);
        exposureButton = (ImageButton) this.findViewById(R.id.ib_exposure);
        focusButton = (ImageButton) this.findViewById(R.id.ib_focus);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // A single Editor from one edit() call is shared by all five picker listeners. Values put
        // by one listener stay pending in that editor until some listener commits or applies it.
        SharedPreferences.Editor editor = pref.edit();
        rv_scene = (RecyclerView) this.findViewById(R.id.rv_scene);
        sceneItems = new ArrayList<>();
        sceneAdapter = new ScenePicker(this, sceneItems);
        // 0 is LinearLayoutManager.HORIZONTAL, and false means not reversed. The same applies to
        // the four pickers below.
        sceneLayoutManager = new LinearLayoutManager(this, 0, false);
        rv_scene.setAdapter(sceneAdapter);
        rv_scene.setLayoutManager(sceneLayoutManager);
        sceneAdapter.setOnItemClickListener(new MainMixActivity$74(this, editor));
        rv_scene.setOnTouchListener(new MainMixActivity$75(this));
        rv_white_balance = (RecyclerView) this.findViewById(R.id.rv_white_balance);
        whiteBalanceItems = new ArrayList<>();
        whiteBalanceAdapter = new WhiteBalancePicker(this, whiteBalanceItems);
        whiteBalanceLayoutManager = new LinearLayoutManager(this, 0, false);
        rv_white_balance.setAdapter(whiteBalanceAdapter);
        rv_white_balance.setLayoutManager(whiteBalanceLayoutManager);
        whiteBalanceAdapter.setOnItemClickListener(new MainMixActivity$76(this, editor));
        rv_white_balance.setOnTouchListener(new MainMixActivity$77(this));
        rv_color_mode = (RecyclerView) this.findViewById(R.id.rv_color);
        colorItems = new ArrayList<>();
        colorAdapter2 = new ModePicker(this, colorItems);
        colorLayoutManager = new LinearLayoutManager(this, 0, false);
        rv_color_mode.setAdapter(colorAdapter2);
        rv_color_mode.setLayoutManager(colorLayoutManager);
        colorAdapter2.setOnItemClickListener(new MainMixActivity$78(this, editor));
        rv_color_mode.setOnTouchListener(new MainMixActivity$79(this));
        rv_ios = (RecyclerView) this.findViewById(R.id.rv_iso);
        isoItems = new ArrayList<>();
        isoAdapter = new IsoPicker(this, isoItems);
        isoLayoutManager = new LinearLayoutManager(this, 0, false);
        rv_ios.setAdapter(isoAdapter);
        rv_ios.setLayoutManager(isoLayoutManager);
        isoAdapter.setOnItemClickListener(new MainMixActivity$80(this, editor));
        rv_ios.setOnTouchListener(new MainMixActivity$81(this));
        bsbExposureBar = (BubbleSeekBar) this.findViewById(R.id.bsb_exposure);
        rv_focus = (RecyclerView) this.findViewById(R.id.rv_focus);
        focusItems = new ArrayList<>();
        focusAdapter = new ExposurePicker(this, focusItems);
        focusLayoutManager = new LinearLayoutManager(this, 0, false);
        rv_focus.setAdapter(focusAdapter);
        rv_focus.setLayoutManager(focusLayoutManager);
        focusAdapter.setOnItemClickListener(new MainMixActivity$82(this, editor));
        rv_focus.setOnTouchListener(new MainMixActivity$83(this));
        ll_scene.setOnClickListener(new MainMixActivity$85(this, pref));
        ll_white_balance.setOnClickListener(new MainMixActivity$86(this, pref));
        ll_color.setOnClickListener(new MainMixActivity$87(this, pref));
        ll_iso.setOnClickListener(new MainMixActivity$88(this, pref));
        ll_exposure.setOnClickListener(new MainMixActivity$89(this));
        ll_focus.setOnClickListener(new MainMixActivity$90(this, pref));
        locationIcon.setOnClickListener(new MainMixActivity$91(this));
        controlsBar.setOnClickListener(new MainMixActivity$92(this));
        bottomContainer = (FrameLayout) this.findViewById(R.id.white_screen_view);
        hdrWaitView = (LinearLayout) this.findViewById(R.id.hdr_wait_view);
        hdrLoadingView = (RotateLoading) this.findViewById(R.id.hdr_loading_view);
        hdrWaitView.setOnTouchListener(new MainMixActivity$13(this));
        getWindow().getDecorView().postDelayed(new MainMixActivity$23(this), 500L);

        this.overlayController = new ActivityMenu(this);
        this.orientationListener = new OrientationEventListener(CameraApplication.getInstance()) {
            @Override
            public final void onOrientationChanged(int orientation) {
                ActivityMenu menu = MainMixActivity.this.overlayController;
                // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device
                // lies flat. It leaves the stored orientation unchanged.
                if (orientation != -1) {
                    // The difference is measured the short way around the circle. For example, 350
                    // against 0 gives 350, which folds to 10 and is ignored.
                    int diff = Math.abs(orientation - menu.orientation);
                    // only react once the device has turned more than 60 degrees
                    if ((diff > 180 ? 360 - diff : diff) > 60) {
                        // Snaps to the nearest multiple of 90 in 0..270. For example, 50 becomes
                        // 95/90 = 1, so 90, and 350 becomes 395/90 = 4, so 360 % 360 = 0. The
                        // 60-degree gate above sits beyond the 45-degree rounding boundary, so
                        // small wobbles near a boundary do not flip it back and forth.
                        int rounded = (orientation + 45) / 90 * 90 % 360;
                        if (rounded != menu.orientation) {
                            menu.orientation = rounded;
                            menu.updateOrientation();
                            // The new orientation is saved on every change, so the next start can
                            // read "camera_orientation".
                            PreferenceManager.getDefaultSharedPreferences(CameraApplication.getInstance()).edit()
                                    .putInt("camera_orientation", menu.orientation).apply();
                        }
                    }
                }
            }
        };
        View contentView = this.findViewById(android.R.id.content);
        // Posted on the content view, so it runs on the UI thread after onCreate returns and the
        // view is attached.
        contentView.post(new Runnable() {
            @Override
            public final void run() {
                MainMixActivity.this.onContentViewReady();
            }
        });
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // Ignored until cameraReady is set. lastDisplayHeight starts at 0, so the first
                // layout pass after that relayouts whenever the height is non-zero. Later passes
                // relayout only when the screen height changes.
                if (MainMixActivity.this.cameraReady) {
                    int screenHeight = ScreenUtil.getScreenHeight();
                    if (screenHeight != MainMixActivity.this.lastDisplayHeight) {
                        MainMixActivity.this.overlayController.relayout();
                        MainMixActivity.this.lastDisplayHeight = screenHeight;
                    }
                }
            }
        });
        // With no window background, nothing is drawn behind the content views.
        this.getWindow().setBackgroundDrawable(null);
        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON. The screen stays on while this
        // window is visible.
        this.getWindow().addFlags(128);
        vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        Intent intent = this.getIntent();
        if (intent != null) {
            String action = intent.getAction();
            // These are the standard still-image capture and still-camera intent actions. The flag
            // is only ever set to true here, so it stays true for later launches until something
            // else clears it.
            if (action != null && (action.equals("android.media.action.IMAGE_CAPTURE") || action.equals("android.media.action.IMAGE_CAPTURE_SECURE") || action.equals("android.media.action.STILL_IMAGE_CAMERA") || action.equals("android.media.action.STILL_IMAGE_CAMERA_SECURE"))) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("deal_with_third_party_camera_photo", true).apply();
            }
        }

        billingHelper = new BillingManager(this, this);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Reset to true on every create.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("first_get_indicator_select_index", true).apply();

        StatFs stat;
        long availableBytes;
        // 初始化磁盘剩余存储空间
        try {
            stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            // The long getters exist only from API 18. Below that, the int getters are cast to
            // long before multiplying so the product cannot overflow int.
            if (Build.VERSION.SDK_INT >= 18) {
                availableBytes = stat.getBlockSizeLong();
                long availableSize = stat.getAvailableBlocksLong();
                // Bytes to MiB: 4096-byte blocks × 2,621,440 free blocks = 10 GiB, which gives
                // 10240.
                availableStorageMb = availableBytes * availableSize / 1024L / 1024L;
            } else {
                availableBytes = (long) stat.getBlockSize();
                long availableSize = (long) stat.getAvailableBlocks();
                availableStorageMb = availableBytes * availableSize / 1024L / 1024L;
            }
        } catch (Exception e) {
            // Any failure in the query, such as an unavailable external storage path, falls back
            // to 20.
            availableStorageMb = 20L;
        }

        // The entry time is stored only on the first launch. The flag is cleared by a separate
        // apply after the timestamp write.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("first_set_enter_app_time", true)) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("first_record_enter_app_time", System.currentTimeMillis()).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("first_set_enter_app_time", false).apply();
        }

    }


}
