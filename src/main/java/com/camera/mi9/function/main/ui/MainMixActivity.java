package com.camera.mi9.function.main.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Fragment;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaActionSound;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.StatFs;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.base.common.helper.RecyclerViewHelper;
import com.base.common.stats.AnalyticsLogger;
import com.base.common.toast.ToastUtil;
import com.base.common.util.EventLogger;
import com.base.common.util.UrlUtil;
import com.blankj.utilcode.util.PermissionUtils;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterCamShopMixActivity;
import com.camera.mi9.R;
import com.camera.mi9.function.main.billing.BillingHelper;
import com.camera.mi9.function.main.billing.PrimeCamMixActivity;
import com.camera.mi9.function.main.billing.PrimeDialogCamMixActivity;
import com.camera.mi9.function.main.camera.CameraController.CameraRestartRunnable;
import com.camera.mi9.function.main.camera.CameraController.CameraStopRunnable;
import com.camera.mi9.function.main.camera.CameraProxy;
import com.camera.mi9.function.main.camera.config.CameraFeatures;
import com.camera.mi9.function.main.database.AppDatabaseHelper;
import com.camera.mi9.function.main.effect.BannerPanel;
import com.camera.mi9.function.main.effect.BorderAdapter;
import com.camera.mi9.function.main.effect.CategoryController;
import com.camera.mi9.function.main.effect.ColorAdapter;
import com.camera.mi9.function.main.effect.DownloadTabPanel;
import com.camera.mi9.function.main.effect.EmojiAdapter;
import com.camera.mi9.function.main.effect.FrameAdapter;
import com.camera.mi9.function.main.effect.FxAdapter;
import com.camera.mi9.function.main.effect.StickerAdapter;
import com.camera.mi9.function.main.effect.data.EffectCatalog;
import com.camera.mi9.function.main.effect.data.EffectPaths;
import com.camera.mi9.function.main.effect.data.bean.EffectConfig;
import com.camera.mi9.function.main.effect.data.bean.EffectInfo;
import com.camera.mi9.function.main.effect.data.bean.EffectItem;
import com.camera.mi9.function.main.effect.render.program.base.ActiveController;
import com.camera.mi9.function.main.effect.render.source.FilterSource;
import com.camera.mi9.function.main.effect.io.stream.StreamReader;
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
import com.camera.mi9.function.main.effect.store.FilterPaths;
import com.camera.mi9.function.main.engine.camera.control.api.EffectRenderer;
import com.camera.mi9.function.main.effect.render.program.basic.DefaultActiveController;
import app.camera.main.core.effect.context.holder.AppContextHolder;
import com.camera.mi9.function.main.feedback.FeedBackCamMoreActivity;
import com.camera.mi9.function.main.filter.base.NormalFilter;
import com.camera.mi9.function.main.filter.denoise.NoiseReductionFilter;
import com.camera.mi9.function.main.filter.helper.FilterNames;
import com.camera.mi9.function.main.filter.helper.FilterType;
import com.camera.mi9.function.main.camera.CameraController;
import com.camera.mi9.function.main.glessential.GLController;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.glessential.GLRootView;
import com.camera.mi9.function.main.indicator.IndicatorScroller;
import com.camera.mi9.function.main.indicator.IndicatorState;
import com.camera.mi9.function.main.indicator.IndicatorView;
import com.camera.mi9.main.live.OpJobService;
import com.camera.mi9.function.main.live.CamMixPixelActivity;
import com.base.common.loading.RotateLoading;
import com.camera.mi9.function.main.service.NotificationJobService;
import com.camera.mi9.function.main.service.NotificationService;
import com.camera.mi9.function.main.sticker.StickerView;
import com.camera.mi9.function.main.ui.adapter.BottomPanelAdapter;
import com.camera.mi9.function.main.ui.adapter.ExposurePicker;
import com.camera.mi9.function.main.ui.adapter.IsoPicker;
import com.camera.mi9.function.main.ui.adapter.ModePicker;
import com.camera.mi9.function.main.ui.adapter.ScenePicker;
import com.camera.mi9.function.main.ui.adapter.WhiteBalancePicker;
import com.camera.mi9.function.main.ui.module.CircleProgressBar;
import com.camera.mi9.function.main.ui.module.CollageIndicatorView;
import com.camera.mi9.function.main.ui.module.ColorTemperatureSeekBar;
import com.camera.mi9.function.main.ui.module.TakePhotoButton;
import com.camera.mi9.function.main.ui.panel.EffectPanelAdapter;
import com.camera.mi9.function.main.ui.panel.FilterPanel;
import com.camera.mi9.function.main.ui.seekbar.BubbleConfigBuilder;
import com.camera.mi9.function.main.ui.seekbar.BubbleSeekBar;
import com.camera.mi9.main.ui.CanvasView;
import com.camera.mi9.main.ui.FloatingCameraButton;
import core.camera.app.engine.util.RotationAnimator;
import com.camera.mi9.function.main.util.ActivePopupHelper;
import com.camera.mi9.function.main.util.ActivityStateUtil;
import com.camera.mi9.function.main.util.BlurUtil;
import com.camera.mi9.function.main.util.CameraCancelListener;
import com.camera.mi9.function.main.util.CameraOkListener;
import com.camera.mi9.function.main.util.CameraPermissionChecker;
import com.camera.mi9.function.main.util.CameraUtil;
import com.camera.mi9.function.main.util.CheckUtil;
import com.camera.mi9.function.main.util.FileNameUtil;
import com.camera.mi9.function.main.util.FormatUtil;
import com.camera.mi9.function.main.util.LocationCancelListener;
import com.camera.mi9.function.main.util.LocationHelper;
import com.camera.mi9.function.main.util.LocationOkListener;
import com.camera.mi9.function.main.util.MicrophoneCancelListener;
import com.camera.mi9.function.main.util.MicrophoneOkListener;
import com.camera.mi9.function.main.util.OnlineEffectLists;
import com.camera.mi9.function.main.util.RegionUtil;
import com.camera.mi9.function.main.util.ResourceCounts;
import com.camera.mi9.function.main.util.ScreenUtil;
import com.camera.mi9.function.main.util.StickerData;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.image.singleselector.ImgCameraProductionMixActivity;
import com.image.singleselector.ShowCamProImgMixActivity;
import com.image.singleselector.entry.Image;
import com.image.singleselector.entry.ImageHolder;
import app.display.metrics.util.DensityUtils;
import com.image.singleselector.view.CustomViewPager;
import com.lzy.okgo.OkGo;
import com.sdkauta.ad.AdManager;
import de.hdodenhof.circleimageview.CircleImageView;
import okhttp3.Call;
import org.json.JSONException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 照相机主界面
 *
 * Main camera screen. onCreate builds the whole UI in one pass, so a view is only usable after the
 * findViewById line that assigns it. Any setup step that throws is reported with a toast and
 * finish(), and no setup step after it is skipped.
 */
@SuppressWarnings("deprecation")
public class MainMixActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener,
        View.OnTouchListener, BillingHelper.BillingCallback, ActiveController.EffectListener {
    /**
     * Posts message 274 to the progress handler on every tick.
     */
    final class ProgressTickTask extends TimerTask {
        private ProgressTickTask() {}

        @Override
        public final void run() {
            // This runs on the Timer's background thread, so it only posts a message and leaves UI
            // work to the handler. While uiHandler is null each tick is dropped, not queued.
            if (MainMixActivity.this.uiHandler != null) {
                // The what value 274 must match the case that uiHandler's handleMessage
                // checks, or the tick does nothing.
                MainMixActivity.this.uiHandler.sendEmptyMessage(274);
            }
        }
    }
    /**
     * Posts message 273 to the tick handler on every tick.
     */
    final class TickTask extends TimerTask {
        /**
         * A TimerTask can be scheduled only once; scheduling the same instance again throws
         * IllegalStateException, so each schedule needs a new TickTask.
         */
        private TickTask() {}

        @Override
        public final void run() {
            // Same hand-off as ProgressTickTask: called on the Timer thread, so it only sends a
            // message, and ticks are lost while tickHandler is null.
            if (MainMixActivity.this.tickHandler != null) {
                MainMixActivity.this.tickHandler.sendEmptyMessage(273);
            }
        }
    }
    /**
     * Pages are built up front and held in the list; the pager only attaches and detaches them.
     * Changing the list needs notifyDataSetChanged, or getCount and the pager's pages disagree.
     */
    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // A view can have only one parent, so a page must be removed by destroyItem before it
            // is added again. The page view itself is the key returned to the pager.
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached; it stays in the list so the same instance can be shown
            // again later.
            container.removeView(views.get(position));
        }

        @Override
        public final int getCount() {
            return views.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view == object;
        }
    }
    final class HandlerPingTask extends TimerTask {
        private HandlerPingTask() {}

        HandlerPingTask(byte marker) {
            this();
        }

        @Override
        public final void run() {
            // This posts message 274 to uiHandler from the timer thread. It is skipped while
            // uiHandler is null.
            if (MainMixActivity.this.uiHandler != null) {
                MainMixActivity.this.uiHandler.sendEmptyMessage(274);
            }
        }
    }
    final class AlignPendingTask extends TimerTask {
        @Override
        public final void run() {
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // This acts only while alignTask is set, so a run that fires after the field
                    // is cleared leaves the countdown alone.
                    if (MainMixActivity.this.alignTask != null) {
                        MainMixActivity.this.hideCountdown();
                    }
                }
            });
        }
    }
    final class SceneEffect extends TimerTask {

        SceneEffect(byte unused) {}

        @Override
        public final void run() {
            // TimerTask runs off the UI thread, so the view change is posted to it. Nothing
            // happens once collageTimerTask is null.
            runOnUiThread(new Runnable() {

                @Override
                public final void run() {
                    if (collageTimerTask != null) {
                        collageTimerState = 0;
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }
    final class WhiteBalanceEffect extends TimerTask {

        WhiteBalanceEffect(byte unused) {}

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {

                @Override
                public final void run() {
                    if (collageTimerTask != null) {
                        collageTimerState = 0;
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }
    final class ColorEffect extends TimerTask {

        ColorEffect(byte unused) {}

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {

                @Override
                public final void run() {
                    if (collageTimerTask != null) {
                        collageTimerState = 0;
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }
    final class IsoEffect extends TimerTask {

        IsoEffect(byte unused) {}

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {

                @Override
                public final void run() {
                    if (collageTimerTask != null) {
                        collageTimerState = 0;
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }
    /**
     * Fires on the Timer thread and hops to the UI thread. The null check on alignTask
     * means a task that was cleared before it ran does nothing.
     */
    final class ShutterTask extends TimerTask {
        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainMixActivity.this.alignTask != null) {
                        hideCountdown();
                    }
                }
            });
        }
    }
    /**
     * Sends message 274 from the Timer thread. It does nothing when uiHandler is null.
     */
    final class UiMessageTask extends TimerTask {
        private UiMessageTask() {
        }

        UiMessageTask(byte marker) {
            this();
        }

        public final void run() {
            if (uiHandler != null) {
                uiHandler.sendEmptyMessage(274);
            }
        }
    }
    /**
     * This and the following countdown tasks behave the same way. On the UI thread they end the
     * countdown and hide its text, but only while countdownTask is non-null, so a countdown
     * cleared in the meantime is left alone.
     */
    final class CountdownFinishTask extends TimerTask {
        private CountdownFinishTask() {
        }

        CountdownFinishTask(byte marker) {
            this();
        }

        public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    if (countdownTask != null) {
                        MainMixActivity.finishCountdown(MainMixActivity.this);
                        countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }
    final class CountdownHideTask extends TimerTask {
        private CountdownHideTask() {
        }

        CountdownHideTask(byte marker) {
            this();
        }

        public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    if (countdownTask != null) {
                        MainMixActivity.finishCountdown(MainMixActivity.this);
                        countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }
    final class CountdownStopTask extends TimerTask {
        private CountdownStopTask() {
        }

        CountdownStopTask(byte marker) {
            this();
        }

        public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    if (countdownTask != null) {
                        MainMixActivity.finishCountdown(MainMixActivity.this);
                        countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }
    final class CountdownEndTask extends TimerTask {
        private CountdownEndTask() {
        }

        CountdownEndTask(byte marker) {
            this();
        }

        public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    if (countdownTask != null) {
                        MainMixActivity.finishCountdown(MainMixActivity.this);
                        countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }
    final class CountdownDoneTask extends TimerTask {
        private CountdownDoneTask() {
        }

        CountdownDoneTask(byte marker) {
            this();
        }

        public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    if (countdownTask != null) {
                        MainMixActivity.finishCountdown(MainMixActivity.this);
                        countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }
    final class CountdownCloseTask extends TimerTask {
        private CountdownCloseTask() {
        }

        CountdownCloseTask(byte marker) {
            this();
        }

        public final void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    if (countdownTask != null) {
                        MainMixActivity.finishCountdown(MainMixActivity.this);
                        countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }
    /**
     * Sends message 273 from the Timer thread. It does nothing when idleHandler is null.
     */
    final class IdleMessageTask extends TimerTask {
        private IdleMessageTask() {
        }

        IdleMessageTask(byte marker) {
            this();
        }

        public final void run() {
            if (idleHandler != null) {
                idleHandler.sendEmptyMessage(273);
            }
        }
    }
	final class FocusEffect extends TimerTask {
		private FocusEffect() {
		}

		/* synthetic */ FocusEffect(byte e) {
			this();
		}

		@Override
		public final void run() {
			runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					if (collageTimerTask !=null) {
						collageTimerState = 0;
						hintText2.setVisibility(View.INVISIBLE);
					}
				}
			});
		}
	}
	final class ExposureEffect extends TimerTask {
		private ExposureEffect() {
		}

		/* synthetic */ ExposureEffect(byte e) {
			this();
		}

		@Override
		public final void run() {
			runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					if (collageTimerTask !=null) {
						collageTimerState = 0;
						hintText2.setVisibility(View.INVISIBLE);
					}
				}
			});
		}
	}
    final class ClockTickTask extends TimerTask {
        private ClockTickTask() {}

        @Override
        public final void run() {
            // The tick is passed to idleHandler rather than touching views from the timer thread.
            // It is dropped while the handler is null.
            if (MainMixActivity.this.idleHandler != null) {
                // 273: clock tick message
                MainMixActivity.this.idleHandler.sendEmptyMessage(273);
            }
        }
    }
    /**
     * Same pattern as above: the refreshTimer check runs on the UI thread, so a timer cleared in
     * the meantime skips the refresh.
     */
    final class RefreshTask extends TimerTask {
        @Override
        public final void run() {
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainMixActivity.this.refreshTimer != null) {
                        MainMixActivity.refreshSettingStates(MainMixActivity.this);
                    }
                }
            });
        }
    }
    /**
     * Posts a tick message to the UI handler.
     */
    final class PingTickTask extends TimerTask {
        private PingTickTask() {
        }

        /**
         * This runs on the Timer thread. The message is handled on uiHandler's own thread, and
         * nothing is sent while uiHandler is null.
         */
        @Override
        public void run() {
            if (uiHandler != null) uiHandler.sendEmptyMessage(274);
        }
    }
    final class ExposureUpdate extends TimerTask {
        ExposureUpdate() {
        }

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (collageTimerTask != null) {
                        collageTimerState = 0;
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }
    final class GestureListener implements GestureDetector.OnGestureListener {
        private boolean swipeHandled = false;

        @Override
        public final boolean onDown(MotionEvent motionEvent) {
            // onDown clears the swipe flag so each new gesture can switch again. Returning true
            // keeps the detector delivering the scroll and tap events that follow.
            this.swipeHandled = false;
            if (MainMixActivity.this.moreButton.isSelected()) {
                MainMixActivity.this.resetMenuState();
            }
            MainMixActivity.this.hideMoreLayout();
            return true;
        }

        @Override
        public final void onShowPress(MotionEvent motionEvent) {
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent motionEvent) {
            int i;
            MainMixActivity.this.indicatorView.getIndicatorScroller().setIsClickEnable(false);
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            int childCount = MainMixActivity.this.indicatorList.getChildCount();
            int i2 = 0;
            while (true) {
                if (i2 < childCount) {
                    View childAt = MainMixActivity.this.indicatorList.getChildAt(i2);
                    // Child bounds are tested in order and the first child containing the rounded
                    // tap point wins.
                    Rect rect = new Rect(childAt.getLeft(), childAt.getTop(), childAt.getRight(), childAt.getBottom());
                    if (rect.contains(Math.round(x), Math.round(y))) {
                        i = i2;
                        break;
                    }
                    i2++;
                } else {
                    // A tap that hits no child counts as slot 3. No branch below maps slot 3, so
                    // such a tap selects nothing.
                    i = 3;
                    break;
                }
            }
            // Visible slots are offset from the mode: the index is slot + mode - 3. In mode 0,
            // slot 4 selects 1. In mode 5, slot 2 selects 4. Slots whose index would fall outside
            // 0 to 5 are not mapped.
            if (IndicatorState.getCurrentMode() == 0) {
                if (i == 4) {
                    MainMixActivity.this.indicatorView.selectIndex(1);
                } else if (i == 5) {
                    // When moving from mode 0 to index 2 or 3 with the front camera, the flash
                    // icon is reset to off. Any exception here is swallowed so the selection still
                    // happens.
                    if (IndicatorState.getCurrentMode() == 0) {
                        try {
                            if (MainMixActivity.this.glRender.isFrontCamera) {
                                MainMixActivity.this.flashButton2.setImageResource(R.drawable.ic_flash_off);
                            }
                        } catch (Exception e) {
                        }
                    }
                    MainMixActivity.this.indicatorView.selectIndex(2);
                } else if (i == 6) {
                    if (IndicatorState.getCurrentMode() == 0) {
                        try {
                            if (MainMixActivity.this.glRender.isFrontCamera) {
                                MainMixActivity.this.flashButton2.setImageResource(R.drawable.ic_flash_off);
                            }
                        } catch (Exception e2) {
                        }
                    }
                    MainMixActivity.this.indicatorView.selectIndex(3);
                }
            } else if (IndicatorState.getCurrentMode() == 1) {
                if (i == 2) {
                    MainMixActivity.this.indicatorView.selectIndex(0);
                } else if (i == 4) {
                    MainMixActivity.this.indicatorView.selectIndex(2);
                } else if (i == 5) {
                    MainMixActivity.this.indicatorView.selectIndex(3);
                } else if (i == 6) {
                    MainMixActivity.this.indicatorView.selectIndex(4);
                }
            } else if (IndicatorState.getCurrentMode() == 2) {
                if (i == 1) {
                    MainMixActivity.this.indicatorView.selectIndex(0);
                } else if (i == 2) {
                    MainMixActivity.this.indicatorView.selectIndex(1);
                } else if (i == 4) {
                    MainMixActivity.this.indicatorView.selectIndex(3);
                } else if (i == 5) {
                    MainMixActivity.this.indicatorView.selectIndex(4);
                } else if (i == 6) {
                    MainMixActivity.this.indicatorView.selectIndex(5);
                }
            } else if (IndicatorState.getCurrentMode() == 3) {
                if (i == 0) {
                    MainMixActivity.this.indicatorView.selectIndex(0);
                } else if (i == 1) {
                    MainMixActivity.this.indicatorView.selectIndex(1);
                } else if (i == 2) {
                    MainMixActivity.this.indicatorView.selectIndex(2);
                } else if (i == 4) {
                    MainMixActivity.this.indicatorView.selectIndex(4);
                } else if (i == 5) {
                    MainMixActivity.this.indicatorView.selectIndex(5);
                }

            } else if (IndicatorState.getCurrentMode() == 4) {
                if (i == 0) {
                    MainMixActivity.this.indicatorView.selectIndex(1);
                } else if (i == 1) {
                    MainMixActivity.this.indicatorView.selectIndex(2);
                } else if (i == 2) {
                    MainMixActivity.this.indicatorView.selectIndex(3);
                } else if (i == 4) {
                    MainMixActivity.this.indicatorView.selectIndex(5);
                }
            } else if (IndicatorState.getCurrentMode() == 5) {
                if (i == 0) {
                    MainMixActivity.this.indicatorView.selectIndex(2);
                } else if (i == 1) {
                    MainMixActivity.this.indicatorView.selectIndex(3);
                } else if (i == 2) {
                    MainMixActivity.this.indicatorView.selectIndex(4);
                }
            }
            return true;
        }

        @Override
        public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
            // Once a swipe has been handled, the rest of this gesture is ignored, so one drag
            // switches the mode at most once.
            if (this.swipeHandled) {
                return false;
            }
            MainMixActivity.this.indicatorView.getIndicatorScroller().setIsClickEnable(false);
            long currentTimeMillis = System.currentTimeMillis();
            // swipe angle in degrees from the horizontal
            double atan = Math.atan(Math.abs(motionEvent2.getY() - motionEvent.getY()) / Math.abs(motionEvent2.getX() - motionEvent.getX())) * 180.0d / 3.141592653589793d;
            float x = motionEvent2.getX() - motionEvent.getX();
            // A positive dx of at least 30 px within 40 degrees of horizontal moves to the
            // previous mode. That is allowed only above mode 0 and outside burst mode.
            if (x >= 30.0f && atan <= 40.0d) {
                this.swipeHandled = true;
                // A swipe 200 to 1000 ms after the last switch scrolls with false and marks the
                // switch as clicked. One more than 1000 ms later scrolls with true. One under 200
                // ms only sets swipeHandled: nothing switches and lastSwitchTime stays unchanged.
                if (currentTimeMillis - IndicatorState.lastSwitchTime >= 200 && currentTimeMillis - IndicatorState.lastSwitchTime <= 1000) {
                    if (IndicatorState.getCurrentMode() > 0 && !MainMixActivity.this.burstMode) {
                        MainMixActivity.this.isIndicatorClicked = true;
                        MainMixActivity.prepareModeSwitch(MainMixActivity.this);
                        MainMixActivity.this.indicatorView.scrollToPrevious(false);
                        MainMixActivity mainMixActivity = MainMixActivity.this;
                    }
                    IndicatorState.lastSwitchTime = System.currentTimeMillis();
                } else if (currentTimeMillis - IndicatorState.lastSwitchTime > 1000) {
                    if (IndicatorState.getCurrentMode() > 0 && !MainMixActivity.this.burstMode) {
                        MainMixActivity.this.isIndicatorClicked = false;
                        MainMixActivity.prepareModeSwitch(MainMixActivity.this);
                        MainMixActivity.this.indicatorView.scrollToPrevious(true);
                    }
                    IndicatorState.lastSwitchTime = System.currentTimeMillis();
                }
            } else if (x <= -30.0f && atan <= 40.0d) {
                this.swipeHandled = true;
                if (currentTimeMillis - IndicatorState.lastSwitchTime >= 200 && currentTimeMillis - IndicatorState.lastSwitchTime <= 1000) {
                    if (IndicatorState.getCurrentMode() < 5 && !MainMixActivity.this.burstMode) {
                        MainMixActivity.this.isIndicatorClicked = true;
                        MainMixActivity.prepareModeSwitch(MainMixActivity.this);
                        MainMixActivity.this.indicatorView.scrollToNext(false);
                        MainMixActivity mainMixActivity2 = MainMixActivity.this;
                    }
                    IndicatorState.lastSwitchTime = System.currentTimeMillis();
                } else if (currentTimeMillis - IndicatorState.lastSwitchTime > 1000) {
                    if (IndicatorState.getCurrentMode() < 5 && !MainMixActivity.this.burstMode) {
                        MainMixActivity.this.isIndicatorClicked = false;
                        MainMixActivity.prepareModeSwitch(MainMixActivity.this);
                        MainMixActivity.this.indicatorView.scrollToNext(true);
                    }
                    IndicatorState.lastSwitchTime = System.currentTimeMillis();
                }
            }
            return true;
        }

        @Override
        public final void onLongPress(MotionEvent motionEvent) {
        }

        @Override
        public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
            return false;
        }
    }
    public static float shiftRatio;
    public static float tiltShiftX;
    public static float tiltShiftY;
    public static float aspectRatio;
    public static float collageRatio;
    /**
     * Static, so it outlives any one activity and is shared by every instance of the class.
     */
    public static MainMixActivity instance;
    /**
     * Holds 20 until something else writes it. Any check against it before then uses that default.
     */
    public static long availableStorageMb = 20L;
    public static boolean isCaptureInProgress;
    public static boolean isSaveInProgress;
    /**
     * Starts true, so capture is allowed until something turns it off.
     */
    public static boolean captureEnabled = true;
    static int productionActivityOpenCount;
    public long lastCaptureTime;
    public boolean isRecording;
    public boolean isFrontCamera;
    public View previewView;
    SeekBar exposureSeekBar;
    ImageView focusImage;
    ImageView exposureImage;
    public BottomPanelAdapter filterAdapter;
    boolean isFilterShowing;
    public boolean isPreviewReady;
    String currentFilterName;
    public double azimuth;
    public double zoomLevel;
    public ImageButton switchCameraButton;
    public AnimatorSet defaultAnimator;
    FloatingCameraButton floatingCameraButton;
    ImageButton flashButton;
    ImageButton timerButton;
    ImageButton ratioButton;
    ImageButton settingsButton;
    TextView hintText;
    StickerView stickerView;
    boolean stickerShown;
    private TextView ratioText;
    RelativeLayout topBarLayout;
    private LinearLayout topMenuLayout;
    private ValueAnimator zoomAnimator;
    BannerPanel adBanner;
    CategoryController categoryController;
    FrameAdapter frameAdapter;
    StickerAdapter stickerAdapter;
    EmojiAdapter emojiAdapter;
    FxAdapter fxAdapter;
    BorderAdapter borderAdapter;
    ColorAdapter colorAdapter;
    private CameraStaggeredGridLayoutManager effectLayoutManager;
    public AnimatorSet scaleAnimator;
    protected FilterSource filterSource;
    protected ActiveController activeController;
    FrameLayout filterContainer;
    FilterRecyclerView filterList;
    RecyclerView effectList;
    RecyclerView stickerList;
    RecyclerView frameList;
    RecyclerView colorList;
    ScrollView settingsScrollView;
    TakePhotoButton takePhotoButton;
    ImageButton galleryButton;
    ImageButton beautyButton;
    ImageButton filterButton;
    FrameLayout previewOverlay;
    FrameLayout previewContainer;
    ImageButton stickerButton;
    ImageButton moreButton;
    int previewWidth;
    int previewHeight;
    File saveDirectory;
    boolean isPrime;
    ImageButton sceneButton;
    ImageButton whiteBalanceButton;
    ImageButton isoButton;
    ImageButton exposureButton;
    ImageButton focusButton;
    LinearLayout proModeLayout;
    LinearLayout sceneLayout;
    LinearLayout whiteBalanceLayout;
    LinearLayout toneLayout;
    LinearLayout isoLayout;
    LinearLayout exposureLayout;
    LinearLayout focusLayout;
    LinearLayout proOptionLayout;
    LinearLayout proSeekBarLayout;
    HorizontalScrollView proModeScrollView;
    MarqueeTextView sceneText;
    MarqueeTextView whiteBalanceText;
    MarqueeTextView toneText;
    MarqueeTextView isoText;
    MarqueeTextView exposureText;
    MarqueeTextView focusText;
    RecyclerView sceneRecyclerView;
    List<String> sceneItems;
    private CameraStaggeredGridLayoutManager stickerLayoutManager;
    private CameraStaggeredGridLayoutManager frameLayoutManager;
    private LinearLayoutManager filterLayoutManager;
    private LinearLayoutManager colorLayoutManager;
    private LinearLayoutManager sceneLayoutManager;
    private LinearLayoutManager whiteBalanceLayoutManager;
    private LinearLayoutManager toneLayoutManager;
    private LinearLayoutManager isoLayoutManager;
    private LinearLayoutManager focusLayoutManager;
    private TimerTask alignTask;
    ArrayList<String> pendingNames;
    private OrientationEventListener orientationEventListener;
    private AudioManager audioManager;
    TimerTask hideTask;
    SeekBar zoomSeekBar;
    private RecyclerView modeRecyclerView;
    List<String> modeNames;
    CollageIndicatorView collageIndicator;
    boolean collageVisible;
    boolean isBeautyShowing;
    boolean isEffectShowing;
    FrameLayout collageContainer;
    ImageView collagePreviewImage;
    ImageView collageCloseImage;
    TextView recordTimeText;
    long recordStartTime;
    /**
     * Not final, unlike the other timers, so it can be replaced. A cancelled java.util.Timer
     * accepts no new tasks.
     */
    private Timer tickTimer;
    private TickTask tickTask;
    /** 273: the video clock's tick, which shows the recorded time, less the pauses, while not paused. */
    Handler tickHandler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            if (message.what == 273 && !isSaveInProgress && recordTimeText != null) {
                long seconds = (System.currentTimeMillis() - recordStartTime
                        - (glController != null ? glController.pausedDuration : 0)) / 1000L;
                recordTimeText.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            }
        }
    };

    /** Starts the video clock at 00:00; it ticks each second until the recording stops. */
    final void startVideoClock() {
        recordStartTime = System.currentTimeMillis();
        stopVideoClock();
        if (recordTimeText != null) {
            recordTimeText.setText("00:00");
        }
        recordLayout.setVisibility(View.VISIBLE);
        tickTimer = new Timer();
        tickTask = new TickTask();
        tickTimer.schedule(tickTask, 1000L, 1000L);
    }

    final void stopVideoClock() {
        if (tickTimer != null) {
            tickTimer.cancel();
            tickTimer = null;
        }
        tickHandler.removeMessages(273);
        recordLayout.setVisibility(View.GONE);
    }
    private Timer progressTimer;
    private ProgressTickTask progressTickTask;
    long recordDuration;
    CircleProgressBar progressRing;
    private int recordProgress;
    private TextView countdownText;
    FrameLayout recordLayout;
    private Vibrator vibrator;
    ScenePicker sceneAdapter;
    RecyclerView whiteBalanceRecyclerView;
    List<String> whiteBalanceItems;
    WhiteBalancePicker whiteBalanceAdapter;
    RecyclerView toneRecyclerView;
    List<String> toneItems;
    ModePicker toneAdapter;
    RecyclerView isoRecyclerView;
    List<String> isoItems;
    IsoPicker isoAdapter;
    BubbleSeekBar bsbExposureBar;
    RecyclerView focusRecyclerView;
    List<String> focusItems;
    ExposurePicker focusAdapter;
    TextView hintText2;
    ImageView levelImage;
    View levelLine;
    private TimerTask countdownTask;
    private TimerTask collageTimerTask;
    private ObjectAnimator shutterAnimator;
    private FrameLayout bottomContainer;
    boolean isPurchased;
    private BillingHelper billingHelper;
    long lastPrimeDialogTime;
    ObjectAnimator recordAnimator;
    LinearLayout makeupLayout;
    private LinearLayout smoothLayout;
    private LinearLayout whitenLayout;
    LinearLayout slimLayout;
    private LinearLayout bigEyesLayout;
    ImageView beautyIcon;
    ImageView makeupIcon;
    ImageView smoothIcon;
    ImageView whitenIcon;
    ImageView slimIcon;
    TextView beautyText;
    TextView makeupText;
    TextView smoothText;
    TextView whitenText;
    TextView slimText;
    FrameLayout maskView;
    LinearLayout hdrWaitView;
    RotateLoading hdrLoadingView;
    boolean isHdrProcessing;
    private RelativeLayout indicatorLayout;
    IndicatorView indicatorView;
    IndicatorScroller indicatorScroller;
    private GestureDetector gestureDetector;
    private Sensor accelerometer;
    private SensorManager sensorManager;
    private double pitchDeg;
    private boolean isLevel;
    private double rollDeg;
    boolean isFocusing;
    RelativeLayout levelLayout;
    LinearLayout timerLayout;
    LinearLayout ratioLayout;
    ImageView timerOffImage;
    ImageView timer3sImage;
    ImageView timer5sImage;
    ImageView timer10sImage;
    ImageView ratioImage;
    private AnimatorSet pendingAnimator;
    private ToastUtil toastUtil;
    boolean isEditing;
    Bitmap previewBitmap;
    Bitmap blurBitmap;
    static boolean isPaused;
    boolean isStopped;
    boolean hasFocus;
    boolean isFirstFrame;
    FrameLayout beautyContainer;
    private LinearLayout beautyTabLayout;
    private LinearLayout filterTabLayout;
    private LinearLayout stickerTabLayout;
    private LinearLayout effectTabLayout;
    CustomViewPager beautyPager;
    private FrameLayout rearBeautyLayout;
    private FrameLayout frontBeautyLayout;
    String currentEffectName;
    FilterType currentFilterType;
    boolean ratioActive;
    boolean essentialActive;
    boolean filterVisible;
    boolean filterEnabled;
    boolean focusLocked;
    boolean zoomEnabled;
    boolean primeActive;
    boolean isSelect;
    Handler currentHandler;
    private HandlerThread handlerThread;
    AnimatorSet showBottomAnimator;
    AnimatorSet hideBottomAnimator;
    AnimatorSet showTopAnimator;
    AnimatorSet hideTopAnimator;
    private AnimatorSet fourThreeAnimator;
    private AnimatorSet indicatorAnimatorSet;
    private AnimatorSet bounceAnimator;
    private AnimatorSet fullModeAnimator;
    private ImageView beautyTabIcon;
    private ImageView filterTabIcon;
    private ImageView stickerTabIcon;
    private ImageView effectTabIcon;
    private View beautyTabIndicator;
    private View filterTabIndicator;
    private View stickerTabIndicator;
    private View effectTabIndicator;
    private TextView beautyTabText;
    private TextView filterTabText;
    private TextView stickerTabText;
    private TextView effectTabText;
    private View beautyTabBadge;
    private View filterTabBadge;
    private View stickerTabBadge;
    private View effectTabBadge;
    private FrameLayout bottomTabContainer;
    private FrameLayout topTabContainer;
    private ImageView photoModeIcon;
    private ImageView videoModeIcon;
    private ImageView collageModeIcon;
    private ImageView proModeIcon;
    private TextView photoModeText;
    private TextView videoModeText;
    private TextView portraitModeText;
    private TextView nightModeText;
    private TextView panoramaModeText;
    private TextView proModeText;
    private TextView slowMotionModeText;
    private TextView timeLapseModeText;
    private TextView beautyModeText;
    private TextView squareModeText;
    private TextView collageModeText;
    private TextView stickerModeText;
    private TextView filterModeText;
    private TextView makeupModeText;
    private TextView hdrModeText;
    private TextView macroModeText;
    private TextView burstModeText;
    private TextView gifModeText;
    private TextView documentModeText;
    private TextView foodModeText;
    private InterstitialAd interstitialAd;
    public ImageButton videoButton;
    public ImageButton photoButton;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private Button mNextLevelButton;
    public ImageButton recordButton;
    ImageButton pauseButton;
    public CircleImageView galleryImage;
    ImageButton stopButton;
    public GLRootView glRootView;
    public PreviewController previewController;
    public boolean isTakingPhoto = false;
    public boolean isSwitchingCamera = false;
    public boolean isVideoMode = false;
    public FrameLayout cameraContainer;
    public CameraUtil cameraUtil;
    public GLRender glRender;
    FilterType filterType = FilterType.NONE;
    EffectItem currentEffect = null;
    EffectInfo currentEffectInfo = null;
    EffectConfig currentEffectConfig = null;
    EffectItem previousEffect = null;
    String flashMode = "flash_off";
    String frontFlashMode = "front_flash_off";
    boolean isFirstResume = true;
    public boolean isCollageMode = false;
    boolean isTimerRunning = false;
    boolean isProMode = false;
    /**
     * volatile makes each write visible to other threads but does not make ++ atomic. Each counter
     * should be changed from a single thread only.
     */
    private volatile int alignCount = 0;
    /**
     * Final and created once. If cancelled, every later schedule call on it throws
     * IllegalStateException for the life of the activity. The same applies to hideTimer,
     * countdownTimer and collageTimer.
     */
    private final Timer alignTimer = new Timer();
    private double lastPitch = 0.0;
    private double lastRoll = 0.0;
    private final Timer hideTimer = new Timer();
    private volatile int hideCount = 0;
    private boolean squareScaledDown = false;
    private int additionalRotation = 0;
    ArrayList<String> stickerNames = new ArrayList<>();
    private final Timer countdownTimer = new Timer();
    private volatile int countdownCount = 0;
    private final Timer collageTimer = new Timer();
    private volatile int collageTimerCount = 0;
    boolean awaitingSave = false;
    boolean shutterSoundEnabled = true;
    long lastClickTime = 0L;
    int collageSize = 2;
    /**
     * Three slots, one for each x, y and z value of an accelerometer event.
     */
    private final float[] gravity = new float[3];
    RectF previewBounds = new RectF();
    boolean gridVisible = false;
    private int orientationDegrees = 0;
    ArrayList<String> filterNames = new ArrayList<>();
    ArrayList<String> effectNames = new ArrayList<>();
    boolean isAutoSave = true;
    boolean isWatermarkEnabled = true;
    ArrayList<String> downloadNames = new ArrayList<>();
    Random random = new Random();
    boolean needRefresh = false;
    ArrayList<String> pendingFilterNames = new ArrayList<>();
    /**
     * This is the burst shot counter. countdownRunnable raises it but never resets it, so it must
     * be set back to 0 before a new burst.
     */
    int selectedIndex = 0;
    /**
     * Message 0 runs the next step of the burst capture.
     */
    Handler messageHandler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            // The no-argument Handler binds to the looper of the thread that builds the activity,
            // so burst steps run on the main thread.
            super.handleMessage(message);
            if (message.what == 0) {
                // The runnable is posted rather than run inline, so it runs after messages already
                // in the queue.
                MainMixActivity.this.messageHandler.post(MainMixActivity.this.countdownRunnable);
            }
        }
    };
    /**
     * Takes up to five shots while awaiting save, showing the shot count; otherwise ends the burst.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public final void run() {
            // The counter is raised before it is shown, so the hint reads 1 through 5. The call
            // that finds it at 5 ends the burst. If awaitingSave is false, the burst ends at once,
            // whatever the count. This branch does not queue the next step itself; another message
            // 0 has to trigger it.
            if (MainMixActivity.this.awaitingSave && MainMixActivity.this.selectedIndex < 5) {
                MainMixActivity.this.pausePreview();
                MainMixActivity.this.selectedIndex++;
                MainMixActivity.this.hintText.setText(String.valueOf(MainMixActivity.this.selectedIndex));
                MainMixActivity.this.hintText.setVisibility(View.VISIBLE);
                return;
            }
            // Order matters: the capture is finished first, then the global burst flag is cleared,
            // then the hint is reset.
            MainMixActivity.this.finishBurstCapture();
            CameraApplication.isBurstCapturing = false;
            MainMixActivity.this.hintText.setText("");
            MainMixActivity.this.hintText.setVisibility(View.GONE);
            // Drops any message 0 still queued, so no extra step re-posts this runnable after the
            // burst has ended.
            MainMixActivity.this.messageHandler.removeMessages(0);
        }
    };
    /**
     * Disables the shutter only when the animation starts. Pair it with enableShutterListener on
     * the same or a later animation, or the shutter stays disabled.
     */
    private Animator.AnimatorListener disableShutterListener = new Animator.AnimatorListener() {
        @Override
        public final void onAnimationStart(Animator animator) {
            MainMixActivity.this.takePhotoButton.setShutterEnabled(false);
        }

        @Override
        public final void onAnimationCancel(Animator animator) {}

        @Override
        public final void onAnimationEnd(Animator animator) {}

        @Override
        public final void onAnimationRepeat(Animator animator) {}
    };
    /**
     * Animator.cancel() also calls onAnimationEnd, so the shutter is re-enabled even when the
     * animation is cancelled.
     */
    private Animator.AnimatorListener enableShutterListener = new Animator.AnimatorListener() {
        @Override
        public final void onAnimationEnd(Animator animator) {
            MainMixActivity.this.takePhotoButton.setShutterEnabled(true);
        }

        @Override
        public final void onAnimationCancel(Animator animator) {}

        @Override
        public final void onAnimationRepeat(Animator animator) {}

        @Override
        public final void onAnimationStart(Animator animator) {}
    };
    /**
     * Starts as mode 1, not 0; code that indexes modes from this value has to match that start.
     */
    int currentMode = 1;
    private long lastTapTime = 0L;
    /**
     * These are static, so their values are shared by every instance of this activity and outlive
     * any single one.
     */
    public static float screenRatio;
    DownloadAdapter filterPanel;
    StickerAdapter bottomPanel;
    DownloadTabPanel effectAdapter;
    FxAdapter colorController;
    BorderAdapter beautyController;
    FrameAdapter browEffectManager;
    RecyclerView bottomRecycler;
    RecyclerView effectList2;
    ScrollView settingsScroll;
    ImageButton flashButton2;
    File currentFolder;
    List<String> settingStates;
    TextView sleepTipText;
    /**
     * The idle handler compares this against an 85000 ms limit.
     */
    long lastActivityTime;
    private FrameLayout filterHintLayout;
    boolean isIndicatorClicked;
    public CircleImageView galleryThumb;
    public ActivityStateUtil settingsStore;
    public boolean effectApplied = false;
    ArrayList<String> emojiPaths = new ArrayList<>();
    private int indicatorSelectIndex = 0;
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                String path = intent.getStringExtra("path");
                if (action.equals("close_gallery_animation")) {
                    setGalleryLoading(false);
                    return;
                }
                if (action.equals("show_online_sticker")) {
                    // Paths containing "emojis" select category 8 and paths containing "other"
                    // select 9. Any other path keeps the current category, but the list is still
                    // reloaded.
                    if (path.contains("emojis")) {
                        categoryController.selectCategory(8);
                    } else if (path.contains("other")) {
                        categoryController.selectCategory(9);
                    }
                    effectList2.setVisibility(View.VISIBLE);
                    settingsScroll.setVisibility(View.INVISIBLE);
                    bottomRecycler.setVisibility(View.INVISIBLE);
                    effectList.setVisibility(View.INVISIBLE);
                    // The list is emptied before the folder is read. A missing path, a plain file
                    // or an empty folder leaves the panel with no items.
                    emojiPaths.clear();
                    currentFolder = new File(path);
                    if ((currentFolder != null) && (currentFolder.exists()) && (currentFolder.isDirectory())) {
                        File[] files = currentFolder.listFiles();
                        if ((files != null) && (files.length > 0)) {
                            int length = files.length;
                            for (int i = 0; i < length; i++) {
                                String absolutePath = files[i].getAbsolutePath();
                                emojiPaths.add(absolutePath);
                            }
                        }
                    }
                    bottomPanel.assetMode = false;
                    // The panel gets the activity's own emojiPaths list, not a copy. The next
                    // show_online_sticker broadcast clears it before the refresh.
                    bottomPanel.filePaths = emojiPaths;
                    bottomPanel.notifyDataSetChanged();
                    bottomPanel.resetSelection();
                    return;
                }
                if (action.equals("restart_main_activity")) {
                    Intent launchIntent = new Intent(CameraApplication.getAppContext(), MainMixActivity.class);
                    // The intent is built on the application context and carries
                    // FLAG_ACTIVITY_NEW_TASK, so starting it does not rely on this activity's
                    // task.
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(launchIntent);
                    return;
                }
                if (action.equals("is_not_support_flash")) {
                    if (flashButton != null) {
                        flashButton.setVisibility(View.INVISIBLE);
                    }
                    if (flashButton2 != null) {
                        flashButton2.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                if (action.equals("reset_enter_production_activity_count")) {
                    MainMixActivity.productionActivityOpenCount = 0;
                    return;
                }
                if ("all_download_successful".equals(action)) {
                    // The favourite name and kind lists and the count are reset together, and only
                    // when names are present. The panel refreshes in every case.
                    if (DownloadAdapter.favoriteNames.size() > 0) {
                        DownloadAdapter.favoriteNames.clear();
                        DownloadAdapter.typeNames.clear();
                        DownloadAdapter.favoriteCount = 0;
                    }
                    filterPanel.refresh();
                    filterPanel.notifyDataSetChanged();
                    return;
                }
                // This action is consumed with no effect.
                if (action.equals("remove_scenes_effect_when_not_full_mode")) {
                    return;
                }
                if (action.equals("start_sleep_timer")) {
                    MainMixActivity.startSleepTimer(MainMixActivity.this);
                    return;
                }
                if (action.equals("stop_sleep_timer")) {
                    MainMixActivity.cancelSleepTimer(MainMixActivity.this);
                    return;
                }
                if (action.equals("show_camera_preview")) {
                    if (PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).getBoolean("first_get_indicator_select_index", false)) {
                        getWindow().getDecorView().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                switch (indicatorSelectIndex) {
                                    case 0:
                                        indicatorView.selectIndex(0);
                                        break;
                                    case 1:
                                        indicatorView.selectIndex(1);
                                        break;
                                    case 2:
                                        indicatorView.selectIndex(2);
                                        // In index 2, isSquareRatio follows whether the camera
                                        // reports support for "1x1".
                                        if (glController.isRatioSupported("1x1")) {
                                            CameraApplication.isSquareRatio = true;
                                        } else {
                                            CameraApplication.isSquareRatio = false;
                                        }
                                        break;
                                    // Index 3 calls no selectIndex. It only replays a ratio button
                                    // click when the app was left in full-screen ratio, and that
                                    // preference is cleared so the replay happens once.
                                    case 3:
                                        if (PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).getBoolean("is_ratio_fs_when_exit_app", false)) {
                                            if (ratioButton != null) {
                                                MainMixActivity.this.ratioButton.performClick();
                                            }
                                            PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).edit().putBoolean("is_ratio_fs_when_exit_app", false).apply();
                                        }
                                        break;
                                    case 4:
                                        indicatorView.selectIndex(4);
                                        break;
                                    case 5:
                                        indicatorView.selectIndex(5);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }, 500L);
                        // The flag is cleared at once, but the selection runs 500 ms later. A
                        // second broadcast inside that window finds the flag false and does
                        // nothing.
                        PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).edit().putBoolean("first_get_indicator_select_index", false).apply();
                    }
                    return;
                }
                if (action.equals("send_email")) {
                    try {
                        Intent launchIntent = new Intent(MainMixActivity.this, FeedBackCamMoreActivity.class);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The screen starts only if the package manager resolves it. Launch errors
                        // are swallowed, so the broadcast never crashes the activity.
                        if (getPackageManager().resolveActivity(launchIntent, 0) != null) {
                            startActivity(launchIntent);
                            overridePendingTransition(R.anim.activity_in, 0);
                        }
                    } catch (Exception ignored) {
                    }
                    return;
                }
                if (action.equals("show_review_picture")) {
                    try {
                        // A new file name is generated and its path is handed to onPhotoSaved. A
                        // failure to create the file drops the request silently.
                        File save = settingsStore.createFile(FileNameUtil.generateName());
                        onPhotoSaved(save.getAbsolutePath());
                    } catch (Exception ignored) {
                    }
                    return;
                }
                // This action is consumed with no effect.
                if (action.equals("show_camera_exposure")) {
                    return;
                }
                if (action.equals("cancel_collage_mode")) {
                    // Collage teardown runs only while the collage is visible, and it resets the
                    // controller to collage mode 0.
                    if (collageVisible) {
                        collageIndicator.setVisibility(View.GONE);
                        hideCollage();
                        glController.setCollageMode(0);
                        resetCollageMode();
                    }
                    return;
                }
                if (action.equals("click_indicator_btn")) {
                    // The indicator action runs only when IndicatorState allows clicks.
                    // isIndicatorClicked is cleared before the action runs.
                    if (IndicatorState.clickEnabled) {
                        isIndicatorClicked = false;
                        MainMixActivity.prepareModeSwitch(MainMixActivity.this);
                    }
                    return;
                }
                if (action.equals("show_goto_filter_first_item_layout")) {
                    if (filterHintLayout != null) {
                        filterHintLayout.setVisibility(View.VISIBLE);
                    }
                    // Every broadcast posts its own 2000 ms hide. Overlapping requests can hide
                    // the hint earlier than 2 s after the latest one.
                    getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            if (filterHintLayout != null) {
                                filterHintLayout.setVisibility(View.GONE);
                            }
                        }
                    }, 2000L);
                    return;
                }
                if (action.equals("update_sticker_state")) {
                    if (effectAdapter != null) {
                        effectAdapter.notifyDataSetChanged();
                    }
                    if (emojiAdapter != null) {
                        emojiAdapter.notifyDataSetChanged();
                    }
                    if (colorController != null) {
                        colorController.notifyDataSetChanged();
                    }
                    if (colorAdapter != null) {
                        colorAdapter.notifyDataSetChanged();
                    }
                    if (beautyController != null) {
                        beautyController.notifyDataSetChanged();
                    }
                    if (browEffectManager != null) {
                        browEffectManager.notifyDataSetChanged();
                    }
                    return;
                }
                if (action.equals("show_prime_view")) {
                    // Prime screens are at least 500 ms apart. The timestamp is updated even when
                    // a prime user only gets the toast, so a burst of broadcasts gives one
                    // reaction. Since lastPrimeDialogTime starts at 0, the first request always
                    // passes.
                    if (System.currentTimeMillis() - lastPrimeDialogTime > 500L) {
                        if ((PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).getBoolean("is_remove_ad", false)) || (PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).getBoolean("is_prime_month", false))) {
                            ToastUtil.makeText(MainMixActivity.this, getResources().getString(R.string.prime_user_toast)).show();
                        } else {
                            try {
                                Intent launchIntent = new Intent(MainMixActivity.this, PrimeCamMixActivity.class);
                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // A launch is counted toward the 500 ms spacing even if the
                                // activity did not resolve.
                                if (getPackageManager().resolveActivity(launchIntent, 0) != null) {
                                    startActivity(launchIntent);
                                    overridePendingTransition(R.anim.activity_in, 0);
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        lastPrimeDialogTime = System.currentTimeMillis();
                    }
                    return;
                }
                if (action.equals("face_detector_failed")) {
                    // The collage container click runs before the toast. A toast failure is
                    // swallowed, so the click still stands.
                    if (collageContainer != null) {
                        collageContainer.performClick();
                    }
                    try {
                        ToastUtil.makeText(MainMixActivity.this, "Identification failed, try to re-enter the app").show();
                    } catch (Exception ignored) {
                    }
                    return;
                }
                if (action.equals("update_hdr_state")) {
                    try {
                        // Entry 1 of settingStates holds the HDR state, and "hdr_on" is never
                        // overwritten here. With HDR support, indicator states 0, 4 and 5 give
                        // "hdr_useless" and the other states give "hdr_off". Without support the
                        // state is always "hdr_useless". Any exception, such as a list with fewer
                        // than two entries, leaves the state unchanged.
                        if (!settingStates.get(1).equals("hdr_on")) {
                            if (isHdrSupported()) {
                                if ((IndicatorState.getState() != 0) && (IndicatorState.getState() != 4) && (IndicatorState.getState() != 5)) {
                                    settingStates.set(1, "hdr_off");
                                } else {
                                    settingStates.set(1, "hdr_useless");
                                }
                            } else {
                                settingStates.set(1, "hdr_useless");
                            }
                            filterAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception ignored) {
                    }
                    return;
                }
                if (action.equals("ad_close")) {
                    // Ad-close handling applies only when neither is_remove_ad nor is_prime_month
                    // is set. It always records that an ad has been shown, before the prime-dialog
                    // checks.
                    if ((!PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).getBoolean("is_remove_ad", false)) && (!PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).getBoolean("is_prime_month", false))) {
                        PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).edit().putBoolean("is_the_app_had_show_ad", true).apply();
                        // Once is_not_need_show_prime_dialog is true, the counter below stops
                        // advancing entirely.
                        if (!PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).getBoolean("is_not_need_show_prime_dialog", false)) {
                            // The counter advances on every closed ad, whichever branch follows
                            if ((++AnalyticsLogger.adCloseCount == 1) && (!PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).getBoolean("first_show_prime_dialog_when_close_ad", false))) {
                                PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).edit().putBoolean("first_show_prime_dialog_when_close_ad", true).apply();
                                if (System.currentTimeMillis() - lastPrimeDialogTime > 500L) {
                                    try {
                                        Intent launchIntent = new Intent(MainMixActivity.this, PrimeDialogCamMixActivity.class);
                                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(launchIntent);
                                        overridePendingTransition(R.anim.activity_alpha_in, 0);
                                    } catch (Exception ignored) {
                                    }
                                    lastPrimeDialogTime = System.currentTimeMillis();
                                }
                            } else if (AnalyticsLogger.adCloseCount == 10) {
                                AnalyticsLogger.adCloseCount = 0;
                                PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).edit().putBoolean("other_show_prime_dialog_when_close_ad", true).apply();
                                if (System.currentTimeMillis() - lastPrimeDialogTime > 500L) {
                                    try {
                                        Intent launchIntent = new Intent(MainMixActivity.this, PrimeDialogCamMixActivity.class);
                                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(launchIntent);
                                        overridePendingTransition(R.anim.activity_alpha_in, 0);
                                    } catch (Exception ignored) {
                                    }
                                    lastPrimeDialogTime = System.currentTimeMillis();
                                }
                            }
                        }
                    }
                    return;
                }
                if (action.equals("enable_pause_record_video")) {
                    // Pausing and ending a recording change state only in indicator state 4.
                    // Elsewhere the broadcast is ignored.
                    if (IndicatorState.getState() == 4) {
                        MainMixActivity.this.galleryThumb.setImageResource(R.drawable.ic_video_play);
                        isCaptureInProgress = true;
                    }
                    return;
                }
                if (action.equals("end_record_video")) {
                    if (IndicatorState.getState() == 4) {
                        if (MainMixActivity.this.recordAnimator != null) {
                            MainMixActivity.this.recordAnimator.cancel();
                        }
                        // Both static flags are cleared, so a later capture or save is no longer
                        // blocked.
                        isCaptureInProgress = false;
                        isSaveInProgress = false;
                    }
                    return;
                }
                if (action.equals("show_prime_full_dialog_view")) {
                    try {
                        Intent launchIntent = new Intent(MainMixActivity.this, SplashCamMixActivity.class);
                        launchIntent.putExtra("enter_from", "enter_from_gallery");
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (getPackageManager().resolveActivity(launchIntent, 0) != null) {
                            startActivity(launchIntent);
                            overridePendingTransition(R.anim.activity_in, 0);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    };
    boolean fourThreeHidden = true;
    boolean isReady = true;
    private ArrayList<View> beautyPanels = new ArrayList<>();
    boolean smoothSelected = true;
    boolean isAdLoaded = false;
    boolean eyeEnlargeSelected = false;
    boolean bigEyesMode = false;
    /**
     * The Handler is bound to the looper of the thread that constructs the activity.
     */
    Handler idleHandler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            // Message 273 is the idle check. It acts only when more than 85000 ms (85 s) have
            // passed since lastActivityTime. Any other message goes only to the base handler.
            if (message.what == 273) {
                // After a long idle period the camera is released and the sleep tip is shown
                if (System.currentTimeMillis() - lastActivityTime > 85000L) {
                    if (glController != null) {
                        CameraController cameraController = glController.cameraController;
                        if (cameraController != null) {
                            cameraController.stopPreview();
                            cameraController.releaseCamera();
                        }
                    }
                    if (sleepTipText != null) {
                        sleepTipText.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                // When the idle limit has not been reached, every queued 273 is dropped. Nothing
                // checks again until a new 273 is sent.
                idleHandler.removeMessages(273);
            }
        }
    };
    static int sharedCounter;
    boolean touchActive;
    public boolean cancelPhotoTimer = false;
    public boolean collageEnabled = false;
    public AnimatorSet animatorSet;
    public AnimatorSet hideAnimator;
    public GLController glController;
    public ActivityMenu overlayController;
    boolean cameraReady;
    RelativeLayout bottomBar;
    EffectItem pendingEffect = null;
    boolean modeLive;
    boolean exposureLocked;
    boolean modeBeauty;
    boolean beautyEnabled;
    boolean gridEnabled;
    boolean mirrorEnabled;
    boolean gestureDone = false;
    boolean mediaCodecSupported;
    private TextView statusText;
    // 274: recording timer tick, 275: start a long-press recording
    Handler uiHandler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 274) {
                // More than 11 000 ms since recordStartTime ends the recording. Otherwise the progress
                // ring advances one step, and pending 274 ticks are dropped so they do not queue up
                // behind this one.
                if (System.currentTimeMillis() - recordStartTime > 11 * 1000L) {
                    CameraApplication.isRecording = false;
                    clearRecordingState();
                    cancelTimers();
                    resetProgressRing();
                    if (glController != null) {
                        glController.finishRecording();
                        enableMoreButton();
                    }
                } else {
                    incrementProgress(MainMixActivity.this);
                    uiHandler.removeMessages(274);
                }
            } else if (message.what == 275) {
                CameraApplication.isVideoSaving = true;
                CameraApplication.isRecording = true;
                if (!mediaCodecSupported) {
                    handleFilePath(getString(com.camera.mi9.R.string.not_support_media_codec));
                    CameraApplication.isVideoSaving = false;
                    CameraApplication.isRecording = false;
                    clearRecordingState();
                } else {
                    if (glRender != null) {
                        // The save callback is set before glController.a() runs, so it is in place
                        // when a path comes back. A null path still clears the saving flags. Only
                        // a non-null path reaches onRecordFinished.
                        glRender.saveCallback2 = new FileNameUtil.MediaSaveCallback() {
                            @Override
                            public final void onSaved(String path) {
                                if (path != null) {
                                    onRecordFinished(MainMixActivity.this, path);
                                    CameraApplication.isVideoSaving = false;
                                    clearRecordingState();
                                } else {
                                    CameraApplication.isVideoSaving = false;
                                    clearRecordingState();
                                }
                            }
                        };
                    }
                    if (glController != null) {
                        // Waits 20 ms, then vibrates for 250 ms; -1 means the pattern does not
                        // repeat.
                        vibrator.vibrate(new long[]{20, 250}, -1);
                        maskView.setVisibility(View.GONE);
                        progressRing.setVisibility(View.VISIBLE);
                        glController.startRecording();
                        startVideoClock();
                        disableMoreButton();
                        startFocusTimer(MainMixActivity.this);
                        PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).edit().putBoolean("is_long_press_record", true).apply();
                    }
                }
            }
        }
    };
    private volatile int controlsHideState = 0;
    private volatile int collageTimerState = 0;
    boolean exiting = false;
    private long cameramain11newAdslimitTime = 30;
    /**
     * Stands at -999000 until showInterstitial reads the stored value. After that read, the
     * default is 0.
     */
    private long cameramain11newfbltsInterstitial = -999 * 1000;
    public boolean check_isremovead = false;
    public static float displayWidth;
    public static float displayHeight;
    ImageView exposurePlusIcon;
    ImageView exposureLowIcon;
    String appRootPath;
    public ImageButton videoSizeButton;
    ImageButton autoCollageButton;
    TextView takePhotoCountText;
    private LinearLayout bottomBar2;
    LinearLayout cancelProModeLayout;
    ImageButton compareButton;
    ImageButton randomFilterButton;
    boolean beautySupported;
    ImageButton colorButton;
    LinearLayout ll_scene;
    LinearLayout ll_white_balance;
    LinearLayout ll_color;
    LinearLayout ll_iso;
    LinearLayout ll_exposure;
    LinearLayout ll_focus;
    LinearLayout controlsBar;
    LinearLayout bsbExposureLayout;
    LinearLayout horizontalScrollLayout;
    HorizontalScrollView horizontalScrollView;
    MarqueeTextView sceneLabel;
    MarqueeTextView whiteBalanceLabel;
    MarqueeTextView colorLabel;
    MarqueeTextView isoLabel;
    MarqueeTextView exposureLabel;
    MarqueeTextView focusLabel;
    RecyclerView rv_scene;
    private CameraStaggeredGridLayoutManager staggeredLayoutManager;
    private OrientationEventListener orientationListener;
    SeekBar vignetteSeekBar;
    private RecyclerView moreRecycler;
    CaptureScheduler captureScheduler;
    FrameLayout blurContainer;
    ImageView blurImage1;
    ImageView blurImage2;
    RecyclerView rv_white_balance;
    RecyclerView rv_color_mode;
    List<String> colorItems;
    ModePicker colorAdapter2;
    RecyclerView rv_ios;
    RecyclerView rv_focus;
    ImageView locationIcon;
    View proModeContentLine;
    LinearLayout menuPanel;
    LinearLayout uhdLayout;
    private LinearLayout fhdLayout;
    private LinearLayout stripLayout;
    LinearLayout oneToOneLayout;
    private LinearLayout vgaLayout;
    ImageView uhdIcon;
    ImageView fhdIcon;
    ImageView hdIcon;
    ImageView oneToOneIcon;
    ImageView vgaIcon;
    TextView uhdText;
    TextView fhdText;
    TextView hdText;
    TextView oneToOneText;
    TextView vgaText;
    IndicatorScroller indicatorList;
    private Sensor lightSensor;
    RelativeLayout zoomLensLayout;
    LinearLayout rearZoomLayout;
    LinearLayout frontZoomLayout;
    ImageView rearFocus1x;
    ImageView rearFocus2x;
    ImageView rearFocus3x;
    ImageView frontFocus1x;
    ImageView frontFocus2x;
    FilterPanel filterPanel2;
    Handler mainHandler;
    Handler delayHandler;
    AnimatorSet fadeOutAnimator;
    AnimatorSet blurAnimatorSet;
    private AnimatorSet maskAnimatorSet;
    private TextView extraInfoText;
    public ImageButton homepageButton;
    ImageButton exposureLockButton;
    ImageButton colorTemperatureButton;
    private int lastDisplayHeight = 0;
    public static float screenDensity;
    public static float isTiltLineShift;
    public static float hideCollageMode;
    public static float isIndicatorIdle;
    public long cancelControlsHideTimer;
    ImageView bottomImage;
    public boolean isCountdownEnabled;
    // Set when a mode switch turns noise reduction off; the switch turns it back on when it ends.
    boolean noiseReductionPending;
    boolean isShowSettings;
    protected FilterSource cameraController;
    RecyclerView bottomRecycler2;
    LinearLayout bottomLayout;
    int beautyLevel;
    boolean foodModeActive;
    private ObjectAnimator alphaAnimator;
    FrameLayout beautyLayout;
    public MainUiController uiController;
    boolean beautyActive = false;
    /**
     * volatile so a write is seen by other threads that read the field without locking.
     */
    private volatile int captureState = 0;
    /**
     * A single Timer thread runs all scheduled tasks. That is why each task posts its UI work
     * through runOnUiThread.
     */
    private final Timer timer = new Timer();
    ArrayList<String> pendingFilterTypes = new ArrayList<>();
    /**
     * Picks the gap between continuous shots in hideCountdown: 0 grabs a frame at once, 1 waits
     * 125 ms, 2 waits 500 ms and 3 waits 2000 ms. The default of 2 gives 500 ms.
     */
    int timerDelayMode = 2;
    public boolean shutterPressed;
    public ImageButton shutterButton;
    public boolean cancelCollageTimer;
    public boolean burstMode = false;
    public long lastShutterTime;
    boolean continuousShooting;
    boolean isRecordPending;
    public static float previewAspectRatio;
    ImageButton clearButton;
    boolean filterDirty = false;
	public boolean autoFocusEnabled;
	public boolean aligned;
	public long timestampMillis;
	public MessageOverlayView collageLayoutView;
    /**
     * Static, so the last pointer position is shared by every instance of this activity.
     */
    public static float pointerX;
    public static float pointerY;
    SeekBar seekBar;
    public boolean countdownStarted;
    com.camera.mi9.function.main.effect.ChinPanel chinEffectManager;
    ImageButton leftTabButton;
    ImageButton rightTabButton;
    int filterPosition;
    boolean locationVisible;
    TextView uhdLabel;
    TextView fhdLabel;
    TextView hdLabel;
    TextView oneToOneLabel;
    TextView vgaLabel;
    ImageButton optionButton;
    EffectInfo currentEffect2 = null;
    /**
     * This list is reused and cleared on each resume before the filter names are read again.
     */
    ArrayList<String> nameList = new ArrayList<>();
    ImageButton filterCloseButton;
    boolean filterActive = false;
    private double accumulatedX = 0;
    private double accumulatedY = 0;
    int currentFilterId = 1;
    int screenWidth;
    int screenHeight;
    public static float brightnessLevel = 0;
    EffectConfig lastFilterEffect = null;
    /** The filter the front camera set aside, applied again on the rear camera. */
    EffectConfig previousFilter;
    /** Set by the random filter button; the filter close button ends it. */
    boolean randomFilterPending;
  private ValueAnimator galleryPulseAnimator;
  private ToastUtil toast;
  boolean autoFocusReady = true;
  private TextView infoLabel;
  private TextView beautyLabel;
  boolean galleryIdle = true;
    public static float sensorAzimuth;
    public static float sensorPitch;
    public static float sensorRoll;
    public static float sensorTilt;
    public boolean isCapturing;
    String imageName;
    LinearLayout colorLayout;
    RecyclerView sceneList;
    TimerTask galleryHintTask;
    RecyclerView whiteBalanceList;
    RecyclerView isoList;
    RecyclerView focusList;
    private TimerTask controlsHideTask;
    /**
     * Each Timer owns a background thread that runs its tasks in order.
     */
    private final Timer galleryHintTimer = new Timer();
    private volatile int galleryHintState = 0;
    private final Timer controlsHideTimer = new Timer();
    /**
     * These message codes must stay distinct, so the handlers can tell the two timer tasks apart.
     */
    private static final int MSG_IDLE = 273;
    private static final int MSG_TICK = 274;
    boolean ratioShown;
    boolean fullModeHidden;
    boolean fourThreeModeShown;
    boolean squareBarsHidden;
    private ImageView toneButton;
    private ImageView faceLiftButton;
    private ImageView bigEyesButton;
    private TextView toneLabel;
    private TextView faceLiftText;
    private TextView bigEyesLabel;
    /**
     * This is static, so every instance of the activity shares one value.
     */
    public static float scaleFactor;
    int lastPosition;
    private android.widget.FrameLayout skinNoneLayout;
    private android.widget.FrameLayout toneNoneFrame;
    private android.view.View smoothIndicator;
    private android.view.View toneIndicator;
    private android.view.View faceLiftPoint;
    private android.view.View bigEyesIndicator;
    private android.widget.FrameLayout faceLiftNoneLayout;
    private android.widget.FrameLayout bigEyesNoneFrame;
    private android.widget.ImageView smoothNoneIcon;
    private android.widget.ImageView toneNoneIcon;
    private android.widget.ImageView faceliftNoneIcon;
    private android.widget.ImageView bigEyesNoneIcon;
    private android.widget.TextView smoothLevel1Text;
    private android.widget.TextView smoothLevel2Text;
    private android.widget.TextView smoothLevel3Text;
    private android.widget.TextView smoothLevel4Text;
    private android.widget.TextView smoothLevel5Text;
    private android.widget.TextView faceliftLevel1Text;
    private android.widget.TextView faceliftLevel2Text;
    private android.widget.TextView faceliftLevel3Text;
    private android.widget.TextView faceliftLevel4Text;
    private android.widget.TextView faceliftLevel5Text;
    private android.widget.TextView bigEyesLevel1Text;
    private android.widget.TextView bigEyesLevel2Text;
    private android.widget.TextView bigEyesLevel3Text;
    private android.widget.TextView bigEyesLevel4Text;
    private android.widget.TextView bigEyesLevel5Text;
    private android.widget.TextView toneLevel1Text;
    private android.widget.TextView toneLevel2Text;
    private android.widget.TextView toneLevel3Text;
    private android.widget.TextView toneLevel4Text;
    private android.widget.TextView toneLevel5Text;
    /**
     * These are static, so every instance of this activity shares the last sensor reading.
     */
    public static float lastSensorX;
    public static float lastSensorY;
    public EffectPanelAdapter effectPanelAdapter;
    ImageButton effectToolButton;
    StickerTabAdapter stickerTabAdapter;
    RecyclerView stickerTabList;
    private CameraStaggeredGridLayoutManager onlineLayoutManager;
    private LinearLayoutManager tabLayoutManager;
    private LinearLayout faceLiftLayout;
    private View skinPanelView;
    private View tonePanelView;
    private View faceLiftPanelView;
    private View bigEyesPanelView;
    public ImageButton captureButton;
    public PreviewHelper previewHelper;
    ArrayList<String> stickerPaths = new ArrayList<>();
    public static float tiltOffset;
    private Timer focusTimer;
    private int progressCount;
    private boolean isLevelValid;
    public static float previewScaleX;
    public static float previewScaleY;
    public static float previewOffsetX;
    public static float previewOffsetY;
    public long lastManualAdjustTimer;
    public boolean reductionEnabled;
    String pendingRotateFileName;
    RecyclerView filterList2;
    int selectedPage;
    long recordingStartMillis;
    public boolean hdrOn = false;
    boolean firstResume = true;
    ArrayList<String> supportedIsoValues = new ArrayList<>();
    boolean squareRatioSaved;
    boolean fullRatioSaved;
    boolean squareRatioShown;
    boolean fullRatioShown;
    boolean firstTabSelected;
    boolean secondTabSelected;
    boolean thirdTabSelected;
    boolean fourthTabSelected;
    boolean fifthTabSelected;
    boolean sixthTabSelected;
    AnimatorSet fullRatioAnimator;
    AnimatorSet fourThreeRatioAnimator;
    AnimatorSet squareFromFullAnimator;
    AnimatorSet squareFromFourThreeAnimator;
    boolean fourThreeRatioSaved = true;
    boolean fourThreeRatioShown = true;
    public static float displayRatio;
    StickerAdapter stickerImageAdapter;
    RecyclerView subTabList;
    RecyclerView imageStickerList;
    RecyclerView tabList;
    ScrollView stickerScroll;
    public static float cameraRatio;
    /**
     * 0 means no flip has run yet in this instance.
     */
    long lastFlipTime = 0L;
    private HandlerPingTask focusTask;
    private Timer sleepTimer;
    private ClockTickTask sleepTask;

    /**
     * Each call creates and starts loading a new Audience Network interstitial and replaces the
     * field. A dismissed ad triggers the next load through nextActivity.
     */
    private InterstitialAd newInterstitialAd() {
        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                nextActivity();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // After an Audience Network error, the Google interstitial is created and loaded.
                // This is the only place mInterstitialAd is created.
                mInterstitialAd = newInterstitialAdGG();
                loadInterstitial();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                // After a click, the minimum gap grows from 30 to 90 seconds and is persisted at
                // once, so showInterstitialGG reads the same value.
                cameramain11newAdslimitTime = 90;
                doSaveLastTime();
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
        return interstitialAd;
    }

    /**
     * Shows an Audience Network ad only if enough seconds have passed since the last stored show
     * and ads are not removed. Otherwise it falls through to the Google path.
     */
    final void showInterstitial() {
        long currentTime = getCurrentTime();
        SharedPreferences sharedPreferences = getSharedPreferences("cameramain11newlastTimeMain", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            cameramain11newfbltsInterstitial = sharedPreferences.getLong("cameramain11newfbltsInterstitialApp", 0);
            cameramain11newAdslimitTime = sharedPreferences.getLong("fbltshow", 30);
        }
        SharedPreferences spref = PreferenceManager.getDefaultSharedPreferences(this);
        // The stored flag is read only when the key exists. Otherwise check_isremovead keeps its
        // current value, which starts false.
        if (spref.contains("is_remove_ad")) {
            check_isremovead = spref.getBoolean("is_remove_ad", false);
        }
        // Example: last show at 52205 (14:30:05) with a limit of 30 means an ad may appear once
        // getCurrentTime() returns 52235 or more.
        if (currentTime - cameramain11newfbltsInterstitial >= cameramain11newAdslimitTime && !check_isremovead) {
            if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                showInterstitialGG();
            } else {
                // The show time is saved before show(), so a second call right away fails the gap
                // check.
                cameramain11newfbltsInterstitial = currentTime;
                doSaveLastTime();
                final ProgressDialog dialog = ProgressDialog.show(MainMixActivity.this, "", "Loading Ads. Please wait...", true);
                android.os.Handler handler = new android.os.Handler();
                // The dialog closes after 1234 ms whatever the ad does.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        dialog.dismiss();
                    }
                }, 1234);
                interstitialAd.show();
            }
        } else {
            showInterstitialGG();
        }
    }

    public void nextActivity() {
        interstitialAd = newInterstitialAd();
    }

    /**
     * Persists both the last show time and the current gap, so later checks read them back from
     * the same file.
     */
    public void doSaveLastTime() {
        SharedPreferences sharedPreferences = getSharedPreferences("cameramain11newlastTimeMain",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("cameramain11newfbltsInterstitialApp", cameramain11newfbltsInterstitial);
        editor.putLong("fbltshow", cameramain11newAdslimitTime);
        editor.apply();
    }

    // Seconds elapsed since midnight
    private long getCurrentTime() {
        Calendar c = Calendar.getInstance();
        long result = c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND);
        return result;
    }

    private com.google.android.gms.ads.InterstitialAd newInterstitialAdGG() {
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            // A closed Google ad reloads the Audience Network ad, not the Google one.
            @Override
            public void onAdClosed() {
                nextActivity();
            }

            @Override
            public void onAdClicked() {
                cameramain11newAdslimitTime = 90;
                doSaveLastTime();
            }
        });

        return interstitialAd;
    }

    /**
     * Same gate as showInterstitial. If the gate fails or the Google ad is not loaded, a fresh
     * Audience Network ad is requested instead.
     */
    private void showInterstitialGG() {
        long currentTime = getCurrentTime();
        SharedPreferences sharedPreferences = getSharedPreferences("cameramain11newlastTimeMain", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            cameramain11newfbltsInterstitial = sharedPreferences.getLong("cameramain11newfbltsInterstitialApp", 0);
            cameramain11newAdslimitTime = sharedPreferences.getLong("fbltshow", 30);
        }
        SharedPreferences spref = PreferenceManager.getDefaultSharedPreferences(this);
        if (spref.contains("is_remove_ad")) {
            check_isremovead = spref.getBoolean("is_remove_ad", false);
        }
        if (currentTime - cameramain11newfbltsInterstitial >= cameramain11newAdslimitTime && !check_isremovead) {
            if (mInterstitialAd == null || !mInterstitialAd.isLoaded()) {
                nextActivity();
            } else {
                cameramain11newfbltsInterstitial = currentTime;
                doSaveLastTime();
                final ProgressDialog dialog = ProgressDialog.show(MainMixActivity.this, "", "Loading Ads. Please wait...", true);
                android.os.Handler handler = new android.os.Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        dialog.dismiss();
                    }
                }, 1234);
                mInterstitialAd.show();
            }
        } else {
            nextActivity();
        }
    }

    /**
     * Requires mInterstitialAd to be non-null; it is called only right after newInterstitialAdGG
     * assigns it.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAd = newInterstitialAd();
        // Analytics and ads are both skipped on a restricted screen. Ads are also skipped when
        // either of the two purchase flags is true.
        if (!ScreenUtil.isRestricted(com.blankj.utilcode.util.AppUtils.getAppPackageName())) {
            AnalyticsLogger.init(this);
            if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad", false)
                    && !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_prime_month", false)) {
                // Three placements: one at once, one after 1000 ms, one after 1500 ms. They are
                // posted on the decor view, so they run on the UI thread after onCreate returns.
                AdManager.getInstance(getApplicationContext()).showAd(this, "chaye3");
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        AdManager.getInstance(MainMixActivity.this.getApplicationContext())
                                .showAd(MainMixActivity.this, "chaye");
                    }
                }, 1000L);
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        AdManager.getInstance(MainMixActivity.this.getApplicationContext())
                                .showAd(MainMixActivity.this, "chaye2");
                    }
                }, 1500L);
            }
        }
        pendingNames = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        filter.addAction("close_gallery_animation");
        filter.addAction("show_online_sticker");
        filter.addAction("restart_main_activity");
        filter.addAction("is_not_support_flash");
        filter.addAction("reset_enter_production_activity_count");
        filter.addAction("all_download_successful");
        filter.addAction("remove_scenes_effect_when_not_full_mode");
        filter.addAction("start_sleep_timer");
        filter.addAction("stop_sleep_timer");
        filter.addAction("show_camera_preview");
        filter.addAction("send_email");
        filter.addAction("show_review_picture");
        filter.addAction("show_camera_exposure");
        filter.addAction("cancel_collage_mode");
        filter.addAction("click_indicator_btn");
        filter.addAction("show_goto_filter_first_item_layout");
        filter.addAction("update_sticker_state");
        filter.addAction("show_prime_view");
        filter.addAction("face_detector_failed");
        filter.addAction("update_hdr_state");
        filter.addAction("ad_close");
        filter.addAction("enable_pause_record_video");
        filter.addAction("end_record_video");
        filter.addAction("show_prime_full_dialog_view");
        // This is a process-local broadcast. Only senders inside this app reach actionReceiver
        // through these 24 actions.
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, filter);
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        float width;
        float height;
        try {
            // If the activity's resources throw, the system metrics are used instead. In
            // multi-window mode these can differ from the window size.
            width = getResources().getDisplayMetrics().widthPixels * 1.0F;
            height = getResources().getDisplayMetrics().heightPixels * 1.0F;
        } catch (Exception e) {
            width = Resources.getSystem().getDisplayMetrics().widthPixels * 1.0F;
            height = Resources.getSystem().getDisplayMetrics().heightPixels * 1.0F;
        }
        // Ratio is height over width. Examples: 2340/1080 ≈ 2.17 picks mix_camera_preview_max,
        // 2160/1080 = 2.0 picks mix_camera_preview_s8, and 1920/1080 ≈ 1.78 picks mix_camera_preview. A
        // landscape start gives a ratio below 1 and so the default layout.
        aspectRatio = screenDensity = screenRatio = height / width;
        try {
            if (screenRatio > 2.05D) {
                setContentView(R.layout.mix_camera_preview_max);
            } else if (screenRatio > 1.9D && screenRatio <= 2.05D) {
                setContentView(R.layout.mix_camera_preview_s8);
            } else {
                // applyScreenStyle is applied only for the default layout, before its content is
                // set.
                ScreenUtil.applyScreenStyle(this);
                setContentView(R.layout.mix_camera_preview);
            }
        } catch (Exception e1) {
            try {
                ToastUtil.makeText(this, "Initialization failed, please re-enter").show();
                finish();
            } catch (Exception ex) {
                // ignored
            }
        }
        // Published only after the layout has been set, so code reading instance sees this
        // activity's views attached.
        instance = this;
        EffectCatalog.loadFilters();
        EffectCatalog.loadEffects();
        new Thread(new StartupLoadRunnable(this)).start();
        previewContainer = (FrameLayout) findViewById(R.id.preview);
        try {
            glRootView = new GLRootView(CameraApplication.getInstance());
        } catch (Exception e2) {
            try {
                ToastUtil.makeText(this, "Initialization failed, please re-enter").show();
                finish();
            } catch (Exception ex) {
                // ignored
            }
        }

        previewContainer.addView(glRootView.getView());
        appRootPath = com.blankj.utilcode.util.AppUtils.getAppPackageName();
        glRootView.setOnSpreadHeightListener(new PreviewOffsetListener(this));
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        stickerView.setOnDeleteSticker(new StickerDeleteListener(this));
        stickerView.setOnDismissListener(new StickerViewListener(this));
        glController = new GLController(this, glRootView);
        glRender = glController.render;
        previewContainer.addView(glController.canvasView = new PreviewOverlayView(this));
        statusText = (TextView) findViewById(R.id.tv_frag_camera_time_lapse_number);
        maskView = (FrameLayout) findViewById(R.id.mask_view);
        maskView.setVisibility(View.VISIBLE);
        blurContainer = (FrameLayout) findViewById(R.id.blur_view);
        blurImage1 = (ImageView) findViewById(R.id.blur_image1);
        blurImage2 = (ImageView) findViewById(R.id.blur_image2);
        // Beauty stays false unless the large-heap memory class is at least 128 MB.
        if (((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getLargeMemoryClass() >= 128) {
            beautySupported = true;
        }
        previewView = findViewById(R.id.take_photo_flash_view);
        collageIndicator = (CollageIndicatorView) findViewById(R.id.collage_indicator_view);
        captureScheduler = new CaptureScheduler(this, collageIndicator);
        defaultAnimator = new AnimatorSet();
        fadeOutAnimator = new AnimatorSet();
        scaleAnimator = new AnimatorSet();
        blurAnimatorSet = new AnimatorSet();
        maskAnimatorSet = new AnimatorSet();
        fourThreeAnimator = new AnimatorSet();
        bounceAnimator = new AnimatorSet();
        indicatorAnimatorSet = new AnimatorSet();
        fullRatioAnimator = new AnimatorSet();
        fourThreeRatioAnimator = new AnimatorSet();
        squareFromFullAnimator = new AnimatorSet();
        squareFromFourThreeAnimator = new AnimatorSet();
        delayHandler = new Handler();
        handlerThread = new HandlerThread("handlerThread");
        handlerThread.start();
        // mainHandler is bound to handlerThread's looper, so its messages run off the UI thread
        // and must not touch views directly. delayHandler is created here on the UI thread and so
        // runs on the UI thread.
        mainHandler = new OverlayMaskHandler(this, handlerThread.getLooper());
        indicatorLayout = (RelativeLayout) findViewById(R.id.indicator_layout);
        this.indicatorView = (IndicatorView) findViewById(R.id.indicator_view);
        indicatorList = (IndicatorScroller) findViewById(R.id.camera_scroller);
        IndicatorView indicator = this.indicatorView;
        // The activity fills in IndicatorView's child fields itself. They must be assigned before
        // the click listeners below and before any click reaches the indicator.
        indicator.scroller = (IndicatorScroller) indicator.findViewById(R.id.camera_scroller);
        indicator.shortVideoText = (MarqueeTextView) indicator.findViewById(R.id.short_video);
        indicator.videoText = (MarqueeTextView) indicator.findViewById(R.id.video);
        indicator.photoText = (MarqueeTextView) indicator.findViewById(R.id.photo);
        indicator.squareText = (MarqueeTextView) indicator.findViewById(R.id.square);
        indicator.manualText = (MarqueeTextView) indicator.findViewById(R.id.manual);
        indicator.foodieText = (MarqueeTextView) indicator.findViewById(R.id.foodie);
        indicator.shortVideoText.setOnClickListener(indicator);
        indicator.videoText.setOnClickListener(indicator);
        indicator.photoText.setOnClickListener(indicator);
        indicator.squareText.setOnClickListener(indicator);
        indicator.manualText.setOnClickListener(indicator);
        indicator.foodieText.setOnClickListener(indicator);
        indicatorLayout.setOnTouchListener(this);
        gestureDetector = new GestureDetector(this, new GestureListener());
        // The stored index goes into indicatorSelectIndex, while the shared IndicatorState always
        // starts at 3 on each create.
        indicatorSelectIndex = PreferenceManager.getDefaultSharedPreferences(this).getInt("indicator_select_index_when_finish", 3);
        IndicatorState.setSelectIndex(3);
        this.indicatorView.setOnScrollerViewStausChange(new ModeIndicatorListener(this));
        indicatorList.setOnScrollerViewStausChange(new IndicatorScrollListener(this));
        bottomBar2 = (LinearLayout) findViewById(R.id.top_bar);
        // top_bar is null-checked because the chosen layout may not contain it. bottom_bar below
        // is not null-checked.
        if (bottomBar2 != null) {
            bottomBar2.setOnTouchListener(new TopBarTouchListener(this));
        }

        // 初始化底部控制栏
        bottomBar = (RelativeLayout) this.findViewById(R.id.bottom_bar);
        bottomBar.setOnTouchListener(new BottomBarTouchListener(this));
        menuPanel = (LinearLayout) findViewById(R.id.video_size_layout);
        uhdLayout = (LinearLayout) findViewById(R.id.vidoe_size_uhd_layout);
        fhdLayout = (LinearLayout) findViewById(R.id.vidoe_size_fhd_layout);
        stripLayout = (LinearLayout) findViewById(R.id.vidoe_size_hd_layout);
        oneToOneLayout = (LinearLayout) findViewById(R.id.vidoe_size_1_1_layout);
        vgaLayout = (LinearLayout) findViewById(R.id.vidoe_size_vga_layout);
        uhdIcon = (ImageView) findViewById(R.id.vidoe_size_uhd);
        fhdIcon = (ImageView) findViewById(R.id.vidoe_size_fhd);
        hdIcon = (ImageView) findViewById(R.id.vidoe_size_hd);
        oneToOneIcon = (ImageView) findViewById(R.id.vidoe_size_1_1);
        vgaIcon = (ImageView) findViewById(R.id.vidoe_size_vga);
        uhdLabel = uhdText = (TextView) findViewById(R.id.vidoe_size_uhd_text);
        fhdLabel = fhdText = (TextView) findViewById(R.id.vidoe_size_fhd_text);
        hdLabel = hdText = (TextView) findViewById(R.id.vidoe_size_hd_text);
        oneToOneLabel = oneToOneText = (TextView) findViewById(R.id.vidoe_size_1_1_text);
        vgaLabel = vgaText = (TextView) findViewById(R.id.vidoe_size_vga_text);
        menuPanel.setOnTouchListener(new VideoSizeLayoutTouchListener(this));
        uhdLayout.setOnClickListener(new VideoSizeUhdClickListener(this));
        fhdLayout.setOnClickListener(new VideoSizeFhdClickListener(this));
        stripLayout.setOnClickListener(new VideoSizeHdClickListener(this));
        oneToOneLayout.setOnClickListener(new VideoSizeSquareClickListener(this));
        vgaLayout.setOnClickListener(new VideoSizeVgaClickListener(this));
        sleepTipText = (TextView) findViewById(R.id.sleep_tip);
        sleepTipText.setOnClickListener(new SleepTipClickListener(this));
        beautyButton = (ImageButton) findViewById(R.id.ib_beauty);
        beautyButton.setOnClickListener(new BeautyButtonClickListener(this));
        filterButton = (ImageButton) findViewById(R.id.ib_filter);
        filterButton.setOnClickListener(new FilterButtonClickListener(this));
        colorTemperatureButton = (ImageButton) findViewById(R.id.ib_color_temperature);
        colorTemperatureButton.setOnClickListener(new ColorTemperatureButtonClickListener(this));
        autoCollageButton = (ImageButton) findViewById(R.id.ib_auto_collage);
        autoCollageButton.setOnClickListener(new AutoCollageButtonClickListener(this));
        stickerButton = (ImageButton) findViewById(R.id.ib_sticker);
        stickerButton.setOnClickListener(new StickerButtonClickListener(this));
        switchCameraButton = (ImageButton) findViewById(R.id.switch_camera);
        switchCameraButton.setOnClickListener(new SwitchCameraClickListener(this));
        glController.touchHelper.listener = new PreviewTouchListener(this);
        System.currentTimeMillis();
        glController.previewListener = new CameraEventListener(this);
        flashButton = (ImageButton) findViewById(R.id.ib_flash);
        flashButton.setOnClickListener(new FlashModeClickListener(this));
        flashButton2 = (ImageButton) findViewById(R.id.ib_led);
        flashButton2.setOnClickListener(new FrontFlashClickListener(this));
        homepageButton = (ImageButton) findViewById(R.id.ib_homepage);
        homepageButton.setOnClickListener(new SettingsClickListener(this));
        ratioButton = (ImageButton) findViewById(R.id.ib_ratio);
        ratioButton.setOnClickListener(new RatioClickListener(this));
        videoSizeButton = (ImageButton) findViewById(R.id.ib_video_size);
        videoSizeButton.setOnClickListener(new MenuToggleClickListener(this));
        moreButton = (ImageButton) findViewById(R.id.ib_more);
        moreButton.setOnClickListener(new ShootClickListener(this));
        bottomLayout = proModeLayout = cancelProModeLayout = (LinearLayout) findViewById(R.id.cancel_pro_mode);
        cancelProModeLayout.setOnClickListener(new ProModeClickListener(this));
        progressRing = (CircleProgressBar) findViewById(R.id.video_progress);
        countdownText = (TextView) findViewById(R.id.long_press_tip);
        initRecordViews();
        takePhotoButton = (TakePhotoButton) findViewById(R.id.tpb);
        takePhotoButton.setOnClickListener(new TakePhotoListener(this));
        hintText = takePhotoCountText = (TextView) findViewById(R.id.take_photo_count);
        takePhotoButton.setScrollListener(new ZoomListener(this));
        takePhotoButton.setOnLongClickListener(new TakePhotoHoldListener(this));
        takePhotoButton.setOnTouchListener(new TakePhotoPressedStateListener(this));
        galleryThumb = (CircleImageView) findViewById(R.id.civ_gallery);
        galleryThumb.setOnClickListener(new GalleryClickListener(this));
        filterContainer = (FrameLayout) findViewById(R.id.remove_filter_effect);
        filterContainer.setOnClickListener(new RemoveFilterClickListener(this));
        collageContainer = (FrameLayout) findViewById(R.id.remove_sticker_effect);
        collageContainer.setOnClickListener(new RemoveStickerClickListener(this));
        filterCloseButton = compareButton = (ImageButton) findViewById(R.id.ib_compare);
        compareButton.setOnTouchListener(new CompareTouchListener(this));
        clearButton = randomFilterButton = (ImageButton) findViewById(R.id.ib_random_filter);
        randomFilterButton.setOnClickListener(new RandomFilterClickListener(this));
        floatingCameraButton = (FloatingCameraButton) findViewById(R.id.floating_camera_button);
        floatingCameraButton.setOnFloatingCBClickListener(new FloatingCameraClickListener(this));
        optionButton = exposureLockButton = (ImageButton) findViewById(R.id.exposure_lock);
        exposureLockButton.setOnClickListener(new ExposureLockClickListener(this));
        // Tall screens (ratio above 1.9) wait 300 ms before this step, others wait 100 ms.
        long delay = screenRatio > 1.9D ? 300L : 100L;
        bottomBar.postDelayed(new BottomControlsShowRunnable(this), delay);
        zoomLensLayout = (RelativeLayout) findViewById(R.id.zoom_lens_layout);
        rearZoomLayout = (LinearLayout) findViewById(R.id.rear_zoom_layout);
        frontZoomLayout = (LinearLayout) findViewById(R.id.front_zoom_layout);
        rearFocus1x = (ImageView) findViewById(R.id.rear_zoom_1x);
        rearFocus2x = (ImageView) findViewById(R.id.rear_zoom_2x);
        rearFocus3x = (ImageView) findViewById(R.id.rear_zoom_3x);
        frontFocus1x = (ImageView) findViewById(R.id.front_zoom_1x);
        frontFocus2x = (ImageView) findViewById(R.id.front_zoom_2x);
        rearFocus1x.setOnClickListener(new RearFocus1xListener(this));
        rearFocus2x.setOnClickListener(new RearFocus2xListener(this));
        rearFocus3x.setOnClickListener(new RearFocus3xListener(this));
        frontFocus1x.setOnClickListener(new FrontFocus1xListener(this));
        frontFocus2x.setOnClickListener(new FrontFocus2xListener(this));
        updateZoomLensVisibility();
        initBeautyViews();
        // Any stored value other than "default_rear_camera" takes the second branch. INVISIBLE,
        // not GONE, keeps the hidden flash button's space in the layout.
        if (PreferenceManager.getDefaultSharedPreferences(this)
                .getString("preference_default_camera", "default_rear_camera").equals("default_rear_camera")) {
            flashButton.setVisibility(View.VISIBLE);
            flashButton2.setVisibility(View.INVISIBLE);
            applyBeautyLevel(10003);
        } else {
            flashButton.setVisibility(View.INVISIBLE);
            flashButton2.setVisibility(View.VISIBLE);
            applyBeautyLevel(10002);
        }
        // Slides the overlay down by one screen height over 250 ms, which moves it out of view.
        previewOverlay = (FrameLayout) findViewById(R.id.white_screen_view);
        previewOverlay.animate().setDuration(250L).translationY(ScreenUtil.getScreenHeight());
        CameraApplication application = CameraApplication.getInstance();
        (AppContextHolder.instance = new AppContextHolder()).application = application;
        activeController = new DefaultActiveController();
        activeController.setRenderer(new EffectRenderer());
        if (this.cameraController == null) {
            this.cameraController = new FilterSource(getApplicationContext());
            FilterSource source = this.cameraController;
            // The started flag makes this block run at most once per FilterSource, so
            // listener.enable() is not called twice.
            if (!source.started) {
                source.started = true;
                source.state = 1;
                source.listener.enable();
            }
        }
        this.filterPanel2 = new FilterPanel(this, glRender);
        FilterPanel panel = this.filterPanel2;
        FilterSource orientationSource = this.cameraController;
        // The orientation source is set on the renderer before its sizes below.
        panel.renderer.renderHelper = orientationSource;
        this.filterPanel2.renderer.configureSizes(glController.camera.previewSize, glController.camera.pictureSize, false);
        // Both branches first apply the "none" passthrough effect. When the filter list is null or
        // empty, the filters and effects are then loaded again.
        if (EffectCatalog.filters != null && EffectCatalog.filters.size() > 0) {
            applyEffect(new EffectItem("none", -1, "none", "passthrough"));
        } else {
            applyEffect(new EffectItem("none", -1, "none", "passthrough"));
            EffectCatalog.loadFilters();
            EffectCatalog.loadEffects();
        }
        new Thread(new FilterReapplyRunnable(this)).start();
        moreRecycler = (RecyclerView) findViewById(R.id.rv_more);
        settingStates = new ArrayList<>();
        // The 13 states go to BottomPanelAdapter in the order added, with "setting" first. HDR,
        // touch, vignette, tilt-shift, reduction and collage always start "off". The other states
        // come from preferences.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String grid = defaultSharedPreferences.getString("preference_grid", "preference_grid_none");
        String timer = defaultSharedPreferences.getString("preference_timer", "0");
        String sound = defaultSharedPreferences.getBoolean("preference_shutter_sound", false) ? "sound_on" : "sound_off";
        String straighten = defaultSharedPreferences.getBoolean("preference_straighten", false) ? "straighten_on"
                : "straighten_off";
        String zoomLens = defaultSharedPreferences.getBoolean("preference_photo_zoom_lens", true) ? "zoom_lens_on"
                : "zoom_lens_off";
        String night = defaultSharedPreferences.getBoolean("preference_photo_night_scene", false) ? "night_on"
                : "night_off";
        settingStates.add("setting");
        settingStates.add("hdr_off");
        // Drops the first 12 characters of the stored grid value. For example,
        // "preference_grid_none" becomes "rid_none". A stored value shorter than 12 characters
        // throws StringIndexOutOfBoundsException here.
        settingStates.add(grid.substring(12, grid.length()));
        settingStates.add("touch_off");
        // A stored timer of "0" becomes "timer_0s".
        settingStates.add("timer_" + timer + "s");
        settingStates.add(sound);
        settingStates.add("vignette_off");
        settingStates.add("tilt_shift_off");
        settingStates.add("reduction_off");
        settingStates.add("collage_off");
        settingStates.add(straighten);
        settingStates.add(zoomLens);
        settingStates.add(night);
        filterAdapter = new BottomPanelAdapter(this, settingStates);
        staggeredLayoutManager = new CameraStaggeredGridLayoutManager(3);
        moreRecycler.setLayoutManager(staggeredLayoutManager);
        moreRecycler.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(new MenuActionListener(this));
        exposureSeekBar = (SeekBar) findViewById(R.id.sb_exposure);
        bottomImage = exposurePlusIcon = (ImageView) findViewById(R.id.exposure_plus);
        exposureLowIcon = (ImageView) findViewById(R.id.exposure_less);
        vignetteSeekBar = (SeekBar) findViewById(R.id.sb_vignette);
        // The range is 0..10 and starts at 5, the midpoint.
        vignetteSeekBar.setMax(10);
        vignetteSeekBar.setProgress(5);
        vignetteSeekBar.setOnSeekBarChangeListener(new VignetteSeekBarListener(this));
        ColorTemperatureSeekBar colorTemperatureSeekBar = (ColorTemperatureSeekBar) findViewById(R.id.sb_color_temperature);
        // The range is 0..100 and starts at 50, the midpoint.
        colorTemperatureSeekBar.setMax(100);
        colorTemperatureSeekBar.setProgress(50);
        colorTemperatureSeekBar.setOnProgressChangedListener(new ColorTemperatureListener(this));
        locationIcon = (ImageView) this.findViewById(R.id.pro_mode_hide_show);
        proModeContentLine = this.findViewById(R.id.pro_mode_content_line);
        horizontalScrollLayout = (LinearLayout) this.findViewById(R.id.horizontalScrollView_layout);
        horizontalScrollView = (HorizontalScrollView) this.findViewById(R.id.horizontalScrollView);
        sceneLayout = ll_scene = (LinearLayout) this.findViewById(R.id.ll_scene);
        whiteBalanceLayout = ll_white_balance = (LinearLayout) this.findViewById(R.id.ll_white_balance);
        colorLayout = ll_color = (LinearLayout) this.findViewById(R.id.ll_color);
        isoLayout = ll_iso = (LinearLayout) this.findViewById(R.id.ll_iso);
        exposureLayout = ll_exposure = (LinearLayout) this.findViewById(R.id.ll_exposure);
        focusLayout = ll_focus = (LinearLayout) this.findViewById(R.id.ll_focus);
        controlsBar = (LinearLayout) this.findViewById(R.id.ll_pro_mode_hide_show);
        bsbExposureLayout = (LinearLayout) this.findViewById(R.id.ll_bsb_exposure);
        isoLabel = (MarqueeTextView) this.findViewById(R.id.tv_iso);
        sceneLabel = (MarqueeTextView) this.findViewById(R.id.tv_scene);
        colorLabel = (MarqueeTextView) this.findViewById(R.id.tv_color);
        whiteBalanceLabel = (MarqueeTextView) this.findViewById(R.id.tv_white_balance);
        exposureLabel = (MarqueeTextView) this.findViewById(R.id.tv_exposure);
        focusLabel = (MarqueeTextView) this.findViewById(R.id.tv_focus);
        hintText2 = (TextView) this.findViewById(R.id.pro_mode_name);
        sceneButton = (ImageButton) this.findViewById(R.id.ib_scene);
        whiteBalanceButton = (ImageButton) this.findViewById(R.id.ib_white_balance);
        colorButton = (ImageButton) this.findViewById(R.id.ib_color);
        isoButton = (ImageButton) this.findViewById(R.id.ib_iso);
        exposureButton = (ImageButton) this.findViewById(R.id.ib_exposure);
        focusButton = (ImageButton) this.findViewById(R.id.ib_focus);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // A single Editor from one edit() call is shared by all five picker listeners. Values put
        // by one listener stay pending in that editor until some listener commits or applies it.
        SharedPreferences.Editor editor = pref.edit();
        sceneList = rv_scene = (RecyclerView) this.findViewById(R.id.rv_scene);
        sceneItems = new ArrayList<>();
        sceneAdapter = new ScenePicker(this, sceneItems);
        // 0 is LinearLayoutManager.HORIZONTAL, and false means not reversed. The same applies to
        // the four pickers below.
        sceneLayoutManager = new LinearLayoutManager(this, 0, false);
        rv_scene.setAdapter(sceneAdapter);
        rv_scene.setLayoutManager(sceneLayoutManager);
        sceneAdapter.setOnItemClickListener(new SceneSelectCallback(this, editor));
        rv_scene.setOnTouchListener(new ActivityTouchListener(this));
        whiteBalanceList = rv_white_balance = (RecyclerView) this.findViewById(R.id.rv_white_balance);
        whiteBalanceItems = new ArrayList<>();
        whiteBalanceAdapter = new WhiteBalancePicker(this, whiteBalanceItems);
        whiteBalanceLayoutManager = new LinearLayoutManager(this, 0, false);
        rv_white_balance.setAdapter(whiteBalanceAdapter);
        rv_white_balance.setLayoutManager(whiteBalanceLayoutManager);
        whiteBalanceAdapter.setOnItemClickListener(new WhiteBalanceSelectListener(this, editor));
        rv_white_balance.setOnTouchListener(new WhiteBalanceListTouchListener(this));
        colorList = rv_color_mode = (RecyclerView) this.findViewById(R.id.rv_color);
        colorItems = new ArrayList<>();
        colorAdapter2 = new ModePicker(this, colorItems);
        colorLayoutManager = new LinearLayoutManager(this, 0, false);
        rv_color_mode.setAdapter(colorAdapter2);
        rv_color_mode.setLayoutManager(colorLayoutManager);
        colorAdapter2.setOnItemClickListener(new ColorSelectListener(this, editor));
        rv_color_mode.setOnTouchListener(new ColorListTouchListener(this));
        isoList = rv_ios = (RecyclerView) this.findViewById(R.id.rv_iso);
        isoItems = new ArrayList<>();
        isoAdapter = new IsoPicker(this, isoItems);
        isoLayoutManager = new LinearLayoutManager(this, 0, false);
        rv_ios.setAdapter(isoAdapter);
        rv_ios.setLayoutManager(isoLayoutManager);
        isoAdapter.setOnItemClickListener(new IsoSelectListener(this, editor));
        rv_ios.setOnTouchListener(new IsoListTouchListener(this));
        bsbExposureBar = (BubbleSeekBar) this.findViewById(R.id.bsb_exposure);
        focusList = rv_focus = (RecyclerView) this.findViewById(R.id.rv_focus);
        focusItems = new ArrayList<>();
        focusAdapter = new ExposurePicker(this, focusItems);
        focusLayoutManager = new LinearLayoutManager(this, 0, false);
        rv_focus.setAdapter(focusAdapter);
        rv_focus.setLayoutManager(focusLayoutManager);
        focusAdapter.setOnItemClickListener(new FocusSelectListener(this, editor));
        rv_focus.setOnTouchListener(new FocusListTouchListener(this));
        ll_scene.setOnClickListener(new SceneTabClickListener(this, pref));
        ll_white_balance.setOnClickListener(new WhiteBalanceTabClickListener(this, pref));
        ll_color.setOnClickListener(new ColorTabClickListener(this, pref));
        ll_iso.setOnClickListener(new IsoTabClickListener(this, pref));
        ll_exposure.setOnClickListener(new ExposureTabClickListener(this));
        ll_focus.setOnClickListener(new FocusTabClickListener(this, pref));
        // A tap on either moves the bars back up and hides the location icon.
        BarsRestoreClickListener barsRestore = new BarsRestoreClickListener(this);
        locationIcon.setOnClickListener(barsRestore);
        controlsBar.setOnClickListener(barsRestore);
        bottomContainer = (FrameLayout) this.findViewById(R.id.rl_effect);
        hdrWaitView = (LinearLayout) this.findViewById(R.id.hdr_wait_view);
        hdrLoadingView = (RotateLoading) this.findViewById(R.id.hdr_loading_view);
        hdrWaitView.setOnTouchListener(new HdrWaitTouchListener(this));
        getWindow().getDecorView().postDelayed(new FilterLayoutTask(this), 500L);

        this.overlayController = new ActivityMenu(this);
        this.orientationListener = new OrientationEventListener(CameraApplication.getInstance()) {
            @Override
            public final void onOrientationChanged(int orientation) {
                ActivityMenu menu = MainMixActivity.this.overlayController;
                // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device
                // lies flat. It leaves the stored orientation unchanged.
                if (orientation != -1) {
                    // The difference is measured the short way around the circle. For example, 350
                    // against 0 gives 350, which folds to 10 and is ignored.
                    int diff = Math.abs(orientation - menu.orientation);
                    // only react once the device has turned more than 60 degrees
                    if ((diff > 180 ? 360 - diff : diff) > 60) {
                        // Snaps to the nearest multiple of 90 in 0..270. For example, 50 becomes
                        // 95/90 = 1, so 90, and 350 becomes 395/90 = 4, so 360 % 360 = 0. The
                        // 60-degree gate above sits beyond the 45-degree rounding boundary, so
                        // small wobbles near a boundary do not flip it back and forth.
                        int rounded = (orientation + 45) / 90 * 90 % 360;
                        if (rounded != menu.orientation) {
                            menu.orientation = rounded;
                            menu.updateOrientation();
                            // The new orientation is saved on every change, so the next start can
                            // read "camera_orientation".
                            PreferenceManager.getDefaultSharedPreferences(CameraApplication.getInstance()).edit()
                                    .putInt("camera_orientation", menu.orientation).apply();
                        }
                    }
                }
            }
        };
        View contentView = this.findViewById(android.R.id.content);
        // Posted on the content view, so it runs on the UI thread after onCreate returns and the
        // view is attached.
        contentView.post(new Runnable() {
            @Override
            public final void run() {
                MainMixActivity.this.cameraReady = true;
            }
        });
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // Ignored until cameraReady is set. lastDisplayHeight starts at 0, so the first
                // layout pass after that relayouts whenever the height is non-zero. Later passes
                // relayout only when the screen height changes.
                if (MainMixActivity.this.cameraReady) {
                    int screenHeight = ScreenUtil.getScreenHeight();
                    if (screenHeight != MainMixActivity.this.lastDisplayHeight) {
                        MainMixActivity.this.overlayController.relayout();
                        MainMixActivity.this.lastDisplayHeight = screenHeight;
                    }
                }
            }
        });
        // With no window background, nothing is drawn behind the content views.
        this.getWindow().setBackgroundDrawable(null);
        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON. The screen stays on while this
        // window is visible.
        this.getWindow().addFlags(128);
        vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        Intent intent = this.getIntent();
        if (intent != null) {
            String action = intent.getAction();
            // These are the standard still-image capture and still-camera intent actions. The flag
            // is only ever set to true here, so it stays true for later launches until something
            // else clears it.
            if (action != null && (action.equals("android.media.action.IMAGE_CAPTURE") || action.equals("android.media.action.IMAGE_CAPTURE_SECURE") || action.equals("android.media.action.STILL_IMAGE_CAMERA") || action.equals("android.media.action.STILL_IMAGE_CAMERA_SECURE"))) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("deal_with_third_party_camera_photo", true).apply();
            }
        }

        billingHelper = new BillingHelper(this, this);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Reset to true on every create.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("first_get_indicator_select_index", true).apply();

        StatFs stat;
        long availableBytes;
        // 初始化磁盘剩余存储空间
        try {
            stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            // The long getters exist only from API 18. Below that, the int getters are cast to
            // long before multiplying so the product cannot overflow int.
            if (Build.VERSION.SDK_INT >= 18) {
                availableBytes = stat.getBlockSizeLong();
                long availableSize = stat.getAvailableBlocksLong();
                // Bytes to MiB: 4096-byte blocks × 2,621,440 free blocks = 10 GiB, which gives
                // 10240.
                availableStorageMb = availableBytes * availableSize / 1024L / 1024L;
            } else {
                availableBytes = (long) stat.getBlockSize();
                long availableSize = (long) stat.getAvailableBlocks();
                availableStorageMb = availableBytes * availableSize / 1024L / 1024L;
            }
        } catch (Exception e) {
            // Any failure in the query, such as an unavailable external storage path, falls back
            // to 20.
            availableStorageMb = 20L;
        }

        // The entry time is stored only on the first launch. The flag is cleared by a separate
        // apply after the timestamp write.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("first_set_enter_app_time", true)) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("first_record_enter_app_time", System.currentTimeMillis()).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("first_set_enter_app_time", false).apply();
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }

    /** Set while RefreshTask is scheduled; RefreshTask refreshes the settings list only then. */
    Timer refreshTimer;

    /**
     * A burst ends, at its fifth shot or when the shutter is let go: the count starts again from
     * 0 and the controls hidden for the burst come back.
     */
    final void finishBurstCapture() {
        selectedIndex = 0;
        restoreMainControls();
    }

    /**
     * A long-press clip is saved: the gallery learns of the file, the thumbnail follows, and the
     * clip opens in the video review 150 ms later.
     */
    static void onRecordFinished(MainMixActivity activity, String path) {
        FileNameUtil.scanFile(activity.getApplicationContext(), path);
        activity.updateGalleryThumbnail();
        activity.getWindow().getDecorView().postDelayed(new OpenVideoRunnable(activity, path), 150L);
    }

    /** The recording time row, which blinks while a clip is paused. */
    final void initRecordViews() {
        recordLayout = (FrameLayout) findViewById(R.id.ll_video_time);
        recordTimeText = (TextView) findViewById(R.id.tv_video_time);
    }

    /**
     * Selects 1x on both the rear and the front lens rows and clears the other highlights.
     */
    final void resetFocusButtons() {
        rearFocus1x.setImageResource(R.drawable.ic_rear_camera_faous_1x_select);
        rearFocus1x.setBackgroundResource(R.drawable.ic_camera_focus_btn_bg);
        rearFocus2x.setImageResource(R.drawable.ic_rear_camera_faous_2x);
        rearFocus2x.setBackgroundResource(0);
        rearFocus3x.setImageResource(R.drawable.ic_rear_camera_faous_3x);
        rearFocus3x.setBackgroundResource(0);
        frontFocus1x.setImageResource(R.drawable.ic_front_camera_faous_1x_select);
        frontFocus1x.setBackgroundResource(R.drawable.ic_camera_focus_btn_bg);
        frontFocus2x.setImageResource(R.drawable.ic_front_camera_faous_2x);
        frontFocus2x.setBackgroundResource(0);
    }

    public final void enableTiltShift() {
        // The preference is written only while the colour temperature is on. The GL state changes
        // either way.
        if (colorTemperatureButton.isSelected()) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putBoolean("preference_color_temperature_tilt_shift", true);
            editor.apply();
        }

        if (isHdrOn()) {
            updateHdrState();
        }

        // Tilt shift and noise reduction exclude each other. Turning on either one turns the other
        // off.
        if (isCountdownEnabled) {
            disableNoiseReduction();
        }

        // settingStates is indexed by position: 1 is HDR, 6 vignette, 7 tilt shift, 8 noise
        // reduction, 12 night. The list must hold at least 13 entries or set/get throws.
        settingStates.set(7, "tilt_shift_on");
        glController.render.setBlurEnabled(true);
        resetMenuState();
    }

    public final void disableTiltShift() {
        if (colorTemperatureButton.isSelected()) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putBoolean("preference_color_temperature_tilt_shift", false);
            editor.apply();
        }

        settingStates.set(7, "tilt_shift_off");
        glController.render.setBlurEnabled(false);
        glController.render.setTiltShiftEnabled(false);
    }

    final void disableVignette() {
        settingStates.set(6, "vignette_off");
        glRender.setVignetteEnabled(false);
        vignetteSeekBar.setVisibility(View.GONE);
        filterAdapter.notifyDataSetChanged();
    }

    public final void enableNoiseReduction() {
        // isCountdownEnabled is the flag enableTiltShift checks to decide whether noise reduction
        // must be switched off.
        isCountdownEnabled = true;
        hideFoodMode();
        if (isHdrOn()) {
            updateHdrState();
        }

        if (isTiltShiftOn()) {
            disableTiltShift();
        }

        if (isTiltLineShiftMode()) {
            disableTiltShift();
        }

        settingStates.set(8, "reduction_on");
        // This replaces whatever filter the renderer had. disableNoiseReduction puts back a
        // NormalFilter, not the previous filter.
        glController.render.addFilter(new NoiseReductionFilter(CameraApplication.getContext()));
        resetMenuState();
        if (stickerButton != null) {
            stickerButton.setVisibility(View.INVISIBLE);
        }

        restoreMainControls();
        collageContainer.setVisibility(View.INVISIBLE);
    }

    public final void disableNoiseReduction() {
        isCountdownEnabled = false;
        settingStates.set(8, "reduction_off");
        glController.render.addFilter(new NormalFilter(CameraApplication.getContext()));
        // The sticker button comes back only in modes other than 0 and 1.
        if (IndicatorState.getCurrentMode() != 0 && IndicatorState.getCurrentMode() != 1 && stickerButton != null) {
            stickerButton.setVisibility(View.VISIBLE);
        }

    }

    public final void enableFoodMode() {
        resetMenuState();
        foodModeActive = true;
        boolean openTorch = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_open_torch_in_food", false);
        CameraProxy camera = this.glController.camera.cameraProxy;
        if (openTorch) {
            flashButton.setImageResource(R.drawable.ic_food_flash_torch);
            // The button icon changes even without a camera. flashMode is only updated when a
            // camera exists to receive it.
            if (camera != null) {
                this.flashMode = "flash_torch";
                camera.setFlashMode(this.flashMode);
            }
        } else {
            flashButton.setImageResource(R.drawable.ic_food_flash_off);
            if (camera != null) {
                this.flashMode = "flash_off";
                camera.setFlashMode(this.flashMode);
            }
        }

        if (effectApplied) {
            clearEffects();
        }

        if (isHdrOn()) {
            updateHdrState();
        }

        if (this.beautyActive) {
            selectTab(0);
        }

        if (beautyLayout.getVisibility() == 0) {
            restoreMainControls();
        }

        this.colorTemperatureButton.setVisibility(View.VISIBLE);
        beautyButton.setVisibility(View.INVISIBLE);
        this.stickerButton.setVisibility(View.INVISIBLE);
        this.bottomLayout.setVisibility(View.GONE);
        this.glRender.setWhiteBalanceEnabled(true);
        ColorTemperatureSeekBar seekBar = (ColorTemperatureSeekBar)findViewById(R.id.sb_color_temperature);
        // Uses the saved color temperature, defaulting to 75 when none is stored.
        int progress = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_color_temperature_value", 75);
        restoreColorTemperature(seekBar, progress);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The tip is shown only once. The flag is cleared even if building or showing the toast
        // throws.
        if (preferences.getBoolean("preference_first_open_color_temperature", true)) {
            int screenHeight = ScreenUtil.getScreenHeight();

            try {
                Toast toast = ToastUtil.makeToast(this, this.getResources().getString(R.string.first_open_food_mode_tip));
                // Gravity 80 is BOTTOM. The offset is a fraction of screen height: for a 1920 px
                // screen, 1920 / 3.0 = 640 px on dense screens and 1920 / 3.6 ≈ 533 px otherwise.
                if (screenDensity > 1.9) {
                    toast.setGravity(80, 0, Math.round(screenHeight / 3.0F));
                } else {
                    toast.setGravity(80, 0, Math.round(screenHeight / 3.6F));
                }

                toast.show();
            } catch (Exception e) {
            }

            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("preference_first_open_color_temperature", false);
            editor.apply();
        }

    }

    public final void disableFoodMode() {
        try {
            CameraProxy camera = this.glController.camera.cameraProxy;
            this.flashMode = "flash_off";
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            // The torch preference is reset, so the next food mode starts with the flash off.
            editor.putBoolean("preference_open_torch_in_food", false);
            editor.apply();
            // If cameraProxy is null this throws before foodModeActive is cleared, and the catch
            // leaves the rest of the restore undone.
            camera.setFlashMode(this.flashMode);
            this.resetColorTemperature();
            this.foodModeActive = false;
            this.updateFlashMode();
            this.updateFlashMode();
            this.colorTemperatureButton.setVisibility(View.INVISIBLE);
            if (IndicatorState.getCurrentMode() != 1) {
                this.beautyButton.setVisibility(View.VISIBLE);
                this.stickerButton.setVisibility(View.VISIBLE);
            } else {
                this.beautyButton.setVisibility(View.INVISIBLE);
                this.stickerButton.setVisibility(View.INVISIBLE);
            }

            // The bottom layout stays visible only while night mode (index 12) is on.
            if (this.settingStates.get(12).equals("night_on")) {
                this.bottomLayout.setVisibility(View.VISIBLE);
            } else {
                this.bottomLayout.setVisibility(View.GONE);
            }

            this.glRender.setWhiteBalanceEnabled(false);
            if (this.isTiltShiftOn()) {
                this.disableTiltShift();
            } else if (this.isTiltLineShiftMode()) {
                this.disableTiltShift();
            }

            // For mode 0 on the front camera, this overrides the visibility set above: beauty is
            // shown and color temperature is hidden.
            if (IndicatorState.getCurrentMode() == 0 && this.glRender.isFrontCamera) {
                this.beautyButton.setVisibility(View.VISIBLE);
                this.colorTemperatureButton.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
        }
    }

    public final void resetColorTemperature() {
        this.colorTemperatureButton.setSelected(false);
        this.colorTemperatureButton.setImageResource(R.drawable.selector_color_temperature);
        ((ColorTemperatureSeekBar)findViewById(R.id.sb_color_temperature)).setVisibility(View.INVISIBLE);
    }

    final void resetCollageMode() {
        if (this.flashButton != null) {
            this.flashButton.setClickable(true);
        }

        this.updateFlashMode();
    }

    final void hideFoodMode() {
        // This acts only while collage is showing: it exits collage, hides the auto collage button
        // and makes the flash clickable again.
        if (this.collageVisible) {
            this.hideCollage();
            this.autoCollageButton.setVisibility(View.INVISIBLE);
            this.resetCollageMode();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        try {
            // A missing camera or storage permission triggers the request and stops here. An
            // exception instead shows the denied-forever message.
            if (!PermissionUtils.isGranted(new String[]{android.Manifest.permission.CAMERA})) {
                this.requestCameraPermissions();
                return;
            }

            if (!PermissionUtils.isGranted(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE})) {
                this.requestCameraPermissions();
                return;
            }

            return;
        } catch (Exception e) {
            try {
                ToastUtil.makeToast(this, R.string.camera_permission_denied_forever_message).show();
                return;
            } catch (Exception toastError) {
                return;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        // The "notification" flag is cleared every time the activity starts.
        editor.putBoolean("notification",false).apply();
        // Runs 3000 ms after each start. From API 21 the alive job is always scheduled and the
        // notification job only when push is enabled (default true). Older versions start the
        // service instead, if it is not already running. Any exception is ignored.
        this.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    SharedPreferences pushPreferences = PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this);
                    if (Build.VERSION.SDK_INT >= 21) {
                        OpJobService.schedule(MainMixActivity.this);
                        if (pushPreferences.getBoolean("preference_notification_push", true)) {
                            NotificationJobService.schedule(MainMixActivity.this);
                        }

                        return;
                    }

                    if (!MainMixActivity.isServiceRunning(MainMixActivity.this, "com.camera.mi9.function.main.service.NotificationService") && pushPreferences.getBoolean("preference_notification_push", true)) {
                        NotificationService.start(MainMixActivity.this);
                    }
                } catch (Exception e) {
                }

            }
        }, 3000L);
        this.settingsStore = new ActivityStateUtil(this);

        try {
            List<FilterType> filterTypes = new ArrayList<>();
            filterTypes.clear();
            // filterTypes now refers to the adapter's own list, so the empty list above is
            // discarded and every insert below changes filterPanel.filterTypes directly.
            filterTypes = this.filterPanel.filterTypes;
            int index;
            if (this.pendingFilterNames != null && this.pendingFilterNames.size() > 0) {
                DownloadAdapter.favoriteNames.clear();
                // After this the static list and pendingFilterNames are the same object, so a
                // later change to either shows in both.
                DownloadAdapter.favoriteNames = this.pendingFilterNames;
                DownloadAdapter.favoriteCount = DownloadAdapter.favoriteNames.size();
            }

            if (this.pendingFilterTypes != null && this.pendingFilterTypes.size() > 0) {
                index = 0;

                while(true) {
                    if (index >= this.pendingFilterTypes.size()) {
                        break;
                    }

                    // Each pending type goes in at index 2, so later entries end up ahead of
                    // earlier ones. For example, pending [A, B] leaves B at 2 and A at 3. The list
                    // needs at least two entries. An unknown name makes valueOf throw, and the
                    // catch below then skips notifyDataSetChanged while keeping any inserts
                    // already made.
                    filterTypes.add(2, FilterType.valueOf(this.pendingFilterTypes.get(index)));
                    ++index;
                }
            }

            this.filterPanel.filterTypes = filterTypes;
            this.filterPanel.notifyDataSetChanged();
            return;
        } catch (Exception e) {
        }
    }

    final void resetMenuState() {
        if (this.collageVisible) {
            this.collageIndicator.setVisibility(View.VISIBLE);
        }

        if (this.settingStates.get(12).equals("night_on")) {
            this.bottomLayout.setVisibility(View.VISIBLE);
        }

        this.findViewById(R.id.rl_more).setVisibility(View.GONE);
        this.moreButton.setSelected(false);
        this.moreButton.setImageResource(R.drawable.ic_more);
    }

    final void hideMoreLayout() {
        if (this.menuPanel != null && this.menuPanel.getVisibility() == 0) {
            this.menuPanel.setVisibility(View.GONE);
        }

    }

    private void disableMoreButton() {
        // The menu is reset first if it is open, so it is closed before the button is disabled.
        if (this.moreButton.isSelected()) {
            this.resetMenuState();
        }

        this.hideMoreLayout();
        this.moreButton.setClickable(false);
        this.moreButton.setImageResource(R.drawable.ic_more_useless);
    }

    final void enableMoreButton() {
        this.moreButton.setClickable(true);
        this.moreButton.setImageResource(R.drawable.ic_more);
    }

    final void showExposureMode() {
        // showExposureControls unlocks exposure. The controls it makes visible are hidden again
        // below, so only the unlock remains.
        if (this.exposureLockButton.isSelected()) {
            this.showExposureControls();
        }

        CameraProxy.Settings settings = this.glController.camera.cameraProxy.getSettings();
        if (settings != null) {
            // The seek bar shows the negated compensation. For example, a compensation of 2 gives
            // progress -2.
            this.exposureSeekBar.setProgress(-settings.exposureCompensation);
        } else {
            try {
                ToastUtil.makeToast(this, this.getResources().getString(R.string.error)).show();
            } catch (Exception e) {
            }
        }

        this.flashButton2.setSelected(false);
        this.flashButton2.setImageResource(R.drawable.ic_flash_off);
        this.exposureSeekBar.setVisibility(View.INVISIBLE);
        this.exposureLockButton.setVisibility(View.INVISIBLE);
        this.exposureLowIcon.setVisibility(View.INVISIBLE);
        this.bottomImage.setVisibility(View.INVISIBLE);
        this.zoomLensLayout.setVisibility(View.VISIBLE);
    }

    final void updateHdrState() {
        // While cancelPhotoTimer is set, HDR is marked unusable regardless of support. This method
        // never sets HDR on.
        if (this.cancelPhotoTimer) {
            if (this.settingStates != null) {
                this.settingStates.set(1, "hdr_useless");
            }
        } else if (this.isHdrSupported()) {
            if (this.settingStates != null) {
                this.settingStates.set(1, "hdr_off");
            }
        } else if (this.settingStates != null) {
            this.settingStates.set(1, "hdr_useless");
        }

        // Redraw the settings list so the new HDR state appears.
        if (this.filterAdapter != null) {
            this.filterAdapter.notifyDataSetChanged();
        }

    }

    public final void showExposureControls() {
        this.exposureLockButton.setImageResource(R.drawable.exposure_unlocked);
        this.exposureLockButton.setSelected(false);
        if (!glRender.isFrontCamera) {
            this.exposureLockButton.setVisibility(View.INVISIBLE);
        }

        this.exposureSeekBar.setVisibility(View.VISIBLE);
        this.exposureLowIcon.setVisibility(View.VISIBLE);
        this.bottomImage.setVisibility(View.VISIBLE);
        this.glController.unlockExposure();
    }

    public final void setPreviewPath(String message) {
        final TextView messageView = (TextView) this.findViewById(R.id.show_message);
        messageView.setTextSize(18.0F);
        messageView.setText(message);
        if (this.alphaAnimator != null) {
            this.alphaAnimator.cancel();
        }

        // Cancel the running fade before making the view visible. ObjectAnimator.cancel() also
        // calls onAnimationEnd, so an old fade cancelled after this point would hide the new
        // message.
        messageView.setVisibility(View.VISIBLE);
        // The three keyframes split the 3000 ms evenly: the message stays fully opaque for the
        // first 1500 ms and fades to 0 over the last 1500 ms.
        this.alphaAnimator = ObjectAnimator.ofFloat(messageView, "alpha", new float[]{1.0F, 1.0F, 0.0F});
        this.alphaAnimator.setDuration(3000L);
        this.alphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                messageView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}

            @Override
            public void onAnimationStart(Animator animator) {}
        });
        this.alphaAnimator.start();
    }

    final void stopRecording() {
        if (this.collageEnabled) {
            // The end-of-recording broadcast goes out before the renderer stops recording.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("end_record_video"));
            this.glRender.stopRecording();
            this.collageEnabled = false;
            // Screens denser than 1.8 get the alternate record icon.
            if (screenDensity > 1.8) {
                this.takePhotoButton.setImageResource(R.drawable.ic_record_s8);
            } else {
                this.takePhotoButton.setImageResource(R.drawable.ic_record);
            }

            this.floatingCameraButton.setImageResource(R.drawable.ic_record);
            this.enableMoreButton();
        }
    }

    final void startCapture() {
        // Returns silently when the checker reports the permission as denied.
        if(CameraPermissionChecker.isDenied(com.blankj.utilcode.util.AppUtils.getAppPackageName())){
            return;
        }
        if (!captureEnabled) {
            return;
        }
        // Capture is refused below 10 MB. The default of 20 lets capture proceed until
        // availableStorageMb is updated.
        if (availableStorageMb < 10L) {
            try {
                ToastUtil.makeToast(this, "Not enough storage").show();
            } catch (Exception e) {
                return;
            }
            return;
        }
        // A press while the self-timer is counting cancels it instead of taking a picture.
        if (isCaptureActive()) {
            cancelCapture();

            try {
                ToastUtil.makeToast(this, getResources().getString(com.camera.mi9.R.string.cancelled_timer)).show();
            } catch (Exception e) {
                return;
            }

            return;
        }

        // Video modes need the microphone permission before recording
        if (IndicatorState.getCurrentMode() == 4 || IndicatorState.getCurrentMode() == 5) {
            if (!PermissionUtils.isGranted(new String[]{android.Manifest.permission.RECORD_AUDIO})) {
                this.requestMicrophonePermission();
                return;
            }
        }

        // The self-timer applies only when not recording and nothing is processing. Otherwise the
        // capture runs at once.
        if (!this.collageEnabled && !CameraApplication.isProcessing) {
            long delay = this.getTimerDelayMillis();
            if (delay != 0L) {
                this.captureState = 1;
                // This stores the absolute deadline, not the delay. For example, a 3000 ms delay
                // started at time T stores T + 3000.
                this.cancelControlsHideTimer = System.currentTimeMillis() + delay;
                // The task is kept in alignTask because AlignPendingTask only captures while that
                // field is non-null.
                this.timer.schedule(this.alignTask = new AlignPendingTask(), delay);
                return;
            }
        }

        this.hideCountdown();
    }

    /**
     * Runs the shutter action. With cancelPhotoTimer set it toggles video recording, using
     * collageEnabled as the on/off flag. Otherwise it either takes continuous shots or pauses the
     * preview for a single shot. IndicatorState 5 takes the press-to-record branch instead. Any
     * exception shows an error toast and clears the gallery loading state.
     */
    private void hideCountdown() {
        try {
            captureState = 0;
            if (IndicatorState.getState() != 5) {
                if (cancelPhotoTimer) {
                    if (!collageEnabled) {
                        // Recording needs the microphone. Without it the user is asked, and
                        // nothing starts on this press.
                        if (!PermissionUtils.isGranted("android.permission.RECORD_AUDIO")) {
                            requestMicrophonePermission();
                        } else {
                            collageEnabled = true;
                            if (takePhotoButton != null) {
                                // Screens taller than 1.8 use the _s8 drawable variants; the same
                                // test picks the icons in every branch below.
                                if (aspectRatio > 1.8) {
                                    takePhotoButton.setImageResource(R.drawable.ic_record_end_s8);
                                } else {
                                    takePhotoButton.setImageResource(R.drawable.ic_record_end);
                                }
                            }
                            if (floatingCameraButton != null) {
                                floatingCameraButton.setImageResource(R.drawable.ic_record_end);
                            }
                            // The flag and both icons are already in the recording state when this
                            // returns, and startRecording is not called.
                            if (!mediaCodecSupported) {
                                handleFilePath(getString(R.string.not_support_media_codec));
                                return;
                            }
                            if (glRender != null) {
                                // The callback is installed before startRecording so it is in
                                // place when the file is saved. A null path skips the gallery
                                // update.
                                glRender.saveCallback2 = new FileNameUtil.MediaSaveCallback() {
                                    @Override
                                    public final void onSaved(final String str) {
                                        if (str != null) {
                                            // The gallery scan waits 500 ms and then runs on a
                                            // worker thread. Only the view changes go back to the
                                            // UI thread.
                                            getWindow().getDecorView().postDelayed(new Runnable() {
                                                public final void run() {
                                                    cancelCollageTimer = true;
                                                    new Thread(new Runnable() {
                                                        public final void run() {
                                                            FileNameUtil.scanFile(getApplicationContext(), str);
                                                            updateGalleryThumbnail();
                                                            runOnUiThread(new Runnable() {
                                                                public final void run() {
                                                                    findViewById(R.id.ll_video_time).setAlpha(1.0f);
                                                                    if (recordAnimator != null) {
                                                                        recordAnimator.cancel();
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    }).start();
                                                }
                                            }, 500L);
                                        }
                                    }
                                };
                            }
                            if (glController != null) {
                                glController.startRecording();
                                startVideoClock();
                                disableMoreButton();
                            }
                        }
                    } else {
                        collageEnabled = false;
                        if (glController != null) {
                            glController.stopRecording();
                            resetMenuState();
                        }
                        if (takePhotoButton != null) {
                            if (MainMixActivity.this.aspectRatio > 1.8) {
                                takePhotoButton.setImageResource(R.drawable.ic_record_s8);
                            } else {
                                takePhotoButton.setImageResource(R.drawable.ic_record);
                            }
                        }
                        if (floatingCameraButton != null) {
                            floatingCameraButton.setImageResource(R.drawable.ic_record);
                        }
                    }
                } else {
                    if (isMoreSelected()) {
                        resetMenuState();
                    }
                    shutterPressed = true;
                    if (continuousShooting) {
                        if (timerDelayMode == 0) {
                            // Mode 0 reads and flips the frame inside the task queued on glRender,
                            // so the bitmap comes from the renderer's own turn. Errors while
                            // stopping or restarting the camera are swallowed, so the bitmap is
                            // still submitted.
                            glRender.queueRenderTask(new Runnable() {
                                @Override
                                public final void run() {
                                    glRender.prepareSnapshot();
                                    Bitmap frameBitmap = glRender.readFrameBitmap();
                                    Bitmap flipBitmap = glRender.flipBitmap(frameBitmap);
                                    CameraController cameraController = glController.cameraController;
                                    try {
                                        if (cameraController.isOpened && !CameraApplication.isCapturing && cameraController.activity != null) {
                                            // The camera is stopped on the UI thread only when it
                                            // is open and no capture is running. A restart is then
                                            // posted 120 ms later. Without an activity the camera
                                            // is only stopped.
                                            cameraController.activity.runOnUiThread(new CameraStopRunnable(cameraController));
                                        }
                                        if (cameraController.activity != null) {
                                            cameraController.activity.getWindow().getDecorView().postDelayed(new CameraRestartRunnable(cameraController), 120L);
                                        } else {
                                            cameraController.stopPreview();
                                        }
                                    } catch (Exception ignored) {
                                    }
                                    captureScheduler.submit(flipBitmap);
                                }
                            });
                        } else if (timerDelayMode == 3) {
                            captureScheduler.schedule(2000L);
                        } else if (timerDelayMode == 2) {
                            captureScheduler.schedule(500L);
                        } else if (timerDelayMode == 1) {
                            captureScheduler.schedule(125L);
                        }
                    } else {
                        pausePreview();
                    }
                }
            } else if (CameraApplication.isSecondVideoMode && !continuousShooting) {
                // Press-to-record mode: a second press ends the pending clip
                if (isRecordPending) {
                    if (CameraApplication.isTimerPending) {
                        CameraApplication.isTimerPending = false;
                        if (takePhotoButton != null) {
                            if (aspectRatio > 1.8) {
                                takePhotoButton.setImageResource(R.drawable.ic_record_s8);
                            } else {
                                takePhotoButton.setImageResource(R.drawable.ic_record);
                            }
                        }
                        // Clips shorter than 1200 ms or longer than 10000 ms stop after a delay of
                        // 1900 minus the elapsed time. For example, 500 ms elapsed gives a 1400 ms
                        // delay, so the clip ends about 1.9 s after it started. Past 10000 ms the
                        // delay is negative, and Handler treats that as 0.
                        if (System.currentTimeMillis() - recordStartTime < 1200L
                                || System.currentTimeMillis() - recordStartTime > 10000L) {
                            getWindow().getDecorView().postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    MainMixActivity.clearRecordingState();
                                    cancelTimers();
                                    resetProgressRing();
                                    if (glController != null) {
                                        glController.stopRecording();
                                        resetMenuState();
                                    }
                                }
                            }, 1900L - (System.currentTimeMillis() - recordStartTime));
                        } else {
                            cancelTimers();
                            resetProgressRing();

                            if (glController != null) {
                                glController.stopRecording();
                                resetMenuState();
                            }

                        }
                    } else {
                        // The recording never started, so the pending start message 275 is removed
                        // before it fires.
                        uiHandler.removeMessages(275);
                        cancelTimers();
                        resetProgressRing();
                    }
                    // Reset on both paths so the next press starts a new clip.
                    isRecordPending = false;
                } else {
                    try {
                        if (!PermissionUtils.isGranted("android.permission.RECORD_AUDIO")) {
                            requestMicrophonePermission();
                        } else {
                            if (isStickerShown()) {
                                stickerView.clear();
                            }
                            hideSeekBars();
                            hideCountdownText();
                            progressRing.setVisibility(View.VISIBLE);
                            // The ring grows to 1.3 for ratios between 1.8 and 1.9, and to 1.2
                            // otherwise. Message 275 is sent after 350 ms, the same length as the
                            // scale animation.
                            if (aspectRatio > 1.8 && aspectRatio < 1.9) {
                                progressRing.animate().scaleX(1.3f).scaleY(1.3f).setDuration(350L).start();
                            } else {
                                progressRing.animate().scaleX(1.2f).scaleY(1.2f).setDuration(350L).start();
                            }
                            uiHandler.sendEmptyMessageDelayed(275, 350L);
                            isRecordPending = true;
                        }
                    } catch (Exception ignored) {
                    }
                }

            }
        } catch (Exception e) {
            try {
                ToastUtil.makeText(this, getResources().getString(R.string.error)).show();
            } catch (Exception ignored) {
            }
            setGalleryLoading(false);
        }
    }

    /**
     * Maps the camera's exposure range onto a seek bar that starts at 0. For example, min -12 and
     * max 12 give a bar max of 24, and exposure 0 sits at progress 12. Any exception, or a null
     * controller or null settings, leaves the bar unconfigured.
     */
    public final void setupExposureSeekBar() {
        try {
            final CameraController cameraController = glController.cameraController;
            if (cameraController == null) {
                return;
            }
            final CameraController.CameraSettings settings = cameraController.getSettings();
            if (settings == null) {
                return;
            }
            if (settings.supported) {
                exposureSeekBar.setMax(settings.maxExposure - settings.minExposure);
                exposureSeekBar.setProgress(settings.exposureValue - settings.minExposure);
                exposureSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public final void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Locks on the controller and writes only while exposureReady is set. A
                        // RuntimeException from the camera becomes a toast instead of a crash.
                        synchronized (cameraController) {
                            if (cameraController.isReady) {
                                try {
                                    cameraController.setExposureCompensation(settings.minExposure + progress);
                                } catch (RuntimeException exception) {
                                    try {
                                        ToastUtil.makeText(MainMixActivity.this, getResources().getString(R.string.failed_to_adjust_exposure_compensation)).show();
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public final void onStopTrackingTouch(SeekBar seekBar) {
                        // The raw bar progress, not the exposure value, is stored under both the
                        // front and rear keys.
                        int progress = seekBar.getProgress();
                        PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).edit().putInt("front_camera_exposure", progress).apply();
                        PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).edit().putInt("rear_camera_exposure", progress).apply();
                        scheduleTimeout(2000L);
                    }
                });
                exposureSeekBar.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public final boolean onTouch(View view, MotionEvent event) {
                        // Returning false lets the seek bar still handle the touch. On the rear
                        // camera this listener only hides the controls and cancels the pending
                        // auto-hide.
                        if (!glRender.isFrontCamera) {
                            if (isSeekBarVisible()) {
                                hideSeekBars();
                            }
                            cancelControlsHide();
                        }
                        return false;
                    }
                });
                // Both branches leave the camera at exposure 0, whatever progress the bar shows.
                cameraController.setExposureCompensation(0);
            } else {
                cameraController.setExposureCompensation(0);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * With the front camera and flash on, the overlay is shown and the screen brightness reset
     * before the camera pauses.
     */
    final void pausePreview() {
        captureState = 0;
        if (glController != null) {
            CameraController cameraController = glController.cameraController;
            if (cameraController != null) {
                if (glRender != null) {
                    if (glRender.isFrontCamera && CameraApplication.frontFlashOn) {
                        previewOverlay.setVisibility(View.VISIBLE);
                        resetScreenBrightness();
                    }
                }
                autoFocusEnabled = true;
                cameraController.shutterCallback = shutterSound();
                cameraController.takePicture();
            }
        }
    }

    /** The shutter sound the camera plays as it takes the picture, while the setting asks for it. */
    private Camera.ShutterCallback shutterSound() {
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_shutter_sound", false)) {
            return null;
        }
        return new Camera.ShutterCallback() {
            @Override
            public void onShutter() {
                new MediaActionSound().play(MediaActionSound.SHUTTER_CLICK);
            }
        };
    }

    /**
     * Copies the preview container's margins and size onto previewView so the dark flash covers
     * the same area.
     */
    public final void playFocusAnimation() {
        if (previewView != null) {
            previewView.setVisibility(View.VISIBLE);
            previewView.setBackgroundColor(0x80000000);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) previewContainer.getLayoutParams();
            RelativeLayout.LayoutParams flipLp = (RelativeLayout.LayoutParams) previewView.getLayoutParams();
            flipLp.topMargin = layoutParams.topMargin;
            flipLp.bottomMargin = layoutParams.bottomMargin;
            flipLp.width = layoutParams.width;
            flipLp.height = layoutParams.height;
            previewView.setLayoutParams(flipLp);
        }
        // A running flash is cancelled first so two never overlap on the same view.
        if (pendingAnimator != null) {
            pendingAnimator.cancel();
            pendingAnimator = null;
        }
        pendingAnimator = new AnimatorSet();
        // Alpha goes 0, 0.5, 1, 0.5, 0 within 100 ms. The listener is added after start but still
        // runs, because the end callback comes later on the main thread. It then hides the view.
        ObjectAnimator fade = ObjectAnimator.ofFloat(previewView, "alpha", 0f, 0.5f, 1f, 0.5f, 0f);
        pendingAnimator.setDuration(100L);
        pendingAnimator.play(fade);
        pendingAnimator.start();
        pendingAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (previewView != null) {
                    previewView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Posts to the UI thread, so it can be called from any thread.
     */
    public final void resetRecordingUi() {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (hdrWaitView != null) {
                    hdrWaitView.setVisibility(View.GONE);
                }

                if (hdrLoadingView != null) {
                    hdrLoadingView.stop();
                }

                if (animatorSet != null) {
                    animatorSet.cancel();
                    animatorSet = null;
                }
            }
        });
    }

    /**
     * The preference holds whole seconds as a string: "3" gives 3000 ms. A missing key gives "0",
     * and a non-numeric value falls back to 0.
     */
    private long getTimerDelayMillis() {
        String timerValue = PreferenceManager.getDefaultSharedPreferences(this).getString("preference_timer", "0");
        long delayMillis = 0L;
        try {
            delayMillis = Integer.parseInt(timerValue) * 1000L;
        } catch (NumberFormatException ignored) {
        }
        return delayMillis;
    }

    /**
     * Does nothing while burstMode is set. It sets burstMode itself, so repeated calls only open
     * the panel once.
     */
    final void openSettingsPanel() {
        float translationy = 0;
        if (!burstMode) {
            cancelToast();
            hideCountdownText();
            hideSeekBars();
            zoomLensLayout.setVisibility(View.INVISIBLE);
            bottomContainer.setVisibility(View.VISIBLE);
            bottomContainer.animate().setDuration(250L).translationY(0.0F);
            burstMode = true;
            if (colorTemperatureButton.isSelected()) {
                findViewById(R.id.sb_color_temperature).setVisibility(View.INVISIBLE);
            }
            colorTemperatureButton.setVisibility(View.INVISIBLE);
            beautyButton.setVisibility(View.INVISIBLE);
            switchCameraButton.setVisibility(View.INVISIBLE);
            stickerButton.setVisibility(View.INVISIBLE);

            galleryThumb.setVisibility(View.INVISIBLE);
            autoCollageButton.setVisibility(android.view.View.INVISIBLE);
            // On the front camera with flashButton2 selected, the exposure controls are hidden
            // too.
            if (glRender != null && glRender.isFrontCamera) {
                if (flashButton2 != null && flashButton2.isSelected()) {
                    exposureSeekBar.setVisibility(View.INVISIBLE);
                    exposureLockButton.setVisibility(View.INVISIBLE);
                    exposureLowIcon.setVisibility(View.INVISIBLE);
                    bottomImage.setVisibility(View.INVISIBLE);
                }
            }

            // Lift distance for the shutter depends on the screen ratio and whether the scroll panel shows
            if (settingsScroll != null && settingsScroll.getVisibility() == View.VISIBLE) {
                if (MainMixActivity.this.aspectRatio > 2.05) {
                    if (ScreenUtil.hasNavigationBar(MainMixActivity.this) && ScreenUtil.isFullScreen) {
                        translationy = -com.blankj.utilcode.util.SizeUtils.dp2px(247.0f);
                    } else {
                        translationy = -com.blankj.utilcode.util.SizeUtils.dp2px(237.0f);
                    }
                } else if (MainMixActivity.this.aspectRatio > 1.9 && MainMixActivity.this.aspectRatio <= 2.05) {
                    if (ScreenUtil.hasNavigationBar(MainMixActivity.this) && ScreenUtil.isFullScreen) {
                        translationy = -com.blankj.utilcode.util.SizeUtils.dp2px(237.0f);
                    } else {
                        translationy = -com.blankj.utilcode.util.SizeUtils.dp2px(227.0f);
                    }
                } else if (MainMixActivity.this.aspectRatio > 1.8) {

                    if (ScreenUtil.isFullScreen) {
                        translationy = -com.blankj.utilcode.util.SizeUtils.dp2px(238.0f);
                    } else {
                        translationy = -com.blankj.utilcode.util.SizeUtils.dp2px(192.0f);

                    }
                } else if (MainMixActivity.this.aspectRatio > 1.6) {

                    translationy = -com.blankj.utilcode.util.SizeUtils.dp2px(247.0f);
                } else if (MainMixActivity.this.aspectRatio > 1.52) {
                    translationy = -com.blankj.utilcode.util.SizeUtils.dp2px(255.0f);
                } else {
                    translationy = -com.blankj.utilcode.util.SizeUtils.dp2px(265.0f);

                }
            } else {
                if (MainMixActivity.this.aspectRatio > 2.05) {
                    if (ScreenUtil.hasNavigationBar(MainMixActivity.this) && ScreenUtil.isFullScreen) {
                        translationy = -com.blankj.utilcode.util.SizeUtils.dp2px(167.0f);
                    } else {
                        translationy = -com.blankj.utilcode.util.SizeUtils.dp2px(157.0f);
                    }
                } else if (MainMixActivity.this.aspectRatio > 1.9 && MainMixActivity.this.aspectRatio <= 2.05) {
                    if (ScreenUtil.hasNavigationBar(MainMixActivity.this) && ScreenUtil.isFullScreen) {
                        translationy = -com.blankj.utilcode.util.SizeUtils.dp2px(157.0f);
                    } else {
                        translationy = -com.blankj.utilcode.util.SizeUtils.dp2px(147.0f);
                    }
                } else if (MainMixActivity.this.aspectRatio > 1.8) {

                    if (ScreenUtil.isFullScreen) {
                        translationy = -com.blankj.utilcode.util.SizeUtils.dp2px(158.0f);
                    } else {
                        translationy = -com.blankj.utilcode.util.SizeUtils.dp2px(112.0f);

                    }
                } else if (MainMixActivity.this.aspectRatio > 1.6) {

                    translationy = -com.blankj.utilcode.util.SizeUtils.dp2px(167.0f);
                } else if (MainMixActivity.this.aspectRatio > 1.52) {
                    translationy = -com.blankj.utilcode.util.SizeUtils.dp2px(175.0f);
                } else {
                    translationy = -com.blankj.utilcode.util.SizeUtils.dp2px(185.0f);

                }
            }


            // The running animation is cancelled first so the new lift starts from the current
            // position.
            takePhotoButton.animate().cancel();
            takePhotoButton.animate().setListener(disableShutterListener).translationY(translationy).scaleX(0.9F).scaleY(0.9F).setDuration(250L).start();
            takePhotoButton.setBusy(false);
            progressRing.animate().setListener(disableShutterListener).translationY(translationy).scaleX(0.9F).scaleY(0.9F).setDuration(250L).start();
            hintText.animate().translationY(translationy).setDuration(250L).start();
            if (clearButton.getVisibility() == View.VISIBLE) {
                // When clearButton shows, the thumbnail is lifted 50 dp more. Duration 0 makes the
                // thumbnail and auxiliary layout jump rather than animate.
                galleryThumb.animate().translationY(translationy - DensityUtils.dp2px(this, 50.0F)).setDuration(0L).start();
            } else {
                galleryThumb.animate().translationY(translationy).setDuration(0L).start();
            }
            findViewById(R.id.filter_auxiliary_layout).animate().translationY(translationy).setDuration(0L).start();
            findViewById(R.id.indicator_layout).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing unless burstMode is set, and clears it, so a second call in a row is a no-op.
     */
    final void restoreMainControls() {
        if ( ! this.burstMode) {
            return;
        }
        if (isSubPanelShown()) {
            hideMoreLayout();
        }
        // setVisibility(View.VISIBLE) is View.VISIBLE. The zoom lens row returns only when flashButton2 is
        // not selected and the indicator state is nonzero.
        if ((this.zoomLensLayout != null) && ( ! this.flashButton2.isSelected())) {
            if (IndicatorState.getState() != 0) {
                this.zoomLensLayout.setVisibility(View.VISIBLE);
            }
        }
        this.bottomContainer.animate().setDuration(250).translationY(ScreenUtil.getScreenHeight());
        this.bottomContainer.setVisibility(View.GONE);
        this.burstMode = false;
        if (this.colorTemperatureButton.isSelected()) {
            findViewById(R.id.sb_color_temperature).setVisibility(View.VISIBLE);
        }
        if (isProModeVisible()) {
            this.colorTemperatureButton.setVisibility(View.VISIBLE);
        } else {
            this.beautyButton.setVisibility(View.VISIBLE);
        }
        // The exposure controls are restored only for the front camera with flashButton2 selected.
        if ((this.glRender != null) && (this.glRender.isFrontCamera) && (this.flashButton2 != null) && (this.flashButton2.isSelected())) {
            this.exposureSeekBar.setVisibility(View.VISIBLE);
            this.exposureLockButton.setVisibility(View.INVISIBLE);
            this.exposureLowIcon.setVisibility(View.VISIBLE);
            this.bottomImage.setVisibility(View.VISIBLE);
        }
        this.filterButton.setVisibility(View.VISIBLE);
        this.switchCameraButton.setVisibility(View.VISIBLE);
        // Stickers stay hidden while countdown or pro mode is on.
        if (( ! this.isCountdownEnabled) && ( ! isProModeVisible())) {
            this.stickerButton.setVisibility(View.VISIBLE);
        } else {
            this.stickerButton.setVisibility(View.INVISIBLE);
        }
        this.galleryThumb.setVisibility(View.VISIBLE);
        if (this.collageVisible && this.autoCollageButton != null) {
            autoCollageButton.setVisibility(View.VISIBLE);
        }
        this.collageContainer.setVisibility(View.INVISIBLE);
        this.filterContainer.setVisibility(View.INVISIBLE);

        this.clearButton.setVisibility(View.INVISIBLE);
        // Any running animation is cancelled first so it cannot finish after this one and override
        // the reset position.
        this.takePhotoButton.animate().cancel();
        this.takePhotoButton.animate().setListener(this.enableShutterListener).translationY(0.0F).scaleX(1.0F).scaleY(1.0F).setDuration(250).start();
        this.progressRing.animate().setListener(this.enableShutterListener).translationY(0.0F).scaleX(1.0F).scaleY(1.0F).setDuration(250).start();
        this.hintText.animate().translationY(0.0F).setDuration(250).start();
        this.galleryThumb.animate().translationY(0.0F).setDuration(0L).start();
        this.bottomPanel.show();
        findViewById(R.id.indicator_layout).setVisibility(View.VISIBLE);
        // This must stay after burstMode is cleared, because updateFilterLayoutPosition does
        // nothing while burstMode is true.
        updateFilterLayoutPosition();
        if (this.filterDirty) {
            try {
                // Rewrite the favorite filter table from the in-memory lists
                if (DownloadAdapter.favoriteNames != null && DownloadAdapter.favoriteNames.size() > 0
                        && DownloadAdapter.typeNames != null && DownloadAdapter.typeNames.size() > 0) {
                    int i;
                    ContentValues localContentValues;
                    // The table is dropped and rebuilt, so it always holds exactly the current
                    // in-memory lists. The two lists are paired by index, and favoriteNames sets
                    // the row count.
                    SQLiteDatabase db = AppDatabaseHelper.getInstance(this).getWritableDatabase();
                    db.execSQL("DROP TABLE IF EXISTS filter_table");
                    String createTagTableStr = "CREATE TABLE filter_table (filter_type_name varchar(20) , filter_favorite_name varchar(20));";
                    db.execSQL(createTagTableStr);
                    int collageSize = DownloadAdapter.favoriteNames.size();
                    for (i = 0; i < collageSize; i++) {
                        localContentValues = new ContentValues();
                        localContentValues.put("filter_favorite_name", DownloadAdapter.favoriteNames.get(i));
                        localContentValues.put("filter_type_name", DownloadAdapter.typeNames.get(i));
                        db.insert("filter_table", null, localContentValues);
                    }
                } else {
                    // When either list is null or empty, the table is recreated with no rows.
                    SQLiteDatabase db = AppDatabaseHelper.getInstance(this).getWritableDatabase();
                    db.execSQL("DROP TABLE IF EXISTS filter_table");
                    String createTagTableStr = "CREATE TABLE filter_table (filter_type_name varchar(20) , filter_favorite_name varchar(20));";
                    db.execSQL(createTagTableStr);
                }
            } catch (Exception e) {
            }
            // This flag is cleared even if the rewrite threw, because exceptions are swallowed
            // above, so a failed write is not retried on the next restore.
            this.filterDirty = false;
            this.filterPanel.refresh();
        }
    }

    /**
     * Moves the filter auxiliary layout to line up with the bottom bar, and only when burstMode is
     * false. The shift is -(tpb topMargin - bottom_bar topMargin) - offset. For example, margins
     * of 400 and 100 with an offset result of 160 give f = -300 - 160 = -460.
     */
    final void updateFilterLayoutPosition() {
        if ( ! this.burstMode) {
            RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.bottom_bar).getLayoutParams();
            RelativeLayout.LayoutParams controlLayoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.tpb).getLayoutParams();
            float f = 0f;
            // Aspect bands are above 2.05, 1.9 to 2.05, 1.8 to 1.9, and at most 1.8. The default
            // aspectRatio of 0.0 falls into the last band.
            if (MainMixActivity.aspectRatio > 2.05) {
                if (ScreenUtil.isNavigationBarShown(this)) {
                    if (ScreenUtil.hasNotch) {
                        f = -(controlLayoutParams.topMargin - iconLayoutParams.topMargin) - com.blankj.utilcode.util.SizeUtils.dp2px(61f);
                    } else {
                        f = -(controlLayoutParams.topMargin - iconLayoutParams.topMargin) - com.blankj.utilcode.util.SizeUtils.dp2px(60f);
                    }
                } else {
                    f = -(controlLayoutParams.topMargin - iconLayoutParams.topMargin) - com.blankj.utilcode.util.SizeUtils.dp2px(61f);
                }
            } else if ((MainMixActivity.aspectRatio > 1.9) && (MainMixActivity.aspectRatio <= 2.05)) {
                if (ScreenUtil.isNavigationBarShown(this)) {
                    if (ScreenUtil.hasNotch) {
                        f = -(controlLayoutParams.topMargin - iconLayoutParams.topMargin) - com.blankj.utilcode.util.SizeUtils.dp2px(61f);
                    } else {
                        f = -(controlLayoutParams.topMargin - iconLayoutParams.topMargin) - com.blankj.utilcode.util.SizeUtils.dp2px(60f);
                    }
                } else {
                    f = -(controlLayoutParams.topMargin - iconLayoutParams.topMargin) - com.blankj.utilcode.util.SizeUtils.dp2px(61f);
                }
            } else if (MainMixActivity.aspectRatio > 1.8) {
                if (ScreenUtil.hasNotch) {
                    f = -(controlLayoutParams.topMargin - iconLayoutParams.topMargin) - com.blankj.utilcode.util.SizeUtils.dp2px(68f);
                } else {
                    f = -(controlLayoutParams.topMargin - iconLayoutParams.topMargin) - com.blankj.utilcode.util.SizeUtils.dp2px(68f);
                }
            } else {
                f = -(controlLayoutParams.topMargin - iconLayoutParams.topMargin) - com.blankj.utilcode.util.SizeUtils.dp2px(52f);
            }
            // A zero duration applies the offset at once, with no visible slide.
            findViewById(R.id.filter_auxiliary_layout).animate().translationY(f).setDuration(0).start();
        }
    }

	@Override
	public void onPause() {
		super.onPause();
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		// Any failure to unregister is ignored so the rest of the pause still runs.
		try {
			sensorManager.unregisterListener(this);
		} catch (Exception ignored) {
		}

		// 如果允许位置标签，就关闭位置信息
		SharedPreferences get = PreferenceManager.getDefaultSharedPreferences(this);
		// Location updates are stopped only when location tags are enabled, since only that
		// setting starts them.
		if (get.getBoolean("preference_location_tags", false)) {
			LocationHelper.stopLocationUpdates();
		}

		final Window window = this.getWindow();
		// The teardown below runs 200 ms after onPause, on the decor view's UI-thread queue, so it
		// always runs after onPause has returned and after the two static flags at the end have
		// been cleared.
		window.getDecorView().postDelayed(new Runnable() {
			@Override
			public void run() {
                cancelSleepTimer(MainMixActivity.this);

				try {
					if (orientationListener !=null) {
						orientationListener.disable();
					}
				} catch (Exception ignored) {
				}

				if (glController !=null) {
					final GLController cameraManager = glController;
					// The paused flag is set before the GL surface pauses and the camera is
					// released.
					cameraManager.paused = true;
					if (cameraManager.view !=null) {
						cameraManager.view.onPause();
					}
					if (cameraManager.render !=null) {
                        GLRender renderer=cameraManager.render;
						// The preview is stopped before release, and both are done only when the
						// camera is open.
						if (renderer.cameraController.isOpened) {
							renderer.cameraController.stopPreview();
							renderer.cameraController.releaseCamera();
						}
					}
					if (cameraManager.canvasView !=null) {
						CanvasView canvasView = cameraManager.canvasView;
						// Pending canvas refreshes are removed so none are left queued after the
						// pause.
						canvasView.handler.removeCallbacks(canvasView.drawTask);
					}
				}

				if (isGalleryHintActive()) {
					cancelGalleryHint();
				}

				if (settingStates.get(12).equals("night_on")) {
					toggleNightScene(MainMixActivity.this);
				}

				if (isCaptureActive()) {
					cancelCapture();
				}

				if (exposureLockButton !=null && exposureLockButton.isSelected()) {
					showExposureControls();
				}

				if (moreButton !=null && moreButton.isSelected()) {
					resetMenuState();
				}

				hideMoreLayout();

				// Recording is stopped only when both cancelPhotoTimer and collageEnabled are set.
				if (cancelPhotoTimer && collageEnabled) {
					stopRecording();
				}

				// Unfinished downloads are cancelled and their state cleared
				if (effectAdapter !=null) {
					DownloadTabPanel panel = effectAdapter;
					int count = panel.items.length;
					for (int i = 0; i < count; i++) {
						// Slot keys start at 12 here, so i = 0 reads "50109_12". The download tag
						// cancelled below is still the loop index i, not the key number.
						int number = i + 12;
						String state = PreferenceManager.getDefaultSharedPreferences(panel.context)
								.getString("50109_".concat(String.valueOf(number)), null);
						if (state == null) {
							PreferenceManager.getDefaultSharedPreferences(panel.context).edit()
									.putString("50109_".concat(String.valueOf(number)), null).apply();
							// Writing null removes the key. So both a missing state and
							// "downloading" end with no stored state and the tag cancelled, and
							// any other stored state is kept.
							OkGo.getInstance().cancelTag(Integer.valueOf(i));
						} else if (state.equals("downloading")) {
							PreferenceManager.getDefaultSharedPreferences(panel.context).edit()
									.putString("50109_".concat(String.valueOf(number)), null).apply();
							OkGo.getInstance().cancelTag(Integer.valueOf(i));
						}
					}
					if (panel.dialog !=null && panel.dialog.isShowing()) {
						panel.dialog.dismiss();
					}
					panel.loader.release();
				}

				if (colorController !=null) {
					FxAdapter panel = colorController;
					// Fewer than 20 known items widens the scan by five slots. For example, 15
					// scans glasses_1 to glasses_20, while 20 or more scans exactly that many.
					int count = ResourceCounts.glassesCount < 20 ? ResourceCounts.glassesCount + 5
							: ResourceCounts.glassesCount;
					for (int i = 0; i < count; i++) {
						int number = i + 1;
						String state = PreferenceManager.getDefaultSharedPreferences(panel.context)
								.getString("glasses_".concat(String.valueOf(number)), null);
						if (state == null) {
							PreferenceManager.getDefaultSharedPreferences(panel.context).edit()
									.putString("glasses_".concat(String.valueOf(number)), null).apply();
							OkGo.getInstance().cancelTag(Integer.valueOf(i));
						} else if (state.equals("downloading")) {
							PreferenceManager.getDefaultSharedPreferences(panel.context).edit()
									.putString("glasses_".concat(String.valueOf(number)), null).apply();
							OkGo.getInstance().cancelTag(Integer.valueOf(i));
						}
					}
					if (panel.dialog !=null && panel.dialog.isShowing()) {
						panel.dialog.dismiss();
					}
					panel.loader.release();
				}

				if (colorAdapter !=null) {
					ColorAdapter panel = colorAdapter;
					int count = ResourceCounts.sceneCount;
					for (int i = 0; i < count; i++) {
						int number = i + 1;
						String state = PreferenceManager.getDefaultSharedPreferences(panel.context)
								.getString("scenes_".concat(String.valueOf(number)), null);
						if (state == null) {
							PreferenceManager.getDefaultSharedPreferences(panel.context).edit()
									.putString("scenes_".concat(String.valueOf(number)), null).apply();
							OkGo.getInstance().cancelTag(Integer.valueOf(i));
						} else if (state.equals("downloading")) {
							PreferenceManager.getDefaultSharedPreferences(panel.context).edit()
									.putString("scenes_".concat(String.valueOf(number)), null).apply();
							OkGo.getInstance().cancelTag(Integer.valueOf(i));
						}
					}
					if (panel.dialog !=null && panel.dialog.isShowing()) {
						panel.dialog.dismiss();
					}
					panel.loader.release();
				}

				if (beautyController !=null) {
					BorderAdapter panel = beautyController;
					int count = ResourceCounts.frameCount < 20 ? ResourceCounts.frameCount + 5
							: ResourceCounts.frameCount;
					for (int i = 0; i < count; i++) {
						int number = i + 1;
						String state = PreferenceManager.getDefaultSharedPreferences(panel.context)
								.getString("frame_".concat(String.valueOf(number)), null);
						if (state == null) {
							PreferenceManager.getDefaultSharedPreferences(panel.context).edit()
									.putString("frame_".concat(String.valueOf(number)), null).apply();
							OkGo.getInstance().cancelTag(Integer.valueOf(i));
						} else if (state.equals("downloading")) {
							PreferenceManager.getDefaultSharedPreferences(panel.context).edit()
									.putString("frame_".concat(String.valueOf(number)), null).apply();
							OkGo.getInstance().cancelTag(Integer.valueOf(i));
						}
					}
					if (panel.dialog !=null && panel.dialog.isShowing()) {
						panel.dialog.dismiss();
					}
					panel.loader.release();
				}

				if (borderAdapter !=null) {
					BorderAdapter panel = borderAdapter;
					int count = ResourceCounts.borderCount;
					// Keys are read by position, so the scan runs only when the adapter holds
					// exactly borderCount keys. Otherwise no tag is cancelled, but the dialog and
					// loader are still closed.
					if (panel.keys.size() == count) {
						for (int i = 0; i < count; i++) {
							String key = panel.keys.get(i);
							String state = PreferenceManager.getDefaultSharedPreferences(panel.context).getString(key, null);
							if (state == null) {
								PreferenceManager.getDefaultSharedPreferences(panel.context).edit().putString(key, null).apply();
								OkGo.getInstance().cancelTag(Integer.valueOf(i));
							} else if (state.equals("downloading")) {
								PreferenceManager.getDefaultSharedPreferences(panel.context).edit().putString(key, null).apply();
								OkGo.getInstance().cancelTag(Integer.valueOf(i));
							}
						}
					}
					if (panel.dialog !=null && panel.dialog.isShowing()) {
						panel.dialog.dismiss();
					}
					panel.loader.release();
				}

				if (chinEffectManager !=null) {
					com.camera.mi9.function.main.effect.ChinPanel panel = chinEffectManager;
					int count = ResourceCounts.summerCount;
					for (int i = 0; i < count; i++) {
						int number = i + 1;
						String state = PreferenceManager.getDefaultSharedPreferences(panel.context)
								.getString("summer_".concat(String.valueOf(number)), null);
						if (state == null) {
							PreferenceManager.getDefaultSharedPreferences(panel.context).edit()
									.putString("summer_".concat(String.valueOf(number)), null).apply();
							OkGo.getInstance().cancelTag(Integer.valueOf(i));
						} else if (state.equals("downloading")) {
							PreferenceManager.getDefaultSharedPreferences(panel.context).edit()
									.putString("summer_".concat(String.valueOf(number)), null).apply();
							OkGo.getInstance().cancelTag(Integer.valueOf(i));
						}
					}
					if (panel.dialog !=null && panel.dialog.isShowing()) {
						panel.dialog.dismiss();
					}
					panel.loader.release();
				}

				if (categoryController !=null) {
					CategoryController controller = categoryController;
					int count = controller.items.length;
					for (int i = 0; i < count; i++) {
						// Only indices 8 and 9 have a download state, kept under the fixed keys
						// "emojis" and "other". Every other index is skipped.
						if (i == 8) {
							String state = PreferenceManager.getDefaultSharedPreferences(controller.context)
									.getString("emojis", null);
							if (state == null) {
								OkGo.getInstance().cancelTag(Integer.valueOf(i));
								PreferenceManager.getDefaultSharedPreferences(controller.context).edit().putString("emojis", null)
										.apply();
							} else if (state.equals("downloading")) {
								OkGo.getInstance().cancelTag(Integer.valueOf(i));
								PreferenceManager.getDefaultSharedPreferences(controller.context).edit().putString("emojis", null)
										.apply();
							}
						} else if (i == 9) {
							String state = PreferenceManager.getDefaultSharedPreferences(controller.context)
									.getString("other", null);
							if (state == null) {
								OkGo.getInstance().cancelTag(Integer.valueOf(i));
								PreferenceManager.getDefaultSharedPreferences(controller.context).edit().putString("other", null)
										.apply();
							} else if (state.equals("downloading")) {
								OkGo.getInstance().cancelTag(Integer.valueOf(i));
								PreferenceManager.getDefaultSharedPreferences(controller.context).edit().putString("other", null)
										.apply();
							}
						}
					}
					if (controller.dialog !=null && controller.dialog.isShowing()) {
						controller.dialog.dismiss();
					}
					controller.loader.release();
				}

				//把下载表中的滤镜数据放在表中
				try {
					// Rows pair favoriteNames.get(i) with typeNames.get(i), so typeNames must be
					// at least as long as favoriteNames. A shorter list throws inside the catch
					// and leaves the table partly filled.
					if (DownloadAdapter.favoriteNames !=null && DownloadAdapter.favoriteNames.size()>0 && DownloadAdapter.typeNames!=null && DownloadAdapter.typeNames.size()>0) {
						SQLiteDatabase database = AppDatabaseHelper.getInstance(MainMixActivity.this).getWritableDatabase();
						// The table is dropped and rebuilt on every pause, so it only ever holds
						// the current lists. When either list is null or empty, it ends up empty.
						database.execSQL("DROP TABLE IF EXISTS filter_table");
						database.execSQL("CREATE TABLE filter_table (filter_type_name varchar(20) , filter_favorite_name varchar(20));");
						for (int i = 0, size = DownloadAdapter.favoriteNames.size(); i < size; i++) {
							ContentValues values = new ContentValues();
							values.put("filter_favorite_name", DownloadAdapter.favoriteNames.get(i));
							values.put("filter_type_name", DownloadAdapter.typeNames.get(i));
							database.insert("filter_table", null, values);
						}
					}else{
						SQLiteDatabase database = AppDatabaseHelper.getInstance(MainMixActivity.this).getWritableDatabase();
						database.execSQL("DROP TABLE IF EXISTS filter_table");
						database.execSQL("CREATE TABLE filter_table (filter_type_name varchar(20) , filter_favorite_name varchar(20));");
					}
				} catch (Exception e) {
				}

				resetFocusButtons();
			}
		}, 200);

		// These static flags are shared by every instance and are reset at once, before the
		// delayed teardown has stopped the camera.
		isCaptureInProgress = false;
		isSaveInProgress = false;
	}

    @Override
    public void onResume() {
        super.onResume();
        // Every resume clears the exiting flag.
        exiting = false;
        // Settings changed on another screen reach the settings list shortly after the return.
        refreshTimer = new Timer();
        refreshTimer.schedule(new RefreshTask(), 300L);
        try {
            // If registering the light sensor listener fails, the failure is ignored and the rest
            // of resume still runs.
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_UI);
        } catch (Exception e) {
        }
        // The grid and level over the preview redraw again; a pause stopped them.
        if (glController != null && glController.canvasView != null) {
            glController.canvasView.handler.removeCallbacks(glController.canvasView.drawTask);
            glController.canvasView.handler.post(glController.canvasView.drawTask);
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
                        final GLController glController1 = glController;
                        // paused is cleared before the surface view and the camera are resumed.
                        glController1.paused = false;
                        if (glController1.view != null) {
                            glController1.view.onResume();
                        }
                        if (glController1.render != null) {
                            final GLRender glEssential = glController1.render;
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
                                glEssential.setRotationFlags(glEssential.cameraController.rotation, glEssential.isFrontCamera, true);
                            } else {
                                glEssential.setRotationFlags(glEssential.cameraController.rotation, glEssential.isFrontCamera, false);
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
                    // While the collage is visible, the flash mode is not touched. Food mode sets its
                    // own flash mode again in place of the stored one.
                    if (!collageVisible) {
                        if (foodModeActive) {
                            applyFlashMode(MainMixActivity.this);
                        } else {
                            updateFlashMode();
                        }
                    }
                    restoreExposureAndFlash(MainMixActivity.this);
                    updateGalleryThumbnail();
                    // The exposure bar, the pro-mode tabs and the location icon are refreshed only in
                    // pro mode. The location icon is shown only when locationVisible is set and
                    // the view exists.
                    if (isProModeVisible()) {
                        setupExposureBar(MainMixActivity.this);
                        resetAllControls();
                        if (locationVisible && locationIcon != null) {
                            locationIcon.setVisibility(View.VISIBLE);
                        }
                    }
                    updateHdrState();
                    startSleepTimer(MainMixActivity.this);
                    updateZoomLensVisibility();
                    // The pending flag is cleared only after the video size was applied. If
                    // storage is neither low nor full, it stays pending for a later resume.
                    if (CameraApplication.storageNoticePending) {
                        if (CameraApplication.storageLow || CameraApplication.storageFull) {
                            applyVideoSizeFromPreferences(MainMixActivity.this);
                            CameraApplication.storageNoticePending = false;
                        }
                    }
                    MainMixActivity.this.updateVideoSizeIcons();
                    // The panel adapters are refreshed only for panels that have been created.
                    if (MainMixActivity.this.filterPanel != null) {
                        MainMixActivity.this.filterPanel.refresh();
                    }
                    if (MainMixActivity.this.adBanner != null) {
                        MainMixActivity.this.adBanner.notifyDataSetChanged();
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
        if (IndicatorState.getCurrentMode() == 4 || IndicatorState.getCurrentMode() == 5) {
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
        if (IndicatorState.getCurrentMode() == 0 || IndicatorState.getCurrentMode() == 1 || burstMode) {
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

    /**
     * Runs on every focus change, gained or lost. The close broadcast to the one-pixel activity is
     * sent now and again 1500 ms later. Exceptions while sending or posting are swallowed so the
     * focus handling below still runs.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        try {
            com.blankj.utilcode.util.ActivityUtils.finishActivity(CamMixPixelActivity.class);
            Intent intent = new Intent("finish_onepixel_activity");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            getWindow()
                    .getDecorView()
                    .postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    com.blankj.utilcode.util.ActivityUtils.finishActivity(CamMixPixelActivity.class);

                                    Intent intent = new Intent("finish_onepixel_activity");
                                    LocalBroadcastManager.getInstance(MainMixActivity.this).sendBroadcast(intent);
                                }
                            },
                            1500);
        } catch (Exception e) {
        }

        // The flag defaults to true. It is written false on the first focus gain even if the
        // window lost focus before the dialog could be built. The dialog therefore appears at most
        // once, and later focus gains request camera permissions instead.
        if (hasFocus) {
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("show_permission_dialog", true)) {
                if (hasWindowFocus()) {

                    final TextView okBtn;
                    View aboutView;
                    // Ratios above 1.9 use the tall layout, for example 2160 / 1080 = 2.0.
                    if (aspectRatio > 1.9) {
                        aboutView = View.inflate(this, com.camera.mi9.R.layout.dialog_permission_s8, null);
                    } else {
                        aboutView = View.inflate(this, com.camera.mi9.R.layout.dialog_permission, null);
                    }
                    okBtn = aboutView.findViewById(com.camera.mi9.R.id.permission_accept);
                    final Dialog dialog = new Dialog(this);
                    // 1 is Window.FEATURE_NO_TITLE, and it must be requested before
                    // setContentView. 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN.
                    dialog.requestWindowFeature(1);
                    dialog.getWindow().setFlags(1024, 1024);
                    dialog.setContentView(aboutView);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // getIdentifier returns 0 when no titleDivider id exists, and the lookup then
                    // finds nothing. That is why the null check is needed.
                    int dividerId = getResources().getIdentifier("android:id/titleDivider", null, null);
                    View divider = dialog.findViewById(dividerId);
                    if (divider != null) {
                        divider.setBackgroundColor(0x00000000);
                    }

                    okBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    // Dims the accept button while it is pressed
                    okBtn.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                okBtn.setAlpha(0.6f);
                            } else if (event.getAction() == MotionEvent.ACTION_UP
                                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                                okBtn.setAlpha(1.0f);
                            }
                            // Returning false leaves the event unconsumed, so the click listener
                            // still dismisses the dialog.
                            return false;
                        }
                    });

                    // The window attributes are read after show(). -1 is MATCH_PARENT for both
                    // sides, and setAttributes applies the change. A failed show, for example when
                    // the activity is finishing, is swallowed.
                    try {
                        dialog.show();
                        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                        layoutParams.width = -1;
                        layoutParams.height = -1;

                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);

                        dialog.getWindow().setAttributes(layoutParams);
                    } catch (Exception e) {
                    }
                }
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("show_permission_dialog", false).apply();
            } else {
                requestCameraPermissions();
            }


            // Waits 200 ms after focus, so the notch check and the views below act on a window
            // that is already laid out.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ScreenUtil.hasNotch = ScreenUtil.checkNotch(MainMixActivity.this);
                    if (maskView != null) {
                        if (PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).
                                getString("preference_default_camera", "default_rear_camera").equals("default_rear_camera")) {
                            // The rear camera is the default. The mask is lifted after 250 ms for
                            // the rear camera and after 750 ms for any other preference value.
                            maskView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    maskView.setVisibility(View.GONE);
                                }
                            }, 250);
                        } else {
                            maskView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    maskView.setVisibility(View.GONE);
                                }
                            }, 750);
                        }
                    }
                    if (ScreenUtil.hasNotch) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            com.blankj.utilcode.util.BarUtils.setNavBarColor(MainMixActivity.this,getResources().getColor(com.camera.mi9.R.color.primary_background));
                        }
                    }

                    // Set when a filter is chosen in the shop screen. The pending name is cleared
                    // right after lookup, and the flag is cleared at the end, so the selection is
                    // applied only once.
                    if (PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).getBoolean("open_camera_filter", false)) {
                        if (filterButton != null) {
                            filterButton.performClick();
                        }
                        // Empties the shared static selection before the shop filter is selected,
                        // so earlier picks cannot combine with it.
                        if (DownloadAdapter.selectedItems.size() > 0) {
                            DownloadAdapter.selectedItems.clear();
                            DownloadAdapter.selectedNames.clear();
                            DownloadAdapter.selectedCount = 0;
                        }

                        int total = filterPanel.indexOf(FilterCamShopMixActivity.pendingFilterName);
                        FilterCamShopMixActivity.pendingFilterName = "";

                        filterPanel.reset();
                        filterPanel.select(total);
                        filterPanel.notifyDataSetChanged();

                        filterList.smoothScrollToPosition(total);

                        int index = total - 95;
                        glRender.setFilter( filterPanel.getFilterName(index), filterPanel.getFilterType(total));
                        currentFilterName = filterPanel.getFilterName(index);
                        currentFilterType = filterPanel.getFilterType(total);

                        filterActive = true;

                        filterContainer.setVisibility(View.VISIBLE);
                        collageContainer.setVisibility(View.INVISIBLE);
                        filterButton.setImageResource(com.camera.mi9.R.drawable.selector_filter_slt);

                        filterCloseButton.setVisibility(View.VISIBLE);

                        updateHdrState();

                        PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).edit().putBoolean("open_camera_filter", false).apply();

                    }


                    if (!PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).getBoolean("is_remove_ad", false)
                            && !PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).getBoolean("is_prime_month", false)) {

                        checkRateReturn(MainMixActivity.this);

                        if (PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).getBoolean("prime_is_click_btn_to_rate", false)) {

                            // Seconds since the rate button was tapped. A missing timestamp
                            // defaults to 0, which gives a very large value and counts as more
                            // than 10.
                            long time = (System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).getLong("prime_click_btn_to_rate_time", 0)) / 1000;

                            if (time > 300) {
                            } else {
                                String.valueOf(time);
                            }

                            // The rate dialog is marked as needed only when the return comes
                            // within 10 seconds. For example, 8 s gives true and 12 s gives false.
                            // The click flag is then cleared so the check runs once per tap.
                            if (time > 10) {
                                PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).edit().putBoolean("prime_is_need_to_show_rate_dialog", false).apply();
                            } else {
                                PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).edit().putBoolean("prime_is_need_to_show_rate_dialog", true).apply();
                            }

                            PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).edit().putBoolean("prime_is_click_btn_to_rate", false).apply();
                        }
                    }
                }
            }, 200);
        }
    }

    /**
     * Skipped in food mode. The icon changes at once, while the camera gets the mode 700 ms later,
     * after support is checked again because the controller or camera may have changed. If a
     * supported mode has no entry in flashIcons, unboxing throws, the catch below absorbs it, and
     * the delayed camera update is never posted.
     */
    final void updateFlashMode() {

        try{
            if (this.foodModeActive) {
                return;
            }

            flashMode = PreferenceManager.getDefaultSharedPreferences(this).getString("preference_flash", "flash_off");
            if (glController != null && glController.isFlashModeSupported(flashMode)) {
                Map<String, Integer> flashMap = buildFlashIcons();

                if (flashButton != null) {
                    flashButton.setImageResource(flashMap.get(flashMode));
                }

                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (glController != null && glController.isFlashModeSupported(flashMode)) {
                            CameraController camera = glController.camera;

                            if (camera != null) {
                                camera.setFlashMode(flashMode);
                            }
                        }


                    }
                }, 700);

            }

        }catch (Exception e){

        }

    }

    /**
     * Teardown order matters here. The render's camera controller is stopped before the preview,
     * and callbacks and listeners are dropped so the camera objects no longer reach this activity.
     * The static preview size goes back to 0 × 0.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.actionReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.actionReceiver);
        }
        // Each Timer holds a thread, which would otherwise outlive this screen.
        for (Timer each : new Timer[]{alignTimer, hideTimer, countdownTimer, collageTimer, timer,
                galleryHintTimer, controlsHideTimer}) {
            each.cancel();
        }

        if (this.glController != null) {
            GLRender render = this.glController.render;
            if (render.cameraController != null && render.cameraController.isReady) {
                render.cameraController.stopPreview();
            }
            this.glController.camera.releaseCamera();

            GLController controller = this.glController;
            if (controller.camera != null) {
                CameraController camera = controller.camera;
                if (camera.pictureCallback != null) {
                    camera.pictureCallback = null;
                }

                if (camera.previewCallback != null) {
                    camera.previewCallback = null;
                }
                if (camera.sensorHelper != null) {
                    camera.sensorHelper.disable();
                }


                if (camera.shutterCallback != null) {
                    camera.shutterCallback = null;
                }

                if (camera.autoFocusCallback != null) {
                    camera.autoFocusCallback = null;
                }

                if (camera.errorCallback != null) {
                    camera.errorCallback = null;
                }
                if (camera.zoomListener != null) {
                    camera.zoomListener = null;
                }

                if (camera.camera != null) {
                    camera.camera.setFaceDetectionListener(null);
                }
                CameraController.previewWidth = 0;
                CameraController.previewHeight = 0;
            }
            if (controller.render != null) {
                controller.render.release();
            }
            if (controller.pictureCallback != null) {
                controller.pictureCallback = null;
            }
            if (controller.previewCallback != null) {
                controller.previewCallback = null;
            }
            if (controller.focusCallback != null) {
                controller.focusCallback = null;
            }
            if (controller.zoomListener != null) {
                controller.zoomListener = null;
            }
            if (controller.captureListener != null) {
                controller.captureListener = null;
            }

            if (controller.switchListener != null) {
                controller.switchListener = null;
            }

            if (controller.faceListener != null) {
                controller.faceListener = null;
            }

            if (controller.errorListener != null) {
                controller.errorListener = null;
            }

            if (controller.focusHandler != null) {
                controller.focusHandler.removeMessages(0);
            }

            if (controller.touchHelper != null) {
                TouchHelper helper = controller.touchHelper;
                if (helper.listener != null) {
                    helper.listener = null;
                }
            }

            if (controller.overlayContainer != null) {
                controller.overlayContainer.removeAllViews();
                controller.overlayContainer = null;
            }

        }

        if (this.cameraController != null) {
            FilterSource source = this.cameraController;
            if (source.started) {
                source.started = false;
                source.listener.disable();
            }

            this.cameraController = null;
        }



        if (this.filterPanel2 != null) {
            FilterPanel filterPanel = this.filterPanel2;
            GLRender render = filterPanel.render;

            // The renderer is released and cleared under render.cameraLock, so other code holding
            // that lock never sees a half-released renderer.
            synchronized (render.cameraLock) {
                if (render.cameraRenderer != null) {
                    render.cameraRenderer.release();
                    render.cameraRenderer = null;
                }
            }

            filterPanel.render.release();

            this.filterPanel2 = null;
        }

        this.activeController = null;

        com.camera.mi9.function.main.effect.session.current.holder.SessionHolder.current = null;

        this.accumulatedX = 0;
        this.accumulatedY = 0;

        if (this.messageHandler != null) {
            this.messageHandler.removeCallbacksAndMessages(null);
        }

        // Cancels every queued and running call on the shared OkGo client, which covers requests
        // started by any screen.
        OkGo okGo = OkGo.getInstance();
        for (Call call : okGo.getOkHttpClient().dispatcher().queuedCalls()) {
            call.cancel();
        }
        for (Call call : okGo.getOkHttpClient().dispatcher().runningCalls()) {
            call.cancel();
        }

        this.smoothSelected = true;
        this.isAdLoaded = false;


        this.eyeEnlargeSelected = false;
        this.bigEyesMode = false;
        this.gestureDone = false;


        // These static flags are shared with other classes and are reset so the next launch starts
        // from the closed state.
        CameraApplication.cameraOpened = false;
        CameraApplication.previewStarted = false;

        IndicatorScroller.layoutDone = false;
        IndicatorState.isScrolling = false;

        IndicatorState.isSwitching = false;

        IndicatorState.isSettling = false;

        if (this.delayHandler != null) {
            this.delayHandler.removeCallbacksAndMessages(null);
        }
        if (this.mainHandler != null) {
            this.mainHandler.removeCallbacksAndMessages(null);
        }

        if (this.sensorManager != null) {
            this.sensorManager = null;
        }

        if (billingHelper != null) {
            billingHelper.release();
            billingHelper = null;
        }

        if (this.glRootView != null) {
            this.glRootView.setOnSpreadHeightListener(null);
        }

        AdManager.destroy();

        this.isPaused = false;
        this.isTiltLineShift = 0;
        this.isIndicatorIdle = 0;
        this.hideCollageMode = 0;
        this.brightnessLevel = 0;
        // Cleared last, after the other statics, so the static handle is gone once teardown
        // finishes.
        this.instance = null;
        AnalyticsLogger.eventCount = 0;


        cancelAnimations();

        System.gc();
        Runtime.getRuntime().gc();
        System.gc();
        Runtime.getRuntime().gc();
        System.gc();
        Runtime.getRuntime().gc();
    }

    //取消动画
    final void cancelAnimations() {

        if (this.defaultAnimator != null) {
            this.defaultAnimator.cancel();
        }

        if (this.fadeOutAnimator != null) {
            this.fadeOutAnimator.cancel();
        }

        if (this.scaleAnimator != null) {
            this.scaleAnimator.cancel();
        }

        if (this.blurAnimatorSet != null) {
            this.blurAnimatorSet.cancel();
        }

        if (this.maskAnimatorSet != null) {
            this.maskAnimatorSet.cancel();
        }

        if (this.fourThreeAnimator != null) {
            this.fourThreeAnimator.cancel();
        }

        if (this.bounceAnimator != null) {
            this.bounceAnimator.cancel();
        }

        if (this.indicatorAnimatorSet != null) {
            this.indicatorAnimatorSet.cancel();
        }
    }

    /**
     * Shows the message on the UI thread whatever thread calls this. Toast failures are swallowed.
     */
    private void handleFilePath(final String message) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ToastUtil.makeText(MainMixActivity.this, message).show();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * An item named "none" still builds and attaches its filter, but it does not replace
     * currentEffect. Unlike the other overloads, this one leaves pendingEffect untouched. Files
     * come from the primary directory.
     */
    private void applyEffect(EffectItem effectItem) {

        if (!effectItem.name.equals("none")) {
            this.currentEffect = effectItem;
        }

        this.currentEffect2 = null;
        this.lastFilterEffect = null;

        ActiveController filter = createFilterChain(effectItem.type, FilterPaths.getPrimaryDir() + "/" + effectItem.fileName);
        filter.setListener(this);
        // cameraController must be non-null whenever filterPanel2 is, because its orientation is
        // read here. onDestroy clears both.
        if (this.filterPanel2 != null) {
            this.activeController = filter;
            this.activeController.setOrientation(this.cameraController.getOrientation());
            this.filterPanel2.setController(this.activeController);
        }


        // currentFilterId is capped at 5 and stays capped, so 7 is stored as 5. This overload and
        // the two below apply the same cap.
        if (currentFilterId > 5) {
            currentFilterId = 5;
        }
        if (this.filterPanel2 != null && this.filterPanel2.render != null) {
            this.filterPanel2.render.setFaceMode(currentFilterId);
        }
    }

    //设置滤镜
    private void applyEffect(EffectConfig effectConfig) {

        this.lastFilterEffect = effectConfig;
        this.currentEffect = null;
        this.currentEffect2 = null;
        this.pendingEffect = null;

        ActiveController filter = createFilterChain(effectConfig.type, FilterPaths.getPrimaryDir() + "/" + effectConfig.fileName);
        filter.setListener(this);
        if (this.filterPanel2 != null) {
            this.activeController = filter;
            this.activeController.setOrientation(this.cameraController.getOrientation());
            this.filterPanel2.setController(this.activeController);
        }

        if (currentFilterId > 5) {
            currentFilterId = 5;
        }
        if (this.filterPanel2 != null && this.filterPanel2.render != null) {
            this.filterPanel2.render.setFaceMode(currentFilterId);
        }
    }

    /**
     * Same flow as the other overloads, but files are loaded from the secondary directory.
     * currentEffect2 becomes the only effect field set.
     */
    private void applyEffect(EffectInfo effectInfo) {
        this.currentEffect2 = effectInfo;
        this.currentEffect = null;
        this.lastFilterEffect = null;
        this.pendingEffect = null;

        ActiveController filter = createFilterChain(effectInfo.type, FilterPaths.getSecondaryDir() + "/" + effectInfo.fileName);
        filter.setListener(this);
        if (this.filterPanel2 != null) {
            this.activeController = filter;
            this.activeController.setOrientation(this.cameraController.getOrientation());
            this.filterPanel2.setController(this.activeController);
        }

        if (currentFilterId > 5) {
            currentFilterId = 5;
        }
        if (this.filterPanel2 != null && this.filterPanel2.render != null) {
            this.filterPanel2.render.setFaceMode(currentFilterId);
        }
    }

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
    if ((filterPanel2 != null) && (filterPanel2.render != null)) {
      filterPanel2.render.setFaceMode(currentFilterId);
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
      SettingsPreferenceFragment preferenceFragment = (SettingsPreferenceFragment) getFragmentManager()
              .findFragmentByTag("PREFERENCE_FRAGMENT");
      View collageBackground = findViewById(R.id.rl_collage_bg);
      if (preferenceFragment == null) {
        if (this.burstMode) {
          if (collageBackground.getVisibility() == 0) {
            collageBackground.setVisibility(View.GONE);
          } else if (this.menuPanel.getVisibility() == 0) {
            this.menuPanel.setVisibility(View.GONE);
          } else if (this.moreButton.isSelected()) {
            hideMoreLayout();
          } else {
            restoreMainControls();
          }
        } else if (collageBackground.getVisibility() == 0) {
          collageBackground.setVisibility(View.GONE);
        } else if (this.menuPanel.getVisibility() == 0) {
          this.menuPanel.setVisibility(View.GONE);
        } else if (this.moreButton.isSelected()) {
          hideMoreLayout();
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
            cancelTimers();
            resetProgressRing();
            enableMoreButton();
            if (this.glController != null) {
              this.glController.resetState();
              enableMoreButton();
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
            takePhotoButton.performClick();
          } else if (volumeAction.equals("volume_record_video")) {
            takePhotoButton.performClick();
          } else if (volumeAction.equals("volume_zoom")) {
            // Zoom steps add up by 0.01 per press, and the opposite sum is reset, so changing
            // direction starts again from zero. Example: three presses give -0.03.
            this.accumulatedY -= 0.01;
            this.accumulatedX = 0.0;
            this.glController.camera.setZoom((float) (1 + this.accumulatedY));
            setPreviewPath("x " + FormatUtil.formatZoom(this.glController.getZoom()));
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
            takePhotoButton.performClick();
          } else if (volumeAction.equals("volume_record_video")) {
            takePhotoButton.performClick();
          } else if (volumeAction.equals("volume_zoom")) {
            this.accumulatedX += 0.01;
            this.accumulatedY = 0.0;
            this.glController.camera.setZoom((float) (1 + this.accumulatedX));
            setPreviewPath("x " + FormatUtil.formatZoom(this.glController.getZoom()));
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
          MainMixActivity.resetGalleryThumbnail(MainMixActivity.this);
          setGalleryLoading(false);
        }
        MainMixActivity.cancelAnimators(MainMixActivity.this);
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
    if ((this.glRender != null) && (this.glRender.isFrontCamera) && (CameraApplication.frontFlashOn)) {
      // The front screen-flash overlay is hidden (8 is GONE) and the brightness reset once the
      // photo is shown.
      this.previewOverlay.setVisibility(View.GONE);
      setSceneMode(getScreenBrightness());
    }
    ((CircleImageView) findViewById(R.id.civ_gallery)).setImageBitmap(bitmap);
    showGalleryThumbnail();
    this.autoFocusEnabled = false;
    if (this.awaitingSave) {
      if ((PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_photo_watermark", false))
              || (hasStickers()) || (this.beautyActive) || (this.filterActive) || (this.effectApplied)) {
        // The after-save message waits 100 ms when a watermark, stickers, beauty, filter or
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

    public final void clearFilter() {
        DownloadAdapter filterPanel = this.filterPanel;
        filterPanel.selectedIndex = 1;
        filterPanel.notifyDataSetChanged();
        glRender.setFilterType(FilterType.NONE);
        filterActive = false;
        filterButton.setImageResource(R.drawable.selector_filter);
        // Nulled so that code reading currentFilterName or currentFilterType sees no filter.
        currentFilterName = null;
        currentFilterType = null;
    }

    public final void clearEffects() {
        adBanner.clearSelection();
        effectAdapter.reset();
        frameAdapter.reset();
        colorAdapter.reset();
        emojiAdapter.reset();
        fxAdapter.reset();
        stickerAdapter.reset();
        borderAdapter.reset();
        // A passthrough item goes through applyEffect, so the renderer is reset by the same path
        // used for real effects.
        applyEffect(new EffectItem("none", -1, "none", "passthrough"));
        // Set after applyEffect, so the flag ends false whatever that call sets.
        effectApplied = false;
        stickerButton.setImageResource(R.drawable.selector_sticker);
        if (currentEffect != null) {
            currentEffect = null;
        }
        if (pendingEffect != null) {
            pendingEffect = null;
        }
        if (CameraApplication.effectActive) {
            CameraApplication.effectActive = false;
        }
        // glRender may not exist yet, so the session is stopped only when it does.
        if (glRender != null) {
            glRender.stopCameraSession();
        }
        // The effect panel is refreshed only while a tilt-shift mode is on.
        if (isTiltShiftOn() || isTiltLineShiftMode()) {
            adBanner.notifyDataSetChanged();
        }
    }

    final void resetSettings() {
        if (effectApplied) {
            clearEffects();
        }
        if (filterActive) {
            clearFilter();
        }
        resetFaceliftAndBigEyes();
        SharedPreferences mValues = PreferenceManager.getDefaultSharedPreferences(this);
        // Beauty tone goes back to 0, and the first tab is selected.
        mValues.edit().putInt("preference_beauty_tone_level", 0).apply();
        selectTab(0);
        beautyButton.setImageResource(R.drawable.selector_beauty);
        filterCloseButton.setVisibility(View.INVISIBLE);
        // The adapters are reset even when no effect was applied, because clearEffects runs only
        // if effectApplied is set.
        frameAdapter.reset();
        colorAdapter.reset();
        emojiAdapter.reset();
        fxAdapter.reset();
        stickerAdapter.reset();
        borderAdapter.reset();
    }

    public final boolean isCaptureActive() {
        return captureState == 1;
    }

    public final void cancelCapture() {
        if (isCaptureActive()) {
            if (alignTask != null) {
                alignTask.cancel();
                alignTask = null;
            }
            captureState = 0;
        }
    }

    static Map<String, Integer> buildFlashIcons() {
        // A new mutable map is built on every call.
        Map<String, Integer> map = new HashMap<>();
        map.put("flash_on", R.drawable.ic_flash_on);
        map.put("flash_auto", R.drawable.ic_flash_auto);
        map.put("flash_off", R.drawable.ic_flash_off);
        map.put("flash_torch", R.drawable.ic_food_flash_torch);
        return map;
    }

    public static String normalizeLabel(String ratioText) {
        String[] parts = ratioText.split(" ");
        // Input without a space falls back to "4x3".
        if (parts.length < 2) {
            return "4x3";

        }

        // Expects two space-separated integers, width first. For example, "1440 1080" gives 1.333
        // and "4x3", and "1920 1080" gives 1.778 and "fs". Non-numeric parts throw
        // NumberFormatException. A zero denominator gives Infinity or NaN in double division,
        // which matches neither tolerance and yields "fs".
        int numerator = Integer.valueOf(parts[0]);
        int denominator = Integer.valueOf(parts[1]);
        double ratio = (double) numerator / (double) denominator;
        if (Math.abs(ratio - 1.0) < 0.05) {
            return "1x1";

        } else if (Math.abs(ratio - (4.0f / 3.0f)) < 0.05) {
            return "4x3";

        } else {
            return "fs";

        }
    }

    public static String unescapeLabel(String escapedLabel) {
        // A null key yields "fs" instead of throwing.
        if (escapedLabel == null) {
            return "fs";

        }
        // 640x480 is the default, so "video_size_vga" and any unrecognised key give 1.333 and
        // "4x3". UHD, FHD and HD work out to 1.778 and give "fs", and 1_1 gives "1x1".
        int w = 640;
        int h = 480;
        if (escapedLabel.equals("video_size_uhd")) {
            w = 3840;
            h = 2160;
        } else if (escapedLabel.equals("video_size_fhd")) {
            w = 1920;
            h = 1080;
        } else if (escapedLabel.equals("video_size_1_1")) {
            w = 1440;
            h = 1440;
        } else if (escapedLabel.equals("video_size_hd")) {
            w = 1280;
            h = 720;
        } else {
            escapedLabel.equals("video_size_vga");
        }
        double ratio = (double) w / (double) h;
        if (Math.abs(ratio - 1.0) < 0.05) {
            return "1x1";

        } else if (Math.abs(ratio - (4.0f / 3.0f)) < 0.05) {
            return "4x3";

        } else {
            return "fs";

        }
    }

    public final boolean isMoreSelected() {
        if (moreButton == null) {
            return false;
        }
        return moreButton.isSelected();
    }

    public final boolean hasStickers() {
        if (stickerView != null) {
            // Returns false when no sticker view exists.
            return stickerView.getBank().size() != 0;
        }
        return false;
    }

    private void scheduleGalleryHint() {
        // Set before scheduling and left at 1 after the task fires. Only cancelGalleryHint returns
        // it to 0.
        galleryHintState = 1;
        galleryHintTask = new TimerTask() {
            @Override
            public final void run() {
                MainMixActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        // Same guard as the other timer tasks: a cancelGalleryHint between firing
                        // and this runnable leaves the thumbnail alone.
                        if (MainMixActivity.this.galleryHintTask != null) {
                            Animation anim = AnimationUtils.loadAnimation(MainMixActivity.this, R.anim.anim_gallery_scale_in);
                            galleryThumb.startAnimation(anim);
                            anim.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public final void onAnimationEnd(Animation arg0) {
                                    galleryThumb.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public final void onAnimationRepeat(Animation animation) {
                                }

                                @Override
                                public final void onAnimationStart(Animation animation) {
                                }
                            });
                        }
                    }
                });
            }
        };
        // The thumbnail scales back out 3000 ms after it was shown, and it ends invisible.
        galleryHintTimer.schedule(galleryHintTask, 3000);
    }

    public final void cancelGalleryHint() {
        if (isGalleryHintActive()) {
            if (galleryHintTask != null) {
                galleryHintTask.cancel();
                galleryHintTask = null;
            }
            galleryHintState = 0;
        }
    }

    public final boolean isGalleryHintActive() {
        return galleryHintState == 1;
    }

    private void showGalleryThumbnail() {
        SharedPreferences settings;
        // The thumbnail is shown only in burst mode, only when autoFocusEnabled or
        // cancelCollageTimer is set, and only if picture review is off.
        if (burstMode && (autoFocusEnabled || cancelCollageTimer)) {
            settings = PreferenceManager.getDefaultSharedPreferences(this);
            if (!settings.getBoolean("preference_review_pictures", false)) {
                // Cleared so that one trigger shows the thumbnail only once.
                cancelCollageTimer = false;
                galleryThumb.setVisibility(View.VISIBLE);
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_gallery_scale_out);
                galleryThumb.startAnimation(anim);
                // A pending hint is cancelled first, so only one task animates the thumbnail.
                if (isGalleryHintActive()) {
                    cancelGalleryHint();
                }
                scheduleGalleryHint();
            }
        }
    }

    public final boolean isHdrSupported() {
        if (Build.VERSION.SDK_INT >= 21) {
            // Needs API 21 or higher, plus both beautySupported and camera2Supported.
            return beautySupported && glController.camera2Supported;
        } else {
            return false;
        }
    }

    private void scheduleTimeout(long j) {
        if (zoomLensLayout != null) {
            zoomLensLayout.setVisibility(View.INVISIBLE);
        }
        if (exposureSeekBar != null) {
            exposureSeekBar.setVisibility(View.VISIBLE);
            exposureLowIcon.setVisibility(View.VISIBLE);
            bottomImage.setVisibility(View.VISIBLE);
        }
        if (exposureLockButton != null) {
            exposureLockButton.setVisibility(View.INVISIBLE);
        }
        controlsHideState = 1;
        controlsHideTask = new TimerTask() {
            @Override
            public final void run() {
                MainMixActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        // Runs only if cancelControlsHide has not cleared the task. The zoom lens
                        // comes back only outside burst mode and while flashButton2 is not
                        // selected.
                        if (MainMixActivity.this.controlsHideTask != null) {
                            MainMixActivity.finishControlsTimer(MainMixActivity.this);
                            if (exposureSeekBar != null) {
                                exposureSeekBar.setVisibility(View.INVISIBLE);
                                exposureLowIcon.setVisibility(View.INVISIBLE);
                                bottomImage.setVisibility(View.INVISIBLE);
                            }
                            if (exposureLockButton != null) {
                                exposureLockButton.setVisibility(View.INVISIBLE);
                            }
                            if (zoomLensLayout != null && !burstMode && !flashButton2.isSelected()) {
                                zoomLensLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        };
        // The controls stay visible for j milliseconds and then hide. exposureLowIcon and
        // bottomImage are assumed present whenever exposureSeekBar is.
        controlsHideTimer.schedule(controlsHideTask, j);
    }

    public final boolean isControlsHideActive() {
        return controlsHideState == 1;
    }

    public final void cancelControlsHide() {
        if (isControlsHideActive()) {
            if (controlsHideTask != null) {
                controlsHideTask.cancel();
                controlsHideTask = null;
            }
            controlsHideState = 0;
            // The controls are hidden at once rather than when the task would have fired. The zoom
            // lens is not restored here.
            exposureSeekBar.setVisibility(View.INVISIBLE);
            exposureLowIcon.setVisibility(View.INVISIBLE);
            bottomImage.setVisibility(View.INVISIBLE);
            exposureLockButton.isSelected();
            exposureLockButton.setVisibility(View.INVISIBLE);
        }
    }

    public final boolean isCollageTimerActive() {
        return collageTimerState == 1;
    }

    public final void startCollageTimer(TimerTask task) {
        if (isCollageTimerActive()) {
            cancelCollageTask();
        }
        collageTimerState = 1;
        collageTimerTask = task;
        // java.util.Timer throws IllegalStateException for a task that was already scheduled or
        // cancelled, so each call needs a fresh TimerTask. Any pending task is cancelled first, so
        // at most one collage task is live, and it fires after 3000 ms.
        collageTimer.schedule(collageTimerTask, 3000);
    }

    public final void cancelCollageTask() {
        if (isCollageTimerActive()) {
            if (collageTimerTask != null) {
                collageTimerTask.cancel();
                collageTimerTask = null;
            }
            collageTimerState = 0;
        }
    }

    final void configureProMode() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        RelativeLayout proModeLayout = (RelativeLayout) findViewById(R.id.pro_mode);
        proModeLayout.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.GONE);
        overlayController.reset();
        beautyButton.setVisibility(View.VISIBLE);
        filterButton.setVisibility(View.VISIBLE);
        stickerButton.setVisibility(View.VISIBLE);
        if (glRender != null && glRender.isFrontCamera) {
            flashButton2.setClickable(true);
            flashButton2.setImageResource(R.drawable.ic_flash_off);
            frontFlashMode = "front_flash_off";
        }
        // On the front camera, the flash is forced off. The saved front beauty level, default 3,
        // is then reselected after the pro controls are reset.
        resetAllControls();
        if (glRender != null && glRender.isFrontCamera) {
            selectTab(settings.getInt("preference_front_beauty_level", 3));
        }
    }

    public final boolean isProModeVisible() {
        RelativeLayout proModeLayout = (RelativeLayout) findViewById(R.id.pro_mode);
        // The layout is looked up on every call.
        return proModeLayout.getVisibility() == View.VISIBLE;
    }

    public final void resetAllControls() {
        resetIsoControls();
        resetSceneControls();
        resetColorControls();
        resetWhiteBalanceControls();
        resetExposureControls();
        resetFocusControls();
        hintText2.setVisibility(View.INVISIBLE);
        locationIcon.setVisibility(View.INVISIBLE);
        proModeContentLine.setVisibility(View.INVISIBLE);
    }

    public final void resetIsoControls() {
        isoLayout.setSelected(false);
        isoButton.setImageResource(R.drawable.ic_iso);
        isoList.setVisibility(View.INVISIBLE);
        isoLabel.setTextColor(getResources().getColor(R.color.white));
    }

    public final void resetSceneControls() {
        sceneLayout.setSelected(false);
        sceneButton.setImageResource(R.drawable.ic_scene);
        sceneList.setVisibility(View.INVISIBLE);
        sceneLabel.setTextColor(getResources().getColor(R.color.white));
    }

    public final void resetColorControls() {
        colorLayout.setSelected(false);
        colorButton.setImageResource(R.drawable.ic_color);
        colorList.setVisibility(View.INVISIBLE);
        colorLabel.setTextColor(getResources().getColor(R.color.white));
    }

    public final void resetWhiteBalanceControls() {
        whiteBalanceLayout.setSelected(false);
        whiteBalanceButton.setImageResource(R.drawable.ic_white_balance);
        whiteBalanceList.setVisibility(View.INVISIBLE);
        whiteBalanceLabel.setTextColor(getResources().getColor(R.color.white));
    }

    public final void resetExposureControls() {
        exposureLayout.setSelected(false);
        exposureButton.setImageResource(R.drawable.ic_exposure_btn);
        bsbExposureBar.setVisibility(View.INVISIBLE);
        bsbExposureLayout.setVisibility(View.INVISIBLE);
        exposureLabel.setTextColor(getResources().getColor(R.color.white));
    }

    public final void resetFocusControls() {
        focusLayout.setSelected(false);
        focusButton.setImageResource(R.drawable.ic_focus);
        focusList.setVisibility(View.INVISIBLE);
        focusLabel.setTextColor(getResources().getColor(R.color.white));
    }

    public static boolean isServiceRunning(Context context, String serviceName) {
        boolean isRunning = false;
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService("activity");
            // Results are capped at 1000 services. From API 26 the platform returns only the
            // caller's own services here, so services of other apps are never found.
            List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(1000);
            if (serviceList.size() <= 0) {
                return false;
            }
            int size = serviceList.size();
            for (int i = 0; i < size; i++) {
                // serviceName must be the fully qualified class name, because the match is exact.
                if (serviceList.get(i).service.getClassName().toString().equals(serviceName)) {
                    return true;
                }
            }
            return isRunning;
        } catch (Exception e) {
            return false;
        }
    }

    public final boolean isHdrOn() {
        // settingStates is read by fixed index: 1 for HDR, 6 for vignette and 7 for tilt shift.
        // The list needs at least eight entries, or these calls throw IndexOutOfBoundsException.
        return settingStates.get(1).equals("hdr_on");
    }

    public final boolean isVignetteOn() {
        return settingStates.get(6).equals("vignette_on");
    }

    public final boolean isTiltShiftOn() {
        return settingStates.get(7).equals("tilt_shift_on");
    }

    public final boolean isTiltLineShiftMode() {
        // Index 7 holds a single mode string, so tilt shift and tilt line shift cannot both be on.
        return settingStates.get(7).equals("tilt_line_shift");
    }

    public static boolean isIndicatorIdleState() {
        return IndicatorState.getState() == 0;
    }

    public final void hideCollage() {
        if (collageVisible) {
            collageIndicator.setVisibility(View.GONE);
            collageVisible = false;
            continuousShooting = false;
            glController.setCollageMode(0);
            if (autoCollageButton != null) {
                autoCollageButton.setVisibility(View.INVISIBLE);
            }
            Fragment collageFragment = getFragmentManager().findFragmentById(R.id.fragment_collage);
            if (collageFragment != null) {
                View collageView = collageFragment.getView();
                if (collageView != null) {
                    ImageButton collage1x1View = (ImageButton) collageView.findViewById(R.id.ib_ratio_1x1);
                    ImageButton collage1x2View = (ImageButton) collageView.findViewById(R.id.ib_collage_1x2);
                    ImageButton collage2x1View = (ImageButton) collageView.findViewById(R.id.ib_collage_2x1);
                    ImageButton collage2x2View = (ImageButton) collageView.findViewById(R.id.ib_collage_2x2);
                    ImageButton collage1x3View = (ImageButton) collageView.findViewById(R.id.ib_collage_1x3);
                    ImageButton collage3x1View = (ImageButton) collageView.findViewById(R.id.ib_collage_3x1);
                    ImageButton collage3x3View = (ImageButton) collageView.findViewById(R.id.ib_collage_3x3);

                    // Restores the picker so that only the no-collage option shows its selected
                    // drawable.
                    collage1x1View.setImageResource(R.drawable.collage_none_slt);
                    collage1x2View.setImageResource(R.drawable.collage_1x2);
                    collage2x1View.setImageResource(R.drawable.collage_2x1);
                    collage2x2View.setImageResource(R.drawable.collage_2x2);
                    collage1x3View.setImageResource(R.drawable.collage_1x3);
                    collage3x1View.setImageResource(R.drawable.collage_3x1);
                    collage3x3View.setImageResource(R.drawable.collage_3x3);
                }
            }
        }
        // The message is sent whether or not the collage was visible. A failure to send, such as a
        // null mainHandler, is ignored.
        try{
            Message msg;
            msg = Message.obtain();
            msg.what = 1;
            mainHandler.sendMessage(msg);
        }catch(Exception e){

        }


    }

    /**
     * Switches the preview between "1x1", "4x3" and any other string, which is treated as full
     * screen. The flags fourThreeHidden, isReady, ratioShown, fourThreeModeShown, fullModeHidden
     * and squareBarsHidden record the previous mode. They decide which transition runs, so each
     * branch has to leave them consistent for the next call.
     */
    private void applyAspectRatio(String aspectRatio) {
        // While ratio switching is disabled, nothing moves and no flag changes.
        if (IndicatorState.ratioSwitchDisabled) {
            return;
        }
        View viewMask1 = findViewById(R.id.mask_square1);
        View viewMask2 = findViewById(R.id.mask_square2);
        View indicatorLayout = findViewById(R.id.indicator_layout);
        View ibBeauty = findViewById(R.id.ib_beauty);
        View civGallery = findViewById(R.id.civ_gallery);
        View topBar = findViewById(R.id.top_bar);
        // This reads the measured height, so it is 0 if called before the first layout pass.
        int topBarHeight = topBar.getHeight();
        int screenWidth = ScreenUtil.getScreenWidth();
        int screenHeight = ScreenUtil.getScreenHeight();
        final RelativeLayout.LayoutParams previewLayoutParameters = (RelativeLayout.LayoutParams) previewContainer.getLayoutParams();
        final RelativeLayout.LayoutParams topLayoutParameters = (RelativeLayout.LayoutParams) viewMask1.getLayoutParams();
        final RelativeLayout.LayoutParams bottomLayoutParameters = (RelativeLayout.LayoutParams) viewMask2.getLayoutParams();
        indicatorLayout.getLayoutParams();

        // Square mode: the two masks slide back over the 4:3 frame and leave a screenWidth x
        // screenWidth window.
        if (aspectRatio.equals("1x1")) {
            // With a zero duration, the top bar snaps straight to its resting position.
            ObjectAnimator objectAnimatorTopBarBGTopDown = ObjectAnimator.ofFloat(topBar, "translationY", topBar.getHeight(), 0);
            objectAnimatorTopBarBGTopDown.setDuration(0);
            objectAnimatorTopBarBGTopDown.start();
            topBar.setBackgroundColor(getResources().getColor(R.color.primary_background));
            indicatorLayout.setBackgroundColor(getResources().getColor(R.color.primary_background));
            viewMask1.setVisibility(View.VISIBLE);
            viewMask2.setVisibility(View.VISIBLE);
            // Coming from 4:3 or from the initial state, the masks slide in from just off their
            // own edges.
            if (fourThreeHidden || isReady) {
                ObjectAnimator objectAnimatorMask1MoveUp = ObjectAnimator.ofFloat(viewMask1, "translationY", -viewMask1.getHeight(), 0);
                ObjectAnimator objectAnimatorMask2MoveDown = ObjectAnimator.ofFloat(viewMask2, "translationY", viewMask2.getHeight(), 0);
                // The layout geometry is only set once the 100 ms mask slide finishes. End and
                // cancel run the same code, so an interrupted slide still leaves the square
                // layout.
                indicatorAnimatorSet.setDuration(100);
                indicatorAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Checks whether the controls fit below a 4:3 frame. Example: a 1080x2340
                        // screen with a 120 px top bar leaves 2340 - 1440 - 120 = 780 px. The
                        // beauty button height plus half the gallery height, doubled, must be less
                        // than that. The multiply runs before the divide: 1080*4/3 = 1440, but
                        // 1081 gives 1441.
                        if (((ibBeauty.getHeight() + civGallery.getHeight() / 2) * 2) < screenHeight - screenWidth * 4 / 3 - topBarHeight) {
                            // Centres the square inside the 4:3 area under the top bar. With width
                            // 1080 that is 120 + (1440 - 1080)/2 = 300.
                            previewLayoutParameters.topMargin = topBarHeight + (screenWidth * 4 / 3 - screenWidth) / 2;
                            previewLayoutParameters.height = screenWidth;
                        } else {
                            // When the controls do not fit, the 4:3 area starts at the very top,
                            // so the square sits at (1440 - 1080)/2 = 180.
                            previewLayoutParameters.topMargin = (screenWidth * 4 / 3 - screenWidth) / 2;
                            previewLayoutParameters.height = screenWidth;
                        }
                        topLayoutParameters.topMargin = topBar.getHeight();
                        // The top mask fills from under the top bar down to the square. For
                        // example, 300 - 120 = 180.
                        topLayoutParameters.height = previewLayoutParameters.topMargin - topLayoutParameters.topMargin;
                        bottomLayoutParameters.topMargin = previewLayoutParameters.topMargin + screenWidth;
                        // The bottom mask fills from the square's bottom edge to the screen
                        // bottom. For example, 2340 - (300 + 1080) = 960.
                        bottomLayoutParameters.height = ScreenUtil.getScreenHeight() - bottomLayoutParameters.topMargin;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        if (((ibBeauty.getHeight() + civGallery.getHeight() / 2) * 2) < screenHeight - screenWidth * 4 / 3 - topBarHeight) {
                            previewLayoutParameters.topMargin = topBarHeight + (screenWidth * 4 / 3 - screenWidth) / 2;
                            previewLayoutParameters.height = screenWidth;
                        } else {
                            previewLayoutParameters.topMargin = (screenWidth * 4 / 3 - screenWidth) / 2;
                            previewLayoutParameters.height = screenWidth;
                        }
                        topLayoutParameters.topMargin = topBar.getHeight();
                        topLayoutParameters.height = previewLayoutParameters.topMargin - topLayoutParameters.topMargin;
                        bottomLayoutParameters.topMargin = previewLayoutParameters.topMargin + screenWidth;
                        bottomLayoutParameters.height = ScreenUtil.getScreenHeight() - bottomLayoutParameters.topMargin;
                    }
                });
                indicatorAnimatorSet.play(objectAnimatorMask1MoveUp).with(objectAnimatorMask2MoveDown);
                indicatorAnimatorSet.start();
                fourThreeHidden = false;
                isReady = false;
            } else if (fullModeHidden || squareBarsHidden) {
                ObjectAnimator objectAnimatorMask1MoveUp1To11 = ObjectAnimator.ofFloat(viewMask1, "translationY", -(viewMask1.getHeight() + topBarHeight), 0);
                ObjectAnimator objectAnimatorMask2MoveDown1To11 = ObjectAnimator.ofFloat(viewMask2, "translationY", viewMask2.getHeight(), 0);
                bounceAnimator.setDuration(100);
                bounceAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (((ibBeauty.getHeight() + civGallery.getHeight() / 2) * 2) < screenHeight - screenWidth * 4 / 3 - topBarHeight) {
                            previewLayoutParameters.topMargin = topBarHeight + (screenWidth * 4 / 3 - screenWidth) / 2;
                            previewLayoutParameters.height = screenWidth;
                        } else {
                            previewLayoutParameters.topMargin = (screenWidth * 4 / 3 - screenWidth) / 2;
                            previewLayoutParameters.height = screenWidth;
                        }
                        topLayoutParameters.topMargin = topBar.getHeight();
                        topLayoutParameters.height = previewLayoutParameters.topMargin - topLayoutParameters.topMargin;
                        bottomLayoutParameters.topMargin = previewLayoutParameters.topMargin + screenWidth;
                        bottomLayoutParameters.height = ScreenUtil.getScreenHeight() - bottomLayoutParameters.topMargin;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        if (((ibBeauty.getHeight() + civGallery.getHeight() / 2) * 2) < screenHeight - screenWidth * 4 / 3 - topBarHeight) {
                            previewLayoutParameters.topMargin = topBarHeight + (screenWidth * 4 / 3 - screenWidth) / 2;
                            previewLayoutParameters.height = screenWidth;
                        } else {
                            previewLayoutParameters.topMargin = (screenWidth * 4 / 3 - screenWidth) / 2;
                            previewLayoutParameters.height = screenWidth;
                        }
                        topLayoutParameters.topMargin = topBar.getHeight();
                        topLayoutParameters.height = previewLayoutParameters.topMargin - topLayoutParameters.topMargin;
                        bottomLayoutParameters.topMargin = previewLayoutParameters.topMargin + screenWidth;
                        bottomLayoutParameters.height = ScreenUtil.getScreenHeight() - bottomLayoutParameters.topMargin;
                    }
                });
                bounceAnimator.play(objectAnimatorMask1MoveUp1To11).with(objectAnimatorMask2MoveDown1To11);
                bounceAnimator.start();
                fullModeHidden = false;
                squareBarsHidden = false;
            }
            ratioShown = true;
            return;
        }
        // 4:3 mode: the masks are hidden and the preview is screenWidth*4/3 tall. Only its top
        // margin and the bar colours depend on the fit test.
        if (aspectRatio.equals("4x3")) {
            ObjectAnimator objectAnimatorTopBarBGTopDown = ObjectAnimator.ofFloat(topBar, "translationY", topBar.getHeight(), 0);
            objectAnimatorTopBarBGTopDown.setDuration(0);
            objectAnimatorTopBarBGTopDown.start();
            // From full screen the masks are simply hidden. No animation runs.
            if (fullModeHidden || squareBarsHidden) {
                viewMask1.setVisibility(View.GONE);
                viewMask2.setVisibility(View.GONE);
                if (((ibBeauty.getHeight() + civGallery.getHeight() / 2) * 2) < screenHeight - screenWidth * 4 / 3 - topBarHeight) {
                    previewLayoutParameters.topMargin = topBarHeight;
                    previewLayoutParameters.height = screenWidth * 4 / 3;
                    indicatorLayout.setBackgroundColor(getResources().getColor(R.color.primary_background));
                    topBar.setBackgroundColor(getResources().getColor(R.color.primary_background));
                } else {
                    // When the controls do not fit, the preview starts at y = 0 under a
                    // translucent top bar, so the bar overlays the image.
                    previewLayoutParameters.topMargin = 0;
                    previewLayoutParameters.height = screenWidth * 4 / 3;
                    topBar.setBackgroundColor(getResources().getColor(R.color.translucent_bar_background));
                    indicatorLayout.setBackgroundColor(getResources().getColor(R.color.primary_background));
                }
                fullModeHidden = false;
                squareBarsHidden = false;
            } else if (ratioShown || fourThreeModeShown) {
                if (((ibBeauty.getHeight() + civGallery.getHeight() / 2) * 2) < screenHeight - screenWidth * 4 / 3 - topBarHeight) {
                    previewLayoutParameters.topMargin = topBarHeight;
                    previewLayoutParameters.height = screenWidth * 4 / 3;
                    indicatorLayout.setBackgroundColor(getResources().getColor(R.color.primary_background));
                    topBar.setBackgroundColor(getResources().getColor(R.color.primary_background));
                } else {
                    previewLayoutParameters.topMargin = 0;
                    previewLayoutParameters.height = screenWidth * 4 / 3;
                    topBar.setBackgroundColor(getResources().getColor(R.color.translucent_bar_background));
                    indicatorLayout.setBackgroundColor(getResources().getColor(R.color.primary_background));
                }
                ObjectAnimator objectAnimatorMask1MoveUpToDown = ObjectAnimator.ofFloat(viewMask1, "translationY", 0, -viewMask1.getHeight());
                ObjectAnimator objectAnimatorMask2MoveDownToLeft = ObjectAnimator.ofFloat(viewMask2, "translationY", 0, viewMask2.getHeight());
                // With a zero duration, the masks jump off-screen and the listener hides them
                // straight away.
                fourThreeAnimator.setDuration(0);
                fourThreeAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        viewMask1.setVisibility(View.GONE);
                        viewMask2.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        viewMask1.setVisibility(View.GONE);
                        viewMask2.setVisibility(View.GONE);
                    }
                });
                fourThreeAnimator.play(objectAnimatorMask1MoveUpToDown).with(objectAnimatorMask2MoveDownToLeft);
                fourThreeAnimator.start();
                ratioShown = false;
                fourThreeModeShown = false;
            }
            // Marks 4:3 as the current mode, so a later "1x1" or full-screen call takes its "from
            // 4:3" branch.
            fourThreeHidden = true;
            return;
        }
        // Full screen: the preview starts at the top. Its height depends on whether a navigation
        // bar is present and whether it is hidden.
        previewLayoutParameters.topMargin = 0;
        if (!ScreenUtil.hasNavigationBar((Context) CameraApplication.getInstance())) {
            previewLayoutParameters.height = screenHeight;
        } else if (ScreenUtil.navigationBarHidden) {
            previewLayoutParameters.height = screenHeight;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                com.blankj.utilcode.util.BarUtils.setNavBarColor(this, getResources().getColor(R.color.primary_background));
            }
        } else {
            previewLayoutParameters.height = screenHeight + com.blankj.utilcode.util.BarUtils.getNavBarHeight();
        }

        // From 4:3 or the initial state the masks are already off-screen, so hiding them is
        // enough.
        if (fourThreeHidden || isReady) {
            viewMask1.setVisibility(View.GONE);
            viewMask2.setVisibility(View.GONE);
            topBar.setBackgroundColor(getResources().getColor(R.color.translucent_bar_background));
            indicatorLayout.setBackgroundColor(542724685);
            fourThreeHidden = false;
            isReady = false;
        } else if (ratioShown || fourThreeModeShown) {
            ObjectAnimator objectAnimatorMask1MoveUpToDown = ObjectAnimator.ofFloat(viewMask1, "translationY", 0, -viewMask1.getHeight());
            ObjectAnimator objectAnimatorMask2MoveDownToLeft = ObjectAnimator.ofFloat(viewMask2, "translationY", 0, viewMask2.getHeight());
            maskAnimatorSet.setDuration(100);
            maskAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    viewMask1.setVisibility(View.GONE);
                    viewMask2.setVisibility(View.GONE);
                    topBar.setBackgroundColor(getResources().getColor(R.color.translucent_bar_background));
                    indicatorLayout.setBackgroundColor(542724685);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    viewMask1.setVisibility(View.GONE);
                    viewMask2.setVisibility(View.GONE);
                    topBar.setBackgroundColor(getResources().getColor(R.color.translucent_bar_background));
                    indicatorLayout.setBackgroundColor(542724685);
                }
            });
            maskAnimatorSet.play(objectAnimatorMask1MoveUpToDown).with(objectAnimatorMask2MoveDownToLeft);
            maskAnimatorSet.start();
            ratioShown = false;
            fourThreeModeShown = false;
        } else if (fullModeHidden || squareBarsHidden) {
            viewMask1.setVisibility(View.GONE);
            viewMask2.setVisibility(View.GONE);
            topBar.setBackgroundColor(getResources().getColor(R.color.translucent_bar_background));
            indicatorLayout.setBackgroundColor(542724685);
            fullModeHidden = true;
            squareBarsHidden = false;
        }
        // Every full-screen call ends with this flag set, whichever branch ran above.
        fullModeHidden = true;
    }

    /**
     * Enters collage mode from a layout string: "1x2", "2x1", "2x2", "1x3", "3x1" or "3x3" map to
     * modes 1 through 6. Any exception is swallowed, so a failure part-way leaves only the steps
     * done so far applied.
     */
    public final void openUrl(final String urlStr) {
        try {
            // This tells other receivers to drop the scenes effect before the collage mode is set.
            if (CameraApplication.scenesEffectActive) {
                LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(new Intent("remove_scenes_effect_when_not_full_mode"));
            }

            if (isHdrOn()) {
                updateHdrState();
            }
            // Because this is set just above the switch, each case passes its mode to glController
            // as well.
            collageVisible = true;
            continuousShooting = true;

            switch (urlStr) {
                case "1x2":
                    if (collageVisible) {
                        glController.setCollageMode(1);
                    }
                    captureScheduler.setCollageMode(1);
                    break;
                case "2x1":
                    if (collageVisible) {
                        glController.setCollageMode(2);
                    }
                    captureScheduler.setCollageMode(2);
                    break;
                case "2x2":
                    if (collageVisible) {
                        glController.setCollageMode(3);
                    }
                    captureScheduler.setCollageMode(3);
                    break;
                case "1x3":
                    if (collageVisible) {
                        glController.setCollageMode(4);
                    }
                    captureScheduler.setCollageMode(4);
                    break;
                case "3x1":
                    if (collageVisible) {
                        glController.setCollageMode(5);
                    }
                    captureScheduler.setCollageMode(5);
                    break;
                case "3x3":
                    if (collageVisible) {
                        glController.setCollageMode(6);
                    }
                    captureScheduler.setCollageMode(6);
                    break;
                // An unknown string changes neither controller's mode. It still shows the collage
                // indicator and disables the flash button below.
                default:
                    break;
            }

            collageIndicator.setVisibility(View.VISIBLE);

            // The flash button is greyed out and made unclickable while a collage is active. The
            // null check covers the case where the view was never bound.
            if (flashButton != null) {
                flashButton.setImageResource(R.drawable.ic_flash_useless);
                flashButton.setClickable(false);
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                    }
                }, 700L);
            }
            return;
        } catch (Exception e) {
            return;
        }
    }

    /** Set until the screen's first mode switch (prepareCameraSwitch clears it). */
    static boolean actionPending = true;
    /** Set until the exposure seek bar has been fitted to the camera's range (applyRearExposure). */
    boolean focusResetPending = true;

    /** Stops a clip once it has reached its shortest length (see finishRecording). */
    static final class FinishRecordingRunnable implements Runnable {
        final MainMixActivity activity;

        FinishRecordingRunnable(MainMixActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            activity.refreshCameraButtons();
            activity.cancelTimers();
            activity.resetProgressRing();
            if (activity.glController != null) {
                activity.glController.stopRecording();
                activity.enableMoreButton();
            }
        }
    }

    /** Shows a tip on the message line (see postTip). */
    static final class ShowTipRunnable implements Runnable {
        final MainMixActivity activity;
        final String text;

        ShowTipRunnable(MainMixActivity activity, String text) {
            this.activity = activity;
            this.text = text;
        }

        @Override
        public final void run() {
            activity.showMessage(text);
        }
    }

    /** Leaving the screen by back: the focus pings stop and the motion sensor is let go. */
    final void prepareExit() {
        cancelTimers();
        sensorManager.unregisterListener(this);
    }

    /** A running countdown and a pending timed capture stop before the screen is left. */
    final void cancelPendingActions() {
        if (isCountdownRunning()) {
            cancelCountdown();
        }
        cancelCapture();
    }

    /**
     * A real effect (not the passthrough first entry) goes on: noise reduction, which holds the
     * renderer's filter, comes off, and the effect counts as applied.
     */
    private void prepareNonDefaultEffect() {
        if (isCountdownEnabled) {
            disableNoiseReduction();
        }
        effectApplied = true;
        CameraApplication.effectActive = true;
    }

    /** HDR takes the frame as the camera gives it: an applied effect and filter come off first. */
    final void prepareForHdr() {
        if (effectApplied) {
            clearEffects();
        }
        if (filterActive) {
            clearFilter();
        }
    }

    final boolean isWhiteningOn() {
        return PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_tone_level", 0) > 0;
    }

    final boolean isSlimmingOn() {
        return PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_facelift_level", 0) > 0;
    }

    /** The beauty button goes back to its plain icon. */
    final void hideBeautyIndicator() {
        if (beautyButton != null) {
            beautyButton.setImageResource(R.drawable.selector_beauty);
        }
    }

    /** The option button comes back unselected (showExposureControls hides it). */
    final void closeOptions() {
        optionButton.setSelected(false);
        optionButton.setVisibility(View.VISIBLE);
    }

    /** Shows text on the message line; it fades out over 3 s, or restoreFilter hides it at once. */
    final void showMessage(String text) {
        TextView messageView = (TextView) findViewById(R.id.show_message);
        if (messageView == null) {
            return;
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        messageView.setText(text);
        messageView.setVisibility(View.VISIBLE);
        hideAnimator = new AnimatorSet();
        hideAnimator.play(ObjectAnimator.ofFloat(messageView, "alpha", 1.0F, 1.0F, 0.0F));
        hideAnimator.setDuration(3000L);
        hideAnimator.start();
    }

    /**
     * Restores the capture controls after a mode change. Each view is null-checked because it may
     * not be bound yet.
     */
    public final void refreshCameraButtons() {
        // In mode 4 only the switch-camera icon is reset. The switch and gallery buttons keep
        // whatever enabled state they had.
        if (IndicatorState.getMode() == 4) {
            if (switchCameraButton != null) {
                switchCameraButton.setImageResource(R.drawable.selector_switch_camera);
            }
        } else {
            if (switchCameraButton != null) {
                switchCameraButton.setEnabled(true);
            }
            if (galleryThumb != null) {
                galleryThumb.setEnabled(true);
            }
        }
        if (moreButton != null) {
            moreButton.setVisibility(View.VISIBLE);
        }
        if (shutterButton != null) {
            shutterButton.setVisibility(View.VISIBLE);
        }
        if (videoSizeButton != null) {
            videoSizeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every skin, tone, facelift and big-eyes level button saves and logs its level, from 0 for
     * "none" up to 5. Ids not listed here are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.skin_level_none:
                saveBeautyLevel(0);
                logBeautyLevel(0);
                break;
            case R.id.skin_level_1:
                saveBeautyLevel(1);
                logBeautyLevel(1);
                break;
            case R.id.skin_level_2:
                saveBeautyLevel(2);
                logBeautyLevel(2);
                break;
            case R.id.skin_level_3:
                saveBeautyLevel(3);
                logBeautyLevel(3);
                break;
            case R.id.skin_level_4:
                saveBeautyLevel(4);
                logBeautyLevel(4);
                break;
            case R.id.skin_level_5:
                saveBeautyLevel(5);
                logBeautyLevel(5);
                break;
            case R.id.tone_level_none:
                saveBeautyLevel(0);
                logBeautyLevel(0);
                break;
            case R.id.tone_level_1:
                saveBeautyLevel(1);
                logBeautyLevel(1);
                break;
            case R.id.tone_level_2:
                saveBeautyLevel(2);
                logBeautyLevel(2);
                break;
            case R.id.tone_level_3:
                saveBeautyLevel(3);
                logBeautyLevel(3);
                break;
            case R.id.tone_level_4:
                saveBeautyLevel(4);
                logBeautyLevel(4);
                break;
            case R.id.tone_level_5:
                saveBeautyLevel(5);
                logBeautyLevel(5);
                break;
            case R.id.facelift_level_none:
                saveBeautyLevel(0);
                logBeautyLevel(0);
                break;
            case R.id.facelift_level_1:
                saveBeautyLevel(1);
                logBeautyLevel(1);
                break;
            case R.id.facelift_level_2:
                saveBeautyLevel(2);
                logBeautyLevel(2);
                break;
            case R.id.facelift_level_3:
                saveBeautyLevel(3);
                logBeautyLevel(3);
                break;
            case R.id.facelift_level_4:
                saveBeautyLevel(4);
                logBeautyLevel(4);
                break;
            case R.id.facelift_level_5:
                saveBeautyLevel(5);
                logBeautyLevel(5);
                break;
            case R.id.bigeyes_level_none:
                saveBeautyLevel(0);
                logBeautyLevel(0);
                break;
            case R.id.bigeyes_level_1:
                saveBeautyLevel(1);
                logBeautyLevel(1);
                break;
            case R.id.bigeyes_level_2:
                saveBeautyLevel(2);
                logBeautyLevel(2);
                break;
            case R.id.bigeyes_level_3:
                saveBeautyLevel(3);
                logBeautyLevel(3);
                break;
            case R.id.bigeyes_level_4:
                saveBeautyLevel(4);
                logBeautyLevel(4);
                break;
            case R.id.bigeyes_level_5:
                saveBeautyLevel(5);
                logBeautyLevel(5);
                break;
        }
    }

    /**
     * Resets all four beauty tabs to unselected, then highlights the first selected flag in this
     * order: smooth, isAdLoaded, eyeEnlargeSelected, bigEyesMode. Finally it applies that tab's
     * stored level.
     */
    final void refreshBeautyTabs() {
        beautyIcon.setImageResource(R.drawable.ic_beauty_smooth);
        toneButton.setImageResource(R.drawable.ic_beauty_tone);
        faceLiftButton.setImageResource(R.drawable.ic_beauty_facelift);
        bigEyesButton.setImageResource(R.drawable.ic_beauty_big_eyes);
        beautyLabel.setTextColor(Color.WHITE);
        toneLabel.setTextColor(Color.WHITE);
        faceLiftText.setTextColor(Color.WHITE);
        bigEyesLabel.setTextColor(Color.WHITE);
        // Level stays 0 if no flag is set, or if smooth is selected while glRender is null.
        int level = 0;
        if (smoothSelected) {
            beautyIcon.setImageResource(R.drawable.ic_beauty_smooth_sel);
            beautyLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));
            if (glRender != null) {
                // Smoothing is stored per camera. The front camera defaults to 3 and the rear to
                // 0. The other tabs default to 0.
                if (glRender.isFrontCamera) {
                    level = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_front_beauty_level", 3);
                } else {
                    level = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_rear_beauty_level", 0);
                }
            }
        } else if(isAdLoaded) {
            toneButton.setImageResource(R.drawable.ic_beauty_tone_sel);
            toneLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));
            level = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_tone_level", 0);
        } else if(eyeEnlargeSelected) {
            faceLiftButton.setImageResource(R.drawable.ic_beauty_facelift_sel);
            faceLiftText.setTextColor(getResources().getColor(R.color.primary_color_blue));
            level = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_facelift_level", 0);
        } else if(bigEyesMode) {
            bigEyesButton.setImageResource(R.drawable.ic_beauty_big_eyes_sel);
            bigEyesLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));
            level = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_bigeyes_level", 0);
        }
        saveBeautyLevel(level);
    }

    /**
     * Highlights the button for level in the one category being edited. The flags are checked in
     * order: smoothing, tone, facelift, big eyes. Only the first true flag is handled, and if none
     * is true nothing changes.
     */
    private void setBeautyLevelButtons(int level) {
        // All six buttons are reset before one is highlighted, so only one shows as selected.
        // Level 0 selects the "none" button. A level outside 0..5 leaves all six unselected.
        if (smoothSelected) {
            smoothNoneIcon.setImageResource(R.drawable.ic_beauty_none);
            skinNoneLayout.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            smoothLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            smoothLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            smoothLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            smoothLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            smoothLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            smoothLevel1Text.setTextColor(Color.WHITE);
            smoothLevel2Text.setTextColor(Color.WHITE);
            smoothLevel3Text.setTextColor(Color.WHITE);
            smoothLevel4Text.setTextColor(Color.WHITE);
            smoothLevel5Text.setTextColor(Color.WHITE);
            switch (level) {
                case 0:
                    skinNoneLayout.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    smoothNoneIcon.setImageResource(R.drawable.ic_beauty_none_sel);
                    break;
                case 1:
                    smoothLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    smoothLevel1Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    break;
                case 2:
                    smoothLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    smoothLevel2Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    break;
                case 3:
                    smoothLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    smoothLevel3Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    break;
                case 4:
                    smoothLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    smoothLevel4Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    break;
                case 5:
                    smoothLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    smoothLevel5Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    break;
                default:
                    break;
            }
        } else {
            if (isAdLoaded) {
                toneNoneIcon.setImageResource(R.drawable.ic_beauty_none);
                toneNoneFrame.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                toneLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                toneLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                toneLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                toneLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                toneLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                toneLevel1Text.setTextColor(Color.WHITE);
                toneLevel2Text.setTextColor(Color.WHITE);
                toneLevel3Text.setTextColor(Color.WHITE);
                toneLevel4Text.setTextColor(Color.WHITE);
                toneLevel5Text.setTextColor(Color.WHITE);
                switch (level) {
                    case 0:
                        toneNoneFrame.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        toneNoneIcon.setImageResource(R.drawable.ic_beauty_none_sel);
                        break;
                    case 1:
                        toneLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        toneLevel1Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                        break;
                    case 2:
                        toneLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        toneLevel2Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                        break;
                    case 3:
                        toneLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        toneLevel3Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                        break;
                    case 4:
                        toneLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        toneLevel4Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                        break;
                    case 5:
                        toneLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        toneLevel5Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                        break;
                    default:
                        break;
                }
            } else if (eyeEnlargeSelected) {
                faceliftNoneIcon.setImageResource(R.drawable.ic_beauty_none);
                faceLiftNoneLayout.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                faceliftLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                faceliftLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                faceliftLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                faceliftLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                faceliftLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                faceliftLevel1Text.setTextColor(Color.WHITE);
                faceliftLevel2Text.setTextColor(Color.WHITE);
                faceliftLevel3Text.setTextColor(Color.WHITE);
                faceliftLevel4Text.setTextColor(Color.WHITE);
                faceliftLevel5Text.setTextColor(Color.WHITE);
                switch (level) {
                    case 0:
                        faceLiftNoneLayout.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        faceliftNoneIcon.setImageResource(R.drawable.ic_beauty_none_sel);
                        break;
                    case 1:
                        faceliftLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        faceliftLevel1Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                        break;
                    case 2:
                        faceliftLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        faceliftLevel2Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                        break;
                    case 3:
                        faceliftLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        faceliftLevel3Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                        break;
                    case 4:
                        faceliftLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        faceliftLevel4Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                        break;
                    case 5:
                        faceliftLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        faceliftLevel5Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                        break;
                    default:
                        break;
                }
            } else if (bigEyesMode) {
                bigEyesNoneIcon.setImageResource(R.drawable.ic_beauty_none);
                bigEyesNoneFrame.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                bigEyesLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                bigEyesLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                bigEyesLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                bigEyesLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                bigEyesLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
                bigEyesLevel1Text.setTextColor(Color.WHITE);
                bigEyesLevel2Text.setTextColor(Color.WHITE);
                bigEyesLevel3Text.setTextColor(Color.WHITE);
                bigEyesLevel4Text.setTextColor(Color.WHITE);
                bigEyesLevel5Text.setTextColor(Color.WHITE);
                switch (level) {
                    case 0:
                        bigEyesNoneFrame.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        bigEyesNoneIcon.setImageResource(R.drawable.ic_beauty_none_sel);
                        break;
                    case 1:
                        bigEyesLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        bigEyesLevel1Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                        break;
                    case 2:
                        bigEyesLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        bigEyesLevel2Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                        break;
                    case 3:
                        bigEyesLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        bigEyesLevel3Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                        break;
                    case 4:
                        bigEyesLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        bigEyesLevel4Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                        break;
                    case 5:
                        bigEyesLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                        bigEyesLevel5Text.setTextColor(getResources().getColor(R.color.primary_color_blue));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Call order matters. The buttons update first, then the level is stored, then
     * applyBeautyLevels reads it back. SharedPreferences.apply() updates the in-memory values at
     * once, so the read that follows sees the new level even before the disk write ends.
     */
    private void saveBeautyLevel(int level) {
        setBeautyLevelButtons(level);
        // Smoothing is stored per camera under separate front and rear keys. If glRender is null,
        // the smoothing level is not saved, but the levels are still re-applied.
        if (smoothSelected) {
            if (glRender != null) {
                boolean isFront = glRender.isFrontCamera;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                if (isFront) {
                    prefs.edit().putInt("preference_front_beauty_level", level).apply();
                } else {
                    prefs.edit().putInt("preference_rear_beauty_level", level).apply();
                }
            }
        } else if (isAdLoaded) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_tone_level", level).apply();
        } else if (eyeEnlargeSelected) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_facelift_level", level).apply();
        } else if (bigEyesMode) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_bigeyes_level", level).apply();
        }
        applyBeautyLevels();
    }

    /**
     * Reads all four beauty levels back from preferences and pushes them to the renderer, pickers
     * and indicators. Defaults apply when a key was never written: front smoothing is 3 and
     * everything else is 0. For example, on first launch with the front camera, smoothing is 3, so
     * beautyActive is true and the close button shows.
     */
    private void applyBeautyLevels() {
        int beautyLevelValue;
        if (glRender != null) {
            if (glRender.isFrontCamera) {
                beautyLevelValue = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_front_beauty_level", 3);
            } else {
                beautyLevelValue = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_rear_beauty_level", 0);
            }
        } else {
            beautyLevelValue = 0;
        }
        int toneLevel = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_tone_level", 0);
        int faceiftLevel = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_facelift_level", 0);
        int bigEyesLevel = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_bigeyes_level", 0);
        // Level 0 hides the close button only when no filter or effect still needs it. Later
        // blocks may show it again, so the button ends up visible if any of them set it.
        if (beautyLevelValue == 0) {
            beautyActive = false;
            if (!filterActive && !effectApplied) {
                filterCloseButton.setVisibility(View.INVISIBLE);
            }
            beautyLevel = 0;
        } else {
            beautyActive = true;
            filterCloseButton.setVisibility(View.VISIBLE);
            MainMixActivity.this.updateHdrState();
            beautyLevel = beautyLevelValue;
        }
        glRender.setBeautyLevel(this, beautyLevelValue);
        // Face-shape effects and picked effects share one slot. While facelift and big eyes are
        // both 0, the user's own effect is restored: currentEffect first, then currentEffect2.
        // Only if neither is set and lastFilterEffect is set does it fall back to the first parsed
        // entry and clear lastFilterEffect.
        if (faceiftLevel == 0 && bigEyesLevel == 0) {
            if (currentEffect != null) {
                applyEffect(currentEffect);
                effectApplied = true;
            } else if (currentEffect2 != null) {
                applyEffect(currentEffect2);
                effectApplied = true;
            } else if (lastFilterEffect != null) {
                applyEffect(EffectCatalog.filters.get(0));
                effectApplied = false;
                lastFilterEffect = null;
            }
            if (!filterActive && !beautyActive) {
                filterCloseButton.setVisibility(View.INVISIBLE);
            }
            if (effectApplied) {
                filterCloseButton.setVisibility(View.VISIBLE);
            }
        } else {
            effectApplied = true;
            filterCloseButton.setVisibility(View.VISIBLE);
            // Face-shape effects are named after their big-eyes and facelift levels.
            String facelift = "eyes" + bigEyesLevel + "face" + faceiftLevel;
            // If no parsed effect has the built name, index 0 stays and the first entry is
            // applied. If names repeat, the last match wins. For example, big eyes 2 and facelift
            // 3 look for "eyes2face3".
            int currentIndex = 0;
            for (int i = 0; i < EffectCatalog.filters.size(); i++) {
                if ((EffectCatalog.filters.get(i).name.equals(facelift))) {
                    currentIndex = i;
                }
            }
            applyEffect(EffectCatalog.filters.get(currentIndex));
            // The face-shape effect replaces whatever was picked, so every picker's highlight is
            // cleared and the sticker state is reset to match.
            adBanner.clearSelection();
            effectAdapter.clearSelection();
            emojiAdapter.clearSelection();
            colorController.clearSelection();
            colorAdapter.clearSelection();
            beautyController.clearSelection();
            browEffectManager.clearSelection();
            chinEffectManager.clearSelection();
            stickerButton.setImageResource(R.drawable.selector_sticker);
            CameraApplication.stickerSelected = false;
        }
        // lastPosition mirrors the tone level, so 0 means no tone is selected.
        if (toneLevel == 0) {
            if (!filterActive && !effectApplied && !beautyActive) {
                filterCloseButton.setVisibility(View.INVISIBLE);
            }
            lastPosition = 0;
        } else {
            filterCloseButton.setVisibility(View.VISIBLE);
            lastPosition = toneLevel;
        }
        glRender.setToneLevel(toneLevel);
        // The beauty button shows its selected icon while any of the four levels is nonzero.
        if (beautyLevelValue == 0 && toneLevel == 0 && faceiftLevel == 0 && bigEyesLevel == 0) {
            beautyButton.setImageResource(R.drawable.selector_beauty);
        } else {
            beautyButton.setImageResource(R.drawable.selector_beauty_slt);
        }
        // Each category's indicator dot is visible only while that category's level is nonzero.
        if (beautyLevelValue == 0) {
            smoothIndicator.setVisibility(View.INVISIBLE);
        } else {
            smoothIndicator.setVisibility(View.VISIBLE);
        }
        if (toneLevel == 0) {
            toneIndicator.setVisibility(View.INVISIBLE);
        } else {
            toneIndicator.setVisibility(View.VISIBLE);
        }
        if (faceiftLevel == 0) {
            faceLiftPoint.setVisibility(View.INVISIBLE);
        } else {
            faceLiftPoint.setVisibility(View.VISIBLE);
        }
        if (bigEyesLevel == 0) {
            bigEyesIndicator.setVisibility(View.INVISIBLE);
        } else {
            bigEyesIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only writes zeros to preferences. The renderer and indicators keep their old state until
     * applyBeautyLevels runs.
     */
    private void resetFaceliftAndBigEyes() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_facelift_level", 0).apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_bigeyes_level", 0).apply();
    }

    private void logBeautyLevel(int level) {
        if (smoothSelected) {
            String.valueOf(level);
        } else if (isAdLoaded) {
            String.valueOf(level);
        } else if (eyeEnlargeSelected) {
            String.valueOf(level);
        } else if (bigEyesMode) {
            String.valueOf(level);
        }
    }

    /**
     * Hides the collage background overlay. The collage indicator comes back only if
     * collageVisible is set.
     */
    public void clickCollageBg(View view) {
        findViewById(R.id.rl_collage_bg).setVisibility(View.GONE);
        if (collageVisible) {
            collageIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when camera "0" reports exactly the FULL hardware level. Any other
     * reported level, an API level below 21, or any thrown exception or error gives false. Other
     * camera ids are never checked.
     */
    final boolean supportsFullHardwareLevel() {
        boolean isFullHardwareLevel = false;
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                CameraManager manager =(CameraManager) getSystemService(Context.CAMERA_SERVICE);
                CameraCharacteristics characteristics = manager.getCameraCharacteristics("0");
                // get() returns an Integer. If it is null, unboxing throws, which the catch below
                // turns into false.
                int deviceLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                if (deviceLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL) {
                    isFullHardwareLevel = true;
                }
            } catch (Exception | Error e) {
            }
        }
        return isFullHardwareLevel;
    }

    /**
     * Builds the beauty pager, the filter strip, the effect grids and the sticker lists, and wires
     * all their listeners. It must run after a content view holding these ids is set, because the
     * views found here are used without null checks.
     */
    private void initBeautyViews() {
        bottomContainer = findViewById(R.id.rl_effect);
        beautyLayout = findViewById(R.id.beauty_layout);
        beautyPager = findViewById(R.id.beauty_pager);
        smoothLayout = findViewById(R.id.smooth);
        toneLayout = findViewById(R.id.tone);
        faceLiftLayout = findViewById(R.id.face_lift);
        bigEyesLayout = findViewById(R.id.big_eyes);
        skinPanelView = View.inflate(this, R.layout.skin_btn_layout, null);
        tonePanelView = View.inflate(this, R.layout.tone_btn_layout, null);
        faceLiftPanelView = View.inflate(this, R.layout.facelift_btn_layout, null);
        bigEyesPanelView = View.inflate(this, R.layout.bigeyes_btn_layout, null);
        skinNoneLayout = skinPanelView.findViewById(R.id.skin_level_none);
        smoothNoneIcon = skinPanelView.findViewById(R.id.skin_none_icon);
        smoothLevel1Text = skinPanelView.findViewById(R.id.skin_level_1);
        smoothLevel2Text = skinPanelView.findViewById(R.id.skin_level_2);
        smoothLevel3Text = skinPanelView.findViewById(R.id.skin_level_3);
        smoothLevel4Text = skinPanelView.findViewById(R.id.skin_level_4);
        smoothLevel5Text = skinPanelView.findViewById(R.id.skin_level_5);
        toneNoneFrame = tonePanelView.findViewById(R.id.tone_level_none);
        toneNoneIcon = tonePanelView.findViewById(R.id.tone_none_icon);
        toneLevel1Text = tonePanelView.findViewById(R.id.tone_level_1);
        toneLevel2Text = tonePanelView.findViewById(R.id.tone_level_2);
        toneLevel3Text = tonePanelView.findViewById(R.id.tone_level_3);
        toneLevel4Text = tonePanelView.findViewById(R.id.tone_level_4);
        toneLevel5Text = tonePanelView.findViewById(R.id.tone_level_5);
        faceLiftNoneLayout = faceLiftPanelView.findViewById(R.id.facelift_level_none);
        faceliftNoneIcon = faceLiftPanelView.findViewById(R.id.facelift_none_icon);
        faceliftLevel1Text = faceLiftPanelView.findViewById(R.id.facelift_level_1);
        faceliftLevel2Text = faceLiftPanelView.findViewById(R.id.facelift_level_2);
        faceliftLevel3Text = faceLiftPanelView.findViewById(R.id.facelift_level_3);
        faceliftLevel4Text = faceLiftPanelView.findViewById(R.id.facelift_level_4);
        faceliftLevel5Text = faceLiftPanelView.findViewById(R.id.facelift_level_5);
        bigEyesNoneFrame = bigEyesPanelView.findViewById(R.id.bigeyes_level_none);
        bigEyesNoneIcon = bigEyesPanelView.findViewById(R.id.bigeyes_none_icon);
        bigEyesLevel1Text = bigEyesPanelView.findViewById(R.id.bigeyes_level_1);
        bigEyesLevel2Text = bigEyesPanelView.findViewById(R.id.bigeyes_level_2);
        bigEyesLevel3Text = bigEyesPanelView.findViewById(R.id.bigeyes_level_3);
        bigEyesLevel4Text = bigEyesPanelView.findViewById(R.id.bigeyes_level_4);
        bigEyesLevel5Text = bigEyesPanelView.findViewById(R.id.bigeyes_level_5);
        beautyIcon = findViewById(R.id.smooth_btn);
        toneButton = findViewById(R.id.tone_btn);
        faceLiftButton = findViewById(R.id.face_lift_btn);
        bigEyesButton = findViewById(R.id.big_eyes_btn);
        beautyLabel = findViewById(R.id.smooth_text);
        toneLabel = findViewById(R.id.tone_text);
        faceLiftText = findViewById(R.id.face_lift_text);
        bigEyesLabel = findViewById(R.id.big_eyes_text);
        smoothIndicator = findViewById(R.id.smooth_point);
        toneIndicator = findViewById(R.id.tone_point);
        faceLiftPoint = findViewById(R.id.face_lift_point);
        bigEyesIndicator = findViewById(R.id.big_eyes_point);
        // The order of these adds fixes the pager indices: 0 smoothing, 1 tone, 2 face lift, 3 big
        // eyes. The tab click handlers and onPageSelected hard-code these indices.
        beautyPanels.add(skinPanelView);
        beautyPanels.add(tonePanelView);
        beautyPanels.add(faceLiftPanelView);
        beautyPanels.add(bigEyesPanelView);
        beautyPager.setAdapter(new ViewPagerAdapter(beautyPanels));
        beautyPager.addOnPageChangeListener(new BeautyPageChangeListener(this));
        smoothLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                beautyLabel.setSelected(true);
                // 0 and 4 are View.VISIBLE and View.INVISIBLE. Exactly one tab label is selected
                // and only its point is shown.
                smoothIndicator.setVisibility(View.VISIBLE);
                toneLabel.setSelected(false);
                toneIndicator.setVisibility(View.INVISIBLE);
                faceLiftText.setSelected(false);
                faceLiftPoint.setVisibility(View.INVISIBLE);
                bigEyesLabel.setSelected(false);
                bigEyesIndicator.setVisibility(View.INVISIBLE);
                beautyPager.setCurrentItem(0);
            }
        });
        toneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                beautyLabel.setSelected(false);
                smoothIndicator.setVisibility(View.INVISIBLE);
                toneLabel.setSelected(true);
                toneIndicator.setVisibility(View.VISIBLE);
                faceLiftText.setSelected(false);
                faceLiftPoint.setVisibility(View.INVISIBLE);
                bigEyesLabel.setSelected(false);
                bigEyesIndicator.setVisibility(View.INVISIBLE);
                beautyPager.setCurrentItem(1);
            }
        });
        faceLiftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The face lift tab ignores clicks while CameraApplication.fullFrameEffectActive
                // is set. Scene and frame effects set that flag, as do downloaded effects whose id
                // contains "scenes" or "frame".
                if (!CameraApplication.fullFrameEffectActive) {
                    beautyLabel.setSelected(false);
                    smoothIndicator.setVisibility(View.INVISIBLE);
                    toneLabel.setSelected(false);
                    toneIndicator.setVisibility(View.INVISIBLE);
                    faceLiftText.setSelected(true);
                    faceLiftPoint.setVisibility(View.VISIBLE);
                    bigEyesLabel.setSelected(false);
                    bigEyesIndicator.setVisibility(View.INVISIBLE);
                    beautyPager.setCurrentItem(2);
                }
            }
        });
        bigEyesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The big eyes tab is blocked by the same full-frame flag.
                if (!CameraApplication.fullFrameEffectActive) {
                    beautyLabel.setSelected(false);
                    smoothIndicator.setVisibility(View.INVISIBLE);
                    toneLabel.setSelected(false);
                    toneIndicator.setVisibility(View.INVISIBLE);
                    faceLiftText.setSelected(false);
                    faceLiftPoint.setVisibility(View.INVISIBLE);
                    bigEyesLabel.setSelected(true);
                    bigEyesIndicator.setVisibility(View.VISIBLE);
                    beautyPager.setCurrentItem(3);
                }
            }
        });
        // Keeps the tab labels and points in step when the pager is swiped. Unlike the tab clicks,
        // this listener does not check fullFrameEffectActive.
        beautyPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public final void onPageSelected(int i) {
                switch (i) {
                    case 0:
                        beautyLabel.setSelected(true);
                        smoothIndicator.setVisibility(View.VISIBLE);
                        toneLabel.setSelected(false);
                        toneIndicator.setVisibility(View.INVISIBLE);
                        faceLiftText.setSelected(false);
                        faceLiftPoint.setVisibility(View.INVISIBLE);
                        bigEyesLabel.setSelected(false);
                        bigEyesIndicator.setVisibility(View.INVISIBLE);
                        return;
                    case 1:
                        beautyLabel.setSelected(false);
                        smoothIndicator.setVisibility(View.INVISIBLE);
                        toneLabel.setSelected(true);
                        toneIndicator.setVisibility(View.VISIBLE);
                        faceLiftText.setSelected(false);
                        faceLiftPoint.setVisibility(View.INVISIBLE);
                        bigEyesLabel.setSelected(false);
                        bigEyesIndicator.setVisibility(View.INVISIBLE);
                        return;
                    case 2:
                        beautyLabel.setSelected(false);
                        smoothIndicator.setVisibility(View.INVISIBLE);
                        toneLabel.setSelected(false);
                        toneIndicator.setVisibility(View.INVISIBLE);
                        faceLiftText.setSelected(true);
                        faceLiftPoint.setVisibility(View.VISIBLE);
                        bigEyesLabel.setSelected(false);
                        bigEyesIndicator.setVisibility(View.INVISIBLE);
                        return;
                    case 3:
                        beautyLabel.setSelected(false);
                        smoothIndicator.setVisibility(View.INVISIBLE);
                        toneLabel.setSelected(false);
                        toneIndicator.setVisibility(View.INVISIBLE);
                        faceLiftText.setSelected(false);
                        faceLiftPoint.setVisibility(View.INVISIBLE);
                        bigEyesLabel.setSelected(false);
                        bigEyesIndicator.setVisibility(View.VISIBLE);
                        return;
                    default:
                        return;
                }
            }

            @Override
            public final void onPageScrollStateChanged(int i) {
            }
        });

        // Every level cell shares the activity's onClick, which has to tell the cells apart by
        // view id.
        skinNoneLayout.setOnClickListener(this);
        smoothLevel1Text.setOnClickListener(this);
        smoothLevel2Text.setOnClickListener(this);
        smoothLevel3Text.setOnClickListener(this);
        smoothLevel4Text.setOnClickListener(this);
        smoothLevel5Text.setOnClickListener(this);
        toneNoneFrame.setOnClickListener(this);
        toneLevel1Text.setOnClickListener(this);
        toneLevel2Text.setOnClickListener(this);
        toneLevel3Text.setOnClickListener(this);
        toneLevel4Text.setOnClickListener(this);
        toneLevel5Text.setOnClickListener(this);
        faceLiftNoneLayout.setOnClickListener(this);
        faceliftLevel1Text.setOnClickListener(this);
        faceliftLevel2Text.setOnClickListener(this);
        faceliftLevel3Text.setOnClickListener(this);
        faceliftLevel4Text.setOnClickListener(this);
        faceliftLevel5Text.setOnClickListener(this);
        bigEyesNoneFrame.setOnClickListener(this);
        bigEyesLevel1Text.setOnClickListener(this);
        bigEyesLevel2Text.setOnClickListener(this);
        bigEyesLevel3Text.setOnClickListener(this);
        bigEyesLevel4Text.setOnClickListener(this);
        bigEyesLevel5Text.setOnClickListener(this);
        filterHintLayout = findViewById(R.id.goto_filter_first_item);
        // filterList is assigned a few lines below. A click can only arrive after this method
        // returns, and by then it is set.
        filterHintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                filterList.smoothScrollToPosition(0);
            }
        });
        filterList = (FilterRecyclerView) findViewById(R.id.filter_list);
        filterList.setHasFixedSize(true);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        filterList.setLayoutManager(linearLayoutManager);
        List<FilterType> filterTypes = new ArrayList<>();
        FilterType.values();
        // only the first 95 filter types are listed as built-in filters
        for (int i = 0; i < 95; i++) {
            filterTypes.add(FilterType.values()[i]);
        }
        filterPanel = new DownloadAdapter(this, filterTypes);
        filterList.setAdapter(filterPanel);
        filterList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
                try {
                    // A horizontal scroll of more than 5 px dismisses the guide once. Any
                    // exception thrown while refreshing is dropped.
                    if (Math.abs(i) > 5 && filterPanel.showGuide) {
                        filterPanel.showGuide = false;
                        filterPanel.notifyDataSetChanged();
                    }
                } catch (Exception ignored) {
                }
            }
        });
        filterPanel.setOnFilterChangeListener(new DownloadAdapter.OnFilterChangeListener() {
            @Override
            public final void onFilterChanged(int pos, FilterType filterType) {
                // The STORE entry switches to the online mix and leaves the current filter
                // untouched.
                if (filterType == FilterType.STORE) {
                    openFilterShop(MainMixActivity.this);
                    return;
                }
                String filterName = FilterNames.getName(filterType);
                if (filterName.equals("Oslo")) {
                }
                ActivePopupHelper.logEvent(MainMixActivity.this, "main_click_filters_para", FilterNames.getName(filterType));
                setPreviewPath(FilterNames.getName(filterType));
                if (FilterNames.isDownloaded(filterType)) {
                    // downloaded filters follow the 95 built-in ones and the custom filters
                    if (DownloadAdapter.favoriteNames.size() > 0) {
                        // Downloaded filters come after the 95 built-in entries and any custom
                        // filters, so the adapter position is shifted back by both to index the
                        // downloaded paths. With 3 custom filters, position 100 gives path index
                        // 100 - 95 - 3 = 2.
                        glRender.setFilter(filterPanel.getFilterPath(pos - 95 - DownloadAdapter.favoriteNames.size()), filterType);
                        currentFilterName = filterPanel.getFilterPath(pos - 95 - DownloadAdapter.favoriteNames.size());
                        currentFilterType = filterType;
                    } else {
                        // Without custom filters only the 95 built-ins are subtracted, so position
                        // 97 gives path index 2. This is the same result the branch above gives
                        // when the size is 0.
                        glRender.setFilter(filterPanel.getFilterPath(pos - 95), filterType);
                        currentFilterName = filterPanel.getFilterPath(pos - 95);
                        currentFilterType = filterType;
                    }
                } else {
                    // Built-in filters are applied by type alone, so the remembered name and type
                    // are kept only for downloaded filters.
                    glRender.setFilterType(filterType);
                    currentFilterName = null;
                    currentFilterType = null;
                }

                // NONE clears the filter state. The close button stays visible while an effect or
                // a beauty setting is still applied.
                if (filterType.equals(FilterType.NONE)) {
                    filterActive = false;
                    if (!effectApplied && !beautyActive) {
                        filterCloseButton.setVisibility(View.INVISIBLE);
                    }
                    filterContainer.setVisibility(View.INVISIBLE);
                    collageContainer.setVisibility(View.INVISIBLE);
                    filterButton.setImageResource(R.drawable.selector_filter);
                    currentFilterName = null;
                    currentFilterType = null;
                } else {
                    // Any real filter shows the filter overlay and the close button and
                    // re-evaluates HDR.
                    filterActive = true;
                    filterContainer.setVisibility(View.VISIBLE);
                    collageContainer.setVisibility(View.INVISIBLE);
                    filterButton.setImageResource(R.drawable.selector_filter_slt);
                    filterCloseButton.setVisibility(View.VISIBLE);
                    updateHdrState();
                }
            }

            @Override
            public final void onScrollTo(int pos) {
                RecyclerViewHelper.scrollToPosition(filterList, pos);
            }
        });
        stickerScroll = settingsScroll = (ScrollView) findViewById(R.id.effect_scrollview);
        subTabList = bottomRecycler = (RecyclerView) findViewById(R.id.effect_list);
        bottomRecycler.setHasFixedSize(true);
        effectLayoutManager = new CameraStaggeredGridLayoutManager(5) {
            @Override
            public final boolean canScrollVertically() {
                return false;
            }
        };
        bottomRecycler.setLayoutManager(effectLayoutManager);
        effectPanelAdapter = adBanner = new BannerPanel(this, EffectCatalog.localEffects);
        bottomRecycler.setAdapter(adBanner);
        adBanner.setOnEffectChangeListener(new BannerPanel.OnEffectChangeListener() {
            @Override
            public final void onEffectChanged(EffectItem effect) {
                // A null effect clears the current effect, restores the main controls and hides
                // every overlay.
                if (effect == null) {
                    clearEffects();
                    updateBeautyIndicator();
                    updateHdrState();
                    collageContainer.setVisibility(View.INVISIBLE);
                    filterContainer.setVisibility(View.INVISIBLE);
                    filterCloseButton.setVisibility(View.INVISIBLE);
                    // Which reset the local grid gets depends on the two modes checked here.
                    if (CameraApplication.isVideoMode || CameraApplication.isSecondVideoMode) {
                        adBanner.selectNone();
                    } else {
                        adBanner.clearSelection();
                    }
                    restoreMainControls();
                } else if (currentEffect == null || !currentEffect.equals(effect)) {
                    ActivePopupHelper.logEvent(MainMixActivity.this, "main_click_local_effect_para",
                            String.valueOf(EffectCatalog.localEffects.indexOf(effect)));
                    resetFaceliftOnly();
                    hideSeekBars();
                    collageContainer.setVisibility(View.VISIBLE);
                    filterContainer.setVisibility(View.INVISIBLE);
                    filterCloseButton.setVisibility(View.VISIBLE);
                    stickerButton.setImageResource(R.drawable.selector_sticker_slt);
                    updateHdrState();
                    disableTiltShift();
                    // Only effects other than the first local one run prepareNonDefaultEffect.
                    if (!effect.equals(EffectCatalog.localEffects.get(0))) {
                        prepareNonDefaultEffect();
                    }
                    resetFaceliftAndBigEyes();
                    applyEffect(effect);
                    // Clearing every other adapter keeps a single highlighted effect across all
                    // grids. Any new effect adapter has to be added to each of these lists.
                    effectAdapter.clearSelection();
                    colorController.clearSelection();
                    colorAdapter.clearSelection();
                    beautyController.clearSelection();
                    browEffectManager.clearSelection();
                    chinEffectManager.clearSelection();
                    categoryController.clearSelection();
                    // Local effects never count as full-frame. Clearing the flag re-enables the
                    // face lift and big eyes tabs.
                    CameraApplication.fullFrameEffectActive = false;
                    if (effect.id.equals("10012_2")) {
                    }
                } else {
                    clearEffects();
                    collageContainer.setVisibility(View.INVISIBLE);
                    filterCloseButton.setVisibility(View.INVISIBLE);
                    // The close button is hidden first and shown again if a filter or beauty
                    // setting remains, so it is visible exactly while something is still applied.
                    if (filterActive || beautyActive) {
                        filterCloseButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        effectList = (RecyclerView) findViewById(R.id.online_effect_list);
        effectList.setHasFixedSize(true);
        onlineLayoutManager = new CameraStaggeredGridLayoutManager(5) {
            @Override
            public final boolean canScrollVertically() {
                return false;
            }
        };
        effectList.setLayoutManager(onlineLayoutManager);
        effectAdapter = new DownloadTabPanel(this);
        effectList.setAdapter(effectAdapter);
        effectAdapter.setOnEffectChangeListener(new DownloadTabPanel.OnEffectChangeListener() {
            @Override
            public final void onEffectChanged(EffectInfo effect) {
                // Online effects are compared by id rather than by object, so a different object
                // with the same id toggles the effect off.
                if (currentEffect2 == null || !currentEffect2.id.equals(effect.id)) {
                    ActivePopupHelper.logEvent(MainMixActivity.this, "main_click_online_effect_para", effect.id);
                    resetFaceliftOnly();
                    hideSeekBars();
                    collageContainer.setVisibility(View.VISIBLE);
                    filterContainer.setVisibility(View.INVISIBLE);
                    applyEffect(effect);
                    filterCloseButton.setVisibility(View.VISIBLE);
                    updateHdrState();
                    disableTiltShift();
                    stickerButton.setImageResource(R.drawable.selector_sticker_slt);
                    adBanner.clearSelection();
                    colorController.clearSelection();
                    colorAdapter.clearSelection();
                    beautyController.clearSelection();
                    browEffectManager.clearSelection();
                    chinEffectManager.clearSelection();
                    categoryController.clearSelection();
                    resetFaceliftAndBigEyes();
                    // Online effects clear the full-frame flag, which re-enables face lift and big
                    // eyes.
                    CameraApplication.fullFrameEffectActive = false;
                } else {
                    clearEffects();
                    collageContainer.setVisibility(View.INVISIBLE);
                    filterCloseButton.setVisibility(View.INVISIBLE);
                    if (filterActive || beautyActive) {
                        filterCloseButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // The listeners above refer to colorController and to the adapters created after this
        // point. A selection can only reach a listener after this method returns, by which time
        // all of them exist.
        fxAdapter = colorController = new FxAdapter(this);
        colorController.setOnEffectChangeListener(new FxAdapter.OnEffectChangeListener() {
            @Override
            public final void onEffectChanged(EffectInfo effect) {
                if (currentEffect2 == null || !currentEffect2.id.equals(effect.id)) {
                    ActivePopupHelper.logEvent(MainMixActivity.this, "main_click_glasses_effect_para", effect.id);
                    resetFaceliftOnly();
                    hideSeekBars();
                    collageContainer.setVisibility(View.VISIBLE);
                    filterContainer.setVisibility(View.INVISIBLE);
                    applyEffect(effect);
                    filterCloseButton.setVisibility(View.VISIBLE);
                    updateHdrState();
                    disableTiltShift();
                    stickerButton.setImageResource(R.drawable.selector_sticker_slt);
                    adBanner.clearSelection();
                    effectAdapter.clearSelection();
                    colorAdapter.clearSelection();
                    beautyController.clearSelection();
                    browEffectManager.clearSelection();
                    chinEffectManager.clearSelection();
                    categoryController.clearSelection();
                    resetFaceliftAndBigEyes();
                    CameraApplication.fullFrameEffectActive = false;
                } else {
                    clearEffects();
                    collageContainer.setVisibility(View.INVISIBLE);
                    filterCloseButton.setVisibility(View.INVISIBLE);
                    if (filterActive || beautyActive) {
                        filterCloseButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        colorAdapter = new ColorAdapter(this);
        colorAdapter.setOnEffectChangeListener(new ColorAdapter.OnEffectChangeListener() {
            @Override
            public final void onEffectChanged(EffectInfo effect) {
                if (currentEffect2 == null || !currentEffect2.id.equals(effect.id)) {
                    ActivePopupHelper.logEvent(MainMixActivity.this, "main_click_scenes_effect_para", effect.id);
                    resetFaceliftOnly();
                    hideSeekBars();
                    collageContainer.setVisibility(View.VISIBLE);
                    filterContainer.setVisibility(View.INVISIBLE);
                    applyEffect(effect);
                    filterCloseButton.setVisibility(View.VISIBLE);
                    updateHdrState();
                    disableTiltShift();
                    // Only scene selections refresh effectPanelAdapter, so that field must be set
                    // before a scene effect can be picked.
                    effectPanelAdapter.notifyDataSetChanged();
                    stickerButton.setImageResource(R.drawable.selector_sticker_slt);
                    adBanner.clearSelection();
                    effectAdapter.clearSelection();
                    colorController.clearSelection();
                    beautyController.clearSelection();
                    browEffectManager.clearSelection();
                    chinEffectManager.clearSelection();
                    categoryController.clearSelection();
                    resetFaceliftAndBigEyes();
                    // Scene effects set the full-frame flag, which blocks the face lift and big
                    // eyes tabs.
                    CameraApplication.fullFrameEffectActive = true;
                } else {
                    clearEffects();
                    collageContainer.setVisibility(View.INVISIBLE);
                    filterCloseButton.setVisibility(View.INVISIBLE);
                    if (filterActive || beautyActive) {
                        filterCloseButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        borderAdapter = beautyController = new BorderAdapter(this);
        beautyController.setOnEffectChangeListener(new BorderAdapter.OnEffectChangeListener() {
            @Override
            public final void onEffectChanged(EffectInfo effect) {
                if (currentEffect2 == null || !currentEffect2.id.equals(effect.id)) {
                    ActivePopupHelper.logEvent(MainMixActivity.this, "main_click_frame_effect_para", effect.id);
                    resetFaceliftOnly();
                    hideSeekBars();
                    collageContainer.setVisibility(View.VISIBLE);
                    filterContainer.setVisibility(View.INVISIBLE);
                    applyEffect(effect);
                    filterCloseButton.setVisibility(View.VISIBLE);
                    updateHdrState();
                    disableTiltShift();
                    stickerButton.setImageResource(R.drawable.selector_sticker_slt);
                    adBanner.clearSelection();
                    effectAdapter.clearSelection();
                    colorController.clearSelection();
                    colorAdapter.clearSelection();
                    browEffectManager.clearSelection();
                    chinEffectManager.clearSelection();
                    categoryController.clearSelection();
                    resetFaceliftAndBigEyes();
                    // Frame effects also set the full-frame flag.
                    CameraApplication.fullFrameEffectActive = true;
                } else {
                    clearEffects();
                    collageContainer.setVisibility(View.INVISIBLE);
                    filterCloseButton.setVisibility(View.INVISIBLE);
                    if (filterActive || beautyActive) {
                        filterCloseButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        frameAdapter = browEffectManager = new FrameAdapter(this);
        browEffectManager.setOnEffectChangeListener(new FrameAdapter.OnEffectChangeListener() {
            @Override
            public final void onEffectChanged(EffectInfo effect) {
                if (currentEffect2 == null || !currentEffect2.id.equals(effect.id)) {
                    ActivePopupHelper.logEvent(MainMixActivity.this, "main_click_new_effect_para", effect.id);
                    resetFaceliftOnly();
                    hideSeekBars();
                    collageContainer.setVisibility(View.VISIBLE);
                    filterContainer.setVisibility(View.INVISIBLE);
                    applyEffect(effect);
                    filterCloseButton.setVisibility(View.VISIBLE);
                    updateHdrState();
                    disableTiltShift();
                    stickerButton.setImageResource(R.drawable.selector_sticker_slt);
                    adBanner.clearSelection();
                    effectAdapter.clearSelection();
                    colorController.clearSelection();
                    colorAdapter.clearSelection();
                    beautyController.clearSelection();
                    chinEffectManager.clearSelection();
                    categoryController.clearSelection();
                    // New effects leave fullFrameEffectActive as it was.
                    resetFaceliftAndBigEyes();
                } else {
                    clearEffects();
                    collageContainer.setVisibility(View.INVISIBLE);
                    filterCloseButton.setVisibility(View.INVISIBLE);
                    if (filterActive || beautyActive) {
                        filterCloseButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        chinEffectManager = new com.camera.mi9.function.main.effect.ChinPanel(this);
        chinEffectManager.setOnEffectChangeListener(new com.camera.mi9.function.main.effect.ChinPanel.OnEffectChangeListener() {
            @Override
            public final void onEffectChanged(EffectInfo effect) {
                if (currentEffect2 == null || !currentEffect2.id.equals(effect.id)) {
                    ActivePopupHelper.logEvent(MainMixActivity.this, "main_click_summer_effect_para", effect.id);
                    resetFaceliftOnly();
                    hideSeekBars();
                    collageContainer.setVisibility(View.VISIBLE);
                    filterContainer.setVisibility(View.INVISIBLE);
                    applyEffect(effect);
                    filterCloseButton.setVisibility(View.VISIBLE);
                    updateHdrState();
                    disableTiltShift();
                    stickerButton.setImageResource(R.drawable.selector_sticker_slt);
                    adBanner.clearSelection();
                    effectAdapter.clearSelection();
                    colorController.clearSelection();
                    colorAdapter.clearSelection();
                    beautyController.clearSelection();
                    browEffectManager.clearSelection();
                    categoryController.clearSelection();
                    // Summer effects also leave fullFrameEffectActive unchanged.
                    resetFaceliftAndBigEyes();
                } else {
                    clearEffects();
                    collageContainer.setVisibility(View.INVISIBLE);
                    filterCloseButton.setVisibility(View.INVISIBLE);
                    if (filterActive || beautyActive) {
                        filterCloseButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        categoryController = new CategoryController(this, downloadNames);
        categoryController.setOnEffectChangeListener(new CategoryController.OnEffectChangeListener() {
            @Override
            public final void onEffectChanged(EffectInfo effect) {
                if (currentEffect2 == null || !currentEffect2.id.equals(effect.id)) {
                    ActivePopupHelper.logEvent(MainMixActivity.this, "main_click_download_effect_para", effect.id);
                    resetFaceliftOnly();
                    hideSeekBars();
                    collageContainer.setVisibility(View.VISIBLE);
                    filterContainer.setVisibility(View.INVISIBLE);
                    applyEffect(effect);
                    filterCloseButton.setVisibility(View.VISIBLE);
                    updateHdrState();
                    disableTiltShift();
                    stickerButton.setImageResource(R.drawable.selector_sticker_slt);
                    adBanner.clearSelection();
                    effectAdapter.clearSelection();
                    colorController.clearSelection();
                    colorAdapter.clearSelection();
                    beautyController.clearSelection();
                    browEffectManager.clearSelection();
                    chinEffectManager.clearSelection();
                    resetFaceliftAndBigEyes();
                    // A downloaded effect counts as full-frame only if its id contains "scenes" or
                    // "frame". Otherwise the flag keeps its previous value.
                    if (effect.id.contains("scenes") || effect.id.contains("frame")) {
                        CameraApplication.fullFrameEffectActive = true;
                    }
                } else {
                    clearEffects();
                    collageContainer.setVisibility(View.INVISIBLE);
                    filterCloseButton.setVisibility(View.INVISIBLE);
                    if (filterActive || beautyActive) {
                        filterCloseButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        stickerList = (RecyclerView) findViewById(R.id.sticker_list);
        stickerList.setHasFixedSize(true);
        stickerLayoutManager = new CameraStaggeredGridLayoutManager(5);
        final ArrayList<String> watermarkPaths = new ArrayList<>();
        // Watermark stickers come from the bundled assets. On an IOException the list stays empty
        // and the grid shows nothing. Click positions index into this list.
        String watermarkDir = "stickers" + File.separator + "watermark";
        try {
            for (String name : getAssets().list(watermarkDir)) {
                watermarkPaths.add(watermarkDir + File.separator + name);
            }
        } catch (IOException ignored) {
        }
        stickerAdapter = new StickerAdapter(this, watermarkPaths);
        // assetMode tells the click handler whether to read watermarkPaths from assets or
        // filePaths from disk. Tab 7 sets it, and folder tabs clear it.
        stickerAdapter.assetMode = true;
        stickerList.setAdapter(stickerAdapter);
        stickerList.setLayoutManager(stickerLayoutManager);
        stickerAdapter.setOnItemClickListener(new StickerAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(int position) {
                if (stickerAdapter.assetMode) {
                    ActivePopupHelper.logEvent(MainMixActivity.this, "main_click_stamp_effect_para",
                            String.valueOf(position));
                    // The sticker view is shown even if decoding then fails.
                    StickerView view = findViewById(R.id.sticker_view);
                    view.setVisibility(View.VISIBLE);
                    AssetManager assets = getAssets();
                    Bitmap bitmap = null;
                    try {
                        InputStream stream = assets.open(watermarkPaths.get(position));
                        bitmap = BitmapFactory.decodeStream(stream);
                        stream.close();
                    } catch (IOException ignored) {
                    }
                    // decodeStream returns null for undecodable data, and in that case nothing is
                    // added.
                    if (bitmap != null) {
                        view.addSticker(bitmap);
                    }
                    return;
                }
                if (stickerTabAdapter != null) {
                    if (stickerTabAdapter.emojiTab) {
                        ActivePopupHelper.logEvent(MainMixActivity.this, "main_click_emoji_effect_para",
                                String.valueOf(position));
                    } else {
                        ActivePopupHelper.logEvent(MainMixActivity.this, "main_click_heart_effect_para",
                                String.valueOf(position));
                    }
                }
                StickerView view = findViewById(R.id.sticker_view);
                view.setVisibility(View.VISIBLE);
                ArrayList<String> paths = stickerAdapter.filePaths;
                // The position is checked against the current file list before it is used, since
                // the list may have been cleared or refilled.
                if (paths.size() > 0 && paths.size() > position) {
                    Bitmap bitmap = BitmapFactory.decodeFile(paths.get(position));
                    if (bitmap != null) {
                        view.addSticker(bitmap);
                    }
                }
            }

            @Override
            public final void onClearClick() {
                stickerView.clearStickers();
            }
        });
        bottomRecycler2 = tabList = stickerTabList = (RecyclerView) findViewById(R.id.sticker_tab_list);
        stickerTabList.setHasFixedSize(true);
        stickerTabAdapter = new StickerTabAdapter(this);
        tabLayoutManager = new LinearLayoutManager(this);
        tabLayoutManager.setOrientation(0);
        stickerTabList.setLayoutManager(tabLayoutManager);
        stickerTabList.setHasFixedSize(true);
        stickerTabList.setAdapter(stickerTabAdapter);
        // The sticker tabs 7 to 9 (bundled pictures, or a downloaded folder's) show in the tab
        // listener's sticker grid, on whichever path the tab is chosen; then the emoji category list.
        effectList2 = imageStickerList = stickerList;
        stickerImageAdapter = bottomPanel = stickerAdapter;
        emojiAdapter = new EmojiAdapter(this);
        stickerTabAdapter.setOnItemClickListener(new StickerTabAdapter.OnTabClickListener() {
            @Override
            public final void onTabClick(int tab, String folderPath) {
                // Once a folder tab has run, stickerAdapter.filePaths is this same list object,
                // because it is assigned, not copied. Clearing it here therefore empties the
                // adapter's data on every tab click, effect tabs included, until a folder tab
                // fills it again.
                stickerPaths.clear();
                if (tab == 0) {
                    downloadNames.clear();
                    // The first cell is always "delete", so downloaded names start at index 1. The
                    // index passed to setSelected below counts that cell.
                    downloadNames.add("delete");
                    File file = new File(EffectPaths.downloadDir());
                    if (file.exists() && file.isDirectory()) {
                        // Names keep the order listFiles returns, and the platform does not sort
                        // it.
                        File[] files = file.listFiles();
                        if (files.length > 0) {
                            for (int i = 0; i < files.length; i++) {
                                downloadNames.add(files[i].getName());
                            }
                        }
                    }
                    // pad the grid with empty cells up to 20 items
                    if (downloadNames.size() < 20) {
                        int missing = 20 - downloadNames.size();
                        for (int i = 0; i < missing; i++) {
                            downloadNames.add("null");
                        }
                    }
                    categoryController.setData(downloadNames);
                    settingsScroll.setVisibility(View.VISIBLE);
                    // Effect tabs other than 1 hide the local grid with GONE so it takes no space
                    // in the scroll view. Tab 1 shows the local grid above the online list.
                    bottomRecycler.setVisibility(View.GONE);
                    effectList.setVisibility(View.VISIBLE);
                    filterList.setVisibility(View.INVISIBLE);
                    stickerList.setVisibility(View.INVISIBLE);
                    stickerTabList.setVisibility(View.VISIBLE);
                    effectList.setAdapter(categoryController);
                    if (effectApplied) {
                        try {
                            for (int i = 0; i < downloadNames.size(); i++) {
                                // The first name that contains the current effect id is the one
                                // selected.
                                if (currentEffect2 != null && downloadNames.get(i).contains(currentEffect2.id)) {
                                    categoryController.setSelected(i);
                                    // Returning here skips the stickerAdapter.resetSelection()
                                    // call at the end of this method. The same applies to every
                                    // early return in tabs 2 to 6.
                                    return;
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                } else if (tab == 1) {
                    settingsScroll.setVisibility(View.VISIBLE);
                    bottomRecycler.setVisibility(View.VISIBLE);
                    effectList.setVisibility(View.VISIBLE);
                    filterList.setVisibility(View.INVISIBLE);
                    stickerList.setVisibility(View.INVISIBLE);
                    stickerTabList.setVisibility(View.VISIBLE);
                    effectList.setAdapter(effectAdapter);
                } else if (tab == 2) {
                    settingsScroll.setVisibility(View.VISIBLE);
                    bottomRecycler.setVisibility(View.GONE);
                    effectList.setVisibility(View.VISIBLE);
                    filterList.setVisibility(View.INVISIBLE);
                    stickerList.setVisibility(View.INVISIBLE);
                    stickerTabList.setVisibility(View.VISIBLE);
                    effectList.setAdapter(browEffectManager);
                    // The adapter gets data only once all four parallel lists have reached
                    // newEffectCount. Until then it keeps its previous data, and no selection is
                    // restored.
                    if (OnlineEffectLists.newEffectUrls.size() == OnlineEffectLists.newEffectCount
                            && OnlineEffectLists.newEffectIconUrls.size() == OnlineEffectLists.newEffectCount
                            && OnlineEffectLists.newEffectTitles.size() == OnlineEffectLists.newEffectCount
                            && OnlineEffectLists.newEffectTags.size() == OnlineEffectLists.newEffectCount) {
                        browEffectManager.setData(OnlineEffectLists.newEffectUrls,
                                OnlineEffectLists.newEffectIconUrls, OnlineEffectLists.newEffectTitles,
                                OnlineEffectLists.newEffectTags);
                        if (effectApplied) {
                            try {
                                for (int i = 0; i < OnlineEffectLists.newEffectUrls.size(); i++) {
                                    // The file name taken from each URL is matched against the
                                    // current effect id, so an applied online effect is
                                    // highlighted again when its tab is reopened.
                                    String name = FileNameUtil.fromUrl(OnlineEffectLists.newEffectUrls.get(i));
                                    if (name != null && currentEffect2 != null && name.contains(currentEffect2.id)) {
                                        browEffectManager.setSelected(i);
                                        return;
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                } else if (tab == 3) {
                    settingsScroll.setVisibility(View.VISIBLE);
                    bottomRecycler.setVisibility(View.GONE);
                    effectList.setVisibility(View.VISIBLE);
                    filterList.setVisibility(View.INVISIBLE);
                    stickerList.setVisibility(View.INVISIBLE);
                    stickerTabList.setVisibility(View.VISIBLE);
                    effectList.setAdapter(chinEffectManager);
                    // Summer data is pushed only when both URL lists have reached summerCount.
                    // Otherwise the adapter keeps its previous data.
                    if (OnlineEffectLists.summerUrls.size() == OnlineEffectLists.summerCount
                            && OnlineEffectLists.summerIconUrls.size() == OnlineEffectLists.summerCount) {
                        chinEffectManager.setData(OnlineEffectLists.summerUrls, OnlineEffectLists.summerIconUrls);
                        if (effectApplied) {
                            try {
                                for (int i = 0; i < OnlineEffectLists.summerUrls.size(); i++) {
                                    String name = FileNameUtil.fromUrl(OnlineEffectLists.summerUrls.get(i));
                                    if (name != null && currentEffect2 != null && name.contains(currentEffect2.id)) {
                                        chinEffectManager.setSelected(i);
                                        return;
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                } else if (tab == 4) {
                    settingsScroll.setVisibility(View.VISIBLE);
                    bottomRecycler.setVisibility(View.GONE);
                    effectList.setVisibility(View.VISIBLE);
                    filterList.setVisibility(View.INVISIBLE);
                    stickerList.setVisibility(View.INVISIBLE);
                    stickerTabList.setVisibility(View.VISIBLE);
                    effectList.setAdapter(colorController);
                    // Glasses data is pushed only when both lists have reached glassesCount.
                    if (OnlineEffectLists.glassesUrls.size() == OnlineEffectLists.glassesCount
                            && OnlineEffectLists.glassesIconUrls.size() == OnlineEffectLists.glassesCount) {
                        colorController.setData(OnlineEffectLists.glassesUrls, OnlineEffectLists.glassesIconUrls);
                        if (effectApplied) {
                            try {
                                for (int i = 0; i < OnlineEffectLists.glassesUrls.size(); i++) {
                                    String name = FileNameUtil.fromUrl(OnlineEffectLists.glassesUrls.get(i));
                                    if (name != null && currentEffect2 != null && name.contains(currentEffect2.id)) {
                                        colorController.setSelected(i);
                                        return;
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                } else if (tab == 5) {
                    settingsScroll.setVisibility(View.VISIBLE);
                    bottomRecycler.setVisibility(View.GONE);
                    effectList.setVisibility(View.VISIBLE);
                    filterList.setVisibility(View.INVISIBLE);
                    stickerList.setVisibility(View.INVISIBLE);
                    stickerTabList.setVisibility(View.VISIBLE);
                    effectList.setAdapter(colorAdapter);
                    // Scene data is pushed only when both lists have reached sceneCount.
                    if (OnlineEffectLists.sceneUrls.size() == OnlineEffectLists.sceneCount
                            && OnlineEffectLists.sceneIconUrls.size() == OnlineEffectLists.sceneCount) {
                        colorAdapter.setData(OnlineEffectLists.sceneUrls, OnlineEffectLists.sceneIconUrls);
                        if (effectApplied) {
                            try {
                                for (int i = 0; i < OnlineEffectLists.sceneUrls.size(); i++) {
                                    String name = FileNameUtil.fromUrl(OnlineEffectLists.sceneUrls.get(i));
                                    if (name != null && currentEffect2 != null && name.contains(currentEffect2.id)) {
                                        colorAdapter.setSelected(i);
                                        return;
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                } else if (tab == 6) {
                    settingsScroll.setVisibility(View.VISIBLE);
                    bottomRecycler.setVisibility(View.GONE);
                    effectList.setVisibility(View.VISIBLE);
                    filterList.setVisibility(View.INVISIBLE);
                    stickerList.setVisibility(View.INVISIBLE);
                    stickerTabList.setVisibility(View.VISIBLE);
                    effectList.setAdapter(beautyController);
                    // Frame data is pushed only when both lists have reached frameCount.
                    if (OnlineEffectLists.frameUrls.size() == OnlineEffectLists.frameCount
                            && OnlineEffectLists.frameIconUrls.size() == OnlineEffectLists.frameCount) {
                        beautyController.setData(OnlineEffectLists.frameUrls, OnlineEffectLists.frameIconUrls);
                        if (effectApplied) {
                            try {
                                for (int i = 0; i < OnlineEffectLists.frameUrls.size(); i++) {
                                    String name = FileNameUtil.fromUrl(OnlineEffectLists.frameUrls.get(i));
                                    if (name != null && currentEffect2 != null && name.contains(currentEffect2.id)) {
                                        beautyController.setSelected(i);
                                        return;
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                } else if (tab == 7) {
                    // Tab 7 switches the sticker grid back to the bundled watermark assets.
                    stickerAdapter.assetMode = true;
                    stickerAdapter.notifyDataSetChanged();
                    stickerList.setVisibility(View.VISIBLE);
                    settingsScroll.setVisibility(View.INVISIBLE);
                    bottomRecycler.setVisibility(View.INVISIBLE);
                    effectList.setVisibility(View.INVISIBLE);
                } else {
                    // sticker tabs backed by a folder on disk
                    stickerList.setVisibility(View.VISIBLE);
                    settingsScroll.setVisibility(View.INVISIBLE);
                    bottomRecycler.setVisibility(View.INVISIBLE);
                    effectList.setVisibility(View.INVISIBLE);
                    // Folder tabs list the files in listFiles order and make that list the
                    // adapter's data.
                    currentFolder = new File(folderPath);
                    if (currentFolder != null && currentFolder.exists() && currentFolder.isDirectory()) {
                        File[] files = currentFolder.listFiles();
                        if (files.length > 0) {
                            for (File stickerFile : files) {
                                String absolutePath = stickerFile.getAbsolutePath();
                                stickerPaths.add(absolutePath);
                            }
                        }
                    }
                    stickerAdapter.assetMode = false;
                    stickerAdapter.filePaths = stickerPaths;
                    stickerAdapter.notifyDataSetChanged();
                }
                // This is reached by every tab unless an early return above has restored an effect
                // selection.
                stickerAdapter.resetSelection();
            }
        });
    }

    public static MainMixActivity getInstance() {
        return instance;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 with result code 1 is handled. data must then be non-null and carry
        // an "apply_filter" extra.
        if (resultCode == 1 && 3 == requestCode) {
            // The selection state in DownloadAdapter is static and shared. It is cleared before
            // the returned filter is applied.
            if (DownloadAdapter.selectedItems.size() > 0) {
                DownloadAdapter.selectedItems.clear();
                DownloadAdapter.selectedNames.clear();
                DownloadAdapter.selectedCount = 0;
            }
            int filterIndex = filterPanel.findPosition(data.getStringExtra("apply_filter"));
            filterPanel.reset();
            filterPanel.select(filterIndex);
            filterPanel.notifyDataSetChanged();
            filterList.smoothScrollToPosition(filterIndex);
            // The name lookup takes the position minus 95 while the type lookup takes the position
            // itself. The two fields set below repeat this exact pair, so change all of them
            // together or the renderer and the stored filter will disagree.
            glRender.setFilter(filterPanel.getFilterName(filterIndex - 95), filterPanel.getFilterType(filterIndex));
            currentFilterName = filterPanel.getFilterName(filterIndex - 95);
            currentFilterType = filterPanel.getFilterType(filterIndex);
            filterActive = true;
            filterContainer.setVisibility(View.VISIBLE);
            collageContainer.setVisibility(View.INVISIBLE);
            filterButton.setImageResource(R.drawable.selector_filter_slt);
            filterCloseButton.setVisibility(View.VISIBLE);
            updateHdrState();
        }
    }

    private void setSceneMode(int brightnessLevel) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Maps a 0..255 level onto the 0.0..1.0 window brightness; 128 gives about 0.50.
        float brightness = (float) brightnessLevel / 255.0f;
        lp.screenBrightness = brightness;
        window.setAttributes(lp);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Both low-memory levels request a collection; other levels only reach super.
        if (level == TRIM_MEMORY_RUNNING_LOW) {
            System.gc();
            return;
        }
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            System.gc();
        }
    }

    public final boolean isSeekBarVisible() {
        return exposureSeekBar != null && exposureSeekBar.getVisibility() == View.VISIBLE;
    }

    public final void hideSeekBars() {
        if (exposureSeekBar != null) {
            exposureSeekBar.setVisibility(View.INVISIBLE);
        }

        if (exposureLowIcon != null) {
            exposureLowIcon.setVisibility(View.INVISIBLE);
        }
        if (bottomImage != null) {
            bottomImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if (idleHandler != null) {
            // Any touch or key drops the pending message 273 and restarts the idle clock.
            idleHandler.removeMessages(273);
        }
        lastActivityTime = System.currentTimeMillis();
    }

    @Override
    public final void onPurchasesUpdated(List<com.android.billingclient.api.Purchase> purchases) {
        // A null list and an empty list are treated alike: both flags are cleared.
        if (purchases != null) {
            if (purchases.size() <= 0) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_prime_month", false).apply();
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_remove_ad", false).apply();
                return;
            }
            // Inside this loop flags are only ever set to true. A non-empty list that lacks one
            // product leaves that product's flag as it was; only a null or empty list clears both.
            for (int i = 0; i < purchases.size(); i++) {
                com.android.billingclient.api.Purchase p = purchases.get(i);
                if (TextUtils.equals(p.getSku(), "com.galaxyx.vip.yearly")) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_prime_month", true).apply();
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_the_app_had_show_ad", true).apply();
                    // Either adapter may still be null here, so each is refreshed only if present.
                    if (filterPanel != null) {
                        filterPanel.notifyDataSetChanged();
                    }
                    if (adBanner != null) {
                        adBanner.notifyDataSetChanged();
                    }
                } else if (TextUtils.equals(p.getSku(), "com.camera.mi9.payfinal")) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_remove_ad", true).apply();
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_the_app_had_show_ad", true).apply();
                    if (filterPanel != null) {
                        filterPanel.notifyDataSetChanged();
                    }
                    if (adBanner != null) {
                        adBanner.notifyDataSetChanged();
                    }
                }
            }
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_prime_month", false).apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_remove_ad", false).apply();
    }

    /**
     * Both steps are needed: cancelling the Timer stops future runs, and removing message 274
     * drops any run that was already posted before the cancel.
     */
    final void cancelTimers() {
        if (focusTimer != null) {
            focusTimer.cancel();
            focusTimer = null;
        }
        if (uiHandler != null) {
            uiHandler.removeMessages(274);
        }
    }

    final void resetProgressRing() {
        progressCount = 0;
        if (progressRing != null) {
            // Zero duration snaps the scale back at once, so the ring is hidden at its normal
            // size.
            progressRing.animate().scaleX(1.0f).scaleY(1.0f).setDuration(0L).start();
            progressRing.setProgress(0);
            progressRing.setVisibility(View.INVISIBLE);
        }
    }

    final void hideCountdownText() {
        if (countdownText != null) {
            countdownText.setVisibility(View.GONE);
        }
    }

    private int getScreenBrightness() {
        ContentResolver resolver = getContentResolver();
        int brightness = 0;
        try {
            // Returns 0 when the setting is not found.
            brightness = Settings.System.getInt(resolver, "screen_brightness");
        } catch (Settings.SettingNotFoundException e) {
        }
        return brightness;
    }

    private void resetScreenBrightness() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Forces full brightness for this window rather than handing control back to the system
        // setting.
        lp.screenBrightness = 1.0f;
        window.setAttributes(lp);
    }

    final void requestCameraPermissions() {
        try {
            PermissionUtils utils = PermissionUtils.permissionGroup(com.blankj.utilcode.constant.PermissionConstants.CAMERA,
                    com.blankj.utilcode.constant.PermissionConstants.STORAGE);
            utils.rationale(new PermissionUtils.OnRationaleListener() {
                @Override
                public final void rationale(com.blankj.utilcode.util.UtilsTransActivity transActivity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                    // The rationale step always continues the request at once, without showing an
                    // explanation.
                    shouldRequest.again(true);
                }
            });
            utils.callback(new PermissionUtils.FullCallback() {
                @Override
                public final void onGranted(List<String> permissionsGranted) {
                }

                @Override
                public final void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    // If any permission was denied forever, a dialog is shown. Otherwise, with
                    // every denial still askable, the activity finishes.
                    if (!permissionsDeniedForever.isEmpty()) {
                        Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                        if (activity != null) {
                            new AlertDialog.Builder(activity)
                                    .setCancelable(false)
                                    .setMessage(R.string.camera_permission_denied_forever_message)
                                    .setPositiveButton(android.R.string.ok, new CameraOkListener())
                                    .setNegativeButton(android.R.string.cancel, new CameraCancelListener(activity))
                                    .create()
                                    .show();
                        }
                        return;
                    }
                    try {
                        MainMixActivity.this.finish();
                    } catch (Exception ignored) {
                    }
                }
            });
            utils.theme(new PermissionUtils.ThemeCallback() {
                @Override
                public final void onActivityCreate(Activity activity) {
                    com.blankj.utilcode.util.ScreenUtils.setFullScreen(activity);
                }
            });
            utils.request();
        } catch (Exception ignored) {
            try {
                ToastUtil.makeText(this, R.string.camera_permission_denied_forever_message).show();
            } catch (Exception ignoredToast) {
            }
        }
    }

    final void requestMicrophonePermission() {
        try {
            PermissionUtils utils = PermissionUtils.permissionGroup(com.blankj.utilcode.constant.PermissionConstants.MICROPHONE);
            utils.rationale(new PermissionUtils.OnRationaleListener() {
                @Override
                public final void rationale(com.blankj.utilcode.util.UtilsTransActivity transActivity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                    shouldRequest.again(true);
                }
            });
            utils.callback(new PermissionUtils.FullCallback() {
                @Override
                public final void onGranted(List<String> permissionsGranted) {
                }

                @Override
                public final void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    // Unlike the camera request, a plain denial here leaves the activity running.
                    if (!permissionsDeniedForever.isEmpty()) {
                        Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                        if (activity != null) {
                            new AlertDialog.Builder(activity)
                                    .setCancelable(false)
                                    .setMessage(R.string.microphone_permission_denied_forever_message)
                                    .setPositiveButton(android.R.string.ok, new MicrophoneOkListener())
                                    .setNegativeButton(android.R.string.cancel, new MicrophoneCancelListener())
                                    .create()
                                    .show();
                        }
                    }
                }
            });
            utils.theme(new PermissionUtils.ThemeCallback() {
                @Override
                public final void onActivityCreate(Activity activity) {
                    com.blankj.utilcode.util.ScreenUtils.setFullScreen(activity);
                }
            });
            utils.request();
        } catch (Exception ignored) {
            try {
                ToastUtil.makeText(this, R.string.microphone_permission_denied_forever_message).show();
            } catch (Exception ignoredToast) {
            }
        }
    }

    /**
     * Static and with no fallback toast: failures are silent.
     */
    public static void requestLocationPermission() {
        try {
            PermissionUtils utils = PermissionUtils.permissionGroup(com.blankj.utilcode.constant.PermissionConstants.LOCATION);
            utils.rationale(new PermissionUtils.OnRationaleListener() {
                @Override
                public final void rationale(com.blankj.utilcode.util.UtilsTransActivity transActivity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                    shouldRequest.again(true);
                }
            });
            utils.callback(new PermissionUtils.FullCallback() {
                @Override
                public final void onGranted(List<String> permissionsGranted) {
                }

                @Override
                public final void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    if (!permissionsDeniedForever.isEmpty()) {
                        Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                        if (activity != null) {
                            new AlertDialog.Builder(activity)
                                    .setCancelable(false)
                                    .setMessage(R.string.location_permission_denied_forever_message)
                                    .setPositiveButton(android.R.string.ok, new LocationOkListener())
                                    .setNegativeButton(android.R.string.cancel, new LocationCancelListener())
                                    .create()
                                    .show();
                        }
                    }
                }
            });
            utils.theme(new PermissionUtils.ThemeCallback() {
                @Override
                public final void onActivityCreate(Activity activity) {
                    com.blankj.utilcode.util.ScreenUtils.setFullScreen(activity);
                }
            });
            utils.request();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null) {
            return;
        }
        // Low-pass filter the accelerometer values to isolate gravity
        for (int i = 0; i < 3; i++) {
            // Exponential low-pass: each event keeps 80% of the old estimate and takes about 20%
            // of the new reading. A step from 0 to 10 gives 2.0 after one event and about 3.6
            // after two. The array starts at zero, so early events under-report gravity.
            gravity[i] = gravity[i] * 0.8F + event.values[i] * 0.19999999F;
        }
        double gx = gravity[0];
        double gy = gravity[1];
        double gz = gravity[2];
        double magnitude = Math.sqrt(gx * gx + gy * gy + gz * gz);
        // A near-zero magnitude would make the asin argument undefined. Such events fall through
        // and mark the level as invalid.
        if (magnitude > 1e-08) {
            pitchDeg = Math.asin(-gz / magnitude) * 180.0 / 3.141592653589793;
            // Roll is only meaningful while the device is not lying close to flat
            if (!(Math.abs(pitchDeg) > 70.0)) {
                isLevelValid = true;
                // atan2 returns -180..180 degrees; negatives are shifted into 0..360. For example,
                // -gx = -1 and gy = 0 gives -90, stored as 270.
                rollDeg = Math.atan2(-gx, gy) * 180.0 / 3.141592653589793;
                if (rollDeg < -0.0) {
                    rollDeg += 360.0;
                }
                if (isLevelValid) {
                    azimuth = rollDeg;
                    // zoomLevel keeps the raw roll in 0..360, before the overlay offset is
                    // subtracted.
                    zoomLevel = azimuth;
                    // overlayController must be set before sensor events arrive.
                    azimuth = azimuth - overlayController.angleOffset;
                    // Wrap into the range -180..180
                    if (azimuth < -180.0) {
                        azimuth += 360.0;
                        return;
                    }
                    if (azimuth > 180.0) {
                        azimuth -= 360.0;
                    }
                }
                return;
            }
        }
        // Reached when the magnitude is near zero or the pitch is beyond 70 degrees either way.
        // rollDeg and azimuth keep their last values.
        isLevelValid = false;
    }

    static void prepareCameraViews(MainMixActivity activity) {
        // The static pause and save flags are reset before the camera reopens.
        isPaused = false;
        isSaveInProgress = false;
        if (activity.switchCameraButton != null) {
            activity.switchCameraButton.setImageResource(R.drawable.selector_switch_camera);
        }
        if (IndicatorState.getCameraIndex() == 0) {
            try {
                if (activity.glRender.flashEnabled) {
                    activity.flashButton2.setImageResource(R.drawable.ic_flash_off);
                }
            } catch (Exception ignored) {
            }
        }
        // The save folder is created only on the first run. The flag is cleared even if mkdirs
        // fails.
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("first_create_folder", true)) {
            File file = new File(ActivityStateUtil.resolveSaveDir(activity.settingsStore.getSaveLocation()).getAbsolutePath());
            if (!file.exists()) {
                file.mkdirs();
            }
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("first_create_folder", false)
                    .apply();
        }
        activity.resetFocusButtons();
        ((RelativeLayout) activity.findViewById(R.id.pro_mode)).animate().alpha(0.0F).setDuration(0L).start();
        activity.bottomBar2.animate().alpha(0.0F).setDuration(0L).start();
        activity.controlsBar.animate().alpha(0.0F).setDuration(0L).start();
        if (activity.maskView == null) {
            activity.maskView = (FrameLayout) activity.findViewById(R.id.mask_view);
        }
        // The camera callback is registered last, after the views it touches are reset.
        activity.glRender.setCameraCallback(new CameraOpenedCallback(activity));
    }

    static void initRegion() {
        try {
            String country = Locale.getDefault().getCountry();
            if (country != null) {
                RegionUtil.countryCode = country;
                if (country.equals("CN")) {
                    RegionUtil.isChina = true;
                    return;
                }
                RegionUtil.isChina = false;
                return;
            }
            // A null country sets the code to "CN" but leaves isChina unchanged.
            RegionUtil.countryCode = "CN";
        } catch (Exception ignored) {
        }
    }

    static void checkCameraApiSupportOnce(MainMixActivity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Runs once per install; the flag is cleared after the check has run.
        if (prefs.getBoolean("preference_send_support_camera_api_info", true)) {
            activity.supportsFullHardwareLevel();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("preference_send_support_camera_api_info", false);
            editor.apply();
        }
    }

    static void toggleHdr(MainMixActivity activity) {
        // HDR needs all three: no photo timer, HDR support, and a camera index other than 0.
        // Otherwise a toast may appear below.
        if (!activity.cancelPhotoTimer && activity.isHdrSupported() && IndicatorState.getCameraIndex() != 0) {
            // Index 1 of settingStates holds the HDR state. "hdr_off" switches it on here; any
            // other value goes to updateHdrState instead.
            if (activity.settingStates.get(1).equals("hdr_off")) {
                // HDR cannot be combined with the other effects, so turn them off first
                activity.prepareForHdr();
                if (activity.isVignetteOn()) {
                    activity.disableVignette();
                }
                if (activity.isTiltLineShiftMode() && IndicatorState.getCameraIndex() != 0) {
                    activity.disableTiltShift();
                }
                if (activity.isTiltShiftOn() && IndicatorState.getCameraIndex() != 0) {
                    activity.disableTiltShift();
                }
                if (activity.isCountdownEnabled) {
                    activity.disableNoiseReduction();
                }
                if (activity.foodModeActive && IndicatorState.getCameraIndex() != 0) {
                    activity.disableFoodMode();
                }
                activity.hideFoodMode();
                if (activity.beautyActive) {
                    activity.selectTab(0);
                }
                if (activity.lastPosition != 0) {
                    activity.glRender.setToneLevel(0);
                    activity.lastPosition = 0;
                }
                if (activity.burstMode) {
                    activity.restoreMainControls();
                }
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                // The first-use dialog is shown once. The flag is written even if show() throws,
                // so a failed show is not retried.
                if (prefs.getBoolean("preference_first_use_hdr", true)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(activity.getResources().getString(R.string.hdr_dialog_title));
                    builder.setMessage(activity.getResources().getString(R.string.hdr_dialog_message));
                    builder.setPositiveButton(activity.getResources().getString(R.string.hdr_dialog_positive), null);
                    AlertDialog dialog = builder.create();
                    dialog.setOnShowListener(new HdrDialogShowListener(activity, dialog));
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    try {
                        dialog.show();
                    } catch (Exception ignored) {
                    }
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("preference_first_use_hdr", false);
                    editor.apply();
                }
                // The state is switched only after the conflicting modes are turned off. The
                // adapter is then refreshed so it reads the new value.
                activity.settingStates.set(1, "hdr_on");
                activity.filterAdapter.notifyDataSetChanged();
                return;
            }
            activity.updateHdrState();
            return;
        }
        // The "not supported" toast is limited to the same camera and timer conditions as the
        // check above.
        if (IndicatorState.getCameraIndex() != 0 && !activity.cancelPhotoTimer) {
            try {
                ToastUtil.makeText(activity,
                        activity.getResources().getString(R.string.not_support_hdr)).show();
            } catch (Exception ignored) {
            }
            if (activity.glController != null) {
                String info = Build.VERSION.SDK_INT + "," + activity.beautySupported + ","
                        + activity.glController.hardwareLevel;
            }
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
        activity.filterAdapter.notifyDataSetChanged();
    }

    static void toggleTouchShot(MainMixActivity activity) {
        // Any value other than "touch_off", including an unexpected one, is toggled to
        // "touch_off".
        if (activity.settingStates.get(3).equals("touch_off")) {
            activity.settingStates.set(3, "touch_on");
        } else {
            activity.settingStates.set(3, "touch_off");
        }
        activity.filterAdapter.notifyDataSetChanged();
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
        activity.filterAdapter.notifyDataSetChanged();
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
        activity.filterAdapter.notifyDataSetChanged();
        editor.putBoolean("preference_shutter_sound", !soundOn);
        editor.apply();
    }

    static void toggleVignette(MainMixActivity activity) {
        if (activity.settingStates.get(6).equals("vignette_off")) {
            // HDR is turned off before the vignette is turned on, so both are never active
            // together. The seek bar starts at 5.
            if (activity.isHdrOn()) {
                activity.updateHdrState();
            }
            activity.settingStates.set(6, "vignette_on");
            activity.glRender.setVignetteEnabled(true);
            activity.vignetteSeekBar.setVisibility(View.VISIBLE);
            activity.vignetteSeekBar.setProgress(5);
            activity.filterAdapter.notifyDataSetChanged();
            activity.restoreMainControls();
            return;
        }
        activity.disableVignette();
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
                    ToastUtil toast = ToastUtil.makeText(activity, "");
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
            activity.restoreMainControls();
            activity.collageContainer.setVisibility(View.INVISIBLE);
            activity.filterContainer.setVisibility(View.INVISIBLE);
            activity.filterCloseButton.setVisibility(View.INVISIBLE);
        } else if (activity.settingStates.get(7).equals("tilt_shift_on")) {
            activity.glController.render.setBlurEnabled(false);
            if (activity.colorTemperatureButton.isSelected()) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                editor.putBoolean("preference_color_temperature_tilt_shift", true);
                editor.apply();
            }
            // HDR and reduction are switched off before linear tilt shift starts.
            if (activity.isHdrOn()) {
                activity.updateHdrState();
            }
            if (activity.isCountdownEnabled) {
                activity.disableNoiseReduction();
            }
            activity.settingStates.set(7, "tilt_line_shift");
            activity.glController.render.setTiltShiftEnabled(true);
            activity.restoreMainControls();
            activity.collageContainer.setVisibility(View.INVISIBLE);
            activity.filterContainer.setVisibility(View.INVISIBLE);
            activity.filterCloseButton.setVisibility(View.INVISIBLE);
        } else {
            activity.disableTiltShift();
            if (activity.adBanner != null && activity.adBanner.state == 0) {
                activity.adBanner.reload();
            }
        }
        activity.filterAdapter.notifyDataSetChanged();
    }

    static void toggleReduction(MainMixActivity activity) {
        // Any state other than "reduction_off" is treated as on and disabled.
        if (activity.settingStates.get(8).equals("reduction_off")) {
            activity.enableNoiseReduction();
        } else {
            activity.disableNoiseReduction();
        }
        activity.filterAdapter.notifyDataSetChanged();
    }

    static void openCollage(MainMixActivity activity) {
        activity.restoreMainControls();
        activity.disableNoiseReduction();
        // Acts only when collageEnabled is off and the current mode is 3. Otherwise the method
        // only closes panels and turns reduction off.
        if (!activity.collageEnabled && IndicatorState.getCurrentMode() == 3) {
            if (activity.filterButton != null && activity.filterButton.isSelected()) {
                activity.restoreMainControls();
            }
            activity.findViewById(R.id.rl_collage_bg).setVisibility(View.VISIBLE);
            if (activity.collageVisible) {
                activity.collageIndicator.setVisibility(View.GONE);
            }
            Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.fragment_collage);
            // One layout shows the collage grids with only the 1:1 ratio. The other shows the
            // three ratios and hides every grid. findViewById returning null for any of these ids
            // would throw here.
            if (!activity.collageEnabled && !activity.isCountdownEnabled) {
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
        activity.filterAdapter.notifyDataSetChanged();
        editor.putBoolean("preference_straighten", !straightenOn);
        editor.apply();
    }

    static void toggleZoomLens(MainMixActivity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        boolean zoomLensOn = preferences.getBoolean("preference_photo_zoom_lens", true);
        if (zoomLensOn) {
            activity.settingStates.set(11, "zoom_lens_off");
        } else {
            activity.settingStates.set(11, "zoom_lens_on");
            // When the zoom lens is switched on, any applied effect is cleared. Switching it off
            // leaves effects alone.
            if (activity.effectApplied) {
                activity.clearEffects();
            }
        }
        activity.filterAdapter.notifyDataSetChanged();
        editor.putBoolean("preference_photo_zoom_lens", !zoomLensOn);
        editor.apply();
        // apply() updates the in-memory preferences right away, so updateZoomLens already sees the
        // new value even though the disk write is asynchronous.
        activity.updateZoomLensVisibility();
    }

    static void toggleNightScene(MainMixActivity activity) {
        // Nothing happens unless firstResume is set. Each call appends the controller's ISO list
        // to supportedIsoValues again.
        if (activity.firstResume) {
            try {
                if (activity.glController != null) {
                    List<String> isoValues = activity.glController.camera.isoValues;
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
                    activity.glController.camera.applySettings();
                } else {
                    // With no known ISO values, "auto" is stored and the preview is not
                    // re-applied.
                    editor.putString("preference_photo_night_scene_iso_value", "auto");
                    editor.putBoolean("preference_photo_night_scene", false);
                    editor.apply();
                }
                activity.proModeLayout.setVisibility(View.GONE);
            } else {
                activity.restoreMainControls();
                activity.settingStates.set(12, "night_on");
                if (activity.supportedIsoValues.size() > 0) {
                    // night scene uses the highest supported ISO
                    editor.putString("preference_photo_night_scene_iso_value",
                            activity.supportedIsoValues.get(activity.supportedIsoValues.size() - 1));
                    editor.putBoolean("preference_photo_night_scene", true);
                    editor.apply();
                    activity.glController.camera.applySettings();
                } else {
                    editor.putString("preference_photo_night_scene_iso_value", "auto");
                    editor.putBoolean("preference_photo_night_scene", true);
                    editor.apply();
                }
                ((TextView) activity.findViewById(R.id.tv_pro_mode))
                        .setText(activity.getResources().getString(R.string.more_night_scene));
                activity.proModeLayout.setVisibility(View.VISIBLE);
            }
            activity.filterAdapter.notifyDataSetChanged();
        }
    }

    static void updateFlashLayout(MainMixActivity activity) {
        try {
            // Outside modes 0 and 1 the flash row is always shown. In those two modes it is hidden
            // for the front camera. Any exception, such as a null glRender, leaves the visibility
            // unchanged.
            if (IndicatorState.getCurrentMode() != 0 && IndicatorState.getCurrentMode() != 1) {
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
        activity.restoreMainControls();
        // The beauty indicator is hidden only when reduction, whitening and slimming are all off.
        if (!activity.isCountdownEnabled && !activity.isWhiteningOn() && !activity.isSlimmingOn()) {
            activity.hideBeautyIndicator();
        }
        activity.refreshCameraButtons();
        // cancelPhotoTimer (video capture) is the flag this method toggles. When it is set, the
        // method restores photo-mode buttons; otherwise it sets the flag and switches to record
        // buttons.
        if (activity.cancelPhotoTimer) {
            activity.cancelPhotoTimer = false;
            // In burst mode a running recording is stopped and the preview restored before the
            // flag is cleared.
            if (activity.burstMode) {
                activity.glRender.stopRecording();
                activity.enableMoreButton();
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
            activity.filterAdapter.notifyDataSetChanged();
            activity.videoSizeButton.setVisibility(View.GONE);
            return;
        }
        activity.cancelPhotoTimer = true;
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
        activity.filterAdapter.notifyDataSetChanged();
        activity.videoSizeButton.setVisibility(View.VISIBLE);
        activity.updateVideoSizeIcons();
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
                activity.cancelTimers();
                activity.resetProgressRing();
                if (activity.glController != null) {
                    activity.glController.stopRecording();
                    activity.enableMoreButton();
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
            activity.uiHandler.removeMessages(275);
            activity.cancelTimers();
            activity.resetProgressRing();
        }
        // This is cleared on every path, including when the stop is deferred.
        activity.isRecordPending = false;
    }

    static void resetShootingModes(MainMixActivity activity) {
        if (activity.isCountdownRunning()) {
            activity.cancelCountdown();
        }
        if (activity.effectApplied) {
            activity.clearEffects();
        }
        if (activity.moreButton.isSelected()) {
            activity.hideMoreLayout();
        }
        if (activity.colorTemperatureButton.isSelected()) {
            activity.resetColorTemperature();
        }
        activity.focusLocked = false;
        activity.exposureLocked = false;
        // Locks are cleared now, and the rest of the reset is posted 100 ms later on the decor
        // view.
        activity.getWindow().getDecorView().postDelayed(new ResetRunnable(activity), 100L);
    }

    // Default video size depends on the camera facing and on the device memory size.
    static void applyVideoSizeFromPreferences(MainMixActivity activity) {
        // Stored user choices always win. The memory size only picks the default. At 1024 MB or
        // less, both cameras default to VGA. Above that, the front camera defaults to HD. The rear
        // camera defaults to HD up to 2048 MB and to FHD beyond.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        activity.applyAspectRatio(unescapeLabel(activity.glRender.isFrontCamera
                ? CameraApplication.getMemorySizeMb() <= 1024L
                ? defaultSharedPreferences.getString("front_camera_video_size", "video_size_vga")
                : defaultSharedPreferences.getString("front_camera_video_size", "video_size_hd")
                : CameraApplication.getMemorySizeMb() <= 1024L
                ? defaultSharedPreferences.getString("rear_camera_video_size", "video_size_vga")
                : CameraApplication.getMemorySizeMb() > 1024L && CameraApplication.getMemorySizeMb() <= 2048L
                ? defaultSharedPreferences.getString("rear_camera_video_size", "video_size_hd")
                : defaultSharedPreferences.getString("rear_camera_video_size", "video_size_fhd")));
    }

    // Switches the preview between the "1x1", "4x3" and full-screen aspect ratios.
    static void switchAspectRatio(MainMixActivity activity, String s) {
        // Nothing changes unless this flag is set; the whole switch is skipped otherwise.
        if (!IndicatorState.ratioSwitchDisabled) {
            View maskTop = activity.findViewById(com.camera.mi9.R.id.mask_square1);
            View maskBottom = activity.findViewById(com.camera.mi9.R.id.mask_square2);
            View indicatorLayout = activity.findViewById(com.camera.mi9.R.id.indicator_layout);
            View beautyButton = activity.findViewById(com.camera.mi9.R.id.ib_beauty);
            View galleryView = activity.findViewById(com.camera.mi9.R.id.civ_gallery);
            View topBar = activity.findViewById(com.camera.mi9.R.id.top_bar);
            int height = topBar.getHeight();
            int screenWidth = ScreenUtil.getScreenWidth();
            int screenHeight = ScreenUtil.getScreenHeight();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.previewContainer.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) maskTop.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) maskBottom.getLayoutParams();
            indicatorLayout.getLayoutParams();
            // Any value other than "1x1" or "4x3", including an unknown one, takes the full-screen
            // path below. A null argument would throw here.
            if (s.equals("1x1")) {
                // A zero duration makes the bar jump straight to translation 0, clearing any
                // offset before the new layout applies.
                ObjectAnimator animator = ObjectAnimator.ofFloat(topBar, "translationY",
                        new float[]{topBar.getHeight(), 0.0F});
                animator.setDuration(0L);
                animator.start();
                topBar.setBackgroundColor(activity.getResources().getColor(com.camera.mi9.R.color.primary_background));
                indicatorLayout.setBackgroundColor(activity.getResources().getColor(com.camera.mi9.R.color.primary_background));
                maskTop.setVisibility(View.VISIBLE);
                maskBottom.setVisibility(View.VISIBLE);
                // Each ratio has a "shown" and a "saved" flag, and either one counts as the
                // current ratio. If neither 4:3 flag is set, the masks animate in only when coming
                // from full screen. If neither full-screen flag is set either, no mask animation
                // runs, but the square flag below is still set.
                if (!activity.fourThreeRatioShown && !activity.fourThreeRatioSaved) {
                    if (activity.fullRatioShown || activity.fullRatioSaved) {
                        ObjectAnimator animator2 = ObjectAnimator.ofFloat(maskTop, "translationY",
                                new float[]{-(maskTop.getHeight() + height), 0.0F});
                        ObjectAnimator animator3 = ObjectAnimator.ofFloat(maskBottom, "translationY",
                                new float[]{maskBottom.getHeight(), 0.0F});
                        activity.squareFromFullAnimator.setDuration(50L);
                        activity.squareFromFullAnimator.addListener(new LayoutAdjustListener(activity, beautyButton,
                                galleryView, screenHeight, screenWidth, height, layoutParams, layoutParams1, topBar,
                                layoutParams2));
                        activity.squareFromFullAnimator.play(animator2).with(animator3);
                        activity.squareFromFullAnimator.start();
                        activity.fullRatioShown = false;
                        activity.fullRatioSaved = false;
                    }
                } else {
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(maskTop, "translationY",
                            new float[]{-maskTop.getHeight(), 0.0F});
                    ObjectAnimator animator3 = ObjectAnimator.ofFloat(maskBottom, "translationY",
                            new float[]{maskBottom.getHeight(), 0.0F});
                    activity.squareFromFourThreeAnimator.setDuration(50L);
                    activity.squareFromFourThreeAnimator.addListener(new LayoutAnimationListener(activity,
                            beautyButton, galleryView, screenHeight, screenWidth, height, layoutParams,
                            layoutParams1, topBar, layoutParams2));
                    activity.squareFromFourThreeAnimator.play(animator2).with(animator3);
                    activity.squareFromFourThreeAnimator.start();
                    activity.fourThreeRatioShown = false;
                    activity.fourThreeRatioSaved = false;
                }
                // This is set even when neither branch above changed anything.
                activity.squareRatioShown = true;
                return;
            }
            if (s.equals("4x3")) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(topBar, "translationY",
                        new float[]{topBar.getHeight(), 0.0F});
                animator.setDuration(0L);
                animator.start();
                if (!activity.fullRatioShown && !activity.fullRatioSaved) {
                    if (activity.squareRatioShown || activity.squareRatioSaved) {
                        int controlsHeight = (beautyButton.getHeight() + galleryView.getHeight() / 2) * 2;
                        // Multiplying before dividing keeps the precision; 4 / 3 alone would be 1
                        // in integer math. For example, a width of 1080 gives a height of 1440.
                        int previewHeight = screenWidth * 4 / 3;
                        // The preview goes below the top bar only if the controls fit in what is
                        // left. For example, with a screen of 1080x2160 and a 120 px bar, the room
                        // is 2160 - 1440 - 120 = 600. A 150 px beauty button and a 200 px gallery
                        // view need (150 + 100) * 2 = 500, so the preview starts under an opaque
                        // bar. Otherwise it starts at the top with a translucent bar over it.
                        if (controlsHeight < screenHeight - previewHeight - height) {
                            layoutParams.topMargin = height;
                            layoutParams.height = previewHeight;
                            indicatorLayout.setBackgroundColor(activity.getResources()
                                    .getColor(com.camera.mi9.R.color.primary_background));
                            topBar.setBackgroundColor(activity.getResources()
                                    .getColor(com.camera.mi9.R.color.primary_background));
                        } else {
                            layoutParams.topMargin = 0;
                            layoutParams.height = previewHeight;
                            topBar.setBackgroundColor(activity.getResources()
                                    .getColor(com.camera.mi9.R.color.translucent_bar_background));
                            indicatorLayout.setBackgroundColor(activity.getResources()
                                    .getColor(com.camera.mi9.R.color.primary_background));
                        }
                        ObjectAnimator animator2 = ObjectAnimator.ofFloat(maskTop, "translationY",
                                new float[]{0.0F, -maskTop.getHeight()});
                        ObjectAnimator animator3 = ObjectAnimator.ofFloat(maskBottom, "translationY",
                                new float[]{0.0F, maskBottom.getHeight()});
                        // This set runs with zero duration, while the other ratio switches take 50
                        // ms.
                        activity.fourThreeRatioAnimator.setDuration(0L);
                        activity.fourThreeRatioAnimator.addListener(new HideViewsListener(activity,
                                maskTop, maskBottom));
                        activity.fourThreeRatioAnimator.play(animator2).with(animator3);
                        activity.fourThreeRatioAnimator.start();
                        activity.squareRatioShown = false;
                        activity.squareRatioSaved = false;
                    }
                } else {
                    // Coming from full screen, the masks are hidden at once instead of animated. 8
                    // is GONE.
                    maskTop.setVisibility(View.GONE);
                    maskBottom.setVisibility(View.GONE);
                    int controlsHeight = (beautyButton.getHeight() + galleryView.getHeight() / 2) * 2;
                    int previewHeight = screenWidth * 4 / 3;
                    if (controlsHeight < screenHeight - previewHeight - height) {
                        layoutParams.topMargin = height;
                        layoutParams.height = previewHeight;
                        indicatorLayout.setBackgroundColor(activity.getResources()
                                .getColor(com.camera.mi9.R.color.primary_background));
                        topBar.setBackgroundColor(activity.getResources()
                                .getColor(com.camera.mi9.R.color.primary_background));
                    } else {
                        layoutParams.topMargin = 0;
                        layoutParams.height = previewHeight;
                        topBar.setBackgroundColor(activity.getResources()
                                .getColor(com.camera.mi9.R.color.translucent_bar_background));
                        indicatorLayout.setBackgroundColor(activity.getResources()
                                .getColor(com.camera.mi9.R.color.primary_background));
                    }
                    activity.fullRatioShown = false;
                    activity.fullRatioSaved = false;
                }
                activity.fourThreeRatioShown = true;
                return;
            }
            // Full screen ignores the top bar, so the margin is always 0 here.
            layoutParams.topMargin = 0;
            if (ScreenUtil.hasNavigationBar((Context) CameraApplication.getInstance())) {
                if (ScreenUtil.navigationBarHidden) {
                    layoutParams.height = screenHeight;
                    // This call is made only on API 21 and above. When the navigation bar is
                    // hidden on older versions, only the height changes.
                    if (Build.VERSION.SDK_INT >= 21) {
                        com.blankj.utilcode.util.BarUtils.setNavBarColor(activity,
                                activity.getResources().getColor(com.camera.mi9.R.color.primary_background));
                    }
                } else {
                    // This is the only case where the preview is taller than the reported screen
                    // height.
                    layoutParams.height = screenHeight + com.blankj.utilcode.util.BarUtils.getNavBarHeight();
                }
            } else {
                layoutParams.height = screenHeight;
            }
            // If coming from 4:3, the masks are hidden at once. If coming from square, they are
            // animated out. If already full, the backgrounds are reapplied. If no ratio flag is
            // set, only the size above changes.
            if (!activity.fourThreeRatioShown && !activity.fourThreeRatioSaved) {
                if (!activity.squareRatioShown && !activity.squareRatioSaved) {
                    if (activity.fullRatioShown || activity.fullRatioSaved) {
                        maskTop.setVisibility(View.GONE);
                        maskBottom.setVisibility(View.GONE);
                        topBar.setBackgroundColor(activity.getResources()
                                .getColor(com.camera.mi9.R.color.translucent_bar_background));
                        indicatorLayout.setBackgroundColor(542724685);
                        activity.fullRatioShown = true;
                        // The saved flag is cleared, so only the shown flag marks full screen from
                        // now on.
                        activity.fullRatioSaved = false;
                    }
                } else {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(maskTop, "translationY",
                            new float[]{0.0F, -maskTop.getHeight()});
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(maskBottom, "translationY",
                            new float[]{0.0F, maskBottom.getHeight()});
                    activity.fullRatioAnimator.setDuration(50L);
                    activity.fullRatioAnimator.addListener(new BarColorListener(activity, maskTop, maskBottom,
                            topBar, indicatorLayout));
                    activity.fullRatioAnimator.play(animator).with(animator1);
                    activity.fullRatioAnimator.start();
                    activity.squareRatioShown = false;
                    activity.squareRatioSaved = false;
                }
            } else {
                maskTop.setVisibility(View.GONE);
                maskBottom.setVisibility(View.GONE);
                topBar.setBackgroundColor(activity.getResources()
                        .getColor(com.camera.mi9.R.color.translucent_bar_background));
                indicatorLayout.setBackgroundColor(542724685);
                activity.fourThreeRatioShown = false;
                activity.fourThreeRatioSaved = false;
            }
            // This is set on every full-screen path, whichever branch ran.
            activity.fullRatioShown = true;
        }
    }

    /**
     * Exactly one of the six tab flags is true after any of these setters. A new tab flag must be
     * cleared in every setter.
     */
    static void selectFirstTab(MainMixActivity activity) {
        activity.firstTabSelected = true;
        activity.secondTabSelected = false;
        activity.thirdTabSelected = false;
        activity.fourthTabSelected = false;
        activity.fifthTabSelected = false;
        activity.sixthTabSelected = false;
    }

    static void selectSecondTab(MainMixActivity activity) {
        activity.firstTabSelected = false;
        activity.secondTabSelected = true;
        activity.thirdTabSelected = false;
        activity.fourthTabSelected = false;
        activity.fifthTabSelected = false;
        activity.sixthTabSelected = false;
    }

    static void selectThirdTab(MainMixActivity activity) {
        activity.firstTabSelected = false;
        activity.secondTabSelected = false;
        activity.thirdTabSelected = true;
        activity.fourthTabSelected = false;
        activity.fifthTabSelected = false;
        activity.sixthTabSelected = false;
    }

    static void selectFourthTab(MainMixActivity activity) {
        activity.firstTabSelected = false;
        activity.secondTabSelected = false;
        activity.thirdTabSelected = false;
        activity.fourthTabSelected = true;
        activity.fifthTabSelected = false;
        activity.sixthTabSelected = false;
    }

    /**
     * This uses the same selection as applyVideoSizeFromPreferences, so keep the two in step when
     * changing keys, defaults or thresholds.
     */
    static String getVideoSizeFromPreferences(MainMixActivity activity) {
        return unescapeLabel(chosenVideoSize(activity));
    }

    /** The video size key chosen for the camera in use, or its default; the recorder takes its size. */
    public static String chosenVideoSize(MainMixActivity activity) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return (activity.glRender.isFrontCamera
                ? CameraApplication.getMemorySizeMb() <= 1024L
                ? defaultSharedPreferences.getString("front_camera_video_size", "video_size_vga")
                : defaultSharedPreferences.getString("front_camera_video_size", "video_size_hd")
                : CameraApplication.getMemorySizeMb() <= 1024L
                ? defaultSharedPreferences.getString("rear_camera_video_size", "video_size_vga")
                : CameraApplication.getMemorySizeMb() > 1024L && CameraApplication.getMemorySizeMb() <= 2048L
                ? defaultSharedPreferences.getString("rear_camera_video_size", "video_size_hd")
                : defaultSharedPreferences.getString("rear_camera_video_size", "video_size_fhd"));
    }

    static void selectFifthTab(MainMixActivity activity) {
        activity.firstTabSelected = false;
        activity.secondTabSelected = false;
        activity.thirdTabSelected = false;
        activity.fourthTabSelected = false;
        activity.fifthTabSelected = true;
        activity.sixthTabSelected = false;
    }

    static void selectSixthTab(MainMixActivity activity) {
        activity.firstTabSelected = false;
        activity.secondTabSelected = false;
        activity.thirdTabSelected = false;
        activity.fourthTabSelected = false;
        activity.fifthTabSelected = false;
        activity.sixthTabSelected = true;
    }

    /**
     * The adapter is set again on every call. The bottom list becomes INVISIBLE rather than GONE,
     * so the layout height does not change. The overlay refresh and panel update come after the
     * lists are visible.
     */
    static void showEffectLists(MainMixActivity activity) {
        activity.filterList.setVisibility(View.VISIBLE);
        activity.effectList.setVisibility(View.VISIBLE);
        activity.effectList.setAdapter(activity.effectAdapter);
        activity.bottomRecycler.setVisibility(View.INVISIBLE);
        activity.findViewById(com.camera.mi9.R.id.effect_top_divider).setVisibility(View.VISIBLE);
        activity.findViewById(com.camera.mi9.R.id.effect_bottom_divider).setVisibility(View.VISIBLE);
        activity.overlayController.refresh();
        activity.effectAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the sticker tab stored in preferences and, when an effect is applied,
     * selects its entry in that tab.
     */
    static void showStickerTab(MainMixActivity activity) {
        // Any exception ends the method silently, leaving the views changed only as far as the
        // method got.
        try {
            // With no stored preference, tab 1 is shown. A value outside 0 to 9 only updates the
            // tab selection, clears emojiPaths and refreshes.
            int tab = PreferenceManager.getDefaultSharedPreferences(activity).getInt("sticker_tab_click_index", 1);
            activity.stickerTabAdapter.setSelected(tab);
            // emojiPaths is cleared on every call, because tabs 8 and 9 append folder listings to
            // it. Tabs 8 and 9 hand this same list to stickerImageAdapter.filePaths, so clearing it
            // also empties what that adapter holds until it is refilled.
            activity.emojiPaths.clear();
            if (tab == 0) {
                activity.downloadNames.clear();
                // "delete" always sits at position 0, so downloaded file names start at index 1.
                activity.downloadNames.add("delete");
                File dir = new File(EffectPaths.getDownloadDir());
                if (dir.exists() && dir.isDirectory()) {
                    File[] files = dir.listFiles();
                    if (files.length > 0) {
                        for (int i = 0; i < files.length; i++) {
                            activity.downloadNames.add(files[i].getName());
                        }
                    }
                }
                // Pad the grid with empty cells
                if (activity.downloadNames.size() < 20) {
                    // The grid always holds at least 20 cells. For example, 5 downloaded files
                    // plus "delete" gives 6 entries, so 14 "null" strings are appended. These are
                    // the text "null", not null references. With 20 or more entries nothing is
                    // added.
                    int missing = 20 - activity.downloadNames.size();
                    for (int i = 0; i < missing; i++) {
                        activity.downloadNames.add("null");
                    }
                }
                activity.emojiAdapter.setData(activity.downloadNames);
                activity.stickerScroll.setVisibility(View.VISIBLE);
                activity.subTabList.setVisibility(View.GONE);
                activity.effectList.setVisibility(View.VISIBLE);
                activity.filterList.setVisibility(View.INVISIBLE);
                activity.imageStickerList.setVisibility(View.INVISIBLE);
                activity.tabList.setVisibility(View.VISIBLE);
                // The tab 0 data is set before the adapter is attached to stickerList. The other
                // tabs attach their adapter first.
                activity.effectList.setAdapter(activity.emojiAdapter);
                if (activity.effectApplied) {
                    try {
                        for (int i = 0; i < activity.downloadNames.size(); i++) {
                            // The match is a substring test on currentEffect2.name, and the first
                            // matching entry wins. With effectApplied true and currentEffect2
                            // null, nothing is selected.
                            if (activity.currentEffect2 != null && activity.downloadNames.get(i).contains(activity.currentEffect2.name)) {
                                activity.emojiAdapter.setSelectedPosition(i);
                                // Returning here also skips stickerImageAdapter.resetSelection() at the
                                // end of the method, so it only runs when no entry was reselected.
                                return;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            } else if (tab == 1) {
                activity.stickerScroll.setVisibility(View.VISIBLE);
                activity.subTabList.setVisibility(View.VISIBLE);
                activity.effectList.setVisibility(View.VISIBLE);
                activity.filterList.setVisibility(View.INVISIBLE);
                activity.imageStickerList.setVisibility(View.INVISIBLE);
                activity.tabList.setVisibility(View.VISIBLE);
                activity.effectList.setAdapter(activity.effectAdapter);
            } else if (tab == 2) {
                activity.stickerScroll.setVisibility(View.VISIBLE);
                activity.subTabList.setVisibility(View.GONE);
                activity.effectList.setVisibility(View.VISIBLE);
                activity.filterList.setVisibility(View.INVISIBLE);
                activity.imageStickerList.setVisibility(View.INVISIBLE);
                activity.tabList.setVisibility(View.VISIBLE);
                activity.effectList.setAdapter(activity.browEffectManager);
                // Data is handed to the adapter only when all four lists reach tab2Count.
                // Otherwise the adapter keeps whatever it held before and no selection is
                // restored. Tabs 3 to 6 apply the same rule to their two lists.
                if (StickerData.tab2Urls.size() == StickerData.tab2Count
                        && StickerData.tab2Icons.size() == StickerData.tab2Count
                        && StickerData.tab2Names.size() == StickerData.tab2Count
                        && StickerData.tab2Types.size() == StickerData.tab2Count) {
                    activity.browEffectManager.setData(StickerData.tab2Urls, StickerData.tab2Icons,
                            StickerData.tab2Names, StickerData.tab2Types);
                    if (activity.effectApplied) {
                        try {
                            for (int i = 0; i < StickerData.tab2Urls.size(); i++) {
                                // Entries are matched by the file name taken from the URL. Entries
                                // whose name comes back null are skipped.
                                String name = UrlUtil.getFileName(StickerData.tab2Urls.get(i));
                                if (name != null && activity.currentEffect2 != null && name.contains(activity.currentEffect2.name)) {
                                    activity.browEffectManager.setSelectedPosition(i);
                                    return;
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            } else if (tab == 3) {
                activity.stickerScroll.setVisibility(View.VISIBLE);
                activity.subTabList.setVisibility(View.GONE);
                activity.effectList.setVisibility(View.VISIBLE);
                activity.filterList.setVisibility(View.INVISIBLE);
                activity.imageStickerList.setVisibility(View.INVISIBLE);
                activity.tabList.setVisibility(View.VISIBLE);
                activity.effectList.setAdapter(activity.chinEffectManager);
                if (StickerData.tab3Urls.size() == StickerData.tab3Count
                        && StickerData.tab3Icons.size() == StickerData.tab3Count) {
                    activity.chinEffectManager.setData(StickerData.tab3Urls, StickerData.tab3Icons);
                    if (activity.effectApplied) {
                        try {
                            for (int i = 0; i < StickerData.tab3Urls.size(); i++) {
                                String name = UrlUtil.getFileName(StickerData.tab3Urls.get(i));
                                if (name != null && activity.currentEffect2 != null && name.contains(activity.currentEffect2.name)) {
                                    activity.chinEffectManager.setSelectedPosition(i);
                                    return;
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            } else if (tab == 4) {
                activity.stickerScroll.setVisibility(View.VISIBLE);
                activity.subTabList.setVisibility(View.GONE);
                activity.effectList.setVisibility(View.VISIBLE);
                activity.filterList.setVisibility(View.INVISIBLE);
                activity.imageStickerList.setVisibility(View.INVISIBLE);
                activity.tabList.setVisibility(View.VISIBLE);
                activity.effectList.setAdapter(activity.colorController);
                if (StickerData.tab4Urls.size() == StickerData.tab4Count
                        && StickerData.tab4Icons.size() == StickerData.tab4Count) {
                    activity.colorController.setData(StickerData.tab4Urls, StickerData.tab4Icons);
                    if (activity.effectApplied) {
                        try {
                            for (int i = 0; i < StickerData.tab4Urls.size(); i++) {
                                String name = UrlUtil.getFileName(StickerData.tab4Urls.get(i));
                                if (name != null && activity.currentEffect2 != null && name.contains(activity.currentEffect2.name)) {
                                    activity.colorController.setSelectedPosition(i);
                                    return;
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            } else if (tab == 5) {
                activity.stickerScroll.setVisibility(View.VISIBLE);
                activity.subTabList.setVisibility(View.GONE);
                activity.effectList.setVisibility(View.VISIBLE);
                activity.filterList.setVisibility(View.INVISIBLE);
                activity.imageStickerList.setVisibility(View.INVISIBLE);
                activity.tabList.setVisibility(View.VISIBLE);
                activity.effectList.setAdapter(activity.colorAdapter);
                if (StickerData.tab5Urls.size() == StickerData.tab5Count
                        && StickerData.tab5Icons.size() == StickerData.tab5Count) {
                    activity.colorAdapter.setData(StickerData.tab5Urls, StickerData.tab5Icons);
                    if (activity.effectApplied) {
                        try {
                            for (int i = 0; i < StickerData.tab5Urls.size(); i++) {
                                String name = UrlUtil.getFileName(StickerData.tab5Urls.get(i));
                                if (name != null && activity.currentEffect2 != null && name.contains(activity.currentEffect2.name)) {
                                    activity.colorAdapter.setSelectedPosition(i);
                                    return;
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            } else if (tab == 6) {
                activity.stickerScroll.setVisibility(View.VISIBLE);
                activity.subTabList.setVisibility(View.GONE);
                activity.effectList.setVisibility(View.VISIBLE);
                activity.filterList.setVisibility(View.INVISIBLE);
                activity.imageStickerList.setVisibility(View.INVISIBLE);
                activity.tabList.setVisibility(View.VISIBLE);
                activity.effectList.setAdapter(activity.beautyController);
                if (StickerData.tab6Urls.size() == StickerData.tab6Count
                        && StickerData.tab6Icons.size() == StickerData.tab6Count) {
                    activity.beautyController.setData(StickerData.tab6Urls, StickerData.tab6Icons);
                    if (activity.effectApplied) {
                        try {
                            for (int i = 0; i < StickerData.tab6Urls.size(); i++) {
                                String name = UrlUtil.getFileName(StickerData.tab6Urls.get(i));
                                if (name != null && activity.currentEffect2 != null && name.contains(activity.currentEffect2.name)) {
                                    activity.beautyController.setSelectedPosition(i);
                                    return;
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            } else if (tab == 7) {
                // Tab 7 shows the adapter's built-in set rather than any folder listing.
                activity.stickerImageAdapter.assetMode = true;
                activity.stickerImageAdapter.notifyDataSetChanged();
                activity.imageStickerList.setVisibility(View.VISIBLE);
                activity.stickerScroll.setVisibility(View.INVISIBLE);
                activity.subTabList.setVisibility(View.INVISIBLE);
                activity.effectList.setVisibility(View.INVISIBLE);
            } else if (tab == 8) {
                activity.imageStickerList.setVisibility(View.VISIBLE);
                activity.stickerScroll.setVisibility(View.INVISIBLE);
                activity.subTabList.setVisibility(View.INVISIBLE);
                activity.effectList.setVisibility(View.INVISIBLE);
                // Tab 8 lists the "emojis" folder under the sticker directory, and tab 9 lists
                // "other". A missing folder leaves the list empty.
                activity.currentFolder = new File(EffectPaths.getStickerDir() + File.separator + "emojis");
                if (activity.currentFolder != null && activity.currentFolder.exists() && activity.currentFolder.isDirectory()) {
                    File[] files = activity.currentFolder.listFiles();
                    if (files.length > 0) {
                        for (File file : files) {
                            String absolutePath = file.getAbsolutePath();
                            activity.emojiPaths.add(absolutePath);
                        }
                    }
                }
                activity.stickerImageAdapter.assetMode = false;
                activity.stickerImageAdapter.filePaths = activity.emojiPaths;
                activity.stickerImageAdapter.notifyDataSetChanged();
            } else if (tab == 9) {
                activity.imageStickerList.setVisibility(View.VISIBLE);
                activity.stickerScroll.setVisibility(View.INVISIBLE);
                activity.subTabList.setVisibility(View.INVISIBLE);
                activity.effectList.setVisibility(View.INVISIBLE);
                activity.currentFolder = new File(EffectPaths.getStickerDir() + File.separator + "other");
                if (activity.currentFolder != null && activity.currentFolder.exists() && activity.currentFolder.isDirectory()) {
                    File[] files = activity.currentFolder.listFiles();
                    if (files.length > 0) {
                        for (File file : files) {
                            String absolutePath = file.getAbsolutePath();
                            activity.emojiPaths.add(absolutePath);
                        }
                    }
                }
                activity.stickerImageAdapter.assetMode = false;
                activity.stickerImageAdapter.filePaths = activity.emojiPaths;
                activity.stickerImageAdapter.notifyDataSetChanged();
            }
            activity.stickerImageAdapter.resetSelection();
        } catch (Exception e) {
        }
    }

    /**
     * Closes open panels, adjusts the filter for the camera in use and hands the
     * switch task to the renderer.
     */
    static void prepareCameraSwitch(MainMixActivity activity, int index) {
        // While ScreenUtil.isLocked reports true, nothing in this method runs, including the
        // render task.
        if (!ScreenUtil.isLocked(CameraApplication.instance)) {
            actionPending = false;
            if (activity.isSubPanelShown()) {
                activity.hideMoreLayout();
            }
            activity.restoreMainControls();
            if (activity.exposureButton.isSelected()) {
                activity.showExposureMode();
            }
            if (activity.optionButton.isSelected()) {
                activity.closeOptions();
            }
            // isFrontCamera is read before the switch task is queued, so this branch follows the
            // camera in use before the switch.
            if (activity.glRender.isFrontCamera) {
                // Only the first entry of Effects.filters is swapped out. It is remembered in
                // previousFilter, and a passthrough filter is applied in its place.
                if (activity.lastFilterEffect != null && activity.lastFilterEffect == EffectCatalog.filters.get(0)) {
                    activity.previousFilter = activity.lastFilterEffect;
                    activity.applyEffect(new EffectConfig("none", -1, "none", "passthrough"));
                }
                // The front flash preference is forced off whenever this branch runs.
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putString("preference_front_flash", "front_flash_off").apply();
            } else if (activity.previousFilter != null) {
                // On the rear branch the remembered filter is applied again. previousFilter is not
                // cleared here.
                activity.applyEffect(activity.previousFilter);
            }
            activity.refreshCameraButtons();
            refreshSettingStates(activity);
            if (activity.isControlsHideActive()) {
                activity.cancelControlsHide();
            }
            if (IndicatorState.getMode() == 1) {
                if (!activity.isProMode) {
                    // Alpha hides the view while keeping its place in the layout.
                    activity.findViewById(com.camera.mi9.R.id.pro_mode).setAlpha(0.0F);
                } else {
                    activity.findViewById(com.camera.mi9.R.id.pro_mode).setAlpha(1.0F);
                    if (activity.proModeIcon != null) {
                        activity.proModeIcon.setVisibility(View.GONE);
                    }
                }
            }
            // The switch task is queued on the renderer only after the panels and filter state
            // above have been updated.
            activity.glRender.queueRenderTask(new SnapshotTask(activity, index));
        }
    }

    // The mode indicator's indices: 0 food, 1 pro, 2 square, 3 photo, 4 video, 5 short video.
    // The strip has already set the ratio and the video flags; the camera stays as it is. Food
    // mode's own controls come with enableFoodMode once the strip settles (ModeSwitchFinishRunnable).
    static void switchToFoodMode(MainMixActivity activity) {
        switchToPhotoMode(activity);
    }

    static void switchToProMode(MainMixActivity activity) {
        activity.isProMode = true;
        setProModeLayout(activity);
        updateFlashLayout(activity);
    }

    static void switchToSquareMode(MainMixActivity activity) {
        switchToPhotoMode(activity);
    }

    static void switchToPhotoMode(MainMixActivity activity) {
        // Leaving pro mode takes its panel down and brings the beauty, filter and sticker buttons back.
        if (activity.isProMode) {
            activity.isProMode = false;
            activity.configureProMode();
        }
        updateFlashLayout(activity);
    }

    static void switchToVideoMode(MainMixActivity activity) {
        switchToPhotoMode(activity);
        updateVideoOptions(activity);
    }

    static void switchToSecondVideoMode(MainMixActivity activity) {
        switchToVideoMode(activity);
    }

    static void applyRearExposure(MainMixActivity activity) {
        CameraFeatures features = activity.glController.camera.cameraProxy.getFeatures();
        // The seek bar is fitted to the camera's exposure range once, because the flag is cleared
        // right after it.
        if (activity.focusResetPending) {
            activity.setupExposureSeekBar();
            activity.focusResetPending = false;
        }
        if (activity.isControlsHideActive()) {
            activity.cancelControlsHide();
        }
        // Controls are hidden automatically after 2000 ms.
        activity.scheduleTimeout(2000L);
        // When features is null the seek bar keeps its old progress, but the focus reset, tip
        // hiding and auto-hide above still happen.
        if (features != null) {
            int progress = PreferenceManager.getDefaultSharedPreferences(activity)
                    .getInt("rear_camera_exposure", (features.maxExposure - features.minExposure) / 2);
            activity.exposureSeekBar.setProgress(progress);
        }
    }

    static void showExposureControls(MainMixActivity activity) {
        CameraFeatures features = activity.glController.camera.cameraProxy.getFeatures();
        if (features != null) {
            SeekBar bar = activity.exposureSeekBar;
            // The front LED lifts exposure half its maximum above 0, as its restore adds 6
            bar.setProgress(-features.minExposure + (int) Math.ceil(features.maxExposure / 2.0));
            // Opening these controls resets the stored front camera exposure to 0.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("front_camera_exposure", 0).apply();
        } else {
            // Without camera features only a toast is shown. The controls below are still made
            // visible.
            try {
                ToastUtil.make(activity, activity.getResources().getString(com.camera.mi9.R.string.error)).show();
            } catch (Exception e) {
            }
        }
        activity.exposureButton.setSelected(true);
        activity.exposureButton.setImageResource(com.camera.mi9.R.drawable.ic_led_on);
        activity.exposureSeekBar.setVisibility(View.VISIBLE);
        activity.optionButton.setVisibility(View.INVISIBLE);
        activity.exposureLowIcon.setVisibility(View.VISIBLE);
        activity.bottomImage.setVisibility(View.VISIBLE);
        activity.zoomLensLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the 4K and square 1440 options in video modes when the device supports them.
     */
    static void updateVideoOptions(MainMixActivity activity) {
        // Only modes 4 and 5 touch these layouts. In other modes both keep their current
        // visibility.
        if (IndicatorState.getMode() == 4 || IndicatorState.getMode() == 5) {
            // The front camera never shows the 4K option. Only the square 1440 flag decides what
            // it shows.
            if (activity.glRender.isFrontCamera) {
                activity.uhdLayout.setVisibility(View.GONE);
                if (PreferenceManager.getDefaultSharedPreferences(activity)
                        .getBoolean("is_support_preview_square_1440", false)) {
                    activity.oneToOneLayout.setVisibility(View.VISIBLE);
                    return;
                }
                activity.oneToOneLayout.setVisibility(View.GONE);
                return;
            }
            // On the rear camera the two options are independent, and each stays hidden while its
            // flag has never been written.
            if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_support_4k_record", false)) {
                activity.uhdLayout.setVisibility(View.VISIBLE);
            } else {
                activity.uhdLayout.setVisibility(View.GONE);
            }
            if (PreferenceManager.getDefaultSharedPreferences(activity)
                    .getBoolean("is_support_preview_square_1440", false)) {
                activity.oneToOneLayout.setVisibility(View.VISIBLE);
                return;
            }
            activity.oneToOneLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the interstitial ad at random intervals unless ads are removed, then
     * posts the follow-up task, delayed when the ad was shown.
     */
    static void maybeShowInterstitial(MainMixActivity activity) {
        // The interval is stored as a string preference and defaults to "1". With 1, nextInt
        // always returns 0, so every call is eligible. With 3, about one call in three is.
        int interval = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("fb_show_interval_times", "1"));
        int roll = activity.random.nextInt(interval);
        long delay = 0L;
        // An ad is considered only when both is_remove_ad and is_prime_month are false.
        if (roll == 0 && !PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_remove_ad", false)
                && !PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_prime_month", false)) {
            if (AdManager.getInstance(activity.getApplicationContext()).showAd("chaye3")) {
                // When the ad was shown, the follow-up waits 500 ms.
                delay = 500L;
                EventLogger.log(activity, "chaye3", "open_more");
            } else {
                // If showAd returns false, a load is requested instead and the delay stays 0.
                AdManager.getInstance(activity.getApplicationContext()).loadAd(activity, "chaye3");
            }
        }
        // The follow-up is posted whether or not an ad was shown.
        activity.getWindow().getDecorView().postDelayed(new MorePanelOpenRunnable(activity), delay);
    }

    // Opens the saved pictures and videos of the save folder, newest order as sorted by Image,
    // or the empty production screen when there are none.
    static void openGallery(MainMixActivity activity) {
        activity.cancelPendingActions();
        activity.restoreMainControls();
        try {
            // Returning here leaves the method entirely, so the burst-mode cleanup at the end is
            // skipped too whenever the app reports itself busy.
            if (CheckUtil.isBusy(CameraApplication.instance)) {
                return;
            }
            // pendingNames is reused between calls, so it is emptied first. Otherwise names from
            // an earlier opening would be passed on again.
            activity.pendingNames.clear();
            ArrayList<Image> list = new ArrayList<>();
            String path = ActivityStateUtil.getDirectory(activity.settingsStore.getSavePath()).getPath();
            // Only the last path segment is matched against the media bucket name. For example,
            // ".../DCIM/Camera" gives "Camera".
            String folderName = path.substring(path.lastIndexOf(File.separator) + 1);
            Cursor imageCursor = activity.getContentResolver()
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "date_added"},
                    "bucket_display_name =?", new String[]{folderName}, "date_added");
            if (imageCursor != null) {
                while (imageCursor.moveToNext()) {
                    String data = imageCursor.getString(imageCursor.getColumnIndex("_data"));
                    long dateAdded = imageCursor.getLong(imageCursor.getColumnIndex("date_added"));
                    list.add(new Image(data, dateAdded, null, 0L));
                }
                imageCursor.close();
            }
            Cursor videoCursor = activity.getContentResolver()
                    .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "date_added"},
                    "bucket_display_name =?", new String[]{folderName}, "date_added");
            if (videoCursor != null) {
                while (videoCursor.moveToNext()) {
                    String data = videoCursor.getString(videoCursor.getColumnIndex("_data"));
                    long dateAdded = videoCursor.getLong(videoCursor.getColumnIndex("date_added"));
                    list.add(new Image(data, dateAdded, null, 0L));
                }
                videoCursor.close();
            }
            // Images and videos come from two queries, each ordered by date_added on its own, so
            // the merged list has to be sorted again with the Image comparator before it is used.
            Collections.sort(list, new Image());
            for (Image image : list) {
                String imagePath = image.path;
                // Entries with no path are dropped. So are paths that do not contain the folder
                // name, even if the bucket name query matched.
                if (imagePath != null && imagePath.contains(folderName)) {
                    activity.pendingNames.add(imagePath);
                }
            }
            if (activity.pendingNames != null && activity.pendingNames.size() > 0) {
                try {
                    // The counter is static and shared by every instance. Its new value is written
                    // to preferences on each opening that has media.
                    productionActivityOpenCount++;
                    PreferenceManager.getDefaultSharedPreferences(activity).edit()
                            .putInt("enter_production_activity_count", productionActivityOpenCount).apply();
                    // The viewer opens at position 0, which is the first entry in the sorted
                    // order.
                    ImageHolder.setImages(activity.pendingNames);
                    Intent intent = new Intent(activity, ShowCamProImgMixActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("select_image_from_where", "select_image_from_main");
                    intent.putExtra("select_position", 0);
                    intent.putExtra("select_image_folder_path", folderName);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.activity_in, 0);
                } catch (Exception e) {
                    ToastUtil.make(activity, "Internal error, please reopen the app").show();
                }
            } else {
                try {
                    Intent intent = new Intent(activity, ImgCameraProductionMixActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.activity_in, 0);
                } catch (Exception e) {
                    ToastUtil.make(activity, "Internal error, please reopen the app").show();
                }
            }
        } catch (SQLiteException e) {
            try {
                Intent intent = new Intent(activity, ImgCameraProductionMixActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_in, 0);
            } catch (Exception e2) {
                ToastUtil.make(activity, "Internal error, please reopen the app").show();
            }
        } catch (Exception e) {
            try {
                Intent intent = new Intent(activity, ImgCameraProductionMixActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_in, 0);
            } catch (Exception e2) {
                ToastUtil.make(activity, "Internal error, please reopen the app").show();
            }
        }
        // This runs after every navigation attempt, whether it succeeded or not.
        if (activity.burstMode) {
            if (activity.galleryHintTask != null) {
                activity.galleryHintTask.cancel();
                activity.galleryHintTask = null;
            }
            if (activity.galleryThumb != null) {
                activity.galleryThumb.setVisibility(View.INVISIBLE);
            }
        }
    }

    // Remembers the current filter and shows the unfiltered preview.
    static void showOriginal(MainMixActivity activity) {
        // The active filter type must be saved before the next line resets it to NONE, because
        // restoreFilter falls back to this saved value.
        activity.filterType = activity.glRender.filterType;
        activity.glRender.setFilterType(FilterType.NONE);
        activity.glRender.setBeautyLevel(activity, 0);
        activity.glRender.setToneLevel(0);
        // The type -1 with a pass-through file gives the controller an effect that leaves the camera
        // output unchanged.
        EffectItem original = new EffectItem("none", -1, "none", "passthrough");
        ActiveController controller = createFilterChain(original.type,
                EffectPaths.getRootPath() + "/" + original.fileName);
        controller.setListener(activity);
        // The new controller only replaces the active one when a filter panel exists. Otherwise
        // the current controller and its input stay as they were.
        if (activity.filterPanel2 != null) {
            activity.activeController = controller;
            activity.activeController.setOrientation(activity.cameraController.getOrientation());
            activity.filterPanel2.setController(activity.activeController);
        }
        // This clamps the stored id itself, not only the value passed to setFaceMode, so any id above 5
        // stays at 5 after the original preview has been shown.
        if (activity.currentFilterId > 5) {
            activity.currentFilterId = 5;
        }
        if (activity.filterPanel2 != null && activity.filterPanel2.render != null) {
            activity.filterPanel2.render.setFaceMode(activity.currentFilterId);
        }
        activity.effectApplied = false;
        activity.showMessage(activity.getResources().getString(R.string.original));
    }

    // Puts back the filter and effect that were active before the original preview was shown.
    static void restoreFilter(MainMixActivity activity) {
        TextView messageView = (TextView) activity.findViewById(R.id.show_message);
        if (messageView != null) {
            messageView.setVisibility(View.GONE);
        }
        // The named filter is reapplied only when both its name and its type are set. Otherwise
        // the type saved by showOriginal is used.
        if (activity.currentFilterName != null && activity.currentFilterType != null) {
            activity.glRender.setFilter(activity.currentFilterName, activity.currentFilterType);
        } else {
            activity.glRender.setFilterType(activity.filterType);
        }
        // Precedence is pendingEffect, then currentEffect, then currentEffect2, then
        // lastFilterEffect. pendingEffect is only used while currentEffect is also set.
        if (activity.currentEffect != null) {
            if (activity.pendingEffect != null) {
                activity.applyEffect(activity.pendingEffect);
                activity.effectApplied = true;
            } else {
                activity.applyEffect(activity.currentEffect);
                activity.effectApplied = true;
            }
        } else if (activity.currentEffect2 != null) {
            activity.applyEffect(activity.currentEffect2);
            activity.effectApplied = true;
        } else if (activity.lastFilterEffect != null) {
            activity.applyEffect(activity.lastFilterEffect);
            activity.effectApplied = true;
        } else {
            activity.effectApplied = false;
        }
        // showOriginal sets both levels to 0, so skipping a stored 0 here gives the same result as
        // setting it again.
        if (activity.beautyLevel != 0) {
            activity.glRender.setBeautyLevel(activity, activity.beautyLevel);
        }
        if (activity.lastPosition != 0) {
            activity.glRender.setToneLevel(activity.lastPosition);
        }
    }

    // Flips the preview frame over to a blurred, mirrored copy of it.
    static void playFlipAnimation(MainMixActivity activity, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // The copy is cut to a tenth of each side and turned upside down before blurring. For
        // example, 1080x1920 becomes 108x192, so the blur works on a hundredth of the pixels.
        matrix.postScale(0.1F, -0.1F);
        Bitmap blurred = BlurUtil.blur(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, false), 5);
        activity.blurImage1.setImageBitmap(bitmap);
        activity.blurImage2.setImageBitmap(blurred);
        // A larger camera distance lessens the perspective stretch while the container rotates.
        // For example, density 3.0 gives 30000.
        float cameraDistance = activity.getResources().getDisplayMetrics().density * 10000.0F;
        activity.blurContainer.setCameraDistance(cameraDistance);
        RotationAnimator.Builder builder = new RotationAnimator.Builder(activity.blurContainer);
        builder.firstViewId = R.id.blur_image1;
        builder.secondViewId = R.id.blur_image2;
        builder.direction = 1;
        // Distance and count are alternative rotation limits, so rotationDistance must still be
        // unset (-1) before rotationCount is set.
        if (builder.rotationDistance != -1.0F) {
            throw new IllegalArgumentException("You cannot specify both distance and count for rotation limitation.");
        }
        builder.rotationCount = 1.0F;
        // Only directions 0, 1 and 2 build an animator. Anything else, including the unset -1,
        // ends in the exception below.
        if (builder.direction != -1) {
            int direction = builder.direction;
            if (direction == 1 || direction == 2 || direction == 0) {
                RotationAnimator animator = new RotationAnimator(builder, null);
                animator.autoStart = false;
                // lastFlipTime is still 0 only before the first flip, so only then the animator
                // takes one extra instant turn to 180° before the usual snap to 0°. Every call
                // afterwards snaps to 0° and turns to 180° over 1000 ms.
                if (activity.lastFlipTime == 0L) {
                    animator.animate(1, 180.0F, 0);
                }
                animator.animate(1, 0.0F, 0);
                // The time is recorded before the 1000 ms turn starts, so it marks the start of
                // the last flip, not its end.
                activity.lastFlipTime = System.currentTimeMillis();
                animator.animate(1, 180.0F, 1000);
                return;
            }
        }
        throw new IllegalArgumentException("You must specify a direction!");
    }

    static void updateFlashButtons(MainMixActivity activity) {
        try {
            // A null glRender takes the front-camera branch, so flashButton is hidden and
            // flashButton2 is shown.
            if (activity.glRender != null && !activity.glRender.isFrontCamera) {
                if (activity.flashButton != null) {
                    activity.flashButton.setClickable(true);
                    activity.flashButton.setVisibility(View.VISIBLE);
                }
                if (activity.flashButton2 != null) {
                    activity.flashButton2.setVisibility(View.INVISIBLE);
                }
            } else {
                if (activity.flashButton != null) {
                    activity.flashButton.setClickable(false);
                    activity.flashButton.setVisibility(View.INVISIBLE);
                }
                if (activity.flashButton2 != null) {
                    activity.flashButton2.setSelected(false);
                    activity.flashButton2.setVisibility(View.VISIBLE);
                    if (activity.isProModeVisible()) {
                        activity.flashButton2.setClickable(false);
                        activity.flashButton2.setImageResource(R.drawable.ic_flash_useless);
                    } else {
                        activity.flashButton2.setClickable(true);
                        activity.flashButton2.setImageResource(R.drawable.ic_flash_off);
                        // Each time the usable front flash button is shown, the front flash mode
                        // goes back to off.
                        activity.frontFlashMode = "front_flash_off";
                    }
                }
            }
            // Collage visibility is checked after the camera branch, so in collage mode the rear
            // flash button always ends up disabled.
            if (activity.collageVisible) {
                if (activity.flashButton != null) {
                    activity.flashButton.setImageResource(R.drawable.ic_flash_useless);
                    activity.flashButton.setClickable(false);
                }
            } else {
                activity.updateFlashMode();
            }
        } catch (Exception e) {
        }
    }

    // Sets the exposure bar up with one section per exposure step the camera supports.
    static void setupExposureBar(MainMixActivity activity) {
        int minExposure = activity.glController.camera.minExposure;
        int maxExposure = activity.glController.camera.maxExposure;
        // Bar values are exposure steps scaled by the step size. For example, min -12, max 12 and
        // step 1/6 give a range of -2.0 to 2.0 with 24 sections.
        float minValue = minExposure * activity.glController.camera.exposureStep;
        float maxValue = maxExposure * activity.glController.camera.exposureStep;
        int sectionCount = maxExposure - minExposure;
        BubbleConfigBuilder configBuilder = activity.bsbExposureBar.getConfigBuilder();
        configBuilder.a = minValue;
        configBuilder.c = minValue;
        configBuilder.b = maxValue;
        configBuilder.c = 0.0F;
        configBuilder.d = true;
        configBuilder.l = sectionCount;
        configBuilder.o = true;
        configBuilder.r = 2;
        configBuilder.n = true;
        BubbleSeekBar bar = configBuilder.I;
        bar.a_4 = configBuilder.a;
        bar.b_3 = configBuilder.b;
        bar.c = configBuilder.c;
        bar.d = configBuilder.d;
        bar.e = configBuilder.e;
        bar.f = configBuilder.f;
        bar.g = configBuilder.g;
        bar.h = configBuilder.h;
        bar.i = configBuilder.i;
        bar.j = configBuilder.j;
        bar.k = configBuilder.k;
        bar.l = configBuilder.l;
        bar.m = configBuilder.m;
        bar.n = configBuilder.n;
        bar.o = configBuilder.o;
        bar.p = configBuilder.p;
        bar.q = configBuilder.q;
        bar.r = configBuilder.r;
        bar.s = configBuilder.s;
        bar.t = configBuilder.t;
        bar.u = configBuilder.u;
        bar.v = configBuilder.v;
        bar.w = configBuilder.w;
        if (configBuilder.x < 0L) {
            bar.A = 200L;
        } else {
            bar.A = configBuilder.x;
        }
        bar.x = configBuilder.y;
        bar.y = configBuilder.z;
        bar.z = configBuilder.A;
        bar.F = configBuilder.B;
        bar.G = configBuilder.C;
        bar.H = configBuilder.D;
        bar.B = configBuilder.E;
        bar.C = configBuilder.F;
        bar.D = configBuilder.G;
        bar.E = configBuilder.H;
        bar.a();
        bar.b();
        if (bar.I != null) {
            BubbleSeekBar.c listener = bar.I;
            bar.getProgress();
            listener.a(bar.getProgressFloat());
            bar.getProgress();
            bar.getProgressFloat();
        }
        bar.J = null;
        bar.requestLayout();
        // Labels and the progress listener get the same section count and minimum, so a section
        // index means the same exposure step in both.
        activity.bsbExposureBar.setCustomSectionTextArray(
                new SectionLabelProvider(activity, sectionCount, minExposure));
        activity.bsbExposureBar.setOnProgressChangedListener(
                new ZoomProgressListener(activity, sectionCount, minExposure));
    }

    static void showCameraModeDelayed(MainMixActivity activity) {
        TextView modeView = (TextView) activity.findViewById(R.id.tv_camera_mode);
        // The label update is posted 500 ms later on the view's own queue.
        modeView.postDelayed(new FadeOutRunnable(activity, modeView), 500L);
    }

    // Restores the saved exposure and, for the front camera, the saved flash mode.
    static void restoreExposureAndFlash(MainMixActivity activity) {
        if (activity.glRender != null) {
            if (activity.glRender.isFrontCamera) {
                // The saved exposure is read for every front flash mode but is applied only in the
                // "front_led_on" case.
                int exposure = PreferenceManager.getDefaultSharedPreferences(activity).getInt("front_camera_exposure", 0);
                activity.frontFlashMode = PreferenceManager.getDefaultSharedPreferences(activity)
                        .getString("preference_front_flash", "front_flash_off");
                if (activity.frontFlashMode.equals("front_flash_off")) {
                    CameraApplication.frontFlashOn = false;
                    // Mode 0 uses its own off icon. All other modes share the generic one.
                    if (IndicatorState.getCurrentMode() == 0) {
                        activity.flashButton2.setImageResource(R.drawable.ic_food_flash_off);
                        return;
                    }
                    activity.flashButton2.setImageResource(R.drawable.ic_flash_off);
                    return;
                }
                if (activity.frontFlashMode.equals("front_flash_on")) {
                    CameraApplication.frontFlashOn = true;
                    activity.flashButton2.setImageResource(R.drawable.ic_flash_on);
                    return;
                }
                // A stored mode that matches none of the three values changes neither the icon nor
                // CameraApplication.frontFlashOn.
                if (activity.frontFlashMode.equals("front_led_on")) {
                    CameraApplication.frontFlashOn = false;
                    activity.flashButton2.setImageResource(R.drawable.ic_led_on);
                    activity.getWindow().getDecorView().postDelayed(new FrontExposureRestoreRunnable(activity, exposure), 200L);
                }
                return;
            }
            int exposure = PreferenceManager.getDefaultSharedPreferences(activity).getInt("rear_camera_exposure", 0);
            // Exposure defaults to 0 and is applied 200 ms later on the UI thread, not at once.
            activity.getWindow().getDecorView().postDelayed(new RearExposureRestoreRunnable(activity, exposure), 200L);
        }
    }

    // Picks the preview aspect that matches the saved video size in the video modes.
    static void updateVideoAspect(MainMixActivity activity) {
        // Only modes 4 and 5 change the aspect. In other modes this method does nothing.
        if (IndicatorState.getCurrentMode() == 4 || IndicatorState.getCurrentMode() == 5) {
            try {
                if (activity.glRender.isFrontCamera) {
                    String videoSize;
                    // A saved size always wins. Only the default depends on total memory: VGA at
                    // 1024 MB or less, otherwise HD for the front camera.
                    if (CameraApplication.getTotalMemoryMb() <= 1024L) {
                        videoSize = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext())
                                .getString("front_camera_video_size", "video_size_vga");
                    } else {
                        videoSize = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext())
                                .getString("front_camera_video_size", "video_size_hd");
                    }
                    if (!videoSize.equals("video_size_uhd") && !videoSize.equals("video_size_fhd")
                            && !videoSize.equals("video_size_hd")) {
                        if (videoSize.equals("video_size_1_1")) {
                            activity.applyAspectRatio("1x1");
                            return;
                        }
                        if (videoSize.equals("video_size_vga")) {
                            activity.applyAspectRatio("4x3");
                        }
                        return;
                    }
                    activity.applyAspectRatio("fs");
                    return;
                }
                String videoSize;
                // Rear defaults: VGA up to 1024 MB, HD up to 2048 MB, FHD above that.
                if (CameraApplication.getTotalMemoryMb() <= 1024L) {
                    videoSize = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext())
                            .getString("rear_camera_video_size", "video_size_vga");
                } else if (CameraApplication.getTotalMemoryMb() > 1024L && CameraApplication.getTotalMemoryMb() <= 2048L) {
                    videoSize = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext())
                            .getString("rear_camera_video_size", "video_size_hd");
                } else {
                    videoSize = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext())
                            .getString("rear_camera_video_size", "video_size_fhd");
                }
                // UHD, FHD and HD all map to "fs", 1_1 maps to "1x1" and VGA to "4x3". Any other
                // stored value leaves the aspect unchanged.
                if (!videoSize.equals("video_size_uhd") && !videoSize.equals("video_size_fhd")
                        && !videoSize.equals("video_size_hd")) {
                    if (videoSize.equals("video_size_1_1")) {
                        activity.applyAspectRatio("1x1");
                        return;
                    }
                    if (videoSize.equals("video_size_vga")) {
                        activity.applyAspectRatio("4x3");
                    }
                    return;
                }
                activity.applyAspectRatio("fs");
            } catch (Exception e) {
                // Any failure while reading the preference falls back to the full-screen aspect.
                activity.applyAspectRatio("fs");
            }
        }
    }

    /**
     * This acts only when sleep mode is on. Removing queued 273 messages stops a tick that was
     * already posted from still being handled.
     */
    static void cancelSleepTimer(MainMixActivity activity) {
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("preference_sleep_mode", false)) {
            if (activity.sleepTimer != null) {
                activity.sleepTimer.cancel();
                activity.sleepTimer = null;
            }
            if (activity.idleHandler != null) {
                activity.idleHandler.removeMessages(273);
            }
            activity.lastActivityTime = System.currentTimeMillis();
        }
    }

    static void applyFlashMode(MainMixActivity activity) {
        try {
            // The delayed runnable is posted only when the controller reports that the mode was
            // set. Any exception is swallowed.
            if (activity.glController != null && activity.glController.setFlashMode(activity.flashMode)) {
                activity.getWindow().getDecorView().postDelayed(new FlashModeApplyRunnable(activity), 700L);
            }
        } catch (Exception e) {
        }
    }

    static void refreshSettingStates(MainMixActivity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String grid = preferences.getString("preference_grid", "preference_grid_none");
        String timer = preferences.getString("preference_timer", "0");
        String sound = preferences.getBoolean("preference_shutter_sound", false) ? "sound_on" : "sound_off";
        // Slots 1, 2, 4 and 5 are written, so the list needs at least six entries, not just one.
        if (activity.settingStates != null && activity.settingStates.size() > 0) {
            // This drops the first 11 characters ("preference_"), so "preference_grid_none"
            // becomes "grid_none". A stored value shorter than 11 characters would throw.
            activity.settingStates.set(2, grid.substring(11, grid.length()));
            // A timer value of "5" is stored as "timer_5s".
            activity.settingStates.set(4, "timer_" + timer + "s");
            activity.settingStates.set(5, sound);
            // In modes 0, 4 and 5 the HDR slot always shows "hdr_useless".
            if (IndicatorState.getCurrentMode() == 0 || IndicatorState.getCurrentMode() == 4
                    || IndicatorState.getCurrentMode() == 5) {
                activity.settingStates.set(1, "hdr_useless");
            }
            activity.filterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This does nothing unless the sleep-mode preference is on. Starting also resets
     * lastActivityTime.
     */
    static void startSleepTimer(MainMixActivity activity) {
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("preference_sleep_mode", false)) {
            // cancelSleepTimer nulls a cancelled Timer, which can no longer schedule, so a fresh
            // one is made here.
            if (activity.sleepTimer == null) {
                activity.sleepTimer = new Timer();
            }
            // A TimerTask cannot be scheduled twice. The old one is cancelled and a new one
            // created, so only one task sends ticks.
            if (activity.sleepTask != null) {
                activity.sleepTask.cancel();
            }
            if (activity.sleepTimer != null) {
                activity.sleepTask = activity.new ClockTickTask();
                // The first tick comes after 1 s, then one every 30 s. Each tick sends message 273
                // to idleHandler.
                activity.sleepTimer.schedule(activity.sleepTask, 1000L, 30000L);
            }
            activity.lastActivityTime = System.currentTimeMillis();
        }
    }

    static void checkRateReturn(MainMixActivity activity) {
        // This runs only after a rate click. The flag is cleared at the end, so each click is
        // handled once.
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_click_btn_to_rate", false)) {
            // seconds since the rate button was clicked
            long elapsedSeconds = (System.currentTimeMillis()
                    - PreferenceManager.getDefaultSharedPreferences(activity).getLong("click_btn_to_rate_time", 0L))
                    / 1000L;
            if (elapsedSeconds <= 300L) {
                String.valueOf(elapsedSeconds);
            }
            if (elapsedSeconds > 10L) {
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putLong("first_record_enter_app_time", System.currentTimeMillis()).apply();
            } else {
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putLong("first_record_enter_app_time", System.currentTimeMillis()).apply();
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putBoolean("click_btn_to_rate_back_time_less_10_s", true).apply();
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putLong("click_btn_to_rate_back_time", System.currentTimeMillis()).apply();
            }
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_click_btn_to_rate", false)
                    .apply();
        }
        // The resume runnable is posted after 100 ms whether or not a rate click was pending.
        activity.getWindow().getDecorView().postDelayed(new RateDialogRunnable(activity), 100L);
    }

    static void reapplyFilter(MainMixActivity activity) {
        try {
            if (activity.filterPanel2 == null) {
                return;
            }
            GLRender render = activity.filterPanel2.render;
            if (render == null) {
                return;
            }
            // The filter is reset before currentFilterId is applied again. The method returns
            // quietly when the panel or its renderer is missing.
            render.clearFilters();
            render.setFaceMode(activity.currentFilterId);
        } catch (Exception e) {
        }
    }

    static void resetGalleryThumbnail(MainMixActivity activity) {
        CircleImageView view = (CircleImageView) activity.findViewById(R.id.civ_gallery);
        // The padding is read before the drawable is swapped and written back afterwards, so the
        // thumbnail keeps its insets. Auto focus is also turned off.
        int paddingBottom = view.getPaddingBottom();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingLeft = view.getPaddingLeft();
        view.setImageBitmap(null);
        view.setImageResource(R.drawable.ic_gallery_none);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        activity.autoFocusEnabled = false;
    }

    /**
     * Each animator is cancelled and nulled, so later null checks treat it as gone. Calling this
     * again is harmless.
     */
    static void cancelAnimators(MainMixActivity activity) {
        if (activity.animatorSet != null) {
            activity.animatorSet.cancel();
            activity.animatorSet = null;
        }
        if (activity.pendingAnimator != null) {
            activity.pendingAnimator.cancel();
            activity.pendingAnimator = null;
        }
        if (activity.hideAnimator != null) {
            activity.hideAnimator.cancel();
            activity.hideAnimator = null;
        }
    }

    // rounds half up to one decimal place
    static float roundToOneDecimal(float value) {
        // Mode 4 is ROUND_HALF_UP: 1.25 becomes 1.3 and 1.24 becomes 1.2. The float is widened to
        // double first, so values not exact in binary round from their widened form.
        return BigDecimal.valueOf(value).setScale(1, 4).floatValue();
    }

    static void openFilterShop(MainMixActivity activity) {
        // Request code 3 identifies the shop's result when it comes back.
        activity.startActivityForResult(new Intent(activity, FilterCamShopMixActivity.class), 3);
        activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_stay_alpha_out);
    }

    static void notifyIfEffectApplied(MainMixActivity activity) {
        if (activity.effectApplied) {
            // Beauty code 10004 is applied only after an effect has been applied.
            activity.applyBeautyLevel(10004);
        }
    }

    static void incrementProgress(MainMixActivity activity) {
        // The count advances even when the ring is absent, so it stays in step with the calls.
        activity.progressCount++;
        if (activity.progressRing != null) {
            activity.progressRing.setProgress(activity.progressCount);
        }
    }

    static void postTip(MainMixActivity activity, String text) {
        // No tip is posted once the activity is exiting. The tip appears 150 ms later.
        if (!activity.exiting) {
            activity.getWindow().getDecorView().postDelayed(new ShowTipRunnable(activity, text), 150L);
        }
    }

    static void startFocusTimer(MainMixActivity activity) {
        if (activity.focusTimer == null) {
            activity.focusTimer = new Timer();
        }
        if (activity.focusTask != null) {
            activity.focusTask.cancel();
        }
        if (activity.focusTimer != null) {
            activity.focusTask = activity.new HandlerPingTask();
            // The first ping comes after 500 ms, then one every 100 ms, each as message 274 to
            // uiHandler. The previous task is cancelled first, so pings never double up.
            activity.focusTimer.schedule(activity.focusTask, 500L, 100L);
        }
    }

    static boolean isFeatureEnabled() {
        // Always reports false.
        return false;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    /** The auto-hide of the exposure controls has run: nothing is pending any more. */
    static void finishControlsTimer(MainMixActivity activity) {
        activity.controlsHideState = 0;
        activity.controlsHideTask = null;
    }

    public final boolean isCountdownRunning() {
        return countdownTask != null;
    }

    /** Stops the self-timer's countdown before it ends and hides its text. */
    public final void cancelCountdown() {
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        countdownText.setVisibility(View.INVISIBLE);
    }

    /** The countdown has ended: nothing is pending any more. */
    static void finishCountdown(MainMixActivity activity) {
        activity.countdownTask = null;
    }

    /** An effect takes the face lift off; big eyes stay. */
    private void resetFaceliftOnly() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_facelift_level", 0).apply();
    }

    /**
     * Before the camera mode changes: the settings panel and the more menu close, and a running
     * countdown or timed capture stops.
     */
    static void prepareModeSwitch(MainMixActivity activity) {
        activity.restoreMainControls();
        if (activity.isMoreSelected()) {
            activity.resetMenuState();
        }
        if (activity.isCountdownRunning()) {
            activity.cancelCountdown();
        }
        activity.cancelCapture();
    }

    final void prepareModeSwitch() {
        prepareModeSwitch(this);
    }

    public final boolean isStickerShown() {
        return stickerView != null && stickerView.getVisibility() == View.VISIBLE;
    }

    /** Whether the video size row (the more menu's sub-panel) is up; hideMoreLayout takes it down. */
    public final boolean isSubPanelShown() {
        return menuPanel != null && menuPanel.getVisibility() == View.VISIBLE;
    }

    /** While a photo is taken or a clip recorded: the buttons restoreMainControls brings back go. */
    public final void hideMainControls() {
        filterButton.setVisibility(View.INVISIBLE);
        switchCameraButton.setVisibility(View.INVISIBLE);
        stickerButton.setVisibility(View.INVISIBLE);
        galleryThumb.setVisibility(View.INVISIBLE);
        beautyButton.setVisibility(View.INVISIBLE);
        if (autoCollageButton != null) {
            autoCollageButton.setVisibility(View.INVISIBLE);
        }
    }

    /** The renderer stops recording: the clip is being saved, and the screen records no more. */
    public final void onRecordingStopped() {
        stopVideoClock();
        isRecording = false;
        CameraApplication.isRecording = false;
    }

    /** Entering pro mode: the capture controls are reset and its option lists filled. */
    static void setProModeLayout(MainMixActivity activity) {
        new UiSetupTask(activity).run();
    }

    /** The video size row, just made visible, fades in. */
    static void animateMenu(MainMixActivity activity) {
        if (activity.menuPanel != null) {
            ObjectAnimator fade = ObjectAnimator.ofFloat(activity.menuPanel, "alpha", 0.0F, 1.0F);
            fade.setDuration(250L);
            fade.start();
        }
    }

    /** Set while the saved colour temperature is put back on the seek bar, so it is not saved again. */
    private boolean restoring;

    final boolean isRestoring() {
        return restoring;
    }

    private void restoreColorTemperature(ColorTemperatureSeekBar seekBar, int progress) {
        restoring = true;
        seekBar.setProgress(progress);
        restoring = false;
    }

    /** A clip has ended or failed: the recording flags are cleared. */
    static void clearRecordingState() {
        CameraApplication.isRecording = false;
        CameraApplication.recording = false;
    }
}
