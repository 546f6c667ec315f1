package com.camera.mi9.function.main.ui;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.camera.mi9.function.main.effect.ColorListPanel;
import com.camera.mi9.function.main.effect.store.FilterPaths;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.util.LocationHelper;
import com.camera.mi9.function.main.util.SettingsStore;

import java.io.File;
import java.util.ArrayList;
import java.util.TimerTask;

public class MainMixActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener, View.OnTouchListener, com.camera.mi9.function.main.billing.listener.BillingListener, com.camera.mi9.function.main.effect.data.source.task.DataTask.Callback {
    /**
     * Static, so the last pointer position is shared by every instance of this activity.
     */
    public static float pointerX;
    public static float pointerY;
    public static MainMixActivity instance;
    public View maskView;
    SeekBar seekBar;
    boolean collageVisible;
    public boolean countdownStarted;
    public ImageButton videoSizeButton;
    com.camera.mi9.function.main.ui.FilterPanel filterPanel;
    com.camera.mi9.function.main.effect.EffectPanel effectPanel;
    com.camera.mi9.function.main.effect.EmojiPanel emojiAdapter;
    com.camera.mi9.function.main.effect.ColorPanel colorController;
    ColorListPanel colorAdapter;
    com.camera.mi9.function.main.effect.BeautyPanel beautyController;
    com.camera.mi9.function.main.effect.BrowPanel browEffectManager;
    com.camera.mi9.function.main.effect.ChinPanel chinEffectManager;
    ImageButton flashButton2;
    FrameLayout collageContainer;
    ImageButton leftTabButton;
    ImageButton rightTabButton;
    int filterPosition;
    private OrientationEventListener orientationListener;
    boolean locationVisible;
    ImageView locationIcon;
    ImageView uhdIcon;
    ImageView fhdIcon;
    ImageView hdIcon;
    ImageView oneToOneIcon;
    ImageView vgaIcon;
    TextView uhdLabel;
    TextView fhdLabel;
    TextView hdLabel;
    TextView oneToOneLabel;
    TextView vgaLabel;
    private Sensor lightSensor;
    private SensorManager sensorManager;
    RelativeLayout zoomLensLayout;
    LinearLayout rearZoomLayout;
    LinearLayout frontZoomLayout;
    public com.camera.mi9.function.main.glessential.CameraController glController;
    public ImageButton shutterButton;
    ImageButton optionButton;
    public com.camera.mi9.function.main.ui.OverlayController overlayController;
    public SettingsStore settingsStore;
    public GLRender glRender;
    com.camera.mi9.function.main.effect.store.model.EffectItem currentEffect2 = null;
    public boolean burstMode = false;
    public boolean effectApplied = false;
    /**
     * This list is reused and cleared on each resume before the filter names are read again.
     */
    ArrayList<String> nameList = new ArrayList<>();
    boolean exiting = false;

    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(final ArrayList<View> arrayList) {
            // The adapter keeps the caller's list, not a copy. Positions index straight into it,
            // so the list must not change while pages are attached.
            views = arrayList;
        }

        @Override
        public final boolean isViewFromObject(final View view, final Object obj) {
            // instantiateItem returns the page view itself, so a page matches its key only by
            // identity.
            return view == obj;
        }

        @Override
        public final int getCount() {
            return views.size();
        }

        @Override
        public final void destroyItem(final ViewGroup viewGroup, final int n, final Object o) {
            // The view is looked up by position, not from the passed object, so it relies on the
            // list order staying fixed.
            viewGroup.removeView(views.get(n));
        }

