package com.camera.mi9.main.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAdListener;
import com.camera.mi9.R;
import com.camera.mi9.main.flyu.OnlineEffectAdapter;
import com.camera.mi9.main.flyu.OnlineFrameEffectAdapter;
import com.camera.mi9.main.flyu.OnlineGlassesEffectAdapter;
import com.camera.mi9.main.flyu.OnlineNewEffectAdapter;
import com.camera.mi9.main.flyu.OnlineScenesEffectAdapter;
import com.camera.mi9.main.flyu.OnlineSummerEffectAdapter;
import com.camera.mi9.main.glessential.GLRender;
import com.camera.mi9.main.glessential.GLRootView;
import com.camera.mi9.main.indicator.IndicatorScroller;
import com.camera.mi9.main.ui.adapter.ISOAdapter;
import com.camera.mi9.main.ui.seekbar.BubbleSeekBar;
import com.common.code.util.PermissionUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import lib.camera.engine.core.ads.CameraActionHost;
import lib.camera.engine.core.camera.CameraHolder;
import lib.camera.engine.core.gl.ads.state.AdStateHolder;
import app.effect.resource.EffectRegistry;
import lib.camera.engine.core.gl.filter.orientation.FilterManager;
import lib.camera.engine.core.gl.filter.param.node.ParamEffectNode;
import lib.camera.engine.core.gl.state.GlRenderState;
import app.camera.preview.CameraPreview;
import lib.camera.engine.core.settings.CameraSettings;
import lib.camera.engine.core.util.BitmapUtils;
import lib.camera.engine.core.util.FocusMoveNotifier;
import lib.camera.engine.core.util.ResolutionPicker;
import lib.camera.engine.core.util.render.RenderController;
import lib.download.core.DownloadHelper;
import lib.ui.common.counter.CounterHolder;
import lib.ui.common.toast.ToastHelper;

/**
 * Main camera screen. It receives touch, click, sensor, effect-parameter, camera-action and ad
 * callbacks. Its static fields outlive any single instance, so onDestroy resets them for the next
 * launch.
 */
