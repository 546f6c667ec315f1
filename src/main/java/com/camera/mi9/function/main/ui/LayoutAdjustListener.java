/*
 * After an animation finishes or is cancelled, lays out a square preview with a top band above it
 * and a bottom band below it. It writes the top margins and heights into the three LayoutParams
 * passed in, and both callbacks run the same calculation.
 */
package com.camera.mi9.function.main.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.RelativeLayout;

import com.camera.mi9.function.main.util.ScreenUtil;

final class LayoutAdjustListener extends AnimatorListenerAdapter {

    final RelativeLayout.LayoutParams bottomParams;
    final MainMixActivity mainActivity;
    final int bottomPadding;
    final int containerHeight;
    final int squareHeight;
    final RelativeLayout.LayoutParams previewParams;
    final RelativeLayout.LayoutParams topParams;
    final View topBarView;
    final View topSubView;
    final View topView;

    LayoutAdjustListener(MainMixActivity mainmixactivity, View view, View view1, int i, int j, int k, RelativeLayout.LayoutParams layoutparams, RelativeLayout.LayoutParams layoutparams1, View view2, RelativeLayout.LayoutParams layoutparams2)
    {
        mainActivity = mainmixactivity;
        topView = view;
        topSubView = view1;
        containerHeight = i;
        squareHeight = j;
        bottomPadding = k;
        previewParams = layoutparams;
        topParams = layoutparams1;
        topBarView = view2;
        bottomParams = layoutparams2;
    }

    public final void onAnimationEnd(Animator animator)
    {
        super.onAnimationEnd(animator);
        // The left side is twice (topView height + half of topSubView height). The right side is
        // the container height minus four thirds of squareHeight minus bottomPadding. When the
        // left side is smaller, the preview is moved down by bottomPadding.
        if(topView.getHeight() + topSubView.getHeight() / 2 << 1 < containerHeight - (squareHeight << 2) / 3 - bottomPadding)
        {
            // Centres the preview in a band four thirds its height. With squareHeight 900 the band
            // is 1200, so the offset is (1200 - 900) / 2 = 150; adding a bottomPadding of 100
            // gives 250.
            previewParams.topMargin = bottomPadding + ((squareHeight << 2) / 3 - squareHeight) / 2;
            previewParams.height = squareHeight;
        } else
        {
            previewParams.topMargin = ((squareHeight << 2) / 3 - squareHeight) / 2;
            previewParams.height = squareHeight;
        }
        // The top band runs from under the top bar down to the preview. With a 120 top bar and a
        // preview top of 250 its height is 130; the height goes negative if the bar is taller than
        // the preview margin.
        topParams.topMargin = topBarView.getHeight();
        topParams.height = previewParams.topMargin - topParams.topMargin;
        // The bottom band starts at 250 + 900 = 1150 in the example and fills the rest of the
        // screen, so its height is 850 on a screen 2000 high.
        bottomParams.topMargin = previewParams.topMargin + squareHeight;
        bottomParams.height = ScreenUtil.getScreenHeight() - bottomParams.topMargin;
    }

    public final void onAnimationCancel(Animator animator)
    {
        super.onAnimationCancel(animator);
        // Same calculation as in onAnimationEnd; keep the two callbacks identical.
        if(topView.getHeight() + topSubView.getHeight() / 2 << 1 < containerHeight - (squareHeight << 2) / 3 - bottomPadding)
        {
            previewParams.topMargin = bottomPadding + ((squareHeight << 2) / 3 - squareHeight) / 2;
            previewParams.height = squareHeight;
        } else
        {
            previewParams.topMargin = ((squareHeight << 2) / 3 - squareHeight) / 2;
            previewParams.height = squareHeight;
        }
        topParams.topMargin = topBarView.getHeight();
        topParams.height = previewParams.topMargin - topParams.topMargin;
        bottomParams.topMargin = previewParams.topMargin + squareHeight;
        bottomParams.height = ScreenUtil.getScreenHeight() - bottomParams.topMargin;
    }
}
