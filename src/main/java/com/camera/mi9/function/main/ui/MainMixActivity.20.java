/*
 * Declares the main camera activity's state (controllers, filter and effect selection, flash,
 * collage and timer flags, view references) together with its small timer and paging helpers. Each
 * timer task runs on a java.util.Timer thread and either posts a fixed message code to a handler
 * field or hops to the UI thread via runOnUiThread before touching views. Before acting, every
 * task re-reads a shared task field and does nothing once that field is null, so clearing it
 * cancels any work still queued. ViewPagerAdapter pages through a list of already-built views,
 * adding and removing them as the pager asks.
 */
package com.camera.mi9.function.main.ui;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.SensorEventListener;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.base.common.toast.ToastUtil;
import com.camera.mi9.R;
import com.camera.mi9.function.main.billing.callback.BillingCallback;
import com.camera.mi9.function.main.effect.config.EffectPaths;
import com.camera.mi9.function.main.effect.config.model.EffectConfig;
import com.camera.mi9.function.main.effect.config.model.EffectInfo;
import com.camera.mi9.function.main.effect.config.model.EffectItem;
import com.camera.mi9.function.main.effect.engine.source.FilterSource;
import com.camera.mi9.function.main.effect.engine.control.core.ActiveController;
import com.camera.mi9.function.main.filter.helper.FilterType;
import com.camera.mi9.function.main.glessential.CameraController;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.indicator.ModeIndicator;
import com.camera.mi9.function.main.ui.adapter.BottomPanelAdapter;
import com.camera.mi9.function.main.ui.panel.FilterPanel;
import com.camera.mi9.function.main.ui.seekbar.BubbleConfigBuilder;
import com.camera.mi9.function.main.ui.seekbar.BubbleSeekBar;
import com.camera.mi9.function.main.util.ActivityStateUtil;
import com.camera.mi9.function.main.util.BlurUtil;
import com.camera.mi9.function.main.util.CheckUtil;
import com.image.singleselector.ImgCameraProductionMixActivity;
import com.image.singleselector.ShowCamProImgMixActivity;
import com.image.singleselector.entry.Image;
import com.image.singleselector.entry.ImageHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.TimerTask;

public class MainMixActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener,
        View.OnTouchListener, BillingCallback, ActiveController.EffectListener {

    protected FilterSource cameraController;

    protected ActiveController activeController;

    public ActivityStateUtil settingsStore;
    private LinearLayout bottomBar2;
    int currentFilterId = 1;

    public boolean isCountdownEnabled;
    ImageButton flashButton;
    ImageButton flashButton2;
    public ActivityMenu overlayController;
    public boolean effectApplied = false;
    /**
     * Static, so the count is shared by every instance of this activity in the process and is not
     * reset when the activity is recreated.
     */
    static int productionActivityOpenCount;
    ArrayList<String> pendingNames;
    boolean collageVisible;
    ImageView bottomImage;
    FrameLayout blurContainer;
    ImageView blurImage1, blurImage2;
    String currentFilterName;
    FilterType currentFilterType;
    TimerTask galleryHintTask;
    SeekBar exposureSeekBar;
    ImageView exposureLowIcon;
    public View previewView;

    public BottomPanelAdapter filterAdapter;

    BubbleSeekBar bsbExposureBar;

    /**
     * Static like aspectRatio and hideCollageMode, so the value outlives any single activity
     * instance and is seen by all of them.
     */
    public static float cameraRatio;
    public double zoomLevel;
    public CameraController glController;
    public FrameLayout previewContainer;
    public ImageButton shutterButton;
    public CircleImageView galleryThumb;
    public GLRender glRender;
    public static float aspectRatio;
    public static float hideCollageMode;
    public boolean cancelCollageTimer;

    public boolean autoFocusEnabled;
    FilterPanel filterPanel2;

    EffectItem currentEffect = null;
    EffectInfo currentEffect2 = null;
    EffectConfig lastFilterEffect = null;
    EffectItem pendingEffect = null;

    /**
     * Starts in the off state; the flash mode is held as a string.
     */
    String frontFlashMode = "front_flash_off";
    public long cancelControlsHideTimer;
    int beautyLevel;
    public boolean cancelPhotoTimer = false;
    public boolean collageEnabled = false;
    public boolean burstMode = false;

    /**
     * Starts at FilterType.NONE, separately from currentFilterType, which has no initial value and
     * stays null until assigned.
     */
    FilterType filterType = FilterType.NONE;
    int lastPosition;
    long lastFlipTime = 0L;

    /**
     * Called on the timer thread, so it never touches views itself; it only posts message 274,
     * which idleHandler then handles on its own looper.
     */
    final class ClockTickTask extends TimerTask {
        /**
         * The private constructor means only MainMixActivity can create and schedule this task.
         */
        private ClockTickTask() {}

        @Override
        public final void run() {
            // The null check lets the task fire harmlessly after idleHandler has been cleared.
            if (idleHandler != null) {
                idleHandler.sendEmptyMessage(274);
            }
        }
    }

    /**
     * Same pattern as ClockTickTask, but posts message 273 to uiHandler instead.
     */
    final class HandlerPingTask extends TimerTask {
        private HandlerPingTask() {}

        @Override
        public final void run() {
            if (uiHandler != null) {
                uiHandler.sendEmptyMessage(273);
            }
        }
    }

    /**
     * Has no private constructor, unlike the other tasks; scheduling works the same way.
     */
    final class AlignPendingTask extends TimerTask {
        @Override
        public final void run() {
            // hideCountdown changes views, so it must run on the UI thread rather than on the
            // timer thread.
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // This is checked when the posted runnable runs, not when the timer fired. If
                    // alignTask is nulled in between, the countdown is left alone.
                    if (alignTask != null) {
                        hideCountdown();
                    }
                }
            });
        }
    }

    /**
     * The body is identical to HideTipTask, HideHintTask and HideLabelTask; all four are gated on
     * collageTimerTask, not on their own instance.
     */
    final class HideOverlayTask extends TimerTask {
        private HideOverlayTask() {}

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // If collageTimerTask has been nulled by the time this runnable runs on the UI
                    // thread, nothing is hidden. Because all four hide tasks share this field,
                    // clearing it stops every one of them.
                    if (collageTimerTask != null) {
                        // The hint state is refreshed first, and only then is hintText2 hidden.
                        // INVISIBLE keeps its layout space, so surrounding views do not shift.
                        updateHintState(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Same guard and effect as HideOverlayTask.
     */
    final class HideTipTask extends TimerTask {
        private HideTipTask() {}

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (collageTimerTask != null) {
                        updateHintState(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Same guard and effect as HideOverlayTask.
     */
    final class HideHintTask extends TimerTask {
        private HideHintTask() {}

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (collageTimerTask != null) {
                        updateHintState(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Same guard and effect as HideOverlayTask.
     */
    final class HideLabelTask extends TimerTask {
        private HideLabelTask() {}

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (collageTimerTask != null) {
                        updateHintState(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Serves pre-created views instead of inflating pages. Each page's key object is the view
     * itself, and the list is kept by reference, not copied.
     */
    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public final int getCount() {
            // The page count follows the list size, so an empty list yields zero pages.
            return views.size();
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            // A view can have only one parent, so a view still attached elsewhere makes addView
            // throw. destroyItem must remove each page before the pager asks for it again.
            container.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached, not discarded, so the same instance is added back when
            // the page returns.
            container.removeView(views.get(position));
        }

        @Override
        public final boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison is correct because instantiateItem returns the view as its own
            // key.
            return arg0 == arg1;
        }
    }

}
