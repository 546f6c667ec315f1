package com.camera.mi9.main.ui;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import camera.filter.app.core.action.CameraActionHost;
import camera.filter.app.core.device.CameraHolder;
import camera.filter.app.core.effect.params.render.node.ParamEffectNode;
import app.effect.resource.EffectRegistry;
import camera.filter.app.core.gpu.filters.ReductionEffect;
import camera.filter.app.core.util.SystemUiUtils;
import app.base.common.helpers.StaticHelpers;
import com.applovin.mediation.MaxAdListener;
import com.camera.mi9.R;
import com.camera.mi9.main.flyu.DownloadEffectAdapter;
import com.camera.mi9.main.flyu.EffectAdapter;
import com.camera.mi9.main.flyu.OnlineEffectAdapter;
import com.camera.mi9.main.flyu.OnlineFrameEffectAdapter;
import com.camera.mi9.main.flyu.OnlineGlassesEffectAdapter;
import com.camera.mi9.main.flyu.OnlineNewEffectAdapter;
import com.camera.mi9.main.flyu.OnlineScenesEffectAdapter;
import com.camera.mi9.main.flyu.OnlineSummerEffectAdapter;
import com.camera.mi9.main.glessential.GLRender;
import com.camera.mi9.main.loading.RotateLoading;
import com.camera.mi9.main.ui.module.CircleProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimerTask;

/**
 * Camera screen that owns the effect toggles and the beauty panels. HDR, tilt shift and reduction
 * are kept mutually exclusive: enabling one turns the others off. settingValues index 7 holds the
 * tilt shift state and index 8 the reduction state.
 */
public class MainCameraMi14UltraActivity extends AppCompatActivity implements ParamEffectNode.ParamEffectListener, View.OnClickListener, View.OnTouchListener, SensorEventListener, CameraActionHost.CameraActionListener, MaxAdListener {
    public TimerTask autoHideTask;
    public FrameLayout beautyLevelNoneLayout;
    public FrameLayout toneLevelNoneLayout;
    public ImageButton beautyButton;
    public FrameLayout faceLiftLevelNoneLayout;
    public FrameLayout bigEyesLevelNoneLayout;
    public ImageButton galleryButton;
    public ImageView beautyNoneIcon;
    public ImageView toneNoneIcon;
    public ImageView faceLiftNoneIcon;
    public ImageView bigEyesNoneIcon;
    public TimerTask hideHintTask;
    public TextView beautyLevel1Text;
    public TextView beautyLevel2Text;
    public File outputFile;
    public TextView beautyLevel3Text;
    public boolean awaitingGallery;
    public TextView beautyLevel4Text;
    public boolean captureReady;
    public TextView beautyLevel5Text;
    public TextView faceLiftLevel1Text;
    public TextView faceLiftLevel2Text;
    public TextView faceLiftLevel3Text;
    public TextView faceLiftLevel4Text;
    public ImageButton isoButton;
    public TextView faceLiftLevel5Text;
    public FrameLayout previewContainer;
    public ImageButton colorButton;
    public TextView bigEyesLevel1Text;
    public SystemUiUtils bottomPanel;
    public ImageButton modeButton;
    public List<String> settingValues;
    public TextView bigEyesLevel2Text;
    public ValueAnimator colorPulseAnimator;
    public TextView bigEyesLevel3Text;
    public TextView bigEyesLevel4Text;
    public CameraHolder cameraController2;
    public EffectAdapter effectAdapter;
    public LinearLayout adjustLayout;
    public TextView bigEyesLevel5Text;
    public TextView toneLevel1Text;
    public OnlineEffectAdapter onlineEffectAdapter;
    public TextView toneLevel2Text;
    public boolean filtersActive;
    public TextView toneLevel3Text;
    public OnlineGlassesEffectAdapter onlineGlassesAdapter;
    public TextView toneLevel4Text;
    public RecyclerView effectRecycler3;
    public OnlineScenesEffectAdapter onlineScenesAdapter;
    public TextView toneLevel5Text;
    public OnlineFrameEffectAdapter onlineFrameAdapter;
    public OnlineNewEffectAdapter onlineNewAdapter;
    public OnlineSummerEffectAdapter onlineSummerAdapter;
    public DownloadEffectAdapter downloadAdapter;
    public View separatorView;
    public View overlayView;
    public MarqueeTextView isoLabel;
    public View faceLiftPointView;
    public View bigEyesIndicator;
    public LinearLayout toolbarLayout;
    public TextView temperatureLabel;
    public LinearLayoutManager effectLayoutManager3;
    public LinearLayoutManager effectLayoutManager4;
    public LinearLayoutManager effectLayoutManager5;
    public FrameLayout bottomBarFrame;
    public CircleProgressBar progressBar;
    public ImageView flashIcon;
    public ImageButton beautyButton2;
    public int beautyLevel;
    public int pendingExposureValue;
    public GLRender glRender;
    public LinearLayout whiteBalanceLayout;
    public RotateLoading loadingView;
    public EffectRegistry.EffectResource currentFilter2 = null;
    public EffectRegistry.EffectItem currentGlassesItem = null;
    public EffectRegistry.BeautyEffect cameraCallback = null;
    public boolean beautySuspended = false;
    public boolean faceDetectEnabled = false;
    public boolean aiMode = false;
    public volatile int autoFocusState = 0;
    public boolean isoActive = false;
    public int beautyTickCount = 0;
    public ArrayList<String> effectHistory = new ArrayList<>();
    public volatile int beautyPanelState = 0;
    public boolean beautySmoothOn = true;
    public boolean beautyOtherOn = false;
    public boolean beautyAuxOn = false;
    public boolean beautyFlag = false;

