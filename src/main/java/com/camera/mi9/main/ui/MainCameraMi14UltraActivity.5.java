package com.camera.mi9.main.ui;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.features.camera.core.actions.CameraActionHost;
import app.features.camera.core.device.CameraDevice;
import app.effect.resource.EffectRegistry;
import app.features.camera.core.graphics.nodes.param.base.ParamEffectNode;
import app.features.camera.core.hardware.CameraHolder;
import app.features.camera.core.settings.CameraSettings;
import app.features.camera.core.tasks.CameraSwitchRunnable;
import app.features.camera.core.tasks.ModeSwitchRunnable;
import app.features.camera.core.utils.ScreenUtil;
import com.applovin.mediation.MaxAdListener;
import com.camera.mi9.R;
import com.camera.mi9.main.flyu.OnlineGlassesEffectAdapter;
import com.camera.mi9.main.flyu.OnlineNewEffectAdapter;
import com.camera.mi9.main.glessential.GLRender;
import com.camera.mi9.main.ui.adapter.ISOAdapter;
import com.camera.mi9.main.ui.module.TakePhotoButton;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 相機主頁面
 */
public class MainCameraMi14UltraActivity extends AppCompatActivity implements ParamEffectNode.ParamEffectListener, View.OnClickListener, View.OnTouchListener, SensorEventListener, CameraActionHost.CameraActionListener, MaxAdListener {

    /**
     * Static, so these flags are shared by every instance of this activity and outlive any single
     * one. resetForCameraSwitch clears both switch flags together.
     */
    public static boolean cameraSwitchPending;
    public static boolean cameraSwitchAnimating;
    /**
     * Starts true and is cleared by the first switchCaptureMode call that is not blocked by the
     * interaction lock.
     */
    public static boolean firstModeSwitchPending = true;

    public ISOAdapter isoAdapter;
    public ImageView proModeHintImage;
    public View bottomBarView;
    public TimerTask hideHintTask;
    public SeekBar exposureSeekBar;

    // Mask animations: 1:1 -> 4:3
    public AnimatorSet ratio4x3FromSquareAnimator;
    // Mask animations: 1:1 -> 1:1
    public AnimatorSet squareStayAnimator;
    public LinearLayout settingsLayout;
    public CameraHolder cameraHolder;
    // Mask animations: 4:3 -> 4:3
    public AnimatorSet ratio4x3StayAnimator;
    public FrameLayout previewContainer;
    // Mask animations: 4:3 -> 1:1
    public AnimatorSet squareFrom4x3Animator;
    public boolean isActivityPaused;
    public RecyclerView effectRecyclerView;
    public StickerTabAdapter stickerTabAdapter;
    // Mask animations: full -> 4:3
    public AnimatorSet ratio4x3FromFullAnimator;
    public RecyclerView effectRecycler2;
    public OnlineGlassesEffectAdapter onlineGlassesAdapter;
    // Mask animations: full -> 1:1
    public AnimatorSet squareFromFullAnimator;
    public RecyclerView effectRecycler3;
    public LinearLayout exposureLayout;
    public LinearLayout adjustLayout;
    public OnlineNewEffectAdapter onlineNewAdapter;
    public LinearLayout effectTabLayout;
    public boolean proModeVisible;
    public ImageButton switchCameraButton;
    public ObjectAnimator fadeAnimator;
    public AnimatorSet maskAnimatorSet;
    public ImageView focusImage;
    public TakePhotoButton takePhotoButton;
    public ImageButton moreButton;
    public ImageButton flashButton;
    public LinearLayout video4kLayout;
    public ImageButton modeButton;
    public ImageButton filterButton;
    public LinearLayout square1440Layout;
    public LinearLayout bottomLayout;
    public ImageButton beautyButton;
    public LinearLayoutManager effectLayoutManager;
    public FrameLayout overlayContainer;
    public FrameLayout cameraSwitchMask;
    public ImageButton exposureButton;
    public ImageButton settingsButton;
    public TextView flashText;
    public RecyclerView colorList;
    public FrameLayout maskView;

