/*
 * Main camera activity state: shared fields, three background timers and small nested helpers.
 * Timer tasks run on a timer thread and switch to the UI thread with runOnUiThread before touching
 * views. Each task first checks that its own task field is still non-null, so clearing that field
 * before the tick arrives turns a pending tick into a no-op. onDestroy cancels all three timers.
 * ViewPagerAdapter serves a fixed list of already-built views to a pager.
 */
package com.camera.mi9.function.main.ui;

import android.app.ActivityManager;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.camera.mi9.R;
import com.camera.mi9.function.main.billing.callback.BillingCallback;
import com.camera.mi9.function.main.effect.BorderAdapter;
import com.camera.mi9.function.main.effect.ColorAdapter;
import com.camera.mi9.function.main.effect.DownloadTabPanel;
import com.camera.mi9.function.main.effect.EffectPanel;
import com.camera.mi9.function.main.effect.EmojiAdapter;
import com.camera.mi9.function.main.effect.FrameAdapter;
import com.camera.mi9.function.main.effect.FxAdapter;
import com.camera.mi9.function.main.effect.StickerAdapter;
import com.camera.mi9.function.main.effect.data.model.EffectConfig;
import com.camera.mi9.function.main.effect.data.model.EffectInfo;
import com.camera.mi9.function.main.effect.data.model.EffectItem;
import com.camera.mi9.function.main.effect.download.core.loader.EffectLoader;
import com.camera.mi9.function.main.filter.helper.FilterType;
import com.camera.mi9.function.main.glessential.CameraController;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.indicator.IndicatorState;
import com.camera.mi9.function.main.sticker.StickerView;
import com.camera.mi9.function.main.ui.module.CollageIndicatorView;
import com.camera.mi9.function.main.ui.panel.ModePanel;
import com.camera.mi9.function.main.ui.seekbar.BubbleSeekBar;
import com.camera.mi9.function.main.util.ActivityStateUtil;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MainMixActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener,
        View.OnTouchListener, BillingCallback, EffectLoader.EffectListener {

    /**
     * Static, so these values outlive any single activity instance and can be read without a
     * reference to one.
     */
    public static float screenRatio;
    public static float sensorAzimuth;
    public static float sensorPitch;
    public static float sensorRoll;
    public static float sensorTilt;
    public long lastCaptureTime;
    public boolean autoFocusEnabled;
    public boolean cancelCollageTimer;
    public View previewView;
    SeekBar exposureSeekBar;
    ImageView exposureLowIcon;
    ImageView bottomImage;
    public ModePanel modePanel;
    boolean collageVisible;
    public boolean isCapturing;
    String imageName;
    public double azimuth;
    public double zoomLevel;
    FloatingCameraButton floatingCameraButton;
    ImageButton filterButton;
    ImageButton beautyButton;
    ImageButton autoCollageButton;
    ImageButton stickerButton;
    StickerView stickerView;
    FilterPanel filterPanel;
    EffectPanel effectPanel;
    DownloadTabPanel effectAdapter;
    FrameAdapter frameAdapter;
    ColorAdapter colorAdapter;
    EmojiAdapter emojiAdapter;
    FxAdapter fxAdapter;
    StickerAdapter stickerAdapter;
    BorderAdapter borderAdapter;
    ImageButton flashButton2;
    LinearLayout bottomLayout;
    ImageButton filterCloseButton;
    boolean beautySupported;
    ImageButton sceneButton;
    ImageButton whiteBalanceButton;
    ImageButton colorButton;
    ImageButton isoButton;
    ImageButton exposureButton;
    ImageButton focusButton;
    LinearLayout sceneLayout;
    LinearLayout whiteBalanceLayout;
    LinearLayout colorLayout;
    LinearLayout isoLayout;
    LinearLayout exposureLayout;
    LinearLayout focusLayout;
    LinearLayout bsbExposureLayout;
    MarqueeTextView sceneLabel;
    MarqueeTextView whiteBalanceLabel;
    MarqueeTextView colorLabel;
    MarqueeTextView isoLabel;
    MarqueeTextView exposureLabel;
    MarqueeTextView focusLabel;
    RecyclerView sceneList;
    private TimerTask alignTask;
    TimerTask galleryHintTask;
    List<String> settingStates;
    CollageIndicatorView collageIndicator;
    RecyclerView whiteBalanceList;
    RecyclerView colorList;
    RecyclerView isoList;
    BubbleSeekBar bsbExposureBar;
    RecyclerView focusList;
    TextView hintText2;
    ImageView locationIcon;
    View proModeContentLine;
    private TimerTask controlsHideTask;
    private TimerTask collageTimerTask;
    RelativeLayout zoomLensLayout;
    String currentFilterName;
    FilterType currentFilterType;
    Handler mainHandler;
    public CameraController glController;
    public ImageButton moreButton;
    ImageButton exposureLockButton;
    public CircleImageView galleryThumb;
    public ActivityMenu overlayController;
    public FrameLayout previewContainer;
    public ActivityStateUtil settingsStore;
    public GLRender glRender;
    EffectItem currentEffect = null;
    EffectInfo currentEffect2 = null;
    EffectConfig lastFilterEffect = null;
    EffectItem pendingEffect = null;
    String frontFlashMode = "front_flash_off";
    public boolean cancelPhotoTimer = false;
    public boolean collageEnabled = false;
    public boolean burstMode = false;
    public boolean effectApplied = false;
    boolean filterActive = false;
    /**
     * Volatile because timer threads and the UI thread both read and write these state ints, and
     * each side must see the other's latest write without locking.
     */
    private volatile int captureState = 0;
    /**
     * A java.util.Timer runs its tasks one after another on its own background thread. Tasks on
     * this timer never overlap each other, but they can run at the same time as tasks on the other
     * two timers.
     */
    private final Timer galleryHintTimer = new Timer();
    private volatile int galleryHintState = 0;
    private final Timer controlsHideTimer = new Timer();
    private volatile int controlsHideState = 0;
    private final Timer collageTimer = new Timer();
    private volatile int collageTimerState = 0;

    @Override
    protected void onDestroy() {
        // Cancelling discards any scheduled tasks and ends each timer thread, so no hint, hide or
        // collage tick fires after the activity is gone. A cancelled Timer throws
        // IllegalStateException if something is scheduled on it again, so nothing may schedule on
        // these after this point.
        this.galleryHintTimer.cancel();
        this.controlsHideTimer.cancel();
        this.collageTimer.cancel();
        super.onDestroy();
    }

    /**
     * Timer task that hides the second hint label, provided the collage timer task is still
     * registered when the UI thread gets to it.
     */
    final class HideLabelTask extends TimerTask {
        private HideLabelTask() {
        }

        /**
         * The byte argument is ignored; this only delegates to the private constructor.
         */
        HideLabelTask(byte marker) {
            this();
        }

        @Override
        public final void run() {
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // The check runs on the UI thread, not the timer thread. If collageTimerTask
                    // was set to null between scheduling and now, the label is left untouched and
                    // finishHintTimer is not called.
                    if (MainMixActivity.this.collageTimerTask != null) {
                        MainMixActivity.finishHintTimer(MainMixActivity.this);
                        MainMixActivity.this.hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Timer task that hides the countdown on the UI thread, but only while alignTask is still set.
     */
    final class AlignPendingTask extends TimerTask {

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Clearing alignTask before this runnable executes cancels the hide, even if
                    // the timer has already fired.
                    if (MainMixActivity.this.alignTask != null) {
                        MainMixActivity.this.hideCountdown();
                    }
                }
            });
        }
    }

    /**
     * Pages are the given views in list order, and the page count is the list size. The list is
     * held by reference, so after changing it the caller must call notifyDataSetChanged, as
     * PagerAdapter requires.
     */
    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> arrayList) {
            this.views = arrayList;
        }

        @Override
        public final boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison is enough because instantiateItem returns the page view itself
            // as the page key.
            return arg0 == arg1;
        }


        @Override
        public final Object instantiateItem(ViewGroup container, int index) {
            // The view must not already have a parent. ViewGroup.addView throws
            // IllegalStateException for a child that is still attached elsewhere, so the pager
            // must destroy a page before creating it again.
            View childView = this.views.get(index);
            container.addView(childView);
            return childView;
        }

        @Override
        public final void destroyItem(ViewGroup container, int arg1, Object view) {
            // Looks up the view by position instead of using the passed object. Both refer to the
            // same view only while the list is not reordered between creating and destroying a
            // page.
            container.removeView(this.views.get(arg1));
        }


        @Override
        public final int getCount() {
            return this.views.size();
        }


    }

}
