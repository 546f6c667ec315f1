package com.camera.mi9.main.ui;

import app.common.media.util.store.AppUtils;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.SensorEventListener;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import core.display.alert.toast.ToastHelper;
import core.ui.theme.util.TintHelper;
import core.camera.app.base.action.CameraAction;
import core.camera.app.base.control.CameraController;
import core.camera.app.base.device.BracketStartRunnable;
import core.camera.app.base.device.CameraDevice;
import core.camera.app.base.device.CaptureCallback;
import core.camera.app.base.device.FallbackCaptureCallback;
import core.camera.app.base.effect.graph.nodes.param.ParamEffectNode;
import app.effect.resource.EffectRegistry;
import core.camera.app.base.mode.CaptureMode;
import core.camera.app.base.ui.ClickUtils;
import core.camera.app.base.ui.CountdownTask;
import core.camera.app.base.ui.ModeController;
import core.camera.app.base.util.SystemUiUtils;
import com.applovin.mediation.MaxAdListener;
import com.camera.mi9.main.flyu.OnlineNewEffectAdapter;
import com.camera.mi9.main.glessential.GLRender;
import com.camera.mi9.main.glessential.GLRootView;
import com.camera.mi9.main.loading.RotateLoading;
import com.camera.mi9.main.ui.module.CircleProgressBar;
import com.common.code.util.PermissionUtils;
import com.image.singleselector.entry.Image;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Main camera screen. It is the listener for effect parameters, clicks, touches, sensors, camera
 * actions and ads. The int flags countdownState, delayState, beautyState and auxDelayState are 1
 * while their step is pending and 0 otherwise. Each is volatile because timer threads and the UI
 * thread both touch it.
 */
public class MainCameraMi14UltraActivity extends AppCompatActivity implements ParamEffectNode.Listener, View.OnClickListener, View.OnTouchListener, SensorEventListener, CameraAction.Listener, MaxAdListener {

    /**
     * handleCapture refuses to start a capture while this is below 10 and shows a storage toast
     * instead.
     */
    public static long availableStorage = 20L;
    public static boolean captureAllowed = true;
    public boolean exposureAdjusted;
    public TimerTask countdownTask;
    public long countdownEndMillis;
    public ArrayList<String> cachedFileNames;
    public ImageButton filterButton;
    public ImageButton beautyButton;
    public ImageView focusImage;
    public View bottomBarView;
    public ImageButton galleryButton;
    public TimerTask delayTask;
    public TimerTask beautyTask;
    public TimerTask auxDelayTask;
    public GLRootView glRootView;
    public ModeController cameraController;
    public boolean captureReady;
    public SeekBar zoomSeekBar;
    public ImageView exposureMinIcon;
    public ImageView exposureLessIcon;
    public SystemUiUtils bottomPanel;
    public ValueAnimator scaleAnimator;
    public CameraController cameraController2;
    public FrameLayout rootFrame;
    public RecyclerView effectList;
    public RecyclerView effectListView;
    public RecyclerView effectGrid;
    public LinearLayout actionBar;
    public RecyclerView colorList;
    public RecyclerView categoryList;
    public ImageView smoothIcon;
    public OnlineNewEffectAdapter onlineNewAdapter;
    public ImageView toneIcon;
    public ImageButton switchCameraButton;
    public ObjectAnimator rotateAnimator;
    public AnimatorSet animatorSet3;
    public ImageView faceliftIcon;
    public MarqueeTextView effectNameText;
    public AnimatorSet focusAnimatorSet;
    public ImageView bigEyesIcon;
    public MarqueeTextView filterNameText;
    public AnimatorSet closeAnimator;
    public ImageButton flashButton;
    public LinearLayout bottomLinearLayout;
    public ImageButton modeToggleButton;
    public LinearLayout topLinearLayout;
    public TextView smoothLabel;
    public LinearLayout proModeBar;
    public TextView toneLabel;
    public ImageButton exposureLockButton;
    public TextView faceliftLabel;
    public TextView bigEyesLabel;
    public FrameLayout contentFrame;
    public CircleProgressBar recordProgressBar;
    public ImageView statusIcon;
    public int orientation;
    public RecyclerView styleRecycler;
    public FrameLayout screenFlashOverlay;
    public GLRender glRender;
    public RotateLoading loadingView;
    public EffectRegistry.EffectResource pendingEffectSpec = null;
    public String backFlashMode = "flash_off";
    public String frontFlashMode = "front_flash_off";
    public boolean recording = false;
    public boolean paused = false;
    public boolean capturing = false;
    /**
     * handleCapture sets this to 1 just before it schedules the countdown. A second press while it
     * is 1 cancels the countdown instead of shooting. takePicture always sets it back to 0.
     */
    public volatile int countdownState = 0;
    /**
     * Each Timer runs its tasks on its own background thread, so a scheduled task must not touch
     * views directly.
     */
    public final Timer countdownTimer = new Timer();
    public final Timer delayTimer = new Timer();
    public volatile int delayState = 0;
    public boolean switching = false;
    public int captureCount = 0;
    public ArrayList<String> capturedPaths = new ArrayList<>();
    public final Timer beautyTimer = new Timer();
    public volatile int beautyState = 0;
    public final Timer auxDelayTimer = new Timer();
    public volatile int auxDelayState = 0;
    public boolean panelShown = false;
    public ArrayList<String> primaryItems = new ArrayList<>();
    public ArrayList<String> secondaryItems = new ArrayList<>();
    public ArrayList<String> extraItems = new ArrayList<>();
    public int selectedIndex = 0;
    public boolean smoothSelected = true;
    public boolean toneSelected = false;
    public boolean faceliftSelected = false;
    public boolean bigEyesSelected = false;

