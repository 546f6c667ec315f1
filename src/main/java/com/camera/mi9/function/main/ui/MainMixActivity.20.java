package com.camera.mi9.function.main.ui;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.SensorEventListener;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.base.common.toast.ToastUtil;
import com.camera.mi9.R;
import com.camera.mi9.function.main.billing.callback.BillingCallback;
import com.camera.mi9.function.main.effect.config.EffectPaths;
import com.camera.mi9.function.main.effect.config.model.EffectConfig;
import com.camera.mi9.function.main.effect.config.model.EffectInfo;
import com.camera.mi9.function.main.effect.config.model.EffectItem;
import com.camera.mi9.function.main.effect.engine.source.FilterSource;
import com.camera.mi9.function.main.effect.engine.control.core.ActiveController;
import com.camera.mi9.function.main.filter.helper.FilterType;
import com.camera.mi9.function.main.glessential.CameraController;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.indicator.ModeIndicator;
import com.camera.mi9.function.main.ui.adapter.BottomPanelAdapter;
import com.camera.mi9.function.main.ui.panel.FilterPanel;
import com.camera.mi9.function.main.ui.seekbar.BubbleConfigBuilder;
import com.camera.mi9.function.main.ui.seekbar.BubbleSeekBar;
import com.camera.mi9.function.main.util.ActivityStateUtil;
import com.camera.mi9.function.main.util.BlurUtil;
import com.camera.mi9.function.main.util.CheckUtil;
import com.image.singleselector.ImgCameraProductionMixActivity;
import com.image.singleselector.ShowCamProImgMixActivity;
import com.image.singleselector.entry.Image;
import com.image.singleselector.entry.ImageHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.TimerTask;

