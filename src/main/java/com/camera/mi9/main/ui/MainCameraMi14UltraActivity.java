package com.camera.mi9.main.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.StatFs;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import a.a.b.b.g.h_2;
import app.base.common.helpers.StaticHelpers;
import com.feature.camera.home.billing.CameraActionHost;
import app.camera.core.base.preview.PreviewCaptureTask;
import app.camera.core.base.preview.PreviewResetTask;
import app.camera.core.lib.task.CameraState;
import app.camera.core.lib.task.ShowMessageRunnable;
import app.camera.core.lib.task.WatermarkHelper;
import app.camera.util.PermissionUtil;
import app.camera.controller.CameraHolder;
import app.camera.helper.render.RenderController;
import app.camera.main.core.db.OnlineResourceDbHelper;
import app.camera.main.core.effect.context.holder.AppContextHolder;
import app.camera.main.core.effect.gl.graph.filter.EffectFilterChain;
import app.camera.main.core.effect.gl.graph.node.PassthroughEffectNode;
import app.camera.main.core.effect.gl.sensor.DeviceOrientation;
import app.state.AppState;
import app.camera.main.core.online.GlassesConfigCallback;
import app.camera.main.core.online.StickerConfigCallback;
import app.camera.main.core.online.TransfRequestCallback;
import app.camera.main.core.ui.AutoCollageButtonClickListener;
import app.camera.main.core.ui.BeautyButtonClickListener;
import app.camera.main.core.ui.BeautyPageChangeListener;
import app.camera.main.core.ui.BigEyesTabClickListener;
import app.camera.main.core.ui.BottomBarLayoutTask;
import app.camera.main.core.ui.BottomBarTouchListener;
import app.camera.main.core.ui.CameraOpenListener;
import app.camera.main.core.ui.CameraPreviewListener;
import app.camera.main.core.ui.CameraThreadHandler;
import app.camera.main.core.ui.CancelProModeClickListener;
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
import app.camera.preview.CameraPreview;
import app.camera.settings.CameraSettings;
import com.camera.mi9.function.main.util.ScreenUtil;
import app.display.metrics.DisplayUtils;
import app.display.metrics.util.DensityUtils;
import app.effect.node.ParamEffectNode;
import app.effect.resource.EffectCallback;
import app.effect.resource.EffectPaths;
import app.effect.resource.EffectRegistry;
import app.effect.resource.EffectRegistry.EffectItem;
import app.features.camera.core.tasks.CameraSwitchRunnable;
import app.features.camera.core.tasks.ModeSwitchRunnable;
import com.image.singleselector.db.FavoriteDbHelper;
import com.image.singleselector.data.FavoriteStore;
import app.io.storage.utils.FileUtils;
import camera.features.app.core.controls.FlashModeRunnable;
import com.camera.mi9.function.main.filter.beauty.BeautyLevel1Filter;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterCamShopMixActivity;
import com.camera.mi9.R;
import com.camera.mi9.function.main.filter.helper.FilterType;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.glessential.GLRootView;
import com.camera.mi9.main.billing.CameraMi14UltraPrimeActivity;
import com.camera.mi9.main.billing.CameraMi14UltraPrimeDialogActivity;
import com.camera.mi9.main.flyu.DownloadEffectAdapter;
import com.camera.mi9.main.flyu.EffectAdapter;
import com.camera.mi9.main.flyu.OnlineEffectAdapter;
import com.camera.mi9.main.flyu.OnlineFrameEffectAdapter;
import com.camera.mi9.main.flyu.OnlineGlassesEffectAdapter;
import com.camera.mi9.main.flyu.OnlineNewEffectAdapter;
import com.camera.mi9.main.flyu.OnlineScenesEffectAdapter;
import com.camera.mi9.main.flyu.OnlineSummerEffectAdapter;
import com.camera.mi9.function.main.indicator.IndicatorScroller;
import com.camera.mi9.function.main.indicator.IndicatorState;
import com.camera.mi9.function.main.indicator.IndicatorView;
import com.camera.mi9.main.live.OpJobService;
import com.base.common.loading.RotateLoading;
import com.camera.mi9.function.main.sticker.StickerView;
import com.camera.mi9.main.ui.adapter.ColorAdapter;
import com.camera.mi9.main.ui.adapter.FocusAdapter;
import com.camera.mi9.main.ui.adapter.ISOAdapter;
import com.camera.mi9.main.ui.adapter.MoreAdapter;
import com.camera.mi9.main.ui.adapter.SceneAdapter;
import com.camera.mi9.main.ui.adapter.WhiteBalanceAdapter;
import com.camera.mi9.function.main.ui.CameraStaggeredGridLayoutManager;
import com.camera.mi9.function.main.ui.module.CircleProgressBar;
import com.camera.mi9.function.main.ui.module.CollageIndicatorView;
import com.camera.mi9.function.main.ui.module.ColorTemperatureSeekBar;
import com.camera.mi9.function.main.ui.module.TakePhotoButton;
import com.camera.mi9.main.ui.seekbar.BubbleSeekBar;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.display.toolkit.toast.ToastHelper;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.image.singleselector.entry.Image;
import com.image.singleselector.view.CustomViewPager;
import com.lzy.okgo.request.GetRequest;
import common.camera.core.base.helpers.ResumeUiRunnable;
import common.camera.core.base.utils.SystemUiUtils;
import core.camera.app.base.device.BracketStartRunnable;
import core.camera.app.base.device.CaptureCallback;
import com.camera.mi9.function.main.filter.base.ImageFilter;
import core.camera.app.base.mode.CaptureMode;
import core.camera.app.base.ui.ClickUtils;
import core.camera.app.base.ui.CountdownTask;
import core.camera.app.common.camera.CaptureGuard;
import core.camera.app.common.camera.CollageController;
import core.camera.app.engine.util.BottomPanelHelper;
import core.camera.app.engine.util.NightModeHelper;
import core.camera.app.engine.util.RearExposureTask;
import core.camera.app.engine.util.RotationAnimator;
import core.camera.app.engine.util.seekbar.ConfigBuilder;
import core.util.AppUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import lib.ads.core.AdSdkManager;
import lib.camera.app.base.ui.CollagePlaceholderController;
import lib.camera.app.base.ui.FlashButtonRunnable;
import lib.camera.app.core.manager.LayoutAdjuster;
import lib.camera.core.app.database.DatabaseHelper;
import lib.camera.engine.core.gl.ads.state.AdStateHolder;
import app.camera.helper.FocusMoveNotifier;
import lib.camera.kit.core.gl.filter.node.beauty.BeautyEffectNode;
import lib.camera.kit.core.gl.filter.node.beauty.BeautyParams;
import lib.camera.kit.core.gl.filter.node.chain.EffectFilterParams;
import lib.camera.kit.core.gl.filter.node.chain.EffectFilterWrapper;
import lib.camera.kit.core.gl.filter.node.common.EffectParamsLoader;
import lib.camera.kit.core.gl.filter.node.lut.LutEffectNode;
import lib.camera.kit.core.gl.filter.node.lut.LutParams;
import lib.camera.kit.core.gl.filter.node.lut.NoLutEffectNode;
import lib.camera.kit.core.gl.filter.node.lut.ResetLutEffectNode;
import lib.camera.kit.core.gl.filter.node.skin.SkinEffectNode;
import lib.camera.kit.core.gl.filter.node.skin.SkinParams;
import lib.camera.kit.core.gl.filter.node.tone.ToneEffectNode;
import lib.camera.kit.core.gl.filter.node.tone.ToneParams;
import lib.camera.kit.core.gl.render.GlRenderState;
import lib.camera.kit.core.util.MicPermissionNegative;
import lib.camera.kit.core.util.MicPermissionPositive;
import lib.common.core.net.DataRequestCallback;
import lib.common.core.net.RequestConfig;
import lib.download.core.DownloadHelper;
import lib.editor.common.util.EditorUtils;
import lib.image.base.util.bitmap.BitmapUtils;
import com.base.billing.model.PurchaseRecord;
import lib.support.common.ads.AdCounter;
import lib.ui.common.counter.CounterHolder;
import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Main camera screen. It registers itself as its own click, touch, sensor, action-controller and
 * interstitial-ad listener, so all of those callbacks arrive on this one object. The timer tasks
 * and handlers declared here carry work from background threads onto the UI thread.
 */
public class MainCameraMi14UltraActivity extends AppCompatActivity implements ParamEffectNode.ParamEffectListener, View.OnClickListener,
        View.OnTouchListener, SensorEventListener, CameraActionHost.CameraActionListener, MaxAdListener {

    /** Posts message 274 to the record handler on every tick. */
    public class ProgressTimerTask extends TimerTask {
        public ProgressTimerTask() {}

        @Override
        public void run() {
            // The field is read once into a local so that the null check and the send use the same
            // reference even if recordHandler is cleared meanwhile. TimerTask.run executes on
            // the Timer's own thread, not on the UI thread.
            Handler handler = MainCameraMi14UltraActivity.this.recordHandler;
            if (handler != null) {
                handler.sendEmptyMessage(274);
            }
        }
    }

    /** Posts message 273 to the record handler on every tick. */
    public class RecordTimerTask extends TimerTask {
        public RecordTimerTask() {}

        @Override
        public void run() {
            // The field is read once for the same reason as in ProgressTimerTask. When
            // recordHandler is null the tick is silently dropped.
            Handler handler = MainCameraMi14UltraActivity.this.recordHandler;
            if (handler != null) {
                handler.sendEmptyMessage(273);
            }
        }
    }

    /**
     * Hides the hint text when a timer fires. The view work is moved onto the UI thread first.
     */
    public class HintHideTask extends TimerTask {
        public HintHideTask() {}

        @Override
        public void run() {
            // Views may only be touched on the UI thread, so the hide is posted there from the
            // timer thread.
            MainCameraMi14UltraActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainCameraMi14UltraActivity activity = MainCameraMi14UltraActivity.this;
                    // hintHideTask is checked when the runnable actually runs on the UI thread,
                    // not when the timer fired. If it is already null, the hint is left untouched
                    // and the counter keeps its value.
                    if (activity.hintHideTask != null) {
                        activity.hintHideCount = 0;
                        // 4 is View.INVISIBLE. The hint keeps its layout space, so neighbouring
                        // views do not shift when it disappears.
                        MainCameraMi14UltraActivity.this.hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Runs the same UI-thread step as HintHideTask. It acts only while hintHideTask is non-null,
     * then zeroes hintHideCount and makes hintText invisible.
     */
    public class HintResetTask extends TimerTask {
        public HintResetTask() {}

        @Override
        public void run() {
            MainCameraMi14UltraActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainCameraMi14UltraActivity activity = MainCameraMi14UltraActivity.this;
                    if (activity.hintHideTask != null) {
                        activity.hintHideCount = 0;
                        MainCameraMi14UltraActivity.this.hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * These statics belong to the class, not to one activity object. They keep their values across
     * activity recreation, and every instance reads and writes the same copy.
     */
    public static float previewRatio;

    public static int screenOrientation;

    public static float previewWidth;

    public static float previewHeight;

    public static float screenWidth;

    public static float screenHeight;

    public static boolean pendingRestart;

    public static MainCameraMi14UltraActivity instance;

    public static long captureDelay = 20L;

    public static boolean cameraOpened;

    public static boolean frontCamera;

    public static boolean soundEnabled = true;

    public static boolean pictureTaken;

    public static boolean firstResume = true;

    public static boolean settingsChanged;

    private static final String TAG = "1MainCameraMi14UltraActivity";

    public ISOAdapter isoAdapter;

    public boolean isLoading;

    public String currentParamName;

    public LinearLayout beautyTabLayout2;

    public TimerTask focusHideTask;

    public BubbleSeekBar bubbleSeekBar;

    public RelativeLayout indicatorLayout;

    public FilterType lastFilterType;

    public LinearLayout beautyTabLayout3;

    public CircleImageView galleryButton;

    public long lastClickTime;

    public RecyclerView focusRecyclerView;

    public IndicatorView indicatorView;

    public LinearLayout beautyTabLayout4;

    public FloatingCameraButton floatingCameraButton;

    public ArrayList<String> photoPaths;

    public List<String> focusItems;

    public IndicatorScroller indicatorScroller;

    public CustomViewPager beautyViewPager;

    public ImageButton modeButton;

    public OrientationEventListener orientationListener;

    public FocusAdapter focusAdapter;

    public GestureDetector gestureDetector;

    public LinearLayout exposureLayout;

    public FrameLayout beautyNoneLayout1;

    public ImageButton timerButton;

    public TextView hintText;

    public Sensor sensor;

    public TextView exposureValueText;

    public FrameLayout beautyNoneLayout2;

    public ImageButton gridButton;

    public ImageView hintIcon;

    public SensorManager sensorManager;

    public TextView exposureMinText;

    public FrameLayout beautyNoneLayout3;

    public ImageButton beautyButton;

    public AudioManager audioManager;

    public View hintView;

    public TextView exposureMaxText;

    public FrameLayout beautyNoneLayout4;

    public ImageButton stickerButton;

    public double azimuth;

    public ImageView beautyNoneIcon1;

    public TextView burstCountText;

    public TimerTask exposureHideTask;

    public TimerTask zoomHideTask;

    public boolean sensorInitialized;

    public ImageView beautyNoneIcon2;

    public StickerView stickerView;

    public double lastSensorX;

    public ImageView beautyNoneIcon3;

    public boolean stickerVisible;

    public double lastSensorY;

    public boolean gridEnabled;

    public ImageView beautyNoneIcon4;

    public TextView timerText;

    public TimerTask hintHideTask;

    public double lastSensorZ;

    public boolean levelEnabled;

    public TextView beautyLevelText1;

    public GLRootView glRootView;

    public boolean mirrorEnabled;

    public TextView beautyLevelText2;

    public CameraHolder cameraController;

    public File outputFile;

    public boolean isFocusing;

    public boolean shutterSoundEnabled;

    public TextView beautyLevelText3;

    public FrameLayout previewLayout;

    public boolean isRecording;

    public ObjectAnimator hintAnimator;

    public boolean watermarkEnabled;

    public TextView beautyLevelText4;

    public LinearLayout bottomBarLayout;

    public boolean isRecordingPaused;

    public SeekBar zoomSeekBar;

    public RelativeLayout settingsLayout;

    public boolean timestampEnabled;

    public TextView beautyLevelText5;

    public View overlayView;

    public ImageView zoomOutIcon;

    public LinearLayout settingsTopRow;

    public boolean locationEnabled;

    public TextView beautyLevelText6;

    public boolean isOverlayShown;

    public ImageView zoomInIcon;

    public LinearLayout settingsBottomRow;

    public boolean touchShotEnabled;

    public TextView beautyLevelText7;

    public ImageButton toolButton1;

    public ImageView settingsIcon1;

    public Handler mainHandler;

    public TextView beautyLevelText8;

    public ImageButton toolButton2;

    public SeekBar exposureSeekBar;

    public ImageView settingsIcon2;

    public Handler backgroundHandler;

    public TextView beautyLevelText9;

    public ImageButton toolButton3;

    public RecyclerView moreRecyclerView;

    public ImageView settingsIcon3;

    public HandlerThread backgroundThread;

    public TextView beautyLevelText10;

    public LinearLayout focusLayout;

    public ImageButton toolButton4;

    public MoreAdapter moreAdapter;

    public ImageView settingsIcon4;

    public AnimatorSet panelAnimator1;

    public TextView beautyLevelText11;


    public ImageButton toolButton5;

    public List<String> settingValues;

    public ImageView settingsIcon5;

    public AnimatorSet panelAnimator2;

    public TextView beautyLevelText12;

    public ValueAnimator focusAnimator;

    public ImageButton toolButton6;

    public AnimatorSet panelAnimator3;

    public TextView beautyLevelText13;

    public FilterAdapter filterAdapter;

    public LinearLayout optionLayout1;

    public CollageController collageController;

    public LinearLayout modeLayout;

    public AnimatorSet panelAnimator4;

    public TextView beautyLevelText14;


    public EffectAdapter effectAdapter;

    public LinearLayout optionLayout2;

    public CollageIndicatorView collageIndicator;

    public AnimatorSet panelAnimator5;

    public TextView beautyLevelText15;

    public FrameLayout rootLayout;

    public StickerAdapter stickerAdapter;

    public LinearLayout optionLayout3;

    public boolean isCollageMode;

    public AnimatorSet panelAnimator6;

    public TextView beautyLevelText16;

    private Button btOk;

    private ImageButton btOk_2;

    public RecyclerView filterRecyclerView;

    public OnlineEffectAdapter onlineEffectAdapter;

    public LinearLayout optionLayout4;

    public boolean isFilterLoaded;

    public AnimatorSet panelAnimator7;

    public TextView beautyLevelText17;

    public RecyclerView effectRecyclerView;

    public StickerTabAdapter stickerTabAdapter;

    public LinearLayout optionLayout5;

    public boolean isRatioSquare;

    public AnimatorSet panelAnimator8;

    public TextView beautyLevelText18;

    public RecyclerView stickerRecyclerView;

    public OnlineGlassesEffectAdapter onlineGlassesAdapter;

    public LinearLayout optionLayout6;

    public boolean isRatioFull;
    public View skinButtonsView, toneButtonsView, faceliftButtonsView, bigEyesButtonsView;
    public TextView toneLabel, faceliftLabel, bigEyesLabel, longPressTip;
    public TextView vgaLabel, hdLabel, fhdLabel, uhdLabel, squareLabel;
    public ImageView vgaIcon, hdIcon, fhdIcon, uhdIcon, squareIcon;
    public ImageButton compareButton, randomFilterButton;
    public FrameLayout removeFilterEffect, removeStickerEffect, whiteScreenView;
    public LinearLayout smoothTab;

    public AnimatorSet panelAnimator9;

    public TextView beautyLevelText19;

    public RecyclerView stickerTabRecyclerView;

    public OnlineScenesEffectAdapter onlineScenesAdapter;

    public LinearLayout optionLayout7;

    public String currentSceneName;

    public TextView beautyLevelText20;

    public RecyclerView onlineEffectRecyclerView;

    public OnlineFrameEffectAdapter onlineFrameAdapter;

    public LinearLayout optionLayout8;

    public boolean isSceneMode;


    public ImageView beautyTabIcon1;

    public ScrollView settingsScrollView;

    public OnlineNewEffectAdapter onlineNewAdapter;

    public LinearLayout optionLayout9;

    public boolean isHdrOn;

    public long lastSwitchTime;

    public ImageView beautyTabIcon2;


    public OnlineSummerEffectAdapter onlineSummerAdapter;

    public HorizontalScrollView optionScrollView;

    public FrameLayout recordLayout;

    public ObjectAnimator switchAnimator;

    public AnimatorSet buttonAnimator1;

    public ImageView beautyTabIcon3;

    private MaxInterstitialAd interstitialAd;

    public TakePhotoButton takePhotoButton;

    public DownloadEffectAdapter downloadAdapter;

    public MarqueeTextView marqueeLabel1;

    public ImageView recordDot;

    public ImageButton extraButton;

    public AnimatorSet buttonAnimator2;

    public ImageView beautyTabIcon4;

    public ImageButton switchCameraButton;

    public LinearLayoutManager effectLayoutManager;

    public MarqueeTextView marqueeLabel2;

    public ImageView recordStopIcon;

    public LinearLayout paramLayout1;

    public AnimatorSet buttonAnimator3;

    public View beautyTabIndicator1;

    public ImageButton filterButton;

    public CameraStaggeredGridLayoutManager onlineEffectLayoutManager;

    public MarqueeTextView marqueeLabel3;

    public TextView recordTimeText;

    public LinearLayout paramLayout2;

    public View beautyTabIndicator2;

    public ImageButton effectButton;

    public CameraStaggeredGridLayoutManager glassesLayoutManager;

    public MarqueeTextView marqueeLabel4;

    public long recordStartTime;

    public LinearLayout paramLayout3;

    public View beautyTabIndicator3;

    public ImageButton flashButton;

    public LinearLayoutManager stickerTabLayoutManager;

    public MarqueeTextView marqueeLabel5;

    public Timer recordTimer;

    public LinearLayout paramLayout4;


    public View beautyTabIndicator4;

    public ImageButton settingsButton;

    public CameraStaggeredGridLayoutManager scenesLayoutManager;

    public MarqueeTextView marqueeLabel6;

    public RecordTimerTask recordTimerTask;

    public LinearLayout paramLayout5;


    public TextView beautyTabText1;

    public LinearLayout topBarLayout;

    public LinearLayoutManager frameLayoutManager;

    public RecyclerView sceneRecyclerView;

    public Timer progressTimer;

    public LinearLayout paramLayout6;

    public TextView beautyTabText2;

    public ImageButton ratioButton;

    public LinearLayoutManager newEffectLayoutManager;

    public List<String> sceneItems;

    public ProgressTimerTask progressTimerTask;

    public ImageView paramIcon1;


    public TextView beautyTabText3;

    public FrameLayout filterPanel;

    public LinearLayoutManager summerLayoutManager;

    public SceneAdapter sceneAdapter;

    public long progressStartTime;

    public ImageView paramIcon2;

    public TextView beautyTabText4;

    private int retryAttempt;

    public LinearLayout effectPanel;

    public LinearLayoutManager downloadLayoutManager;

    public RecyclerView whiteBalanceRecyclerView;

    public CircleProgressBar circleProgressBar;

    public ImageView paramIcon3;

    public boolean hasBlurBitmap;

    public View beautyTabDivider1;

    public ImageButton closeFilterButton;

    public LinearLayoutManager filterLayoutManager;

    public List<String> whiteBalanceItems;

    public int progressValue;

    public ImageView paramIcon4;

    public Bitmap blurBitmap;

    public View beautyTabDivider2;

    public ImageButton closeEffectButton;

    public WhiteBalanceAdapter whiteBalanceAdapter;

    public TextView progressText;

    public ImageView paramIcon5;

    public Bitmap previewBitmap;

    public View beautyTabDivider3;

    public int viewWidth;

    public RecyclerView colorRecyclerView;

    public FrameLayout loadingLayout;

    public TextView paramText1;

    public boolean isBlurShown;

    public View beautyTabDivider4;

    public int viewHeight;

    public List<String> colorItems;

    public Vibrator vibrator;

    public TextView paramText2;

    public boolean isPreviewFrozen;

    public ColorAdapter colorAdapter;

    public FrameLayout maskLayout;

    public TextView paramText3;

    public GLRender glRender;

    public RecyclerView isoRecyclerView;

    public LinearLayout loadingContainer;

    public TextView paramText4;

    public FrameLayout beautyLayout;

    public List<String> isoItems;

    public RotateLoading rotateLoading;

    public TextView paramText5;

    public LinearLayout beautyTabLayout1;

    int clickcount = -2;

    public FilterType currentFilterType = FilterType.NONE;

    /**
     * Flash starts off for both cameras. The mode strings and the boolean flags below start in
     * agreement.
     */
    public String flashMode = "flash_off";

    public String frontFlashMode = "front_flash_off";

    public boolean isFlashOn = false;

    public boolean isFrontFlashOn = false;

    public boolean isTorchOn = false;

    public boolean canTakePhoto = true;

    public boolean isTakingPhoto = false;

    public boolean isFilterPanelShown = false;

    public boolean isEffectPanelShown = false;

    /**
     * The hide counters are volatile so that a value written on one thread, such as the reset to 0
     * on the UI thread, is seen by reads on a timer thread. volatile gives visibility only; it
     * does not make a read-modify-write a single step.
     */
    public volatile int focusHideCount = 0;

    /**
     * Each auto-hide panel gets its own Timer, and so its own background thread. A slow task on
     * one timer therefore does not delay hiding on the others.
     */
    public final Timer focusHideTimer = new Timer();

    public double lastAzimuth = 0.0;

    public double lastPitch = 0.0;

    public final Timer exposureHideTimer = new Timer();

    public volatile int exposureHideCount = 0;

    public boolean isExposureAdjusting = false;

    public int exposureProgress = 0;

    public ArrayList<String> downloadedEffects = new ArrayList<>();

    public final Timer zoomHideTimer = new Timer();

    public volatile int zoomHideCount = 0;

    public final Timer hintHideTimer = new Timer();

    public volatile int hintHideCount = 0;

    public boolean isBurstShooting = false;

    public boolean zoomEnabled = true;

    public long lastCaptureTime = 0L;

    public int collageIndex = 0;

    public final float[] sensorValues = new float[3];

    public RectF focusRect = new RectF();

    public boolean isFocusLocked = false;

    public int selectedMode = 0;

    public List<String> filterNames;

    public List<String> effectNames;

    public boolean showFilterTip = true;

    public boolean showEffectTip = true;

    public ArrayList<String> stickerNames = new ArrayList<>();

    public boolean isParamPanelShown = false;

    public boolean isParamChanged = false;

    public boolean isExposureShown = false;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs on that thread. Only message 0 clears CaptureGuard.busy; every other what
     * value is ignored.
     */
    public Handler captureGuardHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 0) {
                CaptureGuard.busy = false;
            }
        }
    };

    public ArrayList<String> recentPhotos = new ArrayList<>();

    public int burstCount = 0;

    /**
     * Only message 0 is acted on. It turns a queued message into one step of the burst loop on
     * this handler's thread.
     */
    public Handler burstHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 0) {
                MainCameraMi14UltraActivity activity = MainCameraMi14UltraActivity.this;
                // Each message 0 posts burstRunnable exactly once, and the runnable never reposts
                // itself. One message therefore yields at most one shot or one reset. Posting
                // instead of calling directly defers the work to a later pass of the same looper.
                activity.burstHandler.post(activity.burstRunnable);
            }
        }
    };

    // Takes up to five burst shots, showing the running count; otherwise resets the burst state.
    public Runnable burstRunnable = new Runnable() {
        @Override
        public void run() {
            MainCameraMi14UltraActivity activity = MainCameraMi14UltraActivity.this;
            // A shot is taken only while isBurstShooting is true and burstCount is below five, so
            // burstCount ranges from 0 to 5. With burstCount at 4, one more shot is taken and the
            // label shows 5. The next run then falls through to the reset branch.
            if (activity.isBurstShooting && activity.burstCount < 5) {
                activity.captureBurstPhoto();
                MainCameraMi14UltraActivity activity1 = MainCameraMi14UltraActivity.this;
                // The counter is bumped after captureBurstPhoto is called, so the label shows how
                // many shots have been requested so far, starting at 1.
                int count = ++activity1.burstCount;
                activity1.burstCountText.setText(String.valueOf(count));
                // 0 is View.VISIBLE. The running count is shown only while a burst is in progress.
                MainCameraMi14UltraActivity.this.burstCountText.setVisibility(View.VISIBLE);
            } else {
                MainCameraMi14UltraActivity activity1 = MainCameraMi14UltraActivity.this;
                activity1.burstCount = 0;
                // The reset also clears the application-wide burst flag, so state kept outside
                // this activity ends the burst at the same time.
                CameraMi14UltraApplication.burstShooting = false;
                activity1.burstCountText.setText("");
                // 8 is View.GONE. The idle burst label gives up its layout space rather than
                // leaving an empty gap.
                MainCameraMi14UltraActivity.this.burstCountText.setVisibility(View.GONE);
                // Dropping queued what=0 messages after a reset stops stale messages from starting
                // more runs of burstRunnable once the burst has ended.
                MainCameraMi14UltraActivity.this.burstHandler.removeMessages(0);
            }
        }
    };

    /**
     * Clears the shutter button's ready flag as soon as the attached animation starts, and redraws
     * the button so the change shows immediately. Cancel, end and repeat leave the flag unchanged
     * here.
     */
    public Animator.AnimatorListener shutterBusyListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            TakePhotoButton button = MainCameraMi14UltraActivity.this.takePhotoButton;
            button.setShutterEnabled(false);
            button.invalidate();
        }

        @Override
        public void onAnimationCancel(Animator animator) {}

        @Override
        public void onAnimationEnd(Animator animator) {}

        @Override
        public void onAnimationRepeat(Animator animator) {}
    };

    /**
     * Sets the shutter button back to ready and redraws it. On Android, onAnimationEnd also fires
     * after a cancel, so the button becomes ready whether the animation completes or is cancelled.
     */
    public Animator.AnimatorListener shutterReadyListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animator) {
            TakePhotoButton button = MainCameraMi14UltraActivity.this.takePhotoButton;
            button.setShutterEnabled(true);
            button.invalidate();
        }

        @Override
        public void onAnimationCancel(Animator animator) {}

        @Override
        public void onAnimationRepeat(Animator animator) {}

        @Override
        public void onAnimationStart(Animator animator) {}
    };

    /**
     * Starts at 1 for every new activity object, unlike the static flags above, which carry over.
     */
    public int renderMode = 1;

    /**
     * Static, so the count is shared by all instances and is zeroed only by the
     * reset_enter_production_activity_count broadcast.
     */
    public static int enterProductionActivityCount;

    public static boolean isCapturing;

    public static boolean isExposureLocked;

    public RecyclerView colorRecycler;

    public ImageButton exposureButton;


    public FrameLayout gotoFilterFirstItemLayout;

    public EffectRegistry.EffectResource cameraListener = null;

    public String flashState = "flash_off";

    public boolean collageModeActive;

    /**
     * Read by the delayed task on show_camera_preview to choose indicator index 0 to 5.
     */
    public int cameraId = 0;

    public CameraHolder cameraController2;


    public FrameLayout previewContainer2;

    public RecyclerView effectRecycler;

    public RecyclerView effectRecycler2;


    public AnimatorSet animatorSet2;

    public RecyclerView effectRecycler3;


    public RecyclerView effectsRecyclerView;


    public ScrollView scrollView;


    /**
     * Time of the last prime screen launch, used as a 500 ms guard against opening it twice.
     */
    public long lastFrameTime;


    /**
     * Sticker paths for the online sticker tab, rebuilt each time a show_online_sticker broadcast
     * arrives.
     */
    public ArrayList<String> effectHistory = new ArrayList<>();

    public HorizontalScrollView filterScroll;

    public ObjectAnimator fadeAnimator2;

    public MarqueeTextView sceneLabel;

    /**
     * Filter type names read from filter_table, merged into the filter list after downloads
     * finish.
     */
    public ArrayList<String> recentEffects = new ArrayList<>();

    /**
     * Favorite filter names read from filter_table, copied into the static favorites of
     * FilterAdapter.
     */
    public ArrayList<String> recentFilters = new ArrayList<>();

    public boolean firstStart = true;


    public ImageButton flashToggleButton;

    public LinearLayout bottomLinearLayout;

    public ImageButton closeButton;

    public ImageButton exposureButton2;

    public FrameLayout overlayContainer;

    public FrameLayout bottomBarFrame;

    /**
     * 进度条
     */
    public CircleProgressBar progressBar;

    public ImageButton beautyButton2;

    public ImageButton filterButton2;

    public int beautyLevel;

    public boolean isIndicatorClickAllowed;

    // Reacts to the app's internal broadcasts that drive the camera screen.
    public BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                String stringExtra = intent.getStringExtra("path");
                if (action.equals("close_gallery_animation")) {
                    setGalleryPulse(false);
                } else if (action.equals("show_online_sticker")) {
                    // The first matching substring wins, so a path containing both wave and emojis
                    // selects tab 8. A path matching none of the three leaves tabIndex unchanged.
                    if (stringExtra.contains("wave")) {
                        stickerTabAdapter.tabIndex = 8;
                        stickerTabAdapter.notifyDataSetChanged();
                    } else if (stringExtra.contains("emojis")) {
                        stickerTabAdapter.tabIndex = 9;
                        stickerTabAdapter.notifyDataSetChanged();
                    } else if (stringExtra.contains("other")) {
                        stickerTabAdapter.tabIndex = 10;
                        stickerTabAdapter.notifyDataSetChanged();
                    }
                    effectRecycler3.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.INVISIBLE);
                    effectRecyclerView.setVisibility(View.GONE);
                    effectRecycler2.setVisibility(View.INVISIBLE);
                    // Cleared before the directory is scanned. When the path is not an existing
                    // directory, the sticker adapter receives an empty list.
                    effectHistory.clear();
                    outputFile = new File(stringExtra);
                    if (outputFile != null && outputFile.exists() && outputFile.isDirectory()) {
                        loadFileList(outputFile.getAbsolutePath());
                    }
                    // The loading state is cleared before the new list is set and the adapter
                    // refreshed.
                    stickerAdapter.isLoading = false;
                    stickerAdapter.setData(effectHistory);
                    stickerAdapter.notifyDataSetChanged();
                    stickerAdapter.refresh();
                } else if (action.equals("restart_main_activity")) {
                    // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is
                    // required to start the screen from it.
                    Intent intent1 = new Intent(CameraMi14UltraApplication.appContext, MainCameraMi14UltraActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                } else if (action.equals("is_not_support_flash")) {
                    // Without flash support, flashButton is hidden and flashToggleButton shown,
                    // each only when it exists.
                    if (flashButton != null) {
                        flashButton.setVisibility(View.INVISIBLE);
                    }
                    if (flashToggleButton != null) {
                        flashToggleButton.setVisibility(View.VISIBLE);
                    }
                } else if (action.equals("reset_enter_production_activity_count")) {
                    enterProductionActivityCount = 0;
                } else if ("all_download_successful".equals(action)) {
                    // The static favorite state is reset before reloading, so favoriteCount stays
                    // equal to the size of favoriteNames.
                    if (FilterAdapter.favoriteNames.size() > 0) {
                        FilterAdapter.favoriteNames.clear();
                        FilterAdapter.typeNames.clear();
                        FilterAdapter.favoriteCount = 0;
                    }
                    filterAdapter.reloadFilters();
                    filterAdapter.notifyDataSetChanged();

                    try {
                        try {
                            MainCameraMi14UltraActivity activity = MainCameraMi14UltraActivity.this;
                            Cursor cursor = DatabaseHelper.getInstance(activity).getReadableDatabase().query("filter_table", null, null, null, null, null, null, null);
                            // Both lists are emptied even when the query returns no rows, so stale
                            // names from an earlier load are never merged again.
                            recentEffects.clear();
                            recentFilters.clear();
                            if (cursor != null && cursor.getCount() > 0) {
                                while (cursor.moveToNext()) {
                                    String name = cursor.getString(cursor.getColumnIndexOrThrow("filter_type_name"));
                                    String favoriteName = cursor.getString(cursor.getColumnIndexOrThrow("filter_favorite_name"));
                                    if (name != null) {
                                        recentEffects.add(name);
                                    }
                                    if (favoriteName != null) {
                                        recentFilters.add(favoriteName);
                                    }
                                }
                            }
                            cursor.close();

                            new ArrayList<>().clear();
                            List<FilterType> mergedList = filterAdapter.filterTypes;

                            // The static favorites are replaced only when the table returned
                            // favorite names. Otherwise they stay as left by the clear at the
                            // start of this branch.
                            if (recentFilters != null && recentFilters.size() > 0) {
                                FilterAdapter.favoriteNames.clear();
                                FilterAdapter.typeNames.clear();
                                for (String favorite : recentFilters) {
                                    FilterAdapter.favoriteNames.add(favorite);
                                }
                                FilterAdapter.typeNames.addAll(recentEffects);
                                FilterAdapter.favoriteCount = FilterAdapter.favoriteNames.size();
                            }

                            if (recentEffects != null && recentEffects.size() > 0) {
                                for (int n = 0; n < recentEffects.size(); n++) {
                                    // Each stored type is inserted at position 2, so later rows
                                    // push earlier ones down. For example, rows A, B, C give
                                    // positions 2, 3 and 4 as C, B, A. An unknown name makes
                                    // FilterType.valueOf throw IllegalArgumentException, which the
                                    // catch swallows, leaving the types already inserted in place.
                                    mergedList.add(2, FilterType.valueOf(recentEffects.get(n)));
                                }
                            }

                            filterAdapter.filterTypes = mergedList;
                            filterAdapter.notifyDataSetChanged();
                        } catch (IllegalArgumentException | SQLiteException ignored) {
                        }
                    } catch (Exception ignored) {
                    }
                } else if (!action.equals("remove_scenes_effect_when_not_full_mode")) {
                    if (action.equals("start_sleep_timer")) {
                        startSleepTimer(MainCameraMi14UltraActivity.this);
                    } else if (action.equals("stop_sleep_timer")) {
                        resetSleepTimer(MainCameraMi14UltraActivity.this);
                    } else if (action.equals("show_camera_preview")) {
                        try {
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this);
                            if (prefs.getBoolean("first_get_indicator_select_index", false)) {
                                // The 500 ms delay gives the preview time to appear before the
                                // indicator is moved.
                                getWindow().getDecorView().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        int index = cameraId;
                                        switch (index) {
                                            case 0:
                                                indicatorView.selectIndex(0);
                                                break;
                                            case 1:
                                                indicatorView.selectIndex(1);
                                                break;
                                            case 2:
                                                indicatorView.selectIndex(2);
                                                // exposureToggle is true only while the 1x1 ratio is
                                                // active on camera index 2.
                                                if (cameraController2.isRatio("1x1")) {
                                                    CameraMi14UltraApplication.exposureToggle = true;
                                                } else {
                                                    CameraMi14UltraApplication.exposureToggle = false;
                                                }
                                                break;
                                            case 3:
                                                SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this);
                                                // For index 3, the full-screen ratio is restored
                                                // once by clicking closeButton, then the flag is
                                                // cleared so later previews skip it.
                                                if (prefs2.getBoolean("is_ratio_fs_when_exit_app", false)) {
                                                    if (closeButton != null) {
                                                        closeButton.performClick();
                                                    }
                                                    PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).edit().putBoolean("is_ratio_fs_when_exit_app", false).apply();
                                                }

                                                // Slot 13 of settingValues holds the speed setting,
                                                // which is marked unusable for camera index 3.
                                                settingValues.set(13, "speed_useless");
                                                moreAdapter.notifyDataSetChanged();
                                                break;
                                            case 4:
                                                indicatorView.selectIndex(4);
                                                break;
                                            case 5:
                                                indicatorView.selectIndex(5);
                                                break;
                                        }
                                    }
                                }, 500L);
                                // The flag is cleared right away, not when the delayed task runs.
                                // Only the first show_camera_preview after the flag is set
                                // schedules the index selection, and a repeat within the 500 ms
                                // delay schedules nothing.
                                PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).edit().putBoolean("first_get_indicator_select_index", false).apply();
                            }
                        } catch (Exception ignored) {
                        }
                    } else if (action.equals("show_review_picture")) {
                        try {
                            String imagePath = intent.getStringExtra("review_picture_data");
                            openPictureReview(imagePath);
                        } catch (Exception ignored) {
                        }
                    } else if (!action.equals("show_camera_exposure")) {
                        if (action.equals("cancel_collage_mode")) {
                            // Only acts while collage mode is on, so a repeated cancel leaves the
                            // flash button and settings untouched.
                            if (collageModeActive) {
                                collageIndicator.setVisibility(View.GONE);
                                collageModeActive = false;
                                cameraController2.setCollageMode(0);
                                enableFlashButtonAndReset(MainCameraMi14UltraActivity.this);
                                // Slot 9 of settingValues holds the collage setting and is reset
                                // together with the collage mode.
                                settingValues.set(9, "collage_off");
                                moreAdapter.notifyDataSetChanged();
                            }
                        } else if (action.equals("click_indicator_btn")) {
                            // Reset runs only while CameraSettings.indicatorEnabled is true, and
                            // indicator clicks are blocked first.
                            if (CameraSettings.indicatorEnabled) {
                                isIndicatorClickAllowed = false;
                                finishPausedState(MainCameraMi14UltraActivity.this);
                            }
                        } else if (action.equals("show_goto_filter_first_item_layout")) {
                            if (gotoFilterFirstItemLayout != null) {
                                gotoFilterFirstItemLayout.setVisibility(View.VISIBLE);
                            }
                            // The hint layout is shown for 2 seconds, then hidden. Both steps
                            // check for null because the view may not exist.
                            getWindow().getDecorView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (gotoFilterFirstItemLayout != null) {
                                        gotoFilterFirstItemLayout.setVisibility(View.GONE);
                                    }
                                }
                            }, 2000L);
                        } else if (action.equals("update_sticker_state")) {
                            // Each online adapter may not be created yet, so only existing ones
                            // are refreshed.
                            if (onlineEffectAdapter != null) {
                                onlineEffectAdapter.notifyDataSetChanged();
                            }
                            if (onlineGlassesAdapter != null) {
                                onlineGlassesAdapter.notifyDataSetChanged();
                            }
                            if (onlineScenesAdapter != null) {
                                onlineScenesAdapter.notifyDataSetChanged();
                            }
                            if (onlineFrameAdapter != null) {
                                onlineFrameAdapter.notifyDataSetChanged();
                            }
                            if (onlineNewAdapter != null) {
                                onlineNewAdapter.notifyDataSetChanged();
                            }
                            if (onlineSummerAdapter != null) {
                                onlineSummerAdapter.notifyDataSetChanged();
                            }
                        } else if (action.equals("show_prime_view")) {
                            // lastFrameTime is shared with the ad_close branch as a 500 ms guard,
                            // so two broadcasts arriving close together open at most one prime
                            // screen. It is refreshed even when only the toast was shown.
                            if (System.currentTimeMillis() - lastFrameTime > 500L) {
                                try {
                                    // Either stored purchase flag counts as prime, and prime users
                                    // get a toast instead of the purchase screen.
                                    if (PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).getBoolean("is_remove_ad", false) || PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).getBoolean("is_prime_month", false)) {

                                        ToastHelper.makeToast(MainCameraMi14UltraActivity.this, getResources().getString(R.string.prime_user_toast), Toast.LENGTH_SHORT).show();
                                    } else {

                                        Intent intent1 = new Intent(MainCameraMi14UltraActivity.this, CameraMi14UltraPrimeActivity.class);
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // The screen is started only when the intent resolves to
                                        // an activity, so an unresolvable intent is skipped
                                        // instead of throwing.
                                        ResolveInfo resolveInfo = getPackageManager().resolveActivity(intent1, 0);
                                        if (resolveInfo != null) {
                                            startActivity(intent1);
                                            overridePendingTransition(R.anim.activity_in, 0);
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                                lastFrameTime = System.currentTimeMillis();
                            }

                        } else if (!action.equals("face_detector_failed")) {
                            if (action.equals("update_hdr_state")) {
                                try {
                                    // HDR stays hdr_on when already on. Otherwise it becomes
                                    // unusable in modes 0, 4 and 5, or when capture is not ready,
                                    // and hdr_off in any other mode.
                                    if (!settingValues.get(1).equals("hdr_on")) {
                                        if (isCaptureReady()) {
                                            if (CameraSettings.mode == 0 || CameraSettings.mode == 4 || CameraSettings.mode == 5) {
                                                settingValues.set(1, "hdr_useless");
                                            } else {
                                                settingValues.set(1, "hdr_off");
                                            }
                                        } else {
                                            settingValues.set(1, "hdr_useless");
                                        }
                                        moreAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception ignored) {
                                }
                            } else if (action.equals("ad_close")) {
                                System.currentTimeMillis();
                                try {
                                    // Ad close bookkeeping runs only for users holding neither
                                    // purchase flag.
                                    if (!PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).getBoolean("is_prime_month", false)) {
                                        PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).edit().putBoolean("is_the_app_had_show_ad", true).apply();
                                        if (!PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).getBoolean("is_not_need_show_prime_dialog", false)) {

                                            // AdCounter.count rises on each ad close. Close 1
                                            // opens the dialog only while
                                            // first_show_prime_dialog_when_close_ad is unset.
                                            // Closes 2 to 9 do nothing, and close 10 opens it and
                                            // resets to 0. After that first flag is stored, the
                                            // dialog appears only on every tenth close.
                                            AdCounter.count = AdCounter.count + 1;
                                            if (AdCounter.count == 1 && !PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).getBoolean("first_show_prime_dialog_when_close_ad", false)) {
                                                PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).edit().putBoolean("first_show_prime_dialog_when_close_ad", true).apply();

                                                if (System.currentTimeMillis() - lastFrameTime > 500L) {
                                                    try {
                                                        Intent intent1 = new Intent(MainCameraMi14UltraActivity.this, CameraMi14UltraPrimeDialogActivity.class);
                                                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        startActivity(intent1);
                                                        overridePendingTransition(R.anim.activity_alpha_in, 0);
                                                    } catch (Exception ignored) {
                                                    }
                                                    lastFrameTime = System.currentTimeMillis();
                                                }

                                            } else if (AdCounter.count == 10) {
                                                AdCounter.count = 0;
                                                PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).edit().putBoolean("other_show_prime_dialog_when_close_ad", true).apply();

                                                if (System.currentTimeMillis() - lastFrameTime > 500L) {
                                                    try {
                                                        Intent intent1 = new Intent(MainCameraMi14UltraActivity.this, CameraMi14UltraPrimeDialogActivity.class);
                                                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        startActivity(intent1);
                                                        overridePendingTransition(R.anim.activity_alpha_in, 0);
                                                    } catch (Exception ignored) {
                                                    }
                                                    lastFrameTime = System.currentTimeMillis();
                                                }

                                            }
                                        }

                                    }
                                } catch (Exception ignored) {
                                }
                            } else if (action.equals("enable_pause_record_video")) {
                                // Record broadcasts only change state in CameraSettings.mode 4.
                                if (CameraSettings.mode == 4) {
                                    galleryButton.setImageResource(R.drawable.ic_video_play);
                                    isCapturing = true;
                                }
                            } else if (action.equals("end_record_video")) {
                                if (CameraSettings.mode == 4) {
                                    if (fadeAnimator2 != null) {
                                        fadeAnimator2.cancel();
                                    }
                                    // Both capture flags are cleared together when recording ends,
                                    // so no locked state outlives the recording.
                                    isCapturing = false;
                                    isExposureLocked = false;
                                }
                            } else if (action.equals("show_prime_full_dialog_view")) {
                                try {
                                    Intent intent1 = new Intent(MainCameraMi14UltraActivity.this, SplashCameraMi14UltraPrimeActivity.class);
                                    intent1.putExtra("enter_from", "enter_from_gallery");
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    ResolveInfo resolveInfo = getPackageManager().resolveActivity(intent1, 0);
                                    if (resolveInfo != null) {
                                        startActivity(intent1);
                                        overridePendingTransition(R.anim.activity_in, 0);
                                    }
                                } catch (Exception ignored) {
                                }
                            } else if (action.equals("set_favorite_filter_status")) {
                                try {
                                    try {
                                        if (FilterAdapter.favoriteNames != null && FilterAdapter.favoriteNames.size() > 0 && FilterAdapter.typeNames != null && FilterAdapter.typeNames.size() > 0) {
                                            SQLiteDatabase writableDatabase = DatabaseHelper.getInstance(MainCameraMi14UltraActivity.this).getWritableDatabase();
                                            // The table is dropped and recreated on every save, so
                                            // it always mirrors the current static lists rather
                                            // than accumulating rows. With empty lists the else
                                            // branch leaves an empty table.
                                            writableDatabase.execSQL("DROP TABLE IF EXISTS filter_table");
                                            writableDatabase.execSQL("CREATE TABLE filter_table (filter_type_name varchar(20) , filter_favorite_name varchar(20));");
                                            int size = FilterAdapter.favoriteNames.size();

                                            // Both static lists are read at the same index: one
                                            // row per favourite, its name beside its type.
                                            for (int index = 0; index < size; ++index) {
                                                ContentValues values = new ContentValues();
                                                values.put("filter_favorite_name", FilterAdapter.favoriteNames.get(index));
                                                values.put("filter_type_name", FilterAdapter.typeNames.get(index));
                                                writableDatabase.insert("filter_table", null, values);
                                            }
                                        } else {
                                            SQLiteDatabase writableDatabase = DatabaseHelper.getInstance(MainCameraMi14UltraActivity.this).getWritableDatabase();
                                            writableDatabase.execSQL("DROP TABLE IF EXISTS filter_table");
                                            writableDatabase.execSQL("CREATE TABLE filter_table (filter_type_name varchar(20) , filter_favorite_name varchar(20));");
                                        }
                                    } catch (SQLException ignored) {
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    public boolean isCapturing2;

    public ImageButton moreButton;


    public LinearLayout bottomLayout;

    public FrameLayout previewContainer;

    public boolean isFrontCamera;

    public boolean filtersActive;


    public RecyclerView moreRecycler;



    public ObjectAnimator scaleAnimator;

    public AnimatorSet animatorSet3;

    public TextView adTimeoutLabel;

    public ImageButton recordButton;

    public Timer countdownTimer = new Timer();

    public MarqueeTextView focusLabel;

    public HandlerPingTask captureTask;

    public Timer focusTimer2;

    public CameraStaggeredGridLayoutManager moreLayoutManager;

    public TimerTask countdownTask;

    public long recordStartTime2;

    public RecyclerView glassesRecycler;

    public int selectedIndex;

    public ImageButton shutterButton;

    public RecyclerView scenesRecycler;

    public FrameLayout cameraSwitchMask;

    public EffectRegistry.BeautyEffect cameraCallback = null;

    public int hdrMode = 0;

    public boolean isActivityPaused = false;

    // Clears the timer-change flag one second after the self-timer was switched.
    public Handler flashHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int messageId = msg.what;
            if (messageId == 0) {
                CameraState.timerChanging = false;
            }
        }
    };

    public boolean firstLayoutPending = true;

    public ArrayList<View> beautyPanels = new ArrayList<>();

    // Sleep mode: after 85 s without activity the camera preview is stopped and the hint shown.
    public Handler sleepHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int type = msg.what;
            if (type == 273) {
                long currentTime = System.currentTimeMillis();
                // startSleepTimer pings 1 s after start and then every 30 s, at 1, 31, 61 and 91
                // s. So the preview stops at the first ping past 85 s of inactivity, about 91 s.
                if (currentTime - recordStartTime > 85000) {
                    CameraHolder holder = cameraController2;
                    if (holder != null) {
                        CameraPreview preview = holder.cameraPreview;
                        if (preview != null && preview.previewRunning) {
                            preview.stopPreview();
                            preview.releaseCamera();
                        }
                    }
                    TextView label = MainCameraMi14UltraActivity.this.adTimeoutLabel;
                    if (label != null) {
                        label.setVisibility(View.VISIBLE);
                    }
                } else {
                    sleepHandler.removeMessages(273);
                }
            }
        }
    };

    // 274: long-press recording progress tick (stops after 11 s), 275: start long-press recording.
    public Handler recordHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int messageType = msg.what;
            // 273 is the video clock's tick. Any other what-code falls through with no effect.
            if (messageType != 274) {
                if (messageType == 273 && cameraController2 != null) {
                    long seconds = (System.currentTimeMillis() - cameraController2.recordStart) / 1000L;
                    recordTimeText.setText(String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
                }
                if (messageType == 275) {
                    CameraMi14UltraApplication.isSavingVideo = true;
                    CameraMi14UltraApplication.isRecordingVideo = true;
                    // Without isRecording, recording is not started: a not_support_media_codec
                    // message is shown and both application flags are cleared again.
                    if (isRecording) {
                        if (glRender != null) {
                            // Runs when the video save ends. A null path clears the saving flag
                            // only. A path is passed to WatermarkHelper after 150 ms, and only
                            // while the activity is not paused.
                            glRender.videoSavedCallback = new PermissionUtil.ResultCallback() {
                                @Override
                                public void onResult(String str) {
                                    if (str == null) {
                                        CameraMi14UltraApplication.isSavingVideo = false;
                                        refreshButtonVisibility();
                                    } else {
                                        isCapturing2 = false;
                                        if (!isActivityPaused) {
                                            MainCameraMi14UltraActivity.this.getWindow().getDecorView().postDelayed(new WatermarkHelper(MainCameraMi14UltraActivity.this, str), 150);
                                        }
                                        CameraMi14UltraApplication.isSavingVideo = false;
                                        refreshButtonVisibility();
                                    }
                                }
                            };
                        }
                        if (cameraController2 != null) {
                            // The pattern waits 20 ms, then vibrates 250 ms. -1 means no repeat.
                            vibrator.vibrate(new long[]{20, 250}, -1);
                            cameraSwitchMask.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            recordStartTime2 = System.currentTimeMillis();
                            cameraController2.startRecording();
                            disableMoreButton();
                            if (focusTimer2 == null) {
                                focusTimer2 = new Timer();
                            }
                            // Cancels any earlier tick task so repeated starts don't stack ticks
                            // on the reused focusTimer2.
                            if (countdownTask != null) {
                                countdownTask.cancel();
                            }
                            if (focusTimer2 != null) {
                                countdownTask = new CameraTimeoutTask();
                                // Ticks start 500 ms after recording begins and repeat every 100
                                // ms. Up to the 11 s limit that is about (11000 - 500) / 100 = 105
                                // progress steps.
                                focusTimer2.schedule(countdownTask, 500, 100);
                            }
                            // Records that a long-press recording was started.
                            PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).edit().putBoolean("is_long_press_record", true).apply();
                            return;
                        }
                        return;
                    }
                    final String message = getString(R.string.not_support_media_codec);

                    runOnUiThread(new ShowMessageRunnable(MainCameraMi14UltraActivity.this, message));
                    CameraMi14UltraApplication.isSavingVideo = false;
                    CameraMi14UltraApplication.isRecordingVideo = false;
                    refreshButtonVisibility();
                }
            } else if (System.currentTimeMillis() - recordStartTime2 > 11000) {
                CameraMi14UltraApplication.isRecordingVideo = false;
                cancelPendingTimers();
                resetRecordProgress();
                CameraHolder mCameraHolder = cameraController2;
                if (mCameraHolder != null) {
                    mCameraHolder.stopRecording();
                    resetMoreButton();
                }
            } else {
                // selectedIndex serves as the running progress count and goes up by one per tick.
                int progress = selectedIndex + 1;
                selectedIndex = progress;
                if (progressBar != null) {
                    progressBar.setProgress(progress);
                }
                recordHandler.removeMessages(274);
            }
        }
    };

    public RelativeLayout bottomBar2;

    public LinearLayout bottomBar3;

    public ObjectAnimator fadeAnimator;

    public RotateLoading loadingView;

    public TextView speedNormalText;

    public boolean isLevelOn;

    public boolean exposureScrolled;

    public boolean awaitingGallery;

    public SystemUiUtils bottomPanel;

    /**
     * Compared against 1.8 to choose the tall-screen "_s8" shutter icons; for example 2.0 gets
     * them and 1.78 does not.
     */
    public static float aspectRatio;
    /** A screen taller than 1.9 times its width: the wide picture sizes fit it. */
    public static boolean widescreen;

    public boolean captureReady;

    public LinearLayoutManager linearLayoutManager;

    public boolean panelVisible;


    public LinearLayout topBar;

    public LinearLayout effectLayout;

    public ScrollView settingsScroll;

    public ImageButton videoSizeButton;

    public CameraStaggeredGridLayoutManager staggeredGridLayoutManager;

    public LinearLayout speedLayout;

    public List<String> optionValues;

    public RecyclerView stickerRecycler;

    public FilterType currentFilter = FilterType.NONE;

    public boolean capturing = false;

    public boolean isVideoMode = false;

    public boolean isLocked = false;

    public boolean beautyEnabled = false;

    /**
     * Volatile so that a write on one thread is seen by reads on other threads without locking.
     */
    public volatile int captureCount = 0;

    public ArrayList<String> imagePaths = new ArrayList<>();

    public volatile int recordState = 0;

    public ArrayList<String> savedPaths = new ArrayList<>();

    public boolean isAutoFocusEnabled = true;

    public boolean firstLaunch = true;

    public ArrayList<String> isoList = new ArrayList<>();

    /**
     * Static, so these flags are shared by every instance of this activity and outlive any single
     * one. resetForCameraSwitch clears both switch flags together.
     */
    public static boolean cameraSwitchPending;

    public static boolean cameraSwitchAnimating;

    /**
     * Starts true and is cleared by the first switchCaptureMode call that is not blocked by the
     * interaction lock.
     */
    public static boolean firstModeSwitchPending = true;

    public ImageView proModeHintImage;

    public View bottomBarView;

    public TimerTask hideHintTask;

    // Mask animations: 1:1 -> 4:3
    public AnimatorSet ratio4x3FromSquareAnimator;

    // Mask animations: 1:1 -> 1:1
    public AnimatorSet squareStayAnimator;


    // Mask animations: 4:3 -> 4:3
    public AnimatorSet ratio4x3StayAnimator;

    // Mask animations: 4:3 -> 1:1
    public AnimatorSet squareFrom4x3Animator;

    // Mask animations: full -> 4:3
    public AnimatorSet ratio4x3FromFullAnimator;

    // Mask animations: full -> 1:1
    public AnimatorSet squareFromFullAnimator;

    public LinearLayout adjustLayout;

    public LinearLayout effectTabLayout;

    public boolean proModeVisible;

    public AnimatorSet maskAnimatorSet;

    public ImageView focusImage;

    public LinearLayout video4kLayout;

    public LinearLayout square1440Layout;

    public TextView flashText;

    public RecyclerView colorList;

    public FrameLayout maskView;

    // Current preview ratio: 1:1
    public boolean isRatio1x1;

    public LinearLayout toolbarLayout;

    /**
     * Filter set aside when switchCaptureMode runs on the front camera. The rear-camera path
     * reapplies it but never clears it, so every later rear-camera mode switch applies it again.
     */
    public EffectRegistry.EffectResource savedFilter = null;

    public boolean isPreviewPaused = false;

    public boolean isCaptureRunning = false;

    public final Timer sleepTimer = new Timer();

    /**
     * Volatile so that a write on one thread is seen by reads on other threads without extra
     * locking.
     */
    public volatile int captureState = 0;

    /**
     * Cleared by showExposureControls after its first call, so initExposureSeekBar runs only once
     * per activity instance.
     */
    public boolean exposureSeekBarInitPending = true;

    public boolean isFirstStart = true;

    public boolean isFirstFocus = true;

    // Current preview ratio: 4:3
    public boolean isRatio4x3 = true;

    public int recordProgress;

    public ImageButton focusButton;

    public ImageButton isoButton;

    public LinearLayout isoLayout;

    public MarqueeTextView isoLabel;

    public RecyclerView filterRecycler;

    public RecyclerView beautyRecycler;

    public RecyclerView lutRecycler;

    public CircleImageView galleryThumbnail;

    public ArrayList<String> cachedFileNames;

    public LinearLayoutManager sceneLayoutManager;

    public double lastSensorValue = 0.0;

    public long countdownEndMillis;

    public List<String> sceneNames;

    public FrameLayout blurLayout;

    public ImageView blurBackgroundImage;

    public ImageView blurForegroundImage;

    public View dividerView;

    public int pendingExposureValue;

    public final Timer autoHideTimer = new Timer();

    public TimerTask autoHideTask;

    public ObjectAnimator expandAnimator;

    public EffectRegistry.EffectResource currentFilter2 = null;

    public EffectRegistry.EffectItem currentGlassesItem = null;

    public String currentFilterName;

    public boolean beautySuspended = false;

    public boolean hasFlash;

    /**
     * Marked volatile because it is read and written from more than one thread.
     */
    public volatile int autoFocusState = 0;

    public TextView countdownText;

    public TextView modeLabel;

    public MarqueeTextView exposureLabel;

    public long lastBlurTime = 0L;

    public AnimatorSet blurAnimatorSet;

    public AnimatorSet focusAnimatorSet;

    public RecyclerView filterRecycler2;

    public ImageButton whiteBalanceButton;

    public ImageButton sceneButton;

    public LinearLayout whiteBalanceLayout;

    public MarqueeTextView subtitleMarquee;

    public static float screenRatio;

    public LinearLayout toneTab;

    public LinearLayout faceLiftTab;

    public LinearLayout bigEyesTab;

    public IndicatorScroller modeScroller;

    public CustomViewPager beautyPager;

    public LinearLayout videoSpeedLayout;

    public FrameLayout skinLevelNone;

    public ImageButton colorTemperatureButton;

    public TextView statusTextView;

    public TextView speedFasterText;

    public FrameLayout toneLevelNone;

    public FrameLayout faceliftLevelNone;

    public ImageButton autoCollageButton;

    public TextView speedSlowerText;

    public FrameLayout bigEyesLevelNone;

    public ImageView beautyNoneIcon;


    public ImageView toneNoneIcon;

    public ImageView faceLiftNoneIcon;

    public ImageView bigEyesNoneIcon;

    public TextView timeLapseNumberText;

    public TextView beautyLevel1Text;

    public TextView beautyLevel2Text;

    public TextView beautyLevel3Text;

    public RelativeLayout bottomBar;

    public TextView beautyLevel4Text;


    public TextView beautyLevel5Text;

    public View takePhotoFlashView;

    public ImageView exposurePlusIcon;


    public TextView faceLiftLevel1Text;

    public boolean hasLargeMemory;

    public ImageView exposureLessIcon;


    public TextView faceLiftLevel2Text;

    public ImageView rearZoom1xIcon;

    public TextView faceLiftLevel3Text;

    public SeekBar vignetteSeekBar;

    public ImageView rearZoom2xIcon;

    public TextView faceLiftLevel4Text;

    public RecyclerView moreList;

    public ImageView rearZoom3xIcon;

    public HandlerThread handlerThread;

    public TextView faceLiftLevel5Text;

    public ImageView frontZoom1xIcon;

    public AnimatorSet filterShowAnimator;

    public TextView bigEyesLevel1Text;

    public ImageView frontZoom2xIcon;

    public AnimatorSet filterHideAnimator;

    public TextView bigEyesLevel2Text;

    public AnimatorSet stickerShowAnimator;

    public TextView bigEyesLevel3Text;

    public LinearLayout optionLayout;


    public AnimatorSet stickerHideAnimator;

    public TextView bigEyesLevel4Text;

    public AnimatorSet beautyShowAnimator;

    public TextView bigEyesLevel5Text;

    public boolean collageEnabled;

    public AnimatorSet beautyHideAnimator;

    public TextView toneLevel1Text;

    public RecyclerView filterList;

    public LinearLayout onlineTabLayout;

    public AnimatorSet moreShowAnimator;

    public TextView toneLevel2Text;

    public RecyclerView effectList;

    public LinearLayout glassesTabLayout;

    public boolean videoRecording;

    public AnimatorSet moreHideAnimator;

    public TextView toneLevel3Text;

    public RecyclerView onlineEffectList;

    public LinearLayout scenesTabLayout;

    public boolean photoTaking;

    public AnimatorSet effectAnimator;

    public TextView toneLevel4Text;

    public RecyclerView stickerList;

    public LinearLayout frameTabLayout;

    public String storagePath;

    public TextView toneLevel5Text;

    public RecyclerView stickerTabList;

    public LinearLayout newTabLayout;

    public ImageView smoothIcon;

    public ScrollView effectScrollView;


    public LinearLayout summerTabLayout;

    public boolean timerRunning;

    public ImageView toneIcon;


    public HorizontalScrollView effectTabScrollView;

    public FrameLayout blurView;

    public ObjectAnimator shutterAnimator;

    public AnimatorSet tipAnimatorSet;

    public ImageView faceliftIcon;

    public MarqueeTextView onlineTabText;

    public ImageView blurImage1;

    public ImageView bigEyesIcon;

    public MarqueeTextView glassesTabText;

    public ImageView blurImage2;

    public LinearLayout videoSizeLayout;

    public AnimatorSet takePhotoFlashAnimator;

    public View smoothPoint;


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

    public MarqueeTextView newTabText;

    public LinearLayout videoSizeHdLayout;

    public DeviceOrientation orientationDetector;

    public View bigEyesPoint;

    public MarqueeTextView summerTabText;

    public LinearLayout videoSizeSquareLayout;

    public ParamEffectNode effectNode;

    public TextView smoothLabel;

    public LinearLayout cancelProModeLayout;

    public LinearLayoutManager downloadEffectLayoutManager;

    public RecyclerView downloadEffectList;

    public LinearLayout videoSizeVgaLayout;

    public LinearLayout hdrWaitView;

    public RotateLoading hdrLoadingView;

    public ImageButton switchButton;

    public ImageView thumbnailImage;

    public LinearLayout optionsLayout;

    public MarqueeTextView marqueeText;

    public LinearLayoutManager effectLayoutManager4;

    public List<String> effectNames2;

    public boolean settingsVisible = false;

    public final Timer hintTimer = new Timer();

    /**
     * Written from tasks posted by the timers, so it is volatile like autoFocusState.
     */
    public volatile int beautyPanelState = 0;

    public int frameCount = 0;

    public TimerTask timerTask;

    public ImageButton colorButton;

    public LinearLayout colorLayout;

    public LinearLayout exposureLayout2;

    public boolean isHdrEnabled;

    public MarqueeTextView colorLabel;

    public LinearLayoutManager effectLayoutManager5;

    public LinearLayoutManager colorLayoutManager;

    public ImageView overlayImage;

    public LinearLayoutManager colorLayoutManager2;

    /**
     * volatile, so a write on one thread is seen by reads on others, such as the Timer thread.
     */
    public volatile int workState = 0;

    /**
     * One Timer backs all scheduled tasks. They run one after another on its single thread, so a
     * slow task delays the rest.
     */
    public final Timer timer = new Timer();

    public double sensorValue = 0.0;

    public ArrayList<String> extraNames = new ArrayList<>();

    public int extraIndex = 0;

    /**
     * handleCapture refuses to start a capture while this is below 10 and shows a storage toast
     * instead.
     */
    public static long availableStorage = 20L;

    public static boolean captureAllowed = true;

    public boolean exposureAdjusted;

    public TimerTask delayTask;

    public TimerTask beautyTask;

    public TimerTask auxDelayTask;

    public ImageView exposureMinIcon;

    public FrameLayout rootFrame;

    public RecyclerView effectListView;

    public RecyclerView effectGrid;

    public LinearLayout actionBar;

    public RecyclerView categoryList;

    public ObjectAnimator rotateAnimator;


    public MarqueeTextView effectNameText;

    public MarqueeTextView filterNameText;

    public AnimatorSet closeAnimator;

    public ImageButton modeToggleButton;

    public LinearLayout topLinearLayout;


    public LinearLayout proModeBar;


    public ImageButton exposureLockButton;



    public FrameLayout contentFrame;

    public CircleProgressBar recordProgressBar;

    public ImageView statusIcon;

    public int orientation;

    public RecyclerView styleRecycler;

    public FrameLayout screenFlashOverlay;

    public EffectRegistry.EffectResource pendingEffectSpec = null;

    public String backFlashMode = "flash_off";

    public boolean recording = false;

    public boolean paused = false;

    /**
     * handleCapture sets this to 1 just before it schedules the countdown. A second press while it
     * is 1 cancels the countdown instead of shooting. takePicture always sets it back to 0.
     */
    public volatile int countdownState = 0;

    public final Timer delayTimer = new Timer();

    public volatile int delayState = 0;

    public boolean switching = false;

    public ArrayList<String> capturedPaths = new ArrayList<>();

    public final Timer beautyTimer = new Timer();

    public volatile int beautyState = 0;

    public final Timer auxDelayTimer = new Timer();

    public volatile int auxDelayState = 0;

    public boolean panelShown = false;

    public ArrayList<String> primaryItems = new ArrayList<>();

    public ArrayList<String> secondaryItems = new ArrayList<>();

    public ArrayList<String> extraItems = new ArrayList<>();

    public boolean smoothSelected = true;

    public boolean toneSelected = false;

    public boolean faceliftSelected = false;

    public boolean bigEyesSelected = false;


    public TimerTask hideGalleryTask;

    public TimerTask beautyStateTimerTask;

    public ObjectAnimator primaryAnimator;

    public boolean needsShowPhotoInGallery;

    public RelativeLayout controlPanel;

    public boolean pausedState;

    public LinearLayout frontLensPanel;

    public ImageButton toolButton;

    public ImageButton extraToolButton;

    public AnimatorSet flashAnimatorSet;

    public AnimatorSet flashAnimator;

    public AnimatorSet previewAnimator;

    public AnimatorSet galleryAnimatorSet;

    public AnimatorSet fadeAnimatorSet;

    public AnimatorSet recordAnimatorSet;

    public AnimatorSet panelAnimatorSet;

    public RecyclerView modeRecyclerView;

    public ObjectAnimator secondaryAnimator;








    public FrameLayout bottomContainer;




    public boolean busyState = false;

    public boolean faceDetectEnabled = false;

    public boolean aiMode = false;

    /**
     * One Timer for the activity's lifetime. Each new hide task is scheduled on it.
     */
    public final Timer hideGalleryTimer = new Timer();

    /**
     * Set to 1 when a gallery hide task is scheduled and back to 0 when it is cancelled. volatile
     * makes writes visible to other threads without locking.
     */
    public volatile int galleryHideState = 0;

    public boolean needsSaveNotification = false;

    /** Runs once a saved picture's notice is due: the notice is no longer pending. */
    public Runnable afterSaveRunnable = new Runnable() {
        @Override
        public void run() {
            needsSaveNotification = false;
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. Message
     * what 0 re-posts afterSaveRunnable on that same handler. Other codes only reach the base
     * handler.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 0) {
                MainCameraMi14UltraActivity activity = MainCameraMi14UltraActivity.this;
                activity.handler.post(activity.afterSaveRunnable);
            }
        }
    };

















    public ValueAnimator colorPulseAnimator;


    public View separatorView;

    public View faceLiftPointView;

    public View bigEyesIndicator;

    public TextView temperatureLabel;

    public LinearLayoutManager effectLayoutManager3;

    public ImageView flashIcon;

    public boolean isoActive = false;

    public int beautyTickCount = 0;

    public RecyclerView collageRecyclerView;

    public TimerTask galleryHideTask;

    public boolean previewStarted;

    public boolean previewStopped;

    public ImageButton nightButton;

    public LinearLayout additionalRatioLayout;

    public boolean isCapturing3;

    public FrameLayout bottomBarFrame2;

    public ImageButton beautyLevelButton;

    public boolean filtersChanged = false;


    public boolean activityVisible;

    public ImageView exposureMaxIcon;

    public boolean forceReview;

    public boolean noiseReductionOn;

    public LinearLayout beautyFilterStrip;

    public LinearLayout popupLayout;

    public ImageButton clearEffectsButton;

    public boolean filterActive = false;

    public boolean beautyActive = false;

    public final Timer blinkTimer = new Timer();

    /**
     * While true, openPictureReview does not open the review screen.
     */
    public boolean awaitingPhotoSave = false;

    /**
     * This is false while the gallery thumbnail is pulsing.
     */
    public boolean galleryIdle = true;

    public ArrayList<String> glassesList = new ArrayList<>();

    public int countdownRemaining = 0;

    public boolean smoothTabSelected = true;

    public boolean secondTabSelected = false;

    public boolean thirdTabSelected = false;

    public boolean fourthTabSelected = false;

    public ImageButton inswutc;

    public ImageButton collageCloseButton;

    public SeekBar forecastMaxMoneyColorView;

    public AnimatorSet squareToFourThreeAnimator;

    public AnimatorSet squareAnimator;

    public CollagePlaceholderController collagePlaceHolderController;

    public AnimatorSet fourThreeAnimator;

    public AnimatorSet fourThreeToSquareAnimator;

    public AnimatorSet fullToFourThreeAnimator;

    public AnimatorSet fullToSquareAnimator;

    public RecyclerView recyclerView;

    public ObjectAnimator objectAnimator;

    public AnimatorSet animatorSet;

    public ImageView imageView;

    public MarqueeTextView ISOTextView;

    public MarqueeTextView colorTempTextView;

    public CameraStaggeredGridLayoutManager gridLayoutManager;

    public MarqueeTextView exposureTimeTextView;

    public MarqueeTextView focusTextView;

    public CameraStaggeredGridLayoutManager onlineGridLayoutManager;

    public MarqueeTextView pctIntensityTextView;

    public List<String> itemNames;

    public FrameLayout amazingLayout;

    public FrameLayout modeSelectorLayout;

    public TextView tipTextView;

    public boolean isSquareRatio;

    public boolean isFullRatio;

    public boolean autoFocusEnabled = true;

    /**
     * Starts in 4:3. updateRatioMask expects at most one of isSquareRatio, isFullRatio and
     * isFourThreeRatio to be true.
     */
    public boolean isFourThreeRatio = true;

    public LinearLayout controlLayout;

    public TextView titleText;

    public RecyclerView mainRecyclerView;

    public RecyclerView subRecyclerView;

    public RecyclerView extraRecyclerView;

    public RecyclerView detailRecyclerView;

    public ImageButton toggleButton;

    public ImageButton optionButton;


    public boolean isBusy = false;

    /**
     * Free external storage in MB. It is shared across instances, refreshed in onCreate, and 20
     * when unknown.
     */
    public static long availableStorageMb = 20;

    public double currentValue = 0;

    public boolean isActive;


    public boolean layoutReady = false;

    /**
     * Last height passed to layoutAdjuster; 0 means no adjust has run yet.
     */
    public int lastScreenHeight = 0;

    public ArrayList<String> nameList;

    public LayoutAdjuster layoutAdjuster;

    public TextView infoText;

    public CircleImageView circleImageView;

    public Sensor accelerometer;

    public CameraActionHost adManager;

    public ValueAnimator valueAnimator;

    public static float lastTouchX;

    public static float lastTouchY;

    public static float overlayScaleX;

    public static float currentDistance;

    public static boolean isRatioFullScreen;


    public Handler uiHandler;

    public Handler delayHandler;

    public LinearLayout bottomBarContainer;

    public FrameLayout rootContainer;

    public RecyclerView compareRecycleView;

    public LinearLayout galleryContainer;

    public LinearLayout effectsPanel;

    public RecyclerView effectRecycleView;

    public RecyclerView filterRecycleView;

    public LinearLayout filterLayout;


    public ParamEffectNode cameraListener2;

    public RenderController renderController;

    public FrameLayout focusOverlay;

    public int currentBottomIndex;

    public ImageView zoomIcon;

    public List<String> isoValueList;

    public List<String> shutterSpeedListValues;

    public boolean isBottomPanelOpen = false;

    public double lastZoomValue = 0.0;

    public double negativeZoomOffset = 0.0;

    /**
     * Volatile because it may be read on a thread other than the one that writes it.
     */
    public volatile int focusState = 0;

    /**
     * Message 0 posts burstRunnable back onto this same handler. onDestroy clears every
     * callback and message here, which stops the chain.
     */
    public Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                MainCameraMi14UltraActivity.this.countdownHandler.post(MainCameraMi14UltraActivity.this.burstRunnable);
            }
        }
    };

    public boolean burstMode;

    /**
     * Angles are in degrees. lightLevel holds the pitch and azimuthAngle the roll in [0, 360),
     * both computed in onSensorChanged.
     */
    public double azimuthAngle;

    public double relativeAzimuth;

    public double lightLevel;

    public ImageButton effectNextButton;

    public int collagePhotoMode;

    public ImageView previewImage;

    public FrameLayout effectContainer;

    /**
     * Filtered gravity vector (x, y, z), updated in place by onSensorChanged.
     */
    public final float[] gravity = new float[3];

    public FilterType filterType;

    public TimerTask delayTimerTask;

    public boolean hasPendingAction;

    public boolean isPanelAnimating;

    public RecyclerView modeRecycler;

    public AnimatorSet showAnimatorSet;

    public AnimatorSet hideAnimatorSet;


    public MarqueeTextView modeTitleText;

    public LinearLayout zoomLayout;

    public MarqueeTextView modeSubtitleText;

    public LinearLayout extraOptionsLayout;

    public RecyclerView sceneRecycler;

    public LinearLayoutManager modeLayoutManager;

    public RecyclerView downloadRecycler;

    public ImageView focusIndicatorView;

    public TextView zoomText;

    public boolean isExtraPanelShown = false;

    public ArrayList<String> recentVideos = new ArrayList<>();

    public ArrayList<String> selectedItems = new ArrayList<>();

    public int currentModeIndex = 0;

    /**
     * Starts at 1. The apply methods lower it to 5 when it is higher and never raise it.
     */
    public int filterIntensityLevel = 1;

    public RecyclerView whiteBalanceRecycler;

    public ObjectAnimator editIconAnimator;

    public TimerTask controlsHideTask;

    public List<String> whiteBalanceNames;

    public boolean isTimerCounting = false;

    public boolean isSettingsOpen = false;

    public boolean isFirstLaunch = true;

    /**
     * Each Timer owns one background thread, and tasks run there in order. That is why the hide
     * tasks post their view changes through runOnUiThread.
     */
    public final Timer exposureTimer = new Timer();

    public TextView filterLevelText;

    public FrameLayout cameraContainer;

    /**
     * Runs on the Timer thread and only posts message 274 to recordHandler. It is skipped when
     * that handler has not been created.
     */
    public class CameraTimeoutTask extends TimerTask {
        public CameraTimeoutTask() {
        }

        @Override
        public void run() {
            Handler handler = MainCameraMi14UltraActivity.this.recordHandler;
            if (handler != null) {
                handler.sendEmptyMessage(274);
            }
        }
    }

    /** Scales the popped-up gallery thumbnail back in and hides it, unless its hide was cancelled. */
    public class GalleryHideTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (hideGalleryTask != null) {
                        galleryButton.startAnimation(AnimationUtils.loadAnimation(MainCameraMi14UltraActivity.this, R.anim.anim_gallery_scale_in));
                        galleryButton.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Runs on the Timer thread and only posts a message to sleepHandler, so the work happens on
     * that handler's thread. Nothing is sent while the handler is null.
     */
    public class HandlerPingTask extends TimerTask {
        private HandlerPingTask() {
        }

        @Override
        public void run() {
            Handler handler = MainCameraMi14UltraActivity.this.sleepHandler;
            if (handler != null) {
                handler.sendEmptyMessage(273);
            }
        }
    }

    public class HideCountTextTask extends TimerTask {
        public HideCountTextTask() {
        }

        @Override // java.util.TimerTask, java.lang.Runnable
        public void run() {
            // TimerTask runs on the Timer's own thread, so the view change is posted to the UI
            // thread.
            MainCameraMi14UltraActivity.this.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    // Does nothing once hideHintTask is null. When it acts, it resets
                    // beautyPanelState and hides the countdown text.
                    if (MainCameraMi14UltraActivity.this.hideHintTask != null) {
                        MainCameraMi14UltraActivity.this.beautyPanelState = 0;
                        MainCameraMi14UltraActivity.this.countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    public class HideCountLabelTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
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
     * Timer callbacks run on the timer's thread, so the view change is posted to the UI thread.
     */
    public class GridHideTask extends TimerTask {

        @Override
        public void run() {
            // Hide the countdown text on the UI thread
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked when the posted runnable runs, not when the timer fires, so the hide
                    // is skipped if hideHintTask was cleared in between. 4 is View.INVISIBLE,
                    // which keeps the text's layout space.
                    if (hideHintTask != null) {
                        beautyPanelState = 0;
                        countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    // Hides the pro-mode value label on the UI thread.
    public class ExposureHideTask extends TimerTask {
        private ExposureHideTask() {
        }

        @Override
        public void run() {
            // TimerTask.run executes on the Timer's thread, and views may only be changed on the
            // UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The label is hidden only while hideHintTask is non-null. beautyPanelState is
                    // reset to 0 at the same time.
                    if (hideHintTask != null) {
                        beautyPanelState = 0;
                        countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Pages are the prebuilt views themselves, so a view is its own page key. Each view must be
     * held by at most one container at a time.
     */
    public class ViewListPagerAdapter extends PagerAdapter {
        public ArrayList<View> views;

        public ViewListPagerAdapter(ArrayList<View> arrayList) {
            this.views = arrayList;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached from the pager and stays in the list, so the same instance
            // is added again when the page comes back.
            container.removeView(this.views.get(position));
        }

        @Override
        public int getCount() {
            return this.views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = this.views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the view itself as the
            // page key.
            return view == object;
        }
    }

    // Hides the pro-mode value label on the UI thread.
    public class ExposureHideTask2 extends TimerTask {
        private ExposureHideTask2() {
        }

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (hideHintTask != null) {
                        beautyPanelState = 0;
                        countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    // Hides the pro-mode value label on the UI thread.
    public class FocusHideTask extends TimerTask {
        private FocusHideTask() {
        }

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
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
     * Timer task that turns each tick into an empty message on uiHandler, so the work happens on
     * the handler's thread and not on the Timer thread. If uiHandler is null the tick is silently
     * dropped.
     */
    public class HandlerTickTask extends TimerTask {
        public HandlerTickTask() {
        }

        @Override
        public void run() {
            Handler handler = MainCameraMi14UltraActivity.this.uiHandler;
            if (handler != null) {
                handler.sendEmptyMessage(273);
            }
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
                        MainCameraMi14UltraActivity.this.beautyPanelState = 0;
                        MainCameraMi14UltraActivity.this.countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    public class CountdownHideTask extends TimerTask {
        public CountdownHideTask() {}

        @Override
        public void run() {
            // TimerTask runs off the main thread, so the view change is posted to the UI thread.
            MainCameraMi14UltraActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainCameraMi14UltraActivity activity = MainCameraMi14UltraActivity.this;
                    // Does nothing if hideHintTask is null by the time the UI thread runs this.
                    if (activity.hideHintTask != null) {
                        activity.beautyPanelState = 0;
                        MainCameraMi14UltraActivity.this.countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Same UI-thread body as CountdownHideTask: resets beautyPanelState to 0 and hides
     * countdownText while hideHintTask is set.
     */
    public class CountdownResetTask extends TimerTask {
        public CountdownResetTask() {}

        @Override
        public void run() {
            MainCameraMi14UltraActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainCameraMi14UltraActivity activity = MainCameraMi14UltraActivity.this;
                    if (activity.hideHintTask != null) {
                        activity.beautyPanelState = 0;
                        MainCameraMi14UltraActivity.this.countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Runs on a Timer thread, so the hint view is changed only inside runOnUiThread.
     */
    public class HideHintTimerTask extends TimerTask {
        public HideHintTimerTask() {
        }

        @Override
        public void run() {
            MainCameraMi14UltraActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainCameraMi14UltraActivity activity = MainCameraMi14UltraActivity.this;
                    // Checked on the UI thread. If hideHintTask is null by the time this runs, the
                    // hint is left as it is.
                    if (activity.hideHintTask != null) {
                        activity.beautyPanelState = 0;
                        MainCameraMi14UltraActivity.this.hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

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
                        hintHideCount = 0;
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
                        hintHideCount = 0;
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
                        hintHideCount = 0;
                        hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    // Handles swipes and taps on the camera mode indicator.
    public class IndicatorGestureListener implements GestureDetector.OnGestureListener {
        
        public boolean scrollConsumed = false;

        @Override
        public boolean onDown(MotionEvent event) {
            
            // Re-arms swipe handling, so each touch gesture can switch mode at most once.
            scrollConsumed = false;
            if (moreButton.isSelected()) {
                hideMorePanel();
            }
            closeBeautyPanel();
            // Returning true from onDown is what makes the detector go on to report taps and
            // scrolls for this gesture.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent event) {
            
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            
            indicatorView.getIndicatorScroller().setIsClickEnable(false);
            float x = event.getX();
            float y = event.getY();
            // Falls back to the middle slot when no child was hit
            int index = 3; 
            int childCount = modeScroller.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = modeScroller.getChildAt(i);
                // Child bounds are in modeScroller's coordinates, so the tap point is assumed to
                // be in the same space.
                android.graphics.Rect rect = new android.graphics.Rect(
                    child.getLeft(),
                    child.getTop(),
                    child.getRight(),
                    child.getBottom()
                );
                if (rect.contains(Math.round(x), Math.round(y))) {
                    index = i;
                    break;
                }
            }
            // Every branch selects zoomLevel + index - 3, which keeps results in 0..5. With
            // zoomLevel 1 and a tap on slot 5, item 3 is selected.
            if(CameraSettings.zoomLevel == 0){
                if (index == 4) {
                    indicatorView.selectItem(1);
                }else if(index == 5) {
                
                // Leaving zoom level 0 for item 2 or 3 while flash is on resets the flash icon to
                // off in white. Any exception is swallowed, so the mode still changes.
                try {
                    if (CameraSettings.zoomLevel == 0 && glRender.flashEnabled) {
                        flashToggleButton.setImageResource(R.drawable.ic_flash_off);
                        flashToggleButton.setColorFilter(Color.WHITE);
                    }
                } catch (Exception e) {
                    
                }
                indicatorView.selectItem(2);
                }else if(index == 6) {
                    try {
                    if (CameraSettings.zoomLevel == 0 && glRender.flashEnabled) {
                        flashToggleButton.setImageResource(R.drawable.ic_flash_off);
                        flashToggleButton.setColorFilter(Color.WHITE);
                    }
                } catch (Exception e) {
                    
                }
                    indicatorView.selectItem(3);
                }
            }else if(CameraSettings.zoomLevel == 1) {
                if (index == 2) {
                    indicatorView.selectItem(0);
                }else if(index == 4) {
                    indicatorView.selectItem(2);
                }else if(index == 5) {
                indicatorView.selectItem(3);
                }else if(index == 6) {
                indicatorView.selectItem(4);
                }
            }else if(CameraSettings.zoomLevel == 2) {
                if(index == 1) {
                    indicatorView.selectItem(0);
                }else if(index == 2) {
                    indicatorView.selectItem(1);
                }else if(index == 4) {
                indicatorView.selectItem(3);
                }else if(index == 5) {
                indicatorView.selectItem(4);
                }else if(index == 6) {
                indicatorView.selectItem(5);
                }
            }else if(CameraSettings.zoomLevel == 3) {
                if(index == 0) {
                    indicatorView.selectItem(0);
                }else if(index == 1) {
                    indicatorView.selectItem(1);
                }else if(index == 2) {
                indicatorView.selectItem(2);
                }else if(index == 4) {
                indicatorView.selectItem(4);
                }else if(index == 5) {
                indicatorView.selectItem(5);
                }
            }else if(CameraSettings.zoomLevel == 4 && !isVideoMode && !isCapturing2) {
                
                if(index == 0){
                    indicatorView.selectItem(1);
                    return true;
                }else if(index == 1){
                    indicatorView.selectItem(2);
                    return true;
                }else if(index == 2){
                    indicatorView.selectItem(3);
                    return true;
                }else if(index == 4) {
                indicatorView.selectItem(5);
                }
                return true;
            }
            else if(CameraSettings.zoomLevel == 5 && !isVideoMode && !isCapturing2){
                
                if (index == 0) {
                    indicatorView.selectItem(2);
                } else if (index == 1) {
                    indicatorView.selectItem(3);
                } else if (index == 2) {
                    indicatorView.selectItem(4);
                }
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Only the first accepted swipe of a gesture acts; onDown clears this flag.
            if(scrollConsumed){
                return false;
            }
            indicatorView.getIndicatorScroller().setIsClickEnable(false);
            
            long currentTime = System.currentTimeMillis();

            float deltaX = e2.getX() - e1.getX();
            float deltaY = e2.getY() - e1.getY();
            // Angle from the horizontal in degrees. A drag of 60 across and 30 down gives about
            // 26.6 and counts. A purely vertical drag gives 90 and does not.
            double angle = Math.atan(Math.abs(deltaY) / Math.abs(deltaX)) * 180 / Math.PI;
            // A rightward swipe of at least 30 px within 40 degrees of horizontal steps to the
            // previous mode.
            if (deltaX >= 30 && angle <= 40) {
                if (!isVideoMode && !isCapturing2) {
                    
                    scrollConsumed = true;
                    // Under 200 ms since the last switch, the swipe is consumed but nothing moves
                    // and the timestamp stays as it was. Between 200 and 1000 ms the scroll is not
                    // animated; after 1000 ms it is.
                    long timeSinceLast = currentTime - CameraSettings.lastSwitchTime;
                    if (timeSinceLast >= 200 && timeSinceLast <= 1000) {
                        // Level 0 is the first mode, and a locked state blocks switching. The
                        // switch time is still refreshed, so the time window restarts.
                        if (CameraSettings.zoomLevel > 0 && !isLocked) {
                            
                            isIndicatorClickAllowed = true;
                            finishPausedState(MainCameraMi14UltraActivity.this);
                            indicatorView.scrollToPrevious(false);
                        }
                        
                        CameraSettings.lastSwitchTime = System.currentTimeMillis();
                        return true;
                    }
                    if (currentTime - CameraSettings.lastSwitchTime > 1000) {
                        if (CameraSettings.zoomLevel > 0 && !isLocked) {
                            
                            isIndicatorClickAllowed = false;
                            finishPausedState(MainCameraMi14UltraActivity.this);
                            indicatorView.scrollToPrevious(true);
                        }
                        
                        CameraSettings.lastSwitchTime = System.currentTimeMillis();
                        return true;
                    }
                    return true;
                }
            }
            // A leftward swipe under the same limits steps to the next mode. Level 5 is the last
            // mode.
            if (deltaX <= -30 && angle <= 40) {
                if (!isVideoMode && !isCapturing2) {
                    scrollConsumed = true;
                    long timeSinceLast = currentTime - CameraSettings.lastSwitchTime;
                    if (timeSinceLast >= 200 && timeSinceLast <= 1000) {
                        if (CameraSettings.zoomLevel < 5 && !isLocked) {
                            
                            isIndicatorClickAllowed = true;
                            finishPausedState(MainCameraMi14UltraActivity.this);
                            indicatorView.scrollToNext(false);
                        }
                        
                        CameraSettings.lastSwitchTime = System.currentTimeMillis();
                        return true;
                    }
                    if (currentTime - CameraSettings.lastSwitchTime > 1000) {
                        if (CameraSettings.zoomLevel < 5 && !isLocked) {
                            
                            isIndicatorClickAllowed = false;
                            finishPausedState(MainCameraMi14UltraActivity.this);
                            indicatorView.scrollToNext(true);
                        }
                        
                        CameraSettings.lastSwitchTime = System.currentTimeMillis();
                        return true;
                    }
                    return true;
                }
            }
            // Returns true even when nothing switched, which keeps the scroll claimed by this
            // listener.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent event) {
            
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            
            // Flings are left to other handlers; swipes are handled in onScroll.
            return false;
        }
    }

    private void extractedIntentActivitySetting() {
        // Opens the settings screen with no extras and no result expected.
        Intent intent = new Intent(MainCameraMi14UltraActivity.this, CameraMi14UltraSettingsActivity.class);
        startActivity(intent);
    }

    private void showadinte() {
        Log.d("1MainCameraMi14UltraActivity", clickcount + " click");
        Boolean checkcountclick = false;

        if (clickcount == 2 || clickcount == 50) {
            checkcountclick = true;
            if (interstitialAd.isReady() && checkcountclick) {
                // The dialog stays for 266 ms before showAd is called, then it is dismissed.
                final ProgressDialog dialog1 = ProgressDialog.show(this, "", "Loading Ads..", true);
                Handler hand = new Handler();
                hand.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd.showAd();

                        dialog1.dismiss();
                    }
                }, 266);
            } else {
                // The ad was not ready, so this cancels the increment below and the count stays at
                // 2. The next call tries again.
                clickcount--;
            }
        } else {
            reloadAds();
        }
        clickcount++;
    }

    public static void refreshPreviewState(MainCameraMi14UltraActivity activity) {
        activity.updateZoomLensLayout();
    }

    public static void resetSleepTimer(MainCameraMi14UltraActivity activity) {
        if (activity == null) {
            // Throws NullPointerException directly for a missing activity. The other static
            // helpers below do the same.
            throw null;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean isSleepMode = preferences.getBoolean("preference_sleep_mode", false);

        if (isSleepMode) {
            // Only the ping task stops: countdownTimer also runs the self-timer's countdown.
            if (activity.captureTask != null) {
                activity.captureTask.cancel();
            }
            if (activity.sleepHandler != null) {
                // 0x111 is 273, the same what-code that HandlerPingTask posts. This drops a ping
                // that is already queued, and resetting recordStartTime restarts the 85 s window.
                activity.sleepHandler.removeMessages(0x111);
            }
            activity.recordStartTime = System.currentTimeMillis();
        }
    }

    public static void refreshSettingsItems(MainCameraMi14UltraActivity activity) {
        if (activity == null) {
            throw null;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String gridValue = preferences.getString("preference_grid", "preference_grid_none");
        String timerValue = preferences.getString("preference_timer", "0");
        // The boolean preference is turned into the "sound_on"/"sound_off" label used in the more
        // list.
        String isShutterSound = preferences.getBoolean("preference_shutter_sound", false) ? "sound_on" : "sound_off";

        // settingValues is indexed by position: 1 HDR, 2 grid, 4 timer, 5 shutter sound, 7 tilt
        // shift. This guard skips an empty or missing list. The other toggles index it without a
        // check.
        if (activity.settingValues != null && activity.settingValues.size() > 0) {
            // Strips the 11-character "preference_" prefix, so "preference_grid_3x3" is shown as
            // "grid_3x3". A stored value shorter than 11 characters would make substring throw.
            activity.settingValues.set(2, gridValue.substring(11, gridValue.length()));
            activity.settingValues.set(4, "timer_" + timerValue + "s");
            activity.settingValues.set(5, isShutterSound);

            int mode = CameraSettings.mode;
            // In modes 0, 4 and 5 the HDR entry is shown as "hdr_useless".
            if (mode == 0 || mode == 4 || mode == 5) {
                activity.settingValues.set(1, "hdr_useless");
            }
            activity.moreAdapter.notifyDataSetChanged();
        }
    }

    public static void startSleepTimer(MainCameraMi14UltraActivity activity) {
        if (activity == null) {
            throw null;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean isSleepEnabled = preferences.getBoolean("preference_sleep_mode", false);

        if (isSleepEnabled) {
            if (activity.countdownTimer == null) {
                activity.countdownTimer = new Timer();
            }
            // Cancels the previous ping task so only one ping chain runs on the shared
            // countdownTimer.
            if (activity.captureTask != null) {
                activity.captureTask.cancel();
            }
            if (activity.countdownTimer != null) {
                activity.captureTask = activity.new HandlerPingTask();
                // The first ping comes after 1 s, then one every 30 s. Each ping posts 273 to
                // sleepHandler.
                activity.countdownTimer.schedule(activity.captureTask, 1000L, 30000L);
            }
            activity.recordStartTime = System.currentTimeMillis();
        }
    }

    public static Bitmap rotateBitmapByExif(MainCameraMi14UltraActivity activity, Bitmap bitmap, String filePath) {
        if (activity == null) {
            throw null;
        }
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int rotationAngle = 0;
            boolean needRotation = false;
            // Only the pure 90, 180 and 270 orientations rotate. Mirrored and other values return
            // the bitmap unchanged.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationAngle = 90;
                    needRotation = true;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationAngle = 180;
                    needRotation = true;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationAngle = 270;
                    needRotation = true;
                    break;
            }
            if (needRotation) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotationAngle);
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // createBitmap can hand back the source itself. Recycling only a distinct result
                // keeps the returned bitmap usable.
                if (rotatedBitmap != bitmap) {
                    bitmap.recycle();
                    bitmap = rotatedBitmap;
                }
            }
        } catch (Exception | Error ignored) {
        }
        return bitmap;
    }

    public static float roundToOneDecimal(MainCameraMi14UltraActivity activity, float value) {
        if (activity == null) {
            throw null;
        }
        BigDecimal bd = BigDecimal.valueOf(value);
        // BigDecimal.valueOf avoids float formatting surprises. Halves round away from zero: 1.25
        // becomes 1.3, -1.25 becomes -1.3, and 1.24 becomes 1.2.
        return bd.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static void openFilterShop(MainCameraMi14UltraActivity activity) {
        if (activity == null) {
            throw null;
        }
        Intent intent = new Intent(activity, FilterCamShopMixActivity.class);
        // Request code 3 identifies the filter shop result in onActivityResult.
        activity.startActivityForResult(intent, 3);
        activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_stay_alpha_out);
    }

    // Toggles the grid between none and 3x3; any other stored grid is kept.
    public static void toggleGrid(MainCameraMi14UltraActivity activity) {
        if (activity == null) {
            throw null;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();

        String currentGrid = preferences.getString("preference_grid", "preference_grid_none");
        String nextGrid;

        if (currentGrid.equals("preference_grid_none")) {
            nextGrid = "preference_grid_3x3";
        } else if (currentGrid.equals("preference_grid_3x3")) {
            nextGrid = "preference_grid_none";
        } else {
            nextGrid = currentGrid;
        }

        editor.putString("preference_grid", nextGrid);
        editor.apply();

        // Same prefix removal as in refreshSettingsItems: "preference_grid_none" becomes
        // "grid_none".
        String displayGrid = nextGrid.substring(11, nextGrid.length());
        activity.settingValues.set(2, displayGrid);
        activity.moreAdapter.notifyDataSetChanged();
    }

    // Cycles the self-timer 0 -> 3 -> 5 -> 10 -> 15 -> 0 seconds.
    public static void cycleTimer(MainCameraMi14UltraActivity activity) {
        if (activity == null) {
            throw null;
        }
        // Stays true until flashHandler receives message 0, sent 1 s after the last change.
        CameraState.timerChanging = true;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();

        String currentTimer = preferences.getString("preference_timer", "0");

        String nextTimer = "0";
        if (currentTimer.equals("0")) {
            // Removing the pending clear means rapid taps keep timerChanging true until 1 s after
            // the last tap.
            activity.flashHandler.removeMessages(0);
            nextTimer = "3";
        } else if (currentTimer.equals("3")) {
            activity.flashHandler.removeMessages(0);
            nextTimer = "5";
        } else if (currentTimer.equals("5")) {
            activity.flashHandler.removeMessages(0);
            nextTimer = "10";
        } else if (currentTimer.equals("10")) {
            activity.flashHandler.removeMessages(0);
            nextTimer = "15";
        } else if (currentTimer.equals("15")) {
            // nextTimer stays "0", so 15 s wraps back to off.
            activity.flashHandler.removeMessages(0);
        }

        // Turning the timer off while a countdown is running also cancels that countdown.
        if (nextTimer.equals("0") && activity.isTimerRunning()) {
            activity.cancelBeautyTimer();
        }

        editor.putString("preference_timer", nextTimer);
        editor.apply();
        activity.settingValues.set(4, "timer_" + nextTimer + "s");
        activity.moreAdapter.notifyDataSetChanged();
        // Restarts the 1 s window after which timerChanging is cleared.
        activity.flashHandler.sendEmptyMessageDelayed(0, 1000);
    }

    public static void toggleShutterSound(MainCameraMi14UltraActivity activity) {
        if (activity == null) {
            throw null;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();

        boolean isShutterSoundEnabled = preferences.getBoolean("preference_shutter_sound", false);
        String soundSetting;

        if (isShutterSoundEnabled) {
            soundSetting = "sound_off";
            activity.settingValues.set(5, soundSetting);
        } else {
            soundSetting = "sound_on";
            activity.settingValues.set(5, soundSetting);
        }

        activity.moreAdapter.notifyDataSetChanged();
        // The stored flag is inverted after the label is set, so label and preference always end
        // up matching.
        editor.putBoolean("preference_shutter_sound", !isShutterSoundEnabled);
        editor.apply();
    }

    // Steps the tilt-shift setting: off -> tilt shift -> tilt line shift -> off.
    public static void toggleTiltShift(MainCameraMi14UltraActivity activity) {
        // Compares exact strings. "tilt_line_shift" and any other value fall to the last branch,
        // which turns tilt shift off.
        if (activity.settingValues.get(7).equals("tilt_shift_off")) {
            activity.enableTiltShift();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            // The hint toast is shown only on the first use. The flag is cleared even when showing
            // the toast throws.
            if (preferences.getBoolean("preference_first_open_tilt_shift", true)) {
                try {
                    int screenHeight = ScreenUtil.getScreenHeight();
                    ToastHelper toastHelper = ToastHelper.makeToast(activity, "", Toast.LENGTH_SHORT);
                    View view = View.inflate(activity, R.layout.toast_view, null);
                    toastHelper.setView(view);
                    toastHelper.toast.setDuration(Toast.LENGTH_SHORT);
                    // Places the hint a quarter of the screen height above the bottom edge.
                    toastHelper.toast.setGravity(Gravity.BOTTOM, 0, screenHeight / 4);
                    toastHelper.show();
                } catch (Exception ignored) {
                }
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("preference_first_open_tilt_shift", false);
                editor.apply();
            }
            activity.hideAllPanels();
            activity.bottomBarFrame.setVisibility(View.INVISIBLE);
            activity.overlayContainer.setVisibility(View.INVISIBLE);
            activity.beautyButton2.setVisibility(View.INVISIBLE);
        } else if (activity.settingValues.get(7).equals("tilt_shift_on")) {
            // Plain tilt shift is switched off before line mode is enabled, so the two modes are
            // never on together.
            activity.cameraController2.setTiltShift(false);
            if (activity.isPhotoMode()) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("preference_color_temperature_tilt_shift", true);
                editor.apply();
            }
            // Entering line mode turns HDR and reduction off if they are on.
            if (activity.isHdrOn()) {
                activity.disableHdr();
            }
            if (activity.filtersActive) {
                activity.disableNoiseReduction();
            }
            activity.settingValues.set(7, "tilt_line_shift");
            activity.cameraController2.setTiltLineEnabled(true);
            activity.refreshEffects();
            activity.hideAllPanels();
            activity.bottomBarFrame.setVisibility(View.INVISIBLE);
            activity.overlayContainer.setVisibility(View.INVISIBLE);
            activity.beautyButton2.setVisibility(View.INVISIBLE);
        } else {
            activity.disableTiltShift();
            EffectAdapter adapter = activity.effectAdapter;
            // Position 0 of the effect list gets its selection reset when tilt shift is switched
            // off.
            if (adapter != null && adapter.selectedPosition == 0) {
                adapter.resetSelection();
            }
        }
        activity.moreAdapter.notifyDataSetChanged();
    }

    /**
     * Only in camera modes 2 and 3, and only while not capturing. Shows the collage background and
     * offers either collage layouts or aspect ratios, never both.
     */
    public static void updateRatioAndCollageUi(MainCameraMi14UltraActivity activity) {
            activity.closeEffectPanels();
            activity.refreshPreviewLayout();
            if (!activity.capturing) {
                if (CameraSettings.cameraMode == 3 || CameraSettings.cameraMode == 2) {
                    if (activity.moreButton != null && activity.moreButton.isSelected()) {
                        activity.hideMorePanel();
                    }
                    activity.findViewById(R.id.rl_collage_bg).setVisibility(View.VISIBLE);
                    if (activity.collageModeActive) {
                        activity.collageIndicator.setVisibility(View.GONE);
                    }
                    Fragment collageFragment = activity.getFragmentManager().findFragmentById(R.id.fragment_collage);
                    // Either the collage layouts or the aspect ratios are offered
                    if (!activity.capturing && !activity.filtersActive) {
                        if (collageFragment != null) {
                            View fragmentView = collageFragment.getView();
                            if (fragmentView != null) {
                                View v16x9 = fragmentView.findViewById(R.id.ib_ratio_16x9);
                                View v1x1 = fragmentView.findViewById(R.id.ib_ratio_1x1);
                                View v4x3 = fragmentView.findViewById(R.id.ib_ratio_4x3);
                                View v1x2 = fragmentView.findViewById(R.id.ib_collage_1x2);
                                View v2x1 = fragmentView.findViewById(R.id.ib_collage_2x1);
                                View v2x2 = fragmentView.findViewById(R.id.ib_collage_2x2);
                                View v1x3 = fragmentView.findViewById(R.id.ib_collage_1x3);
                                View v3x1 = fragmentView.findViewById(R.id.ib_collage_3x1);
                                View v3x3 = fragmentView.findViewById(R.id.ib_collage_3x3);
                                v16x9.setVisibility(View.GONE);
                                v1x1.setVisibility(View.VISIBLE);
                                v4x3.setVisibility(View.GONE);
                                v1x2.setVisibility(View.VISIBLE);
                                v2x1.setVisibility(View.VISIBLE);
                                v2x2.setVisibility(View.VISIBLE);
                                v1x3.setVisibility(View.VISIBLE);
                                v3x1.setVisibility(View.VISIBLE);
                                v3x3.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (collageFragment != null) {
                        View fragmentView = collageFragment.getView();
                        if (fragmentView != null) {
                            View v16x9 = fragmentView.findViewById(R.id.ib_ratio_16x9);
                            View v1x1 = fragmentView.findViewById(R.id.ib_ratio_1x1);
                            View v4x3 = fragmentView.findViewById(R.id.ib_ratio_4x3);
                            View v1x2 = fragmentView.findViewById(R.id.ib_collage_1x2);
                            View v2x1 = fragmentView.findViewById(R.id.ib_collage_2x1);
                            View v2x2 = fragmentView.findViewById(R.id.ib_collage_2x2);
                            View v1x3 = fragmentView.findViewById(R.id.ib_collage_1x3);
                            View v3x1 = fragmentView.findViewById(R.id.ib_collage_3x1);
                            View v3x3 = fragmentView.findViewById(R.id.ib_collage_3x3);
                            v16x9.setVisibility(View.VISIBLE);
                            v1x1.setVisibility(View.VISIBLE);
                            v4x3.setVisibility(View.VISIBLE);
                            v1x2.setVisibility(View.GONE);
                            v2x1.setVisibility(View.GONE);
                            v2x2.setVisibility(View.GONE);
                            v1x3.setVisibility(View.GONE);
                            v3x1.setVisibility(View.GONE);
                            v3x3.setVisibility(View.GONE);
                        }
                    }
                }
            }
    }

    /**
     * Reads the stored value, shows the opposite state at index 10, then stores that opposite. The
     * default is off.
     */
    public static void toggleStraighten(MainCameraMi14UltraActivity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = prefs.edit();
        boolean straightenOn = prefs.getBoolean("preference_straighten", false);
        if (straightenOn) {
            activity.settingValues.set(10, "straighten_off");
        } else {
            activity.settingValues.set(10, "straighten_on");
        }
        activity.moreAdapter.notifyDataSetChanged();
        editor.putBoolean("preference_straighten", !straightenOn);
        editor.apply();
    }

    public static void toggleZoomLens(MainCameraMi14UltraActivity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = prefs.edit();
        // The default is on, so a fresh install turns the lens off on the first call.
        boolean zoomLensOn = prefs.getBoolean("preference_photo_zoom_lens", true);
        if (zoomLensOn) {
            activity.settingValues.set(11, "zoom_lens_off");
        } else {
            activity.settingValues.set(11, "zoom_lens_on");
            // Turning the lens back on first clears any panel lock.
            if (activity.isLocked) {
                activity.resetPanelLock();
            }
        }
        activity.moreAdapter.notifyDataSetChanged();

        editor.putBoolean("preference_photo_zoom_lens", !zoomLensOn);
        editor.apply();
        // Runs after apply(). apply() updates the in-memory preferences at once, so a read from
        // the same preferences sees the new value even before the disk write finishes.
        activity.updateZoomLensLayout();
    }

    /**
     * Does nothing unless isAutoFocusEnabled is true. Turning off stores the first ISO in isoList
     * and turning on stores the last. With no ISO values it stores "auto" and skips applySettings.
     */
    public static void toggleNightScene(MainCameraMi14UltraActivity activity) {
        if (activity.isAutoFocusEnabled) {
            // Any exception while reading the controller's ISO values is swallowed, and isoList
            // keeps whatever it already holds.
            try {
                if (activity.cameraController2 != null) {
                    List<String> values = activity.cameraController2.isoValues;
                    if (values != null) {
                        // isoList is never cleared here, so each call appends the controller's
                        // values after those already in the list.
                        for (String iso : values) {
                            activity.isoList.add(iso);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor editor = prefs.edit();
            if (prefs.getBoolean("preference_photo_night_scene", false)) {
                activity.settingValues.set(12, "night_off");
                if (activity.isoList.size() > 0) {
                    // The preferences are written before applySettings runs, so a read from the
                    // same preferences during that call would see the new ISO.
                    editor.putString("preference_photo_night_scene_iso_value", activity.isoList.get(0));
                    editor.putBoolean("preference_photo_night_scene", false);
                    editor.apply();
                    activity.cameraController2.applySettings();
                } else {
                    editor.putString("preference_photo_night_scene_iso_value", "auto");
                    editor.putBoolean("preference_photo_night_scene", false);
                    editor.apply();
                }
                activity.bottomBar3.setVisibility(View.GONE);
            } else {
                // The more panel is closed before the night-scene bar with the night-scene label
                // is shown.
                activity.hideMorePanel();
                activity.settingValues.set(12, "night_on");

                if (activity.isoList.size() > 0) {
                    ArrayList<String> list = activity.isoList;
                    editor.putString("preference_photo_night_scene_iso_value", list.get((list.size() - 1)));
                    editor.putBoolean("preference_photo_night_scene", true);
                    editor.apply();
                    activity.cameraController2.applySettings();
                } else {
                    editor.putString("preference_photo_night_scene_iso_value", "auto");
                    editor.putBoolean("preference_photo_night_scene", true);
                    editor.apply();
                }
                ((TextView) activity.findViewById(R.id.tv_pro_mode)).setText(activity.getResources().getString(R.string.more_night_scene));
                activity.bottomBar3.setVisibility(View.VISIBLE);
            }
            activity.moreAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only video modes 4 and 5 can toggle speed; any other mode only shows a toast.
     */
    public static void toggleVideoSpeed(MainCameraMi14UltraActivity activity) {
        if ((CameraSettings.cameraMode == 4) || (CameraSettings.cameraMode == 5)) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor editor = prefs.edit();
            boolean speedOn = prefs.getBoolean("preference_video_speed_value", false);
            if (speedOn) {
                activity.settingValues.set(13, "speed_off");
                // Switching off simulates a tap on the normal-speed option.
                activity.speedNormalText.performClick();
            } else {
                activity.settingValues.set(13, "speed_on");
            }
            activity.moreAdapter.notifyDataSetChanged();
            editor.putBoolean("preference_video_speed_value", !speedOn);
            editor.apply();
            // Switching on also simulates a tap on the more button.
            if (!speedOn) {
                if (activity.moreButton != null) {
                    activity.moreButton.performClick();
                }
            }
        } else {
            ToastHelper.makeToast(activity, "Only use in video mode", Toast.LENGTH_SHORT).show();
        }
    }

    public static void refreshUi(MainCameraMi14UltraActivity activity) {
            toggleRecording(activity);
    }

    public static void enableFlashButtonAndReset(MainCameraMi14UltraActivity activity) {
            if (activity.flashButton != null) {
                activity.flashButton.setClickable(true);
            }
            activity.updateFlashIcon();
    }

    /**
     * In modes 0 and 1 the flash controls are hidden for the front camera; all other modes always
     * show them. Exceptions are swallowed, for example a null glRender.
     */
    public static void updateFlashLayoutVisibility(MainCameraMi14UltraActivity activity) {
        try {
            if (CameraSettings.cameraMode == 0 || CameraSettings.cameraMode == 1) {
                if (activity.glRender.isFrontCamera) {
                    activity.findViewById(R.id.flash_layout).setVisibility(View.GONE);
                } else {
                    activity.findViewById(R.id.flash_layout).setVisibility(View.VISIBLE);
                }
            } else {
                activity.findViewById(R.id.flash_layout).setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Flips capturing. Starting changes the shutter icons, marks collage unusable at index 9 and
     * shows the video-size button. Stopping reverses that and sets HDR at index 1.
     */
    public static void toggleRecording(MainCameraMi14UltraActivity activity) {
        activity.closeEffectPanels();
        if (!activity.filtersActive && !activity.isTimerPanelShown() && !activity.isSettingsPanelShown()) {
            activity.updateFlashIcon();
        }

        activity.closeBeautyPanel();

        if (!activity.capturing) {
            activity.capturing = true;

            // Stickers are cleared and a running beauty timer is cancelled before the capture
            // state starts.
            if (activity.hasStickers()) {
                activity.stickerView.clearStickers();
            }

            if (activity.isTimerRunning()) {
                activity.cancelBeautyTimer();
            }

            if (aspectRatio > 1.8) {
                activity.takePhotoButton.setImageResource(R.drawable.ic_record_s8);
            } else {
                activity.takePhotoButton.setImageResource(R.drawable.ic_record);
            }

            activity.floatingCameraButton.setImageResource(R.drawable.ic_record);

            // While capturing, the flash button stays visible only if torch mode is supported.
            if (!activity.cameraController2.isFlashModeSupported("flash_torch")) {
                activity.flashButton.setVisibility(View.INVISIBLE);
            }

            activity.settingValues.set(9, "collage_useless");
            activity.moreAdapter.notifyDataSetChanged();
            activity.videoSizeButton.setVisibility(View.VISIBLE);
            activity.updateVideoSizeIcons();

        } else {
            activity.capturing = false;
            // stopRecording is called only when video was actually recording; isVideoMode is then
            // reset in every case.
            if (activity.isVideoMode) {
                activity.glRender.stopRecording();
                activity.resetMoreButton();
            }

            activity.isVideoMode = false;

            if (aspectRatio > 1.8) {
                activity.takePhotoButton.setImageResource(R.drawable.ic_take_photo_s8);
            } else {
                activity.takePhotoButton.setImageResource(R.drawable.ic_take_photo);
            }
            activity.floatingCameraButton.setImageResource(R.drawable.ic_take_photo);
            // After stopping, flash visibility depends only on the camera side, not on torch
            // support.
            if (activity.glRender.isFrontCamera) {
                activity.flashButton.setVisibility(View.INVISIBLE);
            } else {
                activity.flashButton.setVisibility(View.VISIBLE);
            }
            // HDR shows as off when capture is ready and as unusable otherwise.
            if (activity.isCaptureReady()) {
                activity.settingValues.set(1, "hdr_off");
            } else {
                activity.settingValues.set(1, "hdr_useless");
            }

            activity.settingValues.set(9, "collage_off");
            activity.moreAdapter.notifyDataSetChanged();
            activity.videoSizeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes transient UI state: controls, panel lock, exposure, photo-mode beauty, level and
     * exposure scroll. It then posts ResumeUiRunnable to the UI thread about 100 ms later, after
     * these resets.
     */
    public static void finishPausedState(MainCameraMi14UltraActivity activity) {
        if (activity.isBeautyStateOne()) {
            activity.hideControls();
        }

        if (activity.isLocked) {
            activity.resetPanelLock();
        }

        if (activity.exposureButton.isSelected()) {
            activity.resetExposureUi();
        }

        if (activity.isPhotoMode()) {
            activity.resetBeautyLevels();
        }

        activity.isLevelOn = false;
        activity.exposureScrolled = false;
        activity.getWindow().getDecorView().postDelayed(new ResumeUiRunnable(activity), (long) 100);
    }

    /**
     * A stored size always wins. The memory-based default applies only when none is stored. Rear:
     * up to 1024 MB gives VGA, up to 2048 MB HD, and more FHD. Front: VGA up to 1024 MB, otherwise
     * HD. For example, 3072 MB gives FHD on the rear camera and HD on the front.
     */
    public static void applyVideoSize(MainCameraMi14UltraActivity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String videoSize = null;
        if (activity.glRender.isFrontCamera) {
            // Front camera
            if (CameraMi14UltraApplication.memorySizeMb <= 1024) {
                videoSize = prefs.getString("front_camera_video_size", "video_size_vga");
            } else {
                videoSize = prefs.getString("front_camera_video_size", "video_size_hd");
            }
        } else {
            // Rear camera
            if (CameraMi14UltraApplication.memorySizeMb <= 1024) {
                videoSize = prefs.getString("rear_camera_video_size", "video_size_vga");
            } else if (CameraMi14UltraApplication.memorySizeMb > 1024 && CameraMi14UltraApplication.memorySizeMb <= 2048) {
                videoSize = prefs.getString("rear_camera_video_size", "video_size_hd");
            } else {
                videoSize = prefs.getString("rear_camera_video_size", "video_size_fhd");
            }
        }

        // The preview ratio follows the chosen video size, so a size change also changes the
        // preview layout.
        String ratio = activity.getVideoSizeRatio(videoSize);
        activity.updateRatioMask(ratio);
    }

    /**
     * Reads the stored video size for the current camera, with a default chosen by the device memory.
     */
    public static String getVideoSize(MainCameraMi14UltraActivity activity) {
        // A stored preference always wins. The device memory only chooses the default used when
        // nothing is stored yet.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String videoSize;
        if (activity.glRender.isFrontCamera) {
            // Front camera: memorySize up to 1024 defaults to VGA, anything larger to HD. FHD is
            // never the front default.
            videoSize = CameraMi14UltraApplication.memorySize <= 1024L
                    ? defaultSharedPreferences.getString("front_camera_video_size", "video_size_vga")
                    : defaultSharedPreferences.getString("front_camera_video_size", "video_size_hd");
        } else {
            long memorySize = CameraMi14UltraApplication.memorySize;
            // Rear camera: up to 1024 defaults to VGA, 1025 to 2048 to HD, and above 2048 to FHD.
            videoSize = memorySize <= 1024L ? defaultSharedPreferences.getString("rear_camera_video_size", "video_size_vga")
                    : memorySize > 1024L && memorySize <= 2048L
                    ? defaultSharedPreferences.getString("rear_camera_video_size", "video_size_hd")
                    : defaultSharedPreferences.getString("rear_camera_video_size", "video_size_fhd");
        }
        // The preference string is handed to getVideoSizeRatio, which produces the returned value.
        return activity.getVideoSizeRatio(videoSize);
    }

    /**
     * Resets UI state before a camera switch, then queues the switch itself through glRender.
     * Every UI change here happens before the task is posted.
     */
    public static void resetForCameraSwitch(MainCameraMi14UltraActivity activity) {
        cameraSwitchPending = false;
        cameraSwitchAnimating = false;
        ImageButton switchButton = activity.switchCameraButton;
        if (switchButton != null) {
            switchButton.setImageResource(R.drawable.selector_switch_camera);
        }
        // Only in capture mode 0, and only when isFrontCamera is already true, is the flash button
        // forced to its white "off" icon. Any exception is swallowed so the switch continues.
        if (CameraSettings.captureMode == 0) {
            try {
                if (activity.glRender.isFrontCamera) {
                    activity.flashButton.setImageResource(R.drawable.ic_flash_off);
                    activity.flashButton.setColorFilter(Color.WHITE);
                }
            } catch (Exception ignored) {}
        }
        activity.refreshButtonVisibility();
        ((RelativeLayout) activity.findViewById(R.id.pro_mode)).animate().alpha(0.0F).setDuration(0L)
                .start();
        // A zero duration hides these panels immediately instead of fading them during the switch.
        activity.effectTabLayout.animate().alpha(0.0F).setDuration(0L).start();
        activity.exposureLayout.animate().alpha(0.0F).setDuration(0L).start();
        // maskView is looked up lazily, so it is set before CameraSwitchRunnable is queued.
        if (activity.maskView == null) {
            activity.maskView = (FrameLayout) activity.findViewById(R.id.mask_view);
        }
        activity.glRender.queueRenderTask(new CameraSwitchRunnable(activity));
    }

    public static void verifyActivity(MainCameraMi14UltraActivity activity) {
    }

    /**
     * The whole switch is skipped while ScreenUtil reports interaction as locked. In that case no
     * flag, panel or filter changes.
     */
    public static void switchCaptureMode(MainCameraMi14UltraActivity activity, int mode) {
        if (!ScreenUtil.isLocked(CameraMi14UltraApplication.appContext)) {
            firstModeSwitchPending = false;
            if (activity.isFlashMenuOpen()) {
                activity.closeFlashMenu();
            }
            // Open flash, effect, beauty and exposure panels are closed before the mode change is
            // queued.
            activity.closeEffectPanels();
            if (activity.flashButton.isSelected()) {
                activity.toggleFlashPanel();
            }
            if (activity.beautyButton.isSelected()) {
                activity.closeBeautyPanel();
            }
            if (activity.glRender.isFrontCamera) {
                // Front camera: remember the first registered effect and switch to passthrough
                EffectRegistry.EffectResource filter = activity.currentFilter2;
                // Reference comparison: only the exact object at index 0 of EffectRegistry.effects
                // is swapped for a passthrough. Other filters stay applied on the front camera.
                if (filter != null && filter == EffectRegistry.effects.get(0)) {
                    activity.savedFilter = activity.currentFilter2;
                    activity.applyStyleFilter(new EffectRegistry.EffectResource("none", -1, "none", "passthrough"));
                }
                // Every mode switch on the front camera stores front flash as off, whatever it was
                // before.
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putString("preference_front_flash", "front_flash_off").apply();
            } else {
                EffectRegistry.EffectResource saved = activity.savedFilter;
                if (saved != null) {
                    activity.applyStyleFilter(saved);
                }
            }
            activity.refreshButtonVisibility();
            activity.updateModeIndicator();
            if (activity.isExposurePanelShown()) {
                activity.hideExposurePanel();
            }
            // Pro-mode panel visibility is only touched in capture mode 1. When it is shown, the
            // hint image is hidden.
            if (CameraSettings.captureMode == 1) {
                if (!activity.proModeVisible) {
                    activity.findViewById(R.id.pro_mode).setAlpha(0.0F);
                } else {
                    activity.findViewById(R.id.pro_mode).setAlpha(1.0F);
                    ImageView hintImage = activity.proModeHintImage;
                    if (hintImage != null) {
                        hintImage.setVisibility(View.GONE);
                    }
                }
            }
            // Posted last, so the UI changes above are already made when the mode switch task is
            // queued.
            activity.glRender.queueRenderTask(new ModeSwitchRunnable(activity, mode));
        }
    }

    public static void callUpdateTopBar(MainCameraMi14UltraActivity activity) {
        activity.updateFlashIcon();
    }

    public static void showExposureControls(MainCameraMi14UltraActivity activity) {
        // The range may be null. The panel is still shown, but the seek bar keeps its current
        // progress.
        CameraPreview.CameraCapabilities exposureRange = activity.cameraController2.cameraPreview.getCameraCapabilities();
        if (activity.exposureSeekBarInitPending) {
            activity.setupExposureSeekBar();
            activity.exposureSeekBarInitPending = false;
        }
        if (activity.isExposurePanelShown()) {
            activity.hideExposurePanel();
        }
        // The exposure seek bar is shown for 4500 ms.
        activity.showSeekBarTemporarily(4500L);
        if (exposureRange != null) {
            // The same "rear_camera_exposure" key is read for both cameras. With nothing stored,
            // the default is half the span: min -12 and max 12 give 12.
            int progress = PreferenceManager.getDefaultSharedPreferences(activity)
                    .getInt("rear_camera_exposure", (exposureRange.maxExposure - exposureRange.minExposure) / 2);
            activity.exposureSeekBar.setProgress(progress);
        }
    }

    public static void callHideSettingsPanel(MainCameraMi14UltraActivity activity) {
        activity.hideSettingsPanel();
    }

    /**
     * In capture modes 4 and 5, shows the 4K and square 1440 options only where the device supports them.
     */
    public static void updateResolutionOptions(MainCameraMi14UltraActivity activity) {
        // Only capture modes 4 and 5 change these rows. In other modes both keep whatever
        // visibility they had.
        int captureMode = CameraSettings.captureMode;
        if (captureMode == 4 || captureMode == 5) {
            // The 4K row is always hidden on the front camera. The square 1440 row follows the
            // same stored flag on both cameras.
            if (activity.glRender.isFrontCamera) {
                activity.video4kLayout.setVisibility(View.GONE);
                if (PreferenceManager.getDefaultSharedPreferences(activity)
                        .getBoolean("is_support_preview_square_1440", false)) {
                    activity.square1440Layout.setVisibility(View.VISIBLE);
                } else {
                    activity.square1440Layout.setVisibility(View.GONE);
                }
            } else {
                if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_support_4k_record", false)) {
                    activity.video4kLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.video4kLayout.setVisibility(View.GONE);
                }
                if (PreferenceManager.getDefaultSharedPreferences(activity)
                        .getBoolean("is_support_preview_square_1440", false)) {
                    activity.square1440Layout.setVisibility(View.VISIBLE);
                } else {
                    activity.square1440Layout.setVisibility(View.GONE);
                }
            }
        }
    }

    public static void callUpdateModeUi(MainCameraMi14UltraActivity activity) {
        activity.updateModeIndicator();
    }

    public static void callRefreshControls(MainCameraMi14UltraActivity activity) {
        activity.refreshButtonVisibility();
    }

    public static boolean isBusy(MainCameraMi14UltraActivity activity) {
        return false;
    }

    /**
     * Visibility 4 is View.INVISIBLE, so hidden panels keep their layout space and the bottom bar
     * does not shift. The same holds for the other hide methods.
     */
    public void hideExposurePanel() {
        this.exposureLayout.setSelected(false);
        this.exposureButton.setImageResource(R.drawable.ic_exposure_btn);
        this.exposureButton.setColorFilter(-1);
        this.bubbleSeekBar.setVisibility(View.INVISIBLE);
        this.effectLayout.setVisibility(View.INVISIBLE);
        this.exposureLabel.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Scales the preview bitmap by 0.1 and -0.1 before blurring, so a 1080x1920 frame gives a
     * 108x192 copy and the blur works on about a hundredth of the pixels. The unblurred original
     * goes to the back view and the small blurred copy to the front view.
     */
    public static void animateBlurBackground(MainCameraMi14UltraActivity mainCameraMi14U, Bitmap bitmap, float angle) {
        float scaleFactor = 0.1f;

        Matrix matrix = StaticHelpers.createScaleMatrix(scaleFactor, -scaleFactor);
        Bitmap flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        Bitmap blurredBitmap = BitmapUtils.blurBitmap(CameraMi14UltraApplication.appContext, flippedBitmap, 10, 0.5f);

        mainCameraMi14U.blurBackgroundImage.setImageBitmap(bitmap);
        mainCameraMi14U.blurForegroundImage.setImageBitmap(blurredBitmap);
        // Camera distance scales with screen density, so a density of 3 gives 30000. This keeps
        // the flip between the two blur images from looking stretched or clipped at any density.
        mainCameraMi14U.blurLayout.setCameraDistance(mainCameraMi14U.getResources().getDisplayMetrics().density * 10000);

        RotationAnimator.Builder builder3 = new RotationAnimator.Builder(mainCameraMi14U.blurLayout);
        builder3.firstViewId = R.id.blur_image1;
        builder3.secondViewId = R.id.blur_image2;
        builder3.direction = 1;
        // The builder takes either a rotation distance or a rotation count, not both. A distance
        // must still hold its unset value of -1 before the count is set on the next line.
        if (builder3.rotationDistance != -1.0F) {
            throw new IllegalArgumentException("You cannot specify both distance and count for rotation limitation.");
        }
        builder3.rotationCount = 1.0F;

        RotationAnimator animator = new RotationAnimator(builder3, null);
        animator.autoStart = false;

        // Runs only while lastBlurTime is still 0, which means no earlier call has stamped it.
        // Later calls skip this first step and go straight to the two animate calls below.
        if (mainCameraMi14U.lastBlurTime == 0L) {
            animator.animate(1, 180.0f, 0);
        }
        animator.animate(1, 0.0f, 0);
        mainCameraMi14U.lastBlurTime = System.currentTimeMillis();
        animator.animate(1, angle, 1000);
    }

    public static void updateFlashButton(MainCameraMi14UltraActivity mainCameraMi14U) {
        try {
            // With no renderer yet, the front-camera layout is used: the rear flash button is
            // hidden and the front toggle is shown.
            if (mainCameraMi14U.glRender == null || mainCameraMi14U.glRender.isFrontCamera) {
                if (mainCameraMi14U.flashButton != null) {
                    mainCameraMi14U.flashButton.setClickable(false);
                    mainCameraMi14U.flashButton.setVisibility(View.INVISIBLE);
                }
                if (mainCameraMi14U.flashToggleButton != null) {
                    mainCameraMi14U.flashToggleButton.setSelected(false);
                    mainCameraMi14U.flashToggleButton.setVisibility(View.VISIBLE);
                    // In pro mode the front toggle stays visible but is greyed out and cannot be
                    // clicked. Otherwise it is reset to off, together with frontFlashMode.
                    if (mainCameraMi14U.isProModeVisible()) {
                        mainCameraMi14U.flashToggleButton.setClickable(false);
                        mainCameraMi14U.flashToggleButton.setImageResource(R.drawable.ic_flash_useless);
                        mainCameraMi14U.flashToggleButton.setColorFilter(-6447715);
                    } else {
                        mainCameraMi14U.flashToggleButton.setClickable(true);
                        mainCameraMi14U.flashToggleButton.setImageResource(R.drawable.ic_flash_off);
                        mainCameraMi14U.flashToggleButton.setColorFilter(-1);
                        mainCameraMi14U.frontFlashMode = "front_flash_off";
                    }
                }
            } else {
                if (mainCameraMi14U.flashButton != null) {
                    mainCameraMi14U.flashButton.setClickable(true);
                    mainCameraMi14U.flashButton.setVisibility(View.VISIBLE);
                }
                if (mainCameraMi14U.flashToggleButton != null) {
                    mainCameraMi14U.flashToggleButton.setVisibility(View.INVISIBLE);
                }
            }
            // Collage mode overrides the result above. The rear flash button is greyed out with
            // the same colour as the pro-mode toggle, and updateFlashIcon is skipped.
            if (mainCameraMi14U.collageModeActive) {
                if (mainCameraMi14U.flashButton != null) {
                    mainCameraMi14U.flashButton.setImageResource(R.drawable.ic_flash_useless);
                    mainCameraMi14U.flashButton.setColorFilter(-6447715);
                    mainCameraMi14U.flashButton.setClickable(false);
                    return;
                }
                return;
            }
            mainCameraMi14U.updateFlashIcon();
        } catch (Exception unused) {
        }
    }

    public static void setupExposureSeekBar(MainCameraMi14UltraActivity mainCameraMi14U) {
        CameraHolder cameraHolder = mainCameraMi14U.cameraController2;
        int minIndex = cameraHolder.minExposureIndex;
        int maxIndex = cameraHolder.maxExposureIndex;
        float minExposure = cameraHolder.exposureValueAt(minIndex);
        float maxExposure = mainCameraMi14U.cameraController2.exposureValueAt(maxIndex);
        // One section per index step. A minimum index of -4 and a maximum of 4 give 8 sections,
        // with the end labels taken from exposureValueAt at those two indexes.
        int range = maxIndex - minIndex;

        ConfigBuilder configBuilder = mainCameraMi14U.bubbleSeekBar.getConfigBuilder();
        configBuilder.min = minExposure;
        configBuilder.progress = minExposure;
        configBuilder.max = maxExposure;
        configBuilder.progress = 0.0F;
        configBuilder.floatType = true;
        configBuilder.sectionCount = range;
        configBuilder.showSectionText = true;
        configBuilder.sectionTextPosition = 2;
        configBuilder.autoAdjustSectionMark = true;

        // Copy the builder's settings onto the seek bar
        BubbleSeekBar bar = configBuilder.seekBar;
        bar.min = minExposure;
        bar.max = maxExposure;
        bar.progress = 0.0F;
        bar.floatType = true;
        bar.trackSize = configBuilder.trackSize;
        bar.secondTrackSize = configBuilder.secondTrackSize;
        bar.thumbRadius = configBuilder.thumbRadius;
        bar.thumbRadiusOnDragging = configBuilder.thumbRadiusOnDragging;
        bar.trackColor = configBuilder.trackColor;
        bar.secondTrackColor = configBuilder.secondTrackColor;
        bar.thumbColor = configBuilder.thumbColor;
        bar.sectionCount = range;
        bar.showSectionMark = configBuilder.showSectionMark;
        bar.autoAdjustSectionMark = true;
        bar.showSectionText = true;
        bar.sectionTextSize = configBuilder.sectionTextSize;
        bar.sectionTextColor = configBuilder.sectionTextColor;
        bar.sectionTextPosition = 2;
        bar.sectionTextInterval = configBuilder.sectionTextInterval;
        bar.showThumbText = configBuilder.showThumbText;
        bar.thumbTextSize = configBuilder.thumbTextSize;
        bar.thumbTextColor = configBuilder.thumbTextColor;
        bar.showProgressInFloat = configBuilder.showProgressInFloat;
        long animDuration = configBuilder.animDuration;
        // A negative animation duration in the builder falls back to 200 ms, so the bar never gets
        // a negative duration.
        if (animDuration < 0L) {
            bar.animDuration = 200L;
        } else {
            bar.animDuration = animDuration;
        }
        bar.touchToSeek = configBuilder.touchToSeek;
        bar.seekStepSection = configBuilder.seekStepSection;
        bar.seekBySection = configBuilder.seekBySection;
        bar.bubbleColor = configBuilder.bubbleColor;
        bar.bubbleTextSize = configBuilder.bubbleTextSize;
        bar.bubbleTextColor = configBuilder.bubbleTextColor;
        bar.alwaysShowBubble = configBuilder.alwaysShowBubble;
        bar.alwaysShowBubbleDelay = configBuilder.alwaysShowBubbleDelay;
        bar.hideBubble = configBuilder.hideBubble;
        bar.rtl = configBuilder.rtl;
        bar.initConfigByPriority();
        bar.calculateRadiusOfBubble();
        // Reports the new progress to whatever listener the bar already has, before the new
        // listeners below replace it. That existing listener must be a NightModeHelper or null, or
        // the cast throws.
        BubbleSeekBar.ProgressListener listener = bar.progressListener;
        if (listener != null) {
            int progress = bar.getProgress();
            float progressFloat = bar.getProgressFloat();
            ((NightModeHelper) listener).onProgressChanged(bar, progress, progressFloat);
            BubbleSeekBar.ProgressListener finishListener = bar.progressListener;
            bar.getProgress();
            bar.getProgressFloat();
            if ((NightModeHelper) finishListener == null) {
                throw new NullPointerException();
            }
        }
        bar.configBuilder = null;
        bar.requestLayout();

        // Both helpers get the same range and minIndex used for sectionCount, so their section
        // numbering lines up with the bar.
        mainCameraMi14U.bubbleSeekBar.setCustomSectionTextArray(new BottomPanelHelper(mainCameraMi14U, range, minIndex));
        mainCameraMi14U.bubbleSeekBar.setOnProgressChangedListener(new NightModeHelper(mainCameraMi14U, range, minIndex));
    }

    public static void restoreCameraState(MainCameraMi14UltraActivity mainCameraMi14U) {
        TextView tvNoCamera = (TextView) mainCameraMi14U.findViewById(R.id.show_message);
        if (tvNoCamera != null) {
            tvNoCamera.setVisibility(View.GONE);
        }
        // A named filter wins over the plain filter type. The plain type is applied only when the
        // name or the type is null. glRender must be non-null here.
        if (mainCameraMi14U.currentFilterName != null && mainCameraMi14U.currentFilterType != null) {
            mainCameraMi14U.glRender.setFilter(mainCameraMi14U.currentFilterName, mainCameraMi14U.currentFilterType);
        } else {
            mainCameraMi14U.glRender.setFilterType(mainCameraMi14U.currentFilter);
        }
        // Effects are reapplied in a fixed order: style filter first, then glasses, then online
        // effect, and at most one of them runs. cameraListener replaces currentFilter2 when both
        // are set. Any reapplied effect sets beautySuspended, and none clears it.
        if (mainCameraMi14U.currentFilter2 != null) {
            if (mainCameraMi14U.cameraListener != null) {
                mainCameraMi14U.applyStyleFilter(mainCameraMi14U.cameraListener);
                mainCameraMi14U.beautySuspended = true;
            } else {
                mainCameraMi14U.applyStyleFilter(mainCameraMi14U.currentFilter2);
                mainCameraMi14U.beautySuspended = true;
            }
        } else if (mainCameraMi14U.currentGlassesItem != null) {
            mainCameraMi14U.applyGlassesEffect(mainCameraMi14U.currentGlassesItem);
            mainCameraMi14U.beautySuspended = true;
        } else if (mainCameraMi14U.cameraCallback != null) {
            mainCameraMi14U.applyOnlineEffect(mainCameraMi14U.cameraCallback);
            mainCameraMi14U.beautySuspended = true;
        } else {
            mainCameraMi14U.beautySuspended = false;
        }
        // A beauty level or exposure of 0 is not reapplied, so the renderer keeps whatever value
        // it already has for those.
        if (mainCameraMi14U.beautyLevel != 0) {
            mainCameraMi14U.glRender.setBeautyLevel(mainCameraMi14U, mainCameraMi14U.beautyLevel);
        }
        if (mainCameraMi14U.pendingExposureValue != 0) {
            mainCameraMi14U.glRender.setToneLevel(mainCameraMi14U.pendingExposureValue);
        }
    }

    public void hideFocusPanel() {
        this.focusLayout.setSelected(false);
        this.focusButton.setImageResource(R.drawable.ic_focus);
        this.focusButton.setColorFilter(-1);
        this.colorRecycler.setVisibility(View.INVISIBLE);
        this.focusLabel.setTextColor(getResources().getColor(R.color.white));
    }

    public final void resetRecordProgress() {
        this.recordProgress = 0;
        View progressView = this.progressBar;
        if (progressView != null) {
            // A zero-duration animation resets any leftover scale at once, before the progress bar
            // is cleared and hidden.
            progressView.animate().scaleX(1.0F).scaleY(1.0F).setDuration(0L).start();
            this.progressBar.setProgress(0);
            this.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public void playShutterFlash() {
        View view = this.dividerView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            // Sizes the flash overlay to the preview's margins, width and height, so the flash
            // covers exactly the preview area.
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) this.previewContainer.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.dividerView.getLayoutParams();
            layoutParams2.topMargin = layoutParams.topMargin;
            layoutParams2.bottomMargin = layoutParams.bottomMargin;
            layoutParams2.width = layoutParams.width;
            layoutParams2.height = layoutParams.height;
            this.dividerView.setLayoutParams(layoutParams2);
        }

        // Any running flash is cancelled first, so shots taken in quick succession do not stack
        // alpha animations on the same view.
        AnimatorSet animatorSet = this.animatorSet3;
        if (animatorSet != null) {
            animatorSet.cancel();
            this.animatorSet3 = null;
        }

        this.animatorSet3 = new AnimatorSet();
        // 100 ms in total, fading from transparent to fully opaque and back. The listener added
        // after start still fires, because the set cannot finish before it is attached.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this.dividerView, "alpha", 0.0f, 0.5f, 1.0f, 0.5f, 0.0f);
        this.animatorSet3.setDuration(100);
        this.animatorSet3.play(alphaAnim);
        this.animatorSet3.start();
        this.animatorSet3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                View view = MainCameraMi14UltraActivity.this.dividerView;
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public void hideWhiteBalancePanel() {
        this.whiteBalanceLayout.setSelected(false);
        this.whiteBalanceButton.setImageResource(R.drawable.ic_white_balance);
        this.whiteBalanceButton.setColorFilter(-1);
        this.filterRecycler2.setVisibility(View.INVISIBLE);
        this.subtitleMarquee.setTextColor(getResources().getColor(R.color.white));
    }

    public void hideIsoPanel() {
        this.isoLayout.setSelected(false);
        this.isoButton.setImageResource(R.drawable.ic_iso);
        this.isoButton.setColorFilter(-1);
        this.colorRecyclerView.setVisibility(View.INVISIBLE);
        this.isoLabel.setTextColor(getResources().getColor(R.color.white));
    }

    public void hideSceneSelector() {
        this.bottomLayout.setSelected(false);
        this.sceneButton.setImageResource(R.drawable.ic_scene);
        this.sceneButton.setColorFilter(-1);
        this.glassesRecycler.setVisibility(View.INVISIBLE);
        this.sceneLabel.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Collapses every settings panel back to its unselected white-icon state, then hides the
     * countdown text, focus image and bottom bar.
     */
    public void hideAllPanels() {
        hideIsoPanel();
        hideSceneSelector();
        resetColorButton();
        hideWhiteBalancePanel();
        hideExposurePanel();
        hideFocusPanel();
        this.countdownText.setVisibility(View.INVISIBLE);
        this.focusImage.setVisibility(View.INVISIBLE);
        this.bottomBarView.setVisibility(View.INVISIBLE);
    }

    public final void stopVideoRecording() {
        // Does nothing unless video mode is on. The end_record_video broadcast goes out before the
        // renderer stops recording.
        if (this.isVideoMode) {
            StaticHelpers.sendBroadcastAction("end_record_video", LocalBroadcastManager.getInstance(this));
            this.glRender.stopRecording();
            this.isVideoMode = false;
            // Aspect ratios above 1.8 use the tall record icon: 2160/1080 = 2.0 picks
            // ic_record_s8, while 16:9 = 1.78 picks ic_record. The floating button always gets
            // ic_record.
            if (aspectRatio > 1.8d) {
                this.takePhotoButton.setImageResource(R.drawable.ic_record_s8);
            } else {
                this.takePhotoButton.setImageResource(R.drawable.ic_record);
            }
            this.floatingCameraButton.setImageResource(R.drawable.ic_record);
            resetMoreButton();
        }
    }

    public boolean isCaptureReady() {
        // Requires both hasLargeMemory and zoomSupported on the camera holder. cameraController2
        // must be non-null.
        return this.hasLargeMemory && this.cameraController2.zoomSupported;
    }

    /**
     * Does nothing when glRender is null. For the rear camera it only restores the saved exposure,
     * which defaults to 0, and the front flash preference is left untouched.
     */
    public static void restoreFlashMode(MainCameraMi14UltraActivity mainCameraMi14U) {
        if (mainCameraMi14U.glRender != null) {
            if (!mainCameraMi14U.glRender.isFrontCamera) {
                int rearCameraExposure = PreferenceManager.getDefaultSharedPreferences(mainCameraMi14U).getInt("rear_camera_exposure", 0);
                // Posted to the decor view so the exposure is applied on the UI thread 200 ms
                // after this call returns.
                mainCameraMi14U.getWindow().getDecorView().postDelayed(new RearExposureTask(mainCameraMi14U, rearCameraExposure), 200L);
                return;
            }

            int frontCameraExposure = PreferenceManager.getDefaultSharedPreferences(mainCameraMi14U).getInt("front_camera_exposure", 0);
            // The front flash mode defaults to off. An unrecognised saved value matches none of
            // the branches below, so flashEnabled and the toggle icon keep their previous state.
            mainCameraMi14U.frontFlashMode = PreferenceManager.getDefaultSharedPreferences(mainCameraMi14U).getString("preference_front_flash", "front_flash_off");
            if (mainCameraMi14U.frontFlashMode.equals("front_flash_off")) {
                CameraMi14UltraApplication.flashEnabled = false;

                // Settings mode 0 uses the food-style off icon. Every other mode uses the plain
                // off icon.
                if (CameraSettings.mode == 0) {
                    mainCameraMi14U.flashToggleButton.setImageResource(R.drawable.ic_food_flash_off);
                    mainCameraMi14U.flashToggleButton.setColorFilter(-1);
                } else {
                    mainCameraMi14U.flashToggleButton.setImageResource(R.drawable.ic_flash_off);
                    mainCameraMi14U.flashToggleButton.setColorFilter(-1);
                }

                return;
            }

            if (mainCameraMi14U.frontFlashMode.equals("front_flash_on")) {
                CameraMi14UltraApplication.flashEnabled = true;

                mainCameraMi14U.flashToggleButton.setImageResource(R.drawable.ic_flash_on);
                StaticHelpers.setButtonColorFilter(mainCameraMi14U, R.color.s10_accent_color, mainCameraMi14U.flashToggleButton);

                return;
            }

            // LED mode keeps flashEnabled false, like the off branch. Only front_flash_on sets it
            // true. The saved front exposure is applied 200 ms later through FaceOverlay.
            if (mainCameraMi14U.frontFlashMode.equals("front_led_on")) {
                CameraMi14UltraApplication.flashEnabled = false;

                mainCameraMi14U.flashToggleButton.setImageResource(R.drawable.ic_led_on);
                mainCameraMi14U.flashToggleButton.setColorFilter(mainCameraMi14U.getResources().getColor(R.color.s10_accent_color));

                mainCameraMi14U.getWindow().getDecorView().postDelayed(new RearExposureTask(mainCameraMi14U, frontCameraExposure), 200L);
            }
        }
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
                            Cursor cursor = DatabaseHelper.getInstance(MainCameraMi14UltraActivity.this)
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
                            if (MainCameraMi14UltraActivity.this.recentFilters != null && MainCameraMi14UltraActivity.this.recentFilters.size() > 0) {
                                FilterAdapter.favoriteNames.clear();
                                FilterAdapter.typeNames.clear();
                                for (String recentFilter : MainCameraMi14UltraActivity.this.recentFilters) {
                                    FilterAdapter.favoriteNames.add(recentFilter);
                                }
                                FilterAdapter.typeNames.addAll(MainCameraMi14UltraActivity.this.recentEffects);
                                FilterAdapter.favoriteCount = FilterAdapter.favoriteNames.size();
                            }
                            // The strip is made after this thread starts: the types join it on the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<FilterType> filterTypes = MainCameraMi14UltraActivity.this.filterAdapter.filterTypes;
                                    if (MainCameraMi14UltraActivity.this.recentEffects != null && MainCameraMi14UltraActivity.this.recentEffects.size() > 0) {
                                        for (int i = 0; i < MainCameraMi14UltraActivity.this.recentEffects.size(); i++) {
                                            filterTypes.add(2, FilterType.valueOf(MainCameraMi14UltraActivity.this.recentEffects.get(i)));
                                        }
                                    }
                                    MainCameraMi14UltraActivity.this.filterAdapter.filterTypes = filterTypes;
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
        previewLayout = previewContainer = (FrameLayout) findViewById(com.camera.mi9.R.id.preview);
        GLRootView rootView = glRootView = new GLRootView(CameraMi14UltraApplication.instance);
        previewLayout.addView(rootView.getView());
        storagePath = BitmapUtils.getStoragePath();
        glRootView.setOnSpreadHeightListener(new GLRootView.OnSpreadHeightListener() {
            @Override
            public void onSpreadHeightChanged(int spreadHeight) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) MainCameraMi14UltraActivity.this.previewLayout.getLayoutParams();
                layoutParams.leftMargin = -spreadHeight;
                MainCameraMi14UltraActivity.this.previewLayout.setLayoutParams(layoutParams);
            }
        });
        (stickerView = (StickerView) findViewById(com.camera.mi9.R.id.sticker_view)).setOnDeleteSticker(new StickerView.OnDeleteStickerListener() {
            @Override
            public void onDeleteSticker() {
                // The remove-all button shows only while a sticker is left.
                removeStickerEffect.setVisibility(hasStickers() ? View.VISIBLE : View.GONE);
            }
        });
        cameraController = cameraController2 = new CameraHolder(this, glRootView);
        glRender = cameraController2.glRender;
        timeLapseNumberText = (TextView) findViewById(com.camera.mi9.R.id.tv_frag_camera_time_lapse_number);
        (maskView = (FrameLayout) findViewById(com.camera.mi9.R.id.mask_view)).setVisibility(View.VISIBLE);
        blurView = cameraSwitchMask = (FrameLayout) findViewById(com.camera.mi9.R.id.blur_view);
        blurImage1 = blurBackgroundImage = (ImageView) findViewById(com.camera.mi9.R.id.blur_image1);
        blurImage2 = blurForegroundImage = (ImageView) findViewById(com.camera.mi9.R.id.blur_image2);
        if (((ActivityManager) getSystemService("activity")).getLargeMemoryClass() >= 128) {
            hasLargeMemory = true;
        }
        takePhotoFlashView = dividerView = findViewById(com.camera.mi9.R.id.take_photo_flash_view);
        CollageIndicatorView collageView = collageIndicator = (CollageIndicatorView) findViewById(com.camera.mi9.R.id.collage_indicator_view);
        collageController = new CollageController(this, collageView);
        collagePlaceHolderController = new CollagePlaceholderController(collageView);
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
        modeScroller = (IndicatorScroller) findViewById(com.camera.mi9.R.id.camera_scroller);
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
        gestureDetector = new GestureDetector(this, new IndicatorGestureListener());
        cameraId = PreferenceManager.getDefaultSharedPreferences(this).getInt("indicator_select_index_when_finish", 3);
        CameraSettings.mode = CameraSettings.cameraMode = CameraSettings.currentMode = CameraSettings.zoomLevel = CameraSettings.indicatorIndex = 3;
        IndicatorState.setSelectIndex(3);
        indicatorView.setOnScrollerViewStausChange(new IndicatorStatusListener(this));
        modeScroller.setOnScrollerViewStausChange(new ScrollerStatusListener(this));
        LinearLayout layout = (LinearLayout) findViewById(com.camera.mi9.R.id.top_bar);
        topBar = layout;
        if (layout != null) {
            layout.setOnTouchListener(new TopBarTouchListener(this));
        }
        (bottomBar = (RelativeLayout) findViewById(com.camera.mi9.R.id.bottom_bar)).setOnTouchListener(new BottomBarTouchListener(this));
        videoSizeLayout = (LinearLayout) findViewById(com.camera.mi9.R.id.video_size_layout);
        videoSizeUhdLayout = video4kLayout = (LinearLayout) findViewById(com.camera.mi9.R.id.vidoe_size_uhd_layout);
        videoSizeFhdLayout = (LinearLayout) findViewById(com.camera.mi9.R.id.vidoe_size_fhd_layout);
        videoSizeHdLayout = (LinearLayout) findViewById(com.camera.mi9.R.id.vidoe_size_hd_layout);
        videoSizeSquareLayout = square1440Layout = (LinearLayout) findViewById(com.camera.mi9.R.id.vidoe_size_1_1_layout);
        videoSizeVgaLayout = (LinearLayout) findViewById(com.camera.mi9.R.id.vidoe_size_vga_layout);
        uhdIcon = (ImageView) findViewById(com.camera.mi9.R.id.vidoe_size_uhd);
        fhdIcon = (ImageView) findViewById(com.camera.mi9.R.id.vidoe_size_fhd);
        hdIcon = (ImageView) findViewById(com.camera.mi9.R.id.vidoe_size_hd);
        squareIcon = (ImageView) findViewById(com.camera.mi9.R.id.vidoe_size_1_1);
        vgaIcon = (ImageView) findViewById(com.camera.mi9.R.id.vidoe_size_vga);
        uhdLabel = (TextView) findViewById(com.camera.mi9.R.id.vidoe_size_uhd_text);
        fhdLabel = (TextView) findViewById(com.camera.mi9.R.id.vidoe_size_fhd_text);
        hdLabel = (TextView) findViewById(com.camera.mi9.R.id.vidoe_size_hd_text);
        squareLabel = (TextView) findViewById(com.camera.mi9.R.id.vidoe_size_1_1_text);
        vgaLabel = (TextView) findViewById(com.camera.mi9.R.id.vidoe_size_vga_text);
        videoSizeLayout.setOnTouchListener(new VideoSizeLayoutTouchListener(this));
        videoSizeUhdLayout.setOnClickListener(new VideoSizeUhdClickListener(this));
        videoSizeFhdLayout.setOnClickListener(new VideoSizeFhdClickListener(this));
        videoSizeHdLayout.setOnClickListener(new VideoSizeHdClickListener(this));
        videoSizeSquareLayout.setOnClickListener(new VideoSizeSquareClickListener(this));
        videoSizeVgaLayout.setOnClickListener(new VideoSizeVgaClickListener(this));
        videoSpeedLayout = extraOptionsLayout = (LinearLayout) findViewById(com.camera.mi9.R.id.video_speed_layout);
        speedFasterText = (TextView) findViewById(com.camera.mi9.R.id.speed_faster);
        speedNormalText = (TextView) findViewById(com.camera.mi9.R.id.speed_normal);
        speedSlowerText = (TextView) findViewById(com.camera.mi9.R.id.speed_slower);
        speedFasterText.setOnClickListener(new SpeedFasterClickListener(this));
        speedNormalText.setOnClickListener(new SpeedNormalClickListener(this));
        speedSlowerText.setOnClickListener(new SpeedSlowerClickListener(this));
        (sleepTip = (TextView) findViewById(com.camera.mi9.R.id.sleep_tip)).setOnClickListener(new SleepTipClickListener(this));
        (beautyButton = beautyButton2 = (ImageButton) findViewById(com.camera.mi9.R.id.ib_beauty)).setOnClickListener(new BeautyButtonClickListener(this));
        (filterButton = (ImageButton) findViewById(com.camera.mi9.R.id.ib_filter)).setOnClickListener(new FilterButtonClickListener(this));
        (colorTemperatureButton = (ImageButton) findViewById(com.camera.mi9.R.id.ib_color_temperature))
                .setOnClickListener(new ColorTemperatureButtonClickListener(this));
        (autoCollageButton = collageCloseButton = shutterButton = (ImageButton) findViewById(com.camera.mi9.R.id.ib_auto_collage)).setOnClickListener(new AutoCollageButtonClickListener(this));
        (stickerButton = effectButton = (ImageButton) findViewById(com.camera.mi9.R.id.ib_sticker)).setOnClickListener(new StickerButtonClickListener(this));
        (switchCameraButton = (ImageButton) findViewById(com.camera.mi9.R.id.switch_camera)).setOnClickListener(new SwitchCameraClickListener(this));
        cameraController2.openListener = new CameraOpenListener(this);
        System.currentTimeMillis();
        cameraController2.previewListener = new CameraPreviewListener(this);
        (flashButton = (ImageButton) findViewById(com.camera.mi9.R.id.ib_flash)).setOnClickListener(new FlashClickListener(this));
        (flashToggleButton = (ImageButton) findViewById(com.camera.mi9.R.id.ib_led)).setOnClickListener(new LedClickListener(this));
        (homepageButton = (ImageButton) findViewById(com.camera.mi9.R.id.ib_homepage)).setOnClickListener(new HomepageClickListener(this));
        (ratioButton = (ImageButton) findViewById(com.camera.mi9.R.id.ib_ratio)).setOnClickListener(new RatioClickListener(this));
        (videoSizeButton = (ImageButton) findViewById(com.camera.mi9.R.id.ib_video_size)).setOnClickListener(new VideoSizeClickListener(this));
        (moreButton = (ImageButton) findViewById(com.camera.mi9.R.id.ib_more)).setOnClickListener(new MoreClickListener(this));
        (cancelProModeLayout = bottomBar3 = proModeBar = (LinearLayout) findViewById(com.camera.mi9.R.id.cancel_pro_mode)).setOnClickListener(new CancelProModeClickListener(this));
        progressBar = (CircleProgressBar) findViewById(com.camera.mi9.R.id.video_progress);
        longPressTip = (TextView) findViewById(com.camera.mi9.R.id.long_press_tip);
        initRecordViews();
        (takePhotoButton = (TakePhotoButton) findViewById(com.camera.mi9.R.id.tpb)).setOnClickListener(new TakePhotoClickListener(this));
        burstCountText = modeLabel = (TextView) findViewById(com.camera.mi9.R.id.take_photo_count);
        takePhotoButton.setScrollListener(new TakePhotoScrollListener(this));
        takePhotoButton.setOnLongClickListener(new TakePhotoLongClickListener(this));
        takePhotoButton.setOnTouchListener(new TakePhotoTouchListener(this));
        (galleryButton = (CircleImageView) findViewById(com.camera.mi9.R.id.civ_gallery)).setOnClickListener(new GalleryClickListener(this));
        (removeFilterEffect = bottomBarFrame = bottomBarFrame2 = (FrameLayout) findViewById(com.camera.mi9.R.id.remove_filter_effect)).setOnClickListener(new RemoveFilterClickListener(this));
        (removeStickerEffect = overlayContainer = (FrameLayout) findViewById(com.camera.mi9.R.id.remove_sticker_effect)).setOnClickListener(new RemoveStickerClickListener(this));
        (compareButton = clearEffectsButton = beautyLevelButton = (ImageButton) findViewById(com.camera.mi9.R.id.ib_compare)).setOnTouchListener(new CompareTouchListener(this));
        (randomFilterButton = filterButton2 = (ImageButton) findViewById(com.camera.mi9.R.id.ib_random_filter)).setOnClickListener(new RandomFilterClickListener(this));
        (floatingCameraButton = (FloatingCameraButton) findViewById(com.camera.mi9.R.id.floating_camera_button))
                .setOnFloatingCBClickListener(new FloatingCameraClickListener(this));
        (exposureLockButton = exposureButton2 = (ImageButton) findViewById(com.camera.mi9.R.id.exposure_lock)).setOnClickListener(new ExposureLockClickListener(this));
        long layoutDelay = screenRatio > 1.9 ? 300L : 100L;
        bottomBar.postDelayed(new BottomBarLayoutTask(this), layoutDelay);
        controlPanel = (RelativeLayout) findViewById(com.camera.mi9.R.id.zoom_lens_layout);
        effectPanel = (LinearLayout) findViewById(com.camera.mi9.R.id.rear_zoom_layout);
        frontLensPanel = (LinearLayout) findViewById(com.camera.mi9.R.id.front_zoom_layout);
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
        filterPanel = previewContainer2 = (FrameLayout) findViewById(com.camera.mi9.R.id.rl_effect);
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
        beautyNoneIcon = (ImageView) skinButtonsView.findViewById(com.camera.mi9.R.id.skin_none_icon);
        beautyLevel1Text = (TextView) skinButtonsView.findViewById(com.camera.mi9.R.id.skin_level_1);
        beautyLevel2Text = (TextView) skinButtonsView.findViewById(com.camera.mi9.R.id.skin_level_2);
        beautyLevel3Text = (TextView) skinButtonsView.findViewById(com.camera.mi9.R.id.skin_level_3);
        beautyLevel4Text = (TextView) skinButtonsView.findViewById(com.camera.mi9.R.id.skin_level_4);
        beautyLevel5Text = (TextView) skinButtonsView.findViewById(com.camera.mi9.R.id.skin_level_5);
        toneLevelNone = (FrameLayout) toneButtonsView.findViewById(com.camera.mi9.R.id.tone_level_none);
        toneNoneIcon = (ImageView) toneButtonsView.findViewById(com.camera.mi9.R.id.tone_none_icon);
        toneLevel1Text = (TextView) toneButtonsView.findViewById(com.camera.mi9.R.id.tone_level_1);
        toneLevel2Text = (TextView) toneButtonsView.findViewById(com.camera.mi9.R.id.tone_level_2);
        toneLevel3Text = (TextView) toneButtonsView.findViewById(com.camera.mi9.R.id.tone_level_3);
        toneLevel4Text = (TextView) toneButtonsView.findViewById(com.camera.mi9.R.id.tone_level_4);
        toneLevel5Text = (TextView) toneButtonsView.findViewById(com.camera.mi9.R.id.tone_level_5);
        faceliftLevelNone = (FrameLayout) faceliftButtonsView.findViewById(com.camera.mi9.R.id.facelift_level_none);
        faceLiftNoneIcon = (ImageView) faceliftButtonsView.findViewById(com.camera.mi9.R.id.facelift_none_icon);
        faceLiftLevel1Text = (TextView) faceliftButtonsView.findViewById(com.camera.mi9.R.id.facelift_level_1);
        faceLiftLevel2Text = (TextView) faceliftButtonsView.findViewById(com.camera.mi9.R.id.facelift_level_2);
        faceLiftLevel3Text = (TextView) faceliftButtonsView.findViewById(com.camera.mi9.R.id.facelift_level_3);
        faceLiftLevel4Text = (TextView) faceliftButtonsView.findViewById(com.camera.mi9.R.id.facelift_level_4);
        faceLiftLevel5Text = (TextView) faceliftButtonsView.findViewById(com.camera.mi9.R.id.facelift_level_5);
        bigEyesLevelNone = (FrameLayout) bigEyesButtonsView.findViewById(com.camera.mi9.R.id.bigeyes_level_none);
        bigEyesNoneIcon = (ImageView) bigEyesButtonsView.findViewById(com.camera.mi9.R.id.bigeyes_none_icon);
        bigEyesLevel1Text = (TextView) bigEyesButtonsView.findViewById(com.camera.mi9.R.id.bigeyes_level_1);
        bigEyesLevel2Text = (TextView) bigEyesButtonsView.findViewById(com.camera.mi9.R.id.bigeyes_level_2);
        bigEyesLevel3Text = (TextView) bigEyesButtonsView.findViewById(com.camera.mi9.R.id.bigeyes_level_3);
        bigEyesLevel4Text = (TextView) bigEyesButtonsView.findViewById(com.camera.mi9.R.id.bigeyes_level_4);
        bigEyesLevel5Text = (TextView) bigEyesButtonsView.findViewById(com.camera.mi9.R.id.bigeyes_level_5);
        smoothIcon = (ImageView) findViewById(com.camera.mi9.R.id.smooth_btn);
        toneIcon = (ImageView) findViewById(com.camera.mi9.R.id.tone_btn);
        faceliftIcon = (ImageView) findViewById(com.camera.mi9.R.id.face_lift_btn);
        bigEyesIcon = (ImageView) findViewById(com.camera.mi9.R.id.big_eyes_btn);
        smoothLabel = (TextView) findViewById(com.camera.mi9.R.id.smooth_text);
        toneLabel = (TextView) findViewById(com.camera.mi9.R.id.tone_text);
        faceliftLabel = (TextView) findViewById(com.camera.mi9.R.id.face_lift_text);
        bigEyesLabel = (TextView) findViewById(com.camera.mi9.R.id.big_eyes_text);
        smoothPoint = separatorView = findViewById(com.camera.mi9.R.id.smooth_point);
        tonePoint = overlayView = findViewById(com.camera.mi9.R.id.tone_point);
        faceLiftPoint = faceLiftPointView = findViewById(com.camera.mi9.R.id.face_lift_point);
        bigEyesPoint = bigEyesIndicator = findViewById(com.camera.mi9.R.id.big_eyes_point);
        beautyPanels.add(skinButtonsView);
        beautyPanels.add(toneButtonsView);
        beautyPanels.add(faceliftButtonsView);
        beautyPanels.add(bigEyesButtonsView);
        beautyPager.setOffscreenPageLimit(3);
        beautyPager.setAdapter(new ViewListPagerAdapter(beautyPanels));
        smoothTab.setOnClickListener(new SmoothTabClickListener(this));
        toneTab.setOnClickListener(new ToneTabClickListener(this));
        faceLiftTab.setOnClickListener(new FaceLiftTabClickListener(this));
        bigEyesTab.setOnClickListener(new BigEyesTabClickListener(this));
        beautyPager.setOnPageChangeListener(new BeautyPageChangeListener(this));
        skinLevelNone.setOnClickListener(this);
        beautyLevel1Text.setOnClickListener(this);
        beautyLevel2Text.setOnClickListener(this);
        beautyLevel3Text.setOnClickListener(this);
        beautyLevel4Text.setOnClickListener(this);
        beautyLevel5Text.setOnClickListener(this);
        toneLevelNone.setOnClickListener(this);
        toneLevel1Text.setOnClickListener(this);
        toneLevel2Text.setOnClickListener(this);
        toneLevel3Text.setOnClickListener(this);
        toneLevel4Text.setOnClickListener(this);
        toneLevel5Text.setOnClickListener(this);
        faceliftLevelNone.setOnClickListener(this);
        faceLiftLevel1Text.setOnClickListener(this);
        faceLiftLevel2Text.setOnClickListener(this);
        faceLiftLevel3Text.setOnClickListener(this);
        faceLiftLevel4Text.setOnClickListener(this);
        faceLiftLevel5Text.setOnClickListener(this);
        bigEyesLevelNone.setOnClickListener(this);
        bigEyesLevel1Text.setOnClickListener(this);
        bigEyesLevel2Text.setOnClickListener(this);
        bigEyesLevel3Text.setOnClickListener(this);
        bigEyesLevel4Text.setOnClickListener(this);
        bigEyesLevel5Text.setOnClickListener(this);
        (gotoFilterFirstItemLayout = (FrameLayout) findViewById(com.camera.mi9.R.id.goto_filter_first_item)).setOnClickListener(new GotoFirstFilterClickListener(this));
        (filterList = effectRecyclerView = effectRecycler = (RecyclerView) findViewById(com.camera.mi9.R.id.filter_list)).setHasFixedSize(true);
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
        effectScrollView = scrollView = (ScrollView) findViewById(com.camera.mi9.R.id.effect_scrollview);
        (effectList = (RecyclerView) findViewById(com.camera.mi9.R.id.effect_list)).setHasFixedSize(true);
        effectLayoutManager = new EffectGridLayoutManager(this, 5, 1);
        effectList.setLayoutManager(effectLayoutManager);
        EffectAdapter localEffectAdapter = effectAdapter = new EffectAdapter(this, EffectRegistry.effects);
        effectList.setAdapter(localEffectAdapter);
        effectAdapter.setOnEffectChangeListener(new EffectChangeListener(this));
        (onlineEffectList = effectRecycler2 = (RecyclerView) findViewById(com.camera.mi9.R.id.online_effect_list)).setHasFixedSize(true);
        onlineEffectLayoutManager = new OnlineEffectGridLayoutManager(this, 5, 1);
        onlineEffectList.setLayoutManager(onlineEffectLayoutManager);
        OnlineEffectAdapter onlineAdapter = onlineEffectAdapter = new OnlineEffectAdapter(this);
        onlineEffectList.setAdapter(onlineAdapter);
        onlineEffectAdapter.setOnEffectChangeListener(new OnlineEffectChangeListener(this));
        (onlineGlassesAdapter = new OnlineGlassesEffectAdapter(this)).setOnEffectChangeListener(new GlassesEffectChangeListener(this));
        (onlineScenesAdapter = new OnlineScenesEffectAdapter(this)).setOnEffectChangeListener(new ScenesEffectChangeListener(this));
        (onlineFrameAdapter = new OnlineFrameEffectAdapter(this)).setOnEffectChangeListener(new FrameEffectChangeListener(this));
        (onlineNewAdapter = new OnlineNewEffectAdapter(this)).setOnEffectChangeListener(new NewEffectChangeListener(this));
        (onlineSummerAdapter = new OnlineSummerEffectAdapter(this)).setOnEffectChangeListener(new SummerEffectChangeListener(this));
        (downloadAdapter = new DownloadEffectAdapter(this, glassesList)).setOnEffectChangeListener(new DownloadEffectChangeListener(this));
        (stickerList = effectRecycler3 = (RecyclerView) findViewById(com.camera.mi9.R.id.sticker_list)).setHasFixedSize(true);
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
        initProModeViews();
        if (PreferenceManager.getDefaultSharedPreferences(this)
                .getString("preference_default_camera", "default_rear_camera").equals("default_rear_camera")) {
            flashButton.setVisibility(View.VISIBLE);
            flashToggleButton.setVisibility(View.INVISIBLE);
            applyBeautyLevel(10003);
        } else {
            flashButton.setVisibility(View.INVISIBLE);
            flashToggleButton.setVisibility(View.VISIBLE);
            applyBeautyLevel(10002);
        }
        filterPanel.animate().setDuration(250L).translationY(ScreenUtil.getScreenHeight());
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
        render.configureSizes(cameraController2.cameraPreview.previewSize, cameraController2.cameraPreview.pictureSize, false);
        List<EffectRegistry.EffectResource> effects = EffectRegistry.effects;
        if (effects != null && effects.size() > 0) {
            applyOnlineEffect(new EffectRegistry.BeautyEffect("none", -1, "none", "passthrough"));
        } else {
            applyOnlineEffect(new EffectRegistry.BeautyEffect("none", -1, "none", "passthrough"));
            EffectRegistry.effects = new ArrayList<>();
            EffectRegistry.initBeautyEffects();
        }
        try {
            if (renderController != null) {
                GLRender currentRender = renderController.glRender;
                if (currentRender != null) {
                    currentRender.clearFilters();
                    currentRender.setFilterType(currentFilter);
                }
            }
        } catch (Exception | Error e) {}
        moreList = (RecyclerView) findViewById(com.camera.mi9.R.id.rv_more);
        settingValues = new ArrayList<>();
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
        settingValues.add("setting");
        settingValues.add("hdr_off");
        // Drop the "preference_" prefix from the stored grid value
        settingValues.add(grid.substring(12, grid.length()));
        settingValues.add("touch_off");
        settingValues.add("timer_" + timer + "s");
        settingValues.add(shutterSound);
        settingValues.add("vignette_off");
        settingValues.add("tilt_shift_off");
        settingValues.add("reduction_off");
        settingValues.add("collage_off");
        settingValues.add(straighten);
        settingValues.add(zoomLens);
        settingValues.add(nightScene);
        settingValues.add("speed_off");
        moreAdapter = new MoreAdapter(this, settingValues);
        CameraStaggeredGridLayoutManager moreManager = moreLayoutManager = new CameraStaggeredGridLayoutManager(4, 1);
        moreList.setLayoutManager(moreManager);
        moreList.setAdapter(moreAdapter);
        moreAdapter.setOnItemClickListener(new MoreItemClickListener(this));
        exposureSeekBar = zoomSeekBar = (SeekBar) findViewById(com.camera.mi9.R.id.sb_exposure);
        exposurePlusIcon = exposureMinIcon = (ImageView) findViewById(com.camera.mi9.R.id.exposure_plus);
        exposureLessIcon = exposureMaxIcon = (ImageView) findViewById(com.camera.mi9.R.id.exposure_less);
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
        whiteScreenView = screenFlashOverlay = bottomContainer = (FrameLayout) findViewById(com.camera.mi9.R.id.white_screen_view);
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

    public final void handleShutterClick() {
        try {
            View ll_video_time = findViewById(R.id.ll_video_time);
            final RelativeLayout.LayoutParams record_params = (RelativeLayout.LayoutParams) ll_video_time.getLayoutParams();
            // Index 12 must exist. A shorter list throws, and the outer catch turns that into the
            // error toast.
            if (settingValues.get(12).equals("night_on")) {
                record_params.topMargin = DensityUtils.dpToPx(30.0f);
            } else {
                record_params.topMargin = DensityUtils.dpToPx(5.0f);
            }
            ll_video_time.setLayoutParams(record_params);
            autoFocusState = 0;
            // Mode 5 toggles on isCapturing2. The first tap queues a start and the next tap stops
            // or cancels it. Nothing happens unless the camera is ready and collage mode is off.
            if (CameraSettings.cameraMode == 5) {
                if (CameraMi14UltraApplication.cameraReady && !collageModeActive) {
                    if (!isCapturing2) {
                        try {
                            if (!PermissionUtils.isGranted("android.permission.RECORD_AUDIO")) {
                                requestMicrophonePermission();
                            } else {
                                // Stickers on screen are cleared before a recording is queued.
                                if (hasStickers()) {
                                    stickerView.clear();
                                }
                                applyCameraSettings();
                                hideTipAndAd();
                                progressBar.setVisibility(View.VISIBLE);
                                // Only ratios strictly between 1.8 and 1.9 get the larger 1.3
                                // scale. The icon checks below use a plain greater-than-1.8 test.
                                if (aspectRatio > 1.8d && aspectRatio < 1.9d) {
                                    progressBar.animate().scaleX(1.3f).scaleY(1.3f).setDuration(350L).start();
                                } else {
                                    progressBar.animate().scaleX(1.2f).scaleY(1.2f).setDuration(350L).start();
                                }
                                // The start is posted 350 ms later, matching the progress bar
                                // scale animation above. A second tap within that window reaches
                                // the removeMessages(275) branch.
                                recordHandler.sendEmptyMessageDelayed(275, 350L);
                                isCapturing2 = true;
                            }
                        } catch (Exception e3) {
                        }
                        // Returns whether or not recording was queued. Without audio permission
                        // isCapturing2 stays false, so the next tap tries again.
                        return;
                    }
                    if (CameraMi14UltraApplication.isRecordingVideo) {
                        CameraMi14UltraApplication.isRecordingVideo = false;
                        if (takePhotoButton != null) {
                            if (aspectRatio > 1.8d) {
                                takePhotoButton.setImageResource(R.drawable.ic_record_s8);
                            } else {
                                takePhotoButton.setImageResource(R.drawable.ic_record);
                            }
                        }
                        // Stopping is deferred when under 1200 ms or over 10000 ms have passed, to
                        // 1900 ms after the start. E.g. 500 ms elapsed gives a 1400 ms delay. Past
                        // 10000 ms the delay is negative and Handler clamps it to zero, so the
                        // stop runs on the next loop pass. Between 1200 and 10000 ms it stops at
                        // once.
                        if (System.currentTimeMillis() - recordStartTime2 < 1200 || System.currentTimeMillis() - recordStartTime2 > 10000) {
                            // Keep the recording running long enough before stopping it
                            getWindow().getDecorView().postDelayed(new Runnable() {
                                @Override // java.lang.Runnable
                                public void run() {
                                    refreshButtonVisibility();
                                    cancelPendingTimers();
                                    resetRecordProgress();
                                    if (cameraController2 != null) {
                                        cameraController2.stopRecording();
                                        resetMoreButton();
                                    }
                                }
                            }, 1900L - (System.currentTimeMillis() - recordStartTime2));
                        } else {
                            cancelPendingTimers();
                            resetRecordProgress();
                            if (cameraController2 != null) {
                                cameraController2.stopRecording();
                                resetMoreButton();
                            }
                        }
                    } else {
                        // No stop is needed here. Removing message 275 cancels a start still
                        // queued from the first tap if it has not fired within its 350 ms.
                        recordHandler.removeMessages(275);
                        cancelPendingTimers();
                        resetRecordProgress();
                    }
                    // Reached after both the stop and the cancel paths, so the next tap in mode 5
                    // starts over.
                    isCapturing2 = false;
                    return;
                }
                return;
            }
            // In this branch isVideoMode marks a recording in progress. A tap stops it when true
            // and starts it when false.
            if (this.capturing) {
                if (this.isVideoMode) {
                    this.isVideoMode = false;
                    if (this.cameraController2 != null) {
                        this.cameraController2.stopRecording();
                        resetMoreButton();
                    }
                    if (takePhotoButton != null) {
                        if (aspectRatio > 1.8d) {
                            takePhotoButton.setImageResource(R.drawable.ic_record_s8);
                        } else {
                            takePhotoButton.setImageResource(R.drawable.ic_record);
                        }
                    }
                    // The floating button always uses the plain record icon, whatever the aspect
                    // ratio.
                    FloatingCameraButton floatingCameraButton2 = this.floatingCameraButton;
                    if (floatingCameraButton2 != null) {
                        floatingCameraButton2.setImageResource(R.drawable.ic_record);
                    }
                } else if (!PermissionUtils.isGranted("android.permission.RECORD_AUDIO")) {
                    requestMicrophonePermission();
                } else {
                    this.isVideoMode = true;
                    if (takePhotoButton != null) {
                        if (aspectRatio > 1.8d) {
                            takePhotoButton.setImageResource(R.drawable.ic_record_end_s8);
                        } else {
                            takePhotoButton.setImageResource(R.drawable.ic_record_end);
                        }
                    }
                    FloatingCameraButton floatingCameraButton3 = this.floatingCameraButton;
                    if (floatingCameraButton3 != null) {
                        floatingCameraButton3.setImageResource(R.drawable.ic_record_end);
                    }
                    // Recording starts only when isRecording is set. Otherwise the unsupported
                    // media codec message is shown and isVideoMode stays true.
                    if (this.isRecording) {
                        if (this.glRender != null) {
                            // The save callback is set before startRecording so it is in place
                            // when the file is written. A null path does nothing. A real path is
                            // scanned and the thumbnail refreshed 800 ms later.
                            this.glRender.saveListener = new PermissionUtil.SaveCallback() {
                                @Override
                                public void onSaved(final String videoPath) {
                                    if (videoPath != null) {
                                        MainCameraMi14UltraActivity.this.getWindow().getDecorView().postDelayed(new Runnable() {
                                            @Override // java.lang.Runnable
                                            public void run() {
                                                MainCameraMi14UltraActivity.this.awaitingGallery = true;
                                                AppUtils.scanFile(MainCameraMi14UltraActivity.this.getApplicationContext(), videoPath);
                                                loadLastThumbnail();
                                                MainCameraMi14UltraActivity.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        MainCameraMi14UltraActivity.this.findViewById(R.id.ll_video_time).setAlpha(1.0f);
                                                        if (fadeAnimator2 != null) {
                                                            fadeAnimator2.cancel();
                                                        }
                                                        loadLastThumbnail();
                                                    }
                                                });
                                            }
                                        }, 800L);
                                    }
                                }
                            };
                        }
                        if (this.cameraController2 != null) {
                            this.cameraController2.startRecording();
                            disableMoreButton();
                        }
                    } else {
                        runOnUiThread(new ShowMessageRunnable(this, getString(R.string.not_support_media_codec)));
                    }
                }
            } else {
                if (isModeToggleSelected()) {
                    clearButtonSelection();
                }
                // Set before either the collage or the single shot path runs.
                this.captureReady = true;
                if (this.collageModeActive) {
                    // frameCount 0 captures at once. 3, 2 and 1 start countdowns of 2000, 500 and
                    // 125 ms. Any other value does nothing.
                    if (this.frameCount == 0) {
                        // Reading back the frame needs the GL thread, so render, capture and
                        // rotate all run there in that order.
                        this.glRender.queueRenderTask(new Runnable() {
                            @Override
                            public void run() {
                                MainCameraMi14UltraActivity.this.glRender.prepareSnapshot();
                                Bitmap bitmap = MainCameraMi14UltraActivity.this.glRender.readFrameBitmap();
                                Bitmap bitmap1 = MainCameraMi14UltraActivity.this.glRender.flipBitmap(bitmap);
                                CameraPreview preview = MainCameraMi14UltraActivity.this.cameraController2.cameraPreview;
                                try {
                                    // Capture feedback is skipped during a burst, when
                                    // the shutter is muted or there is no activity.
                                    if (!preview.burstMode && !CameraMi14UltraApplication.shutterMuted && preview.activity != null) {
                                        preview.activity.runOnUiThread(new PreviewCaptureTask(preview));
                                    }
                                    // Without an activity there is nowhere to post the delayed
                                    // shutter picture, so it is taken right away.
                                    if (preview.activity != null) {
                                        preview.activity.getWindow().getDecorView().postDelayed(new PreviewResetTask(preview), 120L);
                                    } else {
                                        preview.takePicture();
                                    }
                                } catch (Exception e3) {
                                }
                                // Runs even if the feedback block above threw, because that
                                // exception is swallowed.
                                collageController.addPhoto(bitmap1);
                            }
                        });
                    } else if (this.frameCount == 3) {
                        this.collageController.startCountdown(2000L);
                    } else if (this.frameCount == 2) {
                        this.collageController.startCountdown(500L);
                    } else if (this.frameCount == 1) {
                        this.collageController.startCountdown(125L);
                    }
                } else {
                    takePicture();
                }
            }
        } catch (Exception e4) {
            try {
                ToastHelper.makeToast(this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
            } catch (Exception e5) {
            }
            setGalleryPulse(false);
        }
    }

    /**
     * Looks up the pro-mode views by id and wires the five selector lists, the exposure bar and
     * their tab items. It must run after the content view is set, because findViewById returns
     * null before that and the calls below would then throw NullPointerException.
     */
    public final void initProModeViews() {
        this.focusImage = (ImageView) findViewById(R.id.pro_mode_hide_show);
        this.bottomBarView = findViewById(R.id.pro_mode_content_line);
        this.effectTabLayout = (LinearLayout) findViewById(R.id.horizontalScrollView_layout);
        this.filterScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        this.bottomLayout = (LinearLayout) findViewById(R.id.ll_scene);
        this.whiteBalanceLayout = (LinearLayout) findViewById(R.id.ll_white_balance);
        this.colorLayout = (LinearLayout) findViewById(R.id.ll_color);
        this.isoLayout = (LinearLayout) findViewById(R.id.ll_iso);
        this.exposureLayout = (LinearLayout) findViewById(R.id.ll_exposure);
        this.focusLayout = (LinearLayout) findViewById(R.id.ll_focus);
        this.exposureLayout2 = (LinearLayout) findViewById(R.id.ll_pro_mode_hide_show);
        this.effectLayout = (LinearLayout) findViewById(R.id.ll_bsb_exposure);
        this.isoLabel = (MarqueeTextView) findViewById(R.id.tv_iso);
        this.sceneLabel = (MarqueeTextView) findViewById(R.id.tv_scene);
        this.colorLabel = (MarqueeTextView) findViewById(R.id.tv_color);
        this.subtitleMarquee = (MarqueeTextView) findViewById(R.id.tv_white_balance);
        this.exposureLabel = (MarqueeTextView) findViewById(R.id.tv_exposure);
        this.focusLabel = (MarqueeTextView) findViewById(R.id.tv_focus);
        this.countdownText = (TextView) findViewById(R.id.pro_mode_name);
        this.sceneButton = (ImageButton) findViewById(R.id.ib_scene);
        this.whiteBalanceButton = (ImageButton) findViewById(R.id.ib_white_balance);
        this.colorButton = (ImageButton) findViewById(R.id.ib_color);
        this.isoButton = (ImageButton) findViewById(R.id.ib_iso);
        this.exposureButton = (ImageButton) findViewById(R.id.ib_exposure);
        this.focusButton = (ImageButton) findViewById(R.id.ib_focus);
        // This is captured as an effectively final local so the click handlers below can read
        // preferences when clicked.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        {
            {
                this.glassesRecycler = (RecyclerView) findViewById(R.id.rv_scene);
                this.sceneNames = new ArrayList();

                // The cast holds because sceneNames was just created as an ArrayList. The list
                // starts empty.
                this.sceneAdapter = new SceneAdapter(this, (ArrayList<String>) this.sceneNames);
                // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed. All five lists
                // use a horizontal row.
                this.effectLayoutManager4 = new LinearLayoutManager(this, 0, false);
                this.glassesRecycler.setAdapter(this.sceneAdapter);
                this.glassesRecycler.setLayoutManager(this.effectLayoutManager4);
                this.sceneAdapter.setOnItemClickListener(new SceneAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        cameraController2.applySettings();
                    }
                });
                this.glassesRecycler.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Any touch on the list restarts the hide timer. Returning false leaves
                        // the event to the RecyclerView, so scrolling and item clicks still work.
                        scheduleHideTask(new HideCountTextTask());
                        return false;
                    }
                });
                this.filterRecycler2 = (RecyclerView) findViewById(R.id.rv_white_balance);
                this.effectNames = new ArrayList();

                this.whiteBalanceAdapter = new WhiteBalanceAdapter(this, (ArrayList<String>) this.effectNames);
                this.effectLayoutManager5 = new LinearLayoutManager(this, 0, false);
                this.filterRecycler2.setAdapter(this.whiteBalanceAdapter);
                this.filterRecycler2.setLayoutManager(this.effectLayoutManager5);
                this.whiteBalanceAdapter.setOnItemClickListener(new WhiteBalanceAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        cameraController2.applySettings();
                    }
                });
                this.filterRecycler2.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        scheduleHideTask(new ExposureHideTask2());
                        return false;
                    }
                });
                this.colorList = (RecyclerView) findViewById(R.id.rv_color);
                this.colorItems = new ArrayList();

                this.colorAdapter = new ColorAdapter(this, (ArrayList<String>) this.colorItems);
                this.colorLayoutManager = new LinearLayoutManager(this, 0, false);
                this.colorList.setAdapter(this.colorAdapter);
                this.colorList.setLayoutManager(this.colorLayoutManager);
                this.colorAdapter.setOnItemClickListener(new ColorAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        cameraController2.applySettings();
                    }
                });
                this.colorList.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        scheduleHideTask(new ColorTouchTask());
                        return false;
                    }
                });
                this.colorRecyclerView = (RecyclerView) findViewById(R.id.rv_iso);
                this.effectNames2 = new ArrayList();

                this.isoAdapter = new ISOAdapter(this, (ArrayList<String>) this.effectNames2);
                this.downloadLayoutManager = new LinearLayoutManager(this, 0, false);
                this.colorRecyclerView.setAdapter(this.isoAdapter);
                this.colorRecyclerView.setLayoutManager(this.downloadLayoutManager);
                this.isoAdapter.setOnItemClickListener(new ISOAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        cameraController2.applySettings();
                    }
                });
                this.colorRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        scheduleHideTask(new GridHideTask());
                        return false;
                    }
                });
                // Exposure uses a seek bar instead of a list. Its panel is effectLayout, which
                // opens together with the bar.
                this.bubbleSeekBar = (BubbleSeekBar) findViewById(R.id.bsb_exposure);
                this.colorRecycler = (RecyclerView) findViewById(R.id.rv_focus);
                this.filterNames = new ArrayList();

                this.focusAdapter = new FocusAdapter(this, (ArrayList<String>) this.filterNames);
                this.colorLayoutManager2 = new LinearLayoutManager(this, 0, false);
                this.colorRecycler.setAdapter(this.focusAdapter);
                this.colorRecycler.setLayoutManager(this.colorLayoutManager2);
                this.focusAdapter.setOnItemClickListener(new FocusAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        cameraController2.applySettings();
                    }
                });
                this.colorRecycler.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        scheduleHideTask(new FocusHideTask());
                        return false;
                    }
                });
                this.bottomLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each item toggles. A second click on the selected item closes its panel
                        // and hides the label and line. Opening an item calls the hide methods of
                        // the other five, so at most one panel is open at a time.
                        if (bottomLayout.isSelected()) {
                            hideSceneSelector();
                            // 4 is View.INVISIBLE, which keeps the label's space in the layout.
                            // The 8 used for focusImage is GONE, and 0 is VISIBLE.
                            countdownText.setVisibility(View.INVISIBLE);
                            bottomBarView.setVisibility(View.INVISIBLE);
                        } else {
                            bottomLayout.setSelected(true);
                            sceneButton.setImageResource(R.drawable.ic_scene_slt);
                            StaticHelpers.setButtonColorFilter(MainCameraMi14UltraActivity.this, R.color.s10_accent_color, sceneButton);
                            focusImage.setVisibility(View.GONE);
                            glassesRecycler.setVisibility(View.VISIBLE);
                            bottomBarView.setVisibility(View.VISIBLE);
                            sceneLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));
                            countdownText.setVisibility(View.INVISIBLE);

                            // The preference is read at click time, so the label shows the scene
                            // stored now. It falls back to "auto" when unset.
                            String scene = defaultSharedPreferences.getString("preference_scene", "auto");
                            countdownText.setText(BitmapUtils.toDisplayName(scene));

                            hideIsoPanel();
                            resetColorButton();
                            hideWhiteBalancePanel();
                            hideExposurePanel();
                            hideFocusPanel();

                            // Opening restarts the delayed hide through scheduleHideTask. Each
                            // panel passes its own task type.
                            scheduleHideTask(new HideCountTextTask());
                        }
                    }
                });
                this.whiteBalanceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (whiteBalanceLayout.isSelected()) {
                            hideWhiteBalancePanel();
                            countdownText.setVisibility(View.INVISIBLE);
                            bottomBarView.setVisibility(View.INVISIBLE);
                        } else {
                            whiteBalanceLayout.setSelected(true);
                            whiteBalanceButton.setImageResource(R.drawable.ic_white_balance_slt);
                            StaticHelpers.setButtonColorFilter(MainCameraMi14UltraActivity.this, R.color.s10_accent_color, whiteBalanceButton);
                            focusImage.setVisibility(View.GONE);
                            filterRecycler2.setVisibility(View.VISIBLE);
                            bottomBarView.setVisibility(View.VISIBLE);
                            subtitleMarquee.setTextColor(getResources().getColor(R.color.primary_color_blue));
                            countdownText.setVisibility(View.INVISIBLE);

                            String WB = defaultSharedPreferences.getString("preference_white_balance", "auto");
                            countdownText.setText(BitmapUtils.toDisplayName(WB));

                            hideIsoPanel();
                            hideSceneSelector();
                            resetColorButton();
                            hideExposurePanel();
                            hideFocusPanel();
                            scheduleHideTask(new ExposureHideTask2());
                        }
                        // The strip scrolls right by one item width only on the first click of
                        // this item. The flag is set even when the click closes the panel, so no
                        // later click scrolls.
                        if (!isLevelOn)
                            filterScroll.smoothScrollBy(whiteBalanceLayout.getWidth(), 0);
                        isLevelOn = true;

                    }
                });
                this.colorLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (colorLayout.isSelected()) {
                            resetColorButton();
                            countdownText.setVisibility(View.INVISIBLE);
                            bottomBarView.setVisibility(View.INVISIBLE);
                        } else {
                            colorLayout.setSelected(true);
                            colorButton.setImageResource(R.drawable.ic_color_slt);
                            StaticHelpers.setButtonColorFilter(MainCameraMi14UltraActivity.this, R.color.s10_accent_color, colorButton);
                            focusImage.setVisibility(View.GONE);
                            colorList.setVisibility(View.VISIBLE);
                            bottomBarView.setVisibility(View.VISIBLE);
                            colorLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));
                            countdownText.setVisibility(View.INVISIBLE);

                            String colorEff = defaultSharedPreferences.getString("preference_color", "none");
                            // An unset or "none" color effect is shown as "standard", so the label
                            // never reads "none".
                            if (colorEff.equals("none"))
                                colorEff = "standard";

                            countdownText.setText(BitmapUtils.toDisplayName(colorEff));

                            hideIsoPanel();
                            hideSceneSelector();
                            hideWhiteBalancePanel();
                            hideExposurePanel();
                            hideFocusPanel();
                            scheduleHideTask(new ColorTouchTask());
                        }
                    }
                });
                this.isoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isoLayout.isSelected()) {
                            hideIsoPanel();
                            countdownText.setVisibility(View.INVISIBLE);
                            bottomBarView.setVisibility(View.INVISIBLE);
                        } else {
                            isoLayout.setSelected(true);
                            isoButton.setImageResource(R.drawable.ic_iso_slt);
                            StaticHelpers.setButtonColorFilter(MainCameraMi14UltraActivity.this, R.color.s10_accent_color, isoButton);
                            focusImage.setVisibility(View.GONE);
                            colorRecyclerView.setVisibility(View.VISIBLE);
                            bottomBarView.setVisibility(View.VISIBLE);
                            isoLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));
                            countdownText.setVisibility(View.INVISIBLE);
                            String isoEB = defaultSharedPreferences.getString("preference_iso", "auto");
                            countdownText.setText(BitmapUtils.toDisplayName(isoEB));

                            hideSceneSelector();
                            resetColorButton();
                            hideWhiteBalancePanel();
                            hideExposurePanel();
                            hideFocusPanel();
                            scheduleHideTask(new GridHideTask());
                        }
                    }
                });
                this.exposureLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (exposureLayout.isSelected()) {
                            hideExposurePanel();
                            countdownText.setVisibility(View.INVISIBLE);
                            bottomBarView.setVisibility(View.INVISIBLE);
                        } else {
                            exposureLayout.setSelected(true);
                            exposureButton.setImageResource(R.drawable.ic_exposure_btn_slt);
                            StaticHelpers.setButtonColorFilter(MainCameraMi14UltraActivity.this, R.color.s10_accent_color, exposureButton);
                            focusImage.setVisibility(View.GONE);
                            bubbleSeekBar.setVisibility(View.VISIBLE);
                            bottomBarView.setVisibility(View.VISIBLE);
                            effectLayout.setVisibility(View.VISIBLE);
                            exposureLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));
                            countdownText.setVisibility(View.INVISIBLE);
                            // String.valueOf on the float progress gives "0.0" for zero, which is
                            // shortened to "0". Other values keep their decimal form, so 1.5 stays
                            // "1.5" and -0.0 stays "-0.0".
                            String exp = String.valueOf(bubbleSeekBar.getProgressFloat());
                            if (exp.equals("0.0"))
                                exp = "0";
                            countdownText.setText(exp);
                            hideIsoPanel();
                            hideSceneSelector();
                            resetColorButton();
                            hideWhiteBalancePanel();
                            hideFocusPanel();
                            scheduleHideTask(new ExposureHideTask());
                        }
                        // This is the same one-time scroll as the white balance item. It has its
                        // own flag, so each item scrolls at most once.
                        if (!exposureScrolled)
                            filterScroll.smoothScrollBy(exposureLayout.getWidth(), 0);
                        exposureScrolled = true;
                    }
                });
                this.focusLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (focusLayout.isSelected()) {
                            hideFocusPanel();
                            countdownText.setVisibility(View.INVISIBLE);
                            bottomBarView.setVisibility(View.INVISIBLE);
                        } else {
                            focusLayout.setSelected(true);
                            focusButton.setImageResource(R.drawable.ic_focus_slt);
                            StaticHelpers.setButtonColorFilter(MainCameraMi14UltraActivity.this, R.color.s10_accent_color, focusButton);
                            focusImage.setVisibility(View.GONE);
                            colorRecycler.setVisibility(View.VISIBLE);
                            bottomBarView.setVisibility(View.VISIBLE);
                            focusLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));
                            countdownText.setVisibility(View.INVISIBLE);

                            // The stored focus mode must be at least 11 characters long, the
                            // length of "focus_mode_", or the substring below throws
                            // StringIndexOutOfBoundsException. With the default "focus_mode_auto"
                            // the label becomes "auto".
                            String mode = defaultSharedPreferences.getString("preference_focus_mode", "focus_mode_auto");
                            // strip the "focus_mode_" prefix
                            mode = mode.substring(11, mode.length());
                            countdownText.setText(BitmapUtils.toDisplayName(mode));

                            hideIsoPanel();
                            hideSceneSelector();
                            resetColorButton();
                            hideWhiteBalancePanel();
                            hideExposurePanel();
                            scheduleHideTask(new FocusHideTask());
                        }
                    }
                });
                this.focusImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        float toHeight = effectTabLayout.getHeight();
                        // translationYBy is relative, so every run moves both views up by another
                        // full tab height. The flag check and its reset below limit the move to
                        // once per raised state. The animation lasts 200 ms.
                        if (isHdrEnabled) {

                            effectTabLayout.animate().translationYBy(-toHeight).alpha(1.0f).setDuration(200L).start();
                            exposureLayout2.animate().translationYBy(-toHeight).alpha(1.0f).setDuration(200L).start();

                            focusImage.setVisibility(View.GONE);
                            isHdrEnabled = false;
                        }
                    }
                });
                // This repeats the focusImage handler, so tapping either view brings the tabs back
                // down.
                this.exposureLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        float toHeight = effectTabLayout.getHeight();
                        if (isHdrEnabled) {
                            effectTabLayout.animate().translationYBy(-toHeight).alpha(1.0f).setDuration(200L).start();

                            exposureLayout2.animate().translationYBy(-toHeight).alpha(1.0f).setDuration(200L).start();

                            focusImage.setVisibility(View.GONE);
                            isHdrEnabled = false;
                        }
                    }
                });
            }
        }
    }

    /**
     * The checks run in this order: debounce fast clicks, then the captureAllowed flag, then
     * storage, then an active countdown (a press here cancels it), and last the audio permission
     * for modes 4 and 5. A press rejected by an earlier check never reaches the later ones.
     */
    public final void handleCapture() {
        if (ClickUtils.isFastClick(ClickUtils.defaultKey())) {
            return;
        }
        if (!captureAllowed) {
            return;
        }
        if (availableStorage < 10L) {
            try {
                ToastHelper.makeToast(this, "Not enough storage", Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
            }
            return;
        }
        if (isCountdownRunning()) {
            cancelCountdown();
            try {
                ToastHelper.makeToast(this, getResources().getString(com.camera.mi9.R.string.cancelled_timer), Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
            }
            return;
        }
        int mode = CaptureMode.current;
        // Modes 4 and 5 record audio and need the microphone permission
        if ((mode != 4 && mode != 5) || PermissionUtils.isGranted("android.permission.RECORD_AUDIO")) {
            // The self-timer applies only when not recording and when the app-wide timer switch
            // allows it. A press while recording goes straight to startCapture.
            if (!recording && !CameraMi14UltraApplication.timerDisabled) {
                String timerValue = PreferenceManager.getDefaultSharedPreferences(this).getString("preference_timer", "0");
                long delay = 0L;
                try {
                    // The preference holds seconds as text, so "3" gives 3000 ms. A value that is
                    // not a number leaves the delay at 0, which captures at once.
                    delay = Integer.parseInt(timerValue) * 1000L;
                } catch (NumberFormatException ignored) {
                }
                if (delay == 0L) {
                    handleShutterClick();
                } else {
                    // Set the flag before scheduling, so a press that arrives before the task
                    // fires already sees a running countdown.
                    countdownState = 1;
                    countdownEndMillis = System.currentTimeMillis() + delay;
                    countdownTask = new CountdownTask(this);
                    countdownTimer.schedule(countdownTask, delay);
                }
            } else {
                handleShutterClick();
            }
            return;
        }
        requestMicrophonePermission();
    }

    public boolean isModeToggleSelected() {
        ImageButton button = modeToggleButton;
        if (button == null) {
            return false;
        }
        return button.isSelected();
    }

    /**
     * Takes one still picture on the current device. Any exception is swallowed, so a failure does
     * nothing and shows no message. It returns early with no effect when the controller, the
     * device or the camera is null.
     */
    public final void takePicture() {
        int exposure = 0;
        countdownState = 0;
        CameraHolder controller = this.cameraController2;
        if (controller != null) {
            CameraPreview device = controller.cameraPreview;
            if (device != null) {
                GLRender render = glRender;
                // Front-camera screen flash: show the overlay and raise the window brightness to
                // 1.0, the maximum the window attribute takes.
                if (render != null && render.isFrontCamera && CameraMi14UltraApplication.frontScreenFlashOn) {
                    screenFlashOverlay.setVisibility(View.VISIBLE);
                    Window window = getWindow();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.screenBrightness = 1.0F;
                    window.setAttributes(attributes);
                }
                try {
                    // The unlocked null check skips the work cheaply. The check is repeated under
                    // the device lock because the camera can be released while this runs.
                    if (device.camera != null) {
                        int rotation = device.imageRotation;
                        synchronized (device) {
                            if (device.camera != null) {
                                Camera.Parameters parameters = device.camera.getParameters();
                                parameters.setRotation(rotation);
                                device.camera.setParameters(parameters);
                            }
                        }
                        // Clear the previous shot's images and exposure steps, so that a capture
                        // without bracketing never reuses old steps.
                        device.burstBuffers.clear();
                        device.exposureCompensations = null;
                        device.burstCount = 0;
                        // This stores the activity's bracketing setting on the device and branches
                        // on it in the same expression.
                        if (device.burstMode = device.activity.isHdrOn()) {
                            if (device.activity != null) {
                                device.activity.runOnUiThread(new BracketStartRunnable(device));
                            }
                            Camera.Parameters parameters = device.camera.getParameters();
                            // With bracketCount 5, halfCount is 2.
                            int halfCount = device.bracketCount / 2;
                            parameters.getMinExposureCompensation();
                            parameters.getMaxExposureCompensation();
                            Camera.Parameters stepParameters = device.camera.getParameters();
                            // A step of 1/3 EV is used when the camera reports 0 or throws while
                            // reading its step.
                            float step = 0.33333334F;
                            float reportedStep = 0.33333334F;
                            try {
                                reportedStep = stepParameters.getExposureCompensationStep();
                            } catch (Exception ignored) {
                            }
                            if (reportedStep != 0.0F) {
                                step = reportedStep;
                            }
                            // Exposure stays 0 if the current compensation can't be read.
                            try {
                                if (device.camera != null) {
                                    exposure = device.camera.getParameters().getExposureCompensation();
                                }
                            } catch (Exception ignored) {
                            }
                            Math.max((int) ((device.bracketRange / halfCount + 1e-05) / step), 1);
                            ArrayList<Integer> steps = new ArrayList<>();
                            steps.add(exposure);
                            device.exposureCompensations = steps;
                            device.burstCount = steps.size();
                        }
                        // Autofocus runs before the shot when the user asked for it and the focus
                        // preference is auto. Otherwise the camera's real focus mode decides. A
                        // failure while reading the parameters falls back to
                        // FallbackCaptureCallback.
                        if (device.activity.isFocusBeforeCapture() && device.getFocusModeName().equals("focus_mode_auto")) {
                            device.startAutoFocus();
                        } else {
                            try {
                                if (device.camera != null) {
                                    if (device.camera.getParameters().getFocusMode().equals("auto")) {
                                        device.startAutoFocus();
                                    } else {
                                        device.captureWith(new CaptureCallback(device));
                                    }
                                }
                            } catch (Exception e) {
                                device.captureWith(new CaptureCallback(device));
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    public boolean isDelayPending() {
        return delayState == 1;
    }

    /**
     * Manual mode: the pro panel shows in place of the filter and beauty buttons, its lists hold
     * what the open camera offers, its stored picks go on the camera, and the exposure bar takes
     * the camera's range.
     */
    public final void showProMode() {
        RelativeLayout panel = (RelativeLayout) findViewById(com.camera.mi9.R.id.pro_mode);
        panel.setAlpha(1.0F);
        panel.setVisibility(View.VISIBLE);
        beautyButton.setVisibility(View.INVISIBLE);
        filterButton.setVisibility(View.GONE);
        try {
            Camera.Parameters parameters = cameraController2.cameraPreview.camera.getParameters();
            fillProModeList(sceneNames, sceneAdapter, parameters.getSupportedSceneModes());
            fillProModeList(effectNames, whiteBalanceAdapter, parameters.getSupportedWhiteBalance());
            fillProModeList(colorItems, colorAdapter, parameters.getSupportedColorEffects());
            fillProModeList(effectNames2, isoAdapter, cameraController2.isoValues);
            fillProModeList(filterNames, focusAdapter, cameraController2.cameraPreview.getCameraCapabilities().focusModes);
        } catch (Exception ignored) {
        }
        cameraController2.applySettings();
        setupExposureSeekBar(this);
    }

    private static void fillProModeList(List<String> items, RecyclerView.Adapter<?> adapter, List<String> values) {
        items.clear();
        if (values != null) {
            items.addAll(values);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Leaves pro mode. It hides the pro panel, resets the mode controller and brings back the
     * beauty, filter and gallery buttons.
     */
    public final void exitProMode() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        ((RelativeLayout) findViewById(com.camera.mi9.R.id.pro_mode)).setVisibility(View.INVISIBLE);
        proModeBar.setVisibility(View.GONE);
        cameraController.reset();
        beautyButton.setVisibility(View.VISIBLE);
        filterButton.setVisibility(View.VISIBLE);
        galleryButton.setVisibility(View.VISIBLE);
        GLRender render = glRender;
        // On the front camera the flash button is turned back on and set to off, because front
        // flash mode restarts at "front_flash_off".
        if (render != null && render.isFrontCamera) {
            flashButton.setClickable(true);
            flashButton.setImageResource(com.camera.mi9.R.drawable.ic_flash_off);
            flashButton.setColorFilter(-1);
            frontFlashMode = "front_flash_off";
        }
        refreshButtonVisibility();
        GLRender currentRender = glRender;
        // The front beauty level is applied again after the UI refresh. Its default is 3, the same
        // default updateBeautyTabs uses.
        if (currentRender != null && currentRender.isFrontCamera) {
            applyBeautyLevel(preferences.getInt("preference_front_beauty_level", 3));
        }
    }

    public boolean isBeautyStateOne() {
        return beautyState == 1;
    }

    /**
     * Both cameras show the seek bar and its icons. Only the rear camera also hides the lock
     * button. The camera's exposure is always unlocked at the end.
     */
    public void resetExposureUi() {
        exposureLockButton.setImageResource(com.camera.mi9.R.drawable.exposure_unlocked);
        exposureLockButton.setSelected(false);
        if (!glRender.isFrontCamera) {
            exposureLockButton.setVisibility(View.INVISIBLE);
            zoomSeekBar.setVisibility(View.VISIBLE);
            exposureMinIcon.setVisibility(View.VISIBLE);
            exposureLessIcon.setVisibility(View.VISIBLE);
        } else {
            zoomSeekBar.setVisibility(View.VISIBLE);
            exposureMinIcon.setVisibility(View.VISIBLE);
            exposureLessIcon.setVisibility(View.VISIBLE);
        }
        cameraController2.unlockExposure();
    }

    public boolean isAuxDelayPending() {
        return auxDelayState == 1;
    }

    /**
     * First paints all four beauty tabs as unselected (-1 is opaque white). Then it highlights
     * only the first selected tab, in the order smooth, tone, facelift, big eyes, and loads that
     * tab's level into the progress control.
     */
    public final void updateBeautyTabs() {
        smoothIcon.setImageResource(com.camera.mi9.R.drawable.ic_beauty_smooth);
        smoothIcon.setColorFilter(-1);
        toneIcon.setImageResource(com.camera.mi9.R.drawable.ic_beauty_tone);
        toneIcon.setColorFilter(-1);
        faceliftIcon.setImageResource(com.camera.mi9.R.drawable.ic_beauty_facelift);
        faceliftIcon.setColorFilter(-1);
        bigEyesIcon.setImageResource(com.camera.mi9.R.drawable.ic_beauty_big_eyes);
        bigEyesIcon.setColorFilter(-1);
        smoothLabel.setTextColor(-1);
        toneLabel.setTextColor(-1);
        faceliftLabel.setTextColor(-1);
        bigEyesLabel.setTextColor(-1);
        boolean smooth = this.smoothSelected;
        int level = 0;
        if (smooth) {
            smoothIcon.setImageResource(com.camera.mi9.R.drawable.ic_beauty_smooth_sel);
            StaticHelpers.setImageColorFilter(this, com.camera.mi9.R.color.s10_accent_color, smoothIcon);
            StaticHelpers.setTextColorFromRes(this, com.camera.mi9.R.color.primary_color_blue, smoothLabel);
            GLRender render = glRender;
            if (render != null) {
                // Smooth has separate front and rear levels, with defaults 3 and 0. With no
                // renderer, or with no tab selected, the level stays 0.
                level = render.isFrontCamera
                        ? PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_front_beauty_level", 3)
                        : PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_rear_beauty_level", 0);
            }
        } else if (toneSelected) {
            toneIcon.setImageResource(com.camera.mi9.R.drawable.ic_beauty_tone_sel);
            StaticHelpers.setImageColorFilter(this, com.camera.mi9.R.color.s10_accent_color, toneIcon);
            toneLabel.setTextColor(getResources().getColor(com.camera.mi9.R.color.primary_color_blue));
            level = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_tone_level", 0);
        } else if (faceliftSelected) {
            faceliftIcon.setImageResource(com.camera.mi9.R.drawable.ic_beauty_facelift_sel);
            StaticHelpers.setImageColorFilter(this, com.camera.mi9.R.color.s10_accent_color, faceliftIcon);
            faceliftLabel.setTextColor(getResources().getColor(com.camera.mi9.R.color.primary_color_blue));
            level = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_facelift_level", 0);
        } else if (bigEyesSelected) {
            bigEyesIcon.setImageResource(com.camera.mi9.R.drawable.ic_beauty_big_eyes_sel);
            StaticHelpers.setImageColorFilter(this, com.camera.mi9.R.color.s10_accent_color, bigEyesIcon);
            bigEyesLabel.setTextColor(getResources().getColor(com.camera.mi9.R.color.primary_color_blue));
            level = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_bigeyes_level", 0);
        }
        setBeautyProgress(level);
    }

    public boolean isCountdownRunning() {
        return countdownState == 1;
    }

    /**
     * Maps exposure compensation onto the seek bar, which starts at 0. If min is -12 and max is
     * 12, the max is 24, and a current value of 0 gives progress 12. onProgressChanged maps it
     * back as min + progress. Any failure leaves the bar as it was.
     */
    public void setupExposureSeekBar() {
        try {
            final CameraPreview preview = cameraController2.cameraPreview;
            if (preview != null) {
                final CameraPreview.CameraCapabilities caps = preview.getCameraCapabilities();
                if (caps != null) {
                    if (caps.exposureCompensationSupported) {
                        zoomSeekBar.setMax(caps.maxExposure - caps.minExposure);
                        int current;
                        final SeekBar seekBar = zoomSeekBar;
                        try {
                            if (preview.camera != null) {
                                current = preview.camera.getParameters().getExposureCompensation();
                            } else {
                                current = 0;
                            }
                        } catch (Exception e) {
                            current = 0;
                        }
                        seekBar.setProgress(current - caps.minExposure);
                        zoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                                // The lock and the previewRunning check keep compensation from
                                // being set on a camera whose preview is not running. Those
                                // changes are dropped without any message.
                                synchronized (preview) {
                                    if (preview.previewRunning) {
                                        try {
                                            preview.setExposureCompensation(caps.minExposure + progress);
                                        } catch (RuntimeException ex) {
                                            try {
                                                ToastHelper.makeToast(MainCameraMi14UltraActivity.this, getResources().getString(com.camera.mi9.R.string.failed_to_adjust_exposure_compensation), Toast.LENGTH_SHORT).show();
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    }
                                }
                            }

                            public void onStartTrackingTouch(SeekBar bar) {
                            }

                            public void onStopTrackingTouch(SeekBar bar) {
                                int progress = bar.getProgress();
                                // The same progress value is written under both the front and rear
                                // keys.
                                PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).edit().putInt("front_camera_exposure", progress).apply();
                                PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).edit().putInt("rear_camera_exposure", progress).apply();
                                exposureAdjusted = true;
                            }
                        });
                        zoomSeekBar.setOnTouchListener(new View.OnTouchListener() {
                            // Returns false, so the SeekBar still handles the touch itself. On the
                            // rear camera a touch closes the controls when beautyState is 1 and
                            // keeps the bar shown for 3000 ms.
                            public boolean onTouch(View v, MotionEvent event) {
                                if (!glRender.isFrontCamera) {
                                    if (isBeautyStateOne()) {
                                        hideControls();
                                    }
                                    showSeekBarTemporarily(3000L);
                                }
                                return false;
                            }
                        });
                        // Both branches end by setting the camera's compensation to 0.
                        preview.setExposureCompensation(0);
                    } else {
                        preview.setExposureCompensation(0);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public boolean isPhotoMode() {
        return CaptureMode.current == 0;
    }

    /**
     * Finds the most relevant gallery item off the UI thread and shows it as the gallery
     * thumbnail. Any exception or OutOfMemoryError gives null, which shows the empty-gallery icon.
     */
    public void loadLastThumbnail() {
        final MainCameraMi14UltraActivity activity = this;
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                try {
                    ArrayList<Image> items = new ArrayList<>();
                    Cursor cursor = activity.getApplicationContext().getContentResolver().query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media._ID},
                            null,
                            null,
                            MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            String data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                            long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                            // Images only count if their size is above 0 and below 100 MiB, which
                            // is 104,857,600 bytes.
                            if (size > 0 && size < 1024 * 1024 * 100) {
                                String dateStr = String.valueOf(dateAdded);
                                // Millisecond timestamps are cut down to seconds
                                if (dateStr.length() == 13) {
                                    items.add(new Image(data, Long.valueOf(dateStr.substring(0, 10)), name, 0L));
                                } else {
                                    items.add(new Image(data, dateAdded, name, 0L));
                                }
                            }
                        }
                        cursor.close();
                    }

                    Cursor videoCursor = activity.getApplicationContext().getContentResolver().query(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media._ID, MediaStore.Video.Media.DURATION},
                            null,
                            null,
                            MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
                    if (videoCursor != null) {
                        while (videoCursor.moveToNext()) {
                            String data = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DATA));
                            String name = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                            long dateAdded = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
                            long duration = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                            // Videos with no positive duration are skipped.
                            if (duration > 0) {
                                String dateStr = String.valueOf(dateAdded);
                                if (dateStr.length() == 13) {
                                    items.add(new Image(data, Long.valueOf(dateStr.substring(0, 10)), name, duration));
                                } else {
                                    items.add(new Image(data, dateAdded, name, duration));
                                }
                            }
                        }
                        videoCursor.close();
                    }

                    // The sort order comes from Image's own comparator. After the reverse, the
                    // first item is the one chosen, so the DESC order of the queries does not
                    // matter.
                    Collections.sort(items, new Image());
                    Collections.reverse(items);
                    if (items.size() > 0) {
                        String path = items.get(0).path;
                        if (AppUtils.isImagePath(path)) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // A sample size of 4 decodes at a quarter of the width and height,
                            // which is 1/16 of the pixels.
                            options.inSampleSize = 4;
                            // On API 29 and later the file is reached through its media URI, not
                            // its raw path.
                            if (Build.VERSION.SDK_INT >= 29) {
                                return AppUtils.decodeSampledBitmap(activity, path, options);
                            }
                            return MainCameraMi14UltraActivity.rotateBitmapByExif(activity, BitmapFactory.decodeFile(path, options), path);
                        }

                        if (Build.VERSION.SDK_INT >= 29) {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(activity, AppUtils.getImageUri(activity, path));
                            // The frame is taken near 1,000,000 microseconds, which is 1 second
                            // into the video. If no frame comes back, it waits 500 ms and tries
                            // once more.
                            Bitmap thumbnail = retriever.getFrameAtTime(1000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                            if (thumbnail != null) {
                                return thumbnail;
                            }
                            Thread.sleep(500L);
                            MediaMetadataRetriever retriever2 = new MediaMetadataRetriever();
                            retriever2.setDataSource(activity, AppUtils.getImageUri(activity, path));
                            return retriever2.getFrameAtTime(1000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        }

                        // Before API 29, the micro thumbnail is tried first. If there is none, a
                        // frame is grabbed directly. The whole attempt is repeated once after 500
                        // ms.
                        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MICRO_KIND);
                        if (thumbnail == null) {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(path);
                            thumbnail = retriever.getFrameAtTime(1000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        }
                        if (thumbnail != null) {
                            return thumbnail;
                        }
                        Thread.sleep(500L);
                        thumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MICRO_KIND);
                        if (thumbnail == null) {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(path);
                            thumbnail = retriever.getFrameAtTime(1000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        }
                        return thumbnail;
                    }
                } catch (Exception | OutOfMemoryError ignored) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                SystemUiUtils unused = bottomPanel;
                if (bitmap != null) {
                    MainCameraMi14UltraActivity.this.onPhotoThumbnailReady(bitmap);
                    setGalleryPulse(false);
                } else {
                    CircleImageView imageView = findViewById(com.camera.mi9.R.id.civ_gallery);
                    int bottom = imageView.getPaddingBottom();
                    int top = imageView.getPaddingTop();
                    int right = imageView.getPaddingRight();
                    int left = imageView.getPaddingLeft();
                    imageView.setImageBitmap(null);
                    imageView.setImageResource(com.camera.mi9.R.drawable.ic_gallery_none);
                    imageView.setPadding(left, top, right, bottom);
                    captureReady = false;
                    setGalleryPulse(false);
                }
                // All three animators are cancelled and set to null whatever the result, so none
                // of them keeps running over the new thumbnail.
                if (MainCameraMi14UltraActivity.this.animatorSet3 != null) {
                    MainCameraMi14UltraActivity.this.animatorSet3.cancel();
                    MainCameraMi14UltraActivity.this.animatorSet3 = null;
                }
                if (MainCameraMi14UltraActivity.this.focusAnimatorSet != null) {
                    MainCameraMi14UltraActivity.this.focusAnimatorSet.cancel();
                    MainCameraMi14UltraActivity.this.focusAnimatorSet = null;
                }
                if (MainCameraMi14UltraActivity.this.closeAnimator != null) {
                    MainCameraMi14UltraActivity.this.closeAnimator.cancel();
                    MainCameraMi14UltraActivity.this.closeAnimator = null;
                }
            }
        }.execute();
    }

    /**
     * settingValues is read by fixed index: 1 for HDR, 6 for vignette, 7 for tilt. It needs at
     * least 8 non-null entries, or these getters throw.
     */
    public boolean isHdrOn() {
        return settingValues.get(1).equals("hdr_on");
    }

    /** The "focus, then shoot" setting. */
    public boolean isFocusBeforeCapture() {
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_photo_focus_shoot", false);
    }

    public void onPhotoThumbnailReady(Bitmap bitmap) {
        // Front-screen flash: hide the bottom controls and set this window's brightness to the
        // current system brightness value. This is skipped when glRender is still null.
        if (glRender != null && glRender.isFrontCamera && CameraMi14UltraApplication.frontScreenFlashOn) {
            bottomContainer.setVisibility(View.GONE);

            ContentResolver contentResolver = getApplicationContext().getContentResolver();
            int brightness;
            try {
                brightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
            } catch (Settings.SettingNotFoundException e) {
                brightness = 0;
            }
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The system setting runs 0 to 255 while the window field takes 0.0 to 1.0, hence the
            // float divide: a stored 128 gives about 0.502. If the setting is missing, the
            // fallback 0 becomes 0.0f, the lowest window brightness.
            lp.screenBrightness = brightness / 255.0f;
            window.setAttributes(lp);
        }
        ((CircleImageView) findViewById(R.id.civ_gallery)).setImageBitmap(bitmap);
        // The thumbnail pops up only while locked, with a capture in flight or a pending show, and
        // only when picture review is off. Clearing the pending flag first makes that pending show
        // happen once.
        if ((isLocked && (captureReady || needsShowPhotoInGallery)) && !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_review_pictures", false)) {
            needsShowPhotoInGallery = false;
            galleryButton.setVisibility(View.VISIBLE);
            Animation scaleOut = AnimationUtils.loadAnimation(this, R.anim.anim_gallery_scale_out);
            galleryButton.startAnimation(scaleOut);
            // In video mode any pending hide task is cancelled and the state reset to 0 before the
            // new task replaces it. In other modes the field is overwritten without a cancel.
            if (isVideoModeActive()) {
                cancelGalleryHide();
            }
            galleryHideState = 1;
            // A TimerTask can be scheduled only once, so each hide needs a fresh task. Reusing one
            // makes Timer.schedule throw IllegalStateException.
            hideGalleryTask = new GalleryHideTask();
            // The task runs on the Timer's own background thread after 3000 ms, not on the UI
            // thread.
            hideGalleryTimer.schedule(hideGalleryTask, 3000);
        }
        // Reset on every thumbnail, whether or not the pop-up ran.
        captureReady = false;
        if (needsSaveNotification) {
            // With no watermark, stickers, AI, face detection or suspended beauty, the save
            // message waits 350 ms. With any of those it waits 100 ms. Both paths end in the
            // handler's what == 0 case.
            if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_photo_watermark", false) && !hasStickers() && !aiMode && !faceDetectEnabled && !beautySuspended) {
                handler.sendEmptyMessageDelayed(0, 350);
            } else {
                handler.sendEmptyMessageDelayed(0, 100);
            }
        }
    }

    public boolean isTiltLineShift() {
        // Index 7 holds a single tilt value that this method and isTiltShiftOn both test, so at
        // most one of them is true.
        return settingValues.get(7).equals("tilt_line_shift");
    }

    /**
     * Refreshes the video size button and picker only in camera modes 4 and 5. Exactly one item
     * gets the accent tint and every other item is set back to -1 (opaque white), since tints
     * persist between calls. A stored value that matches no branch leaves every view as it was.
     */
    public final void updateVideoSizeIcons() {
        String str;
        if (CameraSettings.cameraMode == 4 || CameraSettings.cameraMode == 5) {
            // The front list has no UHD entry, so the UHD icon and label are left untouched on
            // this path.
            if (glRender.isFrontCamera) {
                // Front default: VGA at up to 1024 MB of device memory, HD above that.
                if (CameraMi14UltraApplication.deviceMemoryMb <= 1024) {
                    str = PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraApplication.appContext).getString("front_camera_video_size", "video_size_vga");
                } else {
                    str = PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraApplication.appContext).getString("front_camera_video_size", "video_size_hd");
                }
                if (str != null) {
                    if (str.equals("video_size_fhd")) {
                        videoSizeButton.setImageResource(R.drawable.ic_video_fhd);
                        fhdIcon.setImageResource(R.drawable.ic_video_item_fhd_sel);
                        StaticHelpers.setImageColorFilter(this, R.color.s10_accent_color, fhdIcon);
                        squareIcon.setImageResource(R.drawable.ic_video_item_1_1);
                        squareIcon.setColorFilter(-1);
                        hdIcon.setImageResource(R.drawable.ic_video_item_hd);
                        hdIcon.setColorFilter(-1);
                        vgaIcon.setImageResource(R.drawable.ic_video_item_vga);
                        vgaIcon.setColorFilter(-1);
                        StaticHelpers.setTextColorFromRes(this, R.color.s10_accent_color, fhdLabel);
                        squareLabel.setTextColor(-1);
                        hdLabel.setTextColor(-1);
                        vgaLabel.setTextColor(-1);
                    } else if (str.equals("video_size_1_1")) {
                        videoSizeButton.setImageResource(R.drawable.ic_video_1_1);
                        fhdIcon.setImageResource(R.drawable.ic_video_item_fhd);
                        fhdIcon.setColorFilter(-1);
                        squareIcon.setImageResource(R.drawable.ic_video_item_1_1_sel);
                        StaticHelpers.setImageColorFilter(this, R.color.s10_accent_color, squareIcon);
                        hdIcon.setImageResource(R.drawable.ic_video_item_hd);
                        hdIcon.setColorFilter(-1);
                        vgaIcon.setImageResource(R.drawable.ic_video_item_vga);
                        vgaIcon.setColorFilter(-1);
                        fhdLabel.setTextColor(-1);
                        StaticHelpers.setTextColorFromRes(this, R.color.s10_accent_color, squareLabel);
                        hdLabel.setTextColor(-1);
                        vgaLabel.setTextColor(-1);
                    } else if (str.equals("video_size_hd")) {
                        videoSizeButton.setImageResource(R.drawable.ic_video_hd);
                        fhdIcon.setImageResource(R.drawable.ic_video_item_fhd);
                        fhdIcon.setColorFilter(-1);
                        squareIcon.setImageResource(R.drawable.ic_video_item_1_1);
                        squareIcon.setColorFilter(-1);
                        hdIcon.setImageResource(R.drawable.ic_video_item_hd_sel);
                        StaticHelpers.setImageColorFilter(this, R.color.s10_accent_color, hdIcon);
                        vgaIcon.setImageResource(R.drawable.ic_video_item_vga);
                        vgaIcon.setColorFilter(-1);
                        fhdLabel.setTextColor(-1);
                        squareLabel.setTextColor(-1);
                        StaticHelpers.setTextColorFromRes(this, R.color.s10_accent_color, hdLabel);
                        vgaLabel.setTextColor(-1);
                    } else if (str.equals("video_size_vga")) {
                        videoSizeButton.setImageResource(R.drawable.ic_video_vga);
                        fhdIcon.setImageResource(R.drawable.ic_video_item_fhd);
                        fhdIcon.setColorFilter(-1);
                        squareIcon.setImageResource(R.drawable.ic_video_item_1_1);
                        squareIcon.setColorFilter(-1);
                        hdIcon.setImageResource(R.drawable.ic_video_item_hd);
                        hdIcon.setColorFilter(-1);
                        vgaIcon.setImageResource(R.drawable.ic_video_item_vga_sel);
                        StaticHelpers.setImageColorFilter(this, R.color.s10_accent_color, vgaIcon);
                        fhdLabel.setTextColor(-1);
                        squareLabel.setTextColor(-1);
                        hdLabel.setTextColor(-1);
                        StaticHelpers.setTextColorFromRes(this, R.color.s10_accent_color, vgaLabel);
                    }
                } else {
                    videoSizeButton.setImageResource(R.drawable.ic_video_vga);
                    fhdIcon.setImageResource(R.drawable.ic_video_item_fhd);
                    fhdIcon.setColorFilter(-1);
                    squareIcon.setImageResource(R.drawable.ic_video_item_1_1);
                    squareIcon.setColorFilter(-1);
                    hdIcon.setImageResource(R.drawable.ic_video_item_hd);
                    hdIcon.setColorFilter(-1);
                    vgaIcon.setImageResource(R.drawable.ic_video_item_vga_sel);
                    StaticHelpers.setImageColorFilter(this, R.color.s10_accent_color, vgaIcon);
                    fhdLabel.setTextColor(-1);
                    squareLabel.setTextColor(-1);
                    hdLabel.setTextColor(-1);
                    StaticHelpers.setTextColorFromRes(this, R.color.s10_accent_color, vgaLabel);
                }
            } else {
                if (CameraMi14UltraApplication.deviceMemoryMb <= 1024) {
                    str = PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraApplication.appContext).getString("rear_camera_video_size", "video_size_vga");
                } else if (CameraMi14UltraApplication.deviceMemoryMb <= 1024 || CameraMi14UltraApplication.deviceMemoryMb > 2048) {
                    str = PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraApplication.appContext).getString("rear_camera_video_size", "video_size_fhd");
                } else {
                    str = PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraApplication.appContext).getString("rear_camera_video_size", "video_size_hd");
                }
                if (str != null) {
                    if (str.equals("video_size_uhd")) {
                        videoSizeButton.setImageResource(R.drawable.ic_video_uhd);
                        uhdIcon.setImageResource(R.drawable.ic_video_item_uhd_sel);
                        StaticHelpers.setImageColorFilter(this, R.color.s10_accent_color, uhdIcon);
                        fhdIcon.setImageResource(R.drawable.ic_video_item_fhd);
                        fhdIcon.setColorFilter(-1);
                        squareIcon.setImageResource(R.drawable.ic_video_item_1_1);
                        squareIcon.setColorFilter(-1);
                        hdIcon.setImageResource(R.drawable.ic_video_item_hd);
                        hdIcon.setColorFilter(-1);
                        vgaIcon.setImageResource(R.drawable.ic_video_item_vga);
                        vgaIcon.setColorFilter(-1);
                        StaticHelpers.setTextColorFromRes(this, R.color.s10_accent_color, uhdLabel);
                        fhdLabel.setTextColor(-1);
                        squareLabel.setTextColor(-1);
                        hdLabel.setTextColor(-1);
                        vgaLabel.setTextColor(-1);
                    } else if (str.equals("video_size_fhd")) {
                        videoSizeButton.setImageResource(R.drawable.ic_video_fhd);
                        uhdIcon.setImageResource(R.drawable.ic_video_item_uhd);
                        uhdIcon.setColorFilter(-1);
                        fhdIcon.setImageResource(R.drawable.ic_video_item_fhd_sel);
                        StaticHelpers.setImageColorFilter(this, R.color.s10_accent_color, fhdIcon);
                        squareIcon.setImageResource(R.drawable.ic_video_item_1_1);
                        squareIcon.setColorFilter(-1);
                        hdIcon.setImageResource(R.drawable.ic_video_item_hd);
                        hdIcon.setColorFilter(-1);
                        vgaIcon.setImageResource(R.drawable.ic_video_item_vga);
                        vgaIcon.setColorFilter(-1);
                        uhdLabel.setTextColor(-1);
                        StaticHelpers.setTextColorFromRes(this, R.color.s10_accent_color, fhdLabel);
                        squareLabel.setTextColor(-1);
                        hdLabel.setTextColor(-1);
                        vgaLabel.setTextColor(-1);
                    } else if (str.equals("video_size_1_1")) {
                        videoSizeButton.setImageResource(R.drawable.ic_video_1_1);
                        uhdIcon.setImageResource(R.drawable.ic_video_item_uhd);
                        uhdIcon.setColorFilter(-1);
                        fhdIcon.setImageResource(R.drawable.ic_video_item_fhd);
                        fhdIcon.setColorFilter(-1);
                        squareIcon.setImageResource(R.drawable.ic_video_item_1_1_sel);
                        StaticHelpers.setImageColorFilter(this, R.color.s10_accent_color, squareIcon);
                        hdIcon.setImageResource(R.drawable.ic_video_item_hd);
                        hdIcon.setColorFilter(-1);
                        vgaIcon.setImageResource(R.drawable.ic_video_item_vga);
                        vgaIcon.setColorFilter(-1);
                        uhdLabel.setTextColor(-1);
                        fhdLabel.setTextColor(-1);
                        StaticHelpers.setTextColorFromRes(this, R.color.s10_accent_color, squareLabel);
                        hdLabel.setTextColor(-1);
                        vgaLabel.setTextColor(-1);
                    } else if (str.equals("video_size_hd")) {
                        videoSizeButton.setImageResource(R.drawable.ic_video_hd);
                        uhdIcon.setImageResource(R.drawable.ic_video_item_uhd);
                        uhdIcon.setColorFilter(-1);
                        fhdIcon.setImageResource(R.drawable.ic_video_item_fhd);
                        fhdIcon.setColorFilter(-1);
                        squareIcon.setImageResource(R.drawable.ic_video_item_1_1);
                        squareIcon.setColorFilter(-1);
                        hdIcon.setImageResource(R.drawable.ic_video_item_hd_sel);
                        StaticHelpers.setImageColorFilter(this, R.color.s10_accent_color, hdIcon);
                        vgaIcon.setImageResource(R.drawable.ic_video_item_vga);
                        vgaIcon.setColorFilter(-1);
                        uhdLabel.setTextColor(-1);
                        fhdLabel.setTextColor(-1);
                        squareLabel.setTextColor(-1);
                        StaticHelpers.setTextColorFromRes(this, R.color.s10_accent_color, hdLabel);
                        vgaLabel.setTextColor(-1);
                    } else if (str.equals("video_size_vga")) {
                        videoSizeButton.setImageResource(R.drawable.ic_video_vga);
                        uhdIcon.setImageResource(R.drawable.ic_video_item_uhd);
                        uhdIcon.setColorFilter(-1);
                        fhdIcon.setImageResource(R.drawable.ic_video_item_fhd);
                        fhdIcon.setColorFilter(-1);
                        squareIcon.setImageResource(R.drawable.ic_video_item_1_1);
                        squareIcon.setColorFilter(-1);
                        hdIcon.setImageResource(R.drawable.ic_video_item_hd);
                        hdIcon.setColorFilter(-1);
                        vgaIcon.setImageResource(R.drawable.ic_video_item_vga_sel);
                        StaticHelpers.setImageColorFilter(this, R.color.s10_accent_color, vgaIcon);
                        uhdLabel.setTextColor(-1);
                        fhdLabel.setTextColor(-1);
                        squareLabel.setTextColor(-1);
                        hdLabel.setTextColor(-1);
                        StaticHelpers.setTextColorFromRes(this, R.color.s10_accent_color, vgaLabel);
                    }
                } else {
                    videoSizeButton.setImageResource(R.drawable.ic_video_vga);
                    uhdIcon.setImageResource(R.drawable.ic_video_item_uhd);
                    uhdIcon.setColorFilter(-1);
                    fhdIcon.setImageResource(R.drawable.ic_video_item_fhd);
                    fhdIcon.setColorFilter(-1);
                    squareIcon.setImageResource(R.drawable.ic_video_item_1_1);
                    squareIcon.setColorFilter(-1);
                    hdIcon.setImageResource(R.drawable.ic_video_item_hd);
                    hdIcon.setColorFilter(-1);
                    vgaIcon.setImageResource(R.drawable.ic_video_item_vga_sel);
                    StaticHelpers.setImageColorFilter(this, R.color.s10_accent_color, vgaIcon);
                    uhdLabel.setTextColor(-1);
                    fhdLabel.setTextColor(-1);
                    squareLabel.setTextColor(-1);
                    hdLabel.setTextColor(-1);
                    StaticHelpers.setTextColorFromRes(this, R.color.s10_accent_color, vgaLabel);
                }
            }
        }
    }

    public boolean isTiltShiftOn() {
        return settingValues.get(7).equals("tilt_shift_on");
    }

    public final void updateZoomLensLayout() {
        boolean locked;
        // If the mode is not 1, locked is assigned here. So in the else branch locked is always
        // false, and the second test only guards against null.
        if (CameraSettings.cameraMode == 1 || (locked = isLocked)) {
            if (controlPanel != null) {
                controlPanel.setVisibility(View.INVISIBLE);
            }
        } else {
            if (controlPanel != null && !locked) {
                controlPanel.setVisibility(View.VISIBLE);
            }
        }
        // Zoom lens preference defaults to on. On: the front camera shows the front lens panel and
        // the rear shows the effect panel. Off: both are hidden. glRender must be non-null when
        // the preference is on.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_photo_zoom_lens", true)) {
            if (glRender.isFrontCamera) {
                if (effectPanel != null) {
                    effectPanel.setVisibility(View.GONE);
                }
                if (frontLensPanel != null) {
                    frontLensPanel.setVisibility(View.VISIBLE);
                }
            } else {
                if (effectPanel != null) {
                    effectPanel.setVisibility(View.VISIBLE);
                }
                if (frontLensPanel != null) {
                    frontLensPanel.setVisibility(View.GONE);
                }
            }
        } else {
            if (effectPanel != null) {
                effectPanel.setVisibility(View.GONE);
            }
            if (frontLensPanel != null) {
                frontLensPanel.setVisibility(View.GONE);
            }
        }
    }

    public final void checkBeautyState() {
        if (!smoothSelected && !toneSelected) {
            boolean beautyFlagValue = bigEyesSelected;
        }
    }

    public boolean isVignetteOn() {
        return settingValues.get(6).equals("vignette_on");
    }

    public void hideLoading() {
        // Posted to the UI thread, so this may be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adjustLayout != null) {
                    adjustLayout.setVisibility(View.GONE);
                }
                if (loadingView != null) {
                    loadingView.stop();
                }
                if (closeAnimator != null) {
                    closeAnimator.cancel();
                    // Nulled after cancel so later null checks treat the close animation as gone.
                    closeAnimator = null;
                }
            }
        });
    }

    public boolean isProModeVisible() {
        // 0 is View.VISIBLE. The layout must contain pro_mode, or the lookup returns null and this
        // throws.
        return ((RelativeLayout) findViewById(R.id.pro_mode)).getVisibility() == 0;
    }

    /**
     * Each set is cancelled only if it was ever created. The fields stay set, unlike closeAnimator
     * in hideLoading.
     */
    public final void cancelAnimators() {
        AnimatorSet animatorSet = flashAnimatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        ValueAnimator animatorSet2 = focusAnimator;
        if (animatorSet2 != null) {
            animatorSet2.cancel();
        }
        AnimatorSet animatorSet3 = flashAnimator;
        if (animatorSet3 != null) {
            animatorSet3.cancel();
        }
        AnimatorSet animatorSet4 = previewAnimator;
        if (animatorSet4 != null) {
            animatorSet4.cancel();
        }
        AnimatorSet animatorSet5 = galleryAnimatorSet;
        if (animatorSet5 != null) {
            animatorSet5.cancel();
        }
        AnimatorSet animatorSet6 = fadeAnimatorSet;
        if (animatorSet6 != null) {
            animatorSet6.cancel();
        }
        AnimatorSet animatorSet7 = recordAnimatorSet;
        if (animatorSet7 != null) {
            animatorSet7.cancel();
        }
        AnimatorSet animatorSet8 = blurAnimatorSet;
        if (animatorSet8 != null) {
            animatorSet8.cancel();
        }
        AnimatorSet animatorSet9 = panelAnimatorSet;
        if (animatorSet9 != null) {
            animatorSet9.cancel();
        }
    }

    public boolean isSeekBarVisible() {
        SeekBar seekBar = zoomSeekBar;
        // Returns false while the seek bar is not bound yet.
        return seekBar != null && seekBar.getVisibility() == 0;
    }

    /**
     * Acts only in video mode. Outside it, a pending hide task keeps running and the state is left
     * as it was.
     */
    public void cancelGalleryHide() {
        if (isVideoModeActive()) {
            TimerTask timerTask = hideGalleryTask;
            if (timerTask != null) {
                timerTask.cancel();
                hideGalleryTask = null;
            }
            galleryHideState = 0;
        }
    }

    public boolean isCapturing() {
        return hasFlash;
    }

    public void hideControls() {
        // Only when isBeautyStateOne holds: the pending beauty task is cancelled and dropped so it
        // cannot fire afterwards, then the zoom and exposure controls are hidden. These views are
        // used without null checks, so they must already be bound.
        if (isBeautyStateOne()) {
            TimerTask timerTask = beautyStateTimerTask;
            if (timerTask != null) {
                timerTask.cancel();
                beautyStateTimerTask = null;
            }
            beautyState = 0;
            zoomSeekBar.setVisibility(View.INVISIBLE);
            exposureMinIcon.setVisibility(View.INVISIBLE);
            exposureLessIcon.setVisibility(View.INVISIBLE);
            if (exposureButton2.isSelected()) {
                exposureButton2.setVisibility(View.INVISIBLE);
            } else {
                exposureButton2.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Turns reduction on. HDR and both tilt shift variants are switched off first, and each
     * variant is cleared through disableTiltShift.
     */
    public void enableReduction() {
        filtersActive = true;
        this.exitCollageMode();
        if (this.isHdrOn()) {
            this.disableHdr();
        }
        if (this.isTiltShiftOn()) {
            this.disableTiltShift();
        }
        if (this.isTiltLineShift()) {
            this.disableTiltShift();
        }
        // settingValues must already hold at least nine entries, or set throws
        // IndexOutOfBoundsException.
        settingValues.set(8, "reduction_on");
        GLRender renderer = this.cameraController2.glRender;
        // Noise reduction is the edge-keeping smoothing pass, installed in slot 0 of the renderer's filter chain.
        BeautyLevel1Filter reductionEffect = new BeautyLevel1Filter(CameraMi14UltraApplication.appContext);
        renderer.filterChain.setFilter(reductionEffect, 0);
        this.refreshEffects();
        if (galleryButton != null) {
            galleryButton.setVisibility(View.INVISIBLE);
        }
        this.refreshButtonVisibility();
        // Unlike galleryButton, bottomBarFrame is not null-checked, so it must be initialised
        // before this runs.
        bottomBarFrame.setVisibility(View.INVISIBLE);
    }

    /**
     * Only acts while the panel is shown. The state is reset to 0 even when no hint task is
     * pending.
     */
    public void cancelPendingTask() {
        if (this.isPanelShown()) {
            if (this.hideHintTask != null) {
                this.hideHintTask.cancel();
                this.hideHintTask = null;
            }
            beautyPanelState = 0;
        }
    }

    /**
     * Turns tilt shift on and switches HDR and reduction off.
     */
    public void enableTiltShift() {
        if (this.isPhotoMode()) {
            // The tilt shift preference is persisted only in photo mode. In other modes the
            // setting applies to this session only.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putBoolean("preference_color_temperature_tilt_shift", true);
            editor.apply();
        }
        if (this.isHdrOn()) {
            this.disableHdr();
        }
        if (filtersActive) {
            this.disableNoiseReduction();
        }
        // Same settingValues precondition as in enableReduction, with index 7 instead of 8.
        settingValues.set(7, "tilt_shift_on");
        this.cameraController2.setTiltShift(true);
        this.refreshEffects();
    }

    /**
     * Only acts while the timer is running. autoFocusState is reset to 0 even when no task is
     * pending.
     */
    public void cancelBeautyTimer() {
        if (this.isTimerRunning()) {
            if (this.autoHideTask != null) {
                this.autoHideTask.cancel();
                this.autoHideTask = null;
            }
            this.autoFocusState = 0;
        }
    }

    /**
     * Appends the paths in the folder to effectHistory. The list is not cleared first, so earlier
     * entries remain.
     */
    public void loadFileList(String path) {
        try {
            File[] files = new File(path).listFiles();
            // Directories first, then files by numeric name, largest first
            Collections.sort(Arrays.asList(files), new Comparator() {
                @Override
                public int compare(Object oj, Object oj2) {
                    // A name with no dot makes substring(0, -1) throw. A name whose stem is not an
                    // integer makes valueOf throw. The inner catch turns both cases into 1.
                    File file1 = (File) oj;
                    File file2 = (File) oj2;
                    try {
                        // Example: "3.png", "10.png" and "2.png" sort as 10, 3, 2.
                        return (file1.isDirectory() && file2.isFile()) || (!(file1.isFile() && file2.isDirectory()) && Integer.valueOf(file1.getName().substring(0, file1.getName().lastIndexOf("."))).intValue() > Integer.valueOf(file2.getName().substring(0, file2.getName().lastIndexOf("."))).intValue()) ? -1 : 1;
                    } catch (Exception e) {
                        return 1;
                    }
                }
            });
            // Arrays.asList is a view over files, so the sort above reordered files itself.
            int length = files.length;
            for (int i = 0; i < length; i++) {
                effectHistory.add(files[i].getAbsolutePath());
            }
            // This reverses the whole list, including entries that were there before the call.
            // With the example above the new paths end up in the order 2, 3, 10.
            Collections.reverse(effectHistory);
        } catch (Exception e) {
            // Fallback when the sort fails: natural File order, not reversed. That order compares
            // names as text, so "10.png" comes before "2.png".
            File[] listFiles = new File(path).listFiles();
            Collections.sort(Arrays.asList(listFiles));
            for (File file : listFiles) {
                effectHistory.add(file.getAbsolutePath());
            }
        }
    }

    /**
     * Applies level 0 to 5 to the active beauty category. It saves the level, then re-reads all
     * four categories from preferences and updates the renderer, the combined effect and the
     * indicators.
     */
    public final void updateBeautyLevel(int level) {
        int i2;
        // Only the first enabled flag counts, in this order: smoothing, tone, face lift, big eyes.
        if (smoothSelected) {
            beautyNoneIcon.setImageResource(R.drawable.ic_beauty_none);
            // -1 is opaque white as an ARGB int. Every button in the row is reset to white before
            // the chosen one is highlighted.
            beautyNoneIcon.setColorFilter(-1);
            skinLevelNone.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            beautyLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            beautyLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            beautyLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            beautyLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            beautyLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            beautyLevel1Text.setTextColor(-1);
            beautyLevel2Text.setTextColor(-1);
            beautyLevel3Text.setTextColor(-1);
            beautyLevel4Text.setTextColor(-1);
            beautyLevel5Text.setTextColor(-1);
            // 0 highlights the "none" button. A level outside 0 to 5 leaves the whole row
            // unselected, but the level is still saved below.
            switch (level) {
                case 0:
                    skinLevelNone.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    beautyNoneIcon.setImageResource(R.drawable.ic_beauty_none_sel);
                    StaticHelpers.setImageColorFilter(this, R.color.s10_accent_color, beautyNoneIcon);
                    break;
                case 1:
                    beautyLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorFromRes(this, R.color.primary_color_blue, beautyLevel1Text);
                    break;
                case 2:
                    beautyLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorFromRes(this, R.color.primary_color_blue, beautyLevel2Text);
                    break;
                case 3:
                    beautyLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorFromRes(this, R.color.primary_color_blue, beautyLevel3Text);
                    break;
                case 4:
                    beautyLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorFromRes(this, R.color.primary_color_blue, beautyLevel4Text);
                    break;
                case 5:
                    beautyLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorFromRes(this, R.color.primary_color_blue, beautyLevel5Text);
                    break;
            }
        } else if (toneSelected) {
            toneNoneIcon.setImageResource(R.drawable.ic_beauty_none);
            toneNoneIcon.setColorFilter(-1);
            toneLevelNone.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            toneLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            toneLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            toneLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            toneLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            toneLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            toneLevel1Text.setTextColor(-1);
            toneLevel2Text.setTextColor(-1);
            toneLevel3Text.setTextColor(-1);
            toneLevel4Text.setTextColor(-1);
            toneLevel5Text.setTextColor(-1);
            switch (level) {
                case 0:
                    toneLevelNone.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    toneNoneIcon.setImageResource(R.drawable.ic_beauty_none_sel);
                    StaticHelpers.setImageColorFilter(this, R.color.s10_accent_color, toneNoneIcon);
                    break;
                case 1:
                    toneLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorFromRes(this, R.color.primary_color_blue, toneLevel1Text);
                    break;
                case 2:
                    toneLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorFromRes(this, R.color.primary_color_blue, toneLevel2Text);
                    break;
                case 3:
                    toneLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorFromRes(this, R.color.primary_color_blue, toneLevel3Text);
                    break;
                case 4:
                    toneLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorFromRes(this, R.color.primary_color_blue, toneLevel4Text);
                    break;
                case 5:
                    toneLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorFromRes(this, R.color.primary_color_blue, toneLevel5Text);
                    break;
            }
        } else if (faceliftSelected) {
            faceLiftNoneIcon.setImageResource(R.drawable.ic_beauty_none);
            faceLiftNoneIcon.setColorFilter(-1);
            faceliftLevelNone.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            faceLiftLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            faceLiftLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            faceLiftLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            faceLiftLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            faceLiftLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            faceLiftLevel1Text.setTextColor(-1);
            faceLiftLevel2Text.setTextColor(-1);
            faceLiftLevel3Text.setTextColor(-1);
            faceLiftLevel4Text.setTextColor(-1);
            faceLiftLevel5Text.setTextColor(-1);
            switch (level) {
                case 0:
                    faceliftLevelNone.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    faceLiftNoneIcon.setImageResource(R.drawable.ic_beauty_none_sel);
                    StaticHelpers.setImageColorFilter(this, R.color.s10_accent_color, faceLiftNoneIcon);
                    break;
                case 1:
                    faceLiftLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorFromRes(this, R.color.primary_color_blue, faceLiftLevel1Text);
                    break;
                case 2:
                    faceLiftLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorFromRes(this, R.color.primary_color_blue, faceLiftLevel2Text);
                    break;
                case 3:
                    faceLiftLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorFromRes(this, R.color.primary_color_blue, faceLiftLevel3Text);
                    break;
                case 4:
                    faceLiftLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorFromRes(this, R.color.primary_color_blue, faceLiftLevel4Text);
                    break;
                case 5:
                    faceLiftLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorFromRes(this, R.color.primary_color_blue, faceLiftLevel5Text);
                    break;
            }
        } else if (bigEyesSelected) {
            bigEyesNoneIcon.setImageResource(R.drawable.ic_beauty_none);
            bigEyesNoneIcon.setColorFilter(-1);
            bigEyesLevelNone.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            bigEyesLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            bigEyesLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            bigEyesLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            bigEyesLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            bigEyesLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            bigEyesLevel1Text.setTextColor(-1);
            bigEyesLevel2Text.setTextColor(-1);
            bigEyesLevel3Text.setTextColor(-1);
            bigEyesLevel4Text.setTextColor(-1);
            bigEyesLevel5Text.setTextColor(-1);
            switch (level) {
                case 0:
                    bigEyesLevelNone.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    bigEyesNoneIcon.setImageResource(R.drawable.ic_beauty_none_sel);
                    StaticHelpers.setImageColorFilter(this, R.color.s10_accent_color, bigEyesNoneIcon);
                    break;
                case 1:
                    bigEyesLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorFromRes(this, R.color.primary_color_blue, bigEyesLevel1Text);
                    break;
                case 2:
                    bigEyesLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorFromRes(this, R.color.primary_color_blue, bigEyesLevel2Text);
                    break;
                case 3:
                    bigEyesLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorFromRes(this, R.color.primary_color_blue, bigEyesLevel3Text);
                    break;
                case 4:
                    bigEyesLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorFromRes(this, R.color.primary_color_blue, bigEyesLevel4Text);
                    break;
                case 5:
                    bigEyesLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorFromRes(this, R.color.primary_color_blue, bigEyesLevel5Text);
                    break;
            }
        }
        if (smoothSelected) {
            if (glRender != null) {
                // Smoothing is stored per camera, front or rear. It is not stored at all when
                // glRender is null.
                if (glRender.isFrontCamera)
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_front_beauty_level", level).apply();
                else {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_rear_beauty_level", level).apply();
                }
            }
        } else if (toneSelected) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_tone_level", level).apply();
        } else if (faceliftSelected) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_facelift_level", level).apply();
        } else if (bigEyesSelected) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_bigeyes_level", level).apply();
        }
        // Levels are read back from preferences, so categories not being edited keep their saved
        // values. Smoothing defaults to 3 on the front camera and 0 on the rear.
        int beautyLevelCurrent = glRender != null ? glRender.isFrontCamera ? PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_front_beauty_level", 3) : PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_rear_beauty_level", 0) : 0;
        int toneLevelCurrent = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_tone_level", 0);
        int faceLiftLevelCurrent = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_facelift_level", 0);
        int bigEyesLevelCurrent = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_bigeyes_level", 0);
        // The beauty button is hidden only when nothing else keeps it visible. The later steps can
        // show it again.
        if (beautyLevelCurrent == 0) {
            aiMode = false;
            if (!faceDetectEnabled && !beautySuspended)
                beautyButton2.setVisibility(View.INVISIBLE);
            beautyLevel = 0;
        } else {
            aiMode = true;
            beautyButton2.setVisibility(View.VISIBLE);
            // Any non-zero smoothing level switches HDR off.
            this.disableHdr();
            beautyLevel = beautyLevelCurrent;
        }
        glRender.setBeautyLevel(this, beautyLevelCurrent);

        // With no face lift and no big eyes, a previously chosen style filter or glasses item is
        // applied again. Only one of them is applied, the style filter first.
        if (faceLiftLevelCurrent == 0 && bigEyesLevelCurrent == 0) {
            if (currentFilter2 != null) {
                applyStyleFilter(currentFilter2);
                beautySuspended = true;
            } else if (currentGlassesItem != null) {
                applyGlassesEffect(currentGlassesItem);
                beautySuspended = true;
            } else if (cameraCallback != null) {
                // Entry 0 is the same entry used below when no combined name matches.
                // cameraCallback is cleared so this happens once.
                applyOnlineEffect(EffectRegistry.beautyEffects.get(0));
                beautySuspended = false;
                cameraCallback = null;
            }
            if (!faceDetectEnabled && !aiMode)
                beautyButton2.setVisibility(View.INVISIBLE);
            if (beautySuspended)
                beautyButton2.setVisibility(View.VISIBLE);
        } else {
            beautySuspended = true;
            beautyButton2.setVisibility(View.VISIBLE);
            i2 = 0;
            // Stays 0 when no name matches, so beautyEffects must not be empty.
            int idx = 0;
            while (true) {
                if (i2 >= EffectRegistry.beautyEffects.size()) {
                    break;
                } else {
                    // Face lift and big eyes share one effect, found by name. For example, big
                    // eyes 2 and face lift 3 look up "eyes2face3". If several entries match, the
                    // last one wins.
                    if (EffectRegistry.beautyEffects.get(i2).name.equals("eyes" + bigEyesLevelCurrent + "face" + faceLiftLevelCurrent)) {
                        idx = i2;
                    }
                    i2++;
                }
            }
            applyOnlineEffect(EffectRegistry.beautyEffects.get(idx));
            // The combined effect replaces any chosen filter or sticker, so every adapter's
            // selection is cleared and stickers are turned off.
            effectAdapter.clearSelection();
            onlineEffectAdapter.clearSelection();
            onlineGlassesAdapter.clearSelection();
            onlineScenesAdapter.clearSelection();
            onlineFrameAdapter.clearSelection();
            onlineNewAdapter.clearSelection();
            onlineSummerAdapter.clearSelection();
            downloadAdapter.clearSelection();
            galleryButton.setImageResource(R.drawable.selector_sticker);
            CameraMi14UltraApplication.stickerEnabled = false;
        }

        // Tone can hide the button only when face detection, a suspended effect and smoothing are
        // all off.
        if (toneLevelCurrent == 0) {
            if (!faceDetectEnabled && !beautySuspended && !aiMode)
                beautyButton2.setVisibility(View.INVISIBLE);
            pendingExposureValue = 0;
        } else {
            beautyButton2.setVisibility(View.VISIBLE);
            // The tone level doubles as the pending exposure value.
            pendingExposureValue = toneLevelCurrent;
        }
        glRender.setToneLevel(toneLevelCurrent);

        // The main beauty icon shows its selected variant when any of the four levels is non-zero.
        if (beautyLevelCurrent == 0 && toneLevelCurrent == 0 && faceLiftLevelCurrent == 0 && bigEyesLevelCurrent == 0) {
            beautyButton.setImageResource(R.drawable.selector_beauty);
        } else {
            beautyButton.setImageResource(R.drawable.selector_beauty_slt);
        }

        // Each category has its own indicator, visible only while its level is non-zero.
        if (beautyLevelCurrent == 0) {
            separatorView.setVisibility(View.INVISIBLE);
        } else {
            separatorView.setVisibility(View.VISIBLE);
        }

        if (toneLevelCurrent == 0) {
            overlayView.setVisibility(View.INVISIBLE);
        } else {
            overlayView.setVisibility(View.VISIBLE);
        }

        if (faceLiftLevelCurrent == 0) {
            faceLiftPointView.setVisibility(View.INVISIBLE);
        } else {
            faceLiftPointView.setVisibility(View.VISIBLE);
        }

        if (bigEyesLevelCurrent == 0) {
            bigEyesIndicator.setVisibility(View.INVISIBLE);
        } else {
            bigEyesIndicator.setVisibility(View.VISIBLE);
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
            CameraPreview preview = this.cameraController2.cameraPreview;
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
        this.glRender.setFilterType(FilterType.NONE);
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
                PermissionUtils utils = PermissionUtils.permission(permissions);
                utils.rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(@NonNull UtilsTransActivity activity, @NonNull PermissionUtils.OnRationaleListener.ShouldRequest callback) {
                        callback.again(true);
                    }
                });
                utils.callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                    }

                    @Override
                    public void onDenied(List<String> granted, List<String> denied) {
                        if (!granted.isEmpty()) {
                            try {
                                PermissionUtils.launchAppDetailsSettings();
                            } catch (Exception exception) {
                                ToastHelper.makeText(MainCameraMi14UltraActivity.this, R.string.camera_permission_denied_forever_message, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            try {
                                MainCameraMi14UltraActivity.this.finish();
                            } catch (Exception exception2) {
                            }
                        }
                    }
                });
                utils.theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(Activity activity) {
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                });
                utils.request();
            } else {
                String[] permissions = {"CAMERA", "STORAGE_13"};
                PermissionUtils utils = PermissionUtils.permission(permissions);
                utils.rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(@NonNull UtilsTransActivity activity, @NonNull PermissionUtils.OnRationaleListener.ShouldRequest callback) {
                        callback.again(true);
                    }
                });
                utils.callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                    }

                    @Override
                    public void onDenied(List<String> granted, List<String> denied) {
                        if (!granted.isEmpty()) {
                            try {
                                PermissionUtils.launchAppDetailsSettings();
                            } catch (Exception exception) {
                                ToastHelper.makeText(MainCameraMi14UltraActivity.this, R.string.camera_permission_denied_forever_message, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            try {
                                MainCameraMi14UltraActivity.this.finish();
                            } catch (Exception exception2) {
                            }
                        }
                    }
                });
                utils.theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(Activity activity) {
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                });
                utils.request();
            }
        } catch (Exception exception) {
            try {
                ToastHelper.makeText(this, R.string.camera_permission_denied_forever_message, Toast.LENGTH_SHORT).show();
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
                if (purchase.getProductId().equals("one_s_cam_monthly")) {
                    isPrime = true;
                } else if (purchase.getProductId().equals("s23_galaxy_time_pay")) {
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
        CameraPreview.CameraCapabilities info = cameraController2.cameraPreview.getCameraCapabilities();
        if (info != null) {
            zoomSeekBar.setProgress(-info.minExposure);
        } else {
            try {
                ToastHelper.makeToast(this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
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
            galleryButton.setVisibility(View.VISIBLE);
            if (collageModeActive && shutterButton != null) {
                shutterButton.setVisibility(View.VISIBLE);
            }
            bottomBarFrame2.setVisibility(View.INVISIBLE);
            overlayContainer.setVisibility(View.INVISIBLE);
            filterButton2.setVisibility(View.INVISIBLE);
            takePhotoButton.animate().cancel();
            takePhotoButton.animate().setListener(shutterReadyListener).translationY(0.0f).scaleX(1.0f).scaleY(1.0f).setDuration(250).start();
            progressBar.animate().setListener(shutterReadyListener).translationY(0.0f).scaleX(1.0f).scaleY(1.0f).setDuration(250).start();
            modeLabel.animate().translationY(0.0f).setDuration(250).start();
            galleryButton.animate().translationY(0.0f).setDuration(0).start();
            stickerAdapter.reset();
            findViewById(R.id.indicator_layout).setVisibility(View.VISIBLE);
            updateFilterAuxiliaryPosition();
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
            PermissionUtils utils = PermissionUtils.permission(permissions);
            utils.rationale(new PermissionUtils.OnRationaleListener() {
                @Override
                public void rationale(@NonNull UtilsTransActivity activity, @NonNull PermissionUtils.OnRationaleListener.ShouldRequest callback) {
                    callback.again(true);
                }
            });
            utils.callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> granted) {
                }

                @Override
                public void onDenied(List<String> granted, List<String> denied) {
                    if (!granted.isEmpty()) {
                        try {
                            Activity activity = ActivityUtils.getTopActivity();
                            if (activity != null) {
                                new AlertDialog.Builder(activity).setTitle(android.R.string.dialog_alert_title).setMessage(R.string.microphone_permission_denied_forever_message).setPositiveButton(android.R.string.ok, new MicPermissionPositive()).setNegativeButton(android.R.string.cancel, new MicPermissionNegative()).setCancelable(false).create().show();
                            }
                        } catch (Exception exception) {
                            ToastHelper.makeText(MainCameraMi14UltraActivity.this, R.string.microphone_permission_denied_forever_message, Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            });
            utils.theme(new PermissionUtils.ThemeCallback() {
                @Override
                public void onActivityCreate(Activity activity) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            });
            utils.request();
        } catch (Exception exception) {
            try {
                ToastHelper.makeText(this, R.string.microphone_permission_denied_forever_message, Toast.LENGTH_SHORT).show();
            } catch (Exception exception2) {
            }
        }
    }

    /**
     * Slot 8 of settingValues holds the noise-reduction state. Filter slot 0 is replaced with a
     * fresh pass that draws unchanged.
     */
    public void disableNoiseReduction() {
        noiseReductionOn = false;
        settingValues.set(8, "reduction_off");
        GLRender renderer = cameraController2.glRender;
        ImageFilter request = new ImageFilter();
        renderer.filterChain.setFilter(request, 0);
        int mode = CameraSettings.mode;
        // The video size button reappears only outside modes 0 and 1.
        if (mode != 0 && mode != 1) {
            ImageButton button = videoSizeButton;
            if (button != null) {
                button.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * isLocked makes this a no-op while the panel is already shown. It is set to true here and not
     * cleared by this method.
     */
    public final void showEffectPanel() {
        if (!isLocked) {
            closeOtherPanels();
            hideAllPanels();
            hideVideoSpeedLayout();
            // Visibility 4 is INVISIBLE, which keeps the views' layout space; 0 is VISIBLE.
            controlPanel.setVisibility(View.INVISIBLE);
            previewContainer2.setVisibility(View.VISIBLE);
            previewContainer2.animate().setDuration(250L).translationY(0.0F);
            isLocked = true;
            if (colorTemperatureButton.isSelected()) {
                findViewById(com.camera.mi9.R.id.sb_color_temperature).setVisibility(View.INVISIBLE);
            }
            colorTemperatureButton.setVisibility(View.INVISIBLE);
            beautyButton.setVisibility(View.INVISIBLE);
            switchCameraButton.setVisibility(View.INVISIBLE);
            videoSizeButton.setVisibility(View.INVISIBLE);
            galleryButton.setVisibility(View.INVISIBLE);
            stickerButton.setVisibility(View.INVISIBLE);
            GLRender renderer = glRender;
            // Exposure controls are hidden only on the front camera, and only when the exposure
            // button is selected.
            if (renderer != null && renderer.isFrontCamera) {
                ImageButton exposure = exposureButton;
                if (exposure != null && exposure.isSelected()) {
                    exposureSeekBar.setVisibility(View.INVISIBLE);
                    exposureLockButton.setVisibility(View.INVISIBLE);
                    exposureMinIcon.setVisibility(View.INVISIBLE);
                    exposureMaxIcon.setVisibility(View.INVISIBLE);
                }
            }
            // Lift the shutter controls above the panel, by an amount that depends on the screen ratio
            float ratio = aspectRatio;
            int lift;
            // The lift is picked by aspect ratio, then by full-screen mode and h_2.D(). For
            // example, a ratio of 2.0 with fullScreen false gives 181dp, and a ratio of 1.5 gives
            // 190dp. The ratio <= 2.05 test never changes the result, because larger ratios are
            // caught by the branch above.
            if (ratio > 2.05) {
                lift = h_2.D() && ScreenUtil.isFullScreen ? DensityUtils.dpToPx(162.0F) : DensityUtils.dpToPx(152.0F);
            } else if (ratio > 1.9 && ratio <= 2.05) {
                lift = h_2.D() && ScreenUtil.isFullScreen ? DensityUtils.dpToPx(162.0F)
                        : ScreenUtil.isFullScreen ? DensityUtils.dpToPx(152.0F) : DensityUtils.dpToPx(181.0F);
            } else {
                float currentRatio = aspectRatio;
                lift = currentRatio > 1.8 ? ScreenUtil.isFullScreen ? DensityUtils.dpToPx(163.0F) : DensityUtils.dpToPx(117.0F)
                        : currentRatio > 1.6 ? DensityUtils.dpToPx(172.0F)
                        : currentRatio > 1.52 ? DensityUtils.dpToPx(180.0F) : DensityUtils.dpToPx(190.0F);
            }
            // The offset is negative so the controls move up. When h_2.D() is true they also clear
            // the navigation bar, e.g. 181dp plus the bar height.
            float offset = -lift;
            if (h_2.D()) {
                offset -= (float) DisplayUtils.getNavigationBarHeight();
            }
            // Any running shutter animation is cancelled first, so a half-finished move does not
            // fight the new translation.
            takePhotoButton.animate().cancel();
            takePhotoButton.animate().setListener(shutterBusyListener).translationY(offset).scaleX(0.9F).scaleY(0.9F)
                    .setDuration(250L).start();
            TakePhotoButton shutter = takePhotoButton;
            shutter.enlarged = false;
            shutter.invalidate();
            progressBar.animate().setListener(shutterBusyListener).translationY(offset).scaleX(0.9F).scaleY(0.9F)
                    .setDuration(250L).start();
            modeLabel.animate().translationY(offset).setDuration(250L).start();
            // When the filter button is showing, the thumbnail sits a further 50dp higher. A
            // duration of 0 makes the thumbnail and auxiliary layout jump at once instead of
            // animating.
            if (filterButton.getVisibility() == 0) {
                galleryButton.animate().translationY(offset - DensityUtils.dpToPx(50.0F)).setDuration(0L).start();
            } else {
                galleryButton.animate().translationY(offset).setDuration(0L).start();
            }
            findViewById(com.camera.mi9.R.id.filter_auxiliary_layout).animate().translationY(offset).setDuration(0L).start();
            findViewById(com.camera.mi9.R.id.indicator_layout).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The stored preference is written only when it is currently set. The in-memory value in slot
     * 7 and the controller are always turned off.
     */
    public void disableTiltShift() {
        if (isTiltShiftPreferenceSet()) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putBoolean("preference_color_temperature_tilt_shift", false);
            editor.apply();
        }
        settingValues.set(7, "tilt_shift_off");
        cameraController2.setTiltShift(false);
        cameraController2.setTiltShift(false);
    }

    /**
     * Both rear and front zoom rows go back to 1x selected. A background resource of 0 removes the
     * highlight from the other icons.
     */
    public final void resetZoomIcons() {
        rearZoom1xIcon.setImageResource(com.camera.mi9.R.drawable.ic_rear_camera_faous_1x_select);
        rearZoom1xIcon.setBackgroundResource(com.camera.mi9.R.drawable.ic_camera_focus_btn_bg);
        rearZoom2xIcon.setImageResource(com.camera.mi9.R.drawable.ic_rear_camera_faous_2x);
        rearZoom2xIcon.setBackgroundResource(0);
        rearZoom3xIcon.setImageResource(com.camera.mi9.R.drawable.ic_rear_camera_faous_3x);
        rearZoom3xIcon.setBackgroundResource(0);
        frontZoom1xIcon.setImageResource(com.camera.mi9.R.drawable.ic_front_camera_faous_1x_select);
        frontZoom1xIcon.setBackgroundResource(com.camera.mi9.R.drawable.ic_camera_focus_btn_bg);
        frontZoom2xIcon.setImageResource(com.camera.mi9.R.drawable.ic_front_camera_faous_2x);
        frontZoom2xIcon.setBackgroundResource(0);
    }

    /**
     * Visibility 8 is GONE, so the popup no longer takes layout space.
     */
    public final void hidePopupLayout() {
        LinearLayout popupLayout = this.popupLayout;
        if (popupLayout != null && popupLayout.getVisibility() == 0) {
            this.popupLayout.setVisibility(View.GONE);
        }
    }

    /** Scrolls the mode indicator to the current mode and highlights its label. */
    public void updateModeIndicator() {
        // This expects at least six children, with the first six being TextViews. If the scroller
        // or a child is missing, or a cast fails, the exception is swallowed and nothing changes.
        try {
            int width = modeScroller.getChildAt(0).getWidth();
            int width1 = modeScroller.getChildAt(1).getWidth();
            int width2 = modeScroller.getChildAt(2).getWidth();
            int width3 = modeScroller.getChildAt(3).getWidth();
            int width4 = modeScroller.getChildAt(4).getWidth();
            int width5 = modeScroller.getChildAt(5).getWidth();
            TextView childAt = (TextView) modeScroller.getChildAt(0);
            TextView childAt1 = (TextView) modeScroller.getChildAt(1);
            TextView childAt2 = (TextView) modeScroller.getChildAt(2);
            TextView childAt3 = (TextView) modeScroller.getChildAt(3);
            TextView childAt4 = (TextView) modeScroller.getChildAt(4);
            TextView childAt5 = (TextView) modeScroller.getChildAt(5);
            // Scroll offsets are measured from child 3, so mode 3 scrolls to 0. Modes before it
            // scroll to negative x and modes after it to positive x. The current mode's label gets
            // the accent color and every other label gets -1, which is opaque white.
            if (CameraSettings.mode == 0) {
                modeScroller.scrollTo(-(StaticHelpers.scaleDivide(width3 + width, 1.0F, 2.0F) + width2 + width1), 0);
                childAt.setTextColor(getResources().getColor(com.camera.mi9.R.color.s10_accent_color));
                childAt1.setTextColor(-1);
                childAt2.setTextColor(-1);
                childAt3.setTextColor(-1);
                childAt4.setTextColor(-1);
                childAt5.setTextColor(-1);
            } else if (CameraSettings.mode == 1) {
                modeScroller.scrollTo(-(StaticHelpers.scaleDivide(width3 + width1, 1.0F, 2.0F) + width2), 0);
                childAt.setTextColor(-1);
                childAt1.setTextColor(getResources().getColor(com.camera.mi9.R.color.s10_accent_color));
                childAt2.setTextColor(-1);
                childAt3.setTextColor(-1);
                childAt4.setTextColor(-1);
                childAt5.setTextColor(-1);
            } else if (CameraSettings.mode == 2) {
                modeScroller.scrollTo(-StaticHelpers.scaleDivide(width3 + width2, 1.0F, 2.0F), 0);
                childAt.setTextColor(-1);
                childAt1.setTextColor(-1);
                childAt2.setTextColor(getResources().getColor(com.camera.mi9.R.color.s10_accent_color));
                childAt3.setTextColor(-1);
                childAt4.setTextColor(-1);
                childAt5.setTextColor(-1);
            } else if (CameraSettings.mode == 3) {
                modeScroller.scrollTo(0, 0);
                childAt.setTextColor(-1);
                childAt1.setTextColor(-1);
                childAt2.setTextColor(-1);
                childAt3.setTextColor(getResources().getColor(com.camera.mi9.R.color.s10_accent_color));
                childAt4.setTextColor(-1);
                childAt5.setTextColor(-1);
            } else if (CameraSettings.mode == 4) {
                modeScroller.scrollTo(StaticHelpers.scaleDivide(width3 + width4, 1.0F, 2.0F), 0);
                childAt.setTextColor(-1);
                childAt1.setTextColor(-1);
                childAt2.setTextColor(-1);
                childAt3.setTextColor(-1);
                childAt4.setTextColor(getResources().getColor(com.camera.mi9.R.color.s10_accent_color));
                childAt5.setTextColor(-1);
            } else if (CameraSettings.mode == 5) {
                modeScroller.scrollTo(StaticHelpers.scaleDivide(width3 + width5, 1.0F, 2.0F) + width4, 0);
                childAt.setTextColor(-1);
                childAt1.setTextColor(-1);
                childAt2.setTextColor(-1);
                childAt3.setTextColor(-1);
                childAt4.setTextColor(-1);
                childAt5.setTextColor(getResources().getColor(com.camera.mi9.R.color.s10_accent_color));
            }
        } catch (Exception e) {}
    }

    /**
     * The speed layout is hidden only in modes 4 and 5.
     */
    public final void hideVideoSpeedLayout() {
        int mode = CameraSettings.mode;
        if (mode == 4 || mode == 5) {
            LinearLayout layout = videoSpeedLayout;
            if (layout != null && layout.getVisibility() == 0) {
                videoSpeedLayout.setVisibility(View.GONE);
            }
        }
    }

    public void openPictureReview(String imagePath) {
        // Review opens only when the preference or forceReview asks for it. It is also skipped
        // while a save is awaited, while the activity is not visible, or while the
        // third-party-photo flag is set.
        if ((PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_review_pictures", false) || forceReview)
                && !awaitingPhotoSave && activityVisible && !PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("deal_with_third_party_camera_photo", false)) {
            int rotation = cameraController.cameraPreview.imageRotation;
            Intent intent = new Intent(this, CameraMi14UltraShowPictureActivity.class);
            intent.putExtra("saved_image_file", imagePath);
            intent.putExtra("saved_image_rotation", rotation);
            // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an existing review screen is brought
            // forward rather than stacked again.
            intent.setFlags(67108864);
            startActivity(intent);
            // The exit animation is 0, so this activity leaves without a transition.
            overridePendingTransition(com.camera.mi9.R.anim.activity_in, 0);
        }
    }

    /**
     * Slot 6 of settingValues holds the vignette state. The adapter is notified so the list shows
     * the new value.
     */
    public void disableVignette() {
        settingValues.set(6, "vignette_off");
        glRender.setVignetteEnabled(false);
        SeekBar bar = vignetteSeekBar;
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }
        moreAdapter.notifyDataSetChanged();
    }

    /** Starts or stops the pulsing tint on the gallery thumbnail. */
    public void setGalleryPulse(boolean pulse) {
        // The work is posted to the UI thread because the animator and views must be touched
        // there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CircleImageView view = (CircleImageView) MainCameraMi14UltraActivity.this.findViewById(com.camera.mi9.R.id.civ_gallery);
                if (pulse) {
                    MainCameraMi14UltraActivity activity = MainCameraMi14UltraActivity.this;
                    activity.galleryIdle = false;
                    // The animator is built once and reused by later calls. It runs between alpha
                    // 200 and 63 for 500ms, with repeat count -1 (infinite) and repeat mode 2
                    // (reverse), so one full pulse takes 1s.
                    if (activity.colorPulseAnimator == null) {
                        activity.colorPulseAnimator = ValueAnimator.ofInt(Color.argb(200, 255, 255, 255), Color.argb(63, 255, 255, 255));
                        MainCameraMi14UltraActivity.this.colorPulseAnimator.setEvaluator(new ArgbEvaluator());
                        MainCameraMi14UltraActivity.this.colorPulseAnimator.setRepeatCount(-1);
                        MainCameraMi14UltraActivity.this.colorPulseAnimator.setRepeatMode(2);
                        MainCameraMi14UltraActivity.this.colorPulseAnimator.setDuration(500L);
                    }
                    MainCameraMi14UltraActivity.this.colorPulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animator1) {
                            // MULTIPLY with a translucent white darkens the thumbnail in step with
                            // the animated alpha.
                            view.setColorFilter(((Integer) animator1.getAnimatedValue()).intValue(),
                                    PorterDuff.Mode.MULTIPLY);
                        }
                    });
                    MainCameraMi14UltraActivity.this.colorPulseAnimator.start();
                } else {
                    MainCameraMi14UltraActivity activity = MainCameraMi14UltraActivity.this;
                    ValueAnimator animator = activity.colorPulseAnimator;
                    if (animator != null) {
                        // galleryIdle becomes true again only if an animator was ever created.
                        activity.galleryIdle = true;
                        animator.cancel();
                    }
                }
                // This runs in both branches. When stopping, it leaves the thumbnail with no tint.
                // When starting, the first animation update puts a tint back.
                view.setColorFilter(null);
            }
        });
    }

    /**
     * In mode 4 the switch button only changes its icon and stays enabled. In other modes the
     * switch button and the thumbnail are disabled instead.
     */
    public void onRecordingStarted() {
        prepareRecordingUi();
        if (CameraSettings.mode == 4) {
            ImageButton switchButton = switchCameraButton;
            if (switchButton != null) {
                switchButton.setImageResource(com.camera.mi9.R.drawable.ic_takephoto_when_recording);
            }
        } else {
            ImageButton switchButton = switchCameraButton;
            if (switchButton != null) {
                switchButton.setEnabled(false);
            }
            ImageView view = galleryButton;
            if (view != null) {
                view.setEnabled(false);
            }
        }
        // The settings button is made INVISIBLE and keeps its space, while the buttons below are
        // made GONE.
        ImageButton button = settingsButton;
        if (button != null) {
            button.setVisibility(View.INVISIBLE);
        }
        ImageButton button1 = beautyButton;
        if (button1 != null) {
            button1.setVisibility(View.GONE);
        }
        ImageButton button2 = videoSizeButton;
        if (button2 != null) {
            button2.setVisibility(View.GONE);
        }
        ImageButton more = moreButton;
        if (more != null) {
            more.setVisibility(View.GONE);
        }
        ImageButton mode = modeButton;
        if (mode != null) {
            mode.setVisibility(View.GONE);
        }
        ImageButton timerButton = this.timerButton;
        if (timerButton != null) {
            timerButton.setVisibility(View.GONE);
        }
        // The speed layout is hidden only when the video-speed preference is on.
        if (videoSpeedLayout != null
                && PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_video_speed_value", false)) {
            videoSpeedLayout.setVisibility(View.GONE);
        }
        hideAllPanels();
    }

    /**
     * A level of 0 means beauty is off. Any call resets the tab selection to the smooth tab and
     * moves the pager to page 0.
     */
    public void setBeautyLevel(int level) {
        smoothTabSelected = true;
        secondTabSelected = false;
        fourthTabSelected = false;
        thirdTabSelected = false;
        if (level == 0) {
            beautyActive = false;
            ImageButton button = beautyButton;
            if (button != null) {
                button.setImageResource(com.camera.mi9.R.drawable.selector_beauty);
            }
            // The clear button is hidden only when no filter or effect is still active either.
            if (!filterActive && !beautySuspended) {
                ImageButton clearButton = clearEffectsButton;
                if (clearButton != null) {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }
            beautyLevel = 0;
            if (smoothTabSelected) {
                smoothIcon.setImageResource(com.camera.mi9.R.drawable.ic_beauty_smooth_sel);
                StaticHelpers.setImageColorFilter(this, com.camera.mi9.R.color.s10_accent_color, smoothIcon);
                StaticHelpers.setTextColorFromRes(this, com.camera.mi9.R.color.primary_color_blue, smoothLabel);
            } else {
                smoothIcon.setImageResource(com.camera.mi9.R.drawable.ic_beauty_smooth);
                smoothIcon.setColorFilter(-1);
                smoothLabel.setTextColor(-1);
            }
        } else {
            beautyActive = true;
            ImageButton button = beautyButton;
            if (button != null) {
                button.setImageResource(com.camera.mi9.R.drawable.selector_beauty_slt);
            }
            ImageButton clearButton = clearEffectsButton;
            if (clearButton != null) {
                clearButton.setVisibility(View.VISIBLE);
            }
            onBeautyEnabled();
            beautyLevel = level;
            if (smoothTabSelected) {
                smoothIcon.setImageResource(com.camera.mi9.R.drawable.ic_beauty_smooth_sel);
                StaticHelpers.setImageColorFilter(this, com.camera.mi9.R.color.s10_accent_color, smoothIcon);
                StaticHelpers.setTextColorFromRes(this, com.camera.mi9.R.color.primary_color_blue, smoothLabel);
            }
        }
        updateBeautyTabs();
        beautyPager.setCurrentItem(0);
        // The renderer and the saved level are updated only when a renderer exists. The level is
        // stored separately for front and rear cameras.
        GLRender renderer = glRender;
        if (renderer != null) {
            renderer.setBeautyLevel(this, level);
            if (glRender.isFrontCamera) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_front_beauty_level", level)
                        .apply();
            } else {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_rear_beauty_level", level)
                        .apply();
            }
        }
    }

    /**
     * This matches onRecordingStarted except that it skips prepareRecordingUi. It also leaves the
     * settings, beauty and video size buttons as they are.
     */
    public void updateRecordingControls() {
        if (CameraSettings.mode == 4) {
            ImageButton switchButton = switchCameraButton;
            if (switchButton != null) {
                switchButton.setImageResource(com.camera.mi9.R.drawable.ic_takephoto_when_recording);
            }
        } else {
            ImageButton switchButton = switchCameraButton;
            if (switchButton != null) {
                switchButton.setEnabled(false);
            }
            ImageView view = galleryButton;
            if (view != null) {
                view.setEnabled(false);
            }
        }
        ImageButton more = moreButton;
        if (more != null) {
            more.setVisibility(View.GONE);
        }
        ImageButton mode = modeButton;
        if (mode != null) {
            mode.setVisibility(View.GONE);
        }
        ImageButton timerButton = this.timerButton;
        if (timerButton != null) {
            timerButton.setVisibility(View.GONE);
        }
        if (videoSpeedLayout != null
                && PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_video_speed_value", false)) {
            videoSpeedLayout.setVisibility(View.GONE);
        }
        hideAllPanels();
    }

    /**
     * Accepted layouts are "1x2", "2x1", "2x2", "1x3", "3x1" and "3x3", mapped to collage types 1
     * to 6 in that order. Any other string sets no type but still turns collage mode on and shows
     * the indicator.
     */
    public void applyCollageLayout(String str) {
        // Any exception stops the remaining steps without undoing earlier ones, so
        // collageModeActive may already be true.
        try {
            if (CameraMi14UltraApplication.isFullMode) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("remove_scenes_effect_when_not_full_mode"));
            }
            if (isHdrOn()) {
                updateBeautyState();
            }

            // Set before the type switch, so the collageModeActive checks inside it always pass.
            collageModeActive = true;
            int i = -1;
            switch (str) {
                case "1x2":
                    i = 0;
                    break;
                case "1x3":
                    i = 3;
                    break;
                case "2x1":
                    i = 1;
                    break;
                case "2x2":
                    i = 2;
                    break;
                case "3x1":
                    i = 4;
                    break;
                case "3x3":
                    i = 5;
                    break;
                default:
                    break;
            }
            switch (i) {
                case 0:
                    if (collageModeActive) {
                        cameraController2.setCollageType(1);
                    }
                    collagePlaceHolderController.setCollageType(1);
                    break;
                case 1:
                    if (collageModeActive) {
                        cameraController2.setCollageType(2);
                    }
                    collagePlaceHolderController.setCollageType(2);
                    break;
                case 2:
                    if (collageModeActive) {
                        cameraController2.setCollageType(3);
                    }
                    collagePlaceHolderController.setCollageType(3);
                    break;
                case 3:
                    if (collageModeActive) {
                        cameraController2.setCollageType(4);
                    }
                    collagePlaceHolderController.setCollageType(4);
                    break;
                case 4:
                    if (collageModeActive) {
                        cameraController2.setCollageType(5);
                    }
                    collagePlaceHolderController.setCollageType(5);
                    break;
                case 5:
                    if (collageModeActive) {
                        cameraController2.setCollageType(6);
                    }
                    collagePlaceHolderController.setCollageType(6);
                    break;
            }
            collageIndicator.setVisibility(View.VISIBLE);
            if (flashButton != null) {
                flashButton.setImageResource(R.drawable.ic_flash_useless);
                flashButton.setColorFilter(-6447715);
                flashButton.setClickable(false);
                // The flash button stays unclickable here. The runnable is posted to the decor
                // view 700 ms later.
                getWindow().getDecorView().postDelayed(new FlashButtonRunnable(this), 700L);
            }
            // settingValues must have at least 10 entries. Otherwise the exception is swallowed
            // after the flash button has already been disabled.
            settingValues.set(9, "collage_on");
            moreAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Each slider view may still be null, so each one is checked on its own.
     */
    public void hideSliderViews() {
        SeekBar seekBar = forecastMaxMoneyColorView;
        if (seekBar != null) {
            seekBar.setVisibility(View.INVISIBLE);
        }
        ImageView imageView = exposureMinIcon;
        if (imageView != null) {
            imageView.setVisibility(View.INVISIBLE);
        }
        ImageView imageView2 = exposureLessIcon;
        if (imageView2 != null) {
            imageView2.setVisibility(View.INVISIBLE);
        }
    }

    public final void exitCollageMode() {
        // No-op unless collage mode is active. The flash button is made clickable again before
        // updateFlashIcon() updates it.
        if (collageModeActive) {
            hideCollageLayout();
            collageCloseButton.setVisibility(View.INVISIBLE);
            if (flashButton != null) {
                flashButton.setClickable(true);
            }
            updateFlashIcon();
        }
    }

    public final void dismissTip() {
        // showadinte() runs first, even when tipTextView is null.
        showadinte();
        if (tipTextView != null) {
            tipTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 10001 and 10003 use the stored rear level (default 0), and 10002 uses the stored front level
     * (default 3). 10004 gives 3 on the front camera only. Every other code, such as 10005,
     * applies level 0.
     */
    public void applyBeautyLevel(int beautyMode) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int level = 0;
        int backLevel = prefs.getInt("preference_rear_beauty_level", 0);
        int frontLevel = prefs.getInt("preference_front_beauty_level", 3);

        switch (beautyMode) {
            case 10001:
            case 10003:
                level = backLevel;
                break;
            case 10002:
                level = frontLevel;
                break;
            case 10004:
                if (glRender != null && glRender.isFrontCamera) {
                    level = 3;
                }
                break;
        }

        setBeautyLevel(level);
    }

    // Sizes and slides in the top and bottom masks that crop the preview to the given ratio
    public final void updateRatioMask(String ratio) {
        // When masks are disabled, the ratio flags are left unchanged as well.
        if (CameraSettings.ratioMaskDisabled) {
            return;
        }
        View topMask = findViewById(R.id.mask_square1);
        View bottomMask = findViewById(R.id.mask_square2);
        findViewById(R.id.indicator_layout);
        View beautyView = findViewById(R.id.ib_beauty);
        View galleryView = findViewById(R.id.civ_gallery);
        int topBarHeight = findViewById(R.id.top_bar).getHeight();
        int screenWidth = ScreenUtil.getScreenWidth();
        int screenHeight = ScreenUtil.getScreenHeight();
        // Both masks must sit in a RelativeLayout, otherwise these casts throw ClassCastException.
        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) topMask.getLayoutParams();
        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomMask.getLayoutParams();
        // Only "1x1" and "4x3" are matched. Any other value is handled as full screen with both
        // masks hidden. A null ratio throws NullPointerException here.
        if (ratio.equals("1x1")) {
            if (isFourThreeRatio) {
                int beautyHeight = beautyView.getHeight();
                int controlsHeight = (galleryView.getHeight() / 2 + beautyHeight) * 2;
                // Multiplying before dividing keeps integer precision. 1080 * 4 / 3 is exactly
                // 1440, while other widths are truncated: 1081 gives 1441.
                int previewHeight = screenWidth * 4 / 3;
                // The preview is shifted below the top bar only when the bottom controls still fit
                // under it. Example: gallery 100 and beauty 150 give (50 + 150) * 2 = 400, which
                // fits in 2340 - 1440 - 120 = 780.
                if (controlsHeight < screenHeight - previewHeight - topBarHeight) {
                    topMask.setVisibility(View.VISIBLE);
                    bottomMask.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    // Centres the square inside the 4:3 area and leaves room for the top bar.
                    // Example: a width of 1080 gives a 4:3 height of 1440, so each band is (1440 -
                    // 1080) / 2 = 180. With a 120 top bar, the top mask is 300 tall.
                    int topHeight = topParams.height = (previewHeight - screenWidth) / 2 + topBarHeight;
                    topMask.setLayoutParams(topParams);
                    // The bottom mask starts right under the square and fills the rest of the
                    // screen. With the numbers above and a 2340 screen, topMargin is 300 + 1080 =
                    // 1380 and height is 2340 - 1380 = 960.
                    bottomParams.height = screenHeight - (bottomParams.topMargin = topHeight + screenWidth);
                    bottomMask.setLayoutParams(bottomParams);
                    // getHeight() returns the height from the last layout pass, not the one just
                    // set through setLayoutParams. So the slide starts from the previously
                    // laid-out size.
                    ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                            new float[]{-topMask.getHeight(), 0.0F});
                    ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                            new float[]{bottomMask.getHeight(), 0.0F});
                    // Switching from another ratio animates over 80 ms. The branches reached with
                    // neither the 4:3 nor the full flag set use 0 ms, so the masks jump into
                    // place.
                    (fourThreeToSquareAnimator = new AnimatorSet()).setDuration(80L);
                    fourThreeToSquareAnimator.play(topAnimator).with(bottomAnimator);
                    fourThreeToSquareAnimator.start();
                } else {
                    topMask.setVisibility(View.VISIBLE);
                    bottomMask.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    int topHeight = topParams.height = (previewHeight - screenWidth) / 2;
                    topMask.setLayoutParams(topParams);
                    bottomParams.height = screenHeight - (bottomParams.topMargin = topHeight + screenWidth);
                    bottomMask.setLayoutParams(bottomParams);
                    ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                            new float[]{-topMask.getHeight(), 0.0F});
                    ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                            new float[]{bottomMask.getHeight(), 0.0F});
                    (fourThreeToSquareAnimator = new AnimatorSet()).setDuration(80L);
                    fourThreeToSquareAnimator.play(topAnimator).with(bottomAnimator);
                    fourThreeToSquareAnimator.start();
                }
                // Clearing the old flag while isSquareRatio is set below keeps at most one of the
                // three ratio flags true.
                isFourThreeRatio = false;
            } else if (isFullRatio) {
                int beautyHeight = beautyView.getHeight();
                int controlsHeight = (galleryView.getHeight() / 2 + beautyHeight) * 2;
                int previewHeight = screenWidth * 4 / 3;
                if (controlsHeight < screenHeight - previewHeight - topBarHeight) {
                    topMask.setVisibility(View.VISIBLE);
                    bottomMask.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    int topHeight = topParams.height = (previewHeight - screenWidth) / 2 + topBarHeight;
                    topMask.setLayoutParams(topParams);
                    bottomParams.height = screenHeight - (bottomParams.topMargin = topHeight + screenWidth);
                    bottomMask.setLayoutParams(bottomParams);
                    ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                            new float[]{-topMask.getHeight(), 0.0F});
                    ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                            new float[]{bottomMask.getHeight(), 0.0F});
                    (fullToSquareAnimator = new AnimatorSet()).setDuration(80L);
                    fullToSquareAnimator.play(topAnimator).with(bottomAnimator);
                    fullToSquareAnimator.start();
                } else {
                    topMask.setVisibility(View.VISIBLE);
                    bottomMask.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    int topHeight = topParams.height = (previewHeight - screenWidth) / 2;
                    topMask.setLayoutParams(topParams);
                    bottomParams.height = screenHeight - (bottomParams.topMargin = topHeight + screenWidth);
                    bottomMask.setLayoutParams(bottomParams);
                    ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                            new float[]{-topMask.getHeight(), 0.0F});
                    ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                            new float[]{bottomMask.getHeight(), 0.0F});
                    (fullToSquareAnimator = new AnimatorSet()).setDuration(80L);
                    fullToSquareAnimator.play(topAnimator).with(bottomAnimator);
                    fullToSquareAnimator.start();
                }
                isFullRatio = false;
            } else {
                int beautyHeight = beautyView.getHeight();
                int controlsHeight = (galleryView.getHeight() / 2 + beautyHeight) * 2;
                int previewHeight = screenWidth * 4 / 3;
                if (controlsHeight < screenHeight - previewHeight - topBarHeight) {
                    topMask.setVisibility(View.VISIBLE);
                    bottomMask.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    int topHeight = topParams.height = (previewHeight - screenWidth) / 2 + topBarHeight;
                    topMask.setLayoutParams(topParams);
                    bottomParams.height = screenHeight - (bottomParams.topMargin = topHeight + screenWidth);
                    bottomMask.setLayoutParams(bottomParams);
                    ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                            new float[]{-topMask.getHeight(), 0.0F});
                    ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                            new float[]{bottomMask.getHeight(), 0.0F});
                    (squareAnimator = new AnimatorSet()).setDuration(0L);
                    squareAnimator.play(topAnimator).with(bottomAnimator);
                    squareAnimator.start();
                } else {
                    topMask.setVisibility(View.VISIBLE);
                    bottomMask.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    int topHeight = topParams.height = (previewHeight - screenWidth) / 2;
                    topMask.setLayoutParams(topParams);
                    bottomParams.height = screenHeight - (bottomParams.topMargin = topHeight + screenWidth);
                    bottomMask.setLayoutParams(bottomParams);
                    ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                            new float[]{-topMask.getHeight(), 0.0F});
                    ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                            new float[]{bottomMask.getHeight(), 0.0F});
                    (squareAnimator = new AnimatorSet()).setDuration(0L);
                    squareAnimator.play(topAnimator).with(bottomAnimator);
                    squareAnimator.start();
                }
            }
            isSquareRatio = true;
        } else if (ratio.equals("4x3")) {
            if (isFullRatio) {
                int beautyHeight = beautyView.getHeight();
                int controlsHeight = (galleryView.getHeight() / 2 + beautyHeight) * 2;
                int previewHeight = screenWidth * 4 / 3;
                int remainingHeight = screenHeight - previewHeight;
                if (controlsHeight < remainingHeight - topBarHeight) {
                    topMask.setVisibility(View.VISIBLE);
                    bottomMask.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    // In 4:3 the top mask covers only the top bar, and the bottom mask starts at
                    // topBarHeight + previewHeight. With the numbers above that is 120 + 1440 =
                    // 1560, leaving 780 below.
                    topParams.height = topBarHeight;
                    topMask.setLayoutParams(topParams);
                    bottomParams.height = screenHeight - (bottomParams.topMargin = topBarHeight + previewHeight);
                    bottomMask.setLayoutParams(bottomParams);
                    ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                            new float[]{-topMask.getHeight(), 0.0F});
                    ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                            new float[]{bottomMask.getHeight(), 0.0F});
                    (fullToFourThreeAnimator = new AnimatorSet()).setDuration(80L);
                    fullToFourThreeAnimator.play(topAnimator).with(bottomAnimator);
                    fullToFourThreeAnimator.start();
                } else {
                    topMask.setVisibility(View.VISIBLE);
                    bottomMask.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    // Without room for the controls, the preview starts at the very top: there is
                    // no top band, and the bottom mask covers screenHeight - previewHeight, e.g.
                    // 2340 - 1440 = 900.
                    topParams.height = 0;
                    topMask.setLayoutParams(topParams);
                    bottomParams.topMargin = previewHeight;
                    bottomParams.height = remainingHeight;
                    bottomMask.setLayoutParams(bottomParams);
                    ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                            new float[]{-topMask.getHeight(), 0.0F});
                    ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                            new float[]{bottomMask.getHeight(), 0.0F});
                    (fullToFourThreeAnimator = new AnimatorSet()).setDuration(80L);
                    fullToFourThreeAnimator.play(topAnimator).with(bottomAnimator);
                    fullToFourThreeAnimator.start();
                }
                isFullRatio = false;
            } else if (isSquareRatio) {
                int beautyHeight = beautyView.getHeight();
                int controlsHeight = (galleryView.getHeight() / 2 + beautyHeight) * 2;
                int previewHeight = screenWidth * 4 / 3;
                int remainingHeight = screenHeight - previewHeight;
                if (controlsHeight < remainingHeight - topBarHeight) {
                    topMask.setVisibility(View.VISIBLE);
                    bottomMask.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    topParams.height = topBarHeight;
                    topMask.setLayoutParams(topParams);
                    bottomParams.height = screenHeight - (bottomParams.topMargin = topBarHeight + previewHeight);
                    bottomMask.setLayoutParams(bottomParams);
                    ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                            new float[]{-topMask.getHeight(), 0.0F});
                    ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                            new float[]{bottomMask.getHeight(), 0.0F});
                    (squareToFourThreeAnimator = new AnimatorSet()).setDuration(0L);
                    squareToFourThreeAnimator.play(topAnimator).with(bottomAnimator);
                    squareToFourThreeAnimator.start();
                } else {
                    getResources().getColor(R.color.translucent_bar_background);
                    topMask.setVisibility(View.VISIBLE);
                    bottomMask.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    topParams.height = 0;
                    topMask.setLayoutParams(topParams);
                    bottomParams.topMargin = previewHeight;
                    bottomParams.height = remainingHeight;
                    bottomMask.setLayoutParams(bottomParams);
                    ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                            new float[]{-topMask.getHeight(), 0.0F});
                    ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                            new float[]{bottomMask.getHeight(), 0.0F});
                    (squareToFourThreeAnimator = new AnimatorSet()).setDuration(0L);
                    squareToFourThreeAnimator.play(topAnimator).with(bottomAnimator);
                    squareToFourThreeAnimator.start();
                }
                isSquareRatio = false;
            } else {
                int beautyHeight = beautyView.getHeight();
                int controlsHeight = (galleryView.getHeight() / 2 + beautyHeight) * 2;
                int previewHeight = screenWidth * 4 / 3;
                int remainingHeight = screenHeight - previewHeight;
                if (controlsHeight < remainingHeight - topBarHeight) {
                    topMask.setVisibility(View.VISIBLE);
                    bottomMask.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    topParams.height = topBarHeight;
                    topMask.setLayoutParams(topParams);
                    bottomParams.height = screenHeight - (bottomParams.topMargin = topBarHeight + previewHeight);
                    bottomMask.setLayoutParams(bottomParams);
                    ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                            new float[]{-topMask.getHeight(), 0.0F});
                    ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                            new float[]{bottomMask.getHeight(), 0.0F});
                    (fourThreeAnimator = new AnimatorSet()).setDuration(0L);
                    fourThreeAnimator.play(topAnimator).with(bottomAnimator);
                    fourThreeAnimator.start();
                } else {
                    topMask.setVisibility(View.VISIBLE);
                    bottomMask.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    topParams.height = 0;
                    topMask.setLayoutParams(topParams);
                    bottomParams.topMargin = previewHeight;
                    bottomParams.height = remainingHeight;
                    bottomMask.setLayoutParams(bottomParams);
                    ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                            new float[]{-topMask.getHeight(), 0.0F});
                    ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                            new float[]{bottomMask.getHeight(), 0.0F});
                    (fourThreeAnimator = new AnimatorSet()).setDuration(0L);
                    fourThreeAnimator.play(topAnimator).with(bottomAnimator);
                    fourThreeAnimator.start();
                }
            }
            isFourThreeRatio = true;
        } else {
            // Full screen needs no cropping, so both masks are taken out of layout with GONE.
            if (isFourThreeRatio) {
                topMask.setVisibility(View.GONE);
                bottomMask.setVisibility(View.GONE);
                getResources().getColor(R.color.translucent_bar_background);
                isFourThreeRatio = false;
            } else if (isSquareRatio) {
                topMask.setVisibility(View.GONE);
                bottomMask.setVisibility(View.GONE);
                getResources().getColor(R.color.translucent_bar_background);
                isSquareRatio = false;
            } else {
                topMask.setVisibility(View.GONE);
                bottomMask.setVisibility(View.GONE);
                getResources().getColor(R.color.translucent_bar_background);
            }
            isFullRatio = true;
        }
    }

    public void updateBeautyState() {
        // In camera mode 0, beauty is forced to level 0 and its button hidden. Otherwise nothing
        // changes until glRender exists.
        if (CameraSettings.cameraMode == 0) {
            applyBeautyLevel(10005);
            if (beautyButton2 != null) {
                beautyButton2.setVisibility(View.INVISIBLE);
            }
        } else {
            if (glRender != null) {
                if (!glRender.isFrontCamera) {
                    // On the rear camera, auto focus is re-enabled. Beauty drops to level 0 while
                    // beautySuspended or faceDetectEnabled is set.
                    autoFocusEnabled = true;
                    if (beautySuspended || faceDetectEnabled) {
                        applyBeautyLevel(10005);
                    } else {
                        applyBeautyLevel(10003);
                    }
                } else {
                    applyBeautyLevel(10002);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Acts only for request code 3 returning result code 1. A null intent or a failed lookup
        // ends in the catch and leaves the steps already run in place.
        if (i2 == 1 && 3 == i) {
            try {
                int findPosition = filterAdapter.findPosition(intent.getStringExtra("apply_filter")) + FilterAdapter.items.size();
                filterAdapter.selectedPosition = findPosition;
                filterAdapter.notifyDataSetChanged();
                effectRecyclerView.scrollToPosition(findPosition);
                glRender.setFilter(filterAdapter.getFilterName(findPosition - FilterAdapter.items.size()), filterAdapter.getFilterType(findPosition));
                currentFilterName = filterAdapter.getFilterName(findPosition - FilterAdapter.items.size());
                currentFilterType = filterAdapter.getFilterType(findPosition);
                // Set before updateBeautyState() runs. On the rear camera it also makes
                // updateBeautyState() choose mode 10005, which applies level 0.
                faceDetectEnabled = true;
                amazingLayout.setVisibility(View.VISIBLE);
                modeSelectorLayout.setVisibility(View.INVISIBLE);
                inswutc.setImageResource(R.drawable.selector_filter_slt);
                beautyButton2.setVisibility(View.VISIBLE);
                updateBeautyState();
            } catch (Exception e) {
            }
        }
    }

    @Override
public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraMi14UltraAdmobloadingAdsSdk();
        CameraMi14UltracreateInterstitialAd();
        // Black status bar and navigation bar
        AppUtils.applyStatusBarColor(this, Color.argb(0xFF,0,0,0));

        if (!ScreenUtil.isLocked(this)) {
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
        widescreen = ratio > 1.9;
        try {
            if (ratio <= 2.05) {
                if (ratio > 1.9 && ratio <= 2.05) {
                    setContentView(R.layout.camera_preview_s8);
                } else {
                    try {
                        float widthDp = 360f;
                        // Density is chosen so the screen is 360 dp wide. For example, 1080 px /
                        // 360 = 3.0 and densityDpi = 3.0 × 160 = 480. scaledDensity keeps the
                        // ratio ScreenUtil.scaledDensity / ScreenUtil.density, so the user's
                        // font scale survives.
                        float density = (float) ScreenUtil.displayMetrics.widthPixels / widthDp;
                        float scaledDensity = ScreenUtil.scaledDensity / ScreenUtil.density * density;
                        int densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);

                        // 计算缩放比，使得像素适应屏幕大小
                        DisplayMetrics displayMetricsOnMi4 = Resources.getSystem().getDisplayMetrics();
                        // All three values must be positive before any is written. A zero
                        // ScreenUtil.density makes scaledDensity NaN or infinite, and NaN fails
                        // this test.
                        if (density > 0 && densityDpi > 0 && scaledDensity > 0) {
                            // Large screens keep their own metrics; only the layout choice below
                            // still applies.
                            if (!ScreenUtil.isLargeScreen(this)) {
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
                ToastHelper.makeToast(MainCameraMi14UltraActivity.this, "Initialization failed, please re-enter", Toast.LENGTH_SHORT).show();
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
                    int screenHeight = ScreenUtil.getScreenHeight();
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
            adManager = new CameraActionHost(this, this);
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

    @Override
    public void onClick(View v) {
        // Each group has a _none button mapped to level 0 and buttons _1 to _5 mapped to levels 1
        // to 5. The group itself is not passed, and the level is always set before the panel
        // refresh.
        switch (v.getId()){
            case R.id.bigeyes_level_none:
                updateBeautyLevel(0);
                updateBeautyTabs();
                break;
            case R.id.bigeyes_level_1:
                updateBeautyLevel(1);
                updateBeautyTabs();
                break;
            case R.id.bigeyes_level_2:
                updateBeautyLevel(2);
                updateBeautyTabs();
                break;
            case R.id.bigeyes_level_3:
                updateBeautyLevel(3);
                updateBeautyTabs();
                break;
            case R.id.bigeyes_level_4:
                updateBeautyLevel(4);
                updateBeautyTabs();
                break;
            case R.id.bigeyes_level_5:
                updateBeautyLevel(5);
                updateBeautyTabs();
                break;
            case R.id.facelift_level_none:
                updateBeautyLevel(0);
                updateBeautyTabs();
                break;
            case R.id.facelift_level_1:
                updateBeautyLevel(1);
                updateBeautyTabs();
                break;
            case R.id.facelift_level_2:
                updateBeautyLevel(2);
                updateBeautyTabs();
                break;
            case R.id.facelift_level_3:
                updateBeautyLevel(3);
                updateBeautyTabs();
                break;
            case R.id.facelift_level_4:
                updateBeautyLevel(4);
                updateBeautyTabs();
                break;
            case R.id.facelift_level_5:
                updateBeautyLevel(5);
                updateBeautyTabs();
                break;
            case R.id.skin_level_none:
                updateBeautyLevel(0);
                updateBeautyTabs();
                break;
            case R.id.skin_level_1:
                updateBeautyLevel(1);
                updateBeautyTabs();
                break;
            case R.id.skin_level_2:
                updateBeautyLevel(2);
                updateBeautyTabs();
                break;
            case R.id.skin_level_3:
                updateBeautyLevel(3);
                updateBeautyTabs();
                break;
            case R.id.skin_level_4:
                updateBeautyLevel(4);
                updateBeautyTabs();
                break;
            case R.id.skin_level_5:
                updateBeautyLevel(5);
                updateBeautyTabs();
                break;
            case R.id.tone_level_none:
                updateBeautyLevel(0);
                updateBeautyTabs();
                break;

            case R.id.tone_level_1:
                updateBeautyLevel(1);
                updateBeautyTabs();
                break;
            case R.id.tone_level_2:
                updateBeautyLevel(2);
                updateBeautyTabs();
                break;
            case R.id.tone_level_3:
                updateBeautyLevel(3);
                updateBeautyTabs();
                break;
            case R.id.tone_level_4:
                updateBeautyLevel(4);
                updateBeautyTabs();
                break;
            case R.id.tone_level_5:
                updateBeautyLevel(5);
                updateBeautyTabs();
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver field stays null when it was never registered, and unregistering a receiver
        // that was never registered is not attempted.
        if (this.actionReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.actionReceiver);
        }
        // Each Timer holds a thread, which would otherwise outlive this screen.
        for (Timer each : new Timer[]{focusHideTimer, exposureHideTimer, zoomHideTimer, hintHideTimer,
                countdownTimer, focusTimer2, sleepTimer, autoHideTimer, hintTimer, timer, delayTimer,
                beautyTimer, auxDelayTimer, hideGalleryTimer, blinkTimer, exposureTimer}) {
            if (each != null) {
                each.cancel();
            }
        }
        CameraHolder cameraController = this.cameraController2;
        if (cameraController != null) {
            GLRender glRender = cameraController.glRender;
            if (glRender != null) {
                CameraPreview cameraPreview = glRender.cameraPreview;
                if (cameraPreview != null) {
                    // The camera is released only while the preview still runs, and this happens
                    // before the holder's own release below.
                    if (cameraPreview.previewRunning) {
                        cameraPreview.releaseCamera();
                    }
                }
            }
            this.cameraController2.release();
            CameraHolder cameraController2 = this.cameraController2;
            CameraPreview cameraPreview2 = cameraController2.cameraPreview;
            if (cameraPreview2 != null) {
                if (cameraPreview2.activity != null) {
                    // References back to the activity, views and listeners are cleared so the
                    // preview object does not keep this activity reachable.
                    cameraPreview2.activity = null;
                }
                if (cameraPreview2.glRootView != null) {
                    cameraPreview2.glRootView = null;
                }
                GLRender renderer2 = cameraPreview2.glRender;
                if (renderer2 != null) {
                    renderer2.release();
                }
                if (cameraPreview2.frameListener != null) {
                    cameraPreview2.frameListener = null;
                }
                if (cameraPreview2.photoListener != null) {
                    cameraPreview2.photoListener = null;
                }
                if (cameraPreview2.stateListener != null) {
                    cameraPreview2.stateListener = null;
                }
                if (cameraPreview2.burstListener != null) {
                    cameraPreview2.burstListener = null;
                }
                if (cameraPreview2.camera != null) {
                    cameraPreview2.camera.setFaceDetectionListener(null);
                }
                // These are static, so they would carry the last picture size into the next
                // instance unless zeroed.
                CameraPreview.pictureHeight = 0;
                CameraPreview.pictureWidth = 0;
            }
            GLRender glRender2 = cameraController2.glRender;
            if (glRender2 != null) {
                glRender2.release();
            }
            if (cameraController2.surfaceHolder != null) {
                cameraController2.surfaceHolder = null;
            }
            if (cameraController2.displayListener != null) {
                cameraController2.displayListener = null;
            }
            if (cameraController2.orientationHelper != null) {
                cameraController2.orientationHelper = null;
            }
            if (cameraController2.frameCallback != null) {
                cameraController2.frameCallback = null;
            }
            if (cameraController2.touchHandler != null) {
                cameraController2.touchHandler = null;
            }
            if (cameraController2.gestureDetector != null) {
                cameraController2.gestureDetector = null;
            }
            if (cameraController2.focusOverlay != null) {
                cameraController2.focusOverlay = null;
            }
            if (cameraController2.zoomOverlay != null) {
                cameraController2.zoomOverlay = null;
            }
            Handler handler2 = cameraController2.pendingHandler;
            if (handler2 != null) {
                // Only message 0 is removed from this handler; other message codes stay queued.
                handler2.removeMessages(0);
            }
            FocusMoveNotifier statusHolder = cameraController2.focusMoveNotifier;
            if (statusHolder != null && statusHolder.listener != null) {
                statusHolder.listener = null;
            }
            FrameLayout frameLayout = cameraController2.overlayLayout;
            if (frameLayout != null) {
                frameLayout.removeAllViews();
                cameraController2.overlayLayout = null;
            }
        }
        DeviceOrientation filterManager = this.orientationDetector;
        if (filterManager != null) {
            // The flag is cleared before the orientation listener is disabled, so the listener is
            // never disabled twice.
            if (filterManager.started) {
                filterManager.started = false;
                filterManager.orientationListener.disable();
            }
            this.orientationDetector = null;
        }
        RenderController renderController = this.renderController;
        if (renderController != null) {
            GLRender glRender3 = renderController.glRender;
            // Locks are taken as renderLock first, then stateLock. Any other code that holds both
            // must use the same order, or the threads can deadlock.
            synchronized (glRender3.renderLock) {
                if (glRender3.renderState != null) {
                    GlRenderState renderState = (GlRenderState) glRender3.renderState;
                    synchronized (renderState.stateLock) {
                        if (renderState.active) {
                            renderState.ready = false;
                            renderState.active = false;
                            if (renderState.outputStream != null) {
                                try {
                                    // A failed close is ignored, so teardown still clears the
                                    // source and the flags below.
                                    renderState.outputStream.close();
                                } catch (Exception e) {
                                }
                            }
                            renderState.previewSource = null;
                            CameraMi14UltraApplication.glReady = false;
                            renderState.running = false;
                        }
                    }
                    glRender3.renderState = null;
                }
            }
            // The render thread is stopped only after both locks are released and renderState is
            // null.
            renderController.renderThread.stopThread();
            this.renderController = null;
        }
        this.cameraListener2 = null;
        AdStateHolder adStateHolder = AdStateHolder.instance;
        if (adStateHolder != null) {
            adStateHolder.listener = null;
        }

        this.lastZoomValue = 0;
        this.negativeZoomOffset = 0;
        // Drops the pending countdown re-posts along with everything else on this handler.
        Handler handler3 = this.countdownHandler;
        if (handler3 != null) {
            handler3.removeCallbacksAndMessages(null);
        }
        DownloadHelper.DownloadHelperStats.instance.reset();
        smoothSelected = true;
        toneSelected = false;
        bigEyesSelected = false;
        faceliftSelected = false;
        exposureAdjusted = false;

        // Process-wide flags in other classes, reset so the next activity instance starts from
        // defaults.
        CameraMi14UltraApplication.pendingCollage = false;
        CameraMi14UltraApplication.pendingFlip = false;
        IndicatorState.isSwitching = false;
        CameraSettings.savedFlagC = false;
        CameraSettings.savedFlagD = false;
        CameraSettings.savedFlagE = false;
        Handler handler4 = this.delayHandler;
        if (handler4 != null) {
            handler4.removeCallbacksAndMessages(null);
        }
        if (this.uiHandler != null) {
            this.uiHandler.getLooper().quit();
            this.uiHandler.removeCallbacksAndMessages(null);
        }
        if (this.sensorManager != null) {
            this.sensorManager = null;
        }
        CameraActionHost cal = this.adManager;
        if (cal != null) {
            cal.release();
            this.adManager = null;
        }
        GLRootView gLRootView = this.glRootView;
        if (gLRootView != null) {
            gLRootView.setOnSpreadHeightListener(null);
        }
        FrameLayout frameLayout2 = this.previewContainer;
        if (frameLayout2 != null) {
            frameLayout2.removeAllViews();
        }
        // Static touch and scale state is shared by every instance, so it is zeroed here rather
        // than left for the next one.
        isRatioFullScreen = false;
        lastTouchX = 0.0f;
        lastTouchY = 0.0f;
        overlayScaleX = 0.0f;
        currentDistance = 0.0f;
        instance = null;
        CounterHolder.counter = 0;
        this.mainHandler.removeMessages(0);

        cancelAnimators();
        System.gc();
        Runtime.getRuntime().gc();
        System.gc();
        Runtime.getRuntime().gc();
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK. When the preference fragment is showing, the default
        // handling takes the key.
        if (keyCode == 4) {
            android.app.Fragment videoSizePicker = getFragmentManager().findFragmentByTag("PREFERENCE_FRAGMENT");
            View collageBg = findViewById(R.id.rl_collage_bg);
            if (videoSizePicker != null) {
                return super.onKeyDown(keyCode, event);
            }

            // Back closes one layer per press: collage background, then beauty panel, then the
            // more panel. With the bottom panel open, a press that finds none of these goes to
            // handleBack instead of leaving the screen.
            if (isBottomPanelOpen) {
                if (collageBg.getVisibility() == View.VISIBLE) {
                    collageBg.setVisibility(View.GONE);
                    return true;
                }

                if (beautyLayout.getVisibility() == View.VISIBLE) {
                    beautyLayout.setVisibility(View.GONE);
                    return true;
                }
                if (moreButton.isSelected()) {
                    hideMorePanel();
                    return true;
                }
                handleBack();
                return true;
            }

            if (collageBg.getVisibility() == View.VISIBLE) {
                collageBg.setVisibility(View.GONE);
                return true;
            }

            if (beautyLayout.getVisibility() == View.VISIBLE) {
                beautyLayout.setVisibility(View.GONE);
                return true;
            }

            if (moreButton.isSelected()) {
                hideMorePanel();
                return true;
            }
            // Reached only when no panel or overlay was open. Resources are released before the
            // exit preferences are written.
            this.isActivityPaused = true;
            releaseAllResources();

            // Rear exposure is forgotten on exit, and night scene is switched off with its ISO set
            // back to "auto". The next launch starts from these values whatever was chosen in this
            // session.
            PreferenceManager.getDefaultSharedPreferences(this).edit().remove("rear_camera_exposure").apply();
            // The full-screen ratio is stored only when the indicator index is 3 and the ratio is
            // full screen.
            if (CameraSettings.indicatorIndex == 3 && isRatioFullScreen) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_ratio_fs_when_exit_app", true).apply();
            }
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("indicator_select_index_when_finish", CameraSettings.indicatorIndex).apply();

            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("preference_photo_night_scene_iso_value", "auto").apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("preference_photo_night_scene", false).apply();
            // Both flags are cleared before applySettings runs, so one exit applies the pending
            // reload only once.
            if (CameraMi14UltraApplication.pendingReloadA || CameraMi14UltraApplication.pendingReloadB) {
                CameraMi14UltraApplication.pendingReloadA = false;
                CameraMi14UltraApplication.pendingReloadB = false;
                cancelPendingTimers();
                resetRecordProgress();
                resetMoreButton();
                CameraHolder cameraController = this.cameraController2;
                if (cameraController != null) {
                    cameraController.applySettings();
                    resetMoreButton();
                }
            }
            try {
                Intent intent = new Intent(this, CameraMi14UltraSettingsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // finish() runs only when the settings activity resolves. Otherwise the key is
                // still consumed and the activity stays open.
                if (getPackageManager().resolveActivity(intent, 0) != null) {
                    finish();
                    overridePendingTransition(R.anim.activity_homepage_in, 0);
                }
            } catch (Exception e) {
            }
            return true;
        } else {
            // 25 is KeyEvent.KEYCODE_VOLUME_DOWN. The key is always consumed, so it changes system
            // volume only through the "volume_system_volume" branch.
            if (keyCode == 25) {
                String volumeAction = PreferenceManager.getDefaultSharedPreferences(this).getString("preference_volume", "volume_take_pictures");
                if (!(volumeAction == null)) {
                    if (volumeAction.equals("volume_take_pictures")) {
                        handleCapture();
                    } else if (volumeAction.equals("volume_record_video")) {
                        handleCapture();
                    } else if (volumeAction.equals("volume_zoom")) {
                        // Down and up keep separate running offsets, and a press in one direction
                        // zeroes the other. Example: three up presses send 0.03; then one down
                        // press zeroes lastZoomValue and sends -0.01.
                        this.negativeZoomOffset -= 0.01;
                        this.lastZoomValue = 0;
                        this.cameraController2.cameraPreview.setZoomDelta(this.negativeZoomOffset);
                        showMessage("x " + BitmapUtils.formatZoom(this.cameraController2.getZoomLevel()), 18);
                        return true;
                    } else if (volumeAction.equals("volume_system_volume")) {

                        // A SecurityException from adjustStreamVolume is caught and reported with
                        // an error toast, and the key still counts as handled.
                        try {
                            audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                        } catch (SecurityException e) {
                            try {
                                ToastHelper.makeToast(this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                            } catch (Exception e1) {
                            }
                        }
                        return true;
                    }
                }
                return true;
            } else

                if (keyCode == 24) {
                    String volumeAction = PreferenceManager.getDefaultSharedPreferences(this).getString("preference_volume", "volume_take_pictures");
                    if (!(volumeAction == null)) {
                        if (volumeAction.equals("volume_take_pictures")) {
                            handleCapture();
                        } else if (volumeAction.equals("volume_record_video")) {
                            handleCapture();
                        } else if (volumeAction.equals("volume_zoom")) {
                            // Up presses add up from the last value. Example: two presses after a
                            // down press send 0.01, then 0.02.
                            this.lastZoomValue += 0.01;
                            this.negativeZoomOffset = 0;
                            this.cameraController2.cameraPreview.setZoomDelta(this.lastZoomValue);
                            showMessage("x " + BitmapUtils.formatZoom(this.cameraController2.getZoomLevel()), 18);
                            return true;
                        } else if (volumeAction.equals("volume_system_volume")) {
                            try {
                                audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                            } catch (SecurityException e) {
                                try {
                                    ToastHelper.makeToast(this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                                } catch (Exception e1) {
                                }
                            }

                            return true;
                        }
                    }
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        activityVisible = false;
        try {
            // Wrapped in a try so that a missing sensor manager cannot stop onPause from
            // finishing.
            sensorManager.unregisterListener(this);
        } catch (Exception e) {
        }
        // The camera and UI teardown runs 200 ms after onPause returns. Any exception inside it
        // skips every step that follows it.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    resetSleepTimer(MainCameraMi14UltraActivity.this);
                    try {
                        if (orientationListener != null) {
                            orientationListener.disable();
                        }
                    } catch (Exception e) {
                    }
                    if (cameraController2 != null) {
                        CameraHolder cameraController = cameraController2;
                        cameraController.paused = true;
                        GLSurfaceView glSurfaceView = cameraController.glSurfaceView;
                        if (glSurfaceView != null) {
                            // GLSurfaceView needs onPause when the activity pauses so that its
                            // render thread stops.
                            glSurfaceView.onPause();
                        }
                        GLRender glRender = cameraController.glRender;
                        if (glRender != null) {
                            CameraPreview cameraPreview = glRender.cameraPreview;
                            // The preview is stopped before the camera is released, and only while
                            // it still runs.
                            if (cameraPreview.previewRunning) {
                                cameraPreview.stopPreview();
                                glRender.cameraPreview.releaseCamera();
                            }
                        }
                        CanvasView canvasView = cameraController.canvasView;
                        if (canvasView != null) {
                            // Removes the pending draw task so the canvas does not keep redrawing
                            // while paused.
                            canvasView.handler.removeCallbacks(canvasView.drawTask);
                        }
                    }
                    if (isVideoModeActive()) {
                        cancelGalleryHide();
                    }
                    if (isBeautyStateOne()) {
                        hideControls();
                    }
                    if (isPanelShown()) {
                        cancelPendingTask();
                    }
                    if (exposureButton2 != null && exposureButton2.isSelected()) {
                        resetExposureUi();
                    }
                    if (moreButton != null && moreButton.isSelected()) {
                        hideMorePanel();
                    }
                    closeBeautyPanel();
                    // Recording is stopped only when a capture is running in video mode.
                    if (capturing && isVideoMode) {
                        stopVideoRecording();
                    }
                    if (onlineEffectAdapter != null) {
                        onlineEffectAdapter.pause();
                    }
                    if (onlineGlassesAdapter != null) {
                        onlineGlassesAdapter.pause();
                    }
                    if (onlineScenesAdapter != null) {
                        onlineScenesAdapter.pause();
                    }
                    if (onlineFrameAdapter != null) {
                        onlineFrameAdapter.pause();
                    }
                    if (onlineNewAdapter != null) {
                        onlineNewAdapter.pause();
                    }
                    if (onlineSummerAdapter != null) {
                        onlineSummerAdapter.pause();
                    }
                    if (stickerTabAdapter != null) {
                        stickerTabAdapter.pause();
                    }
                    hideFocusPanel();
                } catch (Exception e) {
                }
            }
        }, 200);
        // These are cleared right away, before the delayed teardown has run.
        isCapturing = false;
        isExposureLocked = false;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        try {
            // The permission is checked again on every restart, since it may have been revoked
            // while the activity was stopped. If the check or request throws, a short toast with
            // the permanently-denied message is shown instead.
            if (!PermissionUtils.isGranted("android.permission.CAMERA")) {
                requestCameraPermissions();
            }
        } catch (Exception e) {
            try {
                ToastHelper.makeText(this, R.string.camera_permission_denied_forever_message, Toast.LENGTH_SHORT).show();
            } catch (Exception e1) {
            }
        }
    }

    @Override
    public void onResume() {
        // If the base class fails to resume, the activity is closed rather than left
        // half-initialised.
        try {
            super.onResume();
        } catch (Exception e) {
            finish();
        }

        isActivityPaused = false;
        activityVisible = true;

        // A sensor registration failure is ignored, so the level state simply stops updating.
        try {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        } catch (Exception e) {

        }

        // OutOfMemoryError is caught too, so a large thumbnail cannot end the resume.
        try {
            loadLastThumbnail();
        } catch (Exception | OutOfMemoryError ignored) {

        }

        // Camera and UI restoration runs 200 ms after resume. Any exception skips the rest of the
        // block without stopping the activity.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {

                    if (orientationListener != null) {
                        orientationListener.enable();
                    }

                    if (cameraController2 != null) {
                        cameraController2.onResume();
                    }

                    cameraController.resume();

                    if (!collageModeActive) {
                        if (isPhotoMode()) {
                            try {
                                // The flash runnable is posted 700 ms later, and only when
                                // applyFlashMode reports true.
                                if (cameraController2 != null && cameraController2.applyFlashMode(flashMode)) {
                                    getWindow().getDecorView().postDelayed(
                                            new FlashModeRunnable(MainCameraMi14UltraActivity.this), 700L);
                                }
                            } catch (Exception ignored) {

                            }
                        } else {
                            updateFlashIcon();
                        }
                    }
                    restoreFlashMode(MainCameraMi14UltraActivity.this);

                    if (isProModeVisible()) {
                        cameraController2.applySettings();
                        setupExposureSeekBar(MainCameraMi14UltraActivity.this);
                        hideAllPanels();
                        if (isHdrEnabled && focusImage != null) {
                            focusImage.setVisibility(View.VISIBLE);
                        }
                    }

                    refreshSettingsItems(MainCameraMi14UltraActivity.this);

                    startSleepTimer(MainCameraMi14UltraActivity.this);

                    updateZoomLensLayout();

                    // The pending flag is cleared only after applyVideoSize returns. If it throws,
                    // the flag stays set and the apply is retried on the next resume.
                    if (CameraMi14UltraApplication.pendingVideoSizeApply
                            && (CameraMi14UltraApplication.videoSizeEnabled || CameraMi14UltraApplication.videoSizeAllowed)) {

                        applyVideoSize(MainCameraMi14UltraActivity.this);

                        CameraMi14UltraApplication.pendingVideoSizeApply = false;
                    }

                    updateVideoSizeIcons();

                    if (filterAdapter != null) {
                        filterAdapter.notifyDataSetChanged();
                    }

                    if (effectAdapter != null) {
                        effectAdapter.notifyDataSetChanged();
                    }

                    // One-time storage setup, gated by "create_folder" (default true). The flag is
                    // written false only after the work succeeds, and only when the read
                    // permission is granted. Without the permission, or after an exception, the
                    // setup is retried on every resume.
                    if (Build.VERSION.SDK_INT >= 33) {
                        if (PermissionUtils.isGranted(android.Manifest.permission.READ_MEDIA_IMAGES)) {

                            if (PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).getBoolean("create_folder", true)) {
                                if (Build.VERSION.SDK_INT >= 29) {

                                    Bitmap result = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                                    if (EditorUtils.isSaveToCameraFolder()) {
                                        final String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "test.jpg").getPath();
                                        // Saves a test.jpg into DCIM/Camera through AppUtils and
                                        // then deletes it by content URI, so only the folder is
                                        // left behind.
                                        AppUtils.saveToMediaStore(MainCameraMi14UltraActivity.this, result, "test.jpg", "Camera");
                                        getApplicationContext().getContentResolver().delete(AppUtils.getImageUri(MainCameraMi14UltraActivity.this, path), null, null);
                                    } else {
                                        final String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "test.jpg").getPath();
                                        AppUtils.saveToMediaStore(MainCameraMi14UltraActivity.this, result, "test.jpg", "Camera");
                                        getApplicationContext().getContentResolver().delete(AppUtils.getImageUri(MainCameraMi14UltraActivity.this, path), null, null);
                                    }

                                } else {

                                    // Below API 29 the save directory is created directly on the
                                    // file system.
                                    File dit = new File(bottomPanel.getSaveDir().getAbsolutePath());
                                    if (!dit.exists()) {
                                        dit.mkdirs();
                                    }

                                }

                                PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this)
                                        .edit()
                                        .putBoolean("create_folder", false)
                                        .apply();

                            }
                        }
                    } else {

                        if (PermissionUtils.isGranted(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            if (PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).getBoolean("create_folder", true)) {
                                if (Build.VERSION.SDK_INT >= 29) {

                                    Bitmap result = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                                    if (EditorUtils.isSaveToCameraFolder()) {
                                        final String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "test.jpg").getPath();
                                        AppUtils.saveToMediaStore(MainCameraMi14UltraActivity.this, result, "test.jpg", "Camera");
                                        getApplicationContext().getContentResolver().delete(AppUtils.getImageUri(MainCameraMi14UltraActivity.this, path), null, null);
                                    } else {
                                        final String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "test.jpg").getPath();
                                        AppUtils.saveToMediaStore(MainCameraMi14UltraActivity.this, result, "test.jpg", "Camera");
                                        getApplicationContext().getContentResolver().delete(AppUtils.getImageUri(MainCameraMi14UltraActivity.this, path), null, null);
                                    }

                                } else {

                                    File dit = new File(bottomPanel.getSaveDir().getAbsolutePath());
                                    if (!dit.exists()) {
                                        dit.mkdirs();
                                    }

                                }
                                PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this)
                                        .edit()
                                        .putBoolean("create_folder", false)
                                        .apply();

                            }
                        }
                    }

                } catch (Exception ignored) {

                }
            }
        }, 200L);

        try {
            // When colour temperature was selected, the button is clicked again if
            // "preference_photo_zoom_lens" is true (default). Otherwise only the slider is shown.
            if (colorTemperatureButton.isSelected()) {
                boolean vibration = PreferenceManager.getDefaultSharedPreferences(this)
                        .getBoolean("preference_photo_zoom_lens", true);
                if (vibration) {
                    colorTemperatureButton.performClick();
                } else {
                    findViewById(R.id.sb_color_temperature).setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ignored) {

        }

        try {
            // Rebuilds the downloaded-effect list from the effect directory. Entry 0 is always
            // "delete", followed by one file name per entry, and the list is padded with "null" to
            // at least 20 items.
            if (beautySuspended) {
                glassesList.clear();

                glassesList.add("delete");

                File dg = new File(EffectPaths.getOnlineEffectDir());
                if (dg.exists() && dg.isDirectory()) {
                    File[] allFiles = dg.listFiles();
                    final int dx = allFiles.length;
                    if (dx > 0) {

                        for (int i = 0; i < dx; i++) {
                            glassesList.add(allFiles[i].getName());
                        }
                    }
                }

                {
                    // Example: 5 files give 6 entries, so 14 "null" placeholders are added. With
                    // 19 or more files, nothing is added.
                    int dictMapSize = 20 - glassesList.size();
                    if (dictMapSize > 0) {
                        for (int i = 0; i < dictMapSize; i++) {
                            glassesList.add("null");
                        }
                    }
                }

                downloadAdapter.items = glassesList;
                downloadAdapter.notifyDataSetChanged();

                int downloadSize = downloadAdapter.items.size();
                if (downloadSize > 0) {
                    boolean flag = false;
                    for (int i = 0; i < downloadSize; i++) {
                        // Matching is by substring (contains), so a short effect name can match a
                        // longer file name.
                        if (currentGlassesItem != null &&
                                downloadAdapter.items.get(i).contains(currentGlassesItem.name)) {
                            flag = true;

                        }
                    }

                    // When the active effect's name is in no entry, the selection is reset through
                    // bottomBarFrame and every effect adapter is cleared.
                    if (!flag) {
                        bottomBarFrame.performClick();

                        onlineGlassesAdapter.clearSelection();
                        onlineScenesAdapter.clearSelection();
                        onlineFrameAdapter.clearSelection();
                        onlineNewAdapter.clearSelection();;
                        onlineSummerAdapter.clearSelection();
                        downloadAdapter.clearSelection();

                    } else {

                        for (int i = 0; i < downloadSize; i++) {
                            if (currentGlassesItem != null &&
                                    downloadAdapter.items.get(i).contains(currentGlassesItem.name)) {
                                // The first matching entry becomes the selected position.
                                downloadAdapter.selectedPosition = i;
                                downloadAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                } else {
                    bottomBarFrame.performClick();

                    onlineGlassesAdapter.clearSelection();
                    onlineScenesAdapter.clearSelection();
                    onlineFrameAdapter.clearSelection();
                    onlineNewAdapter.clearSelection();;
                    onlineSummerAdapter.clearSelection();
                    downloadAdapter.clearSelection();
                }

            } else {

                // When beauty is not suspended, the list is rebuilt the same way, but with no
                // selection.
                downloadAdapter.clearSelection();

                glassesList.clear();
                glassesList.add("delete");

                File dictXyz = new File(EffectPaths.getOnlineEffectDir());
                if (dictXyz.exists() && dictXyz.isDirectory()) {
                    File[] allFiles = dictXyz.listFiles();
                    final int dictFind = allFiles.length;
                    if (dictFind > 0) {

                        for (int i = 0; i < dictFind; i++) {
                            glassesList.add(allFiles[i].getName());
                        }
                    }
                }

                {
                    int dictMapSize = 20 - glassesList.size();
                    if (dictMapSize > 0) {
                        for (int i = 0; i < dictMapSize; i++) {
                            glassesList.add("null");
                        }
                    }
                }

                downloadAdapter.items = glassesList;
                downloadAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The low-pass filter keeps 80% of the previous gravity estimate and takes 20% of each new
        // reading. The estimate starts at zero and converges after a few events.
        if (event == null) return;

        // 1. 低通滤波：隔离出重力方向
        final float a = 0.8f;
        for (int i = 0; i < 3; i++) {
            gravity[i] = a * gravity[i] + (1 - a) * event.values[i];
        }

        // 2. 核心数学计算：向量长度
        double len = Math.sqrt((double) gravity[0] * gravity[0] + (double) gravity[1] * gravity[1] + (double) gravity[2] * gravity[2]);

        // 如果长度太小，视为不水平
        if (len > 1e-8) {

            // 3. 计算俯仰角 (Pitch)
            lightLevel = Math.asin(-gravity[2] / len) * 180.0 / Math.PI;

            // 如果俯仰角超过 70 度（手机近乎竖立），标记为不水平
            if (Math.abs(lightLevel) > 70.0) {
                // Past 70 degrees, the roll from atan2 would come from two small components, so
                // the device is reported as not level and the azimuth fields keep their old
                // values.
                burstMode = false;
                return;
            }

            // 4. 否则标记为水平
            burstMode = true;

            // 5. 计算水平角 (Roll/Azimuth)
            azimuthAngle = Math.atan2(-gravity[0], gravity[1]) * 180.0 / Math.PI;
            // atan2 gives (-180, 180]. Adding 360 to negative results maps the roll into [0, 360).
            if (azimuthAngle < -0.0) azimuthAngle += 360.0;

            // 计算相对参考角度的差值，并限制在 -180 到 180 之间
            if (burstMode) {
                // lastAzimuth keeps the absolute roll, and relativeAzimuth is the offset from the
                // controller's reference angle.
                relativeAzimuth = lastAzimuth = azimuthAngle;
                relativeAzimuth = lastAzimuth - cameraController.referenceAngle;

                // The offset is wrapped to [-180, 180]. Example: roll 350 with reference 10 gives
                // 340, which becomes -20.
                if (relativeAzimuth < -180.0) relativeAzimuth += 360.0;
                else if (relativeAzimuth > 180.0) relativeAzimuth -= 360.0;

            }
        } else {
            burstMode = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The "notification" preference is reset to false on every start.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("notification", false)
                .apply();

        // Job scheduling is deferred 3 s after start. Errors as well as exceptions are swallowed,
        // so a scheduling failure never reaches the UI.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    OpJobService.schedule(MainCameraMi14UltraActivity.this);
                } catch (Exception | Error ignored) {

                }
            }
        }, 3000L);

        // Created here because onStart runs before onResume, whose delayed block reads
        // bottomPanel.getSaveDir().
        bottomPanel = new SystemUiUtils(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The floating button position is persisted on every stop, as two separate preference
        // edits.
        FloatingCameraButton floatingCameraButton = (FloatingCameraButton) this.findViewById(R.id.floating_camera_button);
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putFloat("float_button_position_x", floatingCameraButton.getFloatButtonPositionX())
                .apply();

        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putFloat("float_button_position_y", floatingCameraButton.getFloatButtonPositionY())
                .apply();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onTrimMemory(final int level) {
        super.onTrimMemory(level);

        // Only the RUNNING_LOW and RUNNING_CRITICAL levels request a collection. All other trim
        // levels are passed to the base class only.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            System.gc();
        } else if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            System.gc();
        }

    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Every touch or key event cancels pending 273 messages on the sleep handler and stamps
        // recordStartTime with the interaction time.
        if (sleepHandler != null) {
            sleepHandler.removeMessages(273);
        }

        recordStartTime = System.currentTimeMillis();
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
            updateModeIndicator();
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
                        AppUtils.applyStatusBarColor(MainCameraMi14UltraActivity.this,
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
                        int position = filterAdapter.findPosition(FilterCamShopMixActivity.pendingFilterName)
                                + FilterAdapter.items.size();
                        // The name is cleared after use, and the preference below is reset as
                        // well. This stops a later focus gain from selecting the same filter
                        // again.
                        FilterCamShopMixActivity.pendingFilterName = "";
                        filterAdapter.selectedPosition = position;
                        filterAdapter.notifyDataSetChanged();
                        effectRecycler.scrollToPosition(position);
                        glRender.setFilter(filterAdapter.getFilterName(position - FilterAdapter.items.size()), filterAdapter.getFilterType(position));
                        currentFilterName = filterAdapter.getFilterName(position - FilterAdapter.items.size());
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
        ParamEffectNode effectNode = buildEffectNode(effect.id, effectPath);
        effectNode.listener = this;

        if (renderController != null) {
            cameraListener2 = effectNode;
            effectNode.setTrackingInfo(orientationDetector.orientation);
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
                        // offset is bottom_bar's top margin minus takePhotoButton's top margin. For example,
                        // 150 - 200 gives -50. translationY is then -50 minus the margin in px.
                        offset = -(tpbParams.topMargin - bottomBarParams.topMargin);
                        // Every branch uses the same offset. Only the dp margin differs: 60 on a
                        // notch screen without a navigation bar above 1.9, 68 for ratios in (1.8,
                        // 1.9], and 52 at 1.8 or below.
                        margin = DensityUtils.dpToPx(61.0F);
                    } else {
                        offset = -(tpbParams.topMargin - bottomBarParams.topMargin);
                        margin = DensityUtils.dpToPx(60.0F);
                    }
                } else {
                    offset = -(tpbParams.topMargin - bottomBarParams.topMargin);
                    margin = DensityUtils.dpToPx(61.0F);
                }
            } else if (ratio > 1.9 && ratio <= 2.05) {
                if (AppUtils.isNotchScreen()) {
                    if (ScreenUtil.hasNavigationBar) {
                        offset = -(tpbParams.topMargin - bottomBarParams.topMargin);
                        margin = DensityUtils.dpToPx(61.0F);
                    } else {
                        offset = -(tpbParams.topMargin - bottomBarParams.topMargin);
                        margin = DensityUtils.dpToPx(60.0F);
                    }
                } else {
                    offset = -(tpbParams.topMargin - bottomBarParams.topMargin);
                    margin = DensityUtils.dpToPx(61.0F);
                }
            } else if (aspectRatio > 1.8) {
                if (ScreenUtil.hasNavigationBar) {
                    offset = -(tpbParams.topMargin - bottomBarParams.topMargin);
                    margin = DensityUtils.dpToPx(68.0F);
                } else {
                    offset = -(tpbParams.topMargin - bottomBarParams.topMargin);
                    margin = DensityUtils.dpToPx(68.0F);
                }
            } else {
                offset = -(tpbParams.topMargin - bottomBarParams.topMargin);
                margin = DensityUtils.dpToPx(52.0F);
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
        ParamEffectNode effectNode = buildEffectNode(item.id, effectPath);
        effectNode.listener = this;

        if (renderController != null) {
            cameraListener2 = effectNode;
            effectNode.setTrackingInfo(orientationDetector.orientation);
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

    public final void applyGlassesEffect(EffectRegistry.EffectItem item) {
        currentGlassesItem = item;
        cameraListener = null;
        cameraCallback = null;
        currentFilter2 = null;

        String effectPath = EffectPaths.getOnlineEffectDir() + "/" + item.path;
        ParamEffectNode effectNode = buildEffectNode(item.type, effectPath);
        effectNode.listener = this;

        if (renderController != null) {
            cameraListener2 = effectNode;
            effectNode.setTrackingInfo(orientationDetector.orientation);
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
            StaticHelpers.setImageColorFilter(this, R.color.s10_accent_color, flashButton);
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
        if (isSettingsPanelShown()) {
            hideSettingsPanel();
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
        glRender.setWhiteBalanceEnabled(true);
        ((ColorTemperatureSeekBar) findViewById(R.id.sb_color_temperature))
                .setProgress(PreferenceManager.getDefaultSharedPreferences(this)
                .getInt("preference_color_temperature_value", 75));
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // 首次进入美食模式时提示
        if (defaultSharedPreferences.getBoolean("preference_first_open_color_temperature", true)) {
            int screenHeight = ScreenUtil.getScreenHeight();
            try {
                ToastHelper toastHelper = ToastHelper.makeToast(this,
                        getResources().getString(R.string.first_open_food_mode_tip), Toast.LENGTH_SHORT);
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
            ImageView view = galleryButton;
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
            if (galleryButton != null) {
                galleryButton.setEnabled(true);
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
        closeBeautyPanel();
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
    public void onBillingEvent() {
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

    public void hideSettingsPanel() {
        settingsLayout.setVisibility(View.GONE);
        settingsButton.setSelected(false);
        isSettingsOpen = false;
    }

    public boolean isSettingsPanelShown() {
        return isSettingsOpen;
    }

    public boolean isEffectPanelShown() {
        return isEffectPanelShown;
    }

    public boolean isExposurePanelShown() {
        return exposureLayout != null && exposureLayout.getVisibility() == View.VISIBLE;
    }

    public boolean isTimerPanelShown() {
        return timerButton != null && timerButton.isSelected();
    }

    public boolean isFlashMenuOpen() {
        return flashButton != null && flashButton.isSelected();
    }

    public boolean isVideoModeActive() {
        return isVideoMode;
    }

    /** The beauty panel's hint state, as cancelPendingTask resets it. */
    public boolean isPanelShown() {
        return beautyPanelState == 1;
    }

    /** The auto-hide state that cancelBeautyTimer resets. */
    public boolean isTimerRunning() {
        return autoFocusState == 1;
    }

    public boolean isTiltShiftPreferenceSet() {
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_color_temperature_tilt_shift", false);
    }

    public void cancelCountdown() {
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        countdownState = 0;
        countdownText.setVisibility(View.INVISIBLE);
    }

    public void captureBurstPhoto() {
        takePicture();
    }

    public void clearButtonSelection() {
        modeToggleButton.setSelected(false);
    }

    public void closeBeautyPanel() {
        beautyLayout.setVisibility(View.GONE);
        beautyButton.setSelected(false);
    }

    public void closeEffectPanels() {
        filterPanel.setVisibility(View.GONE);
        effectButton.setSelected(false);
        isEffectPanelShown = false;
    }

    public void toggleFlashPanel() {
        flashButton.setSelected(!flashButton.isSelected());
        updateFlashLayoutVisibility(this);
    }

    public void closeFlashMenu() {
        flashButton.setSelected(false);
        updateFlashLayoutVisibility(this);
    }

    public void closeOtherPanels() {
        if (moreButton.isSelected()) {
            hideMorePanel();
        }
        closeBeautyPanel();
        if (isSettingsPanelShown()) {
            hideSettingsPanel();
        }
    }

    public void disableHdr() {
        settingValues.set(1, "hdr_off");
        refreshEffects();
    }

    /** The settings list shows settingValues, so it is redrawn after each change. */
    public void refreshEffects() {
        moreAdapter.notifyDataSetChanged();
    }

    public void handleBack() {
        isBottomPanelOpen = false;
        closeEffectPanels();
        closeBeautyPanel();
    }

    public void applyCameraSettings() {
        closeOtherPanels();
        hideAllPanels();
    }

    public void prepareModeSwitch() {
        closeEffectPanels();
        hideAllPanels();
    }

    public void hideTipAndAd() {
        if (tipTextView != null) {
            tipTextView.setVisibility(View.GONE);
        }
        if (longPressTip != null) {
            longPressTip.setVisibility(View.GONE);
        }
    }

    /** Recording hides what refreshButtonVisibility shows again afterwards. */
    public void prepareRecordingUi() {
        closeOtherPanels();
        moreButton.setVisibility(View.INVISIBLE);
        modeButton.setVisibility(View.INVISIBLE);
        videoSizeButton.setVisibility(View.INVISIBLE);
    }

    public void initRecordViews() {
        recordLayout = (FrameLayout) findViewById(R.id.ll_video_time);
        recordTimeText = (TextView) findViewById(R.id.tv_video_time);
    }

    public void initSettingViews() {
        settingsLayout = (RelativeLayout) findViewById(R.id.rl_setting);
    }

    public void onBeautyEnabled() {
        if (beautyButton != null) {
            beautyButton.setImageResource(com.camera.mi9.R.drawable.selector_beauty_sel);
        }
    }

    public void refreshPreviewLayout() {
        updateRatioMask(isRatioFull ? "full" : PreferenceManager.getDefaultSharedPreferences(this).getString("preference_ratio", "4x3"));
    }

    public void releaseAllResources() {
        cancelPendingTimers();
        sensorManager.unregisterListener(this);
    }

    public void resetPanelLock() {
        isLocked = false;
    }

    public void setBeautyProgress(int level) {
        bubbleSeekBar.setProgress(level);
    }

    public void updateEffectView() {
        effectAdapter.notifyDataSetChanged();
    }

    public void updateExtraPanel(int index) {
        extraIndex = index;
        extraOptionsLayout.setVisibility(View.GONE);
        isExtraPanelShown = false;
    }
}
