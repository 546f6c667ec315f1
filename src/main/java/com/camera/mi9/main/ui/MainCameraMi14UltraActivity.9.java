package com.camera.mi9.main.ui;

import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import camera.core.app.base.actions.CameraActionHost;
import camera.core.app.base.graphics.effects.nodes.params.ParamEffectNode;
import camera.core.app.base.utils.BitmapUtils;
import com.applovin.mediation.MaxAdListener;
import com.camera.mi9.R;
import com.camera.mi9.main.flyu.OnlineScenesEffectAdapter;
import com.camera.mi9.main.ui.adapter.ColorAdapter;
import com.camera.mi9.main.ui.adapter.FocusAdapter;
import com.camera.mi9.main.ui.adapter.ISOAdapter;
import com.camera.mi9.main.ui.adapter.SceneAdapter;
import com.camera.mi9.main.ui.adapter.WhiteBalanceAdapter;
import com.camera.mi9.main.ui.module.CircleProgressBar;
import com.camera.mi9.main.ui.seekbar.BubbleSeekBar;
import app.base.common.helpers.StaticHelpers;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The camera screen activity. It is also the listener for parameter effects, clicks, touches,
 * sensors, camera actions and ad events.
 */
public class MainCameraMi14UltraActivity extends AppCompatActivity implements ParamEffectNode.ParamEffectListener, View.OnClickListener, View.OnTouchListener, SensorEventListener, CameraActionHost.CameraActionListener, MaxAdListener {
    public ISOAdapter isoAdapter;
    public TimerTask timerTask;
    public BubbleSeekBar bubbleSeekBar;
    public long countdownEndMillis;
    public RecyclerView colorRecycler;
    public List<String> filterNames;
    public OrientationEventListener orientationListener;
    public FocusAdapter focusAdapter;
    public TextView countdownText;
    public ImageView focusImage;
    public AudioManager audioManager;
    public View bottomBarView;
    public boolean isLevelOn;
    public boolean exposureScrolled;
    public ImageButton sceneButton;
    public ImageButton whiteBalanceButton;
    public ImageButton colorButton;
    public ImageButton isoButton;
    public ImageButton exposureButton;
    public ImageButton focusButton;
    public LinearLayout bottomLayout;
    public LinearLayout whiteBalanceLayout;
    public FrameLayout previewContainer2;
    public LinearLayout colorLayout;
    public LinearLayout isoLayout;
    public LinearLayout exposureLayout;
    public LinearLayout focusLayout;
    public RecyclerView effectRecycler3;
    public OnlineScenesEffectAdapter onlineScenesAdapter;
    public LinearLayout exposureLayout2;
    public LinearLayout effectLayout;
    public LinearLayout effectTabLayout;
    public boolean isHdrEnabled;
    public HorizontalScrollView filterScroll;
    public MarqueeTextView sceneLabel;
    public MarqueeTextView subtitleMarquee;
    public MarqueeTextView colorLabel;
    public MarqueeTextView isoLabel;
    public MarqueeTextView exposureLabel;
    public MarqueeTextView focusLabel;
    public LinearLayoutManager effectLayoutManager4;
    public RecyclerView glassesRecycler;
    public LinearLayoutManager effectLayoutManager5;
    public List<String> sceneNames;
    public LinearLayoutManager colorLayoutManager;
    public SceneAdapter sceneAdapter;
    public LinearLayoutManager downloadLayoutManager;
    public RecyclerView filterRecycler2;
    public CircleProgressBar circleProgressBar;
    public ImageView overlayImage;
    public LinearLayoutManager colorLayoutManager2;
    public List<String> effectNames;
    public WhiteBalanceAdapter whiteBalanceAdapter;
    public RecyclerView colorList;
    public List<String> colorItems;
    public ColorAdapter colorAdapter;
    public RecyclerView colorRecyclerView;
    public List<String> effectNames2;
    public String flashMode = "flash_off";
    /**
     * volatile, so a write on one thread is seen by reads on others, such as the Timer thread.
     */
    public volatile int workState = 0;
    /**
     * One Timer backs all scheduled tasks. They run one after another on its single thread, so a
     * slow task delays the rest.
     */
    public final Timer timer = new Timer();
    public double sensorValue = 0.0;
    public ArrayList<String> extraNames = new ArrayList<>();
    public int extraIndex = 0;

