package com.camera.mi9.function.main.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.base.common.ui.ToastUtil;
import com.blankj.utilcode.util.PermissionUtils;
import com.camera.mi9.R;
import com.camera.mi9.function.main.billing.client.BillingCallback;
import com.camera.mi9.function.main.camera.CameraController;
import com.camera.mi9.function.main.camera.CameraController.CameraRestartRunnable;
import com.camera.mi9.function.main.camera.CameraController.CameraStopRunnable;
import com.camera.mi9.function.main.effect.data.cloud.api.ActiveController;
import com.camera.mi9.function.main.glessential.GLCameraController;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.indicator.IndicatorState;
import com.camera.mi9.function.main.sticker.StickerView;
import com.camera.mi9.function.main.ui.module.CircleProgressBar;
import com.camera.mi9.function.main.ui.module.TakePhotoButton;
import com.camera.mi9.function.main.util.FileNameUtil;
import com.camera.mi9.function.main.util.ScreenUtil;
import com.image.singleselector.util.DensityUtils;
import java.util.ArrayList;
import java.util.TimerTask;

/**
 * The timer tasks below run on java.util.Timer threads and hand their work to the UI thread with
 * runOnUiThread or a Handler message, so view changes happen only on the main thread.
 */
public class MainMixActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener, View.OnTouchListener, BillingCallback, ActiveController.EffectListener {
    public static float zoomLevel;
    public static float hideCollageMode;
    public static float aspectRatio;
    /**
     * Volatile so a write from one thread is seen by the others; hideCountdown and pausePreview
     * both reset it to 0.
     */
    private volatile int captureState = 0;
    /**
     * Picks the gap between continuous shots in hideCountdown: 0 grabs a frame at once, 1 waits
     * 125 ms, 2 waits 500 ms and 3 waits 2000 ms. The default of 2 gives 500 ms.
     */
    int timerDelayMode = 2;
    public boolean collageEnabled = false;
    public boolean shutterPressed;
    public ImageButton shutterButton;
    public AnimatorSet hideAnimator;
    public boolean cancelPhotoTimer = false;
    public GLCameraController glController;
    public GLRender glRender;
    String frontFlashMode = "front_flash_off";
    public boolean cancelCollageTimer;
    public View previewView;
    public boolean burstMode = false;
    public long lastShutterTime;
    SeekBar exposureSeekBar;
    boolean continuousShooting;
    boolean mediaCodecSupported;
    FloatingCameraButton floatingCameraButton;
    CircleProgressBar progressRing;
    StickerView stickerView;
    private TextView hintText2;
    RelativeLayout bottomBar;
    RecyclerView filterList;
    RecyclerView effectList;
    RecyclerView effectList2;
    CaptureScheduler captureScheduler;
    ImageButton flashButton;
    ImageButton flashButton2;
    long recordStartTime;
    TakePhotoButton takePhotoButton;
    private LinearLayout bottomBar2;
    boolean isRecordPending;
    ObjectAnimator recordAnimator;
    private FrameLayout previewOverlay;

