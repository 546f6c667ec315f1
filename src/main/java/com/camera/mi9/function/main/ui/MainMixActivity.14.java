/*
 * Holds the state of a camera screen: adapters for effects, emoji, colours, borders, frames,
 * stickers and a banner; flags and a level for filter and beauty modes; and, for each of four
 * beauty settings, a "none" frame, an icon, an indicator and five level labels. Three timer tasks
 * run on a timer thread. Two of them move their work onto the UI thread and recheck an activity
 * field before they touch views. The third posts message code 274 to the activity's handler. A
 * pager adapter serves a fixed list of prebuilt page views.
 */
package com.camera.mi9.function.main.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.SensorEventListener;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import com.camera.mi9.R;
import com.camera.mi9.function.main.billing.callback.BillingCallback;
import com.camera.mi9.function.main.effect.BannerAdapter;
import com.camera.mi9.function.main.effect.ColorAdapter;
import com.camera.mi9.function.main.effect.DownloadTabPanel;
import com.camera.mi9.function.main.effect.BorderAdapter;
import com.camera.mi9.function.main.effect.EmojiAdapter;
import com.camera.mi9.function.main.effect.FrameAdapter;
import com.camera.mi9.function.main.effect.FxAdapter;
import com.camera.mi9.function.main.effect.StickerAdapter;
import com.camera.mi9.function.main.effect.download.tab.controller.ActiveController;
import com.camera.mi9.function.main.effect.parse.EffectParseUtil;
import com.camera.mi9.function.main.effect.parse.model.EffectConfig;
import com.camera.mi9.function.main.effect.parse.model.EffectItem;
import com.camera.mi9.function.main.effect.parse.model.EffectInfo;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.ui.module.CollageIndicatorView;
import java.util.ArrayList;
import java.util.TimerTask;

public class MainMixActivity extends AppCompatActivity
        implements SensorEventListener, View.OnClickListener, View.OnTouchListener, BillingCallback, ActiveController.EffectListener {
    EmojiAdapter emojiAdapter;
    FxAdapter colorController;
    ColorAdapter colorAdapter;
    BorderAdapter beautyController;
    FrameAdapter browEffectManager;
    StickerAdapter chinEffectManager;
    DownloadTabPanel effectAdapter;
    BannerAdapter adBanner;
    int lastPosition;
    boolean filterActive = false;
    boolean beautyActive = false;
    int beautyLevel;
    EffectItem currentEffect = null;
    boolean faceliftSelected = false;
    boolean bigEyesMode = false;
    public GLRender glRender;
    public ActivityMenu overlayController;
    public boolean effectApplied = false;
    EffectInfo currentEffect2 = null;
    EffectConfig lastFilterEffect = null;
    private android.widget.FrameLayout skinNoneLayout;
    private android.widget.FrameLayout toneNoneFrame;
    private android.view.View smoothIndicator;
    private android.view.View toneIndicator;
    private android.view.View faceLiftPoint;
    private android.view.View bigEyesIndicator;
    private android.widget.FrameLayout faceLiftNoneLayout;
    private android.widget.FrameLayout bigEyesNoneFrame;
    private android.widget.ImageView smoothNoneIcon;
    private android.widget.ImageView toneNoneIcon;
    private android.widget.ImageView faceliftNoneIcon;
    private android.widget.ImageView bigEyesNoneIcon;
    private android.widget.TextView smoothLevel1Text;
    private android.widget.TextView smoothLevel2Text;
    private android.widget.TextView smoothLevel3Text;
    private android.widget.TextView smoothLevel4Text;
    private android.widget.TextView smoothLevel5Text;
    private android.widget.TextView faceliftLevel1Text;
    private android.widget.TextView faceliftLevel2Text;
    private android.widget.TextView faceliftLevel3Text;
    private android.widget.TextView faceliftLevel4Text;
    private android.widget.TextView faceliftLevel5Text;
    private android.widget.TextView bigEyesLevel1Text;
    private android.widget.TextView bigEyesLevel2Text;
    private android.widget.TextView bigEyesLevel3Text;
    private android.widget.TextView bigEyesLevel4Text;
    private android.widget.TextView bigEyesLevel5Text;
    private android.widget.TextView toneLevel1Text;
    private android.widget.TextView toneLevel2Text;
    private android.widget.TextView toneLevel3Text;
    private android.widget.TextView toneLevel4Text;
    private android.widget.TextView toneLevel5Text;
    android.widget.ImageButton beautyButton;
    /**
     * Smoothing starts as the selected beauty setting. Tone, face lift and big eyes all start
     * unselected.
     */
    boolean smoothSelected = true;
    boolean toneSelected = false;
    android.widget.ScrollView settingsScroll;
    android.widget.ImageButton autoCollageButton;
    android.widget.ImageButton stickerButton;
    android.widget.ImageButton filterCloseButton;
    CollageIndicatorView collageIndicator;
    boolean collageVisible;

    /**
     * The Runnable is posted, not run inline, because views may only be changed on the UI thread.
     */
    final class AlignPendingTask extends TimerTask {
        AlignPendingTask() {
        }

        @Override
        public final void run() {
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // alignTask is read when the Runnable runs, not when the timer fires. If the
                    // field is cleared in between, the countdown is left alone.
                    if (MainMixActivity.this.alignTask != null) {
                        MainMixActivity.this.hideCountdown();
                    }
                }
            });
        }
    }

    /**
     * Each page is a prebuilt View that serves as its own page key. This is why isViewFromObject
     * can compare by identity.
     */
    final class ViewPagerAdapter extends android.support.v4.view.PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            // The list is stored by reference, so getCount follows later changes to it. The pager
            // still needs notifyDataSetChanged to see them.
            this.views = views;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            View view = this.views.get(position);
            // A View can have only one parent. The pager must call destroyItem for a position
            // before it instantiates that position again.
            container.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached from the container, not discarded. The same instance is
            // reattached if the page comes back into range.
            container.removeView(this.views.get(position));
        }

        @Override
        public final int getCount() {
            return this.views.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    final class HandlerPingTask extends TimerTask {
        private HandlerPingTask() {
        }

        /**
         * The byte argument is ignored. This constructor only delegates to the private no-argument
         * one.
         */
        HandlerPingTask(byte b) {
            this();
        }

        @Override
        public final void run() {
            // This task touches no views, so it skips runOnUiThread. The message is handled on the
            // handler's own looper thread, and a tick is dropped silently while uiHandler is null.
            if (MainMixActivity.this.uiHandler != null) {
                MainMixActivity.this.uiHandler.sendEmptyMessage(274);
            }
        }
    }

    final class HideLabelTask extends TimerTask {
        private HideLabelTask() {
        }

        /**
         * The byte argument is unused, as in HandlerPingTask.
         */
        HideLabelTask(byte b) {
            this();
        }

        @Override
        public final void run() {
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // collageTimerTask is rechecked on the UI thread. A tick that was already
                    // queued when the field was cleared then does nothing.
                    if (MainMixActivity.this.collageTimerTask != null) {
                        MainMixActivity.access$5100(MainMixActivity.this);
                        // Visibility 4 is View.INVISIBLE. The hint keeps its layout space, so the
                        // views around it do not move.
                        MainMixActivity.this.hintText2.setVisibility(4);
                    }
                }
            });
        }
    }

}
