package com.camera.mi9.function.main.ui;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.base.common.toast.ToastUtil;
import com.camera.mi9.R;
import com.camera.mi9.function.main.billing.listener.BillingCallback;
import com.camera.mi9.function.main.effect.data.item.EffectItem;
import com.camera.mi9.function.main.effect.io.stream.StreamReader;
import com.camera.mi9.function.main.effect.render.filter.base.ActiveController;
import com.camera.mi9.function.main.effect.render.filter.base.DefaultFilter;
import com.camera.mi9.function.main.effect.render.filter.base.ParamsParser;
import com.camera.mi9.function.main.effect.render.filter.configured.ConfiguredFilter;
import com.camera.mi9.function.main.effect.render.filter.configured.ConfiguredParams;
import com.camera.mi9.function.main.effect.render.filter.custom.CustomFilter;
import com.camera.mi9.function.main.effect.render.filter.custom.CustomParams;
import com.camera.mi9.function.main.effect.render.filter.custom.NoParamFilter;
import com.camera.mi9.function.main.effect.render.filter.custom.PlainFilter;
import com.camera.mi9.function.main.effect.render.filter.group.FilterGroup;
import com.camera.mi9.function.main.effect.render.filter.group.GroupParams;
import com.camera.mi9.function.main.effect.render.filter.group.ParamFilterGroup;
import com.camera.mi9.function.main.effect.render.filter.param.FilterParams;
import com.camera.mi9.function.main.effect.render.filter.param.ParamFilter;
import com.camera.mi9.function.main.effect.render.filter.shader.ShaderFilter;
import com.camera.mi9.function.main.effect.render.filter.shader.ShaderParams;
import com.camera.mi9.function.main.filter.helper.FilterType;
import com.camera.mi9.function.main.glessential.CameraController;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.indicator.IndicatorState;
import com.camera.mi9.function.main.ui.module.TakePhotoButton;
import com.camera.mi9.function.main.ui.panel.FilterPanel;
import com.camera.mi9.function.main.util.ActivityStateUtil;
import com.camera.mi9.function.main.util.FormatUtil;
import com.image.singleselector.view.CustomViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TimerTask;

import org.json.JSONException;

public class MainMixActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener, View.OnTouchListener, BillingCallback, ActiveController.EffectListener {
  boolean collageVisible;
  ImageButton filterButton;
  ImageButton beautyButton;
  RelativeLayout bottomBar;
  private ValueAnimator galleryPulseAnimator;
  RecyclerView filterList;
  RecyclerView effectList2;
  ScrollView settingsScroll;
  TakePhotoButton takePhotoButton;
  FrameLayout filterContainer;
  ImageButton filterCloseButton;
  CustomViewPager beautyPager;
  LinearLayout menuPanel;
  private FrameLayout previewOverlay;
  FilterPanel filterPanel2;
  private AudioManager audioManager;
  FilterType filterType = FilterType.NONE;
  EffectItem currentEffect = null;
  EffectItem pendingEffect = null;
  String flashMode = "flash_off";
  private ToastUtil toast;
  public GLRender glRender;
  public boolean burstMode = false;
  public ImageButton moreButton;
  public ActivityMenu overlayController;
  public ActivityStateUtil settingsStore;
  public CameraController glController;
  public CircleImageView galleryThumb;
  int beautyLevel;
  boolean autoFocusReady = true;
  private TextView infoLabel;
  private TextView beautyLabel;
  private ImageView beautyIcon;
  boolean beautyActive = false;
  boolean filterActive = false;
  public boolean effectApplied = false;
  public static boolean isPaused = false;
  private double accumulatedX = 0.0, accumulatedY = 0.0;
  boolean awaitingSave = false;
  boolean galleryIdle = true;
  public static float screenRatio;
  public boolean autoFocusEnabled;
  boolean exiting = false;
  /**
   * Message 0 only reposts afterSaveRunnable to this same handler. showBitmap sends it with a
   * delay.
   */
  Handler messageHandler = new Handler() {
    @Override
    public final void handleMessage(Message message) {
      super.handleMessage(message);
      if (message.what == 0) {
        MainMixActivity.this.messageHandler.post(MainMixActivity.this.afterSaveRunnable);
      }
    }
  };
  int currentFilterId = 1;