    /**
     * Timer task that turns each tick into an empty message on uiHandler, so the work happens on
     * the handler's thread and not on the Timer thread. If uiHandler is null the tick is silently
     * dropped.
     */
    public class HandlerTickTask extends TimerTask {
        public HandlerTickTask() {
        }

        @Override
        public void run() {
            Handler handler = MainCameraMi14UltraActivity.this.uiHandler;
            if (handler != null) {
                handler.sendEmptyMessage(273);
            }
        }
    }

    /**
     * The checks run in this order: debounce fast clicks, then the captureAllowed flag, then
     * storage, then an active countdown (a press here cancels it), and last the audio permission
     * for modes 4 and 5. A press rejected by an earlier check never reaches the later ones.
     */
    public final void handleCapture() {
        if (ClickUtils.isFastClick(ClickUtils.defaultKey())) {
            return;
        }
        if (!captureAllowed) {
            return;
        }
        if (availableStorage < 10L) {
            try {
                ToastHelper.makeText(this, "Not enough storage", Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
            }
            return;
        }
        if (isCountdownRunning()) {
            cancelCountdown();
            try {
                ToastHelper.makeText(this, getResources().getString(com.camera.mi9.R.string.cancelled_timer), Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
            }
            return;
        }
        int mode = CaptureMode.current;
        // Modes 4 and 5 record audio and need the microphone permission
        if ((mode != 4 && mode != 5) || PermissionUtils.isGranted("android.permission.RECORD_AUDIO")) {
            // The self-timer applies only when not recording and when the app-wide timer switch
            // allows it. A press while recording goes straight to startCapture.
            if (!recording && !CameraMi14UltraApplication.timerDisabled) {
                String timerValue = PreferenceManager.getDefaultSharedPreferences(this).getString("preference_timer", "0");
                long delay = 0L;
                try {
                    // The preference holds seconds as text, so "3" gives 3000 ms. A value that is
                    // not a number leaves the delay at 0, which captures at once.
                    delay = Integer.parseInt(timerValue) * 1000L;
                } catch (NumberFormatException ignored) {
                }
                if (delay == 0L) {
                    startCapture();
                } else {
                    // Set the flag before scheduling, so a press that arrives before the task
                    // fires already sees a running countdown.
                    countdownState = 1;
                    countdownEndMillis = System.currentTimeMillis() + delay;
                    countdownTask = new CountdownTask(this);
                    countdownTimer.schedule(countdownTask, delay);
                }
            } else {
                startCapture();
            }
            return;
        }
        requestAudioPermission();
    }

    public boolean isModeToggleSelected() {
        ImageButton button = modeToggleButton;
        if (button == null) {
            return false;
        }
        return button.isSelected();
    }

    /**
     * Takes one still picture on the current device. Any exception is swallowed, so a failure does
     * nothing and shows no message. It returns early with no effect when the controller, the
     * device or the camera is null.
     */
    public final void takePicture() {
        int exposure = 0;
        countdownState = 0;
        CameraController controller = this.cameraController2;
        if (controller != null) {
            CameraDevice device = controller.device;
            if (device != null) {
                GLRender render = glRender;
                // Front-camera screen flash: show the overlay and raise the window brightness to
                // 1.0, the maximum the window attribute takes.
                if (render != null && render.isFront && CameraMi14UltraApplication.screenFlashEnabled) {
                    screenFlashOverlay.setVisibility(View.VISIBLE);
                    Window window = getWindow();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.screenBrightness = 1.0F;
                    window.setAttributes(attributes);
                }
                try {
                    // The unlocked null check skips the work cheaply. The check is repeated under
                    // the device lock because the camera can be released while this runs.
                    if (device.camera != null) {
                        int rotation = device.rotation;
                        synchronized (device) {
                            if (device.camera != null) {
                                Camera.Parameters parameters = device.camera.getParameters();
                                parameters.setRotation(rotation);
                                device.camera.setParameters(parameters);
                            }
                        }
                        // Clear the previous shot's images and exposure steps, so that a capture
                        // without bracketing never reuses old steps.
                        device.capturedImages.clear();
                        device.exposureSteps = null;
                        device.exposureStepCount = 0;
                        // This stores the activity's bracketing setting on the device and branches
                        // on it in the same expression.
                        if (device.bracketingEnabled = device.activity.isBracketingEnabled()) {
                            if (device.activity != null) {
                                device.activity.runOnUiThread(new BracketStartRunnable(device));
                            }
                            Camera.Parameters parameters = device.camera.getParameters();
                            // With bracketCount 5, halfCount is 2.
                            int halfCount = device.bracketCount / 2;
                            parameters.getMinExposureCompensation();
                            parameters.getMaxExposureCompensation();
                            Camera.Parameters stepParameters = device.camera.getParameters();
                            // A step of 1/3 EV is used when the camera reports 0 or throws while
                            // reading its step.
                            float step = 0.33333334F;
                            float reportedStep = 0.33333334F;
                            try {
                                reportedStep = stepParameters.getExposureCompensationStep();
                            } catch (Exception ignored) {
                            }
                            if (reportedStep != 0.0F) {
                                step = reportedStep;
                            }
                            // Exposure stays 0 if the current compensation can't be read.
                            try {
                                if (device.camera != null) {
                                    exposure = device.camera.getParameters().getExposureCompensation();
                                }
                            } catch (Exception ignored) {
                            }
                            Math.max((int) ((device.bracketRange / halfCount + 1e-05) / step), 1);
                            ArrayList<Integer> steps = new ArrayList<>();
                            steps.add(exposure);
                            device.exposureSteps = steps;
                            device.exposureStepCount = steps.size();
                        }
                        // Autofocus runs before the shot when the user asked for it and the focus
                        // preference is auto. Otherwise the camera's real focus mode decides. A
                        // failure while reading the parameters falls back to
                        // FallbackCaptureCallback.
                        if (device.activity.isFocusBeforeCapture() && device.getFocusModePreference().equals("focus_mode_auto")) {
                            device.startAutoFocus();
                        } else {
                            try {
                                if (device.camera != null) {
                                    if (device.camera.getParameters().getFocusMode().equals("auto")) {
                                        device.startAutoFocus();
                                    } else {
                                        device.captureWith(new CaptureCallback(device));
                                    }
                                }
                            } catch (Exception e) {
                                device.captureWith(new FallbackCaptureCallback(device));
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    public boolean isDelayPending() {
        return delayState == 1;
    }

    /**
     * Leaves pro mode. It hides the pro panel, resets the mode controller and brings back the
     * beauty, filter and gallery buttons.
     */
    public final void exitProMode() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        ((RelativeLayout) findViewById(com.camera.mi9.R.id.pro_mode)).setVisibility(View.INVISIBLE);
        proModeBar.setVisibility(View.GONE);
        cameraController.reset();
        beautyButton.setVisibility(View.VISIBLE);
        filterButton.setVisibility(View.VISIBLE);
        galleryButton.setVisibility(View.VISIBLE);
        GLRender render = glRender;
        // On the front camera the flash button is turned back on and set to off, because front
        // flash mode restarts at "front_flash_off".
        if (render != null && render.isFront) {
            flashButton.setClickable(true);
            flashButton.setImageResource(com.camera.mi9.R.drawable.ic_flash_off);
            flashButton.setColorFilter(-1);
            frontFlashMode = "front_flash_off";
        }
        refreshCameraUi();
        GLRender currentRender = glRender;
        // The front beauty level is applied again after the UI refresh. Its default is 3, the same
        // default updateBeautyTabs uses.
        if (currentRender != null && currentRender.isFront) {
            applyBeautyLevel(preferences.getInt("preference_front_beauty_level", 3));
        }
    }

    public boolean isBeautyStateOne() {
        return beautyState == 1;
    }

    /**
     * Both cameras show the seek bar and its icons. Only the rear camera also hides the lock
     * button. The camera's exposure is always unlocked at the end.
     */
    public void resetExposureUi() {
        exposureLockButton.setImageResource(com.camera.mi9.R.drawable.exposure_unlocked);
        exposureLockButton.setSelected(false);
        if (!glRender.isFront) {
            exposureLockButton.setVisibility(View.INVISIBLE);
            zoomSeekBar.setVisibility(View.VISIBLE);
            exposureMinIcon.setVisibility(View.VISIBLE);
            exposureLessIcon.setVisibility(View.VISIBLE);
        } else {
            zoomSeekBar.setVisibility(View.VISIBLE);
            exposureMinIcon.setVisibility(View.VISIBLE);
            exposureLessIcon.setVisibility(View.VISIBLE);
        }
        cameraController2.unlockExposure();
    }

    public boolean isAuxDelayPending() {
        return auxDelayState == 1;
    }

    /**
     * First paints all four beauty tabs as unselected (-1 is opaque white). Then it highlights
     * only the first selected tab, in the order smooth, tone, facelift, big eyes, and loads that
     * tab's level into the progress control.
     */
    public final void updateBeautyTabs() {
        smoothIcon.setImageResource(com.camera.mi9.R.drawable.ic_beauty_smooth);
        smoothIcon.setColorFilter(-1);
        toneIcon.setImageResource(com.camera.mi9.R.drawable.ic_beauty_tone);
        toneIcon.setColorFilter(-1);
        faceliftIcon.setImageResource(com.camera.mi9.R.drawable.ic_beauty_facelift);
        faceliftIcon.setColorFilter(-1);
        bigEyesIcon.setImageResource(com.camera.mi9.R.drawable.ic_beauty_big_eyes);
        bigEyesIcon.setColorFilter(-1);
        smoothLabel.setTextColor(-1);
        toneLabel.setTextColor(-1);
        faceliftLabel.setTextColor(-1);
        bigEyesLabel.setTextColor(-1);
        boolean smooth = this.smoothSelected;
        int level = 0;
        if (smooth) {
            smoothIcon.setImageResource(com.camera.mi9.R.drawable.ic_beauty_smooth_sel);
            TintHelper.tintImage(this, com.camera.mi9.R.color.s10_accent_color, smoothIcon);
            TintHelper.tintText(this, com.camera.mi9.R.color.primary_color_blue, smoothLabel);
            GLRender render = glRender;
            if (render != null) {
                // Smooth has separate front and rear levels, with defaults 3 and 0. With no
                // renderer, or with no tab selected, the level stays 0.
                level = render.isFront
                        ? PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_front_beauty_level", 3)
                        : PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_rear_beauty_level", 0);
            }
        } else if (toneSelected) {
            toneIcon.setImageResource(com.camera.mi9.R.drawable.ic_beauty_tone_sel);
            TintHelper.tintImage(this, com.camera.mi9.R.color.s10_accent_color, toneIcon);
            toneLabel.setTextColor(getResources().getColor(com.camera.mi9.R.color.primary_color_blue));
            level = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_tone_level", 0);
        } else if (faceliftSelected) {
            faceliftIcon.setImageResource(com.camera.mi9.R.drawable.ic_beauty_facelift_sel);
            TintHelper.tintImage(this, com.camera.mi9.R.color.s10_accent_color, faceliftIcon);
            faceliftLabel.setTextColor(getResources().getColor(com.camera.mi9.R.color.primary_color_blue));
            level = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_facelift_level", 0);
        } else if (bigEyesSelected) {
            bigEyesIcon.setImageResource(com.camera.mi9.R.drawable.ic_beauty_big_eyes_sel);
            TintHelper.tintImage(this, com.camera.mi9.R.color.s10_accent_color, bigEyesIcon);
            bigEyesLabel.setTextColor(getResources().getColor(com.camera.mi9.R.color.primary_color_blue));
            level = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_bigeyes_level", 0);
        }
        setBeautyProgress(level);
    }

    public boolean isCountdownRunning() {
        return countdownState == 1;
    }

    /**
     * Maps exposure compensation onto the seek bar, which starts at 0. If min is -12 and max is
     * 12, the max is 24, and a current value of 0 gives progress 12. onProgressChanged maps it
     * back as min + progress. Any failure leaves the bar as it was.
     */
    public void setupExposureSeekBar() {
        try {
            final CameraDevice preview = cameraController2.device;
            if (preview != null) {
                final CameraDevice.Capabilities caps = preview.getCameraCapabilities();
                if (caps != null) {
                    if (caps.exposureCompensationSupported) {
                        zoomSeekBar.setMax(caps.maxExposure - caps.minExposure);
                        int current;
                        final SeekBar seekBar = zoomSeekBar;
                        try {
                            if (preview.camera != null) {
                                current = preview.camera.getParameters().getExposureCompensation();
                            } else {
                                current = 0;
                            }
                        } catch (Exception e) {
                            current = 0;
                        }
                        seekBar.setProgress(current - caps.minExposure);
                        zoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                                // The lock and the previewRunning check keep compensation from
                                // being set on a camera whose preview is not running. Those
                                // changes are dropped without any message.
                                synchronized (preview) {
                                    if (preview.previewRunning) {
                                        try {
                                            preview.setExposureCompensation(caps.minExposure + progress);
                                        } catch (RuntimeException ex) {
                                            try {
                                                ToastHelper.makeText(MainCameraMi14UltraActivity.this, getResources().getString(com.camera.mi9.R.string.failed_to_adjust_exposure_compensation), Toast.LENGTH_SHORT).show();
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    }
                                }
                            }

                            public void onStartTrackingTouch(SeekBar bar) {
                            }

                            public void onStopTrackingTouch(SeekBar bar) {
                                int progress = bar.getProgress();
                                // The same progress value is written under both the front and rear
                                // keys.
                                PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).edit().putInt("front_camera_exposure", progress).apply();
                                PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).edit().putInt("rear_camera_exposure", progress).apply();
                                exposureAdjusted = true;
                            }
                        });
                        zoomSeekBar.setOnTouchListener(new View.OnTouchListener() {
                            // Returns false, so the SeekBar still handles the touch itself. On the
                            // rear camera a touch closes the controls when beautyState is 1 and
                            // keeps the bar shown for 3000 ms.
                            public boolean onTouch(View v, MotionEvent event) {
                                if (!glRender.isFront) {
                                    if (isBeautyStateOne()) {
                                        hideControls();
                                    }
                                    showSeekBarTemporarily(3000L);
                                }
                                return false;
                            }
                        });
                        // Both branches end by setting the camera's compensation to 0.
                        preview.setExposureCompensation(0);
                    } else {
                        preview.setExposureCompensation(0);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }


    public boolean isPhotoMode() {
        return CaptureMode.current == 0;
    }

    /**
     * Finds the most relevant gallery item off the UI thread and shows it as the gallery
     * thumbnail. Any exception or OutOfMemoryError gives null, which shows the empty-gallery icon.
     */
    public void loadLastThumbnail() {
        final MainCameraMi14UltraActivity activity = this;
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                try {
                    ArrayList<Image> items = new ArrayList<>();
                    Cursor cursor = activity.getApplicationContext().getContentResolver().query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media._ID},
                            null,
                            null,
                            MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            String data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                            long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                            // Images only count if their size is above 0 and below 100 MiB, which
                            // is 104,857,600 bytes.
                            if (size > 0 && size < 1024 * 1024 * 100) {
                                String dateStr = String.valueOf(dateAdded);
                                // Millisecond timestamps are cut down to seconds
                                if (dateStr.length() == 13) {
                                    items.add(new Image(data, Long.valueOf(dateStr.substring(0, 10)), name, 0L));
                                } else {
                                    items.add(new Image(data, dateAdded, name, 0L));
                                }
                            }
                        }
                        cursor.close();
                    }

                    Cursor videoCursor = activity.getApplicationContext().getContentResolver().query(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media._ID, MediaStore.Video.Media.DURATION},
                            null,
                            null,
                            MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
                    if (videoCursor != null) {
                        while (videoCursor.moveToNext()) {
                            String data = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DATA));
                            String name = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                            long dateAdded = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
                            long duration = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                            // Videos with no positive duration are skipped.
                            if (duration > 0) {
                                String dateStr = String.valueOf(dateAdded);
                                if (dateStr.length() == 13) {
                                    items.add(new Image(data, Long.valueOf(dateStr.substring(0, 10)), name, duration));
                                } else {
                                    items.add(new Image(data, dateAdded, name, duration));
                                }
                            }
                        }
                        videoCursor.close();
                    }

                    // The sort order comes from Image's own comparator. After the reverse, the
                    // first item is the one chosen, so the DESC order of the queries does not
                    // matter.
                    Collections.sort(items, new Image());
                    Collections.reverse(items);
                    if (items.size() > 0) {
                        String path = items.get(0).path;
                        if (AppUtils.isImagePath(path)) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // A sample size of 4 decodes at a quarter of the width and height,
                            // which is 1/16 of the pixels.
                            options.inSampleSize = 4;
                            // On API 29 and later the file is reached through its media URI, not
                            // its raw path.
                            if (Build.VERSION.SDK_INT >= 29) {
                                return AppUtils.decodeSampledBitmap(activity, path, options);
                            }
                            return MainCameraMi14UltraActivity.fixBitmapOrientation(activity, BitmapFactory.decodeFile(path, options), path);
                        }

                        if (Build.VERSION.SDK_INT >= 29) {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(activity, AppUtils.getMediaUri(activity, path));
                            // The frame is taken near 1,000,000 microseconds, which is 1 second
                            // into the video. If no frame comes back, it waits 500 ms and tries
                            // once more.
                            Bitmap thumbnail = retriever.getFrameAtTime(1000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                            if (thumbnail != null) {
                                return thumbnail;
                            }
                            Thread.sleep(500L);
                            MediaMetadataRetriever retriever2 = new MediaMetadataRetriever();
                            retriever2.setDataSource(activity, AppUtils.getMediaUri(activity, path));
                            return retriever2.getFrameAtTime(1000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        }

                        // Before API 29, the micro thumbnail is tried first. If there is none, a
                        // frame is grabbed directly. The whole attempt is repeated once after 500
                        // ms.
                        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MICRO_KIND);
                        if (thumbnail == null) {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(path);
                            thumbnail = retriever.getFrameAtTime(1000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        }
                        if (thumbnail != null) {
                            return thumbnail;
                        }
                        Thread.sleep(500L);
                        thumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MICRO_KIND);
                        if (thumbnail == null) {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(path);
                            thumbnail = retriever.getFrameAtTime(1000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        }
                        return thumbnail;
                    }
                } catch (Exception | OutOfMemoryError ignored) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                SystemUiUtils unused = bottomPanel;
                if (bitmap != null) {
                    MainCameraMi14UltraActivity.this.setLastThumbnail(bitmap);
                    setGalleryPulse(false);
                } else {
                    CircleImageView imageView = findViewById(com.camera.mi9.R.id.civ_gallery);
                    int bottom = imageView.getPaddingBottom();
                    int top = imageView.getPaddingTop();
                    int right = imageView.getPaddingRight();
                    int left = imageView.getPaddingLeft();
                    imageView.setImageBitmap(null);
                    imageView.setImageResource(com.camera.mi9.R.drawable.ic_gallery_none);
                    imageView.setPadding(left, top, right, bottom);
                    captureReady = false;
                    setGalleryPulse(false);
                }
                // All three animators are cancelled and set to null whatever the result, so none
                // of them keeps running over the new thumbnail.
                if (MainCameraMi14UltraActivity.this.animatorSet3 != null) {
                    MainCameraMi14UltraActivity.this.animatorSet3.cancel();
                    MainCameraMi14UltraActivity.this.animatorSet3 = null;
                }
                if (MainCameraMi14UltraActivity.this.focusAnimatorSet != null) {
                    MainCameraMi14UltraActivity.this.focusAnimatorSet.cancel();
                    MainCameraMi14UltraActivity.this.focusAnimatorSet = null;
                }
                if (MainCameraMi14UltraActivity.this.closeAnimator != null) {
                    MainCameraMi14UltraActivity.this.closeAnimator.cancel();
                    MainCameraMi14UltraActivity.this.closeAnimator = null;
                }
            }
        }.execute();
    }
}
