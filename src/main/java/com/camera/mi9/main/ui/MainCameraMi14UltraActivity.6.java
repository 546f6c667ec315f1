package com.camera.mi9.main.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.base.common.helpers.StaticHelpers;
import core.camera.app.engine.action.CameraActionHost;
import core.camera.app.engine.effect.node.param.graph.ParamEffectNode;
import app.effect.resource.EffectRegistry;
import core.camera.app.engine.hardware.CameraHolder;
import core.camera.app.engine.settings.CameraSettings;
import core.camera.app.engine.util.BitmapUtils;
import core.camera.app.engine.util.BottomPanelHelper;
import core.camera.app.engine.util.FaceOverlay;
import core.camera.app.engine.util.NightModeHelper;
import core.camera.app.engine.util.RearExposureTask;
import core.camera.app.engine.util.RotationAnimator;
import core.camera.app.engine.util.seekbar.ConfigBuilder;
import com.applovin.mediation.MaxAdListener;
import com.camera.mi9.R;
import com.camera.mi9.main.filter.helper.FilterType;
import com.camera.mi9.main.flyu.OnlineEffectAdapter;
import com.camera.mi9.main.flyu.OnlineScenesEffectAdapter;
import com.camera.mi9.main.glessential.GLRender;
import com.camera.mi9.main.glessential.GLRootView;
import com.camera.mi9.main.loading.RotateLoading;
import com.camera.mi9.main.sticker.StickerView;
import com.camera.mi9.main.ui.adapter.FocusAdapter;
import com.camera.mi9.main.ui.adapter.ISOAdapter;
import com.camera.mi9.main.ui.module.CircleProgressBar;
import com.camera.mi9.main.ui.module.TakePhotoButton;
import com.camera.mi9.main.ui.seekbar.BubbleSeekBar;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainCameraMi14UltraActivity extends AppCompatActivity implements ParamEffectNode.ParamEffectListener, View.OnClickListener, View.OnTouchListener, SensorEventListener, CameraActionHost.CameraActionListener, MaxAdListener {
    /**
     * Static, so the value is shared by every instance of this activity and outlives any single
     * one.
     */
    public static float aspectRatio;
    public int beautyLevel;
    public AudioManager audioManager;
    public BubbleSeekBar bubbleSeekBar;
    public CircleProgressBar progressBar;
    public int recordProgress;
    public ImageButton switchCameraButton, focusButton, exposureButton, isoButton;

    public LinearLayout focusLayout, effectLayout, exposureLayout, isoLayout;

    public MarqueeTextView isoLabel;
    public RecyclerView colorRecycler, glassesRecycler;
    public RecyclerView colorRecyclerView;
    public RecyclerView effectRecycler, filterRecycler, stickerRecycler, beautyRecycler, lutRecycler;

    public FocusAdapter focusAdapter;
    public ISOAdapter isoAdapter;

    public FilterType currentFilterType;

    public CircleImageView galleryThumbnail;
    public ArrayList<String> cachedFileNames;
    public OrientationEventListener orientationListener;
    public LinearLayout modeLayout;
    public LinearLayoutManager filterLayoutManager, effectLayoutManager, sceneLayoutManager;
    public double lastSensorValue = 0.0;

    /**
     * Runs on the Timer thread and only posts message 274 to recordHandler. It is skipped when
     * that handler has not been created.
     */
    public class CameraTimeoutTask extends TimerTask {
        public CameraTimeoutTask() {
        }

        @Override
        public void run() {
            Handler handler = MainCameraMi14UltraActivity.this.recordHandler;
            if (handler != null) {
                handler.sendEmptyMessage(274);
            }
        }
    }

    /**
     * Pages are the prebuilt views themselves, so a view is its own page key. Each view must be
     * held by at most one container at a time.
     */
    public class ViewListPagerAdapter extends PagerAdapter {
        public ArrayList<View> views;

        public ViewListPagerAdapter(ArrayList<View> arrayList) {
            this.views = arrayList;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached from the pager and stays in the list, so the same instance
            // is added again when the page comes back.
            container.removeView(this.views.get(position));
        }

        @Override
        public int getCount() {
            return this.views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = this.views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the view itself as the
            // page key.
            return view == object;
        }
    }

    public class ExposureHideTask extends TimerTask {
        public ExposureHideTask() {
        }

        @Override
        public void run() {
            // Timer tasks run off the main thread, so the view change is moved to the UI thread.
            MainCameraMi14UltraActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainCameraMi14UltraActivity activity = MainCameraMi14UltraActivity.this;
                    // Acts only if hideHintTask is still non-null when this runs, so clearing that
                    // field beforehand turns a pending run into a no-op.
                    if (activity.hideHintTask != null) {
                        activity.beautyPanelState = 0;
                        MainCameraMi14UltraActivity.this.countdownText.setVisibility(4);
                    }
                }
            });
        }
    }

    public class GridHideTask extends TimerTask {
        public GridHideTask() {
        }

        @Override
        public void run() {
            MainCameraMi14UltraActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainCameraMi14UltraActivity activity = MainCameraMi14UltraActivity.this;
                    // Same guard as ExposureHideTask: clearing hideHintTask before this runs
                    // leaves the panel state and the countdown text untouched.
                    if (activity.hideHintTask != null) {
                        activity.beautyPanelState = 0;
                        MainCameraMi14UltraActivity.this.countdownText.setVisibility(4);
                    }
                }
            });
        }
    }

    public long countdownEndMillis;
    public List<String> filterNames, sceneNames;
    public boolean isRecording, collageModeActive;
    public GLRootView glRootView;
    public GLRender glRender;
    public FrameLayout bottomBarFrame, overlayContainer, previewContainer2, blurLayout;
    public FrameLayout previewContainer;
    public StickerView stickerView;
    public ImageView focusImage, blurBackgroundImage, blurForegroundImage;
    public View bottomBarView;
    public View dividerView;
    public FloatingCameraButton floatingCameraButton;
    public RotateLoading loadingView;
    public int pendingExposureValue;
    public final Timer autoHideTimer = new Timer();
    public TimerTask autoHideTask;

    public ImageButton filterButton, beautyButton, stickerButton, timerButton, gridButton, flashButton, flashToggleButton;
    public ImageButton galleryButton, settingsButton;
    public ObjectAnimator expandAnimator;
    public FilterType currentFilter = FilterType.NONE;
    public EffectRegistry.EffectResource currentFilter2 = null;
    public EffectRegistry.EffectItem currentGlassesItem = null;
    public EffectRegistry.BeautyEffect cameraCallback = null;
    public EffectRegistry.EffectResource cameraListener = null;
    public String currentFilterName;
    public String flashMode = "flash_off";
    public String frontFlashMode = "front_flash_off";
    public boolean beautySuspended = false;
    public boolean hasFlash;

    /**
     * Marked volatile because it is read and written from more than one thread.
     */
    public volatile int autoFocusState = 0;

    public TextView countdownText, modeLabel, hintText;
    public MarqueeTextView exposureLabel, sceneLabel, focusLabel;
    public ImageButton moreButton, shutterButton;
    public long lastBlurTime = 0L;

    /**
     * Visibility 4 is View.INVISIBLE, so hidden panels keep their layout space and the bottom bar
     * does not shift. The same holds for the other hide methods.
     */
    public void hideExposurePanel() {
        this.exposureLayout.setSelected(false);
        this.exposureButton.setImageResource(R.drawable.ic_exposure_btn);
        this.exposureButton.setColorFilter(-1);
        this.bubbleSeekBar.setVisibility(4);
        this.effectLayout.setVisibility(4);
        this.exposureLabel.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Scales the preview bitmap by 0.1 and -0.1 before blurring, so a 1080x1920 frame gives a
     * 108x192 copy and the blur works on about a hundredth of the pixels. The unblurred original
     * goes to the back view and the small blurred copy to the front view.
     */
    public static void animateBlurBackground(MainCameraMi14UltraActivity mainCameraMi14U, Bitmap bitmap, float angle) {
        float scaleFactor = 0.1f;

        Matrix matrix = StaticHelpers.createScaleMatrix(scaleFactor, -scaleFactor);
        Bitmap flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        Bitmap blurredBitmap = BitmapUtils.blurBitmap(CameraMi14UltraApplication.appContext, flippedBitmap, 10, 0.5f);

        mainCameraMi14U.blurBackgroundImage.setImageBitmap(bitmap);
        mainCameraMi14U.blurForegroundImage.setImageBitmap(blurredBitmap);
        // Camera distance scales with screen density, so a density of 3 gives 30000. This keeps
        // the flip between the two blur images from looking stretched or clipped at any density.
        mainCameraMi14U.blurLayout.setCameraDistance(mainCameraMi14U.getResources().getDisplayMetrics().density * 10000);

        RotationAnimator.Builder builder3 = new RotationAnimator.Builder(mainCameraMi14U.blurLayout);
        builder3.firstViewId = R.id.blur_image1;
        builder3.secondViewId = R.id.blur_image2;
        builder3.direction = 1;
        // The builder takes either a rotation distance or a rotation count, not both. A distance
        // must still hold its unset value of -1 before the count is set on the next line.
        if (builder3.rotationDistance != -1.0F) {
            throw new IllegalArgumentException("You cannot specify both distance and count for rotation limitation.");
        }
        builder3.rotationCount = 1.0F;

        RotationAnimator animator = new RotationAnimator(builder3, null);
        animator.autoStart = false;

        // Runs only while lastBlurTime is still 0, which means no earlier call has stamped it.
        // Later calls skip this first step and go straight to the two animate calls below.
        if (mainCameraMi14U.lastBlurTime == 0L) {
            animator.animate(1, 180.0f, 0);
        }
        animator.animate(1, 0.0f, 0);
        mainCameraMi14U.lastBlurTime = System.currentTimeMillis();
        animator.animate(1, angle, 1000);
    }

    public static void updateFlashButton(MainCameraMi14UltraActivity mainCameraMi14U) {
        try {
            // With no renderer yet, the front-camera layout is used: the rear flash button is
            // hidden and the front toggle is shown.
            if (mainCameraMi14U.glRender == null || mainCameraMi14U.glRender.frontCamera) {
                if (mainCameraMi14U.flashButton != null) {
                    mainCameraMi14U.flashButton.setClickable(false);
                    mainCameraMi14U.flashButton.setVisibility(View.INVISIBLE);
                }
                if (mainCameraMi14U.flashToggleButton != null) {
                    mainCameraMi14U.flashToggleButton.setSelected(false);
                    mainCameraMi14U.flashToggleButton.setVisibility(View.VISIBLE);
                    // In pro mode the front toggle stays visible but is greyed out and cannot be
                    // clicked. Otherwise it is reset to off, together with frontFlashMode.
                    if (mainCameraMi14U.isProModeVisible()) {
                        mainCameraMi14U.flashToggleButton.setClickable(false);
                        mainCameraMi14U.flashToggleButton.setImageResource(R.drawable.ic_flash_useless);
                        mainCameraMi14U.flashToggleButton.setColorFilter(-6447715);
                    } else {
                        mainCameraMi14U.flashToggleButton.setClickable(true);
                        mainCameraMi14U.flashToggleButton.setImageResource(R.drawable.ic_flash_off);
                        mainCameraMi14U.flashToggleButton.setColorFilter(-1);
                        mainCameraMi14U.frontFlashMode = "front_flash_off";
                    }
                }
            } else {
                if (mainCameraMi14U.flashButton != null) {
                    mainCameraMi14U.flashButton.setClickable(true);
                    mainCameraMi14U.flashButton.setVisibility(View.VISIBLE);
                }
                if (mainCameraMi14U.flashToggleButton != null) {
                    mainCameraMi14U.flashToggleButton.setVisibility(View.INVISIBLE);
                }
            }
            // Collage mode overrides the result above. The rear flash button is greyed out with
            // the same colour as the pro-mode toggle, and updateFlashIcon is skipped.
            if (mainCameraMi14U.collageModeActive) {
                if (mainCameraMi14U.flashButton != null) {
                    mainCameraMi14U.flashButton.setImageResource(R.drawable.ic_flash_useless);
                    mainCameraMi14U.flashButton.setColorFilter(-6447715);
                    mainCameraMi14U.flashButton.setClickable(false);
                    return;
                }
                return;
            }
            mainCameraMi14U.updateFlashIcon();
        } catch (Exception unused) {
        }
    }

    public CameraHolder cameraController2;

    public AnimatorSet blurAnimatorSet;

    public static void setupExposureSeekBar(MainCameraMi14UltraActivity mainCameraMi14U) {
        CameraHolder cameraHolder = mainCameraMi14U.cameraController2;
        int minIndex = cameraHolder.minZoomIndex;
        int maxIndex = cameraHolder.maxZoomIndex;
        float minExposure = cameraHolder.zoomValueAt(minIndex);
        float maxExposure = mainCameraMi14U.cameraController2.zoomValueAt(maxIndex);
        // One section per index step. A minimum index of -4 and a maximum of 4 give 8 sections,
        // with the end labels taken from zoomValueAt at those two indexes.
        int range = maxIndex - minIndex;

        ConfigBuilder configBuilder = mainCameraMi14U.bubbleSeekBar.getConfigBuilder();
        configBuilder.min = minExposure;
        configBuilder.progress = minExposure;
        configBuilder.max = maxExposure;
        configBuilder.progress = 0.0F;
        configBuilder.floatType = true;
        configBuilder.sectionCount = range;
        configBuilder.showSectionText = true;
        configBuilder.sectionTextPosition = 2;
        configBuilder.autoAdjustSectionMark = true;

        // Copy the builder's settings onto the seek bar
        BubbleSeekBar bar = configBuilder.seekBar;
        bar.min = minExposure;
        bar.max = maxExposure;
        bar.progress = 0.0F;
        bar.floatType = true;
        bar.trackSize = configBuilder.trackSize;
        bar.secondTrackSize = configBuilder.secondTrackSize;
        bar.thumbRadius = configBuilder.thumbRadius;
        bar.thumbRadiusOnDragging = configBuilder.thumbRadiusOnDragging;
        bar.trackColor = configBuilder.trackColor;
        bar.secondTrackColor = configBuilder.secondTrackColor;
        bar.thumbColor = configBuilder.thumbColor;
        bar.sectionCount = range;
        bar.showSectionMark = configBuilder.showSectionMark;
        bar.autoAdjustSectionMark = true;
        bar.showSectionText = true;
        bar.sectionTextSize = configBuilder.sectionTextSize;
        bar.sectionTextColor = configBuilder.sectionTextColor;
        bar.sectionTextPosition = 2;
        bar.sectionTextInterval = configBuilder.sectionTextInterval;
        bar.showThumbText = configBuilder.showThumbText;
        bar.thumbTextSize = configBuilder.thumbTextSize;
        bar.thumbTextColor = configBuilder.thumbTextColor;
        bar.showProgressInFloat = configBuilder.showProgressInFloat;
        long animDuration = configBuilder.animDuration;
        // A negative animation duration in the builder falls back to 200 ms, so the bar never gets
        // a negative duration.
        if (animDuration < 0L) {
            bar.animDuration = 200L;
        } else {
            bar.animDuration = animDuration;
        }
        bar.touchToSeek = configBuilder.touchToSeek;
        bar.seekStepSection = configBuilder.seekStepSection;
        bar.seekBySection = configBuilder.seekBySection;
        bar.bubbleColor = configBuilder.bubbleColor;
        bar.bubbleTextSize = configBuilder.bubbleTextSize;
        bar.bubbleTextColor = configBuilder.bubbleTextColor;
        bar.alwaysShowBubble = configBuilder.alwaysShowBubble;
        bar.alwaysShowBubbleDelay = configBuilder.alwaysShowBubbleDelay;
        bar.hideBubble = configBuilder.hideBubble;
        bar.rtl = configBuilder.rtl;
        bar.initConfigByPriority();
        bar.calculateRadiusOfBubble();
        // Reports the new progress to whatever listener the bar already has, before the new
        // listeners below replace it. That existing listener must be a NightModeHelper or null, or
        // the cast throws.
        BubbleSeekBar.ProgressListener listener = bar.progressListener;
        if (listener != null) {
            int progress = bar.getProgress();
            float progressFloat = bar.getProgressFloat();
            ((NightModeHelper) listener).onProgressChanged(bar, progress, progressFloat);
            BubbleSeekBar.ProgressListener finishListener = bar.progressListener;
            bar.getProgress();
            bar.getProgressFloat();
            if ((NightModeHelper) finishListener == null) {
                throw new NullPointerException();
            }
        }
        bar.configBuilder = null;
        bar.requestLayout();

        // Both helpers get the same range and minIndex used for sectionCount, so their section
        // numbering lines up with the bar.
        mainCameraMi14U.bubbleSeekBar.setCustomSectionTextArray(new BottomPanelHelper(mainCameraMi14U, range, minIndex));
        mainCameraMi14U.bubbleSeekBar.setOnProgressChangedListener(new NightModeHelper(mainCameraMi14U, range, minIndex));
    }

    public static void restoreCameraState(MainCameraMi14UltraActivity mainCameraMi14U) {
        TextView tvNoCamera = (TextView) mainCameraMi14U.findViewById(R.id.show_message);
        if (tvNoCamera != null) {
            tvNoCamera.setVisibility(View.GONE);
        }
        // A named filter wins over the plain filter type. The plain type is applied only when the
        // name or the type is null. glRender must be non-null here.
        if (mainCameraMi14U.currentFilterName != null && mainCameraMi14U.currentFilterType != null) {
            mainCameraMi14U.glRender.applyNamedFilter(mainCameraMi14U.currentFilterName, mainCameraMi14U.currentFilterType);
        } else {
            mainCameraMi14U.glRender.applyFilterType(mainCameraMi14U.currentFilter);
        }
        // Effects are reapplied in a fixed order: style filter first, then glasses, then online
        // effect, and at most one of them runs. cameraListener replaces currentFilter2 when both
        // are set. Any reapplied effect sets beautySuspended, and none clears it.
        if (mainCameraMi14U.currentFilter2 != null) {
            if (mainCameraMi14U.cameraListener != null) {
                mainCameraMi14U.applyStyleFilter(mainCameraMi14U.cameraListener);
                mainCameraMi14U.beautySuspended = true;
            } else {
                mainCameraMi14U.applyStyleFilter(mainCameraMi14U.currentFilter2);
                mainCameraMi14U.beautySuspended = true;
            }
        } else if (mainCameraMi14U.currentGlassesItem != null) {
            mainCameraMi14U.applyGlassesEffect(mainCameraMi14U.currentGlassesItem);
            mainCameraMi14U.beautySuspended = true;
        } else if (mainCameraMi14U.cameraCallback != null) {
            mainCameraMi14U.applyOnlineEffect(mainCameraMi14U.cameraCallback);
            mainCameraMi14U.beautySuspended = true;
        } else {
            mainCameraMi14U.beautySuspended = false;
        }
        // A beauty level or exposure of 0 is not reapplied, so the renderer keeps whatever value
        // it already has for those.
        if (mainCameraMi14U.beautyLevel != 0) {
            mainCameraMi14U.glRender.applyBeautyLevel(mainCameraMi14U, mainCameraMi14U.beautyLevel);
        }
        if (mainCameraMi14U.pendingExposureValue != 0) {
            mainCameraMi14U.glRender.setExposure(mainCameraMi14U.pendingExposureValue);
        }
    }

    public void hideFocusPanel() {
        this.focusLayout.setSelected(false);
        this.focusButton.setImageResource(R.drawable.ic_focus);
        this.focusButton.setColorFilter(-1);
        this.colorRecycler.setVisibility(4);
        this.focusLabel.setTextColor(getResources().getColor(R.color.white));
    }

    public final void resetRecordProgress() {
        this.recordProgress = 0;
        View progressView = this.progressBar;
        if (progressView != null) {
            // A zero-duration animation resets any leftover scale at once, before the progress bar
            // is cleared and hidden.
            progressView.animate().scaleX(1.0F).scaleY(1.0F).setDuration(0L).start();
            this.progressBar.setProgress(0);
            this.progressBar.setVisibility(4);
        }
    }

    public void playShutterFlash() {
        View view = this.dividerView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            // Sizes the flash overlay to the preview's margins, width and height, so the flash
            // covers exactly the preview area.
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) this.previewContainer.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.dividerView.getLayoutParams();
            layoutParams2.topMargin = layoutParams.topMargin;
            layoutParams2.bottomMargin = layoutParams.bottomMargin;
            layoutParams2.width = layoutParams.width;
            layoutParams2.height = layoutParams.height;
            this.dividerView.setLayoutParams(layoutParams2);
        }

        // Any running flash is cancelled first, so shots taken in quick succession do not stack
        // alpha animations on the same view.
        AnimatorSet animatorSet = this.animatorSet3;
        if (animatorSet != null) {
            animatorSet.cancel();
            this.animatorSet3 = null;
        }

        this.animatorSet3 = new AnimatorSet();
        // 100 ms in total, fading from transparent to fully opaque and back. The listener added
        // after start still fires, because the set cannot finish before it is attached.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this.dividerView, "alpha", 0.0f, 0.5f, 1.0f, 0.5f, 0.0f);
        this.animatorSet3.setDuration(100);
        this.animatorSet3.play(alphaAnim);
        this.animatorSet3.start();
        this.animatorSet3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                View view = MainCameraMi14UltraActivity.this.dividerView;
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public void playShutterFlashWithAd() {
        showadinte();
        View view = this.dividerView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.previewContainer.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.dividerView.getLayoutParams();
            layoutParams2.topMargin = layoutParams.topMargin;
            layoutParams2.bottomMargin = layoutParams.bottomMargin;
            layoutParams2.width = layoutParams.width;
            layoutParams2.height = layoutParams.height;
            this.dividerView.setLayoutParams(layoutParams2);
        }

        // Uses focusAnimatorSet rather than animatorSet3, so this variant and playShutterFlash
        // never cancel each other's animation.
        AnimatorSet animatorSet = this.focusAnimatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
            this.focusAnimatorSet = null;
        }

        this.focusAnimatorSet = new AnimatorSet();
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this.dividerView, "alpha", 0.0f, 0.5f, 1.0f, 0.5f, 0.0f);
        this.focusAnimatorSet.setDuration(100);
        this.focusAnimatorSet.play(alphaAnim);
        this.focusAnimatorSet.start();
        this.focusAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                View view = MainCameraMi14UltraActivity.this.dividerView;
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public AnimatorSet animatorSet3;

    public void hideWhiteBalancePanel() {
        this.whiteBalanceLayout.setSelected(false);
        this.whiteBalanceButton.setImageResource(R.drawable.ic_white_balance);
        this.whiteBalanceButton.setColorFilter(-1);
        this.filterRecycler2.setVisibility(4);
        this.subtitleMarquee.setTextColor(getResources().getColor(R.color.white));
    }

    public AnimatorSet focusAnimatorSet;

    public void hideIsoPanel() {
        this.isoLayout.setSelected(false);
        this.isoButton.setImageResource(R.drawable.ic_iso);
        this.isoButton.setColorFilter(-1);
        this.colorRecyclerView.setVisibility(4);
        this.isoLabel.setTextColor(getResources().getColor(R.color.white));
    }

    public RecyclerView filterRecycler2;
    public OnlineScenesEffectAdapter onlineScenesAdapter;

    public OnlineEffectAdapter onlineEffectAdapter;
    public LinearLayout bottomLayout;
    public ImageButton whiteBalanceButton, sceneButton;

    public LinearLayout whiteBalanceLayout;
    public MarqueeTextView subtitleMarquee;

    public void hideSceneSelector() {
        this.bottomLayout.setSelected(false);
        this.sceneButton.setImageResource(R.drawable.ic_scene);
        this.sceneButton.setColorFilter(-1);
        this.glassesRecycler.setVisibility(4);
        this.sceneLabel.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Collapses every settings panel back to its unselected white-icon state, then hides the
     * countdown text, focus image and bottom bar.
     */
    public void hideAllPanels() {
        hideIsoPanel();
        hideSceneSelector();
        resetColorButton();
        hideWhiteBalancePanel();
        hideExposurePanel();
        hideFocusPanel();
        this.countdownText.setVisibility(4);
        this.focusImage.setVisibility(4);
        this.bottomBarView.setVisibility(4);
    }

    public final void stopVideoRecording() {
        // Does nothing unless video mode is on. The end_record_video broadcast goes out before the
        // renderer stops recording.
        if (this.isVideoMode) {
            StaticHelpers.sendBroadcastAction("end_record_video", LocalBroadcastManager.getInstance(this));
            this.glRender.stopRecording();
            this.isVideoMode = false;
            // Aspect ratios above 1.8 use the tall record icon: 2160/1080 = 2.0 picks
            // ic_record_s8, while 16:9 = 1.78 picks ic_record. The floating button always gets
            // ic_record.
            if (aspectRatio > 1.8d) {
                this.takePhotoButton.setImageResource(R.drawable.ic_record_s8);
            } else {
                this.takePhotoButton.setImageResource(R.drawable.ic_record);
            }
            this.floatingCameraButton.setImageResource(R.drawable.ic_record);
            resetMoreButton();
        }
    }

    public boolean isCaptureReady() {
        // Requires both hasFlash and zoomSupported on the camera holder. cameraController2 must be
        // non-null.
        return this.hasFlash && this.cameraController2.zoomSupported;
    }

    public ScrollView scrollView;

    public boolean isVideoMode = false;

    public TakePhotoButton takePhotoButton;

    /**
     * Does nothing when glRender is null. For the rear camera it only restores the saved exposure,
     * which defaults to 0, and the front flash preference is left untouched.
     */
    public static void restoreFlashMode(MainCameraMi14UltraActivity mainCameraMi14U) {
        if (mainCameraMi14U.glRender != null) {
            if (!mainCameraMi14U.glRender.frontCamera) {
                int rearCameraExposure = PreferenceManager.getDefaultSharedPreferences(mainCameraMi14U).getInt("rear_camera_exposure", 0);
                // Posted to the decor view so the exposure is applied on the UI thread 200 ms
                // after this call returns.
                mainCameraMi14U.getWindow().getDecorView().postDelayed(new RearExposureTask(mainCameraMi14U, rearCameraExposure), 200L);
                return;
            }

            int frontCameraExposure = PreferenceManager.getDefaultSharedPreferences(mainCameraMi14U).getInt("front_camera_exposure", 0);
            // The front flash mode defaults to off. An unrecognised saved value matches none of
            // the branches below, so flashEnabled and the toggle icon keep their previous state.
            mainCameraMi14U.frontFlashMode = PreferenceManager.getDefaultSharedPreferences(mainCameraMi14U).getString("preference_front_flash", "front_flash_off");
            if (mainCameraMi14U.frontFlashMode.equals("front_flash_off")) {
                CameraMi14UltraApplication.flashEnabled = false;

                // Settings mode 0 uses the food-style off icon. Every other mode uses the plain
                // off icon.
                if (CameraSettings.mode == 0) {
                    mainCameraMi14U.flashToggleButton.setImageResource(R.drawable.ic_food_flash_off);
                    mainCameraMi14U.flashToggleButton.setColorFilter(-1);
                } else {
                    mainCameraMi14U.flashToggleButton.setImageResource(R.drawable.ic_flash_off);
                    mainCameraMi14U.flashToggleButton.setColorFilter(-1);
                }

                return;
            }

            if (mainCameraMi14U.frontFlashMode.equals("front_flash_on")) {
                CameraMi14UltraApplication.flashEnabled = true;

                mainCameraMi14U.flashToggleButton.setImageResource(R.drawable.ic_flash_on);
                StaticHelpers.setButtonColorFilter(mainCameraMi14U, R.color.s10_accent_color, mainCameraMi14U.flashToggleButton);

                return;
            }

            // LED mode keeps flashEnabled false, like the off branch. Only front_flash_on sets it
            // true. The saved front exposure is applied 200 ms later through FaceOverlay.
            if (mainCameraMi14U.frontFlashMode.equals("front_led_on")) {
                CameraMi14UltraApplication.flashEnabled = false;

                mainCameraMi14U.flashToggleButton.setImageResource(R.drawable.ic_led_on);
                mainCameraMi14U.flashToggleButton.setColorFilter(mainCameraMi14U.getResources().getColor(R.color.s10_accent_color));

                mainCameraMi14U.getWindow().getDecorView().postDelayed(new FaceOverlay(mainCameraMi14U, frontCameraExposure), 200L);
            }
        }
    }

}
