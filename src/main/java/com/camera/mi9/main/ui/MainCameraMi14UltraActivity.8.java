package com.camera.mi9.main.ui;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.core.base.action.CameraActionHost;
import app.camera.core.base.device.CameraHolder;
import app.camera.core.base.effect.online.param.node.ParamEffectNode;
import app.camera.core.base.helper.CameraMode;
import app.camera.core.base.helper.CollageController;
import app.camera.preview.CameraPreview;
import app.camera.core.base.preview.PreviewCaptureTask;
import app.camera.core.base.preview.PreviewResetTask;
import app.camera.core.base.settings.CameraSettings;
import app.camera.core.base.util.PermissionUtil;
import app.display.core.toast.ToastHelper;
import app.image.core.screen.DensityUtils;
import com.applovin.mediation.MaxAdListener;
import com.camera.mi9.R;
import com.camera.mi9.main.flyu.OnlineGlassesEffectAdapter;
import com.camera.mi9.main.glessential.GLRender;
import com.camera.mi9.main.sticker.StickerView;
import com.camera.mi9.main.ui.module.CircleProgressBar;
import com.camera.mi9.main.ui.module.TakePhotoButton;
import com.camera.mi9.main.ui.seekbar.BubbleSeekBar;
import com.common.code.util.PermissionUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import legacy.support.base.common.util.AppUtils;

// This section handles the shutter, recording start and stop, the post-capture
// UI updates and the timer tasks used to hide transient views.
public class MainCameraMi14UltraActivity extends AppCompatActivity implements ParamEffectNode.ParamEffectListener, View.OnClickListener, View.OnTouchListener, SensorEventListener, CameraActionHost.CameraActionListener, MaxAdListener {
    public static float aspectRatio;
    public BubbleSeekBar bubbleSeekBar;
    public FloatingCameraButton floatingCameraButton;
    public ImageButton switchButton;
    public ImageView thumbnailImage;
    public StickerView stickerView;
    public boolean isRecording;
    public boolean isCapturing2;
    public boolean captureReady;
    public boolean awaitingGallery;
    public List<String> settingValues;
    public CollageController collageController;
    public CameraHolder cameraController2;
    public FrameLayout previewContainer2;
    public boolean collageModeActive;
    public RecyclerView effectRecycler2;
    public RecyclerView effectRecycler3;
    public OnlineGlassesEffectAdapter glassesEffectAdapter;
    public LinearLayout optionsLayout;
    public RecyclerView filterRecycler;
    public ImageButton flashButton;
    public ObjectAnimator fadeAnimator2;
    public TakePhotoButton takePhotoButton;
    public MarqueeTextView marqueeText;
    public ImageButton timerButton;
    public ImageButton ratioButton;
    public ImageButton settingsButton;
    public LinearLayoutManager effectLayoutManager4;
    public LinearLayout bottomBar;
    public LinearLayoutManager filterLayoutManager;
    public long recordStartTime2;
    public RecyclerView stickerRecycler;
    public CircleProgressBar progressBar;
    public List<String> effectNames;
    public ImageButton galleryButton;
    public int viewWidth;
    public int viewHeight;
    public GLRender glRender;
    public List<String> effectNames2;
    public String flashMode = "flash_off";
    public boolean capturing = false;
    public boolean isVideoMode = false;
    public boolean settingsVisible = false;
    public boolean mirrorEnabled = false;
    /**
     * Volatile so writes from the UI thread are seen by other threads without locking.
     */
    public volatile int autoFocusState = 0;
    public final Timer hintTimer = new Timer();
    public final Timer countdownTimer = new Timer();
    /**
     * Written from tasks posted by the timers, so it is volatile like autoFocusState.
     */
    public volatile int beautyPanelState = 0;
    public int frameCount = 0;
    public ArrayList<String> savedPaths = new ArrayList<>();

    public class HideCountTextTask extends TimerTask {
        public HideCountTextTask() {
        }

