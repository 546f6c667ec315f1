package com.camera.mi9.function.main.ui;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.SensorEventListener;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.base.common.helper.RecyclerViewHelper;
import com.base.common.util.FileNameUtil;
import com.camera.mi9.R;
import com.camera.mi9.function.main.billing.callback.BillingCallback;
import com.camera.mi9.function.main.effect.ColorAdapter;
import com.camera.mi9.function.main.effect.DownloadTabPanel;
import com.camera.mi9.function.main.effect.DownloadedEffectAdapter;
import com.camera.mi9.function.main.effect.FxAdapter;
import com.camera.mi9.function.main.effect.LocalEffectAdapter;
import com.camera.mi9.function.main.effect.NewEffectAdapter;
import com.camera.mi9.function.main.effect.SceneEffectAdapter;
import com.camera.mi9.function.main.effect.SummerEffectAdapter;
import com.camera.mi9.function.main.effect.data.EffectCatalog;
import com.camera.mi9.function.main.effect.data.EffectCatalog.EffectInfo;
import com.camera.mi9.function.main.effect.data.EffectCatalog.EffectItem;
import com.camera.mi9.function.main.effect.data.EffectPaths;
import com.camera.mi9.function.main.effect.store.view.dialog.EffectStoreDialog;
import com.camera.mi9.function.main.filter.helper.FilterNames;
import com.camera.mi9.function.main.filter.helper.FilterType;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.sticker.StickerView;
import com.camera.mi9.function.main.ui.panel.EffectPanelAdapter;
import com.camera.mi9.function.main.util.ActivePopupHelper;
import com.camera.mi9.function.main.util.OnlineEffectLists;
import com.image.singleselector.view.CustomViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * Main camera screen. It listens to sensor, click and touch events, to billing callbacks and to
 * the effect store dialog. Only one effect may be highlighted across all effect grids at a time.
 */
