package app.camera.controller;

import android.hardware.Camera;
import android.hardware.display.DisplayManager;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;

import app.camera.helper.FocusMoveNotifier;
import app.camera.main.core.ui.CameraOpenListener;
import app.camera.main.core.ui.CameraPreviewListener;
import app.camera.preview.CameraPreview;
import app.camera.record.FrameRecorder;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.glessential.GLRootView;
import com.camera.mi9.main.ui.CanvasView;
import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;
import core.camera.app.common.camera.CaptureGuard;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

/**
 * The camera screen's camera: the preview over android.hardware.Camera, the renderer drawing it on
 * the screen's GL view, and the settings the screen turns (flash, focus, exposure lock, zoom, tilt
 * shift, collage, recording).
 */
public class CameraHolder {
    /** Told by the preview when its size is known. */
    public interface CameraStateListener {
    }

    /** Told by the preview when a new frame waits to be drawn. */
    public interface PreviewFrameListener {
    }

    /** Passes the camera's focus movement to the holder (see CameraPreview.setAutoFocusMoveListener). */
    public static final class AutoFocusMoveAdapter implements CameraPreview.AutoFocusMoveListener {
        public final CameraHolder holder;

        public AutoFocusMoveAdapter(CameraHolder holder) {
            this.holder = holder;
        }
    }

    /** The faces the camera found last; cleared when face detection starts again. */
    public static Camera.Face[] detectedFaces;

    public final MainCameraMi14UltraActivity activity;
    public final GLRootView glRootView;
    public GLSurfaceView glSurfaceView;
    public CameraPreview cameraPreview;
    public GLRender glRender;
    public CameraOpenListener openListener;
    public CameraPreviewListener previewListener;
    public FocusMoveNotifier focusMoveNotifier = new FocusMoveNotifier();
    public boolean focusMoving;
    public boolean faceDetectionOn;
    public boolean paused;
    public boolean zoomSupported;
    public int minZoomIndex;
    public int maxZoomIndex;
    public List<Integer> zoomRatios = new ArrayList<>();
    /** The camera's exposure compensation steps (min to max) and the EV of one step. */
    public int minExposureIndex;
    public int maxExposureIndex;
    public float exposureStep;
    public List<String> isoValues = new ArrayList<>();
    /** The device's roll when the level was last set, for the screen's level indicator. */
    public float referenceAngle;
    public int collageMode;
    public int collageType;
    public File videoFile;
    /** When the recording started, which the video clock counts from. */
    public long recordStart;
    public CanvasView canvasView;
    public Handler pendingHandler = new Handler(Looper.getMainLooper());
    public FrameLayout overlayLayout;
    public SurfaceHolder surfaceHolder;
    public DisplayManager.DisplayListener displayListener;
    public OrientationEventListener orientationHelper;
    public Camera.PreviewCallback frameCallback;
    public View.OnTouchListener touchHandler;
    public GestureDetector gestureDetector;
    public View focusOverlay;
    public View zoomOverlay;