public class MainCameraMi14UltraActivity extends AppCompatActivity implements ParamEffectNode.ParamEffectListener, View.OnClickListener,
        View.OnTouchListener, SensorEventListener, CameraActionHost.CameraActionListener, MaxAdListener {
    public static float lastTouchX;
    public static float lastTouchY;
    public static float overlayScaleX;
    public static float currentDistance;
    public static boolean isRatioFullScreen;
    /**
     * Static reference to the live activity. onDestroy sets it to null so a destroyed activity is
     * not kept reachable.
     */
    public static MainCameraMi14UltraActivity instance;
    public static boolean isCapturing;
    public static boolean isExposureLocked;
    public ISOAdapter isoAdapter;
    public boolean exposureAdjusted;
    public BubbleSeekBar seekBarIDK;
    public OrientationEventListener orientationListener;
    public SensorManager sensorManager;
    public AudioManager audioManager;
    public View overlayView;
    public ImageButton galleryButton;
    public TimerTask timerTask;
    public GLRootView glRootView;
    public Handler uiHandler;
    public Handler delayHandler;
    public FrameLayout previewContainer;
    public LinearLayout bottomBarContainer;
    public CameraHolder cameraController2;
    public AnimatorSet animatorSet;
    public FrameLayout rootContainer;
    public RecyclerView compareRecycleView;
    public OnlineEffectAdapter onlineEffectAdapter;
    public LinearLayout galleryContainer;
    public StickerTabAdapter stickerTabAdapter;
    public LinearLayout effectsPanel;
    public RecyclerView effectRecycleView;
    public OnlineGlassesEffectAdapter onlineGlassesAdapter;
    public RecyclerView filterRecycleView;
    public OnlineScenesEffectAdapter onlineScenesAdapter;
    public OnlineFrameEffectAdapter onlineFrameAdapter;
    public LinearLayout filterLayout;
    public CameraActionHost adManager;
    public OnlineNewEffectAdapter onlineNewAdapter;
    public ImageButton switchCameraButton;
    public OnlineSummerEffectAdapter onlineSummerAdapter;
    public ObjectAnimator fadeAnimator;
    public LinearLayout beautyPanel;
    public FilterManager filterManager;
    public ImageButton moreButton;
    public ParamEffectNode cameraListener2;
    public ImageButton exposureButton2;
    public RenderController renderController;
    public FrameLayout focusOverlay;
    public RecyclerView isoRecyclerView;
    public int currentBottomIndex;
    public ImageView zoomIcon;
    public List<String> isoValueList;
    public FrameLayout previewContainer2;
    public TextView hdLabel;
    public List<String> shutterSpeedListValues;
    public EffectRegistry.BeautyEffect cameraCallback = null;
    public EffectRegistry.EffectResource cameraListener = null;
    public boolean capturing = false;
    public boolean isVideoMode = false;
    public boolean isBottomPanelOpen = false;
    public double lastZoomValue = 0.0;
    public double negativeZoomOffset = 0.0;
    /**
     * Volatile because it may be read on a thread other than the one that writes it.
     */
    public volatile int focusState = 0;
    public boolean isLocked = false;
    public volatile int beautyState = 0;
    public ArrayList<String> recentEffects = new ArrayList<>();
    public ArrayList<String> recentFilters = new ArrayList<>();
    public boolean isAutoFocusEnabled = true;
    public boolean isActivityPaused = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. Message
     * 0 clears FocusMoveNotifier.isFocusMoving; onDestroy removes any pending 0 so no late clear
     * runs.
     */
    public Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                FocusMoveNotifier.isFocusMoving = false;
            }
        }
    };
    /**
     * Message 0 posts countdownRunnable back onto this same handler. onDestroy clears every
     * callback and message here, which stops the chain.
     */
    public Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                MainCameraMi14UltraActivity.this.countdownHandler.post(MainCameraMi14UltraActivity.this.countdownRunnable);
            }
        }
    };
    /**
     * onDestroy puts these four flags back to these starting values.
     */
    public boolean beautySmoothOn = true;
    public boolean beautyOtherOn = false;
    public boolean beautyFlag = false;
    public boolean beautyAuxOn = false;

    /**
     * Runs on a Timer thread, so the hint view is changed only inside runOnUiThread.
     */
    public class HideHintTimerTask extends TimerTask {
        public HideHintTimerTask() {
        }

        @Override
        public void run() {
            MainCameraMi14UltraActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainCameraMi14UltraActivity activity = MainCameraMi14UltraActivity.this;
                    // Checked on the UI thread. If hideHintTask is null by the time this runs, the
                    // hint is left as it is.
                    if (activity.hideHintTask != null) {
                        activity.hintState = 0;
                        MainCameraMi14UltraActivity.this.hintLabel.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver field stays null when it was never registered, and unregistering a receiver
        // that was never registered is not attempted.
        if (this.actionReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.actionReceiver);
        }
        CameraHolder cameraController = this.cameraController2;
        if (cameraController != null) {
            GLRender glRender = cameraController.glRender;
            if (glRender != null) {
                CameraPreview cameraPreview = glRender.cameraPreview;
                if (cameraPreview != null) {
                    // The camera is released only while the preview still runs, and this happens
                    // before the holder's own release below.
                    if (cameraPreview.previewRunning) {
                        cameraPreview.releaseCamera();
                    }
                }
            }
            this.cameraController2.release();
            CameraHolder cameraController2 = this.cameraController2;
            CameraPreview cameraPreview2 = cameraController2.cameraPreview;
            if (cameraPreview2 != null) {
                if (cameraPreview2.activity != null) {
                    // References back to the activity, views and listeners are cleared so the
                    // preview object does not keep this activity reachable.
                    cameraPreview2.activity = null;
                }
                if (cameraPreview2.glRootView != null) {
                    cameraPreview2.glRootView = null;
                }
                GLRender renderer2 = cameraPreview2.glRender;
                if (renderer2 != null) {
                    renderer2.release();
                }
                if (cameraPreview2.frameListener != null) {
                    cameraPreview2.frameListener = null;
                }
                if (cameraPreview2.photoListener != null) {
                    cameraPreview2.photoListener = null;
                }
                if (cameraPreview2.stateListener != null) {
                    cameraPreview2.stateListener = null;
                }
                if (cameraPreview2.burstListener != null) {
                    cameraPreview2.burstListener = null;
                }
                if (cameraPreview2.camera != null) {
                    cameraPreview2.camera.setFaceDetectionListener(null);
                }
                // These are static, so they would carry the last picture size into the next
                // instance unless zeroed.
                CameraPreview.pictureHeight = 0;
                CameraPreview.pictureWidth = 0;
            }
            GLRender glRender2 = cameraController2.glRender;
            if (glRender2 != null) {
                glRender2.release();
            }
            if (cameraController2.surfaceHolder != null) {
                cameraController2.surfaceHolder = null;
            }
            if (cameraController2.displayListener != null) {
                cameraController2.displayListener = null;
            }
            if (cameraController2.orientationHelper != null) {
                cameraController2.orientationHelper = null;
            }
            if (cameraController2.frameCallback != null) {
                cameraController2.frameCallback = null;
            }
            if (cameraController2.touchHandler != null) {
                cameraController2.touchHandler = null;
            }
            if (cameraController2.gestureDetector != null) {
                cameraController2.gestureDetector = null;
            }
            if (cameraController2.focusOverlay != null) {
                cameraController2.focusOverlay = null;
            }
            if (cameraController2.zoomOverlay != null) {
                cameraController2.zoomOverlay = null;
            }
            Handler handler2 = cameraController2.pendingHandler;
            if (handler2 != null) {
                // Only message 0 is removed from this handler; other message codes stay queued.
                handler2.removeMessages(0);
            }
            FocusMoveNotifier statusHolder = cameraController2.focusNotifier;
            if (statusHolder != null && statusHolder.listener != null) {
                statusHolder.listener = null;
            }
            FrameLayout frameLayout = cameraController2.overlayLayout;
            if (frameLayout != null) {
                frameLayout.removeAllViews();
                cameraController2.overlayLayout = null;
            }
        }
        FilterManager filterManager = this.filterManager;
        if (filterManager != null) {
            // The flag is cleared before the orientation listener is disabled, so the listener is
            // never disabled twice.
            if (filterManager.enabled) {
                filterManager.enabled = false;
                filterManager.orientationListener.disable();
            }
            this.filterManager = null;
        }
        RenderController renderController = this.renderController;
        if (renderController != null) {
            GLRender glRender3 = renderController.glRender;
            // Locks are taken as renderLock first, then stateLock. Any other code that holds both
            // must use the same order, or the threads can deadlock.
            synchronized (glRender3.renderLock) {
                if (glRender3.renderState != null) {
                    GlRenderState renderState = (GlRenderState) glRender3.renderState;
                    synchronized (renderState.stateLock) {
                        if (renderState.active) {
                            renderState.ready = false;
                            renderState.active = false;
                            if (renderState.outputStream != null) {
                                try {
                                    // A failed close is ignored, so teardown still clears the
                                    // source and the flags below.
                                    renderState.outputStream.close();
                                } catch (Exception e) {
                                }
                            }
                            renderState.previewSource = null;
                            CameraMi14UltraApplication.glReady = false;
                            renderState.running = false;
                        }
                    }
                    glRender3.renderState = null;
                }
            }
            // The render thread is stopped only after both locks are released and renderState is
            // null.
            renderController.renderThread.stopThread();
            this.renderController = null;
        }
        this.cameraListener2 = null;
        AdStateHolder adStateHolder = AdStateHolder.instance;
        if (adStateHolder != null) {
            adStateHolder.listener = null;
        }

        this.lastZoomValue = 0;
        this.negativeZoomOffset = 0;
        // Drops the pending countdown re-posts along with everything else on this handler.
        Handler handler3 = this.countdownHandler;
        if (handler3 != null) {
            handler3.removeCallbacksAndMessages(null);
        }
        DownloadHelper.DownloadHelperStats.instance.reset();
        beautySmoothOn = true;
        beautyOtherOn = false;
        beautyFlag = false;
        beautyAuxOn = false;
        exposureAdjusted = false;

        // Process-wide flags in other classes, reset so the next activity instance starts from
        // defaults.
        CameraMi14UltraApplication.pendingCollage = false;
        CameraMi14UltraApplication.pendingFlip = false;
        IndicatorScroller.selectionLocked = false;
        CameraSettings.savedFlagC = false;
        CameraSettings.savedFlagD = false;
        CameraSettings.savedFlagE = false;
        Handler handler4 = this.delayHandler;
        if (handler4 != null) {
            handler4.removeCallbacksAndMessages(null);
        }
        if (this.uiHandler != null) {
            this.uiHandler.getLooper().quit();
            this.uiHandler.removeCallbacksAndMessages(null);
        }
        if (this.sensorManager != null) {
            this.sensorManager = null;
        }
        CameraActionHost cal = this.adManager;
        if (cal != null) {
            cal.release();
            this.adManager = null;
        }
        GLRootView gLRootView = this.glRootView;
        if (gLRootView != null) {
            gLRootView.setOnSpreadHeightListener(null);
        }
        FrameLayout frameLayout2 = this.previewContainer;
        if (frameLayout2 != null) {
            frameLayout2.removeAllViews();
        }
        // Static touch and scale state is shared by every instance, so it is zeroed here rather
        // than left for the next one.
        isRatioFullScreen = false;
        lastTouchX = 0.0f;
        lastTouchY = 0.0f;
        overlayScaleX = 0.0f;
        currentDistance = 0.0f;
        instance = null;
        CounterHolder.counter = 0;
        this.mainHandler.removeMessages(0);

        cancelAnimators();
        System.gc();
        Runtime.getRuntime().gc();
        System.gc();
        Runtime.getRuntime().gc();
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK. When the preference fragment is showing, the default
        // handling takes the key.
        if (keyCode == 4) {
            ResolutionPicker videoSizePicker = (ResolutionPicker) getFragmentManager().findFragmentByTag("PREFERENCE_FRAGMENT");
            View collageBg = findViewById(R.id.rl_collage_bg);
            if (videoSizePicker != null) {
                return super.onKeyDown(keyCode, event);
            }

            // Back closes one layer per press: collage background, then beauty panel, then the
            // more panel. With the bottom panel open, a press that finds none of these goes to
            // handleBack instead of leaving the screen.
            if (isBottomPanelOpen) {
                if (collageBg.getVisibility() == View.VISIBLE) {
                    collageBg.setVisibility(View.GONE);
                    return true;
                }

                if (beautyPanel.getVisibility() == View.VISIBLE) {
                    beautyPanel.setVisibility(View.GONE);
                    return true;
                }
                if (moreButton.isSelected()) {
                    hideMorePanel();
                    return true;
                }
                handleBack();
                return true;
            }

            if (collageBg.getVisibility() == View.VISIBLE) {
                collageBg.setVisibility(View.GONE);
                return true;
            }

            if (beautyPanel.getVisibility() == View.VISIBLE) {
                beautyPanel.setVisibility(View.GONE);
                return true;
            }

            if (moreButton.isSelected()) {
                hideMorePanel();
                return true;
            }
            // Reached only when no panel or overlay was open. Resources are released before the
            // exit preferences are written.
            this.isActivityPaused = true;
            releaseAllResources();

            // Rear exposure is forgotten on exit, and night scene is switched off with its ISO set
            // back to "auto". The next launch starts from these values whatever was chosen in this
            // session.
            PreferenceManager.getDefaultSharedPreferences(this).edit().remove("rear_camera_exposure").apply();
            // The full-screen ratio is stored only when the indicator index is 3 and the ratio is
            // full screen.
            if (CameraSettings.indicatorIndex == 3 && isRatioFullScreen) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_ratio_fs_when_exit_app", true).apply();
            }
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("indicator_select_index_when_finish", CameraSettings.indicatorIndex).apply();

            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("preference_photo_night_scene_iso_value", "auto").apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("preference_photo_night_scene", false).apply();
            // Both flags are cleared before applySettings runs, so one exit applies the pending
            // reload only once.
            if (CameraMi14UltraApplication.pendingReloadA || CameraMi14UltraApplication.pendingReloadB) {
                CameraMi14UltraApplication.pendingReloadA = false;
                CameraMi14UltraApplication.pendingReloadB = false;
                cancelPendingTimers();
                hideShutterProgress();
                resetMoreButton();
                CameraHolder cameraController = this.cameraController2;
                if (cameraController != null) {
                    cameraController.applySettings();
                    resetMoreButton();
                }
            }
            try {
                Intent intent = new Intent(this, CameraMi14UltraSettingsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // finish() runs only when the settings activity resolves. Otherwise the key is
                // still consumed and the activity stays open.
                if (getPackageManager().resolveActivity(intent, 0) != null) {
                    finish();
                    overridePendingTransition(R.anim.activity_homepage_in, 0);
                }
            } catch (Exception e) {
            }
            return true;
        } else {
            // 25 is KeyEvent.KEYCODE_VOLUME_DOWN. The key is always consumed, so it changes system
            // volume only through the "volume_system_volume" branch.
            if (keyCode == 25) {
                String volumeAction = PreferenceManager.getDefaultSharedPreferences(this).getString("preference_volume", "volume_take_pictures");
                if (!(volumeAction == null)) {
                    if (volumeAction.equals("volume_take_pictures")) {
                        startCaptureOrTimer();
                    } else if (volumeAction.equals("volume_record_video")) {
                        startCaptureOrTimer();
                    } else if (volumeAction.equals("volume_zoom")) {
                        // Down and up keep separate running offsets, and a press in one direction
                        // zeroes the other. Example: three up presses send 0.03; then one down
                        // press zeroes lastZoomValue and sends -0.01.
                        this.negativeZoomOffset -= 0.01;
                        this.lastZoomValue = 0;
                        this.cameraController2.cameraPreview.setZoomDelta(this.negativeZoomOffset);
                        showMessage("x " + BitmapUtils.formatZoom(this.cameraController2.getZoomLevel()), 18);
                        return true;
                    } else if (volumeAction.equals("volume_system_volume")) {

                        // A SecurityException from adjustStreamVolume is caught and reported with
                        // an error toast, and the key still counts as handled.
                        try {
                            audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                        } catch (SecurityException e) {
                            try {
                                ToastHelper.createToast(this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                            } catch (Exception e1) {
                            }
                        }
                        return true;
                    }
                }
                return true;
            } else

                if (keyCode == 24) {
                    String volumeAction = PreferenceManager.getDefaultSharedPreferences(this).getString("preference_volume", "volume_take_pictures");
                    if (!(volumeAction == null)) {
                        if (volumeAction.equals("volume_take_pictures")) {
                            startCaptureOrTimer();
                        } else if (volumeAction.equals("volume_record_video")) {
                            startCaptureOrTimer();
                        } else if (volumeAction.equals("volume_zoom")) {
                            // Up presses add up from the last value. Example: two presses after a
                            // down press send 0.01, then 0.02.
                            this.lastZoomValue += 0.01;
                            this.negativeZoomOffset = 0;
                            this.cameraController2.cameraPreview.setZoomDelta(this.lastZoomValue);
                            showMessage("x " + BitmapUtils.formatZoom(this.cameraController2.getZoomLevel()), 18);
                            return true;
                        } else if (volumeAction.equals("volume_system_volume")) {
                            try {
                                audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                            } catch (SecurityException e) {
                                try {
                                    ToastHelper.createToast(this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                                } catch (Exception e1) {
                                }
                            }

                            return true;
                        }
                    }
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Wrapped in a try so that a missing sensor manager cannot stop onPause from
            // finishing.
            sensorManager.unregisterListener(this);
        } catch (Exception e) {
        }
        // The camera and UI teardown runs 200 ms after onPause returns. Any exception inside it
        // skips every step that follows it.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    resetSleepTimer(MainCameraMi14UltraActivity.this);
                    try {
                        if (orientationListener != null) {
                            orientationListener.disable();
                        }
                    } catch (Exception e) {
                    }
                    if (cameraController2 != null) {
                        CameraHolder cameraController = cameraController2;
                        cameraController.paused = true;
                        GLSurfaceView glSurfaceView = cameraController.glSurfaceView;
                        if (glSurfaceView != null) {
                            // GLSurfaceView needs onPause when the activity pauses so that its
                            // render thread stops.
                            glSurfaceView.onPause();
                        }
                        GLRender glRender = cameraController.glRender;
                        if (glRender != null) {
                            CameraPreview cameraPreview = glRender.cameraPreview;
                            // The preview is stopped before the camera is released, and only while
                            // it still runs.
                            if (cameraPreview.previewRunning) {
                                cameraPreview.stopPreview();
                                glRender.cameraPreview.releaseCamera();
                            }
                        }
                        CanvasView canvasView = cameraController.canvasView;
                        if (canvasView != null) {
                            // Removes the pending draw task so the canvas does not keep redrawing
                            // while paused.
                            canvasView.handler.removeCallbacks(canvasView.drawTask);
                        }
                    }
                    if (isVideoModeActive()) {
                        cancelGalleryHide();
                    }
                    if (isBeautyStateOne()) {
                        hideControls();
                    }
                    if (isPanelShown()) {
                        cancelPendingTask();
                    }
                    if (exposureButton2 != null && exposureButton2.isSelected()) {
                        resetExposureUi();
                    }
                    if (moreButton != null && moreButton.isSelected()) {
                        hideMorePanel();
                    }
                    hideBeautyPanel();
                    // Recording is stopped only when a capture is running in video mode.
                    if (capturing && isVideoMode) {
                        stopVideoRecording();
                    }
                    if (onlineEffectAdapter != null) {
                        onlineEffectAdapter.pause();
                    }
                    if (onlineGlassesAdapter != null) {
                        onlineGlassesAdapter.pause();
                    }
                    if (onlineScenesAdapter != null) {
                        onlineScenesAdapter.pause();
                    }
                    if (onlineFrameAdapter != null) {
                        onlineFrameAdapter.pause();
                    }
                    if (onlineNewAdapter != null) {
                        onlineNewAdapter.pause();
                    }
                    if (onlineSummerAdapter != null) {
                        onlineSummerAdapter.pause();
                    }
                    if (stickerTabAdapter != null) {
                        stickerTabAdapter.pause();
                    }
                    resetFocusButtons();
                } catch (Exception e) {
                }
            }
        }, 200);
        // These are cleared right away, before the delayed teardown has run.
        isCapturing = false;
        isExposureLocked = false;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        try {
            // The permission is checked again on every restart, since it may have been revoked
            // while the activity was stopped. If the check or request throws, a short toast with
            // the permanently-denied message is shown instead.
            if (!PermissionUtils.d("android.permission.CAMERA")) {
                requestCameraPermission();
            }
        } catch (Exception e) {
            try {
                ToastHelper.makeText(this, R.string.camera_permission_denied_forever_message, Toast.LENGTH_SHORT).show();
            } catch (Exception e1) {
            }
        }
    }
}
