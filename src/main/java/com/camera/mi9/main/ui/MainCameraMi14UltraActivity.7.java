package com.camera.mi9.main.ui;

import a.a.b.b.g.h_2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.SensorEventListener;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.main.core.action.CameraActionHost;
import app.camera.main.core.camera.CameraHolder;
import app.camera.main.core.db.FilterDbHelper;
import app.camera.main.core.db.OnlineResourceDbHelper;
import app.camera.main.core.effect.context.holder.AppContextHolder;
import app.camera.main.core.effect.gl.graph.filter.EffectFilterChain;
import app.camera.main.core.effect.gl.graph.node.ParamEffectNode;
import app.camera.main.core.effect.gl.graph.node.PassthroughEffectNode;
import app.camera.main.core.effect.gl.sensor.DeviceOrientation;
import app.effect.resource.EffectCallback;
import app.effect.resource.EffectPaths;
import app.effect.resource.EffectRegistry;
import app.camera.main.core.mode.CameraSettings;
import app.camera.main.core.online.AppState;
import app.camera.main.core.online.GlassesConfigCallback;
import app.camera.main.core.online.ScreenUtil;
import app.camera.main.core.online.StickerConfigCallback;
import app.camera.main.core.online.TransfRequestCallback;
import app.camera.main.core.ui.AutoCollageButtonClickListener;
import app.camera.main.core.ui.BeautyButtonClickListener;
import app.camera.main.core.ui.BeautyPageChangeListener;
import app.camera.main.core.ui.BigEyesTabClickListener;
import app.camera.main.core.ui.BitmapUtils;
import app.camera.main.core.ui.BottomBarLayoutTask;
import app.camera.main.core.ui.BottomBarTouchListener;
import app.camera.main.core.ui.CameraOpenListener;
import app.camera.main.core.ui.CameraPreviewListener;
import app.camera.main.core.ui.CameraThreadHandler;
import app.camera.main.core.ui.CancelProModeClickListener;
import app.camera.main.core.ui.CollageController;
import app.camera.main.core.ui.ColorTemperatureButtonClickListener;
import app.camera.main.core.ui.ColorTemperatureChangeListener;
import app.camera.main.core.ui.CompareTouchListener;
import app.camera.main.core.ui.DownloadEffectChangeListener;
import app.camera.main.core.ui.EffectChangeListener;
import app.camera.main.core.ui.EffectGridLayoutManager;
import app.camera.main.core.ui.ExposureLockClickListener;
import app.camera.main.core.ui.FaceLiftTabClickListener;
import app.camera.main.core.ui.FilterButtonClickListener;
import app.camera.main.core.ui.FilterChangeListener;
import app.camera.main.core.ui.FilterScrollListener;
import app.camera.main.core.ui.FlashClickListener;
import app.camera.main.core.ui.FloatingCameraClickListener;
import app.camera.main.core.ui.FrameEffectChangeListener;
import app.camera.main.core.ui.FrontZoom1xClickListener;
import app.camera.main.core.ui.FrontZoom2xClickListener;
import app.camera.main.core.ui.GalleryClickListener;
import app.camera.main.core.ui.GlassesEffectChangeListener;
import app.camera.main.core.ui.GotoFirstFilterClickListener;
import app.camera.main.core.ui.HomepageClickListener;
import app.camera.main.core.ui.IndicatorStatusListener;
import app.camera.main.core.ui.LedClickListener;
import app.camera.main.core.ui.MoreClickListener;
import app.camera.main.core.ui.MoreItemClickListener;
import app.camera.main.core.ui.NewEffectChangeListener;
import app.camera.main.core.ui.OnlineEffectChangeListener;
import app.camera.main.core.ui.OnlineEffectGridLayoutManager;
import app.camera.main.core.ui.RandomFilterClickListener;
import app.camera.main.core.ui.RatioClickListener;
import app.camera.main.core.ui.RearZoom1xClickListener;
import app.camera.main.core.ui.RearZoom2xClickListener;
import app.camera.main.core.ui.RearZoom3xClickListener;
import app.camera.main.core.ui.RemoveFilterClickListener;
import app.camera.main.core.ui.RemoveStickerClickListener;
import app.camera.main.core.ui.ScenesEffectChangeListener;
import app.camera.main.core.ui.ScrollerStatusListener;
import app.camera.main.core.ui.SleepTipClickListener;
import app.camera.main.core.ui.SmoothTabClickListener;
import app.camera.main.core.ui.SpeedFasterClickListener;
import app.camera.main.core.ui.SpeedNormalClickListener;
import app.camera.main.core.ui.SpeedSlowerClickListener;
import app.camera.main.core.ui.StickerButtonClickListener;
import app.camera.main.core.ui.StickerItemClickListener;
import app.camera.main.core.ui.StickerTabClickListener;
import app.camera.main.core.ui.SummerEffectChangeListener;
import app.camera.main.core.ui.SwitchCameraClickListener;
import app.camera.main.core.ui.TakePhotoClickListener;
import app.camera.main.core.ui.TakePhotoLongClickListener;
import app.camera.main.core.ui.TakePhotoScrollListener;
import app.camera.main.core.ui.TakePhotoTouchListener;
import app.camera.main.core.ui.ToneTabClickListener;
import app.camera.main.core.ui.TopBarTouchListener;
import app.camera.main.core.ui.VideoSizeClickListener;
import app.camera.main.core.ui.VideoSizeFhdClickListener;
import app.camera.main.core.ui.VideoSizeHdClickListener;
import app.camera.main.core.ui.VideoSizeLayoutTouchListener;
import app.camera.main.core.ui.VideoSizeSquareClickListener;
import app.camera.main.core.ui.VideoSizeUhdClickListener;
import app.camera.main.core.ui.VideoSizeVgaClickListener;
import app.camera.main.core.ui.VignetteSeekBarListener;
import app.camera.main.core.ui.render.RenderController;
import app.display.metrics.DisplayUtils;
import app.gallery.select.db.FavoriteDbHelper;
import app.gallery.select.store.FavoriteStore;
import app.io.util.file.FileUtils;
import com.applovin.mediation.MaxAdListener;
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
import com.camera.mi9.main.glessential.GLRootView;
import com.camera.mi9.main.indicator.IndicatorScroller;
import com.camera.mi9.main.indicator.IndicatorView;
import com.camera.mi9.main.loading.RotateLoading;
import com.camera.mi9.main.sticker.StickerView;
import com.camera.mi9.main.ui.adapter.MoreAdapter;
import com.camera.mi9.main.ui.module.CircleProgressBar;
import com.camera.mi9.main.ui.module.CollageIndicatorView;
import com.camera.mi9.main.ui.module.ColorTemperatureSeekBar;
import com.camera.mi9.main.ui.module.TakePhotoButton;
import com.image.singleselector.entry.Image;
import com.image.singleselector.view.CustomViewPager;
import com.lzy.okgo.request.GetRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class MainCameraMi14UltraActivity extends AppCompatActivity implements ParamEffectNode.ParamEffectListener, View.OnClickListener, View.OnTouchListener, SensorEventListener, CameraActionHost.CameraActionListener, MaxAdListener {
    public static float screenRatio;
    public LinearLayout toneTab;
    public RelativeLayout indicatorLayout;
    public LinearLayout faceLiftTab;
    public CircleImageView galleryButton;
    public IndicatorView indicatorView;
    public LinearLayout bigEyesTab;
    public FloatingCameraButton floatingCameraButton;
    public IndicatorScroller cameraScroller;
    public CustomViewPager beautyPager;
    public ImageButton filterButton;
    public GestureDetector gestureDetector;
    public LinearLayout videoSpeedLayout;
    public FrameLayout skinLevelNone;
    public ImageButton colorTemperatureButton;
    public TextView statusTextView;
    public TextView speedFasterText;
    public FrameLayout toneLevelNone;
    public ImageButton beautyButton;
    public TextView speedNormalText;
    public FrameLayout faceliftLevelNone;
    public ImageButton autoCollageButton;
    public AudioManager audioManager;
    public TextView speedSlowerText;
    public FrameLayout bigEyesLevelNone;
    public ImageButton stickerButton;
    public ImageView skinNoneIcon;
    public TextView takePhotoCountText;
    public ImageView toneNoneIcon;
    public StickerView stickerView;
    public ImageView faceliftNoneIcon;
    public boolean isRecording;
    public ImageView bigEyesNoneIcon;
    public TextView timeLapseNumberText;
    public TextView skinLevel1Text;
    public GLRootView glRootView;
    public TextView skinLevel2Text;
    public TextView skinLevel3Text;
    public RelativeLayout bottomBar;
    public TextView skinLevel4Text;
    public LinearLayout topBar;
    public SeekBar exposureSeekBar;
    public RelativeLayout zoomLensLayout;
    public TextView skinLevel5Text;
    public View takePhotoFlashView;
    public ImageView exposurePlusIcon;
    public LinearLayout rearZoomLayout;
    public TextView faceliftLevel1Text;
    public boolean hasLargeMemory;
    public ImageView exposureLessIcon;
    public LinearLayout frontZoomLayout;
    public TextView faceliftLevel2Text;
    public ImageView rearZoom1xIcon;
    public Handler backgroundHandler;
    public TextView faceliftLevel3Text;
    public SeekBar vignetteSeekBar;
    public ImageView rearZoom2xIcon;
    public Handler mainHandler;
    public TextView faceliftLevel4Text;
    public RecyclerView moreList;
    public ImageView rearZoom3xIcon;
    public HandlerThread handlerThread;
    public TextView faceliftLevel5Text;
    public FrameLayout previewLayout;
    public MoreAdapter moreAdapter;
    public ImageView frontZoom1xIcon;
    public AnimatorSet filterShowAnimator;
    public TextView bigEyesLevel1Text;
    public List<String> moreItems;
    public ImageView frontZoom2xIcon;
    public AnimatorSet filterHideAnimator;
    public TextView bigEyesLevel2Text;
    public AnimatorSet stickerShowAnimator;
    public TextView bigEyesLevel3Text;
    public FilterAdapter filterAdapter;
    public LinearLayout optionLayout;
    public CollageController collageController;
    public FrameLayout gotoFilterFirstItem;
    public AnimatorSet stickerHideAnimator;
    public TextView bigEyesLevel4Text;
    public CameraHolder cameraHolder;
    public EffectAdapter effectAdapter;
    public CollageIndicatorView collageIndicatorView;
    public AnimatorSet beautyShowAnimator;
    public TextView bigEyesLevel5Text;
    public FrameLayout effectLayout;
    public StickerAdapter stickerAdapter;
    public boolean collageEnabled;
    public AnimatorSet beautyHideAnimator;
    public TextView toneLevel1Text;
    public RecyclerView filterList;
    public OnlineEffectAdapter onlineEffectAdapter;
    public LinearLayout onlineTabLayout;
    public AnimatorSet moreShowAnimator;
    public TextView toneLevel2Text;
    public RecyclerView effectList;
    public StickerTabAdapter stickerTabAdapter;
    public LinearLayout glassesTabLayout;
    public boolean videoRecording;
    public AnimatorSet moreHideAnimator;
    public TextView toneLevel3Text;
    public RecyclerView onlineEffectList;
    public OnlineGlassesEffectAdapter glassesEffectAdapter;
    public LinearLayout scenesTabLayout;
    public boolean photoTaking;
    public AnimatorSet effectAnimator;
    public TextView toneLevel4Text;
    public RecyclerView stickerList;
    public OnlineScenesEffectAdapter scenesEffectAdapter;
    public LinearLayout frameTabLayout;
    public String storagePath;
    public TextView toneLevel5Text;
    public RecyclerView stickerTabList;
    public OnlineFrameEffectAdapter frameEffectAdapter;
    public LinearLayout newTabLayout;
    public boolean frontCamera;
    public ImageView smoothIcon;
    public ScrollView effectScrollView;
    public OnlineNewEffectAdapter newEffectAdapter;
    public LinearLayout summerTabLayout;
    public boolean timerRunning;
    public ImageView toneIcon;
    public ImageButton switchCameraButton;
    public OnlineSummerEffectAdapter summerEffectAdapter;
    public HorizontalScrollView effectTabScrollView;
    public FrameLayout blurView;
    public ObjectAnimator shutterAnimator;
    public AnimatorSet tipAnimatorSet;
    public ImageView faceLiftIcon;
    public TakePhotoButton takePhotoButton;
    public DownloadEffectAdapter downloadEffectAdapter;
    public MarqueeTextView onlineTabText;
    public ImageView blurImage1;
    public ImageButton videoSizeButton;
    public ImageView bigEyesIcon;
    public ImageButton flashButton;
    public CameraStaggeredGridLayoutManager effectLayoutManager;
    public MarqueeTextView glassesTabText;
    public ImageView blurImage2;
    public LinearLayout videoSizeLayout;
    public AnimatorSet takePhotoFlashAnimator;
    public View smoothPoint;
    public ImageButton ledButton;
    public CameraStaggeredGridLayoutManager onlineEffectLayoutManager;
    public MarqueeTextView scenesTabText;
    public TextView sleepTip;
    public LinearLayout videoSizeUhdLayout;
    public View tonePoint;
    public ImageButton homepageButton;
    public CameraStaggeredGridLayoutManager stickerLayoutManager;
    public MarqueeTextView frameTabText;
    public long lastActionTime;
    public LinearLayout videoSizeFhdLayout;
    public View faceLiftPoint;
    public ImageButton ratioButton;
    public LinearLayoutManager stickerTabLayoutManager;
    public MarqueeTextView newTabText;
    public Timer recordTimer;
    public LinearLayout videoSizeHdLayout;
    public DeviceOrientation orientationDetector;
    public View bigEyesPoint;
    public ImageButton moreButton;
    public CameraStaggeredGridLayoutManager moreLayoutManager;
    public MarqueeTextView summerTabText;
    public RecordTimerTask recordTimerTask;
    public LinearLayout videoSizeSquareLayout;
    public ParamEffectNode effectNode;
    public TextView smoothText;
    public LinearLayout cancelProModeLayout;
    public LinearLayoutManager downloadEffectLayoutManager;
    public RecyclerView downloadEffectList;
    public Timer countdownTimer;
    public LinearLayout videoSizeVgaLayout;
    public LinearLayout hdrWaitView;
    public RotateLoading hdrLoadingView;

    public void showTakePhotoFlash() {
        View view = takePhotoFlashView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            // The flash overlay takes the same size and margins as the preview
            RelativeLayout.LayoutParams previewParams = (RelativeLayout.LayoutParams) previewLayout.getLayoutParams();
            RelativeLayout.LayoutParams flashParams = (RelativeLayout.LayoutParams) takePhotoFlashView.getLayoutParams();
            flashParams.topMargin = previewParams.topMargin;
            flashParams.bottomMargin = previewParams.bottomMargin;
            flashParams.width = previewParams.width;
            flashParams.height = previewParams.height;
            takePhotoFlashView.setLayoutParams(flashParams);
        }
        AnimatorSet flashAnimator = this.takePhotoFlashAnimator;
        if (flashAnimator != null) {
            flashAnimator.cancel();
            this.takePhotoFlashAnimator = null;
        }
        this.takePhotoFlashAnimator = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(takePhotoFlashView, "alpha", new float[]{0.0F, 0.5F, 1.0F, 0.5F, 0.0F});
        this.takePhotoFlashAnimator.setDuration(100L);
        this.takePhotoFlashAnimator.play(animator);
        this.takePhotoFlashAnimator.start();
        this.takePhotoFlashAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                View view = MainCameraMi14UltraActivity.this.takePhotoFlashView;
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                }
                LinearLayout waitView = MainCameraMi14UltraActivity.this.hdrWaitView;
                if (waitView != null) {
                    waitView.setVisibility(View.VISIBLE);
                }
                RotateLoading loadingView = MainCameraMi14UltraActivity.this.hdrLoadingView;
                if (loadingView != null) {
                    loadingView.start();
                }
            }
        });
    }

    public final void initBackgroundTasks() {
        EffectRegistry.resetEffects();
        EffectRegistry.initBeautyEffects();

        new Thread(
                new Runnable() {
                    @Override
                    public void run() {

                        android.os.Process.setThreadPriority(10);
                        MainCameraMi14UltraActivity activity = MainCameraMi14UltraActivity.this;
                        // Recording is supported only when both the H.264 and the AAC encoders can be started
                        int videoCodecProbe;
                        boolean audioCodecProbe;
                        if (Build.VERSION.SDK_INT < 18) {
                            videoCodecProbe = -2;
                        }
                        else {
                            MediaFormat format = MediaFormat.createVideoFormat("video/avc", 1280, 720);
                            format.setInteger("color-format", 2130708361);
                            format.setInteger("bitrate", 1000000);
                            format.setInteger("frame-rate", 30);
                            format.setInteger("i-frame-interval", 5);
                            videoCodecProbe = -1;
                            try {
                                MediaCodec codec = MediaCodec.createEncoderByType("video/avc");
                                codec.configure(format, null, null, 1);
                                Surface surface = codec.createInputSurface();
                                codec.start();
                                codec.stop();
                                surface.release();
                                codec.release();
                                videoCodecProbe = 1;
                            } catch (Exception | Error e) {
                            }
                        }
                        if (videoCodecProbe == 1) {
                            int audioCodecProbe2;
                            if (Build.VERSION.SDK_INT < 16) {
                                audioCodecProbe2 = -2;
                            } else {
                                MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1);
                                format.setInteger("aac-profile", 2);
                                format.setInteger("channel-mask", 16);
                                format.setInteger("bitrate", 64000);
                                format.setInteger("channel-count", 1);
                                audioCodecProbe2 = -1;
                                try {
                                    MediaCodec codec = MediaCodec.createEncoderByType("audio/mp4a-latm");
                                    codec.configure(format, null, null, 1);
                                    codec.start();
                                    codec.stop();
                                    codec.release();
                                    audioCodecProbe2 = 1;
                                } catch (Exception | Error e) {
                                }
                            }
                            if (audioCodecProbe2 == 1) {
                                audioCodecProbe = true;
                            } else {
                                audioCodecProbe = false;
                            }
                        }
                        else {
                            audioCodecProbe = false;
                        }
                        activity.isRecording = audioCodecProbe;

                        try {
                            MainCameraMi14UltraActivity.this.glassesList.clear();
                            MainCameraMi14UltraActivity.this.glassesList.add("delete");
                            File dir = new File(EffectPaths.getOnlineEffectDir());
                            if (dir.exists() && dir.isDirectory()) {
                                File files[] = dir.listFiles();
                                if (files.length > 0) {
                                    for (int i = 0; i < files.length; i++) {
                                        MainCameraMi14UltraActivity.this.glassesList.add(files[i].getName());
                                    }
                                }
                            }
                            // Pad the list to at least 20 entries
                            if (MainCameraMi14UltraActivity.this.glassesList.size() < 20) {
                                int remaining = 20 - MainCameraMi14UltraActivity.this.glassesList.size();
                                for (int i = 0; i < remaining; i++) {
                                    MainCameraMi14UltraActivity.this.glassesList.add("null");
                                }
                            }
                        } catch (Exception e2) {

                            try {
                                MainCameraMi14UltraActivity.this.glassesList.clear();
                                MainCameraMi14UltraActivity.this.glassesList.add("delete");
                                for (int i = 0; i < 20; i++) {
                                    MainCameraMi14UltraActivity.this.glassesList.add("null");
                                }
                            } catch (Exception e3) {

                            }
                        }
                        Activity context = MainCameraMi14UltraActivity.this;
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                        if (prefs.getBoolean("preference_send_support_camera_api_info", true)) {
                            try {
                                ((CameraManager) context.getSystemService("camera")).getCameraCharacteristics("0")
                                        .get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL).intValue();
                            } catch (Exception | Error e4) {
                            }
                            SharedPreferences.Editor edit = prefs.edit();
                            edit.putBoolean("preference_send_support_camera_api_info", false);
                            edit.apply();
                        }
                        // Online requests below are repeated at most once a week
                        MainCameraMi14UltraActivity activity2 = MainCameraMi14UltraActivity.this;
                        if (AppState.isNetworkAvailable(activity2) && (System.currentTimeMillis()
                                - PreferenceManager.getDefaultSharedPreferences(activity2).getLong("transf_request_time", 0L))
                                / 1000L > 604800L) {
                            String str = h_2.o("");
                            GetRequest getRequest3 = new GetRequest(str);
                            getRequest3.execute(new TransfRequestCallback(activity2));
                            PreferenceManager.getDefaultSharedPreferences(activity2).edit()
                                    .putLong("transf_request_time", System.currentTimeMillis()).apply();
                        }
                        MainCameraMi14UltraActivity activity3 = MainCameraMi14UltraActivity.this;
                        try {
                            SharedPreferences stickerPrefs = PreferenceManager.getDefaultSharedPreferences(activity3);
                            if ((System.currentTimeMillis() - stickerPrefs.getLong("sticker_request_time", 0)) / 1000 > 604800) {
                                SQLiteDatabase db = OnlineResourceDbHelper.getInstance(activity3).getWritableDatabase();
                                if (AppState.isNetworkAvailable(activity3)) {
                                    GetRequest getRequest3 = new GetRequest("https://assets.example/camera/s20_camera/s10_camera_sticker_cfg.txt");
                                    getRequest3.execute(new StickerConfigCallback(activity3, db));
                                }
                                PreferenceManager.getDefaultSharedPreferences(activity3).edit().putLong("sticker_request_time", System.currentTimeMillis()).apply();
                            }
                        } catch (Exception e5) {
                        }
                        File filesDir = MainCameraMi14UltraActivity.this.getFilesDir();
                        SharedPreferences isFirstRun = PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this);
                        boolean isUpdate = isFirstRun.getBoolean("four_update_filter_thumbs", true);
                        if (isUpdate) {
                            File thumbsDir = new File(filesDir, "thumbs");
                            if (thumbsDir.exists() && thumbsDir.isDirectory()) {
                                EffectCallback.deleteDirectory(thumbsDir.getAbsolutePath());
                            }

                            EffectCallback.deleteDirectory(EffectPaths.LOCAL_EFFECT_DIR);
                            EffectCallback.deleteDirectory(EffectPaths.ONLINE_EFFECT_DIR);
                            EffectCallback.deleteDirectory(EffectPaths.STICKER_DIR);
                            PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).edit().putBoolean("four_update_filter_thumbs", false).apply();
                        }
                        // Unpack the bundled filter thumbnails, falling back to internal storage for the temp file
                        if (filesDir != null) {
                            File tempDir;
                            InputStream assetStream;
                            try {
                                tempDir = new File(MainCameraMi14UltraActivity.this.getExternalFilesDir(null), "temp");
                                assetStream = MainCameraMi14UltraActivity.this.getResources().getAssets().open("filter/thumbs/thumbs.zip");
                                FileUtils.writeStream(tempDir.getAbsolutePath(), assetStream);
                                BitmapUtils.unzip(tempDir.getAbsolutePath(), filesDir.getAbsolutePath());
                                tempDir.delete();
                            } catch (Exception e) {
                                try {
                                    tempDir = new File(MainCameraMi14UltraActivity.this.getFilesDir(), "temp");
                                    assetStream = MainCameraMi14UltraActivity.this.getResources().getAssets().open("filter/thumbs/thumbs.zip");
                                    FileUtils.writeStream(tempDir.getAbsolutePath(), assetStream);
                                    BitmapUtils.unzip(tempDir.getAbsolutePath(), filesDir.getAbsolutePath());
                                    tempDir.delete();
                                } catch (Exception ex) {
                                }
                            }
                        }

                        try {
                            SharedPreferences refreshPrefs = PreferenceManager.getDefaultSharedPreferences(
                                    MainCameraMi14UltraActivity.this);
                            boolean isupdatelocalfilter =
                                    refreshPrefs.getBoolean("need_to_refresh_local_effect", true);
                            if (isupdatelocalfilter) {
                                EffectCallback.refreshLocalEffects(MainCameraMi14UltraActivity.this);
                                PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this)
                                        .edit()
                                        .putBoolean("need_to_refresh_local_effect", false)
                                        .apply();
                            }
                        } catch (Exception e) {
                        }

                        try {
                            Cursor cursor = FavoriteDbHelper.getInstance(MainCameraMi14UltraActivity.this)
                                    .getReadableDatabase()
                                    .query("favorite_table", null, null, null, null, null, null,
                                            null);
                            FavoriteStore.favorites.clear();
                            if (cursor != null && cursor.getCount() > 0) {
                                while (cursor.moveToNext()) {
                                    String path =
                                            cursor.getString(cursor.getColumnIndexOrThrow("favorite_path"));
                                    long time = cursor.getLong(cursor.getColumnIndexOrThrow("favorite_time"));
                                    long duration =
                                            cursor.getLong(cursor.getColumnIndexOrThrow("favorite_duration"));
                                    Image image = new Image();
                                    image.path = path;
                                    image.time = time;
                                    image.duration = duration;
                                    FavoriteStore.favorites.add(image);
                                }
                            }
                            cursor.close();
                        } catch (Exception ex) {
                        }

                        try {
                            Cursor cursor = FilterDbHelper.getInstance(MainCameraMi14UltraActivity.this)
                                    .getReadableDatabase()
                                    .query("filter_table", null, null, null, null, null, null, null);
                            MainCameraMi14UltraActivity.this.recentEffects.clear();
                            MainCameraMi14UltraActivity.this.recentFilters.clear();
                            if (cursor != null && cursor.getCount() > 0) {
                                while (cursor.moveToNext()) {
                                    String recentEffect = cursor.getString(
                                            cursor.getColumnIndexOrThrow("filter_type_name"));
                                    String recentFilter = cursor.getString(
                                            cursor.getColumnIndexOrThrow("filter_favorite_name"));

                                    if (recentEffect != null) {
                                        MainCameraMi14UltraActivity.this.recentEffects.add(recentEffect);
                                    }
                                    if (recentFilter != null) {
                                        MainCameraMi14UltraActivity.this.recentFilters.add(recentFilter);
                                    }
                                }
                            }
                            cursor.close();
                            List<FilterType> oldList = new ArrayList<>();
                            oldList.clear();
                            List<FilterType> filterTypes = MainCameraMi14UltraActivity.this.filterAdapter.filterTypes;
                            if (MainCameraMi14UltraActivity.this.recentFilters != null && MainCameraMi14UltraActivity.this.recentFilters.size() > 0) {
                                FilterAdapter.favoriteFilters.clear();
                                for (String recentFilter : MainCameraMi14UltraActivity.this.recentFilters) {
                                    FilterAdapter.favoriteFilters.add(recentFilter);
                                }
                                FilterAdapter.favoriteCount = FilterAdapter.favoriteFilters.size();
                            }
                            if (MainCameraMi14UltraActivity.this.recentEffects != null && MainCameraMi14UltraActivity.this.recentEffects.size() > 0) {
                                for (int i = 0; i < MainCameraMi14UltraActivity.this.recentEffects.size(); i++) {
                                    filterTypes.add(2, FilterType.valueOf(MainCameraMi14UltraActivity.this.recentEffects.get(i)));
                                }
                            }
                            MainCameraMi14UltraActivity.this.filterAdapter.filterTypes = filterTypes;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MainCameraMi14UltraActivity.this.filterAdapter.notifyDataSetChanged();
                                }
                            });
                        } catch (Exception ignore) {
                        }
                        AppState.requestOnlineEffects(MainCameraMi14UltraActivity.this);
                        MainCameraMi14UltraActivity activity5 = MainCameraMi14UltraActivity.this;
                        try {
                            SQLiteDatabase db = OnlineResourceDbHelper.getInstance(activity5).getWritableDatabase();
                            Cursor cursor = db.query("glasses_table", null, null, null, null, null, null, null);
                            if (cursor != null) {
                                if (cursor.getCount() > 0) {
                                    AppState.glassesCnUrls.clear();
                                    AppState.glassesUsUrls.clear();
                                    while (cursor.moveToNext()) {
                                        int glasses_size = cursor.getInt(cursor.getColumnIndexOrThrow("glasses_size"));
                                        String glasses_cn_url = cursor.getString(cursor.getColumnIndexOrThrow("glasses_cn_url"));
                                        String glasses_us_url = cursor.getString(cursor.getColumnIndexOrThrow("glasses_us_url"));
                                        AppState.glassesCount = glasses_size;
                                        AppState.glassesCnUrls.add(glasses_cn_url);
                                        AppState.glassesUsUrls.add(glasses_us_url);
                                    }
                                    cursor.close();
                                } else {
                                    cursor.close();
                                    if (AppState.isNetworkAvailable(activity5)) {
                                        GetRequest getRequest2 = new GetRequest("https://assets.example/camera/s20_camera/glasses_json/online_glasses.txt");
                                        getRequest2.execute(new GlassesConfigCallback(db));
                                    } else {
                                        AppState.glassesCount = 15;
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                        }
                        AppState.requestScenesEffects(MainCameraMi14UltraActivity.this);
                        AppState.requestFrameEffects(MainCameraMi14UltraActivity.this);
                        AppState.requestNewEffects(MainCameraMi14UltraActivity.this);
                    }
                }

        ).

                start();
        previewLayout = (FrameLayout) findViewById(com.camera.mi9.R.id.preview);
        GLRootView rootView = glRootView = new GLRootView(CameraMi14UltraApplication.instance);
        previewLayout.addView(rootView.getView());
        storagePath = BitmapUtils.getStoragePath();
        glRootView.setOnSpreadHeightListener(new GLRootView.OnSpreadHeightListener() {
            @Override
            public void onSpreadHeight(int spreadHeight) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) MainCameraMi14UltraActivity.this.previewLayout.getLayoutParams();
                layoutParams.leftMargin = -spreadHeight;
                MainCameraMi14UltraActivity.this.previewLayout.setLayoutParams(layoutParams);
            }
        });
        (stickerView = (StickerView) findViewById(com.camera.mi9.R.id.sticker_view)).setOnDeleteSticker(new StickerView.OnDeleteStickerListener() {});
        cameraController = (cameraHolder = new CameraHolder(this, glRootView)).controller;
        timeLapseNumberText = (TextView) findViewById(com.camera.mi9.R.id.tv_frag_camera_time_lapse_number);
        (maskView = (FrameLayout) findViewById(com.camera.mi9.R.id.mask_view)).setVisibility(View.VISIBLE);
        blurView = (FrameLayout) findViewById(com.camera.mi9.R.id.blur_view);
        blurImage1 = (ImageView) findViewById(com.camera.mi9.R.id.blur_image1);
        blurImage2 = (ImageView) findViewById(com.camera.mi9.R.id.blur_image2);
        if (((ActivityManager) getSystemService("activity")).getLargeMemoryClass() >= 128) {
            hasLargeMemory = true;
        }
        takePhotoFlashView = findViewById(com.camera.mi9.R.id.take_photo_flash_view);
        CollageIndicatorView collageView = collageIndicatorView = (CollageIndicatorView) findViewById(com.camera.mi9.R.id.collage_indicator_view);
        collageController = new CollageController(this, collageView);
        filterShowAnimator = new AnimatorSet();
        filterHideAnimator = new AnimatorSet();
        stickerShowAnimator = new AnimatorSet();
        stickerHideAnimator = new AnimatorSet();
        beautyShowAnimator = new AnimatorSet();
        beautyHideAnimator = new AnimatorSet();
        moreShowAnimator = new AnimatorSet();
        moreHideAnimator = new AnimatorSet();
        effectAnimator = new AnimatorSet();
        mainHandler = new Handler();
        (handlerThread = new HandlerThread("handlerThread")).start();
        backgroundHandler = new CameraThreadHandler(this, handlerThread.getLooper());
        indicatorLayout = (RelativeLayout) findViewById(com.camera.mi9.R.id.indicator_layout);
        indicatorView = (IndicatorView) findViewById(com.camera.mi9.R.id.indicator_view);
        cameraScroller = (IndicatorScroller) findViewById(com.camera.mi9.R.id.camera_scroller);
        IndicatorView modeIndicator = indicatorView;
        modeIndicator.scroller = (IndicatorScroller) modeIndicator.findViewById(com.camera.mi9.R.id.camera_scroller);
        modeIndicator.shortVideoText = (MarqueeTextView) modeIndicator.findViewById(com.camera.mi9.R.id.short_video);
        modeIndicator.videoText = (MarqueeTextView) modeIndicator.findViewById(com.camera.mi9.R.id.video);
        modeIndicator.photoText = (MarqueeTextView) modeIndicator.findViewById(com.camera.mi9.R.id.photo);
        modeIndicator.squareText = (MarqueeTextView) modeIndicator.findViewById(com.camera.mi9.R.id.square);
        modeIndicator.manualText = (MarqueeTextView) modeIndicator.findViewById(com.camera.mi9.R.id.manual);
        modeIndicator.foodieText = (MarqueeTextView) modeIndicator.findViewById(com.camera.mi9.R.id.foodie);
        modeIndicator.shortVideoText.setOnClickListener(modeIndicator);
        modeIndicator.videoText.setOnClickListener(modeIndicator);
        modeIndicator.photoText.setOnClickListener(modeIndicator);
        modeIndicator.squareText.setOnClickListener(modeIndicator);
        modeIndicator.manualText.setOnClickListener(modeIndicator);
        modeIndicator.foodieText.setOnClickListener(modeIndicator);
        indicatorLayout.setOnTouchListener(this);
        gestureDetector = new GestureDetector(this, new CameraGestureListener());
        indicatorSelectIndex = PreferenceManager.getDefaultSharedPreferences(this).getInt("indicator_select_index_when_finish", 3);
        CameraSettings.currentMode = 3;
        indicatorView.setOnScrollerViewStausChange(new IndicatorStatusListener(this));
        cameraScroller.setOnScrollerViewStausChange(new ScrollerStatusListener(this));
        LinearLayout layout = (LinearLayout) findViewById(com.camera.mi9.R.id.top_bar);
        topBar = layout;
        if (layout != null) {
            layout.setOnTouchListener(new TopBarTouchListener(this));
        }
        (bottomBar = (RelativeLayout) findViewById(com.camera.mi9.R.id.bottom_bar)).setOnTouchListener(new BottomBarTouchListener(this));
        videoSizeLayout = (LinearLayout) findViewById(com.camera.mi9.R.id.video_size_layout);
        videoSizeUhdLayout = (LinearLayout) findViewById(com.camera.mi9.R.id.vidoe_size_uhd_layout);
        videoSizeFhdLayout = (LinearLayout) findViewById(com.camera.mi9.R.id.vidoe_size_fhd_layout);
        videoSizeHdLayout = (LinearLayout) findViewById(com.camera.mi9.R.id.vidoe_size_hd_layout);
        videoSizeSquareLayout = (LinearLayout) findViewById(com.camera.mi9.R.id.vidoe_size_1_1_layout);
        videoSizeVgaLayout = (LinearLayout) findViewById(com.camera.mi9.R.id.vidoe_size_vga_layout);
        videoSizeUhdIcon = (ImageView) findViewById(com.camera.mi9.R.id.vidoe_size_uhd);
        videoSizeFhdIcon = (ImageView) findViewById(com.camera.mi9.R.id.vidoe_size_fhd);
        videoSizeHdIcon = (ImageView) findViewById(com.camera.mi9.R.id.vidoe_size_hd);
        videoSizeSquareIcon = (ImageView) findViewById(com.camera.mi9.R.id.vidoe_size_1_1);
        videoSizeVgaIcon = (ImageView) findViewById(com.camera.mi9.R.id.vidoe_size_vga);
        videoSizeUhdText = (TextView) findViewById(com.camera.mi9.R.id.vidoe_size_uhd_text);
        videoSizeFhdText = (TextView) findViewById(com.camera.mi9.R.id.vidoe_size_fhd_text);
        videoSizeHdText = (TextView) findViewById(com.camera.mi9.R.id.vidoe_size_hd_text);
        videoSizeSquareText = (TextView) findViewById(com.camera.mi9.R.id.vidoe_size_1_1_text);
        videoSizeVgaText = (TextView) findViewById(com.camera.mi9.R.id.vidoe_size_vga_text);
        videoSizeLayout.setOnTouchListener(new VideoSizeLayoutTouchListener(this));
        videoSizeUhdLayout.setOnClickListener(new VideoSizeUhdClickListener(this));
        videoSizeFhdLayout.setOnClickListener(new VideoSizeFhdClickListener(this));
        videoSizeHdLayout.setOnClickListener(new VideoSizeHdClickListener(this));
        videoSizeSquareLayout.setOnClickListener(new VideoSizeSquareClickListener(this));
        videoSizeVgaLayout.setOnClickListener(new VideoSizeVgaClickListener(this));
        videoSpeedLayout = (LinearLayout) findViewById(com.camera.mi9.R.id.video_speed_layout);
        speedFasterText = (TextView) findViewById(com.camera.mi9.R.id.speed_faster);
        speedNormalText = (TextView) findViewById(com.camera.mi9.R.id.speed_normal);
        speedSlowerText = (TextView) findViewById(com.camera.mi9.R.id.speed_slower);
        speedFasterText.setOnClickListener(new SpeedFasterClickListener(this));
        speedNormalText.setOnClickListener(new SpeedNormalClickListener(this));
        speedSlowerText.setOnClickListener(new SpeedSlowerClickListener(this));
        (sleepTip = (TextView) findViewById(com.camera.mi9.R.id.sleep_tip)).setOnClickListener(new SleepTipClickListener(this));
        (beautyButton = (ImageButton) findViewById(com.camera.mi9.R.id.ib_beauty)).setOnClickListener(new BeautyButtonClickListener(this));
        (filterButton = (ImageButton) findViewById(com.camera.mi9.R.id.ib_filter)).setOnClickListener(new FilterButtonClickListener(this));
        (colorTemperatureButton = (ImageButton) findViewById(com.camera.mi9.R.id.ib_color_temperature))
                .setOnClickListener(new ColorTemperatureButtonClickListener(this));
        (autoCollageButton = (ImageButton) findViewById(com.camera.mi9.R.id.ib_auto_collage)).setOnClickListener(new AutoCollageButtonClickListener(this));
        (stickerButton = (ImageButton) findViewById(com.camera.mi9.R.id.ib_sticker)).setOnClickListener(new StickerButtonClickListener(this));
        (switchCameraButton = (ImageButton) findViewById(com.camera.mi9.R.id.switch_camera)).setOnClickListener(new SwitchCameraClickListener(this));
        cameraHolder.openListener = new CameraOpenListener(this);
        System.currentTimeMillis();
        cameraHolder.previewListener = new CameraPreviewListener(this);
        (flashButton = (ImageButton) findViewById(com.camera.mi9.R.id.ib_flash)).setOnClickListener(new FlashClickListener(this));
        (ledButton = (ImageButton) findViewById(com.camera.mi9.R.id.ib_led)).setOnClickListener(new LedClickListener(this));
        (homepageButton = (ImageButton) findViewById(com.camera.mi9.R.id.ib_homepage)).setOnClickListener(new HomepageClickListener(this));
        (ratioButton = (ImageButton) findViewById(com.camera.mi9.R.id.ib_ratio)).setOnClickListener(new RatioClickListener(this));
        (videoSizeButton = (ImageButton) findViewById(com.camera.mi9.R.id.ib_video_size)).setOnClickListener(new VideoSizeClickListener(this));
        (moreButton = (ImageButton) findViewById(com.camera.mi9.R.id.ib_more)).setOnClickListener(new MoreClickListener(this));
        (cancelProModeLayout = (LinearLayout) findViewById(com.camera.mi9.R.id.cancel_pro_mode)).setOnClickListener(new CancelProModeClickListener(this));
        progressBar = (CircleProgressBar) findViewById(com.camera.mi9.R.id.video_progress);
        longPressTip = (TextView) findViewById(com.camera.mi9.R.id.long_press_tip);
        initRecordViews();
        (takePhotoButton = (TakePhotoButton) findViewById(com.camera.mi9.R.id.tpb)).setOnClickListener(new TakePhotoClickListener(this));
        takePhotoCountText = (TextView) findViewById(com.camera.mi9.R.id.take_photo_count);
        takePhotoButton.setScrollListener(new TakePhotoScrollListener(this));
        takePhotoButton.setOnLongClickListener(new TakePhotoLongClickListener(this));
        takePhotoButton.setOnTouchListener(new TakePhotoTouchListener(this));
        (galleryButton = (CircleImageView) findViewById(com.camera.mi9.R.id.civ_gallery)).setOnClickListener(new GalleryClickListener(this));
        (removeFilterEffect = (FrameLayout) findViewById(com.camera.mi9.R.id.remove_filter_effect)).setOnClickListener(new RemoveFilterClickListener(this));
        (removeStickerEffect = (FrameLayout) findViewById(com.camera.mi9.R.id.remove_sticker_effect)).setOnClickListener(new RemoveStickerClickListener(this));
        (compareButton = (ImageButton) findViewById(com.camera.mi9.R.id.ib_compare)).setOnTouchListener(new CompareTouchListener(this));
        (randomFilterButton = (ImageButton) findViewById(com.camera.mi9.R.id.ib_random_filter)).setOnClickListener(new RandomFilterClickListener(this));
        (floatingCameraButton = (FloatingCameraButton) findViewById(com.camera.mi9.R.id.floating_camera_button))
                .setOnFloatingCBClickListener(new FloatingCameraClickListener(this));
        (exposureLockButton = (ImageButton) findViewById(com.camera.mi9.R.id.exposure_lock)).setOnClickListener(new ExposureLockClickListener(this));
        long layoutDelay = screenRatio > 1.9 ? 300L : 100L;
        bottomBar.postDelayed(new BottomBarLayoutTask(this), layoutDelay);
        zoomLensLayout = (RelativeLayout) findViewById(com.camera.mi9.R.id.zoom_lens_layout);
        rearZoomLayout = (LinearLayout) findViewById(com.camera.mi9.R.id.rear_zoom_layout);
        frontZoomLayout = (LinearLayout) findViewById(com.camera.mi9.R.id.front_zoom_layout);
        rearZoom1xIcon = (ImageView) findViewById(com.camera.mi9.R.id.rear_zoom_1x);
        rearZoom2xIcon = (ImageView) findViewById(com.camera.mi9.R.id.rear_zoom_2x);
        rearZoom3xIcon = (ImageView) findViewById(com.camera.mi9.R.id.rear_zoom_3x);
        frontZoom1xIcon = (ImageView) findViewById(com.camera.mi9.R.id.front_zoom_1x);
        frontZoom2xIcon = (ImageView) findViewById(com.camera.mi9.R.id.front_zoom_2x);
        rearZoom1xIcon.setOnClickListener(new RearZoom1xClickListener(this));
        rearZoom2xIcon.setOnClickListener(new RearZoom2xClickListener(this));
        rearZoom3xIcon.setOnClickListener(new RearZoom3xClickListener(this));
        frontZoom1xIcon.setOnClickListener(new FrontZoom1xClickListener(this));
        frontZoom2xIcon.setOnClickListener(new FrontZoom2xClickListener(this));
        effectLayout = (FrameLayout) findViewById(com.camera.mi9.R.id.rl_effect);
        beautyLayout = (FrameLayout) findViewById(com.camera.mi9.R.id.beauty_layout);
        beautyPager = (CustomViewPager) findViewById(com.camera.mi9.R.id.beauty_pager);
        smoothTab = (LinearLayout) findViewById(com.camera.mi9.R.id.smooth);
        toneTab = (LinearLayout) findViewById(com.camera.mi9.R.id.tone);
        faceLiftTab = (LinearLayout) findViewById(com.camera.mi9.R.id.face_lift);
        bigEyesTab = (LinearLayout) findViewById(com.camera.mi9.R.id.big_eyes);
        skinButtonsView = View.inflate(this, com.camera.mi9.R.layout.skin_btn_layout, null);
        toneButtonsView = View.inflate(this, com.camera.mi9.R.layout.tone_btn_layout, null);
        faceliftButtonsView = View.inflate(this, com.camera.mi9.R.layout.facelift_btn_layout, null);
        bigEyesButtonsView = View.inflate(this, com.camera.mi9.R.layout.bigeyes_btn_layout, null);
        skinLevelNone = (FrameLayout) skinButtonsView.findViewById(com.camera.mi9.R.id.skin_level_none);
        skinNoneIcon = (ImageView) skinButtonsView.findViewById(com.camera.mi9.R.id.skin_none_icon);
        skinLevel1Text = (TextView) skinButtonsView.findViewById(com.camera.mi9.R.id.skin_level_1);
        skinLevel2Text = (TextView) skinButtonsView.findViewById(com.camera.mi9.R.id.skin_level_2);
        skinLevel3Text = (TextView) skinButtonsView.findViewById(com.camera.mi9.R.id.skin_level_3);
        skinLevel4Text = (TextView) skinButtonsView.findViewById(com.camera.mi9.R.id.skin_level_4);
        skinLevel5Text = (TextView) skinButtonsView.findViewById(com.camera.mi9.R.id.skin_level_5);
        toneLevelNone = (FrameLayout) toneButtonsView.findViewById(com.camera.mi9.R.id.tone_level_none);
        toneNoneIcon = (ImageView) toneButtonsView.findViewById(com.camera.mi9.R.id.tone_none_icon);
        toneLevel1Text = (TextView) toneButtonsView.findViewById(com.camera.mi9.R.id.tone_level_1);
        toneLevel2Text = (TextView) toneButtonsView.findViewById(com.camera.mi9.R.id.tone_level_2);
        toneLevel3Text = (TextView) toneButtonsView.findViewById(com.camera.mi9.R.id.tone_level_3);
        toneLevel4Text = (TextView) toneButtonsView.findViewById(com.camera.mi9.R.id.tone_level_4);
        toneLevel5Text = (TextView) toneButtonsView.findViewById(com.camera.mi9.R.id.tone_level_5);
        faceliftLevelNone = (FrameLayout) faceliftButtonsView.findViewById(com.camera.mi9.R.id.facelift_level_none);
        faceliftNoneIcon = (ImageView) faceliftButtonsView.findViewById(com.camera.mi9.R.id.facelift_none_icon);
        faceliftLevel1Text = (TextView) faceliftButtonsView.findViewById(com.camera.mi9.R.id.facelift_level_1);
        faceliftLevel2Text = (TextView) faceliftButtonsView.findViewById(com.camera.mi9.R.id.facelift_level_2);
        faceliftLevel3Text = (TextView) faceliftButtonsView.findViewById(com.camera.mi9.R.id.facelift_level_3);
        faceliftLevel4Text = (TextView) faceliftButtonsView.findViewById(com.camera.mi9.R.id.facelift_level_4);
        faceliftLevel5Text = (TextView) faceliftButtonsView.findViewById(com.camera.mi9.R.id.facelift_level_5);
        bigEyesLevelNone = (FrameLayout) bigEyesButtonsView.findViewById(com.camera.mi9.R.id.bigeyes_level_none);
        bigEyesNoneIcon = (ImageView) bigEyesButtonsView.findViewById(com.camera.mi9.R.id.bigeyes_none_icon);
        bigEyesLevel1Text = (TextView) bigEyesButtonsView.findViewById(com.camera.mi9.R.id.bigeyes_level_1);
        bigEyesLevel2Text = (TextView) bigEyesButtonsView.findViewById(com.camera.mi9.R.id.bigeyes_level_2);
        bigEyesLevel3Text = (TextView) bigEyesButtonsView.findViewById(com.camera.mi9.R.id.bigeyes_level_3);
        bigEyesLevel4Text = (TextView) bigEyesButtonsView.findViewById(com.camera.mi9.R.id.bigeyes_level_4);
        bigEyesLevel5Text = (TextView) bigEyesButtonsView.findViewById(com.camera.mi9.R.id.bigeyes_level_5);
        smoothIcon = (ImageView) findViewById(com.camera.mi9.R.id.smooth_btn);
        toneIcon = (ImageView) findViewById(com.camera.mi9.R.id.tone_btn);
        faceLiftIcon = (ImageView) findViewById(com.camera.mi9.R.id.face_lift_btn);
        bigEyesIcon = (ImageView) findViewById(com.camera.mi9.R.id.big_eyes_btn);
        smoothText = (TextView) findViewById(com.camera.mi9.R.id.smooth_text);
        toneText = (TextView) findViewById(com.camera.mi9.R.id.tone_text);
        faceLiftText = (TextView) findViewById(com.camera.mi9.R.id.face_lift_text);
        bigEyesText = (TextView) findViewById(com.camera.mi9.R.id.big_eyes_text);
        smoothPoint = findViewById(com.camera.mi9.R.id.smooth_point);
        tonePoint = findViewById(com.camera.mi9.R.id.tone_point);
        faceLiftPoint = findViewById(com.camera.mi9.R.id.face_lift_point);
        bigEyesPoint = findViewById(com.camera.mi9.R.id.big_eyes_point);
        beautyPanels.add(skinButtonsView);
        beautyPanels.add(toneButtonsView);
        beautyPanels.add(faceliftButtonsView);
        beautyPanels.add(bigEyesButtonsView);
        beautyPager.setOffscreenPageLimit(3);
        beautyPager.setAdapter(new BeautyPagerAdapter(beautyPanels));
        smoothTab.setOnClickListener(new SmoothTabClickListener(this));
        toneTab.setOnClickListener(new ToneTabClickListener(this));
        faceLiftTab.setOnClickListener(new FaceLiftTabClickListener(this));
        bigEyesTab.setOnClickListener(new BigEyesTabClickListener(this));
        beautyPager.setOnPageChangeListener(new BeautyPageChangeListener(this));
        skinLevelNone.setOnClickListener(this);
        skinLevel1Text.setOnClickListener(this);
        skinLevel2Text.setOnClickListener(this);
        skinLevel3Text.setOnClickListener(this);
        skinLevel4Text.setOnClickListener(this);
        skinLevel5Text.setOnClickListener(this);
        toneLevelNone.setOnClickListener(this);
        toneLevel1Text.setOnClickListener(this);
        toneLevel2Text.setOnClickListener(this);
        toneLevel3Text.setOnClickListener(this);
        toneLevel4Text.setOnClickListener(this);
        toneLevel5Text.setOnClickListener(this);
        faceliftLevelNone.setOnClickListener(this);
        faceliftLevel1Text.setOnClickListener(this);
        faceliftLevel2Text.setOnClickListener(this);
        faceliftLevel3Text.setOnClickListener(this);
        faceliftLevel4Text.setOnClickListener(this);
        faceliftLevel5Text.setOnClickListener(this);
        bigEyesLevelNone.setOnClickListener(this);
        bigEyesLevel1Text.setOnClickListener(this);
        bigEyesLevel2Text.setOnClickListener(this);
        bigEyesLevel3Text.setOnClickListener(this);
        bigEyesLevel4Text.setOnClickListener(this);
        bigEyesLevel5Text.setOnClickListener(this);
        (gotoFilterFirstItem = (FrameLayout) findViewById(com.camera.mi9.R.id.goto_filter_first_item)).setOnClickListener(new GotoFirstFilterClickListener(this));
        (filterList = (RecyclerView) findViewById(com.camera.mi9.R.id.filter_list)).setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(this, 2, 0, false);
        filterList.setLayoutManager(manager);
        ArrayList<FilterType> list = new ArrayList<>();
        int length = FilterType.values().length;
        for (int i = 0; i < 95; i++) {
            list.add(FilterType.values()[i]);
        }
        FilterAdapter adapter = filterAdapter = new FilterAdapter(this, list);
        filterList.setAdapter(adapter);
        filterList.addOnScrollListener(new FilterScrollListener(this));
        filterAdapter.setOnFilterChangeListener(new FilterChangeListener(this));
        effectScrollView = (ScrollView) findViewById(com.camera.mi9.R.id.effect_scrollview);
        (effectList = (RecyclerView) findViewById(com.camera.mi9.R.id.effect_list)).setHasFixedSize(true);
        effectLayoutManager = new EffectGridLayoutManager(this, 5, 1);
        effectList.setLayoutManager(effectLayoutManager);
        EffectAdapter localEffectAdapter = effectAdapter = new EffectAdapter(this, EffectRegistry.effects);
        effectList.setAdapter(localEffectAdapter);
        effectAdapter.setOnEffectChangeListener(new EffectChangeListener(this));
        (onlineEffectList = (RecyclerView) findViewById(com.camera.mi9.R.id.online_effect_list)).setHasFixedSize(true);
        onlineEffectLayoutManager = new OnlineEffectGridLayoutManager(this, 5, 1);
        onlineEffectList.setLayoutManager(onlineEffectLayoutManager);
        OnlineEffectAdapter onlineAdapter = onlineEffectAdapter = new OnlineEffectAdapter(this);
        onlineEffectList.setAdapter(onlineAdapter);
        onlineEffectAdapter.setOnEffectChangeListener(new OnlineEffectChangeListener(this));
        (glassesEffectAdapter = new OnlineGlassesEffectAdapter(this)).setOnEffectChangeListener(new GlassesEffectChangeListener(this));
        (scenesEffectAdapter = new OnlineScenesEffectAdapter(this)).setOnEffectChangeListener(new ScenesEffectChangeListener(this));
        (frameEffectAdapter = new OnlineFrameEffectAdapter(this)).setOnEffectChangeListener(new FrameEffectChangeListener(this));
        (newEffectAdapter = new OnlineNewEffectAdapter(this)).setOnEffectChangeListener(new NewEffectChangeListener(this));
        (summerEffectAdapter = new OnlineSummerEffectAdapter(this)).setOnEffectChangeListener(new SummerEffectChangeListener(this));
        (downloadEffectAdapter = new DownloadEffectAdapter(this, glassesList)).setOnEffectChangeListener(new DownloadEffectChangeListener(this));
        (stickerList = (RecyclerView) findViewById(com.camera.mi9.R.id.sticker_list)).setHasFixedSize(true);
        stickerLayoutManager = new CameraStaggeredGridLayoutManager(5, 1);
        ArrayList<String> watermarkStickers = new ArrayList<>();
        String watermarkDir = "stickers" + File.separator + "watermark";
        try {
            for (String name : getAssets().list(watermarkDir)) {
                watermarkStickers.add(watermarkDir + File.separator + name);
            }
        } catch (IOException e) {}
        StickerAdapter watermarkAdapter = new StickerAdapter(this, watermarkStickers);
        stickerAdapter = watermarkAdapter;
        watermarkAdapter.showWatermark = true;
        stickerList.setAdapter(watermarkAdapter);
        stickerList.setLayoutManager(stickerLayoutManager);
        stickerAdapter.setOnItemClickListener(new StickerItemClickListener(this, watermarkStickers));
        (stickerTabList = (RecyclerView) findViewById(com.camera.mi9.R.id.sticker_tab_list)).setHasFixedSize(true);
        stickerTabAdapter = new StickerTabAdapter(this);
        (stickerTabLayoutManager = new LinearLayoutManager(this)).setOrientation(0);
        stickerTabList.setLayoutManager(stickerTabLayoutManager);
        stickerTabList.setHasFixedSize(true);
        stickerTabList.setAdapter(stickerTabAdapter);
        stickerTabAdapter.setOnItemClickListener(new StickerTabClickListener(this));
        if (PreferenceManager.getDefaultSharedPreferences(this)
                .getString("preference_default_camera", "default_rear_camera").equals("default_rear_camera")) {
            flashButton.setVisibility(View.VISIBLE);
            ledButton.setVisibility(View.INVISIBLE);
            setCameraFacing(10003);
        } else {
            flashButton.setVisibility(View.INVISIBLE);
            ledButton.setVisibility(View.VISIBLE);
            setCameraFacing(10002);
        }
        effectLayout.animate().setDuration(250L).translationY(ScreenUtil.getScreenHeight());
        CameraMi14UltraApplication application = CameraMi14UltraApplication.instance;
        (AppContextHolder.instance = new AppContextHolder()).application = application;
        (effectNode = new EffectFilterChain()).addTarget(new PassthroughEffectNode());
        if (this.orientationDetector == null) {
            DeviceOrientation orientation = new DeviceOrientation(getApplicationContext(), false);
            this.orientationDetector = orientation;
            if (!orientation.started) {
                orientation.started = true;
                orientation.state = 1;
                orientation.orientationListener.enable();
            }
        }
        RenderController controller = renderController = new RenderController(this, cameraController);
        DeviceOrientation orientation = this.orientationDetector;
        GLRender render = controller.glRender;
        render.orientationDetector = orientation;
        render.configureSizes(cameraHolder.cameraSession.previewSize, cameraController.pictureSize, false);
        List<EffectRegistry.EffectItem> effects = EffectRegistry.effects;
        if (effects != null && effects.size() > 0) {
            applyEffect(new EffectRegistry.EffectItem("none", -1, "none", "passthrough"));
        } else {
            applyEffect(new EffectRegistry.EffectItem("none", -1, "none", "passthrough"));
            EffectRegistry.effects = new ArrayList<>();
            EffectRegistry.initBeautyEffects();
        }
        try {
            if (renderController != null) {
                GLRender currentRender = renderController.glRender;
                if (currentRender != null) {
                    currentRender.clearFilters();
                    currentRender.setFilter(currentEffect);
                }
            }
        } catch (Exception | Error e) {}
        moreList = (RecyclerView) findViewById(com.camera.mi9.R.id.rv_more);
        moreItems = new ArrayList<>();
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String grid = defaultSharedPreferences.getString("preference_grid", "preference_grid_none");
        String timer = defaultSharedPreferences.getString("preference_timer", "0");
        String shutterSound = defaultSharedPreferences.getBoolean("preference_shutter_sound", false) ? "sound_on" : "sound_off";
        String straighten = defaultSharedPreferences.getBoolean("preference_straighten", false) ? "straighten_on"
                : "straighten_off";
        String zoomLens = defaultSharedPreferences.getBoolean("preference_photo_zoom_lens", true) ? "zoom_lens_on"
                : "zoom_lens_off";
        String nightScene = defaultSharedPreferences.getBoolean("preference_photo_night_scene", false) ? "night_on"
                : "night_off";
        moreItems.add("setting");
        moreItems.add("hdr_off");
        // Drop the "preference_" prefix from the stored grid value
        moreItems.add(grid.substring(12, grid.length()));
        moreItems.add("touch_off");
        moreItems.add("timer_" + timer + "s");
        moreItems.add(shutterSound);
        moreItems.add("vignette_off");
        moreItems.add("tilt_shift_off");
        moreItems.add("reduction_off");
        moreItems.add("collage_off");
        moreItems.add(straighten);
        moreItems.add(zoomLens);
        moreItems.add(nightScene);
        moreItems.add("speed_off");
        moreAdapter = new MoreAdapter(this, moreItems);
        CameraStaggeredGridLayoutManager moreManager = moreLayoutManager = new CameraStaggeredGridLayoutManager(4, 1);
        moreList.setLayoutManager(moreManager);
        moreList.setAdapter(moreAdapter);
        moreAdapter.setOnItemClickListener(new MoreItemClickListener(this));
        exposureSeekBar = (SeekBar) findViewById(com.camera.mi9.R.id.sb_exposure);
        exposurePlusIcon = (ImageView) findViewById(com.camera.mi9.R.id.exposure_plus);
        exposureLessIcon = (ImageView) findViewById(com.camera.mi9.R.id.exposure_less);
        try {
            (vignetteSeekBar = (SeekBar) findViewById(com.camera.mi9.R.id.sb_vignette)).setMax(10);
            vignetteSeekBar.setProgress(5);
            vignetteSeekBar.setOnSeekBarChangeListener(new VignetteSeekBarListener(this));
        } catch (Exception e) {}
        ColorTemperatureSeekBar bar = (ColorTemperatureSeekBar) findViewById(com.camera.mi9.R.id.sb_color_temperature);
        bar.setMax(100);
        bar.setProgress(50);
        bar.setOnProgressChangedListener(new ColorTemperatureChangeListener(this));
        initSettingViews();
        whiteScreenView = (FrameLayout) findViewById(com.camera.mi9.R.id.white_screen_view);
        hdrWaitView = (LinearLayout) findViewById(com.camera.mi9.R.id.hdr_wait_view);
        hdrLoadingView = (RotateLoading) findViewById(com.camera.mi9.R.id.hdr_loading_view);
        // Swallow touches while the HDR wait view is shown
        hdrWaitView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainCameraMi14UltraActivity.this.moreAdapter.notifyDataSetChanged();
                float ratio = MainCameraMi14UltraActivity.screenRatio;
                if (ratio > 2.05) {
                    MainCameraMi14UltraActivity.this.findViewById(com.camera.mi9.R.id.compare_mask_view)
                            .setVisibility(View.GONE);
                    MainCameraMi14UltraActivity.this.findViewById(com.camera.mi9.R.id.filter_auxiliary_layout).animate()
                            .translationY(-Math.round(MainCameraMi14UltraActivity.this.takePhotoButton.getHeight() * 2.7F))
                            .setDuration(0L).start();
                } else if (ratio > 1.9 && ratio <= 2.05) {
                    MainCameraMi14UltraActivity.this.findViewById(com.camera.mi9.R.id.compare_mask_view)
                            .setVisibility(View.GONE);
                    MainCameraMi14UltraActivity.this.findViewById(com.camera.mi9.R.id.filter_auxiliary_layout).animate()
                            .translationY(-Math.round(MainCameraMi14UltraActivity.this.takePhotoButton.getHeight() * 2.7F))
                            .setDuration(0L).start();
                } else {
                    MainCameraMi14UltraActivity.this.findViewById(com.camera.mi9.R.id.compare_mask_view)
                            .setVisibility(View.GONE);
                    MainCameraMi14UltraActivity.this.findViewById(com.camera.mi9.R.id.filter_auxiliary_layout).animate()
                            .translationY(-DisplayUtils.dpToPx(MainCameraMi14UltraActivity.this, 180.0F)).setDuration(0L)
                            .start();
                }
            }
        }, 500L);
    }
}