  // Builds the effect filter chain for the given effect type from the files in the effect folder.
  static ActiveController createFilterChain(int type, String path) {
    // Every chain starts with DefaultFilter. A negative type returns it alone.
    ActiveController cameraEffect = new FilterGroup();
    cameraEffect.addFilter(new DefaultFilter());
    if (type < 0) {
      return cameraEffect;
    }
    // Each file-backed type reads "params.txt" from the effect folder. Types 0 and 2 also read the
    // shader source from the "glsl" file next to it.
    try {
      if (type == 0) {
        File file = new File(path, "params.txt");
        ShaderParams shaderParams = ParamsParser.parseShaderParams(StreamReader.readString(new FileInputStream(file)));
        File file2 = new File(path, "glsl");
        shaderParams.shader = StreamReader.readString(new FileInputStream(file2));
        cameraEffect.addFilter(new ShaderFilter(path, shaderParams));
        return cameraEffect;
      }
      if (type == 1) {
        File file = new File(path, "params.txt");
        FilterParams filterParams = ParamsParser.parseFilterParams(StreamReader.readString(new FileInputStream(file)));
        cameraEffect.addFilter(new ParamFilter(path, filterParams));
        return cameraEffect;
      }
      if (type == 2) {
        File file = new File(path, "params.txt");
        CustomParams customParams = ParamsParser.parseCustomParams(StreamReader.readString(new FileInputStream(file)));
        File file2 = new File(path, "glsl");
        customParams.shader = StreamReader.readString(new FileInputStream(file2));
        cameraEffect.addFilter(new CustomFilter(path, customParams));
        return cameraEffect;
      }
      if (type == 3) {
        File file = new File(path, "params.txt");
        GroupParams groupParams = ParamsParser.parseGroupParams(path,
                StreamReader.readString(new FileInputStream(file)));
        // Type 3 discards the group built above and starts over with a ParamFilterGroup, so
        // DefaultFilter goes after whatever that group's constructor sets up, not first in the
        // chain.
        cameraEffect = new ParamFilterGroup(path, groupParams);
        cameraEffect.addFilter(new DefaultFilter());
        return cameraEffect;
      }
      if (type == 4) {
        File file = new File(path, "params.txt");
        ConfiguredParams configuredParams = ParamsParser.parseConfiguredParams(StreamReader.readString(new FileInputStream(file)));
        cameraEffect.addFilter(new ConfiguredFilter(path, configuredParams));
        return cameraEffect;
      }
      // Types 5 and 6 need no files, so they cannot fail.
      if (type == 5) {
        cameraEffect.addFilter(new NoParamFilter());
        return cameraEffect;
      }
      if (type == 6) {
        cameraEffect.addFilter(new PlainFilter());
        return cameraEffect;
      }
    } catch (IOException ioException) {
      // A failed read adds nothing, because each filter is added only after all its files are
      // read; the chain is then just DefaultFilter. A JSON error takes the same path, as does a
      // type above 6.
      return cameraEffect;
    } catch (JSONException jsonException) {
    }
    return cameraEffect;
  }

