package com.camera.mi9.function.main.ui;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import com.base.common.stats.AnalyticsLogger;
import com.base.common.widget.ToastUtil;
import com.camera.mi9.function.main.billing.Billing;
import com.camera.mi9.function.main.camera.CameraController;
import com.camera.mi9.function.main.effect.engine.filter.base.ActiveController;
import com.camera.mi9.function.main.effect.engine.source.FilterSource;
import com.camera.mi9.function.main.effect.resource.FilterPaths;
import com.camera.mi9.function.main.effect.resource.model.EffectConfig;
import com.camera.mi9.function.main.effect.resource.model.EffectInfo;
import com.camera.mi9.function.main.effect.resource.model.EffectItem;
import com.camera.mi9.function.main.filter.helper.FilterType;
import com.camera.mi9.function.main.glessential.GLController;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.glessential.GLRootView;
import com.camera.mi9.function.main.indicator.IndicatorScroller;
import com.camera.mi9.function.main.indicator.IndicatorState;
import com.camera.mi9.function.main.live.CamMixPixelActivity;
import com.camera.mi9.function.main.sticker.StickerView;
import com.camera.mi9.function.main.ui.filter.FilterPanel;
import com.camera.mi9.function.main.util.ScreenUtil;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterCamShopMixActivity;
import com.lzy.okgo.OkGo;
import com.sdkauta.ad.AdManager;
import java.util.ArrayList;
import java.util.Map;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * Main camera screen. It receives sensor, click, touch, billing and effect callbacks. Much of its
 * state is static, and onDestroy resets most of it so the next instance starts from defaults.
 */
public class MainMixActivity extends AppCompatActivity implements SensorEventListener,
        View.OnClickListener, View.OnTouchListener, Billing.BillingCallback, ActiveController.EffectListener {

    FrameLayout collageContainer;
    FrameLayout maskView;
    DownloadAdapter filterPanel;


    ImageButton filterButton, filterCloseButton,flashButton;
    public ImageButton shutterButton;


    public GLRootView glRootView;

    public  GLRender glRender;
    public   GLController glController;

    protected FilterSource cameraController;
    protected ActiveController activeController;


    //闪光灯
    String flashMode="flash_off";

    boolean filterActive = false;

    StickerView stickerView;

    private double accumulatedX = 0;
    private double accumulatedY = 0;

    /**
     * Created with no explicit Looper, so it binds to the thread that builds the activity. Message
     * 0 posts messageTask back onto the same handler. Other message codes are ignored.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == 0) {
                messageHandler.post(messageTask);
            }
        }
    };


    /**
     * Static handle to the live activity. onDestroy sets it back to null.
     */
    public static MainMixActivity instance;

    FrameLayout filterContainer;
    RecyclerView filterList;
    FilterPanel filterPanel2;

    int currentFilterId = 1;
    ScrollView settingsScroll ;

    int screenWidth;
    int screenHeight;

    boolean foodModeActive;
    boolean gestureDone;

    String currentFilterName;
    FilterType currentFilterType;

    AnimatorSet defaultAnimator;
    AnimatorSet fadeOutAnimator;
    AnimatorSet scaleAnimator;
    AnimatorSet blurAnimatorSet;
    private AnimatorSet maskAnimatorSet;
    private AnimatorSet fourThreeAnimator;
    private AnimatorSet bounceAnimator;
    private AnimatorSet indicatorAnimatorSet;

    private SensorManager sensorManager;

    /**
     * These statics outlive the activity. onDestroy resets all of them except aspectRatio, which
     * onWindowFocusChanged reads to choose the tall-screen dialog layout.
     */
    public static float aspectRatio = 0;
    public static float isTiltLineShift = 0;
    public static float isIndicatorIdle = 0;
    public static float hideCollageMode = 0;
    public static boolean isPaused = false;
    public static float brightnessLevel = 0;


    Handler mainHandler;
    Handler delayHandler;

    boolean smoothSelected = true;
    private Billing billingHelper;

    boolean isAdLoaded = false;


    boolean eyeEnlargeSelected = false;
    boolean bigEyesMode = false;


    /**
     * Every page is a view built beforehand. The page object is that view, so isViewFromObject
     * only needs an identity check. Pages are added and removed but never rebuilt.
     */
    final class ViewPagerAdapter extends PagerAdapter {

        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> arrayList) {
            views = arrayList;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View currentPage = views.get(position);
            container.addView(currentPage);
            return currentPage;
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
            return arg0 == arg1;
        }

    }

    /**
     * Runs on a timer thread and moves the work to the UI thread. alignTask is checked only when
     * the UI runnable executes, so if the field has been cleared by then, nothing happens.
     */
    final class AlignPendingTask extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (alignTask != null) {
                        hideCountdown();
                    }
                }
            });

        }
    }

    /**
     * Same pattern as the align task: hops to the UI thread and does nothing if collageTimerTask
     * has been cleared by then.
     */
    final class HideLabelTask extends TimerTask {
        private HideLabelTask() {
        }

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (collageTimerTask != null) {
                        clearCollageHint();
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });

        }
    }

    /**
     * Runs on the timer thread and only posts a message. The null check lets a late tick after the
     * handler is cleared pass silently.
     */
    final class HandlerPingTask extends TimerTask {
        private HandlerPingTask() {
        }

        @Override
        public void run() {
            if (uiHandler != null) {
                uiHandler.sendEmptyMessage(274);
            }
        }
    }

    final class ClockTickTask extends TimerTask {
        private ClockTickTask() {
        }

        @Override
        public void run() {
            if (idleHandler != null) {
                idleHandler.sendEmptyMessage(273);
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
            com.blankj.utilcode.util.a.a(CamMixPixelActivity.class);
            Intent intent = new Intent("finish_onepixel_activity");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            getWindow()
                    .getDecorView()
                    .postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    com.blankj.utilcode.util.a.a(CamMixPixelActivity.class);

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
                            com.blankj.utilcode.util.c.a(MainMixActivity.this,getResources().getColor(com.camera.mi9.R.color.primary_background));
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
                            DownloadAdapter.selectedPaths.clear();
                            DownloadAdapter.selectedCount = 0;
                        }

                        int total = filterPanel.indexOf(FilterCamShopMixActivity.pendingFilterName);
                        FilterCamShopMixActivity.pendingFilterName = "";

                        filterPanel.reset();
                        filterPanel.select(total);
                        filterPanel.listAdapter.notifyDataSetChanged();

                        filterList.b_(total);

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

                        checkPrimeStatus(MainMixActivity.this);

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
                Map<String, Integer> flashMap = flashIcons();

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

        if (this.glController != null) {
            GLRender render = this.glController.render;
            if (render.cameraController != null && render.cameraController.running) {
                render.cameraController.stop();
            }
            this.glController.stopPreview();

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
                    camera.sensorHelper.release();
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
            if (source.enabled) {
                source.enabled = false;
                source.orientationListener.disable();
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

            filterPanel.effectView.release();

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


    EffectItem currentEffect = null;
    EffectInfo currentEffect2 = null;
    EffectConfig lastFilterEffect = null;
    EffectItem pendingEffect = null;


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
}