    /**
     * Pager whose pages are the views themselves. The list is read on every call, so changing it
     * needs notifyDataSetChanged on the pager.
     */
    public class ViewListPagerAdapter extends PagerAdapter {
        public ArrayList<View> views;

        public ViewListPagerAdapter(ArrayList<View> arrayList) {
            this.views = arrayList;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            viewGroup.removeView(this.views.get(i));
        }

        @Override
        public int getCount() {
            return this.views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            // A view can have only one parent, so the same instance must not appear twice in the
            // list. addView would throw.
            View view = this.views.get(i);
            viewGroup.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // The page object is the view itself, so identity is the correct match.
            return view == obj;
        }
    }

    /**
     * Turns reduction on. HDR and both tilt shift variants are switched off first, and each
     * variant is cleared through disableTiltShift.
     */
    public void enableReduction() {
        filtersActive = true;
        this.restoreCollageControls();
        if (this.isHdrOn()) {
            this.disableHdr();
        }
        if (this.isTiltShiftOn()) {
            this.disableTiltShift();
        }
        if (this.isTiltLineShift()) {
            this.disableTiltShift();
        }
        // settingValues must already hold at least nine entries, or set throws
        // IndexOutOfBoundsException.
        settingValues.set(8, "reduction_on");
        GLRender renderer = this.cameraController2.renderer;
        ReductionEffect reductionEffect = new ReductionEffect(CameraMi14UltraApplication.appContext);
        // Installs the reduction effect in slot 0 of the renderer's effect chain.
        renderer.effectChain.setEffect(reductionEffect, 0);
        this.refreshEffects();
        if (galleryButton != null) {
            galleryButton.setVisibility(View.INVISIBLE);
        }
        this.refreshControls();
        // Unlike galleryButton, bottomBarFrame is not null-checked, so it must be initialised
        // before this runs.
        bottomBarFrame.setVisibility(View.INVISIBLE);
    }

