/*
 * Holds the state of a camera preview screen: shared static flags, the GL camera controller and
 * renderer, the filter, sticker and collage views, sensor-derived angles, and the chosen flash and
 * filter modes. Several TimerTask subclasses run on a java.util.Timer background thread and never
 * touch views directly; they post work back through uiHandler or runOnUiThread. Each posted
 * runnable checks a task field again on the UI thread, so a task cleared in the meantime is a
 * no-op. A PagerAdapter serves a fixed list of ready-made views to a ViewPager.
 */
package com.camera.mi9.function.main.ui;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.base.common.ui.ToastUtil;
import com.blankj.utilcode.util.PermissionUtils;
import com.camera.mi9.R;
import com.camera.mi9.function.main.billing.client.BillingCallback;
import com.camera.mi9.function.main.effect.EffectAdapter;
import com.camera.mi9.function.main.effect.asset.model.EffectItem;
import com.camera.mi9.function.main.effect.render.chain.core.ActiveController;
import com.camera.mi9.function.main.effect.render.source.FilterSource;
import com.camera.mi9.function.main.filter.helper.FilterType;
import com.camera.mi9.function.main.glessential.CameraController;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.indicator.CameraIndicator;
import com.camera.mi9.function.main.sticker.StickerView;
import com.camera.mi9.function.main.ui.adapter.BottomPanelAdapter;
import com.camera.mi9.function.main.ui.module.CircleProgressBar;
import com.camera.mi9.function.main.util.ActivityStateUtil;
import com.camera.mi9.function.main.util.CameraCancelListener;
import com.camera.mi9.function.main.util.CameraOkListener;
import com.camera.mi9.function.main.util.LocationCancelListener;
import com.camera.mi9.function.main.util.LocationOkListener;
import com.camera.mi9.function.main.util.MicrophoneCancelListener;
import com.camera.mi9.function.main.util.MicrophoneOkListener;
import com.camera.mi9.function.main.util.RegionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class MainMixActivity extends AppCompatActivity implements
        SensorEventListener,
        View.OnClickListener,
        View.OnTouchListener,
        BillingCallback, ActiveController.EffectListener {
    /**
     * Static fields are shared by every instance and outlive a single activity, so a recreated
     * activity sees the values left by the one before it.
     */
    public static boolean isCaptureInProgress;
    public static boolean isPaused;
    public static float isIndicatorIdle;
    public static MainMixActivity instance;
    /**
     * Starts at 20 before any real value is written.
     */
    public static long availableStorageMb = 20L;
    public static float isTiltLineShift;
    public static boolean isSaveInProgress;
    public static float tiltOffset;
    public static float hideCollageMode;
    public double azimuth;
    public double zoomLevel;
    public CameraController glController;
    public AnimatorSet animatorSet;
    public GLRender glRender;
    public boolean isCountdownEnabled;
    public FrameLayout previewContainer;
    public ActivityStateUtil settingsStore;
    public ImageButton switchCameraButton;
    public ActivityMenu overlayController;
    public BottomPanelAdapter filterAdapter;
    /**
     * These three flags start false on each new instance, unlike the static flags above.
     */
    public boolean cancelPhotoTimer = false;
    public boolean burstMode = false;
    public boolean effectApplied = false;
    protected FilterSource cameraController;
    SeekBar exposureSeekBar;
    ImageView exposureLowIcon;
    ImageView bottomImage;
    ImageButton flashButton2;
    ImageButton filterButton;
    FrameLayout maskView;
    LinearLayout controlsBar;
    FrameLayout filterContainer;
    DownloadAdapter filterPanel;
    private LinearLayout horizontalScrollLayout;
    StickerView stickerView;
    boolean stickerShown;
    ImageButton filterCloseButton;
    ImageButton stickerButton;
    RelativeLayout bottomBar;
    FrameLayout collageContainer;
    RecyclerView filterList;
    int lastPosition;
    ScrollView settingsScroll;
    LinearLayout bottomBar2;
    private FrameLayout bottomContainer;
    EffectAdapter adBanner;
    private TextView statusText;
    private double pitchDeg;
    private double rollDeg;
    private Timer focusTimer;
    CircleProgressBar progressRing;
    private int progressCount;
    /**
     * Fixed at three entries and final, so the array reference is never replaced, though its
     * contents can be overwritten.
     */
    private final float[] gravity = new float[3];
    private TextView countdownText;
    private boolean isLevelValid;
    EffectItem currentEffect = null;
    /**
     * Rear and front flash modes are kept as separate strings with their own "off" defaults, so
     * switching cameras does not carry one camera's mode to the other.
     */
    String flashMode = "flash_off";
    String frontFlashMode = "front_flash_off";
    List<String> settingStates;
    boolean filterActive = false;
    boolean beautyActive = false;
    boolean beautySupported;
    long lastActivityTime;
    String currentFilterName;
    FilterType currentFilterType;

    /**
     * The private constructor means only this activity can create the task.
     */
    final class HandlerPingTask extends TimerTask {

        private HandlerPingTask() {
        }

        @Override
        public final void run() {
            // The null check drops a tick when no handler is assigned, instead of throwing a
            // NullPointerException on the timer thread.
            if (MainMixActivity.this.uiHandler != null) {
                MainMixActivity.this.uiHandler.sendEmptyMessage(274);
            }
        }
    }

    /**
     * Pages are built ahead of time and only attached or detached here; none are inflated on
     * demand.
     */
    final class ViewPagerAdapter extends PagerAdapter {

        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            // The list is kept by reference, not copied, so getCount reflects any later change the
            // caller makes to it.
            this.views = views;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // The page view is returned as its own key, which is what lets isViewFromObject use a
            // plain identity comparison.
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view from the container; it stays in the list and can be added
            // again when the pager returns to that position.
            container.removeView(views.get(position));
        }

        @Override
        public final int getCount() {
            return views.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // Identity equality works because instantiateItem returned the view itself, e.g. page
            // 2 returns views.get(2) and the pager later asks whether views.get(2) == that key.
            return view == object;
        }
    }

    final class AlignPendingTask extends TimerTask {

        @Override
        public final void run() {
            // Timer callbacks arrive on a background thread, so the view work is posted to the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Checked when the runnable runs, not when the timer fired, so clearing
                    // alignTask before then leaves the countdown alone.
                    if (alignTask != null) {
                        hideCountdown();
                    }
                }
            });
        }
    }

    /**
     * HideBadgeTask, HideHintTask and HideLabelTask have identical bodies; each stops the hint
     * timer and hides hintText2.
     */
    final class HideBadgeTask extends TimerTask {

        private HideBadgeTask() {
        }

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Re-checked on the UI thread so a hint timer already cancelled between the
                    // tick and this runnable does not hide hintText2.
                    if (collageTimerTask != null) {
                        // Stops the hint timer before the text is hidden.
                        stopHintTimer(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideHintTask extends TimerTask {

        private HideHintTask() {
        }

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Same guard as HideBadgeTask: nothing happens once collageTimerTask has been
                    // cleared.
                    if (collageTimerTask != null) {
                        stopHintTimer(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideLabelTask extends TimerTask {

        private HideLabelTask() {
        }

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Same guard and order as the two tasks above: stop the timer, then hide the
                    // text.
                    if (collageTimerTask != null) {
                        stopHintTimer(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }
}
