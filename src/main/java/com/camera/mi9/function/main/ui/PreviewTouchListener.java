/*
 * Handles taps on the preview and a request to hide the lower control panel. A tap passes through
 * early exits in a fixed order: blocked access, an open menu panel, a selected more button, burst
 * mode, then the touch-to-shoot setting. At most one of these reacts to a given tap. A tap that
 * gets past them pauses the preview if it falls inside bounds built from four static activity
 * values. Otherwise it sets a 100x100 focus area at the tap point, may show the rear exposure
 * controls, and slides the control panel away. onPanelHide runs that same slide on its own.
 */
package com.camera.mi9.function.main.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;

import com.camera.mi9.function.main.camera.CameraController;
import com.camera.mi9.function.main.glessential.GLController;
import com.camera.mi9.function.main.util.CameraPermissionChecker;

import java.util.ArrayList;

final class PreviewTouchListener implements GLController.OnPreviewTouchListener {

    private final MainMixActivity mainActivity;

    PreviewTouchListener(MainMixActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onPreviewTouch(MotionEvent event) {
        if (CameraPermissionChecker.isBlocked(mainActivity.appRootPath)) return;
        mainActivity.cancelToast();
        mainActivity.hideCountdownText();
        if (mainActivity.menuPanel != null && mainActivity.menuPanel.getVisibility() == View.VISIBLE) {
            mainActivity.menuPanel.setVisibility(View.GONE);
            return;
        }
        if (mainActivity.moreButton.isSelected()) {
            mainActivity.resetMenuState();
            return;
        }
        if (mainActivity.burstMode) {
            mainActivity.restoreMainControls();
            return;
        }
        // Slot 3 of settingStates holds the touch-to-shoot state; with "touch_on", every tap that
        // reaches here captures instead of focusing.
        if (mainActivity.settingStates.get(3).equals("touch_on")) {
            mainActivity.startCapture();
            return;
        }
        float x = event.getX();
        float y = event.getY();
        // The four static values become left, top, right and bottom in that order, and the bounds
        // are rebuilt from them on every tap.
        mainActivity.previewBounds.set(
                MainMixActivity.isTiltLineShift, MainMixActivity.isIndicatorIdle,
                MainMixActivity.hideCollageMode, MainMixActivity.brightnessLevel);
        if (mainActivity.previewBounds.contains(x, y)) {
            // Zeroing all four values after pausing collapses the bounds to an empty rectangle,
            // which contains no point. The next tap then goes to the focus branch unless other
            // code sets the values again. While cancelPhotoTimer is set, a tap inside the bounds
            // does nothing.
            if (!mainActivity.cancelPhotoTimer) {
                mainActivity.pausePreview();
                MainMixActivity.isTiltLineShift = 0;
                MainMixActivity.isIndicatorIdle = 0;
                MainMixActivity.hideCollageMode = 0;
                MainMixActivity.brightnessLevel = 0;
            }
        } else {
            CameraController ctrl = mainActivity.glController.camera;
            if (ctrl != null) {
                // Locking the controller keeps the ready check and the focus setup from
                // interleaving with other code that synchronizes on the same controller.
                synchronized (ctrl) {
                    if (ctrl.ready) {
                        // A RuntimeException here only skips the rest of the focus setup; the
                        // exposure step below still runs.
                        try {
                            mainActivity.glController.resetFocus();
                            GLController controller = mainActivity.glController;
                            if (controller.camera != null) {
                                // hasTouchFocus is cleared before the new area is tried and set
                                // again only when setFocusAreas reports success, so a refused area
                                // leaves no touch point marked.
                                controller.hasTouchFocus = false;
                                float[] coords = {event.getX(), event.getY()};
                                // The preview matrix is refreshed and inverted before mapping, so
                                // the tap is mapped through the current camera-to-preview
                                // transform.
                                controller.updatePreviewMatrix();
                                controller.cameraToPreviewMatrix.invert(controller.previewToCameraMatrix);
                                // map the touch point into camera coordinates
                                controller.previewToCameraMatrix.mapPoints(coords);
                                float focusX = coords[0];
                                float focusY = coords[1];
                                Rect rect = new Rect();
                                int centerX = (int) focusX;
                                // Example: a tap that maps to (980, -20) gives left 930, right
                                // 1030, top -70 and bottom 30. Right is over 1000, so it becomes
                                // 1000 and left becomes 900; the vertical edges stay as they are.
                                rect.left = centerX - 50;
                                rect.right = centerX + 50;
                                int centerY = (int) focusY;
                                rect.top = centerY - 50;
                                rect.bottom = centerY + 50;
                                // keep the 100x100 focus area inside the -1000..1000 camera range
                                if (rect.left < -1000) {
                                    rect.left = -1000;
                                    rect.right = rect.left + 100;
                                } else if (rect.right > 1000) {
                                    rect.right = 1000;
                                    rect.left = rect.right - 100;
                                }
                                if (rect.top < -1000) {
                                    rect.top = -1000;
                                    rect.bottom = rect.top + 100;
                                } else if (rect.bottom > 1000) {
                                    rect.bottom = 1000;
                                    rect.top = rect.bottom - 100;
                                }
                                ArrayList<Camera.Area> areas = new ArrayList<>();
                                // One area with weight 1000, the largest weight the Camera API
                                // accepts.
                                areas.add(new Camera.Area(rect, 1000));
                                if (controller.camera.setFocusAreas(areas)) {
                                    controller.hasTouchFocus = true;
                                    // The stored touch point is in view pixels taken from the
                                    // event, not the mapped camera coordinates.
                                    controller.touchFocusX = (int) event.getX();
                                    controller.touchFocusY = (int) event.getY();
                                }
                                controller.triggerFocus();
                            }
                        } catch (RuntimeException e) {
                            e.getMessage();
                        }

                        // The exposure bar the tap brings up shows only when the renderer isn't
                        // drawing and no burst, capture, busy controller or scene lock is active.
                        if (!mainActivity.glRender.drawing) {
                            try {
                                boolean allowFocus = !(mainActivity.burstMode
                                        || mainActivity.isCaptureActive()
                                        || mainActivity.glController.camera.capturing
                                        || MainMixActivity.isFeatureEnabled());
                                if (allowFocus) {
                                    MainMixActivity.applyRearExposure(mainActivity);
                                }
                            } catch (RuntimeException e) {
                                // ignored
                            }
                        }
                    }
                }
            }

            // This slide runs only while locationVisible is false and sets it true at the end, so
            // later taps skip it until other code clears the flag.
            if (mainActivity.horizontalScrollLayout != null && mainActivity.controlsBar != null &&
                    mainActivity.locationIcon != null && !mainActivity.locationVisible) {
                float height = mainActivity.horizontalScrollLayout.getHeight();
                // The panel slides down by its own height over 300 ms, and the location icon
                // appears only when that animation ends. Meanwhile the controls bar moves by the
                // same height and fades in over 100 ms.
                ObjectAnimator translateAnim = ObjectAnimator.ofFloat(
                        mainActivity.horizontalScrollLayout, "translationY", 0, height);
                translateAnim.setDuration(300);
                translateAnim.start();
                translateAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mainActivity.locationIcon.setVisibility(View.VISIBLE);
                    }
                });
                // All six control groups are reset and the two pro-mode hint views are hidden
                // before the flag flips.
                mainActivity.resetIsoControls();
                mainActivity.resetColorControls();
                mainActivity.resetWhiteBalanceControls();
                mainActivity.resetExposureControls();
                mainActivity.resetFocusControls();
                mainActivity.resetSceneControls();
                mainActivity.hintText2.setVisibility(View.INVISIBLE);
                mainActivity.proModeContentLine.setVisibility(View.INVISIBLE);
                mainActivity.locationVisible = true;
                mainActivity.controlsBar.animate().translationYBy(height).alpha(1)
                        .setDuration(100).start();
            }
        }
    }

    @Override
    public void onPanelHide() {
        // Performs the same slide and reset as the end of a focus tap, under the same
        // locationVisible guard, but without any focus or exposure work.
        if (mainActivity.horizontalScrollLayout != null && mainActivity.controlsBar != null &&
                mainActivity.locationIcon != null && !mainActivity.locationVisible) {
            float height = mainActivity.horizontalScrollLayout.getHeight();
            ObjectAnimator translateAnim = ObjectAnimator.ofFloat(
                    mainActivity.horizontalScrollLayout, "translationY", 0, height);
            translateAnim.setDuration(300);
            translateAnim.start();
            translateAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mainActivity.locationIcon.setVisibility(View.VISIBLE);
                }
            });
            mainActivity.resetIsoControls();
            mainActivity.resetColorControls();
            mainActivity.resetWhiteBalanceControls();
            mainActivity.resetExposureControls();
            mainActivity.resetFocusControls();
            mainActivity.resetSceneControls();
            mainActivity.hintText2.setVisibility(View.INVISIBLE);
            mainActivity.proModeContentLine.setVisibility(View.INVISIBLE);
            mainActivity.locationVisible = true;
            mainActivity.controlsBar.animate().translationYBy(height).alpha(1)
                    .setDuration(100).start();
        }
    }
}