    /**
     * Only acts while the panel is shown. The state is reset to 0 even when no hint task is
     * pending.
     */
    public void cancelPendingTask() {
        if (this.isPanelShown()) {
            if (this.hideHintTask != null) {
                this.hideHintTask.cancel();
                this.hideHintTask = null;
            }
            beautyPanelState = 0;
        }
    }

    /**
     * Turns tilt shift on and switches HDR and reduction off.
     */
    public void enableTiltShift() {
        if (this.isPhotoMode()) {
            // The tilt shift preference is persisted only in photo mode. In other modes the
            // setting applies to this session only.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putBoolean("preference_color_temperature_tilt_shift", true);
            editor.apply();
        }
        if (this.isHdrOn()) {
            this.disableHdr();
        }
        if (filtersActive) {
            this.disableReduction();
        }
        // Same settingValues precondition as in enableReduction, with index 7 instead of 8.
        settingValues.set(7, "tilt_shift_on");
        this.cameraController2.setTiltShift(true);
        this.refreshEffects();
    }

    /**
     * Only acts while the timer is running. autoFocusState is reset to 0 even when no task is
     * pending.
     */
    public void cancelBeautyTimer() {
        if (this.isTimerRunning()) {
            if (this.autoHideTask != null) {
                this.autoHideTask.cancel();
                this.autoHideTask = null;
            }
            this.autoFocusState = 0;
        }
    }

    /**
     * Appends the paths in the folder to effectHistory. The list is not cleared first, so earlier
     * entries remain.
     */
    public void loadFileList(String path) {
        try {
            File[] files = new File(path).listFiles();
            // Directories first, then files by numeric name, largest first
            Collections.sort(Arrays.asList(files), new Comparator() {
                @Override
                public int compare(Object oj, Object oj2) {
                    // A name with no dot makes substring(0, -1) throw. A name whose stem is not an
                    // integer makes valueOf throw. The inner catch turns both cases into 1.
                    File file1 = (File) oj;
                    File file2 = (File) oj2;
                    try {
                        // Example: "3.png", "10.png" and "2.png" sort as 10, 3, 2.
                        return (file1.isDirectory() && file2.isFile()) || (!(file1.isFile() && file2.isDirectory()) && Integer.valueOf(file1.getName().substring(0, file1.getName().lastIndexOf("."))).intValue() > Integer.valueOf(file2.getName().substring(0, file2.getName().lastIndexOf("."))).intValue()) ? -1 : 1;
                    } catch (Exception e) {
                        return 1;
                    }
                }
            });
            // Arrays.asList is a view over files, so the sort above reordered files itself.
            int length = files.length;
            for (int i = 0; i < length; i++) {
                effectHistory.add(files[i].getAbsolutePath());
            }
            // This reverses the whole list, including entries that were there before the call.
            // With the example above the new paths end up in the order 2, 3, 10.
            Collections.reverse(effectHistory);
        } catch (Exception e) {
            // Fallback when the sort fails: natural File order, not reversed. That order compares
            // names as text, so "10.png" comes before "2.png".
            File[] listFiles = new File(path).listFiles();
            Collections.sort(Arrays.asList(listFiles));
            for (File file : listFiles) {
                effectHistory.add(file.getAbsolutePath());
            }
        }
    }

