/*
 * When a bar animation finishes or is cancelled, hides two views and gives the top and bottom bars
 * fixed background colours, so the bars end in the same state either way.
 */
package com.camera.mi9.function.main.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.camera.mi9.R;

final class BarColorListener extends AnimatorListenerAdapter
{

    final View bottomBar;
    final MainMixActivity mainActivity;
    final View firstView, secondView, topBar;

    BarColorListener(MainMixActivity mainmixactivity, View first, View second, View top, View bottom)
    {
        mainActivity = mainmixactivity;
        firstView = first;
        secondView = second;
        topBar = top;
        bottomBar = bottom;
    }

    /**
     * On normal completion the top colour is read from a resource and the bottom colour is a
     * literal value written in the code.
     */
    public final void onAnimationEnd(Animator animator)
    {
        super.onAnimationEnd(animator);
        firstView.setVisibility(View.GONE);
        secondView.setVisibility(View.GONE);
        topBar.setBackgroundColor(mainActivity.getResources().getColor(R.color.translucent_bar_background));
        bottomBar.setBackgroundColor(0x2059524D);
    }

    /**
     * Repeats the end-of-animation work, so an interrupted animation still hides both views and
     * recolours both bars; change both callbacks together.
     */
    public final void onAnimationCancel(Animator animator)
    {
        super.onAnimationCancel(animator);
        firstView.setVisibility(View.GONE);
        secondView.setVisibility(View.GONE);
        topBar.setBackgroundColor(mainActivity.getResources().getColor(R.color.translucent_bar_background));
        bottomBar.setBackgroundColor(0x2059524D);
    }
}
