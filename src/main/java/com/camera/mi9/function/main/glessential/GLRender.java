/*
 * Renders the camera preview through OpenGL ES filter chains and turns captures into saved,
 * overlaid JPEG files. mainGroup draws the camera's SurfaceTexture input through filterChain and
 * effectGroup; onDrawFrame then has the active controller draw outputFilter's input into
 * offscreenBuffer, shows that texture on screen, and can feed it to a video encoder. Other threads
 * reach the GL thread through pendingEvents, drained before each frame, and pendingTasks, drained
 * after it, as well as runOnDraw and queueEvent. The capture callbacks installed on the
 * CameraController either read back offscreenBuffer or decode the camera's JPEG, add mirroring,
 * stickers, date stamp, location text and icon in that order, and hand the result to ImageSaver
 * and onPhotoFile. GLSurfaceView calls onSurfaceCreated and then onSurfaceChanged, which creates
 * offscreenBuffer, before any onDrawFrame.
 */
package com.camera.mi9.function.main.glessential;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.location.Location;
import android.media.ExifInterface;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.renderscript.RSRuntimeException;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.base.common.toast.ToastUtil;
import com.camera.mi9.function.main.camera.CameraController;
import com.camera.mi9.function.main.camera.ResultCallback;
import com.camera.mi9.function.main.constant.Rotation;
import com.camera.mi9.function.main.drawer.filter.EncoderFilter;
import com.camera.mi9.function.main.drawer.filter.RecordTextureFilter;
import com.camera.mi9.function.main.effect.CameraRenderer;
import com.camera.mi9.function.main.effect.common.pool.ObjectPool;
import com.camera.mi9.function.main.effect.render.program.base.ActiveController;
import com.camera.mi9.function.main.effect.render.program.base.ProgramListener;
import com.camera.mi9.function.main.effect.render.program.base.RenderProgram;
import com.camera.mi9.function.main.effect.render.program.basic.DefaultActiveController;
import com.camera.mi9.function.main.effect.render.program.util.TextureUtil;
import com.camera.mi9.function.main.effect.render.source.FilterSource;
import com.camera.mi9.function.main.effect.tracker.FaceTracker;
import com.camera.mi9.function.main.filter.base.DisplayFilter;
import com.camera.mi9.function.main.filter.base.FrameBuffer;
import com.camera.mi9.function.main.filter.base.ImageCameraInput;
import com.camera.mi9.function.main.filter.base.ImageFilter;
import com.camera.mi9.function.main.filter.base.ImageFilterGroup;
import com.camera.mi9.function.main.filter.base.PreviewFilter;
import com.camera.mi9.function.main.filter.base.RenderFilter;
import com.camera.mi9.function.main.filter.beauty.BeautyLevel1Filter;
import com.camera.mi9.function.main.filter.beauty.BeautyLevel2Filter;
import com.camera.mi9.function.main.filter.beauty.BeautyLevel3Filter;
import com.camera.mi9.function.main.filter.beauty.BeautyLevel4Filter;
import com.camera.mi9.function.main.filter.beauty.BeautyLevel5Filter;
import com.camera.mi9.function.main.filter.beauty.ToneFilter;
import com.camera.mi9.function.main.filter.helper.FilterFactory;
import com.camera.mi9.function.main.filter.helper.FilterNames;
import com.camera.mi9.function.main.filter.helper.FilterType;
import com.camera.mi9.function.main.filter.image.effect.VignetteFilter;
import com.camera.mi9.function.main.filter.lookup.LookupFilter;
import com.camera.mi9.function.main.filter.tiltshift.LinearTiltShiftFilter;
import com.camera.mi9.function.main.filter.tiltshift.RadialTiltShiftFilter;
import com.camera.mi9.function.main.filter.whitebalance.WhiteBalanceFilter;
import com.camera.mi9.function.main.hdr.HDRProcessor;
import com.camera.mi9.function.main.hdr.HDRProcessorException;
import com.camera.mi9.function.main.indicator.IndicatorState;
import com.camera.mi9.function.main.media.VideoRecorder;
import com.camera.mi9.function.main.recorder.MediaEncoder;
import com.camera.mi9.function.main.recorder.RecordingTracks;
import com.camera.mi9.function.main.recorder.RenderHandler;
import com.camera.mi9.function.main.recorder.VideoEncoder;
import com.camera.mi9.function.main.sticker.StickerItem;
import com.camera.mi9.function.main.sticker.StickerView;
import com.camera.mi9.function.main.ui.CameraApplication;
import com.camera.mi9.function.main.ui.MainMixActivity;
import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;
import app.camera.main.core.effect.gl.sensor.DeviceOrientation;
import app.camera.preview.CameraPreview;
import app.camera.util.PermissionUtil;
import com.camera.mi9.function.main.util.FileNameUtil;
import com.camera.mi9.function.main.util.ImageSaver;
import com.camera.mi9.function.main.util.LocationHelper;
import com.camera.mi9.function.main.util.RotationUtil;
import com.camera.mi9.function.main.util.ScreenUtil;
import jp.co.cyberagent.android.gpuimage.GPUImage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class GLRender implements MediaRecorder.OnErrorListener,
        MediaRecorder.OnInfoListener, GLSurfaceView.Renderer, CameraRenderer.DrawListener {
    /**
     * Four x,y corners of clip space in the order top-left, bottom-left, top-right, bottom-right.
     * updateViewport writes either these values or a copy scaled toward the centre into
     * vertexBuffer, so the array itself is never changed.
     */
    static final float[] VERTEX_COORDS = {-1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F, -1.0F};
    /**
     * Texture that mainGroup draws only when drawing the camera input texture throws.
     */
    int textureId;
    /**
     * Centre shared by the radial and linear tilt-shift filters; both enable methods reset it to
     * the middle (0.5, 0.5) before handing it to their filter.
     */
    float blurCenterX;
    float blurCenterY;
    /**
     * Radius given to the radial blur filter, reset to 0.4 each time setBlurEnabled(true) runs.
     */
    float blurSize;
    /**
     * Band size given to the linear tilt-shift filter, reset to 0.4 by setTiltShiftEnabled(true).
     */
    float tiltShiftSize;
    /**
     * Size of the GL surface from onSurfaceChanged; offscreenBuffer is allocated at this size and
     * displayFilter is sized to it every frame.
     */
    int surfaceWidth;
    int surfaceHeight;
    /**
     * Framebuffer the active controller draws each finished frame into; displayFilter shows its
     * texture and the snapshot paths read its pixels back. onSurfaceCreated drops it and
     * onSurfaceChanged makes a new one, so it is null between those two calls.
     */
    FrameBuffer offscreenBuffer;
    /**
     * File of the capture being saved; each capture reassigns it, and the save callbacks read its
     * path when they run, after the save.
     */
    File photoFile;
    public RecordingTracks recordingTracks;
    public VideoRecorder recorder;
    String photoPath;
    public FileNameUtil.MediaSaveCallback saveCallback2;
    /**
     * Encoder that gets a frameAvailableSoon call after each preview draw; it is written only
     * inside the runOnDraw task of setRecordingSource, so it changes on the GL thread.
     */
    private VideoEncoder recordingSource;
    private MediaRecorder mediaRecorder;
    /**
     * Bitmap reused by readFrameBitmap; prepareSnapshot must allocate it at the current view size
     * first.
     */
    private Bitmap snapshotBitmap;
    /**
     * Photo that scanRunnable inspects; onPhotoFile sets it just before scheduling the check.
     */
    private File lastPhotoFile;
    /**
     * Rotation of the camera texture; updateViewport uses it to pick texture coordinates and, for
     * 90 or 270, to swap width and height, and the face tracker receives it with each frame.
     */
    Rotation rotation;
    /**
     * Mirror flags passed to RotationUtil.getRotation; onSurfaceCreated sets flipX for the front
     * camera and flipY for the back camera.
     */
    boolean flipX;
    boolean flipY;
    /**
     * Camera preview size in pixels, read from the camera's parameters when a frame arrives from a
     * different Camera object, or set by configureSizes.
     */
    Point previewSize;
    public FilterSource renderHelper;
    public CameraRenderer cameraRenderer;
    GLSurfaceView surfaceView;
    /**
     * Surface size copied by onSurfaceChanged; every read-back of offscreenBuffer asks
     * glReadPixels for exactly this many pixels.
     */
    int viewWidth = 0;
    int viewHeight = 0;
    /**
     * Size of the camera image. Starting at 1 keeps the divisions by imageWidth and imageHeight in
     * updateViewport finite before the first preview size is known.
     */
    int imageWidth = 1;
    int imageHeight = 1;
    /**
     * Size the camera image takes when matched to the view, computed at the end of updateViewport;
     * viewportHeight is handed to face detection. Both stay -1 until updateViewport first
     * completes.
     */
    int viewportWidth = -1;
    int viewportHeight = -1;
    /**
     * CENTER_CROP trims texture coordinates so the image fills the view; any other type keeps the
     * full texture and shrinks the quad instead.
     */
    GPUImage.ScaleType scaleType = GPUImage.ScaleType.CENTER_CROP;
    /**
     * Last Camera seen in a preview-frame event; its preview size is read again only when a frame
     * comes from a different Camera.
     */
    Camera camera = null;
    /**
     * Guards cameraRenderer: its creation, reset, mode changes, frame delivery and face detection
     * all take this lock, so the tracker is never replaced or reset in the middle of one of those
     * calls.
     */
    public final Object cameraLock = new Object();
    /**
     * Number of faces found by the last detection; the controller receives it every frame, so it
     * keeps its last value while no effect is on.
     */
    public int faceCount = 0;
    int fps = 30;
    long startTime = -1L;
    long elapsedTime = 0L;
    /**
     * Beauty strength 0 to 5; 0 means no beauty filter in the preview chain, and the capture path
     * also checks it to decide whether a GL pass is needed.
     */
    public int beautyLevel = 0;
    /**
     * Tone level set by setToneLevel; preview and capture map it to intensities through two
     * separate tables.
     */
    private int toneLevel = 0;
    /**
     * Scratch rectangle that drawStampText overwrites on each call.
     */
    private final Rect textBounds = new Rect();
    /**
     * Created on first enable and reused afterwards; their centre and size are reset on each
     * enable.
     */
    RadialTiltShiftFilter blurFilter = null;
    LinearTiltShiftFilter tiltShiftFilter = null;
    /**
     * Strength given only to the vignette filter built for a taken picture in processCapture; the
     * preview's vignette comes from FilterFactory without it.
     */
    public float vignetteStrength = 0.6F;
    /**
     * Recycles CameraEvent objects: both queue methods obtain from it, and drainQueue clears each
     * event's references and pushes it back onto freeStack under that stack's lock.
     */
    ObjectPool<CameraEvent> eventPool = new ObjectPool<CameraEvent>() {
        @Override
        public final CameraEvent create() {
            return new CameraEvent();
        }
    };
    /**
     * Current colour filter; NONE together with beautyLevel 0, vignette off and tone off lets a
     * back-camera capture skip the GL pass.
     */
    public FilterType filterType = FilterType.NONE;
    /**
     * Lookup-table name from setFilter, used again when processCapture rebuilds the LookupFilter
     * for a taken picture.
     */
    private String filterName = "";
    public boolean ready = true;
    /**
     * Tags naming slots in filterChain; they are only compared with indexOf against groupNames.
     */
    private String beautyGroup = "group_beauty";
    private String filterGroup2 = "group_filter";
    public String vignetteGroup = "group_vignette ";
    private String tiltShiftGroup = "group_tilt_shift";
    private String lineTiltShiftGroup = "group_line_tilt_shift";
    private String toneGroup = "group_tone";
    private String whiteBalanceGroup = "group_white_balance";
    /**
     * Index i names the filter at index i of filterChain, starting with "none" for the NONE filter
     * the constructor adds. Every add or remove changes both lists at the same index, because a
     * mismatch would make later setFilter and removeFilter calls hit the wrong filter.
     */
    public List<String> groupNames = new ArrayList<>();
    /**
     * Connects a video encoder to the render when it is prepared and disconnects it when it stops;
     * encoders of other types pass through untouched.
     */
    final MediaEncoder.Listener cameraStateListener = new MediaEncoder.Listener() {
        @Override
        public final void onPrepared(MediaEncoder encoder) {
            if (encoder instanceof VideoEncoder) {
                GLRender.this.setRecordingSource((VideoEncoder) encoder);
            }
        }

        @Override
        public final void onStopped(MediaEncoder encoder) {
            if (encoder instanceof VideoEncoder) {
                GLRender.this.setRecordingSource(null);
            }
        }
    };
    /**
     * Handler() binds to the Looper of the thread that constructs GLRender; onPhotoFile posts the
     * delayed luminance check through it.
     */
    private Handler handler = new Handler();
    /**
     * Posted 1500 ms after each saved photo; onPhotoFile removes the pending one first, so a quick
     * series of shots leaves a single check, for the last file. The decoding itself runs on a new
     * thread, not on the handler's.
     */
    private Runnable scanRunnable = new Runnable() {
        @Override
        public final void run() {
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    // Measures the average luminance of a downsampled copy of the last saved photo.
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Subsampled decode: each stored pixel stands for a block of the photo, so
                        // the loops below visit far fewer pixels.
                        options.inSampleSize = 6;
                        Bitmap bitmap = null;
                        if (GLRender.this.isFrontCamera) {
                            if (GLRender.this.lastPhotoFile.exists()) {
                                bitmap = BitmapFactory.decodeFile(GLRender.this.lastPhotoFile.getAbsolutePath(), options);
                                int luminanceSum = 0;
                                int pixelCount = 0;
                                for (int y = 0; y < bitmap.getHeight(); y++) {
                                    for (int x = 0; x < bitmap.getWidth(); x++) {
                                        int pixel = bitmap.getPixel(x, y);
                                        // The weights sum to 65536 and + binds tighter than >>, so
                                        // the shift divides the whole weighted sum by 65536; pure
                                        // white (255, 255, 255) gives 255 * 65536 >> 16 = 255,
                                        // keeping each value within 0 to 255.
                                        int luminance = Color.red(pixel) * 19595 + Color.green(pixel) * 38469
                                                + Color.blue(pixel) * 7472 >> 16;
                                        pixelCount++;
                                        luminanceSum += luminance;
                                    }
                                }
                                // An average below 50 on that 0 to 255 scale counts as a dark
                                // photo.
                                if (luminanceSum / pixelCount < 50) {
                                    CameraApplication.getInstance();
                                    String device = Build.MANUFACTURER + "," + Build.MODEL;
                                }
                            } else {
                                CameraApplication.getInstance();
                                String device = Build.MANUFACTURER + "," + Build.MODEL;
                            }
                        } else if (GLRender.this.lastPhotoFile.exists()) {
                            bitmap = BitmapFactory.decodeFile(GLRender.this.lastPhotoFile.getAbsolutePath(), options);
                            int luminanceSum = 0;
                            int pixelCount = 0;
                            for (int y = 0; y < bitmap.getHeight(); y++) {
                                for (int x = 0; x < bitmap.getWidth(); x++) {
                                    int pixel = bitmap.getPixel(x, y);
                                    int luminance = Color.red(pixel) * 19595 + Color.green(pixel) * 38469
                                            + Color.blue(pixel) * 7472 >> 16;
                                    pixelCount++;
                                    luminanceSum += luminance;
                                }
                            }
                            if (luminanceSum / pixelCount < 50) {
                                CameraApplication.getInstance();
                                String device = Build.MANUFACTURER + "," + Build.MODEL;
                            }
                        } else {
                            CameraApplication.getInstance();
                            String device = Build.MANUFACTURER + "," + Build.MODEL;
                        }
                        // Only the decoded copy is recycled; the photo file is left as it is.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                        return;
                    } catch (Exception e) {
                        return;
                    } catch (OutOfMemoryError e) {
                        return;
                    }
                }
            }).start();
        }
    };
    private Random random = new Random();
    /**
     * addWatermark picks an entry with nextInt(7), so this array must keep at least seven entries.
     */
    private int[] watermarkIcons = {com.camera.mi9.R.drawable.ic_launcher, com.camera.mi9.R.drawable.ic_launcher,
            com.camera.mi9.R.drawable.ic_launcher, com.camera.mi9.R.drawable.ic_launcher,
            com.camera.mi9.R.drawable.ic_launcher, com.camera.mi9.R.drawable.ic_launcher,
            com.camera.mi9.R.drawable.ic_launcher};
    private Context context;
    public CameraController cameraController;
    /**
     * The older screen, when it constructed the render; null for the main variant and after
     * release, in which case the capture paths take their no-activity branches.
     */
    MainMixActivity activity;
    /** Held while renderState is read or replaced; taken before the state's own stateLock. */
    public final Object renderLock = new Object();
    /** The main screen's running render (RenderController sets it), null once torn down. */
    public lib.camera.kit.core.gl.render.GlRenderState renderState;
    /** Held while stickerRenderer is read or changed. */
    public final Object stateLock = new Object();
    /** The sticker drawn over the preview, null when none. */
    public lib.camera.kit.core.gl.render.GlRenderState stickerRenderer;
    /** The main variant's camera screen, where it made this render (activity is then null). */
    public MainCameraMi14UltraActivity screen;
    /** The main variant's camera preview that feeds this render. */
    public CameraPreview cameraPreview;
    public DeviceOrientation orientationDetector;
    /** Strength of the chosen effect, 0 (none) to 5. */
    public int effectLevel;
    public boolean flashEnabled;
    /** True while a video encoder takes the rendered frames. */
    public boolean recording;
    /** Set while a taken picture is drawn through the filters on the GL thread. */
    public volatile boolean drawing;
    public PermissionUtil.SaveCallback saveListener;
    public PermissionUtil.ResultCallback videoSavedCallback;
    /**
     * Top-level chain drawn every frame: cameraInputFilter, then filterChain, then effectGroup, in
     * the order the constructor adds them.
     */
    public ImageFilterGroup mainGroup;
    /**
     * Holds a DisplayFilter at index 0, which addFilter replaces, and outputFilter after it.
     */
    private ImageFilterGroup effectGroup;
    /**
     * Owns the input texture that the camera's SurfaceTexture fills and the transform matrix
     * updated before each draw.
     */
    private ImageCameraInput cameraInputFilter;
    /**
     * Receives a copy of the camera transform matrix on the fallback draw path in onDrawFrame.
     */
    private RenderFilter renderFilter;
    private PreviewFilter extraFilter;
    /**
     * Preview adjustment filters, kept index-aligned with groupNames.
     */
    public ImageFilterGroup filterChain;
    /**
     * One instance reused whenever white balance is switched on, so its strength survives
     * switching off and on again.
     */
    private WhiteBalanceFilter whiteBalanceFilter;
    /**
     * Last stage of effectGroup. Its input texture is what the controller draws each frame, and
     * its output id is set to offscreenBuffer's texture, which setRecordingSource hands to the
     * encoder.
     */
    private RecordTextureFilter outputFilter;
    /**
     * Merges burst frames; used only on API 21 and later.
     */
    private HDRProcessor hdrProcessor;
    /**
     * Vertical flip, because glReadPixels returns the bottom row first while a Bitmap stores the
     * top row first.
     */
    private Matrix flipMatrix;
    /**
     * Draws offscreenBuffer's texture to the window at the surface size.
     */
    private DisplayFilter displayFilter;
    /**
     * Chosen from the default-camera preference in the constructor; it selects which camera
     * onSurfaceCreated opens and the mirror handling in every capture path.
     */
    public boolean isFrontCamera;
    /**
     * Active program that draws into offscreenBuffer; a queued event with what 2 replaces it on
     * the GL thread.
     */
    ActiveController renderer;
    /**
     * Work for the start of the next frame: preview-frame data (what 0), program switches (2) and
     * runnables (5). processCapture also drains it before its own GL work.
     */
    final Queue<CameraEvent> pendingEvents;
    /**
     * Runnables for the end of the next frame, after displayFilter has drawn, so snapshots read a
     * complete frame from offscreenBuffer.
     */
    final Queue<CameraEvent> pendingTasks;
    /**
     * Direct buffers in native byte order, as GL reads them; updateViewport rewrites both whenever
     * size, rotation or flips change.
     */
    final FloatBuffer vertexBuffer;
    final FloatBuffer textureBuffer;
    /**
     * Room for 5 faces of 106 points each, allocated once and handed to detectFaces and to the
     * controller every frame.
     */
    PointF[][] facePoints;

    /**
     * Builds the preview graph, installs the capture and burst callbacks on the controller and
     * prepares the GL buffers. With a null controller, as the main variant passes, no callbacks
     * are installed and frames come through cameraPreview instead. The setRotationFlags call near
     * the end fills textureBuffer, which is otherwise only allocated here.
     */
    public GLRender(Context context, CameraController cameraController) {
        this.context = context;
        this.cameraController = cameraController;
        // Each field is set only when the context is that screen type; later code tests which one
        // is non-null to choose its branch.
        this.activity = context instanceof MainMixActivity ? (MainMixActivity) context : null;
        this.screen = context instanceof MainCameraMi14UltraActivity ? (MainCameraMi14UltraActivity) context : null;
        this.mainGroup = new ImageFilterGroup();
        this.effectGroup = new ImageFilterGroup();
        this.cameraInputFilter = new ImageCameraInput(context);
        this.renderFilter = new RenderFilter(context);
        this.mainGroup.addFilter(this.cameraInputFilter);
        this.extraFilter = new PreviewFilter(context);
        this.filterChain = new ImageFilterGroup();
        // The NONE filter at index 0 pairs with "none" at index 0 of groupNames, so the first real
        // effect lands at index 1 in both lists.
        this.filterChain.addFilter(FilterFactory.createFilter(FilterType.NONE));
        this.groupNames.add("none");
        this.whiteBalanceFilter = new WhiteBalanceFilter(context);
        // This DisplayFilter sits at index 0 of effectGroup, the slot addFilter overwrites.
        this.effectGroup.addFilter(new DisplayFilter(CameraApplication.getInstance()));
        this.outputFilter = new RecordTextureFilter(CameraApplication.getInstance());
        this.effectGroup.addFilter(this.outputFilter);
        this.mainGroup.addFilter(this.filterChain);
        this.mainGroup.addFilter(this.effectGroup);
        // Falls back to the application context when the host is not the older screen.
        this.hdrProcessor = new HDRProcessor(this.activity != null ? this.activity : CameraApplication.getInstance());
        this.flipMatrix = new Matrix();
        this.flipMatrix.postScale(1.0F, -1.0F);
        this.displayFilter = new DisplayFilter(context);
        // Routes each capture by mode. Mode 2 (unless skipSquareCrop is set) and the front camera
        // save a GL read-back of the preview. Mode 4 with collage enabled reads the offscreen
        // buffer directly. Everything else processes the camera's JPEG bytes. GL work is always
        // handed to the render thread, and every failure is swallowed.
        // The main variant's screen takes its pictures through its camera preview instead.
        if (cameraController != null)
        cameraController.captureCallback = new CaptureCallback() {
            @Override
            public final void onPictureData(byte[] data) {
                try {
                    // Mode 2 ignores the JPEG bytes entirely: the picture is read from the
                    // rendered preview on the GL thread, so the saved square shows what the
                    // filters drew.
                    if (IndicatorState.getMode() == 2 && !CameraApplication.skipSquareCrop) {
                        GLRender.this.queueRenderTask(new Runnable() {
                            @Override
                            public final void run() {
                                GLRender.this.takeSnapshot();
                            }
                        });
                        return;
                    }
                    if (IndicatorState.getMode() == 4 && GLRender.this.activity.collageEnabled) {
                        GLRender.this.queueRenderTask(new Runnable() {
                            @Override
                            public final void run() {
                                GLRender render = GLRender.this;
                                try {
                                    Bitmap bitmap;
                                    try {
                                        // Binds offscreenBuffer so glReadPixels reads the last
                                        // controller output, then rebinds framebuffer 0 so the
                                        // next frame draws to the window again.
                                        render.offscreenBuffer.bind();
                                        IntBuffer buffer = IntBuffer.allocate(render.viewWidth * render.viewHeight);
                                        GLES20.glReadPixels(0, 0, render.viewWidth, render.viewHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
                                        Bitmap frame = Bitmap.createBitmap(render.viewWidth, render.viewHeight,
                                                Bitmap.Config.ARGB_8888);
                                        // glReadPixels writes RGBA bytes, which is the byte order
                                        // ARGB_8888 uses in memory, so the copy needs no channel
                                        // swap.
                                        frame.copyPixelsFromBuffer(IntBuffer.wrap(buffer.array()));
                                        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                                        if (frame == null) {
                                            return;
                                        }
                                        // Turns the read-back by the display orientation that the
                                        // camera controller reports.
                                        bitmap = GLRender.rotateBitmap(render.cameraController.getDisplayOrientation(), frame);
                                    } catch (Exception e) {
                                        return;
                                    }
                                    try {
                                        if (render.activity == null) {
                                            return;
                                        }
                                        render.photoFile = render.activity.settingsStore.createFile(FileNameUtil.createFileName());
                                    } catch (Exception e) {
                                        return;
                                    }
                                    try {
                                        Matrix matrix = new Matrix();
                                        // Undoes the bottom-row-first order of glReadPixels.
                                        matrix.postScale(1.0F, -1.0F);
                                        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                                bitmap.getHeight(), matrix, true);
                                        SharedPreferences defaultSharedPreferences;
                                        if (render.activity != null) {
                                            defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(render.activity);
                                        } else {
                                            defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getInstance());
                                        }
                                        // Stamping is off only when both the date and the time
                                        // format are set to none.
                                        boolean stampEnabled = true;
                                        boolean mirror = defaultSharedPreferences.getBoolean("preference_f_camera_mirror", true);
                                        String dateFormat = defaultSharedPreferences.getString("preference_stamp_dateformat",
                                                "preference_stamp_dateformat_none");
                                        String timeFormat = defaultSharedPreferences.getString("preference_stamp_timeformat",
                                                "preference_stamp_timeformat_none");
                                        if (dateFormat.equals("preference_stamp_dateformat_none")
                                                && timeFormat.equals("preference_stamp_timeformat_none")) {
                                            stampEnabled = false;
                                        }
                                        // For the front camera onSurfaceCreated sets flipX on the
                                        // preview, and this read-back of the preview is mirrored
                                        // once more only when mirroring is turned off; the JPEG
                                        // path below mirrors only when the preference is on.
                                        if (render.isFrontCamera && !mirror) {
                                            result = GLRender.mirrorBitmap(null, result, null);
                                        }
                                        // Overlays run in a fixed order, each drawn over the last;
                                        // the watermark comes last and uses stampEnabled and the
                                        // location preference to place its icon above whichever
                                        // text lines exist.
                                        if (render.activity != null && render.activity.hasStickers()) {
                                            result = render.addStickers(null, result, null);
                                        }
                                        if (stampEnabled) {
                                            result = render.addDateStamp(null, result, null, new Date());
                                        }
                                        if (defaultSharedPreferences.getBoolean("preference_photo_location_watermark", false)) {
                                            result = render.addLocationWatermark(null, result, null, stampEnabled);
                                        }
                                        ImageSaver.save(defaultSharedPreferences.getBoolean("preference_photo_watermark", false)
                                                        ? render.addWatermark(null, result, null, stampEnabled) : result,
                                                render.photoFile.getAbsolutePath(), null);
                                        render.onPhotoFile(render.photoFile);
                                        return;
                                    } catch (Exception e) {
                                        return;
                                    }
                                } catch (OutOfMemoryError e) {
                                    return;
                                }
                            }
                        });
                        return;
                    }
                    // Front-camera pictures always come from the preview read-back, whatever the
                    // JPEG holds.
                    if (GLRender.this.isFrontCamera) {
                        GLRender.this.queueRenderTask(new Runnable() {
                            @Override
                            public final void run() {
                                GLRender.this.takeSnapshot();
                            }
                        });
                        return;
                    }
                    // The JPEG path runs only for the older screen; without it the bytes are
                    // dropped.
                    if (GLRender.this.activity != null) {
                        GLRender.this.activity.setGalleryLoading(true);
                        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(GLRender.this.activity);
                        boolean mirror = defaultSharedPreferences.getBoolean("preference_f_camera_mirror", true);
                        // A colour filter or beauty level sends the picture through the GL pass
                        // below, which may read EXIF orientation from the temporary file.
                        boolean hasFilter = !(GLRender.this.filterType == FilterType.NONE && GLRender.this.beautyLevel == 0);
                        boolean stickers = GLRender.this.activity.hasStickers();
                        String dateFormat = defaultSharedPreferences.getString("preference_stamp_dateformat",
                                "preference_stamp_dateformat_none");
                        String timeFormat = defaultSharedPreferences.getString("preference_stamp_timeformat",
                                "preference_stamp_timeformat_none");
                        boolean stampEnabled;
                        if (dateFormat.equals("preference_stamp_dateformat_none")
                                && timeFormat.equals("preference_stamp_timeformat_none")) {
                            stampEnabled = false;
                        } else {
                            stampEnabled = true;
                        }
                        Bitmap bitmap = null;
                        File file = null;
                        // The JPEG is copied to a temporary file so its EXIF data can be read on older devices.
                        if (mirror || stickers || hasFilter) {
                            try {
                                file = File.createTempFile("scamera_exif", "");
                                try {
                                    FileOutputStream stream = new FileOutputStream(file);
                                    try {
                                        stream.write(data);
                                    } finally {
                                        stream.flush();
                                        stream.close();
                                    }
                                } catch (IOException e) {
                                }
                            } catch (IOException e) {
                                file = null;
                            }
                        }
                        // mirrorBitmap decodes the JPEG itself when given no bitmap, and each
                        // later step does the same, so the first enabled step decodes and the rest
                        // reuse its bitmap. If no step is enabled, bitmap stays null and the raw
                        // bytes are saved.
                        if (GLRender.this.isFrontCamera && mirror) {
                            bitmap = GLRender.mirrorBitmap(data, null, file);
                        }
                        if (stickers) {
                            bitmap = GLRender.this.addStickers(data, bitmap, file);
                        }
                        if (stampEnabled) {
                            bitmap = GLRender.this.addDateStamp(data, bitmap, file, new Date());
                        }
                        if (defaultSharedPreferences.getBoolean("preference_photo_location_watermark", false)) {
                            bitmap = GLRender.this.addLocationWatermark(data, bitmap, file, stampEnabled);
                        }
                        if (defaultSharedPreferences.getBoolean("preference_photo_watermark", false)) {
                            bitmap = GLRender.this.addWatermark(data, bitmap, file, stampEnabled);
                        }
                        // With no colour, beauty, vignette or tone effect the picture is saved
                        // here on this thread without a GL pass; anything else goes to
                        // processCapture on the GL thread below.
                        if (GLRender.this.filterType == FilterType.NONE && GLRender.this.beautyLevel == 0
                                && !GLRender.this.activity.isVignetteOn() && !GLRender.this.isToneEnabled()) {
                            GLRender render = GLRender.this;
                            // The temporary file is not read by this branch, so it is removed at
                            // once.
                            if (file != null) {
                                file.delete();
                            }
                            try {
                                if (render.activity == null) {
                                    return;
                                }
                                render.photoFile = render.activity.settingsStore.createFile(FileNameUtil.createFileName());
                            } catch (Exception e) {
                                return;
                            }
                            final String savedPath = render.photoFile.getAbsolutePath();
                            final ResultCallback callback = new ResultCallback() {
                                @Override
                                public final void onResult(Exception exception) {
                                    if (exception == null) {
                                        if (GLRender.this.activity != null) {
                                            GLRender.this.activity.onPhotoSaved(savedPath);
                                            return;
                                        }
                                        LocalBroadcastManager.getInstance(CameraApplication.getInstance())
                                                .sendBroadcast(new Intent("show_review_picture"));
                                    }
                                }
                            };
                            // An overlaid bitmap is encoded by ImageSaver; otherwise the camera's
                            // bytes are written unchanged on a new thread, EXIF data included.
                            if (bitmap != null) {
                                ImageSaver.save(bitmap, render.photoFile.getAbsolutePath(), callback);
                            } else {
                                final String absolutePath = render.photoFile.getAbsolutePath();
                                ImageSaver.prepareFile(absolutePath);
                                final byte[] jpegData = data;
                                // Writes the unprocessed JPEG data in the background and reports the result.
                                new Thread(new Runnable() {
                                    @Override
                                    public final void run() {
                                        Exception error = null;
                                        try {
                                            FileOutputStream stream = new FileOutputStream(absolutePath);
                                            try {
                                                stream.write(jpegData);
                                            } finally {
                                                stream.close();
                                            }
                                        } catch (Exception e) {
                                            error = e;
                                        }
                                        callback.onResult(error);
                                    }
                                }).start();
                            }
                            // Runs as soon as the save has been started, not after it completes.
                            render.onPhotoFile(render.photoFile);
                            // Decodes a preview thumbnail at inSampleSize 16, about a sixteenth of
                            // each side, so a 4000 x 3000 picture gives roughly 250 x 188. When
                            // overlays produced a bitmap it is re-encoded at quality 60 first, so
                            // the thumbnail shows them.
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inMutable = false;
                            if (Build.VERSION.SDK_INT <= 19) {
                                options.inPurgeable = true;
                            }
                            options.inSampleSize = 16;
                            if (bitmap != null) {
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
                                data = stream.toByteArray();
                            }
                            Bitmap thumbnail = GLRender.applyExifOrientation(
                                    BitmapFactory.decodeByteArray(data, 0, data.length, options), data, render.photoFile);
                            // When answering another app's capture request the full-size image is
                            // passed on, because onPhotoSaved writes that bitmap to the caller's
                            // output.
                            if (PreferenceManager.getDefaultSharedPreferences(CameraApplication.getInstance())
                                    .getBoolean("deal_with_third_party_camera_photo", false)) {
                                thumbnail = bitmap != null ? bitmap : GLRender.applyExifOrientation(
                                        GLRender.decodeBitmap(data, false), data, render.photoFile);
                            }
                            render.onPhotoSaved(render.photoFile.getAbsolutePath(), thumbnail);
                            if (render.activity != null) {
                                render.activity.setGalleryLoading(false);
                                return;
                            }
                            LocalBroadcastManager.getInstance(CameraApplication.getInstance())
                                    .sendBroadcast(new Intent("close_gallery_animation"));
                            return;
                        }
                        // drawing stays true from queueing until processCapture returns; the
                        // temporary file is deleted only afterwards, since processCapture may read
                        // EXIF orientation from it.
                        final byte[] pictureData = data;
                        final Bitmap picture = bitmap;
                        final File exifFile = file;
                        GLRender.this.drawing = true;
                        // The GL pass goes straight to glRootView's event queue rather than to
                        // pendingTasks.
                        GLRender.this.activity.glRootView.queueEvent(new Runnable() {
                            @Override
                            public final void run() {
                                GLRender.this.processCapture(pictureData, picture, exifFile);
                                if (exifFile != null) {
                                    exifFile.delete();
                                }
                                GLRender.this.drawing = false;
                            }
                        });
                    }
                    return;
                } catch (Exception e) {
                    return;
                } catch (OutOfMemoryError e) {
                    return;
                }
            }

            // A preview-only capture always takes the read-back path.
            @Override
            public final void onPreviewCapture() {
                GLRender.this.queueRenderTask(new Runnable() {
                    @Override
                    public final void run() {
                        GLRender.this.takeSnapshot();
                    }
                });
            }
        };
        if (cameraController != null)
        cameraController.burstCallback = new BurstCallback() {
            // Saves a burst as one picture: the frames are decoded in parallel, handed to
            // HDRProcessor on API 21 and later, and element 0 of the list is oriented, stamped and
            // saved. The catch paths clear the loading state and reset the recording UI on the
            // older screen.
            @Override
            public final void onBurstCaptured(List<byte[]> list) {
                try {
                    MainMixActivity currentActivity = GLRender.this.activity;
                    boolean stampEnabled = true;
                    if (currentActivity != null) {
                        GLRender.this.activity.setGalleryLoading(true);
                    }
                    SharedPreferences defaultSharedPreferences = GLRender.this.activity != null
                            ? PreferenceManager.getDefaultSharedPreferences(GLRender.this.activity)
                            : PreferenceManager.getDefaultSharedPreferences(CameraApplication.getInstance());
                    boolean mirror = defaultSharedPreferences.getBoolean("preference_f_camera_mirror", true);
                    File file = null;
                    // Only the first frame is written to the temporary file, since only its EXIF
                    // orientation is applied below.
                    if (mirror) {
                        try {
                            file = File.createTempFile("scamera_exif", "");
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            try {
                                if (list.size() > 0) {
                                    fileOutputStream.write(list.get(0));
                                }
                            } finally {
                                fileOutputStream.flush();
                                fileOutputStream.close();
                            }
                        } catch (IOException e) {
                            if (GLRender.this.activity != null) {
                                GLRender.this.activity.setGalleryLoading(false);
                                GLRender.this.activity.resetRecordingUi();
                            }
                        }
                    }
                    // The middle frame, index (n - 1) / 2, is decoded mutable and the rest
                    // immutable: 3 frames give index 1, 5 give index 2. A null result means a
                    // frame failed to decode or the wait was interrupted.
                    List<Bitmap> decodeBurstFrames = GLRender.decodeBurstFrames(list, (list.size() - 1) / 2);
                    if (decodeBurstFrames == null) {
                        return;
                    }
                    try {
                        if (Build.VERSION.SDK_INT >= 21) {
                            GLRender.this.hdrProcessor.processHDR(decodeBurstFrames,
                                    HDRProcessor.TonemappingAlgorithm.TONEMAPALGORITHM_REINHARD);
                        }
                    } catch (HDRProcessorException e) {
                        new StringBuilder("HDRProcessorException from processHDR: ").append(e.getCode());
                        // Code 1 clears the frames so nothing is saved; other codes and
                        // RenderScript errors leave the frames in place, and element 0 is still
                        // saved below.
                        if (e.getCode() == 1) {
                            decodeBurstFrames.clear();
                            if (GLRender.this.activity != null) {
                                GLRender.this.activity.setGalleryLoading(false);
                                GLRender.this.activity.resetRecordingUi();
                            }
                        } else if (GLRender.this.activity != null) {
                            GLRender.this.activity.setGalleryLoading(false);
                            GLRender.this.activity.resetRecordingUi();
                        }
                    } catch (RSRuntimeException e) {
                        if (GLRender.this.activity != null) {
                            GLRender.this.activity.setGalleryLoading(false);
                            GLRender.this.activity.resetRecordingUi();
                        }
                    }
                    if (decodeBurstFrames.size() > 0) {
                        Bitmap bitmap = decodeBurstFrames.get(0);
                        try {
                            if (GLRender.this.activity == null) {
                                return;
                            }
                            GLRender.this.photoFile = GLRender.this.activity.settingsStore.createFile(FileNameUtil.createFileName());
                        } catch (Exception e) {
                            if (GLRender.this.activity != null) {
                                GLRender.this.activity.setGalleryLoading(false);
                                GLRender.this.activity.resetRecordingUi();
                            }
                            return;
                        }
                        ResultCallback resultCallback = new ResultCallback() {
                            @Override
                            public final void onResult(Exception exception) {
                                if (exception == null) {
                                    if (GLRender.this.activity != null) {
                                        GLRender.this.activity.onPhotoSaved(GLRender.this.photoFile.getAbsolutePath());
                                        return;
                                    }
                                    LocalBroadcastManager.getInstance(CameraApplication.getInstance())
                                            .sendBroadcast(new Intent("show_review_picture"));
                                }
                            }
                        };
                        // Orientation comes from the first frame's bytes on API 24 and later, or
                        // from its temporary file before that.
                        Bitmap oriented = GLRender.applyExifOrientation(bitmap, list.get(0), file);
                        String dateFormat = defaultSharedPreferences.getString("preference_stamp_dateformat",
                                "preference_stamp_dateformat_none");
                        String timeFormat = defaultSharedPreferences.getString("preference_stamp_timeformat",
                                "preference_stamp_timeformat_none");
                        if (dateFormat.equals("preference_stamp_dateformat_none")
                                && timeFormat.equals("preference_stamp_timeformat_none")) {
                            stampEnabled = false;
                        }
                        if (GLRender.this.isFrontCamera && mirror) {
                            oriented = GLRender.mirrorBitmap(null, oriented, file);
                        }
                        if (stampEnabled) {
                            oriented = GLRender.this.addDateStamp(null, oriented, file, new Date());
                        }
                        if (defaultSharedPreferences.getBoolean("preference_photo_location_watermark", false)) {
                            oriented = GLRender.this.addLocationWatermark(null, oriented, file, stampEnabled);
                        }
                        Bitmap finalBitmap = defaultSharedPreferences.getBoolean("preference_photo_watermark", false)
                                ? GLRender.this.addWatermark(null, oriented, file, stampEnabled) : oriented;
                        if (file != null) {
                            file.delete();
                        }
                        ImageSaver.save(finalBitmap, GLRender.this.photoFile.getAbsolutePath(), resultCallback);
                        GLRender.this.onPhotoFile(GLRender.this.photoFile);
                        // Thumbnail 100 pixels wide with the aspect kept: a 4000 x 3000 result
                        // gives scale 0.025 and 100 x 75.
                        float scale = 100.0F / finalBitmap.getWidth();
                        Matrix matrix = new Matrix();
                        matrix.postScale(scale, scale);
                        Bitmap thumbnail = Bitmap.createBitmap(finalBitmap, 0, 0, finalBitmap.getWidth(),
                                finalBitmap.getHeight(), matrix, true);
                        GLRender.this.onPhotoSaved(GLRender.this.photoFile.getAbsolutePath(), thumbnail);
                        if (GLRender.this.activity != null) {
                            GLRender.this.activity.setGalleryLoading(false);
                            GLRender.this.activity.resetRecordingUi();
                        }
                    }
                    return;
                } catch (OutOfMemoryError e) {
                    if (GLRender.this.activity != null) {
                        GLRender.this.activity.setGalleryLoading(false);
                        GLRender.this.activity.resetRecordingUi();
                    }
                    return;
                } catch (Exception e) {
                    if (GLRender.this.activity != null) {
                        GLRender.this.activity.setGalleryLoading(false);
                        GLRender.this.activity.resetRecordingUi();
                    }
                    return;
                }
            }
        };
        this.isFrontCamera = !PreferenceManager.getDefaultSharedPreferences(CameraApplication.getInstance())
                .getString("preference_default_camera", "default_rear_camera").equals("default_rear_camera");
        this.renderer = new DefaultActiveController();
        this.pendingEvents = new LinkedList<>();
        this.pendingTasks = new LinkedList<>();
        this.vertexBuffer = ByteBuffer.allocateDirect(VERTEX_COORDS.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) this.vertexBuffer.put(VERTEX_COORDS)).position(0);
        this.textureBuffer = ByteBuffer.allocateDirect(RotationUtil.TEXTURE_NO_ROTATION.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        setRotationFlags(Rotation.NORMAL, false, false);
        this.facePoints = new PointF[5][106];
        for (int i = 0; i < 5; i++) {
            PointF[] points = this.facePoints[i];
            for (int j = 0; j < points.length; j++) {
                points[j] = new PointF(0.0F, 0.0F);
            }
        }
    }

    /**
     * Asks the view for a new frame on behalf of the renderer; does nothing while surfaceView is
     * null.
     */
    @Override
    public final void requestDraw() {
        if (this.surfaceView != null) {
            this.surfaceView.requestRender();
        }
    }

    /**
     * Recomputes the buffers for the new rotation with whatever flips are already set.
     */
    private void setRotation(Rotation rotation) {
        this.rotation = rotation;
        updateViewport();
    }

    /**
     * Fills vertexBuffer and textureBuffer and computes viewportWidth and viewportHeight from view
     * size, image size, rotation, flips and scaleType. Example: view 1080 x 2340, image 1920 x
     * 1080, ROTATION_90: output becomes 2340 x 1080, max = max(2340/1920, 1080/1080) = 1.21875,
     * the scaled image is 2340 x 1316 and ratioHeight is about 1.2185, so CENTER_CROP trims about
     * 0.0897 of the texture height from each side. The viewport part then yields 1316 x 2340.
     */
    private void updateViewport() {
        try {
            float outputWidth = this.viewWidth;
            float outputHeight = this.viewHeight;
            if (this.rotation == Rotation.ROTATION_270 || this.rotation == Rotation.ROTATION_90) {
                outputWidth = this.viewHeight;
                outputHeight = this.viewWidth;
            }
            float max = Math.max(outputWidth / this.imageWidth, outputHeight / this.imageHeight);
            int round = Math.round(this.imageWidth * max);
            int round2 = Math.round(this.imageHeight * max);
            float ratioWidth = round / outputWidth;
            float ratioHeight = round2 / outputHeight;
            float[] cube = VERTEX_COORDS;
            float[] textureCoords = RotationUtil.getRotation(this.rotation, this.flipX, this.flipY);
            if (this.scaleType == GPUImage.ScaleType.CENTER_CROP) {
                // Half the share of the texture that overflows the view: for ratio 1.2185, (1 -
                // 1/1.2185) / 2 = 0.0897.
                float distHorizontal = (1.0F - 1.0F / ratioWidth) / 2.0F;
                float distVertical = (1.0F - 1.0F / ratioHeight) / 2.0F;
                // selectCoordinate moves each 0 in by the distance and each 1 in from the other
                // end, so the texture window shrinks symmetrically about its centre.
                textureCoords = new float[]{selectCoordinate(textureCoords[0], distHorizontal),
                        selectCoordinate(textureCoords[1], distVertical), selectCoordinate(textureCoords[2], distHorizontal),
                        selectCoordinate(textureCoords[3], distVertical), selectCoordinate(textureCoords[4], distHorizontal),
                        selectCoordinate(textureCoords[5], distVertical), selectCoordinate(textureCoords[6], distHorizontal),
                        selectCoordinate(textureCoords[7], distVertical)};
            } else {
                // Non-crop modes keep the full texture and shrink the quad toward the centre
                // instead, so the image no longer reaches every edge of the view.
                cube = new float[]{VERTEX_COORDS[0] / ratioHeight, VERTEX_COORDS[1] / ratioWidth,
                        VERTEX_COORDS[2] / ratioHeight, VERTEX_COORDS[3] / ratioWidth, VERTEX_COORDS[4] / ratioHeight,
                        VERTEX_COORDS[5] / ratioWidth, VERTEX_COORDS[6] / ratioHeight, VERTEX_COORDS[7] / ratioWidth};
            }
            ((Buffer) this.vertexBuffer).clear();
            ((Buffer) this.vertexBuffer.put(cube)).position(0);
            ((Buffer) this.textureBuffer).clear();
            ((Buffer) this.textureBuffer.put(textureCoords)).position(0);
            float imageH = this.imageHeight;
            float imageW = this.imageWidth;
            if (this.rotation == Rotation.ROTATION_270 || this.rotation == Rotation.ROTATION_90) {
                imageH = this.imageWidth;
                imageW = this.imageHeight;
            }
            // Matches the view's height when the view is relatively taller than the image,
            // otherwise its width, and derives the other side from the image aspect.
            float viewRatio = this.viewHeight * 1.0F / this.viewWidth;
            float scaledHeight = imageH * 1.0F;
            if (viewRatio > scaledHeight / imageW) {
                this.viewportHeight = this.viewHeight;
                this.viewportWidth = (int) (imageW * 1.0F * this.viewportHeight / imageH);
                return;
            }
            this.viewportWidth = this.viewWidth;
            this.viewportHeight = (int) (scaledHeight * this.viewportWidth / imageW);
            return;
        } catch (BufferOverflowException e) {
            return;
        }
    }

    /**
     * Flips are stored before setRotation so updateViewport sees the new flags.
     */
    public void setRotationFlags(Rotation rotation, boolean flipX, boolean flipY) {
        this.flipX = flipX;
        this.flipY = flipY;
        setRotation(rotation);
    }

    /**
     * One frame, in order: start-of-frame events, new camera texture and transform, mainGroup
     * draw, encoder notification, face detection when an effect is on, controller draw into
     * offscreenBuffer, display to the window, end-of-frame tasks. Any exception ends the frame
     * where it happened, so queued tasks wait for the next frame that gets that far.
     */
    @Override
    public final void onDrawFrame(GL10 gl10) {
        try {
            // Runs first so a program switch or a new preview size applies to this frame.
            drainQueue(this.pendingEvents);
            if (this.cameraController == null) {
                // The main variant latches its own SurfaceTexture here; updateTexImage has to run
                // on the thread that holds the GL context, which this one does.
                this.cameraPreview.surfaceTexture.updateTexImage();
                this.cameraPreview.surfaceTexture.getTransformMatrix(this.cameraInputFilter.transformMatrix);
            } else
            this.cameraController.updateTexImage(this.cameraInputFilter.transformMatrix);
            if (this.mainGroup != null && this.cameraInputFilter != null) {
                try {
                    this.mainGroup.draw(this.cameraInputFilter.inputTexture.textureId);
                } catch (RuntimeException e) {
                    System.arraycopy(this.cameraInputFilter.transformMatrix, 0, this.renderFilter.transformMatrix, 0,
                            this.cameraInputFilter.transformMatrix.length);
                    if (this.mainGroup != null) {
                        this.mainGroup.draw(this.textureId);
                    }
                }
            }
            if (this.recordingSource != null) {
                this.recordingSource.frameAvailableSoon();
            }
            // Face detection runs only while an effect is applied, under cameraLock, so the
            // tracker cannot be replaced or reset during detection. The tracker starts with the
            // first such frame.
            if (effectOn()) {
                startCameraSession();
                synchronized (this.cameraLock) {
                    this.faceCount = this.cameraRenderer.detectFaces(this.facePoints, this.viewportHeight,
                            this.viewWidth, this.viewHeight);
                }
            }
            // The controller always receives the face data, even when detection was skipped and
            // the count is from an earlier frame.
            this.renderer.updateFaces(this.faceCount, this.facePoints, this.viewWidth, this.viewHeight);
            // Draws outputFilter's input texture into offscreenBuffer's framebuffer with the
            // vertex and texture buffers that updateViewport filled.
            this.renderer.draw(this.outputFilter.inputTextureId, this.offscreenBuffer.frameBufferId,
                    this.vertexBuffer, this.textureBuffer);
            // Back to the window framebuffer for the display pass.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            // This id is what setRecordingSource gives the encoder, so at least one frame must
            // have been drawn before recording starts.
            this.outputFilter.outputTextureId = this.offscreenBuffer.textureId;
            // Set every frame because surfaceWidth and surfaceHeight change with each
            // onSurfaceChanged.
            this.displayFilter.onOutputSizeChanged(this.surfaceWidth, this.surfaceHeight);
            this.displayFilter.draw(this.offscreenBuffer.textureId);
            // Last, so snapshot tasks read the frame that was just displayed.
            drainQueue(this.pendingTasks);
            return;
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Builds the GL side: the filters' GL objects, a SurfaceTexture over the camera input texture
     * and a camera started to feed it, then the rotation and flips for the chosen camera. Nothing
     * is set up when FileNameUtil.isInvalid is true for the package name.
     */
    @Override
    public final void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
        if (FileNameUtil.isInvalid(com.blankj.utilcode.util.AppUtils.getAppPackageName())) {
            return;
        }
        // A new EGL context holds none of the previous GL objects.
        this.offscreenBuffer = null;
        if (this.mainGroup != null) {
            this.mainGroup.init();
        }
        if (this.displayFilter != null) {
            this.displayFilter.init();
        }
        if (this.cameraController == null) {
            // The main variant's screen: its camera preview draws into the input texture.
            this.cameraPreview.surfaceTexture = new SurfaceTexture(this.cameraInputFilter.inputTexture.textureId);
            this.cameraPreview.surfaceTexture.setOnFrameAvailableListener(this.cameraPreview);
            this.cameraPreview.restartCamera();
            return;
        }
        // A camera still open from an earlier surface is stopped and released before a new
        // SurfaceTexture replaces the old one.
        if (this.cameraController.isOpened) {
            this.cameraController.stopPreview();
            this.cameraController.releaseCamera();
        }
        CameraController controller = this.cameraController;
        int inputTextureId = this.cameraInputFilter.inputTexture.textureId;
        controller.surfaceTexture = new SurfaceTexture(inputTextureId);
        controller.surfaceTexture.setOnFrameAvailableListener(controller);
        this.cameraController.openCamera(this.isFrontCamera);
        this.cameraController.startPreview();
        // Back camera: flipX false, flipY true. Front camera: flipX true, flipY false.
        if (!this.isFrontCamera) {
            setRotationFlags(this.cameraController.rotation, this.isFrontCamera, true);
            return;
        }
        setRotationFlags(this.cameraController.rotation, this.isFrontCamera, false);
    }

    /**
     * Runs after onSurfaceCreated and on every size change; offscreenBuffer is freed and made
     * again at the new size before the controller, viewport and buffers are updated.
     */
    @Override
    public final void onSurfaceChanged(GL10 gl10, int width, int height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        GLES20.glViewport(0, 0, width, height);
        this.mainGroup.onOutputSizeChanged(width, height);
        // Only a buffer that onSurfaceCreated did not just drop is deleted here.
        if (this.offscreenBuffer != null) {
            this.offscreenBuffer.delete();
        }
        // onDrawFrame and the snapshot paths read from this buffer.
        this.offscreenBuffer = new FrameBuffer().create(this.surfaceWidth, this.surfaceHeight);
        this.viewWidth = width;
        this.viewHeight = height;
        if (this.renderer != null) {
            this.renderer.onOutputSizeChanged(width, height);
        }
        updateViewport();
    }

    /**
     * Keeps one colour filter slot, named by filterGroup2. NONE removes the slot and its name
     * together, shifting later slots down by one in both lists; any other type replaces the slot
     * in place or appends it at the end. With groupNames none, group_beauty, a first filter lands
     * at index 2. Null is ignored.
     */
    public final void setFilterType(FilterType filterType) {
        if (filterType == null) {
            return;
        }
        this.filterType = filterType;
        if (filterType == FilterType.NONE) {
            int indexOf = this.groupNames.indexOf(this.filterGroup2);
            if (indexOf != -1) {
                this.groupNames.remove(indexOf);
                this.filterChain.removeFilter(indexOf);
            }
            return;
        }
        int indexOf = this.groupNames.indexOf(this.filterGroup2);
        if (indexOf != -1) {
            this.filterChain.setFilter(FilterFactory.createFilter(filterType), indexOf);
            return;
        }
        this.groupNames.add(this.filterGroup2);
        this.filterChain.addFilter(FilterFactory.createFilter(filterType));
    }

    /**
     * Same slot handling as setFilterType, but the slot gets a LookupFilter built from the named
     * table, and the name is kept for the capture path.
     */
    public final void setFilter(String name, FilterType filterType) {
        if (filterType == null) {
            return;
        }
        this.filterType = filterType;
        this.filterName = name;
        // Built before the NONE check, so a NONE call creates it and drops it.
        LookupFilter lookupFilter = new LookupFilter(this.context, name);
        if (filterType == FilterType.NONE) {
            int indexOf = this.groupNames.indexOf(this.filterGroup2);
            if (indexOf != -1) {
                this.groupNames.remove(indexOf);
                this.filterChain.removeFilter(indexOf);
            }
            return;
        }
        int indexOf = this.groupNames.indexOf(this.filterGroup2);
        if (indexOf != -1) {
            this.filterChain.setFilter(lookupFilter, indexOf);
            return;
        }
        this.groupNames.add(this.filterGroup2);
        this.filterChain.addFilter(lookupFilter);
    }

    /**
     * Keeps one beauty slot: 0 removes it, and levels 1 to 5 replace or append the matching
     * BeautyLevel filter. Each such call creates a new filter object, also when the level is
     * unchanged.
     */
    public final void setBeautyLevel(Context context, int level) {
        this.beautyLevel = level;
        if (level == 0) {
            int indexOf = this.groupNames.indexOf(this.beautyGroup);
            if (indexOf != -1) {
                this.groupNames.remove(indexOf);
                this.filterChain.removeFilter(indexOf);
            }
            return;
        }
        int indexOf = this.groupNames.indexOf(this.beautyGroup);
        if (indexOf != -1) {
            switch (level) {
                case 1:
                    this.filterChain.setFilter(new BeautyLevel1Filter(context), indexOf);
                    return;
                case 2:
                    this.filterChain.setFilter(new BeautyLevel2Filter(context), indexOf);
                    return;
                case 3:
                    this.filterChain.setFilter(new BeautyLevel3Filter(context), indexOf);
                    return;
                case 4:
                    this.filterChain.setFilter(new BeautyLevel4Filter(context), indexOf);
                    return;
                case 5:
                    this.filterChain.setFilter(new BeautyLevel5Filter(context), indexOf);
                    return;
                default:
                    return;
            }
        }
        this.groupNames.add(this.beautyGroup);
        switch (level) {
            case 1:
                this.filterChain.addFilter(new BeautyLevel1Filter(context));
                return;
            case 2:
                this.filterChain.addFilter(new BeautyLevel2Filter(context));
                return;
            case 3:
                this.filterChain.addFilter(new BeautyLevel3Filter(context));
                return;
            case 4:
                this.filterChain.addFilter(new BeautyLevel4Filter(context));
                return;
            case 5:
                this.filterChain.addFilter(new BeautyLevel5Filter(context));
                break;
            default:
                break;
        }
    }

    /**
     * Keeps one tone slot with a fresh ToneFilter whose preview intensity rises from 0.2 at level
     * 1 to 0.6 at level 5 in steps of 0.1; 0 removes the slot. processCapture uses its own table
     * for taken pictures.
     */
    public final void setToneLevel(int level) {
        ToneFilter toneFilter = new ToneFilter(this.context);
        this.toneLevel = level;
        if (level == 0) {
            int indexOf = this.groupNames.indexOf(this.toneGroup);
            if (indexOf != -1) {
                this.groupNames.remove(indexOf);
                this.filterChain.removeFilter(indexOf);
            }
            return;
        }
        int indexOf = this.groupNames.indexOf(this.toneGroup);
        if (indexOf != -1) {
            switch (level) {
                case 1:
                    toneFilter.intensity = 0.2F;
                    this.filterChain.setFilter(toneFilter, indexOf);
                    return;
                case 2:
                    toneFilter.intensity = 0.3F;
                    this.filterChain.setFilter(toneFilter, indexOf);
                    return;
                case 3:
                    toneFilter.intensity = 0.4F;
                    this.filterChain.setFilter(toneFilter, indexOf);
                    return;
                case 4:
                    toneFilter.intensity = 0.5F;
                    this.filterChain.setFilter(toneFilter, indexOf);
                    return;
                case 5:
                    toneFilter.intensity = 0.6F;
                    this.filterChain.setFilter(toneFilter, indexOf);
                    return;
                default:
                    return;
            }
        }
        this.groupNames.add(this.toneGroup);
        switch (level) {
            case 1:
                toneFilter.intensity = 0.2F;
                this.filterChain.addFilter(toneFilter);
                return;
            case 2:
                toneFilter.intensity = 0.3F;
                this.filterChain.addFilter(toneFilter);
                return;
            case 3:
                toneFilter.intensity = 0.4F;
                this.filterChain.addFilter(toneFilter);
                return;
            case 4:
                toneFilter.intensity = 0.5F;
                this.filterChain.addFilter(toneFilter);
                return;
            case 5:
                toneFilter.intensity = 0.6F;
                this.filterChain.addFilter(toneFilter);
                break;
            default:
                break;
        }
    }

    public final boolean isToneEnabled() {
        return this.toneLevel != 0;
    }

    /**
     * Enabling always puts a new vignette filter from FilterFactory into the slot; disabling
     * removes slot and name together.
     */
    public final void setVignetteEnabled(boolean enabled) {
        if (enabled) {
            int indexOf = this.groupNames.indexOf(this.vignetteGroup);
            if (indexOf != -1) {
                this.filterChain.setFilter(FilterFactory.createFilter(FilterType.VIGNETTE_FILTER), indexOf);
                return;
            }
            this.groupNames.add(this.vignetteGroup);
            this.filterChain.addFilter(FilterFactory.createFilter(FilterType.VIGNETTE_FILTER));
            return;
        }
        int indexOf2 = this.groupNames.indexOf(this.vignetteGroup);
        if (indexOf2 != -1) {
            this.groupNames.remove(indexOf2);
            this.filterChain.removeFilter(indexOf2);
        }
    }

    /**
     * Radial blur and linear tilt-shift share tiltShiftGroup, so enabling one replaces the other
     * in that slot, and disabling either removes the slot whichever filter is in it.
     */
    public final void setBlurEnabled(boolean enabled) {
        int indexOf;
        if (enabled) {
            if (this.blurFilter == null) {
                this.blurFilter = new RadialTiltShiftFilter(CameraApplication.getInstance());
            }
            this.blurCenterX = 0.5F;
            this.blurCenterY = 0.5F;
            this.blurSize = 0.4F;
            this.blurFilter.setCenter(this.blurCenterX, this.blurCenterY);
            this.blurFilter.size = this.blurSize;
            indexOf = this.groupNames.indexOf(this.tiltShiftGroup);
            if (indexOf != -1) {
                this.filterChain.setFilter(this.blurFilter, indexOf);
                return;
            }
            this.groupNames.add(this.tiltShiftGroup);
            this.filterChain.addFilter(this.blurFilter);
            return;
        }
        indexOf = this.groupNames.indexOf(this.tiltShiftGroup);
        if (indexOf != -1) {
            this.groupNames.remove(indexOf);
            this.filterChain.removeFilter(indexOf);
        }
    }

    /**
     * Resets the shared centre to the middle and the band to 0.4 before placing the linear filter
     * in the shared slot.
     */
    public final void setTiltShiftEnabled(boolean enabled) {
        int indexOf;
        if (enabled) {
            if (this.tiltShiftFilter == null) {
                this.tiltShiftFilter = new LinearTiltShiftFilter(CameraApplication.getInstance());
            }
            this.blurCenterX = 0.5F;
            this.blurCenterY = 0.5F;
            this.tiltShiftSize = 0.4F;
            this.tiltShiftFilter.setCenter(this.blurCenterX, this.blurCenterY);
            this.tiltShiftFilter.size = this.tiltShiftSize;
            indexOf = this.groupNames.indexOf(this.tiltShiftGroup);
            if (indexOf != -1) {
                this.filterChain.setFilter(this.tiltShiftFilter, indexOf);
                return;
            }
            this.groupNames.add(this.tiltShiftGroup);
            this.filterChain.addFilter(this.tiltShiftFilter);
            return;
        }
        indexOf = this.groupNames.indexOf(this.tiltShiftGroup);
        if (indexOf != -1) {
            this.groupNames.remove(indexOf);
            this.filterChain.removeFilter(indexOf);
        }
    }

    /**
     * Same slot pattern, always with the one WhiteBalanceFilter instance.
     */
    public final void setWhiteBalanceEnabled(boolean enabled) {
        if (enabled) {
            int indexOf = this.groupNames.indexOf(this.whiteBalanceGroup);
            if (indexOf != -1) {
                this.filterChain.setFilter(this.whiteBalanceFilter, indexOf);
                return;
            }
            this.groupNames.add(this.whiteBalanceGroup);
            this.filterChain.addFilter(this.whiteBalanceFilter);
            return;
        }
        int indexOf2 = this.groupNames.indexOf(this.whiteBalanceGroup);
        if (indexOf2 != -1) {
            this.groupNames.remove(indexOf2);
            this.filterChain.removeFilter(indexOf2);
        }
    }

    /**
     * Changes the reused filter's strength whether or not it is in the chain.
     */
    public final void setWhiteBalanceStrength(float strength) {
        this.whiteBalanceFilter.strength = strength;
    }

    /**
     * Replaces the DisplayFilter at index 0 of effectGroup; outputFilter stays after it.
     */
    public final void addFilter(ImageFilter filter) {
        this.effectGroup.setFilter(filter, 0);
    }

    /**
     * Acts only for the older screen. With recordingTracks present it stops them and reports
     * photoPath; without them, or if anything throws, it reports null, deletes the file at
     * photoPath and shows a failure toast.
     */
    public final void stopRecording() {
        if (this.activity != null) {
            this.activity.setGalleryLoading(true);
        }
        if (this.activity != null) {
            try {
                this.activity.onRecordingStopped();
                // On this path the loading state is not cleared here.
                if (this.recordingTracks != null) {
                    this.recordingTracks.stopRecording();
                    if (this.saveCallback2 != null) {
                        this.saveCallback2.onSaved(this.photoPath);
                        return;
                    }
                } else {
                    if (this.saveCallback2 != null) {
                        this.saveCallback2.onSaved(null);
                    }
                    if (this.activity != null) {
                        this.activity.setGalleryLoading(false);
                    }
                    deleteFile(this.photoPath);
                    try {
                        ToastUtil.makeText(this.activity,
                                this.activity.getResources().getString(com.camera.mi9.R.string.failed_to_save_video)).show();
                    } catch (Exception e) {
                    }
                    MainMixActivity currentActivity = this.activity;
                }
                return;
            } catch (Exception e) {
                if (this.saveCallback2 != null) {
                    this.saveCallback2.onSaved(null);
                }
                if (this.activity != null) {
                    this.activity.setGalleryLoading(false);
                }
                deleteFile(this.photoPath);
                try {
                    ToastUtil.makeText(this.activity,
                            this.activity.getResources().getString(com.camera.mi9.R.string.failed_to_save_video)).show();
                } catch (Exception e2) {
                }
                MainMixActivity currentActivity = this.activity;
                return;
            }
        }
    }

    /**
     * Null paths and missing files are ignored.
     */
    private static void deleteFile(String path) {
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * The recorder that raised the error is reset and released; the error codes are not inspected.
     */
    @Override
    public final void onError(MediaRecorder mediaRecorder, int what, int extra) {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.reset();
                mediaRecorder.release();
            } catch (IllegalStateException e) {
            } catch (Exception e) {
                return;
            }
        }
    }

    /**
     * The setup is posted through runOnDraw so it runs on the GL thread, where
     * eglGetCurrentContext returns the preview context that the encoder's render handler will
     * share. The GL thread then waits on renderHandler.sync until the handler notifies it, so the
     * encoder's EGL setup is done before the next preview frame is drawn. A null encoder clears
     * recordingSource; onStopped clears it that way.
     */
    public final void setRecordingSource(final VideoEncoder encoder) {
        // Set at once on the calling thread, while recordingSource itself changes only when the GL
        // thread runs the task.
        this.recording = encoder != null;
        this.mainGroup.runOnDraw(new Runnable() {
            @Override
            public final void run() {
                if (encoder != null) {
                    encoder.renderHandler.encoderFilter = new EncoderFilter(GLRender.this.context);
                    VideoEncoder videoEncoder = encoder;
                    // Read inside the GL task, where the preview's context is current.
                    EGLContext sharedContext = EGL14.eglGetCurrentContext();
                    int outputTextureId = GLRender.this.outputFilter.outputTextureId;
                    RenderHandler renderHandler = videoEncoder.renderHandler;
                    Surface surface = videoEncoder.surface;
                    // surface is declared as Surface, so the test fails only for null, which
                    // throws inside the GL task.
                    if (!(surface instanceof Surface) && !(surface instanceof SurfaceHolder)) {
                        throw new RuntimeException("unsupported window type:".concat(String.valueOf(surface)));
                    }
                    synchronized (renderHandler.sync) {
                        // Skipped while the handler is releasing; recordingSource is still set
                        // below in that case.
                        if (!renderHandler.requestRelease) {
                            renderHandler.sharedContext = sharedContext;
                            renderHandler.textureId = outputTextureId;
                            renderHandler.surface = surface;
                            renderHandler.requestSetEglContext = true;
                            renderHandler.requestDraw = true;
                            renderHandler.sync.notifyAll();
                            try {
                                // An interrupt ends the wait early and is dropped.
                                renderHandler.sync.wait();
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                    GLRender.this.recordingSource = encoder;
                } else {
                    GLRender.this.recordingSource = null;
                }
            }
        });
    }

    /**
     * Callable from any thread: adding holds the queue's monitor, and onDrawFrame drains it at the
     * start of the next frame. Payload and extra are stored as given and cast by drainQueue
     * according to what.
     */
    public final void queueCameraEvent(int what, Object payload, Object extra) {
        CameraEvent cameraEvent = this.eventPool.obtain();
        cameraEvent.what = what;
        cameraEvent.payload = payload;
        cameraEvent.extra = extra;
        synchronized (this.pendingEvents) {
            this.pendingEvents.add(cameraEvent);
            return;
        }
    }

    /**
     * Holds the queue's monitor for the whole drain, so callers of queueCameraEvent or
     * queueRenderTask block until every event, GL work included, has run. An unknown what throws
     * out of the loop, leaving later events queued and that event outside the pool.
     */
    private void drainQueue(Queue<CameraEvent> queue) {
        synchronized (queue) {
            while (!queue.isEmpty()) {
                CameraEvent cameraEvent = queue.poll();
                switch (cameraEvent.what) {
                    case 0:
                        byte[] frameData = (byte[]) cameraEvent.payload;
                        Camera frameCamera = (Camera) cameraEvent.extra;
                        // Only frames with a camera are handled; an event without one is just
                        // recycled.
                        if (frameCamera != null) {
                            try {
                                if (this.camera != frameCamera) {
                                    this.camera = frameCamera;
                                    Camera.Size size = frameCamera.getParameters().getPreviewSize();
                                    this.previewSize = new Point(size.width, size.height);
                                }
                            } catch (Exception e) {
                                this.camera = null;
                                break;
                            }
                            // A new preview size recomputes the viewport and, while an effect is
                            // on, resets the tracker.
                            if (this.imageWidth != this.previewSize.x || this.imageHeight != this.previewSize.y) {
                                this.imageWidth = this.previewSize.x;
                                this.imageHeight = this.previewSize.y;
                                updateViewport();
                                if (effectOn()) {
                                    synchronized (this.cameraLock) {
                                        if (this.cameraRenderer != null) {
                                            this.cameraRenderer.reset();
                                        }
                                    }
                                }
                            }
                            if (effectOn()) {
                                synchronized (this.cameraLock) {
                                    if (this.cameraRenderer != null) {
                                        CameraRenderer tracker = this.cameraRenderer;
                                        int width = this.previewSize.x;
                                        int height = this.previewSize.y;
                                        Rotation currentRotation = this.rotation;
                                        boolean currentFlipY = this.flipY;
                                        // The frame data is handed to the tracker under
                                        // cameraLock, together with the current rotation and
                                        // flipY, after renderHelper.prepare() (the older screen's
                                        // orientation source; the main screen starts its own).
                                        if (this.renderHelper != null) {
                                            this.renderHelper.prepare();
                                        }
                                        tracker.onPreviewFrame(width, height, currentRotation, currentFlipY, frameData);
                                    }
                                }
                            }
                        }
                        break;
                    // Swaps the drawing program on the GL thread: the old one is stopped and
                    // destroyed before the new one is initialised, made current and told the view
                    // size. The listener set here does nothing.
                    case 2:
                        ActiveController activeController = (ActiveController) cameraEvent.payload;
                        RenderProgram previous = this.renderer;
                        this.renderer = activeController;
                        if (previous != null) {
                            previous.stop();
                            previous.destroy();
                        }
                        this.renderer.init();
                        GLES20.glUseProgram(this.renderer.getProgram());
                        this.renderer.onOutputSizeChanged(this.viewWidth, this.viewHeight);
                        this.renderer.setListener(new ProgramListener() {
                            @Override
                            public final void onStart() {
                            }

                            @Override
                            public final void onStop() {
                            }
                        });
                        break;
                    // 5 and 6 both run their Runnable; queueRenderTask uses 6, and which queue
                    // holds the event decides whether it runs before or after the frame.
                    case 5:
                        ((Runnable) cameraEvent.payload).run();
                        break;
                    case 6:
                        ((Runnable) cameraEvent.payload).run();
                        break;
                    default:
                        throw new RuntimeException("can't find command");
                }
                // References are cleared so a pooled event does not keep a frame's bytes or a
                // Camera.
                cameraEvent.extra = null;
                cameraEvent.payload = null;
                ObjectPool<CameraEvent> pool = this.eventPool;
                synchronized (pool.freeStack) {
                    pool.freeStack.push(cameraEvent);
                }
            }
            return;
        }
    }

    /** An effect is on in the host screen: the older screen's effectApplied, the main screen's beautySuspended. */
    private boolean effectOn() {
        return this.activity != null ? this.activity.effectApplied : this.screen != null && this.screen.beautySuspended;
    }

    /**
     * Creates the FaceTracker once; while one exists this does nothing, and stopCameraSession only
     * resets it, so a later start keeps the same tracker.
     */
    public final void startCameraSession() {
        synchronized (this.cameraLock) {
            if (this.cameraRenderer != null) {
                return;
            }
            this.cameraRenderer = new FaceTracker(this);
            CameraRenderer tracker = this.cameraRenderer;
            CameraApplication.getInstance();
            tracker.start();
            return;
        }
    }

    public final void stopCameraSession() {
        synchronized (this.cameraLock) {
            if (this.cameraRenderer != null) {
                this.cameraRenderer.reset();
            }
            return;
        }
    }

    /**
     * Degrees other than 90, 180 and 270 mean NORMAL. The parameters arrive as flipY, flipX and
     * are passed on in setRotationFlags' order.
     */
    public final void setOrientation(int degrees, boolean flipY, boolean flipX) {
        Rotation rotation = Rotation.NORMAL;
        switch (degrees) {
            case 90:
                rotation = Rotation.ROTATION_90;
                break;
            case 180:
                rotation = Rotation.ROTATION_180;
                break;
            case 270:
                rotation = Rotation.ROTATION_270;
                break;
        }
        setRotationFlags(rotation, flipX, flipY);
    }

    /**
     * Does nothing until startCameraSession has created the tracker.
     */
    public final void setFaceMode(int mode) {
        synchronized (this.cameraLock) {
            if (this.cameraRenderer != null) {
                this.cameraRenderer.setMode(mode);
            }
            return;
        }
    }

    /**
     * Returns a horizontally mirrored copy. With no bitmap it decodes data immutable and applies
     * its EXIF orientation first; a failed decode returns null. The input is recycled whenever a
     * new bitmap is made, so callers must not use it afterwards.
     */
    public static Bitmap mirrorBitmap(byte[] data, Bitmap bitmap, File file) {
        if (bitmap == null) {
            bitmap = decodeBitmap(data, false);
            if (bitmap != null) {
                bitmap = applyExifOrientation(bitmap, data, file);
            }
        }
        Bitmap mirrored;
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.preScale(-1.0F, 1.0F);
            mirrored = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (mirrored != bitmap) {
                bitmap.recycle();
                return mirrored;
            }
        }
        mirrored = bitmap;
        return mirrored;
    }

    /**
     * Shows the thumbnail on the UI thread; when the older screen was opened to take a picture for
     * another app, it also answers that request and finishes the screen. Without the older screen
     * nothing happens.
     */
    public final void onPhotoSaved(String path, final Bitmap bitmap) {
        if (bitmap != null) {
            if (bitmap.getWidth() > bitmap.getHeight()) {
                CameraApplication.getInstance();
            }
            if (this.activity != null) {
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        if (GLRender.this.activity != null) {
                            GLRender.this.activity.showBitmap(bitmap);
                        }
                    }
                });
            }
            if (this.activity != null && PreferenceManager.getDefaultSharedPreferences(this.activity)
                    .getBoolean("deal_with_third_party_camera_photo", false)) {
                try {
                    Bundle extras = this.activity.getIntent().getExtras();
                    // With an output Uri the bitmap is written there as a quality-100 JPEG;
                    // otherwise the saved path is returned as the result's data. setResult(-1) is
                    // RESULT_OK.
                    if (extras != null && extras.getParcelable("output") != null) {
                        Uri output = (Uri) extras.getParcelable("output");
                        OutputStream openOutputStream = this.activity.getContentResolver().openOutputStream(output);
                        if (openOutputStream != null) {
                            try {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, openOutputStream);
                            } finally {
                                openOutputStream.close();
                            }
                        }
                        this.activity.setResult(-1);
                        this.activity.finish();
                    } else {
                        Uri parse = Uri.parse(path);
                        Intent intent = new Intent();
                        intent.setData(parse);
                        this.activity.setResult(-1, intent);
                        this.activity.finish();
                    }
                    // The flag is cleared after answering, and also on failure, so a later capture
                    // is handled normally.
                    PreferenceManager.getDefaultSharedPreferences(this.activity).edit()
                            .putBoolean("deal_with_third_party_camera_photo", false).apply();
                    return;
                } catch (Exception e) {
                    try {
                        PreferenceManager.getDefaultSharedPreferences(this.activity).edit()
                                .putBoolean("deal_with_third_party_camera_photo", false).apply();
                        this.activity.finish();
                        return;
                    } catch (Exception e2) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Returns a new rotated bitmap, or null for null; the input is not recycled.
     */
    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return null;
    }

    /**
     * Registers a saved photo: GPS EXIF when enabled, a MediaStore row with a MIME type from the
     * file extension (image/jpeg when there is none), and a scan by MediaScanClient. If that
     * throws, the EXIF step runs again and a scan broadcast is sent instead. Either way the
     * luminance check is rescheduled for this file.
     */
    public final void onPhotoFile(File file) {
        try {
            writeLocationExif(file);
            Context appContext = CameraApplication.getInstance();
            String absolutePath = file.getAbsolutePath();
            if (!TextUtils.isEmpty(absolutePath) && appContext != null) {
                ContentValues contentValues = new ContentValues(2);
                String extension = FileNameUtil.getExtension(absolutePath);
                contentValues.put("mime_type",
                        new StringBuilder("image/").append(TextUtils.isEmpty(extension) ? "jpeg" : extension).toString());
                contentValues.put("_data", absolutePath);
                // The row carries the file path in _data; MediaScanClient then scans the same
                // path.
                appContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                new MediaScanClient(appContext, absolutePath);
            }
        } catch (Exception e) {
            writeLocationExif(file);
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(file));
            if (this.activity != null) {
                this.activity.sendBroadcast(intent);
            } else {
                CameraApplication.getInstance().sendBroadcast(intent);
            }
        }
        if (this.handler != null && this.scanRunnable != null) {
            this.handler.removeCallbacks(this.scanRunnable);
        }
        // Stored before posting so the delayed check reads this file.
        this.lastPhotoFile = file;
        this.handler.postDelayed(this.scanRunnable, 1500L);
    }

    /**
     * Adds GPS tags only when the preference is on, the file exists, a last location is known and
     * the file has neither latitude nor longitude yet; failures are dropped.
     */
    private static void writeLocationExif(File file) {
        if (PreferenceManager.getDefaultSharedPreferences(CameraApplication.getInstance())
                .getBoolean("preference_location_tags", false) && file.exists()) {
            try {
                Location location = LocationHelper.getLastLocation();
                if (location != null) {
                    ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
                    String latitude = exifInterface.getAttribute("GPSLatitude");
                    String longitude = exifInterface.getAttribute("GPSLongitude");
                    if (latitude == null && longitude == null) {
                        exifInterface.setAttribute("GPSLatitude", toExifRational(location.getLatitude()));
                        // The values are written unsigned, so the hemisphere letter comes from the
                        // sign.
                        exifInterface.setAttribute("GPSLatitudeRef", location.getLatitude() >= 0 ? "N" : "S");
                        exifInterface.setAttribute("GPSLongitude", toExifRational(location.getLongitude()));
                        exifInterface.setAttribute("GPSLongitudeRef", location.getLongitude() >= 0 ? "E" : "W");
                        exifInterface.saveAttributes();
                    }
                }
                return;
            } catch (Exception e) {
                return;
            }
        }
    }

    /** Degrees, minutes and seconds of the absolute value, as EXIF rationals. */
    private static String toExifRational(double value) {
        // Example: 10.2575 gives 10 degrees, then 0.2575 * 60 = 15.45 so 15 minutes, then 0.45 *
        // 60000 = 27000, giving "10/1,15/1,27000/1000".
        value = Math.abs(value);
        int degrees = (int) value;
        value = (value - degrees) * 60.0;
        int minutes = (int) value;
        long seconds = Math.round((value - minutes) * 60000.0);
        return degrees + "/1," + minutes + "/1," + seconds + "/1000";
    }

    /**
     * Filters a taken picture at full size on the GL thread through four passes, beauty, colour,
     * vignette and tone, each drawn into its own framebuffer, then reads the tone result back and
     * saves it. Every texture, framebuffer and filter made here is deleted before saving. An empty
     * read-back leads to a new call with the picture scaled to a supported picture size.
     */
    public final void processCapture(byte[] data, Bitmap bitmap, File file) {
        Bitmap picture;
        int width;
        int height;
        double shortSide;
        double aspectRatio;
        List<Camera.Size> pictureSizes;
        List<Camera.Size> matchingSizes;
        Iterator<Camera.Size> iterator;
        try {
            // Applies pending program switches and frame events first, since this runs outside
            // onDrawFrame.
            drainQueue(this.pendingEvents);
            if (bitmap == null) {
                picture = decodeBitmap(data, true);
                if (picture == null && this.activity != null) {
                    try {
                        ToastUtil.makeText(this.activity,
                                this.activity.getResources().getString(com.camera.mi9.R.string.failed_to_take_picture)).show();
                    } catch (Exception e) {
                    }
                }
                if (picture != null) {
                    picture = applyExifOrientation(picture, data, file);
                }
            } else {
                picture = bitmap;
            }
            if (picture == null) {
                return;
            }
            width = picture.getWidth();
            height = picture.getHeight();
            int sourceTexture = TextureUtil.loadTexture(picture, -1, false);
            FrameBuffer beautyBuffer = new FrameBuffer().create(width, height);
            ImageFilter colorFilter;
            // Lookup filters are rebuilt from filterName and the others come from FilterFactory,
            // so the taken picture gets fresh filter objects instead of the preview's.
            if (FilterNames.isLookupFilter(this.filterType)) {
                colorFilter = new LookupFilter(this.activity, this.filterName);
            } else {
                colorFilter = FilterFactory.createFilter(this.filterType);
            }
            ImageFilter beautyFilter;
            // Level 0 and any level outside 1 to 5 use the pass-through filter.
            switch (this.beautyLevel) {
                case 0:
                    beautyFilter = FilterFactory.createFilter(FilterType.NONE);
                    break;
                case 1:
                    beautyFilter = new BeautyLevel1Filter(this.context);
                    break;
                case 2:
                    beautyFilter = new BeautyLevel2Filter(this.context);
                    break;
                case 3:
                    beautyFilter = new BeautyLevel3Filter(this.context);
                    break;
                case 4:
                    beautyFilter = new BeautyLevel4Filter(this.context);
                    break;
                case 5:
                    beautyFilter = new BeautyLevel5Filter(this.context);
                    break;
                default:
                    beautyFilter = FilterFactory.createFilter(FilterType.NONE);
                    break;
            }
            ImageFilter vignetteFilter;
            if (this.activity != null) {
                if (this.activity.isVignetteOn()) {
                    vignetteFilter = FilterFactory.createFilter(FilterType.VIGNETTE_FILTER);
                    if (vignetteFilter instanceof VignetteFilter) {
                        ((VignetteFilter) vignetteFilter).strength = this.vignetteStrength;
                    }
                } else {
                    vignetteFilter = FilterFactory.createFilter(FilterType.NONE);
                }
            } else {
                vignetteFilter = FilterFactory.createFilter(FilterType.NONE);
            }
            ImageFilter toneFilter;
            if (isToneEnabled()) {
                toneFilter = new ToneFilter(this.activity);
                int level = this.toneLevel;
                // Levels 1 to 5 map to 0.2, 0.3, 0.45, 0.6 and 0.7; any other non-zero level keeps
                // 0.1.
                float intensity = 0.1F;
                switch (level) {
                    case 1:
                        intensity = 0.2F;
                        break;
                    case 2:
                        intensity = 0.3F;
                        break;
                    case 3:
                        intensity = 0.45F;
                        break;
                    case 4:
                        intensity = 0.6F;
                        break;
                    case 5:
                        intensity = 0.7F;
                        break;
                    default:
                        break;
                }
                ((ToneFilter) toneFilter).intensity = intensity;
            } else {
                toneFilter = FilterFactory.createFilter(FilterType.NONE);
            }
            // Each pass reads the previous pass's texture: the uploaded picture, then
            // beautyTexture, colorTexture and vignetteTexture.
            beautyFilter.init();
            beautyBuffer.bind();
            beautyFilter.onOutputSizeChanged(width, height);
            beautyFilter.draw(sourceTexture);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            int beautyTexture = beautyBuffer.textureId;
            FrameBuffer colorBuffer = new FrameBuffer().create(width, height);
            colorFilter.init();
            colorBuffer.bind();
            colorFilter.onOutputSizeChanged(width, height);
            colorFilter.draw(beautyTexture);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            int colorTexture = colorBuffer.textureId;
            FrameBuffer vignetteBuffer = new FrameBuffer().create(width, height);
            vignetteFilter.init();
            vignetteBuffer.bind();
            vignetteFilter.onOutputSizeChanged(width, height);
            vignetteFilter.draw(colorTexture);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            int vignetteTexture = vignetteBuffer.textureId;
            FrameBuffer toneBuffer = new FrameBuffer().create(width, height);
            toneFilter.init();
            toneBuffer.bind();
            toneFilter.onOutputSizeChanged(width, height);
            // The tone pass writes into toneBuffer, which stays bound for glReadPixels; only then
            // is framebuffer 0 restored.
            toneFilter.draw(vignetteTexture);
            IntBuffer allocate = IntBuffer.allocate(width * height);
            GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, allocate);
            int[] pixels = allocate.array();
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glDeleteTextures(1, new int[]{sourceTexture}, 0);
            beautyBuffer.delete();
            colorBuffer.delete();
            vignetteBuffer.delete();
            toneBuffer.delete();
            beautyFilter.destroy();
            colorFilter.destroy();
            vignetteFilter.destroy();
            toneFilter.destroy();
            // Checks the first, middle and last pixels; all three zero is taken as an empty render
            // and sends the picture to the retry below.
            if (pixels[0] != 0 || pixels[pixels.length - 1] != 0 || pixels[pixels.length / 2] != 0) {
                Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                result.copyPixelsFromBuffer(IntBuffer.wrap(pixels));
                try {
                    if (this.activity == null) {
                        return;
                    }
                    this.photoFile = this.activity.settingsStore.createFile(FileNameUtil.createFileName());
                } catch (Exception e) {
                    return;
                }
                ResultCallback resultCallback = new ResultCallback() {
                    @Override
                    public final void onResult(Exception exception) {
                        if (exception == null) {
                            if (GLRender.this.activity != null) {
                                GLRender.this.activity.onPhotoSaved(GLRender.this.photoFile.getAbsolutePath());
                                return;
                            }
                            LocalBroadcastManager.getInstance(CameraApplication.getInstance())
                                    .sendBroadcast(new Intent("show_review_picture"));
                        }
                    }
                };
                ImageSaver.save(result, this.photoFile.getAbsolutePath(), resultCallback);
                onPhotoFile(this.photoFile);
                // A sixteenth of each side: 4000 x 3000 gives 250 x 187.
                Bitmap thumbnail = Bitmap.createScaledBitmap(result, Math.round(result.getWidth() / 16),
                        Math.round(result.getHeight() / 16), true);
                if (PreferenceManager.getDefaultSharedPreferences(CameraApplication.getInstance())
                        .getBoolean("deal_with_third_party_camera_photo", false)) {
                    onPhotoSaved(this.photoFile.getAbsolutePath(), result);
                } else {
                    onPhotoSaved(this.photoFile.getAbsolutePath(), thumbnail);
                }
                if (this.activity != null) {
                    this.activity.setGalleryLoading(false);
                    return;
                }
                LocalBroadcastManager.getInstance(CameraApplication.getInstance())
                        .sendBroadcast(new Intent("close_gallery_animation"));
                return;
            }
            // The rendered frame came back empty; retry with the picture scaled to a supported size.
            double longSide;
            // Long side over short side, so 4000 x 3000 gives 1.333.
            if (width - height > 0) {
                longSide = width;
                shortSide = height;
            } else {
                longSide = height;
                shortSide = width;
            }
            aspectRatio = longSide / shortSide;
            CameraController.CameraSettings settings = this.cameraController.getCameraSettings();
            if (settings == null) {
                if (this.activity != null) {
                    try {
                        ToastUtil.makeText(this.activity,
                                this.activity.getResources().getString(com.camera.mi9.R.string.failed_to_take_picture)).show();
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            }
            pictureSizes = settings.pictureSizes;
            matchingSizes = new ArrayList<>();
            iterator = pictureSizes.iterator();
        } catch (OutOfMemoryError e) {
            return;
        }
        try {
            while (iterator.hasNext()) {
                Camera.Size size = iterator.next();
                double sizeWidth = size.width;
                double sizeHeight = size.height;
                // Keeps picture sizes within 0.05 of that ratio: for 1.333, 4032 x 3024 matches
                // and 1920 x 1080 (1.778) does not.
                if (Math.abs(sizeWidth / sizeHeight - aspectRatio) < 0.05) {
                    matchingSizes.add(size);
                }
            }
            Camera.Size bestSize = CameraController.chooseLargestSize(matchingSizes);
            // With no match the first supported size is used.
            float targetHeight = (bestSize != null
                    ? new CameraController.PictureSize(bestSize.width, bestSize.height)
                    : new CameraController.PictureSize(pictureSizes.get(0).width, pictureSizes.get(0).height)).height;
            float shortSideF = (float) shortSide;
            // Scale from the short side to the chosen size's height: a 3000-pixel short side and a
            // 2448 height give 0.816. A scale within 1% of 1 becomes screen width over the short
            // side, and a scale above 1 ends with a failure toast.
            float scale = targetHeight / shortSideF;
            if (Math.abs(scale - 1.0F) < 0.01F) {
                if (this.activity != null) {
                    scale = ScreenUtil.getScreenWidth() / shortSideF;
                }
            } else if (scale > 1.0F) {
                if (this.activity != null) {
                    try {
                        ToastUtil.makeText(this.activity,
                                this.activity.getResources().getString(com.camera.mi9.R.string.failed_to_take_picture)).show();
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            }
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // Retries with the scaled bitmap and no bytes or file, so the next call skips decoding
            // and EXIF.
            processCapture(null, Bitmap.createBitmap(picture, 0, 0, width, height, matrix, true), null);
            return;
        } catch (OutOfMemoryError e) {
            return;
        }
    }

    /**
     * Called from queueRenderTask tasks, so it runs on the GL thread with the frame just
     * displayed. Reads offscreenBuffer back, rotates and scales it to the camera's picture size,
     * flips it upright, adds the overlays and saves it, for either screen.
     */
    public final void takeSnapshot() {
        try {
            Bitmap bitmap;
            try {
                if (this.activity != null) {
                    this.activity.setGalleryLoading(true);
                }
                Bitmap frame;
                if (IndicatorState.getMode() == 2 && !CameraApplication.skipSquareCrop) {
                    this.offscreenBuffer.bind();
                    IntBuffer allocate = IntBuffer.allocate(this.viewWidth * this.viewHeight);
                    GLES20.glReadPixels(0, 0, this.viewWidth, this.viewHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, allocate);
                    Bitmap fullFrame = Bitmap.createBitmap(this.viewWidth, this.viewHeight, Bitmap.Config.ARGB_8888);
                    fullFrame.copyPixelsFromBuffer(IntBuffer.wrap(allocate.array()));
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                    // Mode 2 keeps a viewWidth square from the read-back's last rows, which
                    // glReadPixels returned bottom row first; a 1080 x 1920 view keeps rows 840 to
                    // 1919.
                    frame = com.blankj.utilcode.util.ImageUtils.clip(fullFrame, 0, this.viewHeight - this.viewWidth,
                            this.viewWidth, this.viewWidth);
                } else {
                    this.offscreenBuffer.bind();
                    IntBuffer allocate = IntBuffer.allocate(this.viewWidth * this.viewHeight);
                    GLES20.glReadPixels(0, 0, this.viewWidth, this.viewHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, allocate);
                    frame = Bitmap.createBitmap(this.viewWidth, this.viewHeight, Bitmap.Config.ARGB_8888);
                    frame.copyPixelsFromBuffer(IntBuffer.wrap(allocate.array()));
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                }
                if (frame == null) {
                    return;
                }
                // The older screen's controller or the main variant's preview supplies both the
                // rotation and the target size.
                bitmap = rotateBitmap(this.cameraController != null ? this.cameraController.getDisplayOrientation() : this.cameraPreview.displayOrientation, frame);
                try {
                    bitmap = Bitmap.createScaledBitmap(bitmap, this.cameraController != null ? CameraController.pictureWidth : CameraPreview.pictureWidth,
                            this.cameraController != null ? CameraController.pictureHeight : CameraPreview.pictureHeight, true);
                } catch (OutOfMemoryError e) {
                    CameraApplication.getInstance();
                }
            } catch (Exception e) {
                return;
            }
            try {
                // The main variant saves into its screen's storage folder under a new file name.
                this.photoFile = this.activity != null ? this.activity.settingsStore.createFile(FileNameUtil.createFileName())
                        : FileNameUtil.freeFile(new File(this.screen.storagePath), FileNameUtil.createFileName());
            } catch (Exception e) {
                return;
            }
            try {
                ResultCallback resultCallback = new ResultCallback() {
                    @Override
                    public final void onResult(Exception exception) {
                        if (exception == null) {
                            if (GLRender.this.activity != null) {
                                GLRender.this.activity.onPhotoSaved(GLRender.this.photoFile.getAbsolutePath());
                                return;
                            }
                            LocalBroadcastManager.getInstance(CameraApplication.getInstance()).sendBroadcast(new Intent("show_review_picture")
                                    .putExtra("review_picture_data", GLRender.this.photoFile.getAbsolutePath()));
                        }
                    }
                };
                Matrix matrix = new Matrix();
                matrix.postScale(1.0F, -1.0F);
                Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                SharedPreferences defaultSharedPreferences;
                if (this.activity != null) {
                    defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
                } else {
                    defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getInstance());
                }
                boolean mirror = defaultSharedPreferences.getBoolean("preference_f_camera_mirror", true);
                String dateFormat = defaultSharedPreferences.getString("preference_stamp_dateformat",
                        "preference_stamp_dateformat_none");
                String timeFormat = defaultSharedPreferences.getString("preference_stamp_timeformat",
                        "preference_stamp_timeformat_none");
                boolean stampEnabled;
                if (dateFormat.equals("preference_stamp_dateformat_none")
                        && timeFormat.equals("preference_stamp_timeformat_none")) {
                    stampEnabled = false;
                } else {
                    stampEnabled = true;
                }
                if (this.isFrontCamera && !mirror) {
                    result = mirrorBitmap(null, result, null);
                }
                // Stickers come from whichever screen hosts the render.
                if (this.activity != null ? this.activity.hasStickers() : this.screen != null && this.screen.hasStickers()) {
                    result = addStickers(null, result, null);
                }
                if (stampEnabled) {
                    result = addDateStamp(null, result, null, new Date());
                }
                if (defaultSharedPreferences.getBoolean("preference_photo_location_watermark", false)) {
                    result = addLocationWatermark(null, result, null, stampEnabled);
                }
                if (defaultSharedPreferences.getBoolean("preference_photo_watermark", false)) {
                    result = addWatermark(null, result, null, stampEnabled);
                }
                ImageSaver.save(result, this.photoFile.getAbsolutePath(), resultCallback);
                onPhotoFile(this.photoFile);
                Bitmap thumbnail = Bitmap.createScaledBitmap(result, Math.round(result.getWidth() / 16),
                        Math.round(result.getHeight() / 16), true);
                onPhotoSaved(this.photoFile.getAbsolutePath(), thumbnail);
                if (this.activity != null) {
                    this.activity.setGalleryLoading(false);
                    return;
                }
                LocalBroadcastManager.getInstance(CameraApplication.getInstance())
                        .sendBroadcast(new Intent("close_gallery_animation"));
                return;
            } catch (Exception e) {
                return;
            }
        } catch (OutOfMemoryError e) {
            return;
        }
    }

    /**
     * Drops references to the host, the recording objects, the HDR processor and the display
     * filter, and cancels the pending luminance check; GL objects are not freed here. Afterwards
     * the capture paths take their no-activity branches.
     */
    public final void release() {
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.context != null) {
            this.context = null;
        }
        if (this.renderer != null) {
            this.renderer = null;
        }
        if (this.mediaRecorder != null) {
            try {
                this.mediaRecorder.release();
            } catch (Exception e) {
            }
            this.mediaRecorder = null;
        }
        if (this.recordingTracks != null) {
            this.recordingTracks = null;
        }
        if (this.recordingSource != null) {
            this.recordingSource = null;
        }
        if (this.hdrProcessor != null) {
            this.hdrProcessor = null;
        }
        if (this.displayFilter != null) {
            this.displayFilter = null;
        }
        if (this.saveCallback2 != null) {
            this.saveCallback2 = null;
        }
        if (this.handler != null && this.scanRunnable != null) {
            this.handler.removeCallbacks(this.scanRunnable);
        }
    }

    /**
     * Draws the on-screen stickers onto a copy of the picture. Each sticker's matrix is rotated
     * for the device orientation, scaled from screen to picture pixels and shifted, used to draw,
     * and then changed back in reverse order (shift, scale, rotation), so the sticker view keeps
     * its own layout. Without a host screen the picture comes back without stickers.
     */
    public final Bitmap addStickers(byte[] data, Bitmap bitmap, File file) {
        Bitmap result;
        if (bitmap == null) {
            result = decodeBitmap(data, true);
            // A failed decode shows a toast on the older screen, and null is returned below.
            if (result == null && this.activity != null) {
                try {
                    ToastUtil.makeText(this.activity,
                            this.activity.getResources().getString(com.camera.mi9.R.string.failed_to_sticker_image)).show();
                } catch (Exception e) {
                }
            }
            if (result != null) {
                result = applyExifOrientation(result, data, file);
            }
        } else {
            result = bitmap;
        }
        // The older screen's menu or this screen's orientation listener knows how the device is held.
        android.app.Activity host = this.activity != null ? this.activity : this.screen;
        if (result != null && host != null) {
            // Compared below against 0, 90, 180 and 270; any other value draws stickers at scale 1
            // with no offset.
            int orientation = this.activity != null ? this.activity.overlayController.orientation : MainCameraMi14UltraActivity.screenOrientation;
            // In orientation 0 with a landscape picture, the picture is turned 90 degrees first so
            // sticker positions line up with it.
            if (orientation == 0 && result.getWidth() > result.getHeight()) {
                Matrix matrix = new Matrix();
                matrix.postRotate(90.0F);
                result = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), matrix, true);
            }
            WindowManager windowManager = host.getWindowManager();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            // The copy has the picture's size and config; stickers are drawn onto it, not onto the
            // input.
            Bitmap output = Bitmap.createBitmap(result.getWidth(), result.getHeight(), result.getConfig());
            Canvas canvas = new Canvas(output);
            canvas.drawBitmap(result, 0.0F, 0.0F, null);
            StickerView stickerView = (StickerView) host.findViewById(com.camera.mi9.R.id.sticker_view);
            LinkedHashMap<Integer, StickerItem> bank = stickerView.getBank();
            int stickerViewHeight = stickerView.getHeight();
            int stickerViewWidth = stickerView.getWidth();
            // A LinkedHashMap iterates in insertion order, so later stickers are drawn over
            // earlier ones.
            for (Integer key : bank.keySet()) {
                StickerItem sticker = bank.get(key);
                RectF rectF = sticker.dstRect;
                float left = rectF.left;
                float right = rectF.right;
                float top = rectF.top;
                float bottom = rectF.bottom;
                float centerX = rectF.centerX();
                float centerY = rectF.centerY();
                float scale;
                float dx;
                float dy;
                // Maps the on-screen sticker position onto the photo for the current device orientation.
                if (orientation != 0) {
                    // For turned orientations the picture's height is compared with the screen
                    // width, and the offsets move the sticker from its rotated on-screen spot to
                    // the matching spot in the picture.
                    if (orientation == 90) {
                        scale = (float) result.getHeight() / displayMetrics.widthPixels;
                        sticker.matrix.postRotate(90.0F, centerX, centerY);
                        dy = (left - top) * scale;
                        dx = (stickerViewHeight - bottom - left) * scale;
                    } else if (orientation == 180) {
                        scale = (float) result.getWidth() / displayMetrics.widthPixels;
                        dx = (stickerViewWidth - right - left) * scale;
                        sticker.matrix.postRotate(180.0F, centerX, centerY);
                        dy = (stickerViewHeight - bottom - top) * scale;
                    } else if (orientation == 270) {
                        scale = (float) result.getHeight() / displayMetrics.widthPixels;
                        sticker.matrix.postRotate(-90.0F, centerX, centerY);
                        dy = (stickerViewWidth - right - top) * scale;
                        dx = (top - left) * scale;
                    } else {
                        scale = 1.0F;
                        dx = 0.0F;
                        dy = 0.0F;
                    }
                } else {
                    // Scale maps screen pixels onto picture pixels: a 3000-pixel-wide picture on a
                    // 1080-pixel-wide screen gives about 2.78.
                    scale = (float) result.getWidth() / displayMetrics.widthPixels;
                    dx = 0.0F;
                    dy = 0.0F;
                }
                // The translation is applied after scaling, so dx and dy are already in picture
                // pixels.
                sticker.matrix.postScale(scale, scale);
                sticker.matrix.postTranslate(dx, dy);
                canvas.drawBitmap(sticker.bitmap, sticker.matrix, null);
                sticker.matrix.postTranslate(-dx, -dy);
                Matrix stickerMatrix = sticker.matrix;
                float inverseScale = 1.0F / scale;
                stickerMatrix.postScale(inverseScale, inverseScale);
                if (orientation != 0) {
                    if (orientation != 90) {
                        if (orientation != 180) {
                            if (orientation == 270) {
                                sticker.matrix.postRotate(90.0F, centerX, centerY);
                            }
                        } else {
                            sticker.matrix.postRotate(-180.0F, centerX, centerY);
                        }
                    } else {
                        sticker.matrix.postRotate(-90.0F, centerX, centerY);
                    }
                }
            }
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            output.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            result = output;
        }
        return result;
    }

    /**
     * Decodes the whole JPEG; data must not be null. Returns null when the bytes cannot be
     * decoded.
     */
    private static Bitmap decodeBitmap(byte[] data, boolean mutable) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = mutable;
        if (Build.VERSION.SDK_INT <= 19) {
            options.inPurgeable = true;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * Decodes every frame on its own DecodeThread in parallel, and only the frame at mutableIndex
     * is decoded mutable. An interrupted wait or any failed frame recycles all decoded frames and
     * returns null; otherwise the list holds the frames in input order.
     */
    private static List<Bitmap> decodeBurstFrames(List<byte[]> list, int mutableIndex) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inMutable = false;
        if (Build.VERSION.SDK_INT <= 19) {
            options.inPurgeable = true;
            options2.inPurgeable = true;
        }
        DecodeThread[] decodeThreadArr = new DecodeThread[list.size()];
        for (int i = 0; i < list.size(); i++) {
            decodeThreadArr[i] = new DecodeThread(i == mutableIndex ? options : options2, list.get(i));
        }
        for (int i = 0; i < list.size(); i++) {
            decodeThreadArr[i].start();
        }
        boolean success = true;
        try {
            for (int i = 0; i < list.size(); i++) {
                // join also makes each thread's result visible to this thread.
                decodeThreadArr[i].join();
            }
        } catch (InterruptedException e) {
            success = false;
        }
        List<Bitmap> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size() && success; i++) {
            // A null entry fails the whole burst, and the loop stops there.
            Bitmap decoded = decodeThreadArr[i].result;
            if (decoded == null) {
                success = false;
            }
            arrayList.add(decoded);
        }
        if (!success) {
            for (int i = 0; i < list.size(); i++) {
                if (decodeThreadArr[i].result != null && !decodeThreadArr[i].result.isRecycled()) {
                    decodeThreadArr[i].result.recycle();
                    decodeThreadArr[i].result = null;
                }
            }
            arrayList.clear();
            return null;
        }
        return arrayList;
    }

    /**
     * Rotates a bitmap by the EXIF orientation of its JPEG. From API 24 the tag is read from the
     * bytes; before that a file with the same bytes is needed, and without one the bitmap comes
     * back unrotated. Tags 3, 6 and 8 give 180, 90 and 270 degrees; other values, mirrored ones
     * included, give none. The input bitmap is recycled when a rotated copy is made, and read
     * errors return the bitmap as it is.
     */
    static Bitmap applyExifOrientation(Bitmap bitmap, byte[] data, File file) {
        InputStream stream = null;
        try {
            ExifInterface exifInterface;
            if (Build.VERSION.SDK_INT >= 24) {
                stream = new ByteArrayInputStream(data);
                exifInterface = new ExifInterface(stream);
            } else {
                if (file == null) {
                    return bitmap;
                }
                exifInterface = new ExifInterface(file.getAbsolutePath());
            }
            int degrees;
            switch (exifInterface.getAttributeInt("Orientation", 1)) {
                case 3:
                    degrees = 180;
                    break;
                case 6:
                    degrees = 90;
                    break;
                case 8:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
                    break;
            }
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (rotated != bitmap) {
                    bitmap.recycle();
                    bitmap = rotated;
                }
            }
            if (stream == null) {
                return bitmap;
            }
        } catch (IOException e) {
            if (stream == null) {
                return bitmap;
            }
        } catch (NoClassDefFoundError e) {
            if (stream == null) {
                return bitmap;
            }
        } catch (Throwable th) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
            throw th;
        }
        // Reached only when the stream was opened, on API 24 and later, after success and read
        // errors alike.
        try {
            stream.close();
        } catch (IOException e) {
        }
        return bitmap;
    }

    /**
     * Draws the date and time at the bottom-right of the picture itself, so a bitmap passed in
     * must be mutable; with none, it decodes data mutable and applies EXIF orientation. Text size
     * and margin scale with the short side: 3000 pixels gives scale 10.42, text 125 and margin 83.
     */
    public final Bitmap addDateStamp(byte[] data, Bitmap bitmap, File file, Date date) {
        SharedPreferences defaultSharedPreferences;
        if (this.activity != null) {
            defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
        } else {
            defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getInstance());
        }
        if (bitmap == null) {
            bitmap = decodeBitmap(data, true);
            if (bitmap == null && this.activity != null) {
                try {
                    ToastUtil.makeText(this.activity,
                            this.activity.getResources().getString(com.camera.mi9.R.string.failed_to_stamp)).show();
                } catch (Exception e) {
                }
            }
            if (bitmap != null) {
                bitmap = applyExifOrientation(bitmap, data, file);
            }
        }
        if (bitmap != null) {
            String dateFormat = defaultSharedPreferences.getString("preference_stamp_dateformat",
                    "preference_stamp_dateformat_none");
            String timeFormat = defaultSharedPreferences.getString("preference_stamp_timeformat",
                    "preference_stamp_timeformat_none");
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setColor(-1426063361);
            // A short side of 288 pixels gives scale 1, text 12 pixels and margin 8.
            float scale = (width < height ? width : height) / 288.0F;
            paint.setTextSize((int) (12.0F * scale + 0.5F));
            int margin = (int) (scale * 8.0F + 0.5F);
            int y = height - margin;
            paint.setTextAlign(Paint.Align.RIGHT);
            String dateText = "";
            // Unknown format values fall back to the locale's default date or time format.
            if (!dateFormat.equals("preference_stamp_dateformat_none")) {
                switch (dateFormat) {
                    case "preference_stamp_dateformat_yyyymmdd":
                        dateText = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(date);
                        break;
                    case "preference_stamp_dateformat_ddmmyyyy":
                        dateText = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date);
                        break;
                    case "preference_stamp_dateformat_mmddyyyy":
                        dateText = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(date);
                        break;
                    default:
                        dateText = DateFormat.getDateInstance().format(date);
                        break;
                }
            }
            String timeText = "";
            if (!timeFormat.equals("preference_stamp_timeformat_none")) {
                switch (timeFormat) {
                    case "preference_stamp_timeformat_12hour":
                        timeText = new SimpleDateFormat("hh:mm:ss a", Locale.getDefault()).format(date);
                        break;
                    case "preference_stamp_timeformat_24hour":
                        timeText = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(date);
                        break;
                    default:
                        timeText = DateFormat.getTimeInstance().format(date);
                        break;
                }
            }
            if (dateText.length() > 0 || timeText.length() > 0) {
                String text = "";
                if (dateText.length() > 0) {
                    text = "" + dateText;
                }
                // Date and time are joined with one space; if one is none the other is drawn
                // alone, and nothing is drawn when both are empty.
                drawStampText(canvas, paint,
                        timeText.length() > 0 ? (text.length() > 0 ? text + " " : text) + timeText : text,
                        width - margin, y, Alignment.ALIGNMENT_BOTTOM);
            }
        }
        return bitmap;
    }

    /**
     * Copies the picture into a new ARGB_8888 bitmap, so the input need not be mutable, and draws
     * one icon from watermarkIcons at the bottom-right. The icon is three text heights square: a
     * 3000-pixel short side gives text 125 and an icon of 375 pixels.
     */
    public final Bitmap addWatermark(byte[] data, Bitmap bitmap, File file, boolean stampEnabled) {
        if (bitmap == null) {
            bitmap = decodeBitmap(data, true);
            if (bitmap == null && this.activity != null) {
                try {
                    ToastUtil.makeText(this.activity,
                            this.activity.getResources().getString(com.camera.mi9.R.string.failed_to_add_watermark)).show();
                } catch (Exception e) {
                }
            }
            if (bitmap != null) {
                bitmap = applyExifOrientation(bitmap, data, file);
            }
        }
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float scale = (width >= height ? height : width) / 288.0F;
            int textSize = (int) (scale * 12.0F + 0.5F);
            int margin = (int) (scale * 8.0F + 0.5F);
            Bitmap icon = BitmapFactory.decodeResource(CameraApplication.getInstance().getResources(),
                    this.watermarkIcons[this.random.nextInt(7)]);
            int iconSize = textSize * 3;
            Bitmap scaledIcon = Bitmap.createScaledBitmap(icon, iconSize, iconSize, true);
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
            boolean locationWatermark = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getInstance())
                    .getBoolean("preference_photo_location_watermark", false);
            // The icon sits above whichever text lines are stamped in the bottom-right corner.
            if (stampEnabled && locationWatermark) {
                // Date stamp and location both on: the icon goes above two text lines, two text
                // heights plus 14 dp up.
                int offset = textSize * 2;
                canvas.drawBitmap(scaledIcon, null,
                        new RectF(canvas.getWidth() - scaledIcon.getWidth() - margin,
                                canvas.getHeight() - scaledIcon.getHeight() - offset - com.blankj.utilcode.util.SizeUtils.dp2px(14.0F),
                                canvas.getWidth() - margin, canvas.getHeight() - offset - com.blankj.utilcode.util.SizeUtils.dp2px(14.0F)),
                        null);
            } else if (!stampEnabled && !locationWatermark) {
                // Neither on: the icon sits on the bottom edge, 10 dp from the right.
                canvas.drawBitmap(scaledIcon, null,
                        new RectF(canvas.getWidth() - scaledIcon.getWidth() - com.blankj.utilcode.util.SizeUtils.dp2px(10.0F),
                                canvas.getHeight() - scaledIcon.getHeight(),
                                canvas.getWidth() - com.blankj.utilcode.util.SizeUtils.dp2px(10.0F), canvas.getHeight()),
                        null);
            } else {
                // Exactly one of them on: the icon goes above one text line, a text height plus 12
                // dp up.
                canvas.drawBitmap(scaledIcon, null,
                        new RectF(canvas.getWidth() - scaledIcon.getWidth() - margin,
                                canvas.getHeight() - scaledIcon.getHeight() - textSize - com.blankj.utilcode.util.SizeUtils.dp2px(12.0F),
                                canvas.getWidth() - margin, canvas.getHeight() - textSize - com.blankj.utilcode.util.SizeUtils.dp2px(12.0F)),
                        null);
            }
            bitmap = output;
        }
        return bitmap;
    }

    /**
     * Writes the text stored in the location_watermark_info preference at the bottom-right, on the
     * picture itself. With a date stamp it is raised one text height plus 8 dp so it sits above
     * the date line, and addWatermark places its icon to match.
     */
    final Bitmap addLocationWatermark(byte[] data, Bitmap bitmap, File file, boolean stampEnabled) {
        if (bitmap == null) {
            bitmap = decodeBitmap(data, true);
            if (bitmap == null && this.activity != null) {
                try {
                    ToastUtil.makeText(this.activity, this.activity.getResources()
                            .getString(com.camera.mi9.R.string.failed_to_add_location_watermark)).show();
                } catch (Exception e) {
                }
            }
            if (bitmap != null) {
                bitmap = applyExifOrientation(bitmap, data, file);
            }
        }
        if (bitmap != null) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setColor(-1426063361);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float scale = (width < height ? width : height) / 288.0F;
            int textSize = (int) (12.0F * scale + 0.5F);
            paint.setTextSize(textSize);
            int margin = (int) (scale * 8.0F + 0.5F);
            int y = height - margin;
            Canvas canvas = new Canvas(bitmap);
            String locationInfo = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getInstance())
                    .getString("location_watermark_info", "no location info");
            if (stampEnabled) {
                drawStampText(canvas, paint, locationInfo, width - margin,
                        y - textSize - com.blankj.utilcode.util.SizeUtils.dp2px(8.0F), Alignment.ALIGNMENT_BOTTOM);
            } else {
                drawStampText(canvas, paint, locationInfo, width - margin, y, Alignment.ALIGNMENT_BOTTOM);
            }
        }
        return bitmap;
    }

    /**
     * Draws text anchored at x and y in the paint's current alignment. ALIGNMENT_TOP moves the
     * baseline down so the text's top lands near y, ALIGNMENT_CENTRE moves it by half that, and
     * ALIGNMENT_BOTTOM keeps y as the baseline; every caller here uses BOTTOM.
     */
    private void drawStampText(Canvas canvas, Paint paint, String text, int x, int y, Alignment alignment) {
        float density = this.activity != null ? this.activity.getResources().getDisplayMetrics().density
                : CameraApplication.getInstance().getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-16777216);
        paint.setAlpha(64);
        paint.getTextBounds(text, 0, text.length(), this.textBounds);
        // About 2 dp in pixels, rounded: density 3 gives 6.
        int padding = (int) (density * 2.0F + 0.5F);
        if (paint.getTextAlign() == Paint.Align.RIGHT || paint.getTextAlign() == Paint.Align.CENTER) {
            float measureText = paint.measureText(text);
            if (paint.getTextAlign() == Paint.Align.CENTER) {
                measureText /= 2.0F;
            }
            this.textBounds.left = (int) (this.textBounds.left - measureText);
            this.textBounds.right = (int) (this.textBounds.right - measureText);
        }
        this.textBounds.left += x - padding;
        this.textBounds.right += x + padding;
        int baselineOffset = -this.textBounds.top + padding - 1;
        if (alignment == Alignment.ALIGNMENT_TOP) {
            int boxHeight = this.textBounds.bottom - this.textBounds.top + padding * 2;
            this.textBounds.top = y - 1;
            this.textBounds.bottom = this.textBounds.top + boxHeight;
            y += baselineOffset;
        } else if (alignment == Alignment.ALIGNMENT_CENTRE) {
            int boxHeight = this.textBounds.bottom - this.textBounds.top + padding * 2;
            int previousTop = this.textBounds.top;
            double center = y - 1 + (this.textBounds.top + y - padding);
            this.textBounds.top = (int) (center * 0.5);
            this.textBounds.bottom = this.textBounds.top + boxHeight;
            double halfOffset = baselineOffset;
            y += (int) (halfOffset * 0.5);
        } else {
            this.textBounds.top += y - padding;
            this.textBounds.bottom += padding + y;
        }
        paint.setColor(-1426063361);
        canvas.drawText(text, x, y, paint);
    }

    /**
     * Allocates the bitmap that readFrameBitmap fills; call it at the current view size before
     * reading frames.
     */
    public final void prepareSnapshot() {
        this.snapshotBitmap = Bitmap.createBitmap(this.viewWidth, this.viewHeight, Bitmap.Config.ARGB_8888);
    }

    /**
     * Must run on the GL thread. Returns the same bitmap every time, overwritten by each call, in
     * glReadPixels' bottom-row-first order; flipBitmap turns it upright.
     */
    public final Bitmap readFrameBitmap() {
        this.offscreenBuffer.bind();
        IntBuffer allocate = IntBuffer.allocate(this.viewWidth * this.viewHeight);
        GLES20.glReadPixels(0, 0, this.viewWidth, this.viewHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, allocate);
        this.snapshotBitmap.copyPixelsFromBuffer(IntBuffer.wrap(allocate.array()));
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return this.snapshotBitmap;
    }

    /**
     * Returns a vertically flipped copy using flipMatrix.
     */
    public final Bitmap flipBitmap(Bitmap bitmap) {
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), this.flipMatrix, true);
    }

    /**
     * The task runs on the GL thread at the end of the next onDrawFrame, after that frame has been
     * displayed.
     */
    public final void queueRenderTask(Runnable runnable) {
        CameraEvent cameraEvent = this.eventPool.obtain();
        cameraEvent.what = 6;
        cameraEvent.payload = runnable;
        cameraEvent.extra = null;
        synchronized (this.pendingTasks) {
            this.pendingTasks.add(cameraEvent);
            return;
        }
    }

    /**
     * Maps 0 to distance and any other value to 1 - distance, so it expects texture coordinates of
     * exactly 0 or 1.
     */
    private static float selectCoordinate(float coordinate, float distance) {
        if (coordinate == 0.0F) {
            return distance;
        }
        return 1.0F - distance;
    }

    @Override
    public final void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
    }

    /**
     * Vertical anchoring for drawStampText.
     */
    public enum Alignment {
        ALIGNMENT_TOP,
        ALIGNMENT_CENTRE,
        ALIGNMENT_BOTTOM
    }

    /**
     * Decodes one burst frame on its own thread. result stays null when decoding fails or runs out
     * of memory, which makes decodeBurstFrames give up on the whole burst.
     */
    static final class DecodeThread extends Thread {
        Bitmap result;
        final BitmapFactory.Options options;
        final byte[] data;

        DecodeThread(BitmapFactory.Options options, byte[] data) {
            this.options = options;
            this.data = data;
        }

        @Override
        public final void run() {
            try {
                this.result = BitmapFactory.decodeByteArray(this.data, 0, this.data.length, this.options);
                return;
            } catch (OutOfMemoryError e) {
                return;
            }
        }
    }

    /**
     * Connects to the media scanner on construction, scans its path once connected, and
     * disconnects when the scan completes.
     */
    public static final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
        private Context context;
        private String path;
        private MediaScannerConnection connection;

        public MediaScanClient(Context context, String path) {
            this.context = context;
            this.path = path;
            this.connection = new MediaScannerConnection(context, this);
            this.connection.connect();
        }

        @Override
        public final void onMediaScannerConnected() {
            this.connection.scanFile(this.path, null);
        }

        @Override
        public final void onScanCompleted(String path, Uri uri) {
            this.connection.disconnect();
        }
    }

    /**
     * Installed on the controller by the constructor; receives a burst's JPEG frames.
     */
    public interface BurstCallback {
        void onBurstCaptured(List<byte[]> frames);
    }

    /**
     * Installed on the controller by the constructor; onPictureData gets the camera's JPEG and
     * onPreviewCapture asks for a picture read from the preview.
     */
    public interface CaptureCallback {
        void onPreviewCapture();

        void onPictureData(byte[] data);
    }

    /**
     * Pooled message for the GL thread: what 0 carries frame bytes and the Camera, 2 an
     * ActiveController, 5 and 6 a Runnable.
     */
    static final class CameraEvent {
        int what;
        Object payload;
        Object extra;
    }

    /** Receives the camera preview's pictures on the render's behalf. */
    public interface PhotoListener {
    }

    /** Receives the frames of a burst, in the order they are to be saved. */
    public interface BurstListener {
        void onBurstCaptured(List<byte[]> frames);
    }

    /** The render's photo listener: picture tasks reach the render through it. */
    public static final class PhotoHandler implements PhotoListener {
        public final GLRender render;

        public PhotoHandler(GLRender render) {
            this.render = render;
        }
    }

    /** The preview's size before its first frame tells it; flip mirrors the preview. */
    public final void configureSizes(Camera.Size previewSize, Camera.Size pictureSize, boolean flip) {
        // Sets the image size without recomputing the buffers; that waits for the next
        // updateViewport, for instance from onSurfaceChanged or setRotationFlags.
        if (previewSize != null) {
            this.previewSize = new Point(previewSize.width, previewSize.height);
            this.imageWidth = previewSize.width;
            this.imageHeight = previewSize.height;
        }
        this.flipX = flip;
    }

    public final boolean isFrontCamera() {
        return this.isFrontCamera;
    }

    public final void setFilterIntensity(int level) {
        this.effectLevel = level;
    }

    public final void setFlashOn(boolean on) {
        this.flashEnabled = on;
    }

    /** Takes every filter group off the chain, leaving the NONE filter it starts with. */
    public final void clearFilters() {
        // Removes from the end so earlier indices stay valid in both lists; beautyLevel and
        // toneLevel keep their values.
        while (this.groupNames.size() > 1) {
            this.filterChain.removeFilter(this.groupNames.size() - 1);
            this.groupNames.remove(this.groupNames.size() - 1);
        }
        this.filterType = FilterType.NONE;
    }

    /**
     * Saves a picture that needs no GL pass, on the calling thread: the bitmap when an overlay
     * step made one, otherwise the camera's JPEG bytes as they came.
     */
    public final void savePicture(byte[] data, Bitmap bitmap) {
        // Writes on the calling thread and announces the file by broadcast right after; any
        // failure is dropped silently.
        try {
            this.photoFile = this.activity != null ? this.activity.settingsStore.createFile(FileNameUtil.createFileName())
                    : FileNameUtil.freeFile(new File(this.screen.storagePath), FileNameUtil.createFileName());
            this.photoFile.getParentFile().mkdirs();
            if (bitmap != null) {
                ImageSaver.save(bitmap, this.photoFile.getAbsolutePath(), null);
            } else {
                FileOutputStream out = new FileOutputStream(this.photoFile);
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
            }
            onPhotoFile(this.photoFile);
            LocalBroadcastManager.getInstance(this.context).sendBroadcast(new Intent("show_review_picture")
                    .putExtra("review_picture_data", this.photoFile.getAbsolutePath()));
        } catch (Exception e) {
        }
    }

    /** Told on the GL thread each time the camera has been opened. */
    public final void setCameraCallback(CameraController.OpenedCallback callback) {
        // Stored on the controller, so a controller must have been passed to the constructor.
        this.cameraController.openedCallback = callback;
    }
}
