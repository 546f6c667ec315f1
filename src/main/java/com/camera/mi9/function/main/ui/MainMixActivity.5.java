/*
 * Holds the state of a camera screen activity: static values shared by every instance, references
 * to the preview, seek bars, buttons, lists and panels, and flags and lists for capture and effect
 * settings. Its nested TimerTask classes run on a java.util.Timer background thread. They either
 * send message 274 to uiHandler or move to the UI thread with runOnUiThread before hiding the hint
 * text or starting a capture. A small PagerAdapter shows a fixed list of prepared views as pages,
 * using each view itself as the page key.
 */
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
    /**
     * These static floats belong to the class, not to an activity instance, so they start at 0 and
     * keep their values when the activity is destroyed and created again in the same process.
     */
    public static float screenDensity;
    public static float isTiltLineShift;
    public static float hideCollageMode;
    public static float isIndicatorIdle;
    /**
     * Static with a starting value of 20, like captureEnabled below, so a value written by one
     * activity instance is what the next instance reads.
     */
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
    /**
     * The flash mode is kept as a string key and starts at "flash_off", so a fresh activity uses
     * that mode until something sets another.
     */
    String flashMode = "flash_off";
    public boolean cancelPhotoTimer = false;

    /**
     * Indicates whether recording video.
     */
    public boolean collageEnabled = false;
    public boolean effectApplied = false;
    boolean beautyActive = false;
    /**
     * Marked volatile so a write made on one thread is seen at once by reads on another; volatile
     * gives visibility only, not atomic read-modify-write.
     */
    private volatile int captureState = 0;
    /**
     * One Timer is created with the activity, and tasks scheduled on it run one at a time on its
     * own background thread. That is why the tasks below that touch views post their work through
     * runOnUiThread.
     */
    private final Timer timer = new Timer();
    ArrayList<String> pendingFilterTypes = new ArrayList<>();
    ArrayList<String> pendingFilterNames = new ArrayList<>();

    /**
     * Runs on the Timer thread and touches no views itself; it only sends message 274 to
     * uiHandler, so the handler's thread does the work. The null check skips the send while
     * uiHandler is unset.
     */
    final class HandlerPingTask extends TimerTask {
        private HandlerPingTask() {}

        @Override
        public void run() {
            if (uiHandler != null) {
                uiHandler.sendEmptyMessage(274);
            }
        }
    }

    /**
     * Pages come from a list built up front; the adapter never inflates views, it only attaches
     * and detaches the ones it was given.
     */
    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position)   {
            // Returning the view itself as the page key is what lets isViewFromObject match by
            // plain reference equality.
            View pagerView = views.get(position);
            view.addView(pagerView);
            return pagerView;
        }
        @Override
        public void destroyItem(ViewGroup view, int position,Object object)  {
            // Removes by position rather than by the passed key; both name the same view as long
            // as the list is not changed while the pager shows it.
            view.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            return (v == obj);
        }
    }

    /**
     * The Timer thread cannot change views, so the work is posted to the UI thread. There the hint
     * text is hidden only while collageTimerTask is non-null, so a run that arrives after that
     * field was cleared changes nothing.
     */
    final class HideHintTask extends TimerTask {
        private HideHintTask() {}

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (collageTimerTask != null) {
                        cancelHintTask();
                        // INVISIBLE rather than GONE keeps the text's space in the layout, so
                        // nearby views do not shift when it disappears.
                        hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Same steps as HideHintTask, as are HideLabelTask and HideTipTask below.
     */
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
                    // The check runs on the UI thread when the posted runnable gets its turn, so
                    // if alignTask is null by then, no capture happens.
                    if (alignTask != null) {
                        performCapture();
                    }
                }
            });
        }
    }
}