  @Override
  public void setEffectValue(final int effectIndex, String faceRequirement) {
    currentFilterId = effectIndex;
    if ((filterPanel2 != null) && (filterPanel2.adapter != null)) {
      filterPanel2.adapter.setSelectedPosition(currentFilterId);
    }
    if (faceRequirement != null) {
      if (!faceRequirement.equals("no_need_face")) {
        if (faceRequirement.equals("need_face")) {
          CameraApplication.skipFaceDetection = false;
        }
      } else {
        CameraApplication.skipFaceDetection = true;
      }
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back (4) closes the innermost open layer first: the collage background, then the menu panel,
    // then the more menu. In burst mode the last step leaves burst mode instead of exiting. While
    // the preference fragment is shown, the key goes to the default handling.
    if (keyCode == 4) {
      CameraPreferenceFragment preferenceFragment = (CameraPreferenceFragment) getFragmentManager()
              .findFragmentByTag("PREFERENCE_FRAGMENT");
      View collageBackground = findViewById(R.id.rl_collage_bg);
      if (preferenceFragment == null) {
        if (this.burstMode) {
          if (collageBackground.getVisibility() == 0) {
            collageBackground.setVisibility(8);
          } else if (this.menuPanel.getVisibility() == 0) {
            this.menuPanel.setVisibility(8);
          } else if (this.moreButton.isSelected()) {
            hideMoreMenu();
          } else {
            exitBurstMode();
          }
        } else if (collageBackground.getVisibility() == 0) {
          collageBackground.setVisibility(8);
        } else if (this.menuPanel.getVisibility() == 0) {
          this.menuPanel.setVisibility(8);
        } else if (this.moreButton.isSelected()) {
          hideMoreMenu();
        } else {
          this.exiting = true;
          prepareExit();
          // On exit, rear exposure is cleared, the indicator index is recorded and night scene is
          // reset to auto and off, so the next launch starts from these values.
          PreferenceManager.getDefaultSharedPreferences(this).edit().remove("rear_camera_exposure").apply();
          if (IndicatorState.getSelectedIndex() == 3 && isPaused) {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putBoolean("is_ratio_fs_when_exit_app", true).apply();
          }
          PreferenceManager.getDefaultSharedPreferences(this).edit()
                  .putInt("indicator_select_index_when_finish", IndicatorState.getSelectedIndex())
                  .apply();
          PreferenceManager.getDefaultSharedPreferences(this).edit()
                  .putString("preference_photo_night_scene_iso_value", "auto").apply();
          PreferenceManager.getDefaultSharedPreferences(this).edit()
                  .putBoolean("preference_photo_night_scene", false).apply();
          if (CameraApplication.pendingModeReset || CameraApplication.pendingSettingsReset) {
            // Both flags are cleared before the resets run, so the reset happens once per pending
            // request.
            CameraApplication.pendingModeReset = false;
            CameraApplication.pendingSettingsReset = false;
            resetModeState();
            resetSettingsState();
            refreshPreviewUi();
            if (this.glController != null) {
              this.glController.resetState();
              refreshPreviewUi();
            }
          }
          try {
            Intent intent = new Intent(this, HomeCamMixActivity.class);
            intent.setFlags(268435456);
            // finish() and the enter transition run only if the home activity resolves. If it does
            // not, or an exception is thrown, the activity stays open while the key is still
            // consumed.
            if (getPackageManager().resolveActivity(intent, 0) != null) {
              finish();
              overridePendingTransition(R.anim.activity_homepage_in, 0);
            }
          } catch (Exception e) {
          }
        }
        return true;
      }
    } else {
      // Volume down (25). Both the photo and the video setting take a picture.
      if (keyCode == 25) {
        String volumeAction = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("preference_volume", "volume_take_pictures");
        if (volumeAction != null) {
          if (volumeAction.equals("volume_take_pictures")) {
            takePicture();
          } else if (volumeAction.equals("volume_record_video")) {
            takePicture();
          } else if (volumeAction.equals("volume_zoom")) {
            // Zoom steps add up by 0.01 per press, and the opposite sum is reset, so changing
            // direction starts again from zero. Example: three presses give -0.03.
            this.accumulatedY -= 0.01;
            this.accumulatedX = 0.0;
            this.glController.zoomHelper.changeZoom(this.accumulatedY);
            showZoomText("x " + FormatUtil.formatZoom(this.glController.getZoom()));
          } else if (volumeAction.equals("volume_system_volume")) {
            try {
              // Stream 1 is STREAM_SYSTEM, -1 lowers it, and flag 1 shows the volume UI. A
              // SecurityException shows an error toast instead.
              this.audioManager.adjustStreamVolume(1, -1, 1);
            } catch (SecurityException e) {
              try {
                ToastUtil.makeText(this, getResources().getString(R.string.error)).show();
              } catch (Exception ignored) {
              }
            }
          }
        }
        // Returning true keeps the system from also changing the volume.
        return true;
      }
      // Volume up (24) mirrors volume down, with positive zoom steps.
      if (keyCode == 24) {
        String volumeAction = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("preference_volume", "volume_take_pictures");
        if (volumeAction != null) {
          if (volumeAction.equals("volume_take_pictures")) {
            takePicture();
          } else if (volumeAction.equals("volume_record_video")) {
            takePicture();
          } else if (volumeAction.equals("volume_zoom")) {
            this.accumulatedX += 0.01;
            this.accumulatedY = 0.0;
            this.glController.zoomHelper.changeZoom(this.accumulatedX);
            showZoomText("x " + FormatUtil.formatZoom(this.glController.getZoom()));
          } else if (volumeAction.equals("volume_system_volume")) {
            try {
              this.audioManager.adjustStreamVolume(1, 1, 1);
            } catch (SecurityException e) {
              try {
                ToastUtil.makeText(this, getResources().getString(R.string.error)).show();
              } catch (Exception ignored) {
              }
            }
          }
        }
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  final class HideHintTask extends TimerTask {
    private HideHintTask() {
    }

    HideHintTask(byte ignored) {
      this();
    }

    @Override
    public final void run() {
      runOnUiThread(new Runnable() {
        public final void run() {
          if (MainMixActivity.this.collageTimerTask != null) {
            MainMixActivity.access$5100(MainMixActivity.this);
            MainMixActivity.this.hintText2.setVisibility(4);
          }
        }
      });
    }
  }

  final class AlignPendingTask extends TimerTask {
    @Override
    public final void run() {
      runOnUiThread(new Runnable() {
        public final void run() {
          // Skipped if the countdown task was cleared before this ran.
          if (MainMixActivity.this.countdownTimerTask != null) {
            MainMixActivity.this.hideCountdown();
          }
        }
      });
    }
  }

  final class HideLabelTask extends TimerTask {
    private HideLabelTask() {
    }

    HideLabelTask(byte ignored) {
      this();
    }

    @Override
    public final void run() {
      runOnUiThread(new Runnable() {
        public final void run() {
          if (MainMixActivity.this.collageTimerTask != null) {
            MainMixActivity.access$5100(MainMixActivity.this);
            MainMixActivity.this.hintText2.setVisibility(4);
          }
        }
      });
    }
  }

  /**
   * The pages are built beforehand and only added or removed, never recreated. instantiateItem
   * returns the view itself, so identity is the match test.
   */
  final class ViewPagerAdapter extends PagerAdapter {
    private ArrayList<View> views;

    public ViewPagerAdapter(ArrayList<View> arrayList) {
      views = arrayList;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
      View view = views.get(position);
      container.addView(view);
      return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView(views.get(position));
    }

    @Override
    public final int getCount() {
      return views.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
      return view == object;
    }
  }

  final void cancelToast() {
    if (this.toast != null) {
      this.toast.cancel();
    }
  }

  public final void updateGalleryThumbnail() {
    new AsyncTask() {
      @Override
      protected final Object doInBackground(Object[] params) {
        return loadThumbnail();
      }


      @Override
      protected final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        // The pending media reference is cleared whether or not a thumbnail was found.
        if (MainMixActivity.this.settingsStore != null) {
          ActivityStateUtil store = MainMixActivity.this.settingsStore;
          store.pendingMedia = null;
        }
        if (bitmap != null) {
          MainMixActivity.this.showBitmap(bitmap);
          // The loading pulse is stopped in both branches.
          setGalleryLoading(false);
        } else {
          MainMixActivity.access$37500(MainMixActivity.this);
          setGalleryLoading(false);
        }
        MainMixActivity.access$37600(MainMixActivity.this);
      }

      // Loads a thumbnail of the newest photo or video, rotated to its orientation.
      private Bitmap loadThumbnail() {
        ActivityStateUtil store = MainMixActivity.this.settingsStore;
        ActivityStateUtil.MediaInfo photoInfo = store.getLatestMedia(false);
        ActivityStateUtil.MediaInfo videoInfo = store.getLatestMedia(true);
        ActivityStateUtil.MediaInfo latest;
        if ((photoInfo != null) && (videoInfo == null)) {
          latest = photoInfo;
        } else if ((photoInfo == null) && (videoInfo != null)) {
          latest = videoInfo;
        } else if ((photoInfo != null) && (videoInfo != null)) {
          // On equal dates the photo wins.
          if (photoInfo.date >= videoInfo.date) {
            latest = photoInfo;
          } else {
            latest = videoInfo;
          }
        } else {
          latest = null;
        }


        int locked = 0;
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService("keyguard");
        // While the keyguard is up, no thumbnail is loaded and the method returns null, so media
        // is not shown on the lock screen.
        if ((keyguardManager != null) && (keyguardManager.inKeyguardRestrictedInputMode())) {
          locked = 1;
        }
        if ((latest != null) && (getContentResolver() != null) && (locked == 0)) {
          Bitmap thumbnail = null;
          try {
            if (latest.isVideo) {
              // Kind 1 is MINI_KIND. Any exception, including a NoClassDefFoundError, leaves the
              // thumbnail null.
              thumbnail = MediaStore.Video.Thumbnails
                      .getThumbnail(getContentResolver(), latest.id, 1, null);
            } else {
              thumbnail = MediaStore.Images.Thumbnails
                      .getThumbnail(getContentResolver(), latest.id, 1, null);
            }
          } catch (NoClassDefFoundError noClassDefFoundError) {
          } catch (Exception exception) {
          }
          if ((thumbnail != null) && (latest.orientation != 0)) {
            Matrix matrix = new Matrix();
            matrix.setRotate(latest.orientation, thumbnail.getWidth() * 0.5F,
                    thumbnail.getHeight() * 0.5F);
            try {
              Bitmap rotated = Bitmap.createBitmap(thumbnail, 0, 0, thumbnail.getWidth(), thumbnail.getHeight(), matrix, true);
              // createBitmap may return the same instance. Recycle only a replaced bitmap, or the
              // returned thumbnail would already be recycled.
              if (rotated != thumbnail) {
                thumbnail.recycle();
                thumbnail = rotated;
              }
            } catch (Throwable throwable) {
            }
          }
          return thumbnail;
        }
        return null;
      }
    }.execute(new Void[]{});
  }

  public final void showBitmap(Bitmap bitmap) {
    if ((this.glRender != null) && (this.glRender.isFrontCamera) && (CameraApplication.frontScreenFlash)) {
      // The front screen-flash overlay is hidden (8 is GONE) and the brightness reset once the
      // photo is shown.
      this.previewOverlay.setVisibility(8);
      setSceneMode(getScreenBrightness());
    }
    ((CircleImageView) findViewById(R.id.civ_gallery)).setImageBitmap(bitmap);
    refreshGalleryButton();
    this.autoFocusEnabled = false;
    if (this.awaitingSave) {
      if ((PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_photo_watermark", false))
              || (needsPostProcessing()) || (this.beautyActive) || (this.filterActive) || (this.effectApplied)) {
        // The after-save message waits 100 ms when a watermark, post-processing, beauty, filter or
        // effect is in use, and 350 ms otherwise.
        this.messageHandler.sendEmptyMessageDelayed(0, 100L);
      } else {
        this.messageHandler.sendEmptyMessageDelayed(0, 350L);
      }
    }
  }

  public final void onPhotoSaved(String filePath) {
    boolean shouldShow = PreferenceManager.getDefaultSharedPreferences(this)
            .getBoolean("preference_review_pictures", false)
            || this.collageVisible;

    // Review opens only if the review preference is on or the collage is visible, no save is
    // pending, and autoFocusEnabled is still set. showBitmap clears autoFocusEnabled.
    if (!shouldShow || awaitingSave || !autoFocusEnabled) {
      return;
    }

    boolean isThirdPartyCamera = PreferenceManager.getDefaultSharedPreferences(this)
            .getBoolean("deal_with_third_party_camera_photo", false);
    if (isThirdPartyCamera) {
      return;
    }

    int rotation = overlayController.rotation;
    Intent intent = new Intent(this, CamPhotoShowMixActivity.class);
    intent.putExtra("saved_image_file", filePath);
    intent.putExtra("saved_image_rotation", rotation);
    // 67108864 is FLAG_ACTIVITY_CLEAR_TOP, so an existing review activity on the stack is reused,
    // not stacked again.
    intent.setFlags(67108864);
    startActivity(intent);
    overridePendingTransition(R.anim.activity_in, 0);
  }

  public final void setGalleryLoading(boolean loading) {
    // Posted to the UI thread, so this can be called from a background thread.
    runOnUiThread(new Runnable() {
      public final void run() {
        CircleImageView galleryCiv = (CircleImageView) MainMixActivity.this.findViewById(R.id.civ_gallery);
        if (loading) {
          galleryIdle = false;
          if (galleryPulseAnimator == null) {
            // The white multiply filter pulses between alpha 200 and 63 over 500 ms, reversing
            // without end until cancelled.
            galleryPulseAnimator = ValueAnimator.ofInt(
                    new int[]{Color.argb(200, 255, 255, 255),
                            Color.argb(63, 255, 255, 255)});
            galleryPulseAnimator.setEvaluator(new ArgbEvaluator());
            galleryPulseAnimator.setRepeatCount(-1);
            galleryPulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
            galleryPulseAnimator.setDuration(500L);
          }
          galleryPulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animator) {
              galleryCiv.setColorFilter(((Integer) animator.getAnimatedValue()).intValue(), PorterDuff.Mode.MULTIPLY);
            }
          });
          galleryPulseAnimator.start();
        } else if (galleryPulseAnimator != null) {
          galleryIdle = true;
          galleryPulseAnimator.cancel();
        }
        // This runs after both branches. While loading, the next animation frame sets the filter
        // again.
        galleryCiv.setColorFilter(null);
      }
    });
  }

  public final void updateBeautyIndicator() {
    // Index 0 switches beauty off: code 10005 falls to the default case and gives level 0.
    if (IndicatorState.getSelectedIndex() == 0) {
      applyBeautyLevel(10005);
      if (this.filterCloseButton != null) {
        this.filterCloseButton.setVisibility(View.INVISIBLE);
      }
      return;
    }

    if (this.glRender == null) {
      return;
    }
    // The rear camera uses the rear level only when no effect or filter is applied; otherwise
    // beauty is off.
    if (!this.glRender.isFrontCamera) {
      this.autoFocusReady = true;
      if ((!this.effectApplied) && (!this.filterActive)) {
        applyBeautyLevel(10003);

      } else {
        applyBeautyLevel(10005);
      }
      return;
    } else if ((Build.VERSION.SDK_INT < 21) && (CameraApplication.totalMemoryMb < 2048L)) {
      applyBeautyLevel(10003);
      return;
    } else {
      applyBeautyLevel(10002);
      return;
    }
  }

  /**
   * 10001 and 10003 give the rear level (default 0) and 10002 the front level (default 3). 10004
   * gives 3 on the front camera and 0 otherwise. Any other code gives 0.
   */
  public final void applyBeautyLevel(int i) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    int level = 0;
    int rearBeautyPref = prefs.getInt("preference_rear_beauty_level", 0);
    int frontBeautyPref = prefs.getInt("preference_front_beauty_level", 3);
    switch (i) {
      case 10001:
      case 10003:
        level = rearBeautyPref;
        break;
      case 10002:
        level = frontBeautyPref;
        break;
      case 10004:
        if ((this.glRender != null) && (this.glRender.isFrontCamera)) {
          level = 3;
        }
        break;
      default:
        break;
    }
    selectTab(level);
  }

