/*
 * Part of the main camera activity: it holds the view references, mode flags and effect selections
 * that the rest of the class reads and updates, plus small helpers that move work onto the UI
 * thread. Timer tasks fire on a background timer thread and re-post their work through
 * runOnUiThread, then act only if the matching timer-task field is still set. A Handler defers the
 * after-save runnable, and a pager adapter serves a fixed list of prebuilt views as pages. The
 * static fields are shared by every instance of the activity.
 */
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
  /**
   * Starts with no filter type; the other selection fields below start null until an effect is
   * chosen.
   */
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
  /**
   * Static, so the value is shared across activity instances rather than tracked per instance.
   */
  public static boolean isPaused = false;
  /**
   * Both accumulators start at zero and are declared together so they can be kept as a pair.
   */
  private double accumulatedX = 0.0, accumulatedY = 0.0;
  boolean awaitingSave = false;
  boolean galleryIdle = true;
  public static float screenRatio;
  public boolean autoFocusEnabled;
  boolean exiting = false;
  /**
   * A Handler built with no explicit looper binds to the looper of the thread that constructs the
   * activity, so posted work runs there.
   */
  Handler messageHandler = new Handler() {
    @Override
    public final void handleMessage(Message message) {
      super.handleMessage(message);
      // Only message code 0 has a meaning here; any other code does nothing beyond the base
      // handling.
      if (message.what == 0) {
        // Posting to the same handler, instead of running the runnable inline, queues it behind
        // messages already waiting on the looper.
        MainMixActivity.this.messageHandler.post(MainMixActivity.this.afterSaveRunnable);
      }
    }
  };
  int currentFilterId = 1;

  /**
   * The byte constructor only forwards to the private no-argument constructor and ignores its
   * argument.
   */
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
          // The field is checked again on the UI thread because it may have been cleared between
          // the timer firing and this runnable running. If it is null, nothing is hidden.
          if (MainMixActivity.this.collageTimerTask != null) {
            MainMixActivity.access$5100(MainMixActivity.this);
            // Visibility 4 is View.INVISIBLE, so the text is hidden but still takes up its layout
            // space.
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
          // If the countdown task has been cleared by the time this runs, the countdown is left
          // alone.
          if (MainMixActivity.this.countdownTimerTask != null) {
            MainMixActivity.this.hideCountdown();
          }
        }
      });
    }
  }

  /**
   * Does exactly what HideHintTask does: the same null check, the same call and the same
   * visibility change.
   */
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
   * Each page object is the View itself, so page lookup is an identity check and no wrapper
   * objects are created.
   */
  final class ViewPagerAdapter extends PagerAdapter {
    /**
     * Holds the caller's list by reference, so the page count follows that list's current size.
     */
    private ArrayList<View> views;

    public ViewPagerAdapter(ArrayList<View> arrayList) {
      views = arrayList;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
      View view = views.get(position);
      // Each view must not already have a parent when it is added here, or addView throws an
      // IllegalStateException.
      container.addView(view);
      return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
      // Removes the view found at the same position in the list, so the list must not be reordered
      // while pages are attached.
      container.removeView(views.get(position));
    }

    @Override
    public final int getCount() {
      return views.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
      // Reference equality is enough because instantiateItem returns the view itself as the key.
      return view == object;
    }
  }

  boolean isAdLoaded = false;
  boolean eyeEnlargeSelected = false;
  boolean bigEyesMode = false;
  /**
   * Starts true, unlike the neighbouring selection flags, which start false.
   */
  boolean smoothSelected = true;

}
