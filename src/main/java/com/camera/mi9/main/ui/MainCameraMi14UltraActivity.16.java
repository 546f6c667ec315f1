package com.camera.mi9.main.ui;

import a.a.b.b.g.h_2;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAdListener;
import com.camera.mi9.R;
import com.camera.mi9.main.ui.module.CircleProgressBar;
import com.lzy.okgo.request.GetRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

import lib.ads.core.AdSdkManager;
import lib.camera.app.core.ads.AdManager;
import lib.camera.app.core.info.CameraInfo;
import lib.camera.app.core.manager.AppEnvironment;
import lib.camera.app.core.manager.LayoutAdjuster;
import lib.camera.app.core.render.effect.panel.adapter.EffectAdapter;
import lib.camera.app.core.util.CaptureController;
import lib.camera.app.core.util.ScreenUtils;
import lib.common.core.net.DataRequestCallback;
import lib.common.core.net.RequestConfig;
import lib.common.core.ui.ToastUtils;
import lib.storage.core.util.FileUtils;

/**
 * Main camera screen. It receives clicks, touches, sensor events, effect-adapter, AdManager and
 * MaxAdListener callbacks itself.
 */
public class MainCameraMi14UltraActivity extends AppCompatActivity implements EffectAdapter.Callback, View.OnClickListener,
        View.OnTouchListener, SensorEventListener, AdManager.Listener, MaxAdListener {

/**
 * Static reference, assigned in onCreate.
 */
public static MainCameraMi14UltraActivity instance;

    public RelativeLayout rootLayout;
    public LinearLayout controlLayout;
    public FrameLayout overlayContainer;
    public FrameLayout previewContainer;
    public TextView hintText;
    public TextView titleText;

    public RecyclerView mainRecyclerView;
    public RecyclerView subRecyclerView;
    public RecyclerView extraRecyclerView;

    public RecyclerView detailRecyclerView;
    public ImageButton modeButton;

    public ImageButton toggleButton;
    public ImageButton optionButton;

    public CaptureController captureController;

    public String flashMode = ("flash_off");
    public String frontFlashMode = ("front_flash_off");

    public boolean isBusy = false;

    /**
     * Free external storage in MB. It is shared across instances, refreshed in onCreate, and 20
     * when unknown.
     */
    public static long availableStorageMb = 20;

    public double currentValue = 0;

    public boolean isActive;

    public ImageButton toolButton;

    public CameraInfo cameraInfo;

    public boolean layoutReady = false;
    /**
     * Last height passed to layoutAdjuster; 0 means no adjust has run yet.
     */
    public int lastScreenHeight = 0;

    public OrientationEventListener orientationListener;
    public ArrayList<String> nameList;
    public LayoutAdjuster layoutAdjuster;

    public CameraStaggeredGridLayoutManager gridLayoutManager;

    public TextView infoText;

/**
 * Screen height over width, set in onCreate; 0 until then.
 */
public static float screenRatio = 0.0f;

    public ScrollView scrollView;

    public CircleImageView circleImageView;

    public Sensor accelerometer;
    public SensorManager sensorManager;

    public ObjectAnimator objectAnimator;

    public CircleProgressBar progressBar;

    public AdManager adManager;

    public ValueAnimator valueAnimator;

    public AudioManager audioManager;

    public Vibrator vibrator;

    @Override
public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraMi14UltraAdmobloadingAdsSdk();
        CameraMi14UltracreateInterstitialAd();
        // Black status bar and navigation bar
        h_2.m0(this, Color.argb(0xFF,0,0,0));

        if (!ScreenUtils.isRestricted(AppEnvironment.current())) {
            long current_time = System.currentTimeMillis();
            long data_request_time = PreferenceManager.getDefaultSharedPreferences(this).getLong("data_request_time", 0L);
            // Age of the last request in seconds. With the 0L default, a first launch always
            // exceeds 86400 s and sends the request.
            long diff_time = (current_time - data_request_time) / 1000;
            if (diff_time > 24 * 60 * 60) { // 超过一天
                if (h_2.P(getPackageName())) {
                    // Branches are tested in order and the first package-name match wins; the
                    // final else covers every other package.
                    RequestConfig.encryptedUrl = "uw0MvDh4d1MyK+WBStKDjPV9zQcPWF+XphKyhb6Fo2RuqHcTrqnTqMy9N1SVDWe8Tx9sYIOaWscyBBeBZWWBaw==";
                } else if (h_2.X(getPackageName())) {
                    RequestConfig.encryptedUrl = "uw0MvDh4d1MjxS04Cr4sqMv9Kh+0/pmg7LUr8ObVrIxElLO4vz1ze10RcjtqjmpCLRnEs0ruk0k=";
                } else if (h_2.M(getPackageName())) {
                    RequestConfig.encryptedUrl = "uw0MvDh4d1Og4YJhIG4plR8zqvA1rdPSWQvqd+yw2PqXprzZyaLOrntcjHYT19AyhGj92Ugb1mXQ96LkQd2Rt7h1ETmftdNe";
                } else if (h_2.H(getPackageName())) {
                    RequestConfig.encryptedUrl = "uw0MvDh4d1MjxS04Cr4sqMv9Kh+0/pmg7LUr8ObVrIxElLO4vz1ze10RcjtqjmpCLRnEs0ruk0k=";
                } else if (h_2.S(getPackageName())) {
                    RequestConfig.encryptedUrl = "uw0MvDh4d1Mo6LMjAtFvoXs+G6+7abpXyJ9XOjegGYZuqHcTrqnTqKxzTL0SQmy4qOBCISZVnFInhIvJkTKKFeJDaBJf1NOM";
                }else if(h_2.Y(getPackageName())) {
                    RequestConfig.encryptedUrl = "uw0MvDh4d1MjxS04Cr4sqMv9Kh+0/pmg7LUr8ObVrIxElLO4vz1ze10RcjtqjmpCLRnEs0ruk0k=";
                }else if(h_2.U(getPackageName())) {
                    RequestConfig.encryptedUrl = "uw0MvDh4d1MjxS04Cr4sqMv9Kh+0/pmg7LUr8ObVrIxElLO4vz1ze10RcjtqjmpCLRnEs0ruk0k=";
                }else{
                    RequestConfig.encryptedUrl = "uw0MvDh4d1MjxS04Cr4sqMv9Kh+0/pmg7LUr8ObVrIxElLO4vz1ze10RcjtqjmpCLRnEs0ruk0k=";
                }
                // The stored value is passed through h_2.o before it is used as the request URL.
                String url = h_2.o(RequestConfig.encryptedUrl);
                GetRequest<String> request = new GetRequest<String>(url);
                request.execute(new DataRequestCallback(MainCameraMi14UltraActivity.this));
            }

            boolean is_remove_ad = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad", false);
            boolean is_max_vip_month = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_prime_month", false);
            // Both flags default to false, so a fresh install initializes the ad SDK unless the
            // screen is restricted.
            if (!is_remove_ad && !is_max_vip_month) {
                // 判断是否显示广告
                AdSdkManager.getInstance(getApplicationContext()).init(this);
            }
        }

        nameList = new ArrayList<String>();

        // 动态注册广播接收器
        IntentFilter intentFilter = new IntentFilter(); 
        intentFilter.addAction("close_gallery_animation");
        intentFilter.addAction("show_online_sticker");
        intentFilter.addAction("restart_main_activity");
        intentFilter.addAction("is_not_support_flash");
        intentFilter.addAction("reset_enter_production_activity_count");
        intentFilter.addAction("all_download_successful");
        intentFilter.addAction("remove_scenes_effect_when_not_full_mode");
        intentFilter.addAction("start_sleep_timer");
        intentFilter.addAction("stop_sleep_timer");
        intentFilter.addAction("show_camera_preview");
        intentFilter.addAction("show_review_picture");
        intentFilter.addAction("show_camera_exposure");
        intentFilter.addAction("cancel_collage_mode");
        intentFilter.addAction("click_indicator_btn");
        intentFilter.addAction("show_goto_filter_first_item_layout");
        intentFilter.addAction("update_sticker_state");
        intentFilter.addAction("show_prime_view");
        intentFilter.addAction("face_detector_failed");
        intentFilter.addAction("update_hdr_state");
        intentFilter.addAction("ad_close");
        intentFilter.addAction("enable_pause_record_video");
        intentFilter.addAction("end_record_video");
        intentFilter.addAction("show_prime_full_dialog_view");
        intentFilter.addAction("set_favorite_filter_status");

        // A LocalBroadcastManager receiver only sees intents sent through the same manager in this
        // process, not Context.sendBroadcast.
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, intentFilter);
        
        // 音频服务
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        
        // 设置布局
        float y;
        float x;

        try {
            // If the activity's Resources throw, the system display metrics are used instead.
            x = getResources().getDisplayMetrics().widthPixels * 1.0f;
            y = getResources().getDisplayMetrics().heightPixels;
        } catch (Exception e4) {
            x = Resources.getSystem().getDisplayMetrics().widthPixels * 1.0f;
            y = Resources.getSystem().getDisplayMetrics().heightPixels;
        }

        // Height over width picks the layout. 1080×2160 gives 2.0, so camera_preview_s8. 1080×1920
        // gives 1.78, so camera_preview with the density rewrite. 1080×2400 gives 2.22, so
        // camera_preview_max. A landscape ratio below 1 also lands in the camera_preview branch.
        float ratio = y * 1.0f / x;
        screenRatio = ratio;
        try {
            if (ratio <= 2.05) {
                if (ratio > 1.9 && ratio <= 2.05) {
                    setContentView(R.layout.camera_preview_s8);
                } else {
                    try {
                        float widthDp = 360f;
                        // Density is chosen so the screen is 360 dp wide. For example, 1080 px /
                        // 360 = 3.0 and densityDpi = 3.0 × 160 = 480. scaledDensity keeps the
                        // ratio ScreenUtils.scaledDensity / ScreenUtils.density, so the user's
                        // font scale survives.
                        float density = (float) ScreenUtils.displayMetrics.widthPixels / widthDp;
                        float scaledDensity = ScreenUtils.scaledDensity / ScreenUtils.density * density;
                        int densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);

                        // 计算缩放比，使得像素适应屏幕大小
                        DisplayMetrics displayMetricsOnMi4 = Resources.getSystem().getDisplayMetrics();
                        // All three values must be positive before any is written. A zero
                        // ScreenUtils.density makes scaledDensity NaN or infinite, and NaN fails
                        // this test.
                        if (density > 0 && densityDpi > 0 && scaledDensity > 0) {
                            // Large screens keep their own metrics; only the layout choice below
                            // still applies.
                            if (!ScreenUtils.isLargeScreen(this)) {
                                displayMetricsOnMi4.density = density;
                                displayMetricsOnMi4.densityDpi = densityDpi;
                                displayMetricsOnMi4.scaledDensity = scaledDensity;
                            }
                        }
                    } catch (Exception e1) {
                    }

                    setContentView(R.layout.camera_preview);
                }
            } else {
                setContentView(R.layout.camera_preview_max);
            }
            // Runs only after one of the three layouts is set. An exception from either step shows
            // the toast. finish() does not return from onCreate, so everything below still runs.
            initBackgroundTasks();
        } catch (Exception e) {
            try {
                ToastUtils.makeText(MainCameraMi14UltraActivity.this, "Initialization failed, please re-enter", Toast.LENGTH_SHORT).show();
                finish();
            } catch (Exception e1) { 
            }
        }

        // Set even when layout setup failed and finish() was called above.
        instance = this;

        layoutAdjuster = new LayoutAdjuster(this);
        
        orientationListener = new OrientationListener(this, CameraMi14UltraApplication.context);
        final View activityRootView = findViewById(android.R.id.content);
        //add a global layout listener so we can check whether the activity size has changed
        activityRootView.post(new Runnable() {
            @Override
            public void run() {
                // 经过layout更新之后，正常界面大小已经更新好了
                layoutReady = true;
            }
        });

        // 获取布局改变的回调
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (layoutReady) {
                    // adjust() runs only when the height changes. lastScreenHeight starts at 0, so
                    // the first callback after layoutReady adjusts as long as the height is
                    // non-zero.
                    int screenHeight = ScreenUtils.getScreenHeight();
                    if (screenHeight != lastScreenHeight) {
                        layoutAdjuster.adjust();
                        lastScreenHeight = screenHeight;
                    }
                }
            }
        });

        // 设置屏幕常亮
        getWindow().setBackgroundDrawable(null);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 震动服务
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // 获取第三方相机传递的数据
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                // Any of the four capture or still-image actions sets the flag. Nothing here
                // clears it on a normal launch.
                if (action.equals(MediaStore.ACTION_IMAGE_CAPTURE) || action.equals(MediaStore.ACTION_IMAGE_CAPTURE_SECURE) || action.equals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA) || action.equals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA_SECURE)) {
                    // 说明相机是从第三方启动的
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("deal_with_third_party_camera_photo", true).apply();
                }
            }
        }

        // 判断是否购买了去除广告
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad", false)) {
            // 初始化广告
            adManager = new AdManager(this, this);
        }

        // 传感器相关
        // 初始化传感器服务
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // 获取重力传感器
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // Reset to true on every onCreate, not only on first launch.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("first_get_indicator_select_index", true).apply();

        // 获取sd卡容量
        try {
            // Free space in MB, e.g. 4096-byte blocks × 2,621,440 free blocks = 10,240 MB. Any
            // failure falls back to the same 20 MB as the field default.
            StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            long blockSize = sf.getBlockSizeLong();
            long availCount = sf.getAvailableBlocksLong();
            availableStorageMb = availCount * blockSize / 1024 / 1024;
        } catch (Exception e2) {
            availableStorageMb = 20;
        }

        // 记录进入app的时间
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("first_set_enter_app_time", true)) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("first_record_enter_app_time", System.currentTimeMillis()).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("first_set_enter_app_time", false).apply();
        }

        // Si es un usuario antiguo se desactiva el enfoque del toque.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_old_user_setting", true)) {
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_photo_focus_shoot", false)) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("preference_photo_focus_shoot", false).apply();
            }
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_old_user_setting", false).apply();
        }

        // Set use_default_theme
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("use_default_theme", true).apply();

        // Add empty.mp4 to external files dir
        Thread copyThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Copies only on Android 10 and later and only when the file is missing.
                    // getExternalFilesDir may return null; that and any copy error are swallowed.
                    if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        String destPath = getExternalFilesDir(null).getAbsolutePath() + File.separator + "empty.mp4";
                        if(!FileUtils.exists(destPath)) {
                            h_2.h(MainCameraMi14UltraActivity.this,"emptyvideo.mp4", destPath);
                        }
                    }
                    
                } catch (Exception e) {

                }
            }
        });
        copyThread.start();
        // R.id.ib_settings must exist in all three layouts, or this dereference throws.
        btOk_2 = (ImageButton) findViewById(R.id.ib_settings);
        btOk_2.setVisibility(View.VISIBLE);
        btOk_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                extractedIntentActivitySetting();
            }
        });
    }

    private ImageButton btOk_2;


    @Override
    public void onClick(View v) {
        // Each group has a _none button mapped to level 0 and buttons _1 to _5 mapped to levels 1
        // to 5. The group itself is not passed, and the level is always set before the panel
        // refresh.
        switch (v.getId()){
            case R.id.bigeyes_level_none:
                updateBeautyLevel(0);
                updateBeautyPanel();
                break;
            case R.id.bigeyes_level_1:
                updateBeautyLevel(1);
                updateBeautyPanel();
                break;
            case R.id.bigeyes_level_2:
                updateBeautyLevel(2);
                updateBeautyPanel();
                break;
            case R.id.bigeyes_level_3:
                updateBeautyLevel(3);
                updateBeautyPanel();
                break;
            case R.id.bigeyes_level_4:
                updateBeautyLevel(4);
                updateBeautyPanel();
                break;
            case R.id.bigeyes_level_5:
                updateBeautyLevel(5);
                updateBeautyPanel();
                break;
            case R.id.facelift_level_none:
                updateBeautyLevel(0);
                updateBeautyPanel();
                break;
            case R.id.facelift_level_1:
                updateBeautyLevel(1);
                updateBeautyPanel();
                break;
            case R.id.facelift_level_2:
                updateBeautyLevel(2);
                updateBeautyPanel();
                break;
            case R.id.facelift_level_3:
                updateBeautyLevel(3);
                updateBeautyPanel();
                break;
            case R.id.facelift_level_4:
                updateBeautyLevel(4);
                updateBeautyPanel();
                break;
            case R.id.facelift_level_5:
                updateBeautyLevel(5);
                updateBeautyPanel();
                break;
            case R.id.skin_level_none:
                updateBeautyLevel(0);
                updateBeautyPanel();
                break;
            case R.id.skin_level_1:
                updateBeautyLevel(1);
                updateBeautyPanel();
                break;
            case R.id.skin_level_2:
                updateBeautyLevel(2);
                updateBeautyPanel();
                break;
            case R.id.skin_level_3:
                updateBeautyLevel(3);
                updateBeautyPanel();
                break;
            case R.id.skin_level_4:
                updateBeautyLevel(4);
                updateBeautyPanel();
                break;
            case R.id.skin_level_5:
                updateBeautyLevel(5);
                updateBeautyPanel();
                break;
            case R.id.tone_level_none:
                updateBeautyLevel(0);
                updateBeautyPanel();
                break;

            case R.id.tone_level_1:
                updateBeautyLevel(1);
                updateBeautyPanel();
                break;
            case R.id.tone_level_2:
                updateBeautyLevel(2);
                updateBeautyPanel();
                break;
            case R.id.tone_level_3:
                updateBeautyLevel(3);
                updateBeautyPanel();
                break;
            case R.id.tone_level_4:
                updateBeautyLevel(4);
                updateBeautyPanel();
                break;
            case R.id.tone_level_5:
                updateBeautyLevel(5);
                updateBeautyPanel();
                break;

        }
    }

}
