/*
 * Drives one android.hardware.Camera for the activity and moves its preview frames and pictures to
 * the renderer. openCamera picks a camera by facing and chooses picture and preview sizes from the
 * preferences and aspect settings. It then sizes the preview callback buffers and applies the
 * parameters. openPreview attaches the SurfaceTexture, starts the preview and starts a
 * FrameSyncRunnable thread. onPreviewFrame copies each frame into one of two FrameBuffers chosen
 * by frameIndex and queues it to the GLRender, and the sync thread flips frameIndex under this
 * object's monitor. The calls are expected in the order openCamera, openPreview, stopPreview,
 * releaseCamera; restartCamera runs that sequence again for the current facing.
 */
package app.camera.preview;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.camera.controller.CameraHolder;
import app.camera.controller.CameraStateListenerImpl;
import app.camera.controller.PhotoDoneTask;
import app.camera.controller.PhotoSaveTask;
import app.camera.controller.PreviewFrameListenerImpl;
import app.camera.controller.SizeChangeTask;
import app.camera.helper.FocusMoveNotifier;
import app.camera.helper.ResolutionPicker;
import app.camera.record.FrameRecordTask;
import app.camera.record.FrameRecorder;
import app.camera.settings.CameraSettings;
import com.camera.mi9.function.main.util.ScreenUtil;
import core.camera.app.base.device.CaptureCallback;
import com.display.toolkit.toast.ToastHelper;

import com.camera.mi9.R;
import com.camera.mi9.function.main.filter.helper.FilterType;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.glessential.GLRootView;
import com.camera.mi9.main.ui.CameraMi14UltraApplication;
import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 Wraps the android.hardware.Camera API: opens the camera, picks picture and preview sizes,
 feeds preview frames to the renderer and takes pictures.
 */
public class CameraPreview implements SurfaceTexture.OnFrameAvailableListener, Camera.PreviewCallback{

    /**
     * Size of the last picture chosen by openCamera; static, so any instance or other class
     * reading it sees the value from the most recent openCamera.
     */
    public static int             pictureHeight;
    public static int             pictureWidth;
    /**
     * Open camera, or null before openCamera succeeds and after releaseCamera; the methods here
     * check it and do nothing without it.
     */
    public Camera                 camera;
    /**
     * Set true near the end of openCamera once the parameters are applied, and false in
     * releaseCamera; restartCamera stops and releases only while it is true.
     */
    public boolean                previewRunning = false;
    public int                    displayOrientation; ///< The rotation needed to match the camera preview to the screen orientation
    /**
     * Device rotation snapped to 0, 90, 180 or 270 by the orientation listener installed in
     * openCamera; getRotationCorrection turns it into the opposite angle.
     */
    public int                    displayRotation;
    /**
     * The single buffer handed to the camera with addCallbackBuffer; onPreviewFrame gives it back
     * after each frame so the next one can be delivered, and openCamera reallocates it only when
     * the needed byte count changes.
     */
    public byte[]                 callbackBuffer;
    /**
     * Defaults used until openCamera copies in the chosen preview size; notifyPreviewSize reports
     * these two values.
     */
    public int                    previewWidth = 640;
    public int                    previewHeight = 480;
    /**
     * Renderer that receives preview frames; it is not set in the constructor, so it must be
     * assigned before openCamera or toFlashModes, which read its front-camera flag.
     */
    public GLRender               glRender;
    /**
     * Texture the preview is drawn into; openPreview attaches it to the camera, so it must be set
     * before that call.
     */
    public SurfaceTexture         surfaceTexture;
    public MainCameraMi14UltraActivity activity;
    public GLRootView             glRootView;
    /**
     * Told about preview size changes; notifyPreviewSize casts it to CameraStateListenerImpl, so
     * only that type works here.
     */
    public CameraHolder.CameraStateListener    stateListener;
    /**
     * Its owner's GLSurfaceView is asked to render each time the SurfaceTexture has a new frame;
     * onFrameAvailable casts it to PreviewFrameListenerImpl.
     */
    public CameraHolder.PreviewFrameListener   frameListener;
    /**
     * Receives single shots; capturePhoto casts it to GLRender.PhotoHandler to reach the renderer.
     */
    public GLRender.PhotoListener photoListener;
    /**
     * Receives the reordered list of bracketed JPEGs once burstCount shots are collected.
     */
    public GLRender.BurstListener burstListener;
    public int                    imageRotation = 90; // rotation applied to captured images
    /**
     * JPEG data of the burst shots taken so far, in capture order; cleared once the burst is
     * delivered.
     */
    public final List<byte[]>     burstBuffers = new ArrayList<>();
    /**
     * Number of shots in a burst; the bracketing in capturePhoto stops scheduling shots when
     * burstBuffers reaches it.
     */
    public int                    burstCount;
    /**
     * When true, each picture callback adds to the burst instead of saving a single photo, and
     * capturePhotoDelayed skips the shutter flash animation.
     */
    public boolean                burstMode;
    /** Exposure bracketing: how many shots, spread over how many EV in all. */
    public int                    bracketCount = 5;
    public float                  bracketRange = 2.0F;
    /**
     * Exposure compensation index for each burst shot in shot order; shot n is taken at entry n,
     * so it needs at least burstCount entries, and entry 0 is set again when the burst ends.
     */
    public List<Integer>          exposureCompensations;
    /**
     * Parameters read and applied in openCamera; the other setters fetch fresh parameters from the
     * camera rather than using this copy.
     */
    public Camera.Parameters      cameraParameters;
    /**
     * Camera index chosen by openCamera from the requested facing.
     */
    public int                    cameraId  = 0;
    public int                    maxRetries = 3;
    /**
     * Zoom as a fraction from 0 to 1 of the camera's maximum zoom, built up by setZoomDelta.
     */
    public double                 zoomLevel       = 0.0;
    /**
     * Last zoom index applied by setZoomDelta; a new index is applied only when it differs from
     * this one.
     */
    public int                    zoomStep        = 0;
    public double                 maxZoomRatio    = 2.0;
    /**
     * Copy of the applied zoom index, reset to 0 together with zoomStep.
     */
    public int                    zoomIndex;
    public String                 lastSetting;
    /**
     * Makes a call to restartCamera return at once while a switch is already in progress.
     */
    public boolean                switchingCamera = false;
    /**
     * Picture size chosen by openCamera; it keeps its old value when the resolution preference
     * matches none of the quality keys or the aspect mode matches no branch.
     */
    public Camera.Size            pictureSize;
    public Camera.Size            previewSize;
    /**
     * Filled by openCamera for the opened camera; its orientation feeds getSensorOrientation and
     * the orientation listener.
     */
    public final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

    /**
     * Set by onPreviewFrame once a frame sits in the current buffer and cleared by
     * FrameSyncRunnable when it flips buffers; both happen under this object's monitor.
     */
    public boolean frameReady;
    /**
     * Two preview frame buffers; onPreviewFrame fills the one at frameIndex, and openCamera sizes
     * both to one preview frame.
     */
    public FrameBuffer[] frameBuffers;
    /**
     * Current sync thread; openPreview replaces it and stopPreview clears it, and a
     * FrameSyncRunnable exits once it is no longer this thread.
     */
    public Thread frameThread;
    /**
     * The enabled orientation listener, kept so openCamera can disable the previous one and
     * releaseCamera can disable it.
     */
    private OrientationEventListener orientationListener;
    /**
     * Index, 0 or 1, of the frame buffer the next preview frame is copied into.
     */
    public int frameIndex;
    /**
     * Set by stopPreview to end the sync loop and reset by openPreview.
     */
    public boolean stopRequested;

    /**
     * Creates both frame buffers empty; they get storage in openCamera. glRootView is read from
     * the activity now, so the activity must have set it before this runs.
     */
    public CameraPreview(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
        frameIndex = 0;
        frameBuffers = new FrameBuffer[2];
        frameBuffers[0] = new FrameBuffer();
        frameBuffers[1] = new FrameBuffer();

        glRootView = activity.glRootView;
    }

    /**
     * Attaches the preview texture, reports the preview size, starts the preview and starts a new
     * frame sync thread, all under this object's monitor. Nothing happens while
     * ScreenUtil.isLocked reports true or when no camera is open. The new thread becomes
     * frameThread, so any earlier sync thread sees it no longer matches and leaves its loop.
     */
    public void openPreview(){
        synchronized (this) {
            if (!ScreenUtil.isLocked(activity)) {
                if (camera != null) {
                    try {
                        // A failure to attach the texture is ignored and the preview is still
                        // started.
                        camera.setPreviewTexture(surfaceTexture);
                    } catch (Exception ignored) {
                    }
                    notifyPreviewSize();
                    startPreview();
                    // Both flags are cleared before the thread starts, so it waits for a new frame
                    // instead of flipping on a stale one or stopping at once.
                    frameReady = false;
                    stopRequested = false;

                    try {
                        frameThread = new Thread(new FrameSyncRunnable());
                        frameThread.start();
                    } catch (Exception | OutOfMemoryError ignored) {
                    }
                }
            }
        }
    }

    /**
     * Asks the sync thread to stop and halts the camera preview, leaving the camera open for
     * releaseCamera.
     */
    public void stopPreview(){
        synchronized (this){
            try{

                if (this.camera != null){

                    // The flag and the notify together wake a sync thread blocked in wait so it
                    // sees the stop; clearing frameThread also makes the identity check in its
                    // loop fail.
                    stopRequested = true;
                    // This is the monitor already held by the outer block, so the nested block
                    // only provides the ownership notify requires.
                    synchronized (CameraPreview.this) {
                        notify();
                    }

                    this.frameThread = null;
                    this.camera.stopPreview();
                }
            }
            catch (Exception | Error ignored){
            }
        }

    }

