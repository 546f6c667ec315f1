package com.camera.mi9.main.ui;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.SensorEventListener;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.core.lib.action.CameraActionHost;
import app.camera.core.lib.device.CameraHolder;
import app.effect.resource.EffectRegistry;
import app.camera.core.lib.gl.filter.group.param.ParamEffectNode;
import app.camera.preview.CameraPreview;
import app.camera.core.lib.settings.CameraSettings;
import app.camera.core.lib.task.CameraState;
import app.camera.core.lib.task.ShowMessageRunnable;
import app.camera.core.lib.task.WatermarkHelper;
import app.camera.core.lib.util.CameraUtils;
import app.camera.core.lib.util.PermissionUtil;
import app.camera.core.lib.util.ScreenUtil;
import app.widget.core.toast.ToastHelper;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.camera.mi9.R;
import com.camera.mi9.main.flyu.EffectAdapter;
import com.camera.mi9.main.flyu.OnlineEffectAdapter;
import com.camera.mi9.main.flyu.OnlineFrameEffectAdapter;
import com.camera.mi9.main.flyu.OnlineGlassesEffectAdapter;
import com.camera.mi9.main.flyu.OnlineScenesEffectAdapter;
import com.camera.mi9.main.glessential.GLRender;
import com.camera.mi9.main.sticker.StickerView;
import com.camera.mi9.main.ui.adapter.MoreAdapter;
import com.camera.mi9.main.ui.module.CircleProgressBar;
import com.camera.mi9.main.ui.seekbar.BubbleSeekBar;
import com.brinelin.imageeditlibrary.editimage.FilterShop.CameraMi14UltraFilterShopActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This activity is the listener for effect parameters, clicks, touches, sensors, camera actions
 * and interstitial ad events.
 */
