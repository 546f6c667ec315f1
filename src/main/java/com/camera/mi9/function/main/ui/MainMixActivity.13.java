package com.camera.mi9.function.main.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.camera.mi9.R;
import com.camera.mi9.function.main.billing.BillingManager;
import com.camera.mi9.function.main.feature.dialog.common.base.PromptDialog;
import com.camera.mi9.function.main.glessential.CameraController;
import com.camera.mi9.function.main.glessential.GLRender;
import com.camera.mi9.function.main.indicator.CameraIndicator;
import com.camera.mi9.function.main.ui.module.CollageIndicatorView;
import com.camera.mi9.function.main.util.ScreenUtil;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.TimerTask;

/**
 * Camera preview activity. It switches aspect ratio and collage modes and drives the beauty tabs.
 * It also receives sensor, click, touch, billing and prompt-dialog callbacks.
 */
public class MainMixActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener, View.OnTouchListener, BillingManager.BillingCallback, PromptDialog.Callback {
    /**
     * These message codes must stay distinct, so the handlers can tell the two timer tasks apart.
     */
    private static final int MSG_IDLE = 273;
    private static final int MSG_TICK = 274;
    public CameraController glController;
    public GLRender glRender;
    public FrameLayout previewContainer;
    public ImageButton switchCameraButton;
    public CircleImageView galleryThumb;
    public ImageButton moreButton;
    public ImageButton shutterButton;
    public ImageButton videoSizeButton;
    boolean fourThreeHidden = true;
    boolean isReady = true;
    boolean ratioShown;
    boolean fullModeHidden;
    boolean fourThreeModeShown;
    boolean squareBarsHidden;
    String appRootPath;
    ImageButton flashButton;
    ImageButton filterButton;
    ScrollView settingsScroll;
    CaptureScheduler captureScheduler;
    CollageIndicatorView collageIndicator;
    boolean collageVisible;
    boolean smoothSelected = true;
    private ImageView beautyIcon;
    private ImageView toneButton;
    boolean isAdLoaded = false;
    private ImageView faceLiftButton;

    boolean eyeEnlargeSelected = false;
    private ImageView bigEyesButton;

    boolean bigEyesMode = false;

    private AnimatorSet maskAnimatorSet;
    private AnimatorSet fourThreeAnimator;
    private AnimatorSet bounceAnimator;
    private AnimatorSet indicatorAnimatorSet;
    private TextView beautyLabel;
    private TextView toneLabel;
    private TextView faceLiftText;
    private TextView bigEyesLabel;


    /**
     * This is static, so every instance of the activity shares one value.
     */
    public static float scaleFactor;

    /**
     * Switches the preview between "1x1", "4x3" and any other string, which is treated as full
     * screen. The flags fourThreeHidden, isReady, ratioShown, fourThreeModeShown, fullModeHidden
     * and squareBarsHidden record the previous mode. They decide which transition runs, so each
     * branch has to leave them consistent for the next call.
     */
    private void applyAspectRatio(String aspectRatio) {
        // While ratio switching is disabled, nothing moves and no flag changes.
        if (CameraIndicator.ratioSwitchDisabled) {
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
                com.blankj.utilcode.util.c.a(this, getResources().getColor(R.color.primary_background));
            }
        } else {
            previewLayoutParameters.height = screenHeight + com.blankj.utilcode.util.c.b();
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

            if (isHdrModeOn()) {
                updateHdrState();
            }
            // Because this is set just above the switch, each case passes its mode to glController
            // as well.
            collageVisible = true;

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

    /**
     * Restores the capture controls after a mode change. Each view is null-checked because it may
     * not be bound yet.
     */
    public final void refreshCameraButtons() {
        // In mode 4 only the switch-camera icon is reset. The switch and gallery buttons keep
        // whatever enabled state they had.
        if (CameraIndicator.getMode() == 4) {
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
     * Pages are the views passed in. The list is held by reference, so each position must stay a
     * valid index while the pager uses it.
     */
    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public final int getCount() {
            return views.size();
        }

        /**
         * Identity comparison works because instantiateItem returns the page view itself as the
         * key.
         */
        @Override
        public final boolean isViewFromObject(View arg0, Object arg1) {
            return (arg0 == arg1);
        }
    }

    /**
     * Runs on the Timer thread. It only posts a message, so the view work happens in the handler.
     * Nothing is sent once idleHandler is null.
     */
    final class ClockTickTask extends TimerTask {
        private ClockTickTask() {
        }

        @Override
        public final void run() {
            if (idleHandler != null) {
                idleHandler.sendEmptyMessage(MSG_IDLE);
            }
        }
    }

    final class HandlerPingTask extends TimerTask {

        private HandlerPingTask() {
        }

        @Override
        public final void run() {
            if (uiHandler != null) {
                uiHandler.sendEmptyMessage(MSG_TICK);
            }
        }
    }

    /**
     * The check and hideCountdown run on the UI thread, because the timer thread must not touch
     * views.
     */
    final class AlignPendingTask extends TimerTask {

        @Override
        public final void run() {
            // alignTask is checked after the hop to the UI thread. This way a task cleared in the
            // meantime does not hide the countdown.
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

    final class HideLabelTask extends TimerTask {
        private HideLabelTask() {
        }

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (collageTimerTask != null) {
                        MainMixActivity.access$5100(MainMixActivity.this);
                        hintText2.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

}
