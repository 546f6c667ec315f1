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

public class MainMixActivity extends AppCompatActivity
        implements SensorEventListener, View.OnClickListener, View.OnTouchListener, BillingCallback, ActiveController.EffectListener {

    public ImageButton shutterButton;
    public GLRender glRender;
    public CameraController glController;

    public ImageButton moreButton;

    public boolean effectApplied = false;

    public static float scaleFactor;

    public static float hideCollageMode;

    public BottomPanelAdapter filterAdapter;

    private TimerTask alignTask;
    long lastActivityTime;
    private HandlerPingTask focusTask;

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

    int currentFilterId = 1;

    public ActivityStateUtil settingsStore;

    public boolean autoFocusEnabled;

    private int progressCount;

    private Timer focusTimer;

    private Timer sleepTimer;

    public boolean burstMode = false;

    private ClockTickTask sleepTask;

    boolean exiting = false;

    IndicatorView indicatorView;

    private AnimatorSet pendingAnimator;

    String flashMode = "flash_off";
    FilterPanel filterPanel2;

    /**
     * This acts only when sleep mode is on. Removing queued 273 messages stops a tick that was
     * already posted from still being handled.
     */
    static void cancelSleepTimer(MainMixActivity activity) {
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("preference_sleep_mode", false)) {
            if (activity.sleepTimer != null) {
                activity.sleepTimer.cancel();
                activity.sleepTimer = null;
            }
            if (activity.idleHandler != null) {
                activity.idleHandler.removeMessages(273);
            }
            activity.lastActivityTime = System.currentTimeMillis();
        }
    }

    static void applyFlashMode(MainMixActivity activity) {
        try {
            // The delayed runnable is posted only when the controller reports that the mode was
            // set. Any exception is swallowed.
            if (activity.glController != null && activity.glController.setFlashMode(activity.flashMode)) {
                activity.getWindow().getDecorView().postDelayed(new ApplyFlashRunnable(activity), 700L);
            }
        } catch (Exception e) {
        }
    }

    static void refreshSettingStates(MainMixActivity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String grid = preferences.getString("preference_grid", "preference_grid_none");
        String timer = preferences.getString("preference_timer", "0");
        String sound = preferences.getBoolean("preference_shutter_sound", false) ? "sound_on" : "sound_off";
        // Slots 1, 2, 4 and 5 are written, so the list needs at least six entries, not just one.
        if (activity.settingStates != null && activity.settingStates.size() > 0) {
            // This drops the first 11 characters ("preference_"), so "preference_grid_none"
            // becomes "grid_none". A stored value shorter than 11 characters would throw.
            activity.settingStates.set(2, grid.substring(11, grid.length()));
            // A timer value of "5" is stored as "timer_5s".
            activity.settingStates.set(4, "timer_" + timer + "s");
            activity.settingStates.set(5, sound);
            // In modes 0, 4 and 5 the HDR slot always shows "hdr_useless".
            if (IndicatorState.getCurrentMode() == 0 || IndicatorState.getCurrentMode() == 4
                    || IndicatorState.getCurrentMode() == 5) {
                activity.settingStates.set(1, "hdr_useless");
            }
            activity.filterAdapter.settingAdapter.refresh();
        }
    }

    /**
     * This does nothing unless the sleep-mode preference is on. Starting also resets
     * lastActivityTime.
     */
    static void startSleepTimer(MainMixActivity activity) {
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("preference_sleep_mode", false)) {
            // cancelSleepTimer nulls a cancelled Timer, which can no longer schedule, so a fresh
            // one is made here.
            if (activity.sleepTimer == null) {
                activity.sleepTimer = new Timer();
            }
            // A TimerTask cannot be scheduled twice. The old one is cancelled and a new one
            // created, so only one task sends ticks.
            if (activity.sleepTask != null) {
                activity.sleepTask.cancel();
            }
            if (activity.sleepTimer != null) {
                activity.sleepTask = activity.new ClockTickTask();
                // The first tick comes after 1 s, then one every 30 s. Each tick sends message 273
                // to idleHandler.
                activity.sleepTimer.schedule(activity.sleepTask, 1000L, 30000L);
            }
            activity.lastActivityTime = System.currentTimeMillis();
        }
    }

    static void checkRateReturn(MainMixActivity activity) {
        // This runs only after a rate click. The flag is cleared at the end, so each click is
        // handled once.
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_click_btn_to_rate", false)) {
            // seconds since the rate button was clicked
            long elapsedSeconds = (System.currentTimeMillis()
                    - PreferenceManager.getDefaultSharedPreferences(activity).getLong("click_btn_to_rate_time", 0L))
                    / 1000L;
            if (elapsedSeconds <= 300L) {
                String.valueOf(elapsedSeconds);
            }
            if (elapsedSeconds > 10L) {
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putLong("first_record_enter_app_time", System.currentTimeMillis()).apply();
            } else {
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putLong("first_record_enter_app_time", System.currentTimeMillis()).apply();
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putBoolean("click_btn_to_rate_back_time_less_10_s", true).apply();
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putLong("click_btn_to_rate_back_time", System.currentTimeMillis()).apply();
            }
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_click_btn_to_rate", false)
                    .apply();
        }
        // The resume runnable is posted after 100 ms whether or not a rate click was pending.
        activity.getWindow().getDecorView().postDelayed(new ResumeRunnable(activity), 100L);
    }

    static void reapplyFilter(MainMixActivity activity) {
        try {
            if (activity.filterPanel2 == null) {
                return;
            }
            GLRender render = activity.filterPanel2.render;
            if (render == null) {
                return;
            }
            // The filter is reset before currentFilterId is applied again. The method returns
            // quietly when the panel or its renderer is missing.
            render.resetFilter();
            render.setFilter(activity.currentFilterId);
        } catch (Exception e) {
        }
    }

    static void resetGalleryThumbnail(MainMixActivity activity) {
        CircleImageView view = (CircleImageView) activity.findViewById(R.id.civ_gallery);
        // The padding is read before the drawable is swapped and written back afterwards, so the
        // thumbnail keeps its insets. Auto focus is also turned off.
        int paddingBottom = view.getPaddingBottom();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingLeft = view.getPaddingLeft();
        view.setImageBitmap(null);
        view.setImageResource(R.drawable.ic_gallery_none);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        activity.autoFocusEnabled = false;
    }

    /**
     * Each animator is cancelled and nulled, so later null checks treat it as gone. Calling this
     * again is harmless.
     */
    static void cancelAnimators(MainMixActivity activity) {
        if (activity.animatorSet != null) {
            activity.animatorSet.cancel();
            activity.animatorSet = null;
        }
        if (activity.pendingAnimator != null) {
            activity.pendingAnimator.cancel();
            activity.pendingAnimator = null;
        }
        if (activity.hideAnimator != null) {
            activity.hideAnimator.cancel();
            activity.hideAnimator = null;
        }
    }

    // rounds half up to one decimal place
    static float roundToOneDecimal(float value) {
        // Mode 4 is ROUND_HALF_UP: 1.25 becomes 1.3 and 1.24 becomes 1.2. The float is widened to
        // double first, so values not exact in binary round from their widened form.
        return BigDecimal.valueOf(value).setScale(1, 4).floatValue();
    }

    static void openFilterShop(MainMixActivity activity) {
        // Request code 3 identifies the shop's result when it comes back.
        activity.startActivityForResult(new Intent(activity, FilterCamShopMixActivity.class), 3);
        activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_stay_alpha_out);
    }

    static void notifyIfEffectApplied(MainMixActivity activity) {
        if (activity.effectApplied) {
            // Event 10004 is sent only after an effect has been applied.
            activity.handleEvent(10004);
        }
    }

    static void incrementProgress(MainMixActivity activity) {
        // The count advances even when the ring is absent, so it stays in step with the calls.
        activity.progressCount++;
        if (activity.progressRing != null) {
            activity.progressRing.setProgress(activity.progressCount);
        }
    }

    static void postTip(MainMixActivity activity, String text) {
        // No tip is posted once the activity is exiting. The tip appears 150 ms later.
        if (!activity.exiting) {
            activity.getWindow().getDecorView().postDelayed(new ShowTipRunnable(activity, text), 150L);
        }
    }

    static void startFocusTimer(MainMixActivity activity) {
        if (activity.focusTimer == null) {
            activity.focusTimer = new Timer();
        }
        if (activity.focusTask != null) {
            activity.focusTask.cancel();
        }
        if (activity.focusTimer != null) {
            activity.focusTask = activity.new HandlerPingTask();
            // The first ping comes after 500 ms, then one every 100 ms, each as message 274 to
            // uiHandler. The previous task is cancelled first, so pings never double up.
            activity.focusTimer.schedule(activity.focusTask, 500L, 100L);
        }
    }

    static boolean isFeatureEnabled() {
        // Always reports false.
        return false;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }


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
     * The pages are the views in the given list. A view is added on instantiate and removed on
     * destroy, and it is itself the key object, so matching is by identity.
     */
    final class ViewPagerAdapter extends PagerAdapter {

        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> arrayList) {
            this.views = arrayList;
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int i) {
            View view = this.views.get(i);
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

    final class AlignPendingTask extends TimerTask {
        @Override
        public final void run() {
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // This runs on the timer thread, so the hide is posted to the UI thread. It
                    // hides only if alignTask is still set when the runnable runs.
                    if (MainMixActivity.this.alignTask != null) {
                        MainMixActivity.this.hideCountdown();
                    }
                }
            });
        }
    }

    final class GestureListener implements GestureDetector.OnGestureListener {
        private boolean swipeHandled = false;

        @Override
        public final boolean onDown(MotionEvent motionEvent) {
            // onDown clears the swipe flag so each new gesture can switch again. Returning true
            // keeps the detector delivering the scroll and tap events that follow.
            this.swipeHandled = false;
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
            MainMixActivity.this.indicatorView.getIndicatorScroller().setIsClickEnable(false);
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            int childCount = MainMixActivity.this.indicatorList.getChildCount();
            int i2 = 0;
            while (true) {
                if (i2 < childCount) {
                    View childAt = MainMixActivity.this.indicatorList.getChildAt(i2);
                    // Child bounds are tested in order and the first child containing the rounded
                    // tap point wins.
                    Rect rect = new Rect(childAt.getLeft(), childAt.getTop(), childAt.getRight(), childAt.getBottom());
                    if (rect.contains(Math.round(x), Math.round(y))) {
                        i = i2;
                        break;
                    }
                    i2++;
                } else {
                    // A tap that hits no child counts as slot 3. No branch below maps slot 3, so
                    // such a tap selects nothing.
                    i = 3;
                    break;
                }
            }
            // Visible slots are offset from the mode: the index is slot + mode - 3. In mode 0,
            // slot 4 selects 1. In mode 5, slot 2 selects 4. Slots whose index would fall outside
            // 0 to 5 are not mapped.
            if (IndicatorState.getCurrentMode() == 0) {
                if (i == 4) {
                    MainMixActivity.this.indicatorView.selectIndex(1);
                } else if (i == 5) {
                    // When moving from mode 0 to index 2 or 3 with the front camera, the flash
                    // icon is reset to off. Any exception here is swallowed so the selection still
                    // happens.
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
            // Once a swipe has been handled, the rest of this gesture is ignored, so one drag
            // switches the mode at most once.
            if (this.swipeHandled) {
                return false;
            }
            MainMixActivity.this.indicatorView.getIndicatorScroller().setIsClickEnable(false);
            long currentTimeMillis = System.currentTimeMillis();
            // swipe angle in degrees from the horizontal
            double atan = Math.atan(Math.abs(motionEvent2.getY() - motionEvent.getY()) / Math.abs(motionEvent2.getX() - motionEvent.getX())) * 180.0d / 3.141592653589793d;
            float x = motionEvent2.getX() - motionEvent.getX();
            // A positive dx of at least 30 px within 40 degrees of horizontal moves to the
            // previous mode. That is allowed only above mode 0 and outside burst mode.
            if (x >= 30.0f && atan <= 40.0d) {
                this.swipeHandled = true;
                // A swipe 200 to 1000 ms after the last switch scrolls with false and marks the
                // switch as clicked. One more than 1000 ms later scrolls with true. One under 200
                // ms only sets swipeHandled: nothing switches and lastSwitchTime stays unchanged.
                if (currentTimeMillis - IndicatorState.lastSwitchTime >= 200 && currentTimeMillis - IndicatorState.lastSwitchTime <= 1000) {
                    if (IndicatorState.getCurrentMode() > 0 && !MainMixActivity.this.burstMode) {
                        MainMixActivity.this.isIndicatorClicked = true;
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
            return false;
        }
    }


    /**
     * This hops to the UI thread and hides the hint only while collageTimerTask is still set. A
     * hint that was already cleared stays untouched.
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
