package com.camera.mi9.function.main.ui;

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
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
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
import com.base.common.util.ToastUtil;
import com.camera.mi9.function.main.billing.BillingHelper;
import com.camera.mi9.function.main.effect.BannerPanel;
import com.camera.mi9.function.main.effect.BorderAdapter;
import com.camera.mi9.function.main.effect.ColorAdapter;
import com.camera.mi9.function.main.effect.DownloadTabPanel;
import com.camera.mi9.function.main.effect.EmojiAdapter;
import com.camera.mi9.function.main.effect.FrameAdapter;
import com.camera.mi9.function.main.effect.FxAdapter;
import com.camera.mi9.function.main.effect.StickerAdapter;
import com.camera.mi9.function.main.effect.data.bean.EffectConfig;
import com.camera.mi9.function.main.effect.data.bean.EffectInfo;
import com.camera.mi9.function.main.effect.data.bean.EffectItem;
import com.camera.mi9.function.main.effect.engine.control.active.ActiveController;
import com.camera.mi9.function.main.effect.engine.source.FilterSource;
import com.camera.mi9.function.main.filter.helper.FilterType;
import com.camera.mi9.function.main.glessential.CameraController;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.glessential.GLRootView;
import com.camera.mi9.function.main.indicator.IndicatorScroller;
import com.camera.mi9.function.main.indicator.IndicatorView;
import com.camera.mi9.function.main.loading.RotateLoading;
import com.camera.mi9.function.main.sticker.StickerView;
import com.camera.mi9.function.main.ui.adapter.BottomPanelAdapter;
import com.camera.mi9.function.main.ui.adapter.FocusAdapter;
import com.camera.mi9.function.main.ui.adapter.IsoAdapter;
import com.camera.mi9.function.main.ui.adapter.SceneAdapter;
import com.camera.mi9.function.main.ui.adapter.ToneAdapter;
import com.camera.mi9.function.main.ui.adapter.WhiteBalanceAdapter;
import com.camera.mi9.function.main.ui.module.CircleProgressBar;
import com.camera.mi9.function.main.ui.module.CollageIndicatorView;
import com.camera.mi9.function.main.ui.module.TakePhotoButton;
import com.camera.mi9.function.main.ui.panel.FilterPanel;
import com.camera.mi9.function.main.ui.seekbar.BubbleSeekBar;
import com.camera.mi9.function.main.util.CameraUtil;
import com.facebook.ads.InterstitialAd;
import com.image.singleselector.view.CustomViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 照相机主界面
 */
