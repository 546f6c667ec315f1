package com.camera.mi9.function.main.glessential;

import android.content.Context;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.camera.mi9.function.main.camera.CameraController;
import com.camera.mi9.function.main.media.VideoRecorder;
import com.camera.mi9.function.main.ui.TouchHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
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
    /** Message 0 ends a tapped focus; the screen removes it when it closes. */
    public final Handler focusHandler = new Handler();
    public TouchHelper touchHelper;
    /** The views drawn over the preview (focus ring, face boxes). */
    public ViewGroup overlayContainer;
    /** Set while the screen is paused, with the GL view and the camera paused. */
    public boolean paused;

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
        this.render = new GLRender(context, this.camera);
        this.render.surfaceView = view;
        view.setEGLContextClientVersion(2);
        view.setRenderer(this.render);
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
     * Records the rendered preview to a new MP4 in the app's movies folder, at the surface's shape
     * with its long side at most 1280 and both sides multiples of 16, as encoders take them.
     */
    public void startRecording() {
        File dir = this.context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        dir.mkdirs();
        String path = new File(dir, "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4")
                .getAbsolutePath();
        float scale = Math.min(1.0F, 1280.0F / Math.max(this.render.surfaceWidth, this.render.surfaceHeight));
        this.render.photoPath = path;
        this.pausedDuration = 0;
        try {
            this.render.recorder = new VideoRecorder(path, (int) (this.render.surfaceWidth * scale) & ~15,
                    (int) (this.render.surfaceHeight * scale) & ~15, this.render.cameraStateListener);
            this.render.recordingTracks = this.render.recorder.tracks;
        } catch (IOException e) {
            this.render.recorder = null;
            this.render.recordingTracks = null;
        }
    }

    /** Ends the recording: the render hands on the saved video, or drops it when none was made. */
    public void stopRecording() {
        this.render.stopRecording();
        this.render.recorder = null;
        this.render.recordingTracks = null;
    }

    public void finishRecording() {
        stopRecording();
    }
}
