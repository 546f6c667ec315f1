/*
 * When the attached animation ends, hides the preview view, shows the HDR waiting view and starts
 * the HDR loading indicator. Each view is skipped if the activity's field is null.
 */
package com.camera.mi9.function.main.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HidePreviewHdrListener extends AnimatorListenerAdapter {
    final MainMixActivity activity;

    public HidePreviewHdrListener(MainMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (activity.previewView != null) {
            // INVISIBLE keeps the preview's layout space, so sibling views do not shift while the
            // HDR wait is shown.
            activity.previewView.setVisibility(View.INVISIBLE);
        }
        if (activity.hdrWaitView != null) {
            activity.hdrWaitView.setVisibility(View.VISIBLE);
        }
        if (activity.hdrLoadingView != null) {
            activity.hdrLoadingView.start();
        }
    }
}
