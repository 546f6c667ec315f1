/*
 * Part of the main camera activity: fields for capture, timer, collage and UI state, plus small
 * inner helpers. Most helpers are TimerTask subclasses that run on a timer thread; those that
 * touch views hop to the UI thread with runOnUiThread and check that the matching task field is
 * still set, so a countdown cleared in the meantime does nothing. Two tasks instead post fixed
 * message codes to a handler. A PagerAdapter pages a fixed list of views.
 */
package com.camera.mi9.function.main.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.base.common.ui.ToastUtil;
import com.blankj.utilcode.util.PermissionUtils;
import com.camera.mi9.R;
import com.camera.mi9.function.main.billing.client.BillingCallback;
import com.camera.mi9.function.main.camera.CameraController;
import com.camera.mi9.function.main.camera.CameraController.CameraRestartRunnable;
import com.camera.mi9.function.main.camera.CameraController.CameraStopRunnable;
import com.camera.mi9.function.main.effect.data.cloud.api.ActiveController;
import com.camera.mi9.function.main.glessential.GLCameraController;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.indicator.IndicatorState;
import com.camera.mi9.function.main.sticker.StickerView;
import com.camera.mi9.function.main.ui.module.CircleProgressBar;
import com.camera.mi9.function.main.ui.module.TakePhotoButton;
import com.camera.mi9.function.main.util.FileNameUtil;
import com.camera.mi9.function.main.util.ScreenUtil;
import com.image.singleselector.util.DensityUtils;
import java.util.ArrayList;
import java.util.TimerTask;

/**
 * The activity is its own listener for sensors, clicks, touches, billing results and effect
 * events, so those callbacks all run against the fields below.
 */
public class MainMixActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener, View.OnTouchListener, BillingCallback, ActiveController.EffectListener {
    /**
     * These three are static, so one value is shared by every instance of the activity and
     * outlives any single one.
     */
    public static float zoomLevel;
    public static float hideCollageMode;
    public static float aspectRatio;
    /**
     * Volatile, so a write made on one thread is seen by a read on another without extra locking.
     */
    private volatile int captureState = 0;
    int timerDelayMode = 2;
    public boolean collageEnabled = false;
    public boolean shutterPressed;
    public ImageButton shutterButton;
    public AnimatorSet hideAnimator;
    public boolean cancelPhotoTimer = false;
    public GLCameraController glController;
    public GLRender glRender;
    /**
     * Starts with the flash for the front camera set to the off value.
     */
    String frontFlashMode = "front_flash_off";
    public boolean cancelCollageTimer;
    public View previewView;
    public boolean burstMode = false;
    public long lastShutterTime;
    SeekBar exposureSeekBar;
    boolean continuousShooting;
    boolean mediaCodecSupported;
    FloatingCameraButton floatingCameraButton;
    CircleProgressBar progressRing;
    StickerView stickerView;
    private TextView hintText2;
    RelativeLayout bottomBar;
    RecyclerView filterList;
    RecyclerView effectList;
    RecyclerView effectList2;
    CaptureScheduler captureScheduler;
    ImageButton flashButton;
    ImageButton flashButton2;
    long recordStartTime;
    TakePhotoButton takePhotoButton;
    private LinearLayout bottomBar2;
    boolean isRecordPending;
    ObjectAnimator recordAnimator;
    private FrameLayout previewOverlay;

