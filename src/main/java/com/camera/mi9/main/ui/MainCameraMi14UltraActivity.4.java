package com.camera.mi9.main.ui;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.mi9.R;
import common.widgets.base.toast.ToastHelper;
import common.camera.core.base.action.CameraActionHost;
import common.camera.core.base.gl.effect.node.param.ParamEffectNode;
import common.camera.core.base.device.CameraHolder;
import common.camera.core.base.settings.CameraSettings;
import common.camera.core.base.helpers.CameraUiHelper;
import common.camera.core.base.helpers.ResumeUiRunnable;
import common.camera.core.base.utils.SystemUiUtils;
import com.applovin.mediation.MaxAdListener;
import com.camera.mi9.main.filter.helper.FilterType;
import com.camera.mi9.main.flyu.OnlineGlassesEffectAdapter;
import com.camera.mi9.main.flyu.OnlineNewEffectAdapter;
import com.camera.mi9.main.flyu.OnlineScenesEffectAdapter;
import com.camera.mi9.main.glessential.GLRender;
import com.camera.mi9.main.glessential.GLRootView;
import com.camera.mi9.main.loading.RotateLoading;
import com.camera.mi9.main.sticker.StickerView;
import com.camera.mi9.main.ui.adapter.MoreAdapter;
import com.camera.mi9.main.ui.module.CircleProgressBar;
import com.camera.mi9.main.ui.module.CollageIndicatorView;
import com.camera.mi9.main.ui.module.TakePhotoButton;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * Main camera screen. The static helpers below take the activity as a parameter and change its
 * fields and views directly, so they must run on the UI thread.
 */