    /**
     * Reports whether the focus mode is auto or macro; false with no camera, with no focus mode,
     * or when reading the parameters throws.
     */
    public boolean isAutoFocusMode()
    {
        try
        {
            if (this.camera != null)
            {
                String focusMode = this.camera.getParameters().getFocusMode();
                if (focusMode != null) {
                    return (focusMode.equals("auto") || focusMode.equals("macro"));
                }
            }
        }
        catch (Exception ignored)
        {
        }

        return false;
    }

    /**
     * Takes a picture without processing it: the picture callback only restarts the preview and
     * the JPEG bytes are dropped. The shutter sound follows preference_shutter_sound, off by
     * default.
     */
    public final void takePicture(){

        Camera.ShutterCallback shutterCallback = null;

        boolean shutterSound = PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraApplication.context).getBoolean("preference_shutter_sound",
                false);

        if (shutterSound) {
            // A shutter callback is passed only when the sound is enabled; otherwise null is
            // passed to takePicture.
            shutterCallback = new Camera.ShutterCallback() {
                @Override
                public void onShutter() {
                }
            };
        }

        if (camera != null) {
            camera.enableShutterSound(shutterSound);
        }

        Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {

                // need to restart the preview
                startPreview();

            }
        };

        // The camera stops its preview when it takes a picture, so the callback above has to
        // restart it or the viewfinder stays frozen.
        try {
            if (camera != null) {
                camera.takePicture(shutterCallback, null, pictureCallback);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Takes a picture and handles it on a new background thread. When the activity reports
     * suspended beauty, tilt-shift, active filters or photo mode, the JPEG is ignored and the
     * renderer finishes the photo through PhotoDoneTask. Otherwise the picture callback restarts
     * the preview and then either adds the shot to a burst or runs a single shot through the
     * enabled overlays and saves it. Exceptions on either path are swallowed.
     */
    public final void capturePhoto() {
        Camera.ShutterCallback shutterCallback = null;


        boolean shutterSound = PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraApplication.context).getBoolean("preference_shutter_sound",
                false);

        if (shutterSound) {
            shutterCallback = new Camera.ShutterCallback() {
                @Override
                public void onShutter() {
                }
            };
        }

            // Setting the shutter sound can throw; the capture goes ahead regardless.
            try {

                if (camera != null) {
                    camera.enableShutterSound(shutterSound);
                }
            }
            catch (Exception ignored) {

            }

            Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(final byte[] data, Camera cam) {

                // The preview restarts first so the viewfinder resumes while the JPEG is handled
                // off this callback's thread.
                startPreview();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Bracketing: each shot appends its JPEG, sets the exposure for the next
                        // shot by index and schedules another capture, until burstCount shots are
                        // held.
                        if (burstMode) {
                            try {
                                burstBuffers.add(data);
                                if (burstBuffers.size() < burstCount) {
                                    // After the first shot the list holds one entry, so the second
                                    // shot is taken at exposureCompensations.get(1).
                                    setExposureCompensation(exposureCompensations.get(burstBuffers.size()));
                                    // Each further shot is scheduled through capturePhotoDelayed,
                                    // which skips the flash animation while burstMode is set and
                                    // captures 120 ms later.
                                    capturePhotoDelayed();
                                } else {
                                    if (burstBuffers.size() > burstCount) {
                                        int excessValue = burstBuffers.size() - burstCount;
                                    }

                                    if((exposureCompensations != null) && (exposureCompensations.size() > 0)) {
                                        setExposureCompensation(exposureCompensations.get(0)); // restore the first exposure compensation
                                    }

                                    // Reorders so the first shot sits in the middle. With five
                                    // shots middleCount is 2 and the result is shots 1, 2, 0, 3,
                                    // 4; with an odd count, middleCount + 1 + middleCount equals
                                    // the size, so every shot is used once.
                                    int middleCount = (int) Math.floor((burstBuffers.size() / 2));
                                    List<byte[]> result = new ArrayList<>();
                                    for (int i = 0; i < middleCount; i++)
                                        result.add(burstBuffers.get(i + 1)); // frames 1..middleCount
                                    if(burstBuffers.size() > 0)
                                        result.add(burstBuffers.get(0)); // the first frame goes in the middle
                                    for (int j = 0; j < middleCount; j++)
                                        result.add(burstBuffers.get(middleCount + 1 + j)); // the remaining frames

                                    if (burstListener != null) {
                                        burstListener.onBurstCaptured(result);
                                    }

                                        // Clearing readies the list for the next burst; it is
                                        // skipped if anything above throws.
                                        burstBuffers.clear();
                                }
                            } catch (Exception ignored) {
                            }

                        } else {
                            // The field is read once into a local, so the check and the cast below
                            // use the same listener.
                            GLRender.PhotoListener listener = photoListener;
                            if (listener != null && data != null) {
                                GLRender.PhotoHandler handler = (GLRender.PhotoHandler) listener;
                                Bitmap bitmap = null;
                                try {
                                    GLRender render = handler.render;
                                    // These three cases hand the photo to the renderer as
                                    // PhotoDoneTask without using the JPEG: mode 2 while effects
                                    // are not ready, mode 4 with collage enabled, and the front
                                    // camera.
                                    if (CameraSettings.mode == 2 && !CameraMi14UltraApplication.effectsReady) {
                                        render.queueRenderTask(new PhotoDoneTask(handler));
                                    } else if (CameraSettings.mode == 4 && render.screen.collageEnabled) {
                                        render.queueRenderTask(new PhotoDoneTask(handler));
                                    } else if (render.isFrontCamera) {
                                        render.queueRenderTask(new PhotoDoneTask(handler));
                                    } else if (render.screen != null) {
                                        render.screen.setGalleryPulse(true);
                                        // Each enabled step below receives the bitmap produced by
                                        // the step before, starting from null, so mirror,
                                        // stickers, date stamp and watermark build up on one image
                                        // in that order.
                                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(render.screen);
                                        boolean mirror = sharedPreferences.getBoolean("preference_f_camera_mirror", true);
                                        boolean filtered = render.filterType != FilterType.NONE || render.beautyLevel != 0;
                                        boolean overlay = render.screen.hasStickers();
                                        String dateFormat = sharedPreferences.getString("preference_stamp_dateformat",
                                                "preference_stamp_dateformat_none");
                                        String timeFormat = sharedPreferences.getString("preference_stamp_timeformat",
                                                "preference_stamp_timeformat_none");
                                        // A stamp is added unless both the date and the time
                                        // format are at their none values.
                                        boolean stamp = !(dateFormat.equals("preference_stamp_dateformat_none")
                                                && timeFormat.equals("preference_stamp_timeformat_none"));

                                        // keep the original JPEG in a temp file so its EXIF data can be reused
                                        File file = null;
                                        // The temp file holding the original JPEG is written only
                                        // when mirroring, stickers or a filter is on, and it is
                                        // passed to every later step; otherwise file stays null.
                                        if (mirror || overlay || filtered) {
                                            try {
                                                file = File.createTempFile("scamera_exif", "");
                                                FileOutputStream stream = new FileOutputStream(file);
                                                try {
                                                    stream.write(data);
                                                } finally {
                                                    stream.flush();
                                                    stream.close();
                                                }
                                            } catch (IOException ignored) {
                                            }
                                        }

                                        if (render.isFrontCamera && mirror) {
                                            bitmap = render.mirrorBitmap(data, null, file);
                                        }
                                        if (overlay) {
                                            bitmap = render.addStickers(data, bitmap, file);
                                        }
                                        if (stamp) {
                                            bitmap = render.addDateStamp(data, bitmap, file, new Date());
                                        }
                                        if (sharedPreferences.getBoolean("preference_photo_watermark", false)) {
                                            bitmap = render.addWatermark(data, bitmap, file, stamp);
                                        }

                                        // With no filter, no beauty level, beauty not suspended
                                        // and no effect level, the picture is saved here and the
                                        // temp file deleted; otherwise PhotoSaveTask is queued
                                        // through the root view's queueEvent and receives the temp
                                        // file.
                                        if (render.filterType == FilterType.NONE && render.beautyLevel == 0
                                                && !render.screen.beautySuspended && render.effectLevel == 0) {
                                            render.savePicture(data, bitmap);
                                            if (file != null) {
                                                file.delete();
                                            }
                                        } else {
                                            render.screen.glRootView.queueEvent(new PhotoSaveTask(handler, data, bitmap, file));
                                        }
                                    }
                                } catch (Exception | OutOfMemoryError ignored) {
                                }
                            }

                        }
                    }
                }).start();
            }
        };

        try {
            if (camera != null) {
                // In these activity states the JPEG bytes are not used; PhotoDoneTask lets the
                // renderer produce the photo, and the preview is restarted only when a photo
                // listener is set.
                if (activity.beautySuspended || activity.isTiltShiftOn() || activity.isTiltLineShift() || activity.filtersActive
                        || activity.isPhotoMode()) {
                    camera.takePicture(shutterCallback, null, new Camera.PictureCallback() {
                        @Override
                        public void onPictureTaken(byte[] data, Camera cam) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    GLRender.PhotoListener listener = photoListener;
                                    if (listener != null) {
                                        GLRender.PhotoHandler handler = (GLRender.PhotoHandler) listener;
                                        handler.render.queueRenderTask(new PhotoDoneTask(handler));
                                        glRootView.requestRender();
                                        startPreview();
                                    }
                                }
                            }).start();
                        }
                    });
                } else {
                    camera.takePicture(shutterCallback, null, pictureCallback);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Plays the shutter flash on the UI thread unless in burst mode or the flash animation is
     * disabled, then posts capturePhoto to the decor view to run 120 ms later on the UI thread.
     * Without an activity, capturePhoto runs at once on the caller's thread.
     */
    public final void capturePhotoDelayed() {

        try {
            if (!burstMode && !CameraMi14UltraApplication.flashAnimationDisabled && activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            activity.playShutterFlash();
                        } catch (Exception ignored) {
                        }
                    }
                });
            }

            if (activity != null) {
                activity.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            capturePhoto();
                        } catch (Exception ignored) {
                        }
                    }
                }, 120L);
            } else {


                capturePhoto();
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Posts the current preview size to the state listener on the UI thread. The size is copied
     * into locals first so the posted SizeChangeTask keeps the values from the time of the call
     * even if openCamera changes the fields later; the task takes the height before the width.
     */
    public void notifyPreviewSize() {

        CameraHolder.CameraStateListener stateListener = this.stateListener;
        if (stateListener != null) {
            final int previewHeight = this.previewHeight;
            final int previewWidth = this.previewWidth;
            CameraStateListenerImpl listenerImpl = (CameraStateListenerImpl) stateListener;
            listenerImpl.owner.activity.runOnUiThread(
                    new SizeChangeTask(listenerImpl, previewHeight, previewWidth));
        }

    }


    /**
     * Starts a focus pass under this object's monitor; the result reaches the callback later. With
     * no camera nothing happens, and if the call throws, the exception is swallowed and the
     * callback is not registered.
     */
    public void autoFocus(Camera.AutoFocusCallback autoFocusCallback){

        synchronized (this){
            if (this.camera != null){
                try{
                    this.camera.autoFocus(autoFocusCallback);
                    return;
                }
                catch (Exception ignored){
                    return;
                }
            }
        }
    }

    /** Focuses, then takes the picture whether or not focus was found. */
    public void startAutoFocus() {
        autoFocus(new CaptureCallback(this));
    }

    /** Takes the picture now, through the callback that follows a focus. */
    public void captureWith(Camera.AutoFocusCallback callback) {
        callback.onAutoFocus(true, camera);
    }

    /**
     * Cancels any focus pass in progress; does nothing without a camera and ignores failures.
     */
    public void cancelAutoFocus(){
        synchronized (this){
            if (this.camera != null){
                try{
                    this.camera.cancelAutoFocus();
                    return;
                }
                catch (Exception ignored){
                    return;
                }
            }
        }
    }

    /**
     * Returns the options with a selection that is in the list, or null when the list is null or
     * has fewer than two options. A selection not in the list falls back to fallback if present,
     * else to the first option: for [a, b] with selected c, fallback b gives b, and fallback d
     * gives a.
     */
    public StringChoice chooseValue(List<String> captureTypes, String selected, String fallback){

        if ((captureTypes != null) && captureTypes.size() > 1){
            if (!captureTypes.contains(selected)){
                if (captureTypes.contains(fallback)){
                    selected = fallback;
                }
                else{
                    selected = captureTypes.get(0);
                }
            }

            return new StringChoice(captureTypes, selected);
        }
        else{
            return null;
        }
    }

    /**
     * Maps the camera's flash mode strings to this app's keys in a fixed order (off, auto, on,
     * torch, red-eye), whatever order the camera lists them in. With at most one mode, flash is
     * treated as absent: the front camera then gets flash_off plus flash_frontscreen_on and the
     * rear camera an empty list. A null input reaches the same fallback.
     */
    public final List<String> toFlashModes(List<String> cameraFlashModes){
        List<String> flashModes = new ArrayList<>();
        if (cameraFlashModes != null){
            if (cameraFlashModes.contains("off")){
                flashModes.add("flash_off");
            }

            if (cameraFlashModes.contains("auto")){
                flashModes.add("flash_auto");
            }

            if (cameraFlashModes.contains("on")){
                flashModes.add("flash_on");
            }

            if (cameraFlashModes.contains("torch")){
                flashModes.add("flash_torch");
            }

            if (cameraFlashModes.contains("red-eye")){
                flashModes.add("flash_red_eye");
            }
        }

        if (flashModes.size() <= 1){

            if(glRender.isFrontCamera) {
                    flashModes.clear();
                    flashModes.add("flash_off");
                    flashModes.add("flash_frontscreen_on");
                } else
                flashModes.clear();
            }
        return flashModes;
    }

    /**
     * Reverse of toFlashModes for the camera's own modes; any other key, including
     * flash_frontscreen_on, maps to off. A null key throws NullPointerException from the string
     * switch, which setFlashMode catches and reports with a toast.
     */
    public final String toCameraFlashMode(String flashMode){
        String cameraFlashMode;
        switch (flashMode) {
            case "flash_off":
                cameraFlashMode = "off";
                break;
            case "flash_auto":
                cameraFlashMode = "auto";
                break;
            case "flash_on":
                cameraFlashMode = "on";
                break;
            case "flash_torch":
                cameraFlashMode = "torch";
                break;
            case "flash_red_eye":
                cameraFlashMode = "red-eye";
                break;
            default:
                cameraFlashMode = "off";
                break;
        }
        return cameraFlashMode;
    }

    /**
     * Maps the camera's current focus mode to this app's key; null or an unrecognised mode gives
     * the empty string.
     */
    public final String toFocusModeKey(String cameraFocusMode){
        String focusMode = "";

        if (cameraFocusMode != null){
            if (cameraFocusMode.equals("auto")){
                focusMode = "focus_mode_auto";
            }
            else if (cameraFocusMode.equals("infinity")){
                focusMode = "focus_mode_infinity";
            }
            else if (cameraFocusMode.equals("macro")){
                focusMode = "focus_mode_macro";
            }
            else if (cameraFocusMode.equals("fixed")){
                focusMode = "focus_mode_fixed";
            }
            else if (cameraFocusMode.equals("edof")){
                focusMode = "focus_mode_edof";
            }
            else if (cameraFocusMode.equals("continuous-picture")){
                focusMode = "focus_mode_continuous_picture";
            }
            else if (cameraFocusMode.equals("continuous-video")){
                focusMode = "focus_mode_continuous_video";
            }
        }

        return focusMode;
    }

    /**
     * Lists this app's focus keys for the modes the camera supports, in a fixed order.
     * focus_mode_locked has no camera mode of its own: it is offered whenever auto is, and
     * setFocusMode maps it back to auto. A null list gives an empty list.
     */
    public final List<String> toFocusModeKeys(List<String> cameraFocusModes){

        List<String> focusKeys = new ArrayList<>();
        if (cameraFocusModes != null){
            if (cameraFocusModes.contains("auto")){
                focusKeys.add("focus_mode_auto");
            }

            if (cameraFocusModes.contains("infinity")){
                focusKeys.add("focus_mode_infinity");
            }

            if (cameraFocusModes.contains("macro")){
                focusKeys.add("focus_mode_macro");
            }

            if (cameraFocusModes.contains("auto")){
                focusKeys.add("focus_mode_locked");
            }

            if (cameraFocusModes.contains("fixed")){
                focusKeys.add("focus_mode_fixed");
            }

            if (cameraFocusModes.contains("edof")){
                focusKeys.add("focus_mode_edof");
            }

            if (cameraFocusModes.contains("continuous-picture")){
                focusKeys.add("focus_mode_continuous_picture");
            }

            if (cameraFocusModes.contains("continuous-video")){
                focusKeys.add("focus_mode_continuous_video");
            }
        }

        return focusKeys;
    }

    /**
     * Reports whether the focus mode is continuous-picture or continuous-video; false without a
     * camera, without a focus mode, or on any failure.
     */
    public boolean isContinuousFocus(){
        try{
            if (this.camera != null){
                Camera.Parameters cameraParameters = this.camera.getParameters();
                String parameters = cameraParameters.getFocusMode();

                if (parameters != null){
                    return (parameters.equals("continuous-picture") || parameters.equals("continuous-video"));
                }

            }


        }
        catch (Exception ignored){
        }

        return false;

    }

    /**
     * Builds a snapshot of what the open camera supports. Returns null without a camera, or if any
     * parameter read throws outside the two guarded reads.
     */
    public CameraCapabilities getCameraCapabilities(){
        try{
            if (this.camera != null){
                Camera.Parameters cameraParameters = this.camera.getParameters();
                CameraCapabilities cameraCapabilities = new CameraCapabilities();

                cameraCapabilities.zoomSupported = cameraParameters.isZoomSupported();
                if (cameraCapabilities.zoomSupported){
                    cameraCapabilities.maxZoom = cameraParameters.getMaxZoom();

                    // If the zoom ratios cannot be parsed, zoom is reported as unsupported instead
                    // of failing the whole snapshot.
                    try{
                        cameraCapabilities.zoomRatios = cameraParameters.getZoomRatios();
                    }
                    catch (NumberFormatException ignored){
                        cameraCapabilities.zoomSupported = false;
                        cameraCapabilities.maxZoom = 0;
                        cameraCapabilities.zoomRatios = null;
                    }
                }

                int max_num_detected_faces = cameraParameters.getMaxNumDetectedFaces();
                cameraCapabilities.faceDetectionSupported = max_num_detected_faces > 0;
                cameraCapabilities.minExposure = cameraParameters.getMinExposureCompensation();
                cameraCapabilities.maxExposure = cameraParameters.getMaxExposureCompensation();

                Camera.Parameters stepParameters = this.camera.getParameters();
                // A step of one third of an EV is used if reading the real step throws.
                float exposureCompensationStep = 1.0f/3.0f;
                try {
                    exposureCompensationStep = stepParameters.getExposureCompensationStep();
                }
                catch (Exception ignored) {
                }
                cameraCapabilities.exposureStep = exposureCompensationStep;

                // Compensation counts as supported only when both limits are non-zero and differ:
                // a range of -12 to 12 qualifies, 0 to 0 does not.
                cameraCapabilities.exposureCompensationSupported = cameraCapabilities.minExposure != 0 && cameraCapabilities.maxExposure != 0
                        && cameraCapabilities.minExposure != cameraCapabilities.maxExposure;
                List<String> focusModes = cameraParameters.getSupportedFocusModes();
                // The flash and focus lists hold this app's keys, built by toFlashModes and
                // toFocusModeKeys.
                cameraCapabilities.flashModes = this.toFlashModes(cameraParameters.getSupportedFlashModes());
                cameraCapabilities.focusModes = this.toFocusModeKeys(focusModes);
                cameraParameters.getMaxNumFocusAreas();
                boolean autoExposureLockSupported = cameraParameters.isAutoExposureLockSupported();
                cameraCapabilities.autoExposureLockSupported = autoExposureLockSupported;
                List<Camera.Size> pictureSizes = cameraParameters.getSupportedPictureSizes();
                cameraCapabilities.pictureSizes = pictureSizes;
                List<Camera.Size> previewSizes = cameraParameters.getSupportedPreviewSizes();
                cameraCapabilities.previewSizes = previewSizes;

                return cameraCapabilities;

            }
        }
        catch (Exception ignored){
        }

        return null;

    }

    /**
     * Returns the index of the first camera with the given facing, or 0 when none matches or the
     * query throws, so a request for a missing facing opens camera 0.
     */
    public int findCameraId(int facing){

        int cameraId = 0;
        try {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int cameraNo = Camera.getNumberOfCameras();
            for (int i = 0; i < cameraNo; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == facing) {
                    return i;
                }
            }
        }
        catch (Exception ignored) {
        }
        return cameraId;
    }

    /**
     * Sensor orientation from cameraInfo, which openCamera fills; 0 until then.
     */
    public int getSensorOrientation() {
        return cameraInfo.orientation;
    }

    /**
     * Chooses a size within 0.05 of the target aspect ratio, aiming between the screen height and
     * the tallest matching height. Example with screen height 1080 and matching heights 720, 1080,
     * 2160 in that order: the tallest is 2160, the nearest at or above the screen is 1080, and the
     * peak is (2160 + 1080) / 2 = 1620. Only 2160 reaches the peak, so the second search, over
     * heights from 1080 to 1620, returns 1080.
     */
    public Resolution chooseOptimalSize(List<Camera.Size> sizes, double targetAspectRatio) {
        List<Camera.Size> candidates = new ArrayList<>();
        double testAspectRatio;

        for (Camera.Size size : sizes) {
            testAspectRatio = (double) size.width / size.height;
            // keep sizes within 0.05 of the target aspect ratio
            if (Math.abs(testAspectRatio - targetAspectRatio) < 0.05) {
                candidates.add(size);
            }
        }

        Camera.Size returnSize = null;

        if (candidates.size() != 0) {
            // The screen height is the floor for any pick in the later passes.
            final int minDimension = ScreenUtil.getScreenHeight();

            // the tallest candidate
            Camera.Size maxSize = candidates.get(0);
            for (int i = 1; i < candidates.size(); i++) {
                Camera.Size val = candidates.get(i);
                if (val.height > maxSize.height) {
                    maxSize = val;
                }
            }

            // the candidate closest to the screen dimension without going below it
            final int screenDimension = ScreenUtil.getScreenHeight();
            // The first candidate is the starting point without being checked against the screen
            // height, so it stays the result unless a later candidate is both nearer and at least
            // as tall as the screen.
            returnSize = candidates.get(0);
            for (int i = 1; i < candidates.size(); i++) {
                Camera.Size val = candidates.get(i);
                if (Math.abs(val.height - screenDimension) < Math.abs(returnSize.height - screenDimension) && val.height >= screenDimension) {
                    returnSize = val;
                }
            }

            // the peak resolution is the mean of the two sizes above
            final int uncertainPeakResolution = (maxSize.height + returnSize.height) / 2;
            final List<Camera.Size> sensibleCandidates = new ArrayList<>();

            for (int i = 0; i < candidates.size(); i++) {
                Camera.Size candidate = candidates.get(i);
                if (candidate.height >= uncertainPeakResolution && candidate.height >= minDimension) {
                    sensibleCandidates.add(candidate);
                }
            }

            // With two or more candidates at or above the peak, the one nearest the peak wins;
            // with one or none, the search moves to candidates between the screen height and the
            // peak.
            if(sensibleCandidates.size() > 1) {
                returnSize = sensibleCandidates.get(0);
                for (int i = 1; i < sensibleCandidates.size(); i++) {
                    Camera.Size val = sensibleCandidates.get(i);
                    if (Math.abs(val.height - uncertainPeakResolution) < Math.abs(returnSize.height - uncertainPeakResolution)) {
                        returnSize = val;
                    }
                }

                // on the Xiaomi MI MAX, avoid the 3840x2160 size
                if(Build.MODEL.equals("MI MAX") && Build.MANUFACTURER.equals("Xiaomi") &&
                        returnSize.height == 2160 && returnSize.width == 3840) {
                    // On one specific device model, a 3840x2160 result is replaced by the first
                    // candidate that matches neither dimension.
                    for (int i = 0; i < sensibleCandidates.size(); i++) {
                        Camera.Size val = sensibleCandidates.get(i);
                        if(val.height != 2160 && val.width != 3840) {
                            returnSize = val;
                            break;
                        }
                    }
                }
            }
            else {
                final List<Camera.Size> tempSensibleCandidates = new ArrayList<>();
                for (int i = 0; i < candidates.size(); i++) {
                    Camera.Size candidate = candidates.get(i);
                    if(candidate.height <= uncertainPeakResolution && candidate.height >= minDimension) {
                        tempSensibleCandidates.add(candidate);
                    }
                }
                // If nothing lies in that range, the size from the screen-height pass stays.
                if(tempSensibleCandidates.size() > 0) {
                    returnSize = tempSensibleCandidates.get(0);
                    for (int i = 1; i < tempSensibleCandidates.size(); i++) {
                        Camera.Size val = tempSensibleCandidates.get(i);
                        if (Math.abs(uncertainPeakResolution - val.height) < Math.abs(uncertainPeakResolution - returnSize.height)) {
                            returnSize = val;
                        }
                    }
                }
            }
        }
        if(returnSize != null) {
            return new Resolution(returnSize.width, returnSize.height);
        }

        // With no size inside the aspect tolerance, the camera's first listed size is returned; an
        // empty list throws here.
        return new Resolution(sizes.get(0).width, sizes.get(0).height);
    }

    /**
     * Returns the rotation that undoes displayRotation, that is (360 - displayRotation) mod 360:
     * 90 gives 270 and 270 gives 90. Any other value gives 0.
     */
    public int getRotationCorrection() {
        switch (displayRotation) {
            case 90:
                return 270;
            case 180:
                return 180;
            case 270:
                return 90;
            default:
                return 0;
        }
    }

    /**
     * Returns the key of the current focus mode through toFocusModeKey: a single space when there
     * is no camera or the read fails, and the empty string for an unrecognised mode.
     */
    public String getFocusModeName(){
        String focusMode = " ";
        try{
            if (this.camera != null){
                Camera.Parameters parameters = this.camera.getParameters();
                String mode = parameters.getFocusMode();
                focusMode = this.toFocusModeKey(mode);
            }
        }
        catch (Exception ignored){
        }

        return focusMode;
    }

    /**
     * Picks, among sizes within 0.05 of the target ratio, the one whose height is nearest the
     * display's shorter side; on a tie the earlier size wins because the test is strict. If none
     * matches the ratio, the size with the nearest ratio is returned regardless of height. Returns
     * null only for a null or empty list. Example: on a 1080x2340 display with target 4/3, sizes
     * 960x720 and 1440x1080 give 1440x1080.
     */
    public Camera.Size findClosestSize(List<Camera.Size> sizes, double targetRatio) {
        Camera.Size fallbackSize = null;
        if(sizes == null) {
            return null;
        }
        Point displaySize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(displaySize);
        int displayMax = Math.min(displaySize.y, displaySize.x);

        // If screen display size is unavailable
        if (displayMax <= 0) {
            displayMax = displaySize.y;
        }

        double currentRatio = Double.MAX_VALUE;
        Camera.Size currentSize = null;
        double currentDiff = Double.MAX_VALUE;
        for (Camera.Size s : sizes) {
            double ratio = (double) s.width / s.height;
            // Skip a size whose ratio is off by more than 0.05, or whose height is no nearer the
            // display than the best found so far.
            if (Math.abs(ratio - targetRatio) > 0.05 || !(Math.abs(s.height - displayMax) < currentDiff)) {
                continue;
            }
            // closest height to the screen size so far
            currentDiff = Math.abs(s.height - displayMax);
            currentSize = s;
        }

        if(currentSize == null) {
            for (Camera.Size s : sizes) {
                double ratioDiff = (double) s.width / s.height - targetRatio;
                if (Math.abs(ratioDiff) < currentRatio) {
                    currentRatio = Math.abs(ratioDiff);
                    fallbackSize = s;
                }
            }
            currentSize = fallbackSize;
        }


        return currentSize;
    }

    /**
     * Requests a render from the owner's surface view whenever the camera texture has a new frame;
     * the drawing happens on the render thread.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        CameraHolder.PreviewFrameListener listener = this.frameListener;
        if (listener != null){
            GLSurfaceView surfaceView = ((PreviewFrameListenerImpl) listener).owner.glSurfaceView;
            if (surfaceView != null) {
                surfaceView.requestRender();
            }
        }
    }

    /**
     * Runs for each preview frame delivered into callbackBuffer. It may store up to 20 frames as
     * YuvImages on the application and forwards the frame to the recorder while recording. Under
     * this object's monitor it then copies the frame into the current FrameBuffer, queues that
     * buffer to the renderer, returns callbackBuffer to the camera and wakes the sync thread.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        try{
            if (CameraMi14UltraApplication.captureFramesEnabled) {
                try {
                    Camera.Size s = camera.getParameters().getPreviewSize();
                    // Frames are stored only while fewer than 20 are held; the mode label shows
                    // the count so far.
                    if (CameraMi14UltraApplication.capturedFrames.size() < 20) {
                        CameraMi14UltraApplication.capturedFrameWidth = s.width;
                        CameraMi14UltraApplication.capturedFrameHeight = s.height;

                        YuvImage image = new YuvImage(data, 17, s.width, s.height, null);
                        CameraMi14UltraApplication.capturedFrames.add(image);
                        if (activity != null) {
                            MainCameraMi14UltraActivity currentActivity = activity;
                            int count = CameraMi14UltraApplication.capturedFrames.size();
                            TextView label = currentActivity.modeLabel;
                            if (label != null) {
                                label.setText(String.valueOf(count));
                                currentActivity.modeLabel.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception ignored) {
                }

            }

            // Operation with video recording
            if (FrameRecorder.recording
                    && data.length != 0
                    && !FrameRecorder.paused)

            {
                // Only non-empty frames are posted, and none while the recorder is paused.
                FrameRecorder.handler.post(new FrameRecordTask(data));
            }

            // Operation with camera frames
            synchronized (this) {
                try {
                    // The frame is copied into the buffer at frameIndex so the renderer reads a
                    // buffer the camera does not write into; a frame longer than that buffer ends
                    // the callback without marking a frame ready.
                    if (frameBuffers[frameIndex] != null) {
                        byte[] buffer = frameBuffers[frameIndex].data;
                        if (buffer != null) {
                            System.arraycopy(data, 0, buffer, 0, data.length);
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    return;
                }

                // The frame is marked ready and queued to the renderer before notify wakes the
                // sync thread, which then flips frameIndex so the next frame goes into the other
                // buffer.
                frameReady = true;
                if (glRender != null && frameBuffers[frameIndex] != null) {
                    glRender.queueCameraEvent(0, frameBuffers[frameIndex].data, camera);
                }

                // With setPreviewCallbackWithBuffer the camera needs a returned buffer for every
                // later frame; without this call delivery stops.
                if (this.callbackBuffer != null) {
                    camera.addCallbackBuffer(this.callbackBuffer);
                }

                this.notify();
            }
        }
        catch (Exception | OutOfMemoryError ignored){

        }
    }

    /**
     * Computes the preview rotation from the sensor orientation and the display rotation: sensor
     * 90 with the display at rotation 0 gives 90, and at rotation 90 gives 0. The result is stored
     * in displayOrientation, not applied to the camera here.
     */
    public void updateDisplayOrientation(int cameraId){

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);

        WindowManager windowManager = (WindowManager)CameraMi14UltraApplication.context.getSystemService("window");
        Display display = windowManager.getDefaultDisplay();
        int degrees;
        switch (display.getRotation()){
            default:
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        this.displayOrientation = (cameraInfo.orientation - degrees + 360) % 360;
    }

    /**
     * Opens the camera facing the requested way and configures it for preview under this object's
     * monitor, returning early if the controller is busy or the open fails. An already open camera
     * is reused and only reconfigured. It registers buffered preview callbacks, sets the renderer
     * orientation, installs an orientation listener, chooses picture and preview sizes, sizes the
     * frame buffers, applies the parameters and sets previewRunning. Any exception after opening
     * skips the rest silently, leaving previewRunning unchanged.
     */
    public void openCamera(boolean front) {
            synchronized (this) {
                if (activity != null && activity.getCameraController().isBusy()) {
                    return;
                }
                this.cameraId = findCameraId(front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
                try {
                    if (this.camera == null) {
                        this.camera = Camera.open(this.cameraId);
                    }
                } catch (Exception | Error ignored) {
                    return;
                }

                try {
                    Camera.getCameraInfo(this.cameraId, this.cameraInfo);
                } catch (Exception ignored) {
                }

                if (camera == null) {
                    return;
                }

                try {
                    // For a back camera whose sensor reports 270, or a front camera whose sensor
                    // reports 90, the display orientation is set to 0 and the matching flag is set
                    // on the application class.
                    if (cameraId == 0 && getSensorOrientation() == 270) {
                        camera.setDisplayOrientation(0);
                        CameraMi14UltraApplication.rearOrientationFixed = true;
                    } else if (cameraId == 1 && getSensorOrientation() == 90) {
                        camera.setDisplayOrientation(0);
                        CameraMi14UltraApplication.frontOrientationFixed = true;
                    }
                } catch (Exception ignored) {
                }

                try {

                    // Frames reach onPreviewFrame only after a buffer is added with
                    // addCallbackBuffer, which happens further down.
                    camera.setPreviewCallbackWithBuffer(this);

                    updateDisplayOrientation(cameraId);
                    // The renderer takes the camera's turn, as the older screen's does: its frames
                    // reach the face tracker upright. The back camera is drawn with flipY.
                    glRender.setOrientation(displayOrientation, !glRender.isFrontCamera, glRender.isFrontCamera);

                    OrientationEventListener orientationEventListener = new OrientationEventListener(CameraMi14UltraApplication.getAppContext()) {
                        @Override
                        public void onOrientationChanged(int orientation) {
                            if (orientation == ORIENTATION_UNKNOWN) {
                                return;
                            }

                            // Snaps the degrees to the nearest multiple of 90: 100 gives (145 /
                            // 90) * 90 = 90, and 350 gives 360, which the modulo below turns into
                            // 0. The back camera adds this to the sensor orientation, so sensor 90
                            // held at 90 gives 180; the front camera subtracts, so a front sensor
                            // of 270 at 90 gives 180.
                            int rotation = (orientation + 45) / 90 * 90;
                            int sensorOrientation = cameraInfo.orientation;
                            int newImageRotation;
                            if (glRender != null) {
                                if (glRender.isFrontCamera) {
                                    newImageRotation = (sensorOrientation - rotation + 360) % 360;
                                } else {
                                    newImageRotation = (sensorOrientation + rotation) % 360;
                                }
                            } else {
                                newImageRotation = (sensorOrientation + rotation) % 360;
                            }

                            if (newImageRotation != imageRotation) {
                                imageRotation = newImageRotation;
                            }

                            int rotatedOrientation = rotation % 360;
                            if (rotatedOrientation != displayRotation) {
                                displayRotation = rotatedOrientation;
                            }

                        }
                    };

                    // Only one listener stays enabled: the previous one is disabled before the new
                    // one takes its place.
                    if (orientationListener != null) {
                        orientationListener.disable();
                    }
                    orientationListener = orientationEventListener;
                    orientationEventListener.enable();

                    cameraParameters = camera.getParameters();

                    List<Camera.Size> supportedPictureSizes = this.cameraParameters.getSupportedPictureSizes();
                    // A camera without separate video sizes (null) records at its preview sizes.
                    List<Camera.Size> videoSizes = this.cameraParameters.getSupportedVideoSizes() != null ? this.cameraParameters.getSupportedVideoSizes() : this.cameraParameters.getSupportedPreviewSizes();
                    List<Camera.Size> previewSizes = this.cameraParameters.getSupportedPreviewSizes();
                    int max_num_detected_faces = cameraParameters.getMaxNumDetectedFaces();

                    // Face detection counts as supported when the camera can detect at least one
                    // face.
                    ResolutionPicker.faceDetectionSupported = max_num_detected_faces > 0;

                    CameraMi14UltraApplication.videoSizes = videoSizes;

                    // The capability probe runs only while first_get_picture_size is true, its
                    // default, and then sets it false. It records whether a 3840x2160 picture size
                    // and a 1440x1440 video size exist, so only the camera open at that first run
                    // is probed.
                    if (PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraApplication.getAppContext()).getBoolean("first_get_picture_size", true)){

                        for (int i = 0; i < supportedPictureSizes.size(); i++) {
                            if (supportedPictureSizes.get(i).width == 3840 && supportedPictureSizes.get(i).height == 2160) {
                                PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraApplication.getAppContext()).edit().putBoolean("is_support_4k_record", true).apply();
                                break;
                            }
                        }

                        for (int i = 0; videoSizes != null && i < videoSizes.size(); i++) {
                            if (videoSizes.get(i).width == 1440 && videoSizes.get(i).height== 1440) {
                                PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraApplication.getAppContext()).edit().putBoolean("is_support_preview_square_1440", true).apply();
                                break;
                            }
                        }

                        PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraApplication.getAppContext()).edit().putBoolean("first_get_picture_size", false).apply();
                    }

                    //Set video stabilization
                    if (this.cameraParameters.isVideoStabilizationSupported()) {
                        this.cameraParameters.setVideoStabilization(true);
                    }

                    List<String> supported_flash_modes = this.cameraParameters.getSupportedFlashModes();
                    // A camera with no flash modes, or a null list, triggers a local
                    // is_not_support_flash broadcast.
                    if (supported_flash_modes == null || supported_flash_modes.size() == 0) {
                        LocalBroadcastManager.getInstance(CameraMi14UltraApplication.getAppContext()).sendBroadcast(new Intent("is_not_support_flash"));
                    }

                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.activity);

                    // Front camera sizing. Picture sizes are sorted into square, 4:3 and wide
                    // lists, where wide matches either the screen ratio or 16:9. The aspect mode
                    // and the quality preference then pick a picture size from one list through
                    // ResolutionPicker, and a preview size of the same ratio through
                    // findClosestSize.
                    if (this.glRender.isFrontCamera()) {// front camera
                        String resolution_value = sharedPreferences.getString("front_camera_resolution", "front_camera_quality_medium");
                        int height = ScreenUtil.getScreenHeight();
                        int width = ScreenUtil.getScreenWidth();

                        List<Camera.Size> newList1 = new ArrayList<>();

                        List<Camera.Size> newList2 = new ArrayList<>();

                        List<Camera.Size> newList3 = new ArrayList<>();

                        for (Camera.Size s : supportedPictureSizes) {
                            double ratio = (double)s.width / (double)s.height;

                            // A size goes into the first list it fits, tested square first, then
                            // 4:3, then wide; sizes fitting none are dropped.
                            if (Math.abs(ratio - 1.0) < 0.05) {
                                newList1.add(s);
                            } else if (Math.abs(ratio - 1.3333333333333333) < 0.05) {
                                newList2.add(s);
                            } else if (Math.abs(ratio - (double)width / (double)height) < 0.05 || Math.abs(ratio - 1.7777777777777777) < 0.05) {
                                newList3.add(s);
                            }

                        }

                        // Aspect mode 3 uses the wide list and a 16:9 preview when the activity's
                        // widescreen flag is set, and 4:3 sizes otherwise.
                        if (CameraSettings.getAspectMode() == 3){
                            if (MainCameraMi14UltraActivity.widescreen){
                                if (resolution_value.equals("front_camera_quality_high")) {
                                    pictureSize = ResolutionPicker.pickHigh(newList3);
                                } else if (resolution_value.equals("front_camera_quality_medium")) {
                                    pictureSize = ResolutionPicker.pickMedium(newList3);
                                } else if (resolution_value.equals("front_camera_quality_low")) {
                                    pictureSize = ResolutionPicker.pickLow(newList3);
                                }
                                previewSize = findClosestSize(previewSizes, (float)16 / (float)9);
                            }
                            else {
                                if (resolution_value.equals("front_camera_quality_high")) {
                                    pictureSize = ResolutionPicker.pickHigh(newList2);
                                } else if (resolution_value.equals("front_camera_quality_medium")) {
                                    pictureSize = ResolutionPicker.pickMedium(newList2);
                                } else if (resolution_value.equals("front_camera_quality_low")) {
                                    pictureSize = ResolutionPicker.pickLow(newList2);
                                }
                                previewSize = findClosestSize(previewSizes, (float)4 / (float)3);
                            }
                        } else if (CameraSettings.getAspectMode() == 2) {
                            // On three specific device models, aspect mode 2 on the front camera
                            // uses 4:3 picture and preview sizes even when the 1:1 ratio is
                            // selected.
                            if ((Build.MANUFACTURER.equals("Xiaomi")) && Build.MODEL.equals("MI 8")
                                    || (Build.MANUFACTURER.equals("Xiaomi")) && Build.MODEL.equals("MIX 2S")
                                    || (Build.MANUFACTURER.equals("Xiaomi")) && Build.MODEL.equals("MI 8 SE")
                            ) {
                                if (resolution_value.equals("front_camera_quality_high")) {
                                    pictureSize = ResolutionPicker.pickHigh(newList2);
                                } else if (resolution_value.equals("front_camera_quality_medium")) {
                                    pictureSize = ResolutionPicker.pickMedium(newList2);
                                } else if (resolution_value.equals("front_camera_quality_low")) {
                                    pictureSize = ResolutionPicker.pickLow(newList2);
                                }
                                previewSize = findClosestSize(previewSizes, (float)4 / (float)3);
                            }
                            else {
                                // Otherwise the 1x1 ratio selects a square picture and preview,
                                // and any other ratio uses 4:3.
                                if(activity.getCameraController().isRatio("1x1")) {
                                    if (resolution_value.equals("front_camera_quality_high")) {
                                        pictureSize = ResolutionPicker.pickHigh(newList1);
                                    } else if (resolution_value.equals("front_camera_quality_medium")) {
                                        pictureSize = ResolutionPicker.pickMedium(newList1);
                                    } else if (resolution_value.equals("front_camera_quality_low")) {
                                        pictureSize = ResolutionPicker.pickLow(newList1);
                                    }
                                    previewSize = findClosestSize(previewSizes, 1.0);
                                } else {
                                    if (resolution_value.equals("front_camera_quality_high")) {
                                        pictureSize = ResolutionPicker.pickHigh(newList2);
                                    } else if (resolution_value.equals("front_camera_quality_medium")) {
                                        pictureSize = ResolutionPicker.pickMedium(newList2);
                                    } else if (resolution_value.equals("front_camera_quality_low")) {
                                        pictureSize = ResolutionPicker.pickLow(newList2);
                                    }
                                    previewSize = findClosestSize(previewSizes, (float)4 / (float)3);
                                }
                            }
                        } else if (CameraSettings.getAspectMode() == 1) {
                            // Modes 1 and 0 both use 4:3 sizes; any other mode value leaves
                            // pictureSize and previewSize as they were.
                            if (resolution_value.equals("front_camera_quality_high")) {
                                pictureSize = ResolutionPicker.pickHigh(newList2);
                            } else if (resolution_value.equals("front_camera_quality_medium")) {
                                pictureSize = ResolutionPicker.pickMedium(newList2);
                            } else if (resolution_value.equals("front_camera_quality_low")) {
                                pictureSize = ResolutionPicker.pickLow(newList2);
                            }
                            previewSize = findClosestSize(previewSizes, (float)4 / (float)3);
                        } else if (CameraSettings.getAspectMode() == 0) {
                            if (resolution_value.equals("front_camera_quality_high")) {
                                pictureSize = ResolutionPicker.pickHigh(newList2);
                            } else if (resolution_value.equals("front_camera_quality_medium")) {
                                pictureSize = ResolutionPicker.pickMedium(newList2);
                            } else if (resolution_value.equals("front_camera_quality_low")) {
                                pictureSize = ResolutionPicker.pickLow(newList2);
                            }
                            previewSize = findClosestSize(previewSizes, (float)4 / (float)3);
                        }
                    } else {// rear camera
                        // Rear camera sizing follows the same lists and aspect rules as the front
                        // camera, without the per-model case for mode 2.
                        String resolution_value = sharedPreferences.getString("rear_camera_resolution", "rear_camera_quality_medium");
                        int height = ScreenUtil.getScreenHeight();
                        int width = ScreenUtil.getScreenWidth();
                        List<Camera.Size> newList1 = new ArrayList<>();
                        List<Camera.Size> newList2 = new ArrayList<>();
                        List<Camera.Size> newList3 = new ArrayList<>();

                        for (Camera.Size size : supportedPictureSizes) {
                            double ratio = (double) size.width / size.height;

                            if (Math.abs(ratio - 1.0) < 0.05) {
                                newList1.add(size);
                            } else if (Math.abs(ratio - 1.3333333333333333) < 0.05) {
                                newList2.add(size);
                            } else if (Math.abs(ratio - (double) width / (double) height) < 0.05 || Math.abs(ratio - 1.7777777777777777) < 0.05) {
                                newList3.add(size);
                            }
                        }

                        if (CameraSettings.getAspectMode() == 3) {
                            if (MainCameraMi14UltraActivity.widescreen){
                                if (resolution_value.equals("rear_camera_quality_high")) {
                                    pictureSize = ResolutionPicker.pickHigh(newList3);
                                } else if (resolution_value.equals("rear_camera_quality_medium")) {
                                    pictureSize = ResolutionPicker.pickMedium(newList3);
                                } else if (resolution_value.equals("rear_camera_quality_low")) {
                                    pictureSize = ResolutionPicker.pickLow(newList3);
                                }
                                previewSize = findClosestSize(previewSizes, (float)16 / (float)9);
                            } else {
                                if (resolution_value.equals("rear_camera_quality_high")) {
                                    pictureSize = ResolutionPicker.pickHigh(newList2);
                                } else if (resolution_value.equals("rear_camera_quality_medium")) {
                                    pictureSize = ResolutionPicker.pickMedium(newList2);
                                } else if (resolution_value.equals("rear_camera_quality_low")) {
                                    pictureSize = ResolutionPicker.pickLow(newList2);
                                }
                                previewSize = findClosestSize(previewSizes, (float)4 / (float)3);
                            }
                        } else if (CameraSettings.getAspectMode() == 2) {
                            if(activity.getCameraController().isRatio("1x1")) {
                                if (resolution_value.equals("rear_camera_quality_high")) {
                                    pictureSize = ResolutionPicker.pickHigh(newList1);
                                } else if (resolution_value.equals("rear_camera_quality_medium")) {
                                    pictureSize = ResolutionPicker.pickMedium(newList1);
                                } else if (resolution_value.equals("rear_camera_quality_low")) {
                                    pictureSize = ResolutionPicker.pickLow(newList1);
                                }
                                previewSize = findClosestSize(previewSizes, 1.0);
                            } else {
                                if (resolution_value.equals("rear_camera_quality_high")) {
                                    pictureSize = ResolutionPicker.pickHigh(newList2);
                                } else if (resolution_value.equals("rear_camera_quality_medium")) {
                                    pictureSize = ResolutionPicker.pickMedium(newList2);
                                } else if (resolution_value.equals("rear_camera_quality_low")) {
                                    pictureSize = ResolutionPicker.pickLow(newList2);
                                }
                                previewSize = findClosestSize(previewSizes, (float)4 / (float)3);
                            }
                        } else if (CameraSettings.getAspectMode() == 1) {
                            if (resolution_value.equals("rear_camera_quality_high")) {
                                pictureSize = ResolutionPicker.pickHigh(newList2);
                            } else if (resolution_value.equals("rear_camera_quality_medium")) {
                                pictureSize = ResolutionPicker.pickMedium(newList2);
                            } else if (resolution_value.equals("rear_camera_quality_low")) {
                                pictureSize = ResolutionPicker.pickLow(newList2);
                            }
                            previewSize = findClosestSize(previewSizes, (float)4 / (float)3);
                        } else if (CameraSettings.getAspectMode() == 0) {
                            if (resolution_value.equals("rear_camera_quality_high")) {
                                pictureSize = ResolutionPicker.pickHigh(newList2);
                            } else if (resolution_value.equals("rear_camera_quality_medium")) {
                                pictureSize = ResolutionPicker.pickMedium(newList2);
                            } else if (resolution_value.equals("rear_camera_quality_low")) {
                                pictureSize = ResolutionPicker.pickLow(newList2);
                            }
                            previewSize = findClosestSize(previewSizes, (float)4 / (float)3);
                        }
                    }
                    // While activity.isCapturing() is true, the preview size is chosen again to
                    // match the ratio of the preferred video size; the picture size stays as
                    // picked above.
                    if (activity.isCapturing()) {

                        int width;
                        int height;

                        if (this.glRender.isFrontCamera()) {
                            String resolution;
                            // The default depends on total memory: VGA at 1024 MB or less, HD
                            // above that. A null or unknown value also gives 640x480.
                            if(CameraMi14UltraApplication.getTotalMemoryMb()<=1024){
                                resolution = PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraApplication.getAppContext()).getString("front_camera_video_size", "video_size_vga");
                            }else {
                                resolution = PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraApplication.getAppContext()).getString("front_camera_video_size", "video_size_hd");
                            }
                            if (resolution == null) {
                                width = 640;
                                height = 480;
                            } else if (resolution.equals("video_size_fhd")) {
                                width = 1920;
                                height = 1080;
                            } else if (resolution.equals("video_size_1_1")) {
                                width = 1440;
                                height = 1440;
                            } else if (resolution.equals("video_size_hd")) {
                                width = 1280;
                                height = 720;
                            } else if (resolution.equals("video_size_vga")) {
                                width = 640;
                                height = 480;
                            } else {
                                width = 640;
                                height = 480;
                            }
                        } else {
                            String resolution;
                            // The rear default is VGA up to 1024 MB, HD up to 2048 MB and FHD
                            // above; only the rear camera maps a UHD value.
                            if(CameraMi14UltraApplication.getTotalMemoryMb()<=1024){
                                resolution = PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraApplication.getAppContext()).getString("rear_camera_video_size", "video_size_vga");
                            }else if(CameraMi14UltraApplication.getTotalMemoryMb()>1024&&CameraMi14UltraApplication.getTotalMemoryMb()<=2048){
                                resolution = PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraApplication.getAppContext()).getString("rear_camera_video_size", "video_size_hd");
                            }else {
                                resolution = PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraApplication.getAppContext()).getString("rear_camera_video_size", "video_size_fhd");
                            }
                            if (resolution == null) {
                                width = 640;
                                height = 480;
                            } else if (resolution.equals("video_size_uhd")) {
                                width = 3840;
                                height = 2160;
                            } else if (resolution.equals("video_size_fhd")) {
                                width = 1920;
                                height = 1080;
                            } else if (resolution.equals("video_size_1_1")) {
                                width = 1440;
                                height = 1440;
                            } else if (resolution.equals("video_size_hd")) {
                                width = 1280;
                                height = 720;
                            } else if (resolution.equals("video_size_vga")) {
                                width = 640;
                                height = 480;
                            } else {
                                width = 640;
                                height = 480;
                            }
                        }
                        // Only the ratio is used: FHD gives 1920 / 1080, about 1.778, so
                        // findClosestSize looks for a 16:9 preview near the display's shorter
                        // side, not for 1920x1080 itself.
                        float targetRatio = (float) width / (float) height;
                        this.previewSize = this.findClosestSize(previewSizes, targetRatio);

                    }

                    // If no preview or picture size has ever been chosen, these reads throw and
                    // the outer catch skips the rest, so previewRunning is not set.
                    previewWidth = CameraPreview.this.previewSize.width;
                    previewHeight = CameraPreview.this.previewSize.height;

                    pictureHeight = pictureSize.height;
                    pictureWidth = pictureSize.width;

                    cameraParameters.setPreviewSize(CameraPreview.this.previewWidth, CameraPreview.this.previewHeight);
                    cameraParameters.setPictureSize(pictureSize.width, pictureSize.height);

                    // Byte count of one frame from the preview format: for 640x480 at 12 bits per
                    // pixel, 640 * 480 * 12 / 8 = 460800 bytes.
                    int bufferSize = CameraPreview.this.previewHeight * CameraPreview.this.previewWidth *
                            ImageFormat.getBitsPerPixel(cameraParameters.getPreviewFormat()) / 8;
                    if (CameraPreview.this.callbackBuffer == null || CameraPreview.this.callbackBuffer.length != bufferSize)
                        CameraPreview.this.callbackBuffer = new byte[bufferSize];

                    // Both frame buffers get the same byte count as callbackBuffer, so
                    // onPreviewFrame can copy a frame into either.
                    frameBuffers[0].allocate(bufferSize);
                    frameBuffers[1].allocate(bufferSize);

                    // Handing the buffer to the camera lets frames reach onPreviewFrame once the
                    // preview runs.
                    camera.addCallbackBuffer(CameraPreview.this.callbackBuffer);

                    // A rejected parameter set is ignored and previewRunning is still set.
                    try {
                        camera.setParameters(cameraParameters);
                    } catch (Exception ignored) {
                    }

                    previewRunning = true;

                    // With the new camera configured, the controller refreshes its flash and focus
                    // state and an update_hdr_state broadcast is sent.
                    if (activity != null) {
                        CameraHolder cameraController2 = activity.getCameraController();
                        cameraController2.updateFlashState();
                        cameraController2.updateFocusState();

                        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(("update_hdr_state")));
                    }
                }
                catch (Exception | OutOfMemoryError ignored) {
                }

            }

    }

    /**
     * Releases the camera and resets zoom under this object's monitor, cancelling a running beauty
     * timer first. The preview callback is cleared and the orientation listener disabled before
     * release, so neither acts on the released camera. The controller's onCameraReleased runs even
     * when no camera was open. Any failure, including a null activity, is swallowed.
     */
    public void releaseCamera() {

        try {
            synchronized (this) {
                zoomStep = 0;
                zoomLevel = 0;

                if (this.activity.isTimerRunning()) {
                    this.activity.cancelBeautyTimer();
                }

                if (this.camera != null) {
                    this.camera.setPreviewCallbackWithBuffer(null);
                    if (orientationListener != null) {
                        orientationListener.disable();
                    }
                    this.camera.release();
                    this.camera = null;
                }

                CameraHolder cameraController = this.activity.cameraController2;
                if (cameraController != null) {
                    cameraController.onCameraReleased();
                }

                this.previewRunning = false;
            }
        }
        catch (Exception | Error ignored){
        }
    }

    /**
     * Changes zoom by a fraction of the maximum zoom; a delta of exactly 0 resets zoom. Example:
     * maxZoom 30, zoomLevel 0.3 and delta 0.1 give a level of 0.4 and an index of (int)(0.4 * 30)
     * = 12, applied only if zoomStep was not already 12. The level is clamped to 0..1, so the
     * index never exceeds maxZoom. The parameters are written back even when the index did not
     * change.
     */
    public void setZoomDelta(double delta) {
        synchronized (this) {
            try {
                if (camera == null)
                    return;

                Camera.Parameters parameters = camera.getParameters();
                if (parameters.isZoomSupported()) {
                    if (delta == 0) {
                        parameters.setZoom(0);
                        zoomLevel = 0;
                        zoomStep = 0;
                        zoomIndex = 0;
                    } else {
                        zoomLevel += delta;
                        zoomLevel = Math.max(0, Math.min(zoomLevel, 1)); // clamp between 0 and 1

                        int nb = (int) (zoomLevel * parameters.getMaxZoom());
                        if (Math.abs(nb - zoomStep) >= 1) { // Only apply if it actually change the value
                            zoomStep = nb;
                            zoomIndex = nb;
                            parameters.setZoom(nb);
                        }
                    }

                    camera.setParameters(parameters);
                }
            } catch (Exception | Error ignored) {
            }
        }
    }

    /**
     * Closes and reopens the camera with the facing glRender reports, then restarts the preview.
     * Stop and release happen only while previewRunning is true; otherwise openCamera reuses any
     * camera still open.
     */
    public void restartCamera(){
        if (!switchingCamera) {

            switchingCamera = true;

            zoomStep = 0;
            zoomLevel = 0;

            boolean isFront = glRender.isFrontCamera;

            if (previewRunning) {
                stopPreview();
                releaseCamera();
            }

            openCamera(isFront);

            openPreview();

            switchingCamera = false;
        }
    }

    /**
     * Installs a callback that forwards focus movement to the holder's FocusMoveNotifier, only
     * when the moving state changes. A null listener removes the callback. The listener must be a
     * CameraHolder.AutoFocusMoveAdapter, and the cast happens inside the callback on each call.
     */
    public void setAutoFocusMoveListener(final AutoFocusMoveListener autoFocusMoveListener){

        try{
            if (autoFocusMoveListener != null && camera != null) {
                camera.setAutoFocusMoveCallback(new Camera.AutoFocusMoveCallback() {
                    @Override
                    public void onAutoFocusMoving(boolean moving, Camera camera) {
                        CameraHolder holder = ((CameraHolder.AutoFocusMoveAdapter) autoFocusMoveListener).holder;
                        if (moving != holder.focusMoving) {
                            holder.focusMoving = moving;
                            FocusMoveNotifier notifier = holder.focusMoveNotifier;
                            if (notifier != null) {
                                notifier.onFocusMoving(moving);
                            }
                        }
                    }
                });
            } else if (camera != null) {
                camera.setAutoFocusMoveCallback(null);
            }
        }
        catch (Exception ignored)
        {
        }

    }

    /**
     * Sets the exposure compensation index and returns true only when it differed from the current
     * value and was applied; false when it is already set, with no camera, or on failure. The
     * bracketing in capturePhoto ignores the result.
     */
    public boolean setExposureCompensation(int exposure) {
        try{
            if (this.camera != null){
                Camera.Parameters parameters = this.camera.getParameters();
                if (exposure != parameters.getExposureCompensation()) {
                    parameters.setExposureCompensation(exposure);
                    this.camera.setParameters(parameters);
                    return true;
                }

            }
        }
        catch (Exception | Error ignored){

        }

        return false;
    }

    /**
     * Applies one of this app's flash keys through toCameraFlashMode; any failure, including a
     * mode the camera rejects, shows an error toast instead of throwing.
     */
    public void setFlashMode(String flashMode){
        synchronized (this){
            try{
                if (this.camera != null){
                    Camera.Parameters parameters = this.camera.getParameters();
                    parameters.setFlashMode(this.toCameraFlashMode(flashMode));
                    this.camera.setParameters(parameters);
                }
            }
            catch (Exception | Error ignored){
                if (this.activity != null) {
                    try {
                        ToastHelper.makeToast(this.activity, this.activity.getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored2) {
                    }
                }

            }
        }
    }

    /**
     * Maps this app's focus key to the camera's mode, with focus_mode_locked setting auto to match
     * toFocusModeKeys. An unknown key leaves the mode unchanged though the parameters are still
     * written back; a null key throws and is ignored.
     */
    public void setFocusMode(String focusMode){
        try{
            synchronized (this){
                if (this.camera != null){
                    Camera.Parameters parameters = this.camera.getParameters();
                    switch (focusMode) {
                        case "focus_mode_auto":
                        case "focus_mode_locked":
                            parameters.setFocusMode("auto");
                            break;
                        case "focus_mode_infinity":
                            parameters.setFocusMode("infinity");
                            break;
                        case "focus_mode_macro":
                            parameters.setFocusMode("macro");
                            break;
                        case "focus_mode_fixed":
                            parameters.setFocusMode("fixed");
                            break;
                        case "focus_mode_edof":
                            parameters.setFocusMode("edof");
                            break;
                        case "focus_mode_continuous_picture":
                            parameters.setFocusMode("continuous-picture");
                            break;
                        case "focus_mode_continuous_video":
                            parameters.setFocusMode("continuous-video");
                            break;
                    }


                    this.camera.setParameters(parameters);
                }
            }
        }
        catch (Exception ignored){
        }

    }

    /**
     * Sets a raw zoom index without updating zoomLevel or zoomStep, so a later setZoomDelta
     * continues from its own stored level. Failures are swallowed.
     */
    public void setZoom(int zoom){
        synchronized (this){
            try {
                if (camera == null)
                    return;

                Camera.Parameters parameters = camera.getParameters();
                if (parameters.isZoomSupported()) {
                    parameters.setZoom(zoom);
                    camera.setParameters(parameters);
                }
            } catch (Exception | Error ignored) {
            }
        }
    }

    /**
     * Starts the preview and, when the controller has face detection on, restarts detection on the
     * controller's camera and clears the stored faces. It is called after each picture because the
     * camera stops its preview when it takes one.
     */
    public void startPreview(){
        try{
            if (this.camera != null)
                camera.startPreview();

            if(activity != null) {
                CameraHolder cameraController2 = activity.cameraController2;
                if (cameraController2 != null && cameraController2.faceDetectionOn) {
                    Camera previewCamera = cameraController2.cameraPreview.camera;
                    try {
                        previewCamera.startFaceDetection();
                    } catch (Exception ignored) {
                    }
                    CameraHolder.detectedFaces = null;
                }
            }
        }
        catch (Exception | Error ignored){
        }

    }

    /**
     * Width and height pair with value equality.
     */
    public static class Resolution{
        public final int width;
        public final int height;

        public Resolution(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof Resolution)) {
                return false;
            }
            Resolution otherResolution = (Resolution) other;
            return width == otherResolution.width && height == otherResolution.height;
        }

        @Override
        public int hashCode() {
            // Example: 1920x1080 hashes to 1920 * 31 + 1080 = 60600; equal sizes give equal
            // hashes, as equals requires.
            return width * 31 + height;
        }
    }

    /**
     * Pairs a score with a bounding rectangle.
     */
    public static class FaceResult
    {
        public final int score;
        public final Rect bounds;

        public FaceResult(int score, Rect bounds)
        {
            this.score = score;
            this.bounds = bounds;
        }
    }

    /**
     * Snapshot filled by getCameraCapabilities; the flash and focus lists hold this app's keys,
     * not camera strings, and zoomRatios is null when the camera's list could not be parsed.
     */
    public static class CameraCapabilities
    {
        public boolean zoomSupported;
        public int maxZoom;
        public List<Integer> zoomRatios;
        public int minExposure;
        public int maxExposure;
        public float exposureStep;
        public boolean exposureCompensationSupported;
        public List<String> flashModes;
        public List<String> focusModes;
        public List<Camera.Size> pictureSizes;
        public List<Camera.Size> previewSizes;
        public boolean faceDetectionSupported;
        public boolean autoExposureLockSupported;
    }

    /**
     * Result of chooseValue: the full option list and a selection that is in it.
     */
    public static class StringChoice {
        public final List<String> options;
        public final String selected;

        public StringChoice(List<String> captureTypes, String selected) {
            this.options = captureTypes;
            this.selected = selected;
        }
    }

    public interface PreviewListener {

    }

    /**
     * Marker type; setAutoFocusMoveListener needs it to be a CameraHolder.AutoFocusMoveAdapter.
     */
    public interface AutoFocusMoveListener {
    }

    /**
     * Waits for preview frames and flips the active frame buffer until the preview is stopped.
     */
    public class FrameSyncRunnable implements Runnable {
        /**
         * Private, so the sync thread is only created inside CameraPreview, as openPreview does.
         */
        private FrameSyncRunnable() {
        }

        @Override
        public void run() {
            // This loop is the only place frameIndex changes after construction, and it changes
            // only while the monitor is held. It runs until stopRequested is seen or another thread
            // has become frameThread, and it consumes at most one ready frame per pass.
            do {
                synchronized (CameraPreview.this) {
                    try {
                        // Waiting in a loop rechecks the conditions after each wakeup; notify
                        // comes from onPreviewFrame for a new frame and from stopPreview for a
                        // stop.
                        while (!CameraPreview.this.frameReady && !CameraPreview.this.stopRequested
                                && CameraPreview.this.frameThread == Thread.currentThread()) {
                            CameraPreview.this.wait();
                        }
                    } catch (InterruptedException ignored) {
                    }
                    // A thread that has been replaced as frameThread neither flips nor clears the
                    // flag, so the current thread still sees the frame.
                    if (CameraPreview.this.frameReady && CameraPreview.this.frameThread == Thread.currentThread()) {
                        // Flip to the other buffer: if onPreviewFrame just filled and queued
                        // buffer 0, frameIndex becomes 1 and the next frame is copied into buffer
                        // 1.
                        CameraPreview.this.frameIndex = 1 - CameraPreview.this.frameIndex;
                        CameraPreview.this.frameReady = false;
                    }
                }
            } while (!CameraPreview.this.stopRequested && CameraPreview.this.frameThread == Thread.currentThread());
        }

    }


}
