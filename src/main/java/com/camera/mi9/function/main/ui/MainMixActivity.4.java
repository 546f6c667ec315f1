/*
 * Declares the main camera screen activity, holding view references for the preview, GL rendering,
 * capture buttons, pro-mode pickers, resolution menu, sensors, animators and an interstitial ad.
 * The activity implements the sensor, click, touch, billing and effect listener interfaces, so it
 * receives those callbacks itself rather than through separate listener objects. Static fields
 * publish screen metrics, a storage estimate and an activity reference for other classes to read.
 * The inner HandlerPingTask runs on a timer thread and forwards each tick to the activity's UI
 * handler as message code 274.
 */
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
import app.camera.main.core.effect.context.holder.AppContextHolder;
import com.camera.mi9.function.main.glessential.CameraController;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.glessential.GLRootView;
import com.camera.mi9.function.main.indicator.IndicatorScroller;
import com.camera.mi9.function.main.indicator.IndicatorState;
import com.camera.mi9.function.main.indicator.IndicatorView;
import com.base.common.loading.RotateLoading;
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
 * Deprecation warnings are suppressed for the whole class, which covers deprecated platform types
 * such as the android.preference.PreferenceManager import as well as any deprecated calls made in
 * its methods.
 */
@SuppressWarnings("deprecation")
public class MainMixActivity extends AppCompatActivity implements
        SensorEventListener, View.OnClickListener, View.OnTouchListener,
        BillingManager.BillingCallback, ActiveController.EffectListener {

    /**
     * These statics are shared across every instance and outlive any single activity, so values
     * written by one activity stay visible after it is destroyed until they are overwritten.
     */
    public static float screenRatio;
    public static float displayWidth;
    public static float displayHeight;
    /**
     * A static reference to an activity keeps that activity and its whole view tree reachable for
     * as long as the field points at it.
     */
    public static MainMixActivity instance;
    /**
     * Free space is tracked in megabytes and starts at 20 until a real measurement replaces it, so
     * any check made before then sees 20 MB rather than zero.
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
    /**
     * The camera source is typed as FilterSource and the effect controller as the ActiveController
     * interface, so this class depends only on those APIs while the imported implementation
     * classes can be swapped.
     */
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
    /**
     * Each setting row pairs a RecyclerView, a List of display strings and a picker adapter, for
     * example rv_scene with sceneItems and sceneAdapter; the list holds the entries that the
     * matching picker shows.
     */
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
    /**
     * Two Handlers plus a private HandlerThread are declared. A Handler built on the
     * HandlerThread's looper runs its work off the UI thread, and that thread must be started
     * before its looper exists and quit when no longer needed.
     */
    Handler mainHandler;
    Handler delayHandler;
    private HandlerThread handlerThread;
    /**
     * Each AnimatorSet is held in a field so that a running animation can be cancelled or
     * restarted through the same object instead of building a new set each time.
     */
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
    /**
     * Camera readiness starts false, so any code that tests this flag treats the camera as
     * unavailable until it is explicitly set.
     */
    private boolean cameraReady = false;
    /**
     * The last display height starts at 0, so the first measured height always differs from it and
     * counts as a change.
     */
    private int lastDisplayHeight = 0;
    /**
     * The indicator selection starts at index 0, the first entry.
     */
    private int indicatorSelectIndex = 0;

    /**
     * The class is non-static, so each task holds an implicit reference to the enclosing activity,
     * and a scheduled task keeps that activity reachable until the timer cancels it.
     */
    final class HandlerPingTask extends TimerTask {
        /**
         * The private constructor means only code inside MainMixActivity can create the task.
         */
        private HandlerPingTask() {
        }

        /**
         * When scheduled on a java.util.Timer, run executes on the timer's own background thread,
         * not the UI thread, so it touches no views and only hands a message to a Handler.
         */
        @Override
        public final void run() {
            // The handler field is read through the outer instance at each tick, so a null handler
            // makes that tick a no-op instead of a NullPointerException.
            if (MainMixActivity.this.uiHandler != null) {
                // An empty message carries only the code 274. The Handler's handleMessage runs it
                // on that Handler's looper thread, and sendEmptyMessage returns false, silently
                // dropping the tick, if that looper is already quitting.
                MainMixActivity.this.uiHandler.sendEmptyMessage(274);
            }
        }

    }


}
