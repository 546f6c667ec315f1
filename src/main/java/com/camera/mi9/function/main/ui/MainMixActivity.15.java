/*
 * Declares the state of the camera's main activity and its timer and pager helpers. The fields
 * cover the toolbar buttons, filter, effect and sticker lists and adapters, the beauty panels with
 * their five-level labels, and the capture and preview objects. Four TimerTask inner classes run
 * on a Timer thread and hand work back to the UI side. Two of them send a fixed message code to a
 * handler field, and the other two run a Runnable through runOnUiThread, which first checks that a
 * timer field is still set. ViewPagerAdapter pages over a fixed list of prebuilt views.
 */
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
 * The activity registers itself as the sensor, click, touch, billing and effect-store listener, so
 * each of those callbacks arrives at this one instance.
 */
public class MainMixActivity extends AppCompatActivity
        implements SensorEventListener, View.OnClickListener, View.OnTouchListener, BillingCallback,
        EffectStoreDialog.EffectListener {

    /**
     * These are static, so they belong to the class and not to one activity instance; their values
     * outlive a single activity object and are shared by all of them.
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
     * Both effect references start as null. Code that reads them must handle the case where no
     * effect has been chosen yet.
     */
    EffectItem currentEffect = null;
    EffectInfo currentEffect2 = null;
    /**
     * All four flags start false when the activity object is constructed.
     */
    public boolean cancelPhotoTimer = false;
    public boolean effectApplied = false;
    boolean filterActive = false;
    boolean beautyActive = false;
    /**
     * These lists start empty rather than null, so items can be added without a prior null check.
     */
    ArrayList<String> stickerPaths = new ArrayList<>();
    ArrayList<String> downloadNames = new ArrayList<>();
    private ArrayList<View> beautyPanels = new ArrayList<>();

    /**
     * run is called on the Timer's thread, so it sends a message through the handler and does no
     * view work itself.
     */
    final class ClockTickTask extends TimerTask {
        private ClockTickTask() {
        }

        @Override
        public final void run() {
            // The field is read again on every tick. If it is null at that moment, the tick is
            // dropped without error.
            if (MainMixActivity.this.idleHandler != null) {
                MainMixActivity.this.idleHandler.sendEmptyMessage(274);
            }
        }
    }

    /**
     * This works like ClockTickTask but targets uiHandler with a different message code. The
     * private constructor means only the enclosing activity creates it.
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
     * The adapter keeps the list it is given, not a copy. If that list changes later, the pager
     * must be told through notifyDataSetChanged.
     */
    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> arrayList) {
            this.views = arrayList;
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int i) {
            // The same View object is attached every time its page is built. A view can have only
            // one parent, so it must not still be attached elsewhere when the pager asks for it.
            View view = this.views.get(i);
            viewGroup.addView(view);
            // The view itself serves as the page key. isViewFromObject therefore only needs an
            // identity check.
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            // The view is looked up by position again instead of using obj. For example,
            // destroying page 2 removes views.get(2), which matches obj as long as the list has
            // not been reordered.
            viewGroup.removeView(this.views.get(i));
        }

        @Override
        public final int getCount() {
            // The page count always equals the current list size, so an empty list gives a pager
            // with no pages.
            return this.views.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            // Reference equality is enough here because instantiateItem returned the view itself
            // as the key.
            return view == obj;
        }
    }

    /**
     * The Timer thread cannot touch views, so the work is posted to the main thread through
     * runOnUiThread.
     */
    final class HideOverlayTask extends TimerTask {
        private HideOverlayTask() {
        }

        @Override
        public final void run() {
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // The check runs on the UI thread when the Runnable executes, not when the
                    // timer fires. If collageTimerTask was cleared in between, nothing is hidden.
                    if (MainMixActivity.this.collageTimerTask != null) {
                        MainMixActivity.this.cancelCollageAutoSave();
                        // INVISIBLE hides the hint but keeps its layout space, so the surrounding
                        // views do not shift.
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * This class has no explicit constructor, so the default one is used. Like HideOverlayTask, it
     * defers its work to the UI thread.
     */
    final class RefreshTask extends TimerTask {
        @Override
        public final void run() {
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // If refreshTimer has been cleared by the time the Runnable runs, the refresh
                    // is skipped, so a late tick does nothing.
                    if (MainMixActivity.this.refreshTimer != null) {
                        MainMixActivity.this.refreshState();
                    }
                }
            });
        }
    }
}
