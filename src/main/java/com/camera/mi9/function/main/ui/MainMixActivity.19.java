/*
 * Holds the state an activity shares across its effect, sticker, frame and emoji panels (adapters,
 * their RecyclerViews, shutter and gallery views, effect flags) plus the timer and pager helpers
 * it uses. Two tick tasks run on a Timer thread and only post empty messages to handlers, so the
 * handlers do the real work on their own threads. The hide tasks and the align task hop to the UI
 * thread and act only while their gate field (collageTimerTask or alignTask) is still non-null
 * when the posted runnable runs. The pager adapter serves a fixed list of ready-made views.
 */
package com.camera.mi9.function.main.ui;
import android.hardware.SensorEventListener;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.SeekBar;
import com.base.common.util.EventLogger;
import com.base.common.util.UrlUtil;
import com.base.common.widget.ToastUtil;
import com.camera.mi9.function.main.billing.callback.BillingCallback;
import com.camera.mi9.function.main.camera.config.CameraFeatures;
import com.camera.mi9.function.main.effect.BorderAdapter;
import com.camera.mi9.function.main.effect.ColorAdapter;
import com.camera.mi9.function.main.effect.DownloadTabPanel;
import com.camera.mi9.function.main.effect.EmojiAdapter;
import com.camera.mi9.function.main.effect.FrameAdapter;
import com.camera.mi9.function.main.effect.FxAdapter;
import com.camera.mi9.function.main.effect.StickerAdapter;
import com.camera.mi9.function.main.effect.data.EffectPaths;
import com.camera.mi9.function.main.effect.data.Effects;
import com.camera.mi9.function.main.effect.store.core.task.ActiveController;
import com.camera.mi9.function.main.indicator.ModeIndicator;
import com.camera.mi9.function.main.util.ScreenUtil;
import com.camera.mi9.function.main.util.StickerData;
import com.sdkauta.ad.AdManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.TimerTask;

/**
 * Acts as its own sensor, click, touch, billing and effect listener, so these callbacks all arrive
 * on this single instance and share its fields.
 */
public class MainMixActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener, View.OnTouchListener, BillingCallback, ActiveController.EffectListener {
    /**
     * Static, so one value is shared by every instance of the activity rather than held per
     * screen.
     */
    public static float displayRatio;
    StickerImageAdapter stickerImageAdapter;
    DownloadTabPanel effectAdapter;
    StickerTabAdapter stickerTabAdapter;
    StickerAdapter stickerAdapter;
    FxAdapter fxAdapter;
    ColorAdapter colorAdapter;
    BorderAdapter borderAdapter;
    FrameAdapter frameAdapter;
    EmojiAdapter emojiAdapter;
    RecyclerView filterList;
    RecyclerView subTabList;
    RecyclerView stickerList;
    RecyclerView imageStickerList;
    RecyclerView tabList;
    ScrollView stickerScroll;
    File currentFolder;
    public ImageButton shutterButton;
    public CircleImageView galleryThumb;
    public ActivityMenu overlayController;
    /**
     * Starts as null until an effect is chosen, so readers must allow for no current effect.
     */
    Effects.EffectInfo currentEffect2 = null;
    public boolean cancelPhotoTimer = false, effectApplied = false;
    ArrayList<String> emojiPaths = new ArrayList<>(), downloadNames = new ArrayList<>();

    /**
     * Posts a tick message to the UI handler.
     */
    final class PingTickTask extends TimerTask {
        private PingTickTask() {
        }

        @Override
        public void run() {
            // The null check covers a tick that fires while uiHandler is unset; in that case the
            // tick is dropped rather than queued.
            if (uiHandler != null) uiHandler.sendEmptyMessage(274);
        }
    }

    /**
     * Posts a tick message to the idle handler.
     */
    final class ClockTickTask extends TimerTask {
        private ClockTickTask() {
        }

        @Override
        public void run() {
            // Same pattern as the ping tick, but aimed at idleHandler with its own message code,
            // so the two ticks can be told apart by the handler that receives them.
            if (idleHandler != null) idleHandler.sendEmptyMessage(273);
        }
    }

    /**
     * Pages are views built up front; the adapter never creates or inflates views, it only
     * attaches and detaches the ones in the list.
     */
    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = views.get(position);
            // The view is added to the container here and returned as the page key;
            // isViewFromObject relies on that exact object.
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes by position from the same list, so the list must not be reordered while
            // pages are attached, or the wrong view would be detached.
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // An identity comparison works because instantiateItem returned the view itself as the
            // key.
            return arg0 == arg1;
        }
    }

    final class HideOverlayTask extends TimerTask {
        private HideOverlayTask() {
        }

        @Override
        public void run() {
            // A TimerTask runs on the Timer's background thread, and views may only be changed on
            // the UI thread, so the work is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The check runs on the UI thread when the runnable executes, not when the
                    // timer fires. If collageTimerTask was cleared in between, the hint is left
                    // alone.
                    if (collageTimerTask != null) {
                        resetCollageHint(MainMixActivity.this);
                        // The text is made INVISIBLE rather than GONE, so it keeps its layout
                        // space and the views around it do not shift.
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
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Same gated reset as the other hide tasks; it only acts while
                    // collageTimerTask is set.
                    if (collageTimerTask != null) {
                        resetCollageHint(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideBadgeTask extends TimerTask {
        private HideBadgeTask() {
        }

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (collageTimerTask != null) {
                        resetCollageHint(MainMixActivity.this);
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
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (collageTimerTask != null) {
                        resetCollageHint(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideTipTask extends TimerTask {
        private HideTipTask() {
        }

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (collageTimerTask != null) {
                        resetCollageHint(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideCaptionTask extends TimerTask {
        private HideCaptionTask() {
        }

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (collageTimerTask != null) {
                        resetCollageHint(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Unlike the other tasks it has no private constructor, and it is gated on alignTask instead
     * of collageTimerTask.
     */
    final class AlignPendingTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If alignTask was cleared before this runnable reached the UI thread, the
                    // countdown is not hidden.
                    if (alignTask != null) {
                        hideCountdown();
                    }
                }
            });
        }
    }

}