  boolean isAdLoaded = false;
  boolean eyeEnlargeSelected = false;
  boolean bigEyesMode = false;
  boolean smoothSelected = true;

  public final void selectTab(int tabIndex) {
    this.smoothSelected = true;
    this.isAdLoaded = false;
    this.bigEyesMode = false;
    this.eyeEnlargeSelected = false;

    // Level 0 turns beauty off. The close button is hidden only when no filter or effect still
    // needs it.
    if (tabIndex == 0) {
      this.beautyActive = false;
      if (this.beautyButton != null) {
        this.beautyButton.setImageResource(R.drawable.selector_beauty);
      }
      if ((!this.filterActive) && (!this.effectApplied) && (this.filterCloseButton != null)) {
        this.filterCloseButton.setVisibility(View.INVISIBLE);
      }
      this.beautyLevel = 0;
      if (this.smoothSelected) {
        this.beautyIcon.setImageResource(R.drawable.ic_beauty_smooth_sel);
        this.beautyLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));
      } else {
        this.beautyIcon.setImageResource(R.drawable.ic_beauty_smooth);
        this.beautyLabel.setTextColor(-1);
      }
    } else {
      this.beautyActive = true;
      if (this.beautyButton != null) {
        this.beautyButton.setImageResource(R.drawable.selector_beauty_slt);
      }
      if (this.filterCloseButton != null) {
        this.filterCloseButton.setVisibility(View.VISIBLE);
      }
      updateHdrState();
      this.beautyLevel = tabIndex;
      if (this.smoothSelected) {
        this.beautyIcon.setImageResource(R.drawable.ic_beauty_smooth_sel);
        this.beautyLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));
      }
    }
    refreshBeautyTabs();
    this.beautyPager.setCurrentItem(0);
    // The level is written to the front or rear preference by the current camera, which is where
    // applyBeautyLevel reads it back. Without a renderer nothing is stored.
    if (this.glRender != null) {
      this.glRender.setBeautyLevel(this, tabIndex);
      if (this.glRender.isFrontCamera) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_front_beauty_level", tabIndex)
                .apply();
      } else {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_rear_beauty_level", tabIndex)
                .apply();
      }
    }
  }

}