    // Current preview ratio: 1:1
    public boolean isRatio1x1;
    // Current preview ratio: full screen
    public boolean isRatioFull;
    public GLRender glRender;
    public LinearLayout toolbarLayout;

    //get capacity if front camera
    public EffectRegistry.EffectResource currentFilter = null;
    /**
     * Filter set aside when switchCaptureMode runs on the front camera. The rear-camera path
     * reapplies it but never clears it, so every later rear-camera mode switch applies it again.
     */
    public EffectRegistry.EffectResource savedFilter = null;

    public String flashMode = "flash_off";
    public boolean isVideoMode = false;
    public boolean isPreviewPaused = false;
    public boolean isCaptureRunning = false;
    public final Timer sleepTimer = new Timer();
    /**
     * Volatile so that a write on one thread is seen by reads on other threads without extra
     * locking.
     */
    public volatile int captureState = 0;
    public volatile int recordState = 0;
    /**
     * Cleared by showExposureControls after its first call, so initExposureSeekBar runs only once
     * per activity instance.
     */
    public boolean exposureSeekBarInitPending = true;
    public boolean isFirstStart = true;
    public boolean isFirstFocus = true;
    // Current preview ratio: 4:3
    public boolean isRatio4x3 = true;

    /**
     * Runs on the Timer's own thread, not the UI thread. Sending through the Handler moves the
     * work onto that handler's looper. A null handler means the tick is simply dropped.
     */
    public class HandlerPingTask extends TimerTask {
        @Override
        public void run() {
            // 檢查 sleepHandler 是否已被初始化
            Handler handler = MainCameraMi14UltraActivity.this.sleepHandler;
            if (handler != null) {
                // 273: ping message
                handler.sendEmptyMessage(273);
            }
        }
    }