public class MainCameraMi14UltraActivity extends AppCompatActivity implements
        ParamEffectNode.ParamEffectListener, View.OnClickListener, View.OnTouchListener, SensorEventListener,
        CameraActionHost.CameraActionListener, MaxAdListener {

    /**
     * Indexed by position, not by key: 1 holds HDR, 9 collage, 10 straighten, 11 zoom lens, 12
     * night scene and 13 video speed. The list must already have at least 14 entries, or set()
     * throws IndexOutOfBoundsException.
     */
    public List<String> settingValues;
    public TextView hintText;
    public RelativeLayout bottomBar2;
    public LinearLayout bottomBar3;
    public TextView recordTimeText;
    public ObjectAnimator fadeAnimator;
    public GLRender glRender;
    public GLRootView glRootView;
    public FrameLayout previewContainer2;

    public StickerView stickerView;
    public RotateLoading loadingView;
    public TakePhotoButton takePhotoButton;
    public TextView speedNormalText;
    public boolean isLevelOn;
    public boolean exposureScrolled;
    public boolean awaitingGallery;
    public SystemUiUtils bottomPanel;

    /**
     * Compared against 1.8 to choose the tall-screen "_s8" shutter icons; for example 2.0 gets
     * them and 1.78 does not.
     */
    public static float aspectRatio;
    public CameraHolder cameraController2;

    public SeekBar zoomSeekBar;
    public boolean captureReady;
    public boolean filtersActive;
    public boolean collageModeActive;
    public RecyclerView effectRecycler2;
    public LinearLayoutManager linearLayoutManager;
    public RecyclerView colorRecycler;
    public StickerAdapter stickerAdapter;
    public OnlineNewEffectAdapter onlineNewAdapter;
    public OnlineScenesEffectAdapter onlineScenesAdapter;
    public OnlineGlassesEffectAdapter onlineGlassesAdapter;
    public CollageIndicatorView collageIndicator;

    public RecyclerView moreRecycler;
    public FloatingCameraButton floatingCameraButton;
    public ImageButton settingsButton;
    public ImageButton galleryButton;
    public boolean panelVisible;
    public CameraUiHelper uiHelper;
    public LinearLayout topBar;
    public MoreAdapter moreAdapter;
    public LinearLayout effectLayout;
    public RecyclerView effectRecycler;
    public ScrollView settingsScroll;
    public ImageButton switchCameraButton;
    public ImageButton videoSizeButton;
    public ImageButton flashButton;
    public ImageButton moreButton;
    public CameraStaggeredGridLayoutManager staggeredGridLayoutManager;
    public LinearLayout speedLayout;
    public ImageButton exposureButton;
    public List<String> optionValues;
    public RecyclerView stickerRecycler;
    public CircleProgressBar progressBar;
    public ImageButton filterButton;
    public FilterType currentFilter = FilterType.NONE;
    public String flashMode = "flash_off";
    public boolean capturing = false;
    public boolean isVideoMode = false;
    public boolean isLocked = false;
    public boolean beautyEnabled = false;
    /**
     * Volatile so that a write on one thread is seen by reads on other threads without locking.
     */
    public volatile int captureCount = 0;
    public int selectedIndex = 0;
    public ArrayList<String> imagePaths = new ArrayList<>();
    public volatile int recordState = 0;
    public ArrayList<String> savedPaths = new ArrayList<>();
    public boolean isAutoFocusEnabled = true;
    public boolean firstLaunch = true;
    public ArrayList<String> isoList = new ArrayList<>();

    /**
     * Timer callbacks run on the timer's thread, so the view change is posted to the UI thread.
     */
    public class GridHideTask extends TimerTask {

        @Override
        public void run() {
            // Hide the countdown text on the UI thread
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked when the posted runnable runs, not when the timer fires, so the hide
                    // is skipped if hideHintTask was cleared in between. 4 is View.INVISIBLE,
                    // which keeps the text's layout space.
                    if (hideHintTask != null) {
                        beautyPanelState = 0;
                        countdownText.setVisibility(4);
                    }
                }
            });
        }
    }

    /**
     * Same work as GridHideTask; the two are scheduled separately.
     */
    public class ExposureHideTask extends TimerTask {

        @Override
        public void run() {
            // Hide the countdown text on the UI thread
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (hideHintTask != null) {
                        beautyPanelState = 0;
                        countdownText.setVisibility(4);
                    }
                }
            });
        }
    }

    /**
     * Only in camera modes 2 and 3, and only while not capturing. Shows the collage background and
     * offers either collage layouts or aspect ratios, never both.
     */
    public static void updateRatioAndCollageUi(MainCameraMi14UltraActivity activity) {
            activity.closeEffectPanels();
            activity.refreshPreviewLayout();
            if (!activity.capturing) {
                if (CameraSettings.cameraMode == 3 || CameraSettings.cameraMode == 2) {
                    if (activity.moreButton != null && activity.moreButton.isSelected()) {
                        activity.hideMorePanel();
                    }
                    activity.findViewById(R.id.rl_collage_bg).setVisibility(0);
                    if (activity.collageModeActive) {
                        activity.collageIndicator.setVisibility(8);
                    }
                    Fragment collageFragment = activity.getFragmentManager().findFragmentById(R.id.fragment_collage);
                    // Either the collage layouts or the aspect ratios are offered
                    if (!activity.capturing && !activity.filtersActive) {
                        if (collageFragment != null) {
                            View fragmentView = collageFragment.getView();
                            if (fragmentView != null) {
                                View v16x9 = fragmentView.findViewById(R.id.ib_ratio_16x9);
                                View v1x1 = fragmentView.findViewById(R.id.ib_ratio_1x1);
                                View v4x3 = fragmentView.findViewById(R.id.ib_ratio_4x3);
                                View v1x2 = fragmentView.findViewById(R.id.ib_collage_1x2);
                                View v2x1 = fragmentView.findViewById(R.id.ib_collage_2x1);
                                View v2x2 = fragmentView.findViewById(R.id.ib_collage_2x2);
                                View v1x3 = fragmentView.findViewById(R.id.ib_collage_1x3);
                                View v3x1 = fragmentView.findViewById(R.id.ib_collage_3x1);
                                View v3x3 = fragmentView.findViewById(R.id.ib_collage_3x3);
                                v16x9.setVisibility(View.GONE);
                                v1x1.setVisibility(View.VISIBLE);
                                v4x3.setVisibility(View.GONE);
                                v1x2.setVisibility(View.VISIBLE);
                                v2x1.setVisibility(View.VISIBLE);
                                v2x2.setVisibility(View.VISIBLE);
                                v1x3.setVisibility(View.VISIBLE);
                                v3x1.setVisibility(View.VISIBLE);
                                v3x3.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (collageFragment != null) {
                        View fragmentView = collageFragment.getView();
                        if (fragmentView != null) {
                            View v16x9 = fragmentView.findViewById(R.id.ib_ratio_16x9);
                            View v1x1 = fragmentView.findViewById(R.id.ib_ratio_1x1);
                            View v4x3 = fragmentView.findViewById(R.id.ib_ratio_4x3);
                            View v1x2 = fragmentView.findViewById(R.id.ib_collage_1x2);
                            View v2x1 = fragmentView.findViewById(R.id.ib_collage_2x1);
                            View v2x2 = fragmentView.findViewById(R.id.ib_collage_2x2);
                            View v1x3 = fragmentView.findViewById(R.id.ib_collage_1x3);
                            View v3x1 = fragmentView.findViewById(R.id.ib_collage_3x1);
                            View v3x3 = fragmentView.findViewById(R.id.ib_collage_3x3);
                            v16x9.setVisibility(View.VISIBLE);
                            v1x1.setVisibility(View.VISIBLE);
                            v4x3.setVisibility(View.VISIBLE);
                            v1x2.setVisibility(View.GONE);
                            v2x1.setVisibility(View.GONE);
                            v2x2.setVisibility(View.GONE);
                            v1x3.setVisibility(View.GONE);
                            v3x1.setVisibility(View.GONE);
                            v3x3.setVisibility(View.GONE);
                        }
                    }
                }
            }
    }

    /**
     * Reads the stored value, shows the opposite state at index 10, then stores that opposite. The
     * default is off.
     */
    public static void toggleStraighten(MainCameraMi14UltraActivity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = prefs.edit();
        boolean straightenOn = prefs.getBoolean("preference_straighten", false);
        if (straightenOn) {
            activity.settingValues.set(10, "straighten_off");
        } else {
            activity.settingValues.set(10, "straighten_on");
        }
        activity.moreAdapter.notifyDataSetChanged();
        editor.putBoolean("preference_straighten", !straightenOn);
        editor.apply();
    }

    public static void toggleZoomLens(MainCameraMi14UltraActivity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = prefs.edit();
        // The default is on, so a fresh install turns the lens off on the first call.
        boolean zoomLensOn = prefs.getBoolean("preference_photo_zoom_lens", true);
        if (zoomLensOn) {
            activity.settingValues.set(11, "zoom_lens_off");
        } else {
            activity.settingValues.set(11, "zoom_lens_on");
            // Turning the lens back on first clears any panel lock.
            if (activity.isLocked) {
                activity.resetPanelLock();
            }
        }
        activity.moreAdapter.notifyDataSetChanged();

        editor.putBoolean("preference_photo_zoom_lens", !zoomLensOn);
        editor.apply();
        // Runs after apply(). apply() updates the in-memory preferences at once, so a read from
        // the same preferences sees the new value even before the disk write finishes.
        activity.updateZoomLensLayout();
    }

    /**
     * Does nothing unless isAutoFocusEnabled is true. Turning off stores the first ISO in isoList
     * and turning on stores the last. With no ISO values it stores "auto" and skips applySettings.
     */
    public static void toggleNightScene(MainCameraMi14UltraActivity activity) {
        if (activity.isAutoFocusEnabled) {
            // Any exception while reading the controller's ISO values is swallowed, and isoList
            // keeps whatever it already holds.
            try {
                if (activity.cameraController2 != null) {
                    List<String> values = activity.cameraController2.isoValues;
                    if (values != null) {
                        // isoList is never cleared here, so each call appends the controller's
                        // values after those already in the list.
                        for (String iso : values) {
                            activity.isoList.add(iso);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor editor = prefs.edit();
            if (prefs.getBoolean("preference_photo_night_scene", false)) {
                activity.settingValues.set(12, "night_off");
                if (activity.isoList.size() > 0) {
                    // The preferences are written before applySettings runs, so a read from the
                    // same preferences during that call would see the new ISO.
                    editor.putString("preference_photo_night_scene_iso_value", activity.isoList.get(0));
                    editor.putBoolean("preference_photo_night_scene", false);
                    editor.apply();
                    activity.cameraController2.camera.applySettings();
                } else {
                    editor.putString("preference_photo_night_scene_iso_value", "auto");
                    editor.putBoolean("preference_photo_night_scene", false);
                    editor.apply();
                }
                activity.bottomBar3.setVisibility(View.GONE);
            } else {
                // The more panel is closed before the night-scene bar with the night-scene label
                // is shown.
                activity.hideMorePanel();
                activity.settingValues.set(12, "night_on");

                if (activity.isoList.size() > 0) {
                    ArrayList<String> list = activity.isoList;
                    editor.putString("preference_photo_night_scene_iso_value", list.get((list.size() - 1)));
                    editor.putBoolean("preference_photo_night_scene", true);
                    editor.apply();
                    activity.cameraController2.camera.applySettings();
                } else {
                    editor.putString("preference_photo_night_scene_iso_value", "auto");
                    editor.putBoolean("preference_photo_night_scene", true);
                    editor.apply();
                }
                ((TextView) activity.findViewById(R.id.tv_pro_mode)).setText(activity.getResources().getString(R.string.more_night_scene));
                activity.bottomBar3.setVisibility(View.VISIBLE);
            }
            activity.moreAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only video modes 4 and 5 can toggle speed; any other mode only shows a toast.
     */
    public static void toggleVideoSpeed(MainCameraMi14UltraActivity activity) {
        if ((CameraSettings.cameraMode == 4) || (CameraSettings.cameraMode == 5)) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor editor = prefs.edit();
            boolean speedOn = prefs.getBoolean("preference_video_speed_value", false);
            if (speedOn) {
                activity.settingValues.set(13, "speed_off");
                // Switching off simulates a tap on the normal-speed option.
                activity.speedNormalText.performClick();
            } else {
                activity.settingValues.set(13, "speed_on");
            }
            activity.moreAdapter.notifyDataSetChanged();
            editor.putBoolean("preference_video_speed_value", !speedOn);
            editor.apply();
            // Switching on also simulates a tap on the more button.
            if (!speedOn) {
                if (activity.moreButton != null) {
                    activity.moreButton.performClick();
                }
            }
        } else {
            ToastHelper.makeText(activity, "Only use in video mode", 0).show();
        }
    }

    public static void refreshUi(MainCameraMi14UltraActivity activity) {
            activity.handleRecordAction();
    }

    public static void enableFlashButtonAndReset(MainCameraMi14UltraActivity activity) {
            if (activity.flashButton != null) {
                activity.flashButton.setClickable(true);
            }
            activity.updateFlashIcon();
    }

    /**
     * In modes 0 and 1 the flash controls are hidden for the front camera; all other modes always
     * show them. Exceptions are swallowed, for example a null glRender.
     */
    public static void updateFlashLayoutVisibility(MainCameraMi14UltraActivity activity) {
        try {
            if (CameraSettings.cameraMode == 0 || CameraSettings.cameraMode == 1) {
                if (activity.glRender.isFrontCamera) {
                    activity.findViewById(R.id.flash_layout).setVisibility(View.GONE);
                } else {
                    activity.findViewById(R.id.flash_layout).setVisibility(View.VISIBLE);
                }
            } else {
                activity.findViewById(R.id.flash_layout).setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Flips capturing. Starting changes the shutter icons, marks collage unusable at index 9 and
     * shows the video-size button. Stopping reverses that and sets HDR at index 1.
     */
    public static void toggleRecording(MainCameraMi14UltraActivity activity) {
        activity.closeEffectPanels();
        if (!activity.filtersActive && !activity.isTimerPanelShown() && !activity.isSettingsPanelShown()) {
            activity.updateFlashIcon();
        }

        activity.hideBeautyPanel();

        if (!activity.capturing) {
            activity.capturing = true;

            // Stickers are cleared and a running beauty timer is cancelled before the capture
            // state starts.
            if (activity.hasStickers()) {
                activity.stickerView.clearStickers();
            }

            if (activity.isTimerRunning()) {
                activity.cancelBeautyTimer();
            }

            if (aspectRatio > 1.8) {
                activity.takePhotoButton.setImageResource(R.drawable.ic_record_s8);
            } else {
                activity.takePhotoButton.setImageResource(R.drawable.ic_record);
            }

            activity.floatingCameraButton.setImageResource(R.drawable.ic_record);

            // While capturing, the flash button stays visible only if torch mode is supported.
            if (!activity.cameraController2.isFlashModeSupported("flash_torch")) {
                activity.flashButton.setVisibility(View.INVISIBLE);
            }

            activity.settingValues.set(9, "collage_useless");
            activity.moreAdapter.notifyDataSetChanged();
            activity.videoSizeButton.setVisibility(View.VISIBLE);
            activity.updateVideoSizeIcons();

        } else {
            activity.capturing = false;
            // stopRecording is called only when video was actually recording; isVideoMode is then
            // reset in every case.
            if (activity.isVideoMode) {
                activity.glRender.stopRecording();
                activity.resetMoreButton();
            }

            activity.isVideoMode = false;

            if (aspectRatio > 1.8) {
                activity.takePhotoButton.setImageResource(R.drawable.ic_take_photo_s8);
            } else {
                activity.takePhotoButton.setImageResource(R.drawable.ic_take_photo);
            }
            activity.floatingCameraButton.setImageResource(R.drawable.ic_take_photo);
            // After stopping, flash visibility depends only on the camera side, not on torch
            // support.
            if (activity.glRender.isFrontCamera) {
                activity.flashButton.setVisibility(View.INVISIBLE);
            } else {
                activity.flashButton.setVisibility(View.VISIBLE);
            }
            // HDR shows as off when capture is ready and as unusable otherwise.
            if (activity.isCaptureReady()) {
                activity.settingValues.set(1, "hdr_off");
            } else {
                activity.settingValues.set(1, "hdr_useless");
            }

            activity.settingValues.set(9, "collage_off");
            activity.moreAdapter.notifyDataSetChanged();
            activity.videoSizeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes transient UI state: controls, panel lock, exposure, photo-mode beauty, level and
     * exposure scroll. It then posts ResumeUiRunnable to the UI thread about 100 ms later, after
     * these resets.
     */
    public static void finishPausedState(MainCameraMi14UltraActivity activity) {
        if (activity.isBeautyStateOne()) {
            activity.hideControls();
        }

        if (activity.isLocked) {
            activity.resetPanelLock();
        }

        if (activity.exposureButton.isSelected()) {
            activity.resetExposureUi();
        }

        if (activity.isPhotoMode()) {
            activity.resetBeautyMode();
        }

        activity.isLevelOn = false;
        activity.exposureScrolled = false;
        activity.getWindow().getDecorView().postDelayed(new ResumeUiRunnable(activity), (long) 100);
    }

    /**
     * A stored size always wins. The memory-based default applies only when none is stored. Rear:
     * up to 1024 MB gives VGA, up to 2048 MB HD, and more FHD. Front: VGA up to 1024 MB, otherwise
     * HD. For example, 3072 MB gives FHD on the rear camera and HD on the front.
     */
    public static void applyVideoSize(MainCameraMi14UltraActivity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String videoSize = null;
        if (activity.glRender.isFrontCamera) {
            // Front camera
            if (CameraMi14UltraApplication.memorySizeMb <= 1024) {
                videoSize = prefs.getString("front_camera_video_size", "video_size_vga");
            } else {
                videoSize = prefs.getString("front_camera_video_size", "video_size_hd");
            }
        } else {
            // Rear camera
            if (CameraMi14UltraApplication.memorySizeMb <= 1024) {
                videoSize = prefs.getString("rear_camera_video_size", "video_size_vga");
            } else if (CameraMi14UltraApplication.memorySizeMb > 1024 && CameraMi14UltraApplication.memorySizeMb <= 2048) {
                videoSize = prefs.getString("rear_camera_video_size", "video_size_hd");
            } else {
                videoSize = prefs.getString("rear_camera_video_size", "video_size_fhd");
            }
        }

        // The preview ratio follows the chosen video size, so a size change also changes the
        // preview layout.
        String ratio = activity.getVideoSizeRatio(videoSize);
        activity.adjustPreviewRatio(ratio);
    }
}