        @Override
        public final Object instantiateItem(final ViewGroup viewGroup, final int n) {
            final View view = views.get(n);
            viewGroup.addView(view);
            return view;
        }
    }

    final class HideBadgeTask extends TimerTask {
        private HideBadgeTask() {}

        @Override
        public final void run() {
            // TimerTask runs on the timer's thread. Hiding the hint is posted to the UI thread
            // because views may only be changed there.
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // The hint is cancelled and hidden only while hintTask is set, so a tick
                    // arriving after hintTask was cleared does nothing.
                    if (MainMixActivity.this.hintTask != null) {
                        MainMixActivity.cancelHintTimer(MainMixActivity.this);
                        MainMixActivity.this.hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideTipTask extends TimerTask {
        private HideTipTask() {}

        @Override
        public final void run() {
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Same guard as the other hint tasks: it acts only while hintTask is set, and
                    // always on the UI thread.
                    if (MainMixActivity.this.hintTask != null) {
                        MainMixActivity.cancelHintTimer(MainMixActivity.this);
                        MainMixActivity.this.hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideOverlayTask extends TimerTask {
        private HideOverlayTask() {}

        @Override
        public final void run() {
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // The hint is hidden on the UI thread and only while hintTask is still set.
                    if (MainMixActivity.this.hintTask != null) {
                        MainMixActivity.cancelHintTimer(MainMixActivity.this);
                        MainMixActivity.this.hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideLabelTask extends TimerTask {
        private HideLabelTask() {}

        @Override
        public final void run() {
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // The hint is hidden on the UI thread and only while hintTask is still set.
                    if (MainMixActivity.this.hintTask != null) {
                        MainMixActivity.cancelHintTimer(MainMixActivity.this);
                        MainMixActivity.this.hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class AlignPendingTask extends TimerTask {
        @Override
        public final void run() {
            // The countdown is hidden on the UI thread because this task runs on the timer's
            // thread.
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // hideCountdown runs only while countdownTask is set, so a task firing after
                    // countdownTask was cleared has no effect.
                    if (MainMixActivity.this.countdownTask != null) {
                        MainMixActivity.this.hideCountdown();
                    }
                }
            });
        }
    }

    final class ClockTickTask extends TimerTask {
        private ClockTickTask() {}

        @Override
        public final void run() {
            // The tick is passed to uiHandler rather than touching views from the timer thread. It
            // is dropped while the handler is null.
            if (MainMixActivity.this.uiHandler != null) {
                // 273: clock tick message
                MainMixActivity.this.uiHandler.sendEmptyMessage(273);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume clears the exiting flag.
        exiting = false;
        try {
            // If registering the light sensor listener fails, the failure is ignored and the rest
            // of resume still runs.
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_UI);
        } catch (Exception e) {
        }
        // Location updates are requested only when the "preference_location_tags" setting is on.
        // It defaults to off.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_location_tags", false)) {
            LocationHelper.requestUpdates(getApplicationContext());
        }
        // Resume the camera preview and refresh the UI state shortly after the window is back
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Any exception in this block is swallowed. A failure partway through leaves every
                // later refresh step in this runnable undone for this resume.
                try {
                    if (orientationListener != null) {
                        orientationListener.enable();
                    }
                    if (glController != null) {
                        final com.camera.mi9.function.main.glessential.CameraController glController1 = glController;
                        // paused is cleared before the surface view and the camera are resumed.
                        glController1.paused = false;
                        if (glController1.surfaceView != null) {
                            glController1.surfaceView.onResume();
                        }
                        if (glController1.glRender != null) {
                            final GLRender glEssential = glController1.glRender;
                            // An open camera is stopped and released before it is opened again, so
                            // it is never opened twice. The preview restarts with the same facing
                            // as before.
                            if (glEssential.cameraController.isOpened) {
                                glEssential.cameraController.stopPreview();
                                glEssential.cameraController.releaseCamera();
                            }
                            glEssential.cameraController.openCamera(glEssential.isFrontCamera);
                            glEssential.cameraController.startPreview();
                            // The third argument is true only for the rear camera and false for
                            // the front camera.
                            if (!glEssential.isFrontCamera) {
                                glEssential.setRotationFlags(glEssential.cameraController.displayRotation, glEssential.isFrontCamera, true);
                            } else {
                                glEssential.setRotationFlags(glEssential.cameraController.displayRotation, glEssential.isFrontCamera, false);
                            }
                            // ready is cleared before the "show_camera_preview" broadcast, so
                            // receivers see the renderer as not ready until it sets the flag
                            // again.
                            glEssential.ready = false;
                            LocalBroadcastManager.getInstance(CameraApplication.getContext()).sendBroadcast(new Intent("show_camera_preview"));
                        }
                        // resumeRunnable runs synchronously here, after the camera has been
                        // reopened.
                        if (glController1.resumeHandler != null) {
                            glController1.resumeHandler.resumeRunnable.run();
                        }
                    }
                    overlayController.refresh();
                    // While the collage is visible, neither the pending preview nor the flash mode
                    // is touched. A pending preview takes the place of the flash update.
                    if (!collageVisible) {
                        if (hasPendingPreview()) {
                            restorePendingPreview(MainMixActivity.this);
                        } else {
                            updateFlashMode();
                        }
                    }
                    restoreEffects(MainMixActivity.this);
                    updateGalleryThumbnail();
                    // The scene buttons, the icons and the location icon are refreshed only in
                    // this mode. The location icon is shown only when locationVisible is set and
                    // the view exists.
                    if (isOkGoogleMode()) {
                        updateSceneButtons(MainMixActivity.this);
                        applyOkGoogleIcons();
                        if (locationVisible && locationIcon != null) {
                            locationIcon.setVisibility(View.VISIBLE);
                        }
                    }
                    refreshHdrState(MainMixActivity.this);
                    refreshPhotoOptions(MainMixActivity.this);
                    updateZoomLensVisibility();
                    // The pending flag is cleared only after a notice was actually shown. If
                    // storage is neither low nor full, it stays pending for a later resume.
                    if (CameraApplication.storageNoticePending) {
                        if (CameraApplication.storageLow || CameraApplication.storageFull) {
                            showStorageNotice(MainMixActivity.this);
                            CameraApplication.storageNoticePending = false;
                        }
                    }
                    MainMixActivity.this.updateVideoSizeIcons();
                    // The panel adapters are refreshed only for panels that have been created.
                    if (MainMixActivity.this.filterPanel != null) {
                        MainMixActivity.this.filterPanel.adapter.refresh();
                    }
                    if (MainMixActivity.this.effectPanel != null) {
                        MainMixActivity.this.effectPanel.adapter.refresh();
                    }
                } catch (Exception ignored) {
                }
            }
        }, 200);
        // When an effect is applied the list is rebuilt and the current effect's entry is
        // reselected. Otherwise chinEffectManager is reset first, so no earlier selection survives
        // the reload.
        if(effectApplied) {
            try {
                nameList.clear();
                nameList.add("delete");
                // Each file name in the filter root becomes one entry after the leading "delete".
                // A missing root, or a path that is not a directory, leaves only "delete" before
                // padding.
                File filterPath=new File(FilterPaths.getRootPath());
                if(filterPath.exists()&&filterPath.isDirectory()){
                    File[] listFiles=filterPath.listFiles();
                    if(listFiles.length>0) {
                        for (int j = 0; j < listFiles.length; j++) {
                            nameList.add(listFiles[j].getName());
                        }
                    }
                }
                // pad the list to at least 20 entries
                if(nameList.size()<20){
                    // With 3 files in the filter root the list holds "delete" plus 3 names (4
                    // entries), so missing is 16 and sixteen "null" entries bring it to 20. With
                    // 19 or more files nothing is added.
                    int missing=20-nameList.size();
                    for(int i=0;i<missing;i++){
                        nameList.add("null");
                    }
                }
                chinEffectManager.setItems(nameList);
                boolean exist=false;
                if(nameList.size()>0){
                    for(int i=0;i<nameList.size();i++){
                        // The match is a substring test, so a name that is part of a longer file
                        // name also counts. The "delete" and "null" entries are searched too.
                        if(currentEffect2!=null&&nameList.get(i).contains(currentEffect2.name)){
                            exist=true;
                        }
                    }
                    // With no matching entry, or with currentEffect2 null, the collage container
                    // is clicked and every effect panel is reset, so nothing stays selected.
                    if(!exist){
                        collageContainer.performClick();
                        emojiAdapter.reset();
                        colorController.reset();
                        colorAdapter.reset();
                        beautyController.reset();
                        browEffectManager.reset();
                        chinEffectManager.reset();
                        return;
                    }
                    // Only the first entry that matches is selected. Index 0 is always "delete",
                    // so the k-th file of the listing sits at index k + 1.
                    for(int i=0;i<nameList.size();i++){
                        if(currentEffect2!=null&&nameList.get(i).contains(currentEffect2.name)){
                            chinEffectManager.select(i);
                            return;
                        }
                    }
                    return;
                }else{
                    collageContainer.performClick();
                    emojiAdapter.reset();
                    colorController.reset();
                    colorAdapter.reset();
                    beautyController.reset();
                    browEffectManager.reset();
                    chinEffectManager.reset();
                }
            }catch (Exception ex){
            }
        }else{
            try {
                chinEffectManager.reset();
                nameList.clear();
                nameList.add("delete");
                File filterPath=new File(FilterPaths.getRootPath());
                if(filterPath.exists()&&filterPath.isDirectory()){
                    File[] listFiles=filterPath.listFiles();
                    if(listFiles.length>0) {
                        for (int j = 0; j < listFiles.length; j++) {
                            nameList.add(listFiles[j].getName());
                        }
                    }
                }
                // pad the list to at least 20 entries
                if(nameList.size()<20){
                    int missing=20-nameList.size();
                    for(int i=0;i<missing;i++){
                        nameList.add("null");
                    }
                }
                chinEffectManager.setItems(nameList);
            }catch (Exception ex){
            }
        }
    }

    final void updateVideoSizeIcons() {
        // The icons are updated only in modes 4 and 5. In any other mode this method changes
        // nothing.
        if (com.camera.mi9.function.main.indicator.ModeIndicator.getCurrentMode() == 4 || com.camera.mi9.function.main.indicator.ModeIndicator.getCurrentMode() == 5) {
            if (glRender.isFrontCamera) {
                String size;
                // For the front camera the default size is VGA when getTotalMemory() is 1024 or
                // less, and HD above that. A stored preference always wins over the default.
                if (CameraApplication.getTotalMemory() <= 1024) {
                    size = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext()).getString("front_camera_video_size", "video_size_vga");
                } else {
                    size = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext()).getString("front_camera_video_size", "video_size_hd");
                }
                if (size != null) {
                    if (size.equals("video_size_fhd")) {
                        MainMixActivity.this.videoSizeButton.setImageResource(com.camera.mi9.R.drawable.ic_video_fhd);
                        MainMixActivity.this.fhdIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_fhd_sel);
                        MainMixActivity.this.oneToOneIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_1_1);
                        MainMixActivity.this.hdIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_hd);
                        MainMixActivity.this.vgaIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_vga);
                        // -256 is opaque yellow (0xFFFFFF00) and marks the selected size. -1 is
                        // opaque white (0xFFFFFFFF) for the others.
                        MainMixActivity.this.fhdLabel.setTextColor(-256);
                        MainMixActivity.this.oneToOneLabel.setTextColor(-1);
                        MainMixActivity.this.hdLabel.setTextColor(-1);
                        MainMixActivity.this.vgaLabel.setTextColor(-1);
                    } else if (size.equals("video_size_1_1")) {
                        MainMixActivity.this.videoSizeButton.setImageResource(com.camera.mi9.R.drawable.ic_video_1_1);
                        MainMixActivity.this.fhdIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_fhd);
                        MainMixActivity.this.oneToOneIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_1_1_sel);
                        MainMixActivity.this.hdIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_hd);
                        MainMixActivity.this.vgaIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_vga);
                        MainMixActivity.this.fhdLabel.setTextColor(-1);
                        MainMixActivity.this.oneToOneLabel.setTextColor(-256);
                        MainMixActivity.this.hdLabel.setTextColor(-1);
                        MainMixActivity.this.vgaLabel.setTextColor(-1);
                    } else if (size.equals("video_size_hd")) {
                        MainMixActivity.this.videoSizeButton.setImageResource(com.camera.mi9.R.drawable.ic_video_hd);
                        MainMixActivity.this.fhdIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_fhd);
                        MainMixActivity.this.oneToOneIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_1_1);
                        MainMixActivity.this.hdIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_hd_sel);
                        MainMixActivity.this.vgaIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_vga);
                        MainMixActivity.this.fhdLabel.setTextColor(-1);
                        MainMixActivity.this.oneToOneLabel.setTextColor(-1);
                        MainMixActivity.this.hdLabel.setTextColor(-256);
                        MainMixActivity.this.vgaLabel.setTextColor(-1);
                    } else if (size.equals("video_size_vga")) {
                        MainMixActivity.this.videoSizeButton.setImageResource(com.camera.mi9.R.drawable.ic_video_vga);
                        MainMixActivity.this.fhdIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_fhd);
                        MainMixActivity.this.oneToOneIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_1_1);
                        MainMixActivity.this.hdIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_hd);
                        MainMixActivity.this.vgaIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_vga_sel);
                        MainMixActivity.this.fhdLabel.setTextColor(-1);
                        MainMixActivity.this.oneToOneLabel.setTextColor(-1);
                        MainMixActivity.this.hdLabel.setTextColor(-1);
                        MainMixActivity.this.vgaLabel.setTextColor(-256);
                    }
                    // A stored value that matches none of the four front sizes leaves every icon
                    // and label as it was.
                    return;
                }
                // A null size falls through to the VGA-selected state.
                MainMixActivity.this.videoSizeButton.setImageResource(com.camera.mi9.R.drawable.ic_video_vga);
                MainMixActivity.this.fhdIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_fhd);
                MainMixActivity.this.oneToOneIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_1_1);
                MainMixActivity.this.hdIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_hd);
                MainMixActivity.this.vgaIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_vga_sel);
                MainMixActivity.this.fhdLabel.setTextColor(-1);
                MainMixActivity.this.oneToOneLabel.setTextColor(-1);
                MainMixActivity.this.hdLabel.setTextColor(-1);
                MainMixActivity.this.vgaLabel.setTextColor(-256);

            } else {
                String size;
                if (CameraApplication.getTotalMemory() <= 1024) {
                    // Rear default tiers: 1024 or less gives VGA, above 1024 up to 2048 gives HD,
                    // and above 2048 gives FHD. For example, 1536 picks HD and 3072 picks FHD.
                    size = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext()).getString("rear_camera_video_size", "video_size_vga");
                } else if (CameraApplication.getTotalMemory() > 1024 && CameraApplication.getTotalMemory() <= 2048) {
                    size = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext()).getString("rear_camera_video_size", "video_size_hd");
                } else {
                    size = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext()).getString("rear_camera_video_size", "video_size_fhd");
                }
                if (size != null) {
                    // Only the rear camera offers UHD. The front branch never touches the UHD icon
                    // or label.
                    if (size.equals("video_size_uhd")) {
                        MainMixActivity.this.videoSizeButton.setImageResource(com.camera.mi9.R.drawable.ic_video_uhd);
                        MainMixActivity.this.uhdIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_uhd_sel);
                        MainMixActivity.this.fhdIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_fhd);
                        MainMixActivity.this.oneToOneIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_1_1);
                        MainMixActivity.this.hdIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_hd);
                        MainMixActivity.this.vgaIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_vga);
                        MainMixActivity.this.uhdLabel.setTextColor(-256);
                        MainMixActivity.this.fhdLabel.setTextColor(-1);
                        MainMixActivity.this.oneToOneLabel.setTextColor(-1);
                        MainMixActivity.this.hdLabel.setTextColor(-1);
                        MainMixActivity.this.vgaLabel.setTextColor(-1);
                    } else if (size.equals("video_size_fhd")) {
                        MainMixActivity.this.videoSizeButton.setImageResource(com.camera.mi9.R.drawable.ic_video_fhd);
                        MainMixActivity.this.uhdIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_uhd);
                        MainMixActivity.this.fhdIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_fhd_sel);
                        MainMixActivity.this.oneToOneIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_1_1);
                        MainMixActivity.this.hdIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_hd);
                        MainMixActivity.this.vgaIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_vga);
                        MainMixActivity.this.uhdLabel.setTextColor(-1);
                        MainMixActivity.this.fhdLabel.setTextColor(-256);
                        MainMixActivity.this.oneToOneLabel.setTextColor(-1);
                        MainMixActivity.this.hdLabel.setTextColor(-1);
                        MainMixActivity.this.vgaLabel.setTextColor(-1);
                    } else if (size.equals("video_size_1_1")) {
                        MainMixActivity.this.videoSizeButton.setImageResource(com.camera.mi9.R.drawable.ic_video_1_1);
                        MainMixActivity.this.uhdIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_uhd);
                        MainMixActivity.this.fhdIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_fhd);
                        MainMixActivity.this.oneToOneIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_1_1_sel);
                        MainMixActivity.this.hdIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_hd);
                        MainMixActivity.this.vgaIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_vga);
                        MainMixActivity.this.uhdLabel.setTextColor(-1);
                        MainMixActivity.this.fhdLabel.setTextColor(-1);
                        MainMixActivity.this.oneToOneLabel.setTextColor(-256);
                        MainMixActivity.this.hdLabel.setTextColor(-1);
                        MainMixActivity.this.vgaLabel.setTextColor(-1);
                    } else if (size.equals("video_size_hd")) {
                        MainMixActivity.this.videoSizeButton.setImageResource(com.camera.mi9.R.drawable.ic_video_hd);
                        MainMixActivity.this.uhdIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_uhd);
                        MainMixActivity.this.fhdIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_fhd);
                        MainMixActivity.this.oneToOneIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_1_1);
                        MainMixActivity.this.hdIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_hd_sel);
                        MainMixActivity.this.vgaIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_vga);
                        MainMixActivity.this.uhdLabel.setTextColor(-1);
                        MainMixActivity.this.fhdLabel.setTextColor(-1);
                        MainMixActivity.this.oneToOneLabel.setTextColor(-1);
                        MainMixActivity.this.hdLabel.setTextColor(-256);
                        MainMixActivity.this.vgaLabel.setTextColor(-1);
                    } else if (size.equals("video_size_vga")) {
                        MainMixActivity.this.videoSizeButton.setImageResource(com.camera.mi9.R.drawable.ic_video_vga);
                        MainMixActivity.this.uhdIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_uhd);
                        MainMixActivity.this.fhdIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_fhd);
                        MainMixActivity.this.oneToOneIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_1_1);
                        MainMixActivity.this.hdIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_hd);
                        MainMixActivity.this.vgaIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_vga_sel);
                        MainMixActivity.this.uhdLabel.setTextColor(-1);
                        MainMixActivity.this.fhdLabel.setTextColor(-1);
                        MainMixActivity.this.oneToOneLabel.setTextColor(-1);
                        MainMixActivity.this.hdLabel.setTextColor(-1);
                        MainMixActivity.this.vgaLabel.setTextColor(-256);
                    }
                    // A stored value that matches none of the five rear sizes leaves every icon
                    // and label unchanged.
                    return;
                }
                MainMixActivity.this.videoSizeButton.setImageResource(com.camera.mi9.R.drawable.ic_video_vga);
                MainMixActivity.this.uhdIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_uhd);
                MainMixActivity.this.fhdIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_fhd);
                MainMixActivity.this.oneToOneIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_1_1);
                MainMixActivity.this.hdIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_hd);
                MainMixActivity.this.vgaIcon.setImageResource(com.camera.mi9.R.drawable.ic_video_item_vga_sel);
                MainMixActivity.this.uhdLabel.setTextColor(-1);
                MainMixActivity.this.fhdLabel.setTextColor(-1);
                MainMixActivity.this.oneToOneLabel.setTextColor(-1);
                MainMixActivity.this.hdLabel.setTextColor(-1);
                MainMixActivity.this.vgaLabel.setTextColor(-256);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The floating button's position is written on every stop, so the last position survives
        // until the next time the view is read. The cast assumes the view with this id is a
        // FloatingCameraButton.
        final FloatingCameraButton floatingCameraButton = (FloatingCameraButton) findViewById(com.camera.mi9.R.id.floating_camera_button);
        // Each coordinate is saved with its own editor and apply(), so the two writes are
        // committed separately.
        PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).edit().putFloat("float_button_position_x", floatingCameraButton.getFloatButtonPositionX()).apply();
        PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).edit().putFloat("float_button_position_y", floatingCameraButton.getFloatButtonPositionY()).apply();
    }

    final void updateZoomLensVisibility() {
        // The lens bar is hidden in modes 0 and 1 and in burst mode.
        if (com.camera.mi9.function.main.indicator.ModeIndicator.getCurrentMode() == 0 || com.camera.mi9.function.main.indicator.ModeIndicator.getCurrentMode() == 1 || burstMode) {
            if (MainMixActivity.this.zoomLensLayout != null) {
                MainMixActivity.this.zoomLensLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            if (zoomLensLayout!= null && !burstMode) {
                // While flashButton2 is selected, the lens bar's visibility is left as it was
                // rather than forced visible.
                if(!flashButton2.isSelected()) {
                    zoomLensLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        // show the zoom lens bar matching the active camera
        if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_photo_zoom_lens", true)) {
            // The "preference_photo_zoom_lens" setting defaults to on. Exactly one of the front
            // and rear bars is shown, matching glRender.isFrontCamera.
            if (glRender.isFrontCamera) {
                if (rearZoomLayout != null) {
                    rearZoomLayout.setVisibility(View.GONE);
                }
                if (frontZoomLayout != null) {
                    frontZoomLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (rearZoomLayout != null) {
                    rearZoomLayout.setVisibility(View.VISIBLE);
                }
                if (frontZoomLayout != null) {
                    frontZoomLayout.setVisibility(View.GONE);
                }
            }
        }else {

            // With the preference off, both bars are hidden whatever the camera facing.
            if (rearZoomLayout != null) {
                rearZoomLayout.setVisibility(View.GONE);
            }
            if (frontZoomLayout != null) {
                frontZoomLayout.setVisibility(View.GONE);
            }
        }
    }

}