public class MainMixActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener,
        View.OnTouchListener, BillingHelper.BillingCallback, ActiveController.EffectListener {

    /**
     * Posts message 274 to the progress handler on every tick.
     */
    final class ProgressTickTask extends TimerTask {
        private ProgressTickTask() {}

        @Override
        public final void run() {
            // This runs on the Timer's background thread, so it only posts a message and leaves UI
            // work to the handler. While progressHandler is null each tick is dropped, not queued.
            if (MainMixActivity.this.progressHandler != null) {
                // The what value 274 must match the case that progressHandler's handleMessage
                // checks, or the tick does nothing.
                MainMixActivity.this.progressHandler.sendEmptyMessage(274);
            }
        }
    }

    /**
     * Posts message 273 to the tick handler on every tick.
     */
    final class TickTask extends TimerTask {
        /**
         * A TimerTask can be scheduled only once; scheduling the same instance again throws
         * IllegalStateException, so each schedule needs a new TickTask.
         */
        private TickTask() {}

        @Override
        public final void run() {
            // Same hand-off as ProgressTickTask: called on the Timer thread, so it only sends a
            // message, and ticks are lost while tickHandler is null.
            if (MainMixActivity.this.tickHandler != null) {
                MainMixActivity.this.tickHandler.sendEmptyMessage(273);
            }
        }
    }

    /**
     * Pages are built up front and held in the list; the pager only attaches and detaches them.
     * Changing the list needs notifyDataSetChanged, or getCount and the pager's pages disagree.
     */
    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // A view can have only one parent, so a page must be removed by destroyItem before it
            // is added again. The page view itself is the key returned to the pager.
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached; it stays in the list so the same instance can be shown
            // again later.
            container.removeView(views.get(position));
        }

        @Override
        public final int getCount() {
            return views.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view == object;
        }
    }

    final class HideLabelTask extends TimerTask {
        private HideLabelTask() {}

        @Override
        public final void run() {
            // Timer threads must not touch views, so the hide moves onto the UI thread.
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Checked on the UI thread when the runnable runs, not when the timer fired.
                    // If the collage timer was stopped in between, the label is left alone. The
                    // timer is stopped before the label is hidden.
                    if (MainMixActivity.this.collageTimerTask != null) {
                        MainMixActivity.this.stopCollageTimer();
                        MainMixActivity.this.hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Has the same shape as HideLabelTask: the timer fires off the UI thread and the work is moved
     * onto it.
     */
    final class AlignPendingTask extends TimerTask {
        @Override
        public final void run() {
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // A null alignTask means the pending alignment was cancelled after this tick
                    // was posted. The late run is then skipped.
                    if (MainMixActivity.this.alignTask != null) {
                        MainMixActivity.this.handleAlignPending();
                    }
                }
            });
        }
    }
    public static float shiftRatio;
    public static float tiltShiftX;
    public static float tiltShiftY;
    public static float aspectRatio;
    public static float collageRatio;
    public static boolean isIndicatorIdle;
    /**
     * Static, so it outlives any one activity and is shared by every instance of the class.
     */
    public static MainMixActivity instance;
    /**
     * Holds 20 until something else writes it. Any check against it before then uses that default.
     */
    public static long availableStorageMb = 20L;
    public static boolean isCaptureInProgress;
    public static boolean isSaveInProgress;
    /**
     * Starts true, so capture is allowed until something turns it off.
     */
    public static boolean captureEnabled = true;
    static int productionActivityOpenCount;
    public long lastCaptureTime;
    public boolean isRecording;
    public boolean isFrontCamera;
    public View previewView;
    SeekBar exposureSeekBar;
    ImageView focusImage;
    ImageView exposureImage;
    public BottomPanelAdapter filterAdapter;
    boolean isFilterShowing;
    public boolean isPreviewReady;
    String currentFilterName;
    public double azimuth;
    public double zoomLevel;
    public ImageButton switchCameraButton;
    public AnimatorSet defaultAnimator;
    FloatingCameraButton floatingCameraButton;
    ImageButton flashButton;
    ImageButton timerButton;
    ImageButton ratioButton;
    ImageButton settingsButton;
    TextView hintText;
    StickerView stickerView;
    boolean stickerShown;
    private TextView ratioText;
    RelativeLayout topBarLayout;
    private LinearLayout topMenuLayout;
    private ValueAnimator zoomAnimator;
    SettingsPanel settingsPanel;
    BannerPanel adBanner;
    BottomPanel bottomPanel;
    DownloadTabPanel downloadTabPanel;
    CategoryController categoryController;
    FrameAdapter frameAdapter;
    StickerAdapter stickerAdapter;
    EmojiAdapter emojiAdapter;
    FxAdapter fxAdapter;
    BorderAdapter borderAdapter;
    ColorAdapter colorAdapter;
    private CameraStaggeredGridLayoutManager effectLayoutManager;
    public AnimatorSet scaleAnimator;
    protected FilterSource filterSource;
    protected ActiveController activeController;
    private FrameLayout filterContainer;
    RecyclerView filterList;
    RecyclerView effectList;
    RecyclerView stickerList;
    RecyclerView frameList;
    RecyclerView colorList;
    ScrollView settingsScrollView;
    TakePhotoButton takePhotoButton;
    ImageButton galleryButton;
    ImageButton beautyButton;
    ImageButton filterButton;
    LinearLayout bottomBar;
    FrameLayout previewOverlay;
    FrameLayout previewContainer;
    ImageButton stickerButton;
    ImageButton moreButton;
    int previewWidth;
    int previewHeight;
    File saveDirectory;
    boolean isPrime;
    ImageButton sceneButton;
    ImageButton whiteBalanceButton;
    ImageButton toneButton;
    ImageButton isoButton;
    ImageButton exposureButton;
    ImageButton focusButton;
    LinearLayout proModeLayout;
    LinearLayout sceneLayout;
    LinearLayout whiteBalanceLayout;
    LinearLayout toneLayout;
    LinearLayout isoLayout;
    LinearLayout exposureLayout;
    LinearLayout focusLayout;
    LinearLayout proOptionLayout;
    LinearLayout proSeekBarLayout;
    HorizontalScrollView proModeScrollView;
    MarqueeTextView sceneText;
    MarqueeTextView whiteBalanceText;
    MarqueeTextView toneText;
    MarqueeTextView isoText;
    MarqueeTextView exposureText;
    MarqueeTextView focusText;
    RecyclerView sceneRecyclerView;
    List<String> sceneItems;
    private CameraStaggeredGridLayoutManager stickerLayoutManager;
    private CameraStaggeredGridLayoutManager frameLayoutManager;
    private LinearLayoutManager filterLayoutManager;
    private CameraStaggeredGridLayoutManager colorLayoutManager;
    private LinearLayoutManager sceneLayoutManager;
    private LinearLayoutManager whiteBalanceLayoutManager;
    private LinearLayoutManager toneLayoutManager;
    private LinearLayoutManager isoLayoutManager;
    private LinearLayoutManager focusLayoutManager;
    private TimerTask alignTask;
    ArrayList<String> pendingNames;
    private OrientationEventListener orientationEventListener;
    private AudioManager audioManager;
    TimerTask hideTask;
    SeekBar zoomSeekBar;
    private RecyclerView modeRecyclerView;
    List<String> modeNames;
    ModeAdapter modeAdapter;
    CollageIndicatorView collageIndicator;
    boolean collageVisible;
    boolean isBeautyShowing;
    boolean isEffectShowing;
    FrameLayout collageContainer;
    ImageView collagePreviewImage;
    ImageView collageCloseImage;
    TextView recordTimeText;
    long recordStartTime;
    /**
     * Not final, unlike the other timers, so it can be replaced. A cancelled java.util.Timer
     * accepts no new tasks.
     */
    private Timer tickTimer;
    private TickTask tickTask;
    private Timer progressTimer;
    private ProgressTickTask progressTickTask;
    long recordDuration;
    CircleProgressBar progressRing;
    private int recordProgress;
    private TextView countdownText;
    FrameLayout recordLayout;
    private Vibrator vibrator;
    SceneAdapter sceneAdapter;
    RecyclerView whiteBalanceRecyclerView;
    List<String> whiteBalanceItems;
    WhiteBalanceAdapter whiteBalanceAdapter;
    RecyclerView toneRecyclerView;
    List<String> toneItems;
    ToneAdapter toneAdapter;
    RecyclerView isoRecyclerView;
    List<String> isoItems;
    IsoAdapter isoAdapter;
    BubbleSeekBar bsbExposureBar;
    RecyclerView focusRecyclerView;
    List<String> focusItems;
    FocusAdapter focusAdapter;
    TextView hintText2;
    ImageView levelImage;
    View levelLine;
    private TimerTask countdownTask;
    private TimerTask collageTimerTask;
    private ObjectAnimator shutterAnimator;
    private FrameLayout bottomContainer;
    boolean isPurchased;
    private BillingHelper billingHelper;
    long lastPrimeDialogTime;
    ObjectAnimator recordAnimator;
    LinearLayout beautyLayout;
    LinearLayout makeupLayout;
    private LinearLayout smoothLayout;
    private LinearLayout whitenLayout;
    LinearLayout slimLayout;
    private LinearLayout bigEyesLayout;
    ImageView beautyIcon;
    ImageView makeupIcon;
    ImageView smoothIcon;
    ImageView whitenIcon;
    ImageView slimIcon;
    TextView beautyText;
    TextView makeupText;
    TextView smoothText;
    TextView whitenText;
    TextView slimText;
    private FrameLayout maskView;
    LinearLayout hdrWaitView;
    RotateLoading hdrLoadingView;
    boolean isHdrProcessing;
    private RelativeLayout indicatorLayout;
    IndicatorView indicatorView;
    IndicatorScroller indicatorScroller;
    private GestureDetector gestureDetector;
    private Sensor accelerometer;
    private SensorManager sensorManager;
    private double pitchDeg;
    private boolean isLevel;
    private double rollDeg;
    boolean isFocusing;
    RelativeLayout levelLayout;
    LinearLayout timerLayout;
    LinearLayout ratioLayout;
    ImageView timerOffImage;
    ImageView timer3sImage;
    ImageView timer5sImage;
    ImageView timer10sImage;
    ImageView ratioImage;
    private AnimatorSet pendingAnimator;
    FilterPanel filterPanel;
    private ToastUtil toastUtil;
    boolean isEditing;
    Bitmap previewBitmap;
    Bitmap blurBitmap;
    boolean isPaused;
    boolean isStopped;
    boolean hasFocus;
    boolean isFirstFrame;
    FrameLayout beautyContainer;
    private LinearLayout beautyTabLayout;
    private LinearLayout filterTabLayout;
    private LinearLayout stickerTabLayout;
    private LinearLayout effectTabLayout;
    CustomViewPager beautyPager;
    private FrameLayout rearBeautyLayout;
    private FrameLayout frontBeautyLayout;
    String currentEffectName;
    FilterType currentFilterType;
    boolean ratioActive;
    boolean essentialActive;
    boolean filterVisible;
    boolean filterEnabled;
    boolean focusLocked;
    boolean zoomEnabled;
    boolean primeActive;
    boolean isSelect;
    Handler currentHandler;
    Handler idleHandler;
    private HandlerThread handlerThread;
    AnimatorSet showBottomAnimator;
    AnimatorSet hideBottomAnimator;
    AnimatorSet showTopAnimator;
    AnimatorSet hideTopAnimator;
    private AnimatorSet fourThreeAnimator;
    private AnimatorSet indicatorAnimatorSet;
    private AnimatorSet bounceAnimator;
    private AnimatorSet fullModeAnimator;
    private ImageView beautyTabIcon;
    private ImageView filterTabIcon;
    private ImageView stickerTabIcon;
    private ImageView effectTabIcon;
    private View beautyTabIndicator;
    private View filterTabIndicator;
    private View stickerTabIndicator;
    private View effectTabIndicator;
    private TextView beautyTabText;
    private TextView filterTabText;
    private TextView stickerTabText;
    private TextView effectTabText;
    private View beautyTabBadge;
    private View filterTabBadge;
    private View stickerTabBadge;
    private View effectTabBadge;
    private FrameLayout bottomTabContainer;
    private FrameLayout topTabContainer;
    private ImageView photoModeIcon;
    private ImageView videoModeIcon;
    private ImageView collageModeIcon;
    private ImageView proModeIcon;
    private TextView photoModeText;
    private TextView videoModeText;
    private TextView portraitModeText;
    private TextView nightModeText;
    private TextView panoramaModeText;
    private TextView proModeText;
    private TextView slowMotionModeText;
    private TextView timeLapseModeText;
    private TextView beautyModeText;
    private TextView squareModeText;
    private TextView collageModeText;
    private TextView stickerModeText;
    private TextView filterModeText;
    private TextView makeupModeText;
    private TextView hdrModeText;
    private TextView macroModeText;
    private TextView burstModeText;
    private TextView gifModeText;
    private TextView documentModeText;
    private TextView foodModeText;
    private InterstitialAd interstitialAd;
    public CameraController cameraController;
    public ImageButton videoButton;
    public ImageButton photoButton;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private Button mNextLevelButton;
    public ImageButton recordButton;
    ImageButton pauseButton;
    public CircleImageView galleryImage;
    ImageButton stopButton;
    public GLRootView glRootView;
    public PreviewController previewController;
    public boolean isTakingPhoto = false;
    public boolean isSwitchingCamera = false;
    public boolean isVideoMode = false;
    public FrameLayout cameraContainer;
    public CameraUtil cameraUtil;
    public GLRender glRender;
    FilterType filterType = FilterType.NONE;
    EffectItem currentEffect = null;
    EffectInfo currentEffectInfo = null;
    EffectConfig currentEffectConfig = null;
    EffectItem previousEffect = null;
    String flashMode = "flash_off";
    String frontFlashMode = "front_flash_off";
    boolean isFirstResume = true;
    public boolean isCollageMode = false;
    boolean isTimerRunning = false;
    boolean isProMode = false;
    /**
     * volatile makes each write visible to other threads but does not make ++ atomic. Each counter
     * should be changed from a single thread only.
     */
    private volatile int alignCount = 0;
    /**
     * Final and created once. If cancelled, every later schedule call on it throws
     * IllegalStateException for the life of the activity. The same applies to hideTimer,
     * countdownTimer and collageTimer.
     */
    private final Timer alignTimer = new Timer();
    private double lastPitch = 0.0;
    private double lastRoll = 0.0;
    private final Timer hideTimer = new Timer();
    private volatile int hideCount = 0;
    private boolean squareScaledDown = false;
    private int additionalRotation = 0;
    ArrayList<String> stickerNames = new ArrayList<>();
    private final Timer countdownTimer = new Timer();
    private volatile int countdownCount = 0;
    private final Timer collageTimer = new Timer();
    private volatile int collageTimerCount = 0;
    boolean awaitingSave = false;
    boolean shutterSoundEnabled = true;
    long lastClickTime = 0L;
    int collageSize = 2;
    /**
     * Three slots, one for each x, y and z value of an accelerometer event.
     */
    private final float[] gravity = new float[3];
    RectF previewBounds = new RectF();
    boolean gridVisible = false;
    private int orientationDegrees = 0;
    ArrayList<String> filterNames = new ArrayList<>();
    ArrayList<String> effectNames = new ArrayList<>();
    boolean isAutoSave = true;
    boolean isWatermarkEnabled = true;
    ArrayList<String> downloadNames = new ArrayList<>();
    Random random = new Random();
    boolean needRefresh = false;
    ArrayList<String> pendingFilterNames = new ArrayList<>();
    /**
     * This is the burst shot counter. countdownRunnable raises it but never resets it, so it must
     * be set back to 0 before a new burst.
     */
    int selectedIndex = 0;
    /**
     * Message 0 runs the next step of the burst capture.
     */
    Handler messageHandler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            // The no-argument Handler binds to the looper of the thread that builds the activity,
            // so burst steps run on the main thread.
            super.handleMessage(message);
            if (message.what == 0) {
                // The runnable is posted rather than run inline, so it runs after messages already
                // in the queue.
                MainMixActivity.this.messageHandler.post(MainMixActivity.this.countdownRunnable);
            }
        }
    };
    /**
     * Takes up to five shots while awaiting save, showing the shot count; otherwise ends the burst.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public final void run() {
            // The counter is raised before it is shown, so the hint reads 1 through 5. The call
            // that finds it at 5 ends the burst. If awaitingSave is false, the burst ends at once,
            // whatever the count. This branch does not queue the next step itself; another message
            // 0 has to trigger it.
            if (MainMixActivity.this.awaitingSave && MainMixActivity.this.selectedIndex < 5) {
                MainMixActivity.this.pausePreview();
                MainMixActivity.this.selectedIndex++;
                MainMixActivity.this.hintText.setText(String.valueOf(MainMixActivity.this.selectedIndex));
                MainMixActivity.this.hintText.setVisibility(View.VISIBLE);
                return;
            }
            // Order matters: the capture is finished first, then the global burst flag is cleared,
            // then the hint is reset.
            MainMixActivity.this.finishBurstCapture();
            CameraApplication.isBurstCapturing = false;
            MainMixActivity.this.hintText.setText("");
            MainMixActivity.this.hintText.setVisibility(View.GONE);
            // Drops any message 0 still queued, so no extra step re-posts this runnable after the
            // burst has ended.
            MainMixActivity.this.messageHandler.removeMessages(0);
        }
    };
    /**
     * Disables the shutter only when the animation starts. Pair it with enableShutterListener on
     * the same or a later animation, or the shutter stays disabled.
     */
    private Animator.AnimatorListener disableShutterListener = new Animator.AnimatorListener() {
        @Override
        public final void onAnimationStart(Animator animator) {
            MainMixActivity.this.takePhotoButton.setShutterEnabled(false);
        }

        @Override
        public final void onAnimationCancel(Animator animator) {}

        @Override
        public final void onAnimationEnd(Animator animator) {}

        @Override
        public final void onAnimationRepeat(Animator animator) {}
    };
    /**
     * Animator.cancel() also calls onAnimationEnd, so the shutter is re-enabled even when the
     * animation is cancelled.
     */
    private Animator.AnimatorListener enableShutterListener = new Animator.AnimatorListener() {
        @Override
        public final void onAnimationEnd(Animator animator) {
            MainMixActivity.this.takePhotoButton.setShutterEnabled(true);
        }

        @Override
        public final void onAnimationCancel(Animator animator) {}

        @Override
        public final void onAnimationRepeat(Animator animator) {}

        @Override
        public final void onAnimationStart(Animator animator) {}
    };
    /**
     * Starts as mode 1, not 0; code that indexes modes from this value has to match that start.
     */
    int currentMode = 1;
    private long lastTapTime = 0L;
}