    /**
     * Looks up the pro-mode views by id and wires the five selector lists, the exposure bar and
     * their tab items. It must run after the content view is set, because findViewById returns
     * null before that and the calls below would then throw NullPointerException.
     */
    public final void initProModeViews() {
        this.focusImage = (ImageView) findViewById(R.id.pro_mode_hide_show);
        this.bottomBarView = findViewById(R.id.pro_mode_content_line);
        this.effectTabLayout = (LinearLayout) findViewById(R.id.horizontalScrollView_layout);
        this.filterScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        this.bottomLayout = (LinearLayout) findViewById(R.id.ll_scene);
        this.whiteBalanceLayout = (LinearLayout) findViewById(R.id.ll_white_balance);
        this.colorLayout = (LinearLayout) findViewById(R.id.ll_color);
        this.isoLayout = (LinearLayout) findViewById(R.id.ll_iso);
        this.exposureLayout = (LinearLayout) findViewById(R.id.ll_exposure);
        this.focusLayout = (LinearLayout) findViewById(R.id.ll_focus);
        this.exposureLayout2 = (LinearLayout) findViewById(R.id.ll_pro_mode_hide_show);
        this.effectLayout = (LinearLayout) findViewById(R.id.ll_bsb_exposure);
        this.isoLabel = (MarqueeTextView) findViewById(R.id.tv_iso);
        this.sceneLabel = (MarqueeTextView) findViewById(R.id.tv_scene);
        this.colorLabel = (MarqueeTextView) findViewById(R.id.tv_color);
        this.subtitleMarquee = (MarqueeTextView) findViewById(R.id.tv_white_balance);
        this.exposureLabel = (MarqueeTextView) findViewById(R.id.tv_exposure);
        this.focusLabel = (MarqueeTextView) findViewById(R.id.tv_focus);
        this.countdownText = (TextView) findViewById(R.id.pro_mode_name);
        this.sceneButton = (ImageButton) findViewById(R.id.ib_scene);
        this.whiteBalanceButton = (ImageButton) findViewById(R.id.ib_white_balance);
        this.colorButton = (ImageButton) findViewById(R.id.ib_color);
        this.isoButton = (ImageButton) findViewById(R.id.ib_iso);
        this.exposureButton = (ImageButton) findViewById(R.id.ib_exposure);
        this.focusButton = (ImageButton) findViewById(R.id.ib_focus);
        // This is captured as an effectively final local so the click handlers below can read
        // preferences when clicked.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        {
            {
                this.glassesRecycler = (RecyclerView) findViewById(R.id.rv_scene);
                this.sceneNames = new ArrayList();

                // The cast holds because sceneNames was just created as an ArrayList. The list
                // starts empty.
                this.sceneAdapter = new SceneAdapter(this, (ArrayList<String>) this.sceneNames);
                // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed. All five lists
                // use a horizontal row.
                this.effectLayoutManager4 = new LinearLayoutManager(this, 0, false);
                this.glassesRecycler.setAdapter(this.sceneAdapter);
                this.glassesRecycler.setLayoutManager(this.effectLayoutManager4);
                this.sceneAdapter.setOnItemClickListener(new SceneAdapter.OnItemClickListener() {
                });
                this.glassesRecycler.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Any touch on the list restarts the hide timer. Returning false leaves
                        // the event to the RecyclerView, so scrolling and item clicks still work.
                        scheduleHideTask(new HideCountTextTask());
                        return false;
                    }
                });
                this.filterRecycler2 = (RecyclerView) findViewById(R.id.rv_white_balance);
                this.effectNames = new ArrayList();

                this.whiteBalanceAdapter = new WhiteBalanceAdapter(this, (ArrayList<String>) this.effectNames);
                this.effectLayoutManager5 = new LinearLayoutManager(this, 0, false);
                this.filterRecycler2.setAdapter(this.whiteBalanceAdapter);
                this.filterRecycler2.setLayoutManager(this.effectLayoutManager5);
                this.whiteBalanceAdapter.setOnItemClickListener(new WhiteBalanceAdapter.OnItemClickListener() {
                });
                this.filterRecycler2.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        scheduleHideTask(new ExposureHideTask2());
                        return false;
                    }
                });
                this.colorList = (RecyclerView) findViewById(R.id.rv_color);
                this.colorItems = new ArrayList();

                this.colorAdapter = new ColorAdapter(this, (ArrayList<String>) this.colorItems);
                this.colorLayoutManager = new LinearLayoutManager(this, 0, false);
                this.colorList.setAdapter(this.colorAdapter);
                this.colorList.setLayoutManager(this.colorLayoutManager);
                this.colorAdapter.setOnItemClickListener(new ColorAdapter.OnItemClickListener() {
                });
                this.colorList.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        scheduleHideTask(new ColorTouchTask());
                        return false;
                    }
                });
                this.colorRecyclerView = (RecyclerView) findViewById(R.id.rv_iso);
                this.effectNames2 = new ArrayList();

                this.isoAdapter = new ISOAdapter(this, (ArrayList<String>) this.effectNames2);
                this.downloadLayoutManager = new LinearLayoutManager(this, 0, false);
                this.colorRecyclerView.setAdapter(this.isoAdapter);
                this.colorRecyclerView.setLayoutManager(this.downloadLayoutManager);
                this.isoAdapter.setOnItemClickListener(new ISOAdapter.OnItemClickListener() {
                });
                this.colorRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        scheduleHideTask(new GridHideTask());
                        return false;
                    }
                });
                // Exposure uses a seek bar instead of a list. Its panel is effectLayout, which
                // opens together with the bar.
                this.bubbleSeekBar = (BubbleSeekBar) findViewById(R.id.bsb_exposure);
                this.colorRecycler = (RecyclerView) findViewById(R.id.rv_focus);
                this.filterNames = new ArrayList();

                this.focusAdapter = new FocusAdapter(this, (ArrayList<String>) this.filterNames);
                this.colorLayoutManager2 = new LinearLayoutManager(this, 0, false);
                this.colorRecycler.setAdapter(this.focusAdapter);
                this.colorRecycler.setLayoutManager(this.colorLayoutManager2);
                this.focusAdapter.setOnItemClickListener(new FocusAdapter.OnItemClickListener() {
                });
                this.colorRecycler.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        scheduleHideTask(new FocusHideTask());
                        return false;
                    }
                });
                this.bottomLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each item toggles. A second click on the selected item closes its panel
                        // and hides the label and line. Opening an item calls the hide methods of
                        // the other five, so at most one panel is open at a time.
                        if (bottomLayout.isSelected()) {
                            hideSceneSelector();
                            // 4 is View.INVISIBLE, which keeps the label's space in the layout.
                            // The 8 used for focusImage is GONE, and 0 is VISIBLE.
                            countdownText.setVisibility(4);
                            bottomBarView.setVisibility(4);
                        } else {
                            bottomLayout.setSelected(true);
                            sceneButton.setImageResource(R.drawable.ic_scene_slt);
                            StaticHelpers.setButtonColorFilter(MainCameraMi14UltraActivity.this, R.color.s10_accent_color, sceneButton);
                            focusImage.setVisibility(8);
                            glassesRecycler.setVisibility(0);
                            bottomBarView.setVisibility(0);
                            sceneLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));
                            countdownText.setVisibility(4);

                            // The preference is read at click time, so the label shows the scene
                            // stored now. It falls back to "auto" when unset.
                            String scene = defaultSharedPreferences.getString("preference_scene", "auto");
                            countdownText.setText(BitmapUtils.toDisplayName(scene));

                            hideIsoPanel();
                            resetColorButton();
                            hideWhiteBalancePanel();
                            hideExposurePanel();
                            hideFocusPanel();

                            // Opening restarts the delayed hide through scheduleHideTask. Each
                            // panel passes its own task type.
                            scheduleHideTask(new HideCountTextTask());
                        }
                    }
                });
                this.whiteBalanceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (whiteBalanceLayout.isSelected()) {
                            hideWhiteBalancePanel();
                            countdownText.setVisibility(4);
                            bottomBarView.setVisibility(4);
                        } else {
                            whiteBalanceLayout.setSelected(true);
                            whiteBalanceButton.setImageResource(R.drawable.ic_white_balance_slt);
                            StaticHelpers.setButtonColorFilter(MainCameraMi14UltraActivity.this, R.color.s10_accent_color, whiteBalanceButton);
                            focusImage.setVisibility(8);
                            filterRecycler2.setVisibility(0);
                            bottomBarView.setVisibility(0);
                            subtitleMarquee.setTextColor(getResources().getColor(R.color.primary_color_blue));
                            countdownText.setVisibility(4);

                            String WB = defaultSharedPreferences.getString("preference_white_balance", "auto");
                            countdownText.setText(BitmapUtils.toDisplayName(WB));

                            hideIsoPanel();
                            hideSceneSelector();
                            resetColorButton();
                            hideExposurePanel();
                            hideFocusPanel();
                            scheduleHideTask(new ExposureHideTask2());
                        }
                        // The strip scrolls right by one item width only on the first click of
                        // this item. The flag is set even when the click closes the panel, so no
                        // later click scrolls.
                        if (!isLevelOn)
                            filterScroll.smoothScrollBy(whiteBalanceLayout.getWidth(), 0);
                        isLevelOn = true;


                    }
                });
                this.colorLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (colorLayout.isSelected()) {
                            resetColorButton();
                            countdownText.setVisibility(4);
                            bottomBarView.setVisibility(4);
                        } else {
                            colorLayout.setSelected(true);
                            colorButton.setImageResource(R.drawable.ic_color_slt);
                            StaticHelpers.setButtonColorFilter(MainCameraMi14UltraActivity.this, R.color.s10_accent_color, colorButton);
                            focusImage.setVisibility(8);
                            colorList.setVisibility(0);
                            bottomBarView.setVisibility(0);
                            colorLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));
                            countdownText.setVisibility(4);

                            String colorEff = defaultSharedPreferences.getString("preference_color", "none");
                            // An unset or "none" color effect is shown as "standard", so the label
                            // never reads "none".
                            if (colorEff.equals("none"))
                                colorEff = "standard";

                            countdownText.setText(BitmapUtils.toDisplayName(colorEff));

                            hideIsoPanel();
                            hideSceneSelector();
                            hideWhiteBalancePanel();
                            hideExposurePanel();
                            hideFocusPanel();
                            scheduleHideTask(new ColorTouchTask());
                        }
                    }
                });
                this.isoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isoLayout.isSelected()) {
                            hideIsoPanel();
                            countdownText.setVisibility(4);
                            bottomBarView.setVisibility(4);
                        } else {
                            isoLayout.setSelected(true);
                            isoButton.setImageResource(R.drawable.ic_iso_slt);
                            StaticHelpers.setButtonColorFilter(MainCameraMi14UltraActivity.this, R.color.s10_accent_color, isoButton);
                            focusImage.setVisibility(8);
                            colorRecyclerView.setVisibility(0);
                            bottomBarView.setVisibility(0);
                            isoLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));
                            countdownText.setVisibility(4);
                            String isoEB = defaultSharedPreferences.getString("preference_iso", "auto");
                            countdownText.setText(BitmapUtils.toDisplayName(isoEB));


                            hideSceneSelector();
                            resetColorButton();
                            hideWhiteBalancePanel();
                            hideExposurePanel();
                            hideFocusPanel();
                            scheduleHideTask(new GridHideTask());
                        }
                    }
                });
                this.exposureLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (exposureLayout.isSelected()) {
                            hideExposurePanel();
                            countdownText.setVisibility(4);
                            bottomBarView.setVisibility(4);
                        } else {
                            exposureLayout.setSelected(true);
                            exposureButton.setImageResource(R.drawable.ic_exposure_btn_slt);
                            StaticHelpers.setButtonColorFilter(MainCameraMi14UltraActivity.this, R.color.s10_accent_color, exposureButton);
                            focusImage.setVisibility(8);
                            bubbleSeekBar.setVisibility(0);
                            bottomBarView.setVisibility(0);
                            effectLayout.setVisibility(0);
                            exposureLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));
                            countdownText.setVisibility(4);
                            // String.valueOf on the float progress gives "0.0" for zero, which is
                            // shortened to "0". Other values keep their decimal form, so 1.5 stays
                            // "1.5" and -0.0 stays "-0.0".
                            String exp = String.valueOf(bubbleSeekBar.getProgressFloat());
                            if (exp.equals("0.0"))
                                exp = "0";
                            countdownText.setText(exp);
                            hideIsoPanel();
                            hideSceneSelector();
                            resetColorButton();
                            hideWhiteBalancePanel();
                            hideFocusPanel();
                            scheduleHideTask(new ExposureHideTask());
                        }
                        // This is the same one-time scroll as the white balance item. It has its
                        // own flag, so each item scrolls at most once.
                        if (!exposureScrolled)
                            filterScroll.smoothScrollBy(exposureLayout.getWidth(), 0);
                        exposureScrolled = true;
                    }
                });
                this.focusLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (focusLayout.isSelected()) {
                            hideFocusPanel();
                            countdownText.setVisibility(4);
                            bottomBarView.setVisibility(4);
                        } else {
                            focusLayout.setSelected(true);
                            focusButton.setImageResource(R.drawable.ic_focus_slt);
                            StaticHelpers.setButtonColorFilter(MainCameraMi14UltraActivity.this, R.color.s10_accent_color, focusButton);
                            focusImage.setVisibility(8);
                            colorRecycler.setVisibility(0);
                            bottomBarView.setVisibility(0);
                            focusLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));
                            countdownText.setVisibility(4);

                            // The stored focus mode must be at least 11 characters long, the
                            // length of "focus_mode_", or the substring below throws
                            // StringIndexOutOfBoundsException. With the default "focus_mode_auto"
                            // the label becomes "auto".
                            String mode = defaultSharedPreferences.getString("preference_focus_mode", "focus_mode_auto");
                            // strip the "focus_mode_" prefix
                            mode = mode.substring(11, mode.length());
                            countdownText.setText(BitmapUtils.toDisplayName(mode));

                            hideIsoPanel();
                            hideSceneSelector();
                            resetColorButton();
                            hideWhiteBalancePanel();
                            hideExposurePanel();
                            scheduleHideTask(new FocusHideTask());
                        }
                    }
                });
                this.focusImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        float toHeight = effectTabLayout.getHeight();
                        // translationYBy is relative, so every run moves both views up by another
                        // full tab height. The flag check and its reset below limit the move to
                        // once per raised state. The animation lasts 200 ms.
                        if (isHdrEnabled) {

                            effectTabLayout.animate().translationYBy(-toHeight).alpha(1.0f).setDuration(200L).start();
                            exposureLayout2.animate().translationYBy(-toHeight).alpha(1.0f).setDuration(200L).start();

                            focusImage.setVisibility(8);
                            isHdrEnabled = false;
                        }
                    }
                });
                // This repeats the focusImage handler, so tapping either view brings the tabs back
                // down.
                this.exposureLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        float toHeight = effectTabLayout.getHeight();
                        if (isHdrEnabled) {
                            effectTabLayout.animate().translationYBy(-toHeight).alpha(1.0f).setDuration(200L).start();

                            exposureLayout2.animate().translationYBy(-toHeight).alpha(1.0f).setDuration(200L).start();

                            focusImage.setVisibility(8);
                            isHdrEnabled = false;
                        }
                    }
                });
            }
        }
    }

    /**
     * Runs on the Timer thread and only posts a message to sleepHandler, so the work happens on
     * that handler's thread. Nothing is sent while the handler is null.
     */
    public class HandlerPingTask extends TimerTask {
        private HandlerPingTask() {
        }

        @Override
        public void run() {
            Handler handler = MainCameraMi14UltraActivity.this.sleepHandler;
            if (handler != null) {
                handler.sendEmptyMessage(273);
            }
        }
    }

    /**
     * This follows the same pattern as HandlerPingTask, posting to recordHandler instead.
     */
    public class CameraTimeoutTask extends TimerTask {
        private CameraTimeoutTask() {
        }

        @Override
        public void run() {
            Handler handler = MainCameraMi14UltraActivity.this.recordHandler;
            if (handler != null) {
                handler.sendEmptyMessage(274);
            }
        }
    }

    /**
     * The pages are the given views themselves. instantiateItem returns the view as its key, so
     * isViewFromObject is an identity check. A view must have no parent when it is added, or
     * addView throws IllegalStateException.
     */
    public class ViewListPagerAdapter extends PagerAdapter {
        public ArrayList<View> views;

        public ViewListPagerAdapter(ArrayList<View> arrayList) {
            this.views = arrayList;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            // Only detaches the view at position i. The list keeps it, so the same page can be
            // added again later.
            viewGroup.removeView(this.views.get(i));
        }

        @Override
        public int getCount() {
            return this.views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            View view = this.views.get(i);
            viewGroup.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }

    // Hides the pro-mode value label on the UI thread.
    public class ExposureHideTask extends TimerTask {
        private ExposureHideTask() {
        }

        @Override
        public void run() {
            // TimerTask.run executes on the Timer's thread, and views may only be changed on the
            // UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The label is hidden only while hideHintTask is non-null. beautyPanelState is
                    // reset to 0 at the same time.
                    if (hideHintTask != null) {
                        beautyPanelState = 0;
                        countdownText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    // Hides the pro-mode value label on the UI thread.
    public class ExposureHideTask2 extends TimerTask {
        private ExposureHideTask2() {
        }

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

    // Hides the pro-mode value label on the UI thread.
    public class FocusHideTask extends TimerTask {
        private FocusHideTask() {
        }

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

}