public class MainMixActivity extends AppCompatActivity
        implements SensorEventListener, View.OnClickListener, View.OnTouchListener, BillingCallback,
        EffectStoreDialog.EffectListener {

    /**
     * These are static, so every instance of this activity shares the last sensor reading.
     */
    public static float lastSensorX;
    public static float lastSensorY;
    public EffectPanelAdapter effectPanelAdapter;
    public double zoomLevel;
    ImageButton filterButton;
    ImageButton effectToolButton;
    ImageButton stickerButton;
    TextView hintText;
    StickerView stickerView;
    DownloadAdapter filterPanel;
    LocalEffectAdapter adBanner;
    StickerAdapter stickerAdapter;
    DownloadTabPanel effectAdapter;
    StickerTabAdapter stickerTabAdapter;
    FxAdapter colorController;
    SceneEffectAdapter colorAdapter;
    ColorAdapter beautyController;
    NewEffectAdapter browEffectManager;
    SummerEffectAdapter chinEffectManager;
    DownloadedEffectAdapter categoryController;
    private CameraStaggeredGridLayoutManager effectLayoutManager;
    private FrameLayout bottomContainer;
    RecyclerView filterList;
    RecyclerView bottomRecycler;
    RecyclerView effectList;
    RecyclerView stickerList;
    RecyclerView stickerTabList;
    ScrollView settingsScroll;
    FrameLayout filterContainer;
    FrameLayout collageContainer;
    ImageButton filterCloseButton;
    File currentFolder;
    private CameraStaggeredGridLayoutManager onlineLayoutManager;
    private CameraStaggeredGridLayoutManager stickerLayoutManager;
    private LinearLayoutManager tabLayoutManager;
    private FrameLayout filterHintLayout;
    FrameLayout beautyLayout;
    private LinearLayout smoothLayout;
    private LinearLayout toneLayout;
    private LinearLayout faceLiftLayout;
    private LinearLayout bigEyesLayout;
    CustomViewPager beautyPager;
    private FrameLayout skinNoneLayout;
    private FrameLayout toneNoneFrame;
    String currentFilterName;
    FilterType currentFilterType;
    private ImageView beautyIcon;
    private ImageView toneButton;
    private ImageView faceLiftButton;
    private ImageView bigEyesButton;
    private View smoothIndicator;
    private View toneIndicator;
    private View faceLiftPoint;
    private View bigEyesIndicator;
    private TextView beautyLabel;
    private TextView toneLabel;
    private TextView faceLiftText;
    private TextView bigEyesLabel;
    private View skinPanelView;
    private View tonePanelView;
    private View faceLiftPanelView;
    private View bigEyesPanelView;
    private FrameLayout faceLiftNoneLayout;
    private FrameLayout bigEyesNoneFrame;
    private ImageView smoothNoneIcon;
    private ImageView toneNoneIcon;
    private ImageView faceliftNoneIcon;
    private ImageView bigEyesNoneIcon;
    private TextView smoothLevel1Text;
    private TextView smoothLevel2Text;
    private TextView smoothLevel3Text;
    private TextView smoothLevel4Text;
    private TextView smoothLevel5Text;
    private TextView faceliftLevel1Text;
    private TextView faceliftLevel2Text;
    private TextView faceliftLevel3Text;
    private TextView faceliftLevel4Text;
    private TextView faceliftLevel5Text;
    private TextView bigEyesLevel1Text;
    private TextView bigEyesLevel2Text;
    private TextView bigEyesLevel3Text;
    private TextView bigEyesLevel4Text;
    private TextView bigEyesLevel5Text;
    private TextView toneLevel1Text;
    private TextView toneLevel2Text;
    private TextView toneLevel3Text;
    private TextView toneLevel4Text;
    private TextView toneLevel5Text;
    public ImageButton captureButton;
    public CircleImageView galleryThumb;
    public PreviewHelper previewHelper;
    public GLRender glRender;
    /**
     * The local grid compares effects with equals. The online and downloaded grids compare by id
     * against currentEffect2, so its id must not be null once set.
     */
    EffectItem currentEffect = null;
    EffectInfo currentEffect2 = null;
    public boolean cancelPhotoTimer = false;
    public boolean effectApplied = false;
    boolean filterActive = false;
    boolean beautyActive = false;
    ArrayList<String> stickerPaths = new ArrayList<>();
    ArrayList<String> downloadNames = new ArrayList<>();
    private ArrayList<View> beautyPanels = new ArrayList<>();

    /**
     * Timer callback that posts message 274 to idleHandler. If the handler is null the tick is
     * dropped instead of throwing.
     */
    final class ClockTickTask extends TimerTask {
        private ClockTickTask() {
        }

        @Override
        public final void run() {
            if (MainMixActivity.this.idleHandler != null) {
                MainMixActivity.this.idleHandler.sendEmptyMessage(274);
            }
        }
    }

    /**
     * Timer callback that posts message 273 to uiHandler. If the handler is null the tick is
     * dropped.
     */
    final class HandlerPingTask extends TimerTask {
        private HandlerPingTask() {
        }

        @Override
        public final void run() {
            if (MainMixActivity.this.uiHandler != null) {
                MainMixActivity.this.uiHandler.sendEmptyMessage(273);
            }
        }
    }

    /**
     * Pages over a fixed list of views that are inflated up front and reused. A view that still
     * has a parent cannot be added again, so destroyItem must remove exactly the view that
     * instantiateItem added.
     */
    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> arrayList) {
            this.views = arrayList;
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int i) {
            View view = this.views.get(i);
            viewGroup.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            viewGroup.removeView(this.views.get(i));
        }

        @Override
        public final int getCount() {
            return this.views.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough here.
            return view == obj;
        }
    }

    /**
     * Runs on the Timer thread and switches to the UI thread, because views may only be touched
     * there. The collageTimerTask check happens on the UI thread, so a cancel that lands between
     * the timer firing and this runnable running turns it into a no-op.
     */
    final class HideOverlayTask extends TimerTask {
        private HideOverlayTask() {
        }

        @Override
        public final void run() {
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainMixActivity.this.collageTimerTask != null) {
                        MainMixActivity.this.cancelCollageAutoSave();
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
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
                        MainMixActivity.this.refreshState();
                    }
                }
            });
        }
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
        smoothLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                beautyLabel.setSelected(true);
                // 0 and 4 are View.VISIBLE and View.INVISIBLE. Exactly one tab label is selected
                // and only its point is shown.
                smoothIndicator.setVisibility(0);
                toneLabel.setSelected(false);
                toneIndicator.setVisibility(4);
                faceLiftText.setSelected(false);
                faceLiftPoint.setVisibility(4);
                bigEyesLabel.setSelected(false);
                bigEyesIndicator.setVisibility(4);
                beautyPager.setCurrentItem(0);
            }
        });
        toneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                beautyLabel.setSelected(false);
                smoothIndicator.setVisibility(4);
                toneLabel.setSelected(true);
                toneIndicator.setVisibility(0);
                faceLiftText.setSelected(false);
                faceLiftPoint.setVisibility(4);
                bigEyesLabel.setSelected(false);
                bigEyesIndicator.setVisibility(4);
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
                    smoothIndicator.setVisibility(4);
                    toneLabel.setSelected(false);
                    toneIndicator.setVisibility(4);
                    faceLiftText.setSelected(true);
                    faceLiftPoint.setVisibility(0);
                    bigEyesLabel.setSelected(false);
                    bigEyesIndicator.setVisibility(4);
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
                    smoothIndicator.setVisibility(4);
                    toneLabel.setSelected(false);
                    toneIndicator.setVisibility(4);
                    faceLiftText.setSelected(false);
                    faceLiftPoint.setVisibility(4);
                    bigEyesLabel.setSelected(true);
                    bigEyesIndicator.setVisibility(0);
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
                        smoothIndicator.setVisibility(0);
                        toneLabel.setSelected(false);
                        toneIndicator.setVisibility(4);
                        faceLiftText.setSelected(false);
                        faceLiftPoint.setVisibility(4);
                        bigEyesLabel.setSelected(false);
                        bigEyesIndicator.setVisibility(4);
                        return;
                    case 1:
                        beautyLabel.setSelected(false);
                        smoothIndicator.setVisibility(4);
                        toneLabel.setSelected(true);
                        toneIndicator.setVisibility(0);
                        faceLiftText.setSelected(false);
                        faceLiftPoint.setVisibility(4);
                        bigEyesLabel.setSelected(false);
                        bigEyesIndicator.setVisibility(4);
                        return;
                    case 2:
                        beautyLabel.setSelected(false);
                        smoothIndicator.setVisibility(4);
                        toneLabel.setSelected(false);
                        toneIndicator.setVisibility(4);
                        faceLiftText.setSelected(true);
                        faceLiftPoint.setVisibility(0);
                        bigEyesLabel.setSelected(false);
                        bigEyesIndicator.setVisibility(4);
                        return;
                    case 3:
                        beautyLabel.setSelected(false);
                        smoothIndicator.setVisibility(4);
                        toneLabel.setSelected(false);
                        toneIndicator.setVisibility(4);
                        faceLiftText.setSelected(false);
                        faceLiftPoint.setVisibility(4);
                        bigEyesLabel.setSelected(false);
                        bigEyesIndicator.setVisibility(0);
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
                filterList.b_(0);
            }
        });
        filterList = (RecyclerView) findViewById(R.id.filter_list);
        filterList.setHasFixedSize(true);
        GridLayoutManager linearLayoutManager = new GridLayoutManager();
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
                    switchToOnlineMix();
                    return;
                }
                String filterName = FilterNames.getName(filterType);
                if (filterName.equals("Oslo")) {
                }
                ActivePopupHelper.logEvent(MainMixActivity.this, "main_click_filters_para", FilterNames.getName(filterType));
                setPreviewPath(FilterNames.getName(filterType));
                if (FilterNames.isDownloaded(filterType)) {
                    // downloaded filters follow the 95 built-in ones and the custom filters
                    if (DownloadAdapter.customFilters.size() > 0) {
                        // Downloaded filters come after the 95 built-in entries and any custom
                        // filters, so the adapter position is shifted back by both to index the
                        // downloaded paths. With 3 custom filters, position 100 gives path index
                        // 100 - 95 - 3 = 2.
                        glRender.setFilter(filterPanel.getFilterPath(pos - 95 - DownloadAdapter.customFilters.size()), filterType);
                        currentFilterName = filterPanel.getFilterPath(pos - 95 - DownloadAdapter.customFilters.size());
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
        settingsScroll = (ScrollView) findViewById(R.id.effect_scrollview);
        bottomRecycler = (RecyclerView) findViewById(R.id.effect_list);
        bottomRecycler.setHasFixedSize(true);
        effectLayoutManager = new CameraStaggeredGridLayoutManager(5) {
            @Override
            public final boolean g() {
                return false;
            }
        };
        bottomRecycler.setLayoutManager(effectLayoutManager);
        adBanner = new LocalEffectAdapter(this, EffectCatalog.localEffects);
        bottomRecycler.setAdapter(adBanner);
        adBanner.setOnEffectChangeListener(new LocalEffectAdapter.OnEffectChangeListener() {
            @Override
            public final void onEffectChanged(EffectItem effect) {
                // A null effect clears the current effect, restores the main controls and hides
                // every overlay.
                if (effect == null) {
                    resetEffects();
                    restoreBaseBeauty();
                    updateHdrState();
                    collageContainer.setVisibility(View.INVISIBLE);
                    filterContainer.setVisibility(View.INVISIBLE);
                    filterCloseButton.setVisibility(View.INVISIBLE);
                    // Which reset the local grid gets depends on the two modes checked here.
                    if (isPrimaryModeOn() || isSecondaryModeOn()) {
                        adBanner.selectNone();
                    } else {
                        adBanner.clearSelection();
                    }
                    restoreMainControls();
                } else if (currentEffect == null || !currentEffect.equals(effect)) {
                    ActivePopupHelper.logEvent(MainMixActivity.this, "main_click_local_effect_para",
                            String.valueOf(EffectCatalog.localEffects.indexOf(effect)));
                    resetFaceliftOnly();
                    hideBottomTools();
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
                    resetEffects();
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
            public final boolean g() {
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
                    hideBottomTools();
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
                    resetEffects();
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
        colorController = new FxAdapter(this);
        colorController.setOnEffectChangeListener(new FxAdapter.OnEffectChangeListener() {
            @Override
            public final void onEffectChanged(EffectInfo effect) {
                if (currentEffect2 == null || !currentEffect2.id.equals(effect.id)) {
                    ActivePopupHelper.logEvent(MainMixActivity.this, "main_click_glasses_effect_para", effect.id);
                    resetFaceliftOnly();
                    hideBottomTools();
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
                    resetEffects();
                    collageContainer.setVisibility(View.INVISIBLE);
                    filterCloseButton.setVisibility(View.INVISIBLE);
                    if (filterActive || beautyActive) {
                        filterCloseButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        colorAdapter = new SceneEffectAdapter(this);
        colorAdapter.setOnEffectChangeListener(new SceneEffectAdapter.OnEffectChangeListener() {
            @Override
            public final void onEffectChanged(EffectInfo effect) {
                if (currentEffect2 == null || !currentEffect2.id.equals(effect.id)) {
                    ActivePopupHelper.logEvent(MainMixActivity.this, "main_click_scenes_effect_para", effect.id);
                    resetFaceliftOnly();
                    hideBottomTools();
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
                    resetEffects();
                    collageContainer.setVisibility(View.INVISIBLE);
                    filterCloseButton.setVisibility(View.INVISIBLE);
                    if (filterActive || beautyActive) {
                        filterCloseButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        beautyController = new ColorAdapter(this);
        beautyController.setOnEffectChangeListener(new ColorAdapter.OnEffectChangeListener() {
            @Override
            public final void onEffectChanged(EffectInfo effect) {
                if (currentEffect2 == null || !currentEffect2.id.equals(effect.id)) {
                    ActivePopupHelper.logEvent(MainMixActivity.this, "main_click_frame_effect_para", effect.id);
                    resetFaceliftOnly();
                    hideBottomTools();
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
                    resetEffects();
                    collageContainer.setVisibility(View.INVISIBLE);
                    filterCloseButton.setVisibility(View.INVISIBLE);
                    if (filterActive || beautyActive) {
                        filterCloseButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        browEffectManager = new NewEffectAdapter(this);
        browEffectManager.setOnEffectChangeListener(new NewEffectAdapter.OnEffectChangeListener() {
            @Override
            public final void onEffectChanged(EffectInfo effect) {
                if (currentEffect2 == null || !currentEffect2.id.equals(effect.id)) {
                    ActivePopupHelper.logEvent(MainMixActivity.this, "main_click_new_effect_para", effect.id);
                    resetFaceliftOnly();
                    hideBottomTools();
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
                    resetEffects();
                    collageContainer.setVisibility(View.INVISIBLE);
                    filterCloseButton.setVisibility(View.INVISIBLE);
                    if (filterActive || beautyActive) {
                        filterCloseButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        chinEffectManager = new SummerEffectAdapter(this);
        chinEffectManager.setOnEffectChangeListener(new SummerEffectAdapter.OnEffectChangeListener() {
            @Override
            public final void onEffectChanged(EffectInfo effect) {
                if (currentEffect2 == null || !currentEffect2.id.equals(effect.id)) {
                    ActivePopupHelper.logEvent(MainMixActivity.this, "main_click_summer_effect_para", effect.id);
                    resetFaceliftOnly();
                    hideBottomTools();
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
                    resetEffects();
                    collageContainer.setVisibility(View.INVISIBLE);
                    filterCloseButton.setVisibility(View.INVISIBLE);
                    if (filterActive || beautyActive) {
                        filterCloseButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        categoryController = new DownloadedEffectAdapter(this, downloadNames);
        categoryController.setOnEffectChangeListener(new DownloadedEffectAdapter.OnEffectChangeListener() {
            @Override
            public final void onEffectChanged(EffectInfo effect) {
                if (currentEffect2 == null || !currentEffect2.id.equals(effect.id)) {
                    ActivePopupHelper.logEvent(MainMixActivity.this, "main_click_download_effect_para", effect.id);
                    resetFaceliftOnly();
                    hideBottomTools();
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
                    resetEffects();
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
        stickerTabList = (RecyclerView) findViewById(R.id.sticker_tab_list);
        stickerTabList.setHasFixedSize(true);
        stickerTabAdapter = new StickerTabAdapter(this);
        tabLayoutManager = new LinearLayoutManager();
        tabLayoutManager.a(0);
        stickerTabList.setLayoutManager(tabLayoutManager);
        stickerTabList.setHasFixedSize(true);
        stickerTabList.setAdapter(stickerTabAdapter);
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
}
