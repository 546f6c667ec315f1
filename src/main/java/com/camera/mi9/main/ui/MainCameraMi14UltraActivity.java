package com.camera.mi9.main.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.OrientationEventListener;
import android.view.View;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.camera.app.common.action.ActionController;
import core.camera.app.common.camera.CameraController;
import core.camera.app.common.camera.CaptureGuard;
import core.camera.app.common.camera.CollageController;
import core.camera.app.common.camera.preview.PreviewConfig;
import core.camera.app.common.effect.params.EffectParams;
import core.camera.app.common.effect.render.input.RenderInput;
import core.camera.app.common.effect.render.pipeline.node.RenderNode;
import core.camera.app.common.media.MediaSaver;
import core.camera.app.common.util.ViewHelper;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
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
import com.camera.mi9.main.ui.adapter.ColorAdapter;
import com.camera.mi9.main.ui.adapter.FocusAdapter;
import com.camera.mi9.main.ui.adapter.ISOAdapter;
import com.camera.mi9.main.ui.adapter.MoreAdapter;
import com.camera.mi9.main.ui.adapter.SceneAdapter;
import com.camera.mi9.main.ui.adapter.WhiteBalanceAdapter;
import com.camera.mi9.main.ui.module.CircleProgressBar;
import com.camera.mi9.main.ui.module.CollageIndicatorView;
import com.camera.mi9.main.ui.module.TakePhotoButton;
import com.camera.mi9.main.ui.seekbar.BubbleSeekBar;
import com.image.singleselector.view.CustomViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Main camera screen. It registers itself as its own click, touch, sensor, action-controller and
 * interstitial-ad listener, so all of those callbacks arrive on this one object. The timer tasks
 * and handlers declared here carry work from background threads onto the UI thread.
 */
public class MainCameraMi14UltraActivity extends AppCompatActivity implements RenderNode.Callback, View.OnClickListener,
        View.OnTouchListener, SensorEventListener, ActionController.Listener, MaxAdListener {

    /** Posts message 274 to the progress handler on every tick. */
    public class ProgressTimerTask extends TimerTask {
        public ProgressTimerTask() {}

        @Override
        public void run() {
            // The field is read once into a local so that the null check and the send use the same
            // reference even if progressHandler is cleared meanwhile. TimerTask.run executes on
            // the Timer's own thread, not on the UI thread.
            Handler handler = MainCameraMi14UltraActivity.this.progressHandler;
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
                        MainCameraMi14UltraActivity.this.hintText.setVisibility(4);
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
                        MainCameraMi14UltraActivity.this.hintText.setVisibility(4);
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
    public CircleImageView thumbnailView;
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
    public CameraController cameraController;
    public File outputFile;
    public boolean isFocusing;
    public boolean shutterSoundEnabled;
    public TextView beautyLevelText3;
    public RelativeLayout previewLayout;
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
    public FrameLayout focusLayout;
    public ImageButton toolButton4;
    public MoreAdapter moreAdapter;
    public ImageView settingsIcon4;
    public AnimatorSet panelAnimator1;
    public TextView beautyLevelText11;
    public ViewHelper viewHelper;
    public ImageButton toolButton5;
    public List<String> moreItems;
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
    public FrameLayout modeLayout;
    public AnimatorSet panelAnimator4;
    public TextView beautyLevelText14;
    public MediaSaver mediaSaver;
    public EffectAdapter effectAdapter;
    public LinearLayout optionLayout2;
    public CollageIndicatorView collageIndicatorView;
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
    public OnlineGlassesEffectAdapter onlineGlassesEffectAdapter;
    public LinearLayout optionLayout6;
    public boolean isRatioFull;
    public AnimatorSet panelAnimator9;
    public TextView beautyLevelText19;
    public RecyclerView stickerTabRecyclerView;
    public OnlineScenesEffectAdapter onlineScenesEffectAdapter;
    public LinearLayout optionLayout7;
    public String currentSceneName;
    public TextView beautyLevelText20;
    public RecyclerView onlineEffectRecyclerView;
    public OnlineFrameEffectAdapter onlineFrameEffectAdapter;
    public LinearLayout optionLayout8;
    public boolean isSceneMode;
    public ActionController actionController;
    public ImageView beautyTabIcon1;
    public ScrollView settingsScrollView;
    public OnlineNewEffectAdapter onlineNewEffectAdapter;
    public LinearLayout optionLayout9;
    public boolean isHdrOn;
    public long lastSwitchTime;
    public ImageView beautyTabIcon2;
    public ImageButton galleryButton;
    public OnlineSummerEffectAdapter onlineSummerEffectAdapter;
    public HorizontalScrollView optionScrollView;
    public FrameLayout recordLayout;
    public ObjectAnimator switchAnimator;
    public AnimatorSet buttonAnimator1;
    public ImageView beautyTabIcon3;
    private MaxInterstitialAd interstitialAd;
    public TakePhotoButton takePhotoButton;
    public DownloadEffectAdapter downloadEffectAdapter;
    public MarqueeTextView marqueeLabel1;
    public ImageView recordDot;
    public ImageButton extraButton;
    public AnimatorSet buttonAnimator2;
    public ImageView beautyTabIcon4;
    public ImageButton switchCameraButton;
    public CameraStaggeredGridLayoutManager effectLayoutManager;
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
    public RenderInput renderInput;
    public View beautyTabIndicator4;
    public ImageButton settingsButton;
    public CameraStaggeredGridLayoutManager scenesLayoutManager;
    public MarqueeTextView marqueeLabel6;
    public RecordTimerTask recordTimerTask;
    public LinearLayout paramLayout5;
    public RenderNode renderNode;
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
    public PreviewConfig previewConfig;
    public TextView beautyTabText3;
    public FrameLayout filterPanel;
    public LinearLayoutManager summerLayoutManager;
    public SceneAdapter sceneAdapter;
    public long progressStartTime;
    public ImageView paramIcon2;
    public TextView beautyTabText4;
    private int retryAttempt;
    public FrameLayout effectPanel;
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
     * The effect selection starts empty. Code reading these fields must handle null until a
     * selection is made.
     */
    public EffectParams.Entry selectedEntry = null;
    public EffectParams.Value selectedValue = null;
    public EffectParams.Group selectedGroup = null;
    public EffectParams.Entry previousEntry = null;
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
    public ArrayList<String> filterNames = new ArrayList<>();
    public ArrayList<String> effectNames = new ArrayList<>();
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
                MainCameraMi14UltraActivity.this.burstCountText.setVisibility(0);
            } else {
                MainCameraMi14UltraActivity activity1 = MainCameraMi14UltraActivity.this;
                activity1.burstCount = 0;
                // The reset also clears the application-wide burst flag, so state kept outside
                // this activity ends the burst at the same time.
                CameraMi14UltraApplication.burstShooting = false;
                activity1.burstCountText.setText("");
                // 8 is View.GONE. The idle burst label gives up its layout space rather than
                // leaving an empty gap.
                MainCameraMi14UltraActivity.this.burstCountText.setVisibility(8);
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
            button.ready = false;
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
            button.ready = true;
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
}
