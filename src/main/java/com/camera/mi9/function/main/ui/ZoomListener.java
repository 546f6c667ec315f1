/*
 * Applies pinch zoom from the take-photo button. The gallery thumbnail and switch button are
 * hidden while the gesture runs and brought back when it ends, unless burst mode is on.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;

import com.camera.mi9.function.main.camera.CameraController;
import com.camera.mi9.function.main.ui.module.TakePhotoButton;
import com.camera.mi9.function.main.util.CameraPermissionChecker;

final class ZoomListener implements TakePhotoButton.OnZoomListener {

    private final MainMixActivity mainActivity;

    ZoomListener(MainMixActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onZoomChanged(float delta) {
        CameraController ctrl = mainActivity.glController.camera;
        if (ctrl != null) {
            // delta is added to 1, so 0 asks for 1x and 0.5 for 1.5x. The label reads the zoom
            // back from getZoom rather than using the requested value.
            ctrl.setZoom(1 + delta);
            mainActivity.setPreviewPath("x " + CameraPermissionChecker.formatZoom(mainActivity.glController.getZoom()));
        }
        // These views hide on every change, even when no camera controller exists.
        mainActivity.galleryThumb.setVisibility(View.INVISIBLE);
        mainActivity.switchCameraButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onZoomGestureEnd() {
        if (!mainActivity.burstMode) {
            mainActivity.galleryThumb.setVisibility(View.VISIBLE);
            mainActivity.switchCameraButton.setVisibility(View.VISIBLE);
        }
    }
}
