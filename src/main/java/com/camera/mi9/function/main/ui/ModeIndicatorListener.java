/*
 * Reacts to the mode indicator for the main activity through two callbacks. Both take a position n
 * and act only while IndicatorState.isSwitching is set. onIndicatorScrolled drives the switch: for
 * cases 0 to 5 it sets the preview aspect ratio and the CameraApplication video flags, then calls
 * switchToFoodMode, switchToProMode, switchToSquareMode, switchToPhotoMode, switchToVideoMode or
 * switchToSecondVideoMode in that order. onIndicatorSelected adjusts the surrounding controls for
 * the same cases, such as the ratio button, the zoom lens layout and its background, collage and
 * pending recording, then posts a SnapshotRequestRunnable.
 */
package com.camera.mi9.function.main.ui;

import android.preference.PreferenceManager;
import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.function.main.indicator.IndicatorState;
import com.camera.mi9.function.main.indicator.IndicatorView;

final class ModeIndicatorListener implements IndicatorView.IndicatorSelectionListener {
    final MainMixActivity activity;

    ModeIndicatorListener(MainMixActivity mainMixActivity) {
        this.activity = mainMixActivity;
    }

    @Override
    public final void onIndicatorSelected(int n) {
        // Outside a switch both callbacks return at once. A position with no case still posts the
        // snapshot runnable here, with no other change.
        if (IndicatorState.isSwitching) {
            switch (n) {
                case 0: {
                    // prepareModeSwitch runs first in every case of both callbacks, before any
                    // control is changed.
                    MainMixActivity.prepareModeSwitch(this.activity);
                    if (this.activity.ratioButton != null) {
                        // Cases 0 and 1 hide the ratio button and make the zoom lens layout
                        // INVISIBLE, which unlike GONE keeps its space in the layout.
                        this.activity.ratioButton.setVisibility(View.GONE);
                    }
                    if (this.activity.zoomLensLayout != null) {
                        this.activity.zoomLensLayout.setVisibility(View.INVISIBLE);
                    }
                    // Cases 0 to 3 call toggleVideoMode only when cancelPhotoTimer is true, while
                    // cases 4 and 5 call it only when it is false; onIndicatorScrolled uses the
                    // same split.
                    if (this.activity.cancelPhotoTimer) {
                        MainMixActivity.toggleVideoMode(this.activity);
                    }
                    break;
                }
                case 1: {
                    MainMixActivity.prepareModeSwitch(this.activity);
                    // Case 1 resets color temperature before touching the controls; case 2 does
                    // the same after hiding any visible seek bars.
                    this.activity.resetColorTemperature();
                    if (this.activity.ratioButton != null) {
                        this.activity.ratioButton.setVisibility(View.GONE);
                    }
                    if (this.activity.zoomLensLayout != null) {
                        this.activity.zoomLensLayout.setVisibility(View.INVISIBLE);
                    }
                    if (this.activity.cancelPhotoTimer) {
                        MainMixActivity.toggleVideoMode(this.activity);
                    }
                    break;
                }
                case 2: {
                    MainMixActivity.prepareModeSwitch(this.activity);
                    // Cases 2 to 5 hide the seek bars only when they are visible.
                    if (this.activity.isSeekBarVisible()) {
                        this.activity.hideSeekBars();
                    }
                    this.activity.resetColorTemperature();
                    if (this.activity.ratioButton != null) {
                        this.activity.ratioButton.setVisibility(View.GONE);
                    }
                    // The zoom lens layout is shown only when it exists, burst mode is off and the
                    // flash button is not selected. Otherwise its visibility is left unchanged, so
                    // with burst mode on a hidden layout stays hidden.
                    if (this.activity.zoomLensLayout != null && !this.activity.burstMode && !this.activity.flashButton2.isSelected()) {
                        this.activity.zoomLensLayout.setVisibility(View.VISIBLE);
                    }
                    if (this.activity.rearZoomLayout != null) {
                        // Case 2 gives both zoom layouts the square background, and case 3 gives
                        // them the regular one.
                        this.activity.rearZoomLayout.setBackgroundResource(R.drawable.zoom_leans_layout_square_bg);
                    }
                    if (this.activity.frontZoomLayout != null) {
                        this.activity.frontZoomLayout.setBackgroundResource(R.drawable.zoom_leans_layout_square_bg);
                    }
                    if (this.activity.cancelPhotoTimer) {
                        MainMixActivity.toggleVideoMode(this.activity);
                    }
                    break;
                }
                case 3: {
                    MainMixActivity.prepareModeSwitch(this.activity);
                    if (this.activity.isSeekBarVisible()) {
                        this.activity.hideSeekBars();
                    }
                    if (this.activity.ratioButton != null) {
                        // Case 3 is the only case, in either callback, that shows the ratio
                        // button.
                        this.activity.ratioButton.setVisibility(View.VISIBLE);
                    }
                    if (this.activity.zoomLensLayout != null && !this.activity.burstMode && !this.activity.flashButton2.isSelected()) {
                        this.activity.zoomLensLayout.setVisibility(View.VISIBLE);
                    }
                    if (this.activity.rearZoomLayout != null) {
                        this.activity.rearZoomLayout.setBackgroundResource(R.drawable.zoom_leans_layout_bg);
                    }
                    if (this.activity.frontZoomLayout != null) {
                        this.activity.frontZoomLayout.setBackgroundResource(R.drawable.zoom_leans_layout_bg);
                    }
                    if (this.activity.cancelPhotoTimer) {
                        MainMixActivity.toggleVideoMode(this.activity);
                    }
                    // A pending recording is finished in cases 3 and 4; case 5 does not check for
                    // one.
                    if (this.activity.isRecordPending) {
                        MainMixActivity.finishRecording(this.activity);
                    }
                    break;
                }
                case 4: {
                    MainMixActivity.prepareModeSwitch(this.activity);
                    if (this.activity.isSeekBarVisible()) {
                        this.activity.hideSeekBars();
                    }
                    if (this.activity.ratioButton != null) {
                        this.activity.ratioButton.setVisibility(View.GONE);
                    }
                    if (this.activity.zoomLensLayout != null && !this.activity.burstMode && !this.activity.flashButton2.isSelected()) {
                        this.activity.zoomLensLayout.setVisibility(View.VISIBLE);
                    }
                    // The zoom background follows the stored video sizes, which default to
                    // video_size_hd for the front camera and video_size_fhd for the rear. The
                    // square background is used if either size is video_size_1_1. For example,
                    // front 1_1 with rear fhd gives square, and only two non-square sizes give the
                    // regular background.
                    if (!PreferenceManager.getDefaultSharedPreferences(this.activity).getString("front_camera_video_size", "video_size_hd").equals("video_size_1_1") && !PreferenceManager.getDefaultSharedPreferences(this.activity).getString("rear_camera_video_size", "video_size_fhd").equals("video_size_1_1")) {
                        if (this.activity.rearZoomLayout != null) {
                            this.activity.rearZoomLayout.setBackgroundResource(R.drawable.zoom_leans_layout_bg);
                        }
                        if (this.activity.frontZoomLayout != null) {
                            this.activity.frontZoomLayout.setBackgroundResource(R.drawable.zoom_leans_layout_bg);
                        }
                    } else {
                        if (this.activity.rearZoomLayout != null) {
                            this.activity.rearZoomLayout.setBackgroundResource(R.drawable.zoom_leans_layout_square_bg);
                        }
                        if (this.activity.frontZoomLayout != null) {
                            this.activity.frontZoomLayout.setBackgroundResource(R.drawable.zoom_leans_layout_square_bg);
                        }
                    }
                    if (!this.activity.cancelPhotoTimer) {
                        MainMixActivity.toggleVideoMode(this.activity);
                    }
                    // Entering either video case with the collage visible hides the collage
                    // indicator and the collage, then sets collage mode 0 on the GL controller.
                    if (this.activity.collageVisible) {
                        this.activity.collageIndicator.setVisibility(View.GONE);
                        this.activity.hideCollage();
                        this.activity.glController.setCollageMode(0);
                    }
                    if (this.activity.isRecordPending) {
                        MainMixActivity.finishRecording(this.activity);
                    }
                    break;
                }
                case 5: {
                    // Case 5 repeats case 4's control, video-size background and collage handling,
                    // then adds the collage-enabled block below in place of the pending-recording
                    // check.
                    MainMixActivity.prepareModeSwitch(this.activity);
                    if (this.activity.isSeekBarVisible()) {
                        this.activity.hideSeekBars();
                    }
                    if (this.activity.ratioButton != null) {
                        this.activity.ratioButton.setVisibility(View.GONE);
                    }
                    if (this.activity.zoomLensLayout != null && !this.activity.burstMode && !this.activity.flashButton2.isSelected()) {
                        this.activity.zoomLensLayout.setVisibility(View.VISIBLE);
                    }
                    if (!PreferenceManager.getDefaultSharedPreferences(this.activity).getString("front_camera_video_size", "video_size_hd").equals("video_size_1_1") && !PreferenceManager.getDefaultSharedPreferences(this.activity).getString("rear_camera_video_size", "video_size_fhd").equals("video_size_1_1")) {
                        if (this.activity.rearZoomLayout != null) {
                            this.activity.rearZoomLayout.setBackgroundResource(R.drawable.zoom_leans_layout_bg);
                        }
                        if (this.activity.frontZoomLayout != null) {
                            this.activity.frontZoomLayout.setBackgroundResource(R.drawable.zoom_leans_layout_bg);
                        }
                    } else {
                        if (this.activity.rearZoomLayout != null) {
                            this.activity.rearZoomLayout.setBackgroundResource(R.drawable.zoom_leans_layout_square_bg);
                        }
                        if (this.activity.frontZoomLayout != null) {
                            this.activity.frontZoomLayout.setBackgroundResource(R.drawable.zoom_leans_layout_square_bg);
                        }
                    }
                    if (!this.activity.cancelPhotoTimer) {
                        MainMixActivity.toggleVideoMode(this.activity);
                    }
                    if (this.activity.collageVisible) {
                        this.activity.collageIndicator.setVisibility(View.GONE);
                        this.activity.hideCollage();
                        this.activity.glController.setCollageMode(0);
                    }
                    // Case 5 alone also ends an enabled collage. The capture scheduler is
                    // refreshed and the more button enabled, the flag is cleared, the camera
                    // buttons are refreshed, and toggleVideoMode is called once more after any
                    // call above.
                    if (this.activity.collageEnabled) {
                        if (this.activity.collageEnabled) {
                            this.activity.captureScheduler.refresh();
                            this.activity.enableMoreButton();
                        }
                        this.activity.collageEnabled = false;
                        this.activity.refreshCameraButtons();
                        MainMixActivity.toggleVideoMode(this.activity);
                    }
                    break;
                }
            }
            // With zero delay, the runnable still runs on a later pass of the main thread's queue,
            // after this callback has returned; it receives this listener and the position n.
            this.activity.indicatorList.postDelayed(new SnapshotRequestRunnable(this, n), 0);
        }
    }

