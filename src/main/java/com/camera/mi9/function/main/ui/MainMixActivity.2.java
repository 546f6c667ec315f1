/*
 * The main camera screen's shared state, plus the helpers that react to events from outside the
 * touch flow. Three of the timer tasks run on a timer thread and hop onto the UI thread before
 * touching views; the fourth only posts message 274 to uiHandler. actionReceiver matches the
 * broadcast action against a chain of string tests, runs the first match and returns. It reads and
 * writes fields shared with the rest of the screen: the static capture and save flags, the
 * settingStates list and the prime-dialog throttle time. idleHandler compares the time since
 * lastActivityTime with an 85 s limit and, once it is passed, pauses and releases the camera and
 * shows the sleep tip.
 */
package com.camera.mi9.function.main.ui;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import com.base.common.stats.AnalyticsLogger;
import com.base.common.toast.ToastUtil;
import com.camera.mi9.R;
import com.camera.mi9.function.main.billing.PrimeCamMixActivity;
import com.camera.mi9.function.main.billing.PrimeDialogCamMixActivity;
import com.camera.mi9.function.main.billing.callback.BillingCallback;
import com.camera.mi9.function.main.camera.CameraController;
import com.camera.mi9.function.main.effect.BorderAdapter;
import com.camera.mi9.function.main.effect.ColorAdapter;
import com.camera.mi9.function.main.effect.DownloadTabPanel;
import com.camera.mi9.function.main.effect.EmojiAdapter;
import com.camera.mi9.function.main.effect.FrameAdapter;
import com.camera.mi9.function.main.effect.FxAdapter;
import com.camera.mi9.function.main.effect.render.core.base.ActiveController;
import com.camera.mi9.function.main.feedback.FeedBackCamMoreActivity;
import com.camera.mi9.function.main.glessential.GlCameraManager;
import com.camera.mi9.function.main.indicator.IndicatorState;
import com.camera.mi9.function.main.indicator.IndicatorView;
import com.camera.mi9.function.main.ui.adapter.BottomPanelAdapter;
import com.camera.mi9.function.main.ui.module.CollageIndicatorView;
import com.camera.mi9.function.main.util.ActivityStateUtil;
import com.camera.mi9.function.main.util.FileNameUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * Acts as the sensor listener, the click and touch listener, the billing callback and the touch
 * listener of ActiveController all at once, so each of those callbacks lands on this one instance.
 */
public class MainMixActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener, View.OnTouchListener, BillingCallback, ActiveController.TouchEventListener {
    public static float screenRatio;
    /**
     * Static, so every instance sees the same value; set true by the "enable_pause_record_video"
     * broadcast in state 4 and cleared by "end_record_video".
     */
    public static boolean isCaptureInProgress;
    /**
     * Static like isCaptureInProgress, and also cleared by "end_record_video" while state 4 is
     * active.
     */
    public static boolean isSaveInProgress;
    public BottomPanelAdapter filterAdapter;
    /**
     * The "cancel_collage_mode" broadcast checks this and does nothing while it is false.
     */
    boolean collageVisible;
    /**
     * Has its panel refreshed and its notifier fired after the "all_download_successful" broadcast
     * resets the shared download bookkeeping.
     */
    DownloadAdapter filterPanel;
    /**
     * After "show_online_sticker", its items field points at emojiPaths itself, not a copy, so the
     * next clear() of emojiPaths also empties the panel's list.
     */
    BottomPanelController bottomPanel;
    /**
     * This field and the adapters down to browEffectManager are each null-checked and notified by
     * the "update_sticker_state" broadcast.
     */
    DownloadTabPanel effectAdapter;
    CategoryController categoryController;
    EmojiAdapter emojiAdapter;
    FxAdapter colorController;
    ColorAdapter colorAdapter;
    BorderAdapter beautyController;
    FrameAdapter browEffectManager;
    protected ActiveController activeController;
    /**
     * These three lists and the settings scroll are switched so that only effectList2 stays
     * visible when online stickers are shown.
     */
    RecyclerView bottomRecycler;
    RecyclerView effectList;
    RecyclerView effectList2;
    ScrollView settingsScroll;
    /**
     * The two flash buttons swap on "is_not_support_flash": the first is hidden and the second is
     * shown.
     */
    ImageButton flashButton;
    ImageButton flashButton2;
    ImageButton ratioButton;
    FrameLayout collageContainer;
    /**
     * Replaced with a new File from the broadcast path each time online stickers are shown.
     */
    File currentFolder;
    /**
     * Slot 1 holds the HDR state as one of "hdr_on", "hdr_off" or "hdr_useless"; the
     * "update_hdr_state" broadcast rewrites it.
     */
    List<String> settingStates;
    CollageIndicatorView collageIndicator;
    TextView sleepTipText;
    /**
     * In milliseconds; idleHandler compares the current time against it to decide whether the
     * screen has been idle for more than 85 s.
     */
    long lastActivityTime;
    private FrameLayout filterHintLayout;
    /**
     * Time of the last prime screen, dialog or toast; each such display is skipped until more than
     * 500 ms have passed since this value.
     */
    long lastPrimeDialogTime;
    /**
     * Cancelled when a video recording ends in state 4.
     */
    ObjectAnimator recordAnimator;
    IndicatorView indicatorView;
    boolean isIndicatorClicked;
    public GlCameraManager glController;
    public CircleImageView galleryThumb;
    public ActivityStateUtil settingsStore;
    public boolean effectApplied = false;
    /**
     * Filled with the absolute paths of the files in the sticker folder; the same list object is
     * handed to bottomPanel.
     */
    ArrayList<String> emojiPaths = new ArrayList<>();
    /**
     * Starts at 0 and is read only when the delayed runnable for "show_camera_preview" runs, not
     * when it is posted.
     */
    private int indicatorSelectIndex = 0;