    /**
     * Fires on the Timer thread and hops to the UI thread. The null check on shutterTimerTask
     * means a task that was cleared before it ran does nothing.
     */
    final class ShutterTask extends TimerTask {
        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainMixActivity.this.shutterTimerTask != null) {
                        hideCountdown();
                    }
                }
            });
        }
    }

    /**
     * Runs the shutter action. With cancelPhotoTimer set it toggles video recording, using
     * collageEnabled as the on/off flag. Otherwise it either takes continuous shots or pauses the
     * preview for a single shot. IndicatorState 5 takes the press-to-record branch instead. Any
     * exception shows an error toast and clears the gallery loading state.
     */
    private void hideCountdown() {
        try {
            captureState = 0;
            if (IndicatorState.getState() != 5) {
                if (cancelPhotoTimer) {
                    if (!collageEnabled) {
                        // Recording needs the microphone. Without it the user is asked, and
                        // nothing starts on this press.
                        if (!PermissionUtils.isGranted("android.permission.RECORD_AUDIO")) {
                            requestMicrophonePermission();
                        } else {
                            collageEnabled = true;
                            if (takePhotoButton != null) {
                                // Screens taller than 1.8 use the _s8 drawable variants; the same
                                // test picks the icons in every branch below.
                                if (aspectRatio > 1.8) {
                                    takePhotoButton.setImageResource(R.drawable.ic_record_end_s8);
                                } else {
                                    takePhotoButton.setImageResource(R.drawable.ic_record_end);
                                }
                            }
                            if (floatingCameraButton != null) {
                                floatingCameraButton.setImageResource(R.drawable.ic_record_end);
                            }
                            // The flag and both icons are already in the recording state when this
                            // returns, and startRecording is not called.
                            if (!mediaCodecSupported) {
                                handleFilePath(getString(R.string.not_support_media_codec));
                                return;
                            }
                            if (glRender != null) {
                                // The callback is installed before startRecording so it is in
                                // place when the file is saved. A null path skips the gallery
                                // update.
                                glRender.saveCallback = new FileNameUtil.MediaSaveCallback() {
                                    @Override
                                    public final void onSaved(final String str) {
                                        if (str != null) {
                                            // The gallery scan waits 500 ms and then runs on a
                                            // worker thread. Only the view changes go back to the
                                            // UI thread.
                                            getWindow().getDecorView().postDelayed(new Runnable() {
                                                public final void run() {
                                                    cancelCollageTimer = true;
                                                    new Thread(new Runnable() {
                                                        public final void run() {
                                                            FileNameUtil.scanFile(getApplicationContext(), str);
                                                            updateGalleryThumbnail();
                                                            runOnUiThread(new Runnable() {
                                                                public final void run() {
                                                                    findViewById(R.id.ll_video_time).setAlpha(1.0f);
                                                                    if (recordAnimator != null) {
                                                                        recordAnimator.cancel();
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    }).start();
                                                }
                                            }, 500L);
                                        }
                                    }
                                };
                            }
                            if (glController != null) {
                                glController.startRecording();
                                disableMoreButton();
                            }
                        }
                    } else {
                        collageEnabled = false;
                        if (glController != null) {
                            glController.stopRecording();
                            resetMenuState();
                        }
                        if (takePhotoButton != null) {
                            if (MainMixActivity.this.aspectRatio > 1.8) {
                                takePhotoButton.setImageResource(R.drawable.ic_record_s8);
                            } else {
                                takePhotoButton.setImageResource(R.drawable.ic_record);
                            }
                        }
                        if (floatingCameraButton != null) {
                            floatingCameraButton.setImageResource(R.drawable.ic_record);
                        }
                    }
                } else {
                    if (isMenuOpen()) {
                        closeMenu();
                    }
                    shutterPressed = true;
                    if (continuousShooting) {
                        if (timerDelayMode == 0) {
                            // Mode 0 reads and flips the frame inside the task queued on glRender,
                            // so the bitmap comes from the renderer's own turn. Errors while
                            // stopping or restarting the camera are swallowed, so the bitmap is
                            // still submitted.
                            glRender.queueRenderTask(new Runnable() {
                                @Override
                                public final void run() {
                                    glRender.prepareSnapshot();
                                    Bitmap frameBitmap = glRender.readFrameBitmap();
                                    Bitmap flipBitmap = glRender.flipBitmap(frameBitmap);
                                    CameraController cameraController = glController.cameraController;
                                    try {
                                        if (!cameraController.isClosed && !CameraApplication.isCapturing && cameraController.activity != null) {
                                            // The camera is stopped on the UI thread only when it
                                            // is open and no capture is running. A restart is then
                                            // posted 120 ms later. Without an activity the camera
                                            // is only stopped.
                                            cameraController.activity.runOnUiThread(new CameraStopRunnable(cameraController));
                                        }
                                        if (cameraController.activity != null) {
                                            cameraController.activity.getWindow().getDecorView().postDelayed(new CameraRestartRunnable(cameraController), 120L);
                                        } else {
                                            cameraController.stopCamera();
                                        }
                                    } catch (Exception ignored) {
                                    }
                                    captureScheduler.submit(flipBitmap);
                                }
                            });
                        } else if (timerDelayMode == 3) {
                            captureScheduler.schedule(2000L);
                        } else if (timerDelayMode == 2) {
                            captureScheduler.schedule(500L);
                        } else if (timerDelayMode == 1) {
                            captureScheduler.schedule(125L);
                        }
                    } else {
                        pausePreview();
                    }
                }
            } else if (CameraApplication.isCameraReady && !continuousShooting) {
                // Press-to-record mode: a second press ends the pending clip
                if (isRecordPending) {
                    if (CameraApplication.isTimerPending) {
                        CameraApplication.isTimerPending = false;
                        if (takePhotoButton != null) {
                            if (aspectRatio > 1.8) {
                                takePhotoButton.setImageResource(R.drawable.ic_record_s8);
                            } else {
                                takePhotoButton.setImageResource(R.drawable.ic_record);
                            }
                        }
                        // Clips shorter than 1200 ms or longer than 10000 ms stop after a delay of
                        // 1900 minus the elapsed time. For example, 500 ms elapsed gives a 1400 ms
                        // delay, so the clip ends about 1.9 s after it started. Past 10000 ms the
                        // delay is negative, and Handler treats that as 0.
                        if (System.currentTimeMillis() - recordStartTime < 1200L
                                || System.currentTimeMillis() - recordStartTime > 10000L) {
                            getWindow().getDecorView().postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    MainMixActivity.clearRecordingState();
                                    cancelTimers();
                                    resetProgressRing();
                                    if (glController != null) {
                                        glController.stopRecording();
                                        resetMenuState();
                                    }
                                }
                            }, 1900L - (System.currentTimeMillis() - recordStartTime));
                        } else {
                            cancelTimers();
                            resetProgressRing();

                            if (glController != null) {
                                glController.stopRecording();
                                resetMenuState();
                            }

                        }
                    } else {
                        // The recording never started, so the pending start message 275 is removed
                        // before it fires.
                        uiHandler.removeMessages(275);
                        cancelTimers();
                        resetProgressRing();
                    }
                    // Reset on both paths so the next press starts a new clip.
                    isRecordPending = false;
                } else {
                    try {
                        if (!PermissionUtils.isGranted("android.permission.RECORD_AUDIO")) {
                            requestMicrophonePermission();
                        } else {
                            if (isStickerMode()) {
                                stickerView.clear();
                            }
                            hideExposureControls();
                            hideCountdownText();
                            progressRing.setVisibility(View.VISIBLE);
                            // The ring grows to 1.3 for ratios between 1.8 and 1.9, and to 1.2
                            // otherwise. Message 275 is sent after 350 ms, the same length as the
                            // scale animation.
                            if (aspectRatio > 1.8 && aspectRatio < 1.9) {
                                progressRing.animate().scaleX(1.3f).scaleY(1.3f).setDuration(350L).start();
                            } else {
                                progressRing.animate().scaleX(1.2f).scaleY(1.2f).setDuration(350L).start();
                            }
                            uiHandler.sendEmptyMessageDelayed(275, 350L);
                            isRecordPending = true;
                        }
                    } catch (Exception ignored) {
                    }
                }

            }
        } catch (Exception e) {
            try {
                ToastUtil.makeText(this, getResources().getString(R.string.error)).show();
            } catch (Exception ignored) {
            }
            setGalleryLoading(false);
        }
    }

    /**
     * Maps the camera's exposure range onto a seek bar that starts at 0. For example, min -12 and
     * max 12 give a bar max of 24, and exposure 0 sits at progress 12. Any exception, or a null
     * controller or null settings, leaves the bar unconfigured.
     */
    public final void setupExposureSeekBar() {
        try {
            final CameraController cameraController = glController.cameraController;
            if (cameraController == null) {
                return;
            }
            final CameraController.CameraSettings settings = cameraController.getSettings();
            if (settings == null) {
                return;
            }
            if (settings.supported) {
                exposureSeekBar.setMax(settings.maxExposure - settings.minExposure);
                exposureSeekBar.setProgress(cameraController.getExposure() - settings.minExposure);
                exposureSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public final void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Locks on the controller and writes only while exposureReady is set. A
                        // RuntimeException from the camera becomes a toast instead of a crash.
                        synchronized (cameraController) {
                            if (cameraController.exposureReady) {
                                try {
                                    cameraController.setExposure(settings.minExposure + progress);
                                } catch (RuntimeException exception) {
                                    try {
                                        ToastUtil.makeText(MainMixActivity.this, getResources().getString(R.string.failed_to_adjust_exposure_compensation)).show();
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public final void onStopTrackingTouch(SeekBar seekBar) {
                        // The raw bar progress, not the exposure value, is stored under both the
                        // front and rear keys.
                        int progress = seekBar.getProgress();
                        PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).edit().putInt("front_camera_exposure", progress).apply();
                        PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).edit().putInt("rear_camera_exposure", progress).apply();
                        MainMixActivity.hideControlsLater(MainMixActivity.this);
                    }
                });
                exposureSeekBar.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public final boolean onTouch(View view, MotionEvent event) {
                        // Returning false lets the seek bar still handle the touch. On the rear
                        // camera this listener only hides the controls and cancels the pending
                        // auto-hide.
                        if (!glRender.isFrontCamera) {
                            if (isExposureVisible()) {
                                hideExposureControls();
                            }
                            MainMixActivity.cancelExposureHide(MainMixActivity.this);
                        }
                        return false;
                    }
                });
                // Both branches leave the camera at exposure 0, whatever progress the bar shows.
                cameraController.setExposure(0);
            } else {
                cameraController.setExposure(0);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * With the front camera and flash on, the overlay is shown and the screen brightness reset
     * before the camera pauses.
     */
    final void pausePreview() {
        captureState = 0;
        if (glController != null) {
            CameraController cameraController = glController.cameraController;
            if (cameraController != null) {
                if (glRender != null) {
                    if (glRender.isFrontCamera && CameraApplication.isFlashEnabled) {
                        previewOverlay.setVisibility(View.VISIBLE);
                        resetScreenBrightness();
                    }
                }
                cameraController.pauseCamera();
            }
        }
    }

    /**
     * Copies the preview container's margins and size onto previewView so the dark flash covers
     * the same area.
     */
    public final void playFocusAnimation() {
        if (previewView != null) {
            previewView.setVisibility(View.VISIBLE);
            previewView.setBackgroundColor(0x80000000);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) previewContainer.getLayoutParams();
            RelativeLayout.LayoutParams flipLp = (RelativeLayout.LayoutParams) previewView.getLayoutParams();
            flipLp.topMargin = layoutParams.topMargin;
            flipLp.bottomMargin = layoutParams.bottomMargin;
            flipLp.width = layoutParams.width;
            flipLp.height = layoutParams.height;
            previewView.setLayoutParams(flipLp);
        }
        // A running flash is cancelled first so two never overlap on the same view.
        if (pendingAnimator != null) {
            pendingAnimator.cancel();
            pendingAnimator = null;
        }
        pendingAnimator = new AnimatorSet();
        // Alpha goes 0, 0.5, 1, 0.5, 0 within 100 ms. The listener is added after start but still
        // runs, because the end callback comes later on the main thread. It then hides the view.
        ObjectAnimator fade = ObjectAnimator.ofFloat(previewView, "alpha", 0f, 0.5f, 1f, 0.5f, 0f);
        pendingAnimator.setDuration(100L);
        pendingAnimator.play(fade);
        pendingAnimator.start();
        pendingAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (previewView != null) {
                    previewView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Posts to the UI thread, so it can be called from any thread.
     */
    public final void resetRecordingUi() {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (hdrWaitView != null) {
                    hdrWaitView.setVisibility(View.GONE);
                }

                if (hdrLoadingView != null) {
                    hdrLoadingView.b();
                }

                if (animatorSet != null) {
                    animatorSet.cancel();
                    MainMixActivity.releaseLoadingAnimator(MainMixActivity.this);
                }
            }
        });
    }

    /**
     * The preference holds whole seconds as a string: "3" gives 3000 ms. A missing key gives "0",
     * and a non-numeric value falls back to 0.
     */
    private long getTimerDelayMillis() {
        String timerValue = PreferenceManager.getDefaultSharedPreferences(this).getString("preference_timer", "0");
        long delayMillis = 0L;
        try {
            delayMillis = Integer.parseInt(timerValue) * 1000L;
        } catch (NumberFormatException ignored) {
        }
        return delayMillis;
    }

    /**
     * Does nothing while burstMode is set. It sets burstMode itself, so repeated calls only open
     * the panel once.
     */
    final void openSettingsPanel() {
        float translationy = 0;
        if (!burstMode) {
            cancelToast();
            hideCountdownText();
            hideExposureControls();
            zoomLensLayout.setVisibility(View.INVISIBLE);
            settingsPanel.setVisibility(View.VISIBLE);
            settingsPanel.animate().setDuration(250L).translationY(0.0F);
            burstMode = true;
            if (colorTemperatureButton.isSelected()) {
                findViewById(R.id.sb_color_temperature).setVisibility(View.INVISIBLE);
            }
            colorTemperatureButton.setVisibility(View.INVISIBLE);
            beautyButton.setVisibility(View.INVISIBLE);
            switchCameraButton.setVisibility(View.INVISIBLE);
            stickerButton.setVisibility(View.INVISIBLE);

            galleryThumb.setVisibility(View.INVISIBLE);
            autoCollageButton.setVisibility(android.view.View.INVISIBLE);
            // On the front camera with flashButton2 selected, the exposure controls are hidden
            // too.
            if (glRender != null && glRender.isFrontCamera) {
                if (flashButton2 != null && flashButton2.isSelected()) {
                    exposureSeekBar.setVisibility(View.INVISIBLE);
                    exposureLockButton.setVisibility(View.INVISIBLE);
                    exposureLowIcon.setVisibility(View.INVISIBLE);
                    bottomImage.setVisibility(View.INVISIBLE);
                }
            }

            // Lift distance for the shutter depends on the screen ratio and whether the scroll panel shows
            if (settingsScroll != null && settingsScroll.getVisibility() == View.VISIBLE) {
                if (MainMixActivity.this.aspectRatio > 2.05) {
                    if (ScreenUtil.hasNavigationBar(MainMixActivity.this) && ScreenUtil.isFullScreen) {
                        translationy = -com.blankj.utilcode.util.d.a(247.0f);
                    } else {
                        translationy = -com.blankj.utilcode.util.d.a(237.0f);
                    }
                } else if (MainMixActivity.this.aspectRatio > 1.9 && MainMixActivity.this.aspectRatio <= 2.05) {
                    if (ScreenUtil.hasNavigationBar(MainMixActivity.this) && ScreenUtil.isFullScreen) {
                        translationy = -com.blankj.utilcode.util.d.a(237.0f);
                    } else {
                        translationy = -com.blankj.utilcode.util.d.a(227.0f);
                    }
                } else if (MainMixActivity.this.aspectRatio > 1.8) {

                    if (ScreenUtil.isFullScreen) {
                        translationy = -com.blankj.utilcode.util.d.a(238.0f);
                    } else {
                        translationy = -com.blankj.utilcode.util.d.a(192.0f);

                    }
                } else if (MainMixActivity.this.aspectRatio > 1.6) {

                    translationy = -com.blankj.utilcode.util.d.a(247.0f);
                } else if (MainMixActivity.this.aspectRatio > 1.52) {
                    translationy = -com.blankj.utilcode.util.d.a(255.0f);
                } else {
                    translationy = -com.blankj.utilcode.util.d.a(265.0f);

                }
            } else {
                if (MainMixActivity.this.aspectRatio > 2.05) {
                    if (ScreenUtil.hasNavigationBar(MainMixActivity.this) && ScreenUtil.isFullScreen) {
                        translationy = -com.blankj.utilcode.util.d.a(167.0f);
                    } else {
                        translationy = -com.blankj.utilcode.util.d.a(157.0f);
                    }
                } else if (MainMixActivity.this.aspectRatio > 1.9 && MainMixActivity.this.aspectRatio <= 2.05) {
                    if (ScreenUtil.hasNavigationBar(MainMixActivity.this) && ScreenUtil.isFullScreen) {
                        translationy = -com.blankj.utilcode.util.d.a(157.0f);
                    } else {
                        translationy = -com.blankj.utilcode.util.d.a(147.0f);
                    }
                } else if (MainMixActivity.this.aspectRatio > 1.8) {

                    if (ScreenUtil.isFullScreen) {
                        translationy = -com.blankj.utilcode.util.d.a(158.0f);
                    } else {
                        translationy = -com.blankj.utilcode.util.d.a(112.0f);

                    }
                } else if (MainMixActivity.this.aspectRatio > 1.6) {

                    translationy = -com.blankj.utilcode.util.d.a(167.0f);
                } else if (MainMixActivity.this.aspectRatio > 1.52) {
                    translationy = -com.blankj.utilcode.util.d.a(175.0f);
                } else {
                    translationy = -com.blankj.utilcode.util.d.a(185.0f);

                }
            }


            // The running animation is cancelled first so the new lift starts from the current
            // position.
            takePhotoButton.animate().cancel();
            takePhotoButton.animate().setListener(hideListener).translationY(translationy).scaleX(0.9F).scaleY(0.9F).setDuration(250L).start();
            takePhotoButton.setBusy(false);
            progressRing.animate().setListener(hideListener).translationY(translationy).scaleX(0.9F).scaleY(0.9F).setDuration(250L).start();
            hintText.animate().translationY(translationy).setDuration(250L).start();
            if (clearButton.getVisibility() == View.VISIBLE) {
                // When clearButton shows, the thumbnail is lifted 50 dp more. Duration 0 makes the
                // thumbnail and auxiliary layout jump rather than animate.
                galleryThumb.animate().translationY(translationy - DensityUtils.dp2px(this, 50.0F)).setDuration(0L).start();
            } else {
                galleryThumb.animate().translationY(translationy).setDuration(0L).start();
            }
            findViewById(R.id.filter_auxiliary_layout).animate().translationY(translationy).setDuration(0L).start();
            findViewById(R.id.indicator_layout).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Pages are a fixed list of prebuilt views. Each view is its own key, so isViewFromObject
     * compares identity. A view that already has a parent makes addView throw
     * IllegalStateException.
     */
    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> arrayList) {
            views = arrayList;
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int position) {
            View view = views.get(position);
            viewGroup.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
            // Removed from the container only. The list keeps the view for when the page is
            // instantiated again.
            viewGroup.removeView(views.get(position));
        }

        @Override
        public final int getCount() {
            return views.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }

    /**
     * Sends message 274 from the Timer thread. It does nothing when uiHandler is null.
     */
    final class UiMessageTask extends TimerTask {
        private UiMessageTask() {
        }

        UiMessageTask(byte marker) {
            this();
        }

        public final void run() {
            if (uiHandler != null) {
                uiHandler.sendEmptyMessage(274);
            }
        }
    }

    /**
     * This and the following countdown tasks behave the same way. On the UI thread they end the
     * countdown and hide its text, but only while countdownTask is non-null, so a countdown
     * cleared in the meantime is left alone.
     */
    final class CountdownFinishTask extends TimerTask {
        private CountdownFinishTask() {
        }

        CountdownFinishTask(byte marker) {
            this();
        }

        public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    if (countdownTask != null) {
                        MainMixActivity.finishCountdown(MainMixActivity.this);
                        countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class CountdownHideTask extends TimerTask {
        private CountdownHideTask() {
        }

        CountdownHideTask(byte marker) {
            this();
        }

        public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    if (countdownTask != null) {
                        MainMixActivity.finishCountdown(MainMixActivity.this);
                        countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class CountdownStopTask extends TimerTask {
        private CountdownStopTask() {
        }

        CountdownStopTask(byte marker) {
            this();
        }

        public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    if (countdownTask != null) {
                        MainMixActivity.finishCountdown(MainMixActivity.this);
                        countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class CountdownEndTask extends TimerTask {
        private CountdownEndTask() {
        }

        CountdownEndTask(byte marker) {
            this();
        }

        public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    if (countdownTask != null) {
                        MainMixActivity.finishCountdown(MainMixActivity.this);
                        countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class CountdownDoneTask extends TimerTask {
        private CountdownDoneTask() {
        }

        CountdownDoneTask(byte marker) {
            this();
        }

        public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    if (countdownTask != null) {
                        MainMixActivity.finishCountdown(MainMixActivity.this);
                        countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class CountdownCloseTask extends TimerTask {
        private CountdownCloseTask() {
        }

        CountdownCloseTask(byte marker) {
            this();
        }

        public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    if (countdownTask != null) {
                        MainMixActivity.finishCountdown(MainMixActivity.this);
                        countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Sends message 273 from the Timer thread. It does nothing when idleHandler is null.
     */
    final class IdleMessageTask extends TimerTask {
        private IdleMessageTask() {
        }

        IdleMessageTask(byte marker) {
            this();
        }

        public final void run() {
            if (idleHandler != null) {
                idleHandler.sendEmptyMessage(273);
            }
        }
    }
}