    /**
     * Positions outside 0 to 5 change nothing here. Each case sets the CameraApplication flags
     * just before its switchTo call, leaving at most one of isVideoMode and isSecondVideoMode
     * true.
     */
    @Override
    public final void onIndicatorScrolled(int n) {
        if (IndicatorState.isSwitching) {
            switch (n) {
                case 0: {
                    MainMixActivity.prepareModeSwitch(this.activity);
                    if (this.activity.ratioButton != null) {
                        this.activity.ratioButton.setVisibility(View.GONE);
                    }
                    if (this.activity.cancelPhotoTimer) {
                        MainMixActivity.toggleVideoMode(this.activity);
                    }
                    // Cases 0 and 1 always use the 4x3 preview ratio, whatever ratio was in use
                    // before.
                    MainMixActivity.switchAspectRatio(this.activity, "4x3");
                    CameraApplication.isVideoMode = false;
                    CameraApplication.isSecondVideoMode = false;
                    MainMixActivity.switchToFoodMode(this.activity);
                    break;
                }
                case 1: {
                    MainMixActivity.prepareModeSwitch(this.activity);
                    if (this.activity.ratioButton != null) {
                        this.activity.ratioButton.setVisibility(View.GONE);
                    }
                    if (this.activity.cancelPhotoTimer) {
                        MainMixActivity.toggleVideoMode(this.activity);
                    }
                    MainMixActivity.switchAspectRatio(this.activity, "4x3");
                    CameraApplication.isVideoMode = false;
                    CameraApplication.isSecondVideoMode = false;
                    MainMixActivity.switchToProMode(this.activity);
                    break;
                }
                case 2: {
                    MainMixActivity.prepareModeSwitch(this.activity);
                    if (this.activity.ratioButton != null) {
                        this.activity.ratioButton.setVisibility(View.GONE);
                    }
                    if (this.activity.cancelPhotoTimer) {
                        MainMixActivity.toggleVideoMode(this.activity);
                    }
                    // Case 2 sets the 1x1 ratio on the GL controller first, then switches the
                    // preview ratio to match.
                    this.activity.glController.setRatio("1x1");
                    MainMixActivity.switchAspectRatio(this.activity, "1x1");
                    CameraApplication.isVideoMode = false;
                    CameraApplication.isSecondVideoMode = false;
                    MainMixActivity.switchToSquareMode(this.activity);
                    break;
                }
                case 3: {
                    MainMixActivity.prepareModeSwitch(this.activity);
                    if (this.activity.ratioButton != null) {
                        this.activity.ratioButton.setVisibility(View.VISIBLE);
                    }
                    if (this.activity.cancelPhotoTimer) {
                        MainMixActivity.toggleVideoMode(this.activity);
                    }
                    // Photo mode takes "fs" while the ratio button has full screen chosen, "4x3"
                    // otherwise.
                    if (MainMixActivity.isPaused) {
                        MainMixActivity.switchAspectRatio(this.activity, "fs");
                    } else {
                        MainMixActivity.switchAspectRatio(this.activity, "4x3");
                    }
                    CameraApplication.isVideoMode = false;
                    CameraApplication.isSecondVideoMode = false;
                    MainMixActivity.switchToPhotoMode(this.activity);
                    break;
                }
                case 4: {
                    MainMixActivity.prepareModeSwitch(this.activity);
                    if (this.activity.ratioButton != null) {
                        this.activity.ratioButton.setVisibility(View.GONE);
                    }
                    if (!this.activity.cancelPhotoTimer) {
                        MainMixActivity.toggleVideoMode(this.activity);
                    }
                    // Both video modes take the preview ratio from the stored video size.
                    MainMixActivity.switchAspectRatio(this.activity, MainMixActivity.getVideoSizeFromPreferences(this.activity));
                    // Case 4 sets isVideoMode and clears isSecondVideoMode; case 5 below does the
                    // reverse, so the two flags tell the video cases apart.
                    CameraApplication.isVideoMode = true;
                    CameraApplication.isSecondVideoMode = false;
                    MainMixActivity.switchToVideoMode(this.activity);
                    break;
                }
                case 5: {
                    MainMixActivity.prepareModeSwitch(this.activity);
                    if (this.activity.ratioButton != null) {
                        this.activity.ratioButton.setVisibility(View.GONE);
                    }
                    if (!this.activity.cancelPhotoTimer) {
                        MainMixActivity.toggleVideoMode(this.activity);
                    }
                    MainMixActivity.switchAspectRatio(this.activity, MainMixActivity.getVideoSizeFromPreferences(this.activity));
                    CameraApplication.isSecondVideoMode = true;
                    CameraApplication.isVideoMode = false;
                    MainMixActivity.switchToSecondVideoMode(this.activity);
                    break;
                }
            }
        }
    }
}
