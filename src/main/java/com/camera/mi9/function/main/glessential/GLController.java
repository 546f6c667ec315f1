package com.camera.mi9.function.main.glessential;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.camera.mi9.function.main.camera.CameraController;
import com.camera.mi9.function.main.media.VideoRecorder;
import com.camera.mi9.function.main.ui.MainMixActivity;
import com.camera.mi9.function.main.ui.TouchHelper;
import com.camera.mi9.main.ui.CanvasView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The older screen's preview: the GL view, its render and the camera. Taps focus where they land
 * (the touch is mapped into the camera's -1000..1000 focus space through previewToCameraMatrix),
 * and the recording's pauses are counted here. Its listeners hear the touches and swipes.
 */
public class GLController {
    /** While set, swipes on the preview change neither the mode nor the exposure. */
    public static boolean swipeLocked;
    private final Context context;
    public final GLRootView view;
    public final CameraController camera;
    public final CameraController cameraController;
    public final GLRender render;
    public final Matrix cameraToPreviewMatrix = new Matrix();
    public final Matrix previewToCameraMatrix = new Matrix();
    public boolean hasTouchFocus;
    public int touchFocusX;
    public int touchFocusY;
    /** 2 while the pro panel's choices are only saved, not applied to the camera. */
    public int state;
    /** The start of the current pause, then its length; pausedDuration sums the pauses. */
    public long pauseTime;
    public long pausedDuration;
    public PreviewStateListener previewListener;
    /** The preview's own camera callbacks and listeners; the screen drops them when it closes. */
    public Camera.PictureCallback pictureCallback;
    public Camera.PreviewCallback previewCallback;
    public Camera.AutoFocusCallback focusCallback;
    public Camera.OnZoomChangeListener zoomListener;
    public Camera.ShutterCallback captureListener;
    public OnPreviewTouchListener switchListener;
    public Camera.FaceDetectionListener faceListener;
    public Camera.ErrorCallback errorListener;
    /** Focus messages for the preview; the screen drops any left (what 0) when it closes. */
    public final Handler focusHandler = new Handler();
    /** Hands the taps and flings on the view to the listeners. */
    public TouchHelper touchHelper;
    /** The views drawn over the preview; the screen empties it when it closes. */
    public ViewGroup overlayContainer;
    /** The view drawn over the preview, where the screen has one; its redraws stop while paused. */
    public CanvasView canvasView;
    /** Work left to run once the screen has opened the camera again on resume; null while there is none. */
    public ResumeHandler resumeHandler;
    /** Set while the screen is paused, with the GL view and the camera paused. */
    public boolean paused;
    /** The back camera's Camera2 hardware level (-1 where none is known), and whether it is full or better. */
    public int hardwareLevel = -1;
    public boolean camera2Supported;
    /** The collage layout shown over the preview (0: none, 1 to 6: "1x2" to "3x3"). */
    public int collageMode;

    public static class ResumeHandler {
        public Runnable resumeRunnable;
    }

    public interface OnPreviewTouchListener {
        void onPreviewTouch(MotionEvent event);

        void onPanelHide();
    }

    public interface PreviewStateListener {
        void onSwipeUp();

        void onSwipeDown();

        void onExposureUp();

        void onExposureDown();

        void onModeNext();

        void onModePrevious();
    }

    public GLController(Context context, GLRootView view) {
        this.context = context;
        this.view = view;
        this.camera = this.cameraController = new CameraController();
        this.camera.activity = context instanceof Activity ? (Activity) context : null;
        this.render = new GLRender(context, this.camera);
        // The preview frames go to the render, whose face tracker looks in them while an effect is on.
        this.camera.previewCallback = new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                GLController.this.render.queueCameraEvent(0, data, camera);
            }
        };
        this.render.surfaceView = view;
        view.setEGLContextClientVersion(2);
        view.setRenderer(this.render);
        this.touchHelper = new TouchHelper(this);
        view.setOnTouchListener(this.touchHelper);
        try {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                if (characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK) {
                    this.hardwareLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                    this.camera2Supported = this.hardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL
                            || this.hardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3;
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    /** Whether the open camera has a flash mode given as "flash_off", "flash_on", "flash_auto" or "flash_torch". */
    public boolean isFlashModeSupported(String mode) {
        if (this.camera.camera == null) {
            return false;
        }
        List<String> supported = this.camera.camera.getParameters().getSupportedFlashModes();
        return supported != null && supported.contains(mode.substring("flash_".length()));
    }

    /** Sets the flash mode; false where the camera hasn't it. */
    public boolean setFlashMode(String mode) {
        if (!isFlashModeSupported(mode)) {
            return false;
        }
        this.camera.setFlashMode(mode);
        return true;
    }

    public void lockExposure() {
        setExposureLock(true);
    }

    public void unlockExposure() {
        setExposureLock(false);
    }

    private void setExposureLock(boolean locked) {
        if (this.camera.camera == null) {
            return;
        }
        Camera.Parameters parameters = this.camera.camera.getParameters();
        if (parameters.isAutoExposureLockSupported()) {
            parameters.setAutoExposureLock(locked);
            this.camera.camera.setParameters(parameters);
        }
    }

    /** The camera's zoom as a factor (1.0 = none). */
    public float getZoom() {
        if (this.camera.camera == null) {
            return 1.0F;
        }
        Camera.Parameters parameters = this.camera.camera.getParameters();
        return parameters.isZoomSupported() ? parameters.getZoomRatios().get(parameters.getZoom()) / 100.0F : 1.0F;
    }

    /** A collage layout locks the swipes on the preview, so they don't leave the collage's mode. */
    public void setCollageMode(int mode) {
        this.collageMode = mode;
        swipeLocked = mode != 0;
    }

    /** Whether the camera takes pictures of a ratio given as "WxH" ("1x1", "4x3", "16x9"). */
    public boolean isRatioSupported(String ratio) {
        return pictureSizeFor(ratio) != null;
    }

    /** Takes pictures at the camera's largest size of the ratio, where it has one. */
    public void setRatio(String ratio) {
        Camera.Size size = pictureSizeFor(ratio);
        if (size == null) {
            return;
        }
        Camera.Parameters parameters = this.camera.camera.getParameters();
        parameters.setPictureSize(size.width, size.height);
        this.camera.camera.setParameters(parameters);
        this.camera.pictureSize = size;
        CameraController.pictureWidth = size.width;
        CameraController.pictureHeight = size.height;
    }

    private Camera.Size pictureSizeFor(String ratio) {
        if (this.camera.camera == null) {
            return null;
        }
        String[] sides = ratio.split("x");
        float wanted = Float.parseFloat(sides[0]) / Float.parseFloat(sides[1]);
        wanted = Math.max(wanted, 1.0F / wanted);
        List<Camera.Size> matching = new ArrayList<>();
        for (Camera.Size size : this.camera.camera.getParameters().getSupportedPictureSizes()) {
            float sizeRatio = Math.max(size.width, size.height) / (float) Math.min(size.width, size.height);
            if (Math.abs(sizeRatio - wanted) < 0.01F) {
                matching.add(size);
            }
        }
        return CameraController.chooseLargestSize(matching);
    }

    /** Once the old camera's last frame is frozen on screen, switches to the other camera on the render's thread. */
    public void onSnapshotTaken() {
        this.render.queueRenderTask(new CameraToggleTask(this.render));
    }

    /** Back to the camera's plain state: focus on the whole picture, no exposure compensation, no zoom. */
    public void resetState() {
        resetFocus();
        this.camera.setExposureCompensation(0);
        this.camera.setFocusLevel(0);
    }

    /**
     * Camera focus space (-1000..1000 on both axes, mirrored for the front camera and turned by
     * the display orientation) to the view's pixels.
     */
    public void updatePreviewMatrix() {
        this.cameraToPreviewMatrix.reset();
        this.cameraToPreviewMatrix.setScale(this.render.isFrontCamera() ? -1.0F : 1.0F, 1.0F);
        this.cameraToPreviewMatrix.postRotate(this.camera.getDisplayOrientation());
        this.cameraToPreviewMatrix.postScale(this.view.getWidth() / 2000.0F, this.view.getHeight() / 2000.0F);
        this.cameraToPreviewMatrix.postTranslate(this.view.getWidth() / 2.0F, this.view.getHeight() / 2.0F);
    }

    public void triggerFocus() {
        this.camera.autoFocus();
    }

    /** Back to focusing on the whole picture. */
    public void resetFocus() {
        this.hasTouchFocus = false;
        this.camera.setFocusAreas(null);
    }

    /**
     * Sets a focus mode given as "focus_mode_..." ("focus_mode_continuous_picture" is the
     * camera's "continuous-picture"); resetTouch drops a tapped focus point first, and
     * triggerNow focuses at once.
     */
    public void applyFocus(String focusMode, boolean triggerNow, boolean resetTouch) {
        if (resetTouch) {
            resetFocus();
        }
        if (this.camera.setFocusMode(focusMode.substring("focus_mode_".length()).replace('_', '-')) && triggerNow) {
            triggerFocus();
        }
    }

    /**
     * Records the rendered preview to a new MP4 in the app's movies folder, upright at the video
     * size chosen on the screen; without the screen, at the surface's shape with its long side at
     * most 1280 and both sides multiples of 16, as encoders take them. Once it records, the screen
     * may pause it (enable_pause_record_video).
     */
    public void startRecording() {
        File dir = this.context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        dir.mkdirs();
        String path = new File(dir, "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4")
                .getAbsolutePath();
        float scale = Math.min(1.0F, 1280.0F / Math.max(this.render.surfaceWidth, this.render.surfaceHeight));
        int width = (int) (this.render.surfaceWidth * scale) & ~15;
        int height = (int) (this.render.surfaceHeight * scale) & ~15;
        if (this.render.activity != null) {
            String size = MainMixActivity.chosenVideoSize(this.render.activity);
            width = size.equals("video_size_uhd") ? 2160 : size.equals("video_size_fhd") ? 1080
                    : size.equals("video_size_hd") ? 720 : size.equals("video_size_1_1") ? 1440 : 480;
            height = size.equals("video_size_1_1") ? 1440 : size.equals("video_size_vga") ? 640 : width * 16 / 9;
        }
        this.render.photoPath = path;
        this.pausedDuration = 0;
        try {
            this.render.recorder = new VideoRecorder(path, width, height, this.render.cameraStateListener);
            this.render.recordingTracks = this.render.recorder.tracks;
            LocalBroadcastManager.getInstance(this.context).sendBroadcast(new Intent("enable_pause_record_video"));
        } catch (IOException e) {
            this.render.recorder = null;
            this.render.recordingTracks = null;
        }
    }

    /**
     * Ends the recording: the render hands on the saved video, or drops it when none was made; the
     * screen's pause ends with it (end_record_video).
     */
    public void stopRecording() {
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(new Intent("end_record_video"));
        this.render.stopRecording();
        this.render.recorder = null;
        this.render.recordingTracks = null;
    }

    public void finishRecording() {
        stopRecording();
    }
}