        @Override // java.util.TimerTask, java.lang.Runnable
        public void run() {
            // TimerTask runs on the Timer's own thread, so the view change is posted to the UI
            // thread.
            MainCameraMi14UltraActivity.this.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    // Does nothing once hideHintTask is null. When it acts, it resets
                    // beautyPanelState and hides the countdown text.
                    if (MainCameraMi14UltraActivity.this.hideHintTask != null) {
                        MainCameraMi14UltraActivity.this.beautyPanelState = 0;
                        MainCameraMi14UltraActivity.this.countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    public class GridHideTask extends TimerTask {
        public GridHideTask() {
        }

        @Override // java.util.TimerTask, java.lang.Runnable
        public void run() {
            // Same body as HideCountTextTask. It only acts while hideHintTask is non-null and
            // hides the same countdown text.
            MainCameraMi14UltraActivity.this.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    if (MainCameraMi14UltraActivity.this.hideHintTask != null) {
                        MainCameraMi14UltraActivity.this.beautyPanelState = 0;
                        MainCameraMi14UltraActivity.this.countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    public final void handleShutterClick() {
        try {
            View ll_video_time = findViewById(R.id.ll_video_time);
            final RelativeLayout.LayoutParams record_params = (RelativeLayout.LayoutParams) ll_video_time.getLayoutParams();
            // Index 12 must exist. A shorter list throws, and the outer catch turns that into the
            // error toast.
            if (settingValues.get(12).equals("night_on")) {
                record_params.topMargin = DensityUtils.dpToPx(30.0f);
            } else {
                record_params.topMargin = DensityUtils.dpToPx(5.0f);
            }
            ll_video_time.setLayoutParams(record_params);
            autoFocusState = 0;
            // Mode 5 toggles on isCapturing2. The first tap queues a start and the next tap stops
            // or cancels it. Nothing happens unless the camera is ready and collage mode is off.
            if (CameraSettings.cameraMode == 5) {
                if (CameraMi14UltraApplication.cameraReady && !collageModeActive) {
                    if (!isCapturing2) {
                        try {
                            if (!PermissionUtils.isGranted("android.permission.RECORD_AUDIO")) {
                                requestAudioPermission();
                            } else {
                                // Stickers on screen are cleared before a recording is queued.
                                if (hasStickers()) {
                                    stickerView.clear();
                                }
                                applyCameraSettings();
                                hideTipAndAd();
                                progressBar.setVisibility(View.VISIBLE);
                                // Only ratios strictly between 1.8 and 1.9 get the larger 1.3
                                // scale. The icon checks below use a plain greater-than-1.8 test.
                                if (aspectRatio > 1.8d && aspectRatio < 1.9d) {
                                    progressBar.animate().scaleX(1.3f).scaleY(1.3f).setDuration(350L).start();
                                } else {
                                    progressBar.animate().scaleX(1.2f).scaleY(1.2f).setDuration(350L).start();
                                }
                                // The start is posted 350 ms later, matching the progress bar
                                // scale animation above. A second tap within that window reaches
                                // the removeMessages(275) branch.
                                recordHandler.sendEmptyMessageDelayed(275, 350L);
                                isCapturing2 = true;
                            }
                        } catch (Exception e3) {
                        }
                        // Returns whether or not recording was queued. Without audio permission
                        // isCapturing2 stays false, so the next tap tries again.
                        return;
                    }
                    if (CameraMi14UltraApplication.shutterPending) {
                        CameraMi14UltraApplication.shutterPending = false;
                        if (takePhotoButton != null) {
                            if (aspectRatio > 1.8d) {
                                takePhotoButton.setImageResource(R.drawable.ic_record_s8);
                            } else {
                                takePhotoButton.setImageResource(R.drawable.ic_record);
                            }
                        }
                        // Stopping is deferred when under 1200 ms or over 10000 ms have passed, to
                        // 1900 ms after the start. E.g. 500 ms elapsed gives a 1400 ms delay. Past
                        // 10000 ms the delay is negative and Handler clamps it to zero, so the
                        // stop runs on the next loop pass. Between 1200 and 10000 ms it stops at
                        // once.
                        if (System.currentTimeMillis() - recordStartTime2 < 1200 || System.currentTimeMillis() - recordStartTime2 > 10000) {
                            // Keep the recording running long enough before stopping it
                            getWindow().getDecorView().postDelayed(new Runnable() {
                                @Override // java.lang.Runnable
                                public void run() {
                                    isSquareModeEnabled(MainCameraMi14UltraActivity.this);
                                    cancelPendingTimers();
                                    hideShutterProgress();
                                    if (cameraController2 != null) {
                                        cameraController2.stopRecording();
                                        resetMoreButton();
                                    }
                                }
                            }, 1900L - (System.currentTimeMillis() - recordStartTime2));
                        } else {
                            cancelPendingTimers();
                            hideShutterProgress();
                            if (cameraController2 != null) {
                                cameraController2.stopRecording();
                                resetMoreButton();
                            }
                        }
                    } else {
                        // No stop is needed here. Removing message 275 cancels a start still
                        // queued from the first tap if it has not fired within its 350 ms.
                        recordHandler.removeMessages(275);
                        cancelPendingTimers();
                        hideShutterProgress();
                    }
                    // Reached after both the stop and the cancel paths, so the next tap in mode 5
                    // starts over.
                    isCapturing2 = false;
                    return;
                }
                return;
            }
            // In this branch isVideoMode marks a recording in progress. A tap stops it when true
            // and starts it when false.
            if (this.capturing) {
                if (this.isVideoMode) {
                    this.isVideoMode = false;
                    if (this.cameraController2 != null) {
                        this.cameraController2.stopRecording();
                        resetMoreButton();
                    }
                    if (takePhotoButton != null) {
                        if (aspectRatio > 1.8d) {
                            takePhotoButton.setImageResource(R.drawable.ic_record_s8);
                        } else {
                            takePhotoButton.setImageResource(R.drawable.ic_record);
                        }
                    }
                    // The floating button always uses the plain record icon, whatever the aspect
                    // ratio.
                    FloatingCameraButton floatingCameraButton2 = this.floatingCameraButton;
                    if (floatingCameraButton2 != null) {
                        floatingCameraButton2.setImageResource(R.drawable.ic_record);
                    }
                } else if (!PermissionUtils.isGranted("android.permission.RECORD_AUDIO")) {
                    requestAudioPermission();
                } else {
                    this.isVideoMode = true;
                    if (takePhotoButton != null) {
                        if (aspectRatio > 1.8d) {
                            takePhotoButton.setImageResource(R.drawable.ic_record_end_s8);
                        } else {
                            takePhotoButton.setImageResource(R.drawable.ic_record_end);
                        }
                    }
                    FloatingCameraButton floatingCameraButton3 = this.floatingCameraButton;
                    if (floatingCameraButton3 != null) {
                        floatingCameraButton3.setImageResource(R.drawable.ic_record_end);
                    }
                    // Recording starts only when isRecording is set. Otherwise the unsupported
                    // media codec message is shown and isVideoMode stays true.
                    if (this.isRecording) {
                        if (this.glRender != null) {
                            // The save callback is set before startRecording so it is in place
                            // when the file is written. A null path does nothing. A real path is
                            // scanned and the thumbnail refreshed 800 ms later.
                            this.glRender.saveListener = new PermissionUtil.SaveCallback() {
                                @Override
                                public void onSaved(final String videoPath) {
                                    if (videoPath != null) {
                                        MainCameraMi14UltraActivity.this.getWindow().getDecorView().postDelayed(new Runnable() {
                                            @Override // java.lang.Runnable
                                            public void run() {
                                                MainCameraMi14UltraActivity.this.awaitingGallery = true;
                                                AppUtils.scanMediaFile(MainCameraMi14UltraActivity.this.getApplicationContext(), videoPath);
                                                loadLastThumbnail();
                                                MainCameraMi14UltraActivity.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        MainCameraMi14UltraActivity.this.findViewById(R.id.ll_video_time).setAlpha(1.0f);
                                                        if (fadeAnimator2 != null) {
                                                            fadeAnimator2.cancel();
                                                        }
                                                        loadLastThumbnail();
                                                    }
                                                });
                                            }
                                        }, 800L);
                                    }
                                }
                            };
                        }
                        if (this.cameraController2 != null) {
                            this.cameraController2.startRecording();
                            disableMoreButton();
                        }
                    } else {
                        runOnUiThread(new CameraMode(this, getString(R.string.not_support_media_codec)));
                    }
                }
            } else {
                if (isButtonSelected()) {
                    clearButtonSelection();
                }
                // Set before either the collage or the single shot path runs.
                this.captureReady = true;
                if (this.collageModeActive) {
                    // frameCount 0 captures at once. 3, 2 and 1 start countdowns of 2000, 500 and
                    // 125 ms. Any other value does nothing.
                    if (this.frameCount == 0) {
                        // Reading back the frame needs the GL thread, so render, capture and
                        // rotate all run there in that order.
                        this.glRender.runOnGlThread(new Runnable() {
                            @Override
                            public void run() {
                                MainCameraMi14UltraActivity.this.glRender.renderFrame();
                                Bitmap bitmap = MainCameraMi14UltraActivity.this.glRender.captureFrame();
                                Bitmap bitmap1 = MainCameraMi14UltraActivity.this.glRender.rotateFrame(bitmap);
                                CameraPreview preview = MainCameraMi14UltraActivity.this.cameraController2.preview;
                                try {
                                    // Capture feedback is skipped when the preview is suppressed,
                                    // the shutter is muted or there is no activity.
                                    if (!preview.suppressed && !CameraMi14UltraApplication.shutterMuted && preview.activity != null) {
                                        preview.activity.runOnUiThread(new PreviewCaptureTask(preview));
                                    }
                                    // Without an activity there is nowhere to post the delayed
                                    // reset, so it is reset right away.
                                    if (preview.activity != null) {
                                        preview.activity.getWindow().getDecorView().postDelayed(new PreviewResetTask(preview), 120L);
                                    } else {
                                        preview.reset();
                                    }
                                } catch (Exception e3) {
                                }
                                // Runs even if the feedback block above threw, because that
                                // exception is swallowed.
                                collageController.addPhoto(bitmap1);
                            }
                        });
                    } else if (this.frameCount == 3) {
                        this.collageController.startCountdown(2000L);
                    } else if (this.frameCount == 2) {
                        this.collageController.startCountdown(500L);
                    } else if (this.frameCount == 1) {
                        this.collageController.startCountdown(125L);
                    }
                } else {
                    takePicture();
                }
            }
        } catch (Exception e4) {
            try {
                ToastHelper.makeText(this, getResources().getString(R.string.error), 0).show();
            } catch (Exception e5) {
            }
            setGalleryPulse(false);
        }
    }

}
