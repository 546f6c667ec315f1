package com.camera.mi9.main.ui;

import a.a.b.b.g.h_2;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.hardware.SensorEventListener;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import core.camera.app.base.action.CameraActionHost;
import core.camera.app.base.controller.CameraController;
import core.camera.app.base.controller.DisplayUtils;
import core.camera.app.base.effect.request.EffectRequest;
import core.camera.app.base.graphics.node.param.impl.ParamEffectNode;
import core.camera.app.base.holder.CameraHolder;
import core.camera.app.base.settings.CameraSettings;
import core.camera.app.base.util.ScreenUtil;
import app.base.common.helpers.StaticHelpers;
import core.image.display.density.DensityUtils;
import core.pixel.dimension.DimensionUtils;
import com.applovin.mediation.MaxAdListener;
import com.camera.mi9.main.flyu.DownloadEffectAdapter;
import com.camera.mi9.main.flyu.OnlineEffectAdapter;
import com.camera.mi9.main.flyu.OnlineFrameEffectAdapter;
import com.camera.mi9.main.flyu.OnlineNewEffectAdapter;
import com.camera.mi9.main.flyu.OnlineScenesEffectAdapter;
import com.camera.mi9.main.flyu.OnlineSummerEffectAdapter;
import com.camera.mi9.main.glessential.GLRender;
import com.camera.mi9.main.indicator.IndicatorScroller;
import com.camera.mi9.main.ui.adapter.MoreAdapter;
import com.camera.mi9.main.ui.module.CircleProgressBar;
import com.camera.mi9.main.ui.module.TakePhotoButton;
import com.image.singleselector.view.CustomViewPager;
import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class MainCameraMi14UltraActivity extends AppCompatActivity implements
        ParamEffectNode.ParamEffectListener,
        View.OnClickListener,
        View.OnTouchListener,
        SensorEventListener,
        CameraActionHost.CameraActionListener,
        MaxAdListener {

    /**
     * This is static, so every instance shares it. showEffectPanel reads it to choose the shutter
     * lift.
     */
    public static float aspectRatio;
    public CircleImageView thumbnailView;
    public IndicatorScroller modeScroller;
    public CustomViewPager beautyPager;
    public ImageButton settingsButton;
    public LinearLayout videoSpeedLayout;
    public ImageButton colorTemperatureButton;
    public ImageButton beautyButton;
    public ImageButton stickerButton;
    public ImageButton videoSizeButton;
    public TextView modeLabel;
    public CameraController cameraController;
    public boolean activityVisible;
    public SeekBar exposureSeekBar;
    public RelativeLayout controlPanel;
    public ImageView exposureMinIcon;
    public ImageView exposureMaxIcon;
    public ImageView rearZoom1xIcon;
    public SeekBar vignetteSeekBar;
    public ImageView rearZoom2xIcon;
    public ImageView rearZoom3xIcon;
    public MoreAdapter moreAdapter;
    public ImageView frontZoom1xIcon;
    /**
     * Index 6 holds vignette, index 7 tilt shift and index 8 noise reduction. The list must have
     * at least nine entries for the disable methods.
     */
    public List<String> settingValues;
    public ImageView frontZoom2xIcon;
    public ValueAnimator colorPulseAnimator;
    public LinearLayout bottomLayout;
    public CameraHolder cameraController2;
    public FrameLayout previewContainer2;
    public boolean forceReview;
    public OnlineEffectAdapter onlineEffectAdapter;
    public boolean noiseReductionOn;
    public RecyclerView effectRecycler;
    public OnlineScenesEffectAdapter onlineScenesAdapter;
    public LinearLayout effectTabLayout;
    public OnlineFrameEffectAdapter onlineFrameAdapter;
    public LinearLayout beautyFilterStrip;
    public ImageView smoothIcon;
    public OnlineNewEffectAdapter onlineNewAdapter;
    public LinearLayout bottomLinearLayout;
    public ImageButton switchCameraButton;
    public OnlineSummerEffectAdapter onlineSummerAdapter;
    public HorizontalScrollView filterScroll;
    public ObjectAnimator fadeAnimator2;
    public TakePhotoButton takePhotoButton;
    public DownloadEffectAdapter downloadAdapter;
    public MarqueeTextView sceneLabel;
    public ImageButton timerButton;
    public CameraStaggeredGridLayoutManager onlineEffectLayoutManager;
    public MarqueeTextView subtitleMarquee;
    public LinearLayout popupLayout;
    public ImageButton exposureButton;
    public CameraStaggeredGridLayoutManager effectLayoutManager;
    public LinearLayout effectLayout;
    public ImageButton modeButton;
    public LinearLayoutManager linearLayoutManager;
    public ImageButton moreButton;
    public TextView smoothLabel;
    public ImageButton exposureLockButton;
    public CircleProgressBar progressBar;
    public ImageButton clearEffectsButton;
    public int selectedIndex;
    public ImageButton filterButton;
    public int beautyLevel;
    public GLRender glRender;
    public String flashMode = "flash_off";
    /**
     * When true, showEffectPanel does nothing.
     */
    public boolean isLocked = false;
    public boolean effectActive = false;
    public boolean filterActive = false;
    public boolean beautyActive = false;
    public ArrayList<String> effectHistory = new ArrayList<>();
    public final Timer blinkTimer = new Timer();
    /**
     * While true, openPictureReview does not open the review screen.
     */
    public boolean awaitingPhotoSave = false;
    public ArrayList<String> recentFilters = new ArrayList<>();
    /**
     * This is false while the gallery thumbnail is pulsing.
     */
    public boolean galleryIdle = true;
    public ArrayList<String> glassesList = new ArrayList<>();
    public int countdownRemaining = 0;
    public boolean smoothTabSelected = true;
    public boolean secondTabSelected = false;
    public boolean thirdTabSelected = false;
    public boolean fourthTabSelected = false;

    /**
     * Slot 8 of settingValues holds the noise-reduction state. Filter slot 0 is replaced with a
     * fresh EffectRequest.
     */
    public void disableNoiseReduction() {
        noiseReductionOn = false;
        settingValues.set(8, "reduction_off");
        GLRender renderer = cameraController2.renderer;
        EffectRequest request = new EffectRequest(CameraMi14UltraApplication.appContext);
        renderer.filterChain.setFilter(request, 0);
        int mode = CameraSettings.mode;
        // The video size button reappears only outside modes 0 and 1.
        if (mode != 0 && mode != 1) {
            ImageButton button = videoSizeButton;
            if (button != null) {
                button.setVisibility(0);
            }
        }
    }

    /**
     * isLocked makes this a no-op while the panel is already shown. It is set to true here and not
     * cleared by this method.
     */
    public final void showEffectPanel() {
        if (!isLocked) {
            closeOtherPanels();
            hideSubPanels();
            hideVideoSpeedLayout();
            // Visibility 4 is INVISIBLE, which keeps the views' layout space; 0 is VISIBLE.
            controlPanel.setVisibility(4);
            previewContainer2.setVisibility(0);
            previewContainer2.animate().setDuration(250L).translationY(0.0F);
            isLocked = true;
            if (colorTemperatureButton.isSelected()) {
                findViewById(com.camera.mi9.R.id.sb_color_temperature).setVisibility(4);
            }
            colorTemperatureButton.setVisibility(4);
            beautyButton.setVisibility(4);
            switchCameraButton.setVisibility(4);
            videoSizeButton.setVisibility(4);
            thumbnailView.setVisibility(4);
            stickerButton.setVisibility(4);
            GLRender renderer = glRender;
            // Exposure controls are hidden only on the front camera, and only when the exposure
            // button is selected.
            if (renderer != null && renderer.isFrontCamera) {
                ImageButton exposure = exposureButton;
                if (exposure != null && exposure.isSelected()) {
                    exposureSeekBar.setVisibility(4);
                    exposureLockButton.setVisibility(4);
                    exposureMinIcon.setVisibility(4);
                    exposureMaxIcon.setVisibility(4);
                }
            }
            // Lift the shutter controls above the panel, by an amount that depends on the screen ratio
            float ratio = aspectRatio;
            int lift;
            // The lift is picked by aspect ratio, then by full-screen mode and h_2.D(). For
            // example, a ratio of 2.0 with fullScreen false gives 181dp, and a ratio of 1.5 gives
            // 190dp. The ratio <= 2.05 test never changes the result, because larger ratios are
            // caught by the branch above.
            if (ratio > 2.05) {
                lift = h_2.D() && ScreenUtil.fullScreen ? DensityUtils.dp2px(162.0F) : DensityUtils.dp2px(152.0F);
            } else if (ratio > 1.9 && ratio <= 2.05) {
                lift = h_2.D() && ScreenUtil.fullScreen ? DensityUtils.dp2px(162.0F)
                        : ScreenUtil.fullScreen ? DensityUtils.dp2px(152.0F) : DensityUtils.dp2px(181.0F);
            } else {
                float currentRatio = aspectRatio;
                lift = currentRatio > 1.8 ? ScreenUtil.fullScreen ? DensityUtils.dp2px(163.0F) : DensityUtils.dp2px(117.0F)
                        : currentRatio > 1.6 ? DensityUtils.dp2px(172.0F)
                        : currentRatio > 1.52 ? DensityUtils.dp2px(180.0F) : DensityUtils.dp2px(190.0F);
            }
            // The offset is negative so the controls move up. When h_2.D() is true they also clear
            // the navigation bar, e.g. 181dp plus the bar height.
            float offset = -lift;
            if (h_2.D()) {
                offset -= (float) DisplayUtils.getNavigationBarHeight();
            }
            // Any running shutter animation is cancelled first, so a half-finished move does not
            // fight the new translation.
            takePhotoButton.animate().cancel();
            takePhotoButton.animate().setListener(panelAnimatorListener).translationY(offset).scaleX(0.9F).scaleY(0.9F)
                    .setDuration(250L).start();
            TakePhotoButton shutter = takePhotoButton;
            shutter.enlarged = false;
            shutter.invalidate();
            progressBar.animate().setListener(panelAnimatorListener).translationY(offset).scaleX(0.9F).scaleY(0.9F)
                    .setDuration(250L).start();
            modeLabel.animate().translationY(offset).setDuration(250L).start();
            // When the filter button is showing, the thumbnail sits a further 50dp higher. A
            // duration of 0 makes the thumbnail and auxiliary layout jump at once instead of
            // animating.
            if (filterButton.getVisibility() == 0) {
                thumbnailView.animate().translationY(offset - DimensionUtils.dp2px(this, 50.0F)).setDuration(0L).start();
            } else {
                thumbnailView.animate().translationY(offset).setDuration(0L).start();
            }
            findViewById(com.camera.mi9.R.id.filter_auxiliary_layout).animate().translationY(offset).setDuration(0L).start();
            findViewById(com.camera.mi9.R.id.indicator_layout).setVisibility(4);
        }
    }

    /**
     * The stored preference is written only when it is currently set. The in-memory value in slot
     * 7 and the controller are always turned off.
     */
    public void disableTiltShift() {
        if (isTiltShiftPreferenceSet()) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putBoolean("preference_color_temperature_tilt_shift", false);
            editor.apply();
        }
        settingValues.set(7, "tilt_shift_off");
        cameraController2.setTiltShift(false);
        cameraController2.setTiltShiftBlur(false);
    }

    /**
     * Both rear and front zoom rows go back to 1x selected. A background resource of 0 removes the
     * highlight from the other icons.
     */
    public final void resetZoomIcons() {
        rearZoom1xIcon.setImageResource(com.camera.mi9.R.drawable.ic_rear_camera_faous_1x_select);
        rearZoom1xIcon.setBackgroundResource(com.camera.mi9.R.drawable.ic_camera_focus_btn_bg);
        rearZoom2xIcon.setImageResource(com.camera.mi9.R.drawable.ic_rear_camera_faous_2x);
        rearZoom2xIcon.setBackgroundResource(0);
        rearZoom3xIcon.setImageResource(com.camera.mi9.R.drawable.ic_rear_camera_faous_3x);
        rearZoom3xIcon.setBackgroundResource(0);
        frontZoom1xIcon.setImageResource(com.camera.mi9.R.drawable.ic_front_camera_faous_1x_select);
        frontZoom1xIcon.setBackgroundResource(com.camera.mi9.R.drawable.ic_camera_focus_btn_bg);
        frontZoom2xIcon.setImageResource(com.camera.mi9.R.drawable.ic_front_camera_faous_2x);
        frontZoom2xIcon.setBackgroundResource(0);
    }

    /**
     * Visibility 8 is GONE, so the popup no longer takes layout space.
     */
    public final void hidePopupLayout() {
        LinearLayout popupLayout = this.popupLayout;
        if (popupLayout != null && popupLayout.getVisibility() == 0) {
            this.popupLayout.setVisibility(8);
        }
    }

    /** Scrolls the mode indicator to the current mode and highlights its label. */
    public void updateModeIndicator() {
        // This expects at least six children, with the first six being TextViews. If the scroller
        // or a child is missing, or a cast fails, the exception is swallowed and nothing changes.
        try {
            int width = modeScroller.getChildAt(0).getWidth();
            int width1 = modeScroller.getChildAt(1).getWidth();
            int width2 = modeScroller.getChildAt(2).getWidth();
            int width3 = modeScroller.getChildAt(3).getWidth();
            int width4 = modeScroller.getChildAt(4).getWidth();
            int width5 = modeScroller.getChildAt(5).getWidth();
            TextView childAt = (TextView) modeScroller.getChildAt(0);
            TextView childAt1 = (TextView) modeScroller.getChildAt(1);
            TextView childAt2 = (TextView) modeScroller.getChildAt(2);
            TextView childAt3 = (TextView) modeScroller.getChildAt(3);
            TextView childAt4 = (TextView) modeScroller.getChildAt(4);
            TextView childAt5 = (TextView) modeScroller.getChildAt(5);
            // Scroll offsets are measured from child 3, so mode 3 scrolls to 0. Modes before it
            // scroll to negative x and modes after it to positive x. The current mode's label gets
            // the accent color and every other label gets -1, which is opaque white.
            if (CameraSettings.mode == 0) {
                modeScroller.scrollTo(-(StaticHelpers.scaleDivide(width3 + width, 1.0F, 2.0F) + width2 + width1), 0);
                childAt.setTextColor(getResources().getColor(com.camera.mi9.R.color.s10_accent_color));
                childAt1.setTextColor(-1);
                childAt2.setTextColor(-1);
                childAt3.setTextColor(-1);
                childAt4.setTextColor(-1);
                childAt5.setTextColor(-1);
            } else if (CameraSettings.mode == 1) {
                modeScroller.scrollTo(-(StaticHelpers.scaleDivide(width3 + width1, 1.0F, 2.0F) + width2), 0);
                childAt.setTextColor(-1);
                childAt1.setTextColor(getResources().getColor(com.camera.mi9.R.color.s10_accent_color));
                childAt2.setTextColor(-1);
                childAt3.setTextColor(-1);
                childAt4.setTextColor(-1);
                childAt5.setTextColor(-1);
            } else if (CameraSettings.mode == 2) {
                modeScroller.scrollTo(-StaticHelpers.scaleDivide(width3 + width2, 1.0F, 2.0F), 0);
                childAt.setTextColor(-1);
                childAt1.setTextColor(-1);
                childAt2.setTextColor(getResources().getColor(com.camera.mi9.R.color.s10_accent_color));
                childAt3.setTextColor(-1);
                childAt4.setTextColor(-1);
                childAt5.setTextColor(-1);
            } else if (CameraSettings.mode == 3) {
                modeScroller.scrollTo(0, 0);
                childAt.setTextColor(-1);
                childAt1.setTextColor(-1);
                childAt2.setTextColor(-1);
                childAt3.setTextColor(getResources().getColor(com.camera.mi9.R.color.s10_accent_color));
                childAt4.setTextColor(-1);
                childAt5.setTextColor(-1);
            } else if (CameraSettings.mode == 4) {
                modeScroller.scrollTo(StaticHelpers.scaleDivide(width3 + width4, 1.0F, 2.0F), 0);
                childAt.setTextColor(-1);
                childAt1.setTextColor(-1);
                childAt2.setTextColor(-1);
                childAt3.setTextColor(-1);
                childAt4.setTextColor(getResources().getColor(com.camera.mi9.R.color.s10_accent_color));
                childAt5.setTextColor(-1);
            } else if (CameraSettings.mode == 5) {
                modeScroller.scrollTo(StaticHelpers.scaleDivide(width3 + width5, 1.0F, 2.0F) + width4, 0);
                childAt.setTextColor(-1);
                childAt1.setTextColor(-1);
                childAt2.setTextColor(-1);
                childAt3.setTextColor(-1);
                childAt4.setTextColor(-1);
                childAt5.setTextColor(getResources().getColor(com.camera.mi9.R.color.s10_accent_color));
            }
        } catch (Exception e) {}
    }

    /**
     * The speed layout is hidden only in modes 4 and 5.
     */
    public final void hideVideoSpeedLayout() {
        int mode = CameraSettings.mode;
        if (mode == 4 || mode == 5) {
            LinearLayout layout = videoSpeedLayout;
            if (layout != null && layout.getVisibility() == 0) {
                videoSpeedLayout.setVisibility(8);
            }
        }
    }

    public void openPictureReview(String imagePath) {
        // Review opens only when the preference or forceReview asks for it. It is also skipped
        // while a save is awaited, while the activity is not visible, or while the
        // third-party-photo flag is set.
        if ((PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_review_pictures", false) || forceReview)
                && !awaitingPhotoSave && activityVisible && !PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("deal_with_third_party_camera_photo", false)) {
            int rotation = cameraController.rotation;
            Intent intent = new Intent(this, CameraMi14UltraShowPictureActivity.class);
            intent.putExtra("saved_image_file", imagePath);
            intent.putExtra("saved_image_rotation", rotation);
            // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an existing review screen is brought
            // forward rather than stacked again.
            intent.setFlags(67108864);
            startActivity(intent);
            // The exit animation is 0, so this activity leaves without a transition.
            overridePendingTransition(com.camera.mi9.R.anim.activity_in, 0);
        }
    }

    /**
     * Slot 6 of settingValues holds the vignette state. The adapter is notified so the list shows
     * the new value.
     */
    public void disableVignette() {
        settingValues.set(6, "vignette_off");
        glRender.setVignette(false);
        SeekBar bar = vignetteSeekBar;
        if (bar != null) {
            bar.setVisibility(8);
        }
        moreAdapter.notifyDataSetChanged();
    }

    /** Starts or stops the pulsing tint on the gallery thumbnail. */
    public void setGalleryPulse(boolean pulse) {
        // The work is posted to the UI thread because the animator and views must be touched
        // there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CircleImageView view = (CircleImageView) MainCameraMi14UltraActivity.this.findViewById(com.camera.mi9.R.id.civ_gallery);
                if (pulse) {
                    MainCameraMi14UltraActivity activity = MainCameraMi14UltraActivity.this;
                    activity.galleryIdle = false;
                    // The animator is built once and reused by later calls. It runs between alpha
                    // 200 and 63 for 500ms, with repeat count -1 (infinite) and repeat mode 2
                    // (reverse), so one full pulse takes 1s.
                    if (activity.colorPulseAnimator == null) {
                        activity.colorPulseAnimator = ValueAnimator.ofInt(Color.argb(200, 255, 255, 255), Color.argb(63, 255, 255, 255));
                        MainCameraMi14UltraActivity.this.colorPulseAnimator.setEvaluator(new ArgbEvaluator());
                        MainCameraMi14UltraActivity.this.colorPulseAnimator.setRepeatCount(-1);
                        MainCameraMi14UltraActivity.this.colorPulseAnimator.setRepeatMode(2);
                        MainCameraMi14UltraActivity.this.colorPulseAnimator.setDuration(500L);
                    }
                    MainCameraMi14UltraActivity.this.colorPulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animator1) {
                            // MULTIPLY with a translucent white darkens the thumbnail in step with
                            // the animated alpha.
                            view.setColorFilter(((Integer) animator1.getAnimatedValue()).intValue(),
                                    PorterDuff.Mode.MULTIPLY);
                        }
                    });
                    MainCameraMi14UltraActivity.this.colorPulseAnimator.start();
                } else {
                    MainCameraMi14UltraActivity activity = MainCameraMi14UltraActivity.this;
                    ValueAnimator animator = activity.colorPulseAnimator;
                    if (animator != null) {
                        // galleryIdle becomes true again only if an animator was ever created.
                        activity.galleryIdle = true;
                        animator.cancel();
                    }
                }
                // This runs in both branches. When stopping, it leaves the thumbnail with no tint.
                // When starting, the first animation update puts a tint back.
                view.setColorFilter(null);
            }
        });
    }

    /**
     * In mode 4 the switch button only changes its icon and stays enabled. In other modes the
     * switch button and the thumbnail are disabled instead.
     */
    public void onRecordingStarted() {
        prepareRecordingUi();
        if (CameraSettings.mode == 4) {
            ImageButton switchButton = switchCameraButton;
            if (switchButton != null) {
                switchButton.setImageResource(com.camera.mi9.R.drawable.ic_takephoto_when_recording);
            }
        } else {
            ImageButton switchButton = switchCameraButton;
            if (switchButton != null) {
                switchButton.setEnabled(false);
            }
            ImageView view = thumbnailView;
            if (view != null) {
                view.setEnabled(false);
            }
        }
        // The settings button is made INVISIBLE and keeps its space, while the buttons below are
        // made GONE.
        ImageButton button = settingsButton;
        if (button != null) {
            button.setVisibility(4);
        }
        ImageButton button1 = beautyButton;
        if (button1 != null) {
            button1.setVisibility(8);
        }
        ImageButton button2 = videoSizeButton;
        if (button2 != null) {
            button2.setVisibility(8);
        }
        ImageButton more = moreButton;
        if (more != null) {
            more.setVisibility(8);
        }
        ImageButton mode = modeButton;
        if (mode != null) {
            mode.setVisibility(8);
        }
        ImageButton timerButton = this.timerButton;
        if (timerButton != null) {
            timerButton.setVisibility(8);
        }
        // The speed layout is hidden only when the video-speed preference is on.
        if (videoSpeedLayout != null
                && PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_video_speed_value", false)) {
            videoSpeedLayout.setVisibility(8);
        }
        hideSubPanels();
    }

    /**
     * A level of 0 means beauty is off. Any call resets the tab selection to the smooth tab and
     * moves the pager to page 0.
     */
    public void setBeautyLevel(int level) {
        smoothTabSelected = true;
        secondTabSelected = false;
        fourthTabSelected = false;
        thirdTabSelected = false;
        if (level == 0) {
            beautyActive = false;
            ImageButton button = beautyButton;
            if (button != null) {
                button.setImageResource(com.camera.mi9.R.drawable.selector_beauty);
            }
            // The clear button is hidden only when no filter or effect is still active either.
            if (!filterActive && !effectActive) {
                ImageButton clearButton = clearEffectsButton;
                if (clearButton != null) {
                    clearButton.setVisibility(4);
                }
            }
            beautyLevel = 0;
            if (smoothTabSelected) {
                smoothIcon.setImageResource(com.camera.mi9.R.drawable.ic_beauty_smooth_sel);
                StaticHelpers.tintImageView(this, com.camera.mi9.R.color.s10_accent_color, smoothIcon);
                StaticHelpers.tintTextView(this, com.camera.mi9.R.color.primary_color_blue, smoothLabel);
            } else {
                smoothIcon.setImageResource(com.camera.mi9.R.drawable.ic_beauty_smooth);
                smoothIcon.setColorFilter(-1);
                smoothLabel.setTextColor(-1);
            }
        } else {
            beautyActive = true;
            ImageButton button = beautyButton;
            if (button != null) {
                button.setImageResource(com.camera.mi9.R.drawable.selector_beauty_slt);
            }
            ImageButton clearButton = clearEffectsButton;
            if (clearButton != null) {
                clearButton.setVisibility(0);
            }
            onBeautyEnabled();
            beautyLevel = level;
            if (smoothTabSelected) {
                smoothIcon.setImageResource(com.camera.mi9.R.drawable.ic_beauty_smooth_sel);
                StaticHelpers.tintImageView(this, com.camera.mi9.R.color.s10_accent_color, smoothIcon);
                StaticHelpers.tintTextView(this, com.camera.mi9.R.color.primary_color_blue, smoothLabel);
            }
        }
        refreshBeautyTabs();
        beautyPager.setCurrentItem(0);
        // The renderer and the saved level are updated only when a renderer exists. The level is
        // stored separately for front and rear cameras.
        GLRender renderer = glRender;
        if (renderer != null) {
            renderer.setBeautyLevel(this, level);
            if (glRender.isFrontCamera) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_front_beauty_level", level)
                        .apply();
            } else {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_rear_beauty_level", level)
                        .apply();
            }
        }
    }

    /**
     * This matches onRecordingStarted except that it skips prepareRecordingUi. It also leaves the
     * settings, beauty and video size buttons as they are.
     */
    public void updateRecordingControls() {
        if (CameraSettings.mode == 4) {
            ImageButton switchButton = switchCameraButton;
            if (switchButton != null) {
                switchButton.setImageResource(com.camera.mi9.R.drawable.ic_takephoto_when_recording);
            }
        } else {
            ImageButton switchButton = switchCameraButton;
            if (switchButton != null) {
                switchButton.setEnabled(false);
            }
            ImageView view = thumbnailView;
            if (view != null) {
                view.setEnabled(false);
            }
        }
        ImageButton more = moreButton;
        if (more != null) {
            more.setVisibility(8);
        }
        ImageButton mode = modeButton;
        if (mode != null) {
            mode.setVisibility(8);
        }
        ImageButton timerButton = this.timerButton;
        if (timerButton != null) {
            timerButton.setVisibility(8);
        }
        if (videoSpeedLayout != null
                && PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_video_speed_value", false)) {
            videoSpeedLayout.setVisibility(8);
        }
        hideSubPanels();
    }
}
