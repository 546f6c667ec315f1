/*
 * Makes the capture button, gallery thumbnail, switch-camera button, bottom bar and indicator
 * layout visible again. It only sets visibility, so running it several times has the same effect
 * as running it once.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;

import com.camera.mi9.R;

final class BottomControlsShowRunnable implements Runnable {
    final MainMixActivity activity;

    BottomControlsShowRunnable(MainMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Each of these views may be null here, so only the ones that exist are made visible
        // again.
        if (this.activity.takePhotoButton != null) {
            this.activity.takePhotoButton.setVisibility(View.VISIBLE);
        }
        if (this.activity.galleryThumb != null) {
            this.activity.galleryThumb.setVisibility(View.VISIBLE);
        }
        if (this.activity.switchCameraButton != null) {
            this.activity.switchCameraButton.setVisibility(View.VISIBLE);
        }
        if (this.activity.bottomBar != null) {
            this.activity.bottomBar.setVisibility(View.VISIBLE);
        }
        // Unlike the fields above, indicator_layout is looked up on every run and not checked for
        // null, so the current layout must contain it.
        this.activity.findViewById(R.id.indicator_layout).setVisibility(View.VISIBLE);
    }
}
