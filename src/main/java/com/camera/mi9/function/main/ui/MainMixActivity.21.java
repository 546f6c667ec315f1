/*
 * Camera screen activity that turns touch gestures on a mode indicator into mode changes and uses
 * timer tasks to hide on-screen elements after a delay. Gestures go to GestureListener: a press
 * closes the more menu, a tap picks a mode by which indicator child it hits, and a horizontal
 * swipe steps one mode left or right. IndicatorState.lastSwitchTime is a shared timestamp that
 * spaces swipes apart. Timer tasks run off the UI thread, so each either posts a message code to a
 * handler or moves its view work onto the UI thread with runOnUiThread. Each hide task re-checks
 * its owning task field there, so nulling that field stops a run that was already scheduled.
 */
package com.camera.mi9.function.main.ui;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import com.camera.mi9.R;
import com.camera.mi9.function.main.billing.callback.BillingCallback;
import com.camera.mi9.function.main.effect.data.core.active.ActiveController;
import com.camera.mi9.function.main.glessential.CameraController;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.indicator.IndicatorScroller;
import com.camera.mi9.function.main.indicator.IndicatorState;
import com.camera.mi9.function.main.indicator.IndicatorView;
import com.camera.mi9.function.main.ui.adapter.BottomPanelAdapter;
import com.camera.mi9.function.main.ui.panel.FilterPanel;
import com.camera.mi9.function.main.ui.module.CircleProgressBar;
import com.camera.mi9.function.main.util.ActivityStateUtil;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterCamShopMixActivity;

import de.hdodenhof.circleimageview.CircleImageView;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One object acts as listener for sensor, click, touch, billing and effect callbacks, so each of
 * those callbacks runs against the same fields.
 */
