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
    boolean fourThreeRatioSaved = true;
    boolean fourThreeRatioShown = true;

    /**
     * Pages are the views themselves, with no wrapper objects. Each view can be attached to only
     * one parent at a time.
     */
    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int i) {
            // The list must not be reordered while pages are attached. Otherwise destroyItem would
            // look up a different view by the same position.
            View view = views.get(i);
            viewGroup.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            viewGroup.removeView(views.get(i));
        }

        @Override
        public final int getCount() {
            return views.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the view itself, so identity is the right match.
            return view == obj;
        }
    }

    /**
     * Runs on the timer thread, so the view change is posted to the UI thread.
     */
    final class HideLabelTask extends TimerTask {
        private HideLabelTask() {
        }

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // The field is checked on the UI thread. Once the field is cleared, a run that
                    // was already queued does nothing. 4 is INVISIBLE, so the label keeps its
                    // space.
                    if (labelTimerTask != null) {
                        MainMixActivity.labelHideCount(MainMixActivity.this);
                        labelText.setVisibility(4);
                    }
                }
            });
        }
    }

    /**
     * Same pattern as HideLabelTask. The check runs on the UI thread against the current field.
     */
    final class AlignPendingTask extends TimerTask {
        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (alignTimerTask != null) {
                        onAlignTimer();
                    }
                }
            });
        }
    }

    // Default video size depends on the camera facing and on the device memory size.
    static void applyVideoSizeFromPreferences(MainMixActivity activity) {
        // Stored user choices always win. The memory size only picks the default. At 1024 MB or
        // less, both cameras default to VGA. Above that, the front camera defaults to HD. The rear
        // camera defaults to HD up to 2048 MB and to FHD beyond.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        activity.setVideoSize(resolveVideoSize(activity.glRender.isFrontCamera
                ? CameraApplication.getMemorySizeMb() <= 1024L
                ? defaultSharedPreferences.getString("front_camera_video_size", "video_size_vga")
                : defaultSharedPreferences.getString("front_camera_video_size", "video_size_hd")
                : CameraApplication.getMemorySizeMb() <= 1024L
                ? defaultSharedPreferences.getString("rear_camera_video_size", "video_size_vga")
                : CameraApplication.getMemorySizeMb() > 1024L && CameraApplication.getMemorySizeMb() <= 2048L
                ? defaultSharedPreferences.getString("rear_camera_video_size", "video_size_hd")
                : defaultSharedPreferences.getString("rear_camera_video_size", "video_size_fhd")));
    }

    // Switches the preview between the "1x1", "4x3" and full-screen aspect ratios.
    static void switchAspectRatio(MainMixActivity activity, String s) {
        // Nothing changes unless this flag is set; the whole switch is skipped otherwise.
        if (IndicatorConfig.ratioSwitchEnabled) {
            View maskTop = activity.findViewById(com.camera.mi9.R.id.mask_square1);
            View maskBottom = activity.findViewById(com.camera.mi9.R.id.mask_square2);
            View indicatorLayout = activity.findViewById(com.camera.mi9.R.id.indicator_layout);
            View beautyButton = activity.findViewById(com.camera.mi9.R.id.ib_beauty);
            View galleryView = activity.findViewById(com.camera.mi9.R.id.civ_gallery);
            View topBar = activity.findViewById(com.camera.mi9.R.id.top_bar);
            int height = topBar.getHeight();
            int screenWidth = ScreenUtils.getScreenWidth();
            int screenHeight = ScreenUtils.getScreenHeight();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.previewContainer.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) maskTop.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) maskBottom.getLayoutParams();
            indicatorLayout.getLayoutParams();
            // Any value other than "1x1" or "4x3", including an unknown one, takes the full-screen
            // path below. A null argument would throw here.
            if (s.equals("1x1")) {
                // A zero duration makes the bar jump straight to translation 0, clearing any
                // offset before the new layout applies.
                ObjectAnimator animator = ObjectAnimator.ofFloat(topBar, "translationY",
                        new float[]{topBar.getHeight(), 0.0F});
                animator.setDuration(0L);
                animator.start();
                topBar.setBackgroundColor(activity.getResources().getColor(com.camera.mi9.R.color.primary_background));
                indicatorLayout.setBackgroundColor(activity.getResources().getColor(com.camera.mi9.R.color.primary_background));
                maskTop.setVisibility(0);
                maskBottom.setVisibility(0);
                // Each ratio has a "shown" and a "saved" flag, and either one counts as the
                // current ratio. If neither 4:3 flag is set, the masks animate in only when coming
                // from full screen. If neither full-screen flag is set either, no mask animation
                // runs, but the square flag below is still set.
                if (!activity.fourThreeRatioShown && !activity.fourThreeRatioSaved) {
                    if (activity.fullRatioShown || activity.fullRatioSaved) {
                        ObjectAnimator animator2 = ObjectAnimator.ofFloat(maskTop, "translationY",
                                new float[]{-(maskTop.getHeight() + height), 0.0F});
                        ObjectAnimator animator3 = ObjectAnimator.ofFloat(maskBottom, "translationY",
                                new float[]{maskBottom.getHeight(), 0.0F});
                        activity.squareFromFullAnimator.setDuration(50L);
                        activity.squareFromFullAnimator.addListener(new SquareFromFullListener(activity, beautyButton,
                                galleryView, screenHeight, screenWidth, height, layoutParams, layoutParams1, topBar,
                                layoutParams2));
                        activity.squareFromFullAnimator.play(animator2).with(animator3);
                        activity.squareFromFullAnimator.start();
                        activity.fullRatioShown = false;
                        activity.fullRatioSaved = false;
                    }
                } else {
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(maskTop, "translationY",
                            new float[]{-maskTop.getHeight(), 0.0F});
                    ObjectAnimator animator3 = ObjectAnimator.ofFloat(maskBottom, "translationY",
                            new float[]{maskBottom.getHeight(), 0.0F});
                    activity.squareFromFourThreeAnimator.setDuration(50L);
                    activity.squareFromFourThreeAnimator.addListener(new SquareFromFourThreeListener(activity,
                            beautyButton, galleryView, screenHeight, screenWidth, height, layoutParams,
                            layoutParams1, topBar, layoutParams2));
                    activity.squareFromFourThreeAnimator.play(animator2).with(animator3);
                    activity.squareFromFourThreeAnimator.start();
                    activity.fourThreeRatioShown = false;
                    activity.fourThreeRatioSaved = false;
                }
                // This is set even when neither branch above changed anything.
                activity.squareRatioShown = true;
                return;
            }
            if (s.equals("4x3")) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(topBar, "translationY",
                        new float[]{topBar.getHeight(), 0.0F});
                animator.setDuration(0L);
                animator.start();
                if (!activity.fullRatioShown && !activity.fullRatioSaved) {
                    if (activity.squareRatioShown || activity.squareRatioSaved) {
                        int controlsHeight = (beautyButton.getHeight() + galleryView.getHeight() / 2) * 2;
                        // Multiplying before dividing keeps the precision; 4 / 3 alone would be 1
                        // in integer math. For example, a width of 1080 gives a height of 1440.
                        int previewHeight = screenWidth * 4 / 3;
                        // The preview goes below the top bar only if the controls fit in what is
                        // left. For example, with a screen of 1080x2160 and a 120 px bar, the room
                        // is 2160 - 1440 - 120 = 600. A 150 px beauty button and a 200 px gallery
                        // view need (150 + 100) * 2 = 500, so the preview starts under an opaque
                        // bar. Otherwise it starts at the top with a translucent bar over it.
                        if (controlsHeight < screenHeight - previewHeight - height) {
                            layoutParams.topMargin = height;
                            layoutParams.height = previewHeight;
                            indicatorLayout.setBackgroundColor(activity.getResources()
                                    .getColor(com.camera.mi9.R.color.primary_background));
                            topBar.setBackgroundColor(activity.getResources()
                                    .getColor(com.camera.mi9.R.color.primary_background));
                        } else {
                            layoutParams.topMargin = 0;
                            layoutParams.height = previewHeight;
                            topBar.setBackgroundColor(activity.getResources()
                                    .getColor(com.camera.mi9.R.color.translucent_bar_background));
                            indicatorLayout.setBackgroundColor(activity.getResources()
                                    .getColor(com.camera.mi9.R.color.primary_background));
                        }
                        ObjectAnimator animator2 = ObjectAnimator.ofFloat(maskTop, "translationY",
                                new float[]{0.0F, -maskTop.getHeight()});
                        ObjectAnimator animator3 = ObjectAnimator.ofFloat(maskBottom, "translationY",
                                new float[]{0.0F, maskBottom.getHeight()});
                        // This set runs with zero duration, while the other ratio switches take 50
                        // ms.
                        activity.fourThreeRatioAnimator.setDuration(0L);
                        activity.fourThreeRatioAnimator.addListener(new FourThreeFromSquareListener(activity,
                                maskTop, maskBottom));
                        activity.fourThreeRatioAnimator.play(animator2).with(animator3);
                        activity.fourThreeRatioAnimator.start();
                        activity.squareRatioShown = false;
                        activity.squareRatioSaved = false;
                    }
                } else {
                    // Coming from full screen, the masks are hidden at once instead of animated. 8
                    // is GONE.
                    maskTop.setVisibility(8);
                    maskBottom.setVisibility(8);
                    int controlsHeight = (beautyButton.getHeight() + galleryView.getHeight() / 2) * 2;
                    int previewHeight = screenWidth * 4 / 3;
                    if (controlsHeight < screenHeight - previewHeight - height) {
                        layoutParams.topMargin = height;
                        layoutParams.height = previewHeight;
                        indicatorLayout.setBackgroundColor(activity.getResources()
                                .getColor(com.camera.mi9.R.color.primary_background));
                        topBar.setBackgroundColor(activity.getResources()
                                .getColor(com.camera.mi9.R.color.primary_background));
                    } else {
                        layoutParams.topMargin = 0;
                        layoutParams.height = previewHeight;
                        topBar.setBackgroundColor(activity.getResources()
                                .getColor(com.camera.mi9.R.color.translucent_bar_background));
                        indicatorLayout.setBackgroundColor(activity.getResources()
                                .getColor(com.camera.mi9.R.color.primary_background));
                    }
                    activity.fullRatioShown = false;
                    activity.fullRatioSaved = false;
                }
                activity.fourThreeRatioShown = true;
                return;
            }
            // Full screen ignores the top bar, so the margin is always 0 here.
            layoutParams.topMargin = 0;
            if (ScreenUtils.hasNavigationBar((Context) CameraApplication.getInstance())) {
                if (ScreenUtils.navigationBarHidden) {
                    layoutParams.height = screenHeight;
                    // This call is made only on API 21 and above. When the navigation bar is
                    // hidden on older versions, only the height changes.
                    if (Build.VERSION.SDK_INT >= 21) {
                        com.blankj.utilcode.util.c.a(activity,
                                activity.getResources().getColor(com.camera.mi9.R.color.primary_background));
                    }
                } else {
                    // This is the only case where the preview is taller than the reported screen
                    // height.
                    layoutParams.height = screenHeight + com.blankj.utilcode.util.c.b();
                }
            } else {
                layoutParams.height = screenHeight;
            }
            // If coming from 4:3, the masks are hidden at once. If coming from square, they are
            // animated out. If already full, the backgrounds are reapplied. If no ratio flag is
            // set, only the size above changes.
            if (!activity.fourThreeRatioShown && !activity.fourThreeRatioSaved) {
                if (!activity.squareRatioShown && !activity.squareRatioSaved) {
                    if (activity.fullRatioShown || activity.fullRatioSaved) {
                        maskTop.setVisibility(8);
                        maskBottom.setVisibility(8);
                        topBar.setBackgroundColor(activity.getResources()
                                .getColor(com.camera.mi9.R.color.translucent_bar_background));
                        indicatorLayout.setBackgroundColor(542724685);
                        activity.fullRatioShown = true;
                        // The saved flag is cleared, so only the shown flag marks full screen from
                        // now on.
                        activity.fullRatioSaved = false;
                    }
                } else {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(maskTop, "translationY",
                            new float[]{0.0F, -maskTop.getHeight()});
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(maskBottom, "translationY",
                            new float[]{0.0F, maskBottom.getHeight()});
                    activity.fullRatioAnimator.setDuration(50L);
                    activity.fullRatioAnimator.addListener(new FullFromSquareListener(activity, maskTop, maskBottom,
                            topBar, indicatorLayout));
                    activity.fullRatioAnimator.play(animator).with(animator1);
                    activity.fullRatioAnimator.start();
                    activity.squareRatioShown = false;
                    activity.squareRatioSaved = false;
                }
            } else {
                maskTop.setVisibility(8);
                maskBottom.setVisibility(8);
                topBar.setBackgroundColor(activity.getResources()
                        .getColor(com.camera.mi9.R.color.translucent_bar_background));
                indicatorLayout.setBackgroundColor(542724685);
                activity.fourThreeRatioShown = false;
                activity.fourThreeRatioSaved = false;
            }
            // This is set on every full-screen path, whichever branch ran.
            activity.fullRatioShown = true;
        }
    }

    /**
     * Exactly one of the six tab flags is true after any of these setters. A new tab flag must be
     * cleared in every setter.
     */
    static void selectFirstTab(MainMixActivity activity) {
        activity.firstTabSelected = true;
        activity.secondTabSelected = false;
        activity.thirdTabSelected = false;
        activity.fourthTabSelected = false;
        activity.fifthTabSelected = false;
        activity.sixthTabSelected = false;
    }

    static void selectSecondTab(MainMixActivity activity) {
        activity.firstTabSelected = false;
        activity.secondTabSelected = true;
        activity.thirdTabSelected = false;
        activity.fourthTabSelected = false;
        activity.fifthTabSelected = false;
        activity.sixthTabSelected = false;
    }

    static void selectThirdTab(MainMixActivity activity) {
        activity.firstTabSelected = false;
        activity.secondTabSelected = false;
        activity.thirdTabSelected = true;
        activity.fourthTabSelected = false;
        activity.fifthTabSelected = false;
        activity.sixthTabSelected = false;
    }

    static void selectFourthTab(MainMixActivity activity) {
        activity.firstTabSelected = false;
        activity.secondTabSelected = false;
        activity.thirdTabSelected = false;
        activity.fourthTabSelected = true;
        activity.fifthTabSelected = false;
        activity.sixthTabSelected = false;
    }

    /**
     * This uses the same selection as applyVideoSizeFromPreferences, so keep the two in step when
     * changing keys, defaults or thresholds.
     */
    static String getVideoSizeFromPreferences(MainMixActivity activity) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return resolveVideoSize(activity.glRender.isFrontCamera
                ? CameraApplication.getMemorySizeMb() <= 1024L
                ? defaultSharedPreferences.getString("front_camera_video_size", "video_size_vga")
                : defaultSharedPreferences.getString("front_camera_video_size", "video_size_hd")
                : CameraApplication.getMemorySizeMb() <= 1024L
                ? defaultSharedPreferences.getString("rear_camera_video_size", "video_size_vga")
                : CameraApplication.getMemorySizeMb() > 1024L && CameraApplication.getMemorySizeMb() <= 2048L
                ? defaultSharedPreferences.getString("rear_camera_video_size", "video_size_hd")
                : defaultSharedPreferences.getString("rear_camera_video_size", "video_size_fhd"));
    }

    static void selectFifthTab(MainMixActivity activity) {
        activity.firstTabSelected = false;
        activity.secondTabSelected = false;
        activity.thirdTabSelected = false;
        activity.fourthTabSelected = false;
        activity.fifthTabSelected = true;
        activity.sixthTabSelected = false;
    }

    static void selectSixthTab(MainMixActivity activity) {
        activity.firstTabSelected = false;
        activity.secondTabSelected = false;
        activity.thirdTabSelected = false;
        activity.fourthTabSelected = false;
        activity.fifthTabSelected = false;
        activity.sixthTabSelected = true;
    }

    /**
     * The adapter is set again on every call. The bottom list becomes INVISIBLE rather than GONE,
     * so the layout height does not change. The overlay refresh and panel update come after the
     * lists are visible.
     */
    static void showEffectLists(MainMixActivity activity) {
        activity.filterList.setVisibility(0);
        activity.effectList.setVisibility(0);
        activity.effectList.setAdapter(activity.effectAdapter);
        activity.bottomRecycler.setVisibility(4);
        activity.findViewById(com.camera.mi9.R.id.effect_top_divider).setVisibility(0);
        activity.findViewById(com.camera.mi9.R.id.effect_bottom_divider).setVisibility(0);
        activity.overlayController.refresh();
        activity.updateEffectPanel();
    }
}
