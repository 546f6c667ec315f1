/*
 * Main camera screen activity that keeps preview geometry in static fields, references to its
 * widgets, and flags for modes such as collage, burst and HDR. Its nested timer tasks run on a
 * timer thread. Most of them post work to the UI thread with runOnUiThread, then act only if the
 * matching task field is still set, so clearing that field is enough to cancel a pending action. A
 * pager adapter shows a fixed list of prebuilt views as pages.
 */
package com.camera.mi9.function.main.ui;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.base.common.widget.SafeToast;
import com.camera.mi9.R;
import com.camera.mi9.function.main.billing.core.BillingCallback;
import com.camera.mi9.function.main.engine.AdBanner;
import com.camera.mi9.function.main.engine.display.base.FilterSource;
import com.camera.mi9.function.main.engine.display.control.active.ActiveController;
import com.camera.mi9.function.main.filter.helper.FilterType;
import com.camera.mi9.function.main.glessential.CameraController;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.indicator.ModeIndicator;
import com.camera.mi9.function.main.sticker.StickerView;
import com.camera.mi9.function.main.ui.adapter.BottomPanelAdapter;
import com.camera.mi9.function.main.ui.module.CollageIndicatorView;
import com.camera.mi9.function.main.ui.module.TakePhotoButton;
import com.camera.mi9.function.main.util.ScreenUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class MainMixActivity extends AppCompatActivity
        implements SensorEventListener,
        View.OnClickListener,
        View.OnTouchListener,
        BillingCallback,
        ActiveController.EffectListener {

    /**
     * Static, so one value is shared by every instance of this activity and outlives any single
     * instance; readers see whatever the last writer stored.
     */
    public static float aspectRatio;
    public static float previewScaleX;
    public static float previewScaleY;
    public static float previewOffsetX;
    public static float previewOffsetY;
    public long lastManualAdjustTimer;
    SeekBar exposureSeekBar;
    public BottomPanelAdapter filterAdapter;
    boolean collageVisible;
    public boolean reductionEnabled;
    String pendingRotateFileName;
    public double zoomLevel;
    public ImageButton videoSizeButton;
    FloatingCameraButton floatingCameraButton;
    StickerView stickerView;
    private TextView statusText;
    RelativeLayout bottomBar;
    private LinearLayout bottomBar2;
    AdBanner adBanner;
    protected FilterSource cameraController;
    RecyclerView filterList;
    RecyclerView filterList2;
    RecyclerView effectList2;
    ScrollView settingsScroll;
    TakePhotoButton takePhotoButton;
    ImageButton flashButton;
    LinearLayout proModeLayout;
    FrameLayout filterContainer;
    FrameLayout collageContainer;
    ImageButton filterCloseButton;
    ImageButton clearButton;
    int selectedPage;
    SeekBar vignetteSeekBar;
    List<String> settingStates;
    CollageIndicatorView collageIndicator;
    long recordingStartMillis;
    boolean isRecordPending;
    boolean focusLocked;
    boolean exposureLocked;
    public CameraController glController;
    public ImageButton filterButton;
    ImageButton moreButton;
    public ActivityMenu overlayController;
    public GLRender glRender;
    FilterType filterType = FilterType.NONE;
    public boolean collageEnabled = false;
    public boolean burstMode = false;
    public boolean effectApplied = false;
    public boolean hdrOn = false;
    boolean firstResume = true;
    /**
     * Starts as an empty list rather than null, so code can iterate or query it before any values
     * are added.
     */
    ArrayList<String> supportedIsoValues = new ArrayList<>();

    /**
     * Runs on the timer thread and sends the empty message 274 straight to aliveProbe, without
     * going through runOnUiThread.
     */
    final class HandlerPingTask extends TimerTask {
        private HandlerPingTask() {
        }

        @Override
        public final void run() {
            // Skips the send when aliveProbe is null, so a tick that fires before the field is
            // set, or after it is cleared, does nothing.
            if (aliveProbe != null) {
                aliveProbe.sendEmptyMessage(274);
            }
        }
    }

    /**
     * Each page is an existing view from the list, and the view itself is the page key, so
     * isViewFromObject needs only an identity check.
     */
    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int i) {
            View view = views.get(i);
            // The adapter must attach the view to the container itself; the view is returned as
            // the key that later calls compare against.
            viewGroup.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            // Removes the view by position but leaves it in the list, so the same instance is
            // added again when the page comes back.
            viewGroup.removeView(views.get(i));
        }

        @Override
        public final int getCount() {
            // The count follows the list held by reference, so changes to that list also need
            // notifyDataSetChanged to reach the pager.
            return views.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }

    /**
     * Fires on a timer thread; because views may only change on the UI thread, the hiding is
     * posted through runOnUiThread.
     */
    final class HideHintTask extends TimerTask {
        private HideHintTask() {
        }

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Checked inside the posted runnable, so a dismiss task cleared after the
                    // timer fired but before this runs leaves the hint alone; INVISIBLE keeps the
                    // hint's layout space.
                    if (hintDismissTask != null) {
                        cancelHintDismissTask(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Does the same as HideHintTask: on the UI thread, if hintDismissTask is still set, it cancels
     * it and hides hintText2.
     */
    final class HideTipTask extends TimerTask {
        private HideTipTask() {
        }

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (hintDismissTask != null) {
                        cancelHintDismissTask(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Does the same as HideHintTask: it cancels the pending dismiss task and hides hintText2 on
     * the UI thread.
     */
    final class HideLabelTask extends TimerTask {
        private HideLabelTask() {
        }

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (hintDismissTask != null) {
                        cancelHintDismissTask(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Does the same as HideHintTask, with the same null check on hintDismissTask done on the UI
     * thread.
     */
    final class HideOverlayTask extends TimerTask {
        private HideOverlayTask() {
        }

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (hintDismissTask != null) {
                        cancelHintDismissTask(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * On the UI thread, calls onAlignTimeout only while alignTask is still set, so clearing
     * alignTask before the runnable runs cancels the timeout.
     */
    final class AlignPendingTask extends TimerTask {
        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (alignTask != null) {
                        onAlignTimeout();
                    }
                }
            });
        }
    }
}
