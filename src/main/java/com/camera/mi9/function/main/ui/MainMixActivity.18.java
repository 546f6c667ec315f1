/*
 * Holds camera preview state for the main screen: scale factors, filter and effect lists, paired
 * saved/shown flags per aspect ratio, tab selection flags and animator sets for ratio changes. A
 * nested pager adapter serves a fixed list of prebuilt views. Two timer tasks move their work onto
 * the UI thread and act only if their matching task field is still set when they run.
 */
package com.camera.mi9.function.main.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.camera.mi9.function.main.billing.BillingManager;
import com.camera.mi9.function.main.effect.DownloadTabPanel;
import com.camera.mi9.function.main.effect.download.list.item.TabItemView;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.indicator.IndicatorConfig;
import com.camera.mi9.function.main.util.ScreenUtils;
import java.util.ArrayList;
import java.util.TimerTask;

public class MainMixActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener,
        View.OnTouchListener, BillingManager.BillingListener, TabItemView.OnTabActionListener {

    public static float previewScaleX;
    public static float previewScaleY;
    DownloadTabPanel effectAdapter;
    RecyclerView bottomRecycler;
    RecyclerView filterList;
    RecyclerView effectList;
    LinearLayout bottomLayout;
    boolean squareRatioSaved;
    boolean fullRatioSaved;
    boolean squareRatioShown;
    boolean fullRatioShown;
    boolean firstTabSelected;
    boolean secondTabSelected;
    boolean thirdTabSelected;
    boolean fourthTabSelected;
    boolean fifthTabSelected;
    boolean sixthTabSelected;
    AnimatorSet fullRatioAnimator;
    AnimatorSet fourThreeRatioAnimator;
    AnimatorSet squareFromFullAnimator;
    AnimatorSet squareFromFourThreeAnimator;
    public com.camera.mi9.function.main.ui.OverlayController overlayController;
    public FrameLayout previewContainer;
    public GLRender glRender;
    /**
     * 4:3 is the only ratio whose saved and shown flags start true; the square and full-ratio
     * flags default to false.
     */
    boolean fourThreeRatioSaved = true;
    boolean fourThreeRatioShown = true;

    /**
     * Pages are the supplied views themselves: instantiateItem attaches the view at a position and
     * returns that same view as the page key.
     */
    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int i) {
            View view = views.get(i);
            viewGroup.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            // Removal looks the view up by position in the same list, so the list must keep its
            // order while the pager holds pages.
            viewGroup.removeView(views.get(i));
        }

        @Override
        public final int getCount() {
            return views.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            // A plain identity check is enough because each page key is the view itself.
            return view == obj;
        }
    }

    final class HideLabelTask extends TimerTask {
        private HideLabelTask() {
        }

        @Override
        public final void run() {
            // Timer threads must not touch views, so the work is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // The field is read when the posted code runs, so if it was cleared in the
                    // meantime the label stays as it is.
                    if (labelTimerTask != null) {
                        MainMixActivity.labelHideCount(MainMixActivity.this);
                        // 4 is View.INVISIBLE, which hides the label but keeps its layout space.
                        labelText.setVisibility(4);
                    }
                }
            });
        }
    }

    final class AlignPendingTask extends TimerTask {
        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Uses the same guard as the label task, so onAlignTimer runs only while
                    // alignTimerTask is still set.
                    if (alignTimerTask != null) {
                        onAlignTimer();
                    }
                }
            });
        }
    }
}
