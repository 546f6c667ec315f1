package com.camera.mi9.main.ui;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import com.applovin.mediation.MaxAdListener;
import com.camera.mi9.R;
import com.camera.mi9.main.filter.helper.FilterType;
import com.camera.mi9.main.flyu.OnlineEffectAdapter;
import com.camera.mi9.main.glessential.GLRender;
import com.camera.mi9.main.ui.adapter.MoreAdapter;
import com.camera.mi9.main.ui.adapter.WhiteBalanceAdapter;
import com.camera.mi9.main.ui.module.CollageIndicatorView;
import lib.camera.app.base.action.CameraActionHost;
import lib.camera.app.base.device.CameraHolder;
import lib.camera.app.base.effect.scene.param.node.ParamEffectNode;
import lib.camera.app.base.settings.CameraSettings;
import lib.camera.app.base.ui.CollagePlaceholderController;
import lib.camera.app.base.ui.FlashButtonRunnable;
import lib.camera.app.base.util.ScreenUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class MainCameraMi14UltraActivity extends AppCompatActivity implements ParamEffectNode.ParamEffectListener, View.OnClickListener,
        View.OnTouchListener, SensorEventListener, CameraActionHost.CameraActionListener, MaxAdListener {
    public String currentFilterName;
    public FilterType currentFilterType;
    public ImageButton inswutc;
    public ImageButton collageCloseButton;
    public File outputFile;
    public SeekBar forecastMaxMoneyColorView;
    public ImageView exposureMinIcon;
    public ImageView exposureLessIcon;
    public MoreAdapter moreAdapter;
    public List<String> settingValues;
    public AnimatorSet squareToFourThreeAnimator;
    public AnimatorSet squareAnimator;
    public FilterAdapter filterAdapter;
    public CollagePlaceholderController collagePlaceHolderController;
    public CameraHolder cameraController2;
    public CollageIndicatorView collageIndicator;
    public AnimatorSet fourThreeAnimator;
    public boolean collageModeActive;
    public AnimatorSet fourThreeToSquareAnimator;
    public RecyclerView effectRecyclerView;
    public OnlineEffectAdapter onlineEffectAdapter;
    public AnimatorSet fullToFourThreeAnimator;
    public AnimatorSet fullToSquareAnimator;
    public RecyclerView recyclerView;
    public ObjectAnimator objectAnimator;
    public AnimatorSet animatorSet;
    public ImageView imageView;
    public ImageButton flashButton;
    public MarqueeTextView ISOTextView;
    public LinearLayout bottomBar;
    public MarqueeTextView colorTempTextView;
    public CameraStaggeredGridLayoutManager gridLayoutManager;
    public MarqueeTextView exposureTimeTextView;
    public LinearLayoutManager effectLayoutManager;
    public MarqueeTextView focusTextView;
    public CameraStaggeredGridLayoutManager onlineGridLayoutManager;
    public MarqueeTextView pctIntensityTextView;
    public List<String> itemNames;
    public FrameLayout amazingLayout;
    public FrameLayout modeSelectorLayout;
    public ImageButton beautyButton2;
    public int selectedIndex;
    public WhiteBalanceAdapter whiteBalanceAdapter;
    public TextView tipTextView;
    public boolean isSquareRatio;
    public boolean isFullRatio;
    public GLRender glRender;
    public boolean autoFocusEnabled = true;
    public boolean beautySuspended = false;
    public boolean faceDetectEnabled = false;
    /**
     * Starts in 4:3. updateRatioMask expects at most one of isSquareRatio, isFullRatio and
     * isFourThreeRatio to be true.
     */
    public boolean isFourThreeRatio = true;

    /**
     * Runs on the Timer thread and only posts message 274, so the work happens on the handler's
     * thread. The null check covers ticks that arrive while the handler field is unset.
     */
    public class HandlerTickTask extends TimerTask {
        public HandlerTickTask() {}

        @Override
        public void run() {
            Handler handler = MainCameraMi14UltraActivity.this.handler;
            if (handler != null) {
                handler.sendEmptyMessage(274);
            }
        }
    }

    /**
     * Pages are exactly the given views, in list order. instantiateItem returns the view itself,
     * which is why isViewFromObject compares by identity. Changing the list needs
     * notifyDataSetChanged() so getCount() matches the pager.
     */
    public class ViewListPagerAdapter extends PagerAdapter {
        public ArrayList<View> views;

        public ViewListPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(ViewGroup group, int position, Object object) {
            group.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup group, int position) {
            View view = views.get(position);
            group.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public class CountdownHideTask extends TimerTask {
        public CountdownHideTask() {}

        @Override
        public void run() {
            // TimerTask runs off the main thread, so the view change is posted to the UI thread.
            MainCameraMi14UltraActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainCameraMi14UltraActivity activity = MainCameraMi14UltraActivity.this;
                    // Does nothing if hideHintTask is null by the time the UI thread runs this.
                    if (activity.hideHintTask != null) {
                        activity.currentCountdownState = 0;
                        MainCameraMi14UltraActivity.this.countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Same UI-thread body as CountdownHideTask: resets currentCountdownState to 0 and hides
     * countdownText while hideHintTask is set.
     */
    public class CountdownResetTask extends TimerTask {
        public CountdownResetTask() {}

        @Override
        public void run() {
            MainCameraMi14UltraActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainCameraMi14UltraActivity activity = MainCameraMi14UltraActivity.this;
                    if (activity.hideHintTask != null) {
                        activity.currentCountdownState = 0;
                        MainCameraMi14UltraActivity.this.countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Accepted layouts are "1x2", "2x1", "2x2", "1x3", "3x1" and "3x3", mapped to collage types 1
     * to 6 in that order. Any other string sets no type but still turns collage mode on and shows
     * the indicator.
     */
    public void applyCollageLayout(String str) {
        // Any exception stops the remaining steps without undoing earlier ones, so
        // collageModeActive may already be true.
        try {
            if (CameraMi14UltraApplication.isFullMode) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("remove_scenes_effect_when_not_full_mode"));
            }
            if (isHdrOn()) {
                resetFilter();
            }

            // Set before the type switch, so the collageModeActive checks inside it always pass.
            collageModeActive = true;
            int i = -1;
            switch (str) {
                case "1x2":
                    i = 0;
                    break;
                case "1x3":
                    i = 3;
                    break;
                case "2x1":
                    i = 1;
                    break;
                case "2x2":
                    i = 2;
                    break;
                case "3x1":
                    i = 4;
                    break;
                case "3x3":
                    i = 5;
                    break;
                default:
                    break;
            }
            switch (i) {
                case 0:
                    if (collageModeActive) {
                        cameraController2.setCollageType(1);
                    }
                    collagePlaceHolderController.setCollageType(1);
                    break;
                case 1:
                    if (collageModeActive) {
                        cameraController2.setCollageType(2);
                    }
                    collagePlaceHolderController.setCollageType(2);
                    break;
                case 2:
                    if (collageModeActive) {
                        cameraController2.setCollageType(3);
                    }
                    collagePlaceHolderController.setCollageType(3);
                    break;
                case 3:
                    if (collageModeActive) {
                        cameraController2.setCollageType(4);
                    }
                    collagePlaceHolderController.setCollageType(4);
                    break;
                case 4:
                    if (collageModeActive) {
                        cameraController2.setCollageType(5);
                    }
                    collagePlaceHolderController.setCollageType(5);
                    break;
                case 5:
                    if (collageModeActive) {
                        cameraController2.setCollageType(6);
                    }
                    collagePlaceHolderController.setCollageType(6);
                    break;
            }
            collageIndicator.setVisibility(View.VISIBLE);
            if (flashButton != null) {
                flashButton.setImageResource(R.drawable.ic_flash_useless);
                flashButton.setColorFilter(-6447715);
                flashButton.setClickable(false);
                // The flash button stays unclickable here. The runnable is posted to the decor
                // view 700 ms later.
                getWindow().getDecorView().postDelayed(new FlashButtonRunnable(this), 700L);
            }
            // settingValues must have at least 10 entries. Otherwise the exception is swallowed
            // after the flash button has already been disabled.
            settingValues.set(9, "collage_on");
            moreAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Each slider view may still be null, so each one is checked on its own.
     */
    public void hideSliderViews() {
        SeekBar seekBar = forecastMaxMoneyColorView;
        if (seekBar != null) {
            seekBar.setVisibility(View.INVISIBLE);
        }
        ImageView imageView = exposureMinIcon;
        if (imageView != null) {
            imageView.setVisibility(View.INVISIBLE);
        }
        ImageView imageView2 = exposureLessIcon;
        if (imageView2 != null) {
            imageView2.setVisibility(View.INVISIBLE);
        }
    }

    public final void exitCollageMode() {
        // No-op unless collage mode is active. The flash button is made clickable again before
        // refreshFlashButton() updates it.
        if (collageModeActive) {
            hideCollageLayout();
            collageCloseButton.setVisibility(View.INVISIBLE);
            if (flashButton != null) {
                flashButton.setClickable(true);
            }
            refreshFlashButton();
        }
    }

    public final void dismissTip() {
        // showadinte() runs first, even when tipTextView is null.
        showadinte();
        if (tipTextView != null) {
            tipTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 10001 and 10003 use the stored rear level (default 0), and 10002 uses the stored front level
     * (default 3). 10004 gives 3 on the front camera only. Every other code, such as 10005,
     * applies level 0.
     */
    public void applyBeautyLevel(int beautyMode) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int level = 0;
        int backLevel = prefs.getInt("preference_rear_beauty_level", 0);
        int frontLevel = prefs.getInt("preference_front_beauty_level", 3);

        switch (beautyMode) {
            case 10001:
            case 10003:
                level = backLevel;
                break;
            case 10002:
                level = frontLevel;
                break;
            case 10004:
                if (glRender != null && glRender.isFrontCamera) {
                    level = 3;
                }
                break;
        }

        setBeautyLevel(level);
    }

    // Sizes and slides in the top and bottom masks that crop the preview to the given ratio
    public final void updateRatioMask(String ratio) {
        // When masks are disabled, the ratio flags are left unchanged as well.
        if (CameraSettings.ratioMaskDisabled) {
            return;
        }
        View topMask = findViewById(R.id.mask_square1);
        View bottomMask = findViewById(R.id.mask_square2);
        findViewById(R.id.indicator_layout);
        View beautyView = findViewById(R.id.ib_beauty);
        View galleryView = findViewById(R.id.civ_gallery);
        int topBarHeight = findViewById(R.id.top_bar).getHeight();
        int screenWidth = ScreenUtil.getScreenWidth();
        int screenHeight = ScreenUtil.getScreenHeight();
        // Both masks must sit in a RelativeLayout, otherwise these casts throw ClassCastException.
        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) topMask.getLayoutParams();
        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomMask.getLayoutParams();
        // Only "1x1" and "4x3" are matched. Any other value is handled as full screen with both
        // masks hidden. A null ratio throws NullPointerException here.
        if (ratio.equals("1x1")) {
            if (isFourThreeRatio) {
                int beautyHeight = beautyView.getHeight();
                int controlsHeight = (galleryView.getHeight() / 2 + beautyHeight) * 2;
                // Multiplying before dividing keeps integer precision. 1080 * 4 / 3 is exactly
                // 1440, while other widths are truncated: 1081 gives 1441.
                int previewHeight = screenWidth * 4 / 3;
                // The preview is shifted below the top bar only when the bottom controls still fit
                // under it. Example: gallery 100 and beauty 150 give (50 + 150) * 2 = 400, which
                // fits in 2340 - 1440 - 120 = 780.
                if (controlsHeight < screenHeight - previewHeight - topBarHeight) {
                    topMask.setVisibility(View.VISIBLE);
                    bottomMask.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    // Centres the square inside the 4:3 area and leaves room for the top bar.
                    // Example: a width of 1080 gives a 4:3 height of 1440, so each band is (1440 -
                    // 1080) / 2 = 180. With a 120 top bar, the top mask is 300 tall.
                    int topHeight = topParams.height = (previewHeight - screenWidth) / 2 + topBarHeight;
                    topMask.setLayoutParams(topParams);
                    // The bottom mask starts right under the square and fills the rest of the
                    // screen. With the numbers above and a 2340 screen, topMargin is 300 + 1080 =
                    // 1380 and height is 2340 - 1380 = 960.
                    bottomParams.height = screenHeight - (bottomParams.topMargin = topHeight + screenWidth);
                    bottomMask.setLayoutParams(bottomParams);
                    // getHeight() returns the height from the last layout pass, not the one just
                    // set through setLayoutParams. So the slide starts from the previously
                    // laid-out size.
                    ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                            new float[]{-topMask.getHeight(), 0.0F});
                    ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                            new float[]{bottomMask.getHeight(), 0.0F});
                    // Switching from another ratio animates over 80 ms. The branches reached with
                    // neither the 4:3 nor the full flag set use 0 ms, so the masks jump into
                    // place.
                    fourThreeToSquareAnimator.setDuration(80L);
                    fourThreeToSquareAnimator.play(topAnimator).with(bottomAnimator);
                    fourThreeToSquareAnimator.start();
                } else {
                    topMask.setVisibility(View.VISIBLE);
                    bottomMask.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    int topHeight = topParams.height = (previewHeight - screenWidth) / 2;
                    topMask.setLayoutParams(topParams);
                    bottomParams.height = screenHeight - (bottomParams.topMargin = topHeight + screenWidth);
                    bottomMask.setLayoutParams(bottomParams);
                    ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                            new float[]{-topMask.getHeight(), 0.0F});
                    ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                            new float[]{bottomMask.getHeight(), 0.0F});
                    fourThreeToSquareAnimator.setDuration(80L);
                    fourThreeToSquareAnimator.play(topAnimator).with(bottomAnimator);
                    fourThreeToSquareAnimator.start();
                }
                // Clearing the old flag while isSquareRatio is set below keeps at most one of the
                // three ratio flags true.
                isFourThreeRatio = false;
            } else if (isFullRatio) {
                int beautyHeight = beautyView.getHeight();
                int controlsHeight = (galleryView.getHeight() / 2 + beautyHeight) * 2;
                int previewHeight = screenWidth * 4 / 3;
                if (controlsHeight < screenHeight - previewHeight - topBarHeight) {
                    topMask.setVisibility(View.VISIBLE);
                    bottomMask.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    int topHeight = topParams.height = (previewHeight - screenWidth) / 2 + topBarHeight;
                    topMask.setLayoutParams(topParams);
                    bottomParams.height = screenHeight - (bottomParams.topMargin = topHeight + screenWidth);
                    bottomMask.setLayoutParams(bottomParams);
                    ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                            new float[]{-topMask.getHeight(), 0.0F});
                    ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                            new float[]{bottomMask.getHeight(), 0.0F});
                    fullToSquareAnimator.setDuration(80L);
                    fullToSquareAnimator.play(topAnimator).with(bottomAnimator);
                    fullToSquareAnimator.start();
                } else {
                    topMask.setVisibility(View.VISIBLE);
                    bottomMask.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    int topHeight = topParams.height = (previewHeight - screenWidth) / 2;
                    topMask.setLayoutParams(topParams);
                    bottomParams.height = screenHeight - (bottomParams.topMargin = topHeight + screenWidth);
                    bottomMask.setLayoutParams(bottomParams);
                    ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                            new float[]{-topMask.getHeight(), 0.0F});
                    ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                            new float[]{bottomMask.getHeight(), 0.0F});
                    fullToSquareAnimator.setDuration(80L);
                    fullToSquareAnimator.play(topAnimator).with(bottomAnimator);
                    fullToSquareAnimator.start();
                }
                isFullRatio = false;
            } else {
                int beautyHeight = beautyView.getHeight();
                int controlsHeight = (galleryView.getHeight() / 2 + beautyHeight) * 2;
                int previewHeight = screenWidth * 4 / 3;
                if (controlsHeight < screenHeight - previewHeight - topBarHeight) {
                    topMask.setVisibility(View.VISIBLE);
                    bottomMask.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    int topHeight = topParams.height = (previewHeight - screenWidth) / 2 + topBarHeight;
                    topMask.setLayoutParams(topParams);
                    bottomParams.height = screenHeight - (bottomParams.topMargin = topHeight + screenWidth);
                    bottomMask.setLayoutParams(bottomParams);
                    ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                            new float[]{-topMask.getHeight(), 0.0F});
                    ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                            new float[]{bottomMask.getHeight(), 0.0F});
                    squareAnimator.setDuration(0L);
                    squareAnimator.play(topAnimator).with(bottomAnimator);
                    squareAnimator.start();
                } else {
                    topMask.setVisibility(View.VISIBLE);
                    bottomMask.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    int topHeight = topParams.height = (previewHeight - screenWidth) / 2;
                    topMask.setLayoutParams(topParams);
                    bottomParams.height = screenHeight - (bottomParams.topMargin = topHeight + screenWidth);
                    bottomMask.setLayoutParams(bottomParams);
                    ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                            new float[]{-topMask.getHeight(), 0.0F});
                    ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                            new float[]{bottomMask.getHeight(), 0.0F});
                    squareAnimator.setDuration(0L);
                    squareAnimator.play(topAnimator).with(bottomAnimator);
                    squareAnimator.start();
                }
            }
            isSquareRatio = true;
        } else if (ratio.equals("4x3")) {
            if (isFullRatio) {
                int beautyHeight = beautyView.getHeight();
                int controlsHeight = (galleryView.getHeight() / 2 + beautyHeight) * 2;
                int previewHeight = screenWidth * 4 / 3;
                int remainingHeight = screenHeight - previewHeight;
                if (controlsHeight < remainingHeight - topBarHeight) {
                    topMask.setVisibility(View.VISIBLE);
                    bottomMask.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    // In 4:3 the top mask covers only the top bar, and the bottom mask starts at
                    // topBarHeight + previewHeight. With the numbers above that is 120 + 1440 =
                    // 1560, leaving 780 below.
                    topParams.height = topBarHeight;
                    topMask.setLayoutParams(topParams);
                    bottomParams.height = screenHeight - (bottomParams.topMargin = topBarHeight + previewHeight);
                    bottomMask.setLayoutParams(bottomParams);
                    ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                            new float[]{-topMask.getHeight(), 0.0F});
                    ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                            new float[]{bottomMask.getHeight(), 0.0F});
                    fullToFourThreeAnimator.setDuration(80L);
                    fullToFourThreeAnimator.play(topAnimator).with(bottomAnimator);
                    fullToFourThreeAnimator.start();
                } else {
                    topMask.setVisibility(View.VISIBLE);
                    bottomMask.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    // Without room for the controls, the preview starts at the very top: there is
                    // no top band, and the bottom mask covers screenHeight - previewHeight, e.g.
                    // 2340 - 1440 = 900.
                    topParams.height = 0;
                    topMask.setLayoutParams(topParams);
                    bottomParams.topMargin = previewHeight;
                    bottomParams.height = remainingHeight;
                    bottomMask.setLayoutParams(bottomParams);
                    ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                            new float[]{-topMask.getHeight(), 0.0F});
                    ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                            new float[]{bottomMask.getHeight(), 0.0F});
                    fullToFourThreeAnimator.setDuration(80L);
                    fullToFourThreeAnimator.play(topAnimator).with(bottomAnimator);
                    fullToFourThreeAnimator.start();
                }
                isFullRatio = false;
            } else if (isSquareRatio) {
                int beautyHeight = beautyView.getHeight();
                int controlsHeight = (galleryView.getHeight() / 2 + beautyHeight) * 2;
                int previewHeight = screenWidth * 4 / 3;
                int remainingHeight = screenHeight - previewHeight;
                if (controlsHeight < remainingHeight - topBarHeight) {
                    topMask.setVisibility(View.VISIBLE);
                    bottomMask.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    topParams.height = topBarHeight;
                    topMask.setLayoutParams(topParams);
                    bottomParams.height = screenHeight - (bottomParams.topMargin = topBarHeight + previewHeight);
                    bottomMask.setLayoutParams(bottomParams);
                    ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                            new float[]{-topMask.getHeight(), 0.0F});
                    ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                            new float[]{bottomMask.getHeight(), 0.0F});
                    squareToFourThreeAnimator.setDuration(0L);
                    squareToFourThreeAnimator.play(topAnimator).with(bottomAnimator);
                    squareToFourThreeAnimator.start();
                } else {
                    getResources().getColor(R.color.translucent_bar_background);
                    topMask.setVisibility(View.VISIBLE);
                    bottomMask.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    topParams.height = 0;
                    topMask.setLayoutParams(topParams);
                    bottomParams.topMargin = previewHeight;
                    bottomParams.height = remainingHeight;
                    bottomMask.setLayoutParams(bottomParams);
                    ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                            new float[]{-topMask.getHeight(), 0.0F});
                    ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                            new float[]{bottomMask.getHeight(), 0.0F});
                    squareToFourThreeAnimator.setDuration(0L);
                    squareToFourThreeAnimator.play(topAnimator).with(bottomAnimator);
                    squareToFourThreeAnimator.start();
                }
                isSquareRatio = false;
            } else {
                int beautyHeight = beautyView.getHeight();
                int controlsHeight = (galleryView.getHeight() / 2 + beautyHeight) * 2;
                int previewHeight = screenWidth * 4 / 3;
                int remainingHeight = screenHeight - previewHeight;
                if (controlsHeight < remainingHeight - topBarHeight) {
                    topMask.setVisibility(View.VISIBLE);
                    bottomMask.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    topParams.height = topBarHeight;
                    topMask.setLayoutParams(topParams);
                    bottomParams.height = screenHeight - (bottomParams.topMargin = topBarHeight + previewHeight);
                    bottomMask.setLayoutParams(bottomParams);
                    ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                            new float[]{-topMask.getHeight(), 0.0F});
                    ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                            new float[]{bottomMask.getHeight(), 0.0F});
                    fourThreeAnimator.setDuration(0L);
                    fourThreeAnimator.play(topAnimator).with(bottomAnimator);
                    fourThreeAnimator.start();
                } else {
                    topMask.setVisibility(View.VISIBLE);
                    bottomMask.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    topParams.height = 0;
                    topMask.setLayoutParams(topParams);
                    bottomParams.topMargin = previewHeight;
                    bottomParams.height = remainingHeight;
                    bottomMask.setLayoutParams(bottomParams);
                    ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topMask, "translationY",
                            new float[]{-topMask.getHeight(), 0.0F});
                    ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomMask, "translationY",
                            new float[]{bottomMask.getHeight(), 0.0F});
                    fourThreeAnimator.setDuration(0L);
                    fourThreeAnimator.play(topAnimator).with(bottomAnimator);
                    fourThreeAnimator.start();
                }
            }
            isFourThreeRatio = true;
        } else {
            // Full screen needs no cropping, so both masks are taken out of layout with GONE.
            if (isFourThreeRatio) {
                topMask.setVisibility(View.GONE);
                bottomMask.setVisibility(View.GONE);
                getResources().getColor(R.color.translucent_bar_background);
                isFourThreeRatio = false;
            } else if (isSquareRatio) {
                topMask.setVisibility(View.GONE);
                bottomMask.setVisibility(View.GONE);
                getResources().getColor(R.color.translucent_bar_background);
                isSquareRatio = false;
            } else {
                topMask.setVisibility(View.GONE);
                bottomMask.setVisibility(View.GONE);
                getResources().getColor(R.color.translucent_bar_background);
            }
            isFullRatio = true;
        }
    }

    public void updateBeautyState() {
        // In camera mode 0, beauty is forced to level 0 and its button hidden. Otherwise nothing
        // changes until glRender exists.
        if (CameraSettings.cameraMode == 0) {
            applyBeautyLevel(10005);
            if (beautyButton2 != null) {
                beautyButton2.setVisibility(View.INVISIBLE);
            }
        } else {
            if (glRender != null) {
                if (!glRender.isFrontCamera) {
                    // On the rear camera, auto focus is re-enabled. Beauty drops to level 0 while
                    // beautySuspended or faceDetectEnabled is set.
                    autoFocusEnabled = true;
                    if (beautySuspended || faceDetectEnabled) {
                        applyBeautyLevel(10005);
                    } else {
                        applyBeautyLevel(10003);
                    }
                } else {
                    applyBeautyLevel(10002);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Acts only for request code 3 returning result code 1. A null intent or a failed lookup
        // ends in the catch and leaves the steps already run in place.
        if (i2 == 1 && 3 == i) {
            try {
                // Positions here are offset by FilterAdapter.items.size(). The name lookup below
                // subtracts 95, while the type lookup uses the full position. Example: with 100
                // items and findPosition 5, the position is 105 and the name is read at index 10.
                int findPosition = filterAdapter.findPosition(intent.getStringExtra("apply_filter")) + FilterAdapter.items.size();
                filterAdapter.selectedPosition = findPosition;
                filterAdapter.notifyDataSetChanged();
                effectRecyclerView.scrollToPosition(findPosition);
                glRender.applyFilter(filterAdapter.getFilterName(findPosition - 95), filterAdapter.getFilterType(findPosition));
                currentFilterName = filterAdapter.getFilterName(findPosition - 95);
                currentFilterType = filterAdapter.getFilterType(findPosition);
                // Set before resetFilter() runs. On the rear camera it also makes
                // updateBeautyState() choose mode 10005, which applies level 0.
                faceDetectEnabled = true;
                amazingLayout.setVisibility(View.VISIBLE);
                modeSelectorLayout.setVisibility(View.INVISIBLE);
                inswutc.setImageResource(R.drawable.selector_filter_slt);
                beautyButton2.setVisibility(View.VISIBLE);
                resetFilter();
            } catch (Exception e) {
            }
        }
    }
}
