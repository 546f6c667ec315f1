/*
 * Restores the switch-camera button's normal icon when the switch animation ends, reaching the
 * activity through the click listener that started it.
 */
package com.camera.mi9.function.main.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.camera.mi9.R;

    final class SwitchCameraAnimationListener extends AnimatorListenerAdapter {
        final SwitchCameraClickListener listener;

        SwitchCameraAnimationListener(SwitchCameraClickListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onAnimationEnd(Animator animator) {
            // The adapter's own end handling runs before the icon is reset.
            super.onAnimationEnd(animator);
            this.listener.mainActivity.switchCameraButton.setImageResource(R.drawable.selector_switch_camera);
        }
    }
