package com.camera.mi9.function.main.camera;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.view.OrientationEventListener;

import com.camera.mi9.function.main.constant.Rotation;
import com.camera.mi9.function.main.glessential.GLRender;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The older screen's camera (android.hardware.Camera): opens the front or back camera onto the
 * render's SurfaceTexture, sets flash, zoom and exposure, and hands the pictures it takes to
 * captureCallback.
 */
public class CameraController implements SurfaceTexture.OnFrameAvailableListener {
    public static int pictureWidth;
    public static int pictureHeight;
    /** The open camera's preview size; 0 x 0 once the screen has closed. */
    public static int previewWidth;
    public static int previewHeight;
    public GLRender.BurstCallback burstCallback;
    public GLRender.CaptureCallback captureCallback;
    public int frameCount;
    public double frameTime;
    public boolean isOpened;
    public boolean isReady;
    public Boolean isSwitching = Boolean.FALSE;
    public boolean ready;
    public Camera.Size previewSize;
    public Camera.Size pictureSize;
    public Rotation rotation = Rotation.NORMAL;
    public SurfaceTexture surfaceTexture;
    public Camera camera;
    private int cameraId;
    private boolean front;
    /** Set from takePicture until finishCapture (or until the camera is released). */
    public boolean capturing;
    /** The screen it runs for (its settings, its UI thread); null where there is none. */
    public Activity activity;
    public CameraProxy cameraProxy;
    /** The exposure compensation range in steps, and the EV of one step. */
    public int minExposure;
    public int maxExposure;
    public float exposureStep;
    /** The open camera's choices for the pro panel (null where it has none); focus modes as "focus_mode_..." keys. */
    public List<String> isoValues;
    public List<String> sceneValues;
    public List<String> whiteBalanceValues;
    public List<String> colorValues;
    public List<String> focusValues;
    /** The camera's callbacks while it is open; the screen drops them when it closes. */
    public Camera.PictureCallback pictureCallback;
    public Camera.PreviewCallback previewCallback;
    public Camera.ShutterCallback shutterCallback;
    public Camera.AutoFocusCallback autoFocusCallback;
    public Camera.ErrorCallback errorCallback;
    public Camera.OnZoomChangeListener zoomListener;
    /** Follows the device's tilt for the camera where the screen starts one; stopped when the screen closes. */
    public OrientationEventListener sensorHelper;
    /** Told each time openCamera has opened and set up the camera. */
    public OpenedCallback openedCallback;

    public interface OpenedCallback {
        void onCameraOpened();
    }

    /** The camera's exposure steps and picture sizes. */
    public static class CameraSettings {
        public boolean supported;
        public int exposureValue;
        public int minExposure;
        public int maxExposure;
        public List<Camera.Size> pictureSizes;
    }

    public static class PictureSize {
        public final int width;
        public final int height;

        public PictureSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** Stops the preview (posted on the UI thread while a frame is captured). */
    public static final class CameraStopRunnable implements Runnable {
        final CameraController controller;

        public CameraStopRunnable(CameraController controller) {
            this.controller = controller;
        }

        @Override
        public void run() {
            this.controller.stopPreview();
        }
    }

    /** Starts the preview again after a capture stopped it. */
    public static final class CameraRestartRunnable implements Runnable {
        final CameraController controller;

        public CameraRestartRunnable(CameraController controller) {
            this.controller = controller;
        }

        @Override
        public void run() {
            this.controller.startPreview();
        }
    }

    /** The size with the most pixels, or null for an empty list. */
    public static Camera.Size chooseLargestSize(List<Camera.Size> sizes) {
        Camera.Size largest = null;
        for (Camera.Size size : sizes) {
            if (largest == null || size.width * size.height > largest.width * largest.height) {
                largest = size;
            }
        }
        return largest;
    }

