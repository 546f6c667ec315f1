package com.camera.mi9.main.ui;

import app.shared.media.store.util.AppUtils;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import camera.common.support.device.EditorUtils;
import camera.features.app.core.action.CameraActionHost;
import camera.features.app.core.controls.FlashModeRunnable;
import camera.features.app.core.controls.LevelController;
import camera.features.app.core.device.CameraHolder;
import camera.features.app.core.effect.render.chain.node.ParamEffectNode;
import app.effect.resource.EffectPaths;
import app.effect.resource.EffectRegistry;
import camera.features.app.core.storage.SystemUiUtils;
import com.applovin.mediation.MaxAdListener;
import com.camera.mi9.R;
import com.camera.mi9.main.filter.helper.FilterType;
import com.camera.mi9.main.flyu.DownloadEffectAdapter;
import com.camera.mi9.main.flyu.EffectAdapter;
import com.camera.mi9.main.flyu.OnlineFrameEffectAdapter;
import com.camera.mi9.main.flyu.OnlineGlassesEffectAdapter;
import com.camera.mi9.main.flyu.OnlineNewEffectAdapter;
import com.camera.mi9.main.flyu.OnlineScenesEffectAdapter;
import com.camera.mi9.main.flyu.OnlineSummerEffectAdapter;
import com.camera.mi9.main.live.OpJobService;
import com.common.code.util.PermissionUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * Camera screen that drives the preview, the level indicator from the accelerometer, flash, zoom
 * and the effect lists, and serves as the sensor, click, touch, effect-parameter and ad listener.
 */