    /**
     * Shows or hides the top and bottom masks for the chosen preview ratio ("1x1", "4x3", other = full).
     */
    public static void updateRatioMask(MainCameraMi14UltraActivity activity, String ratio) {
        // With the mask feature off, this method changes nothing at all, including the isRatio
        // flags. They then keep describing whatever ratio was last masked.
        if (CameraSettings.ratioMaskEnabled) {
            View maskTop = activity.findViewById(R.id.mask_square1);
            View maskBottom = activity.findViewById(R.id.mask_square2);
            activity.findViewById(R.id.indicator_layout);
            View beautyView = activity.findViewById(R.id.ib_beauty);
            View galleryView = activity.findViewById(R.id.civ_gallery);
            // View heights read here are 0 until the first layout pass. If this runs earlier, the
            // fit check below sees zero-height controls and zero top bar.
            int topBarHeight = activity.findViewById(R.id.top_bar).getHeight();
            int screenWidth = ScreenUtil.getScreenWidth();
            int screenHeight = ScreenUtil.getScreenHeight();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) maskTop.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) maskBottom.getLayoutParams();
            // The isRatio4x3, isRatio1x1 and isRatioFull flags record the ratio shown before this
            // call. They only choose which AnimatorSet runs. The mask geometry depends only on the
            // new ratio and on whether the controls fit.
            if (ratio.equals("1x1")) {
                if (activity.isRatio4x3) {
                    int beautyHeight = beautyView.getHeight();
                    // Height needed by the bottom controls: half the gallery view plus the beauty
                    // button, doubled.
                    int controlsHeight = (galleryView.getHeight() / 2 + beautyHeight) * 2;
                    int previewHeight = screenWidth * 4 / 3;
                    // The controls fit below a 4:3 preview placed under the top bar. In that case
                    // the preview is pushed down by topBarHeight. Otherwise it starts at the very
                    // top of the screen.
                    if (controlsHeight < screenHeight - previewHeight - topBarHeight) {
                        maskTop.setVisibility(View.VISIBLE);
                        maskBottom.setVisibility(View.VISIBLE);
                        layoutParams.topMargin = 0;
                        // The 1:1 area is centred inside the 4:3 preview. Example: screenWidth
                        // 1080 gives previewHeight 1440. The top mask is (1440 - 1080) / 2 = 180,
                        // or 300 with a 120 top bar.
                        int topMaskHeight = layoutParams.height = (previewHeight - screenWidth) / 2 + topBarHeight;
                        maskTop.setLayoutParams(layoutParams);
                        // The bottom mask starts right under the square and reaches the screen
                        // bottom. Example: with a 300 top mask and a 1080 square, topMargin is
                        // 1380. On a 2340-high screen its height is 960.
                        layoutParams1.height = screenHeight - (layoutParams1.topMargin = topMaskHeight + screenWidth);
                        maskBottom.setLayoutParams(layoutParams1);
                        // getHeight() still reports the size from the last layout pass, not the
                        // layout params just set. The slide-in distance is therefore the mask's
                        // previous height.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(maskTop, "translationY",
                                new float[]{-maskTop.getHeight(), 0.0F});
                        ObjectAnimator animator1 = ObjectAnimator.ofFloat(maskBottom, "translationY",
                                new float[]{maskBottom.getHeight(), 0.0F});
                        // Changing from another ratio animates over 80 ms. Staying in the same
                        // ratio uses 0 ms, so the masks snap into place.
                        activity.squareFrom4x3Animator.setDuration(80L);
                        activity.squareFrom4x3Animator.play(animator).with(animator1);
                        activity.squareFrom4x3Animator.start();
                    } else {
                        maskTop.setVisibility(View.VISIBLE);
                        maskBottom.setVisibility(View.VISIBLE);
                        layoutParams.topMargin = 0;
                        int topMaskHeight = layoutParams.height = (previewHeight - screenWidth) / 2;
                        maskTop.setLayoutParams(layoutParams);
                        layoutParams1.height = screenHeight - (layoutParams1.topMargin = topMaskHeight + screenWidth);
                        maskBottom.setLayoutParams(layoutParams1);
                        ObjectAnimator animator = ObjectAnimator.ofFloat(maskTop, "translationY",
                                new float[]{-maskTop.getHeight(), 0.0F});
                        ObjectAnimator animator1 = ObjectAnimator.ofFloat(maskBottom, "translationY",
                                new float[]{maskBottom.getHeight(), 0.0F});
                        activity.squareFrom4x3Animator.setDuration(80L);
                        activity.squareFrom4x3Animator.play(animator).with(animator1);
                        activity.squareFrom4x3Animator.start();
                    }
                    // Only the flag of the previous ratio is cleared here. With isRatio1x1 set
                    // below, exactly one flag stays true, provided exactly one was true on entry.
                    activity.isRatio4x3 = false;
                } else if (activity.isRatioFull) {
                    int beautyHeight = beautyView.getHeight();
                    int controlsHeight = (galleryView.getHeight() / 2 + beautyHeight) * 2;
                    int previewHeight = screenWidth * 4 / 3;
                    if (controlsHeight < screenHeight - previewHeight - topBarHeight) {
                        maskTop.setVisibility(View.VISIBLE);
                        maskBottom.setVisibility(View.VISIBLE);
                        layoutParams.topMargin = 0;
                        int topMaskHeight = layoutParams.height = (previewHeight - screenWidth) / 2 + topBarHeight;
                        maskTop.setLayoutParams(layoutParams);
                        layoutParams1.height = screenHeight - (layoutParams1.topMargin = topMaskHeight + screenWidth);
                        maskBottom.setLayoutParams(layoutParams1);
                        ObjectAnimator animator = ObjectAnimator.ofFloat(maskTop, "translationY",
                                new float[]{-maskTop.getHeight(), 0.0F});
                        ObjectAnimator animator1 = ObjectAnimator.ofFloat(maskBottom, "translationY",
                                new float[]{maskBottom.getHeight(), 0.0F});
                        activity.squareFromFullAnimator.setDuration(80L);
                        activity.squareFromFullAnimator.play(animator).with(animator1);
                        activity.squareFromFullAnimator.start();
                    } else {
                        maskTop.setVisibility(View.VISIBLE);
                        maskBottom.setVisibility(View.VISIBLE);
                        layoutParams.topMargin = 0;
                        int topMaskHeight = layoutParams.height = (previewHeight - screenWidth) / 2;
                        maskTop.setLayoutParams(layoutParams);
                        layoutParams1.height = screenHeight - (layoutParams1.topMargin = topMaskHeight + screenWidth);
                        maskBottom.setLayoutParams(layoutParams1);
                        ObjectAnimator animator = ObjectAnimator.ofFloat(maskTop, "translationY",
                                new float[]{-maskTop.getHeight(), 0.0F});
                        ObjectAnimator animator1 = ObjectAnimator.ofFloat(maskBottom, "translationY",
                                new float[]{maskBottom.getHeight(), 0.0F});
                        activity.squareFromFullAnimator.setDuration(80L);
                        activity.squareFromFullAnimator.play(animator).with(animator1);
                        activity.squareFromFullAnimator.start();
                    }
                    activity.isRatioFull = false;
                } else {
                    int beautyHeight = beautyView.getHeight();
                    int controlsHeight = (galleryView.getHeight() / 2 + beautyHeight) * 2;
                    int previewHeight = screenWidth * 4 / 3;
                    if (controlsHeight < screenHeight - previewHeight - topBarHeight) {
                        maskTop.setVisibility(View.VISIBLE);
                        maskBottom.setVisibility(View.VISIBLE);
                        layoutParams.topMargin = 0;
                        int topMaskHeight = layoutParams.height = (previewHeight - screenWidth) / 2 + topBarHeight;
                        maskTop.setLayoutParams(layoutParams);
                        layoutParams1.height = screenHeight - (layoutParams1.topMargin = topMaskHeight + screenWidth);
                        maskBottom.setLayoutParams(layoutParams1);
                        ObjectAnimator animator = ObjectAnimator.ofFloat(maskTop, "translationY",
                                new float[]{-maskTop.getHeight(), 0.0F});
                        ObjectAnimator animator1 = ObjectAnimator.ofFloat(maskBottom, "translationY",
                                new float[]{maskBottom.getHeight(), 0.0F});
                        // Already square, or no flag set: masks are re-laid out without a visible
                        // slide.
                        activity.squareStayAnimator.setDuration(0L);
                        activity.squareStayAnimator.play(animator).with(animator1);
                        activity.squareStayAnimator.start();
                    } else {
                        maskTop.setVisibility(View.VISIBLE);
                        maskBottom.setVisibility(View.VISIBLE);
                        layoutParams.topMargin = 0;
                        int topMaskHeight = layoutParams.height = (previewHeight - screenWidth) / 2;
                        maskTop.setLayoutParams(layoutParams);
                        layoutParams1.height = screenHeight - (layoutParams1.topMargin = topMaskHeight + screenWidth);
                        maskBottom.setLayoutParams(layoutParams1);
                        ObjectAnimator animator = ObjectAnimator.ofFloat(maskTop, "translationY",
                                new float[]{-maskTop.getHeight(), 0.0F});
                        ObjectAnimator animator1 = ObjectAnimator.ofFloat(maskBottom, "translationY",
                                new float[]{maskBottom.getHeight(), 0.0F});
                        activity.squareStayAnimator.setDuration(0L);
                        activity.squareStayAnimator.play(animator).with(animator1);
                        activity.squareStayAnimator.start();
                    }
                }
                activity.isRatio1x1 = true;
            } else if (ratio.equals("4x3")) {
                if (activity.isRatioFull) {
                    int beautyHeight = beautyView.getHeight();
                    int controlsHeight = (galleryView.getHeight() / 2 + beautyHeight) * 2;
                    int previewHeight = screenWidth * 4 / 3;
                    // Screen height left below the 4:3 preview. The top bar and the bottom
                    // controls must share it.
                    int remainingHeight = screenHeight - previewHeight;
                    if (controlsHeight < remainingHeight - topBarHeight) {
                        maskTop.setVisibility(View.VISIBLE);
                        maskBottom.setVisibility(View.VISIBLE);
                        layoutParams.topMargin = 0;
                        // The top mask only covers the top bar. The bottom mask starts at
                        // topBarHeight + previewHeight. Example: 120 + 1440 = 1560, leaving 780 on
                        // a 2340 screen.
                        layoutParams.height = topBarHeight;
                        maskTop.setLayoutParams(layoutParams);
                        layoutParams1.height = screenHeight - (layoutParams1.topMargin = topBarHeight + previewHeight);
                        maskBottom.setLayoutParams(layoutParams1);
                        ObjectAnimator animator = ObjectAnimator.ofFloat(maskTop, "translationY",
                                new float[]{-maskTop.getHeight(), 0.0F});
                        ObjectAnimator animator1 = ObjectAnimator.ofFloat(maskBottom, "translationY",
                                new float[]{maskBottom.getHeight(), 0.0F});
                        activity.ratio4x3FromFullAnimator.setDuration(80L);
                        activity.ratio4x3FromFullAnimator.play(animator).with(animator1);
                        activity.ratio4x3FromFullAnimator.start();
                    } else {
                        maskTop.setVisibility(View.VISIBLE);
                        maskBottom.setVisibility(View.VISIBLE);
                        layoutParams.topMargin = 0;
                        // Controls do not fit with the top bar. The preview starts at 0, the top
                        // mask collapses to zero height, and the bottom mask covers everything
                        // under the 1440-high preview.
                        layoutParams.height = 0;
                        maskTop.setLayoutParams(layoutParams);
                        layoutParams1.topMargin = previewHeight;
                        layoutParams1.height = remainingHeight;
                        maskBottom.setLayoutParams(layoutParams1);
                        ObjectAnimator animator = ObjectAnimator.ofFloat(maskTop, "translationY",
                                new float[]{-maskTop.getHeight(), 0.0F});
                        ObjectAnimator animator1 = ObjectAnimator.ofFloat(maskBottom, "translationY",
                                new float[]{maskBottom.getHeight(), 0.0F});
                        activity.ratio4x3FromFullAnimator.setDuration(80L);
                        activity.ratio4x3FromFullAnimator.play(animator).with(animator1);
                        activity.ratio4x3FromFullAnimator.start();
                    }
                    activity.isRatioFull = false;
                } else if (activity.isRatio1x1) {
                    int beautyHeight = beautyView.getHeight();
                    int controlsHeight = (galleryView.getHeight() / 2 + beautyHeight) * 2;
                    int previewHeight = screenWidth * 4 / 3;
                    int remainingHeight = screenHeight - previewHeight;
                    if (controlsHeight < remainingHeight - topBarHeight) {
                        maskTop.setVisibility(View.VISIBLE);
                        maskBottom.setVisibility(View.VISIBLE);
                        layoutParams.topMargin = 0;
                        layoutParams.height = topBarHeight;
                        maskTop.setLayoutParams(layoutParams);
                        layoutParams1.height = screenHeight - (layoutParams1.topMargin = topBarHeight + previewHeight);
                        maskBottom.setLayoutParams(layoutParams1);
                        ObjectAnimator animator = ObjectAnimator.ofFloat(maskTop, "translationY",
                                new float[]{-maskTop.getHeight(), 0.0F});
                        ObjectAnimator animator1 = ObjectAnimator.ofFloat(maskBottom, "translationY",
                                new float[]{maskBottom.getHeight(), 0.0F});
                        // Coming from 1:1, the 4:3 masks are placed with a zero-length animation.
                        // Only the change from full screen slides.
                        activity.ratio4x3FromSquareAnimator.setDuration(0L);
                        activity.ratio4x3FromSquareAnimator.play(animator).with(animator1);
                        activity.ratio4x3FromSquareAnimator.start();
                    } else {
                        activity.getResources().getColor(R.color.translucent_bar_background);
                        maskTop.setVisibility(View.VISIBLE);
                        maskBottom.setVisibility(View.VISIBLE);
                        layoutParams.topMargin = 0;
                        layoutParams.height = 0;
                        maskTop.setLayoutParams(layoutParams);
                        layoutParams1.topMargin = previewHeight;
                        layoutParams1.height = remainingHeight;
                        maskBottom.setLayoutParams(layoutParams1);
                        ObjectAnimator animator = ObjectAnimator.ofFloat(maskTop, "translationY",
                                new float[]{-maskTop.getHeight(), 0.0F});
                        ObjectAnimator animator1 = ObjectAnimator.ofFloat(maskBottom, "translationY",
                                new float[]{maskBottom.getHeight(), 0.0F});
                        activity.ratio4x3FromSquareAnimator.setDuration(0L);
                        activity.ratio4x3FromSquareAnimator.play(animator).with(animator1);
                        activity.ratio4x3FromSquareAnimator.start();
                    }
                    activity.isRatio1x1 = false;
                } else {
                    int beautyHeight = beautyView.getHeight();
                    int controlsHeight = (galleryView.getHeight() / 2 + beautyHeight) * 2;
                    int previewHeight = screenWidth * 4 / 3;
                    int remainingHeight = screenHeight - previewHeight;
                    if (controlsHeight < remainingHeight - topBarHeight) {
                        maskTop.setVisibility(View.VISIBLE);
                        maskBottom.setVisibility(View.VISIBLE);
                        layoutParams.topMargin = 0;
                        layoutParams.height = topBarHeight;
                        maskTop.setLayoutParams(layoutParams);
                        layoutParams1.height = screenHeight - (layoutParams1.topMargin = topBarHeight + previewHeight);
                        maskBottom.setLayoutParams(layoutParams1);
                        ObjectAnimator animator = ObjectAnimator.ofFloat(maskTop, "translationY",
                                new float[]{-maskTop.getHeight(), 0.0F});
                        ObjectAnimator animator1 = ObjectAnimator.ofFloat(maskBottom, "translationY",
                                new float[]{maskBottom.getHeight(), 0.0F});
                        activity.ratio4x3StayAnimator.setDuration(0L);
                        activity.ratio4x3StayAnimator.play(animator).with(animator1);
                        activity.ratio4x3StayAnimator.start();
                    } else {
                        maskTop.setVisibility(View.VISIBLE);
                        maskBottom.setVisibility(View.VISIBLE);
                        layoutParams.topMargin = 0;
                        layoutParams.height = 0;
                        maskTop.setLayoutParams(layoutParams);
                        layoutParams1.topMargin = previewHeight;
                        layoutParams1.height = remainingHeight;
                        maskBottom.setLayoutParams(layoutParams1);
                        ObjectAnimator animator = ObjectAnimator.ofFloat(maskTop, "translationY",
                                new float[]{-maskTop.getHeight(), 0.0F});
                        ObjectAnimator animator1 = ObjectAnimator.ofFloat(maskBottom, "translationY",
                                new float[]{maskBottom.getHeight(), 0.0F});
                        activity.ratio4x3StayAnimator.setDuration(0L);
                        activity.ratio4x3StayAnimator.play(animator).with(animator1);
                        activity.ratio4x3StayAnimator.start();
                    }
                }
                activity.isRatio4x3 = true;
            } else {
                // Any ratio other than "1x1" or "4x3" is treated as full screen. Both masks are
                // hidden, nothing is animated, and the branches differ only in which flag they
                // clear.
                if (activity.isRatio4x3) {
                    maskTop.setVisibility(View.GONE);
                    maskBottom.setVisibility(View.GONE);
                    activity.getResources().getColor(R.color.translucent_bar_background);
                    activity.isRatio4x3 = false;
                } else if (activity.isRatio1x1) {
                    maskTop.setVisibility(View.GONE);
                    maskBottom.setVisibility(View.GONE);
                    activity.getResources().getColor(R.color.translucent_bar_background);
                    activity.isRatio1x1 = false;
                } else {
                    maskTop.setVisibility(View.GONE);
                    maskBottom.setVisibility(View.GONE);
                    activity.getResources().getColor(R.color.translucent_bar_background);
                }
                activity.isRatioFull = true;
            }
        }
    }

    /**
     * Reads the stored video size for the current camera, with a default chosen by the device memory.
     */
    public static String getVideoSize(MainCameraMi14UltraActivity activity) {
        // A stored preference always wins. The device memory only chooses the default used when
        // nothing is stored yet.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String videoSize;
        if (activity.glRender.isFrontCamera) {
            // Front camera: memorySize up to 1024 defaults to VGA, anything larger to HD. FHD is
            // never the front default.
            videoSize = CameraMi14UltraApplication.memorySize <= 1024L
                    ? defaultSharedPreferences.getString("front_camera_video_size", "video_size_vga")
                    : defaultSharedPreferences.getString("front_camera_video_size", "video_size_hd");
        } else {
            long memorySize = CameraMi14UltraApplication.memorySize;
            // Rear camera: up to 1024 defaults to VGA, 1025 to 2048 to HD, and above 2048 to FHD.
            videoSize = memorySize <= 1024L ? defaultSharedPreferences.getString("rear_camera_video_size", "video_size_vga")
                    : memorySize > 1024L && memorySize <= 2048L
                    ? defaultSharedPreferences.getString("rear_camera_video_size", "video_size_hd")
                    : defaultSharedPreferences.getString("rear_camera_video_size", "video_size_fhd");
        }
        // The preference string is handed to resolveVideoSize, which produces the returned value.
        return activity.resolveVideoSize(videoSize);
    }

    /**
     * Resets UI state before a camera switch, then queues the switch itself through glRender.
     * Every UI change here happens before the task is posted.
     */
    public static void resetForCameraSwitch(MainCameraMi14UltraActivity activity) {
        cameraSwitchPending = false;
        cameraSwitchAnimating = false;
        ImageButton switchButton = activity.switchCameraButton;
        if (switchButton != null) {
            switchButton.setImageResource(R.drawable.selector_switch_camera);
        }
        // Only in capture mode 0, and only when isFrontCamera is already true, is the flash button
        // forced to its white "off" icon. Any exception is swallowed so the switch continues.
        if (CameraSettings.captureMode == 0) {
            try {
                if (activity.glRender.isFrontCamera) {
                    activity.flashButton.setImageResource(R.drawable.ic_flash_off);
                    activity.flashButton.setColorFilter(Color.WHITE);
                }
            } catch (Exception ignored) {}
        }
        activity.refreshControls();
        ((RelativeLayout) activity.findViewById(R.id.pro_mode)).animate().alpha(0.0F).setDuration(0L)
                .start();
        // A zero duration hides these panels immediately instead of fading them during the switch.
        activity.effectTabLayout.animate().alpha(0.0F).setDuration(0L).start();
        activity.exposureLayout.animate().alpha(0.0F).setDuration(0L).start();
        // maskView is looked up lazily, so it is set before CameraSwitchRunnable is queued.
        if (activity.maskView == null) {
            activity.maskView = (FrameLayout) activity.findViewById(R.id.mask_view);
        }
        activity.glRender.postTask(new CameraSwitchRunnable(activity));
    }

    public static void verifyActivity(MainCameraMi14UltraActivity activity) {
    }

    /**
     * The whole switch is skipped while ScreenUtil reports interaction as locked. In that case no
     * flag, panel or filter changes.
     */
    public static void switchCaptureMode(MainCameraMi14UltraActivity activity, int mode) {
        if (!ScreenUtil.isInteractionLocked(CameraMi14UltraApplication.appContext)) {
            firstModeSwitchPending = false;
            if (activity.isFlashMenuOpen()) {
                activity.closeFlashMenu();
            }
            // Open flash, effect, beauty and exposure panels are closed before the mode change is
            // queued.
            activity.hideEffectPanels();
            if (activity.flashButton.isSelected()) {
                activity.toggleFlashPanel();
            }
            if (activity.beautyButton.isSelected()) {
                activity.closeBeautyPanel();
            }
            if (activity.glRender.isFrontCamera) {
                // Front camera: remember the first registered effect and switch to passthrough
                EffectRegistry.EffectResource filter = activity.currentFilter;
                // Reference comparison: only the exact object at index 0 of EffectRegistry.effects
                // is swapped for a passthrough. Other filters stay applied on the front camera.
                if (filter != null && filter == EffectRegistry.effects.get(0)) {
                    activity.savedFilter = activity.currentFilter;
                    activity.applyFilter(new EffectRegistry.EffectResource("none", -1, "none", "passthrough"));
                }
                // Every mode switch on the front camera stores front flash as off, whatever it was
                // before.
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putString("preference_front_flash", "front_flash_off").apply();
            } else {
                EffectRegistry.EffectResource saved = activity.savedFilter;
                if (saved != null) {
                    activity.applyFilter(saved);
                }
            }
            activity.refreshControls();
            activity.updateModeUi();
            if (activity.isExposurePanelShown()) {
                activity.hideExposurePanel();
            }
            // Pro-mode panel visibility is only touched in capture mode 1. When it is shown, the
            // hint image is hidden.
            if (CameraSettings.captureMode == 1) {
                if (!activity.proModeVisible) {
                    activity.findViewById(R.id.pro_mode).setAlpha(0.0F);
                } else {
                    activity.findViewById(R.id.pro_mode).setAlpha(1.0F);
                    ImageView hintImage = activity.proModeHintImage;
                    if (hintImage != null) {
                        hintImage.setVisibility(View.GONE);
                    }
                }
            }
            // Posted last, so the UI changes above are already made when the mode switch task is
            // queued.
            activity.glRender.postTask(new ModeSwitchRunnable(activity, mode));
        }
    }

    public static void callUpdateTopBar(MainCameraMi14UltraActivity activity) {
        activity.updateTopBar();
    }

    public static void showExposureControls(MainCameraMi14UltraActivity activity) {
        // The range may be null. The panel is still shown, but the seek bar keeps its current
        // progress.
        CameraDevice.ExposureRange exposureRange = activity.cameraHolder.device.getExposureRange();
        if (activity.exposureSeekBarInitPending) {
            activity.initExposureSeekBar();
            activity.exposureSeekBarInitPending = false;
        }
        if (activity.isExposurePanelShown()) {
            activity.hideExposurePanel();
        }
        // The exposure seek bar is shown for 4500 ms.
        activity.showSeekBarTemporarily(4500L);
        if (exposureRange != null) {
            // The same "rear_camera_exposure" key is read for both cameras. With nothing stored,
            // the default is half the span: min -12 and max 12 give 12.
            int progress = PreferenceManager.getDefaultSharedPreferences(activity)
                    .getInt("rear_camera_exposure", (exposureRange.max - exposureRange.min) / 2);
            activity.exposureSeekBar.setProgress(progress);
        }
    }

    public static void callHideSettingsPanel(MainCameraMi14UltraActivity activity) {
        activity.hideSettingsPanel();
    }

    /**
     * In capture modes 4 and 5, shows the 4K and square 1440 options only where the device supports them.
     */
    public static void updateResolutionOptions(MainCameraMi14UltraActivity activity) {
        // Only capture modes 4 and 5 change these rows. In other modes both keep whatever
        // visibility they had.
        int captureMode = CameraSettings.captureMode;
        if (captureMode == 4 || captureMode == 5) {
            // The 4K row is always hidden on the front camera. The square 1440 row follows the
            // same stored flag on both cameras.
            if (activity.glRender.isFrontCamera) {
                activity.video4kLayout.setVisibility(View.GONE);
                if (PreferenceManager.getDefaultSharedPreferences(activity)
                        .getBoolean("is_support_preview_square_1440", false)) {
                    activity.square1440Layout.setVisibility(View.VISIBLE);
                } else {
                    activity.square1440Layout.setVisibility(View.GONE);
                }
            } else {
                if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_support_4k_record", false)) {
                    activity.video4kLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.video4kLayout.setVisibility(View.GONE);
                }
                if (PreferenceManager.getDefaultSharedPreferences(activity)
                        .getBoolean("is_support_preview_square_1440", false)) {
                    activity.square1440Layout.setVisibility(View.VISIBLE);
                } else {
                    activity.square1440Layout.setVisibility(View.GONE);
                }
            }
        }
    }

    public static void callUpdateModeUi(MainCameraMi14UltraActivity activity) {
        activity.updateModeUi();
    }

    public static void callRefreshControls(MainCameraMi14UltraActivity activity) {
        activity.refreshControls();
    }

    public static boolean isBusy(MainCameraMi14UltraActivity activity) {
        return false;
    }
}