    public void openCamera(boolean front) {
        int facing = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        this.cameraId = 0;
        this.front = front;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                this.cameraId = i;
                break;
            }
        }
        this.camera = Camera.open(this.cameraId);
        this.isOpened = true;
        this.camera.setErrorCallback(this.errorCallback);
        this.camera.setZoomChangeListener(this.zoomListener);
        this.cameraProxy = new CameraProxy(this.camera);
        Camera.Parameters parameters = this.camera.getParameters();
        this.minExposure = parameters.getMinExposureCompensation();
        this.maxExposure = parameters.getMaxExposureCompensation();
        this.exposureStep = parameters.getExposureCompensationStep();
        String isoValues = parameters.get("iso-values");
        this.isoValues = isoValues != null ? Arrays.asList(isoValues.split(",")) : null;
        this.sceneValues = parameters.getSupportedSceneModes();
        this.whiteBalanceValues = parameters.getSupportedWhiteBalance();
        this.colorValues = parameters.getSupportedColorEffects();
        this.focusValues = new ArrayList<>();
        for (String mode : parameters.getSupportedFocusModes()) {
            this.focusValues.add("focus_mode_" + mode.replace('-', '_'));
        }
        this.previewSize = chooseLargestSize(parameters.getSupportedPreviewSizes());
        if (this.previewSize != null) {
            parameters.setPreviewSize(this.previewSize.width, this.previewSize.height);
            previewWidth = this.previewSize.width;
            previewHeight = this.previewSize.height;
        }
        Camera.Size pictureSize = this.pictureSize = chooseLargestSize(parameters.getSupportedPictureSizes());
        if (pictureSize != null) {
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            pictureWidth = pictureSize.width;
            pictureHeight = pictureSize.height;
        }
        this.camera.setParameters(parameters);
        int degrees = getDisplayOrientation();
        this.camera.setDisplayOrientation(degrees);
        this.rotation = Rotation.values()[degrees / 90];
        if (this.openedCallback != null) {
            this.openedCallback.onCameraOpened();
        }
    }

    /** How far the picture is turned for the portrait screen; the front camera's is mirrored. */
    public int getDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(this.cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - info.orientation % 360) % 360;
        }
        return info.orientation % 360;
    }

    public void startPreview() {
        if (this.camera == null) {
            return;
        }
        try {
            this.camera.setPreviewTexture(this.surfaceTexture);
        } catch (IOException e) {
            return;
        }
        this.camera.setPreviewCallback(this.previewCallback);
        this.camera.startPreview();
        this.isReady = true;
    }

    public void stopPreview() {
        if (this.camera != null) {
            this.camera.stopPreview();
        }
        this.isReady = false;
        this.ready = false;
    }

    public void releaseCamera() {
        if (this.camera != null) {
            this.camera.release();
            this.camera = null;
        }
        this.cameraProxy = null;
        this.isOpened = false;
        this.capturing = false;
    }

    /** Takes a picture; its JPEG goes to captureCallback, and finishCapture starts the preview again. */
    public void takePicture() {
        if (this.camera == null || this.capturing) {
            return;
        }
        this.capturing = true;
        this.pictureCallback = new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                if (CameraController.this.captureCallback != null) {
                    CameraController.this.captureCallback.onPictureData(data);
                }
                CameraController.this.finishCapture();
            }
        };
        this.camera.takePicture(this.shutterCallback, null, this.pictureCallback);
    }

    /** Opens the camera again (the same side as before) where it was released, and starts the preview. */
    public void resumePreview() {
        if (!this.isOpened) {
            openCamera(this.front);
        }
        startPreview();
    }

    /**
     * Applies the pro panel's saved ISO ("preference_iso", or the night scene's ISO while night
     * scene is on), white balance and colour effect, each where the camera has it.
     */
    public void applySettings() {
        if (this.camera == null || this.activity == null) {
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
        Camera.Parameters parameters = this.camera.getParameters();
        String iso = preferences.getBoolean("preference_photo_night_scene", false)
                ? preferences.getString("preference_photo_night_scene_iso_value", "auto")
                : preferences.getString("preference_iso", "auto");
        if (this.isoValues != null && this.isoValues.contains(iso)) {
            parameters.set("iso", iso);
        }
        String whiteBalance = preferences.getString("preference_white_balance", Camera.Parameters.WHITE_BALANCE_AUTO);
        if (this.whiteBalanceValues != null && this.whiteBalanceValues.contains(whiteBalance)) {
            parameters.setWhiteBalance(whiteBalance);
        }
        String color = preferences.getString("preference_color", Camera.Parameters.EFFECT_NONE);
        if (this.colorValues != null && this.colorValues.contains(color)) {
            parameters.setColorEffect(color);
        }
        this.camera.setParameters(parameters);
    }

    /** Applies the saved scene mode ("preference_scene") where the camera has it. */
    public void applyScene() {
        if (this.camera == null || this.activity == null) {
            return;
        }
        String scene = PreferenceManager.getDefaultSharedPreferences(this.activity)
                .getString("preference_scene", Camera.Parameters.SCENE_MODE_AUTO);
        if (this.sceneValues != null && this.sceneValues.contains(scene)) {
            Camera.Parameters parameters = this.camera.getParameters();
            parameters.setSceneMode(scene);
            this.camera.setParameters(parameters);
        }
    }

    public void finishCapture() {
        this.capturing = false;
        startPreview();
    }

    /** Focus areas in the camera's -1000..1000 space (null: the whole picture); false where it has none. */
    public boolean setFocusAreas(List<Camera.Area> areas) {
        if (this.camera == null) {
            return false;
        }
        Camera.Parameters parameters = this.camera.getParameters();
        if (parameters.getMaxNumFocusAreas() == 0) {
            return false;
        }
        parameters.setFocusAreas(areas);
        this.camera.setParameters(parameters);
        return true;
    }

    /** A Camera.Parameters focus mode ("auto", "continuous-picture", ...), where the camera has it. */
    public boolean setFocusMode(String mode) {
        if (this.camera == null) {
            return false;
        }
        Camera.Parameters parameters = this.camera.getParameters();
        if (!parameters.getSupportedFocusModes().contains(mode)) {
            return false;
        }
        parameters.setFocusMode(mode);
        this.camera.setParameters(parameters);
        return true;
    }

    public void autoFocus() {
        if (this.camera == null) {
            return;
        }
        try {
            this.camera.cancelAutoFocus();
            this.camera.autoFocus(this.autoFocusCallback);
        } catch (RuntimeException e) {
        }
    }

    public CameraSettings getCameraSettings() {
        if (this.camera == null) {
            return null;
        }
        Camera.Parameters parameters = this.camera.getParameters();
        CameraSettings settings = new CameraSettings();
        settings.exposureValue = parameters.getExposureCompensation();
        settings.minExposure = parameters.getMinExposureCompensation();
        settings.maxExposure = parameters.getMaxExposureCompensation();
        settings.supported = settings.minExposure != settings.maxExposure;
        settings.pictureSizes = new ArrayList<>(parameters.getSupportedPictureSizes());
        return settings;
    }

    public CameraSettings getSettings() {
        return getCameraSettings();
    }

    public void setExposureCompensation(int value) {
        if (this.camera == null) {
            return;
        }
        Camera.Parameters parameters = this.camera.getParameters();
        parameters.setExposureCompensation(Math.max(parameters.getMinExposureCompensation(),
                Math.min(parameters.getMaxExposureCompensation(), value)));
        this.camera.setParameters(parameters);
    }

    public void setFlashMode(String mode) {
        if (this.camera != null) {
            this.cameraProxy.setFlashMode(mode);
        }
    }

    /** Sets the zoom step (0 = no zoom), kept within the camera's range. */
    public void setFocusLevel(int level) {
        if (this.camera == null) {
            return;
        }
        Camera.Parameters parameters = this.camera.getParameters();
        if (parameters.isZoomSupported()) {
            parameters.setZoom(Math.max(0, Math.min(parameters.getMaxZoom(), level)));
            this.camera.setParameters(parameters);
        }
    }

    /** Scales the zoom by factor (a pinch's scale) to the nearest step the camera has. */
    public void setZoom(float factor) {
        if (this.camera == null) {
            return;
        }
        Camera.Parameters parameters = this.camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        List<Integer> ratios = parameters.getZoomRatios();
        float target = ratios.get(parameters.getZoom()) * factor;
        int best = 0;
        for (int i = 0; i < ratios.size(); i++) {
            if (Math.abs(ratios.get(i) - target) < Math.abs(ratios.get(best) - target)) {
                best = i;
            }
        }
        parameters.setZoom(best);
        this.camera.setParameters(parameters);
    }

    public void updateTexImage(float[] transformMatrix) {
        if (this.surfaceTexture != null) {
            this.surfaceTexture.updateTexImage();
            this.surfaceTexture.getTransformMatrix(transformMatrix);
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        this.frameCount++;
        this.frameTime = surfaceTexture.getTimestamp() / 1.0E9;
        this.ready = true;
    }
}
