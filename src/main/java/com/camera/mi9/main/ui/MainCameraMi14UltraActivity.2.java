package com.camera.mi9.main.ui;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.hardware.SensorEventListener;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import lib.support.common.toast.ToastHelper;
import lib.support.common.ads.AdCounter;
import app.effect.resource.EffectRegistry;
import lib.camera.core.app.graphics.filter.param.node.ParamEffectNode;
import lib.camera.core.app.device.CameraHolder;
import lib.camera.core.app.action.CameraActionHost;
import lib.camera.core.app.database.DatabaseHelper;
import lib.camera.core.app.settings.CameraSettings;
import com.applovin.mediation.MaxAdListener;
import com.camera.mi9.R;
import com.camera.mi9.main.billing.CameraMi14UltraPrimeActivity;
import com.camera.mi9.main.billing.CameraMi14UltraPrimeDialogActivity;
import com.camera.mi9.main.filter.helper.FilterType;
import com.camera.mi9.main.flyu.OnlineEffectAdapter;
import com.camera.mi9.main.flyu.OnlineFrameEffectAdapter;
import com.camera.mi9.main.flyu.OnlineGlassesEffectAdapter;
import com.camera.mi9.main.flyu.OnlineNewEffectAdapter;
import com.camera.mi9.main.flyu.OnlineScenesEffectAdapter;
import com.camera.mi9.main.flyu.OnlineSummerEffectAdapter;
import com.camera.mi9.main.indicator.IndicatorView;
import com.camera.mi9.main.ui.adapter.MoreAdapter;
import com.camera.mi9.main.ui.module.CircleProgressBar;
import com.camera.mi9.main.ui.module.CollageIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Main camera screen. Besides the camera callbacks, it reacts to internal broadcasts that switch
 * sticker tabs, restore camera state, store favorite filters and open prime screens after ads.
 */