    /**
     * Applies level 0 to 5 to the active beauty category. It saves the level, then re-reads all
     * four categories from preferences and updates the renderer, the combined effect and the
     * indicators.
     */
    public final void updateBeautyLevel(int level) {
        int i2;
        // Only the first enabled flag counts, in this order: smoothing, tone, face lift, big eyes.
        if (beautySmoothOn) {
            beautyNoneIcon.setImageResource(R.drawable.ic_beauty_none);
            // -1 is opaque white as an ARGB int. Every button in the row is reset to white before
            // the chosen one is highlighted.
            beautyNoneIcon.setColorFilter(-1);
            beautyLevelNoneLayout.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            beautyLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            beautyLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            beautyLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            beautyLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            beautyLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            beautyLevel1Text.setTextColor(-1);
            beautyLevel2Text.setTextColor(-1);
            beautyLevel3Text.setTextColor(-1);
            beautyLevel4Text.setTextColor(-1);
            beautyLevel5Text.setTextColor(-1);
            // 0 highlights the "none" button. A level outside 0 to 5 leaves the whole row
            // unselected, but the level is still saved below.
            switch (level) {
                case 0:
                    beautyLevelNoneLayout.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    beautyNoneIcon.setImageResource(R.drawable.ic_beauty_none_sel);
                    StaticHelpers.tintImage(this, R.color.s10_accent_color, beautyNoneIcon);
                    break;
                case 1:
                    beautyLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorRes(this, R.color.primary_color_blue, beautyLevel1Text);
                    break;
                case 2:
                    beautyLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorRes(this, R.color.primary_color_blue, beautyLevel2Text);
                    break;
                case 3:
                    beautyLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorRes(this, R.color.primary_color_blue, beautyLevel3Text);
                    break;
                case 4:
                    beautyLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorRes(this, R.color.primary_color_blue, beautyLevel4Text);
                    break;
                case 5:
                    beautyLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorRes(this, R.color.primary_color_blue, beautyLevel5Text);
                    break;
            }
        } else if (beautyOtherOn) {
            toneNoneIcon.setImageResource(R.drawable.ic_beauty_none);
            toneNoneIcon.setColorFilter(-1);
            toneLevelNoneLayout.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            toneLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            toneLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            toneLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            toneLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            toneLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            toneLevel1Text.setTextColor(-1);
            toneLevel2Text.setTextColor(-1);
            toneLevel3Text.setTextColor(-1);
            toneLevel4Text.setTextColor(-1);
            toneLevel5Text.setTextColor(-1);
            switch (level) {
                case 0:
                    toneLevelNoneLayout.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    toneNoneIcon.setImageResource(R.drawable.ic_beauty_none_sel);
                    StaticHelpers.tintImage(this, R.color.s10_accent_color, toneNoneIcon);
                    break;
                case 1:
                    toneLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorRes(this, R.color.primary_color_blue, toneLevel1Text);
                    break;
                case 2:
                    toneLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorRes(this, R.color.primary_color_blue, toneLevel2Text);
                    break;
                case 3:
                    toneLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorRes(this, R.color.primary_color_blue, toneLevel3Text);
                    break;
                case 4:
                    toneLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorRes(this, R.color.primary_color_blue, toneLevel4Text);
                    break;
                case 5:
                    toneLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorRes(this, R.color.primary_color_blue, toneLevel5Text);
                    break;
            }
        } else if (beautyAuxOn) {
            faceLiftNoneIcon.setImageResource(R.drawable.ic_beauty_none);
            faceLiftNoneIcon.setColorFilter(-1);
            faceLiftLevelNoneLayout.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            faceLiftLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            faceLiftLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            faceLiftLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            faceLiftLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            faceLiftLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            faceLiftLevel1Text.setTextColor(-1);
            faceLiftLevel2Text.setTextColor(-1);
            faceLiftLevel3Text.setTextColor(-1);
            faceLiftLevel4Text.setTextColor(-1);
            faceLiftLevel5Text.setTextColor(-1);
            switch (level) {
                case 0:
                    faceLiftLevelNoneLayout.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    faceLiftNoneIcon.setImageResource(R.drawable.ic_beauty_none_sel);
                    StaticHelpers.tintImage(this, R.color.s10_accent_color, faceLiftNoneIcon);
                    break;
                case 1:
                    faceLiftLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorRes(this, R.color.primary_color_blue, faceLiftLevel1Text);
                    break;
                case 2:
                    faceLiftLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorRes(this, R.color.primary_color_blue, faceLiftLevel2Text);
                    break;
                case 3:
                    faceLiftLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorRes(this, R.color.primary_color_blue, faceLiftLevel3Text);
                    break;
                case 4:
                    faceLiftLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorRes(this, R.color.primary_color_blue, faceLiftLevel4Text);
                    break;
                case 5:
                    faceLiftLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorRes(this, R.color.primary_color_blue, faceLiftLevel5Text);
                    break;
            }
        } else if (beautyFlag) {
            bigEyesNoneIcon.setImageResource(R.drawable.ic_beauty_none);
            bigEyesNoneIcon.setColorFilter(-1);
            bigEyesLevelNoneLayout.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            bigEyesLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            bigEyesLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            bigEyesLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            bigEyesLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            bigEyesLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            bigEyesLevel1Text.setTextColor(-1);
            bigEyesLevel2Text.setTextColor(-1);
            bigEyesLevel3Text.setTextColor(-1);
            bigEyesLevel4Text.setTextColor(-1);
            bigEyesLevel5Text.setTextColor(-1);
            switch (level) {
                case 0:
                    bigEyesLevelNoneLayout.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    bigEyesNoneIcon.setImageResource(R.drawable.ic_beauty_none_sel);
                    StaticHelpers.tintImage(this, R.color.s10_accent_color, bigEyesNoneIcon);
                    break;
                case 1:
                    bigEyesLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorRes(this, R.color.primary_color_blue, bigEyesLevel1Text);
                    break;
                case 2:
                    bigEyesLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorRes(this, R.color.primary_color_blue, bigEyesLevel2Text);
                    break;
                case 3:
                    bigEyesLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorRes(this, R.color.primary_color_blue, bigEyesLevel3Text);
                    break;
                case 4:
                    bigEyesLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorRes(this, R.color.primary_color_blue, bigEyesLevel4Text);
                    break;
                case 5:
                    bigEyesLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    StaticHelpers.setTextColorRes(this, R.color.primary_color_blue, bigEyesLevel5Text);
                    break;
            }
        }
        if (beautySmoothOn) {
            if (glRender != null) {
                // Smoothing is stored per camera, front or rear. It is not stored at all when
                // glRender is null.
                if (glRender.isFrontCamera)
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_front_beauty_level", level).apply();
                else {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_rear_beauty_level", level).apply();
                }
            }
        } else if (beautyOtherOn) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_tone_level", level).apply();
        } else if (beautyAuxOn) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_facelift_level", level).apply();
        } else if (beautyFlag) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_bigeyes_level", level).apply();
        }
        // Levels are read back from preferences, so categories not being edited keep their saved
        // values. Smoothing defaults to 3 on the front camera and 0 on the rear.
        int beautyLevelCurrent = glRender != null ? glRender.isFrontCamera ? PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_front_beauty_level", 3) : PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_rear_beauty_level", 0) : 0;
        int toneLevelCurrent = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_tone_level", 0);
        int faceLiftLevelCurrent = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_facelift_level", 0);
        int bigEyesLevelCurrent = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_bigeyes_level", 0);
        // The beauty button is hidden only when nothing else keeps it visible. The later steps can
        // show it again.
        if (beautyLevelCurrent == 0) {
            aiMode = false;
            if (!faceDetectEnabled && !beautySuspended)
                beautyButton2.setVisibility(View.INVISIBLE);
            beautyLevel = 0;
        } else {
            aiMode = true;
            beautyButton2.setVisibility(View.VISIBLE);
            // Any non-zero smoothing level switches HDR off.
            this.disableHdr();
            beautyLevel = beautyLevelCurrent;
        }
        glRender.setBeautyLevel(this, beautyLevelCurrent);

        // With no face lift and no big eyes, a previously chosen style filter or glasses item is
        // applied again. Only one of them is applied, the style filter first.
        if (faceLiftLevelCurrent == 0 && bigEyesLevelCurrent == 0) {
            if (currentFilter2 != null) {
                applyStyleFilter(currentFilter2);
                beautySuspended = true;
            } else if (currentGlassesItem != null) {
                applyGlassesEffect(currentGlassesItem);
                beautySuspended = true;
            } else if (cameraCallback != null) {
                // Entry 0 is the same entry used below when no combined name matches.
                // cameraCallback is cleared so this happens once.
                applyOnlineEffect(EffectRegistry.beautyEffects.get(0));
                beautySuspended = false;
                cameraCallback = null;
            }
            if (!faceDetectEnabled && !aiMode)
                beautyButton2.setVisibility(View.INVISIBLE);
            if (beautySuspended)
                beautyButton2.setVisibility(View.VISIBLE);
        } else {
            beautySuspended = true;
            beautyButton2.setVisibility(View.VISIBLE);
            i2 = 0;
            // Stays 0 when no name matches, so beautyEffects must not be empty.
            int idx = 0;
            while (true) {
                if (i2 >= EffectRegistry.beautyEffects.size()) {
                    break;
                } else {
                    // Face lift and big eyes share one effect, found by name. For example, big
                    // eyes 2 and face lift 3 look up "eyes2face3". If several entries match, the
                    // last one wins.
                    if (EffectRegistry.beautyEffects.get(i2).name.equals("eyes" + bigEyesLevelCurrent + "face" + faceLiftLevelCurrent)) {
                        idx = i2;
                    }
                    i2++;
                }
            }
            applyOnlineEffect(EffectRegistry.beautyEffects.get(idx));
            // The combined effect replaces any chosen filter or sticker, so every adapter's
            // selection is cleared and stickers are turned off.
            effectAdapter.clearSelection();
            onlineEffectAdapter.clearSelection();
            onlineGlassesAdapter.clearSelection();
            onlineScenesAdapter.clearSelection();
            onlineFrameAdapter.clearSelection();
            onlineNewAdapter.clearSelection();
            onlineSummerAdapter.clearSelection();
            downloadAdapter.clearSelection();
            galleryButton.setImageResource(R.drawable.selector_sticker);
            CameraMi14UltraApplication.stickerEnabled = false;
        }

        // Tone can hide the button only when face detection, a suspended effect and smoothing are
        // all off.
        if (toneLevelCurrent == 0) {
            if (!faceDetectEnabled && !beautySuspended && !aiMode)
                beautyButton2.setVisibility(View.INVISIBLE);
            pendingExposureValue = 0;
        } else {
            beautyButton2.setVisibility(View.VISIBLE);
            // The tone level doubles as the pending exposure value.
            pendingExposureValue = toneLevelCurrent;
        }
        glRender.setToneLevel(toneLevelCurrent);

        // The main beauty icon shows its selected variant when any of the four levels is non-zero.
        if (beautyLevelCurrent == 0 && toneLevelCurrent == 0 && faceLiftLevelCurrent == 0 && bigEyesLevelCurrent == 0) {
            beautyButton.setImageResource(R.drawable.selector_beauty);
        } else {
            beautyButton.setImageResource(R.drawable.selector_beauty_slt);
        }

        // Each category has its own indicator, visible only while its level is non-zero.
        if (beautyLevelCurrent == 0) {
            separatorView.setVisibility(View.INVISIBLE);
        } else {
            separatorView.setVisibility(View.VISIBLE);
        }

        if (toneLevelCurrent == 0) {
            overlayView.setVisibility(View.INVISIBLE);
        } else {
            overlayView.setVisibility(View.VISIBLE);
        }

        if (faceLiftLevelCurrent == 0) {
            faceLiftPointView.setVisibility(View.INVISIBLE);
        } else {
            faceLiftPointView.setVisibility(View.VISIBLE);
        }

        if (bigEyesLevelCurrent == 0) {
            bigEyesIndicator.setVisibility(View.INVISIBLE);
        } else {
            bigEyesIndicator.setVisibility(View.VISIBLE);
        }
    }
}