    /**
     * Runs on the timer's own thread, so the work is passed to the UI thread below.
     */
    final class ShutterTask extends TimerTask {
        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Skips the hide when shutterTimerTask was cleared before this Runnable got
                    // its turn on the UI thread.
                    if (MainMixActivity.this.shutterTimerTask != null) {
                        hideCountdown();
                    }
                }
            });
        }
    }

    /**
     * Each page is a view that already exists. instantiateItem returns the view itself as the page
     * key, which is why isViewFromObject can compare by identity.
     */
    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> arrayList) {
            // Keeps the caller's list itself, not a copy, so later edits to that list change what
            // the pager sees.
            views = arrayList;
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int position) {
            View view = views.get(position);
            // Android's addView throws IllegalStateException if the view already has a parent, so
            // a page must be removed before it is added again.
            viewGroup.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
            // Looks the page up by position rather than using obj, which works because obj is that
            // same view.
            viewGroup.removeView(views.get(position));
        }

        @Override
        public final int getCount() {
            return views.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            // Identity holds because instantiateItem handed back the view object as the key.
            return view == obj;
        }
    }

    /**
     * Posts message 274 and touches no views, so it needs no runOnUiThread. The handler's own
     * looper decides which thread handles the message.
     */
    final class UiMessageTask extends TimerTask {
        private UiMessageTask() {
        }

        /**
         * The byte argument is ignored; this constructor only delegates to the private one.
         */
        UiMessageTask(byte marker) {
            this();
        }

        public final void run() {
            // The null check lets the task fire harmlessly after uiHandler has been cleared.
            if (uiHandler != null) {
                uiHandler.sendEmptyMessage(274);
            }
        }
    }

    /**
     * This countdown task and the five after it have the same body: on the UI thread, if
     * countdownTask is still set, finishCountdown runs and the countdown text is hidden.
     */
    final class CountdownFinishTask extends TimerTask {
        private CountdownFinishTask() {
        }

        CountdownFinishTask(byte marker) {
            this();
        }

        public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    if (countdownTask != null) {
                        MainMixActivity.finishCountdown(MainMixActivity.this);
                        // INVISIBLE, unlike GONE, keeps the text's layout space, so nearby views
                        // do not shift when it disappears.
                        countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Same behaviour as CountdownFinishTask: it ends the countdown and hides its text only while
     * countdownTask is non-null.
     */
    final class CountdownHideTask extends TimerTask {
        private CountdownHideTask() {
        }

        CountdownHideTask(byte marker) {
            this();
        }

        public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    if (countdownTask != null) {
                        MainMixActivity.finishCountdown(MainMixActivity.this);
                        countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Same behaviour as CountdownFinishTask, guarded by the same countdownTask check.
     */
    final class CountdownStopTask extends TimerTask {
        private CountdownStopTask() {
        }

        CountdownStopTask(byte marker) {
            this();
        }

        public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    if (countdownTask != null) {
                        MainMixActivity.finishCountdown(MainMixActivity.this);
                        countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Same behaviour as CountdownFinishTask; a cleared countdownTask makes the run a no-op.
     */
    final class CountdownEndTask extends TimerTask {
        private CountdownEndTask() {
        }

        CountdownEndTask(byte marker) {
            this();
        }

        public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    if (countdownTask != null) {
                        MainMixActivity.finishCountdown(MainMixActivity.this);
                        countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Same behaviour as CountdownFinishTask, with the same UI-thread hop and null guard.
     */
    final class CountdownDoneTask extends TimerTask {
        private CountdownDoneTask() {
        }

        CountdownDoneTask(byte marker) {
            this();
        }

        public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    if (countdownTask != null) {
                        MainMixActivity.finishCountdown(MainMixActivity.this);
                        countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Same behaviour as CountdownFinishTask; it too leaves the views alone once countdownTask is
     * cleared.
     */
    final class CountdownCloseTask extends TimerTask {
        private CountdownCloseTask() {
        }

        CountdownCloseTask(byte marker) {
            this();
        }

        public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    if (countdownTask != null) {
                        MainMixActivity.finishCountdown(MainMixActivity.this);
                        countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Posts message 273 to idleHandler instead of uiHandler and, like UiMessageTask, does nothing
     * once the handler is null.
     */
    final class IdleMessageTask extends TimerTask {
        private IdleMessageTask() {
        }

        IdleMessageTask(byte marker) {
            this();
        }

        public final void run() {
            if (idleHandler != null) {
                idleHandler.sendEmptyMessage(273);
            }
        }
    }
}
