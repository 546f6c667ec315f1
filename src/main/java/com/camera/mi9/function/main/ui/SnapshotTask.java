/*
 * Works across threads in a fixed order. run() reads and flips a frame on the calling thread, then
 * one UI task shows the blur container, plays the flip animation and queues two jobs on the render
 * group's draw queue. The second job goes back to the UI thread, rebuilds the exposure, pro-mode,
 * flash and video controls, turns capture back on and queues camera event 5. That event's callback
 * removes the snapshot, either at once or after a delay, using the activity's lastFlipTime. The
 * removal sequence appears twice, once per path, and the two copies must be kept in step.
 */
package com.camera.mi9.function.main.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.function.main.camera.CameraController;
import com.camera.mi9.function.main.glessential.RenderRunnable;
import com.camera.mi9.function.main.indicator.IndicatorState;

/**
 * Captures the current frame, shows it over the blurred container, then restores the normal
 * capture UI once the render queue and a camera event have run. The snapshot stays up at least one
 * second after lastFlipTime.
 */
final class SnapshotTask implements Runnable {

    /**
     * The activity whose views, renderer and controller every nested callback reads and changes.
     */
    final MainMixActivity activity;

    /**
     * Selects the flip animation: 0, 1 and 2 play it with the flipped frame, and any other value
     * shows the blur container with no animation.
     */
    private final int mode;

