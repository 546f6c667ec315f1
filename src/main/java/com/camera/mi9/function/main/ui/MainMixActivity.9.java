/*
 * Holds the state of a camera screen activity: shared static pointer coordinates and an instance
 * reference, many view and panel references, and mode flags. It also implements sensor, click,
 * touch, billing and data-task callbacks. The nested pager adapter serves a fixed list of
 * pre-built views, adding and removing the same objects by position. The timer tasks run on a
 * timer thread, so each one passes its work to the UI thread: four of them hide the hint text
 * while a hint task is set, one hides the countdown while a countdown task is set. The clock task
 * instead posts a message to the UI handler.
 */
package com.camera.mi9.function.main.ui;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.camera.mi9.function.main.effect.ColorListPanel;
import com.camera.mi9.function.main.effect.store.FilterPaths;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.util.LocationHelper;
import com.camera.mi9.function.main.util.SettingsStore;

import java.io.File;
import java.util.ArrayList;
import java.util.TimerTask;

public class MainMixActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener, View.OnTouchListener, com.camera.mi9.function.main.billing.listener.BillingListener, com.camera.mi9.function.main.effect.data.source.task.DataTask.Callback {
    /**
     * Static, so one pointer position is shared by every instance of the activity rather than held
     * per screen.
     */
    public static float pointerX;
    public static float pointerY;
    /**
     * Static reference shared across all instances; nothing in this class reads or assigns it.
     */
    public static MainMixActivity instance;
    public View maskView;
    SeekBar seekBar;
    boolean collageVisible;
    public boolean countdownStarted;
    public ImageButton videoSizeButton;
    com.camera.mi9.function.main.ui.FilterPanel filterPanel;
    com.camera.mi9.function.main.effect.EffectPanel effectPanel;
    com.camera.mi9.function.main.effect.EmojiPanel emojiAdapter;
    com.camera.mi9.function.main.effect.ColorPanel colorController;
    ColorListPanel colorAdapter;
    com.camera.mi9.function.main.effect.BeautyPanel beautyController;
    com.camera.mi9.function.main.effect.BrowPanel browEffectManager;
    com.camera.mi9.function.main.effect.ChinPanel chinEffectManager;
    ImageButton flashButton2;
    FrameLayout collageContainer;
    ImageButton leftTabButton;
    ImageButton rightTabButton;
    int filterPosition;
    private OrientationEventListener orientationListener;
    boolean locationVisible;
    ImageView locationIcon;
    ImageView uhdIcon;
    ImageView fhdIcon;
    ImageView hdIcon;
    ImageView oneToOneIcon;
    ImageView vgaIcon;
    TextView uhdLabel;
    TextView fhdLabel;
    TextView hdLabel;
    TextView oneToOneLabel;
    TextView vgaLabel;
    private Sensor lightSensor;
    private SensorManager sensorManager;
    RelativeLayout zoomLensLayout;
    LinearLayout rearZoomLayout;
    LinearLayout frontZoomLayout;
    public com.camera.mi9.function.main.glessential.CameraController glController;
    public ImageButton shutterButton;
    ImageButton optionButton;
    public com.camera.mi9.function.main.ui.OverlayController overlayController;
    public SettingsStore settingsStore;
    public GLRender glRender;
    /**
     * Starts null, so code reading it must handle the case where no effect has been chosen yet.
     */
    com.camera.mi9.function.main.effect.store.model.EffectItem currentEffect2 = null;
    public boolean burstMode = false;
    public boolean effectApplied = false;
    /**
     * Starts as an empty list, never null, so callers can iterate it before anything is added.
     */
    ArrayList<String> nameList = new ArrayList<>();
    boolean exiting = false;

    final class ViewPagerAdapter extends PagerAdapter {
        /**
         * Keeps the list it is given rather than a copy, so changes the caller makes to that list
         * change what the pager shows.
         */
        private ArrayList<View> views;

        public ViewPagerAdapter(final ArrayList<View> arrayList) {
            views = arrayList;
        }

        @Override
        public final boolean isViewFromObject(final View view, final Object obj) {
            // Matches because instantiateItem returns the page view itself as the key object.
            return view == obj;
        }

        @Override
        public final int getCount() {
            // The page count follows the list size, so adding views to the list changes the count
            // the pager sees.
            return views.size();
        }

        @Override
        public final void destroyItem(final ViewGroup viewGroup, final int n, final Object o) {
            // Removes the view found at the position rather than the passed object; the two are
            // the same view because instantiateItem returns it as the key.
            viewGroup.removeView(views.get(n));
        }

        @Override
        public final Object instantiateItem(final ViewGroup viewGroup, final int n) {
            // For example, position 2 adds views.get(2) to the container and returns that same
            // view, which isViewFromObject then matches.
            final View view = views.get(n);
            viewGroup.addView(view);
            return view;
        }
    }

    final class HideBadgeTask extends TimerTask {
        private HideBadgeTask() {}

        @Override
        public final void run() {
            // TimerTask.run is called on the timer's background thread, and views may only be
            // changed on the UI thread, so the work is posted there.
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Acts only while hintTask is still set; if it is already null, a late tick
                    // does nothing and leaves the hint text visible.
                    if (MainMixActivity.this.hintTask != null) {
                        // The timer is cancelled before the text is hidden, so this task does its
                        // work at most once per hint.
                        MainMixActivity.cancelHintTimer(MainMixActivity.this);
                        MainMixActivity.this.hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideTipTask extends TimerTask {
        private HideTipTask() {}

        @Override
        public final void run() {
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Same guard as in HideBadgeTask: a tick that arrives after hintTask is
                    // cleared changes nothing.
                    if (MainMixActivity.this.hintTask != null) {
                        MainMixActivity.cancelHintTimer(MainMixActivity.this);
                        MainMixActivity.this.hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideOverlayTask extends TimerTask {
        private HideOverlayTask() {}

        @Override
        public final void run() {
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Same hintTask guard as the other hide tasks.
                    if (MainMixActivity.this.hintTask != null) {
                        MainMixActivity.cancelHintTimer(MainMixActivity.this);
                        MainMixActivity.this.hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideLabelTask extends TimerTask {
        private HideLabelTask() {}

        @Override
        public final void run() {
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Same hintTask guard; all four hide tasks behave identically.
                    if (MainMixActivity.this.hintTask != null) {
                        MainMixActivity.cancelHintTimer(MainMixActivity.this);
                        MainMixActivity.this.hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class AlignPendingTask extends TimerTask {
        @Override
        public final void run() {
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Hides the countdown only while countdownTask is set, so a tick after the
                    // countdown is cleared does nothing.
                    if (MainMixActivity.this.countdownTask != null) {
                        MainMixActivity.this.hideCountdown();
                    }
                }
            });
        }
    }

    final class ClockTickTask extends TimerTask {
        private ClockTickTask() {}

        @Override
        public final void run() {
            // Unlike the other tasks, this one does not switch threads itself; it posts a message
            // to the UI handler, and it skips the tick if no handler is set.
            if (MainMixActivity.this.uiHandler != null) {
                // 273: clock tick message
                MainMixActivity.this.uiHandler.sendEmptyMessage(273);
            }
        }
    }

}
