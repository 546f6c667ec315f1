package com.camera.mi9.function.main.ui;
import android.hardware.SensorEventListener;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.SeekBar;
import com.base.common.util.EventLogger;
import com.base.common.util.UrlUtil;
import com.base.common.widget.ToastUtil;
import com.camera.mi9.function.main.billing.callback.BillingCallback;
import com.camera.mi9.function.main.camera.config.CameraFeatures;
import com.camera.mi9.function.main.effect.BorderAdapter;
import com.camera.mi9.function.main.effect.ColorAdapter;
import com.camera.mi9.function.main.effect.DownloadTabPanel;
import com.camera.mi9.function.main.effect.EmojiAdapter;
import com.camera.mi9.function.main.effect.FrameAdapter;
import com.camera.mi9.function.main.effect.FxAdapter;
import com.camera.mi9.function.main.effect.StickerAdapter;
import com.camera.mi9.function.main.effect.data.EffectPaths;
import com.camera.mi9.function.main.effect.data.Effects;
import com.camera.mi9.function.main.effect.store.core.task.ActiveController;
import com.camera.mi9.function.main.indicator.ModeIndicator;
import com.camera.mi9.function.main.util.ScreenUtil;
import com.camera.mi9.function.main.util.StickerData;
import com.sdkauta.ad.AdManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.TimerTask;

public class MainMixActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener, View.OnTouchListener, BillingCallback, ActiveController.EffectListener {
    public static float displayRatio;
    StickerImageAdapter stickerImageAdapter;
    DownloadTabPanel effectAdapter;
    StickerTabAdapter stickerTabAdapter;
    StickerAdapter stickerAdapter;
    FxAdapter fxAdapter;
    ColorAdapter colorAdapter;
    BorderAdapter borderAdapter;
    FrameAdapter frameAdapter;
    EmojiAdapter emojiAdapter;
    RecyclerView filterList;
    RecyclerView subTabList;
    RecyclerView stickerList;
    RecyclerView imageStickerList;
    RecyclerView tabList;
    ScrollView stickerScroll;
    File currentFolder;
    public ImageButton shutterButton;
    public CircleImageView galleryThumb;
    public ActivityMenu overlayController;
    /**
     * Used together with effectApplied to restore the selected entry when a sticker tab is shown.
     */
    Effects.EffectInfo currentEffect2 = null;
    public boolean cancelPhotoTimer = false, effectApplied = false;
    /**
     * emojiPaths is the list handed to stickerImageAdapter.paths for tabs 8 and 9. downloadNames
     * backs the tab 0 grid.
     */
    ArrayList<String> emojiPaths = new ArrayList<>(), downloadNames = new ArrayList<>();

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

    /**
     * Posts a tick message to the idle handler.
     */
    final class ClockTickTask extends TimerTask {
        private ClockTickTask() {
        }

        /**
         * This runs on the Timer thread. Nothing is sent while idleHandler is null.
         */
        @Override
        public void run() {
            if (idleHandler != null) idleHandler.sendEmptyMessage(273);
        }
    }

