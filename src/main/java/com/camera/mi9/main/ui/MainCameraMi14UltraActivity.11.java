package com.camera.mi9.main.ui;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.base.common.helpers.StaticHelpers;
import camera.feature.app.core.action.CameraActionHost;
import camera.feature.app.core.gl.filter.effect.param.ParamEffectNode;
import camera.feature.app.core.settings.CameraSettings;
import com.camera.mi9.main.ui.CameraTimeoutTask;
import com.applovin.mediation.MaxAdListener;
import com.camera.mi9.R;
import com.camera.mi9.main.glessential.GLRender;
import com.camera.mi9.main.loading.RotateLoading;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Main camera screen. It also serves as the listener for effect parameters, clicks, touches,
 * sensors, camera actions and ad callbacks.
 */
public class MainCameraMi14UltraActivity extends AppCompatActivity implements ParamEffectNode.ParamEffectListener, View.OnClickListener, View.OnTouchListener, SensorEventListener, CameraActionHost.CameraActionListener, MaxAdListener {

    public CircleImageView civ_gallery;
    public TimerTask hideGalleryTask;
    public TimerTask beautyStateTimerTask;
    public File outputFile;
    public boolean capturing;
    public ObjectAnimator primaryAnimator;
    public boolean needsShowPhotoInGallery;
    public SeekBar zoomSeekBar;
    public RelativeLayout controlPanel;
    public View dividerView;
    public ImageView exposureMinIcon;
    public LinearLayout effectPanel;
    public boolean pausedState;
    public ImageView exposureLessIcon;
    public LinearLayout frontLensPanel;
    public ImageButton toolButton;
    public ImageButton extraToolButton;
    public AnimatorSet flashAnimatorSet;
    public List<String> settingValues;
    public AnimatorSet focusAnimator;
    public AnimatorSet flashAnimator;
    public AnimatorSet previewAnimator;
    public AnimatorSet galleryAnimatorSet;
    public AnimatorSet fadeAnimatorSet;
    public AnimatorSet recordAnimatorSet;
    public RecyclerView effectRecyclerView;
    public AnimatorSet blurAnimatorSet;
    public AnimatorSet panelAnimatorSet;
    public RecyclerView modeRecyclerView;
    public ObjectAnimator secondaryAnimator;
    public ImageButton videoSizeButton;
    public AnimatorSet closeAnimator;
    public ImageButton exposureButton2;
    public ImageView uhdIcon;
    public ImageView fhdIcon;
    public ImageView hdIcon;
    public ImageView squareIcon;
    public ImageView vgaIcon;
    public TextView uhdLabel;
    public TextView fhdLabel;
    public FrameLayout bottomContainer;
    public TextView hdLabel;
    public GLRender glRender;
    public LinearLayout adjustLayout;
    public TextView squareLabel;
    public RotateLoading loadingView;
    public TextView vgaLabel;
    /**
     * Starts with the flash off, and with the front-screen flash off.
     */
    public String flashMode = "flash_off";
    public String frontFlashMode = "front_flash_off";
    public boolean hasFlash = false;
    public boolean busyState = false;
    public boolean isLocked = false;
    public boolean beautySuspended = false;
    public boolean faceDetectEnabled = false;
    public boolean aiMode = false;
    /**
     * One Timer for the activity's lifetime. Each new hide task is scheduled on it.
     */
    public final Timer hideGalleryTimer = new Timer();
    /**
     * Set to 1 when a gallery hide task is scheduled and back to 0 when it is cancelled. volatile
     * makes writes visible to other threads without locking.
     */
    public volatile int galleryHideState = 0;
    /**
     * Reset to 0 in hideControls after its pending task is cancelled.
     */
    public volatile int beautyState = 0;
    public boolean needsSaveNotification = false;
    public boolean firstLaunch = true;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. Message
     * what 0 re-posts afterSaveRunnable on that same handler. Other codes only reach the base
     * handler.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 0) {
                MainCameraMi14UltraActivity activity = MainCameraMi14UltraActivity.this;
                activity.handler.post(activity.afterSaveRunnable);
            }
        }
    };
    public boolean beautySmoothOn = true;
    public boolean beautyOtherOn = false;
    public boolean beautyFlag = false;

    /**
     * settingValues is read by fixed index: 1 for HDR, 6 for vignette, 7 for tilt. It needs at
     * least 8 non-null entries, or these getters throw.
     */
    public boolean isHdrOn() {
        return settingValues.get(1).equals("hdr_on");
    }

    public void onPhotoThumbnailReady(Bitmap bitmap) {
        // Front-screen flash: hide the bottom controls and set this window's brightness to the
        // current system brightness value. This is skipped when glRender is still null.
        if (glRender != null && glRender.frontCamera && CameraMi14UltraApplication.frontScreenFlashOn) {
            bottomContainer.setVisibility(View.GONE);

            ContentResolver contentResolver = getApplicationContext().getContentResolver();
            int brightness;
            try {
                brightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
            } catch (Settings.SettingNotFoundException e) {
                brightness = 0;
            }
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The system setting runs 0 to 255 while the window field takes 0.0 to 1.0, hence the
            // float divide: a stored 128 gives about 0.502. If the setting is missing, the
            // fallback 0 becomes 0.0f, the lowest window brightness.
            lp.screenBrightness = brightness / 255.0f;
            window.setAttributes(lp);
        }
        ((CircleImageView) findViewById(R.id.civ_gallery)).setImageBitmap(bitmap);
        // The thumbnail pops up only while locked, with a capture in flight or a pending show, and
        // only when picture review is off. Clearing the pending flag first makes that pending show
        // happen once.
        if ((isLocked && (capturing || needsShowPhotoInGallery)) && !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_review_pictures", false)) {
            needsShowPhotoInGallery = false;
            civ_gallery.setVisibility(View.VISIBLE);
            Animation scaleOut = AnimationUtils.loadAnimation(this, R.anim.anim_gallery_scale_out);
            civ_gallery.startAnimation(scaleOut);
            // In video mode any pending hide task is cancelled and the state reset to 0 before the
            // new task replaces it. In other modes the field is overwritten without a cancel.
            if (isVideoModeActive()) {
                cancelGalleryHide();
            }
            galleryHideState = 1;
            // A TimerTask can be scheduled only once, so each hide needs a fresh task. Reusing one
            // makes Timer.schedule throw IllegalStateException.
            hideGalleryTask = new CameraTimeoutTask(this);
            // The task runs on the Timer's own background thread after 3000 ms, not on the UI
            // thread.
            hideGalleryTimer.schedule(hideGalleryTask, 3000);
        }
        // Reset on every thumbnail, whether or not the pop-up ran.
        capturing = false;
        if (needsSaveNotification) {
            // With no watermark, stickers, AI, face detection or suspended beauty, the save
            // message waits 350 ms. With any of those it waits 100 ms. Both paths end in the
            // handler's what == 0 case.
            if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_photo_watermark", false) && !hasStickers() && !aiMode && !faceDetectEnabled && !beautySuspended) {
                handler.sendEmptyMessageDelayed(0, 350);
            } else {
                handler.sendEmptyMessageDelayed(0, 100);
            }
        }
    }

    public boolean isTiltLineShift() {
        // Index 7 holds a single tilt value that this method and isTiltShiftOn both test, so at
        // most one of them is true.
        return settingValues.get(7).equals("tilt_line_shift");
    }

    /**
     * Refreshes the video size button and picker only in camera modes 4 and 5. Exactly one item
     * gets the accent tint and every other item is set back to -1 (opaque white), since tints
     * persist between calls. A stored value that matches no branch leaves every view as it was.
     */
    public final void updateVideoSizeIcons() {
        String str;
        if (CameraSettings.cameraMode == 4 || CameraSettings.cameraMode == 5) {
            // The front list has no UHD entry, so the UHD icon and label are left untouched on
            // this path.
            if (glRender.frontCamera) {
                // Front default: VGA at up to 1024 MB of device memory, HD above that.
                if (CameraMi14UltraApplication.deviceMemoryMb <= 1024) {
                    str = PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraApplication.appContext).getString("front_camera_video_size", "video_size_vga");
                } else {
                    str = PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraApplication.appContext).getString("front_camera_video_size", "video_size_hd");
                }
                if (str != null) {
                    if (str.equals("video_size_fhd")) {
                        videoSizeButton.setImageResource(R.drawable.ic_video_fhd);
                        fhdIcon.setImageResource(R.drawable.ic_video_item_fhd_sel);
                        StaticHelpers.setImageColorFilter(this, R.color.s10_accent_color, fhdIcon);
                        squareIcon.setImageResource(R.drawable.ic_video_item_1_1);
                        squareIcon.setColorFilter(-1);
                        hdIcon.setImageResource(R.drawable.ic_video_item_hd);
                        hdIcon.setColorFilter(-1);
                        vgaIcon.setImageResource(R.drawable.ic_video_item_vga);
                        vgaIcon.setColorFilter(-1);
                        StaticHelpers.setTextColorFromRes(this, R.color.s10_accent_color, fhdLabel);
                        squareLabel.setTextColor(-1);
                        hdLabel.setTextColor(-1);
                        vgaLabel.setTextColor(-1);
                    } else if (str.equals("video_size_1_1")) {
                        videoSizeButton.setImageResource(R.drawable.ic_video_1_1);
                        fhdIcon.setImageResource(R.drawable.ic_video_item_fhd);
                        fhdIcon.setColorFilter(-1);
                        squareIcon.setImageResource(R.drawable.ic_video_item_1_1_sel);
                        StaticHelpers.setImageColorFilter(this, R.color.s10_accent_color, squareIcon);
                        hdIcon.setImageResource(R.drawable.ic_video_item_hd);
                        hdIcon.setColorFilter(-1);
                        vgaIcon.setImageResource(R.drawable.ic_video_item_vga);
                        vgaIcon.setColorFilter(-1);
                        fhdLabel.setTextColor(-1);
                        StaticHelpers.setTextColorFromRes(this, R.color.s10_accent_color, squareLabel);
                        hdLabel.setTextColor(-1);
                        vgaLabel.setTextColor(-1);
                    } else if (str.equals("video_size_hd")) {
                        videoSizeButton.setImageResource(R.drawable.ic_video_hd);
                        fhdIcon.setImageResource(R.drawable.ic_video_item_fhd);
                        fhdIcon.setColorFilter(-1);
                        squareIcon.setImageResource(R.drawable.ic_video_item_1_1);
                        squareIcon.setColorFilter(-1);
                        hdIcon.setImageResource(R.drawable.ic_video_item_hd_sel);
                        StaticHelpers.setImageColorFilter(this, R.color.s10_accent_color, hdIcon);
                        vgaIcon.setImageResource(R.drawable.ic_video_item_vga);
                        vgaIcon.setColorFilter(-1);
                        fhdLabel.setTextColor(-1);
                        squareLabel.setTextColor(-1);
                        StaticHelpers.setTextColorFromRes(this, R.color.s10_accent_color, hdLabel);
                        vgaLabel.setTextColor(-1);
                    } else if (str.equals("video_size_vga")) {
                        videoSizeButton.setImageResource(R.drawable.ic_video_vga);
                        fhdIcon.setImageResource(R.drawable.ic_video_item_fhd);
                        fhdIcon.setColorFilter(-1);
                        squareIcon.setImageResource(R.drawable.ic_video_item_1_1);
                        squareIcon.setColorFilter(-1);
                        hdIcon.setImageResource(R.drawable.ic_video_item_hd);
                        hdIcon.setColorFilter(-1);
                        vgaIcon.setImageResource(R.drawable.ic_video_item_vga_sel);
                        StaticHelpers.setImageColorFilter(this, R.color.s10_accent_color, vgaIcon);
                        fhdLabel.setTextColor(-1);
                        squareLabel.setTextColor(-1);
                        hdLabel.setTextColor(-1);
                        StaticHelpers.setTextColorFromRes(this, R.color.s10_accent_color, vgaLabel);
                    }
                } else {
                    videoSizeButton.setImageResource(R.drawable.ic_video_vga);
                    fhdIcon.setImageResource(R.drawable.ic_video_item_fhd);
                    fhdIcon.setColorFilter(-1);
                    squareIcon.setImageResource(R.drawable.ic_video_item_1_1);
                    squareIcon.setColorFilter(-1);
                    hdIcon.setImageResource(R.drawable.ic_video_item_hd);
                    hdIcon.setColorFilter(-1);
                    vgaIcon.setImageResource(R.drawable.ic_video_item_vga_sel);
                    StaticHelpers.setImageColorFilter(this, R.color.s10_accent_color, vgaIcon);
                    fhdLabel.setTextColor(-1);
                    squareLabel.setTextColor(-1);
                    hdLabel.setTextColor(-1);
                    StaticHelpers.setTextColorFromRes(this, R.color.s10_accent_color, vgaLabel);
                }
            } else {
                if (CameraMi14UltraApplication.deviceMemoryMb <= 1024) {
                    str = PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraApplication.appContext).getString("rear_camera_video_size", "video_size_vga");
                } else if (CameraMi14UltraApplication.deviceMemoryMb <= 1024 || CameraMi14UltraApplication.deviceMemoryMb > 2048) {
                    str = PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraApplication.appContext).getString("rear_camera_video_size", "video_size_fhd");
                } else {
                    str = PreferenceManager.getDefaultSharedPreferences(CameraMi14UltraApplication.appContext).getString("rear_camera_video_size", "video_size_hd");
                }
                if (str != null) {
                    if (str.equals("video_size_uhd")) {
                        videoSizeButton.setImageResource(R.drawable.ic_video_uhd);
                        uhdIcon.setImageResource(R.drawable.ic_video_item_uhd_sel);
                        StaticHelpers.setImageColorFilter(this, R.color.s10_accent_color, uhdIcon);
                        fhdIcon.setImageResource(R.drawable.ic_video_item_fhd);
                        fhdIcon.setColorFilter(-1);
                        squareIcon.setImageResource(R.drawable.ic_video_item_1_1);
                        squareIcon.setColorFilter(-1);
                        hdIcon.setImageResource(R.drawable.ic_video_item_hd);
                        hdIcon.setColorFilter(-1);
                        vgaIcon.setImageResource(R.drawable.ic_video_item_vga);
                        vgaIcon.setColorFilter(-1);
                        StaticHelpers.setTextColorFromRes(this, R.color.s10_accent_color, uhdLabel);
                        fhdLabel.setTextColor(-1);
                        squareLabel.setTextColor(-1);
                        hdLabel.setTextColor(-1);
                        vgaLabel.setTextColor(-1);
                    } else if (str.equals("video_size_fhd")) {
                        videoSizeButton.setImageResource(R.drawable.ic_video_fhd);
                        uhdIcon.setImageResource(R.drawable.ic_video_item_uhd);
                        uhdIcon.setColorFilter(-1);
                        fhdIcon.setImageResource(R.drawable.ic_video_item_fhd_sel);
                        StaticHelpers.setImageColorFilter(this, R.color.s10_accent_color, fhdIcon);
                        squareIcon.setImageResource(R.drawable.ic_video_item_1_1);
                        squareIcon.setColorFilter(-1);
                        hdIcon.setImageResource(R.drawable.ic_video_item_hd);
                        hdIcon.setColorFilter(-1);
                        vgaIcon.setImageResource(R.drawable.ic_video_item_vga);
                        vgaIcon.setColorFilter(-1);
                        uhdLabel.setTextColor(-1);
                        StaticHelpers.setTextColorFromRes(this, R.color.s10_accent_color, fhdLabel);
                        squareLabel.setTextColor(-1);
                        hdLabel.setTextColor(-1);
                        vgaLabel.setTextColor(-1);
                    } else if (str.equals("video_size_1_1")) {
                        videoSizeButton.setImageResource(R.drawable.ic_video_1_1);
                        uhdIcon.setImageResource(R.drawable.ic_video_item_uhd);
                        uhdIcon.setColorFilter(-1);
                        fhdIcon.setImageResource(R.drawable.ic_video_item_fhd);
                        fhdIcon.setColorFilter(-1);
                        squareIcon.setImageResource(R.drawable.ic_video_item_1_1_sel);
                        StaticHelpers.setImageColorFilter(this, R.color.s10_accent_color, squareIcon);
                        hdIcon.setImageResource(R.drawable.ic_video_item_hd);
                        hdIcon.setColorFilter(-1);
                        vgaIcon.setImageResource(R.drawable.ic_video_item_vga);
                        vgaIcon.setColorFilter(-1);
                        uhdLabel.setTextColor(-1);
                        fhdLabel.setTextColor(-1);
                        StaticHelpers.setTextColorFromRes(this, R.color.s10_accent_color, squareLabel);
                        hdLabel.setTextColor(-1);
                        vgaLabel.setTextColor(-1);
                    } else if (str.equals("video_size_hd")) {
                        videoSizeButton.setImageResource(R.drawable.ic_video_hd);
                        uhdIcon.setImageResource(R.drawable.ic_video_item_uhd);
                        uhdIcon.setColorFilter(-1);
                        fhdIcon.setImageResource(R.drawable.ic_video_item_fhd);
                        fhdIcon.setColorFilter(-1);
                        squareIcon.setImageResource(R.drawable.ic_video_item_1_1);
                        squareIcon.setColorFilter(-1);
                        hdIcon.setImageResource(R.drawable.ic_video_item_hd_sel);
                        StaticHelpers.setImageColorFilter(this, R.color.s10_accent_color, hdIcon);
                        vgaIcon.setImageResource(R.drawable.ic_video_item_vga);
                        vgaIcon.setColorFilter(-1);
                        uhdLabel.setTextColor(-1);
                        fhdLabel.setTextColor(-1);
                        squareLabel.setTextColor(-1);
                        StaticHelpers.setTextColorFromRes(this, R.color.s10_accent_color, hdLabel);
                        vgaLabel.setTextColor(-1);
                    } else if (str.equals("video_size_vga")) {
                        videoSizeButton.setImageResource(R.drawable.ic_video_vga);
                        uhdIcon.setImageResource(R.drawable.ic_video_item_uhd);
                        uhdIcon.setColorFilter(-1);
                        fhdIcon.setImageResource(R.drawable.ic_video_item_fhd);
                        fhdIcon.setColorFilter(-1);
                        squareIcon.setImageResource(R.drawable.ic_video_item_1_1);
                        squareIcon.setColorFilter(-1);
                        hdIcon.setImageResource(R.drawable.ic_video_item_hd);
                        hdIcon.setColorFilter(-1);
                        vgaIcon.setImageResource(R.drawable.ic_video_item_vga_sel);
                        StaticHelpers.setImageColorFilter(this, R.color.s10_accent_color, vgaIcon);
                        uhdLabel.setTextColor(-1);
                        fhdLabel.setTextColor(-1);
                        squareLabel.setTextColor(-1);
                        hdLabel.setTextColor(-1);
                        StaticHelpers.setTextColorFromRes(this, R.color.s10_accent_color, vgaLabel);
                    }
                } else {
                    videoSizeButton.setImageResource(R.drawable.ic_video_vga);
                    uhdIcon.setImageResource(R.drawable.ic_video_item_uhd);
                    uhdIcon.setColorFilter(-1);
                    fhdIcon.setImageResource(R.drawable.ic_video_item_fhd);
                    fhdIcon.setColorFilter(-1);
                    squareIcon.setImageResource(R.drawable.ic_video_item_1_1);
                    squareIcon.setColorFilter(-1);
                    hdIcon.setImageResource(R.drawable.ic_video_item_hd);
                    hdIcon.setColorFilter(-1);
                    vgaIcon.setImageResource(R.drawable.ic_video_item_vga_sel);
                    StaticHelpers.setImageColorFilter(this, R.color.s10_accent_color, vgaIcon);
                    uhdLabel.setTextColor(-1);
                    fhdLabel.setTextColor(-1);
                    squareLabel.setTextColor(-1);
                    hdLabel.setTextColor(-1);
                    StaticHelpers.setTextColorFromRes(this, R.color.s10_accent_color, vgaLabel);
                }
            }
        }
    }

    public boolean isTiltShiftOn() {
        return settingValues.get(7).equals("tilt_shift_on");
    }

    public final void updateZoomLensLayout() {
        boolean locked;
        // If the mode is not 1, locked is assigned here. So in the else branch locked is always
        // false, and the second test only guards against null.
        if (CameraSettings.cameraMode == 1 || (locked = isLocked)) {
            if (controlPanel != null) {
                controlPanel.setVisibility(View.INVISIBLE);
            }
        } else {
            if (controlPanel != null && !locked) {
                controlPanel.setVisibility(View.VISIBLE);
            }
        }
        // Zoom lens preference defaults to on. On: the front camera shows the front lens panel and
        // the rear shows the effect panel. Off: both are hidden. glRender must be non-null when
        // the preference is on.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_photo_zoom_lens", true)) {
            if (glRender.frontCamera) {
                if (effectPanel != null) {
                    effectPanel.setVisibility(View.GONE);
                }
                if (frontLensPanel != null) {
                    frontLensPanel.setVisibility(View.VISIBLE);
                }
            } else {
                if (effectPanel != null) {
                    effectPanel.setVisibility(View.VISIBLE);
                }
                if (frontLensPanel != null) {
                    frontLensPanel.setVisibility(View.GONE);
                }
            }
        } else {
            if (effectPanel != null) {
                effectPanel.setVisibility(View.GONE);
            }
            if (frontLensPanel != null) {
                frontLensPanel.setVisibility(View.GONE);
            }
        }
    }

    public final void checkBeautyState() {
        if (!beautySmoothOn && !beautyOtherOn) {
            boolean beautyFlagValue = beautyFlag;
        }
    }

    public boolean isVignetteOn() {
        return settingValues.get(6).equals("vignette_on");
    }

    public void hideLoading() {
        // Posted to the UI thread, so this may be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adjustLayout != null) {
                    adjustLayout.setVisibility(View.GONE);
                }
                if (loadingView != null) {
                    loadingView.stop();
                }
                if (closeAnimator != null) {
                    closeAnimator.cancel();
                    // Nulled after cancel so later null checks treat the close animation as gone.
                    closeAnimator = null;
                }
            }
        });
    }

    public boolean isProModeVisible() {
        // 0 is View.VISIBLE. The layout must contain pro_mode, or the lookup returns null and this
        // throws.
        return ((RelativeLayout) findViewById(R.id.pro_mode)).getVisibility() == 0;
    }

    /**
     * Each set is cancelled only if it was ever created. The fields stay set, unlike closeAnimator
     * in hideLoading.
     */
    public final void cancelAnimators() {
        AnimatorSet animatorSet = flashAnimatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        AnimatorSet animatorSet2 = focusAnimator;
        if (animatorSet2 != null) {
            animatorSet2.cancel();
        }
        AnimatorSet animatorSet3 = flashAnimator;
        if (animatorSet3 != null) {
            animatorSet3.cancel();
        }
        AnimatorSet animatorSet4 = previewAnimator;
        if (animatorSet4 != null) {
            animatorSet4.cancel();
        }
        AnimatorSet animatorSet5 = galleryAnimatorSet;
        if (animatorSet5 != null) {
            animatorSet5.cancel();
        }
        AnimatorSet animatorSet6 = fadeAnimatorSet;
        if (animatorSet6 != null) {
            animatorSet6.cancel();
        }
        AnimatorSet animatorSet7 = recordAnimatorSet;
        if (animatorSet7 != null) {
            animatorSet7.cancel();
        }
        AnimatorSet animatorSet8 = blurAnimatorSet;
        if (animatorSet8 != null) {
            animatorSet8.cancel();
        }
        AnimatorSet animatorSet9 = panelAnimatorSet;
        if (animatorSet9 != null) {
            animatorSet9.cancel();
        }
    }

    public boolean isSeekBarVisible() {
        SeekBar seekBar = zoomSeekBar;
        // Returns false while the seek bar is not bound yet.
        return seekBar != null && seekBar.getVisibility() == 0;
    }

    /**
     * Acts only in video mode. Outside it, a pending hide task keeps running and the state is left
     * as it was.
     */
    public void cancelGalleryHide() {
        if (isVideoModeActive()) {
            TimerTask timerTask = hideGalleryTask;
            if (timerTask != null) {
                timerTask.cancel();
                hideGalleryTask = null;
            }
            galleryHideState = 0;
        }
    }

    public boolean isCapturing() {
        return hasFlash;
    }

    public void hideControls() {
        // Only when isBeautyStateOne holds: the pending beauty task is cancelled and dropped so it
        // cannot fire afterwards, then the zoom and exposure controls are hidden. These views are
        // used without null checks, so they must already be bound.
        if (isBeautyStateOne()) {
            TimerTask timerTask = beautyStateTimerTask;
            if (timerTask != null) {
                timerTask.cancel();
                beautyStateTimerTask = null;
            }
            beautyState = 0;
            zoomSeekBar.setVisibility(View.INVISIBLE);
            exposureMinIcon.setVisibility(View.INVISIBLE);
            exposureLessIcon.setVisibility(View.INVISIBLE);
            if (exposureButton2.isSelected()) {
                exposureButton2.setVisibility(View.INVISIBLE);
            } else {
                exposureButton2.setVisibility(View.INVISIBLE);
            }
        }
    }

}
