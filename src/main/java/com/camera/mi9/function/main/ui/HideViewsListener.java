/*
 * Hides two views once an animation stops, whether it finished or was cancelled, so the animation
 * always ends with both views gone from the layout.
 */
package com.camera.mi9.function.main.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideViewsListener extends AnimatorListenerAdapter {

    final View firstView;
    final MainMixActivity mainActivity;
    final View secondView;

    HideViewsListener(MainMixActivity mainmixactivity, View view, View view1)
    {
        mainActivity = mainmixactivity;
        firstView = view;
        secondView = view1;
    }

    public final void onAnimationEnd(Animator animator)
    {
        super.onAnimationEnd(animator);
        // GONE removes the views from the layout instead of only making them invisible.
        firstView.setVisibility(View.GONE);
        secondView.setVisibility(View.GONE);
    }

    public final void onAnimationCancel(Animator animator)
    {
        // A cancelled animation gets the same result as one that finished.
        super.onAnimationCancel(animator);
        firstView.setVisibility(View.GONE);
        secondView.setVisibility(View.GONE);
    }
}
