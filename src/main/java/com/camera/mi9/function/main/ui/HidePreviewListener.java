/*
 * Hides the activity's preview view once the attached animation ends. A null preview view is
 * skipped, and INVISIBLE keeps its layout space so neighbouring views do not move.
 */
package com.camera.mi9.function.main.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HidePreviewListener extends AnimatorListenerAdapter {

    final MainMixActivity activity;

    public HidePreviewListener(MainMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (activity.previewView != null) {
            activity.previewView.setVisibility(View.INVISIBLE);
        }
    }

}