    SnapshotTask(MainMixActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // The frame is read and flipped before any UI work, so the flipped bitmap the UI task
        // captures is already complete when it runs.
        activity.glRender.prepareSnapshot();
        final Bitmap bitmap = activity.glRender.readFrameBitmap();
        final Bitmap flipped = activity.glRender.flipBitmap(bitmap);
        activity.runOnUiThread(new Runnable() {

            @Override
            public final void run() {
                // The blur container stays visible until one of the removal paths below sets it
                // back to GONE.
                activity.blurContainer.setVisibility(View.VISIBLE);
                if (mode == 1 || mode == 0) {
                    MainMixActivity.playFlipAnimation(activity, flipped);

                } else if (mode == 2) {
                    MainMixActivity.playFlipAnimation(activity, flipped);

                }
                // A RenderRunnable for the renderer goes onto the draw queue before the UI rebuild
                // task, which is queued last on the same group.
                activity.glRender.mainGroup.runOnDraw(new RenderRunnable(activity.glRender));
                // Tells the GL controller a snapshot was taken, before the UI rebuild job is
                // queued.
                activity.glController.onSnapshotTaken();

                // Runs from the draw queue, off the UI thread, so all view work inside it is sent
                // back through runOnUiThread.
                Runnable uiUpdateTask = new Runnable() {
                    @Override
                    public final void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                // UI更新
                                MainMixActivity.restoreExposureAndFlash(activity);

                                // Exposure and flash are restored first, then the exposure seek
                                // bar is rebuilt for the current camera's range.
                                activity.setupExposureSeekBar();

                                // The focus layout is shown in pro mode only for the back camera.
                                // The front camera hides it, the same rule UiSetupTask applies.
                                if (activity.isProModeVisible()) {
                                    MainMixActivity.setupExposureBar(activity);
                                    MainMixActivity.setProModeLayout(activity);
                                    if (activity.glRender.isFrontCamera) {
                                        activity.focusLayout.setVisibility(View.GONE);
                                    } else {
                                        activity.focusLayout.setVisibility(View.VISIBLE);
                                    }
                                }

                                // Checked apart from the block above, so configureProMode runs
                                // only when pro mode is not visible at this point.
                                if (!activity.isProModeVisible()) {
                                    activity.configureProMode();
                                }

                                // The snapshot's removal waits for camera event 5, and its
                                // callback decides how long the snapshot must still stay up.
                                activity.glRender.queueCameraEvent(
                                        5, new Runnable() {
                                    @Override
                                    public final void run() {
                                        // Time since the flip began, taken from the activity's
                                        // lastFlipTime. It decides between the delayed and the
                                        // immediate removal.
                                        final long elapsed = System.currentTimeMillis() - activity.lastFlipTime;

                                        // keep the snapshot on screen for at least one second
                                        if (elapsed < 1000L) {
                                            // Posts to the decor view from the UI thread so the
                                            // delay runs on the main looper.
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public final void run() {
                                                    // The delay tops the display up to one second. A
                                                    // flip that started 350 ms ago waits 650 ms more.
                                                    activity.getWindow().getDecorView().postDelayed(
                                                            new Runnable() {
                                                                @Override
                                                                public final void run() {
                                                                    // The capture is finished only if a camera
                                                                    // controller still exists when the delay expires.
                                                                    CameraController cameraController
                                                                            = activity.glController.cameraController;
                                                                    if (cameraController != null) {
                                                                        cameraController.finishCapture();
                                                                    }
                                                                    // 显示结束，移除视图
                                                                    activity.overlayController.hideOverlay();
                                                                    // Hiding the blur container shows the live preview
                                                                    // again.
                                                                    activity.blurContainer.setVisibility(View.GONE);
                                                                    // The beauty indicator is refreshed only outside pro
                                                                    // mode.
                                                                    if (!activity.isProModeVisible()) {
                                                                        activity.updateBeautyIndicator();
                                                                    }
                                                                    // With tilt-shift on, blur is turned off now and
                                                                    // back on after 200 ms, each time only if the
                                                                    // controller still exists.
                                                                    if (activity.isTiltShiftOn() && activity.glController != null) {
                                                                        activity.glController.render.setBlurEnabled(false);
                                                                        activity.getWindow().getDecorView()
                                                                                .postDelayed(new Runnable() {
                                                                                    @Override
                                                                                    public final void run() {
                                                                                        if (activity.glController != null) {
                                                                                            activity.glController.render.setBlurEnabled(true);
                                                                                        }
                                                                                    }
                                                                                }, 200);
                                                                    }

                                                                    // The tilt line-shift effect is switched off and
                                                                    // restored after 200 ms in the same way as the blur
                                                                    // above.
                                                                    if (activity.isTiltLineShiftMode() && activity.glController != null) {
                                                                        activity.glController.render.setTiltShiftEnabled(false);
                                                                        activity.getWindow().getDecorView()
                                                                                .postDelayed(new Runnable() {
                                                                                    @Override
                                                                                    public final void run() {
                                                                                        if (activity.glController != null) {
                                                                                            activity.glController.render.setTiltShiftEnabled(true);
                                                                                        }
                                                                                    }
                                                                                }, 200);
                                                                    }

                                                                    // Flash buttons are updated at once. The pro-mode
                                                                    // and location controls wait a further 200 ms below.
                                                                    MainMixActivity.updateFlashButtons(activity);
                                                                    activity.getWindow().getDecorView()
                                                                            .postDelayed(new Runnable() {
                                                                                @Override
                                                                                public final void run() {
                                                                                    // In indicator mode 1, either the pro-mode view
                                                                                    // becomes fully opaque again or, when location is
                                                                                    // visible, the location icon reappears. Zoom-lens
                                                                                    // visibility is updated in every mode.
                                                                                    if (IndicatorState.getCurrentMode() == 1) {
                                                                                        if (!activity.locationVisible) {
                                                                                            activity.findViewById(R.id.pro_mode)
                                                                                                    .setAlpha(1.0F);
                                                                                        } else {
                                                                                            if (activity.locationIcon != null) {
                                                                                                activity.locationIcon.setVisibility(View.VISIBLE);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    activity.updateZoomLensVisibility();
                                                                                }
                                                                            }, 200);
                                                                }
                                                            }, 1000L - elapsed);
                                                }
                                            });
                                            // Returns so the immediate removal below does not also
                                            // run when the delayed one was scheduled.
                                            return;
                                        }


                                        // Reached when at least one second has already passed. It
                                        // runs the same removal steps as the delayed path, at once
                                        // on the UI thread.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public final void run() {
                                                CameraController cameraController = activity.glController.cameraController;
                                                if (cameraController != null) {
                                                    cameraController.finishCapture();
                                                }
                                                // The overlay is hidden and the blur container
                                                // removed in the same UI pass, right after the
                                                // capture is finished.
                                                activity.overlayController.hideOverlay();
                                                activity.blurContainer.setVisibility(View.GONE);
                                                if (!activity.isProModeVisible()) {
                                                    activity.updateBeautyIndicator();
                                                }
                                                // Blur is off for 200 ms and then restored, as in
                                                // the delayed path.
                                                if (activity.isTiltShiftOn() && activity.glController != null) {
                                                    activity.glController.render.setBlurEnabled(false);
                                                    activity.getWindow().getDecorView().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (activity.glController != null) {
                                                                activity.glController.render.setBlurEnabled(true);
                                                            }
                                                        }
                                                    }, 200);
                                                }

                                                // The tilt line-shift effect gets the same 200 ms
                                                // off-and-on cycle.
                                                if (activity.isTiltLineShiftMode() && activity.glController != null) {
                                                    activity.glController.render.setTiltShiftEnabled(false);
                                                    activity.getWindow().getDecorView().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (activity.glController != null) {
                                                                activity.glController.render.setTiltShiftEnabled(true);
                                                            }
                                                        }
                                                    }, 200);
                                                }

                                                MainMixActivity.updateFlashButtons(activity);
                                                // The 200 ms pause before restoring the pro-mode and
                                                // location controls matches the delayed path.
                                                activity.getWindow().getDecorView().postDelayed(new Runnable() {
                                                    @Override
                                                    public final void run() {
                                                        if (IndicatorState.getCurrentMode() == 1) {
                                                            if (!activity.locationVisible) {
                                                                activity.findViewById(R.id.pro_mode)
                                                                        .setAlpha(1.0F);
                                                            } else {
                                                                if (activity.locationIcon != null) {
                                                                    activity.locationIcon.setVisibility(View.VISIBLE);
                                                                }
                                                            }
                                                        }
                                                        activity.updateZoomLensVisibility();
                                                    }
                                                }, 200);
                                            }
                                        });
                                    }
                                }, null);

                                // These updates follow the queueCameraEvent call in the same UI
                                // task, so they do not depend on the snapshot's removal.
                                MainMixActivity.updateFlashLayout(activity);
                                activity.updateFilterLayoutPosition();
                                MainMixActivity.updateVideoAspect(activity);
                                activity.updateVideoSizeIcons();
                                MainMixActivity.updateVideoOptions(activity);
                                // A static flag shared across the activity, set true once the
                                // controls have been rebuilt.
                                MainMixActivity.captureEnabled = true;
                            }
                        });
                    }
                };
                // Queued after the RenderRunnable, so the UI rebuild comes after that render step
                // on the same group.
                activity.glRender.mainGroup.runOnDraw(uiUpdateTask);
            }
        });
    }
}