public class MainCameraMi14UltraActivity extends AppCompatActivity
        implements ParamEffectNode.ParamEffectListener, View.OnClickListener,
        View.OnTouchListener, SensorEventListener, CameraActionHost.CameraActionListener, MaxAdListener {

    public BubbleSeekBar bubbleSeekBar;
    public CircleImageView thumbnailView;
    public FloatingCameraButton floatingCameraButton;
    public ImageButton flashButton;
    public ImageButton switchCameraButton;
    public ImageButton settingsButton;
    public ImageButton filterButton;
    public ImageButton beautyButton;
    public TextView hintText;
    public StickerView stickerView;
    public boolean isRecording;
    public File outputFile;
    public boolean isCapturing2;
    public SeekBar zoomSeekBar;
    public ImageButton moreButton;
    public MoreAdapter moreAdapter;
    public CameraUtils cameraUtils;
    public List<String> settingValues;
    public CameraHolder cameraController2;
    public EffectAdapter effectAdapter;
    public LinearLayout bottomLayout;
    public FrameLayout previewContainer;
    public RecyclerView effectRecycler;
    public OnlineEffectAdapter onlineEffectAdapter;
    public boolean isFrontCamera;
    public RecyclerView effectRecycler2;
    public boolean filtersActive;
    public RecyclerView effectRecycler3;
    public OnlineGlassesEffectAdapter glassesEffectAdapter;
    public RecyclerView moreRecycler;
    public OnlineScenesEffectAdapter scenesEffectAdapter;
    public OnlineFrameEffectAdapter frameEffectAdapter;
    public ImageButton stickerButton;
    public ObjectAnimator scaleAnimator;
    public AnimatorSet animatorSet3;
    private MaxInterstitialAd interstitialAd;
    public ImageButton effectButton;
    public ImageButton galleryButton;
    public TextView adTimeoutLabel;
    public ImageButton recordButton;
    public long recordStartTime;
    public Timer countdownTimer;
    public ImageButton closeButton;
    public MarqueeTextView focusLabel;
    public HandlerPingTask captureTask;
    public LinearLayout modeLayout;
    public LinearLayout topBarLayout;
    public LinearLayoutManager effectLayoutManager;
    public Timer focusTimer2;
    public LinearLayoutManager moreLayoutManager;
    public CameraTimeoutTask countdownTask;
    public FrameLayout overlayContainer;
    public long recordStartTime2;
    public FrameLayout bottomBarFrame;
    public RecyclerView glassesRecycler;
    public CircleProgressBar progressBar;
    public ImageButton beautyButton2;
    public List<String> effectNames;
    public int selectedIndex;
    public ImageButton shutterButton;
    public int previewWidth;
    public RecyclerView scenesRecycler;
    public FrameLayout cameraSwitchMask;
    public int previewHeight;
    public Vibrator vibrator;
    public GLRender glRender;
    public List<String> filterNames;
    /**
     * Starts at -2 so that showadinte reaches the ad check only on its fifth call: calls at -2,
     * -1, 0 and 1 just reload, and the call at 2 may show the ad. A second chance comes at 50.
     */
    int clickcount = -2;
    public EffectRegistry.BeautyEffect cameraCallback = null;
    public EffectRegistry.EffectResource cameraListener = null;
    public String flashMode = "flash_off";
    public int hdrMode = 0;
    public ArrayList<String> recentEffects = new ArrayList<>();
    public ArrayList<String> effectHistory = new ArrayList<>();
    public ArrayList<String> recentFilters = new ArrayList<>();
    public boolean isActivityPaused = false;

    // Clears the timer-change flag one second after the self-timer was switched.
    public Handler flashHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int messageId = msg.what;
            if (messageId == 0) {
                CameraState.timerChanging = false;
            }
        }
    };

    public class CameraTimeoutTask extends TimerTask {
        @Override
        public void run() {
            // Reads the handler into a local before the null check, because this runs on the Timer
            // thread.
            Handler handler = recordHandler;
            if (handler != null) {
                handler.sendEmptyMessage(274);
            }
        }
    }

    public class HandlerPingTask extends TimerTask {
        @Override
        public void run() {
            Handler handler = sleepHandler;
            if (handler != null) {
                handler.sendEmptyMessage(273);
            }
        }
    }

    public class HideCountTextTask extends TimerTask {
        @Override
        public void run() {
            // TimerTask runs on a background thread, so the view change is posted to the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Acts only while hideHintTask is set, so a late tick after that field is
                    // cleared changes nothing.
                    if (hideHintTask != null) {
                        beautyPanelState = 0;
                        countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    public class HideCountLabelTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (hideHintTask != null) {
                        beautyPanelState = 0;
                        countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    public boolean firstLayoutPending = true;
    public ArrayList<View> beautyPanels = new ArrayList<>();
    public boolean beautySmoothOn = true;
    public boolean beautyOtherOn = false;
    public boolean beautyFlag = false;
    public boolean beautyAuxOn = false;

    // Sleep mode: after 85 s without activity the camera preview is stopped and the hint shown.
    public Handler sleepHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int type = msg.what;
            if (type == 273) {
                long currentTime = System.currentTimeMillis();
                // startSleepTimer pings 1 s after start and then every 30 s, at 1, 31, 61 and 91
                // s. So the preview stops at the first ping past 85 s of inactivity, about 91 s.
                if (currentTime - recordStartTime > 85000) {
                    CameraHolder holder = cameraController2;
                    if (holder != null) {
                        CameraPreview preview = holder.preview;
                        if (preview != null && preview.previewRunning) {
                            preview.stopPreview();
                            preview.releaseCamera();
                        }
                    }
                    TextView label = MainCameraMi14UltraActivity.this.adTimeoutLabel;
                    if (label != null) {
                        label.setVisibility(View.VISIBLE);
                    }
                } else {
                    sleepHandler.removeMessages(273);
                }
            }
        }
    };

    // 274: long-press recording progress tick (stops after 11 s), 275: start long-press recording.
    public Handler recordHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int messageType = msg.what;
            // Only 274 and 275 are handled. Any other what-code falls through with no effect.
            if (messageType != 274) {
                if (messageType == 275) {
                    CameraMi14UltraApplication.isSavingVideo = true;
                    CameraMi14UltraApplication.isRecordingVideo = true;
                    // Without isRecording, recording is not started: a not_support_media_codec
                    // message is shown and both application flags are cleared again.
                    if (isRecording) {
                        if (glRender != null) {
                            // Runs when the video save ends. A null path clears the saving flag
                            // only. A path is passed to WatermarkHelper after 150 ms, and only
                            // while the activity is not paused.
                            glRender.videoSavedCallback = new PermissionUtil.ResultCallback() {
                                @Override
                                public void onResult(String str) {
                                    if (str == null) {
                                        CameraMi14UltraApplication.isSavingVideo = false;
                                        isSquareModeEnabled(MainCameraMi14UltraActivity.this);
                                    } else {
                                        isCapturing2 = false;
                                        if (!isActivityPaused) {
                                            MainCameraMi14UltraActivity.this.getWindow().getDecorView().postDelayed(new WatermarkHelper(MainCameraMi14UltraActivity.this, str), 150);
                                        }
                                        CameraMi14UltraApplication.isSavingVideo = false;
                                        MainCameraMi14UltraActivity.isSquareModeEnabled(MainCameraMi14UltraActivity.this);
                                    }
                                }
                            };
                        }
                        if (cameraController2 != null) {
                            // The pattern waits 20 ms, then vibrates 250 ms. -1 means no repeat.
                            vibrator.vibrate(new long[]{20, 250}, -1);
                            cameraSwitchMask.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            recordStartTime2 = System.currentTimeMillis();
                            cameraController2.startRecording();
                            disableMoreButton();
                            if (focusTimer2 == null) {
                                focusTimer2 = new Timer();
                            }
                            // Cancels any earlier tick task so repeated starts don't stack ticks
                            // on the reused focusTimer2.
                            if (countdownTask != null) {
                                countdownTask.cancel();
                            }
                            if (focusTimer2 != null) {
                                countdownTask = new CameraTimeoutTask();
                                // Ticks start 500 ms after recording begins and repeat every 100
                                // ms. Up to the 11 s limit that is about (11000 - 500) / 100 = 105
                                // progress steps.
                                focusTimer2.schedule(countdownTask, 500, 100);
                            }
                            // Records that a long-press recording was started.
                            PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).edit().putBoolean("is_long_press_record", true).apply();
                            return;
                        }
                        return;
                    }
                    final String message = getString(R.string.not_support_media_codec);

                    runOnUiThread(new ShowMessageRunnable(MainCameraMi14UltraActivity.this, message));
                    CameraMi14UltraApplication.isSavingVideo = false;
                    CameraMi14UltraApplication.isRecordingVideo = false;
                    isSquareModeEnabled(MainCameraMi14UltraActivity.this);
                }
            } else if (System.currentTimeMillis() - recordStartTime2 > 11000) {
                CameraMi14UltraApplication.isRecordingVideo = false;
                cancelPendingTimers();
                hideShutterProgress();
                CameraHolder mCameraHolder = cameraController2;
                if (mCameraHolder != null) {
                    mCameraHolder.stopRecording();
                    resetMoreButton();
                }
            } else {
                // selectedIndex serves as the running progress count and goes up by one per tick.
                int progress = selectedIndex + 1;
                selectedIndex = progress;
                if (progressBar != null) {
                    progressBar.setProgress(progress);
                }
                recordHandler.removeMessages(274);
            }
        }
    };

    private void extractedIntentActivitySetting() {
        // Opens the settings screen with no extras and no result expected.
        Intent intent = new Intent(MainCameraMi14UltraActivity.this, CameraMi14UltraSettingsActivity.class);
        startActivity(intent);
    }

    private void showadinte() {
        Log.d("1MainCameraMi14UltraActivity", clickcount + " click");
        Boolean checkcountclick = false;

        if (clickcount == 2 || clickcount == 50) {
            checkcountclick = true;
            if (interstitialAd.isReady() && checkcountclick) {
                // The dialog stays for 266 ms before showAd is called, then it is dismissed.
                final ProgressDialog dialog1 = ProgressDialog.show(this, "", "Loading Ads..", true);
                Handler hand = new Handler();
                hand.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd.showAd();

                        dialog1.dismiss();
                    }
                }, 266);
            } else {
                // The ad was not ready, so this cancels the increment below and the count stays at
                // 2. The next call tries again.
                clickcount--;
            }
        } else {
            reloadAds();
        }
        clickcount++;
    }

    public static void refreshPreviewState(MainCameraMi14UltraActivity activity) {
        activity.updateZoomLensLayout();
    }

    public static void resetSleepTimer(MainCameraMi14UltraActivity activity) {
        if (activity == null) {
            // Throws NullPointerException directly for a missing activity. The other static
            // helpers below do the same.
            throw null;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean isSleepMode = preferences.getBoolean("preference_sleep_mode", false);

        if (isSleepMode) {
            if (activity.countdownTimer != null) {
                activity.countdownTimer.cancel();
                activity.countdownTimer = null;
            }
            if (activity.sleepHandler != null) {
                // 0x111 is 273, the same what-code that HandlerPingTask posts. This drops a ping
                // that is already queued, and resetting recordStartTime restarts the 85 s window.
                activity.sleepHandler.removeMessages(0x111);
            }
            activity.recordStartTime = System.currentTimeMillis();
        }
    }

    public static void refreshSettingsItems(MainCameraMi14UltraActivity activity) {
        if (activity == null) {
            throw null;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String gridValue = preferences.getString("preference_grid", "preference_grid_none");
        String timerValue = preferences.getString("preference_timer", "0");
        // The boolean preference is turned into the "sound_on"/"sound_off" label used in the more
        // list.
        String isShutterSound = preferences.getBoolean("preference_shutter_sound", false) ? "sound_on" : "sound_off";

        // settingValues is indexed by position: 1 HDR, 2 grid, 4 timer, 5 shutter sound, 7 tilt
        // shift. This guard skips an empty or missing list. The other toggles index it without a
        // check.
        if (activity.settingValues != null && activity.settingValues.size() > 0) {
            // Strips the 11-character "preference_" prefix, so "preference_grid_3x3" is shown as
            // "grid_3x3". A stored value shorter than 11 characters would make substring throw.
            activity.settingValues.set(2, gridValue.substring(11, gridValue.length()));
            activity.settingValues.set(4, "timer_" + timerValue + "s");
            activity.settingValues.set(5, isShutterSound);

            int mode = CameraSettings.mode;
            // In modes 0, 4 and 5 the HDR entry is shown as "hdr_useless".
            if (mode == 0 || mode == 4 || mode == 5) {
                activity.settingValues.set(1, "hdr_useless");
            }
            activity.moreAdapter.notifyDataSetChanged();
        }
    }

    public static void startSleepTimer(MainCameraMi14UltraActivity activity) {
        if (activity == null) {
            throw null;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean isSleepEnabled = preferences.getBoolean("preference_sleep_mode", false);

        if (isSleepEnabled) {
            if (activity.countdownTimer == null) {
                activity.countdownTimer = new Timer();
            }
            // Cancels the previous ping task so only one ping chain runs on the shared
            // countdownTimer.
            if (activity.captureTask != null) {
                activity.captureTask.cancel();
            }
            if (activity.countdownTimer != null) {
                activity.captureTask = activity.new HandlerPingTask();
                // The first ping comes after 1 s, then one every 30 s. Each ping posts 273 to
                // sleepHandler.
                activity.countdownTimer.schedule(activity.captureTask, 1000L, 30000L);
            }
            activity.recordStartTime = System.currentTimeMillis();
        }
    }

    public static Bitmap rotateBitmapByExif(MainCameraMi14UltraActivity activity, Bitmap bitmap, String filePath) {
        if (activity == null) {
            throw null;
        }
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int rotationAngle = 0;
            boolean needRotation = false;
            // Only the pure 90, 180 and 270 orientations rotate. Mirrored and other values return
            // the bitmap unchanged.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationAngle = 90;
                    needRotation = true;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationAngle = 180;
                    needRotation = true;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationAngle = 270;
                    needRotation = true;
                    break;
            }
            if (needRotation) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotationAngle);
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // createBitmap can hand back the source itself. Recycling only a distinct result
                // keeps the returned bitmap usable.
                if (rotatedBitmap != bitmap) {
                    bitmap.recycle();
                    bitmap = rotatedBitmap;
                }
            }
        } catch (Exception | Error ignored) {
        }
        return bitmap;
    }

    public static float roundToOneDecimal(MainCameraMi14UltraActivity activity, float value) {
        if (activity == null) {
            throw null;
        }
        BigDecimal bd = BigDecimal.valueOf(value);
        // BigDecimal.valueOf avoids float formatting surprises. Halves round away from zero: 1.25
        // becomes 1.3, -1.25 becomes -1.3, and 1.24 becomes 1.2.
        return bd.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static void openFilterShop(MainCameraMi14UltraActivity activity) {
        if (activity == null) {
            throw null;
        }
        Intent intent = new Intent(activity, CameraMi14UltraFilterShopActivity.class);
        // Request code 3 identifies the filter shop result in onActivityResult.
        activity.startActivityForResult(intent, 3);
        activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_stay_alpha_out);
    }

    // Toggles the grid between none and 3x3; any other stored grid is kept.
    public static void toggleGrid(MainCameraMi14UltraActivity activity) {
        if (activity == null) {
            throw null;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();

        String currentGrid = preferences.getString("preference_grid", "preference_grid_none");
        String nextGrid;

        if (currentGrid.equals("preference_grid_none")) {
            nextGrid = "preference_grid_3x3";
        } else if (currentGrid.equals("preference_grid_3x3")) {
            nextGrid = "preference_grid_none";
        } else {
            nextGrid = currentGrid;
        }

        editor.putString("preference_grid", nextGrid);
        editor.apply();

        // Same prefix removal as in refreshSettingsItems: "preference_grid_none" becomes
        // "grid_none".
        String displayGrid = nextGrid.substring(11, nextGrid.length());
        activity.settingValues.set(2, displayGrid);
        activity.moreAdapter.notifyDataSetChanged();
    }

    // Cycles the self-timer 0 -> 3 -> 5 -> 10 -> 15 -> 0 seconds.
    public static void cycleTimer(MainCameraMi14UltraActivity activity) {
        if (activity == null) {
            throw null;
        }
        // Stays true until flashHandler receives message 0, sent 1 s after the last change.
        CameraState.timerChanging = true;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();

        String currentTimer = preferences.getString("preference_timer", "0");

        String nextTimer = "0";
        if (currentTimer.equals("0")) {
            // Removing the pending clear means rapid taps keep timerChanging true until 1 s after
            // the last tap.
            activity.flashHandler.removeMessages(0);
            nextTimer = "3";
        } else if (currentTimer.equals("3")) {
            activity.flashHandler.removeMessages(0);
            nextTimer = "5";
        } else if (currentTimer.equals("5")) {
            activity.flashHandler.removeMessages(0);
            nextTimer = "10";
        } else if (currentTimer.equals("10")) {
            activity.flashHandler.removeMessages(0);
            nextTimer = "15";
        } else if (currentTimer.equals("15")) {
            // nextTimer stays "0", so 15 s wraps back to off.
            activity.flashHandler.removeMessages(0);
        }

        // Turning the timer off while a countdown is running also cancels that countdown.
        if (nextTimer.equals("0") && activity.isTimerRunning()) {
            activity.cancelBeautyTimer();
        }

        editor.putString("preference_timer", nextTimer);
        editor.apply();
        activity.settingValues.set(4, "timer_" + nextTimer + "s");
        activity.moreAdapter.notifyDataSetChanged();
        // Restarts the 1 s window after which timerChanging is cleared.
        activity.flashHandler.sendEmptyMessageDelayed(0, 1000);
    }

    public static void toggleShutterSound(MainCameraMi14UltraActivity activity) {
        if (activity == null) {
            throw null;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();

        boolean isShutterSoundEnabled = preferences.getBoolean("preference_shutter_sound", false);
        String soundSetting;

        if (isShutterSoundEnabled) {
            soundSetting = "sound_off";
            activity.settingValues.set(5, soundSetting);
        } else {
            soundSetting = "sound_on";
            activity.settingValues.set(5, soundSetting);
        }

        activity.moreAdapter.notifyDataSetChanged();
        // The stored flag is inverted after the label is set, so label and preference always end
        // up matching.
        editor.putBoolean("preference_shutter_sound", !isShutterSoundEnabled);
        editor.apply();
    }

    // Steps the tilt-shift setting: off -> tilt shift -> tilt line shift -> off.
    public static void toggleTiltShift(MainCameraMi14UltraActivity activity) {
        // Compares exact strings. "tilt_line_shift" and any other value fall to the last branch,
        // which turns tilt shift off.
        if (activity.settingValues.get(7).equals("tilt_shift_off")) {
            activity.enableTiltShift();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            // The hint toast is shown only on the first use. The flag is cleared even when showing
            // the toast throws.
            if (preferences.getBoolean("preference_first_open_tilt_shift", true)) {
                try {
                    int screenHeight = ScreenUtil.getScreenHeight();
                    ToastHelper toastHelper = ToastHelper.makeText(activity, "", Toast.LENGTH_SHORT);
                    View view = View.inflate(activity, R.layout.toast_view, null);
                    toastHelper.setView(view);
                    toastHelper.toast.setDuration(Toast.LENGTH_SHORT);
                    // Places the hint a quarter of the screen height above the bottom edge.
                    toastHelper.toast.setGravity(Gravity.BOTTOM, 0, screenHeight / 4);
                    toastHelper.show();
                } catch (Exception ignored) {
                }
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("preference_first_open_tilt_shift", false);
                editor.apply();
            }
            activity.hidePanels();
            activity.bottomBarFrame.setVisibility(View.INVISIBLE);
            activity.overlayContainer.setVisibility(View.INVISIBLE);
            activity.beautyButton2.setVisibility(View.INVISIBLE);
        } else if (activity.settingValues.get(7).equals("tilt_shift_on")) {
            // Plain tilt shift is switched off before line mode is enabled, so the two modes are
            // never on together.
            activity.cameraController2.setTiltShiftEnabled(false);
            if (activity.isPhotoMode()) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("preference_color_temperature_tilt_shift", true);
                editor.apply();
            }
            // Entering line mode turns HDR and reduction off if they are on.
            if (activity.isHdrOn()) {
                activity.disableHdr();
            }
            if (activity.filtersActive) {
                activity.disableReduction();
            }
            activity.settingValues.set(7, "tilt_line_shift");
            activity.cameraController2.setTiltLineEnabled(true);
            activity.enableTiltLineMode();
            activity.hidePanels();
            activity.bottomBarFrame.setVisibility(View.INVISIBLE);
            activity.overlayContainer.setVisibility(View.INVISIBLE);
            activity.beautyButton2.setVisibility(View.INVISIBLE);
        } else {
            activity.disableTiltShift();
            EffectAdapter adapter = activity.effectAdapter;
            // Position 0 of the effect list gets its selection reset when tilt shift is switched
            // off.
            if (adapter != null && adapter.selectedPosition == 0) {
                adapter.resetSelection();
            }
        }
        activity.moreAdapter.notifyDataSetChanged();
    }
}
