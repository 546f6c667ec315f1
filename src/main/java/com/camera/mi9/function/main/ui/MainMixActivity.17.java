package com.camera.mi9.function.main.ui;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.base.common.widget.SafeToast;
import com.camera.mi9.R;
import com.camera.mi9.function.main.billing.core.BillingCallback;
import com.camera.mi9.function.main.engine.AdBanner;
import com.camera.mi9.function.main.engine.display.base.FilterSource;
import com.camera.mi9.function.main.engine.display.control.active.ActiveController;
import com.camera.mi9.function.main.filter.helper.FilterType;
import com.camera.mi9.function.main.glessential.CameraController;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.indicator.ModeIndicator;
import com.camera.mi9.function.main.sticker.StickerView;
import com.camera.mi9.function.main.ui.adapter.BottomPanelAdapter;
import com.camera.mi9.function.main.ui.module.CollageIndicatorView;
import com.camera.mi9.function.main.ui.module.TakePhotoButton;
import com.camera.mi9.function.main.util.ScreenUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class MainMixActivity extends AppCompatActivity
        implements SensorEventListener,
        View.OnClickListener,
        View.OnTouchListener,
        BillingCallback,
        ActiveController.EffectListener {

    /**
     * These are static, so every instance of the activity shares one preview geometry. aspectRatio
     * above 1.8 selects the "_s8" button drawables, e.g. 18.5:9 ≈ 2.06 does and 16:9 ≈ 1.78 does
     * not.
     */
    public static float aspectRatio;
    public static float previewScaleX;
    public static float previewScaleY;
    public static float previewOffsetX;
    public static float previewOffsetY;
    public long lastManualAdjustTimer;
    SeekBar exposureSeekBar;
    public BottomPanelAdapter filterAdapter;
    boolean collageVisible;
    public boolean reductionEnabled;
    String pendingRotateFileName;
    public double zoomLevel;
    public ImageButton videoSizeButton;
    FloatingCameraButton floatingCameraButton;
    StickerView stickerView;
    private TextView statusText;
    RelativeLayout bottomBar;
    private LinearLayout bottomBar2;
    AdBanner adBanner;
    protected FilterSource cameraController;
    RecyclerView filterList;
    RecyclerView filterList2;
    RecyclerView effectList2;
    ScrollView settingsScroll;
    TakePhotoButton takePhotoButton;
    ImageButton flashButton;
    LinearLayout proModeLayout;
    FrameLayout filterContainer;
    FrameLayout collageContainer;
    ImageButton filterCloseButton;
    ImageButton clearButton;
    int selectedPage;
    SeekBar vignetteSeekBar;
    /**
     * Settings menu state by index: 1 hdr, 2 grid, 3 touch shot, 4 timer, 5 shutter sound, 6
     * vignette, 7 tilt shift, 8 reduction, 9 collage, 10 straighten, 11 zoom lens, 12 night scene.
     * The list needs at least 13 entries, or the set/get calls below throw.
     */
    List<String> settingStates;
    CollageIndicatorView collageIndicator;
    long recordingStartMillis;
    boolean isRecordPending;
    boolean focusLocked;
    boolean exposureLocked;
    public CameraController glController;
    public ImageButton filterButton;
    ImageButton moreButton;
    public ActivityMenu overlayController;
    public GLRender glRender;
    FilterType filterType = FilterType.NONE;
    public boolean collageEnabled = false;
    public boolean burstMode = false;
    public boolean effectApplied = false;
    public boolean hdrOn = false;
    boolean firstResume = true;
    ArrayList<String> supportedIsoValues = new ArrayList<>();

    /**
     * Runs on the Timer thread. sendEmptyMessage only queues message 274, so the handler's own
     * thread does the work. A null aliveProbe makes the tick a no-op.
     */
    final class HandlerPingTask extends TimerTask {
        private HandlerPingTask() {
        }

        @Override
        public final void run() {
            if (aliveProbe != null) {
                aliveProbe.sendEmptyMessage(274);
            }
        }
    }

    /**
     * Pages are prebuilt views. Each one is added to the pager on instantiate and removed on
     * destroy, so a view must not already have another parent.
     */
    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int i) {
            View view = views.get(i);
            viewGroup.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            viewGroup.removeView(views.get(i));
        }

        @Override
        public final int getCount() {
            return views.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == obj;
        }
    }

    final class HideHintTask extends TimerTask {
        private HideHintTask() {
        }

        @Override
        public final void run() {
            // Timer tasks run off the main thread, so the view change is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Hides the hint only while hintDismissTask is still set, so a tick that fires
                    // after the task was cleared does nothing.
                    if (hintDismissTask != null) {
                        cancelHintDismissTask(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideTipTask extends TimerTask {
        private HideTipTask() {
        }

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (hintDismissTask != null) {
                        cancelHintDismissTask(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideLabelTask extends TimerTask {
        private HideLabelTask() {
        }

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (hintDismissTask != null) {
                        cancelHintDismissTask(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideOverlayTask extends TimerTask {
        private HideOverlayTask() {
        }

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (hintDismissTask != null) {
                        cancelHintDismissTask(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class AlignPendingTask extends TimerTask {
        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Acts only if alignTask is still set when the posted runnable reaches the UI
                    // thread.
                    if (alignTask != null) {
                        onAlignTimeout();
                    }
                }
            });
        }
    }

    static void toggleGrid(MainMixActivity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        String grid = preferences.getString("preference_grid", "preference_grid_none");
        // Only "none" and "3x3" are toggled. Any other stored grid value is written back
        // unchanged, and its suffix still goes to the menu.
        if (grid.equals("preference_grid_none")) {
            grid = "preference_grid_3x3";
        } else if (grid.equals("preference_grid_3x3")) {
            grid = "preference_grid_none";
        }
        editor.putString("preference_grid", grid);
        editor.apply();
        // strips the "preference_" prefix
        activity.settingStates.set(2, grid.substring(11, grid.length()));
        activity.filterAdapter.menuAdapter.refresh();
    }

    static void toggleTouchShot(MainMixActivity activity) {
        // Any value other than "touch_off", including an unexpected one, is toggled to
        // "touch_off".
        if (activity.settingStates.get(3).equals("touch_off")) {
            activity.settingStates.set(3, "touch_on");
        } else {
            activity.settingStates.set(3, "touch_off");
        }
        activity.filterAdapter.menuAdapter.refresh();
    }

    static void cycleTimer(MainMixActivity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        String current = preferences.getString("preference_timer", "0");
        // string switch on "0", "3", "5", "10", "15"
        int hashCode = current.hashCode();
        int index;
        if (hashCode != 48) {
            if (hashCode != 51) {
                if (hashCode != 53) {
                    if (hashCode != 1567) {
                        if (hashCode == 1572 && current.equals("15")) {
                            index = 4;
                        } else {
                            index = -1;
                        }
                    } else if (current.equals("10")) {
                        index = 3;
                    } else {
                        index = -1;
                    }
                } else if (current.equals("5")) {
                    index = 2;
                } else {
                    index = -1;
                }
            } else if (current.equals("3")) {
                index = 1;
            } else {
                index = -1;
            }
        } else if (current.equals("0")) {
            index = 0;
        } else {
            index = -1;
        }
        String next;
        // Cycles 0 → 3 → 5 → 10 → 15 → 0 seconds. Any stored value outside that set, including -1
        // from an unknown string, restarts the cycle at "0".
        switch (index) {
            case 0:
                next = "3";
                break;
            case 1:
                next = "5";
                break;
            case 2:
                next = "10";
                break;
            case 3:
                next = "15";
                break;
            case 4:
                next = "0";
                break;
            default:
                next = "0";
                break;
        }
        // A countdown already in progress is cancelled only when the cycle wraps back to no delay.
        if (next.equals("0") && activity.isCountdownRunning()) {
            activity.cancelCountdown();
        }
        editor.putString("preference_timer", next);
        editor.apply();
        String clickEvent = "main_click_timer_" + next + "s";
        // The menu entry mirrors the new value, e.g. "10" becomes "timer_10s".
        activity.settingStates.set(4, "timer_" + next + "s");
        activity.filterAdapter.menuAdapter.refresh();
    }

    static void toggleShutterSound(MainMixActivity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        // The menu label shows the state after the toggle, and the stored preference is flipped to
        // match. A missing preference counts as off.
        boolean soundOn = preferences.getBoolean("preference_shutter_sound", false);
        if (soundOn) {
            activity.settingStates.set(5, "sound_off");
        } else {
            activity.settingStates.set(5, "sound_on");
        }
        activity.filterAdapter.menuAdapter.refresh();
        editor.putBoolean("preference_shutter_sound", !soundOn);
        editor.apply();
    }

    static void toggleVignette(MainMixActivity activity) {
        if (activity.settingStates.get(6).equals("vignette_off")) {
            // Blur mode is closed before the vignette is turned on, so both are never active
            // together. The seek bar starts at 5.
            if (activity.isBlurModeOn()) {
                activity.closeBlurMode();
            }
            activity.settingStates.set(6, "vignette_on");
            activity.glRender.setVignetteEnabled(true);
            activity.vignetteSeekBar.setVisibility(View.VISIBLE);
            activity.vignetteSeekBar.setProgress(5);
            activity.filterAdapter.menuAdapter.refresh();
            activity.hideFilterPanel();
            return;
        }
        activity.turnOffVignette();
    }

    static void toggleTiltShift(MainMixActivity activity) {
        if (activity.settingStates.get(7).equals("tilt_shift_off")) {
            activity.enableTiltShift();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            // The hint is shown once only. The flag is cleared even when building or showing the
            // toast throws, so a failed toast is not retried.
            if (preferences.getBoolean("preference_first_open_tilt_shift", true)) {
                try {
                    int screenHeight = ScreenUtil.getScreenHeight();
                    SafeToast toast = SafeToast.makeText(activity, "");
                    toast.setView(View.inflate(activity, R.layout.toast_view, null));
                    toast.setDuration(0);
                    // 80 is Gravity.BOTTOM, and the hint sits a quarter of the screen height above
                    // the bottom edge.
                    toast.setGravity(80, 0, screenHeight / 4);
                    toast.show();
                } catch (Exception ignored) {}
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("preference_first_open_tilt_shift", false);
                editor.apply();
            }
            activity.collapsePanels();
            activity.collageContainer.setVisibility(View.INVISIBLE);
            activity.filterContainer.setVisibility(View.INVISIBLE);
            activity.filterCloseButton.setVisibility(View.INVISIBLE);
        } else if (activity.settingStates.get(7).equals("tilt_shift_on")) {
            activity.glController.setRadialTiltShift(false);
            if (isColorTemperatureOn()) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                editor.putBoolean("preference_color_temperature_tilt_shift", true);
                editor.apply();
            }
            // Blur mode and reduction are switched off before linear tilt shift starts.
            if (activity.isBlurModeOn()) {
                activity.closeBlurMode();
            }
            if (activity.reductionEnabled) {
                activity.disableReduction();
            }
            activity.settingStates.set(7, "tilt_line_shift");
            activity.glController.setLinearTiltShift(true);
            activity.hideFilterPanel();
            activity.collapsePanels();
            activity.collageContainer.setVisibility(View.INVISIBLE);
            activity.filterContainer.setVisibility(View.INVISIBLE);
            activity.filterCloseButton.setVisibility(View.INVISIBLE);
        } else {
            activity.disableTiltShift();
            if (activity.adBanner != null && activity.adBanner.state == 0) {
                activity.adBanner.reload();
            }
        }
        activity.filterAdapter.menuAdapter.refresh();
    }

    static void toggleReduction(MainMixActivity activity) {
        // Any state other than "reduction_off" is treated as on and disabled.
        if (activity.settingStates.get(8).equals("reduction_off")) {
            activity.enableReduction();
        } else {
            activity.disableReduction();
        }
        activity.filterAdapter.menuAdapter.refresh();
    }

    static void openCollage(MainMixActivity activity) {
        activity.closeAllPanels();
        activity.disableReduction();
        // Acts only when collageEnabled is off and the current mode is 3. Otherwise the method
        // only closes panels and turns reduction off.
        if (!activity.collageEnabled && ModeIndicator.getCurrentMode() == 3) {
            if (activity.filterButton != null && activity.filterButton.isSelected()) {
                activity.hideFilterPanel();
            }
            activity.findViewById(R.id.rl_collage_bg).setVisibility(View.VISIBLE);
            if (activity.collageVisible) {
                activity.collageIndicator.setVisibility(View.GONE);
            }
            Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.fragment_collage);
            // One layout shows the collage grids with only the 1:1 ratio. The other shows the
            // three ratios and hides every grid. findViewById returning null for any of these ids
            // would throw here.
            if (!activity.collageEnabled && !activity.reductionEnabled) {
                if (fragment != null) {
                    View root = fragment.getView();
                    if (root != null) {
                        View ratio16x9 = root.findViewById(R.id.ib_ratio_16x9);
                        View ratio1x1 = root.findViewById(R.id.ib_ratio_1x1);
                        View ratio4x3 = root.findViewById(R.id.ib_ratio_4x3);
                        View collage1x2 = root.findViewById(R.id.ib_collage_1x2);
                        View collage2x1 = root.findViewById(R.id.ib_collage_2x1);
                        View collage2x2 = root.findViewById(R.id.ib_collage_2x2);
                        View collage1x3 = root.findViewById(R.id.ib_collage_1x3);
                        View collage3x1 = root.findViewById(R.id.ib_collage_3x1);
                        View collage3x3 = root.findViewById(R.id.ib_collage_3x3);
                        ratio16x9.setVisibility(View.GONE);
                        ratio1x1.setVisibility(View.VISIBLE);
                        ratio4x3.setVisibility(View.GONE);
                        collage1x2.setVisibility(View.VISIBLE);
                        collage2x1.setVisibility(View.VISIBLE);
                        collage2x2.setVisibility(View.VISIBLE);
                        collage1x3.setVisibility(View.VISIBLE);
                        collage3x1.setVisibility(View.VISIBLE);
                        collage3x3.setVisibility(View.VISIBLE);
                    }
                }
            } else if (fragment != null) {
                View root = fragment.getView();
                if (root != null) {
                    View ratio16x9 = root.findViewById(R.id.ib_ratio_16x9);
                    View ratio1x1 = root.findViewById(R.id.ib_ratio_1x1);
                    View ratio4x3 = root.findViewById(R.id.ib_ratio_4x3);
                    View collage1x2 = root.findViewById(R.id.ib_collage_1x2);
                    View collage2x1 = root.findViewById(R.id.ib_collage_2x1);
                    View collage2x2 = root.findViewById(R.id.ib_collage_2x2);
                    View collage1x3 = root.findViewById(R.id.ib_collage_1x3);
                    View collage3x1 = root.findViewById(R.id.ib_collage_3x1);
                    View collage3x3 = root.findViewById(R.id.ib_collage_3x3);
                    ratio16x9.setVisibility(View.VISIBLE);
                    ratio1x1.setVisibility(View.VISIBLE);
                    ratio4x3.setVisibility(View.VISIBLE);
                    collage1x2.setVisibility(View.GONE);
                    collage2x1.setVisibility(View.GONE);
                    collage2x2.setVisibility(View.GONE);
                    collage1x3.setVisibility(View.GONE);
                    collage3x1.setVisibility(View.GONE);
                    collage3x3.setVisibility(View.GONE);
                }
                return;
            }
        }
    }

    static void toggleStraighten(MainMixActivity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        // The label is set to the new state first, and then the flipped value is stored.
        boolean straightenOn = preferences.getBoolean("preference_straighten", false);
        if (straightenOn) {
            activity.settingStates.set(10, "straighten_off");
        } else {
            activity.settingStates.set(10, "straighten_on");
        }
        activity.filterAdapter.menuAdapter.refresh();
        editor.putBoolean("preference_straighten", !straightenOn);
        editor.apply();
    }

    static void toggleZoomLens(MainMixActivity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        boolean zoomLensOn = preferences.getBoolean("preference_photo_zoom_lens", false);
        if (zoomLensOn) {
            activity.settingStates.set(11, "zoom_lens_off");
        } else {
            activity.settingStates.set(11, "zoom_lens_on");
            // When the zoom lens is switched on, any applied effect is cleared. Switching it off
            // leaves effects alone.
            if (activity.effectApplied) {
                activity.clearEffect();
            }
        }
        activity.filterAdapter.menuAdapter.refresh();
        editor.putBoolean("preference_photo_zoom_lens", !zoomLensOn);
        editor.apply();
        // apply() updates the in-memory preferences right away, so updateZoomLens already sees the
        // new value even though the disk write is asynchronous.
        activity.updateZoomLens();
    }

    static void toggleNightScene(MainMixActivity activity) {
        // Nothing happens unless firstResume is set. Each call appends the controller's ISO list
        // to supportedIsoValues again.
        if (activity.firstResume) {
            try {
                if (activity.glController != null) {
                    List<String> isoValues = activity.glController.isoValues;
                    if (isoValues != null) {
                        for (String iso : isoValues) {
                            activity.supportedIsoValues.add(iso);
                        }
                    }
                }
            } catch (Exception ignored) {}
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor editor = preferences.edit();
            if (preferences.getBoolean("preference_photo_night_scene", false)) {
                activity.settingStates.set(12, "night_off");
                if (activity.supportedIsoValues.size() > 0) {
                    // Turning night scene off stores the first ISO entry. Preview settings are
                    // reapplied only when a real ISO value was written.
                    editor.putString("preference_photo_night_scene_iso_value", activity.supportedIsoValues.get(0));
                    editor.putBoolean("preference_photo_night_scene", false);
                    editor.apply();
                    activity.glController.preview.applySettings();
                } else {
                    // With no known ISO values, "auto" is stored and the preview is not
                    // re-applied.
                    editor.putString("preference_photo_night_scene_iso_value", "auto");
                    editor.putBoolean("preference_photo_night_scene", false);
                    editor.apply();
                }
                activity.proModeLayout.setVisibility(View.GONE);
            } else {
                activity.hideFilterPanel();
                activity.settingStates.set(12, "night_on");
                if (activity.supportedIsoValues.size() > 0) {
                    // night scene uses the highest supported ISO
                    editor.putString("preference_photo_night_scene_iso_value",
                            activity.supportedIsoValues.get(activity.supportedIsoValues.size() - 1));
                    editor.putBoolean("preference_photo_night_scene", true);
                    editor.apply();
                    activity.glController.preview.applySettings();
                } else {
                    editor.putString("preference_photo_night_scene_iso_value", "auto");
                    editor.putBoolean("preference_photo_night_scene", true);
                    editor.apply();
                }
                ((TextView) activity.findViewById(R.id.tv_pro_mode))
                        .setText(activity.getResources().getString(R.string.more_night_scene));
                activity.proModeLayout.setVisibility(View.VISIBLE);
            }
            activity.filterAdapter.menuAdapter.refresh();
        }
    }

    static void updateFlashLayout(MainMixActivity activity) {
        try {
            // Outside modes 0 and 1 the flash row is always shown. In those two modes it is hidden
            // for the front camera. Any exception, such as a null glRender, leaves the visibility
            // unchanged.
            if (ModeIndicator.getCurrentMode() != 0 && ModeIndicator.getCurrentMode() != 1) {
                activity.findViewById(R.id.flash_layout).setVisibility(View.VISIBLE);
                return;
            }
            if (activity.glRender.isFrontCamera) {
                activity.findViewById(R.id.flash_layout).setVisibility(View.GONE);
                return;
            }
            activity.findViewById(R.id.flash_layout).setVisibility(View.VISIBLE);
            return;
        } catch (Exception ignored) {
            return;
        }
    }

    static void toggleVideoMode(MainMixActivity activity) {
        activity.prepareModeSwitch();
        activity.closeAllPanels();
        // The beauty indicator is hidden only when reduction, whitening and slimming are all off.
        if (!activity.reductionEnabled && !activity.isWhiteningOn() && !activity.isSlimmingOn()) {
            activity.hideBeautyIndicator();
        }
        activity.refreshModeViews();
        // collageEnabled is the flag this method toggles. When it is set, the method restores
        // photo-mode buttons; otherwise it sets the flag and switches to record buttons.
        if (activity.collageEnabled) {
            activity.collageEnabled = false;
            // In burst mode a running recording is stopped and the preview restored before the
            // flag is cleared.
            if (activity.burstMode) {
                activity.glRender.stopRecording();
                activity.restorePreview();
            }
            activity.burstMode = false;
            if (aspectRatio > 1.8) {
                activity.takePhotoButton.setImageResource(R.drawable.ic_take_photo_s8);
            } else {
                activity.takePhotoButton.setImageResource(R.drawable.ic_take_photo);
            }
            activity.floatingCameraButton.setImageResource(R.drawable.ic_take_photo);
            if (activity.glRender.isFrontCamera) {
                activity.flashButton.setVisibility(View.INVISIBLE);
            } else {
                activity.flashButton.setVisibility(View.VISIBLE);
            }
            // HDR returns as "hdr_off" only where the device reports support, otherwise as
            // "hdr_useless".
            if (activity.isHdrSupported()) {
                activity.settingStates.set(1, "hdr_off");
            } else {
                activity.settingStates.set(1, "hdr_useless");
            }
            activity.settingStates.set(9, "collage_off");
            activity.filterAdapter.menuAdapter.refresh();
            activity.videoSizeButton.setVisibility(View.GONE);
            return;
        }
        activity.collageEnabled = true;
        // Stickers and a running countdown are cleared when entering record mode.
        if (activity.hasStickers()) {
            activity.stickerView.clearStickers();
        }
        if (activity.isCountdownRunning()) {
            activity.cancelCountdown();
        }
        if (aspectRatio > 1.8) {
            activity.takePhotoButton.setImageResource(R.drawable.ic_record_s8);
        } else {
            activity.takePhotoButton.setImageResource(R.drawable.ic_record);
        }
        activity.floatingCameraButton.setImageResource(R.drawable.ic_record);
        // In record mode the flash button stays visible only if the torch flash mode is supported.
        if (!activity.glController.isFlashModeSupported("flash_torch")) {
            activity.flashButton.setVisibility(View.INVISIBLE);
        }
        // Collage is marked unusable while this mode is on.
        activity.settingStates.set(9, "collage_useless");
        activity.filterAdapter.menuAdapter.refresh();
        activity.videoSizeButton.setVisibility(View.VISIBLE);
        activity.applyVideoSettings();
    }

    static void finishRecording(MainMixActivity activity) {
        if (CameraApplication.isVideoRecording) {
            // The flag is cleared before anything else, so a second call made before the delayed
            // stop runs takes the not-recording branch.
            CameraApplication.isVideoRecording = false;
            if (activity.takePhotoButton != null) {
                if (aspectRatio > 1.8) {
                    activity.takePhotoButton.setImageResource(R.drawable.ic_record_s8);
                } else {
                    activity.takePhotoButton.setImageResource(R.drawable.ic_record);
                }
            }
            // A clip between 1200 and 10000 ms since recordingStartMillis is stopped at once.
            // Otherwise the stop is reposted to run 1900 ms after the start, e.g. 500 ms elapsed
            // gives a 1400 ms delay.
            if (System.currentTimeMillis() - activity.recordingStartMillis >= 1200L
                    && System.currentTimeMillis() - activity.recordingStartMillis <= 10000L) {
                activity.resetRecordTimer();
                activity.hideRecordingViews();
                if (activity.glController != null) {
                    activity.glController.stopRecording();
                    activity.restorePreview();
                }
            } else {
                // too short a clip: stop once the minimum length is reached
                activity.getWindow().getDecorView()
                        .postDelayed(new FinishRecordingRunnable(activity),
                        1900L - (System.currentTimeMillis() - activity.recordingStartMillis));
            }
        } else {
            // The not-recording path drops any queued 275 message before resetting the record
            // timer.
            activity.aliveProbe.removeMessages(275);
            activity.resetRecordTimer();
            activity.hideRecordingViews();
        }
        // This is cleared on every path, including when the stop is deferred.
        activity.isRecordPending = false;
    }

    static void resetShootingModes(MainMixActivity activity) {
        if (activity.isTimerPanelShown()) {
            activity.hideTimerPanel();
        }
        if (activity.effectApplied) {
            activity.clearEffect();
        }
        if (activity.moreButton.isSelected()) {
            activity.closeMoreMenu();
        }
        if (isColorTemperatureOn()) {
            activity.turnOffColorTemperature();
        }
        activity.focusLocked = false;
        activity.exposureLocked = false;
        // Locks are cleared now, and the rest of the reset is posted 100 ms later on the decor
        // view.
        activity.getWindow().getDecorView().postDelayed(new ModeResetRunnable(activity), 100L);
    }
}