    final class HandlerPingTask extends TimerTask {
        private HandlerPingTask() {}

        HandlerPingTask(byte marker) {
            this();
        }

        /**
         * Runs on the timer thread; it only posts message 274 to uiHandler, skipping the post
         * while uiHandler is null.
         */
        @Override
        public final void run() {
            if (MainMixActivity.this.uiHandler != null) {
                MainMixActivity.this.uiHandler.sendEmptyMessage(274);
            }
        }
    }

    /**
     * Serves a fixed list of prebuilt page views; each page's key object is the view itself, which
     * is why isViewFromObject can compare by identity.
     */
    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        /**
         * A view can have only one parent, so this works only because destroyItem removes the same
         * view before the pager asks for that position again.
         */
        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        /**
         * Removes the view by position rather than by the object argument; the two are the same
         * view here.
         */
        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        /**
         * Reads the size of the list it was given, which is held by reference, so later edits to
         * that list change the count.
         */
        @Override
        public final int getCount() {
            return views.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * The timer thread may not touch views, so the work is posted to the UI thread; it does
     * nothing if collageTimerTask has been cleared by the time it runs.
     */
    final class HideHintTask extends TimerTask {
        private HideHintTask() {}

        HideHintTask(byte marker) {
            this();
        }

        @Override
        public final void run() {
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainMixActivity.this.collageTimerTask != null) {
                        MainMixActivity.access$5100(MainMixActivity.this);
                        // INVISIBLE keeps the hint's layout space, so surrounding views do not
                        // shift when it hides.
                        MainMixActivity.this.hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Carries out the same steps as HideHintTask, with the same collageTimerTask check, on the UI
     * thread.
     */
    final class HideLabelTask extends TimerTask {
        private HideLabelTask() {}

        HideLabelTask(byte marker) {
            this();
        }

        @Override
        public final void run() {
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainMixActivity.this.collageTimerTask != null) {
                        MainMixActivity.access$5100(MainMixActivity.this);
                        MainMixActivity.this.hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Hides the countdown on the UI thread, but only while alignTask is still set when the posted
     * runnable runs.
     */
    final class AlignPendingTask extends TimerTask {
        @Override
        public final void run() {
            MainMixActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (MainMixActivity.this.alignTask != null) {
                        MainMixActivity.this.hideCountdown();
                    }
                }
            });
        }
    }

    /**
     * Each branch ends with return, so one broadcast triggers at most one action;
     * "remove_scenes_effect_when_not_full_mode" and "show_camera_exposure" are matched only to
     * stop the chain.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                // Read for every broadcast but used only by "show_online_sticker".
                String path = intent.getStringExtra("path");
                if (action.equals("close_gallery_animation")) {
                    setGalleryLoading(false);
                    return;
                }
                if (action.equals("show_online_sticker")) {
                    // The "emojis" test runs first, so a path containing both words selects
                    // category 8; a path containing neither leaves the category unchanged.
                    if (path.contains("emojis")) {
                        categoryController.selectCategory(8);
                    } else if (path.contains("other")) {
                        categoryController.selectCategory(9);
                    }
                    effectList2.setVisibility(View.VISIBLE);
                    settingsScroll.setVisibility(View.INVISIBLE);
                    bottomRecycler.setVisibility(View.INVISIBLE);
                    effectList.setVisibility(View.INVISIBLE);
                    // The list is emptied before refilling, so the panel shows only the new
                    // folder's files.
                    emojiPaths.clear();
                    currentFolder = new File(path);
                    if ((currentFolder != null) && (currentFolder.exists()) && (currentFolder.isDirectory())) {
                        // listFiles returns null when the path is not a readable directory and
                        // gives no fixed order, so the panel order follows the file system.
                        File[] files = currentFolder.listFiles();
                        if ((files != null) && (files.length > 0)) {
                            int length = files.length;
                            for (int i = 0; i < length; i++) {
                                String absolutePath = files[i].getAbsolutePath();
                                emojiPaths.add(absolutePath);
                            }
                        }
                    }
                    // Hides the panel flag, points it at the new path list, then fires both the
                    // notifier and refresh so the list redraws.
                    bottomPanel.visible = false;
                    bottomPanel.items = emojiPaths;
                    bottomPanel.notifier.notifyChanged();
                    bottomPanel.refresh();
                    return;
                }
                if (action.equals("restart_main_activity")) {
                    // Built on the application context, which requires FLAG_ACTIVITY_NEW_TASK for
                    // startActivity to accept it.
                    Intent launchIntent = new Intent(CameraApplication.getAppContext(), MainMixActivity.class);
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
                    MainMixActivity.access$6200();
                    return;
                }
                if ("all_download_successful".equals(action)) {
                    // The downloaded IDs, names and count are reset only when there is something
                    // to reset; the panel refresh runs either way.
                    if (DownloadAdapter.downloadedIds.size() > 0) {
                        DownloadAdapter.downloadedIds.clear();
                        DownloadAdapter.downloadedNames.clear();
                        DownloadAdapter.downloadCount = 0;
                    }
                    filterPanel.refresh();
                    filterPanel.notifier.notifyChanged();
                    return;
                }
                if (action.equals("remove_scenes_effect_when_not_full_mode")) {
                    return;
                }
                if (action.equals("start_sleep_timer")) {
                    MainMixActivity.access$37200(MainMixActivity.this);
                    return;
                }
                if (action.equals("stop_sleep_timer")) {
                    MainMixActivity.access$36900(MainMixActivity.this);
                    return;
                }
                if (action.equals("show_camera_preview")) {
                    // Runs once per time the preference is true; the flag is cleared right after
                    // posting, so a second broadcast before the delay ends will not post again.
                    if (PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).getBoolean("first_get_indicator_select_index", false)) {
                        getWindow().getDecorView().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                // Cases 0, 1, 4 and 5 just select that indicator. Case 2 also sets
                                // the square-ratio flag to whether "1x1" is supported. Case 3
                                // selects nothing and only clicks the ratio button when the
                                // full-screen-at-exit preference is set.
                                switch (indicatorSelectIndex) {
                                    case 0:
                                        indicatorView.selectIndex(0);
                                        break;
                                    case 1:
                                        indicatorView.selectIndex(1);
                                        break;
                                    case 2:
                                        indicatorView.selectIndex(2);
                                        if (glController.isRatioSupported("1x1")) {
                                            CameraApplication.isSquareRatio = true;
                                        } else {
                                            CameraApplication.isSquareRatio = false;
                                        }
                                        break;
                                    case 3:
                                        if (PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).getBoolean("is_ratio_fs_when_exit_app", false)) {
                                            if (ratioButton != null) {
                                                MainMixActivity.this.ratioButton.performClick();
                                            }
                                            // Cleared after use, so the saved full-screen ratio is
                                            // restored at most once.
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
                        PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).edit().putBoolean("first_get_indicator_select_index", false).apply();
                    }
                    return;
                }
                if (action.equals("send_email")) {
                    try {
                        Intent launchIntent = new Intent(MainMixActivity.this, FeedBackCamMoreActivity.class);
                        // CLEAR_TOP makes an existing feedback activity come to the front instead
                        // of stacking a copy.
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // startActivity is called only when some activity resolves for the intent;
                        // any exception is swallowed, so the broadcast never stops the receiver.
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
                        // Creates a new file from a generated name and passes its absolute path on
                        // as if a photo had just been saved.
                        File save = settingsStore.createFile(FileNameUtil.generateName());
                        onPhotoSaved(save.getAbsolutePath());
                    } catch (Exception ignored) {
                    }
                    return;
                }
                if (action.equals("show_camera_exposure")) {
                    return;
                }
                if (action.equals("cancel_collage_mode")) {
                    if (collageVisible) {
                        collageIndicator.setVisibility(View.GONE);
                        MainMixActivity.access$9700(MainMixActivity.this);
                        // Turns collage mode off in the renderer with mode 0 before resetting the
                        // screen's collage state.
                        glController.setCollageMode(0);
                        resetCollageMode();
                    }
                    return;
                }
                if (action.equals("click_indicator_btn")) {
                    // Ignored unless IndicatorState allows clicks; when it runs, the local click
                    // flag is reset first.
                    if (IndicatorState.clickEnabled) {
                        isIndicatorClicked = false;
                        MainMixActivity.access$32500(MainMixActivity.this);
                    }
                    return;
                }
                if (action.equals("show_goto_filter_first_item_layout")) {
                    if (filterHintLayout != null) {
                        // The hint is shown at once and hidden by a runnable posted 2000 ms later,
                        // which checks again for null.
                        filterHintLayout.setVisibility(View.VISIBLE);
                    }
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
                        effectAdapter.notifier.notifyChanged();
                    }
                    if (emojiAdapter != null) {
                        emojiAdapter.notifier.notifyChanged();
                    }
                    if (colorController != null) {
                        colorController.notifier.notifyChanged();
                    }
                    if (colorAdapter != null) {
                        colorAdapter.notifier.notifyChanged();
                    }
                    if (beautyController != null) {
                        beautyController.notifier.notifyChanged();
                    }
                    if (browEffectManager != null) {
                        browEffectManager.notifier.notifyChanged();
                    }
                    return;
                }
                if (action.equals("show_prime_view")) {
                    // Example: two broadcasts 300 ms apart open at most one screen, since the
                    // second sees a gap under 500 ms. The time is updated in both branches, so the
                    // prime-user toast is throttled the same way.
                    if (System.currentTimeMillis() - lastPrimeDialogTime > 500L) {
                        // Users flagged as ad-free or monthly prime get a toast instead of the
                        // purchase screen.
                        if ((PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).getBoolean("is_remove_ad", false)) || (PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).getBoolean("is_prime_month", false))) {
                            ToastUtil.makeText(MainMixActivity.this, getResources().getString(R.string.prime_user_toast)).show();
                        } else {
                            try {
                                Intent launchIntent = new Intent(MainMixActivity.this, PrimeCamMixActivity.class);
                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
                        // HDR that is already "hdr_on" is left alone. Otherwise it becomes
                        // "hdr_off" only when HDR is supported and the indicator state is not 0, 4
                        // or 5; for example, state 4 on a supported device gives "hdr_useless".
                        // Errors such as a list shorter than two entries are swallowed.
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
                            filterAdapter.notifier.notifyChanged();
                        }
                    } catch (Exception ignored) {
                    }
                    return;
                }
                if (action.equals("ad_close")) {
                    // Only users who have neither prime flag are counted; they are marked as
                    // having seen an ad.
                    if ((!PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).getBoolean("is_remove_ad", false)) && (!PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).getBoolean("is_prime_month", false))) {
                        PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).edit().putBoolean("is_the_app_had_show_ad", true).apply();
                        if (!PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).getBoolean("is_not_need_show_prime_dialog", false)) {
                            // The counter advances on every closed ad, whichever branch follows
                            if ((++AnalyticsLogger.adCloseCount == 1) && (!PreferenceManager.getDefaultSharedPreferences(MainMixActivity.this).getBoolean("first_show_prime_dialog_when_close_ad", false))) {
                                // The first-dialog preference is set before the 500 ms throttle is
                                // checked, so it is marked even when the dialog itself is skipped.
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
                    // Only in indicator state 4 does this swap the gallery thumbnail for the play
                    // icon and mark a capture as in progress.
                    if (IndicatorState.getState() == 4) {
                        MainMixActivity.this.galleryThumb.setImageResource(R.drawable.ic_video_play);
                        isCaptureInProgress = true;
                    }
                    return;
                }
                if (action.equals("end_record_video")) {
                    // Only in state 4 are the record animation and both static progress flags
                    // cleared, so the end of a recording outside that state leaves them unchanged.
                    if (IndicatorState.getState() == 4) {
                        if (MainMixActivity.this.recordAnimator != null) {
                            MainMixActivity.this.recordAnimator.cancel();
                        }
                        isCaptureInProgress = false;
                        isSaveInProgress = false;
                    }
                    return;
                }
                if (action.equals("show_prime_full_dialog_view")) {
                    try {
                        // Opens the splash screen tagged as entered from the gallery, again only
                        // when the intent resolves, with errors swallowed.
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
     * Created with no Looper argument, so it is bound to the looper of the thread that builds the
     * activity, which is the main thread.
     */
    Handler idleHandler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            // Only message 273 is handled; other messages just reach the base handler.
            if (message.what == 273) {
                // After a long idle period the camera is released and the sleep tip is shown
                if (System.currentTimeMillis() - lastActivityTime > 85000L) {
                    // The preview is paused before the camera is released; the field and camera
                    // controller are null-checked because either may not exist yet.
                    if (glController != null) {
                        CameraController cameraController = glController.cameraController;
                        if (cameraController != null) {
                            cameraController.pausePreview();
                            cameraController.release();
                        }
                    }
                    if (sleepTipText != null) {
                        sleepTipText.setVisibility(View.VISIBLE);
                    }
                    // Returns without removing pending 273 messages, so any already queued still
                    // run.
                    return;
                }
                // Example: 60 000 ms since the last activity is under 85 000, so the pending 273
                // messages are dropped and the idle check runs again only when 273 is posted anew.
                idleHandler.removeMessages(273);
            }
        }
    };
}
