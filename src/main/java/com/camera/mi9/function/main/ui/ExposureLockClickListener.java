/*
 * Locks exposure on the first tap of the exposure lock button. It shows the locked icon, marks the
 * button selected, hides the exposure seek bar, low icon and bottom image, and calls
 * glController.lockExposure. It then passes the exposure-lock string to setPreviewPath.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;

import com.camera.mi9.R;

final class ExposureLockClickListener implements View.OnClickListener {
    final MainMixActivity activity;

    ExposureLockClickListener(MainMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A selected button means the lock is already on, so a further tap only calls
        // showExposureControls. It leaves the lock and the selected state as they are.
        if (this.activity.exposureLockButton.isSelected()) {
            this.activity.showExposureControls();
            return;
        }
        this.activity.exposureLockButton.setImageResource(R.drawable.exposure_locked);
        this.activity.exposureLockButton.setSelected(true);
        // Both cameras hide the seek bar, low icon and bottom image. Only the back camera also
        // cancels the controls' auto-hide, when one is pending.
        if (this.activity.glRender.isFrontCamera) {
            this.activity.exposureSeekBar.setVisibility(View.INVISIBLE);
            this.activity.exposureLowIcon.setVisibility(View.INVISIBLE);
            this.activity.bottomImage.setVisibility(View.INVISIBLE);
        } else {
            if (this.activity.isControlsHideActive()) {
                this.activity.cancelControlsHide();
            }
            this.activity.exposureSeekBar.setVisibility(View.INVISIBLE);
            this.activity.exposureLowIcon.setVisibility(View.INVISIBLE);
            this.activity.bottomImage.setVisibility(View.INVISIBLE);
        }
        // The lock is applied after the views are hidden, and nothing in this listener ever clears
        // the selected state.
        this.activity.glController.lockExposure();
        this.activity.setPreviewPath(this.activity.getResources().getString(R.string.exposure_lock));
    }
}
