/*
 * Sets the shutter button's icon for its pressed and normal states. Both methods use the same
 * decision tree and must be changed together. cancelPhotoTimer false gives the take-photo icon;
 * true gives the record icon, or the record-end icon when collageEnabled is set. Each icon has an
 * _s8 variant used when aspectRatio is above 1.8.
 */
package com.camera.mi9.function.main.ui;

import com.camera.mi9.R;
import com.camera.mi9.function.main.ui.module.TakePhotoButton;

final class TakePhotoPressedStateListener implements TakePhotoButton.OnPressedStateListener {
    final MainMixActivity activity;

    TakePhotoPressedStateListener(MainMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void showPressedIcon() {
        // Example: aspectRatio 2.0, cancelPhotoTimer true and collageEnabled false give
        // ic_record_pressed_s8 here, and ic_record_s8 in showNormalIcon.
        if (this.activity.cancelPhotoTimer) {
            if (this.activity.collageEnabled) {
                // The test is strictly greater, so a ratio of exactly 1.8 uses the plain drawable.
                if (MainMixActivity.aspectRatio > 1.8d) {
                    this.activity.takePhotoButton.setImageResource(R.drawable.ic_record_end_pressed_s8);
                    return;
                } else {
                    this.activity.takePhotoButton.setImageResource(R.drawable.ic_record_end_pressed);
                    return;
                }
            } else if (MainMixActivity.aspectRatio > 1.8d) {
                this.activity.takePhotoButton.setImageResource(R.drawable.ic_record_pressed_s8);
                return;
            } else {
                this.activity.takePhotoButton.setImageResource(R.drawable.ic_record_pressed);
                return;
            }
        } else if (MainMixActivity.aspectRatio > 1.8d) {
            this.activity.takePhotoButton.setImageResource(R.drawable.ic_take_photo_pressed_s8);
            return;
        } else {
            this.activity.takePhotoButton.setImageResource(R.drawable.ic_take_photo_pressed);
            return;
        }
    }

    @Override
    public final void showNormalIcon() {
        // Mirrors showPressedIcon branch for branch, with the non-pressed drawables.
        if (this.activity.cancelPhotoTimer) {
            if (this.activity.collageEnabled) {
                if (MainMixActivity.aspectRatio > 1.8d) {
                    this.activity.takePhotoButton.setImageResource(R.drawable.ic_record_end_s8);
                    return;
                } else {
                    this.activity.takePhotoButton.setImageResource(R.drawable.ic_record_end);
                    return;
                }
            } else if (MainMixActivity.aspectRatio > 1.8d) {
                this.activity.takePhotoButton.setImageResource(R.drawable.ic_record_s8);
                return;
            } else {
                this.activity.takePhotoButton.setImageResource(R.drawable.ic_record);
                return;
            }
        } else if (MainMixActivity.aspectRatio > 1.8d) {
            this.activity.takePhotoButton.setImageResource(R.drawable.ic_take_photo_s8);
            return;
        } else {
            this.activity.takePhotoButton.setImageResource(R.drawable.ic_take_photo);
            return;
        }
    }
}