    public CameraHolder(MainCameraMi14UltraActivity activity, GLRootView glRootView) {
        this.activity = activity;
        this.glRootView = glRootView;
        this.glSurfaceView = glRootView;
        this.cameraPreview = new CameraPreview(activity);
        this.glRender = new GLRender(activity, null);
        this.glRender.cameraPreview = this.cameraPreview;
        this.cameraPreview.glRender = this.glRender;
        this.cameraPreview.photoListener = new GLRender.PhotoHandler(this.glRender);
        this.cameraPreview.stateListener = new CameraStateListenerImpl(this);
        this.cameraPreview.frameListener = new PreviewFrameListenerImpl(this);
        glRootView.setEGLContextClientVersion(2);
        glRootView.setRenderer(this.glRender);
        glRootView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /** The preview's size, as the camera gives it (landscape), shapes the GL view. */
    public void onPreviewSizeChanged(int previewWidth, int previewHeight) {
        glRootView.setVideoSize(previewWidth, previewHeight);
    }

    /** A capture is under way: no camera may be opened meanwhile. */
    public boolean isBusy() {
        return CaptureGuard.busy;
    }

    /** The aspect ratio setting ("full", "4x3" or "1x1") is ratio. */
    public boolean isRatio(String ratio) {
        return ratio.equals(PreferenceManager.getDefaultSharedPreferences(activity).getString("preference_ratio", "4x3"));
    }

    public void onResume() {
        paused = false;
        glSurfaceView.onResume();
    }

    /** Opens the camera the renderer faces and starts its preview. */
    public void resume() {
        cameraPreview.openCamera(glRender.isFrontCamera);
        if (openListener != null) {
            openListener.onCameraOpened(cameraPreview.camera != null);
        }
        cameraPreview.openPreview();
        if (previewListener != null && cameraPreview.previewRunning) {
            previewListener.onPreviewStarted();
        }
    }

    public void release() {
        if (FrameRecorder.recording) {
            stopRecording();
        }
        cameraPreview.releaseCamera();
    }

    public void onCameraReleased() {
        focusMoving = false;
        detectedFaces = null;
    }

    /** Reads what the open camera offers: zoom steps and ISO values; then the flash setting. */
    public void updateFlashState() {
        CameraPreview.CameraCapabilities capabilities = cameraPreview.getCameraCapabilities();
        if (capabilities != null) {
            zoomSupported = capabilities.zoomSupported;
            minZoomIndex = 0;
            maxZoomIndex = capabilities.maxZoom;
            zoomRatios = capabilities.zoomRatios != null ? capabilities.zoomRatios : new ArrayList<Integer>();
            minExposureIndex = capabilities.minExposure;
            maxExposureIndex = capabilities.maxExposure;
            exposureStep = capabilities.exposureStep;
        }
        try {
            String isoList = cameraPreview.camera.getParameters().get("iso-values");
            isoValues = isoList != null ? new ArrayList<>(Arrays.asList(isoList.split(","))) : new ArrayList<String>();
        } catch (Exception e) {
            isoValues = new ArrayList<>();
        }
        applyFlashMode(PreferenceManager.getDefaultSharedPreferences(activity).getString("preference_flash", "flash_off"));
    }

    /** Sets the focus setting on the camera; a continuous mode reports its focus movement. */
    public void updateFocusState() {
        cameraPreview.setFocusMode(manualPick("preference_focus_mode", "focus_mode_auto"));
        if (cameraPreview.isContinuousFocus()) {
            cameraPreview.setAutoFocusMoveListener(new AutoFocusMoveAdapter(this));
        }
    }

    /** The pro panel's pick stored under that key in manual mode; the other modes run at the automatic value. */
    private String manualPick(String key, String automatic) {
        return activity.isProModeVisible() ? PreferenceManager.getDefaultSharedPreferences(activity).getString(key, automatic) : automatic;
    }

    /** The flash and focus settings as they stand in the preferences, onto the camera. */
    public void applySettings() {
        updateFlashState();
        updateFocusState();
        // The night scene's ISO while night scene is on, else the pro panel's, where the camera has it.
        String iso = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("preference_photo_night_scene", false)
                ? PreferenceManager.getDefaultSharedPreferences(activity).getString("preference_photo_night_scene_iso_value", "auto")
                : manualPick("preference_iso", "auto");
        synchronized (cameraPreview) {
            try {
                Camera.Parameters parameters = cameraPreview.camera.getParameters();
                if (isoValues.contains(iso)) {
                    parameters.set("iso", iso);
                }
                // The pro panel's white balance, scene and colour, each where the camera has it.
                String whiteBalance = manualPick("preference_white_balance", "auto");
                if (parameters.getSupportedWhiteBalance() != null && parameters.getSupportedWhiteBalance().contains(whiteBalance)) {
                    parameters.setWhiteBalance(whiteBalance);
                }
                String scene = manualPick("preference_scene", "auto");
                if (parameters.getSupportedSceneModes() != null && parameters.getSupportedSceneModes().contains(scene)) {
                    parameters.setSceneMode(scene);
                }
                String color = manualPick("preference_color", "none");
                if (parameters.getSupportedColorEffects() != null && parameters.getSupportedColorEffects().contains(color)) {
                    parameters.setColorEffect(color);
                }
                cameraPreview.camera.setParameters(parameters);
            } catch (Exception ignored) {
            }
        }
    }

    /** Back to the automatic settings: no exposure compensation, exposure unlocked. */
    public void reset() {
        cameraPreview.setExposureCompensation(0);
        unlockExposure();
        applySettings();
    }

    public boolean isFlashModeSupported(String flashMode) {
        CameraPreview.CameraCapabilities capabilities = cameraPreview.getCameraCapabilities();
        return capabilities != null && capabilities.flashModes != null && capabilities.flashModes.contains(flashMode);
    }

    /** Sets the flash mode (the app's key) where the camera has it; true when it did. */
    public boolean applyFlashMode(String flashMode) {
        if (!isFlashModeSupported(flashMode)) {
            return false;
        }
        cameraPreview.setFlashMode(flashMode);
        glRender.setFlashOn(!"flash_off".equals(flashMode));
        return true;
    }

    public void lockExposure() {
        setExposureLock(true);
    }

    public void unlockExposure() {
        setExposureLock(false);
    }

    private void setExposureLock(boolean locked) {
        synchronized (cameraPreview) {
            try {
                Camera.Parameters parameters = cameraPreview.camera.getParameters();
                if (parameters.isAutoExposureLockSupported()) {
                    parameters.setAutoExposureLock(locked);
                    cameraPreview.camera.setParameters(parameters);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /** The zoom ratio (1.0 = none) of zoom step index. */
    public float zoomValueAt(int index) {
        if (index < 0 || index >= zoomRatios.size()) {
            return 1.0F;
        }
        return zoomRatios.get(index) / 100.0F;
    }

    /** The exposure compensation, in EV, of exposure step index. */
    public float exposureValueAt(int index) {
        return index * exposureStep;
    }

    public float getZoomLevel() {
        try {
            return zoomValueAt(cameraPreview.camera.getParameters().getZoom());
        } catch (Exception e) {
            return 1.0F;
        }
    }

    /** Radial tilt shift (a sharp circle, the rest blurred). */
    public void setTiltShift(boolean enabled) {
        glRender.setBlurEnabled(enabled);
    }

    /** Linear tilt shift (a sharp band). */
    public void setTiltLineEnabled(boolean enabled) {
        glRender.setTiltShiftEnabled(enabled);
    }

    public void setCollageMode(int mode) {
        collageMode = mode;
        activity.collageEnabled = mode != 0;
    }

    public void setCollageType(int type) {
        collageType = type;
    }

    /** Records the preview's frames into a new video in the camera's folder. */
    public void startRecording() {
        try {
            File folder = new File(activity.storagePath);
            folder.mkdirs();
            videoFile = new File(folder, "VID_" + System.currentTimeMillis() + ".mp4");
            // The speed row's choice while More's speed item is on: a slower video spans twice its recording time, a faster one half.
            String speed = !PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("preference_video_speed_value", false) ? "normal"
                    : PreferenceManager.getDefaultSharedPreferences(activity).getString("preference_video_speed", "normal");
            FrameRecorder.start(videoFile.getAbsolutePath(), cameraPreview.previewWidth, cameraPreview.previewHeight,
                    "slower".equals(speed) ? 2.0F : "faster".equals(speed) ? 0.5F : 1.0F);
            glRender.recording = true;
            activity.recordLayout.setVisibility(View.VISIBLE);
            // The clock counts from 00:00, a tick each second.
            activity.recordTimeText.setText("00:00");
            recordStart = System.currentTimeMillis();
            activity.recordTimer = new Timer();
            activity.recordTimerTask = activity.new RecordTimerTask();
            activity.recordTimer.schedule(activity.recordTimerTask, 1000L, 1000L);
        } catch (Exception e) {
            videoFile = null;
        }
    }

    /** Ends the recording; the renderer's video callback gets the file (null where none was made). */
    public void stopRecording() {
        FrameRecorder.stop();
        glRender.recording = false;
        activity.recordLayout.setVisibility(View.GONE);
        if (activity.recordTimer != null) {
            activity.recordTimer.cancel();
        }
        if (glRender.videoSavedCallback != null) {
            glRender.videoSavedCallback.onResult(videoFile != null ? videoFile.getAbsolutePath() : null);
        }
        videoFile = null;
    }
}