public class MainMixActivity extends AppCompatActivity
        implements SensorEventListener, View.OnClickListener, View.OnTouchListener, BillingCallback, ActiveController.EffectListener {

    public ImageButton shutterButton;
    public GLRender glRender;
    public CameraController glController;

    public ImageButton moreButton;

    public boolean effectApplied = false;

    /**
     * Static, so the value is shared by every instance of the activity and outlives any one of
     * them.
     */
    public static float scaleFactor;

    public static float hideCollageMode;

    public BottomPanelAdapter filterAdapter;

    /**
     * AlignPendingTask calls hideCountdown only while this field is non-null, so setting it to
     * null makes a queued run do nothing.
     */
    private TimerTask alignTask;
    long lastActivityTime;
    private HandlerPingTask focusTask;

    /**
     * The Hide*Task classes act only while this field is non-null, and each clears it through
     * cancelHintTask before hiding hintText2.
     */
    private TimerTask collageTimerTask;

    public AnimatorSet animatorSet;

    public AnimatorSet hideAnimator;
    ImageButton flashButton;
    ImageButton flashButton2;

    List<String> settingStates;
    RecyclerView bottomRecycler;
    TextView hintText2;
    CircleProgressBar progressRing;
    IndicatorScroller indicatorList;

    RecyclerView filterList;

    boolean isIndicatorClicked;

    /**
     * Starts at 1, not 0.
     */
    int currentFilterId = 1;

    public ActivityStateUtil settingsStore;

    public boolean autoFocusEnabled;

    private int progressCount;

    private Timer focusTimer;

    private Timer sleepTimer;

    /**
     * While true, swipes on the indicator still count toward the swipe timing but never change the
     * mode.
     */
    public boolean burstMode = false;

    private ClockTickTask sleepTask;

    boolean exiting = false;

    IndicatorView indicatorView;

    private AnimatorSet pendingAnimator;

    /**
     * Starts as "flash_off".
     */
    String flashMode = "flash_off";
    FilterPanel filterPanel2;


    /**
     * Runs on the Timer's thread and only sends message 273, leaving the work to idleHandler. The
     * null check skips the send once the handler is gone.
     */
    final class ClockTickTask extends TimerTask {
        private ClockTickTask() {
        }

        @Override
        public final void run() {
            if (MainMixActivity.this.idleHandler != null) {
                MainMixActivity.this.idleHandler.sendEmptyMessage(273);
            }
        }
    }

    /**
     * Same pattern as ClockTickTask, but it sends 274 to uiHandler.
     */
    final class HandlerPingTask extends TimerTask {
        private HandlerPingTask() {
        }

        @Override
        public final void run() {
            if (MainMixActivity.this.uiHandler != null) {
                MainMixActivity.this.uiHandler.sendEmptyMessage(274);
            }
        }
    }


    /**
     * Pages are the views in the list itself. instantiateItem returns the view as its key, so
     * isViewFromObject can compare by identity.
     */
    final class ViewPagerAdapter extends PagerAdapter {

        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> arrayList) {
            // Keeps the caller's list rather than a copy, so a change to that list changes the
            // pages. The pager must be told through notifyDataSetChanged.
            this.views = arrayList;
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int i) {
            View view = this.views.get(i);
            // A view can have only one parent, and destroyItem removes it again, so the same page
            // view can be added each time its page comes back.
            viewGroup.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            viewGroup.removeView(this.views.get(i));
        }

        @Override
        public final int getCount() {
            return this.views.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }

    /**
     * Defers the identity check to the UI thread, so it sees alignTask as it is when the Runnable
     * runs, not when the timer fired.
     */
    final class AlignPendingTask extends TimerTask {
        @Override
        public final void run() {
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainMixActivity.this.alignTask != null) {
                        MainMixActivity.this.hideCountdown();
                    }
                }
            });
        }
    }

    final class GestureListener implements GestureDetector.OnGestureListener {
        /**
         * Lets one gesture trigger at most one mode switch. onDown resets it at the start of every
         * new touch.
         */
        private boolean swipeHandled = false;

        @Override
        public final boolean onDown(MotionEvent motionEvent) {
            this.swipeHandled = false;
            // The menu state is reset only while moreButton is selected, but hideMoreLayout runs
            // on every press. Returning true keeps the gesture's later callbacks coming.
            if (MainMixActivity.this.moreButton.isSelected()) {
                MainMixActivity.this.resetMenuState();
            }
            MainMixActivity.this.hideMoreLayout();
            return true;
        }

        @Override
        public final void onShowPress(MotionEvent motionEvent) {
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent motionEvent) {
            int i;
            // Turns off clicks on the indicator scroller so a tap is resolved here and not also by
            // the scroller.
            MainMixActivity.this.indicatorView.getIndicatorScroller().setIsClickEnable(false);
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            // Finds the first indicatorList child whose bounds contain the tap point. If none
            // does, i falls back to 3. Child 3 sits at the current mode, so no mode below handles
            // it and that tap selects nothing.
            int childCount = MainMixActivity.this.indicatorList.getChildCount();
            int i2 = 0;
            while (true) {
                if (i2 < childCount) {
                    View childAt = MainMixActivity.this.indicatorList.getChildAt(i2);
                    Rect rect = new Rect(childAt.getLeft(), childAt.getTop(), childAt.getRight(), childAt.getBottom());
                    if (rect.contains(Math.round(x), Math.round(y))) {
                        i = i2;
                        break;
                    }
                    i2++;
                } else {
                    i = 3;
                    break;
                }
            }
            // Each branch selects mode + (i - 3), clamped to indexes 0 to 5. Example: in mode 2,
            // tapping child 5 selects 2 + 2 = 4. In mode 0, tapping child 4 selects 1. Taps that
            // would go below 0 or above 5 are not listed and do nothing.
            if (IndicatorState.getCurrentMode() == 0) {
                if (i == 4) {
                    MainMixActivity.this.indicatorView.selectIndex(1);
                } else if (i == 5) {
                    // Going from mode 0 to index 2 or 3 with the front camera shows the flash-off
                    // icon on flashButton2. Any exception here is swallowed, so the selection
                    // below still happens.
                    if (IndicatorState.getCurrentMode() == 0) {
                        try {
                            if (MainMixActivity.this.glRender.isFrontCamera) {
                                MainMixActivity.this.flashButton2.setImageResource(R.drawable.ic_flash_off);
                            }
                        } catch (Exception e) {
                        }
                    }
                    MainMixActivity.this.indicatorView.selectIndex(2);
                } else if (i == 6) {
                    if (IndicatorState.getCurrentMode() == 0) {
                        try {
                            if (MainMixActivity.this.glRender.isFrontCamera) {
                                MainMixActivity.this.flashButton2.setImageResource(R.drawable.ic_flash_off);
                            }
                        } catch (Exception e2) {
                        }
                    }
                    MainMixActivity.this.indicatorView.selectIndex(3);
                }
            } else if (IndicatorState.getCurrentMode() == 1) {
                if (i == 2) {
                    MainMixActivity.this.indicatorView.selectIndex(0);
                } else if (i == 4) {
                    MainMixActivity.this.indicatorView.selectIndex(2);
                } else if (i == 5) {
                    MainMixActivity.this.indicatorView.selectIndex(3);
                } else if (i == 6) {
                    MainMixActivity.this.indicatorView.selectIndex(4);
                }
            } else if (IndicatorState.getCurrentMode() == 2) {
                if (i == 1) {
                    MainMixActivity.this.indicatorView.selectIndex(0);
                } else if (i == 2) {
                    MainMixActivity.this.indicatorView.selectIndex(1);
                } else if (i == 4) {
                    MainMixActivity.this.indicatorView.selectIndex(3);
                } else if (i == 5) {
                    MainMixActivity.this.indicatorView.selectIndex(4);
                } else if (i == 6) {
                    MainMixActivity.this.indicatorView.selectIndex(5);
                }
            } else if (IndicatorState.getCurrentMode() == 3) {
                if (i == 0) {
                    MainMixActivity.this.indicatorView.selectIndex(0);
                } else if (i == 1) {
                    MainMixActivity.this.indicatorView.selectIndex(1);
                } else if (i == 2) {
                    MainMixActivity.this.indicatorView.selectIndex(2);
                } else if (i == 4) {
                    MainMixActivity.this.indicatorView.selectIndex(4);
                } else if (i == 5) {
                    MainMixActivity.this.indicatorView.selectIndex(5);
                }

            } else if (IndicatorState.getCurrentMode() == 4) {
                if (i == 0) {
                    MainMixActivity.this.indicatorView.selectIndex(1);
                } else if (i == 1) {
                    MainMixActivity.this.indicatorView.selectIndex(2);
                } else if (i == 2) {
                    MainMixActivity.this.indicatorView.selectIndex(3);
                } else if (i == 4) {
                    MainMixActivity.this.indicatorView.selectIndex(5);
                }
            } else if (IndicatorState.getCurrentMode() == 5) {
                if (i == 0) {
                    MainMixActivity.this.indicatorView.selectIndex(2);
                } else if (i == 1) {
                    MainMixActivity.this.indicatorView.selectIndex(3);
                } else if (i == 2) {
                    MainMixActivity.this.indicatorView.selectIndex(4);
                }
            }
            return true;
        }

        @Override
        public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
            // After one switch in this gesture, later scroll events return false without doing
            // anything.
            if (this.swipeHandled) {
                return false;
            }
            MainMixActivity.this.indicatorView.getIndicatorScroller().setIsClickEnable(false);
            long currentTimeMillis = System.currentTimeMillis();
            // swipe angle in degrees from the horizontal
            double atan = Math.atan(Math.abs(motionEvent2.getY() - motionEvent.getY()) / Math.abs(motionEvent2.getX() - motionEvent.getX())) * 180.0d / 3.141592653589793d;
            float x = motionEvent2.getX() - motionEvent.getX();
            // Example: a drag 60 px right and 30 px down gives atan(0.5), about 26.6 degrees. It
            // passes both the 30 px and the 40 degree tests and counts as a swipe toward the
            // previous mode.
            if (x >= 30.0f && atan <= 40.0d) {
                this.swipeHandled = true;
                // The time since the last switch picks the case. From 200 to 1000 ms, the scroll
                // is not animated and isIndicatorClicked is set. Over 1000 ms, it is animated and
                // the flag is cleared. Under 200 ms, swipeHandled is still set but nothing
                // switches and the timestamp stays the same.
                if (currentTimeMillis - IndicatorState.lastSwitchTime >= 200 && currentTimeMillis - IndicatorState.lastSwitchTime <= 1000) {
                    // Mode 0 has no previous mode, so the step is skipped there and in burst mode.
                    // The timestamp is still refreshed, so the next swipe is timed from this one.
                    if (IndicatorState.getCurrentMode() > 0 && !MainMixActivity.this.burstMode) {
                        MainMixActivity.this.isIndicatorClicked = true;
                        // prepareModeSwitch runs before the scroll, so its work happens before the
                        // indicator moves.
                        MainMixActivity.prepareModeSwitch(MainMixActivity.this);
                        MainMixActivity.this.indicatorView.scrollToPrevious(false);
                        MainMixActivity mainMixActivity = MainMixActivity.this;
                    }
                    IndicatorState.lastSwitchTime = System.currentTimeMillis();
                } else if (currentTimeMillis - IndicatorState.lastSwitchTime > 1000) {
                    if (IndicatorState.getCurrentMode() > 0 && !MainMixActivity.this.burstMode) {
                        MainMixActivity.this.isIndicatorClicked = false;
                        MainMixActivity.prepareModeSwitch(MainMixActivity.this);
                        MainMixActivity.this.indicatorView.scrollToPrevious(true);
                    }
                    IndicatorState.lastSwitchTime = System.currentTimeMillis();
                }
            } else if (x <= -30.0f && atan <= 40.0d) {
                this.swipeHandled = true;
                if (currentTimeMillis - IndicatorState.lastSwitchTime >= 200 && currentTimeMillis - IndicatorState.lastSwitchTime <= 1000) {
                    // 5 is the highest mode, so the step is skipped there, and the same timing
                    // rules as the rightward case apply.
                    if (IndicatorState.getCurrentMode() < 5 && !MainMixActivity.this.burstMode) {
                        MainMixActivity.this.isIndicatorClicked = true;
                        MainMixActivity.prepareModeSwitch(MainMixActivity.this);
                        MainMixActivity.this.indicatorView.scrollToNext(false);
                        MainMixActivity mainMixActivity2 = MainMixActivity.this;
                    }
                    IndicatorState.lastSwitchTime = System.currentTimeMillis();
                } else if (currentTimeMillis - IndicatorState.lastSwitchTime > 1000) {
                    if (IndicatorState.getCurrentMode() < 5 && !MainMixActivity.this.burstMode) {
                        MainMixActivity.this.isIndicatorClicked = false;
                        MainMixActivity.prepareModeSwitch(MainMixActivity.this);
                        MainMixActivity.this.indicatorView.scrollToNext(true);
                    }
                    IndicatorState.lastSwitchTime = System.currentTimeMillis();
                }
            }
            return true;
        }

        @Override
        public final void onLongPress(MotionEvent motionEvent) {
        }

        @Override
        public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
            // Flings are left unhandled. Mode switching comes only from onScroll.
            return false;
        }
    }


    /**
     * These six hide task classes share one body: on the UI thread, if collageTimerTask is still
     * set, they clear it with cancelHintTask and make hintText2 invisible. Once cleared, later
     * runs do nothing.
     */
    final class HideHintTask extends TimerTask {
        private HideHintTask() {
        }

        @Override
        public final void run() {
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainMixActivity.this.collageTimerTask != null) {
                        MainMixActivity.cancelHintTask(MainMixActivity.this);
                        // INVISIBLE keeps the text's layout space, so views placed relative to it
                        // do not move when it hides.
                        MainMixActivity.this.hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideTipTask extends TimerTask {
        private HideTipTask() {
        }

        @Override
        public final void run() {
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainMixActivity.this.collageTimerTask != null) {
                        MainMixActivity.cancelHintTask(MainMixActivity.this);
                        MainMixActivity.this.hintText2.setVisibility(View.INVISIBLE);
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
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainMixActivity.this.collageTimerTask != null) {
                        MainMixActivity.cancelHintTask(MainMixActivity.this);
                        MainMixActivity.this.hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideCaptionTaskK extends TimerTask {
        private HideCaptionTaskK() {
        }

        @Override
        public final void run() {
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainMixActivity.this.collageTimerTask != null) {
                        MainMixActivity.cancelHintTask(MainMixActivity.this);
                        MainMixActivity.this.hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideBadgeTask extends TimerTask {
        private HideBadgeTask() {
        }

        @Override
        public final void run() {
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainMixActivity.this.collageTimerTask != null) {
                        MainMixActivity.cancelHintTask(MainMixActivity.this);
                        MainMixActivity.this.hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideOverlayTask extends TimerTask {
        private HideOverlayTask() {
        }

        @Override
        public final void run() {
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainMixActivity.this.collageTimerTask != null) {
                        MainMixActivity.cancelHintTask(MainMixActivity.this);
                        MainMixActivity.this.hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

}
