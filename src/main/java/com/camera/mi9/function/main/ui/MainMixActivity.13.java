/*
 * Holds the main camera screen's state: the camera controller and GL renderer, the control
 * buttons, flags for aspect-ratio and beauty modes, and the animator sets. The nested TimerTask
 * subclasses run on a timer thread and pass work back to the main thread, either by sending an
 * empty message to a handler or by calling runOnUiThread. The tasks that use runOnUiThread check
 * their task field again before acting, so clearing that field first turns a pending run into a
 * no-op. The PagerAdapter serves a fixed list of pre-built views to a pager.
 */
package com.camera.mi9.function.main.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.camera.mi9.R;
import com.camera.mi9.function.main.billing.BillingManager;
import com.camera.mi9.function.main.feature.dialog.common.base.PromptDialog;
import com.camera.mi9.function.main.glessential.CameraController;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.indicator.CameraIndicator;
import com.camera.mi9.function.main.ui.module.CollageIndicatorView;
import com.camera.mi9.function.main.util.ScreenUtil;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.TimerTask;

public class MainMixActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener, View.OnTouchListener, BillingManager.BillingCallback, PromptDialog.Callback {
    /**
     * The two codes differ so that the handlers receiving them can tell an idle message from a
     * tick.
     */
    private static final int MSG_IDLE = 273;
    private static final int MSG_TICK = 274;
    public CameraController glController;
    public GLRender glRender;
    public FrameLayout previewContainer;
    public ImageButton switchCameraButton;
    public CircleImageView galleryThumb;
    public ImageButton moreButton;
    public ImageButton shutterButton;
    public ImageButton videoSizeButton;
    boolean fourThreeHidden = true;
    boolean isReady = true;
    boolean ratioShown;
    boolean fullModeHidden;
    boolean fourThreeModeShown;
    boolean squareBarsHidden;
    String appRootPath;
    ImageButton flashButton;
    ImageButton filterButton;
    ScrollView settingsScroll;
    CaptureScheduler captureScheduler;
    CollageIndicatorView collageIndicator;
    boolean collageVisible;
    boolean smoothSelected = true;
    private ImageView beautyIcon;
    private ImageView toneButton;
    boolean isAdLoaded = false;
    private ImageView faceLiftButton;

    boolean eyeEnlargeSelected = false;
    private ImageView bigEyesButton;

    boolean bigEyesMode = false;

    private AnimatorSet maskAnimatorSet;
    private AnimatorSet fourThreeAnimator;
    private AnimatorSet bounceAnimator;
    private AnimatorSet indicatorAnimatorSet;
    private TextView beautyLabel;
    private TextView toneLabel;
    private TextView faceLiftText;
    private TextView bigEyesLabel;


    /**
     * Static, so one value is shared by every instance of this activity and outlives any single
     * instance.
     */
    public static float scaleFactor;

    /**
     * Each page's key object is the view itself, which is why isViewFromObject can compare by
     * identity. Positions must stay below views.size(). A view that already has a parent would
     * fail when it is added again.
     */
    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // The view comes from the list rather than being inflated, so instantiating and
            // destroying the same position repeatedly reuses one view.
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view by position rather than by the passed object; both refer to the
            // same view.
            container.removeView(views.get(position));
        }

        @Override
        public final int getCount() {
            return views.size();
        }

        @Override
        public final boolean isViewFromObject(View arg0, Object arg1) {
            return (arg0 == arg1);
        }
    }

    final class ClockTickTask extends TimerTask {
        private ClockTickTask() {
        }

        @Override
        public final void run() {
            // The handler may be null if the timer fires before it is set or after it is cleared;
            // in that case the tick is dropped.
            if (idleHandler != null) {
                idleHandler.sendEmptyMessage(MSG_IDLE);
            }
        }
    }

    final class HandlerPingTask extends TimerTask {

        private HandlerPingTask() {
        }

        @Override
        public final void run() {
            // Same null guard as the idle task, but this task sends MSG_TICK to the other handler.
            if (uiHandler != null) {
                uiHandler.sendEmptyMessage(MSG_TICK);
            }
        }
    }

    final class AlignPendingTask extends TimerTask {

        @Override
        public final void run() {
            // TimerTask.run executes on the Timer's thread, and view changes must happen on the
            // main thread.
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Checked on the UI thread because the field can be cleared between the timer
                    // firing and the runnable executing.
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
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // The same recheck as above, keyed on collageTimerTask.
                    if (collageTimerTask != null) {
                        MainMixActivity.access$5100(MainMixActivity.this);
                        // INVISIBLE hides the hint but keeps its layout space, so surrounding
                        // views do not shift.
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

}