    /**
     * Each page is the View at the same index in the list passed in. The list is kept as given.
     */
    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same View instance is returned for a position every time. destroyItem must have
            // removed it before it is added again, because a View can only have one parent.
            View v = views.get(position);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works because instantiateItem returns the View itself as the
            // key.
            return arg0 == arg1;
        }
    }

    /**
     * This runs on the Timer thread, so the view change is posted to the UI thread.
     * collageTimerTask is checked there at run time, so setting it to null first turns a pending
     * hide into a no-op. The five tasks below have the same body.
     */
    final class HideOverlayTask extends TimerTask {
        private HideOverlayTask() {
        }

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (collageTimerTask != null) {
                        resetCollageHint(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideHintTask extends TimerTask {
        private HideHintTask() {
        }

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (collageTimerTask != null) {
                        resetCollageHint(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideBadgeTask extends TimerTask {
        private HideBadgeTask() {
        }

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (collageTimerTask != null) {
                        resetCollageHint(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideLabelTask extends TimerTask {
        private HideLabelTask() {
        }

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (collageTimerTask != null) {
                        resetCollageHint(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideTipTask extends TimerTask {
        private HideTipTask() {
        }

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (collageTimerTask != null) {
                        resetCollageHint(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideCaptionTask extends TimerTask {
        private HideCaptionTask() {
        }

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (collageTimerTask != null) {
                        resetCollageHint(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class AlignPendingTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // alignTask is checked on the UI thread when this runs, so clearing it
                    // beforehand cancels the countdown hide.
                    if (alignTask != null) {
                        hideCountdown();
                    }
                }
            });
        }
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
            // it. Tabs 8 and 9 hand this same list to stickerImageAdapter.paths, so clearing it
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
                activity.stickerList.setVisibility(View.VISIBLE);
                activity.filterList.setVisibility(View.INVISIBLE);
                activity.imageStickerList.setVisibility(View.INVISIBLE);
                activity.tabList.setVisibility(View.VISIBLE);
                // The tab 0 data is set before the adapter is attached to stickerList. The other
                // tabs attach their adapter first.
                activity.stickerList.setAdapter(activity.emojiAdapter);
                if (activity.effectApplied) {
                    try {
                        for (int i = 0; i < activity.downloadNames.size(); i++) {
                            // The match is a substring test on currentEffect2.name, and the first
                            // matching entry wins. With effectApplied true and currentEffect2
                            // null, nothing is selected.
                            if (activity.currentEffect2 != null && activity.downloadNames.get(i).contains(activity.currentEffect2.name)) {
                                activity.emojiAdapter.setSelectedPosition(i);
                                // Returning here also skips stickerImageAdapter.refresh() at the
                                // end of the method, so refresh only runs when no entry was
                                // reselected.
                                return;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            } else if (tab == 1) {
                activity.stickerScroll.setVisibility(View.VISIBLE);
                activity.subTabList.setVisibility(View.VISIBLE);
                activity.stickerList.setVisibility(View.VISIBLE);
                activity.filterList.setVisibility(View.INVISIBLE);
                activity.imageStickerList.setVisibility(View.INVISIBLE);
                activity.tabList.setVisibility(View.VISIBLE);
                activity.stickerList.setAdapter(activity.effectAdapter);
            } else if (tab == 2) {
                activity.stickerScroll.setVisibility(View.VISIBLE);
                activity.subTabList.setVisibility(View.GONE);
                activity.stickerList.setVisibility(View.VISIBLE);
                activity.filterList.setVisibility(View.INVISIBLE);
                activity.imageStickerList.setVisibility(View.INVISIBLE);
                activity.tabList.setVisibility(View.VISIBLE);
                activity.stickerList.setAdapter(activity.borderAdapter);
                // Data is handed to the adapter only when all four lists reach tab2Count.
                // Otherwise the adapter keeps whatever it held before and no selection is
                // restored. Tabs 3 to 6 apply the same rule to their two lists.
                if (StickerData.tab2Urls.size() == StickerData.tab2Count
                        && StickerData.tab2Icons.size() == StickerData.tab2Count
                        && StickerData.tab2Names.size() == StickerData.tab2Count
                        && StickerData.tab2Types.size() == StickerData.tab2Count) {
                    activity.borderAdapter.setData(StickerData.tab2Urls, StickerData.tab2Icons,
                            StickerData.tab2Names, StickerData.tab2Types);
                    if (activity.effectApplied) {
                        try {
                            for (int i = 0; i < StickerData.tab2Urls.size(); i++) {
                                // Entries are matched by the file name taken from the URL. Entries
                                // whose name comes back null are skipped.
                                String name = UrlUtil.getFileName(StickerData.tab2Urls.get(i));
                                if (name != null && activity.currentEffect2 != null && name.contains(activity.currentEffect2.name)) {
                                    activity.borderAdapter.setSelectedPosition(i);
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
                activity.stickerList.setVisibility(View.VISIBLE);
                activity.filterList.setVisibility(View.INVISIBLE);
                activity.imageStickerList.setVisibility(View.INVISIBLE);
                activity.tabList.setVisibility(View.VISIBLE);
                activity.stickerList.setAdapter(activity.frameAdapter);
                if (StickerData.tab3Urls.size() == StickerData.tab3Count
                        && StickerData.tab3Icons.size() == StickerData.tab3Count) {
                    activity.frameAdapter.setData(StickerData.tab3Urls, StickerData.tab3Icons);
                    if (activity.effectApplied) {
                        try {
                            for (int i = 0; i < StickerData.tab3Urls.size(); i++) {
                                String name = UrlUtil.getFileName(StickerData.tab3Urls.get(i));
                                if (name != null && activity.currentEffect2 != null && name.contains(activity.currentEffect2.name)) {
                                    activity.frameAdapter.setSelectedPosition(i);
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
                activity.stickerList.setVisibility(View.VISIBLE);
                activity.filterList.setVisibility(View.INVISIBLE);
                activity.imageStickerList.setVisibility(View.INVISIBLE);
                activity.tabList.setVisibility(View.VISIBLE);
                activity.stickerList.setAdapter(activity.stickerAdapter);
                if (StickerData.tab4Urls.size() == StickerData.tab4Count
                        && StickerData.tab4Icons.size() == StickerData.tab4Count) {
                    activity.stickerAdapter.setData(StickerData.tab4Urls, StickerData.tab4Icons);
                    if (activity.effectApplied) {
                        try {
                            for (int i = 0; i < StickerData.tab4Urls.size(); i++) {
                                String name = UrlUtil.getFileName(StickerData.tab4Urls.get(i));
                                if (name != null && activity.currentEffect2 != null && name.contains(activity.currentEffect2.name)) {
                                    activity.stickerAdapter.setSelectedPosition(i);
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
                activity.stickerList.setVisibility(View.VISIBLE);
                activity.filterList.setVisibility(View.INVISIBLE);
                activity.imageStickerList.setVisibility(View.INVISIBLE);
                activity.tabList.setVisibility(View.VISIBLE);
                activity.stickerList.setAdapter(activity.fxAdapter);
                if (StickerData.tab5Urls.size() == StickerData.tab5Count
                        && StickerData.tab5Icons.size() == StickerData.tab5Count) {
                    activity.fxAdapter.setData(StickerData.tab5Urls, StickerData.tab5Icons);
                    if (activity.effectApplied) {
                        try {
                            for (int i = 0; i < StickerData.tab5Urls.size(); i++) {
                                String name = UrlUtil.getFileName(StickerData.tab5Urls.get(i));
                                if (name != null && activity.currentEffect2 != null && name.contains(activity.currentEffect2.name)) {
                                    activity.fxAdapter.setSelectedPosition(i);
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
                activity.stickerList.setVisibility(View.VISIBLE);
                activity.filterList.setVisibility(View.INVISIBLE);
                activity.imageStickerList.setVisibility(View.INVISIBLE);
                activity.tabList.setVisibility(View.VISIBLE);
                activity.stickerList.setAdapter(activity.colorAdapter);
                if (StickerData.tab6Urls.size() == StickerData.tab6Count
                        && StickerData.tab6Icons.size() == StickerData.tab6Count) {
                    activity.colorAdapter.setData(StickerData.tab6Urls, StickerData.tab6Icons);
                    if (activity.effectApplied) {
                        try {
                            for (int i = 0; i < StickerData.tab6Urls.size(); i++) {
                                String name = UrlUtil.getFileName(StickerData.tab6Urls.get(i));
                                if (name != null && activity.currentEffect2 != null && name.contains(activity.currentEffect2.name)) {
                                    activity.colorAdapter.setSelectedPosition(i);
                                    return;
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            } else if (tab == 7) {
                // Tab 7 shows the adapter's built-in set rather than any folder listing.
                activity.stickerImageAdapter.useBuiltIn = true;
                activity.stickerImageAdapter.dataObservable.notifyChanged();
                activity.imageStickerList.setVisibility(View.VISIBLE);
                activity.stickerScroll.setVisibility(View.INVISIBLE);
                activity.subTabList.setVisibility(View.INVISIBLE);
                activity.stickerList.setVisibility(View.INVISIBLE);
            } else if (tab == 8) {
                activity.imageStickerList.setVisibility(View.VISIBLE);
                activity.stickerScroll.setVisibility(View.INVISIBLE);
                activity.subTabList.setVisibility(View.INVISIBLE);
                activity.stickerList.setVisibility(View.INVISIBLE);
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
                activity.stickerImageAdapter.useBuiltIn = false;
                activity.stickerImageAdapter.paths = activity.emojiPaths;
                activity.stickerImageAdapter.dataObservable.notifyChanged();
            } else if (tab == 9) {
                activity.imageStickerList.setVisibility(View.VISIBLE);
                activity.stickerScroll.setVisibility(View.INVISIBLE);
                activity.subTabList.setVisibility(View.INVISIBLE);
                activity.stickerList.setVisibility(View.INVISIBLE);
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
                activity.stickerImageAdapter.useBuiltIn = false;
                activity.stickerImageAdapter.paths = activity.emojiPaths;
                activity.stickerImageAdapter.dataObservable.notifyChanged();
            }
            activity.stickerImageAdapter.refresh();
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
            if (activity.isPanelOpen()) {
                activity.closePanel();
            }
            activity.closeSettingsPanel();
            if (activity.exposureButton.isSelected()) {
                activity.closeExposureControls();
            }
            if (activity.optionButton.isSelected()) {
                activity.closeOptions();
            }
            // isFrontCamera is read before the switch task is queued, so this branch follows the
            // camera in use before the switch.
            if (activity.glRender.isFrontCamera) {
                // Only the first entry of Effects.filters is swapped out. It is remembered in
                // previousFilter, and a passthrough filter is applied in its place.
                if (activity.currentFilter != null && activity.currentFilter == Effects.filters.get(0)) {
                    activity.previousFilter = activity.currentFilter;
                    activity.applyFilter(new Effects.FilterInfo("none", -1, "none", "passthrough"));
                }
                // The front flash preference is forced off whenever this branch runs.
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putString("preference_front_flash", "front_flash_off").apply();
            } else if (activity.previousFilter != null) {
                // On the rear branch the remembered filter is applied again. previousFilter is not
                // cleared here.
                activity.applyFilter(activity.previousFilter);
            }
            activity.refreshFilterState();
            activity.refreshModeState();
            if (activity.isTipShowing()) {
                activity.hideTip();
            }
            if (ModeIndicator.getMode() == 1) {
                if (!activity.proModeEnabled) {
                    // Alpha hides the view while keeping its place in the layout.
                    activity.findViewById(com.camera.mi9.R.id.pro_mode).setAlpha(0.0F);
                } else {
                    activity.findViewById(com.camera.mi9.R.id.pro_mode).setAlpha(1.0F);
                    if (activity.proModeBadge != null) {
                        activity.proModeBadge.setVisibility(View.GONE);
                    }
                }
            }
            // The switch task is queued on the renderer only after the panels and filter state
            // above have been updated.
            activity.glRender.runTask(new MainMixActivity$144(activity, index));
        }
    }

    static void applyRearExposure(MainMixActivity activity) {
        CameraFeatures features = activity.cameraController.camera.getFeatures();
        // The focus reset runs once per pending request, because the flag is cleared right after
        // it.
        if (activity.focusResetPending) {
            activity.resetFocus();
            activity.focusResetPending = false;
        }
        if (activity.isTipShowing()) {
            activity.hideTip();
        }
        // Controls are hidden automatically after 2000 ms.
        activity.scheduleAutoHide(2000L);
        // When features is null the seek bar keeps its old progress, but the focus reset, tip
        // hiding and auto-hide above still happen.
        if (features != null) {
            int progress = PreferenceManager.getDefaultSharedPreferences(activity)
                    .getInt("rear_camera_exposure", (features.maxExposure - features.minExposure) / 2);
            activity.exposureSeekBar.setProgress(progress);
        }
    }

    static void showExposureControls(MainMixActivity activity) {
        CameraFeatures features = activity.cameraController.camera.getFeatures();
        if (features != null) {
            SeekBar bar = activity.exposureSeekBar;
            // Centre the seek bar on the middle of the exposure range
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
        activity.exposureMinIcon.setVisibility(View.VISIBLE);
        activity.exposureMaxIcon.setVisibility(View.VISIBLE);
        activity.bottomOptionsLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the 4K and square 1440 options in video modes when the device supports them.
     */
    static void updateVideoOptions(MainMixActivity activity) {
        // Only modes 4 and 5 touch these layouts. In other modes both keep their current
        // visibility.
        if (ModeIndicator.getMode() == 4 || ModeIndicator.getMode() == 5) {
            // The front camera never shows the 4K option. Only the square 1440 flag decides what
            // it shows.
            if (activity.glRender.isFrontCamera) {
                activity.record4kLayout.setVisibility(View.GONE);
                if (PreferenceManager.getDefaultSharedPreferences(activity)
                        .getBoolean("is_support_preview_square_1440", false)) {
                    activity.square1440Layout.setVisibility(View.VISIBLE);
                    return;
                }
                activity.square1440Layout.setVisibility(View.GONE);
                return;
            }
            // On the rear camera the two options are independent, and each stays hidden while its
            // flag has never been written.
            if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_support_4k_record", false)) {
                activity.record4kLayout.setVisibility(View.VISIBLE);
            } else {
                activity.record4kLayout.setVisibility(View.GONE);
            }
            if (PreferenceManager.getDefaultSharedPreferences(activity)
                    .getBoolean("is_support_preview_square_1440", false)) {
                activity.square1440Layout.setVisibility(View.VISIBLE);
                return;
            }
            activity.square1440Layout.setVisibility(View.GONE);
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
        activity.getWindow().getDecorView().postDelayed(new MainMixActivity$138(activity), delay);
    }

}