public class MainCameraMi14UltraActivity extends AppCompatActivity
        implements ParamEffectNode.ParamEffectListener, View.OnClickListener,
        View.OnTouchListener, SensorEventListener, CameraActionHost.CameraActionListener, MaxAdListener {
    /**
     * Static, so the count is shared by all instances and is zeroed only by the
     * reset_enter_production_activity_count broadcast.
     */
    public static int enterProductionActivityCount;
    public static boolean isCapturing;
    public static boolean isExposureLocked;
    public CircleImageView thumbnailView;
    public RecyclerView colorRecycler;
    public IndicatorView indicatorView;
    public FloatingCameraButton floatingCameraButton;
    public File outputFile;
    public MoreAdapter moreAdapter;
    public ImageButton exposureButton;
    public List<String> settingValues;
    public FilterAdapter filterAdapter;
    public FrameLayout gotoFilterFirstItemLayout;
    public EffectRegistry.EffectResource cameraListener = null;
    public String flashState = "flash_off";

    /**
     * 表情列表 Adapter
     */
    public StickerAdapter stickerAdapter;

    public boolean collageModeActive;

    /**
     * Read by the delayed task on show_camera_preview to choose indicator index 0 to 5.
     */
    public int cameraId = 0;

    public CameraHolder cameraController2;

    public CollageIndicatorView collageIndicator;
    public FrameLayout previewContainer2;

    public RecyclerView effectRecycler;
    public OnlineEffectAdapter onlineEffectAdapter;
    public RecyclerView effectRecyclerView;

    public StickerTabAdapter stickerTabAdapter;
    public RecyclerView effectRecycler2;
    public OnlineGlassesEffectAdapter onlineGlassesAdapter;

    public AnimatorSet animatorSet2;
    public RecyclerView effectRecycler3;
    public OnlineScenesEffectAdapter onlineScenesAdapter;
    public RecyclerView effectsRecyclerView;
    public OnlineFrameEffectAdapter onlineFrameAdapter;
    public ScrollView scrollView;
    public OnlineNewEffectAdapter onlineNewAdapter;
    /**
     * Time of the last prime screen launch, used as a 500 ms guard against opening it twice.
     */
    public long lastFrameTime;
    public OnlineSummerEffectAdapter onlineSummerAdapter;

    /**
     * Sticker paths for the online sticker tab, rebuilt each time a show_online_sticker broadcast
     * arrives.
     */
    public ArrayList<String> effectHistory = new ArrayList<>();

    public HorizontalScrollView filterScroll;

    public ObjectAnimator fadeAnimator2;

    public MarqueeTextView sceneLabel;
    /**
     * 闪光灯按钮
     */
    public ImageButton flashButton;

    /**
     * Filter type names read from filter_table, merged into the filter list after downloads
     * finish.
     */
    public ArrayList<String> recentEffects = new ArrayList<>();

    /**
     * Favorite filter names read from filter_table, copied into the static favorites of
     * FilterAdapter.
     */
    public ArrayList<String> recentFilters = new ArrayList<>();

    public boolean firstStart = true;

    public LinearLayout beautyPanel;
    public ImageButton flashToggleButton;
    public LinearLayout bottomLinearLayout;
    public ImageButton modeButton;
    public ImageButton closeButton;
    public ImageButton exposureButton2;
    public FrameLayout overlayContainer;
    public FrameLayout bottomBarFrame;

    /**
     * 进度条
     */
    public CircleProgressBar progressBar;

    public ImageButton beautyButton2;
    public ImageButton filterButton2;
    public int beautyLevel;

    public boolean isIndicatorClickAllowed;


    // Reacts to the app's internal broadcasts that drive the camera screen.
    public BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                String stringExtra = intent.getStringExtra("path");
                if (action.equals("close_gallery_animation")) {
                    setGalleryPulse(false);
                } else if (action.equals("show_online_sticker")) {
                    // The first matching substring wins, so a path containing both wave and emojis
                    // selects tab 8. A path matching none of the three leaves tabIndex unchanged.
                    if (stringExtra.contains("wave")) {
                        stickerTabAdapter.tabIndex = 8;
                        stickerTabAdapter.notifyDataSetChanged();
                    } else if (stringExtra.contains("emojis")) {
                        stickerTabAdapter.tabIndex = 9;
                        stickerTabAdapter.notifyDataSetChanged();
                    } else if (stringExtra.contains("other")) {
                        stickerTabAdapter.tabIndex = 10;
                        stickerTabAdapter.notifyDataSetChanged();
                    }
                    effectRecycler3.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.INVISIBLE);
                    effectRecyclerView.setVisibility(View.GONE);
                    effectRecycler2.setVisibility(View.INVISIBLE);
                    // Cleared before the directory is scanned. When the path is not an existing
                    // directory, the sticker adapter receives an empty list.
                    effectHistory.clear();
                    outputFile = new File(stringExtra);
                    if (outputFile != null && outputFile.exists() && outputFile.isDirectory()) {
                        loadFileList(outputFile.getAbsolutePath());
                    }
                    // The loading state is cleared before the new list is set and the adapter
                    // refreshed.
                    stickerAdapter.isLoading = false;
                    stickerAdapter.setData(effectHistory);
                    stickerAdapter.notifyDataSetChanged();
                    stickerAdapter.refresh();
                } else if (action.equals("restart_main_activity")) {
                    // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is
                    // required to start the screen from it.
                    Intent intent1 = new Intent(CameraMi14UltraApplication.appContext, MainCameraMi14UltraActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                } else if (action.equals("is_not_support_flash")) {
                    // Without flash support, flashButton is hidden and flashToggleButton shown,
                    // each only when it exists.
                    if (flashButton != null) {
                        flashButton.setVisibility(View.INVISIBLE);
                    }
                    if (flashToggleButton != null) {
                        flashToggleButton.setVisibility(View.VISIBLE);
                    }
                } else if (action.equals("reset_enter_production_activity_count")) {
                    enterProductionActivityCount = 0;
                } else if ("all_download_successful".equals(action)) {
                    // The static favorite state is reset before reloading, so favoriteCount stays
                    // equal to the size of favoriteNames.
                    if (FilterAdapter.favoriteNames.size() > 0) {
                        FilterAdapter.favoriteNames.clear();
                        FilterAdapter.typeNames.clear();
                        FilterAdapter.favoriteCount = 0;
                    }
                    filterAdapter.reloadFilters();
                    filterAdapter.notifyDataSetChanged();

                    try {
                        try {
                            MainCameraMi14UltraActivity activity = MainCameraMi14UltraActivity.this;
                            Cursor cursor = DatabaseHelper.getInstance(activity).getReadableDatabase().query("filter_table", null, null, null, null, null, null, null);
                            // Both lists are emptied even when the query returns no rows, so stale
                            // names from an earlier load are never merged again.
                            recentEffects.clear();
                            recentFilters.clear();
                            if (cursor != null && cursor.getCount() > 0) {
                                while (cursor.moveToNext()) {
                                    String name = cursor.getString(cursor.getColumnIndexOrThrow("filter_type_name"));
                                    String favoriteName = cursor.getString(cursor.getColumnIndexOrThrow("filter_favorite_name"));
                                    if (name != null) {
                                        recentEffects.add(name);
                                    }
                                    if (favoriteName != null) {
                                        recentFilters.add(favoriteName);
                                    }
                                }
                            }
                            cursor.close();

                            new ArrayList<>().clear();
                            List<FilterType> mergedList = filterAdapter.filterTypes;

                            // The static favorites are replaced only when the table returned
                            // favorite names. Otherwise they stay as left by the clear at the
                            // start of this branch.
                            if (recentFilters != null && recentFilters.size() > 0) {
                                FilterAdapter.favoriteNames.clear();
                                for (String favorite : recentFilters) {
                                    FilterAdapter.favoriteNames.add(favorite);
                                }
                                FilterAdapter.favoriteCount = FilterAdapter.favoriteNames.size();
                            }

                            if (recentEffects != null && recentEffects.size() > 0) {
                                for (int n = 0; n < recentEffects.size(); n++) {
                                    // Each stored type is inserted at position 2, so later rows
                                    // push earlier ones down. For example, rows A, B, C give
                                    // positions 2, 3 and 4 as C, B, A. An unknown name makes
                                    // FilterType.valueOf throw IllegalArgumentException, which the
                                    // catch swallows, leaving the types already inserted in place.
                                    mergedList.add(2, FilterType.valueOf(recentEffects.get(n)));
                                }
                            }

                            filterAdapter.filterTypes = mergedList;
                            filterAdapter.notifyDataSetChanged();
                        } catch (IllegalArgumentException | SQLiteException ignored) {
                        }
                    } catch (Exception ignored) {
                    }
                } else if (!action.equals("remove_scenes_effect_when_not_full_mode")) {
                    if (action.equals("start_sleep_timer")) {
                        startSleepTimer(MainCameraMi14UltraActivity.this);
                    } else if (action.equals("stop_sleep_timer")) {
                        resetSleepTimer(MainCameraMi14UltraActivity.this);
                    } else if (action.equals("show_camera_preview")) {
                        try {
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this);
                            if (prefs.getBoolean("first_get_indicator_select_index", false)) {
                                // The 500 ms delay gives the preview time to appear before the
                                // indicator is moved.
                                getWindow().getDecorView().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        int index = cameraId;
                                        switch (index) {
                                            case 0:
                                                indicatorView.selectIndex(0);
                                                break;
                                            case 1:
                                                indicatorView.selectIndex(1);
                                                break;
                                            case 2:
                                                indicatorView.selectIndex(2);
                                                // exposureToggle is true only while the 1x1 ratio is
                                                // active on camera index 2.
                                                if (cameraController2.isRatio("1x1")) {
                                                    CameraMi14UltraApplication.exposureToggle = true;
                                                } else {
                                                    CameraMi14UltraApplication.exposureToggle = false;
                                                }
                                                break;
                                            case 3:
                                                SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this);
                                                // For index 3, the full-screen ratio is restored
                                                // once by clicking closeButton, then the flag is
                                                // cleared so later previews skip it.
                                                if (prefs2.getBoolean("is_ratio_fs_when_exit_app", false)) {
                                                    if (closeButton != null) {
                                                        closeButton.performClick();
                                                    }
                                                    PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).edit().putBoolean("is_ratio_fs_when_exit_app", false).apply();
                                                }

                                                // Slot 13 of settingValues holds the speed setting,
                                                // which is marked unusable for camera index 3.
                                                settingValues.set(13, "speed_useless");
                                                moreAdapter.notifyDataSetChanged();
                                                break;
                                            case 4:
                                                indicatorView.selectIndex(4);
                                                break;
                                            case 5:
                                                indicatorView.selectIndex(5);
                                                break;
                                        }
                                    }
                                }, 500L);
                                // The flag is cleared right away, not when the delayed task runs.
                                // Only the first show_camera_preview after the flag is set
                                // schedules the index selection, and a repeat within the 500 ms
                                // delay schedules nothing.
                                PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).edit().putBoolean("first_get_indicator_select_index", false).apply();
                            }
                        } catch (Exception ignored) {
                        }
                    } else if (action.equals("show_review_picture")) {
                        try {
                            String imagePath = intent.getStringExtra("review_picture_data");
                            openPicturePreview(imagePath);
                        } catch (Exception ignored) {
                        }
                    } else if (!action.equals("show_camera_exposure")) {
                        if (action.equals("cancel_collage_mode")) {
                            // Only acts while collage mode is on, so a repeated cancel leaves the
                            // flash button and settings untouched.
                            if (collageModeActive) {
                                collageIndicator.setVisibility(View.GONE);
                                collageModeActive = false;
                                cameraController2.setCollageMode(0);
                                enableFlashButtonAndReset(MainCameraMi14UltraActivity.this);
                                // Slot 9 of settingValues holds the collage setting and is reset
                                // together with the collage mode.
                                settingValues.set(9, "collage_off");
                                moreAdapter.notifyDataSetChanged();
                            }
                        } else if (action.equals("click_indicator_btn")) {
                            // Reset runs only while CameraSettings.indicatorEnabled is true, and
                            // indicator clicks are blocked first.
                            if (CameraSettings.indicatorEnabled) {
                                isIndicatorClickAllowed = false;
                                resetCameraState(MainCameraMi14UltraActivity.this);
                            }
                        } else if (action.equals("show_goto_filter_first_item_layout")) {
                            if (gotoFilterFirstItemLayout != null) {
                                gotoFilterFirstItemLayout.setVisibility(View.VISIBLE);
                            }
                            // The hint layout is shown for 2 seconds, then hidden. Both steps
                            // check for null because the view may not exist.
                            getWindow().getDecorView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (gotoFilterFirstItemLayout != null) {
                                        gotoFilterFirstItemLayout.setVisibility(View.GONE);
                                    }
                                }
                            }, 2000L);
                        } else if (action.equals("update_sticker_state")) {
                            // Each online adapter may not be created yet, so only existing ones
                            // are refreshed.
                            if (onlineEffectAdapter != null) {
                                onlineEffectAdapter.notifyDataSetChanged();
                            }
                            if (onlineGlassesAdapter != null) {
                                onlineGlassesAdapter.notifyDataSetChanged();
                            }
                            if (onlineScenesAdapter != null) {
                                onlineScenesAdapter.notifyDataSetChanged();
                            }
                            if (onlineFrameAdapter != null) {
                                onlineFrameAdapter.notifyDataSetChanged();
                            }
                            if (onlineNewAdapter != null) {
                                onlineNewAdapter.notifyDataSetChanged();
                            }
                            if (onlineSummerAdapter != null) {
                                onlineSummerAdapter.notifyDataSetChanged();
                            }
                        } else if (action.equals("show_prime_view")) {
                            // lastFrameTime is shared with the ad_close branch as a 500 ms guard,
                            // so two broadcasts arriving close together open at most one prime
                            // screen. It is refreshed even when only the toast was shown.
                            if (System.currentTimeMillis() - lastFrameTime > 500L) {
                                try {
                                    // Either stored purchase flag counts as prime, and prime users
                                    // get a toast instead of the purchase screen.
                                    if (PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).getBoolean("is_remove_ad", false) || PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).getBoolean("is_prime_month", false)) {

                                        ToastHelper.makeText(MainCameraMi14UltraActivity.this, getResources().getString(R.string.prime_user_toast), Toast.LENGTH_SHORT).show();
                                    } else {

                                        Intent intent1 = new Intent(MainCameraMi14UltraActivity.this, CameraMi14UltraPrimeActivity.class);
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // The screen is started only when the intent resolves to
                                        // an activity, so an unresolvable intent is skipped
                                        // instead of throwing.
                                        ResolveInfo resolveInfo = getPackageManager().resolveActivity(intent1, 0);
                                        if (resolveInfo != null) {
                                            startActivity(intent1);
                                            overridePendingTransition(R.anim.activity_in, 0);
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                                lastFrameTime = System.currentTimeMillis();
                            }

                        } else if (!action.equals("face_detector_failed")) {
                            if (action.equals("update_hdr_state")) {
                                try {
                                    // HDR stays hdr_on when already on. Otherwise it becomes
                                    // unusable in modes 0, 4 and 5, or when capture is not ready,
                                    // and hdr_off in any other mode.
                                    if (!settingValues.get(1).equals("hdr_on")) {
                                        if (isCaptureReady()) {
                                            if (CameraSettings.mode == 0 || CameraSettings.mode == 4 || CameraSettings.mode == 5) {
                                                settingValues.set(1, "hdr_useless");
                                            } else {
                                                settingValues.set(1, "hdr_off");
                                            }
                                        } else {
                                            settingValues.set(1, "hdr_useless");
                                        }
                                        moreAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception ignored) {
                                }
                            } else if (action.equals("ad_close")) {
                                System.currentTimeMillis();
                                try {
                                    // Ad close bookkeeping runs only for users holding neither
                                    // purchase flag.
                                    if (!PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).getBoolean("is_prime_month", false)) {
                                        PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).edit().putBoolean("is_the_app_had_show_ad", true).apply();
                                        if (!PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).getBoolean("is_not_need_show_prime_dialog", false)) {

                                            // AdCounter.count rises on each ad close. Close 1
                                            // opens the dialog only while
                                            // first_show_prime_dialog_when_close_ad is unset.
                                            // Closes 2 to 9 do nothing, and close 10 opens it and
                                            // resets to 0. After that first flag is stored, the
                                            // dialog appears only on every tenth close.
                                            AdCounter.count = AdCounter.count + 1;
                                            if (AdCounter.count == 1 && !PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).getBoolean("first_show_prime_dialog_when_close_ad", false)) {
                                                PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).edit().putBoolean("first_show_prime_dialog_when_close_ad", true).apply();

                                                if (System.currentTimeMillis() - lastFrameTime > 500L) {
                                                    try {
                                                        Intent intent1 = new Intent(MainCameraMi14UltraActivity.this, CameraMi14UltraPrimeDialogActivity.class);
                                                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        startActivity(intent1);
                                                        overridePendingTransition(R.anim.activity_alpha_in, 0);
                                                    } catch (Exception ignored) {
                                                    }
                                                    lastFrameTime = System.currentTimeMillis();
                                                }


                                            } else if (AdCounter.count == 10) {
                                                AdCounter.count = 0;
                                                PreferenceManager.getDefaultSharedPreferences(MainCameraMi14UltraActivity.this).edit().putBoolean("other_show_prime_dialog_when_close_ad", true).apply();

                                                if (System.currentTimeMillis() - lastFrameTime > 500L) {
                                                    try {
                                                        Intent intent1 = new Intent(MainCameraMi14UltraActivity.this, CameraMi14UltraPrimeDialogActivity.class);
                                                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        startActivity(intent1);
                                                        overridePendingTransition(R.anim.activity_alpha_in, 0);
                                                    } catch (Exception ignored) {
                                                    }
                                                    lastFrameTime = System.currentTimeMillis();
                                                }

                                            }
                                        }

                                    }
                                } catch (Exception ignored) {
                                }
                            } else if (action.equals("enable_pause_record_video")) {
                                // Record broadcasts only change state in CameraSettings.mode 4.
                                if (CameraSettings.mode == 4) {
                                    thumbnailView.setImageResource(R.drawable.ic_video_play);
                                    isCapturing = true;
                                }
                            } else if (action.equals("end_record_video")) {
                                if (CameraSettings.mode == 4) {
                                    if (fadeAnimator2 != null) {
                                        fadeAnimator2.cancel();
                                    }
                                    // Both capture flags are cleared together when recording ends,
                                    // so no locked state outlives the recording.
                                    isCapturing = false;
                                    isExposureLocked = false;
                                }
                            } else if (action.equals("show_prime_full_dialog_view")) {
                                try {
                                    Intent intent1 = new Intent(MainCameraMi14UltraActivity.this, SplashCameraMi14UltraPrimeActivity.class);
                                    intent1.putExtra("enter_from", "enter_from_gallery");
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    ResolveInfo resolveInfo = getPackageManager().resolveActivity(intent1, 0);
                                    if (resolveInfo != null) {
                                        startActivity(intent1);
                                        overridePendingTransition(R.anim.activity_in, 0);
                                    }
                                } catch (Exception ignored) {
                                }
                            } else if (action.equals("set_favorite_filter_status")) {
                                try {
                                    try {
                                        if (FilterAdapter.favoriteNames != null && FilterAdapter.favoriteNames.size() > 0 && FilterAdapter.typeNames != null && FilterAdapter.typeNames.size() > 0) {
                                            SQLiteDatabase writableDatabase = DatabaseHelper.getInstance(MainCameraMi14UltraActivity.this).getWritableDatabase();
                                            // The table is dropped and recreated on every save, so
                                            // it always mirrors the current static lists rather
                                            // than accumulating rows. With empty lists the else
                                            // branch leaves an empty table.
                                            writableDatabase.execSQL("DROP TABLE IF EXISTS filter_table");
                                            writableDatabase.execSQL("CREATE TABLE filter_table (filter_type_name varchar(20) , filter_favorite_name varchar(20));");
                                            int size = FilterAdapter.favoriteNames.size();

                                            // Both static lists are read at the same index, so
                                            // typeNames must hold at least as many entries as
                                            // favoriteNames. A shorter typeNames throws on get,
                                            // and the outer catch stops the remaining inserts with
                                            // only the earlier rows written.
                                            for (int index = 0; index < size; ++index) {
                                                ContentValues values = new ContentValues();
                                                values.put("filter_favorite_name", FilterAdapter.favoriteNames.get(index));
                                                values.put("filter_type_name", FilterAdapter.typeNames.get(index));
                                                writableDatabase.insert("filter_table", null, values);
                                            }
                                        } else {
                                            SQLiteDatabase writableDatabase = DatabaseHelper.getInstance(MainCameraMi14UltraActivity.this).getWritableDatabase();
                                            writableDatabase.execSQL("DROP TABLE IF EXISTS filter_table");
                                            writableDatabase.execSQL("CREATE TABLE filter_table (filter_type_name varchar(20) , filter_favorite_name varchar(20));");
                                        }
                                    } catch (SQLException ignored) {
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
                }
            }
        }
    };




}