public class MainMixActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener,
        View.OnTouchListener, BillingCallback, ActiveController.EffectListener {

    protected FilterSource cameraController;

    protected ActiveController activeController;

    public ActivityStateUtil settingsStore;
    private LinearLayout bottomBar2;
    /**
     * showOriginal keeps this at 5 or below.
     */
    int currentFilterId = 1;

    public boolean isCountdownEnabled;
    ImageButton flashButton;
    ImageButton flashButton2;
    public ActivityMenu overlayController;
    public boolean effectApplied = false;
    static int productionActivityOpenCount;
    ArrayList<String> pendingNames;
    boolean collageVisible;
    ImageView bottomImage;
    FrameLayout blurContainer;
    ImageView blurImage1, blurImage2;
    String currentFilterName;
    FilterType currentFilterType;
    TimerTask galleryHintTask;
    SeekBar exposureSeekBar;
    ImageView exposureLowIcon;
    public View previewView;

    public BottomPanelAdapter filterAdapter;

    BubbleSeekBar bsbExposureBar;

    public static float cameraRatio;
    public double zoomLevel;
    public CameraController glController;
    public FrameLayout previewContainer;
    public ImageButton shutterButton;
    public CircleImageView galleryThumb;
    public GLRender glRender;
    public static float aspectRatio;
    public static float hideCollageMode;
    public boolean cancelCollageTimer;

    public boolean autoFocusEnabled;
    FilterPanel filterPanel2;

    EffectItem currentEffect = null;
    EffectInfo currentEffect2 = null;
    EffectConfig lastFilterEffect = null;
    EffectItem pendingEffect = null;

    /**
     * Holds "front_flash_off", "front_flash_on" or "front_led_on", read back from preferences in
     * restoreExposureAndFlash.
     */
    String frontFlashMode = "front_flash_off";
    public long cancelControlsHideTimer;
    int beautyLevel;
    public boolean cancelPhotoTimer = false;
    public boolean collageEnabled = false;
    public boolean burstMode = false;

    FilterType filterType = FilterType.NONE;
    int lastPosition;
    /**
     * 0 means no flip has run yet in this instance.
     */
    long lastFlipTime = 0L;

    final class ClockTickTask extends TimerTask {
        private ClockTickTask() {}

        @Override
        public final void run() {
            // Timer threads may fire after the handler has been released. A null handler makes the
            // tick a no-op.
            if (idleHandler != null) {
                idleHandler.sendEmptyMessage(274);
            }
        }
    }

    final class HandlerPingTask extends TimerTask {
        private HandlerPingTask() {}

        @Override
        public final void run() {
            if (uiHandler != null) {
                uiHandler.sendEmptyMessage(273);
            }
        }
    }

    /**
     * This runs on a timer thread, so it hops to the UI thread. alignTask is checked at that
     * point, so clearing it before then cancels the hide.
     */
    final class AlignPendingTask extends TimerTask {
        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (alignTask != null) {
                        hideCountdown();
                    }
                }
            });
        }
    }

    /**
     * collageTimerTask is checked on the UI thread when the task runs, so clearing it first turns
     * a queued run into a no-op. The three tasks below behave the same way.
     */
    final class HideOverlayTask extends TimerTask {
        private HideOverlayTask() {}

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (collageTimerTask != null) {
                        updateHintState(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideTipTask extends TimerTask {
        private HideTipTask() {}

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (collageTimerTask != null) {
                        updateHintState(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideHintTask extends TimerTask {
        private HideHintTask() {}

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (collageTimerTask != null) {
                        updateHintState(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class HideLabelTask extends TimerTask {
        private HideLabelTask() {}

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (collageTimerTask != null) {
                        updateHintState(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Pages are views built ahead of time. instantiateItem returns the view itself, which is why
     * isViewFromObject compares by identity.
     */
    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public final int getCount() {
            return views.size();
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are removed by position, so the list must not change while the pager is
            // showing it.
            container.removeView(views.get(position));
        }

        @Override
        public final boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    // Opens the saved pictures and videos of the save folder, newest order as sorted by Image,
    // or the empty production screen when there are none.
    static void openGallery(MainMixActivity activity) {
        activity.cancelPendingActions();
        activity.closePanels();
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
        activity.glRender.setFilter(FilterType.NONE);
        activity.glRender.setBeautyLevel(activity, 0);
        activity.glRender.setFilterLevel(0);
        // The id -1 with a pass-through file gives the controller an effect that leaves the camera
        // output unchanged.
        EffectItem original = new EffectItem("none", -1, "none", "passthrough");
        ActiveController controller = createController(original.id,
                EffectPaths.getRootPath() + "/" + original.fileName);
        controller.setListener(activity);
        // The new controller only replaces the active one when a filter panel exists. Otherwise
        // the current controller and its input stay as they were.
        if (activity.filterPanel2 != null) {
            activity.activeController = controller;
            activity.activeController.setInput(activity.cameraController.getOutput());
            activity.filterPanel2.setController(activity.activeController);
        }
        // This clamps the stored id itself, not only the value passed to select, so any id above 5
        // stays at 5 after the original preview has been shown.
        if (activity.currentFilterId > 5) {
            activity.currentFilterId = 5;
        }
        if (activity.filterPanel2 != null && activity.filterPanel2.effectView != null) {
            activity.filterPanel2.effectView.select(activity.currentFilterId);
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
            activity.glRender.setFilter(activity.filterType);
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
            activity.glRender.setFilterLevel(activity.lastPosition);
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
        FlipAnimator.Builder builder = new FlipAnimator.Builder(activity.blurContainer);
        builder.frontViewId = R.id.blur_image1;
        builder.backViewId = R.id.blur_image2;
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
                FlipAnimator animator = new FlipAnimator(builder);
                animator.interactive = false;
                // lastFlipTime is still 0 only before the first flip, so only then the animator
                // takes one extra instant turn to 180° before the usual snap to 0°. Every call
                // afterwards snaps to 0° and turns to 180° over 1000 ms.
                if (activity.lastFlipTime == 0L) {
                    animator.rotateTo(180.0F, 0);
                }
                animator.rotateTo(0.0F, 0);
                // The time is recorded before the 1000 ms turn starts, so it marks the start of
                // the last flip, not its end.
                activity.lastFlipTime = System.currentTimeMillis();
                animator.rotateTo(180.0F, 1000);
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
                    if (activity.isFlashDisabled()) {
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
                activity.refreshFlashState();
            }
        } catch (Exception e) {
        }
    }

    // Sets the exposure bar up with one section per exposure step the camera supports.
    static void setupExposureBar(MainMixActivity activity) {
        int minExposure = activity.glController.minExposure;
        int maxExposure = activity.glController.maxExposure;
        // Bar values are exposure steps scaled by the step size. For example, min -12, max 12 and
        // step 1/6 give a range of -2.0 to 2.0 with 24 sections.
        float minValue = minExposure * activity.glController.exposureStep;
        float maxValue = maxExposure * activity.glController.exposureStep;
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
                new ExposureSectionText(activity, sectionCount, minExposure));
        activity.bsbExposureBar.setOnProgressChangedListener(
                new ExposureProgressListener(activity, sectionCount, minExposure));
    }

    static void showCameraModeDelayed(MainMixActivity activity) {
        TextView modeView = (TextView) activity.findViewById(R.id.tv_camera_mode);
        // The label update is posted 500 ms later on the view's own queue.
        modeView.postDelayed(new CameraModeLabelRunnable(activity, modeView), 500L);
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
                    if (ModeIndicator.getCurrentMode() == 0) {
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
                    activity.getWindow().getDecorView().postDelayed(new FrontExposureRestore(activity, exposure), 200L);
                }
                return;
            }
            int exposure = PreferenceManager.getDefaultSharedPreferences(activity).getInt("rear_camera_exposure", 0);
            // Exposure defaults to 0 and is applied 200 ms later on the UI thread, not at once.
            activity.getWindow().getDecorView().postDelayed(new RearExposureRestore(activity, exposure), 200L);
        }
    }

    // Picks the preview aspect that matches the saved video size in the video modes.
    static void updateVideoAspect(MainMixActivity activity) {
        // Only modes 4 and 5 change the aspect. In other modes this method does nothing.
        if (ModeIndicator.getCurrentMode() == 4 || ModeIndicator.getCurrentMode() == 5) {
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
                            activity.setVideoAspect("1x1");
                            return;
                        }
                        if (videoSize.equals("video_size_vga")) {
                            activity.setVideoAspect("4x3");
                        }
                        return;
                    }
                    activity.setVideoAspect("fs");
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
                        activity.setVideoAspect("1x1");
                        return;
                    }
                    if (videoSize.equals("video_size_vga")) {
                        activity.setVideoAspect("4x3");
                    }
                    return;
                }
                activity.setVideoAspect("fs");
            } catch (Exception e) {
                // Any failure while reading the preference falls back to the full-screen aspect.
                activity.setVideoAspect("fs");
            }
        }
    }

}
