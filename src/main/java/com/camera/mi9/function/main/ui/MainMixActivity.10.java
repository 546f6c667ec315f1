/*
 * The main camera activity's state: its views, the GL render objects, the current filter and
 * effect selection, animators, and flags shared through static fields. It takes sensor, click,
 * touch, billing and effect callbacks through the interfaces it implements. The inner TimerTask
 * classes run on a timer thread and never touch views there. They hand work to the main thread
 * either through runOnUiThread or by sending empty messages to handlers. messageHandler answers
 * message 0 by posting messageTask back onto its own queue.
 */
package com.camera.mi9.function.main.ui;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import com.base.common.stats.AnalyticsLogger;
import com.base.common.widget.ToastUtil;
import com.camera.mi9.function.main.billing.Billing;
import com.camera.mi9.function.main.camera.CameraController;
import com.camera.mi9.function.main.effect.engine.filter.base.ActiveController;
import com.camera.mi9.function.main.effect.engine.source.FilterSource;
import com.camera.mi9.function.main.effect.resource.FilterPaths;
import com.camera.mi9.function.main.effect.resource.model.EffectConfig;
import com.camera.mi9.function.main.effect.resource.model.EffectInfo;
import com.camera.mi9.function.main.effect.resource.model.EffectItem;
import com.camera.mi9.function.main.filter.helper.FilterType;
import com.camera.mi9.function.main.glessential.GLController;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.glessential.GLRootView;
import com.camera.mi9.function.main.indicator.IndicatorScroller;
import com.camera.mi9.function.main.indicator.IndicatorState;
import com.camera.mi9.function.main.live.CamMixPixelActivity;
import com.camera.mi9.function.main.sticker.StickerView;
import com.camera.mi9.function.main.ui.filter.FilterPanel;
import com.camera.mi9.function.main.util.ScreenUtil;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterCamShopMixActivity;
import com.lzy.okgo.OkGo;
import com.sdkauta.ad.AdManager;
import java.util.ArrayList;
import java.util.Map;
import java.util.TimerTask;

import okhttp3.Call;

public class MainMixActivity extends AppCompatActivity implements SensorEventListener,
        View.OnClickListener, View.OnTouchListener, Billing.BillingCallback, ActiveController.EffectListener {

    FrameLayout collageContainer;
    FrameLayout maskView;
    DownloadAdapter filterPanel;


    ImageButton filterButton, filterCloseButton,flashButton;
    public ImageButton shutterButton;


    public GLRootView glRootView;

    public  GLRender glRender;
    public   GLController glController;

    protected FilterSource cameraController;
    protected ActiveController activeController;


    //闪光灯
    String flashMode="flash_off";

    boolean filterActive = false;

    StickerView stickerView;

    /**
     * Both totals start at zero for each new activity instance.
     */
    private double accumulatedX = 0;
    private double accumulatedY = 0;

    /**
     * Handler() with no Looper argument binds to the Looper of the thread that builds the
     * activity, so messageTask runs on that thread. Only what == 0 is acted on; any other code is
     * ignored.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == 0) {
                // Posting instead of running messageTask inline queues it behind the message being
                // handled now.
                messageHandler.post(messageTask);
            }
        }
    };


    /**
     * A static reference, so it can be read without an activity reference and stays set beyond any
     * single instance's lifetime.
     */
    public static MainMixActivity instance;

    FrameLayout filterContainer;
    RecyclerView filterList;
    FilterPanel filterPanel2;

    /**
     * Filter selection starts at id 1, not 0.
     */
    int currentFilterId = 1;
    ScrollView settingsScroll ;

    int screenWidth;
    int screenHeight;

    boolean foodModeActive;
    boolean gestureDone;

    String currentFilterName;
    FilterType currentFilterType;

    AnimatorSet defaultAnimator;
    AnimatorSet fadeOutAnimator;
    AnimatorSet scaleAnimator;
    AnimatorSet blurAnimatorSet;
    private AnimatorSet maskAnimatorSet;
    private AnimatorSet fourThreeAnimator;
    private AnimatorSet bounceAnimator;
    private AnimatorSet indicatorAnimatorSet;

    private SensorManager sensorManager;

    /**
     * Static fields are shared by all instances of this activity and start at zero or false.
     */
    public static float aspectRatio = 0;
    public static float isTiltLineShift = 0;
    public static float isIndicatorIdle = 0;
    public static float hideCollageMode = 0;
    public static boolean isPaused = false;
    public static float brightnessLevel = 0;


    Handler mainHandler;
    Handler delayHandler;

    /**
     * Smoothing starts selected, while both eye options start off.
     */
    boolean smoothSelected = true;
    private Billing billingHelper;

    boolean isAdLoaded = false;


    boolean eyeEnlargeSelected = false;
    boolean bigEyesMode = false;


    /**
     * Serves a fixed list of page views. Each page view is its own key, so ViewPager matches pages
     * by identity.
     */
    final class ViewPagerAdapter extends PagerAdapter {

        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> arrayList) {
            views = arrayList;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A View can have only one parent, so the same view must not be instantiated into two
            // containers at once. For a list of three views, positions 0 to 2 are valid.
            View currentPage = views.get(position);
            container.addView(currentPage);
            return currentPage;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes by position rather than through the key object; both refer to the same view.
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Reference equality works because instantiateItem returns the page view itself.
            return arg0 == arg1;
        }

    }

    final class AlignPendingTask extends TimerTask {

        @Override
        public void run() {
            // View work must happen on the UI thread, so the check and the hide are posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked when the runnable runs, not when the timer fires, so clearing
                    // alignTask in between skips the hide.
                    if (alignTask != null) {
                        hideCountdown();
                    }
                }
            });

        }
    }

    final class HideLabelTask extends TimerTask {
        private HideLabelTask() {
        }

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // As above, collageTimerTask is read on the UI thread just before the hint is
                    // cleared and hintText2 is hidden.
                    if (collageTimerTask != null) {
                        clearCollageHint();
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });

        }
    }

    final class HandlerPingTask extends TimerTask {
        private HandlerPingTask() {
        }

        @Override
        public void run() {
            // Runs on the timer thread and only sends message 274. The handler handles it on its
            // own thread, and nothing is sent while uiHandler is null.
            if (uiHandler != null) {
                uiHandler.sendEmptyMessage(274);
            }
        }
    }

    final class ClockTickTask extends TimerTask {
        private ClockTickTask() {
        }

        @Override
        public void run() {
            // Same pattern as above, with message 273 sent to idleHandler.
            if (idleHandler != null) {
                idleHandler.sendEmptyMessage(273);
            }
        }
    }





    /**
     * Each effect and filter slot starts as null until a selection is made.
     */
    EffectItem currentEffect = null;
    EffectInfo currentEffect2 = null;
    EffectConfig lastFilterEffect = null;
    EffectItem pendingEffect = null;

}