public class MainCameraMi14UltraActivity extends AppCompatActivity
        implements SensorEventListener, ParamEffectNode.ParamEffectListener,
                   View.OnClickListener, View.OnTouchListener,
                   CameraActionHost.CameraActionListener, MaxAdListener {

    public SensorManager sensorManager;

    public LinearLayout bottomBar3;

    public long recordStartTime;

    public SeekBar zoomSeekBar;

    public Sensor accelerometer;

    public boolean burstMode;

    /**
     * Angles are in degrees. lightLevel holds the pitch and azimuthAngle the roll in [0, 360),
     * both computed in onSensorChanged.
     */
    public double azimuthAngle, relativeAzimuth, lastAzimuth, lightLevel;

    public SystemUiUtils bottomPanel;

    public FloatingCameraButton floatingCameraButton;

    public OrientationEventListener orientationListener;
    public CameraStaggeredGridLayoutManager effectLayoutManager;

    public boolean isActivityPaused = false;



    /**
     * Runs on a timer thread, so the UI work is posted to the main thread. Nulling hideHintTask
     * before it fires turns the run into a no-op.
     */
    public class ExposureHideTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(() -> {
                // Reset the panel state and hide the countdown text unless the task was cleared
                if (hideHintTask != null) {
                    beautyPanelState = 0;
                    countdownText.setVisibility(View.INVISIBLE);
                }
            });
        }
    }


    @Override
    public void onResume() {
        // If the base class fails to resume, the activity is closed rather than left
        // half-initialised.
        try {
            super.onResume();
        } catch (Exception e) {
            finish();
        }

        isActivityPaused = false;

        // A sensor registration failure is ignored, so the level state simply stops updating.
        try {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        } catch (Exception e) {

        }

        // OutOfMemoryError is caught too, so a large thumbnail cannot end the resume.
        try {
            loadLastThumbnail();
        } catch (Exception | OutOfMemoryError ignored) {

        }

        // Camera and UI restoration runs 200 ms after resume. Any exception skips the rest of the
        // block without stopping the activity.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {

                    if (orientationListener != null) {
                        orientationListener.enable();
                    }

                    if (cameraController2 != null) {
                        cameraController2.onResume();
                    }

                    cameraController.resume();

                    if (!collageModeActive) {
                        if (isPhotoMode()) {
                            try {
                                // The flash runnable is posted 700 ms later, and only when
                                // applyFlashMode reports true.
                                if (cameraController2 != null && cameraController2.applyFlashMode(flashMode)) {
                                    getWindow().getDecorView().postDelayed(
                                            new FlashModeRunnable(MainCameraMi14UltraActivity.this), 700L);
                                }
                            } catch (Exception ignored) {

                            }
                        } else {
                            updateFlashIcon();
                        }
                    }
                    restoreFlashMode(MainCameraMi14UltraActivity.this);


                    if (isProModeVisible()) {
                        setupExposureSeekBar(MainCameraMi14UltraActivity.this);
                        hideAllPanels();
                        if (isHdrEnabled && focusImage != null) {
                            focusImage.setVisibility(View.VISIBLE);
                        }
                    }


                    refreshSettingsItems(MainCameraMi14UltraActivity.this);

                    startSleepTimer(MainCameraMi14UltraActivity.this);

                    updateZoomLensLayout();

                    // The pending flag is cleared only after applyVideoSize returns. If it throws,
                    // the flag stays set and the apply is retried on the next resume.
                    if (CameraMi14UltraApplication.pendingVideoSizeApply
                            && (CameraMi14UltraApplication.videoSizeEnabled || CameraMi14UltraApplication.videoSizeAllowed)) {


                        applyVideoSize(MainCameraMi14UltraActivity.this);

                        CameraMi14UltraApplication.pendingVideoSizeApply = false;
                    }


                    updateVideoSizeIcons();


                    if (filterAdapter != null) {
                        filterAdapter.notifyDataSetChanged();
                    }

                    if (effectAdapter != null) {
                        effectAdapter.notifyDataSetChanged();
                    }



                    // One-time storage setup, gated by "create_folder" (default true). The flag is
                    // written false only after the work succeeds, and only when the read
                    // permission is granted. Without the permission, or after an exception, the
                    // setup is retried on every resume.
                    if (Build.VERSION.SDK_INT >= 33) {
                        if (PermissionUtils.isGranted(android.Manifest.permission.READ_MEDIA_IMAGES)) {

                            if (PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).getBoolean("create_folder", true)) {
                                if (Build.VERSION.SDK_INT >= 29) {

                                    Bitmap result = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                                    if (EditorUtils.isAvailable()) {
                                        final String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "test.jpg").getPath();
                                        // Saves a test.jpg into DCIM/Camera through AppUtils and
                                        // then deletes it by content URI, so only the folder is
                                        // left behind.
                                        AppUtils.saveBitmap(MainCameraMi14UltraActivity.this, result, "test.jpg", "Camera");
                                        getApplicationContext().getContentResolver().delete(AppUtils.getContentUri(MainCameraMi14UltraActivity.this, path), null, null);
                                    } else {
                                        final String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "test.jpg").getPath();
                                        AppUtils.saveBitmap(MainCameraMi14UltraActivity.this, result, "test.jpg", "Camera");
                                        getApplicationContext().getContentResolver().delete(AppUtils.getContentUri(MainCameraMi14UltraActivity.this, path), null, null);
                                    }

                                } else {

                                    // Below API 29 the save directory is created directly on the
                                    // file system.
                                    File dit = new File(bottomPanel.getSaveDir().getAbsolutePath());
                                    if (!dit.exists()) {
                                        dit.mkdirs();
                                    }

                                }


                                PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this)
                                        .edit()
                                        .putBoolean("create_folder", false)
                                        .apply();

                            }
                        }
                    } else {

                        if (PermissionUtils.isGranted(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            if (PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).getBoolean("create_folder", true)) {
                                if (Build.VERSION.SDK_INT >= 29) {

                                    Bitmap result = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                                    if (EditorUtils.isAvailable()) {
                                        final String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "test.jpg").getPath();
                                        AppUtils.saveBitmap(MainCameraMi14UltraActivity.this, result, "test.jpg", "Camera");
                                        getApplicationContext().getContentResolver().delete(AppUtils.getContentUri(MainCameraMi14UltraActivity.this, path), null, null);
                                    } else {
                                        final String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "test.jpg").getPath();
                                        AppUtils.saveBitmap(MainCameraMi14UltraActivity.this, result, "test.jpg", "Camera");
                                        getApplicationContext().getContentResolver().delete(AppUtils.getContentUri(MainCameraMi14UltraActivity.this, path), null, null);
                                    }

                                } else {

                                    File dit = new File(bottomPanel.getSaveDir().getAbsolutePath());
                                    if (!dit.exists()) {
                                        dit.mkdirs();
                                    }

                                }
                                PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this)
                                        .edit()
                                        .putBoolean("create_folder", false)
                                        .apply();

                            }
                        }
                    }

                } catch (Exception ignored) {

                }
            }
        }, 200L);

        try {
            // When colour temperature was selected, the button is clicked again if
            // "preference_photo_zoom_lens" is true (default). Otherwise only the slider is shown.
            if (colorTemperatureButton.isSelected()) {
                boolean vibration = PreferenceManager.getDefaultSharedPreferences(this)
                        .getBoolean("preference_photo_zoom_lens", true);
                if (vibration) {
                    colorTemperatureButton.performClick();
                } else {
                    findViewById(R.id.sb_color_temperature).setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ignored) {

        }


        try {
            // Rebuilds the downloaded-effect list from the effect directory. Entry 0 is always
            // "delete", followed by one file name per entry, and the list is padded with "null" to
            // at least 20 items.
            if (beautySuspended) {
                glassesList.clear();

                glassesList.add("delete");

                File dg = new File(EffectPaths.getOnlineEffectDir());
                if (dg.exists() && dg.isDirectory()) {
                    File[] allFiles = dg.listFiles();
                    final int dx = allFiles.length;
                    if (dx > 0) {

                        for (int i = 0; i < dx; i++) {
                            glassesList.add(allFiles[i].getName());
                        }
                    }
                }

                {
                    // Example: 5 files give 6 entries, so 14 "null" placeholders are added. With
                    // 19 or more files, nothing is added.
                    int dictMapSize = 20 - glassesList.size();
                    if (dictMapSize > 0) {
                        for (int i = 0; i < dictMapSize; i++) {
                            glassesList.add("null");
                        }
                    }
                }

                downloadAdapter.items = glassesList;
                downloadAdapter.notifyDataSetChanged();


                int downloadSize = downloadAdapter.items.size();
                if (downloadSize > 0) {
                    boolean flag = false;
                    for (int i = 0; i < downloadSize; i++) {
                        // Matching is by substring (contains), so a short effect name can match a
                        // longer file name.
                        if (beautyInfo != null &&
                                downloadAdapter.items.get(i).contains(beautyInfo.name)) {
                            flag = true;

                        }
                    }

                    // When the active effect's name is in no entry, the selection is reset through
                    // bottomBarFrame and every effect adapter is cleared.
                    if (!flag) {
                        bottomBarFrame.performClick();

                        onlineGlassesAdapter.clearSelection();
                        onlineScenesAdapter.clearSelection();
                        onlineFrameAdapter.clearSelection();
                        onlineNewAdapter.clearSelection();;
                        onlineSummerAdapter.clearSelection();
                        downloadAdapter.clearSelection();

                    } else {

                        for (int i = 0; i < downloadSize; i++) {
                            if (beautyInfo != null &&
                                    downloadAdapter.items.get(i).contains(beautyInfo.name)) {
                                // The first matching entry becomes the selected position.
                                downloadAdapter.selectedPosition = i;
                                downloadAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                } else {
                    bottomBarFrame.performClick();

                    onlineGlassesAdapter.clearSelection();
                    onlineScenesAdapter.clearSelection();
                    onlineFrameAdapter.clearSelection();
                    onlineNewAdapter.clearSelection();;
                    onlineSummerAdapter.clearSelection();
                    downloadAdapter.clearSelection();
                }

            } else {

                // When beauty is not suspended, the list is rebuilt the same way, but with no
                // selection.
                downloadAdapter.clearSelection();

                glassesList.clear();
                glassesList.add("delete");

                File dictXyz = new File(EffectPaths.getOnlineEffectDir());
                if (dictXyz.exists() && dictXyz.isDirectory()) {
                    File[] allFiles = dictXyz.listFiles();
                    final int dictFind = allFiles.length;
                    if (dictFind > 0) {

                        for (int i = 0; i < dictFind; i++) {
                            glassesList.add(allFiles[i].getName());
                        }
                    }
                }

                {
                    int dictMapSize = 20 - glassesList.size();
                    if (dictMapSize > 0) {
                        for (int i = 0; i < dictMapSize; i++) {
                            glassesList.add("null");
                        }
                    }
                }

                downloadAdapter.items = glassesList;
                downloadAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The low-pass filter keeps 80% of the previous gravity estimate and takes 20% of each new
        // reading. The estimate starts at zero and converges after a few events.
        if (event == null) return;

        // 1. 低通滤波：隔离出重力方向
        final float a = 0.8f;
        for (int i = 0; i < 3; i++) {
            gravity[i] = a * gravity[i] + (1 - a) * event.values[i];
        }

        // 2. 核心数学计算：向量长度
        double len = Math.sqrt((double) gravity[0] * gravity[0] + (double) gravity[1] * gravity[1] + (double) gravity[2] * gravity[2]);

        // 如果长度太小，视为不水平
        if (len > 1e-8) {

            // 3. 计算俯仰角 (Pitch)
            lightLevel = Math.asin(-gravity[2] / len) * 180.0 / Math.PI;

            // 如果俯仰角超过 70 度（手机近乎竖立），标记为不水平
            if (Math.abs(lightLevel) > 70.0) {
                // Past 70 degrees, the roll from atan2 would come from two small components, so
                // the device is reported as not level and the azimuth fields keep their old
                // values.
                burstMode = false;
                return;
            }

            // 4. 否则标记为水平
            burstMode = true;

            // 5. 计算水平角 (Roll/Azimuth)
            azimuthAngle = Math.atan2(-gravity[0], gravity[1]) * 180.0 / Math.PI;
            // atan2 gives (-180, 180]. Adding 360 to negative results maps the roll into [0, 360).
            if (azimuthAngle < -0.0) azimuthAngle += 360.0;

            // 计算相对参考角度的差值，并限制在 -180 到 180 之间
            if (burstMode) {
                // lastAzimuth keeps the absolute roll, and relativeAzimuth is the offset from the
                // controller's reference angle.
                relativeAzimuth = lastAzimuth = azimuthAngle;
                relativeAzimuth = lastAzimuth - cameraController.referenceAngle;

                // The offset is wrapped to [-180, 180]. Example: roll 350 with reference 10 gives
                // 340, which becomes -20.
                if (relativeAzimuth < -180.0) relativeAzimuth += 360.0;
                else if (relativeAzimuth > 180.0) relativeAzimuth -= 360.0;


            }
        } else {
            burstMode = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The "notification" preference is reset to false on every start.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("notification", false)
                .apply();

        // Job scheduling is deferred 3 s after start. Errors as well as exceptions are swallowed,
        // so a scheduling failure never reaches the UI.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    OpJobService.schedule(MainCameraMi14UltraActivity.this);
                } catch (Exception | Error ignored) {

                }
            }
        }, 3000L);

        // Created here because onStart runs before onResume, whose delayed block reads
        // bottomPanel.getSaveDir().
        bottomPanel = new SystemUiUtils(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The floating button position is persisted on every stop, as two separate preference
        // edits.
        FloatingCameraButton floatingCameraButton = (FloatingCameraButton) this.findViewById(R.id.floating_camera_button);
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putFloat("float_button_position_x", floatingCameraButton.getFloatButtonPositionX())
                .apply();

        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putFloat("float_button_position_y", floatingCameraButton.getFloatButtonPositionY())
                .apply();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onTrimMemory(final int level) {
        super.onTrimMemory(level);

        // Only the RUNNING_LOW and RUNNING_CRITICAL levels request a collection. All other trim
        // levels are passed to the base class only.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            System.gc();
        } else if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            System.gc();
        }

    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Every touch or key event cancels pending 273 messages on the sleep handler and stamps
        // recordStartTime with the interaction time.
        if (sleepHandler != null) {
            sleepHandler.removeMessages(273);
        }

        recordStartTime = System.currentTimeMillis();
    }

    public ImageButton flashToggleButton;
    public ImageButton effectNextButton;
    public ImageButton switchCameraButton;

    public ImageButton colorTemperatureButton;


    public CircleImageView thumbnailView;
    public CameraHolder cameraController2;
    public LevelController cameraController;


    public boolean isHdrEnabled;
    public boolean hasFlash;
    public boolean collageModeActive;



    public int collagePhotoMode;

    public ImageView previewImage;
    public FilterType currentFilter = FilterType.NONE;

    public EffectRegistry.EffectResource currentFilter2 = null;

    public FilterAdapter filterAdapter;
    public EffectAdapter effectAdapter;
    public FrameLayout overlayContainer;
    public FrameLayout effectContainer;
    public ImageView focusImage;

    /**
     * Flash mode as a string key, starting as "flash_off". The delayed resume block passes it to
     * applyFlashMode.
     */
    public String flashMode = "flash_off";

    public DownloadEffectAdapter downloadAdapter;
    public List<String> sceneNames;
    public ArrayList<String> glassesList = new ArrayList<>();
    public AnimatorSet animatorSet3;
    public FrameLayout bottomBarFrame;
    public RecyclerView effectRecycler;
    public RecyclerView effectRecycler3;
    public OnlineGlassesEffectAdapter onlineGlassesAdapter;

    public ObjectAnimator fadeAnimator;
    public OnlineScenesEffectAdapter onlineScenesAdapter;

    public OnlineFrameEffectAdapter onlineFrameAdapter;

    public OnlineSummerEffectAdapter onlineSummerAdapter;

    public OnlineNewEffectAdapter onlineNewAdapter;

    public RecyclerView effectsRecyclerView;
    public RecyclerView effectRecyclerView;
    public ObjectAnimator fadeAnimator2;
    public EffectRegistry.EffectParam beautyInfo = null;
    public boolean beautySuspended = false;

    public ArrayList<String> effectHistory = new ArrayList<>();


    /**
     * Volatile so that a write made on one thread is seen by reads on other threads.
     * ExposureHideTask writes it from the UI thread.
     */
    public volatile int beautyPanelState = 0;

    public ArrayList<String> cachedFileNames;


    public GestureDetector gestureDetector;

    /**
     * Filtered gravity vector (x, y, z), updated in place by onSensorChanged.
     */
    public final float[] gravity = new float[3];

}
